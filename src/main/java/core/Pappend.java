/*
 * Concatenates two lists lazily. When the first list is empty, invoke returns the second as it is;
 * otherwise it returns one cell whose head is a thunk and whose tail is a thunk that calls invoke
 * on the rest of the first list. The Factory passes an argument array to invoke, and a node
 * instance stores its children unforced until getChild asks for them.
 */
package core;

/**
 * Function node for core:append, with type [a] ::= [a] [a]: the cells of l1 followed by l2.
 */
public final class Pappend extends common.FunctionNode {
	public static final int i_l1 = 0;
	public static final int i_l2 = 1;
	/**
	 * Positions match i_l1 and i_l2; childInheritedAttributes likewise has one slot per child, two
	 * in all.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.ConsCell.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_append;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_l1;
	private Object child_l2;
	public Pappend(final Object c_l1, final Object c_l2) {
		child_l1 = c_l1;
		child_l2 = c_l2;
	}

	public final common.ConsCell getChild_l1() {
		// The forced value is written back into the field, so later calls see the list rather than
		// the thunk.
		return (common.ConsCell) (child_l1 = common.Util.demand(child_l1));
	}

	public final common.ConsCell getChild_l2() {
		return (common.ConsCell) (child_l2 = common.Util.demand(child_l2));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_l1: return this.getChild_l1();
		case i_l2: return this.getChild_l2();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored child without forcing it, so the result may still be an unevaluated
		// thunk.
		case i_l1: return this.child_l1;
		case i_l2: return this.child_l2;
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
		return "core:append";
	}

	/**
	 * With [1,2] and [3], the first call gives cell(1, tail). Forcing that tail runs
	 * invoke([2],[3]) and gives cell(2, tail). Forcing the last tail finds l1 empty and returns
	 * [3] itself, so l2 is only demanded once the end of l1 is reached.
	 */
	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_l1, final Object c_l2) {
		try {
			final common.ConsCell l1 = (common.ConsCell) common.Util.demand(c_l1);
			if (l1.nil()) {
				return (common.ConsCell) common.Util.demand(c_l2);
			}
			// Cells of l1 are copied one at a time, as the result is walked; l2 is shared as it is.
			return new common.ConsCell(headOf(l1), new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return Pappend.invoke(originCtx, l1.tail(), c_l2); } }));
		} catch (final Throwable t) {
			// Only failures in this call are wrapped here; a failure while forcing a later tail
			// comes from that tail's own invoke and gets its own wrapper.
			throw new common.exceptions.TraceException("Error while evaluating function core:append", t);
		}
	}

	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		// cell.head() runs only when the element is demanded, so appending never forces the
		// elements of l1.
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The children must come in the order l1, then l2; the named-argument array is not
			// read.
			return Pappend.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// A single type variable is shared by both arguments and the result, so all three
			// lists must have the same element type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:append";
		}
	}
}
