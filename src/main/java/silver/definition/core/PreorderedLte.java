/*
 * Implements a two-argument Boolean function that compares two pairs by their first components.
 * invoke wraps the arguments in a node, decorates it, takes each child's fst synthesized attribute
 * as an Integer and returns whether the left one is at most the right one. The nested Factory
 * gives the same call through the generic NodeFactory interface and reports the function's type.
 * Static arrays, sized from attribute counts, hold inherited and local attribute slots shared by
 * all instances.
 */
package silver.definition.core;

import common.NodeFactory;

import core.NPair;

public final class PreorderedLte extends common.FunctionNode {
	/**
	 * These child indices are used by getChild, getChildLazy, childInheritedAttributes and invoke.
	 */
	public static final int i_l = 0;
	public static final int i_r = 1;
	public static final Class<?> [] childTypes = new Class<?> [] {core.NPair.class
		,core.NPair.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_reorderedLte;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static {
		// Each child gets one slot per inherited attribute of NPair, and nothing here fills them.
		childInheritedAttributes[i_l] = new common.Lazy[core.NPair.num_inh_attrs];
		childInheritedAttributes[i_r] = new common.Lazy[core.NPair.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_l;
	private Object child_r;
	public PreorderedLte(final Object c_l, final Object c_r) {
		super();
		child_l = c_l;
		child_r = c_r;
	}
	public final NPair getChild_l() {
		// demand forces a possibly lazy child, and the result is stored back so later calls reuse
		// it; getChildLazy returns whatever the field currently holds.
		child_l = common.Util.demand(child_l);
		return (core.NPair) child_l;
	}
	public final NPair getChild_r() {
		child_r = common.Util.demand(child_r);
		return (core.NPair) child_r;
	}
	@Override public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_r: return getChild_r();
		// Out-of-range indices give null rather than throwing.
		default: return null;
		}
	}
	@Override public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_r: return child_r;
		default: return null;
		}
	}
	@Override public final int getNumberOfChildren() { return 2; }
	@Override public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	@Override public String getName() {
		return "silver:definition:core:reorderedLte";
	}
	public static Boolean invoke(final common.OriginContext originCtx, final Object c_l, final Object c_r) {
		try {
			final PreorderedLte node = new PreorderedLte(c_l, c_r);
			final common.DecoratedNode context = node.decorate(originCtx);
			// Unboxing compares the two fst values, so 3 and 3 give true and 4 and 3 give false; a
			// non-Integer fst fails the cast and is wrapped below.
			return ((Integer) context.childDecorated(i_l).synthesized(core.Init.core_fst__ON__core_Pair)) <= ((Integer) context.childDecorated(i_r).synthesized(core.Init.core_fst__ON__core_Pair));
		} catch (final Throwable t) {
			// Every failure, including cast errors, is rethrown with the function name attached.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:reorderedLte", t);
		}
	}
	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() {}
		@Override public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the left pair and children[1] the right; annotations are not used.
			return PreorderedLte.invoke(originCtx, children[0], children[1]);
		}
		@Override public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep [] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("Integer")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"))), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("Integer")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")))}, new String [] {}, new common.TypeRep [] {});
		}
		@Override public final String toString() {
			return "silver:definition:core:reorderedLte";
		}
	}
	public static final NodeFactory<? extends Boolean> factory = new Factory();
	
}
