/*
 * Builds, for a type expression, a name and a location, an optional expression that turns that
 * name's value into a String. invoke decorates a node holding the three arguments and branches on
 * the production name of the type expression. A string type is wrapped in quote literals with
 * PfoldStringExprs, integer, float and boolean types go through toString, and any other type gives
 * nothing. Results are lazy: the Maybe wraps a thunk, so the expression is built only when
 * demanded. The Factory offers the function as (TypeExpr, String, Location) -> Maybe<Expr>.
 */
package silver.extension.testing;

/**
 * An expression giving the name n of type t as a String, when t is a type that can be shown.
 */
public final class PmkToStringExprCS extends common.FunctionNode {
	/**
	 * Child indexes, matching invoke's argument order and the Factory's children array.
	 */
	public static final int i_t = 0;
	public static final int i_n = 1;
	public static final int i_l = 2;

	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NTypeExpr.class, common.StringCatter.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_mkToStringExprCS;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the two node children get inherited-attribute tables; the name at i_n is a plain
		// string.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_t;
	/**
	 * Getters demand each child and store it back; getChildLazy returns the stored object
	 * unforced.
	 */
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	private Object child_n;
	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PmkToStringExprCS(final Object c_t, final Object c_n, final Object c_l) {
		super();
		this.child_t = c_t;
		this.child_n = c_n;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
		case i_n: return getChild_n();
		case i_l: return getChild_l();
		// Indexes outside 0..2 give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_t: return child_t;
		case i_n: return child_n;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		// Qualified name, shared with the Factory's toString and the TraceException message.
		return "silver:extension:testing:mkToStringExprCS";
	}

	public static core.NMaybe invoke(final common.OriginContext originCtx, final Object c_t, final Object c_n, final Object c_l) {
		try {
			final common.DecoratedNode context = new PmkToStringExprCS(c_t, c_n, c_l).decorate(originCtx);
			final common.Node t = (common.Node) context.childAsIs(i_t);
			final String tn = t.getName();
			// The string case is tested first and left out of the list below, so a String is
			// quoted rather than passed to toString.
			if (tn.equals("silver:definition:type:syntax:stringTypeExpr")) {
				// A String is shown between quotes: "\"" ++ n ++ "\"".
				return new core.Pjust(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
					// The list [quote, n, quote] folds to quote ++ (n ++ (quote ++ "")), so a
					// value abc renders as "abc" with its quotes included.
					return PfoldStringExprs.invoke(originCtx, core.Pcons.invoke(originCtx, PstrCnst.invoke(originCtx, new common.StringCatter("\"")),
						core.Pcons.invoke(originCtx, PmkNameExpr.invoke(originCtx, context.childAsIsLazy(i_n), context.childAsIsLazy(i_l)),
						core.Pcons.invoke(originCtx, PstrCnst.invoke(originCtx, new common.StringCatter("\"")), common.ConsCell.nil))));
				}}));
			}
			// Any other type-expression production, matched by exact name, gives nothing.
			if (!(tn.equals("silver:definition:type:syntax:integerTypeExpr") || tn.equals("silver:definition:type:syntax:floatTypeExpr")
					|| tn.equals("silver:definition:type:syntax:booleanTypeExpr"))) {
				return new core.Pnothing();
			}
			// toString(n)
			return new core.Pjust(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
				// The toString keyword and the parentheses get core.PbogusLoc, while the name and
				// the call itself use l.
				return new silver.definition.core.PtoStringFunction(
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return new silver.definition.core.TToString_kwd(new common.StringCatter("toString"), core.PbogusLoc.invoke(originCtx));
					}}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return new silver.definition.core.TLParen_t(new common.StringCatter("("), core.PbogusLoc.invoke(originCtx));
					}}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						// The same name n and location l feed both branches through PmkNameExpr.
						return PmkNameExpr.invoke(originCtx, context.childAsIsLazy(i_n), context.childAsIsLazy(i_l));
					}}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
						return new silver.definition.core.TRParen_t(new common.StringCatter(")"), core.PbogusLoc.invoke(originCtx));
					}}),
					context.childAsIsLazy(i_l));
			}}));
		} catch (Throwable t) {
			// Only failures during decoration and the branch choice are caught here; the thunks
			// run later, outside this try.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:mkToStringExprCS", t);
		}
	}

	public static final common.NodeFactory<core.NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NMaybe> {
		@Override
		public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0..2] are the type expression, the name and the location.
			return PmkToStringExprCS.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:mkToStringExprCS";
		}
	}
}
