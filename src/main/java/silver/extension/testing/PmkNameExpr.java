/*
 * Turns a string and a location into an expression that refers to that name. invoke decorates a
 * node holding both, then returns a base expression whose qualified name is built lazily from
 * them. The Factory offers it with the type (String, Location) -> Expr.
 */
package silver.extension.testing;

/**
 * The expression naming n.
 */
public final class PmkNameExpr extends common.FunctionNode {
	/**
	 * Indexes of the name string and the location.
	 */
	public static final int i_n = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {common.StringCatter.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_mkNameExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the location child is a node with inherited attributes; the name is a plain string,
		// so its entry stays unset.
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_n;
	/**
	 * Getters demand the child and store it back; getChildLazy returns it unforced.
	 */
	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PmkNameExpr(final Object c_n, final Object c_l) {
		super();
		this.child_n = c_n;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_n: return getChild_n();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n: return child_n;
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
		return "silver:extension:testing:mkNameExpr";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_n, final Object c_l) {
		try {
			final common.DecoratedNode context = new PmkNameExpr(c_n, c_l).decorate(originCtx);
			// For n = "value" this yields the expression value, a base expression over the
			// qualified name value, located at l.
			return new silver.definition.core.PbaseExpr(
				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
					// PqName takes the location before the name, the reverse of this function's
					// argument order; both are passed without being forced.
					return silver.definition.core.PqName.invoke(originCtx, context.childAsIsLazy(i_l), context.childAsIsLazy(i_n));
				}}),
				context.childAsIsLazy(i_l));
		} catch (Throwable t) {
			// Errors raised when the thunk is later forced fall outside this try and are not
			// wrapped with this name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:mkNameExpr", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the name, children[1] the location.
			return PmkNameExpr.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:mkNameExpr";
		}
	}
}
