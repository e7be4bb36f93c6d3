/*
 * Decides whether any string appears at least twice in a list. For each head it asks Pcontains
 * whether that head occurs in the tail, then recurses on the tail. Invoke decorates a single-child
 * node over the possibly unevaluated list. One Thunk for the tail feeds both the membership test
 * and the recursion. Factory adapts the function to an argument array.
 */
package silver.util;

/**
 * Whether some string occurs twice in l.
 */
public final class PcontainsDuplicates extends common.FunctionNode {

	public static final int i_l = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_util_containsDuplicates;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_l;

	public PcontainsDuplicates(final Object c_l) {
		super();
		this.child_l = c_l;
	}

	/**
	 * The demanded result overwrites the stored child, so later reads skip common.Util.demand.
	 */
	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		return "silver:util:containsDuplicates";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_l) {
		try {
			final common.DecoratedNode context = new PcontainsDuplicates(c_l).decorate(originCtx);
			// containsDuplicates(l) = !null(l) && (contains(head(l), tail(l)) || containsDuplicates(tail(l)))
			final common.Thunk rest = new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_l));
				}
			});
			// An empty list gives false. Otherwise the head is checked against the rest, and the
			// recursion runs only if no match is found. Example: ["a","b"]: "a" is not in ["b"],
			// then "b" is not in [], then [] gives false. A list of n distinct strings costs up to
			// n(n-1)/2 comparisons.
			return !core.Pnull.invoke(originCtx, context.childAsIsLazy(i_l)) && (Pcontains.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					return core.Phead.invoke(originCtx, context.childAsIsLazy(i_l));
				}
			}), rest) || PcontainsDuplicates.invoke(originCtx, rest));
		} catch (final Throwable t) {
			// Both the nested contains call and the recursive call throw inside this try, so
			// errors gather one wrapper per level.
			throw new common.exceptions.TraceException("Error while evaluating function silver:util:containsDuplicates", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() { super(); }

		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0], the list, is used.
			return PcontainsDuplicates.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:util:containsDuplicates";
		}
	}
}
