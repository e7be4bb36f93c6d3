/*
 * Implements nubBy as a function node. invoke demands the equality function and walks the input
 * list once, feeding each element to addNew. addNew appends an element to an ArrayList of kept
 * elements only if no element already kept is equal to it. The kept elements are then rebuilt into
 * a cons list in their original order. The rest is child and attribute plumbing, plus a Factory
 * for positional calls.
 */
package core;

/**
 * Function node for core:nubBy, with type [a] ::= (eq :: (Boolean ::= a a)) [a]: l with each element
 * that equals an earlier one dropped. The first of equal elements is kept, in place.
 */
public final class PnubBy extends common.FunctionNode {
	public static final int i_eq = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_nubBy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_eq;
	private Object child_l;
	public PnubBy(final Object c_eq, final Object c_l) {
		child_eq = c_eq;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_eq() {
		return (common.NodeFactory) (child_eq = common.Util.demand(child_eq));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_eq: return this.getChild_eq();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_eq: return this.child_eq;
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
		return "core:nubBy";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_eq, final Object c_l) {
		try {
			final common.NodeFactory<?> eq = (common.NodeFactory<?>) common.Util.demand(c_eq);
			final java.util.ArrayList<Object> kept = new java.util.ArrayList<Object>();
			// The whole input is walked before any result cell is built, so this returns only for
			// a finite list; an empty list gives no kept elements and so nil.
			for (common.ConsCell l = (common.ConsCell) common.Util.demand(c_l); !l.nil(); l = l.tail()) {
				addNew(originCtx, eq, kept, l.head());
			}
			common.ConsCell result = common.ConsCell.nil;
			// Building from the last kept element backwards keeps the original order: kept [1, 2,
			// 3] yields cons(3, nil), then cons(2, ...), then cons(1, ...), which is [1, 2, 3].
			for (int k = kept.size() - 1; k >= 0; k--) {
				result = new common.ConsCell(kept.get(k), result);
			}
			return result;
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:nubBy", t);
		}
	}

	/**
	 * Checks y against every element kept so far, so n distinct elements cost up to n(n-1)/2 calls
	 * to eq. For [1, 2, 1, 3] with numeric equality, the second 1 matches the first and is
	 * dropped, leaving [1, 2, 3].
	 */
	static void addNew(final common.OriginContext originCtx, final common.NodeFactory<?> eq, final java.util.ArrayList<Object> kept, final Object y) {
		for (final Object x : kept) {
			// The kept element is passed first and the new one second, which matters if eq is not
			// symmetric; a non-Boolean result throws on the cast and is wrapped by invoke.
			if (((Boolean) eq.invoke(originCtx, new Object[] {x, y}, null)).booleanValue()) {
				return;
			}
		}
		kept.add(y);
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the two positional children are used; the named-argument array is ignored.
			return PnubBy.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:nubBy";
		}
	}
}
