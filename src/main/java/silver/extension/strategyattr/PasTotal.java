/*
 * Function that turns an expression e into a call fromMaybe(error(msg), e), with the type t used
 * only to word the failure message. invoke decorates a PasTotal over t and e only to read the
 * children back as-is. It then builds the message from t's pretty-printed type and places every
 * generated piece at e's location. Factory forwards positional children to invoke.
 */
package silver.extension.strategyattr;

/**
 * The partial translation e, of type Maybe<t>, as a total expression of type t.
 */
public final class PasTotal extends common.FunctionNode {
	/**
	 * Child positions t and e; invoke reads them through these indexes.
	 */
	public static final int i_t = 0;
	public static final int i_e = 1;

	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.core.NExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_asTotal;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Both children get an inherited-attribute row sized by their own nonterminal.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	private Object child_t;
	public final silver.definition.type.NType getChild_t() {
		return (silver.definition.type.NType) (child_t = common.Util.demand(child_t));
	}
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	public PasTotal(final Object c_t, final Object c_e) {
		super();
		this.child_t = c_t;
		this.child_e = c_e;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_t: return child_t;
		case i_e: return child_e;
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
		return "silver:extension:strategyattr:asTotal";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_t, final Object c_e) {
		try {
			// The decorated node is used only as a handle to read both children back as-is.
			final common.DecoratedNode context = new PasTotal(c_t, c_e).decorate(originCtx);
			// fromMaybe(error(...), e): a total strategy that fails is an internal error at run time.
			final core.NLocation l = ((silver.definition.core.NExpr) context.childAsIs(i_e)).getAnno_core_location();
			// tn is t printed with prettyType; e.g. a type printed as Expr gives the text Total
			// strategy on Expr failed, escaped and then quoted to form the string literal token.
			final String tn = ((common.StringCatter) silver.definition.type.PprettyType.invoke(originCtx, context.childAsIsLazy(i_t))).toString();
			// Escaping happens before the surrounding quotes are added, so quotes inside tn cannot
			// end the literal early; the token and the constant share location l.
			final Object msg = new silver.definition.core.PstringConst(new silver.definition.core.TString_t(
				new common.StringCatter("\"" + core.PescapeString.invoke(originCtx, new common.StringCatter("Total strategy on " + tn + " failed")).toString() + "\""), l), l);
			// Argument order is default first, then e, so e's value is used whenever present and
			// the error call only as the fallback.
			return Psequence.call(originCtx, "core:fromMaybe", l, Psequence.call(originCtx, "core:error", l, msg), context.childAsIs(i_e));
		} catch (Throwable t) {
			// Any failure, including from prettyType or the call builders, is wrapped with this
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:strategyattr:asTotal", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is t and children[1] is e; the named-argument array is ignored.
			return PasTotal.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: Type and Expr in, Expr out, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:asTotal";
		}
	}
}
