package silver.definition.concrete_syntax;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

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

	public static int count_local__ON__silver_definition_concrete_syntax_parserSpecsInterfaceItem = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_productionModifierPrecedence = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_syntaxAstInterfaceItem = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierNamed = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_terminalModifierRight = 0;

	public static final int silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifier++;
	public static final int silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	public static final int silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifier = silver.definition.concrete_syntax.Init.count_syn__ON__ProductionModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier = silver.definition.concrete_syntax.Init.count_syn__ON__TerminalModifier++;
	public static final int silver_definition_concrete_syntax_maybeParserSpecs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_definition_concrete_syntax_maybeSyntaxAst__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier = silver.definition.core.Init.count_syn__ON__NonterminalModifier++;
	public static final int silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;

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

		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PparserSpecsInterfaceItem.class);
		common.Decorator.applyDecorators(NProductionModifier.decorators, PproductionModifierPrecedence.class);
		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PsyntaxAstInterfaceItem.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierNamed.class);
		common.Decorator.applyDecorators(NTerminalModifier.decorators, PterminalModifierRight.class);
	}

	private static void setupInheritedAttributes() {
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
		PparserSpecsInterfaceItem.initProductionAttributeDefinitions();
		PproductionModifierPrecedence.initProductionAttributeDefinitions();
		PsyntaxAstInterfaceItem.initProductionAttributeDefinitions();
		PterminalModifierNamed.initProductionAttributeDefinitions();
		PterminalModifierRight.initProductionAttributeDefinitions();
	}
}
