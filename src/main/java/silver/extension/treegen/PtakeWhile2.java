/*
 * Returns the leading run of a list whose elements are all related to the list's first element by
 * a two-argument predicate. invoke forces the predicate f and the list l. It keeps the first
 * element unconditionally, then walks the tail calling f(first, element) and stops at the first
 * false. The kept elements are rebuilt into a new ConsCell list in their original order. Elements
 * reach f unforced through headLazy, and only f's Boolean result is forced. Factory reports the
 * polymorphic type ((a, a) -> Boolean, [a]) -> [a].
 */
package silver.extension.treegen;

/**
 * The longest prefix of l whose elements are related by f to its first element.
 */
public final class PtakeWhile2 extends common.FunctionNode {
	/**
	 * Child slot indexes; f is the predicate and l the list.
	 */
	public static final int i_f = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {common.NodeFactory.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_takeWhile2;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Both slots stay null because neither a function nor a list takes inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * The getter forces a stored thunk with Util.demand and writes the value back into the field.
	 */
	private Object child_f;
	public final common.NodeFactory getChild_f() {
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}
	private Object child_l;
	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public PtakeWhile2(final Object c_f, final Object c_l) {
		super();
		this.child_f = c_f;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_f: return getChild_f();
		case i_l: return getChild_l();
		// An index outside 0..1 yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_f: return child_f;
		case i_l: return child_l;
		default: return null;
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
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:treegen:takeWhile2";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_f, final Object c_l) {
		try {
			final common.DecoratedNode context = new PtakeWhile2(c_f, c_l).decorate(originCtx);
			final common.NodeFactory<?> f = (common.NodeFactory<?>) context.childAsIs(i_f);
			final common.ConsCell l = (common.ConsCell) context.childAsIs(i_l);
			// An empty list gives the empty list without calling f.
			if (l.nil()) return common.ConsCell.nil;
			// The leading elements related to the first one by f, the first one included.
			final Object first = l.headLazy();
			// Kept elements are buffered because a ConsCell list is built from its tail, so it can
			// only be assembled once the prefix's length is known.
			final java.util.ArrayList<Object> kept = new java.util.ArrayList<Object>();
			kept.add(first);
			for (common.ConsCell c = l.tail(); !c.nil(); c = c.tail()) {
				// Each element is compared with the first element, not with its predecessor.
				// Example: for [3,5,2,7] with f(a,b) = a <= b, 5 is kept, 2 fails, and the result
				// is [3,5]; 7 is never examined.
				if (!((Boolean) common.Util.demand(f.invoke(originCtx, new Object[] {first, c.headLazy()}, null))).booleanValue()) break;
				kept.add(c.headLazy());
			}
			common.ConsCell r = common.ConsCell.nil;
			// Consing from the last kept element back to the first preserves input order.
			for (int i = kept.size() - 1; i >= 0; i--) r = new common.ConsCell(kept.get(i), r);
			return r;
		} catch (Throwable t) {
			// Failures, including a predicate result that is not a Boolean, are wrapped with the
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:takeWhile2", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed by position; the named-argument array is ignored.
			return PtakeWhile2.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// A single type variable ties together the input element type, both predicate
			// arguments and the result element type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:takeWhile2";
		}
	}
}
