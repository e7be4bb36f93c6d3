/*
 * Represents an empty attribute-grammar declaration: a node with no children whose only stored
 * value is its location annotation. initProductionAttributeDefinitions fills its equations once
 * into static Lazy arrays shared by every instance. Those equations contribute nothing: empty
 * lists to four collection attributes, a nothing value to jarName, and an empty string as unparse.
 * reify accepts only an AST with zero children and the single core:location annotation.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PemptyAGDcl extends NAGDcl  {
	public static final Class<?>[] childTypes= new Class<?>[0];
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_emptyAGDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Zero length, since there are no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public final int getNumberOfChildren() {
		return 0;
	}
	public Object getChild(final int index) {
		switch (index) {
			// With no children, every index, including 0, yields null; getChildLazy below behaves
			// the same way.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}
public PemptyAGDcl(final Object a_core_location) {
	super(a_core_location);
}

public static PemptyAGDcl rtConstruct(final NOriginInfo origin, final Object a_core_location) {
	return new PemptyAGDcl(a_core_location);
}

@Override
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:core:emptyAGDcl erroneously claimed to forward");
}
public String getName() {
	return "silver:definition:core:emptyAGDcl";
}

public final TypeRep getType() {
	return new BaseTypeRep("silver:definition:core:AGDcl");
}
static void initProductionAttributeDefinitions() {
		// Nothing declared, occurring, imported or wrong here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl}) {
			// Runs for defs, occursDefs, moduleNames and errors, so this node's defs also starts
			// empty. A slot that already holds an object keeps it and only has its base set to the
			// empty list. An empty slot gets a new object chosen by index, and any index other
			// than the first three gets CAerrors.
			if (synthesizedAttributes[attr] == null) {
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : attr == silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAmoduleNames(attr) : new silver.langutil.CAerrors(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
	
	// [silver:definition:core:emptyAGDcl] silver:langutil:unparse
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
	
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// The unparse is an empty string, so this node contributes no characters of text.
			return new StringCatter("");
		}
	
	};
	
}
	/**
	 * Checks that resultType unifies with AGDcl, that there are no child ASTs, and that the
	 * annotation names are exactly core:location. It then reifies the location only.
	 */
	public static PemptyAGDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
			final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:emptyAGDcl AST.");
			}
		}
		// Any child AST at all is rejected, since this node has no child slots to fill.
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:emptyAGDcl expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {"core:location"};
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:core:emptyAGDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object a_core_location = null;
		try {
			// Reading annotationASTs[0] depends on annotationASTs being as long as
			// annotationNames, which is only asserted.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:emptyAGDcl", "core:location", e);
		}
		return new silver.definition.core.PemptyAGDcl(a_core_location);
	}public static final NodeFactory<NAGDcl> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NAGDcl> {
		
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only annotations[0] is used. The children array is ignored even when it is not
			// empty, and so is originCtx.
			return new PemptyAGDcl(annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// An empty child type array states that the node has no positional children; the
			// single annotation is core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:emptyAGDcl";
		}
	}
	
}
