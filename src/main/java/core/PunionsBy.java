/*
 * Merges a list of lists into one list without duplicates, using an equality function the caller
 * supplies. invoke demands eq and the outer list, then passes each element of each inner list, in
 * order, to PnubBy.addNew along with the kept list. Finally it builds a cons list from kept in the
 * same order. Factory maps positions 0 and 1 to eq and ss.
 */
package core;

/**
 * Function node for core:unionsBy, with type [a] ::= (eq :: (Boolean ::= a a)) [[a]]: the union of
 * the lists of ss under eq.
 */
public final class PunionsBy extends common.FunctionNode {
	public static final int i_eq = 0;
	public static final int i_ss = 1;
	/**
	 * eq arrives as a NodeFactory, the value form of a function, and ss as a list whose elements
	 * are themselves lists.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_unionsBy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_eq;
	private Object child_ss;
	public PunionsBy(final Object c_eq, final Object c_ss) {
		child_eq = c_eq;
		child_ss = c_ss;
	}

	public final common.NodeFactory getChild_eq() {
		// The demanded function replaces the stored child.
		return (common.NodeFactory) (child_eq = common.Util.demand(child_eq));
	}

	public final common.ConsCell getChild_ss() {
		return (common.ConsCell) (child_ss = common.Util.demand(child_ss));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_eq: return this.getChild_eq();
		case i_ss: return this.getChild_ss();
		default: return null;
		}
	}

	/**
	 * Returns the stored child undemanded. Other indexes give null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_eq: return this.child_eq;
		case i_ss: return this.child_ss;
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
		return "core:unionsBy";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_eq, final Object c_ss) {
		try {
			final common.NodeFactory<?> eq = (common.NodeFactory<?>) common.Util.demand(c_eq);
			// kept is shared with PnubBy.addNew across all the inner lists, so an element of a
			// later list is compared against those taken from earlier ones.
			final java.util.ArrayList<Object> kept = new java.util.ArrayList<Object>();
			// Every element of every list, in order, once: an element equal to one already taken is dropped.
			for (common.ConsCell ss = (common.ConsCell) common.Util.demand(c_ss); !ss.nil(); ss = ss.tail()) {
				// Each head of ss is cast to a list, and every inner list is walked to its end, so
				// all of ss must be finite.
				for (common.ConsCell s = (common.ConsCell) ss.head(); !s.nil(); s = s.tail()) {
					PnubBy.addNew(originCtx, eq, kept, s.head());
				}
			}
			common.ConsCell result = common.ConsCell.nil;
			// Prepending from the end keeps first-seen order: with string equality, [[a, b], [b,
			// c]] gives [a, b, c]. An empty ss gives the empty list.
			for (int k = kept.size() - 1; k >= 0; k--) {
				result = new common.ConsCell(kept.get(k), result);
			}
			return result;
		} catch (final Throwable t) {
			// Failures are rethrown with the function name, including one raised inside eq.
			throw new common.exceptions.TraceException("Error while evaluating function core:unionsBy", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PunionsBy.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The element type a is shared by eq's two arguments, the inner lists and the result
			// list.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.BaseTypeRep("[]"), a))}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:unionsBy";
		}
	}
}
