/*
 * Tests list membership under an equality function supplied by the caller, not Java equals. invoke
 * forces eq and the list, then walks the cells from the front, calling eq once per element until
 * one returns true. The Factory passes eq, x and l by position. The node form keeps all three
 * children unforced until their getters demand and cache them.
 */
package core;

/**
 * Function node for core:containsBy, with type Boolean ::= (eq :: (Boolean ::= a a)) a [a]: whether
 * some element y of l has eq(x, y).
 */
public final class PcontainsBy extends common.FunctionNode {
	public static final int i_eq = 0;
	public static final int i_x = 1;
	public static final int i_l = 2;
	/**
	 * eq is held as a NodeFactory, the form invoke calls it through; x is Object since its type is
	 * the variable a.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, Object.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_containsBy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_eq;
	private Object child_x;
	private Object child_l;
	public PcontainsBy(final Object c_eq, final Object c_x, final Object c_l) {
		child_eq = c_eq;
		child_x = c_x;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_eq() {
		return (common.NodeFactory) (child_eq = common.Util.demand(child_eq));
	}

	public final Object getChild_x() {
		return child_x = common.Util.demand(child_x);
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_eq: return this.getChild_eq();
		case i_x: return this.getChild_x();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_eq: return this.child_eq;
		case i_x: return this.child_x;
		case i_l: return this.child_l;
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
		return "core:containsBy";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_eq, final Object c_x, final Object c_l) {
		try {
			final common.NodeFactory<?> eq = (common.NodeFactory<?>) common.Util.demand(c_eq);
			// An empty list skips the loop and gives false; the loop returns at the first match,
			// so later cells are not walked.
			for (common.ConsCell l = (common.ConsCell) common.Util.demand(c_l); !l.nil(); l = l.tail()) {
				// c_x goes in unforced on every call and always first, so eq is called as eq(x,
				// y), and null is passed for named arguments. For x = 2 and l = [1, 2, 3], eq runs
				// twice and the result is true.
				if (((Boolean) eq.invoke(originCtx, new Object[] {c_x, l.head()}, null)).booleanValue()) {
					return true;
				}
			}
			return false;
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:containsBy", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] must be the equality function; the order matches i_eq, i_x and i_l.
			return PcontainsBy.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The inner FunctionTypeRep describes eq as Boolean ::= a a, sharing a with x and the
			// list elements.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), a, new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:containsBy";
		}
	}
}
