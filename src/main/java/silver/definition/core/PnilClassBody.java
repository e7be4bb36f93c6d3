/*
 * Builds and describes the empty class-body node (nilClassBody): a leaf with no children that
 * carries only a location annotation. Its attribute equations live in static tables shared by
 * every instance, which initProductionAttributeDefinitions fills, and the instance accessors index
 * into them using attribute numbers from Init. Nodes come from the constructor, from Factory
 * (location in annotations[0]) or from reify, which first checks a reflected AST's type, child
 * count and annotation names. The node does not forward.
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

public final class PnilClassBody extends NClassBody {

	public static final Class<?>[] childTypes = new Class<?>[]{
	};

	public PnilClassBody(final Object location) {
		super(location);
	}

	/**
	 * The origin argument is dropped; only the location is stored.
	 */
	public static PnilClassBody rtConstruct(final NOriginInfo origin, final Object location) {
		return new PnilClassBody(location);
	}

	@Override
	public Object getChild(final int index) {
		// The switch has only a default branch, so every index yields null, matching zero
		// children.
		switch (index) {
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}
	// the number of children of this node
	public final int getNumberOfChildren() {
		return 0;
	}


	@Override
	public Lazy getSynthesized(final int index) {
		// Reads the static table shared by all instances; a slot that was never set returns null,
		// and an index outside NClassBody.num_syn_attrs throws ArrayIndexOutOfBoundsException.
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(int index) {
		return childInheritedAttributes[index];
	}



	@Override
	public boolean hasForward() {return false;}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so reaching this method means a caller ignored that answer,
		// and it is reported as an internal error.
		throw new SilverInternalError("Production silver:definition:core:nilClassBody erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}



	/**
	 * occurs_local is sized to this count so that getNameOfLocalAttr(i) has a slot for each local
	 * index from 0 to num_local_attrs - 1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nilClassBody;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	
	@Override
	public final Lazy getLocal(int key) {
		return localAttributes[key];
	}
	// accessors for the local attribute count and names
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(int i) {
		return occurs_local[i];
	}



	@Override
	public String getName() {
		return "silver:definition:core:nilClassBody";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:ClassBody");
	}

	// synthesized attributes

	public static final Lazy[] synthesizedAttributes = new Lazy[NClassBody.num_syn_attrs];

	
	
	/**
	 * For defs and errors, any collection object already in the slot is reused and only created
	 * when absent, so anything already attached to it is kept; setBase then makes the empty list
	 * its base value.
	 */
	static void initProductionAttributeDefinitions() {
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBody]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ClassBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBody]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ClassBody] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter("");
			}
		};
		synthesizedAttributes[Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBody] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		};
	}


	public static final Lazy[] forwardInheritedAttributes = new Lazy[NClassBody.num_inh_attrs];

	/**
	 * Zero rows because there are no children, so any call to getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Validates in order (result type, then child count, then annotation names) before reifying
	 * the location and constructing the node.
	 */
	public static PnilClassBody reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		final int origExpr = 0;
		
		TypeRep expectedResultType = new BaseTypeRep("silver:definition:core:ClassBody");
		// unify may bind type variables inside resultType; a concrete type other than ClassBody
		// fails here with a SilverError.
		if (!TypeRep.unify(resultType, expectedResultType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedResultType.toString() + " production silver:definition:core:nilClassBody AST.");
		
		if (childASTs.length != 0) throw new SilverError("Production silver:definition:core:nilClassBody expected 0 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotations = {"core:location" };
		// Arrays.equals requires exactly ["core:location"]: a missing or extra annotation, or a
		// different name, is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotations)) throw new SilverError("Production silver:definition:core:nilClassBody expected " + Util.namesToString(expectedAnnotations, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object location = null;
		try {
			// The name check guarantees exactly one annotation name, and with assertions enabled
			// the length assertion ties it to exactly one AST at index 0.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			// Wraps the failure so the trace names both the production and the annotation being
			// reified.
			throw new AnnotationReifyTraceException("silver:definition:core:nilClassBody", "core:location", e);
		}
		return new PnilClassBody(location);
	}

	public final static NodeFactory<NClassBody> factory = new Factory();

	public final static class Factory extends NodeFactory<NClassBody> {
		public Factory() {}
		@Override
		public final NClassBody invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is ignored; the location is taken from annotations[0], the
			// position getType lists for core:location.
			return new PnilClassBody(annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as taking no positional parameters and one core:location
			// annotation of type core:Location, and returning a ClassBody.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:ClassBody"),
				new TypeRep[]{
				},
				new String[] {"core:location", },
				new TypeRep[] {
				new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nilClassBody"; }
	}

}
