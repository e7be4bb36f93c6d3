package silver.definition.concrete_syntax.ast;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__SyntaxDcl = 0;
	public static int count_syn__ON__SyntaxDcl = 0;
	public static int count_inh__ON__SyntaxLexerClassModifier = 0;
	public static int count_syn__ON__SyntaxLexerClassModifier = 0;
	public static int count_inh__ON__SyntaxNonterminalModifier = 0;
	public static int count_syn__ON__SyntaxNonterminalModifier = 0;
	public static int count_inh__ON__SyntaxNonterminalModifiers = 0;
	public static int count_syn__ON__SyntaxNonterminalModifiers = 0;
	public static int count_inh__ON__SyntaxProductionModifier = 0;
	public static int count_syn__ON__SyntaxProductionModifier = 0;
	public static int count_inh__ON__SyntaxTerminalModifier = 0;
	public static int count_syn__ON__SyntaxTerminalModifier = 0;

	public static int count_local__ON__silver_definition_concrete_syntax_ast_consNonterminalMod = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_lexerClassExtends = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_lexerClassPrefixSeperator = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_lookupStrings = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_makeCopperName = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_nilNonterminalMod = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_ntLayout = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_prodPrecedence = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_syntaxDisambiguationGroup = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_syntaxParserAttributeAspect = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termAssociation = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termDominates = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termMarking = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termPrecedence = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termPrefixSeperator = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termPrettyName = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termUsePrefixSeperatorFor = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_xmlCopperRef = 0;
	public static int count_local__ON__silver_definition_concrete_syntax_ast_termIgnore = 0;

	public static final int allDoms__ON__silver_definition_concrete_syntax_ast_termDominates = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_termDominates++;
	public static final int domRefs__ON__silver_definition_concrete_syntax_ast_termDominates = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_termDominates++;
	public static final int funName__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate++;
	public static final int syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate++;
	public static final int termRefs__ON__silver_definition_concrete_syntax_ast_ntLayout = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_ntLayout++;
	public static final int terms__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate = silver.definition.concrete_syntax.ast.Init.count_local__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate++;

	public static final int silver_definition_concrete_syntax_ast_className__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_classTerminals__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxDcl = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxDcl++;
	public static final int silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxDcl++;
	public static final int silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxNonterminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxNonterminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxNonterminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxLexerClassModifier++;
	public static final int silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxTerminalModifier++;
	public static final int silver_definition_core_nonterminalName__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier = silver.definition.concrete_syntax.ast.Init.count_inh__ON__SyntaxNonterminalModifier++;

	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.env.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.env.Init.postInit();

		common.Decorator.applyDecorators(NSyntaxNonterminalModifiers.decorators, PconsNonterminalMod.class);
		common.Decorator.applyDecorators(NSyntaxLexerClassModifier.decorators, PlexerClassDisambiguate.class);
		common.Decorator.applyDecorators(NSyntaxLexerClassModifier.decorators, PlexerClassExtends.class);
		common.Decorator.applyDecorators(NSyntaxLexerClassModifier.decorators, PlexerClassPrefixSeperator.class);
		common.Decorator.applyDecorators(NSyntaxNonterminalModifiers.decorators, PnilNonterminalMod.class);
		common.Decorator.applyDecorators(NSyntaxNonterminalModifier.decorators, PntLayout.class);
		common.Decorator.applyDecorators(NSyntaxProductionModifier.decorators, PprodPrecedence.class);
		common.Decorator.applyDecorators(NSyntaxDcl.decorators, PsyntaxDisambiguationGroup.class);
		common.Decorator.applyDecorators(NSyntaxDcl.decorators, PsyntaxParserAttributeAspect.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermAssociation.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermDominates.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermMarking.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermPrecedence.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermPrefixSeperator.class);
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.decorators, PtermPrettyName.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermUsePrefixSeperatorFor.class);
		common.Decorator.applyDecorators(NSyntaxTerminalModifier.decorators, PtermIgnore.class);
	}

	private static void setupInheritedAttributes() {
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_inh[silver_definition_concrete_syntax_ast_className__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:className";
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_inh[silver_definition_concrete_syntax_ast_classTerminals__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:classTerminals";
		silver.definition.concrete_syntax.ast.NSyntaxDcl.occurs_inh[silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = "silver:definition:concrete_syntax:ast:containingGrammar";
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_inh[silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:containingGrammar";
		silver.definition.concrete_syntax.ast.NSyntaxDcl.occurs_inh[silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = "silver:definition:concrete_syntax:ast:cstEnv";
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_inh[silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:cstEnv";
		silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifier.occurs_inh[silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = "silver:definition:concrete_syntax:ast:cstEnv";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_inh[silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:cstEnv";
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_syn[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:cstErrors";
		silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = "silver:definition:concrete_syntax:ast:cstErrors";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:cstErrors";
		silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = "silver:definition:concrete_syntax:ast:customLayout";
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_syn[silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:definition:concrete_syntax:ast:disambiguationClasses";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:dominatesXML";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:marking";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:opPrecedence";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:prefixSeperator";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_syn[silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:prettyName";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_inh[silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:subClasses";
		silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.occurs_inh[silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = "silver:definition:concrete_syntax:ast:terminalName";
		silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifier.occurs_inh[silver_definition_core_nonterminalName__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = "silver:definition:core:nonterminalName";
		silver.definition.concrete_syntax.ast.PtermDominates.occurs_local[allDoms__ON__silver_definition_concrete_syntax_ast_termDominates] = "silver:definition:concrete_syntax:ast:termDominates:local:allDoms";
		silver.definition.concrete_syntax.ast.PtermDominates.occurs_local[domRefs__ON__silver_definition_concrete_syntax_ast_termDominates] = "silver:definition:concrete_syntax:ast:termDominates:local:domRefs";
		silver.definition.concrete_syntax.ast.PlexerClassDisambiguate.occurs_local[funName__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = "silver:definition:concrete_syntax:ast:lexerClassDisambiguate:local:funName";
		silver.definition.concrete_syntax.ast.PlexerClassDisambiguate.occurs_local[syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = "silver:definition:concrete_syntax:ast:lexerClassDisambiguate:local:syntaxDcl";
		silver.definition.concrete_syntax.ast.PntLayout.occurs_local[termRefs__ON__silver_definition_concrete_syntax_ast_ntLayout] = "silver:definition:concrete_syntax:ast:ntLayout:local:termRefs";
		silver.definition.concrete_syntax.ast.PlexerClassDisambiguate.occurs_local[terms__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = "silver:definition:concrete_syntax:ast:lexerClassDisambiguate:local:terms";
		// The concrete syntax environment and the containing grammar reach every modifier unchanged.
		for (final java.util.List<common.Decorator> ds : java.util.Arrays.<java.util.List<common.Decorator>>asList(NSyntaxDcl.decorators, NSyntaxNonterminalModifiers.decorators, NSyntaxNonterminalModifier.decorators, NSyntaxTerminalModifier.decorators, NSyntaxLexerClassModifier.decorators, NSyntaxProductionModifier.decorators)) {
			ds.add(DcstEnv.singleton);
			ds.add(DcontainingGrammar.singleton);
		}
		NSyntaxNonterminalModifiers.decorators.add(autocopy("silver:definition:core:nonterminalName"));
		NSyntaxNonterminalModifier.decorators.add(autocopy("silver:definition:core:nonterminalName"));
		PlexerClassDisambiguate.localInheritedAttributes[syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = new common.Lazy[NSyntaxDcl.num_inh_attrs];
	}

	private static void initProductionAttributeDefinitions() {
		PconsNonterminalMod.initProductionAttributeDefinitions();
		PlexerClassDisambiguate.initProductionAttributeDefinitions();
		PlexerClassExtends.initProductionAttributeDefinitions();
		PlexerClassPrefixSeperator.initProductionAttributeDefinitions();
		PnilNonterminalMod.initProductionAttributeDefinitions();
		PntLayout.initProductionAttributeDefinitions();
		PprodPrecedence.initProductionAttributeDefinitions();
		PsyntaxDisambiguationGroup.initProductionAttributeDefinitions();
		PsyntaxParserAttributeAspect.initProductionAttributeDefinitions();
		PtermAssociation.initProductionAttributeDefinitions();
		PtermDominates.initProductionAttributeDefinitions();
		PtermMarking.initProductionAttributeDefinitions();
		PtermPrecedence.initProductionAttributeDefinitions();
		PtermPrefixSeperator.initProductionAttributeDefinitions();
		PtermPrettyName.initProductionAttributeDefinitions();
		PtermUsePrefixSeperatorFor.initProductionAttributeDefinitions();
		PtermIgnore.initProductionAttributeDefinitions();
		// What a modifier contributes to the attributes it says nothing about.
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> common.ConsCell.nil);
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> new common.StringCatter(""));
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> false);
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> new core.Pnothing());
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_prefixSeperator__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> new core.Pnothing());
		NSyntaxTerminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = lazy(c -> new core.Pnothing());
		NSyntaxNonterminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = lazy(c -> common.ConsCell.nil);
		NSyntaxNonterminalModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_customLayout__ON__silver_definition_concrete_syntax_ast_SyntaxNonterminalModifier] = lazy(c -> new core.Pnothing());
		NSyntaxLexerClassModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = lazy(c -> common.ConsCell.nil);
		NSyntaxLexerClassModifier.defaultSynthesizedAttributes[silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = lazy(c -> common.ConsCell.nil);
	}
}
