/*
 * Builds one list cell from a head and a tail. The static invoke wraps its arguments in a ConsCell
 * without evaluating them, and the Factory forwards children by position, h then t. The node form
 * keeps both children unforced until getChild_h or getChild_t demands them. Any failure is
 * rethrown as a TraceException naming core:cons.
 */
package core;

/**
 * Function node for core:cons, with type a ::= a [a]: a list cell with head h and tail t.
 */
public final class Pcons extends common.FunctionNode {
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * The head is Object because the element type is the variable a; only the tail must be a
	 * ConsCell.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_cons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_h;
	private Object child_t;
	public Pcons(final Object c_h, final Object c_t) {
		child_h = c_h;
		child_t = c_t;
	}

	public final Object getChild_h() {
		// Unlike getChild_t there is no cast: the forced value is returned and cached as whatever
		// it is.
		return child_h = common.Util.demand(child_h);
	}

	public final common.ConsCell getChild_t() {
		return (common.ConsCell) (child_t = common.Util.demand(child_t));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_h: return this.getChild_h();
		case i_t: return this.getChild_t();
		// Indexes other than i_h and i_t give null rather than throwing.
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_h: return this.child_h;
		case i_t: return this.child_t;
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
		return "core:cons";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_h, final Object c_t) {
		try {
			// Neither argument is forced: the cell holds them as given.
			return new common.ConsCell(c_h, c_t);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:cons", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are read by position, so children[0] is the head; namedNotApplicable is
			// ignored because the function has no named parameters.
			return Pcons.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The same a appears as the head type and inside both list types, so the result list
			// has the head's element type.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {a, new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:cons";
		}
	}
}
