/*
 * Describes a tree node of type IdeFunction whose only child is a String. The node can be built by
 * the constructor, rtConstruct, the shared factory, or reify from a reflected AST, and all four
 * store the child exactly as they receive it. The child is resolved on first access through
 * getChild_fn, and the result replaces the stored object. The node never forwards, and this file
 * defines no attributes for it, so the attribute getters only return entries from the static
 * tables.
 */
package silver.modification.impide.spec;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The function, by full name, that the IDE runs after each build.
 */
public final class PpostbuilderFunction extends NIdeFunction {
	/**
	 * Index of the sole child. getChild and getChildLazy switch on it, and reify reads childASTs
	 * at the same position.
	 */
	public static final int i_fn = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	/**
	 * Read from the Init counter when this class loads. It sizes occurs_local, localAttributes and
	 * localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_spec_postbuilderFunction;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NIdeFunction.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NIdeFunction.num_syn_attrs];
	/**
	 * One row per child. This file fills no row, so getChildInheritedAttributes(0) yields whatever
	 * has been stored there, and any other key goes past the one-element array.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the child value or an unevaluated object until getChild_fn runs.
	 */
	private Object child_fn;
	public PpostbuilderFunction(final Object c_fn) {
		super();
		this.child_fn = c_fn;
	}

	/**
	 * The origin argument is ignored, so this builds the same node as the constructor.
	 */
	public static PpostbuilderFunction rtConstruct(final core.NOriginInfo origin, final Object c_fn) {
		return new PpostbuilderFunction(c_fn);
	}

	public final common.StringCatter getChild_fn() {
		// The value from demand is written back into child_fn, so later calls and getChildLazy see
		// the resolved child.
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the stored object without resolving it.
			case i_fn: return child_fn;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		// Callers check this before evalForward, which throws for this production.
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:impide:spec:postbuilderFunction erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:impide:spec:postbuilderFunction";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:modification:impide:spec:IdeFunction");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Validates the AST shape in this order: the result type must unify with IdeFunction, there
	 * must be exactly one child, and there must be no annotations. Only then is the child reified
	 * as a String. For example, an AST with 2 children fails with "expected 1 child(ren), but got
	 * 2."
	 */
	public static PpostbuilderFunction reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:impide:spec:IdeFunction");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:impide:spec:postbuilderFunction AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:spec:postbuilderFunction expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// The expected list is empty, so any annotation name at all makes the arrays unequal and
		// raises the error.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:spec:postbuilderFunction expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Wraps the failure with the production name, child name "fn", child count 1 and index
			// 0.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:spec:postbuilderFunction", "fn", 1, 0, e);
		}
		return new PpostbuilderFunction(c_fn);
	}

	public static final common.NodeFactory<NIdeFunction> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NIdeFunction> {
		@Override
		public final NIdeFunction invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Annotations are ignored, and children[0] is stored as given, even if it is
			// unevaluated.
			return new PpostbuilderFunction(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type String -> IdeFunction, with no annotation names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:impide:spec:IdeFunction"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:modification:impide:spec:postbuilderFunction";
		}
	}
}
