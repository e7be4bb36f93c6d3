/*
 * A case expression whose meaning comes entirely from forwarding. evalForward calls compile, which
 * turns the scrutinee list and rule list into lets, if-then-else and primitive matches. Whatever
 * is left unmatched is wrapped again as new PcaseExpr nodes, and each of those is compiled in turn
 * when it forwards. The only attribute set directly is unparse. getType and reify check the four
 * children against a list of Expr, a list of AbstractMatchRule, an Expr and a Type. The bogus,
 * list and items helpers make placeholder tokens and convert between cons lists and Java lists.
 */
package silver.extension.patternmatching;

import silver.definition.core.NExpr;

/**
 * The case expression after parsing: the scrutinees, the match rules, what to give when no rule matches, and the result type. It forwards to primitive matches.
 */
public final class PcaseExpr extends silver.definition.core.NExpr {
	public static final int i_es = 0;
	public static final int i_ml = 1;
	public static final int i_failExpr = 2;
	public static final int i_retType = 3;

	/**
	 * es and ml are raw cons lists, failExpr is an Expr and retType is a Type, in the index order
	 * above.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class, silver.definition.core.NExpr.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_caseExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Slots are indexed by attribute number. Of the synthesized slots, only the unparse one is
	 * filled, in initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * Each child is stored unforced. Its getter demands the value and writes it back, so it is
	 * evaluated at most once.
	 */
	private Object child_es;
	public final common.ConsCell getChild_es() {
		return (common.ConsCell) (child_es = common.Util.demand(child_es));
	}
	private Object child_ml;
	public final common.ConsCell getChild_ml() {
		return (common.ConsCell) (child_ml = common.Util.demand(child_ml));
	}
	private Object child_failExpr;
	public final silver.definition.core.NExpr getChild_failExpr() {
		return (silver.definition.core.NExpr) (child_failExpr = common.Util.demand(child_failExpr));
	}
	private Object child_retType;
	public final silver.definition.type.NType getChild_retType() {
		return (silver.definition.type.NType) (child_retType = common.Util.demand(child_retType));
	}

	/**
	 * The location annotation goes to the NExpr superclass, which provides getAnno_core_location
	 * for compile.
	 */
	public PcaseExpr(final Object c_es, final Object c_ml, final Object c_failExpr, final Object c_retType, final Object a_core_location) {
		super(a_core_location);
		this.child_es = c_es;
		this.child_ml = c_ml;
		this.child_failExpr = c_failExpr;
		this.child_retType = c_retType;
	}

	public static PcaseExpr rtConstruct(final core.NOriginInfo origin, final Object c_es, final Object c_ml, final Object c_failExpr, final Object c_retType, final Object a_core_location) {
		return new PcaseExpr(c_es, c_ml, c_failExpr, c_retType, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_es: return getChild_es();
		case i_ml: return getChild_ml();
		case i_failExpr: return getChild_failExpr();
		case i_retType: return getChild_retType();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_es: return child_es;
		case i_ml: return child_ml;
		case i_failExpr: return child_failExpr;
		case i_retType: return child_retType;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// The origin context wraps this node, undecorated, and compile hands it to every helper
		// that makes new nodes.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		return compile(context, originCtx);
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
		return "silver:extension:patternmatching:caseExpr";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type is unified with its declared type, and a failure is
			// rethrown naming that child. The result is always Expr.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_es())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'es' of production 'silver:extension:patternmatching:caseExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule")), common.Reflection.getType(getChild_ml())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ml' of production 'silver:extension:patternmatching:caseExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_failExpr())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'failExpr' of production 'silver:extension:patternmatching:caseExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_retType())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'retType' of production 'silver:extension:patternmatching:caseExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Only the scrutinees are printed, separated by commas, each decorated in this context and
		// unparsed. Scrutinees x and y give "case x, y of ... end", and no scrutinees give "case
		// of ... end" with two spaces.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Shown as the match it stands for; the rules are already taken apart.
			final StringBuilder sb = new StringBuilder("case ");
			boolean firstE = true;
			for (common.ConsCell c = (common.ConsCell) context.childAsIs(i_es); !c.nil(); c = c.tail()) {
				if (!firstE) sb.append(", ");
				firstE = false;
				sb.append(((common.Node) c.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr).toString());
			}
			sb.append(" of ... end");
			return new common.StringCatter(sb.toString());
		}};

	}

	/**
	 * Makes the placeholder token a generated production needs, using the kind string as its
	 * lexeme and a bogus location. Any string not listed gives an underscore token with that
	 * string as its lexeme.
	 */
	private static common.Node bogus(final common.OriginContext originCtx, final String kind) {
		final core.NLocation l = core.PbogusLoc.invoke(originCtx);
		final common.StringCatter s = new common.StringCatter(kind);
		switch (kind) {
		case "if": return new silver.definition.core.TIf_kwd(s, l);
		case "then": return new silver.definition.core.TThen_kwd(s, l);
		case "else": return new silver.definition.core.TElse_kwd(s, l);
		case "->": return new TArrow_kwd(s, l);
		case "|": return new TVbar_kwd(s, l);
		case ",": return new silver.definition.core.TComma_t(s, l);
		case "(": return new silver.definition.core.TLParen_t(s, l);
		case ")": return new silver.definition.core.TRParen_t(s, l);
		default: return new silver.definition.core.TUnderScore_t(s, l);
		}
	}

	/**
	 * Keeps the order by consing from the end: [a, b] becomes cons(a, cons(b, nil)), and an empty
	 * list becomes nil.
	 */
	private static common.ConsCell list(final java.util.List<?> xs) {
		common.ConsCell r = common.ConsCell.nil;
		for (int i = xs.size() - 1; i >= 0; i--) r = new common.ConsCell(xs.get(i), r);
		return r;
	}

	/**
	 * The inverse of list: it copies the heads in order into a new ArrayList, and nil gives an
	 * empty one.
	 */
	private static java.util.ArrayList<Object> items(common.ConsCell c) {
		final java.util.ArrayList<Object> r = new java.util.ArrayList<Object>();
		for (; !c.nil(); c = c.tail()) r.add(c.head());
		return r;
	}

	/**
	 * Compiles the match: the rules are tried in order, the first column of patterns is matched
	 * against the first scrutinee, and runs of variable rules and of constructor rules are
	 * handled in turn.
	 */
	static common.Node compile(final common.DecoratedNode context, final common.OriginContext originCtx) {
		// The scrutinees and rules are read as given. failExpr and retType are taken lazily and
		// passed unforced into the nodes built below. failExpr is demanded only where it becomes
		// the result itself.
		final common.ConsCell es = (common.ConsCell) context.childAsIs(i_es);
		final common.ConsCell ml = (common.ConsCell) context.childAsIs(i_ml);
		final Object failExpr = context.childAsIsLazy(i_failExpr);
		final Object retType = context.childAsIsLazy(i_retType);
		final core.NLocation loc = ((NExpr) context.undecorate()).getAnno_core_location();
		// With no rules left, nothing can match, so the failure expression is the result even if
		// scrutinees remain.
		if (ml.nil()) return (common.Node) common.Util.demand(failExpr);
		if (es.nil()) {
			// No more scrutinees: the first rule matches if its guard holds.
			final PmatchRule mr = (PmatchRule) ml.head();
			final NExpr e = mr.getChild_e();
			final core.NMaybe cond = mr.getChild_cond();
			// A rule without a guard always matches here, so its body is the result and later
			// rules are dropped.
			if (cond instanceof core.Pnothing) return e;
			// The guard is a pair: its first child is the condition expression and its second is
			// an optional pattern.
			final common.Node pair = (common.Node) common.Util.demand(cond.getChild(0));
			final Object c = pair.getChild(0);
			// The rules after this one, still with no scrutinees, become what runs when the guard
			// fails.
			final NExpr rest = new PcaseExpr(common.ConsCell.nil, ml.tail(), failExpr, retType, loc);
			final common.Node mp = (common.Node) common.Util.demand(pair.getChild(1));
			if (mp instanceof core.Pnothing) {
				// A plain boolean guard becomes: if c then e else rest.
				return new silver.definition.core.PifThenElse(bogus(originCtx, "if"), c, bogus(originCtx, "then"), e, bogus(originCtx, "else"), rest, loc);
			}
			// when c matches p: match the guard's value against p, falling back to the remaining rules
			final NPattern p = (NPattern) common.Util.demand(mp.getChild(0));
			// The single pattern is wrapped as a list and decorated to get its patternList. The
			// new case has c as its only scrutinee, one unguarded rule whose body is e, and rest
			// as its failure.
			final common.Node pl = new PpatternList_one(p, p.getAnno_core_location());
			final common.DecoratedNode dpl = pl.decorate(context, (common.Lazy[]) null);
			return new PcaseExpr(new common.ConsCell(c, common.ConsCell.nil),
				new common.ConsCell(new PmatchRule(dpl.synthesized(Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList), new core.Pnothing(), e, loc), common.ConsCell.nil),
				rest, retType, loc);
		}
		// first is matched against the first pattern column, and restEs against the columns after
		// it.
		final Object first = es.head();
		final common.ConsCell restEs = es.tail();
		// The split gives the leading segment of rules handled now and the rules after it. The
		// whole segment is classified by its first rule, so it must hold only variable rules or
		// only constructor rules.
		final common.Node split = (common.Node) PinitialSegmentPatternType.invoke(originCtx, ml);
		final common.ConsCell segment = (common.ConsCell) common.Util.demand(split.getChild(0));
		final common.ConsCell others = (common.ConsCell) common.Util.demand(split.getChild(1));
		// Rules left after the segment get their own case over the same scrutinees, ending in the
		// original failExpr. For rules [x, y, K(z)] with x and y variables, the segment is [x, y]
		// and the failure is a case over [K(z)].
		final NExpr failure = others.nil() ? (NExpr) common.Util.demand(failExpr) : new PcaseExpr(es, others, failExpr, retType, loc);
		final PmatchRule head = (PmatchRule) segment.head();
		// A rule's patterns are already decorated, and the head is the pattern for the current
		// column.
		final common.DecoratedNode headPattern = (common.DecoratedNode) head.getChild_pl().head();
		if (((Boolean) headPattern.synthesized(Init.silver_extension_patternmatching_patternIsVariable__ON__silver_extension_patternmatching_Pattern)).booleanValue()) {
			// Variable rules: bind the variable to the scrutinee and go on with the other columns.
			final java.util.ArrayList<Object> rules = new java.util.ArrayList<Object>();
			for (final Object o : items(segment)) {
				final PmatchRule r = (PmatchRule) o;
				final common.DecoratedNode p = (common.DecoratedNode) r.getChild_pl().head();
				// A Pjust value holds the variable's name. A Pnothing value leaves the body and
				// guard unchanged, and the rule only drops its first pattern.
				final core.NMaybe vn = (core.NMaybe) p.synthesized(Init.silver_extension_patternmatching_patternVariableName__ON__silver_extension_patternmatching_Pattern);
				Object e = r.getChild_e();
				core.NMaybe cond = r.getChild_cond();
				if (vn instanceof core.Pjust) {
					// The body becomes let name = first in body, with a fresh type for the
					// binding.
					e = PmakeLet.invoke(originCtx, r.getAnno_core_location(), vn.getChild(0), silver.definition.type.PfreshType.invoke(originCtx), first, e);
					// the guard sees the variable too
					if (cond instanceof core.Pjust) {
						final common.Node pair = (common.Node) common.Util.demand(cond.getChild(0));
						// Only the guard's condition is wrapped in the let. Its optional pattern
						// is kept as it is.
						cond = new core.Pjust(new core.Ppair(PmakeLet.invoke(originCtx, r.getAnno_core_location(), vn.getChild(0), silver.definition.type.PfreshType.invoke(originCtx), first, pair.getChild(0)), pair.getChild(1)));
					}
				}
				// Every rule drops exactly one pattern, so the rule columns stay aligned with
				// restEs.
				rules.add(new PmatchRule(r.getChild_pl().tail(), cond, e, r.getAnno_core_location()));
			}
			return new PcaseExpr(restEs, list(rules), failure, retType, loc);
		}
		// Constructor rules: the failure and the scrutinee are bound once, "let __fail_<n> = ... in let __curr_match_<n> = ... in",
		// and the match and its rules refer to them.
		final Object failName = new common.StringCatter("__fail_" + core.PgenInt.invoke(originCtx));
		// Each group's sub-case and the primitive match fall back to this name, so failure appears
		// only once in the output, however many groups there are.
		final NExpr fallback = new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, loc, failName), loc);
		final Object currName = new common.StringCatter("__curr_match_" + core.PgenInt.invoke(originCtx));
		// Constructor rules: group them by constructor, keeping the order of first appearance.
		final java.util.LinkedHashMap<String, java.util.ArrayList<PmatchRule>> groups = new java.util.LinkedHashMap<String, java.util.ArrayList<PmatchRule>>();
		final java.util.HashMap<String, common.DecoratedNode> repr = new java.util.HashMap<String, common.DecoratedNode>();
		for (final Object o : items(segment)) {
			final PmatchRule r = (PmatchRule) o;
			final common.DecoratedNode p = (common.DecoratedNode) r.getChild_pl().head();
			// The sort key decides grouping. Rules whose keys are A, B, A give the groups A: [1st,
			// 3rd] and B: [2nd], in that order.
			final String key = p.synthesized(Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern).toString();
			// repr keeps the first pattern seen for each key. It supplies the group's arity, its
			// kind, and the pattern that primitivePattern turns into the match.
			if (!groups.containsKey(key)) { groups.put(key, new java.util.ArrayList<PmatchRule>()); repr.put(key, p); }
			groups.get(key).add(r);
		}
		// One representative taken from repr decides whether the whole segment is boolean.
		if (repr.values().iterator().next().undecorate() instanceof PtruePattern || repr.values().iterator().next().undecorate() instanceof PfalsePattern) {
			// Booleans have no constructors to bind: if first then <true rules> else <false rules>.
			NExpr onTrue = failure, onFalse = failure;
			for (final java.util.Map.Entry<String, java.util.ArrayList<PmatchRule>> g : groups.entrySet()) {
				final java.util.ArrayList<Object> rules = new java.util.ArrayList<Object>();
				for (final PmatchRule r : g.getValue()) rules.add(new PmatchRule(r.getChild_pl().tail(), r.getChild_cond(), r.getChild_e(), r.getAnno_core_location()));
				final NExpr body = new PcaseExpr(restEs, list(rules), failure, retType, loc);
				if (repr.get(g.getKey()).undecorate() instanceof PtruePattern) onTrue = body; else onFalse = body;
			}
			return new silver.definition.core.PifThenElse(bogus(originCtx, "if"), first, bogus(originCtx, "then"), onTrue, bogus(originCtx, "else"), onFalse, loc);
		}
		final java.util.ArrayList<common.Node> prims = new java.util.ArrayList<common.Node>();
		// The counter runs across all groups, so groups of arity 2 and 1 get the name prefixes
		// __sv_pv_0_, __sv_pv_1_ and __sv_pv_2_.
		int fresh = 0;
		for (final java.util.Map.Entry<String, java.util.ArrayList<PmatchRule>> g : groups.entrySet()) {
			final common.DecoratedNode reprPattern = repr.get(g.getKey());
			final common.Node reprNode = reprPattern.undecorate();
			// The fresh names are placed as scrutinees in front of restEs, and each rule puts its
			// own sub-patterns in front of its remaining patterns. So every rule in a group needs
			// exactly this many sub-patterns for the columns to line up.
			final int arity = core.PlistLength.invoke(originCtx, reprPattern.synthesized(Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern));
			// Fresh names for the constructor's children; they become new scrutinees.
			final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
			for (int i = 0; i < arity; i++) names.add(new common.StringCatter("__sv_pv_" + (fresh++) + "_" + core.PgenInt.invoke(originCtx)));
			final java.util.ArrayList<Object> newEs = new java.util.ArrayList<Object>();
			for (final Object n : names) newEs.add(new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, loc, n), loc));
			newEs.addAll(items(restEs));
			final java.util.ArrayList<Object> rules = new java.util.ArrayList<Object>();
			for (final PmatchRule r : g.getValue()) {
				final common.DecoratedNode p = (common.DecoratedNode) r.getChild_pl().head();
				final common.ConsCell subs = (common.ConsCell) p.synthesized(Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern);
				// For example, a rule (K(p, q), r) with restEs [e2] becomes patterns [p, q, r]
				// against the scrutinees [n0, n1, e2].
				rules.add(new PmatchRule(common.AppendCell.append(subs, r.getChild_pl().tail()), r.getChild_cond(), r.getChild_e(), r.getAnno_core_location()));
			}
			// A sub-case falls back to the failure name, so a value that matches this constructor
			// but none of the group's rules goes to failure, not to another group.
			final NExpr body = new PcaseExpr(list(newEs), list(rules), fallback, retType, loc);
			prims.add(primitivePattern(originCtx, reprNode, names, body, loc));
		}
		// The groups are chained with | into one alternative list, with the last group as its
		// single tail. prims is not empty, because the segment's head rule made at least one
		// group.
		common.Node pr = new silver.modification.primitivepattern.PonePattern(prims.get(prims.size() - 1), loc);
		for (int i = prims.size() - 2; i >= 0; i--) {
			pr = new silver.modification.primitivepattern.PconsPattern(prims.get(i), bogus(originCtx, "|"), pr, loc);
		}
		// The result is: let the fail name be failure, then let the current-match name be first,
		// then a primitive match on that name, at a fresh type, over the alternatives, falling
		// back to the fail name. The scrutinee is evaluated once and referred to by name.
		return PmakeLet.invoke(originCtx, loc, failName, silver.definition.type.PfreshType.invoke(originCtx), failure, PmakeLet.invoke(originCtx, loc, currName, silver.definition.type.PfreshType.invoke(originCtx), first,
			new silver.modification.primitivepattern.PmatchPrimitive(new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, loc, currName), loc),
			new silver.definition.type.syntax.PtyperepTypeExpr(silver.definition.type.PfreshType.invoke(originCtx), loc),
			pr, fallback, loc)));
	}

	/**
	 * The primitive pattern for one group: the constructor with its children bound to the given
	 * names, or the constant itself.
	 */
	private static common.Node primitivePattern(final common.OriginContext originCtx, final common.Node p, final java.util.List<Object> names, final NExpr body, final core.NLocation loc) {
		// A float pattern matches its constant and binds nothing, so names is not used.
		if (p instanceof PfltPattern) {
			return new silver.modification.primitivepattern.PfloatPattern(p.getChild(PfltPattern.i_num), bogus(originCtx, "->"), body, loc);
		}
		// A constructor pattern: every form has the production's QName as its first child.
		common.Node vs = new silver.modification.primitivepattern.PnilVarBinder(loc);
		for (int i = names.size() - 1; i >= 0; i--) {
			final common.Node v = new silver.modification.primitivepattern.PvarVarBinder(silver.definition.core.Pname.invoke(originCtx, names.get(i), loc), loc);
			vs = (i == names.size() - 1) ? new silver.modification.primitivepattern.PoneVarBinder(v, loc) : new silver.modification.primitivepattern.PconsVarBinder(v, bogus(originCtx, ","), vs, loc);
		}
		// The constructor's children are bound to the fresh names, and body then runs with them as
		// its leading scrutinees.
		return new silver.modification.primitivepattern.PprodPattern(p.getChild(0), bogus(originCtx, "("), vs, bogus(originCtx, ")"), bogus(originCtx, "->"), body, loc);
	}

	/**
	 * Rebuilds a caseExpr from an AST. It checks that an Expr is wanted, that there are exactly
	 * four children, and that the only annotation is core:location. It then reifies each child
	 * against its declared type and the location against Location, and a failure reports the child
	 * or annotation concerned.
	 */
	public static PcaseExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:caseExpr AST.");
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:caseExpr expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:caseExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_es = null;
		try {
			c_es = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr", "es", 4, 0, e);
		}
		Object c_ml = null;
		try {
			c_ml = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule")), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr", "ml", 4, 1, e);
		}
		Object c_failExpr = null;
		try {
			c_failExpr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr", "failExpr", 4, 2, e);
		}
		Object c_retType = null;
		try {
			c_retType = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr", "retType", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:caseExpr", "core:location", e);
		}
		return new PcaseExpr(c_es, c_ml, c_failExpr, c_retType, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children come by position as es, ml, failExpr and retType, and annotations[0] is
			// the location.
			return new PcaseExpr(children[0], children[1], children[2], children[3], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule")), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:caseExpr";
		}
	}
}
