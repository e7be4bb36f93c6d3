/*
 * Produces, for a type expression and a location, an optional equality test between two names,
 * value and expected. invoke decorates a node holding both arguments and inspects which production
 * built the type expression. For unsupported types it returns nothing; otherwise it returns a just
 * wrapping a lazily built == expression. The Factory offers it with the type (TypeExpr, Location)
 * -> Maybe<Expr>.
 */
package silver.extension.testing;

/**
 * The comparison value == expected when the type t supports it, nothing otherwise.
 */
public final class PmkEqualityTestExprCS extends common.FunctionNode {
	/**
	 * Indexes of the type expression and location children.
	 */
	public static final int i_t = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NTypeExpr.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_mkEqualityTestExprCS;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Both children are nodes, so each gets a table sized for its nonterminal's inherited
		// attributes.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_t;
	/**
	 * The getter demands the child and stores it back; getChildLazy returns the stored object
	 * unforced.
	 */
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PmkEqualityTestExprCS(final Object c_t, final Object c_l) {
		super();
		this.child_t = c_t;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
		case i_l: return getChild_l();
		// Indexes other than 0 and 1 give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_t: return child_t;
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
		// The qualified name, also returned by the Factory's toString and quoted in the
		// TraceException.
		return "silver:extension:testing:mkEqualityTestExprCS";
	}

	public static core.NMaybe invoke(final common.OriginContext originCtx, final Object c_t, final Object c_l) {
		try {
			final common.DecoratedNode context = new PmkEqualityTestExprCS(c_t, c_l).decorate(originCtx);
			final common.Node t = (common.Node) context.childAsIs(i_t);
			// The choice depends only on the exact production name of the type expression node;
			// any production not listed gives nothing.
			final String tn = t.getName();
			// Only the primitive types have ==, so only they can be tested.
			if (!(tn.equals("silver:definition:type:syntax:integerTypeExpr") || tn.equals("silver:definition:type:syntax:floatTypeExpr")
					|| tn.equals("silver:definition:type:syntax:stringTypeExpr") || tn.equals("silver:definition:type:syntax:booleanTypeExpr"))) {
				return new core.Pnothing();
			}
			// value == expected
			return new core.Pjust(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
				return new silver.definition.core.Peqeq(
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						// Both names are placed at location l, as is the == expression itself;
						// only the == token gets core.PbogusLoc.
						return PmkNameExpr.invoke(originCtx, new common.StringCatter("value"), context.childAsIsLazy(i_l));
					}}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return new silver.definition.core.TEQEQ_t(new common.StringCatter("=="), core.PbogusLoc.invoke(originCtx));
					}}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return PmkNameExpr.invoke(originCtx, new common.StringCatter("expected"), context.childAsIsLazy(i_l));
					}}),
					context.childAsIsLazy(i_l));
			}}));
		} catch (Throwable t) {
			// Failures are rethrown with this function's name; errors inside the thunks surface
			// later, when those thunks are forced outside this try.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:mkEqualityTestExprCS", t);
		}
	}

	public static final common.NodeFactory<core.NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NMaybe> {
		@Override
		public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the type expression, children[1] the location.
			return PmkEqualityTestExprCS.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:mkEqualityTestExprCS";
		}
	}
}
