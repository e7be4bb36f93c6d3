/*
 * Builds a match-rule list with exactly one rule, which matches a pair of values against two
 * patterns and yields an equality-check expression. invoke decorates a PgenerateCheckEqMRuleList
 * node and reads five locals through their Init keys. Two of them, lpatt and rpatt, become the
 * pattern pair. The other three, children, lchildren and rchildren, go to PzipCheckEqCalls to form
 * the expression. Factory maps children in the order dcl, l, and errors are wrapped in a
 * TraceException.
 */
package silver.extension.treegen;

/**
 * The rule comparing two trees built by the production dcl: their children are compared pairwise.
 */
public final class PgenerateCheckEqMRuleList extends common.FunctionNode {
	public static final int i_dcl = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_generateCheckEqMRuleList;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Both children are nonterminals, so each gets an inherited-attribute array sized from its
		// own type.
		childInheritedAttributes[i_dcl] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_dcl;
	public final silver.definition.env.NDclInfo getChild_dcl() {
		// The demanded value is written back, so getChildLazy afterwards returns it instead of the
		// original argument.
		return (silver.definition.env.NDclInfo) (child_dcl = common.Util.demand(child_dcl));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PgenerateCheckEqMRuleList(final Object c_dcl, final Object c_l) {
		super();
		this.child_dcl = c_dcl;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_dcl: return getChild_dcl();
		case i_l: return getChild_l();
		// Indices other than 0 and 1 give null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_dcl: return child_dcl;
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
		return "silver:extension:treegen:generateCheckEqMRuleList";
	}

	public static silver.extension.patternmatching.NMRuleList invoke(final common.OriginContext originCtx, final Object c_dcl, final Object c_l) {
		try {
			final common.DecoratedNode context = new PgenerateCheckEqMRuleList(c_dcl, c_l).decorate(originCtx);
			// The location child is read undecorated and placed on the pattern lists, the rule and
			// the rule list.
			final core.NLocation l = (core.NLocation) context.childAsIs(i_l);
			// prod(l0, ...), prod(r0, ...) -> <l0 equals r0> && ...
			final Object pats = new silver.extension.patternmatching.PpatternList_more(context.localAsIs(Init.lpatt__ON__silver_extension_treegen_generateCheckEqMRuleList),
				new silver.definition.core.TComma_t(new common.StringCatter(","), core.PbogusLoc.invoke(originCtx)),
				new silver.extension.patternmatching.PpatternList_one(context.localAsIs(Init.rpatt__ON__silver_extension_treegen_generateCheckEqMRuleList), l), l);
			// The right-hand expression comes from PzipCheckEqCalls applied to the children,
			// lchildren and rchildren locals, all read from the same decorated context as the two
			// patterns.
			final Object e = PzipCheckEqCalls.invoke(originCtx, context.localAsIs(Init.children__ON__silver_extension_treegen_generateCheckEqMRuleList), context.localAsIs(Init.lchildren__ON__silver_extension_treegen_generateCheckEqMRuleList), context.localAsIs(Init.rchildren__ON__silver_extension_treegen_generateCheckEqMRuleList));
			// The single rule is wrapped as a one-rule list; the comma and arrow tokens carry a
			// bogus location while the other nodes carry l.
			return new silver.extension.patternmatching.PmRuleList_one(new silver.extension.patternmatching.PmatchRule_c(pats,
				new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), core.PbogusLoc.invoke(originCtx)), e, l), l);
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:generateCheckEqMRuleList", t);
		}
	}

	public static final common.NodeFactory<silver.extension.patternmatching.NMRuleList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.extension.patternmatching.NMRuleList> {
		@Override
		public final silver.extension.patternmatching.NMRuleList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgenerateCheckEqMRuleList.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes DclInfo and Location and returns MRuleList.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:generateCheckEqMRuleList";
		}
	}
}
