/*
 * Builds a chain of if-then-else expressions that picks one production's generation call by
 * comparing a value pval with evenly spaced thresholds. invoke handles one production at a time,
 * building the head's call with PderiveGenerateOn. Unless the head is the last production, it
 * wraps that call in if pval < (i+1)/n then ... else .... The else branch is the recursive result
 * for the tail with i + 1. An empty list produces a call to core:error instead, and Factory maps
 * children in the order i, prods, n, l.
 */
package silver.extension.treegen;

/**
 * Chooses among prods by the random value pval: the i-th of n is taken while pval is below (i+1)/n.
 */
public final class PgenerateExprChain extends common.FunctionNode {
	/**
	 * i is the position of the head of prods within the whole list and n is the total count; the
	 * thresholds end at 1 only when i starts at 0 and n equals the list's length.
	 */
	public static final int i_i = 0;
	public static final int i_prods = 1;
	public static final int i_n = 2;
	public static final int i_l = 3;

	public static final Class<?>[] childTypes = {Integer.class, common.ConsCell.class, Integer.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_generateExprChain;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the location child gets an inherited-attribute array; the Integer and list children
		// leave their slots null.
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_i;
	public final Integer getChild_i() {
		return (Integer) (child_i = common.Util.demand(child_i));
	}
	private Object child_prods;
	public final common.ConsCell getChild_prods() {
		return (common.ConsCell) (child_prods = common.Util.demand(child_prods));
	}
	private Object child_n;
	public final Integer getChild_n() {
		return (Integer) (child_n = common.Util.demand(child_n));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PgenerateExprChain(final Object c_i, final Object c_prods, final Object c_n, final Object c_l) {
		super();
		this.child_i = c_i;
		this.child_prods = c_prods;
		this.child_n = c_n;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_i: return getChild_i();
		case i_prods: return getChild_prods();
		case i_n: return getChild_n();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_i: return child_i;
		case i_prods: return child_prods;
		case i_n: return child_n;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return "silver:extension:treegen:generateExprChain";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_i, final Object c_prods, final Object c_n, final Object c_l) {
		try {
			final common.DecoratedNode context = new PgenerateExprChain(c_i, c_prods, c_n, c_l).decorate(originCtx);
			// i and n are unboxed once and reused for the threshold and for the recursive call,
			// which passes n unchanged.
			final int i = ((Integer) context.childAsIs(i_i)).intValue();
			final int n = ((Integer) context.childAsIs(i_n)).intValue();
			final common.ConsCell prods = (common.ConsCell) context.childAsIs(i_prods);
			final core.NLocation l = (core.NLocation) context.childAsIs(i_l);
			// An empty list is only reached when the first call gets one, because a one-element
			// list returns before recursing; the result is then a core:error call with a fixed
			// message.
			if (prods.nil()) {
				return silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter("core:error"),
					new common.ConsCell(silver.extension.testing.PstrCnst.invoke(originCtx, new common.StringCatter("No productions to generate")), common.ConsCell.nil));
			}
			// The head's call is built before the tail test because both the last-production
			// return and the then branch use it.
			final Object gen = PderiveGenerateOn.invoke(originCtx, prods.headLazy(), l);
			// The last production needs no test, since it takes every pval that is not below an
			// earlier threshold.
			if (prods.tail().nil()) return (silver.definition.core.NExpr) gen;
			// if pval < (i+1)/n then <this production> else <the rest>
			final Object cond = new silver.definition.core.Plt(
				new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("pval")), l),
				new silver.definition.core.TLT_t(new common.StringCatter("<"), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.core.PfloatConst(new silver.definition.core.TFloat_t(new common.StringCatter(String.valueOf((float) (i + 1) / (float) n)), l), l), l);
			// With three productions the thresholds are 0.33333334 and 0.6666667 from float
			// division, written out with String.valueOf; pval below the first picks the first
			// production, below the second picks the second, and anything else picks the third.
			return new silver.definition.core.PifThenElse(new silver.definition.core.TIf_kwd(new common.StringCatter("if"), core.PbogusLoc.invoke(originCtx)), cond,
				new silver.definition.core.TThen_kwd(new common.StringCatter("then"), core.PbogusLoc.invoke(originCtx)), gen,
				new silver.definition.core.TElse_kwd(new common.StringCatter("else"), core.PbogusLoc.invoke(originCtx)), PgenerateExprChain.invoke(originCtx, i + 1, prods.tail(), n, l), l);
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:generateExprChain", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgenerateExprChain.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes Integer, a list of DclInfo, Integer and Location and returns Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo")), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:generateExprChain";
		}
	}
}
