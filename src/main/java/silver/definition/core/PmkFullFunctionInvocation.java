/*
 * Builds the syntax tree of a call e(args, name=value, ...) from a callee expression, a list of
 * positional expressions and a list of (name, expression) pairs. invoke folds the positional list
 * into an AppExprs chain, folds the pairs into an AnnoAppExprs chain, and wraps both in a
 * Papplication together with parenthesis and comma tokens. Every token and node it creates carries
 * the single location l. The instance members only describe the call's four children.
 */
package silver.definition.core;

// mkFullFunctionInvocation(l, e, args, namedArgs): the expression e(args, namedArgs)
public final class PmkFullFunctionInvocation extends common.FunctionNode {

	/**
	 * Positions of the four arguments; they must agree with childTypes and with Factory.invoke's
	 * children array.
	 */
	public static final int i_l = 0;
	public static final int i_e = 1;
	public static final int i_args = 2;
	public static final int i_namedArgs = 3;
	public static final Class<?>[] childTypes = {core.NLocation.class, NExpr.class, common.ConsCell.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_mkFullFunctionInvocation;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One row per child; none is allocated here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_l;
	private Object child_e;
	private Object child_args;
	private Object child_namedArgs;
	/**
	 * Stores the arguments unforced; invoke does not use an instance.
	 */
	public PmkFullFunctionInvocation(final Object c_l, final Object c_e, final Object c_args, final Object c_namedArgs) {
		this.child_l = c_l;
		this.child_e = c_e;
		this.child_args = c_args;
		this.child_namedArgs = c_namedArgs;
	}

	/**
	 * Each getter writes the demanded value back into its field so later reads reuse it.
	 */
	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = common.Util.demand(child_l)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = common.Util.demand(child_e)); }
	public final common.ConsCell getChild_args() { return (common.ConsCell) (child_args = common.Util.demand(child_args)); }
	public final common.ConsCell getChild_namedArgs() { return (common.ConsCell) (child_namedArgs = common.Util.demand(child_namedArgs)); }

	/**
	 * Indices 0 to 3 force the matching child; anything else gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_e: return getChild_e();
		case i_args: return getChild_args();
		case i_namedArgs: return getChild_namedArgs();
		default: return null;
		}
	}
	/**
	 * Returns the stored children as passed in, without forcing them.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_e: return child_e;
		case i_args: return child_args;
		case i_namedArgs: return child_namedArgs;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:mkFullFunctionInvocation"; }

	/**
	 * Builds the application node directly. Any Throwable thrown while building, including a wrong
	 * cast on an argument, is rethrown as a TraceException naming this function.
	 */
	public static NExpr invoke(final common.OriginContext originCtx, final Object c_l, final Object c_e, final Object c_args, final Object c_namedArgs) {
		try {
			// e(args..., name=value...) with every generated token at l.
			final core.NLocation l = (core.NLocation)common.Util.demand(c_l);
			// Begins from the empty list, so an empty args list leaves es as emptyAppExprs.
			NAppExprs es = new PemptyAppExprs(l);
			boolean first = true;
			for (final Object a : (common.ConsCell)common.Util.demand(c_args)) {
				final NAppExpr ae = new PpresentAppExpr(a, l);
				// The first argument starts a oneAppExprs; each later one is snoc'd after a comma
				// token. For args [x, y, z] this gives snoc(snoc(one(x), ",", y), ",", z), which
				// keeps the source order.
				es = first ? new PoneAppExprs(ae, l) : new PsnocAppExprs(es, new TComma_t(new common.StringCatter(","), l), ae, l);
				first = false;
			}
			// The named arguments are folded the same way, starting from an empty list; first is
			// reset because the positional loop cleared it.
			NAnnoAppExprs as = new PemptyAnnoAppExprs(l);
			first = true;
			for (final Object p : (common.ConsCell)common.Util.demand(c_namedArgs)) {
				// Each pair is decorated at the top node with no inherited attributes, only to
				// read its fst (the name) and snd (the value).
				final common.DecoratedNode dp = ((core.NPair)p).decorate(common.TopNode.singleton, (common.Lazy[])null);
				// The name becomes a qName at l, and the value is wrapped as a present argument
				// after an "=" token, so ("k", v) yields k=v.
				final NAnnoExpr ne = new PannoExpr(PqName.invoke(originCtx, l, dp.synthesized(core.Init.core_fst__ON__core_Pair)), new TEqual_t(new common.StringCatter("="), l), new PpresentAppExpr(dp.synthesized(core.Init.core_snd__ON__core_Pair), l), l);
				as = first ? new PoneAnnoAppExprs(ne, l) : new PsnocAnnoAppExprs(as, new TComma_t(new common.StringCatter(","), l), ne, l);
				first = false;
			}
			// The comma token between the positional and named lists is passed even when either
			// list is empty.
			return new Papplication(c_e, new TLParen_t(new common.StringCatter("("), l), es, new TComma_t(new common.StringCatter(","), l), as, new TRParen_t(new common.StringCatter(")"), l), l);
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:mkFullFunctionInvocation", t);
		}
	}

	public static final common.NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NExpr> {
		/**
		 * children[0..3] are l, e, args and namedArgs in that order; annotations are not
		 * applicable to a function.
		 */
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmkFullFunctionInvocation.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		public final common.FunctionTypeRep getType() {
			// Signature (Location, Expr, [Expr], [Pair<String, Expr>]) -> Expr, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:core:Expr")))}, new String[] {}, new common.TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:mkFullFunctionInvocation"; }
	}
}
