/*
 * Compares two pairs by their string first components and reports whether the first sorts at or
 * before the second. The static invoke method wraps the two unevaluated arguments in a node,
 * decorates it, reads the fst attribute of each decorated child and compares the two strings.
 * Factory lets generic callers pass the arguments as an array and reports the function's type. The
 * static attribute tables are shared by every instance and sized from counts held in Init.
 */
package silver.definition.flow.driver;

import common.FunctionNode;
import common.VarTypeRep;

public final class PntListLte extends FunctionNode {

	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Entry order matches the indices i_a and i_b.
	 */
	public static final Class<?> childTypes[] = {core.NPair.class, core.NPair.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_driver_ntListLte;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Indexed by child index; each row is sized by the number of inherited attributes core.NPair
	 * declares.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[core.NPair.num_inh_attrs];
		childInheritedAttributes[i_b] = new common.Lazy[core.NPair.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds whatever was passed in; the result of common.Util.demand is written back, so later
	 * reads see the demanded value.
	 */
	private Object child_a;
	public final core.NPair getChild_a() {
		return (core.NPair) (child_a = common.Util.demand(child_a));
	}
	private Object child_b;
	public final core.NPair getChild_b() {
		return (core.NPair) (child_b = common.Util.demand(child_b));
	}

	public PntListLte(final Object a, final Object b) {
		super();

		this.child_a = a;
		this.child_b = b;
	}

	/**
	 * Index 0 or 1 yields the demanded child; any other index yields null.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_a:
				return getChild_a();
			case i_b:
				return getChild_b();
			default:
				return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored field as is, without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_a:
				return child_a;
			case i_b:
				return child_b;
			default:
				return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:flow:driver:ntListLte";
	}


	public static final common.NodeFactory<? extends Boolean> factory = new Factory();

	// True when the first component of pair a sorts lexicographically at or before that of pair b.
	public static Boolean invoke(final common.OriginContext originCtx, final Object a, final Object b) {
		try {
			final common.DecoratedNode context = (new PntListLte(a, b)).decorate(originCtx);
			// For fst values "apple" and "banana", compareTo is negative, giving true; equal
			// strings give 0, also true.
			return (((common.StringCatter)context.childDecorated(i_a).synthesized(core.Init.core_fst__ON__core_Pair)).toString().compareTo(((common.StringCatter)context.childDecorated(i_b).synthesized(core.Init.core_fst__ON__core_Pair)).toString()) <= 0);
		} catch (final Throwable t) {
			// Any failure, including a bad cast, is wrapped with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:driver:ntListLte", t);
		}
	}

	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() {
			super();
		}

		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children must hold at least two entries; annotations are ignored.
			return PntListLte.invoke(originCtx, children[PntListLte.i_a], children[PntListLte.i_b]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Two separate type variables let the pairs' second components differ in type.
			final VarTypeRep firstTypeVar = new VarTypeRep();
			final VarTypeRep secondTypeVar = new VarTypeRep();
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), firstTypeVar), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), secondTypeVar)}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:definition:flow:driver:ntListLte";
		}
	}
}
