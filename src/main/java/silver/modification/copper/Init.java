package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.concrete_syntax.Init.initAllStatics();
		silver.definition.concrete_syntax.ast.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.definition.origins.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.concrete_syntax.Init.init();
		silver.definition.concrete_syntax.ast.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.definition.origins.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.driver.util.Init.init();
		silver.extension.list.Init.init();
		silver.langutil.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.type.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.concrete_syntax.Init.postInit();
		silver.definition.concrete_syntax.ast.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.driver.Init.postInit();
		silver.definition.origins.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.langutil.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.type.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PactionChildDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PactionChildReference.class);
		common.Decorator.applyDecorators(silver.definition.core.NBlockContext.decorators, PactionContext.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeAspectParser.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PblockStmt.class);
		common.Decorator.applyDecorators(NParserComponents.decorators, PconsParserComponent.class);
		common.Decorator.applyDecorators(silver.definition.core.NBlockContext.decorators, PdisambiguationContext.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PifElseStmt.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PifStmt.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PlexerClassDcl.class);
		common.Decorator.applyDecorators(NLexerClassList.decorators, PlexerClassListCons.class);
		common.Decorator.applyDecorators(NLexerClassList.decorators, PlexerClassListMain.class);
		common.Decorator.applyDecorators(NLexerClassList.decorators, PlexerClassListNull.class);
		common.Decorator.applyDecorators(NLexerClassList.decorators, PlexerClassListOne.class);
		common.Decorator.applyDecorators(NLexerClassModifier.decorators, PlexerClassModifierDisambiguate.class);
		common.Decorator.applyDecorators(NLexerClassModifier.decorators, PlexerClassModifierExtends.class);
		common.Decorator.applyDecorators(NLexerClassModifier.decorators, PlexerClassModifierPrefixSeperator.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PlexerClassReference.class);
		common.Decorator.applyDecorators(silver.modification.copper.NLexerClasses.decorators, PlexerClasses.class);
		common.Decorator.applyDecorators(NLexerClasses.decorators, PlexerClassesList.class);
		common.Decorator.applyDecorators(silver.definition.env.NDef.decorators, PlxrClsDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NName.decorators, PnamePrint.class);
		common.Decorator.applyDecorators(NParserComponentModifiers.decorators, PnilParserComponentModifier.class);
		common.Decorator.applyDecorators(NTerminalPrefixItems.decorators, PnilTerminalPrefixItem.class);
		common.Decorator.applyDecorators(silver.definition.core.NNonterminalModifier.decorators, PnonterminalModifierLayout.class);
		common.Decorator.applyDecorators(silver.definition.core.NNonterminalModifier.decorators, PnonterminalModifierLayoutNone.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PparserAttrDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NDefLHS.decorators, PparserAttributeDefLHS.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PparserAttributeReference.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PparserAttributeValueDef.class);
		common.Decorator.applyDecorators(NParserComponent.decorators, PparserComponent.class);
		common.Decorator.applyDecorators(NParserComponent.decorators, PparserComponentLayout.class);
		common.Decorator.applyDecorators(silver.modification.copper.NParserComponent.decorators, PparserComponentLayoutNone.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PparserDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PparserLocalDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PpluckTerminalReference.class);
		common.Decorator.applyDecorators(silver.definition.core.NBlockContext.decorators, PreduceActionContext.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PtermAttrValueDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtermAttrValueReference.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PtermAttrValueValueDef.class);
		common.Decorator.applyDecorators(NTermList.decorators, PtermList.class);
		common.Decorator.applyDecorators(silver.modification.copper.NTermList.decorators, PtermListCons.class);
		common.Decorator.applyDecorators(NTermPrecList.decorators, PtermPrecList.class);
		common.Decorator.applyDecorators(NTermPrecList.decorators, PtermPrecListNull.class);
		common.Decorator.applyDecorators(NTermPrecs.decorators, PtermPrecs.class);
		common.Decorator.applyDecorators(NTermPrecs.decorators, PtermPrecsList.class);
		common.Decorator.applyDecorators(NTermPrecs.decorators, PtermPrecsOne.class);
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.NTerminalModifier.decorators, PterminalModifierUsePrefixSeperatorFor.class);
	}

	private static void setupInheritedAttributes() {
		NParserComponent.occurs_syn[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = "silver:definition:concrete_syntax:ast:customLayout";
		NActionCode_c.occurs_inh[silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c] = "silver:definition:core:frame";
		NActionCode_c.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_ActionCode_c] = "silver:definition:core:grammarName";
		NLexerClassList.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassList] = "silver:definition:core:grammarName";
		NLexerClassModifier.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifier] = "silver:definition:core:grammarName";
		NLexerClasses.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_LexerClasses] = "silver:definition:core:grammarName";
		NParserComponent.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_ParserComponent] = "silver:definition:core:grammarName";
		NParserComponents.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_ParserComponents] = "silver:definition:core:grammarName";
		NTermList.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TermList] = "silver:definition:core:grammarName";
		NTermPrecList.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TermPrecList] = "silver:definition:core:grammarName";
		NTermPrecs.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TermPrecs] = "silver:definition:core:grammarName";
		NTerminalPrefix.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefix] = "silver:definition:core:grammarName";
		NTerminalPrefixItem.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefixItem] = "silver:definition:core:grammarName";
		NTerminalPrefixItems.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefixItems] = "silver:definition:core:grammarName";
		NActionCode_c.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_ActionCode_c] = "silver:definition:env:compiledGrammars";
		NLexerClassList.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassList] = "silver:definition:env:compiledGrammars";
		NLexerClassModifier.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifier] = "silver:definition:env:compiledGrammars";
		NLexerClasses.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClasses] = "silver:definition:env:compiledGrammars";
		NParserComponent.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_ParserComponent] = "silver:definition:env:compiledGrammars";
		NParserComponents.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_ParserComponents] = "silver:definition:env:compiledGrammars";
		NTermList.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermList] = "silver:definition:env:compiledGrammars";
		NTermPrecList.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermPrecList] = "silver:definition:env:compiledGrammars";
		NTermPrecs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermPrecs] = "silver:definition:env:compiledGrammars";
		NTerminalPrefix.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefix] = "silver:definition:env:compiledGrammars";
		NTerminalPrefixItem.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefixItem] = "silver:definition:env:compiledGrammars";
		NTerminalPrefixItems.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefixItems] = "silver:definition:env:compiledGrammars";
		NActionCode_c.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_ActionCode_c] = "silver:definition:env:config";
		NLexerClassList.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_LexerClassList] = "silver:definition:env:config";
		NLexerClassModifier.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_LexerClassModifier] = "silver:definition:env:config";
		NLexerClasses.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_LexerClasses] = "silver:definition:env:config";
		NParserComponent.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_ParserComponent] = "silver:definition:env:config";
		NParserComponents.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_ParserComponents] = "silver:definition:env:config";
		NTermList.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TermList] = "silver:definition:env:config";
		NTermPrecList.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TermPrecList] = "silver:definition:env:config";
		NTermPrecs.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TermPrecs] = "silver:definition:env:config";
		NTerminalPrefix.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TerminalPrefix] = "silver:definition:env:config";
		NTerminalPrefixItem.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TerminalPrefixItem] = "silver:definition:env:config";
		NTerminalPrefixItems.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_TerminalPrefixItems] = "silver:definition:env:config";
		NActionCode_c.occurs_syn[silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c] = "silver:definition:env:defs";
		NActionCode_c.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_ActionCode_c] = "silver:definition:env:env";
		NLexerClassList.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_LexerClassList] = "silver:definition:env:env";
		NLexerClassModifier.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_LexerClassModifier] = "silver:definition:env:env";
		NLexerClasses.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_LexerClasses] = "silver:definition:env:env";
		NParserComponent.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_ParserComponent] = "silver:definition:env:env";
		NParserComponents.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_ParserComponents] = "silver:definition:env:env";
		NTermList.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TermList] = "silver:definition:env:env";
		NTermPrecList.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TermPrecList] = "silver:definition:env:env";
		NTermPrecs.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TermPrecs] = "silver:definition:env:env";
		NTerminalPrefix.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TerminalPrefix] = "silver:definition:env:env";
		NTerminalPrefixItem.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TerminalPrefixItem] = "silver:definition:env:env";
		NTerminalPrefixItems.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_TerminalPrefixItems] = "silver:definition:env:env";
		NActionCode_c.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c] = "silver:definition:flow:env:flowDefs";
		NActionCode_c.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ActionCode_c] = "silver:definition:flow:env:flowEnv";
		NLexerClassList.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassList] = "silver:definition:flow:env:flowEnv";
		NLexerClassModifier.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassModifier] = "silver:definition:flow:env:flowEnv";
		NLexerClasses.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClasses] = "silver:definition:flow:env:flowEnv";
		NParserComponent.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ParserComponent] = "silver:definition:flow:env:flowEnv";
		NParserComponents.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ParserComponents] = "silver:definition:flow:env:flowEnv";
		NTermList.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermList] = "silver:definition:flow:env:flowEnv";
		NTermPrecList.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermPrecList] = "silver:definition:flow:env:flowEnv";
		NTermPrecs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermPrecs] = "silver:definition:flow:env:flowEnv";
		NTerminalPrefix.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefix] = "silver:definition:flow:env:flowEnv";
		NTerminalPrefixItem.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefixItem] = "silver:definition:flow:env:flowEnv";
		NTerminalPrefixItems.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefixItems] = "silver:definition:flow:env:flowEnv";
		NActionCode_c.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_ActionCode_c] = "silver:langutil:errors";
		NTermList.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_TermList] = "silver:langutil:errors";
		NActionCode_c.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c] = "silver:langutil:unparse";
		NLexerClassList.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_LexerClassList] = "silver:langutil:unparse";
		NLexerClassModifier.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier] = "silver:langutil:unparse";
		NLexerClasses.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_LexerClasses] = "silver:langutil:unparse";
		NParserComponent.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_ParserComponent] = "silver:langutil:unparse";
		NParserComponentModifiers.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_ParserComponentModifiers] = "silver:langutil:unparse";
		NParserComponents.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_ParserComponents] = "silver:langutil:unparse";
		NTermList.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_TermList] = "silver:langutil:unparse";
		NTermPrecList.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_TermPrecList] = "silver:langutil:unparse";
		NTermPrecs.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_TermPrecs] = "silver:langutil:unparse";
		NTerminalPrefixItems.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_TerminalPrefixItems] = "silver:langutil:unparse";
		NActionCode_c.occurs_syn[silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c] = "silver:modification:copper:actionCode";
		NTerminalPrefixItems.occurs_syn[silver_modification_copper_isAllMarking__ON__silver_modification_copper_TerminalPrefixItems] = "silver:modification:copper:isAllMarking";
		NLexerClassModifier.occurs_syn[silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] = "silver:modification:copper:lexerClassModifiers";
		NLexerClassList.occurs_syn[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList] = "silver:modification:copper:lexerClasses";
		NLexerClasses.occurs_syn[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses] = "silver:modification:copper:lexerClasses";
		silver.definition.core.NBlockContext.occurs_syn[silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext] = "silver:modification:copper:permitActions";
		NTerminalPrefixItems.occurs_syn[silver_modification_copper_prefixItemNames__ON__silver_modification_copper_TerminalPrefixItems] = "silver:modification:copper:prefixItemNames";
		NTermList.occurs_syn[silver_modification_copper_termList__ON__silver_modification_copper_TermList] = "silver:modification:copper:termList";
		PifElseStmt.localInheritedAttributes[errCheck1__ON__silver_modification_copper_ifElseStmt] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PifElseStmt.occurs_local[errCheck1__ON__silver_modification_copper_ifElseStmt] = "silver:modification:copper:ifElseStmt:local:errCheck1";
		PattributeAspectParser.occurs_local[fName__ON__silver_modification_copper_attributeAspectParser] = "silver:modification:copper:attributeAspectParser:local:fName";
		PparserDcl.occurs_local[fName__ON__silver_modification_copper_parserDcl] = "silver:modification:copper:parserDcl:local:fName";
		PattributeAspectParser.localInheritedAttributes[myFlowGraph__ON__silver_modification_copper_attributeAspectParser] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PattributeAspectParser.occurs_local[myFlowGraph__ON__silver_modification_copper_attributeAspectParser] = "silver:modification:copper:attributeAspectParser:local:myFlowGraph";
		PlexerClassModifierDisambiguate.localInheritedAttributes[myFlowGraph__ON__silver_modification_copper_lexerClassModifierDisambiguate] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PlexerClassModifierDisambiguate.occurs_local[myFlowGraph__ON__silver_modification_copper_lexerClassModifierDisambiguate] = "silver:modification:copper:lexerClassModifierDisambiguate:local:myFlowGraph";
		PattributeAspectParser.occurs_local[myFlow__ON__silver_modification_copper_attributeAspectParser] = "silver:modification:copper:attributeAspectParser:local:myFlow";
		PlexerClassModifierDisambiguate.occurs_local[myFlow__ON__silver_modification_copper_lexerClassModifierDisambiguate] = "silver:modification:copper:lexerClassModifierDisambiguate:local:myFlow";
		PattributeAspectParser.occurs_local[myProds__ON__silver_modification_copper_attributeAspectParser] = "silver:modification:copper:attributeAspectParser:local:myProds";
		PlexerClassModifierDisambiguate.occurs_local[myProds__ON__silver_modification_copper_lexerClassModifierDisambiguate] = "silver:modification:copper:lexerClassModifierDisambiguate:local:myProds";
		NActionCode_c.decorators.add(autocopy("silver:definition:core:frame"));
		NActionCode_c.decorators.add(autocopy("silver:definition:core:grammarName"));
		NLexerClassList.decorators.add(autocopy("silver:definition:core:grammarName"));
		NLexerClassModifier.decorators.add(autocopy("silver:definition:core:grammarName"));
		NLexerClasses.decorators.add(autocopy("silver:definition:core:grammarName"));
		NParserComponent.decorators.add(autocopy("silver:definition:core:grammarName"));
		NParserComponents.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTermList.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTermPrecList.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTermPrecs.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTerminalPrefix.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTerminalPrefixItem.decorators.add(autocopy("silver:definition:core:grammarName"));
		NTerminalPrefixItems.decorators.add(autocopy("silver:definition:core:grammarName"));
		NActionCode_c.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NLexerClassList.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NLexerClassModifier.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NLexerClasses.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NParserComponent.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NParserComponents.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTermList.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTermPrecList.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTermPrecs.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTerminalPrefix.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTerminalPrefixItem.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NTerminalPrefixItems.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NActionCode_c.decorators.add(autocopy("silver:definition:env:config"));
		NLexerClassList.decorators.add(autocopy("silver:definition:env:config"));
		NLexerClassModifier.decorators.add(autocopy("silver:definition:env:config"));
		NLexerClasses.decorators.add(autocopy("silver:definition:env:config"));
		NParserComponent.decorators.add(autocopy("silver:definition:env:config"));
		NParserComponents.decorators.add(autocopy("silver:definition:env:config"));
		NTermList.decorators.add(autocopy("silver:definition:env:config"));
		NTermPrecList.decorators.add(autocopy("silver:definition:env:config"));
		NTermPrecs.decorators.add(autocopy("silver:definition:env:config"));
		NTerminalPrefix.decorators.add(autocopy("silver:definition:env:config"));
		NTerminalPrefixItem.decorators.add(autocopy("silver:definition:env:config"));
		NTerminalPrefixItems.decorators.add(autocopy("silver:definition:env:config"));
		NActionCode_c.decorators.add(autocopy("silver:definition:env:env"));
		NLexerClassList.decorators.add(autocopy("silver:definition:env:env"));
		NLexerClassModifier.decorators.add(autocopy("silver:definition:env:env"));
		NLexerClasses.decorators.add(autocopy("silver:definition:env:env"));
		NParserComponent.decorators.add(autocopy("silver:definition:env:env"));
		NParserComponents.decorators.add(autocopy("silver:definition:env:env"));
		NTermList.decorators.add(autocopy("silver:definition:env:env"));
		NTermPrecList.decorators.add(autocopy("silver:definition:env:env"));
		NTermPrecs.decorators.add(autocopy("silver:definition:env:env"));
		NTerminalPrefix.decorators.add(autocopy("silver:definition:env:env"));
		NTerminalPrefixItem.decorators.add(autocopy("silver:definition:env:env"));
		NTerminalPrefixItems.decorators.add(autocopy("silver:definition:env:env"));
		NActionCode_c.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NLexerClassList.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NLexerClassModifier.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NLexerClasses.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NParserComponent.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NParserComponents.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTermList.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTermPrecList.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTermPrecs.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTerminalPrefix.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTerminalPrefixItem.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NTerminalPrefixItems.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	private static void initProductionAttributeDefinitions() {
		PactionChildDcl.initProductionAttributeDefinitions();
		PactionChildReference.initProductionAttributeDefinitions();
		PactionContext.initProductionAttributeDefinitions();
		PattributeAspectParser.initProductionAttributeDefinitions();
		PblockStmt.initProductionAttributeDefinitions();
		PconsParserComponent.initProductionAttributeDefinitions();
		PdisambiguationContext.initProductionAttributeDefinitions();
		PifElseStmt.initProductionAttributeDefinitions();
		PifStmt.initProductionAttributeDefinitions();
		PlexerClassDcl.initProductionAttributeDefinitions();
		PlexerClassListCons.initProductionAttributeDefinitions();
		PlexerClassListMain.initProductionAttributeDefinitions();
		PlexerClassListNull.initProductionAttributeDefinitions();
		PlexerClassListOne.initProductionAttributeDefinitions();
		PlexerClassModifierDisambiguate.initProductionAttributeDefinitions();
		PlexerClassModifierExtends.initProductionAttributeDefinitions();
		PlexerClassModifierPrefixSeperator.initProductionAttributeDefinitions();
		PlexerClassReference.initProductionAttributeDefinitions();
		PlexerClasses.initProductionAttributeDefinitions();
		PlexerClassesList.initProductionAttributeDefinitions();
		PlxrClsDef.initProductionAttributeDefinitions();
		PnamePrint.initProductionAttributeDefinitions();
		PnilParserComponentModifier.initProductionAttributeDefinitions();
		PnilTerminalPrefixItem.initProductionAttributeDefinitions();
		PnonterminalModifierLayout.initProductionAttributeDefinitions();
		PnonterminalModifierLayoutNone.initProductionAttributeDefinitions();
		PparserAttrDcl.initProductionAttributeDefinitions();
		PparserAttributeDefLHS.initProductionAttributeDefinitions();
		PparserAttributeReference.initProductionAttributeDefinitions();
		PparserAttributeValueDef.initProductionAttributeDefinitions();
		PparserComponent.initProductionAttributeDefinitions();
		PparserComponentLayout.initProductionAttributeDefinitions();
		PparserComponentLayoutNone.initProductionAttributeDefinitions();
		PparserDcl.initProductionAttributeDefinitions();
		PparserLocalDcl.initProductionAttributeDefinitions();
		PpluckTerminalReference.initProductionAttributeDefinitions();
		PreduceActionContext.initProductionAttributeDefinitions();
		PtermAttrValueDcl.initProductionAttributeDefinitions();
		PtermAttrValueReference.initProductionAttributeDefinitions();
		PtermAttrValueValueDef.initProductionAttributeDefinitions();
		PtermList.initProductionAttributeDefinitions();
		PtermListCons.initProductionAttributeDefinitions();
		PtermPrecList.initProductionAttributeDefinitions();
		PtermPrecListNull.initProductionAttributeDefinitions();
		PtermPrecs.initProductionAttributeDefinitions();
		PtermPrecsList.initProductionAttributeDefinitions();
		PtermPrecsOne.initProductionAttributeDefinitions();
		PterminalModifierUsePrefixSeperatorFor.initProductionAttributeDefinitions();
		// Only action, and lexer class disambiguation, contexts allow actions.
		silver.definition.core.NBlockContext.defaultSynthesizedAttributes[silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return false;
			}
		};
		PlexerClasses.synthesizedAttributes[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childDecorated(0).synthesized(silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList);
			}
		};
		PlexerClassListNull.synthesizedAttributes[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// A layout component contributes its terminals; the value starts from "no custom layout".
		for (final Lazy[] table : new Lazy[][] {PparserComponentLayout.synthesizedAttributes, PparserComponentLayoutNone.synthesizedAttributes}) {
			if (table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] == null) {
				table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = new silver.definition.concrete_syntax.ast.CAcustomLayout(silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent);
			}
			((common.CollectionAttribute) table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent]).setBase(new Lazy() {
				public final Object eval(final DecoratedNode context) {
					return new core.Pnothing();
				}
			});
		}
	}

	public static int count_inh__ON__ActionCode_c = 0;
	public static int count_syn__ON__ActionCode_c = 0;
	public static int count_inh__ON__LexerClassList = 0;
	public static int count_syn__ON__LexerClassList = 0;
	public static int count_inh__ON__LexerClassModifier = 0;
	public static int count_syn__ON__LexerClassModifier = 0;
	public static int count_inh__ON__LexerClasses = 0;
	public static int count_syn__ON__LexerClasses = 0;
	public static int count_inh__ON__ParserComponent = 0;
	public static int count_syn__ON__ParserComponent = 0;
	public static int count_inh__ON__ParserComponentModifiers = 0;
	public static int count_syn__ON__ParserComponentModifiers = 0;
	public static int count_inh__ON__ParserComponents = 0;
	public static int count_syn__ON__ParserComponents = 0;
	public static int count_inh__ON__TermList = 0;
	public static int count_syn__ON__TermList = 0;
	public static int count_inh__ON__TermPrecList = 0;
	public static int count_syn__ON__TermPrecList = 0;
	public static int count_inh__ON__TermPrecs = 0;
	public static int count_syn__ON__TermPrecs = 0;
	public static int count_inh__ON__TerminalPrefix = 0;
	public static int count_syn__ON__TerminalPrefix = 0;
	public static int count_inh__ON__TerminalPrefixItem = 0;
	public static int count_syn__ON__TerminalPrefixItem = 0;
	public static int count_inh__ON__TerminalPrefixItems = 0;
	public static int count_syn__ON__TerminalPrefixItems = 0;
	public static int count_local__ON__silver_modification_copper_actionChildDcl = 0;
	public static int count_local__ON__silver_modification_copper_actionChildDef = 0;
	public static int count_local__ON__silver_modification_copper_actionChildReference = 0;
	public static int count_local__ON__silver_modification_copper_actionContext = 0;
	public static int count_local__ON__silver_modification_copper_attributeAspectParser = 0;
	public static int count_local__ON__silver_modification_copper_blockStmt = 0;
	public static int count_local__ON__silver_modification_copper_consParserComponent = 0;
	public static int count_local__ON__silver_modification_copper_disambiguationContext = 0;
	public static int count_local__ON__silver_modification_copper_ifElseStmt = 0;
	public static int count_local__ON__silver_modification_copper_ifStmt = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassDcl = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassDef = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassListCons = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassListMain = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassListNull = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassListOne = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifierDisambiguate = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifierExtends = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifierPrefixSeperator = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassReference = 0;
	public static int count_local__ON__silver_modification_copper_lexerClasses = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassesList = 0;
	public static int count_local__ON__silver_modification_copper_lxrClsDef = 0;
	public static int count_local__ON__silver_modification_copper_namePrint = 0;
	public static int count_local__ON__silver_modification_copper_nilParserComponentModifier = 0;
	public static int count_local__ON__silver_modification_copper_nilTerminalPrefixItem = 0;
	public static int count_local__ON__silver_modification_copper_nonterminalModifierLayout = 0;
	public static int count_local__ON__silver_modification_copper_nonterminalModifierLayoutNone = 0;
	public static int count_local__ON__silver_modification_copper_obtainParserSpecs = 0;
	public static int count_local__ON__silver_modification_copper_parserAttrDcl = 0;
	public static int count_local__ON__silver_modification_copper_parserAttrDef = 0;
	public static int count_local__ON__silver_modification_copper_parserAttributeDefLHS = 0;
	public static int count_local__ON__silver_modification_copper_parserAttributeReference = 0;
	public static int count_local__ON__silver_modification_copper_parserAttributeValueDef = 0;
	public static int count_local__ON__silver_modification_copper_parserComponent = 0;
	public static int count_local__ON__silver_modification_copper_parserComponentLayout = 0;
	public static int count_local__ON__silver_modification_copper_parserComponentLayoutNone = 0;
	public static int count_local__ON__silver_modification_copper_parserDcl = 0;
	public static int count_local__ON__silver_modification_copper_parserLocalDcl = 0;
	public static int count_local__ON__silver_modification_copper_parserLocalDef = 0;
	public static int count_local__ON__silver_modification_copper_pluckTerminalReference = 0;
	public static int count_local__ON__silver_modification_copper_reduceActionContext = 0;
	public static int count_local__ON__silver_modification_copper_termAttrValueDcl = 0;
	public static int count_local__ON__silver_modification_copper_termAttrValueDef = 0;
	public static int count_local__ON__silver_modification_copper_termAttrValueReference = 0;
	public static int count_local__ON__silver_modification_copper_termAttrValueValueDef = 0;
	public static int count_local__ON__silver_modification_copper_termList = 0;
	public static int count_local__ON__silver_modification_copper_termListCons = 0;
	public static int count_local__ON__silver_modification_copper_termPrecList = 0;
	public static int count_local__ON__silver_modification_copper_termPrecListNull = 0;
	public static int count_local__ON__silver_modification_copper_termPrecs = 0;
	public static int count_local__ON__silver_modification_copper_termPrecsList = 0;
	public static int count_local__ON__silver_modification_copper_termPrecsOne = 0;
	public static int count_local__ON__silver_modification_copper_terminalModifierUsePrefixSeperatorFor = 0;

	public static final int silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent = count_syn__ON__ParserComponent++;
	public static final int silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassList = count_inh__ON__LexerClassList++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifier = count_inh__ON__LexerClassModifier++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_LexerClasses = count_inh__ON__LexerClasses++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_ParserComponent = count_inh__ON__ParserComponent++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_ParserComponents = count_inh__ON__ParserComponents++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TermList = count_inh__ON__TermList++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TermPrecList = count_inh__ON__TermPrecList++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TermPrecs = count_inh__ON__TermPrecs++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefix = count_inh__ON__TerminalPrefix++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefixItem = count_inh__ON__TerminalPrefixItem++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_TerminalPrefixItems = count_inh__ON__TerminalPrefixItems++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassList = count_inh__ON__LexerClassList++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifier = count_inh__ON__LexerClassModifier++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClasses = count_inh__ON__LexerClasses++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_ParserComponent = count_inh__ON__ParserComponent++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_ParserComponents = count_inh__ON__ParserComponents++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermList = count_inh__ON__TermList++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermPrecList = count_inh__ON__TermPrecList++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TermPrecs = count_inh__ON__TermPrecs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefix = count_inh__ON__TerminalPrefix++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefixItem = count_inh__ON__TerminalPrefixItem++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_TerminalPrefixItems = count_inh__ON__TerminalPrefixItems++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_LexerClassList = count_inh__ON__LexerClassList++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_LexerClassModifier = count_inh__ON__LexerClassModifier++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_LexerClasses = count_inh__ON__LexerClasses++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_ParserComponent = count_inh__ON__ParserComponent++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_ParserComponents = count_inh__ON__ParserComponents++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TermList = count_inh__ON__TermList++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TermPrecList = count_inh__ON__TermPrecList++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TermPrecs = count_inh__ON__TermPrecs++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TerminalPrefix = count_inh__ON__TerminalPrefix++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TerminalPrefixItem = count_inh__ON__TerminalPrefixItem++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_TerminalPrefixItems = count_inh__ON__TerminalPrefixItems++;
	public static final int silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c = count_syn__ON__ActionCode_c++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_LexerClassList = count_inh__ON__LexerClassList++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_LexerClassModifier = count_inh__ON__LexerClassModifier++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_LexerClasses = count_inh__ON__LexerClasses++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_ParserComponent = count_inh__ON__ParserComponent++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_ParserComponents = count_inh__ON__ParserComponents++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TermList = count_inh__ON__TermList++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TermPrecList = count_inh__ON__TermPrecList++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TermPrecs = count_inh__ON__TermPrecs++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TerminalPrefix = count_inh__ON__TerminalPrefix++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TerminalPrefixItem = count_inh__ON__TerminalPrefixItem++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_TerminalPrefixItems = count_inh__ON__TerminalPrefixItems++;
	public static final int silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c = count_syn__ON__ActionCode_c++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ActionCode_c = count_inh__ON__ActionCode_c++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassList = count_inh__ON__LexerClassList++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassModifier = count_inh__ON__LexerClassModifier++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClasses = count_inh__ON__LexerClasses++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ParserComponent = count_inh__ON__ParserComponent++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_ParserComponents = count_inh__ON__ParserComponents++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermList = count_inh__ON__TermList++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermPrecList = count_inh__ON__TermPrecList++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TermPrecs = count_inh__ON__TermPrecs++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefix = count_inh__ON__TerminalPrefix++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefixItem = count_inh__ON__TerminalPrefixItem++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_TerminalPrefixItems = count_inh__ON__TerminalPrefixItems++;
	public static final int silver_langutil_errors__ON__silver_modification_copper_ActionCode_c = count_syn__ON__ActionCode_c++;
	public static final int silver_langutil_errors__ON__silver_modification_copper_TermList = count_syn__ON__TermList++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c = count_syn__ON__ActionCode_c++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_LexerClassList = count_syn__ON__LexerClassList++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier = count_syn__ON__LexerClassModifier++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_LexerClasses = count_syn__ON__LexerClasses++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_ParserComponent = count_syn__ON__ParserComponent++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_ParserComponentModifiers = count_syn__ON__ParserComponentModifiers++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_ParserComponents = count_syn__ON__ParserComponents++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_TermList = count_syn__ON__TermList++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_TermPrecList = count_syn__ON__TermPrecList++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_TermPrecs = count_syn__ON__TermPrecs++;
	public static final int silver_langutil_unparse__ON__silver_modification_copper_TerminalPrefixItems = count_syn__ON__TerminalPrefixItems++;
	public static final int silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c = count_syn__ON__ActionCode_c++;
	public static final int silver_modification_copper_isAllMarking__ON__silver_modification_copper_TerminalPrefixItems = count_syn__ON__TerminalPrefixItems++;
	public static final int silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier = count_syn__ON__LexerClassModifier++;
	public static final int silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList = count_syn__ON__LexerClassList++;
	public static final int silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses = count_syn__ON__LexerClasses++;
	public static final int silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;
	public static final int silver_modification_copper_prefixItemNames__ON__silver_modification_copper_TerminalPrefixItems = count_syn__ON__TerminalPrefixItems++;
	public static final int silver_modification_copper_termList__ON__silver_modification_copper_TermList = count_syn__ON__TermList++;
	public static final int errCheck1__ON__silver_modification_copper_ifElseStmt = count_local__ON__silver_modification_copper_ifElseStmt++;
	public static final int fName__ON__silver_modification_copper_attributeAspectParser = count_local__ON__silver_modification_copper_attributeAspectParser++;
	public static final int fName__ON__silver_modification_copper_parserDcl = count_local__ON__silver_modification_copper_parserDcl++;
	public static final int myFlowGraph__ON__silver_modification_copper_attributeAspectParser = count_local__ON__silver_modification_copper_attributeAspectParser++;
	public static final int myFlowGraph__ON__silver_modification_copper_lexerClassModifierDisambiguate = count_local__ON__silver_modification_copper_lexerClassModifierDisambiguate++;
	public static final int myFlow__ON__silver_modification_copper_attributeAspectParser = count_local__ON__silver_modification_copper_attributeAspectParser++;
	public static final int myFlow__ON__silver_modification_copper_lexerClassModifierDisambiguate = count_local__ON__silver_modification_copper_lexerClassModifierDisambiguate++;
	public static final int myProds__ON__silver_modification_copper_attributeAspectParser = count_local__ON__silver_modification_copper_attributeAspectParser++;
	public static final int myProds__ON__silver_modification_copper_lexerClassModifierDisambiguate = count_local__ON__silver_modification_copper_lexerClassModifierDisambiguate++;

	/**
	 * The values the disambiguation code of a lexer class can use: the lexeme, and the terminals of
	 * the class that can be shifted (the ones it chooses among).
	 */
	public static final common.Thunk<Object> disambiguationClassActionVars = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		public final Object eval() {
			final common.OriginContext oc = common.OriginContext.GLOBAL_CONTEXT;
			return common.ConsCell.fromArray(new Object[] {
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("lexeme"), new silver.definition.type.PstringType()),
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("shiftable"), new silver.extension.list.PlistType(new silver.definition.type.PterminalIdType()))});
		}
	});

	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	static final DecoratedNode context = TopNode.singleton;
}
