/*
 * Builds the first n elements of a list lazily. invoke checks the count, demands the list and
 * returns one cell whose head and tail are both thunks. The tail thunk calls invoke again with n
 * minus 1, so each further cell is made only when the previous cell's tail is demanded. headOf
 * supplies the deferred head, and Factory maps positions 0 and 1 to n and l.
 */
package core;

/**
 * Function node for core:take, with type [a] ::= Integer [a]: the first n elements (all of them if
 * l is shorter).
 */
public final class Ptake extends common.FunctionNode {
	public static final int i_n = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {Integer.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_take;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_n;
	private Object child_l;
	public Ptake(final Object c_n, final Object c_l) {
		child_n = c_n;
		child_l = c_l;
	}

	public final Integer getChild_n() {
		// The demanded Integer overwrites the stored count.
		return (Integer) (child_n = common.Util.demand(child_n));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_n: return this.getChild_n();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n: return this.child_n;
		case i_l: return this.child_l;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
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
		return "core:take";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_n, final Object c_l) {
		try {
			final int n = ((Integer) common.Util.demand(c_n)).intValue();
			// A count of zero or below returns the empty list before the list argument is
			// demanded. This is also where the recursion stops.
			if (n <= 0) {
				return common.ConsCell.nil;
			}
			final common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			// A list shorter than n ends early with the empty list, so take(5, [a, b]) yields [a,
			// b].
			if (l.nil()) {
				return common.ConsCell.nil;
			}
			// For take(2, [a, b, c]) this returns a cell for a. Demanding its tail gives a cell
			// for b, and demanding that tail calls invoke with 0, which returns nil without
			// demanding the list holding c. n is positive here, so n - 1 cannot overflow.
			return new common.ConsCell(headOf(l), new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return Ptake.invoke(originCtx, n - 1, l.tail()); } }));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:take", t);
		}
	}

	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		// Reading the head is put off until this thunk is demanded, so an element that is never
		// looked at is never read from its cell.
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Ptake.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:take";
		}
	}
}
