/*
 * Sorts a list using a comparison function the caller supplies. invoke demands the comparison,
 * walks the whole list into an array, sorts that array and rebuilds a cons list from it. sort
 * splits the array in halves recursively and merges the sorted halves by calling lte on pairs of
 * elements. The getters and the static attribute tables give positional access to the two
 * children: the comparison at index 0 and the list at index 1. Factory lets the function be passed
 * and called as a value.
 */
package core;

/**
 * Function node for core:sortBy, with type [a] ::= (lte :: (Boolean ::= a a)) [a]. A stable merge
 * sort: of two elements, the left one comes first whenever lte(left, right).
 */
public final class PsortBy extends common.FunctionNode {
	public static final int i_lte = 0;
	public static final int i_l = 1;
	/**
	 * Types of the children, in the same order as i_lte and i_l.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_sortBy;
	/**
	 * These attribute tables are static, so every instance shares them. Lookups below index them
	 * directly, so a key out of range throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_lte;
	private Object child_l;
	public PsortBy(final Object c_lte, final Object c_l) {
		child_lte = c_lte;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_lte() {
		// Stores what Util.demand returns back into the field, so later calls start from the
		// demanded value instead of the original.
		return (common.NodeFactory) (child_lte = common.Util.demand(child_lte));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_lte: return this.getChild_lte();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	/**
	 * Returns the stored child without demanding it, unlike getChild. An index other than 0 or 1
	 * gives null in both.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_lte: return this.child_lte;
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
		return "core:sortBy";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_lte, final Object c_l) {
		try {
			final common.NodeFactory<?> lte = (common.NodeFactory<?>) common.Util.demand(c_lte);
			final java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();
			// The whole spine is walked before any sorting starts, so a list with no end keeps
			// this loop running forever.
			for (common.ConsCell l = (common.ConsCell) common.Util.demand(c_l); !l.nil(); l = l.tail()) {
				items.add(l.head());
			}
			final Object[] sorted = sort(originCtx, lte, items.toArray());
			common.ConsCell result = common.ConsCell.nil;
			// Prepending from the last index back keeps the sorted order: for [1,2,3] the result
			// grows as [3], then [2,3], then [1,2,3].
			for (int k = sorted.length - 1; k >= 0; k--) {
				result = new common.ConsCell(sorted[k], result);
			}
			return result;
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:sortBy", t);
		}
	}

	private static Object[] sort(final common.OriginContext originCtx, final common.NodeFactory<?> lte, final Object[] items) {
		// Arrays of length 0 or 1 are already sorted and are returned as they are, which ends the
		// recursion.
		if (items.length <= 1) {
			return items;
		}
		// For [3,1,2], mid is 1, so the left half [3] and the right half [1,2] are sorted
		// separately. The merge then yields [1,2,3] after lte(3,1) and lte(3,2) both return false.
		final int mid = items.length / 2;
		final Object[] left = sort(originCtx, lte, java.util.Arrays.copyOfRange(items, 0, mid));
		final Object[] right = sort(originCtx, lte, java.util.Arrays.copyOfRange(items, mid, items.length));
		final Object[] out = new Object[items.length];
		int i = 0, j = 0, k = 0;
		while (i < left.length && j < right.length) {
			// When lte returns true for two equal elements, the one from the left half goes first,
			// which keeps equal elements in their input order.
			if (((Boolean) lte.invoke(originCtx, new Object[] {left[i], right[j]}, null)).booleanValue()) {
				out[k++] = left[i++];
			} else {
				out[k++] = right[j++];
			}
		}
		while (i < left.length) out[k++] = left[i++];
		while (j < right.length) out[k++] = right[j++];
		return out;
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PsortBy.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// One type variable a is shared by both arguments of lte, the input list and the
			// result, so all element types must agree. A fresh variable is made on each call.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:sortBy";
		}
	}
}
