/*
 * Wires this grammar into the attribute-grammar runtime in three phases, each guarded to run once.
 * initAllStatics and postInit first run the same phase of every grammar listed. init records
 * inherited-attribute names and copy decorators, runs the dependencies' init, then installs
 * equations. Slot numbers come from the static counters when the class loads, and postInit
 * registers each production with its nonterminal's decorators. The hand-written equations build
 * parser specs, generated parser functions and a build target, resolve dominates and submits
 * names, and give action code its frame and scope.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * The three flags are independent: nothing here makes init wait for initAllStatics, or
	 * postInit wait for init, so callers run them in that sequence themselves.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		// The flag is set before the dependencies are called, so if two grammars' Init classes
		// reach each other again during this phase, the repeated entry here returns at once
		// instead of recursing.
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
		silver.translation.java.driver.Init.initAllStatics();
	}

	public static void init() {
		// Set before anything else runs, like the other two guards, so a second call during or
		// after init does nothing.
		if(init) return;
		init = true;
		// Names of inherited attributes and the queued autocopy decorators are recorded before the
		// dependencies' init and this grammar's equations; the decorators take effect only when
		// postInit applies them.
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
		silver.translation.java.driver.Init.init();
		// Equations come after every dependency's init, so a collection object a dependency
		// already placed in a shared table slot is kept and extended by the helpers below rather
		// than replaced.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		// Guard for the last phase, set first for the same reason as the other two.
		if(postInit) return;
		postInit = true;
		// Dependencies finish their postInit before this grammar applies decorators to its own
		// productions.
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
		silver.translation.java.driver.Init.postInit();
		// Each production class is registered with the decorator list of the nonterminal it
		// builds; those lists include the autocopy entries queued during init, which is why this
		// runs in postInit.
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
		common.Decorator.applyDecorators(NParserComponents.decorators, PnilParserComponent.class);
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
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.NTerminalModifier.decorators, PterminalModifierDominates.class);
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.NTerminalModifier.decorators, PterminalModifierSubmitsTo.class);
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.NTerminalModifier.decorators, PterminalModifierClassSpec.class);
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.NTerminalModifier.decorators, PterminalModifierActionCode.class);
		// Productions from lexerClassDecl onward are registered in this second run of calls; each
		// call pairs one production with the decorators of its nonterminal.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PlexerClassDecl.class);
		common.Decorator.applyDecorators(NLexerClassModifiers.decorators, PlexerClassModifiersNone.class);
		common.Decorator.applyDecorators(NLexerClassModifiers.decorators, PlexerClassModifierSingle.class);
		common.Decorator.applyDecorators(NLexerClassModifiers.decorators, PlexerClassModifiersCons.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PdisambiguationGroupDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PparserAttributeDcl.class);
		common.Decorator.applyDecorators(NActionCode_c.decorators, PactionCode_c.class);
		common.Decorator.applyDecorators(NTermList.decorators, PtermListOne.class);
		common.Decorator.applyDecorators(NTermList.decorators, PtermListNull.class);
	}

	/**
	 * Fills the name tables and decorator lists for each attribute this grammar makes occur on a
	 * nonterminal. occurs_inh, occurs_syn and occurs_local store the attribute's full name at the
	 * slot index taken from the counters below. Each decorators.add queues work that postInit's
	 * applyDecorators later does per production.
	 */
	private static void setupInheritedAttributes() {
		// A nonterminal's layout names terminals in its declaration's environment.
		silver.definition.core.NNonterminalModifiers.occurs_inh[silver_definition_env_env__ON__silver_definition_core_NonterminalModifiers] = "silver:definition:env:env";
		// For these three nonterminal-modifier types the env grammar's own decorator is queued,
		// not an autocopy built in this file.
		silver.definition.core.NNonterminalModifiers.decorators.add(silver.definition.env.Denv.singleton);
		silver.definition.core.NNonterminalModifierList.occurs_inh[silver_definition_env_env__ON__silver_definition_core_NonterminalModifierList] = "silver:definition:env:env";
		silver.definition.core.NNonterminalModifierList.decorators.add(silver.definition.env.Denv.singleton);
		silver.definition.core.NNonterminalModifier.occurs_inh[silver_definition_env_env__ON__silver_definition_core_NonterminalModifier] = "silver:definition:env:env";
		silver.definition.core.NNonterminalModifier.decorators.add(silver.definition.env.Denv.singleton);
		// Only the name of parserDcl's spec local is recorded here; its equation is installed in
		// initProductionAttributeDefinitions, which reads it through localAsIs and localDecorated.
		PparserDcl.occurs_local[spec__ON__silver_modification_copper_parserDcl] = "silver:modification:copper:parserDcl:local:spec";
		// precTermList and errors are the two synthesized attributes of TermPrecs and TermPrecList
		// whose equations are written by hand further down.
		NTermPrecs.occurs_syn[silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecs] = "silver:modification:copper:precTermList";
		NTermPrecList.occurs_syn[silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList] = "silver:modification:copper:precTermList";
		// errors on the precedence lists is what the dominates and submits modifiers return as
		// their own errors.
		NTermPrecs.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_TermPrecs] = "silver:langutil:errors";
		NTermPrecList.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_TermPrecList] = "silver:langutil:errors";
		// LexerClassModifiers gets unparse and lexerClassModifiers as synthesized attributes;
		// lexerClassDecl reads lexerClassModifiers to build its syntax entry.
		silver.modification.copper.NLexerClassModifiers.occurs_syn[silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers] = "silver:langutil:unparse";
		silver.modification.copper.NLexerClassModifiers.occurs_syn[silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] = "silver:modification:copper:lexerClassModifiers";
		// Each inherited attribute of LexerClassModifiers is followed by its autocopy decorator,
		// five pairs in all: grammarName, env, config, compiledGrammars and flowEnv.
		silver.modification.copper.NLexerClassModifiers.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifiers] = "silver:definition:core:grammarName";
		NLexerClassModifiers.decorators.add(autocopy("silver:definition:core:grammarName"));
		silver.modification.copper.NLexerClassModifiers.occurs_inh[silver_definition_env_env__ON__silver_modification_copper_LexerClassModifiers] = "silver:definition:env:env";
		NLexerClassModifiers.decorators.add(autocopy("silver:definition:env:env"));
		silver.modification.copper.NLexerClassModifiers.occurs_inh[silver_definition_env_config__ON__silver_modification_copper_LexerClassModifiers] = "silver:definition:env:config";
		NLexerClassModifiers.decorators.add(autocopy("silver:definition:env:config"));
		silver.modification.copper.NLexerClassModifiers.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifiers] = "silver:definition:env:compiledGrammars";
		NLexerClassModifiers.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		silver.modification.copper.NLexerClassModifiers.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassModifiers] = "silver:definition:flow:env:flowEnv";
		NLexerClassModifiers.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		// customLayout is a synthesized collection on ParserComponent; its collection object and
		// nothing base are put in place for the two layout productions near the end of
		// initProductionAttributeDefinitions.
		NParserComponent.occurs_syn[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = "silver:definition:concrete_syntax:ast:customLayout";
		// frame occurs as an inherited attribute only on ActionCode_c, and actionCodeChild writes
		// it for the action-code child of three productions.
		NActionCode_c.occurs_inh[silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c] = "silver:definition:core:frame";
		// The run that follows names grammarName on each of the twelve copper nonterminals;
		// compiledGrammars, config, env and flowEnv get the same twelve entries in turn.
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
		// defs and flowDefs are synthesized on ActionCode_c; PactionCode_c defines both as empty,
		// and actionCodeChild reads them to build the env scope and the frame's flow graph.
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
		// flowDefs feeds the anonymous flow graph of the action context, while flowEnv is copied
		// in from the parent like the other inherited attributes.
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
		// errors on ActionCode_c come from the translated statements; errors on TermList is read
		// by the disambiguation group's errors equation.
		NActionCode_c.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_ActionCode_c] = "silver:langutil:errors";
		NTermList.occurs_syn[silver_langutil_errors__ON__silver_modification_copper_TermList] = "silver:langutil:errors";
		// unparse occurs on most copper nonterminals, though no equation for it is written in this
		// file.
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
		// actionCode holds the Java translation of an action block and is read lazily by the
		// terminal action, the parser attribute and the disambiguation group.
		NActionCode_c.occurs_syn[silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c] = "silver:modification:copper:actionCode";
		// isAllMarking and prefixItemNames occur only on TerminalPrefixItems; their equations come
		// from the productions' generated definitions, not from the hand-written block.
		NTerminalPrefixItems.occurs_syn[silver_modification_copper_isAllMarking__ON__silver_modification_copper_TerminalPrefixItems] = "silver:modification:copper:isAllMarking";
		NLexerClassModifier.occurs_syn[silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] = "silver:modification:copper:lexerClassModifiers";
		// lexerClasses carries the class names that the class modifier wraps into PtermClasses;
		// LexerClasses passes up its list child's value.
		NLexerClassList.occurs_syn[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList] = "silver:modification:copper:lexerClasses";
		NLexerClasses.occurs_syn[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses] = "silver:modification:copper:lexerClasses";
		// permitActions is added to the core BlockContext nonterminal; its default of false is set
		// near the end of initProductionAttributeDefinitions.
		silver.definition.core.NBlockContext.occurs_syn[silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext] = "silver:modification:copper:permitActions";
		NTerminalPrefixItems.occurs_syn[silver_modification_copper_prefixItemNames__ON__silver_modification_copper_TerminalPrefixItems] = "silver:modification:copper:prefixItemNames";
		// termList on TermList is the term list that a disambiguation group puts into its syntax
		// entry.
		NTermList.occurs_syn[silver_modification_copper_termList__ON__silver_modification_copper_TermList] = "silver:modification:copper:termList";
		// A local whose type has inherited attributes needs its own slot array sized by that
		// type's count: errCheck1 uses TypeCheck's count, myFlowGraph uses ProductionGraph's.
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
		// frame is copied automatically only onto ActionCode_c, while grammarName,
		// compiledGrammars, config, env and flowEnv each get an autocopy on all twelve
		// nonterminals that list them above.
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

	/**
	 * Installs equations for the productions: first the generated definitions of the earlier
	 * productions, then the hand-written Java, then the remaining productions' generated
	 * definitions, and last the default and base values for shared slots.
	 */
	private static void initProductionAttributeDefinitions() {
		// Each call installs the equations generated for one production into its static tables;
		// the hand-written entries below then set or extend specific slots of those tables.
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
		PnilParserComponent.initProductionAttributeDefinitions();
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
		// The build runs the parser generator on the spec of each parser of the grammars it translates, before it compiles their Java.
		((common.CollectionAttribute) silver.driver.util.Pcompilation.localAttributes[silver.translation.java.driver.Init.extraTopLevelDecls__ON__silver_driver_util_compilation]).addPiece(lazy(c -> {
			// The list is computed here and again in the extraGrammarsDeps piece, and both test it
			// for emptiness the same way, so the 'parsers' target and the dependency on it appear
			// together or not at all.
			final common.ConsCell specs = parsersBuilt(c);
			// With no parser to build, the piece adds nothing rather than an empty target.
			if (specs.nil()) return common.ConsCell.nil;
			// The fragment opens with a property naming the generator jar under ${sh}, then a
			// 'parsers' target that depends on 'init'; one java task per spec follows inside it.
			final StringBuilder sb = new StringBuilder("  <property name='parsergen.jar' location='${sh}/jars/ParserGenerator.jar'/>\n\n  <target name='parsers' depends='init'>\n");
			for (final Object spec : specs) {
				final common.Node ps = (common.Node) spec;
				// dir is ${src}/ followed by grammarToPath of the spec's sourceGrammar annotation;
				// parser is the class name PmakeParserName derives from the spec's fullName child.
				final String dir = "${src}/" + silver.driver.util.PgrammarToPath.invoke(c.originCtx, ((silver.definition.concrete_syntax.NParserSpec) ps).getAnno_silver_definition_env_sourceGrammar());
				final String parser = silver.translation.java.core.PmakeParserName.invoke(c.originCtx, ps.getChild(silver.definition.concrete_syntax.PparserSpec.i_fullName)).toString();
				sb.append("    <java jar='${parsergen.jar}' fork='true' failonerror='true'>\n");
				// Arguments run -o, then the .java file to write, then the .xml spec to read. dir
				// and parser are joined with no separator, so dir D and parser X give D then X
				// then .java, and D then X then .xml.
				sb.append("      <arg value='-o'/><arg file='").append(dir).append(parser).append(".java'/><arg file='").append(dir).append(parser).append(".xml'/>\n");
				sb.append("    </java>\n");
			}
			sb.append("  </target>\n");
			// The whole fragment becomes one string in a one-element list, the form the
			// compilation's collection takes pieces in.
			return new common.ConsCell(new common.StringCatter(sb.toString()), common.ConsCell.nil);
		}));
		((common.CollectionAttribute) silver.driver.util.Pcompilation.localAttributes[silver.translation.java.driver.Init.extraGrammarsDeps__ON__silver_driver_util_compilation]).addPiece(lazy(c -> parsersBuilt(c).nil() ? common.ConsCell.nil : new common.ConsCell(new common.StringCatter("parsers"), common.ConsCell.nil)));
		// parser n :: T { g; ... }: the parser's spec, over the syntax of the grammars it names and those they export.
		PparserDcl.localAttributes[spec__ON__silver_modification_copper_parserDcl] = lazy(c -> {
			// grammars keeps the names in component order with duplicates; it goes into the spec
			// as given and also seeds the breadth-first walk below.
			final common.ConsCell grammars = componentGrammars(c);
			// layout starts as nothing and is folded over every component that is not a
			// PparserComponent, with the value so far as orElse's first argument and the
			// component's customLayout as its second.
			Object layout = new core.Pnothing();
			// The list is walked through child 1 of each PconsParserComponent cell, with the
			// component in child 0; the walk ends at the first cell of any other production.
			for (common.DecoratedNode l = c.childDecorated(PparserDcl.i_m); l.undecorate() instanceof PconsParserComponent; l = l.childDecorated(1)) {
				final common.DecoratedNode pc = l.childDecorated(0);
				if (!(pc.undecorate() instanceof PparserComponent)) {
					layout = core.PorElse.invoke(c.originCtx, layout, pc.synthesized(silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent));
				}
			}
			final java.util.ArrayList<Object> syntax = new java.util.ArrayList<Object>();
			final java.util.ArrayDeque<String> todo = new java.util.ArrayDeque<String>();
			final java.util.HashSet<String> seen = new java.util.HashSet<String>();
			for (final Object g : grammars) todo.add(g.toString());
			while (!todo.isEmpty()) {
				final String g = todo.poll();
				if (!seen.add(g)) continue;
				// Each RootSpec that searchEnvTree finds for the name in compiledGrammars adds its
				// syntaxAst entries in order and queues its exported grammars; a name with no
				// RootSpec adds nothing and raises no error at this point.
				for (final Object rs : silver.definition.env.PsearchEnvTree.invoke(c.originCtx, new common.StringCatter(g), c.inherited(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl))) {
					for (final Object d : (common.ConsCell) ((common.DecoratedNode) rs).synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec)) syntax.add(d);
					for (final Object e : (common.ConsCell) ((common.DecoratedNode) rs).synthesized(silver.driver.util.Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec)) todo.add(e.toString());
				}
			}
			// Spec arguments in order: the fName local, the type name of the typerep of child i_t,
			// the named grammars, the folded layout, the gathered syntax, the declaration's
			// location and its grammarName.
			return new silver.definition.concrete_syntax.PparserSpec(c.localAsIs(fName__ON__silver_modification_copper_parserDcl), silver.definition.concrete_syntax.Init.typeName(c.childDecorated(PparserDcl.i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)),
				grammars, layout, common.ConsCell.fromList(syntax), ((silver.definition.core.NAGDcl) c.undecorate()).getAnno_core_location(), c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
		});
		// The grammars a parser is built from are grammars the declaration's grammar depends upon.
		((common.CollectionAttribute) PparserDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).addPiece(lazy(c -> componentGrammars(c)));
		// parserSpecs starts from a one-element list holding this declaration's spec local, read
		// as-is.
		setCollectionBase(PparserDcl.synthesizedAttributes, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl, new silver.definition.concrete_syntax.CAparserSpecs(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_definition_core_AGDcl),
			c -> new common.ConsCell(c.localAsIs(spec__ON__silver_modification_copper_parserDcl), common.ConsCell.nil));
		// What the parser's syntax lacks, reported at the parser.
		((common.CollectionAttribute) PparserDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(lazy(c -> {
			// Each message in the spec's cstErrors becomes one error at the parser declaration's
			// location, in the same order, each with a fresh construction origin; an empty
			// cstErrors gives no errors.
			final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
			for (final Object m : (common.ConsCell) c.localDecorated(spec__ON__silver_modification_copper_parserDcl).synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec)) {
				errors.add(new silver.langutil.Perr(c.originCtx.makeNewConstructionOrigin(true), ((silver.definition.core.NAGDcl) c.undecorate()).getAnno_core_location(), m));
			}
			return common.ConsCell.fromList(errors);
		}));
		// The parser's spec, and the function that calls the parser class the generator makes from it, beside the grammar's Java.
		contribute(PparserDcl.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAgenFiles(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), lazy(c -> {
			// The spec is read decorated for its xmlCopper text and undecorated for its startNT
			// child. The spec file is named from fName, and the Java file from the declared name.
			final common.DecoratedNode spec = c.localDecorated(spec__ON__silver_modification_copper_parserDcl);
			final String fn = c.localAsIs(fName__ON__silver_modification_copper_parserDcl).toString();
			final String name = c.childDecorated(PparserDcl.i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			// Two files: the spec's XML under parserSpecFile of fName, and P plus the name plus
			// .java holding parserFunction's source. For grammar a:b and name p the class is Pp in
			// package a.b; the initValues piece below returns Pp.factory, which that class
			// defines.
			return common.ConsCell.fromArray(new Object[] {
				new core.Ppair(new common.StringCatter(parserSpecFile(fn)), spec.synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec)),
				new core.Ppair(new common.StringCatter("P" + name + ".java"), new common.StringCatter(parserFunction(c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl).toString(), name, spec.childAsIs(silver.definition.concrete_syntax.PparserSpec.i_startNT).toString())))});
		}));
		// Declares count_local__ON__ plus PmakeIdName of fName as a counter in the generated Init.
		// The class from parserFunction reads Init.count_local__ON__ plus the full name with
		// colons as underscores, and it compiles only if both name the same field.
		contribute(PparserDcl.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAinitWeaving(silver.translation.java.core.Init.silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl),
			lazy(c -> new common.StringCatter("\tpublic static int count_local__ON__" + silver.translation.java.core.PmakeIdName.invoke(c.originCtx, c.localAsIs(fName__ON__silver_modification_copper_parserDcl)) + " = 0;\n")));
		// The parser as a global value (its references read it from Init): the factory of its function.
		contribute(PparserDcl.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAinitValues(silver.translation.java.core.Init.silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl),
			lazy(c -> new common.StringCatter("\tpublic static final common.Thunk<Object> " + silver.translation.java.core.PmakeIdName.invoke(c.originCtx, c.localAsIs(fName__ON__silver_modification_copper_parserDcl)) + " = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {\n\t\tpublic final Object eval() {\n\t\t\treturn P" + c.childDecorated(PparserDcl.i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name) + ".factory;\n\t\t}\n\t});\n")));
		// The terminals and lexer classes named after dominates or submits, by full name.
		PtermPrecs.synthesizedAttributes[silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecs] = lazy(c -> c.childDecorated(0).synthesized(silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList));
		// TermPrecs only wraps a TermPrecList in child 0, so both of its attributes are read
		// straight from that child.
		PtermPrecs.synthesizedAttributes[silver_langutil_errors__ON__silver_modification_copper_TermPrecs] = lazy(c -> c.childDecorated(0).synthesized(silver_langutil_errors__ON__silver_modification_copper_TermPrecList));
		// The empty list gives no names and no errors.
		PtermPrecListNull.synthesizedAttributes[silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList] = lazy(c -> common.ConsCell.nil);
		PtermPrecListNull.synthesizedAttributes[silver_langutil_errors__ON__silver_modification_copper_TermPrecList] = lazy(c -> common.ConsCell.nil);
		// Each cell resolves child 0 through terminalOrLexerClass and puts the name before the
		// rest, read lazily from child 1. A name that resolves to nothing still gets an entry, its
		// name as written, so the error is raised only by the errors equation.
		PtermPrecList.synthesizedAttributes[silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList] = lazy(c -> new common.ConsCell(new common.StringCatter((String) terminalOrLexerClass(c.childDecorated(0))[0]), c.childDecoratedSynthesizedLazy(1, silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList)));
		PtermPrecList.synthesizedAttributes[silver_langutil_errors__ON__silver_modification_copper_TermPrecList] = lazy(c -> {
			final common.DecoratedNode q = c.childDecorated(0);
			final common.ConsCell rest = (common.ConsCell) c.childDecorated(1).synthesized(silver_langutil_errors__ON__silver_modification_copper_TermPrecList);
			// A name whose declaration slot is null adds one error at its own location, ahead of
			// the rest's errors. For a list of A and Zz where only A resolves, the result is a
			// single error naming 'Zz'.
			return terminalOrLexerClass(q)[1] != null ? rest : new common.ConsCell(new silver.langutil.Perr(c.originCtx.makeNewConstructionOrigin(true), ((silver.definition.core.NQName) q.undecorate()).getAnno_core_location(), new common.StringCatter("Undeclared terminal or lexer class '" + q.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName) + "'.")), rest);
		});
		// dominates and submits each wrap the resolved name list from child i_terms in their AST
		// node and take their errors from the same child.
		terminalModifier(PterminalModifierDominates.synthesizedAttributes, c -> new silver.definition.concrete_syntax.ast.PtermDominates(c.childDecorated(PterminalModifierDominates.i_terms).synthesized(silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecs)),
			c -> c.childDecorated(PterminalModifierDominates.i_terms).synthesized(silver_langutil_errors__ON__silver_modification_copper_TermPrecs));
		terminalModifier(PterminalModifierSubmitsTo.synthesizedAttributes, c -> new silver.definition.concrete_syntax.ast.PtermSubmits(c.childDecorated(PterminalModifierSubmitsTo.i_terms).synthesized(silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecs)),
			c -> c.childDecorated(PterminalModifierSubmitsTo.i_terms).synthesized(silver_langutil_errors__ON__silver_modification_copper_TermPrecs));
		// The class modifier wraps the lexerClasses of child i_cl in PtermClasses; the names are
		// checked by the errors function that follows.
		terminalModifier(PterminalModifierClassSpec.synthesizedAttributes, c -> new silver.definition.concrete_syntax.ast.PtermClasses(c.childDecorated(PterminalModifierClassSpec.i_cl).synthesized(silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses)),
			c -> {
				// Each name in the braces must be a lexer class.
				final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
				// Child i_cl and the list inside it may forward. Each step follows the forward
				// when the node has one before reading children, so every cell is tested as the
				// production it forwards to.
				common.DecoratedNode l = c.childDecorated(PterminalModifierClassSpec.i_cl);
				l = (l.undecorate().hasForward() ? l.forward() : l).childDecorated(0);
				// The walk runs while the cell is a PlexerClassListMain, with the name in child 0
				// and the rest in child 1; the first cell of any other production ends it.
				for (l = l.undecorate().hasForward() ? l.forward() : l; l.undecorate() instanceof PlexerClassListMain; l = l.childDecorated(1), l = l.undecorate().hasForward() ? l.forward() : l) {
					final common.DecoratedNode q = l.childDecorated(0);
					// Unlike terminalOrLexerClass, only the value lookup is tried here.
					final common.DecoratedNode found = (common.DecoratedNode) q.synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
					// A name passes only if it is found and declared by a PlexerClassDcl. A
					// missing name and a name found with some other declaration both give one
					// error.
					if (!(Boolean) found.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup) || !(undecorated(found.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)) instanceof PlexerClassDcl)) {
						errors.add(new silver.langutil.Perr(c.originCtx.makeNewConstructionOrigin(true), ((silver.definition.core.NQName) q.undecorate()).getAnno_core_location(), new common.StringCatter("Undeclared lexer class '" + q.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName) + "'.")));
					}
				}
				return common.ConsCell.fromList(errors);
			});
		// The action modifier keeps the translated code lazily inside its AST node, and its errors
		// are the action block's own.
		terminalModifier(PterminalModifierActionCode.synthesizedAttributes, c -> new silver.definition.concrete_syntax.ast.PtermAction(c.childDecoratedSynthesizedLazy(PterminalModifierActionCode.i_acode, silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c)),
			c -> c.childDecorated(PterminalModifierActionCode.i_acode).synthesized(silver_langutil_errors__ON__silver_modification_copper_ActionCode_c));
		// A terminal's action code reads lexeme, filename, line and column, over the
		// TerminalModifier's env, and takes its grammarName from the same nonterminal.
		actionCodeChild(PterminalModifierActionCode.childInheritedAttributes[PterminalModifierActionCode.i_acode], PterminalModifierActionCode.i_acode, silver.definition.concrete_syntax.Init.silver_definition_env_env__ON__silver_definition_concrete_syntax_TerminalModifier, silver.definition.concrete_syntax.Init.silver_definition_core_grammarName__ON__silver_definition_concrete_syntax_TerminalModifier, terminalActionVars);
		// The action code of a terminal, parser attribute or disambiguation: its statements, translated.
		PactionCode_c.childInheritedAttributes[PactionCode_c.i_stmts][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmts] = lazy(c -> silver.definition.type.PemptySubst.invoke(c.originCtx));
		// Statement type checking starts from an empty substitution, and the statements get no
		// origin rules.
		PactionCode_c.childInheritedAttributes[PactionCode_c.i_stmts][silver.definition.origins.Init.silver_definition_core_originRules__ON__silver_definition_core_ProductionStmts] = lazy(c -> common.ConsCell.nil);
		// actionCode is the statements' Java translation, and errors are the statements' errors,
		// both read from child i_stmts.
		PactionCode_c.synthesizedAttributes[silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c] = lazy(c -> c.childDecorated(PactionCode_c.i_stmts).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts));
		PactionCode_c.synthesizedAttributes[silver_langutil_errors__ON__silver_modification_copper_ActionCode_c] = lazy(c -> c.childDecorated(PactionCode_c.i_stmts).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmts));
		// An action block defines nothing outside itself. Because defs and flowDefs are empty,
		// actionCodeChild's scope holds only the values passed as vars, and the frame's anonymous
		// graph is built from an empty list.
		PactionCode_c.synthesizedAttributes[silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c] = lazy(c -> common.ConsCell.nil);
		PactionCode_c.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c] = lazy(c -> common.ConsCell.nil);
		// lexer class n modifiers;
		setCollectionBase(PlexerClassDecl.synthesizedAttributes, silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl),
			c -> new common.ConsCell(PlexerClassDef.invoke(c.originCtx, c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((silver.definition.core.NName) c.childAsIs(PlexerClassDecl.i_id)).getAnno_core_location(), fullNameOf(c, PlexerClassDecl.i_id)), common.ConsCell.nil));
		// The one definition is a lexer class def from grammarName, the name child's location and
		// the full name, e.g. grammar a:b and name C give a:b:C.
		setCollectionBase(PlexerClassDecl.synthesizedAttributes, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new silver.definition.concrete_syntax.CAsyntaxAst(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			c -> {
				// The modifiers are copied out, then rebuilt from last to first, so the cons chain
				// keeps their order: m1 then m2 become cons(m1, cons(m2, nil)).
				final java.util.ArrayList<Object> mods = new java.util.ArrayList<Object>();
				for (final Object m : (common.ConsCell) c.childDecorated(PlexerClassDecl.i_modifiers).synthesized(silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers)) mods.add(m);
				Object list = new silver.definition.concrete_syntax.ast.PnilLexerClassMod();
				for (int i = mods.size() - 1; i >= 0; i--) list = new silver.definition.concrete_syntax.ast.PconsLexerClassMod(mods.get(i), list);
				// One syntax entry per declaration: the class's full name paired with that
				// modifier chain.
				return new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxLexerClass(fullNameOf(c, PlexerClassDecl.i_id), list), common.ConsCell.nil);
			});
		// The errors base is empty; anything else the collection holds comes from pieces.
		setCollectionBase(PlexerClassDecl.synthesizedAttributes, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl, new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl), c -> common.ConsCell.nil);
		// disambiguate A, B { code }: a disambiguation function named after the grammar and the line it is on; its code reads lexeme and shiftable (bound as a lexer class's).
		setCollectionBase(PdisambiguationGroupDcl.synthesizedAttributes, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new silver.definition.concrete_syntax.CAsyntaxAst(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			c -> new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxDisambiguationGroup(new common.StringCatter(c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":__disam" + ((common.Node) ((silver.definition.core.NAGDcl) c.undecorate()).getAnno_core_location()).getChild(1)),
				c.childDecorated(PdisambiguationGroupDcl.i_terms).synthesized(silver_modification_copper_termList__ON__silver_modification_copper_TermList), false, new common.Thunk<Object>(() -> new common.StringCatter(new common.StringCatter("\ncommon.ConsCell tempShiftableList = common.ConsCell.nil;\nfor (int i = nextMember(0, shiftable); i >= 0; i = nextMember(i+1, shiftable)) {\n\ttempShiftableList = new common.ConsCell(i, tempShiftableList);\n}\nfinal common.ConsCell shiftableList = tempShiftableList;\n"), (common.StringCatter) c.childDecorated(PdisambiguationGroupDcl.i_acode).synthesized(silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c)))), common.ConsCell.nil));
		// The group's errors are the term list's errors followed by the action code's, both read
		// lazily.
		setCollectionBase(PdisambiguationGroupDcl.synthesizedAttributes, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl, new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl),
			c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PdisambiguationGroupDcl.i_terms, silver_langutil_errors__ON__silver_modification_copper_TermList), c.childDecoratedSynthesizedLazy(PdisambiguationGroupDcl.i_acode, silver_langutil_errors__ON__silver_modification_copper_ActionCode_c)));
		// Disambiguation code reads lexeme and shiftable over the AGDcl's env, and takes its
		// grammarName at the AGDcl index.
		actionCodeChild(PdisambiguationGroupDcl.childInheritedAttributes[PdisambiguationGroupDcl.i_acode], PdisambiguationGroupDcl.i_acode, silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl, disambiguationClassActionVars);
		// parser attribute a :: T action { code };
		setCollectionBase(PparserAttributeDcl.synthesizedAttributes, silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl),
			c -> new common.ConsCell(PparserAttrDef.invoke(c.originCtx, c.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((silver.definition.core.NName) c.childAsIs(PparserAttributeDcl.i_a)).getAnno_core_location(), fullNameOf(c, PparserAttributeDcl.i_a), c.childDecoratedSynthesizedLazy(PparserAttributeDcl.i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), common.ConsCell.nil));
		// The Java type of the attribute comes from decorating the typerep with this node as
		// parent and no inherited attributes, then reading transType; the code stays lazy.
		setCollectionBase(PparserAttributeDcl.synthesizedAttributes, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl, new silver.definition.concrete_syntax.CAsyntaxAst(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_definition_core_AGDcl),
			c -> new common.ConsCell(new silver.definition.concrete_syntax.ast.PsyntaxParserAttribute(fullNameOf(c, PparserAttributeDcl.i_a), ((common.Node) c.childDecorated(PparserAttributeDcl.i_te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(c, (common.Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type),
				c.childDecoratedSynthesizedLazy(PparserAttributeDcl.i_acode, silver_modification_copper_actionCode__ON__silver_modification_copper_ActionCode_c)), common.ConsCell.nil));
		// Errors are those of the type expression followed by those of the action code.
		setCollectionBase(PparserAttributeDcl.synthesizedAttributes, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl, new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl),
			c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PparserAttributeDcl.i_te, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), c.childDecoratedSynthesizedLazy(PparserAttributeDcl.i_acode, silver_langutil_errors__ON__silver_modification_copper_ActionCode_c)));
		// This overload passes no extra vars, so a parser attribute's action sees only its own
		// defs over the declaration's env.
		actionCodeChild(PparserAttributeDcl.childInheritedAttributes[PparserAttributeDcl.i_acode], PparserAttributeDcl.i_acode, silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl);
		// The generated definitions of the remaining productions run after the hand-written
		// equations above.
		PterminalModifierDominates.initProductionAttributeDefinitions();
		PterminalModifierSubmitsTo.initProductionAttributeDefinitions();
		PterminalModifierClassSpec.initProductionAttributeDefinitions();
		PterminalModifierActionCode.initProductionAttributeDefinitions();
		PlexerClassDecl.initProductionAttributeDefinitions();
		PlexerClassModifiersNone.initProductionAttributeDefinitions();
		PlexerClassModifierSingle.initProductionAttributeDefinitions();
		PlexerClassModifiersCons.initProductionAttributeDefinitions();
		PdisambiguationGroupDcl.initProductionAttributeDefinitions();
		PparserAttributeDcl.initProductionAttributeDefinitions();
		PactionCode_c.initProductionAttributeDefinitions();
		PtermListOne.initProductionAttributeDefinitions();
		PtermListNull.initProductionAttributeDefinitions();
		// Only action, and lexer class disambiguation, contexts allow actions.
		silver.definition.core.NBlockContext.defaultSynthesizedAttributes[silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext] = new Lazy() {
			// This default applies to every BlockContext production without its own permitActions
			// equation; a context that allows actions has to define one.
			public final Object eval(final DecoratedNode context) {
				return false;
			}
		};
		// A LexerClasses node passes up the lexerClasses of its list child unchanged.
		PlexerClasses.synthesizedAttributes[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childDecorated(PlexerClasses.i_cls).synthesized(silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList);
			}
		};
		// The empty lexer-class list yields the empty list, so braces with no names give a class
		// modifier with no classes.
		PlexerClassListNull.synthesizedAttributes[silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClassList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// A layout component contributes its terminals; the value starts from "no custom layout".
		for (final Lazy[] table : new Lazy[][] {PparserComponentLayout.synthesizedAttributes, PparserComponentLayoutNone.synthesizedAttributes}) {
			// A CAcustomLayout is created only when the slot is empty; one already placed there,
			// with any pieces, is kept and just gets the nothing base.
			if (table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] == null) {
				table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = new silver.definition.concrete_syntax.ast.CAcustomLayout(silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent);
			}
			((common.CollectionAttribute) table[silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent]).setBase(new Lazy() {
				public final Object eval(final DecoratedNode context) {
					// A fresh nothing is made on each evaluation of the base.
					return new core.Pnothing();
				}
			});
		}
		// These declare nothing more than their own equations say.
		silver.definition.core.Init.declaresNothingElse(PattributeAspectParser.synthesizedAttributes);
		silver.definition.core.Init.declaresNothingElse(PdisambiguationGroupDcl.synthesizedAttributes);
		silver.definition.core.Init.declaresNothingElse(PlexerClassDecl.synthesizedAttributes);
		silver.definition.core.Init.declaresNothingElse(PparserAttributeDcl.synthesizedAttributes);
		silver.definition.core.Init.declaresNothingElse(PparserDcl.synthesizedAttributes);
	}

	/**
	 * Counters for slots: one inherited (inh) and one synthesized (syn) counter per nonterminal,
	 * and one local counter per production. The finals below take slot numbers from them by
	 * post-increment. Because Java runs static initializers in textual order, these must stay
	 * above those finals, or a counter would be reset to 0 after being counted up.
	 */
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
	public static int count_local__ON__silver_modification_copper_nilParserComponent = 0;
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
	/**
	 * The LexerClassModifiers counters sit here, still above the finals at the end of the block
	 * that count them up.
	 */
	public static int count_inh__ON__LexerClassModifiers = 0;
	public static int count_syn__ON__LexerClassModifiers = 0;
	public static int count_local__ON__silver_modification_copper_terminalModifierDominates = 0;
	public static int count_local__ON__silver_modification_copper_terminalModifierSubmitsTo = 0;
	public static int count_local__ON__silver_modification_copper_terminalModifierClassSpec = 0;
	public static int count_local__ON__silver_modification_copper_terminalModifierActionCode = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassDecl = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifiersNone = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifierSingle = 0;
	public static int count_local__ON__silver_modification_copper_lexerClassModifiersCons = 0;
	public static int count_local__ON__silver_modification_copper_disambiguationGroupDcl = 0;
	public static int count_local__ON__silver_modification_copper_parserAttributeDcl = 0;
	public static int count_local__ON__silver_modification_copper_actionCode_c = 0;
	public static int count_local__ON__silver_modification_copper_termListOne = 0;
	public static int count_local__ON__silver_modification_copper_termListNull = 0;

	/**
	 * Each final is the slot its attribute occupies on its nonterminal or production, fixed when
	 * this class loads.
	 */
	public static final int silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent = count_syn__ON__ParserComponent++;
	/**
	 * spec is counted before fName, so spec is parserDcl's local 0 and fName its local 1.
	 */
	public static final int spec__ON__silver_modification_copper_parserDcl = count_local__ON__silver_modification_copper_parserDcl++;
	/**
	 * Attributes added to other grammars' nonterminals take slots from those grammars' counters,
	 * so those counters also count these.
	 */
	public static final int silver_definition_env_env__ON__silver_definition_core_NonterminalModifiers = silver.definition.core.Init.count_inh__ON__NonterminalModifiers++;
	public static final int silver_definition_env_env__ON__silver_definition_core_NonterminalModifierList = silver.definition.core.Init.count_inh__ON__NonterminalModifierList++;
	public static final int silver_definition_env_env__ON__silver_definition_core_NonterminalModifier = silver.definition.core.Init.count_inh__ON__NonterminalModifier++;
	/**
	 * TermPrecs and TermPrecList number their synthesized slots the same way: precTermList 0,
	 * errors 1, and unparse 2.
	 */
	public static final int silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecs = count_syn__ON__TermPrecs++;
	public static final int silver_modification_copper_precTermList__ON__silver_modification_copper_TermPrecList = count_syn__ON__TermPrecList++;
	public static final int silver_langutil_errors__ON__silver_modification_copper_TermPrecs = count_syn__ON__TermPrecs++;
	public static final int silver_langutil_errors__ON__silver_modification_copper_TermPrecList = count_syn__ON__TermPrecList++;
	/**
	 * ActionCode_c's inherited slots come out in textual order as frame 0, grammarName 1,
	 * compiledGrammars 2, config 3, env 4 and flowEnv 5.
	 */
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
	/**
	 * ActionCode_c's synthesized slots come out as defs 0, flowDefs 1, errors 2, unparse 3 and
	 * actionCode 4.
	 */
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
	/**
	 * permitActions takes its slot from the core grammar's BlockContext counter, the slot the
	 * default equation fills.
	 */
	public static final int silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;
	public static final int silver_modification_copper_prefixItemNames__ON__silver_modification_copper_TerminalPrefixItems = count_syn__ON__TerminalPrefixItems++;
	public static final int silver_modification_copper_termList__ON__silver_modification_copper_TermList = count_syn__ON__TermList++;
	/**
	 * Local slots per production: attributeAspectParser has fName 0, myFlowGraph 1, myFlow 2 and
	 * myProds 3; lexerClassModifierDisambiguate has myFlowGraph 0, myFlow 1 and myProds 2.
	 */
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
	 * LexerClassModifiers has unparse 0 and lexerClassModifiers 1 among its synthesized slots, and
	 * grammarName 0, env 1, config 2, compiledGrammars 3 and flowEnv 4 among its inherited slots.
	 */
	public static final int silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers = count_syn__ON__LexerClassModifiers++;
	public static final int silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers = count_syn__ON__LexerClassModifiers++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_copper_LexerClassModifiers = count_inh__ON__LexerClassModifiers++;
	public static final int silver_definition_env_env__ON__silver_modification_copper_LexerClassModifiers = count_inh__ON__LexerClassModifiers++;
	public static final int silver_definition_env_config__ON__silver_modification_copper_LexerClassModifiers = count_inh__ON__LexerClassModifiers++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_copper_LexerClassModifiers = count_inh__ON__LexerClassModifiers++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_copper_LexerClassModifiers = count_inh__ON__LexerClassModifiers++;

	/**
	 * The values the disambiguation code of a lexer class can use: the lexeme, and the terminals of
	 * the class that can be shifted (the ones it chooses among).
	 */
	public static final common.Thunk<Object> disambiguationClassActionVars = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		// The list is made when the Thunk is evaluated, under the global origin context. Each
		// entry is a term-attribute value def in grammar silver:modification:copper at PbogusLoc's
		// location.
		public final Object eval() {
			final common.OriginContext oc = common.OriginContext.GLOBAL_CONTEXT;
			// Two values: lexeme as String, and shiftable as a list of terminal ids, which the
			// disambiguation prelude turns into shiftableList.
			return common.ConsCell.fromArray(new Object[] {
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("lexeme"), new silver.definition.type.PstringType()),
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("shiftable"), new silver.extension.list.PlistType(new silver.definition.type.PterminalIdType()))});
		}
	});

	/** The values of the terminal being matched that a terminal's action code can use. */
	public static final common.Thunk<Object> terminalActionVars = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		// Built the same way as the disambiguation values, under the global origin context with
		// bogus locations.
		public final Object eval() {
			final common.OriginContext oc = common.OriginContext.GLOBAL_CONTEXT;
			// Four values: lexeme and filename as String, and line and column as Int;
			// actionCodeChild puts them into the new scope ahead of the action's own defs.
			return common.ConsCell.fromArray(new Object[] {
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("lexeme"), new silver.definition.type.PstringType()),
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("filename"), new silver.definition.type.PstringType()),
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("line"), new silver.definition.type.PintType()),
				PtermAttrValueDef.invoke(oc, new common.StringCatter("silver:modification:copper"), core.PbogusLoc.invoke(oc), new common.StringCatter("column"), new silver.definition.type.PintType())});
		}
	});

	/**
	 * Returns a decorator that, when postInit applies it to a production class, calls
	 * decorateAutoCopy for that production and the one inherited attribute named by its full name.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	static final DecoratedNode context = TopNode.singleton;

	/**
	 * Adapts a Java function over the node to a Lazy, calling it with the node being evaluated on
	 * every eval; no result is stored here.
	 */
	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	// A collection on a declaration: its base.
	private static void setCollectionBase(final common.Lazy[] table, final int index, final common.CollectionAttribute attribute, final java.util.function.Function<common.DecoratedNode, Object> base) {
		// The given collection is installed only when the slot is empty, so one already there,
		// with its pieces, stays; setBase then gives it this base.
		if (table[index] == null) {
			table[index] = attribute;
		}
		((common.CollectionAttribute) table[index]).setBase(lazy(base));
	}

	// A terminal modifier's abstract syntax and errors.
	private static void terminalModifier(final common.Lazy[] table, final java.util.function.Function<common.DecoratedNode, Object> modifier, final java.util.function.Function<common.DecoratedNode, Object> errors) {
		// terminalModifiers gets a one-element list holding the modifier's AST as its base, and
		// errors gets the given function; both go through setCollectionBase, so existing
		// collections are kept.
		setCollectionBase(table, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier, new silver.definition.concrete_syntax.CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier), c -> new common.ConsCell(modifier.apply(c), common.ConsCell.nil));
		setCollectionBase(table, silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier, new silver.langutil.CAerrors(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier), errors);
	}

	// Action code runs in an action context over its own flow graph and sees its own definitions first.
	private static void actionCodeChild(final common.Lazy[] inhs, final int child, final int env, final int grammarName) {
		// For action code that reads no extra values, such as a parser attribute's, vars is the
		// empty list.
		actionCodeChild(inhs, child, env, grammarName, common.ConsCell.nil);
	}

	// ... with the values that the code can read before its own definitions.
	private static void actionCodeChild(final common.Lazy[] inhs, final int child, final int env, final int grammarName, final Object vars) {
		// The frame is a new action context over an anonymous flow graph built from the code's
		// flowDefs and the parent's env, with an empty list and an empty sorted map, plus the
		// parent's grammarName. env and grammarName index the parent's own inherited attributes,
		// so callers pass the TerminalModifier indices for terminal actions and the AGDcl indices
		// otherwise.
		inhs[silver_definition_core_frame__ON__silver_modification_copper_ActionCode_c] = lazy(c -> new PactionContext(silver.definition.flow.driver.PconstructAnonymousGraph.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(child, silver_definition_flow_env_flowDefs__ON__silver_modification_copper_ActionCode_c), c.contextInheritedLazy(env), common.ConsCell.nil, java.util.Collections.emptySortedMap()), c.contextInheritedLazy(grammarName)));
		// env is a new scope holding vars followed by the code's own defs, over the parent's env.
		// With PactionCode_c's empty defs, a terminal action's scope holds just lexeme, filename,
		// line and column.
		inhs[silver_definition_env_env__ON__silver_modification_copper_ActionCode_c] = lazy(c -> silver.definition.env.PnewScopeEnv.invoke(c.originCtx, core.Pappend.invoke(c.originCtx, vars, c.childDecoratedSynthesizedLazy(child, silver_definition_env_defs__ON__silver_modification_copper_ActionCode_c)), c.contextInheritedLazy(env)));
	}

	// grammar:Name for the declaration's name child.
	static common.StringCatter fullNameOf(final common.DecoratedNode dcl, final int nameChild) {
		// Joins the declaration's grammarName and its name child's name with a colon: grammar a:b
		// and name Foo give a:b:Foo. The node has to be an AGDcl, since grammarName is read at the
		// AGDcl index.
		return new common.StringCatter(dcl.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + dcl.childDecorated(nameChild).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
	}

	private static Object undecorated(final Object node) {
		// A lookup can return a decorated or a plain declaration; this unwraps the first and
		// returns anything else as it is, so the instanceof tests see the production class.
		return node instanceof common.DecoratedNode ? ((common.DecoratedNode) node).undecorate() : node;
	}

	// The full name of the terminal (a type) or lexer class (a value) that a name refers to, and its declaration (null when there is none).
	static Object[] terminalOrLexerClass(final common.DecoratedNode q) {
		// The type lookup is tried before the value lookup, and the first hit declared by a
		// PtermDcl or PlexerClassDcl wins. A name found as some other kind of type falls through
		// to the value lookup.
		for (final int lookup : new int[] {silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName, silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName}) {
			final common.DecoratedNode found = (common.DecoratedNode) q.synthesized(lookup);
			if ((Boolean) found.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)) {
				final Object dcl = undecorated(found.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup));
				if (dcl instanceof silver.definition.env.PtermDcl || dcl instanceof PlexerClassDcl) {
					// Index 0 is the lookup's full name as a String and index 1 the unwrapped
					// declaration. Callers read index 0 for the AST name and test index 1 against
					// null to raise an error.
					return new Object[] {found.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString(), dcl};
				}
			}
		}
		// When neither lookup matches, the name comes back as written with a null declaration, so
		// PtermPrecList still lists it and its errors equation reports it.
		return new Object[] {q.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString(), null};
	}

	private static void contribute(final common.Lazy[] table, final int index, final common.CollectionAttribute attribute, final common.Lazy piece) {
		// Like setCollectionBase, this keeps any collection already in the slot, but it appends a
		// piece instead of setting the base, so each call adds one more piece.
		if (table[index] == null) {
			table[index] = attribute;
		}
		((common.CollectionAttribute) table[index]).addPiece(piece);
	}

	// The grammars that a parser declaration names in its components.
	private static common.ConsCell componentGrammars(final common.DecoratedNode parserDcl) {
		// Walks the same cons-list shape as the spec equation but keeps only PparserComponent
		// entries; layout components contribute no grammar.
		final java.util.ArrayList<Object> grammars = new java.util.ArrayList<Object>();
		for (common.DecoratedNode l = parserDcl.childDecorated(PparserDcl.i_m); l.undecorate() instanceof PconsParserComponent; l = l.childDecorated(1)) {
			final common.Node pc = l.childDecorated(0).undecorate();
			if (pc instanceof PparserComponent) {
				final common.Node moduleName = (common.Node) pc.getChild(PparserComponent.i_m);
				// The grammar name is read by decorating child 0 of the component's i_m child,
				// with the parser declaration as parent and no inherited attributes, then taking
				// its QName name.
				grammars.add(((common.Node) moduleName.getChild(0)).decorate(parserDcl, (common.Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName));
			}
		}
		// Names keep component order and duplicates: a grammar named twice appears twice here and
		// in moduleNames, while the spec's syntax walk reads it once.
		return common.ConsCell.fromList(grammars);
	}

	// The parsers of the grammars that this build translates into its generated directory.
	private static common.ConsCell parsersBuilt(final common.DecoratedNode compilation) {
		final java.util.ArrayList<Object> specs = new java.util.ArrayList<Object>();
		// For each grammar the build translates, obtainParserSpecs is called with that grammar and
		// child 3 of the compilation; the specs are concatenated in grammar order, and no grammars
		// gives an empty list.
		for (final Object g : (common.ConsCell) compilation.localAsIs(silver.driver.util.Init.grammarsToTranslate__ON__silver_driver_util_compilation)) {
			for (final Object spec : PobtainParserSpecs.invoke(compilation.originCtx, g, compilation.childAsIs(3))) specs.add(spec);
		}
		return common.ConsCell.fromList(specs);
	}

	// The file of a parser's spec: that of the parser class the generator writes from it.
	public static String parserSpecFile(final String parserName) {
		// Called with fName for the genFiles entry, while the build target derives its .xml name
		// from the spec's fullName child; the generator finds the file only if both give the same
		// class name.
		return silver.translation.java.core.PmakeParserName.invoke(common.OriginContext.ENTRY_CONTEXT, new common.StringCatter(parserName)) + ".xml";
	}

	// The function that a parser declaration defines: it parses a text with a new instance of the generated parser class.
	static String parserFunction(final String grammar, final String name, final String startNT) {
		// pkg turns the grammar's colons into dots, and fn is the full function name; grammar a:b
		// and name p give package a.b, fn a:b:p and class Pp.
		final String pkg = grammar.replace(':', '.');
		final String fn = grammar + ":" + name;
		// parser is the generator's class name for fn, derived the same way the build target
		// derives the class it writes.
		final String parser = silver.translation.java.core.PmakeParserName.invoke(common.OriginContext.ENTRY_CONTEXT, new common.StringCatter(fn)).toString();
		// The declared result type is ParseResult applied to the start nonterminal's name, written
		// as TypeRep constructors in the generated source.
		final String type = "new common.AppTypeRep(new common.BaseTypeRep(\"core:ParseResult\"), new common.BaseTypeRep(\"" + startNT + "\"))";
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(pkg).append(";\n\n");
		sb.append("public final class P").append(name).append(" extends common.FunctionNode {\n");
		// There are two children in fixed slots, with 0 the text to parse and 1 the file name to
		// report; getChild, getChildLazy, childTypes and getNumberOfChildren all agree on that
		// count.
		sb.append("\tpublic static final int i_stringToParse = 0;\n\tpublic static final int i_filenameToReport = 1;\n");
		sb.append("\tpublic static final Class<?>[] childTypes = new Class<?>[] { common.StringCatter.class, common.StringCatter.class };\n");
		sb.append("\tprivate Object child_stringToParse;\n\tprivate Object child_filenameToReport;\n\n");
		// The constructor stores both arguments as given; nothing is forced until a getter asks
		// for it.
		sb.append("\tpublic P").append(name).append("(final Object p0, final Object p1) {\n\t\tsuper();\n\t\tchild_stringToParse = p0;\n\t\tchild_filenameToReport = p1;\n\t}\n\n");
		// Each getter stores back what common.Util.demand returns in place of the value the
		// constructor received, then casts it to a string.
		sb.append("\tpublic final common.StringCatter getChild_stringToParse() {\n\t\treturn (common.StringCatter) (child_stringToParse = common.Util.demand(child_stringToParse));\n\t}\n");
		sb.append("\tpublic final common.StringCatter getChild_filenameToReport() {\n\t\treturn (common.StringCatter) (child_filenameToReport = common.Util.demand(child_filenameToReport));\n\t}\n\n");
		// Any index other than 0 or 1 gives null, in both getChild and getChildLazy.
		sb.append("\tpublic Object getChild(final int index) {\n\t\tswitch (index) {\n\t\tcase 0:\n\t\t\treturn getChild_stringToParse();\n\t\tcase 1:\n\t\t\treturn getChild_filenameToReport();\n\t\tdefault:\n\t\t\treturn null;\n\t\t}\n\t}\n");
		sb.append("\tpublic Object getChildLazy(final int index) {\n\t\tswitch (index) {\n\t\tcase 0:\n\t\t\treturn child_stringToParse;\n\t\tcase 1:\n\t\t\treturn child_filenameToReport;\n\t\tdefault:\n\t\t\treturn null;\n\t\t}\n\t}\n");
		sb.append("\tpublic final int getNumberOfChildren() { return 2; }\n");
		// The local count is read from Init.count_local__ON__ plus fn with colons turned to
		// underscores. For a:b:p this is count_local__ON__a_b_p, which has to be a field of the
		// Init class in the generated package.
		sb.append("\tpublic static final int num_local_attrs = Init.count_local__ON__").append(fn.replace(':', '_')).append(";\n");
		// All local tables are sized by that count, and the child table has two rows, one for each
		// child.
		sb.append("\tpublic static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];\n");
		sb.append("\tpublic common.Lazy[] getLocalInheritedAttributes(final int index) {\n\t\treturn localInheritedAttributes[index];\n\t}\n");
		sb.append("\tpublic static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];\n");
		sb.append("\tpublic common.Lazy[] getChildInheritedAttributes(final int index) {\n\t\treturn childInheritedAttributes[index];\n\t}\n");
		sb.append("\tpublic static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];\n");
		sb.append("\tpublic common.Lazy getLocal(final int index) {\n\t\treturn localAttributes[index];\n\t}\n");
		sb.append("\tpublic final int getNumberOfLocalAttrs() { return num_local_attrs; }\n");
		sb.append("\tpublic static final String[] occurs_local = new String[num_local_attrs];\n");
		sb.append("\tpublic final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }\n");
		// getName and the Factory's toString both give fn, the full name of the function.
		sb.append("\tpublic String getName() { return \"").append(fn).append("\"; }\n\n");
		// invoke makes a fresh parser instance on every call and hands it, with both children, to
		// common.Util.callCopperParser. Any Throwable is wrapped in a TraceException that names
		// fn.
		sb.append("\tpublic static core.NParseResult invoke(final common.OriginContext originCtx, final Object p0, final Object p1) {\n");
		sb.append("\t\ttry {\n\t\t\tfinal ").append(parser).append(" p = new ").append(parser).append("();\n\t\t\treturn common.Util.callCopperParser(p, p0, p1);\n");
		sb.append("\t\t} catch (final Throwable t) {\n\t\t\tthrow new common.exceptions.TraceException(\"Error while evaluating function ").append(fn).append("\", t);\n\t\t}\n\t}\n\n");
		sb.append("\tpublic final static class Factory extends common.NodeFactory<core.NParseResult> {\n");
		// The Factory passes the first two entries of children in order and ignores the
		// named-argument array.
		sb.append("\t\tpublic final core.NParseResult invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {\n\t\t\treturn P").append(name).append(".invoke(originCtx, children[0], children[1]);\n\t\t}\n");
		// The reported type takes two Strings to the ParseResult type, with no named parameters.
		sb.append("\t\tpublic final common.FunctionTypeRep getType() {\n\t\t\treturn new common.FunctionTypeRep(").append(type).append(", new common.TypeRep[] {new common.BaseTypeRep(\"String\"), new common.BaseTypeRep(\"String\")}, new String[] {}, new common.TypeRep[] {});\n\t\t}\n");
		sb.append("\t\t@Override\n\t\tpublic final String toString() {\n\t\t\treturn \"").append(fn).append("\";\n\t\t}\n\t}\n\n");
		// factory is the field that the initValues Thunk returns for this parser's global value.
		sb.append("\tpublic final static common.NodeFactory<? extends core.NParseResult> factory = new Factory();\n}\n");
		// The source comes back as one string, which genFiles pairs with the P plus name plus
		// .java file name.
		return sb.toString();
	}
}
