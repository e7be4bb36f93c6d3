/*
 * Builds the strategy node s1 <* s2, which runs s2 on whatever s1 produces, and turns it into
 * plain Silver expressions. Each node holds two lazily demanded children and two annotations. All
 * nodes share static tables of lazy attribute equations, which initProductionAttributeDefinitions
 * fills before evaluation reads them. Those equations compute the unparse text, the lifted
 * strategies, totality and the total and partial translations. The static helpers below build
 * expression trees (calls, names, accesses, case matches) and read the enclosing production's
 * signature through the inherited frame; traverse combines them into all/some traversals of that
 * production's children. reify and Factory construct nodes from an AST or from positional arrays.
 */
package silver.extension.strategyattr;

/**
 * The strategy s1 <* s2: s2 applied to the result of s1. s2 becomes an attribute of its own unless it names one.
 */
public final class Psequence extends NStrategyExpr {
	/**
	 * Child indexes, used by getChild, by the rows of childInheritedAttributes and by
	 * childDecorated in the equations below.
	 */
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;

	/**
	 * Both children are strategy expressions, in the same order as i_s1 and i_s2.
	 */
	public static final Class<?>[] childTypes = {NStrategyExpr.class, NStrategyExpr.class};

	/**
	 * Local count comes from Init; occurs_local holds their names under the same indexes and is
	 * what getNameOfLocalAttr reads.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_sequence;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Equation tables are static, so every node of this production shares them; they are indexed
	 * by attribute numbers from Init, and a slot stays null until
	 * initProductionAttributeDefinitions writes it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * One row per child; the rows are allocated in the static block below, each sized to the
	 * inherited attribute count of StrategyExpr.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The rows must exist before initProductionAttributeDefinitions stores outerAttr into
		// them; class initialization runs this block before any static method is called, so that
		// order holds.
		childInheritedAttributes[i_s1] = new common.Lazy[NStrategyExpr.num_inh_attrs];
		childInheritedAttributes[i_s2] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * The field holds whatever the constructor received; the getter stores the result of
	 * common.Util.demand back into it, so later reads start from the demanded value.
	 */
	private Object child_s1;
	public final NStrategyExpr getChild_s1() {
		return (NStrategyExpr) (child_s1 = common.Util.demand(child_s1));
	}
	private Object child_s2;
	public final NStrategyExpr getChild_s2() {
		return (NStrategyExpr) (child_s2 = common.Util.demand(child_s2));
	}

	/**
	 * Children are stored as given, possibly unevaluated; the two annotations go to the
	 * superclass.
	 */
	public Psequence(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}

	/**
	 * The origin argument is not used; this builds the same node the constructor does.
	 */
	public static Psequence rtConstruct(final core.NOriginInfo origin, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new Psequence(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}

	@Override
	public Object getChild(final int index) {
		// An index other than 0 or 1 yields null rather than an exception.
		switch (index) {
		case i_s1: return getChild_s1();
		case i_s2: return getChild_s2();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored field without demanding it, so the caller may get an unevaluated
		// child.
		switch (index) {
		case i_s1: return child_s1;
		case i_s2: return child_s2;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * Returns null when no equation for that attribute was installed for this production.
	 */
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
		// Because this is false, evalForward must never be reached; it throws an internal error if
		// it is.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:sequence erroneously claimed to forward");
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
		return "silver:extension:strategyattr:sequence";
	}

	@Override
	public final common.TypeRep getType() {
		// Demands both children through their getters and checks each unifies with StrategyExpr; a
		// failure is rethrown wrapped with the child's name. The result is always StrategyExpr.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s1())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:sequence'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:sequence'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Must run before any node of this production is evaluated, since every attribute lookup reads
	 * the tables filled here.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse: if the children unparse to "a" and "b", this yields "(a <* b)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("(" + ((common.StringCatter) context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)) + " <* " + ((common.StringCatter) context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)) + ")");
		}};
		// The collection attribute is created only when its slot is empty, so an object already
		// placed there is kept and only its base is set below.
		if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Base value: s1's lifted strategies followed by lift of s2. If s2 names an attribute,
			// lift gives nil and the list is s1's alone; otherwise it adds the pair (genName +
			// "_snd", decorated s2).
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr), lift(context, i_s2, "_snd"));
		}});
		// Both children get nothing() for outerAttr.
		childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new core.Pnothing();
		}};
		childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new core.Pnothing();
		}};
		// Total only when both children are; && short-circuits, so s2's isTotal is not demanded
		// when s1 is partial.
		synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return ((Boolean) context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)).booleanValue() && ((Boolean) context.childDecorated(i_s2).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)).booleanValue();
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// A partial sequence gets its total translation from asTotal, which wraps the partial
			// translation; otherwise the result is s1's total translation accessed with s2's
			// attribute name.
			if (!(Boolean) context.synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)) return asTotal(context);
			return access(originCtx, context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr), liftName(context, i_s2, "_snd"), ((NStrategyExpr) context.undecorate()).getAnno_core_location());
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			final core.NLocation l = ((NStrategyExpr) context.undecorate()).getAnno_core_location();
			// s2 is always reached through an attribute access, named by liftName with suffix
			// "_snd", the same name lift registers in liftedStrategies.
			final common.StringCatter s2Name = liftName(context, i_s2, "_snd");
			// Whether that attribute is total decides below whether its value must be wrapped in
			// core:just to make the result a Maybe.
			final boolean s2Total = attrTotal(context, s2Name);
			// s1 total: the result is s1Total.s2Name, wrapped in core:just when s2's attribute is
			// total; a partial attribute already yields a Maybe.
			if (((Boolean) context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)).booleanValue()) {
				final silver.definition.core.NExpr r = access(originCtx, context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr), s2Name, l);
				return s2Total ? call(originCtx, "core:just", l, r) : r;
			}
			// s1 partial: a fresh variable "__sv_seq_" plus a number from genInt binds s1's
			// result, giving case s1Partial of core:just(x) -> x.s2Name (wrapped in just if s2 is
			// total) | core:nothing() -> core:nothing() end.
			final String x = "__sv_seq_" + core.PgenInt.invoke(originCtx);
			final silver.definition.core.NExpr r = access(originCtx, name(originCtx, new common.StringCatter(x), l), s2Name, l);
			return matchJust(originCtx, context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr), x, s2Total ? call(originCtx, "core:just", l, r) : r, l);
		}};

	}

	// ---- Helpers shared by the traversal productions of this grammar ----

	static common.ConsCell list(final java.util.List<?> xs) {
		common.ConsCell r = common.ConsCell.nil;
		// Walks backwards so order is kept: [a, b, c] becomes cons(a, cons(b, cons(c, nil))); an
		// empty list gives nil.
		for (int i = xs.size() - 1; i >= 0; i--) r = new common.ConsCell(xs.get(i), r);
		return r;
	}

	static common.ConsCell list(final Object... xs) {
		// With no arguments this gives nil, which call uses for zero-argument calls such as
		// core:nothing().
		return list(java.util.Arrays.asList(xs));
	}

	/** The call f(args) of the function or production named f. */
	static silver.definition.core.NExpr call(final common.OriginContext originCtx, final String f, final core.NLocation l, final Object... args) {
		// For example call(ctx, "core:just", l, r) builds the expression core:just(r).
		return silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter(f), list(args));
	}

	/** The expression naming n. */
	static silver.definition.core.NExpr name(final common.OriginContext originCtx, final Object n, final core.NLocation l) {
		// A plain Java String is wrapped in a StringCatter; any other value, such as a
		// StringCatter taken from an attribute, is passed through unchanged.
		return new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, l, n instanceof String ? new common.StringCatter((String) n) : n), l);
	}

	/** The attribute access e.attr. */
	static silver.definition.core.NExpr access(final common.OriginContext originCtx, final Object e, final Object attr, final core.NLocation l) {
		// The dot token gets a bogus location while the access and its name use l; attr gets the
		// same String wrapping as in name.
		return new silver.definition.core.Paccess(e, new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(originCtx)),
			new silver.definition.core.PqNameAttrOccur(silver.definition.core.PqName.invoke(originCtx, l, attr instanceof String ? new common.StringCatter((String) attr) : attr), l), l);
	}

	/** case e of core:just(x) -> onJust | core:nothing() -> core:nothing() end */
	static silver.definition.core.NExpr matchJust(final common.OriginContext originCtx, final Object e, final String x, final Object onJust, final core.NLocation l) {
		// Every keyword and paren token uses this bogus location; only the pattern, rule and case
		// nodes carry l.
		final core.NLocation b = core.PbogusLoc.invoke(originCtx);
		// The just rule binds x, so onJust may refer to x; the nothing rule always returns
		// core:nothing(), so a failure passes through unchanged.
		final Object justRule = new silver.extension.patternmatching.PmatchRule_c(
			new silver.extension.patternmatching.PpatternList_one(new silver.extension.patternmatching.PprodAppPattern(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("core:just")),
				new silver.definition.core.TLParen_t(new common.StringCatter("("), b),
				new silver.extension.patternmatching.PpatternList_one(new silver.extension.patternmatching.PvarPattern(silver.definition.core.Pname.invoke(originCtx, new common.StringCatter(x), l), l), l),
				new silver.definition.core.TRParen_t(new common.StringCatter(")"), b), l), l),
			new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), b), onJust, l);
		final Object nothingRule = new silver.extension.patternmatching.PmatchRule_c(
			new silver.extension.patternmatching.PpatternList_one(new silver.extension.patternmatching.PprodAppPattern(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("core:nothing")),
				new silver.definition.core.TLParen_t(new common.StringCatter("("), b),
				new silver.extension.patternmatching.PpatternList_nil(l),
				new silver.definition.core.TRParen_t(new common.StringCatter(")"), b), l), l),
			new silver.extension.patternmatching.TArrow_kwd(new common.StringCatter("->"), b), call(originCtx, "core:nothing", l), l);
		return new silver.extension.patternmatching.PcaseExpr_c(
			new silver.extension.patternmatching.TCase_kwd(new common.StringCatter("case"), b),
			new silver.definition.core.PexprsSingle(e, l),
			new silver.extension.patternmatching.TOf_kwd(new common.StringCatter("of"), b),
			new silver.extension.patternmatching.TOpt_Vbar_t(new common.StringCatter("|"), b),
			new silver.extension.patternmatching.PmRuleList_cons(justRule, new silver.extension.patternmatching.TVbar_kwd(new common.StringCatter("|"), b),
				new silver.extension.patternmatching.PmRuleList_one(nothingRule, l), l),
			new silver.definition.core.TEnd_kwd(new common.StringCatter("end"), b), l);
	}

	/** The attribute a child strategy is referred to by: its own attribute, or genName with the suffix. */
	static common.StringCatter liftName(final common.DecoratedNode context, final int child, final String suffix) {
		// If the child's attrRefName is just(n), the child already names attribute n and n is
		// returned.
		final core.NMaybe ref = (core.NMaybe) context.childDecorated(child).synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr);
		if (ref instanceof core.Pjust) return (common.StringCatter) common.Util.demand(ref.getChild(0));
		// Otherwise genName plus the suffix, e.g. genName "foo" with "_snd" gives "foo_snd".
		return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(suffix));
	}

	/** The lifted strategies of one child: none when it names an attribute, else the child under its name. */
	static common.ConsCell lift(final common.DecoratedNode context, final int child, final String suffix) {
		final core.NMaybe ref = (core.NMaybe) context.childDecorated(child).synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr);
		// Uses the same test as liftName, so a child is listed here exactly when liftName gives it
		// a generated name.
		if (ref instanceof core.Pjust) return common.ConsCell.nil;
		return list(new core.Ppair(liftName(context, child, suffix), context.childDecorated(child)));
	}

	/** The total translation of a strategy that may fail: its partial one, an error where it fails. */
	static Object asTotal(final common.DecoratedNode context) {
		// Takes the type of the enclosing signature's output element and passes it, with this
		// node's partial translation, to PasTotal.
		final Object out = ((common.Node) signature(context).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)
			.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
		return PasTotal.invoke(new common.OriginContext(context.undecorate(), null), out, context.synthesized(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr));
	}

	static boolean attrTotal(final common.DecoratedNode context, final Object attr) {
		// The env is passed unevaluated through contextInheritedLazy.
		return PattrIsTotal.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), attr).booleanValue();
	}

	static common.DecoratedNode signature(final common.DecoratedNode context) {
		// Decorates the inherited frame, then decorates the signature it synthesizes; asTotal,
		// childAccesses and prodCall all read the signature through here.
		final common.DecoratedNode frame = ((common.Node) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[]) null);
		return ((common.Node) frame.synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[]) null);
	}

	/** The names of the inputs of the enclosing production, and whether attr occurs on each. */
	static java.util.List<Object[]> childAccesses(final common.DecoratedNode context, final Object attr) {
		// Builds one [name, Boolean] pair per input element in signature order; the Boolean tells
		// whether attr matches that input's type. No inputs gives an empty list.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final java.util.ArrayList<Object[]> r = new java.util.ArrayList<Object[]>();
		for (common.ConsCell c = (common.ConsCell) signature(context).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature); !c.nil(); c = c.tail()) {
			final common.DecoratedNode el = ((common.Node) c.head()).decorate(context, (common.Lazy[]) null);
			final Object n = el.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
			final Boolean m = PattrMatchesFrame.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), attr,
				el.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
			r.add(new Object[] {n, m});
		}
		return r;
	}

	/** The enclosing production applied to args, with its annotations passed on unchanged. */
	static silver.definition.core.NExpr prodCall(final common.DecoratedNode context, final java.util.List<Object> args, final core.NLocation l) {
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// The called function's name is the frame's fullName.
		final common.DecoratedNode frame = ((common.Node) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[]) null);
		final common.DecoratedNode sig = signature(context);
		final Object out = ((common.Node) sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)
			.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
		final java.util.ArrayList<Object> named = new java.util.ArrayList<Object>();
		// Each named input element becomes an annotation argument via PmakeAnnoArg, which also
		// receives the output element's name.
		for (common.ConsCell c = (common.ConsCell) sig.synthesized(silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature); !c.nil(); c = c.tail()) {
			named.add(silver.extension.autoattr.PmakeAnnoArg.invoke(originCtx, l, out, c.head()));
		}
		return silver.definition.core.PmkFullFunctionInvocation.invoke(originCtx, l,
			name(originCtx, frame.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext), l),
			list(args), list(named));
	}

	/**
	 * The traversal of the enclosing production's children with attribute attr: every child on
	 * which attr occurs is rewritten. With all, each such child must succeed; with some, at least
	 * one must, and a failing child is kept as it was.
	 */
	static silver.definition.core.NExpr traverse(final common.DecoratedNode context, final Object attr, final boolean total, final boolean some, final boolean asPartial) {
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final core.NLocation l = ((NStrategyExpr) context.undecorate()).getAnno_core_location();
		// Traverses only the children whose flag from childAccesses is true; the rest are passed
		// to the production unchanged.
		final java.util.List<Object[]> acc = childAccesses(context, attr);
		// Short name after the last colon, e.g. "a:b:rw" gives "rw"; with no colon lastIndexOf is
		// -1 and the whole string is kept.
		final String base = attr.toString().substring(attr.toString().lastIndexOf(':') + 1);
		if (total) {
			final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
			// Total case: each matching child c becomes c.attr, every other child stays as c;
			// asPartial then wraps the call in core:just.
			for (final Object[] a : acc) args.add(((Boolean) a[1]).booleanValue() ? access(originCtx, name(originCtx, a[0], l), attr, l) : name(originCtx, a[0], l));
			final silver.definition.core.NExpr e = prodCall(context, args, l);
			return asPartial ? call(originCtx, "core:just", l, e) : e;
		}
		if (!some) {
			// all: bind each child's result in turn; any nothing() gives nothing().
			final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
			// Matching children are referred to by bound variables: with children a (matching) and
			// b (not) and base "rw", the innermost expression is core:just(prod(a_rw, b)).
			for (final Object[] a : acc) args.add(((Boolean) a[1]).booleanValue() ? name(originCtx, a[0] + "_" + base, l) : name(originCtx, a[0], l));
			silver.definition.core.NExpr e = call(originCtx, "core:just", l, prodCall(context, args, l));
			// Runs backwards so the first child's case is outermost: case a.attr of
			// core:just(a_rw) -> ... | core:nothing() -> core:nothing() end; a nothing() from any
			// child yields nothing().
			for (int i = acc.size() - 1; i >= 0; i--) {
				final Object[] a = acc.get(i);
				if (((Boolean) a[1]).booleanValue()) e = matchJust(originCtx, access(originCtx, name(originCtx, a[0], l), attr, l), a[0] + "_" + base, e, l);
			}
			return e;
		}
		// some: a child that fails stays as it was; the whole fails only if every child fails.
		final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
		final java.util.ArrayList<Object> results = new java.util.ArrayList<Object>();
		for (final Object[] a : acc) {
			if (((Boolean) a[1]).booleanValue()) {
				// Each matching child contributes c.attr.isJust to the success test and
				// core:fromMaybe(c, c.attr) as its argument, so a failed child is passed on as it
				// was.
				final Object r = access(originCtx, name(originCtx, a[0], l), attr, l);
				results.add(access(originCtx, r, "core:isJust", l));
				args.add(call(originCtx, "core:fromMaybe", l, name(originCtx, a[0], l), access(originCtx, name(originCtx, a[0], l), attr, l)));
			} else {
				args.add(name(originCtx, a[0], l));
			}
		}
		// With no matching child nothing can succeed, so the result is nothing().
		if (results.isEmpty()) return call(originCtx, "core:nothing", l);
		// The tests are left-nested: three matching children give (r0 || r1) || r2.
		silver.definition.core.NExpr any = (silver.definition.core.NExpr) results.get(0);
		for (int i = 1; i < results.size(); i++) {
			any = new silver.definition.core.Por(any, new silver.definition.core.TOr_t(new common.StringCatter("||"), core.PbogusLoc.invoke(originCtx)), results.get(i), l);
		}
		// if any test holds then core:just(prod(args)) else core:nothing().
		return new silver.definition.core.PifThenElse(new silver.definition.core.TIf_kwd(new common.StringCatter("if"), core.PbogusLoc.invoke(originCtx)), any,
			new silver.definition.core.TThen_kwd(new common.StringCatter("then"), core.PbogusLoc.invoke(originCtx)), call(originCtx, "core:just", l, prodCall(context, args, l)),
			new silver.definition.core.TElse_kwd(new common.StringCatter("else"), core.PbogusLoc.invoke(originCtx)), call(originCtx, "core:nothing", l), l);
	}

	public static Psequence reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Rejects, with a SilverError, a result type that does not unify with StrategyExpr, a
		// child count other than 2, or annotation names other than core:location then genName in
		// that exact order.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:sequence AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:sequence expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:sequence expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s1 = null;
		try {
			// Each child is reified as StrategyExpr; a failure is rethrown with the production
			// name, child name, child count and index.
			c_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:sequence", "s1", 2, 0, e);
		}
		Object c_s2 = null;
		try {
			c_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:sequence", "s2", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			// Annotations are reified in the order checked above: location as core:Location,
			// genName as String.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:sequence", "core:location", e);
		}
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:sequence", "silver:extension:strategyattr:genName", e);
		}
		return new Psequence(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * One shared factory for building this production from positional arrays.
	 */
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		@Override
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children[0] is s1, children[1] is s2, annotations in the order getType
			// lists; originCtx is not used.
			return new Psequence(children[0], children[1], annotations[0], annotations[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// A function from two StrategyExpr children to StrategyExpr, with annotations
			// core:location of type core:Location and genName of type String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:sequence";
		}
	}
}
