/*
 * Runs this package's start-up in three phases, initAllStatics, init and postInit. Each phase is
 * guarded by its own flag and calls the same phase in the packages it depends on. init records the
 * substitutionEnv decorator on four expression nonterminals and fills the occurs tables that map
 * attribute indices to full names. It then installs the listed productions' attribute definitions
 * plus those this package adds to core.reflect's AST and NamedASTs. postInit applies the collected
 * decorators to the expression productions. The indices come from static counters at the end of
 * the class, and traverse supplies a nonterminalAST's traversalResult.
 */
package silver.rewrite;

public class Init {
	/**
	 * Each flag is set before its phase does any work, so a repeated or re-entrant call to the
	 * same phase returns at once and the phase body runs only once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Calls the dependencies' initAllStatics in a fixed order, starting from core.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		core.monad.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		silver.langutil.reflect.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Runs first in init, ahead of the dependencies' init. This fills the decorator lists and
		// occurs tables for this package's nonterminals and for core.reflect's AST and NamedASTs
		// before anything later in this phase runs.
		setupInheritedAttributes();

		core.Init.init();
		core.monad.Init.init();
		core.reflect.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		silver.langutil.reflect.Init.init();
		silver.reflect.Init.init();

		init();

		// Installed last, after every dependency's init has returned, so the definitions written
		// here into core.reflect production tables come after core.reflect.Init.init.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		// Dependencies finish their postInit before this package applies its decorators.
		core.Init.postInit();
		core.monad.Init.postInit();
		core.reflect.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		silver.langutil.reflect.Init.postInit();
		silver.reflect.Init.postInit();

		postInit();

		// Applies a nonterminal's decorator list to one production class of that nonterminal.
		// Every production listed here belongs to ASTExpr, ASTExprs, NamedASTExpr or
		// NamedASTExprs, the four whose lists received DsubstitutionEnv in
		// setupInheritedAttributes, so postInit must follow init for the lists to hold it.
		common.Decorator.applyDecorators(NASTExpr.decorators, PandASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PanyASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PapplyASTExpr.class);
		common.Decorator.applyDecorators(NASTExprs.decorators, PconsASTExpr.class);
		common.Decorator.applyDecorators(NNamedASTExprs.decorators, PconsNamedASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PdivideASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PeqeqASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PgtASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PmodulusASTExpr.class);
		common.Decorator.applyDecorators(NNamedASTExpr.decorators, PnamedASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PneqASTExpr.class);
		common.Decorator.applyDecorators(NASTExprs.decorators, PnilASTExpr.class);
		common.Decorator.applyDecorators(NNamedASTExprs.decorators, PnilNamedASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PnotASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PnoteAttachmentASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PprodCallASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PstringASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PterminalASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PtoIntegerASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PtoStringASTExpr.class);
		common.Decorator.applyDecorators(NASTExpr.decorators, PvarASTExpr.class);
	}

	private static void setupInheritedAttributes() {
		// The same singleton decorator serves all four expression nonterminals; these lists are
		// applied only later, in postInit.
		NASTExpr.decorators.add(DsubstitutionEnv.singleton);
		NASTExprs.decorators.add(DsubstitutionEnv.singleton);
		NNamedASTExpr.decorators.add(DsubstitutionEnv.singleton);
		NNamedASTExprs.decorators.add(DsubstitutionEnv.singleton);

		// Each occurs table maps an attribute index to the attribute's full name. For example,
		// ASTExpr's synthesized pp and value get indices 0 and 1 from the counters below, so its
		// table holds silver:langutil:pp at 0 and silver:rewrite:value at 1. The index constants
		// are already assigned here, because calling this static method means Init's class
		// initialization has finished.
		NASTExpr.occurs_syn[silver_langutil_pp__ON__silver_rewrite_ASTExpr] = "silver:langutil:pp";
		NASTExpr.occurs_syn[silver_rewrite_value__ON__silver_rewrite_ASTExpr] = "silver:rewrite:value";
		NASTExprs.occurs_syn[silver_langutil_pps__ON__silver_rewrite_ASTExprs] = "silver:langutil:pps";
		NASTExprs.occurs_syn[silver_rewrite_values__ON__silver_rewrite_ASTExprs] = "silver:rewrite:values";
		NASTExprs.occurs_syn[silver_rewrite_appValues__ON__silver_rewrite_ASTExprs] = "silver:rewrite:appValues";
		NNamedASTExpr.occurs_syn[silver_langutil_pp__ON__silver_rewrite_NamedASTExpr] = "silver:langutil:pp";
		NNamedASTExpr.occurs_syn[silver_rewrite_namedValue__ON__silver_rewrite_NamedASTExpr] = "silver:rewrite:namedValue";
		NNamedASTExpr.occurs_syn[silver_rewrite_namedAppValue__ON__silver_rewrite_NamedASTExpr] = "silver:rewrite:namedAppValue";
		NNamedASTExprs.occurs_syn[silver_langutil_pps__ON__silver_rewrite_NamedASTExprs] = "silver:langutil:pps";
		NNamedASTExprs.occurs_syn[silver_rewrite_namedValues__ON__silver_rewrite_NamedASTExprs] = "silver:rewrite:namedValues";
		NNamedASTExprs.occurs_syn[silver_rewrite_namedAppValues__ON__silver_rewrite_NamedASTExprs] = "silver:rewrite:namedAppValues";
		NASTPattern.occurs_syn[silver_langutil_pp__ON__silver_rewrite_ASTPattern] = "silver:langutil:pp";
		NASTPattern.occurs_syn[silver_rewrite_substitution__ON__silver_rewrite_ASTPattern] = "silver:rewrite:substitution";
		NASTPatterns.occurs_syn[silver_langutil_pps__ON__silver_rewrite_ASTPatterns] = "silver:langutil:pps";
		NASTPatterns.occurs_syn[silver_rewrite_astPatterns__ON__silver_rewrite_ASTPatterns] = "silver:rewrite:astPatterns";
		NASTPatterns.occurs_syn[silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns] = "silver:rewrite:substitution";
		NNamedASTPattern.occurs_syn[silver_langutil_pp__ON__silver_rewrite_NamedASTPattern] = "silver:langutil:pp";
		NNamedASTPattern.occurs_syn[silver_rewrite_substitution__ON__silver_rewrite_NamedASTPattern] = "silver:rewrite:substitution";
		NNamedASTPatterns.occurs_syn[silver_langutil_pps__ON__silver_rewrite_NamedASTPatterns] = "silver:langutil:pps";
		NNamedASTPatterns.occurs_syn[silver_rewrite_substitution__ON__silver_rewrite_NamedASTPatterns] = "silver:rewrite:substitution";
		NStrategy.occurs_syn[silver_langutil_pp__ON__silver_rewrite_Strategy] = "silver:langutil:pp";
		NStrategy.occurs_syn[silver_rewrite_result__ON__silver_rewrite_Strategy] = "silver:rewrite:result";
		// Inherited attributes have their own numbering per nonterminal. substitutionEnv sits at
		// index 0 in each expression nonterminal's inherited table, matchWith at 0 on each pattern
		// nonterminal, and term at 0 on Strategy.
		NASTExpr.occurs_inh[silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExpr] = "silver:rewrite:substitutionEnv";
		NASTExprs.occurs_inh[silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExprs] = "silver:rewrite:substitutionEnv";
		NNamedASTExpr.occurs_inh[silver_rewrite_substitutionEnv__ON__silver_rewrite_NamedASTExpr] = "silver:rewrite:substitutionEnv";
		NNamedASTExprs.occurs_inh[silver_rewrite_substitutionEnv__ON__silver_rewrite_NamedASTExprs] = "silver:rewrite:substitutionEnv";
		NASTPattern.occurs_inh[silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = "silver:rewrite:matchWith";
		NASTPatterns.occurs_inh[silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns] = "silver:rewrite:matchWith";
		NNamedASTPattern.occurs_inh[silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPattern] = "silver:rewrite:matchWith";
		NNamedASTPatterns.occurs_inh[silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns] = "silver:rewrite:matchWith";
		NStrategy.occurs_inh[silver_rewrite_term__ON__silver_rewrite_Strategy] = "silver:rewrite:term";
		// These three inherited attributes and the two synthesized ones below are attached to
		// core.reflect's AST and NamedASTs, using indices this class takes from
		// core.reflect.Init's counters.
		core.reflect.NAST.occurs_inh[silver_rewrite_productionName__ON__core_reflect_AST] = "silver:rewrite:productionName";
		core.reflect.NAST.occurs_inh[silver_rewrite_childStrategies__ON__core_reflect_AST] = "silver:rewrite:childStrategies";
		core.reflect.NAST.occurs_inh[silver_rewrite_annotationStrategies__ON__core_reflect_AST] = "silver:rewrite:annotationStrategies";
		core.reflect.NAST.occurs_syn[silver_rewrite_traversalResult__ON__core_reflect_AST] = "silver:rewrite:traversalResult";
		core.reflect.NNamedASTs.occurs_syn[silver_rewrite_bindings__ON__core_reflect_NamedASTs] = "silver:rewrite:bindings";

		// Gives Ptraversal's local term a table for inherited attribute definitions, with one slot
		// per inherited attribute of core.reflect's AST, and names the local in its occurs entry.
		Ptraversal.localInheritedAttributes[term__ON__silver_rewrite_traversal] = new common.Lazy[core.reflect.NAST.num_inh_attrs];
		Ptraversal.occurs_local[term__ON__silver_rewrite_traversal] = "silver:rewrite:traversal:local:term";
	}

	private static void initProductionAttributeDefinitions() {
		// Each production installs its own attribute definitions; the definitions after this list
		// are ones this package places on core.reflect productions.
		Pall.initProductionAttributeDefinitions();
		PallTopDown.initProductionAttributeDefinitions();
		PandASTExpr.initProductionAttributeDefinitions();
		PanyASTExpr.initProductionAttributeDefinitions();
		PapplyASTExpr.initProductionAttributeDefinitions();
		Pchoice.initProductionAttributeDefinitions();
		PconsASTExpr.initProductionAttributeDefinitions();
		PconsASTPattern.initProductionAttributeDefinitions();
		PconsListASTPattern.initProductionAttributeDefinitions();
		PconsListCongruence.initProductionAttributeDefinitions();
		PconsNamedASTExpr.initProductionAttributeDefinitions();
		PconsNamedASTPattern.initProductionAttributeDefinitions();
		PdivideASTExpr.initProductionAttributeDefinitions();
		PeqeqASTExpr.initProductionAttributeDefinitions();
		PgtASTExpr.initProductionAttributeDefinitions();
		Pid.initProductionAttributeDefinitions();
		PmodulusASTExpr.initProductionAttributeDefinitions();
		PnamedASTExpr.initProductionAttributeDefinitions();
		PnamedASTPattern.initProductionAttributeDefinitions();
		PneqASTExpr.initProductionAttributeDefinitions();
		PnilASTExpr.initProductionAttributeDefinitions();
		PnilASTPattern.initProductionAttributeDefinitions();
		PnilListCongruence.initProductionAttributeDefinitions();
		PnilNamedASTExpr.initProductionAttributeDefinitions();
		PnilNamedASTPattern.initProductionAttributeDefinitions();
		PnotASTExpr.initProductionAttributeDefinitions();
		PnoteAttachmentASTExpr.initProductionAttributeDefinitions();
		PprodCallASTExpr.initProductionAttributeDefinitions();
		PprodCallASTPattern.initProductionAttributeDefinitions();
		Prequire.initProductionAttributeDefinitions();
		PrewriteRule.initProductionAttributeDefinitions();
		Psequence.initProductionAttributeDefinitions();
		PstringASTExpr.initProductionAttributeDefinitions();
		PterminalASTExpr.initProductionAttributeDefinitions();
		PtoIntegerASTExpr.initProductionAttributeDefinitions();
		PtoStringASTExpr.initProductionAttributeDefinitions();
		PtopDown.initProductionAttributeDefinitions();
		Ptraversal.initProductionAttributeDefinitions();
		Ptry.initProductionAttributeDefinitions();
		PvarASTExpr.initProductionAttributeDefinitions();
		PvarASTPattern.initProductionAttributeDefinitions();
		PwildASTPattern.initProductionAttributeDefinitions();

		// A term is traversed only by a traversal of its own production.
		core.reflect.NAST.defaultSynthesizedAttributes[silver_rewrite_traversalResult__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// Default for any AST production that does not define traversalResult itself: nothing,
			// meaning no traversal applies.
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pnothing();
		}};

		// nonterminalAST overrides the default and computes its result through traverse.
		core.reflect.PnonterminalAST.synthesizedAttributes[silver_rewrite_traversalResult__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return traverse(context);
		}};

		core.reflect.PconsNamedAST.synthesizedAttributes[silver_rewrite_bindings__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// For a cons cell, bindings takes the head named AST's two children, name and value,
			// lazily as a pair and conses it onto the tail's bindings. Annotations a=x then b=y
			// give [(a, x), (b, y)], and the nil case ends the list empty.
			return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new core.Ppair(context.childDecorated(core.reflect.PconsNamedAST.i_h).childAsIsLazy(0), context.childDecorated(core.reflect.PconsNamedAST.i_h).childAsIsLazy(1)), context.childDecoratedSynthesizedLazy(core.reflect.PconsNamedAST.i_t, silver_rewrite_bindings__ON__core_reflect_NamedASTs));
		}};

		core.reflect.PnilNamedAST.synthesizedAttributes[silver_rewrite_bindings__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
	}

	// traversal: the children of a nonterminalAST of productionName rewritten by childStrategies
	// (one each, in order) and the annotations named in annotationStrategies by theirs; nothing if
	// the production differs, the numbers of children differ or a strategy fails.
	private static core.NMaybe traverse(final common.DecoratedNode context) {
		// Child 0 of the nonterminalAST holds the production name. It and the inherited
		// productionName are compared as strings, and a mismatch yields nothing before any
		// strategy is looked at.
		final String prodName = context.childAsIs(0).toString();
		if (!prodName.equals(context.inherited(silver_rewrite_productionName__ON__core_reflect_AST).toString())) return new core.Pnothing();
		// Strategies and children are both flattened to lists, and strategy i is applied to child
		// i. A node with three children but two strategies therefore fails the size check and
		// yields nothing.
		final java.util.ArrayList<Object> strategies = ((common.ConsCell)context.inherited(silver_rewrite_childStrategies__ON__core_reflect_AST)).toList();
		final java.util.ArrayList<common.Node> children = common.Reflection.astsToList((common.Node)context.childAsIs(1));
		if (strategies.size() != children.size()) return new core.Pnothing();
		// Every node built below takes a fresh construction origin from this context, which is
		// made from the undecorated node being traversed.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final Object[] newChildren = new Object[children.size()];
		for (int i = 0; i < newChildren.length; i++) {
			// A null from justValue is taken as a failed strategy. The whole traversal then
			// returns nothing, discarding any children already rewritten.
			newChildren[i] = Pall.justValue(context, Pall.applyStrategy(context, strategies.get(i), children.get(i)));
			if (newChildren[i] == null) return new core.Pnothing();
		}
		// Rebuilds the children list from its end by consing onto nil, which keeps the order:
		// rewritten children a, b give cons(a, cons(b, nil)).
		core.reflect.NASTs kids = new core.reflect.PnilAST(originCtx.makeNewConstructionOrigin(true));
		for (int i = newChildren.length - 1; i >= 0; i--) kids = new core.reflect.PconsAST(originCtx.makeNewConstructionOrigin(true), newChildren[i], kids);
		final common.ConsCell annoStrategies = (common.ConsCell)context.inherited(silver_rewrite_annotationStrategies__ON__core_reflect_AST);
		final java.util.ArrayList<Object> annos = new java.util.ArrayList<Object>();
		// Walks the annotation list through child 1 of each cons cell and stops at the first node
		// that is not PconsNamedAST. Each head is a named AST whose child 0 is the name and child
		// 1 the value.
		for (common.Node a = (common.Node)context.childAsIs(2); a instanceof core.reflect.PconsNamedAST; a = (common.Node)a.getChild(1)) {
			final common.Node named = (common.Node)a.getChild(0);
			final String name = named.getChild(0).toString();
			Object value = named.getChild(1);
			// Searches the annotation strategies for the first pair whose first element equals the
			// annotation name. Because of the break, only that first match is applied, and an
			// annotation with no match keeps its value unchanged.
			for (final Object p : annoStrategies) {
				// Each pair is forced and decorated with this context and no inherited attributes,
				// only so that its fst and snd can be read.
				final common.DecoratedNode pair = ((core.NPair)common.Util.demand(p)).decorate(context, (common.Lazy[])null);
				if (pair.synthesized(core.Init.core_fst__ON__core_Pair).toString().equals(name)) {
					value = Pall.justValue(context, Pall.applyStrategy(context, pair.synthesized(core.Init.core_snd__ON__core_Pair), value));
					if (value == null) return new core.Pnothing();
					break;
				}
			}
			// The rebuilt annotation reuses the original name child and carries the value,
			// rewritten or not.
			annos.add(new core.reflect.PnamedAST(originCtx.makeNewConstructionOrigin(true), named.getChild(0), value));
		}
		core.reflect.NNamedASTs annotations = new core.reflect.PnilNamedAST(originCtx.makeNewConstructionOrigin(true));
		// Same backward construction as for the children, which keeps the annotations in their
		// original order.
		for (int i = annos.size() - 1; i >= 0; i--) annotations = new core.reflect.PconsNamedAST(originCtx.makeNewConstructionOrigin(true), annos.get(i), annotations);
		// The result reuses the original production-name child, so only children and annotations
		// can differ from the input.
		return new core.Pjust(new core.reflect.PnonterminalAST(originCtx.makeNewConstructionOrigin(true), context.childAsIs(0), kids, annotations));
	}

	/**
	 * Per-nonterminal counters for synthesized and inherited attributes, incremented by the index
	 * constants below. After this class initializes they hold how many indices were handed out,
	 * for example 2 synthesized on ASTExpr and 3 on ASTExprs. They must stay above those
	 * constants, because static initializers run in textual order and a later "= 0" would reset
	 * the counts.
	 */
	public static int count_inh__ON__ASTExpr = 0;
	public static int count_syn__ON__ASTExpr = 0;
	public static int count_inh__ON__ASTExprs = 0;
	public static int count_syn__ON__ASTExprs = 0;
	public static int count_inh__ON__NamedASTExpr = 0;
	public static int count_syn__ON__NamedASTExpr = 0;
	public static int count_inh__ON__NamedASTExprs = 0;
	public static int count_syn__ON__NamedASTExprs = 0;
	public static int count_inh__ON__ASTPattern = 0;
	public static int count_syn__ON__ASTPattern = 0;
	public static int count_inh__ON__ASTPatterns = 0;
	public static int count_syn__ON__ASTPatterns = 0;
	public static int count_inh__ON__NamedASTPattern = 0;
	public static int count_syn__ON__NamedASTPattern = 0;
	public static int count_inh__ON__NamedASTPatterns = 0;
	public static int count_syn__ON__NamedASTPatterns = 0;
	public static int count_inh__ON__Strategy = 0;
	public static int count_syn__ON__Strategy = 0;

	/**
	 * Per-production counters for local attributes. In this class only traversal's counter is
	 * incremented, by the term index at the end.
	 */
	public static int count_local__ON__silver_rewrite_all = 0;
	public static int count_local__ON__silver_rewrite_allTopDown = 0;
	public static int count_local__ON__silver_rewrite_andASTExpr = 0;
	public static int count_local__ON__silver_rewrite_anyASTExpr = 0;
	public static int count_local__ON__silver_rewrite_appendASTExprs = 0;
	public static int count_local__ON__silver_rewrite_appendASTPatterns = 0;
	public static int count_local__ON__silver_rewrite_appendNamedASTExprs = 0;
	public static int count_local__ON__silver_rewrite_applyASTExpr = 0;
	public static int count_local__ON__silver_rewrite_choice = 0;
	public static int count_local__ON__silver_rewrite_consASTExpr = 0;
	public static int count_local__ON__silver_rewrite_consASTPattern = 0;
	public static int count_local__ON__silver_rewrite_consListASTPattern = 0;
	public static int count_local__ON__silver_rewrite_consListCongruence = 0;
	public static int count_local__ON__silver_rewrite_consNamedASTExpr = 0;
	public static int count_local__ON__silver_rewrite_consNamedASTPattern = 0;
	public static int count_local__ON__silver_rewrite_divideASTExpr = 0;
	public static int count_local__ON__silver_rewrite_eqeqASTExpr = 0;
	public static int count_local__ON__silver_rewrite_gtASTExpr = 0;
	public static int count_local__ON__silver_rewrite_id = 0;
	public static int count_local__ON__silver_rewrite_modulusASTExpr = 0;
	public static int count_local__ON__silver_rewrite_namedASTExpr = 0;
	public static int count_local__ON__silver_rewrite_namedASTPattern = 0;
	public static int count_local__ON__silver_rewrite_neqASTExpr = 0;
	public static int count_local__ON__silver_rewrite_nilASTExpr = 0;
	public static int count_local__ON__silver_rewrite_nilASTPattern = 0;
	public static int count_local__ON__silver_rewrite_nilListCongruence = 0;
	public static int count_local__ON__silver_rewrite_nilNamedASTExpr = 0;
	public static int count_local__ON__silver_rewrite_nilNamedASTPattern = 0;
	public static int count_local__ON__silver_rewrite_notASTExpr = 0;
	public static int count_local__ON__silver_rewrite_noteAttachmentASTExpr = 0;
	public static int count_local__ON__silver_rewrite_prodCallASTExpr = 0;
	public static int count_local__ON__silver_rewrite_prodCallASTPattern = 0;
	public static int count_local__ON__silver_rewrite_require = 0;
	public static int count_local__ON__silver_rewrite_rewriteRule = 0;
	public static int count_local__ON__silver_rewrite_sequence = 0;
	public static int count_local__ON__silver_rewrite_stringASTExpr = 0;
	public static int count_local__ON__silver_rewrite_terminalASTExpr = 0;
	public static int count_local__ON__silver_rewrite_toIntegerASTExpr = 0;
	public static int count_local__ON__silver_rewrite_toStringASTExpr = 0;
	public static int count_local__ON__silver_rewrite_topDown = 0;
	public static int count_local__ON__silver_rewrite_traversal = 0;
	public static int count_local__ON__silver_rewrite_try = 0;
	public static int count_local__ON__silver_rewrite_varASTExpr = 0;
	public static int count_local__ON__silver_rewrite_varASTPattern = 0;
	public static int count_local__ON__silver_rewrite_wildASTPattern = 0;

	/**
	 * Synthesized indices are handed out per nonterminal in declaration order. On ASTExprs, pps
	 * takes 0, values 1 and appValues 2, leaving the counter at 3, so reordering these lines
	 * renumbers the attributes.
	 */
	public static final int silver_langutil_pp__ON__silver_rewrite_ASTExpr = count_syn__ON__ASTExpr++;
	public static final int silver_rewrite_value__ON__silver_rewrite_ASTExpr = count_syn__ON__ASTExpr++;
	public static final int silver_langutil_pps__ON__silver_rewrite_ASTExprs = count_syn__ON__ASTExprs++;
	public static final int silver_rewrite_values__ON__silver_rewrite_ASTExprs = count_syn__ON__ASTExprs++;
	public static final int silver_rewrite_appValues__ON__silver_rewrite_ASTExprs = count_syn__ON__ASTExprs++;
	public static final int silver_langutil_pp__ON__silver_rewrite_NamedASTExpr = count_syn__ON__NamedASTExpr++;
	public static final int silver_rewrite_namedValue__ON__silver_rewrite_NamedASTExpr = count_syn__ON__NamedASTExpr++;
	public static final int silver_rewrite_namedAppValue__ON__silver_rewrite_NamedASTExpr = count_syn__ON__NamedASTExpr++;
	public static final int silver_langutil_pps__ON__silver_rewrite_NamedASTExprs = count_syn__ON__NamedASTExprs++;
	public static final int silver_rewrite_namedValues__ON__silver_rewrite_NamedASTExprs = count_syn__ON__NamedASTExprs++;
	public static final int silver_rewrite_namedAppValues__ON__silver_rewrite_NamedASTExprs = count_syn__ON__NamedASTExprs++;
	public static final int silver_langutil_pp__ON__silver_rewrite_ASTPattern = count_syn__ON__ASTPattern++;
	public static final int silver_rewrite_substitution__ON__silver_rewrite_ASTPattern = count_syn__ON__ASTPattern++;
	public static final int silver_langutil_pps__ON__silver_rewrite_ASTPatterns = count_syn__ON__ASTPatterns++;
	public static final int silver_rewrite_astPatterns__ON__silver_rewrite_ASTPatterns = count_syn__ON__ASTPatterns++;
	public static final int silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns = count_syn__ON__ASTPatterns++;
	public static final int silver_langutil_pp__ON__silver_rewrite_NamedASTPattern = count_syn__ON__NamedASTPattern++;
	public static final int silver_rewrite_substitution__ON__silver_rewrite_NamedASTPattern = count_syn__ON__NamedASTPattern++;
	public static final int silver_langutil_pps__ON__silver_rewrite_NamedASTPatterns = count_syn__ON__NamedASTPatterns++;
	public static final int silver_rewrite_substitution__ON__silver_rewrite_NamedASTPatterns = count_syn__ON__NamedASTPatterns++;
	public static final int silver_langutil_pp__ON__silver_rewrite_Strategy = count_syn__ON__Strategy++;
	public static final int silver_rewrite_result__ON__silver_rewrite_Strategy = count_syn__ON__Strategy++;
	public static final int silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExpr = count_inh__ON__ASTExpr++;
	public static final int silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExprs = count_inh__ON__ASTExprs++;
	public static final int silver_rewrite_substitutionEnv__ON__silver_rewrite_NamedASTExpr = count_inh__ON__NamedASTExpr++;
	public static final int silver_rewrite_substitutionEnv__ON__silver_rewrite_NamedASTExprs = count_inh__ON__NamedASTExprs++;
	public static final int silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern = count_inh__ON__ASTPattern++;
	public static final int silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns = count_inh__ON__ASTPatterns++;
	public static final int silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPattern = count_inh__ON__NamedASTPattern++;
	public static final int silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns = count_inh__ON__NamedASTPatterns++;
	public static final int silver_rewrite_term__ON__silver_rewrite_Strategy = count_inh__ON__Strategy++;
	/**
	 * These indices continue from core.reflect.Init's own counters, taking the values those
	 * counters hold at this point. Reading those counters here causes core.reflect.Init to be
	 * initialized first.
	 */
	public static final int silver_rewrite_productionName__ON__core_reflect_AST = core.reflect.Init.count_inh__ON__AST++;
	public static final int silver_rewrite_childStrategies__ON__core_reflect_AST = core.reflect.Init.count_inh__ON__AST++;
	public static final int silver_rewrite_annotationStrategies__ON__core_reflect_AST = core.reflect.Init.count_inh__ON__AST++;
	public static final int silver_rewrite_traversalResult__ON__core_reflect_AST = core.reflect.Init.count_syn__ON__AST++;
	public static final int silver_rewrite_bindings__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;

	/**
	 * term is the first local of the traversal production, at index 0, and is used for the local
	 * tables set up in setupInheritedAttributes.
	 */
	public static final int term__ON__silver_rewrite_traversal = count_local__ON__silver_rewrite_traversal++;

	/**
	 * Package-visible constant bound to the single common.TopNode instance.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
