/*
 * Joins a list of match-rule lists into one rule list and appends a final rule "_, _ -> false".
 * invoke decorates a Pfoldmrl node over the list and flattens each MRuleList by walking its cons
 * nodes. It then rebuilds a single list from the last rule back to the catch-all. Factory passes
 * the list as the only child, and errors are wrapped in a TraceException.
 */
package silver.extension.treegen;

/**
 * The rule lists joined into one, ending in a rule that gives false.
 */
public final class Pfoldmrl extends common.FunctionNode {
	public static final int i_ms = 0;

	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_foldmrl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The single child is a plain list, so the empty static block leaves its inherited-attribute
	 * slot null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_ms;
	public final common.ConsCell getChild_ms() {
		return (common.ConsCell) (child_ms = common.Util.demand(child_ms));
	}

	public Pfoldmrl(final Object c_ms) {
		super();
		this.child_ms = c_ms;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_ms: return getChild_ms();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_ms: return child_ms;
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
		return "silver:extension:treegen:foldmrl";
	}

	public static silver.extension.patternmatching.NMRuleList invoke(final common.OriginContext originCtx, final Object c_ms) {
		try {
			final common.DecoratedNode context = new Pfoldmrl(c_ms).decorate(originCtx);
			// The rules of every list in order, then "_, _ -> false" for trees built differently.
			final core.NLocation b = core.PbogusLoc.invoke(originCtx);
			final java.util.ArrayList<Object> rules = new java.util.ArrayList<Object>();
			// Lists are taken in order, and each is flattened fully before the next, so [a | b, c]
			// yields rules a, b, c.
			for (common.ConsCell c = (common.ConsCell) context.childAsIs(i_ms); !c.nil(); c = c.tail()) {
				common.Node m = (common.Node) c.head();
				// A cons node holds its rule at child 0 and the rest at child 2, with child 1
				// being the bar, as in the constructor call below; the first non-cons node ends
				// the walk as a one-rule list.
				while (m instanceof silver.extension.patternmatching.PmRuleList_cons) {
					rules.add(m.getChild(0));
					m = (common.Node) m.getChild(2);
				}
				// This adds the last rule of each inner list; if the outer list is empty, nothing
				// is added and the result is the false rule alone.
				rules.add(m.getChild(0));
			}
			// Two wildcards match any pair of values, so any pair that no earlier rule matches
			// yields false.
			Object r = new silver.extension.patternmatching.PmRuleList_one(new silver.extension.patternmatching.PmatchRule_c(
				new silver.extension.patternmatching.PpatternList_more(new silver.extension.patternmatching.PwildcPattern(new silver.definition.core.TUnderScore_t(new common.StringCatter("_"), b), b),
					new silver.definition.core.TComma_t(new common.StringCatter(","), b),
					new silver.extension.patternmatching.PpatternList_one(new silver.extension.patternmatching.PwildcPattern(new silver.definition.core.TUnderScore_t(new common.StringCatter("_"), b), b), b), b),
				new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), b),
				new silver.definition.core.PfalseConst(new silver.definition.core.TFalse_kwd(new common.StringCatter("false"), b), b), b), b);
			// Building backward from the catch-all puts rules.get(0) at the head; rules a, b give
			// a | b | _, _ -> false.
			for (int i = rules.size() - 1; i >= 0; i--) {
				r = new silver.extension.patternmatching.PmRuleList_cons(rules.get(i), new silver.extension.patternmatching.TVbar_kwd(new common.StringCatter("|"), b), r, b);
			}
			return (silver.extension.patternmatching.NMRuleList) r;
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:foldmrl", t);
		}
	}

	public static final common.NodeFactory<silver.extension.patternmatching.NMRuleList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.extension.patternmatching.NMRuleList> {
		@Override
		public final silver.extension.patternmatching.NMRuleList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pfoldmrl.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes a list of MRuleList and returns one MRuleList.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:foldmrl";
		}
	}
}
