/*
 * Builds one Silver expression that concatenates a list of expressions with ++. invoke decorates a
 * node holding the list and copies the list's lazy heads into an array. It then wraps them, from
 * the last to the first, around a starting empty-string constant, so each element becomes the left
 * operand of one plus-plus node. The Factory exposes the same function to the runtime with the
 * type [Expr] -> Expr.
 */
package silver.extension.testing;

/**
 * Joins string expressions with ++ into one expression; the empty list gives "".
 */
public final class PfoldStringExprs extends common.FunctionNode {
	/**
	 * Index of the sole child, the list of expressions; getChild, getChildLazy and invoke all use
	 * it.
	 */
	public static final int i_es = 0;

	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_foldStringExprs;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * Holds the child as passed in, possibly unevaluated; the getter stores the demanded value
	 * back, so later calls reuse it.
	 */
	private Object child_es;
	public final common.ConsCell getChild_es() {
		return (common.ConsCell) (child_es = common.Util.demand(child_es));
	}

	public PfoldStringExprs(final Object c_es) {
		super();
		this.child_es = c_es;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_es: return getChild_es();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored object without demanding it, unlike getChild.
		case i_es: return child_es;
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
		return "silver:extension:testing:foldStringExprs";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_es) {
		try {
			final common.DecoratedNode context = new PfoldStringExprs(c_es).decorate(originCtx);
			common.ConsCell es = (common.ConsCell) context.childAsIs(i_es);
			// es1 ++ (es2 ++ (... ++ "")), so the strings keep their list order.
			final java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();
			// Heads are read with headLazy, so no element is demanded while folding; a nil list
			// leaves items empty.
			for (; !es.nil(); es = es.tail()) items.add(es.headLazy());
			// Seed of the right fold, and the whole result when the list is empty.
			Object acc = PstrCnst.invoke(originCtx, new common.StringCatter(""));
			// Walking from the end, for [a, b]: acc starts as "", becomes b ++ "" at i = 1, then a
			// ++ (b ++ "") at i = 0.
			for (int i = items.size() - 1; i >= 0; i--) {
				final Object left = items.get(i), right = acc;
				// Every generated ++ node and its token carry core.PbogusLoc rather than a source
				// location.
				acc = new silver.definition.core.PplusPlus(left,
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return new silver.definition.core.TPlusPlus_t(new common.StringCatter("++"), core.PbogusLoc.invoke(originCtx));
					}}),
					right, core.PbogusLoc.invoke(originCtx));
			}
			return (silver.definition.core.NExpr) acc;
		} catch (Throwable t) {
			// Any failure while decorating or folding is rethrown with the function's name
			// attached.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:foldStringExprs", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the list argument, passed on unevaluated.
			return PfoldStringExprs.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:foldStringExprs";
		}
	}
}
