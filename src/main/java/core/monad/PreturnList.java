/*
 * Implements return for lists as a function node: the static invoke builds a one-element list
 * holding the argument as given, so the argument is not forced here. The Factory routes calls from
 * function values to the same invoke and reports the type [a] ::= a.
 */
package core.monad;

/**
 * Function node for core:monad:returnList, with type [a] ::= x::a: the list of x alone.
 */
public final class PreturnList extends common.FunctionNode {
	/**
	 * Only child position; Factory.invoke reads it as children[0].
	 */
	public static final int i_x = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_monad_returnList;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_x;
	public PreturnList(final Object c_x) {
		child_x = c_x;
	}

	/**
	 * Forces the child and stores the result back, so getChildLazy afterwards returns the
	 * evaluated value.
	 */
	public final Object getChild_x() {
		return child_x = common.Util.demand(child_x);
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_x: return this.getChild_x();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_x: return this.child_x;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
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
		return "core:monad:returnList";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_x) {
		try {
			// The tail is ConsCell.nil, so x = 3 gives the one-element list [3]; c_x becomes the
			// head without being evaluated.
			return new common.ConsCell(c_x, common.ConsCell.nil);
		} catch (final Throwable t) {
			// Wraps anything thrown while building the cell with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:monad:returnList", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PreturnList.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			// One fresh variable a ties the argument type to the list's element type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:monad:returnList";
		}
	}
}
