/*
 * Pairs two lists element by element through a function and returns the results as a lazy list.
 * invoke forces the function and the first cell of each list, then either ends the list or builds
 * one cons cell whose head and tail are thunks. The tail thunk calls invoke again on the tails, so
 * each later cell is built only when it is demanded. headOf defers reading a head until the
 * function needs it.
 */
package core;

/**
 * Function node for core:zipWith, with type [c] ::= (f :: (c ::= a b)) [a] [b].
 */
public final class PzipWith extends common.FunctionNode {
	public static final int i_f = 0;
	public static final int i_l1 = 1;
	public static final int i_l2 = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_zipWith;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_f;
	private Object child_l1;
	private Object child_l2;
	public PzipWith(final Object c_f, final Object c_l1, final Object c_l2) {
		child_f = c_f;
		child_l1 = c_l1;
		child_l2 = c_l2;
	}

	public final common.NodeFactory getChild_f() {
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}

	public final common.ConsCell getChild_l1() {
		return (common.ConsCell) (child_l1 = common.Util.demand(child_l1));
	}

	public final common.ConsCell getChild_l2() {
		return (common.ConsCell) (child_l2 = common.Util.demand(child_l2));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_f: return this.getChild_f();
		case i_l1: return this.getChild_l1();
		case i_l2: return this.getChild_l2();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_f: return this.child_f;
		case i_l1: return this.child_l1;
		case i_l2: return this.child_l2;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "core:zipWith";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_f, final Object c_l1, final Object c_l2) {
		try {
			final common.NodeFactory<?> f = (common.NodeFactory<?>) common.Util.demand(c_f);
			final common.ConsCell l1 = (common.ConsCell) common.Util.demand(c_l1);
			final common.ConsCell l2 = (common.ConsCell) common.Util.demand(c_l2);
			// The result is as long as the shorter list.
			if (l1.nil() || l2.nil()) {
				// For l1 = [1, 2, 3] and l2 = [x, y], the cells hold f(1, x) and f(2, y), and the
				// third call sees the empty tail of l2 and returns nil here.
				return common.ConsCell.nil;
			}
			// No element is computed here. The head thunk calls f with thunks of both heads and
			// null annotations. The tail thunk recurses with the already demanded f and the two
			// tails. Errors inside the head thunk surface when it is forced, outside this try
			// block; errors while building later cells are wrapped by the recursive call.
			return new common.ConsCell(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return f.invoke(originCtx, new Object[] {headOf(l1), headOf(l2)}, null); } }), new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return PzipWith.invoke(originCtx, f, l1.tail(), l2.tail()); } }));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:zipWith", t);
		}
	}

	/**
	 * Wraps the head read in a thunk, so an element of either list is evaluated only if f forces
	 * that argument.
	 */
	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PzipWith.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			final common.VarTypeRep c = new common.VarTypeRep();
			// Fresh variables a, b and c are shared between the function parameter and the list
			// types. So an f of type c ::= a b must agree with lists [a] and [b], and the call
			// gives [c].
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), c), new common.TypeRep[] {new common.FunctionTypeRep(c, new common.TypeRep[] {a, b}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.AppTypeRep(new common.BaseTypeRep("[]"), b)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:zipWith";
		}
	}
}
