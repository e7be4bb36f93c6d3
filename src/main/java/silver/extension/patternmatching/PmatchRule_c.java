/*
 * Represents a case rule written as `patterns -> e` and translates it into the `PmatchRule` form.
 * `unparse` joins the pattern list's unparse, `" -> "` and the expression's unparse. `errors`
 * gathers the pattern list's errors plus a check of the pattern count against the inherited
 * `matchRulePatternSize`. `matchRuleList` yields a one-element list holding a `PmatchRule` built
 * from the pattern list's `patternList`, no condition, the undecorated body and this rule's
 * location. The pattern list is decorated with an empty `patternVarEnv`.
 * `initProductionAttributeDefinitions` must fill these table slots before any rule is evaluated.
 */
package silver.extension.patternmatching;

/**
 * A rule "patterns -> e" of a case expression.
 */
public final class PmatchRule_c extends NMatchRule {
	/**
	 * Child order: pattern list, arrow token, result expression.
	 */
	public static final int i_pt = 0;
	public static final int i_arrow = 1;
	public static final int i_e = 2;

	public static final Class<?>[] childTypes = {NPatternList.class, TArrow_kwd.class, silver.definition.core.NExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_matchRule_c;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NMatchRule.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NMatchRule.num_syn_attrs];
	/**
	 * The static block allocates rows only for `pt` and `e`. The arrow token's row `i_arrow` stays
	 * null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_pt] = new common.Lazy[NPatternList.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each child field keeps its argument as passed in until the getter demands it and caches the
	 * result back into the field.
	 */
	private Object child_pt;
	public final NPatternList getChild_pt() {
		return (NPatternList) (child_pt = common.Util.demand(child_pt));
	}
	private Object child_arrow;
	public final TArrow_kwd getChild_arrow() {
		return (TArrow_kwd) (child_arrow = common.Util.demand(child_arrow));
	}
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * The location goes to `NMatchRule`. All three children, the token included, are stored
	 * undemanded.
	 */
	public PmatchRule_c(final Object c_pt, final Object c_arrow, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_pt = c_pt;
		this.child_arrow = c_arrow;
		this.child_e = c_e;
	}

	/**
	 * The `origin` argument is not used; this builds the same node as the constructor.
	 */
	public static PmatchRule_c rtConstruct(final core.NOriginInfo origin, final Object c_pt, final Object c_arrow, final Object c_e, final Object a_core_location) {
		return new PmatchRule_c(c_pt, c_arrow, c_e, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		// Indexes outside 0..2 yield null.
		switch (index) {
		case i_pt: return getChild_pt();
		case i_arrow: return getChild_arrow();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_pt: return child_pt;
		case i_arrow: return child_arrow;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public boolean hasForward() {
		// There is no forward, so `evalForward` only throws.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:matchRule_c erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:extension:patternmatching:matchRule_c";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(getChild_pt())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pt' of production 'silver:extension:patternmatching:matchRule_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), common.Reflection.getType(getChild_arrow())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'arrow' of production 'silver:extension:patternmatching:matchRule_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:patternmatching:matchRule_c'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:MatchRule");
	}

	/**
	 * Fills the shared static tables. The `errors` slot may already hold a `CAerrors` object,
	 * which is kept and extended.
	 */
	static void initProductionAttributeDefinitions() {
		// If the pattern list unparses as P and the expression as E, the rule unparses as P
		// followed by `" -> "` and then E.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MatchRule] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_pt).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList)), new common.StringCatter(new common.StringCatter(" -> "), ((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))));
		}};
		// Both `errors` blocks repeat the null check, so each one works even if it is the first to
		// touch the slot. The base is the pattern list's errors, and the piece added below appends
		// the count check.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.childDecorated(i_pt).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList);
		}});
		// This repeated check means the `addPiece` below does not depend on the earlier block
		// having created the `CAerrors` object.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// `have` counts the entries in the pattern list's `patternList`, and `want` is the
			// number of values the case expression scrutinizes. For example, `want` 2 and `have` 3
			// gives the error "case expression matching against 2 values, but this rule has 3
			// patterns".
			final int have = core.PlistLength.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_pt, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList));
			final int want = ((Integer) context.inherited(Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MatchRule)).intValue();
			// When the counts agree, this piece contributes an empty list, so only the pattern
			// list's own errors remain.
			if (have == want) return common.ConsCell.nil;
			// The error's location is read lazily from the pattern list's `core:location`
			// annotation, not from the whole rule.
			return new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((NPatternList) context.childDecorated(i_pt).undecorate()).getAnno_core_location(); } }),
				new common.StringCatter("case expression matching against " + want + " values, but this rule has " + have + " patterns")), common.ConsCell.nil);
		}});
		// The pattern list starts with an empty `patternVarEnv`, since no pattern variables are
		// bound before its first pattern.
		childInheritedAttributes[i_pt][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}};
		// The result is always a one-element list.
		synthesizedAttributes[Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MatchRule] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The `PmatchRule` gets the pattern list's `patternList` lazily, `Pnothing` for no
			// guard, the result expression undecorated again through `transformUndecorate`, and
			// this rule's location read lazily through a `core.Alocation` cast.
			return new common.ConsCell(new PmatchRule(context.childDecoratedSynthesizedLazy(i_pt, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList), new core.Pnothing(), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((core.Alocation) context.undecorate()).getAnno_core_location(); } })), common.ConsCell.nil);
		}};

	}

	/**
	 * Checks the result type, exactly three child ASTs and the single annotation `core:location`,
	 * in that order. It then reifies `pt`, `arrow`, `e` and the location, wrapping any failure
	 * with the production name and the failing child or annotation.
	 */
	public static PmatchRule_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:MatchRule");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:matchRule_c AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRule_c expected 3 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` requires exactly one name, `core:location`.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRule_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_pt = null;
		try {
			c_pt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule_c", "pt", 3, 0, e);
		}
		Object c_arrow = null;
		try {
			// The arrow token is reified like the other children, so a reflected AST must supply
			// it as child 1.
			c_arrow = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule_c", "arrow", 3, 1, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule_c", "e", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:matchRule_c", "core:location", e);
		}
		return new PmatchRule_c(c_pt, c_arrow, c_e, a_core_location);
	}

	/**
	 * A single shared factory instance, used to build this production generically from arrays.
	 */
	public static final common.NodeFactory<NMatchRule> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMatchRule> {
		@Override
		public final NMatchRule invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children` must be ordered `pt`, `arrow`, `e`, and `annotations[0]` is the location.
			// `originCtx` is not used.
			return new PmatchRule_c(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The signature is `(PatternList, Arrow_kwd, Expr) -> MatchRule`, with one
			// `core:location` annotation, matching the checks in `getType`.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:MatchRule"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:matchRule_c";
		}
	}
}
