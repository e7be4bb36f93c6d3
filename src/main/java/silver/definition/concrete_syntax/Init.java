/*
 * Registers the concrete-syntax attributes in the shared attribute tables and installs their
 * equations, in three run-once phases, initAllStatics, init and postInit, each cascading to the
 * same seven other Init classes. Each static final index takes the current value of a
 * per-nonterminal counter and post-increments it, so an attribute's slot is fixed by the textual
 * order of these declarations. During init, setupInheritedAttributes records names and decorators,
 * the other classes initialize, and initProductionAttributeDefinitions fills the synthesized
 * tables with Lazy equations, several as bases or pieces of collection attributes. postInit
 * applies decorator lists to this grammar's productions.
 */
package silver.definition.concrete_syntax;

public class Init {
	/**
	 * Each flag is set before its phase calls other Init classes, so a call that leads back here
	 * returns at once instead of recursing, and any later call does nothing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Counts of inherited and synthesized attributes per nonterminal; each index declaration below
	 * takes its value from one of these and bumps it, so the counts grow with every declaration
	 * read during class initialization.
	 */
	public static int count_inh__ON__ParserSpec = 0;
	public static int count_syn__ON__ParserSpec = 0;
	public static int count_inh__ON__ProductionModifier = 0;
	public static int count_syn__ON__ProductionModifier = 0;
	public static int count_inh__ON__ProductionModifierList = 0;
	public static int count_syn__ON__ProductionModifierList = 0;
	public static int count_inh__ON__ProductionModifiers = 0;
	public static int count_syn__ON__ProductionModifiers = 0;
	public static int count_inh__ON__RegExpr = 0;
	public static int count_syn__ON__RegExpr = 0;
	public static int count_inh__ON__TerminalKeywordModifier = 0;
	public static int count_syn__ON__TerminalKeywordModifier = 0;
	public static int count_inh__ON__TerminalModifier = 0;
	public static int count_syn__ON__TerminalModifier = 0;
	public static int count_inh__ON__TerminalModifiers = 0;
	public static int count_syn__ON__TerminalModifiers = 0;

	/**
	 * Counts of local attributes per production; within this class only parserSpec's is
	 * incremented, once, for its local syntax.
	 */
	public static int count_local__ON__silver_definition_concrete_syntax_parserSpecsInterfaceItem = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifierPrecedence = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_syntaxAstInterfaceItem = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierNamed = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierRight = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalDcl = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalKeywordModifierIgnore = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalKeywordModifierMarking = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalKeywordModifierNone = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_regExpr = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifiersNone = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierSingle = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifiersCons = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierLeft = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierPrecedence = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifiersNone = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifierSome = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifierSingle = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifiersCons = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_concreteProductionDcl = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_parserSpec = 0;

	/**
	 * The value is the counter before the increment: with count_syn__ON__ProductionModifier at 0
	 * this slot is 0 and the counter becomes 1, so unparse on ProductionModifier further down
	 * takes 1.
	 */
	public static final int silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifier++;
	/**
	 * terminalModifiers, errors and unparse draw from the TerminalModifier counter in that order,
	 * giving 0, 1 and 2 from a fresh counter; moving a declaration shifts the slots of every later
	 * one drawing from the same counter.
	 */
	public static final int silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	public static final int silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifier = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	/**
	 * Slots on nonterminals of other grammars come from those grammars' counters; reading another
	 * Init class's field here makes Java initialize that class first.
	 */
	public static final int silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier = silver.definition.core.Init.count_syn__ON__NonterminalModifier++;
	public static final int silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifiers++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalKeywordModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalKeywordModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_RegExpr = silver.definition.concrete_syntax.Init.count_syn__ON__RegExpr++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifiers = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifiers++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifierList = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifierList++;
	public static final int silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifiers++;
	public static final int silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalKeywordModifier++;
	public static final int silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifiers++;
	public static final int silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifiers++;
	public static final int silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifierList = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifierList++;
	public static final int silver_definition_concrete_syntax_terminalRegExpr__ON__silver_definition_concrete_syntax_RegExpr = silver.definition.concrete_syntax.Init.count_syn__ON__RegExpr++;
	/**
	 * grammarName, env, config, compiledGrammars and flowEnv take consecutive inherited slots on
	 * TerminalModifier, and the same five follow on TerminalModifiers.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifier++;
	public static final int silver_definition_env_env__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifier++;
	public static final int silver_definition_env_config__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifier++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifier++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifier++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifiers++;
	public static final int silver_definition_env_env__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifiers++;
	public static final int silver_definition_env_config__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifiers++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifiers++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_concrete_syntax_TerminalModifiers = silver.definition.concrete_syntax.Init.count_inh__ON__TerminalModifiers++;
	/**
	 * The local syntax of parserSpec; from a counter at 0 it takes slot 0 of that production's
	 * local tables.
	 */
	public static final int syntax__ON__silver_definition_concrete_syntax_parserSpec = silver.definition.concrete_syntax.Init.count_local__ON__silver_definition_concrete_syntax_parserSpec++;
	/**
	 * fullName, cstErrors and xmlCopper are the three synthesized attributes this class numbers on
	 * ParserSpec.
	 */
	public static final int silver_definition_env_fullName__ON__silver_definition_concrete_syntax_ParserSpec = silver.definition.concrete_syntax.Init.count_syn__ON__ParserSpec++;
	public static final int silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec = silver.definition.concrete_syntax.Init.count_syn__ON__ParserSpec++;
	public static final int silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec = silver.definition.concrete_syntax.Init.count_syn__ON__ParserSpec++;

	/**
	 * Only cascades; this grammar sets nothing of its own in this phase.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.concrete_syntax.ast.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// This grammar's names and decorators go in before the other classes' init runs, and its
		// equations only after they finish, so collection and contribute find any
		// CollectionAttribute another class has already placed in a shared slot and add to it.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.concrete_syntax.ast.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.driver.util.Init.init();
		silver.langutil.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.concrete_syntax.ast.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.langutil.Init.postInit();

		// Pairs each production class of this grammar with its nonterminal's decorator list; for
		// TerminalModifier and TerminalModifiers those lists include the decorators added during
		// init, so this phase comes after init.
		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PparserSpecsInterfaceItem.class);
		common.Decorator.applyDecorators(NProductionModifier.decorators, PproductionModifierPrecedence.class);
		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PsyntaxAstInterfaceItem.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierNamed.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierRight.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PterminalDcl.class);
		common.Decorator.applyDecorators(NTerminalKeywordModifier.decorators, PterminalKeywordModifierIgnore.class);
		common.Decorator.applyDecorators(NTerminalKeywordModifier.decorators, PterminalKeywordModifierMarking.class);
		common.Decorator.applyDecorators(NTerminalKeywordModifier.decorators, PterminalKeywordModifierNone.class);
		common.Decorator.applyDecorators(NRegExpr.decorators, PregExpr.class);
		common.Decorator.applyDecorators(NTerminalModifiers.decorators, PterminalModifiersNone.class);
		common.Decorator.applyDecorators(NTerminalModifiers.decorators, PterminalModifierSingle.class);
		common.Decorator.applyDecorators(NTerminalModifiers.decorators, PterminalModifiersCons.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierLeft.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierPrecedence.class);
		common.Decorator.applyDecorators(NProductionModifiers.decorators, PproductionModifiersNone.class);
		common.Decorator.applyDecorators(NProductionModifiers.decorators, PproductionModifierSome.class);
		common.Decorator.applyDecorators(NProductionModifierList.decorators, PproductionModifierSingle.class);
		common.Decorator.applyDecorators(NProductionModifierList.decorators, PproductionModifiersCons.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PconcreteProductionDcl.class);
		common.Decorator.applyDecorators(NParserSpec.decorators, PparserSpec.class);
	}

	private static void setupInheritedAttributes() {
		// Each occurs entry is the attribute's colon-separated full name at its slot; an index
		// taken from another grammar's counter writes into that grammar's nonterminal arrays.
		silver.definition.core.NAGDcl.occurs_syn[silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl] = "silver:definition:concrete_syntax:parserSpecs";
		silver.definition.core.NAGDcls.occurs_syn[silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcls] = "silver:definition:concrete_syntax:parserSpecs";
		silver.definition.core.NRoot.occurs_syn[silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_Root] = "silver:definition:concrete_syntax:parserSpecs";
		silver.definition.core.NAGDcls.occurs_syn[silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcls] = "silver:definition:concrete_syntax:syntaxAst";
		silver.definition.core.NRoot.occurs_syn[silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_Root] = "silver:definition:concrete_syntax:syntaxAst";
		silver.driver.util.NRootSpec.occurs_syn[silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec] = "silver:definition:concrete_syntax:syntaxAst";
		// The local needs a name and an array for the inherited attributes it will receive, sized
		// by how many inherited attributes Syntax has.
		PparserSpec.occurs_local[syntax__ON__silver_definition_concrete_syntax_parserSpec] = "silver:definition:concrete_syntax:parserSpec:local:syntax";
		PparserSpec.localInheritedAttributes[syntax__ON__silver_definition_concrete_syntax_parserSpec] = new common.Lazy[silver.definition.concrete_syntax.ast.NSyntax.num_inh_attrs];
		silver.definition.concrete_syntax.NParserSpec.occurs_syn[silver_definition_env_fullName__ON__silver_definition_concrete_syntax_ParserSpec] = "silver:definition:env:fullName";
		silver.definition.concrete_syntax.NParserSpec.occurs_syn[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec] = "silver:definition:concrete_syntax:ast:cstErrors";
		silver.definition.concrete_syntax.NParserSpec.occurs_syn[silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec] = "silver:definition:concrete_syntax:ast:xmlCopper";
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NTerminalKeywordModifier.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalKeywordModifier] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NRegExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_RegExpr] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NProductionModifiers.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifiers] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NProductionModifierList.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifierList] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_syn[silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:concrete_syntax:terminalModifiers";
		silver.definition.concrete_syntax.NTerminalKeywordModifier.occurs_syn[silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier] = "silver:definition:concrete_syntax:terminalModifiers";
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_syn[silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:langutil:errors";
		silver.definition.concrete_syntax.NProductionModifiers.occurs_syn[silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers] = "silver:definition:concrete_syntax:productionModifiers";
		silver.definition.concrete_syntax.NProductionModifierList.occurs_syn[silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifierList] = "silver:definition:concrete_syntax:productionModifiers";
		silver.definition.concrete_syntax.NRegExpr.occurs_syn[silver_definition_concrete_syntax_terminalRegExpr__ON__silver_definition_concrete_syntax_RegExpr] = "silver:definition:concrete_syntax:terminalRegExpr";
		silver.definition.concrete_syntax.NTerminalModifier.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:core:grammarName";
		// Each inherited occurrence is followed by adding that attribute's decorator singleton to
		// the nonterminal's list, which postInit later applies to the productions; the list keeps
		// this order.
		NTerminalModifier.decorators.add(silver.definition.core.DgrammarName.singleton);
		silver.definition.concrete_syntax.NTerminalModifier.occurs_inh[silver_definition_env_env__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:env:env";
		NTerminalModifier.decorators.add(silver.definition.env.Denv.singleton);
		silver.definition.concrete_syntax.NTerminalModifier.occurs_inh[silver_definition_env_config__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:env:config";
		NTerminalModifier.decorators.add(silver.definition.env.Dconfig.singleton);
		silver.definition.concrete_syntax.NTerminalModifier.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:env:compiledGrammars";
		NTerminalModifier.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		silver.definition.concrete_syntax.NTerminalModifier.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:flow:env:flowEnv";
		NTerminalModifier.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:core:grammarName";
		NTerminalModifiers.decorators.add(silver.definition.core.DgrammarName.singleton);
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_inh[silver_definition_env_env__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:env:env";
		NTerminalModifiers.decorators.add(silver.definition.env.Denv.singleton);
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_inh[silver_definition_env_config__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:env:config";
		NTerminalModifiers.decorators.add(silver.definition.env.Dconfig.singleton);
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:env:compiledGrammars";
		NTerminalModifiers.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		silver.definition.concrete_syntax.NTerminalModifiers.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_concrete_syntax_TerminalModifiers] = "silver:definition:flow:env:flowEnv";
		NTerminalModifiers.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		silver.definition.concrete_syntax.NProductionModifier.occurs_syn[silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier] = "silver:definition:concrete_syntax:productionModifiers";
		silver.definition.concrete_syntax.NTerminalModifier.occurs_syn[silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:definition:concrete_syntax:terminalModifiers";
		silver.definition.concrete_syntax.NTerminalModifier.occurs_syn[silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:langutil:errors";
		silver.definition.concrete_syntax.NProductionModifier.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifier] = "silver:langutil:unparse";
		silver.definition.concrete_syntax.NTerminalModifier.occurs_syn[silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = "silver:langutil:unparse";
		silver.driver.util.NInterfaceItem.occurs_syn[silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem] = "silver:definition:concrete_syntax:maybeParserSpecs";
		silver.driver.util.NInterfaceItem.occurs_syn[silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem] = "silver:definition:concrete_syntax:maybeSyntaxAst";
		silver.definition.core.NNonterminalModifier.occurs_syn[silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier] = "silver:definition:concrete_syntax:nonterminalModifiers";
		silver.driver.util.NRootSpec.occurs_syn[silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec] = "silver:definition:concrete_syntax:parserSpecs";
		silver.definition.core.NAGDcl.occurs_syn[silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl] = "silver:definition:concrete_syntax:syntaxAst";
	}

	private static void initProductionAttributeDefinitions() {
		// An interface root spec takes parserSpecs and syntaxAst from its interface items through
		// itemOrNil and the two maybe attributes, whose defaults below make every other item give
		// nothing.
		silver.driver.util.PinterfaceRootSpec.synthesizedAttributes[silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return silver.driver.util.PinterfaceRootSpec.itemOrNil(context, silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem);
			}
		};
		silver.driver.util.PinterfaceRootSpec.synthesizedAttributes[silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return silver.driver.util.PinterfaceRootSpec.itemOrNil(context, silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem);
			}
		};
		// A grammar's parser specs and syntax are those of its files.
		silver.driver.util.PgrammarRootSpec.synthesizedAttributes[silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return silver.driver.util.PgrammarRootSpec.allOf(context, silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_Root);
			}
		};
		silver.driver.util.PgrammarRootSpec.synthesizedAttributes[silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return silver.driver.util.PgrammarRootSpec.allOf(context, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_Root);
			}
		};
		// Each production class fills its own tables; the registrations below then write into some
		// of the same tables, with collection and contribute keeping any CollectionAttribute
		// already there.
		PparserSpecsInterfaceItem.initProductionAttributeDefinitions();
		PproductionModifierPrecedence.initProductionAttributeDefinitions();
		PsyntaxAstInterfaceItem.initProductionAttributeDefinitions();
		PterminalModifierNamed.initProductionAttributeDefinitions();
		PterminalModifierRight.initProductionAttributeDefinitions();
		PterminalDcl.initProductionAttributeDefinitions();
		PterminalKeywordModifierIgnore.initProductionAttributeDefinitions();
		PterminalKeywordModifierMarking.initProductionAttributeDefinitions();
		PterminalKeywordModifierNone.initProductionAttributeDefinitions();
		PregExpr.initProductionAttributeDefinitions();
		PterminalModifiersNone.initProductionAttributeDefinitions();
		PterminalModifierSingle.initProductionAttributeDefinitions();
		PterminalModifiersCons.initProductionAttributeDefinitions();
		PterminalModifierLeft.initProductionAttributeDefinitions();
		PterminalModifierPrecedence.initProductionAttributeDefinitions();
		PproductionModifiersNone.initProductionAttributeDefinitions();
		PproductionModifierSome.initProductionAttributeDefinitions();
		PproductionModifierSingle.initProductionAttributeDefinitions();
		PproductionModifiersCons.initProductionAttributeDefinitions();
		PconcreteProductionDcl.initProductionAttributeDefinitions();
		// A declaration without its own equation contributes no parser specs.
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl] = lazy(c -> common.ConsCell.nil);
		// Only the interface items of parsers and of syntax carry them.
		silver.driver.util.NInterfaceItem.defaultSynthesizedAttributes[silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem] = lazy(c -> new core.Pnothing());
		silver.driver.util.NInterfaceItem.defaultSynthesizedAttributes[silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem] = lazy(c -> new core.Pnothing());
		// A file's and a grammar's syntax and parsers are those of their declarations.
		for (final int[] attrs : new int[][] {{silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_Root, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcls, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl}, {silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_Root, silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcls, silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl}}) {
			// Each row wires one attribute through Root, AGDcls and AGDcl indices, in that order;
			// each lambda captures its own row, so the two attributes' equations stay separate.
			// Root just reads its ags child's AGDcls value.
			silver.definition.core.Proot.synthesizedAttributes[attrs[0]] = lazy(c -> c.childDecorated(silver.definition.core.Proot.i_ags).synthesized(attrs[1]));
			// An empty declaration list gives the empty list.
			silver.definition.core.PnilAGDcls.synthesizedAttributes[attrs[1]] = lazy(c -> common.ConsCell.nil);
			// A cons appends the head declaration's list before the tail's, keeping source order:
			// for declarations A then B the result is A's items, then B's.
			silver.definition.core.PconsAGDcls.synthesizedAttributes[attrs[1]] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(silver.definition.core.PconsAGDcls.i_h, attrs[2]), c.childDecoratedSynthesizedLazy(silver.definition.core.PconsAGDcls.i_t, attrs[1])));
		}
		// A nonterminal is part of the concrete syntax of its grammar.
		collection(silver.definition.core.PnonterminalDcl.synthesizedAttributes, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new CAsyntaxAst(silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			lazy(c -> {
				// The modifiers that say something about the concrete syntax (a layout of its own).
				final java.util.ArrayList<Object> mods = new java.util.ArrayList<Object>();
				// nm is the modifier child; only the PnonterminalModifierSome form has a list to
				// walk, starting at its child 0.
				final common.DecoratedNode nm = c.childDecorated(silver.definition.core.PnonterminalDcl.i_nm);
				// Takes child 0 of each list node; a cons continues at its child 2, and any other
				// node is the last one read, so a list of one still yields its modifier.
				for (common.DecoratedNode l = nm.undecorate() instanceof silver.definition.core.PnonterminalModifierSome ? nm.childDecorated(0) : null; l != null; l = l.undecorate() instanceof silver.definition.core.PnonterminalModifiersCons ? l.childDecorated(2) : null) {
					final common.DecoratedNode m = l.childDecorated(0);
					// Only layout and layout-none modifiers are carried over; any other modifier
					// is skipped.
					if (m.undecorate() instanceof silver.modification.copper.PnonterminalModifierLayout || m.undecorate() instanceof silver.modification.copper.PnonterminalModifierLayoutNone) {
						for (final Object x : (common.ConsCell) m.synthesized(silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier)) mods.add(x);
					}
				}
				// Rebuilds mods as a cons list from the back so source order is kept; with no
				// modifiers the nil node stands alone.
				Object list = new silver.definition.concrete_syntax.ast.PnilNonterminalMod();
				for (int i = mods.size() - 1; i >= 0; i--) list = new silver.definition.concrete_syntax.ast.PconsNonterminalMod(mods.get(i), list);
				// One PsyntaxNonterminal named grammar:Name, as a one-element list forming the
				// collection's base.
				return new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxNonterminal(fullNameOf(c, silver.definition.core.PnonterminalDcl.i_id), list), common.ConsCell.nil);
			}));
		// A terminal's base defs entry is one termDef built from the grammar name, the name's
		// location, the full name and the terminal's regular expression.
		collection(PterminalDcl.synthesizedAttributes, silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl),
			lazy(c -> new common.ConsCell(silver.definition.env.PtermDef.invoke(c.originCtx, c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((silver.definition.core.NName) c.childAsIs(PterminalDcl.i_id)).getAnno_core_location(), fullNameOf(c, PterminalDcl.i_id), c.childDecorated(PterminalDcl.i_r).synthesized(silver_definition_concrete_syntax_terminalRegExpr__ON__silver_definition_concrete_syntax_RegExpr)), common.ConsCell.nil)));
		// The terminal's errors base is just the errors of its modifier list.
		collection(PterminalDcl.synthesizedAttributes, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl, new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl),
			lazy(c -> c.childDecorated(PterminalDcl.i_tm).synthesized(silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers)));
		collection(PterminalDcl.synthesizedAttributes, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new CAsyntaxAst(silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			lazy(c -> {
				// The keyword modifier's (child i_t) modifiers come first, then those of the
				// modifier list; building from the back keeps both in order.
				final java.util.ArrayList<Object> mods = new java.util.ArrayList<Object>();
				for (final Object m : (common.ConsCell) c.childDecorated(PterminalDcl.i_t).synthesized(silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier)) mods.add(m);
				for (final Object m : (common.ConsCell) c.childDecorated(PterminalDcl.i_tm).synthesized(silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers)) mods.add(m);
				Object list = new silver.definition.concrete_syntax.ast.PnilTerminalMod();
				for (int i = mods.size() - 1; i >= 0; i--) list = new silver.definition.concrete_syntax.ast.PconsTerminalMod(mods.get(i), list);
				// The modifier list is the third child of PsyntaxTerminal, which is where the
				// genFiles piece below looks for lexer classes.
				return new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxTerminal(fullNameOf(c, PterminalDcl.i_id), c.childDecorated(PterminalDcl.i_r).synthesized(silver_definition_concrete_syntax_terminalRegExpr__ON__silver_definition_concrete_syntax_RegExpr), list), common.ConsCell.nil);
			}));
		// A terminal's class, beside the grammar's Java: its name and its lexer classes.
		contribute(PterminalDcl.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAgenFiles(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), lazy(c -> {
			// Reads this declaration's syntaxAst result rather than the modifiers directly, then
			// scans each entry's modifier list at child 2 along its PconsTerminalMod cells.
			final java.util.ArrayList<String> classes = new java.util.ArrayList<String>();
			for (final Object d : (common.ConsCell) c.synthesized(silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl)) {
				for (common.Node m = (common.Node) ((common.Node) d).getChild(2); m instanceof silver.definition.concrete_syntax.ast.PconsTerminalMod; m = (common.Node) m.getChild(1)) {
					// Only PtermClasses modifiers name lexer classes; their child 0 is a list of
					// names, taken in order, with no removal of repeats.
					if (m.getChild(0) instanceof silver.definition.concrete_syntax.ast.PtermClasses) {
						for (final Object cl : (common.ConsCell) ((common.Node) m.getChild(0)).getChild(0)) classes.add(cl.toString());
					}
				}
			}
			// The plain name, without grammar prefix, names both the file and the class.
			final String name = c.childDecorated(PterminalDcl.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			// For terminal Foo in grammar a:b with lexer class KEYWORD this yields the pair
			// TFoo.java and a class TFoo in package a.b whose getLexerClasses returns {"KEYWORD"}.
			return new common.ConsCell(new core.Ppair(new common.StringCatter("T" + name + ".java"), new common.StringCatter(terminalClass(c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl).toString(), name, classes))), common.ConsCell.nil);
		}));
		// A concrete production's left-hand side and children, by the full names of their types in the declaration's environment.
		collection(PconcreteProductionDcl.synthesizedAttributes, silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new CAsyntaxAst(silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			lazy(c -> {
				// ns is the signature child; when it forwards, its forward is used, so the
				// children read below are those of a PproductionSignature.
				final common.DecoratedNode ns = c.childDecorated(PconcreteProductionDcl.i_ns);
				final common.DecoratedNode sig = ns.undecorate().hasForward() ? ns.forward() : ns;
				final common.DecoratedNode lhs = sig.childDecorated(silver.definition.core.PproductionSignature.i_lhs);
				final java.util.ArrayList<Object> rhs = new java.util.ArrayList<Object>();
				// Walks the right-hand side cons list until its first non-cons node, in source
				// order.
				for (common.DecoratedNode r = sig.childDecorated(silver.definition.core.PproductionSignature.i_rhs); r.undecorate() instanceof silver.definition.core.PproductionRHSCons; r = r.childDecorated(silver.definition.core.PproductionRHSCons.i_t)) {
					final common.DecoratedNode elem = r.childDecorated(silver.definition.core.PproductionRHSCons.i_h);
					// The type child's index depends on which element production it is; the type
					// is resolved in the declaration's environment by typerepIn.
					final Object t = typerepIn(c, elem.childDecorated(elem.undecorate() instanceof silver.definition.core.PproductionRHSElemType ? silver.definition.core.PproductionRHSElemType.i_t : silver.definition.core.PproductionRHSElem.i_t));
					// A child whose type is an error type is recorded as null, which later drops
					// the whole production from the syntax.
					rhs.add(common.Util.demand(t) instanceof silver.definition.type.PerrorType ? null : typeName(t));
				}
				Object mods = new silver.definition.concrete_syntax.ast.PnilProductionMod();
				final java.util.ArrayList<Object> pms = new java.util.ArrayList<Object>();
				// The production modifiers are copied into a PconsProductionMod list built from
				// the back, keeping their order.
				for (final Object m : (common.ConsCell) c.childDecorated(PconcreteProductionDcl.i_pm).synthesized(silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers)) pms.add(m);
				for (int i = pms.size() - 1; i >= 0; i--) mods = new silver.definition.concrete_syntax.ast.PconsProductionMod(pms.get(i), mods);
				// The left-hand side type is resolved the same way; an error type there also drops
				// the production.
				final Object lhsType = typerepIn(c, lhs.childDecorated(silver.definition.core.PproductionLHS.i_t));
				// A type that is not declared is reported by the declaration; the production is left out of the syntax.
				if (common.Util.demand(lhsType) instanceof silver.definition.type.PerrorType || rhs.contains(null)) return common.ConsCell.nil;
				// The annotations that the parser gives the production, by their full names, from its signature in the environment.
				final java.util.ArrayList<Object> annos = new java.util.ArrayList<Object>();
				// Goes through the forward's production declaration: its namedSignature is
				// decorated with this declaration as parent and no inherited attributes, and each
				// entry of namedInputElements gives its elementName.
				for (final Object a : (common.ConsCell) ((common.Node) common.Util.demand(c.forward().childDecorated(silver.definition.core.PproductionDcl.i_ns).synthesized(silver.definition.core.Init.silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature))).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature)) annos.add(((common.Node) common.Util.demand(a)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
				// One PsyntaxProduction holding the full name, the left-hand side type name, the
				// child type names in order, the modifiers and those element names.
				return new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxProduction(fullNameOf(c, PconcreteProductionDcl.i_id), typeName(lhsType), common.ConsCell.fromList(rhs), mods, common.ConsCell.fromList(annos)), common.ConsCell.nil);
			}));
		PparserSpec.initProductionAttributeDefinitions();
		// A declaration that says nothing about the concrete syntax contributes none.
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { return common.ConsCell.nil; } };
		// These declare nothing more than their own equations say.
		silver.definition.core.Init.declaresNothingElse(PterminalDcl.synthesizedAttributes);
	}

	/**
	 * Adapts a Java function to a Lazy, the context node passed to eval becoming the function's
	 * argument.
	 */
	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	/**
	 * Sets the base of the collection attribute in the slot, first placing the given attribute
	 * there only when the slot is empty; otherwise the given one is unused, and a slot holding a
	 * Lazy that is not a CollectionAttribute makes the cast throw.
	 */
	private static void collection(final common.Lazy[] table, final int index, final common.CollectionAttribute attribute, final common.Lazy base) {
		if (table[index] == null) {
			table[index] = attribute;
		}
		((common.CollectionAttribute) table[index]).setBase(base);
	}

	/**
	 * Like collection, but adds a piece instead of setting the base, so several contributions to
	 * one slot are all added.
	 */
	private static void contribute(final common.Lazy[] table, final int index, final common.CollectionAttribute attribute, final common.Lazy piece) {
		if (table[index] == null) {
			table[index] = attribute;
		}
		((common.CollectionAttribute) table[index]).addPiece(piece);
	}

	// The class of a terminal: built by the parser from its lexeme and place, or by a program from a lexeme and a location.
	static String terminalClass(final String grammar, final String name, final java.util.List<String> lexerClasses) {
		final StringBuilder classes = new StringBuilder();
		// Each lexer class is quoted and joined with a comma and space, so KEYWORD and X give
		// "KEYWORD", "X", and no classes leave an empty array initializer.
		for (final String c : lexerClasses) {
			classes.append(classes.length() == 0 ? "" : ", ").append('"').append(c).append('"');
		}
		// Colons in the grammar become dots for the package while getName keeps the colon form:
		// grammar a:b and name Foo give package a.b and name a:b:Foo. The lexer class array is
		// built on the first call and kept.
		return "package " + grammar.replace(':', '.') + ";\n\n"
			+ "import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;\n\n"
			+ "/**\n * Terminal " + name + "\n */\n"
			+ "public class T" + name + " extends common.Terminal\n{\n"
			+ "  public T" + name + "(final String lexeme, final VirtualLocation location, final int index, final int endIndex)\n  {\n    super(lexeme, location, index, endIndex);\n  }\n\n"
			+ "  public T" + name + "(final common.StringCatter lexeme, final core.NLocation location)\n  {\n    super(lexeme, location);\n  }\n\n"
			+ "  public String getName()\n  {\n    return \"" + grammar + ":" + name + "\";\n  }\n\n"
			+ "  private static String[] lexerclasses = null;\n"
			+ "  public String[] getLexerClasses()\n  {\n    if (lexerclasses == null) {\n      lexerclasses = new String[] {" + classes + "};\n    }\n    return lexerclasses;\n  }\n\n}\n";
	}

	// grammar:Name for the declaration's name child.
	static common.StringCatter fullNameOf(final common.DecoratedNode dcl, final int nameChild) {
		// Joins the declaration's inherited grammarName and the name child's name with a colon.
		return new common.StringCatter(dcl.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + dcl.childDecorated(nameChild).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
	}

	// The type that a type expression of a declaration's signature denotes in the declaration's environment.
	static Object typerepIn(final common.DecoratedNode dcl, final common.DecoratedNode typeExpr) {
		// Re-decorates the undecorated type expression with the declaration as parent, supplying
		// only env, taken from the declaration's own env, and reads its typerep.
		return typeExpr.undecorate().decorate(dcl, common.Util.populateInh(silver.definition.type.syntax.NTypeExpr.num_inh_attrs, new int[] {silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr},
			new common.Lazy[] {lazy(c -> dcl.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))})).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
	}

	// The full name of a terminal or nonterminal type (of the type constructor of an applied type).
	public static common.StringCatter typeName(final Object type) {
		// Unwraps applied types down to their constructor, so a nonterminal applied to arguments
		// yields the constructor's name.
		Object t = common.Util.demand(type);
		while (t instanceof silver.definition.type.PappType) {
			t = ((common.Node) t).getChild(0);
		}
		// Nonterminal and terminal types give their child 0 as the name; any other type falls back
		// to its pretty-printed form.
		return t instanceof silver.definition.type.PnonterminalType || t instanceof silver.definition.type.PterminalType ? new common.StringCatter(((common.Node) t).getChild(0).toString()) : silver.definition.type.PprettyType.invoke(common.OriginContext.ENTRY_CONTEXT, t);
	}
}
