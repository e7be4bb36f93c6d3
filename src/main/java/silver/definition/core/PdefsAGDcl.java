/*
 * Represents one node kind of an attribute-grammar declaration tree whose single child is a list
 * of Def values, and supplies that node's attribute equations and its rebuild-from-AST path. The
 * equations live in static Lazy arrays shared by every instance.
 * initProductionAttributeDefinitions fills them once, and evaluation through a DecoratedNode then
 * reads them by attribute index. Nodes come from the constructor, from rtConstruct, from
 * Factory.invoke with positional arrays, or from reify, which checks an AST against the expected
 * shape first. The child stays as given until getChild_d first demands it.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.PhackUnparse;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.CAdefs;

public final class PdefsAGDcl extends NAGDcl  {
	public static final int i_d = 0;
	public static final Class<?>[] childTypes= {NList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_defsAGDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One inner array per child position, indexed by i_d. Nothing in this class assigns the inner
	 * array for d, so getChildInheritedAttributes(i_d) returns null unless other code stores one
	 * there.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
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
		return 1;
	}
	private Object child_d;
	public final ConsCell getChild_d() {
		// The value returned by Util.demand is written back into child_d, so later calls and
		// getChildLazy see that result rather than the object first given to the constructor.
		return (ConsCell) (child_d = Util.demand(child_d));
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_d: return getChild_d();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the field as it stands, without demanding it; before the first getChild_d
			// call this is exactly the constructor argument.
			case i_d: return child_d;
			default: return null;
		}
	}
public PdefsAGDcl(final Object c_d, final Object a_core_location) {
	super(a_core_location);
	this.child_d = c_d;
}

/**
 * The origin argument is ignored; the node is identical to one made by the constructor.
 */
public static PdefsAGDcl rtConstruct(final NOriginInfo origin, final Object c_d, final Object a_core_location) {
	return new PdefsAGDcl(c_d, a_core_location);
}

@Override
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:core:defsAGDcl erroneously claimed to forward");
}
public String getName() {
	return "silver:definition:core:defsAGDcl";
}

public final TypeRep getType() {
	{
		try {
			// Demands the child through getChild_d and checks that its runtime type unifies with a
			// list of silver:definition:env:Def.
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def")), Reflection.getType(getChild_d()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			// Any SilverException from the check is rethrown with the child name and production
			// name as context.
			throw new TraceException("While constructing type of child 'd' of production 'silver:definition:core:defsAGDcl'", e);
		}
	}
	return new BaseTypeRep("silver:definition:core:AGDcl");
}
static void initProductionAttributeDefinitions() {
		// Nothing declared, occurring, imported or wrong here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl}) {
			// Runs for occursDefs, moduleNames and errors. A slot that already holds an object
			// keeps it and only has its base replaced. An empty slot gets a new object chosen by
			// index, and any index other than occursDefs or moduleNames gets CAerrors. The cast
			// below throws ClassCastException if the slot holds a Lazy that is not a
			// CollectionAttribute.
			if (synthesizedAttributes[attr] == null) {
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : attr == silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAmoduleNames(attr) : new silver.langutil.CAerrors(attr);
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
	
	// [silver:definition:core:defsAGDcl] silver:langutil:unparse
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
	
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// Passes the child, undemanded, to hackUnparse with a fresh OriginContext built from
			// the undecorated node. If that call yields the text T, the result reads "{- Defs:\n"
			// followed by T and then " -}".
			return new StringCatter(new StringCatter("{- Defs:\n"), new StringCatter(PhackUnparse.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_d)), new StringCatter(" -}")));
		}
	
	};
	
	// [silver:definition:core:defsAGDcl] silver:definition:env:defs
	if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
		((Object[])(synthesizedAttributes))[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(
			Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl
		);
	}
	((CollectionAttribute)(synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl])).
		setBase(new Lazy() {
	
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The defs base is the child list itself, taken as is without decoration. This
				// node's defs therefore start from exactly the Defs it holds, and an empty child
				// list gives an empty base.
				return (ConsCell) context.childAsIs(i_d);
			}
	
		});
	
}
	/**
	 * Rebuilds a node from AST parts. It rejects a resultType that does not unify with AGDcl, any
	 * child count other than one, and any annotation list other than exactly core:location. It
	 * then reifies the child before the annotation.
	 */
	public static PdefsAGDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
			final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:defsAGDcl AST.");
			}
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:defsAGDcl expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {"core:location"};
			// Arrays.equals compares length and order, so an empty list, extra names or different
			// names all fail the check.
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:core:defsAGDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_d = null;
		Object a_core_location;
		try{
			// A failure here is reported as child index 0 of 1, named d.
			c_d = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def")), childASTs[0]);
			a_core_location = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:defsAGDcl", "d", 1, 0, e);
		}
		try {
			// Reading annotationASTs[0] depends on annotationASTs being as long as
			// annotationNames, which is only asserted.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:defsAGDcl", "core:location", e);
		}
		return new silver.definition.core.PdefsAGDcl(c_d, a_core_location);
	}public static final NodeFactory<NAGDcl> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NAGDcl> {
		
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The child comes from children[0] and the location from annotations[0]; originCtx is
			// not used.
			return new PdefsAGDcl(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: result AGDcl, one positional child of type list of Def, and one
			// annotation core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:Def"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:defsAGDcl";
		}
	}
	
}
