/*
 * Registers the strategy-attribute grammar with the runtime in three phases, initAllStatics, init
 * and postInit, each guarded by its own flag and each calling the same phase of the listed
 * grammars. Static initializers at the end give every attribute and local a slot number by bumping
 * per-nonterminal counters. init records names at those slots, sizes local inherited-attribute
 * arrays and queues autocopy decorators, then, after the dependencies' init, lets each production
 * install its equations and fills in default equations. postInit applies the queued decorators to
 * each production class, so init must have run before it.
 */
package silver.extension.strategyattr;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	// One flag per phase, each set before any dependency is called, so if the chain of Init calls
	// comes back into this class during a phase it returns at once instead of recursing; nothing
	// resets them, so each phase body runs at most once.
	private static boolean preInit = false, init = false, postInit = false;

	// First phase: calls initAllStatics on each listed grammar in the order written, guarded by
	// preInit.
	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		// The same eighteen grammars appear in the same order in init and postInit; a grammar
		// added to one of the three lists belongs in the other two as well.
		core.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.extension.autoattr.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.metatranslation.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
		silver.modification.let_fix.Init.initAllStatics();
		silver.rewrite.Init.initAllStatics();
		initAllStatics();
	}

	// Second phase: fills this grammar's tables before the dependencies' init and installs its
	// equations after it.
	public static void init() {
		if (init) return; else init = true;
		// Runs before any dependency's init; it only writes names, arrays and decorators into
		// tables at this class's slot constants, and the decorator lists it fills for
		// NStrategyExpr and NStrategyExprs are what postInit later applies.
		setupInheritedAttributes();
		// Every dependency's init runs after this grammar's name tables are filled but before its
		// equations are installed.
		core.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.flow.env.Init.init();
		core.reflect.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.driver.util.Init.init();
		silver.extension.autoattr.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.metatranslation.Init.init();
		silver.modification.lambda_fn.Init.init();
		silver.modification.let_fix.Init.init();
		silver.rewrite.Init.init();
		init();
		// Runs after every dependency's init, so equations written into other grammars' tables,
		// such as PmRuleList_one.synthesizedAttributes and NDclInfo.defaultSynthesizedAttributes,
		// are stored only once those grammars have done their own init.
		initProductionAttributeDefinitions();
	}

	// Third phase: after the dependencies' postInit, passes each production class of this grammar
	// to common.Decorator.applyDecorators together with one nonterminal's decorator list.
	public static void postInit() {
		if (postInit) return; else postInit = true;
		// Dependencies finish their own postInit before any decorator of this grammar is applied.
		core.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.flow.driver.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.extension.autoattr.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.metatranslation.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		silver.modification.let_fix.Init.postInit();
		silver.rewrite.Init.postInit();
		postInit();
		// Most productions take NStrategyExpr.decorators, which setupInheritedAttributes fills
		// with ten autocopy decorators; this is why init has to precede postInit.
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PallBottomUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PallDownUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PallTopDown.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PallTraversal.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PbottomUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Pchoice.class);
		// PconsStrategyExpr here and PnilStrategyExpr below take NStrategyExprs.decorators
		// instead, which holds the same ten autocopy decorators plus nothing else added by this
		// class.
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExprs.decorators, PconsStrategyExpr.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PdownUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PerrorRef.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Pfail.class);
		// PhackExprType is paired with silver.definition.core.NExpr's list, so it receives
		// whatever decorators that grammar registered; this class adds none to it.
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PhackExprType.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Pid.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Pinlined.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Pinnermost.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PnameRef.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExprs.decorators, PnilStrategyExpr.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PonceBottomUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PonceDownUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PonceTopDown.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PoneTraversal.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Poutermost.class);
		// Productions named p_..._ConcreteSyntax_sv_* use NStrategyExpr_c.decorators, or
		// NStrategyExprs_c.decorators for the _216_0, _224_0 and _230_0 ones; this class queues no
		// autocopy for either list, so givenGenName and index are not copied by anything set up
		// here.
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExprs_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExprs_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExprs_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr_c.decorators, Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PpartialRef.class);
		// Declaration productions use NAGDcl.decorators, PpropagateStrategy uses
		// NProductionStmt.decorators and PstrategyDcl uses NDclInfo.decorators, so they pick up
		// decorators registered by the grammars owning those nonterminals.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpartialStrategyAttributeDcl.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PprintTerm.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PprodTraversal.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateStrategy.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PrecComb.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PrecVarRef.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Preduce.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PrepeatS.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PrewriteRule.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Psequence.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PsomeBottomUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PsomeDownUp.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PsomeTopDown.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PsomeTraversal.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PstrategyAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PstrategyAttributionDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PstrategyDcl.class);
		// Both qualified-name productions use NStrategyQName.decorators. A new production needs a
		// line in this list and a call in initProductionAttributeDefinitions, or this class
		// neither applies its decorators nor installs its equations.
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyQName.decorators, PstrategyQNameCons.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyQName.decorators, PstrategyQNameOne.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PtopDown.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, PtotalRef.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PtotalStrategyAttributeDcl.class);
		common.Decorator.applyDecorators(silver.extension.strategyattr.NStrategyExpr.decorators, Ptry.class);
	}

	// Fills the occurs_inh and occurs_syn name tables of every nonterminal this grammar adds
	// attributes to, the occurs_local and localInheritedAttributes tables of productions with
	// locals, and the autocopy decorator lists; every index used is one of the slot constants
	// declared at the end of the class.
	private static void setupInheritedAttributes() {
		// Each entry stores the qualified attribute name at that attribute's slot; frame sits at
		// slot 0 of NStrategyExpr.occurs_inh because it is the first index drawn from
		// count_inh__ON__StrategyExpr.
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:core:frame";
		// StrategyExprs has its own counter, so frame is slot 0 there too, independent of the
		// StrategyExpr numbering.
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:core:frame";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:core:grammarName";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:core:grammarName";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:env:compiledGrammars";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:env:compiledGrammars";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:env:config";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:env:config";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:env:env";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:env:env";
		// Synthesized names go into occurs_syn instead; flowDefs is slot 0 there, being the first
		// draw on count_syn__ON__StrategyExpr.
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:flow:env:flowDefs";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExpr] = "silver:definition:flow:env:flowEnv";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExprs] = "silver:definition:flow:env:flowEnv";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:allId";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:attrRefName";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:attrRefNames";
		// DclInfo slots come from silver.definition.env.Init.count_syn__ON__DclInfo, so their
		// numbers depend on how many slots had already been drawn from that counter when this
		// class initialized; with n drawn, containsErrors is n and totalRefs is n + 8.
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_containsErrors__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:containsErrors";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:containsFail";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:freeRecVars";
		// givenGenName is inherited on both StrategyExpr_c and StrategyExprs_c, and neither gets
		// an autocopy decorator for it below.
		silver.extension.strategyattr.NStrategyExpr_c.occurs_inh[silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = "silver:extension:strategyattr:givenGenName";
		silver.extension.strategyattr.NStrategyExprs_c.occurs_inh[silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c] = "silver:extension:strategyattr:givenGenName";
		// givenInputElements occurs only on StrategyExprs and is the one inherited attribute there
		// left out of the autocopy decorators below.
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:givenInputElements";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_givenRecVarNameEnv__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:givenRecVarNameEnv";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_givenRecVarTotalEnv__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:givenRecVarTotalEnv";
		// index is inherited only on StrategyExprs_c, at slot 1 after givenGenName at slot 0.
		silver.extension.strategyattr.NStrategyExprs_c.occurs_inh[silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c] = "silver:extension:strategyattr:index";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:inlinedStrategies";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:inlinedStrategies";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:isId";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_isStrategy__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:isStrategy";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:isTotal";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:isTotal";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:liftedStrategies";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:liftedStrategies";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:liftedStrategyNames";
		// matchesFrame is also attached to QNameAttrOccur from silver.definition.core, at a slot
		// drawn from that grammar's counter; its equation is set in
		// initProductionAttributeDefinitions.
		silver.definition.core.NQNameAttrOccur.occurs_syn[silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur] = "silver:extension:strategyattr:matchesFrame";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:matchesFrame";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:outerAttr";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:outerAttr";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:partialRefs";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:partialRefs";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:partialTranslation";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:recVarNameEnv";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:recVarNameEnv";
		silver.extension.strategyattr.NStrategyExpr.occurs_inh[silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:recVarTotalEnv";
		silver.extension.strategyattr.NStrategyExprs.occurs_inh[silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExprs] = "silver:extension:strategyattr:recVarTotalEnv";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_strategyExpr__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:strategyExpr";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo] = "silver:extension:strategyattr:totalRefs";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:totalRefs";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = "silver:extension:strategyattr:totalTranslation";
		// translation is attached to patternmatching's MRuleList; both list productions there
		// receive one shared equation later in this class.
		silver.extension.patternmatching.NMRuleList.occurs_syn[silver_extension_strategyattr_translation__ON__silver_extension_patternmatching_MRuleList] = "silver:extension:strategyattr:translation";
		// ast takes slot 0 of the synthesized tables on StrategyExpr_c, StrategyExprs_c and
		// StrategyQName, each from its own counter.
		silver.extension.strategyattr.NStrategyExpr_c.occurs_syn[silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = "silver:langutil:ast";
		silver.extension.strategyattr.NStrategyExprs_c.occurs_syn[silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c] = "silver:langutil:ast";
		silver.extension.strategyattr.NStrategyQName.occurs_syn[silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName] = "silver:langutil:ast";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = "silver:langutil:errors";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs] = "silver:langutil:errors";
		silver.extension.strategyattr.NStrategyExpr.occurs_syn[silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = "silver:langutil:unparse";
		silver.extension.strategyattr.NStrategyExpr_c.occurs_syn[silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = "silver:langutil:unparse";
		silver.extension.strategyattr.NStrategyExprs.occurs_syn[silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs] = "silver:langutil:unparse";
		silver.extension.strategyattr.NStrategyExprs_c.occurs_syn[silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c] = "silver:langutil:unparse";
		// Locals: occurs_local gets the local's qualified name at its slot, and locals that also
		// get a localInheritedAttributes entry receive an empty Lazy array sized by a
		// nonterminal's num_inh_attrs, NDclInfo's for attrDcl.
		PnameRef.occurs_local[attrDcl__ON__silver_extension_strategyattr_nameRef] = "silver:extension:strategyattr:nameRef:local:attrDcl";
		// The array length must equal that nonterminal's inherited-attribute count, so each slot
		// index of its inherited attributes fits.
		PnameRef.localInheritedAttributes[attrDcl__ON__silver_extension_strategyattr_nameRef] = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		PpartialRef.occurs_local[attrDcl__ON__silver_extension_strategyattr_partialRef] = "silver:extension:strategyattr:partialRef:local:attrDcl";
		PpartialRef.localInheritedAttributes[attrDcl__ON__silver_extension_strategyattr_partialRef] = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		PtotalRef.occurs_local[attrDcl__ON__silver_extension_strategyattr_totalRef] = "silver:extension:strategyattr:totalRef:local:attrDcl";
		PtotalRef.localInheritedAttributes[attrDcl__ON__silver_extension_strategyattr_totalRef] = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		// attrMatch, like attr, childAccesses, fName, myFlow, myProds and every recVarName, gets
		// only a name and no inherited-attribute array.
		PconsStrategyExpr.occurs_local[attrMatch__ON__silver_extension_strategyattr_consStrategyExpr] = "silver:extension:strategyattr:consStrategyExpr:local:attrMatch";
		PpartialRef.occurs_local[attrTypeScheme__ON__silver_extension_strategyattr_partialRef] = "silver:extension:strategyattr:partialRef:local:attrTypeScheme";
		PpartialRef.localInheritedAttributes[attrTypeScheme__ON__silver_extension_strategyattr_partialRef] = new Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		PtotalRef.occurs_local[attrTypeScheme__ON__silver_extension_strategyattr_totalRef] = "silver:extension:strategyattr:totalRef:local:attrTypeScheme";
		PtotalRef.localInheritedAttributes[attrTypeScheme__ON__silver_extension_strategyattr_totalRef] = new Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		PconsStrategyExpr.occurs_local[attr__ON__silver_extension_strategyattr_consStrategyExpr] = "silver:extension:strategyattr:consStrategyExpr:local:attr";
		PrewriteRule.occurs_local[checkExpr__ON__silver_extension_strategyattr_rewriteRule] = "silver:extension:strategyattr:rewriteRule:local:checkExpr";
		PrewriteRule.localInheritedAttributes[checkExpr__ON__silver_extension_strategyattr_rewriteRule] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PoneTraversal.occurs_local[childAccesses__ON__silver_extension_strategyattr_oneTraversal] = "silver:extension:strategyattr:oneTraversal:local:childAccesses";
		PstrategyAttributeDcl.occurs_local[fName__ON__silver_extension_strategyattr_strategyAttributeDcl] = "silver:extension:strategyattr:strategyAttributeDcl:local:fName";
		PstrategyAttributeDcl.occurs_local[fwrd__ON__silver_extension_strategyattr_strategyAttributeDcl] = "silver:extension:strategyattr:strategyAttributeDcl:local:fwrd";
		// fwrd's array is sized by NAGDcl.num_inh_attrs, myFlowGraph's below by
		// NProductionGraph's, each matching a different nonterminal.
		PstrategyAttributeDcl.localInheritedAttributes[fwrd__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PconsStrategyExpr.occurs_local[hType__ON__silver_extension_strategyattr_consStrategyExpr] = "silver:extension:strategyattr:consStrategyExpr:local:hType";
		PconsStrategyExpr.localInheritedAttributes[hType__ON__silver_extension_strategyattr_consStrategyExpr] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		PstrategyAttributionDcl.occurs_local[localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl] = "silver:extension:strategyattr:strategyAttributionDcl:local:localErrors";
		// localErrors is the only local here given a collection attribute object: eval starts from
		// the base and appends each piece in order with AppendCell.append, so base [a] with pieces
		// [b] and [c, d] gives [a, b, c, d]. No base or piece is added to it in this class.
		PstrategyAttributionDcl.localAttributes[localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl] = new common.CollectionAttribute() {
			public Object eval(common.DecoratedNode context) {
				common.ConsCell result = (common.ConsCell) getBase().eval(context);
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
		PoneTraversal.occurs_local[matchingChildren__ON__silver_extension_strategyattr_oneTraversal] = "silver:extension:strategyattr:oneTraversal:local:matchingChildren";
		PstrategyAttributeDcl.occurs_local[myFlowGraph__ON__silver_extension_strategyattr_strategyAttributeDcl] = "silver:extension:strategyattr:strategyAttributeDcl:local:myFlowGraph";
		PstrategyAttributeDcl.localInheritedAttributes[myFlowGraph__ON__silver_extension_strategyattr_strategyAttributeDcl] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PstrategyAttributeDcl.occurs_local[myFlow__ON__silver_extension_strategyattr_strategyAttributeDcl] = "silver:extension:strategyattr:strategyAttributeDcl:local:myFlow";
		PstrategyAttributeDcl.occurs_local[myProds__ON__silver_extension_strategyattr_strategyAttributeDcl] = "silver:extension:strategyattr:strategyAttributeDcl:local:myProds";
		// Each of these traversal productions has a single local, recVarName, at slot 0 of its own
		// local counter.
		PallBottomUp.occurs_local[recVarName__ON__silver_extension_strategyattr_allBottomUp] = "silver:extension:strategyattr:allBottomUp:local:recVarName";
		PallDownUp.occurs_local[recVarName__ON__silver_extension_strategyattr_allDownUp] = "silver:extension:strategyattr:allDownUp:local:recVarName";
		PallTopDown.occurs_local[recVarName__ON__silver_extension_strategyattr_allTopDown] = "silver:extension:strategyattr:allTopDown:local:recVarName";
		PbottomUp.occurs_local[recVarName__ON__silver_extension_strategyattr_bottomUp] = "silver:extension:strategyattr:bottomUp:local:recVarName";
		PdownUp.occurs_local[recVarName__ON__silver_extension_strategyattr_downUp] = "silver:extension:strategyattr:downUp:local:recVarName";
		Pinnermost.occurs_local[recVarName__ON__silver_extension_strategyattr_innermost] = "silver:extension:strategyattr:innermost:local:recVarName";
		PonceBottomUp.occurs_local[recVarName__ON__silver_extension_strategyattr_onceBottomUp] = "silver:extension:strategyattr:onceBottomUp:local:recVarName";
		PonceDownUp.occurs_local[recVarName__ON__silver_extension_strategyattr_onceDownUp] = "silver:extension:strategyattr:onceDownUp:local:recVarName";
		PonceTopDown.occurs_local[recVarName__ON__silver_extension_strategyattr_onceTopDown] = "silver:extension:strategyattr:onceTopDown:local:recVarName";
		Preduce.occurs_local[recVarName__ON__silver_extension_strategyattr_reduce] = "silver:extension:strategyattr:reduce:local:recVarName";
		PrepeatS.occurs_local[recVarName__ON__silver_extension_strategyattr_repeatS] = "silver:extension:strategyattr:repeatS:local:recVarName";
		PsomeBottomUp.occurs_local[recVarName__ON__silver_extension_strategyattr_someBottomUp] = "silver:extension:strategyattr:someBottomUp:local:recVarName";
		PsomeDownUp.occurs_local[recVarName__ON__silver_extension_strategyattr_someDownUp] = "silver:extension:strategyattr:someDownUp:local:recVarName";
		PsomeTopDown.occurs_local[recVarName__ON__silver_extension_strategyattr_someTopDown] = "silver:extension:strategyattr:someTopDown:local:recVarName";
		PtopDown.occurs_local[recVarName__ON__silver_extension_strategyattr_topDown] = "silver:extension:strategyattr:topDown:local:recVarName";
		PrewriteRule.occurs_local[res__ON__silver_extension_strategyattr_rewriteRule] = "silver:extension:strategyattr:rewriteRule:local:res";
		PrewriteRule.localInheritedAttributes[res__ON__silver_extension_strategyattr_rewriteRule] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PoneTraversal.occurs_local[sBaseName__ON__silver_extension_strategyattr_oneTraversal] = "silver:extension:strategyattr:oneTraversal:local:sBaseName";
		PoneTraversal.occurs_local[sName__ON__silver_extension_strategyattr_oneTraversal] = "silver:extension:strategyattr:oneTraversal:local:sName";
		PrecComb.occurs_local[sName__ON__silver_extension_strategyattr_recComb] = "silver:extension:strategyattr:recComb:local:sName";
		PoneTraversal.occurs_local[sTotal__ON__silver_extension_strategyattr_oneTraversal] = "silver:extension:strategyattr:oneTraversal:local:sTotal";
		PrecComb.occurs_local[sTotal__ON__silver_extension_strategyattr_recComb] = "silver:extension:strategyattr:recComb:local:sTotal";
		// Ten inherited attributes get an autocopy decorator on both NStrategyExpr and
		// NStrategyExprs; when postInit applies them, each decorator calls decorateAutoCopy with
		// the production class and the attribute name it captured.
		NStrategyExpr.decorators.add(autocopy("silver:definition:env:env"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:env:env"));
		NStrategyExpr.decorators.add(autocopy("silver:definition:env:config"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:env:config"));
		NStrategyExpr.decorators.add(autocopy("silver:definition:core:frame"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:core:frame"));
		NStrategyExpr.decorators.add(autocopy("silver:definition:core:grammarName"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:core:grammarName"));
		NStrategyExpr.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NStrategyExpr.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NStrategyExprs.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NStrategyExpr.decorators.add(autocopy("silver:extension:strategyattr:recVarNameEnv"));
		NStrategyExprs.decorators.add(autocopy("silver:extension:strategyattr:recVarNameEnv"));
		NStrategyExpr.decorators.add(autocopy("silver:extension:strategyattr:recVarTotalEnv"));
		NStrategyExprs.decorators.add(autocopy("silver:extension:strategyattr:recVarTotalEnv"));
		NStrategyExpr.decorators.add(autocopy("silver:extension:strategyattr:inlinedStrategies"));
		NStrategyExprs.decorators.add(autocopy("silver:extension:strategyattr:inlinedStrategies"));
		NStrategyExpr.decorators.add(autocopy("silver:extension:strategyattr:outerAttr"));
		NStrategyExprs.decorators.add(autocopy("silver:extension:strategyattr:outerAttr"));
	}

	// Calls each production's own initProductionAttributeDefinitions first, then writes default
	// equations and extends PconsStrategyExpr's collection attributes; the later part casts slots
	// of PconsStrategyExpr.synthesizedAttributes, so it has to come after the production calls.
	private static void initProductionAttributeDefinitions() {
		// One call per production class, the same classes in the same order as the applyDecorators
		// list in postInit.
		PallBottomUp.initProductionAttributeDefinitions();
		PallDownUp.initProductionAttributeDefinitions();
		PallTopDown.initProductionAttributeDefinitions();
		PallTraversal.initProductionAttributeDefinitions();
		PbottomUp.initProductionAttributeDefinitions();
		Pchoice.initProductionAttributeDefinitions();
		PconsStrategyExpr.initProductionAttributeDefinitions();
		PdownUp.initProductionAttributeDefinitions();
		PerrorRef.initProductionAttributeDefinitions();
		Pfail.initProductionAttributeDefinitions();
		PhackExprType.initProductionAttributeDefinitions();
		Pid.initProductionAttributeDefinitions();
		Pinlined.initProductionAttributeDefinitions();
		Pinnermost.initProductionAttributeDefinitions();
		PnameRef.initProductionAttributeDefinitions();
		PnilStrategyExpr.initProductionAttributeDefinitions();
		PonceBottomUp.initProductionAttributeDefinitions();
		PonceDownUp.initProductionAttributeDefinitions();
		PonceTopDown.initProductionAttributeDefinitions();
		PoneTraversal.initProductionAttributeDefinitions();
		Poutermost.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0.initProductionAttributeDefinitions();
		Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0.initProductionAttributeDefinitions();
		PpartialRef.initProductionAttributeDefinitions();
		PpartialStrategyAttributeDcl.initProductionAttributeDefinitions();
		PprintTerm.initProductionAttributeDefinitions();
		PprodTraversal.initProductionAttributeDefinitions();
		PpropagateStrategy.initProductionAttributeDefinitions();
		PrecComb.initProductionAttributeDefinitions();
		PrecVarRef.initProductionAttributeDefinitions();
		Preduce.initProductionAttributeDefinitions();
		PrepeatS.initProductionAttributeDefinitions();
		PrewriteRule.initProductionAttributeDefinitions();
		Psequence.initProductionAttributeDefinitions();
		PsomeBottomUp.initProductionAttributeDefinitions();
		PsomeDownUp.initProductionAttributeDefinitions();
		PsomeTopDown.initProductionAttributeDefinitions();
		PsomeTraversal.initProductionAttributeDefinitions();
		PstrategyAttributeDcl.initProductionAttributeDefinitions();
		PstrategyAttributionDcl.initProductionAttributeDefinitions();
		PstrategyDcl.initProductionAttributeDefinitions();
		PstrategyQNameCons.initProductionAttributeDefinitions();
		PstrategyQNameOne.initProductionAttributeDefinitions();
		PtopDown.initProductionAttributeDefinitions();
		PtotalRef.initProductionAttributeDefinitions();
		PtotalStrategyAttributeDcl.initProductionAttributeDefinitions();
		Ptry.initProductionAttributeDefinitions();
		// Declarations other than strategy attributes.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_isStrategy__ON__silver_definition_env_DclInfo] = constant(Boolean.FALSE);
		// isTotal on declarations shares the false default of isStrategy; constant hands back the
		// one Boolean.FALSE object.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo] = constant(Boolean.FALSE);
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_containsErrors__ON__silver_definition_env_DclInfo] = constant(Boolean.FALSE);
		// List-valued attributes on other declarations default to the shared empty list
		// ConsCell.nil, returned as the same object for every node.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo] = constant(common.ConsCell.nil);
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_givenRecVarNameEnv__ON__silver_definition_env_DclInfo] = constant(common.ConsCell.nil);
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_givenRecVarTotalEnv__ON__silver_definition_env_DclInfo] = constant(common.ConsCell.nil);
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo] = constant(common.ConsCell.nil);
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo] = constant(common.ConsCell.nil);
		// Unlike the other defaults this one fails: reading strategyExpr on a declaration without
		// its own equation throws SilverError, with getName() of the undecorated node appended to
		// the message.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_strategyattr_strategyExpr__ON__silver_definition_env_DclInfo] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			throw new common.exceptions.SilverError("Not a strategy attribute: " + context.undecorate().getName());
		}};

		// An attribute reference matches the frame when the attribute is found and occurs on the type.
		silver.definition.core.PqNameAttrOccur.synthesizedAttributes[silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Returns found from silver.definition.core unchanged, so for any node built by
			// PqNameAttrOccur both attributes yield the same Boolean.
			return context.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur);
		}};

		// The rules of a rewrite rule give just(e) where the rule gives e.
		final common.Lazy ruleTranslation = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// One origin context per evaluation, built from the undecorated MRuleList node, is
			// reused for every just call made below.
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			final java.util.ArrayList<Object> rules = new java.util.ArrayList<Object>();
			// Walks matchRuleList from head to tail, so the output keeps rule order; an empty list
			// yields an empty result.
			for (common.ConsCell c = (common.ConsCell) context.synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList); !c.nil(); c = c.tail()) {
				// Every element must be a PmatchRule, otherwise this cast throws
				// ClassCastException.
				final silver.extension.patternmatching.PmatchRule r = (silver.extension.patternmatching.PmatchRule) c.head();
				// Each rule is rebuilt from the same pattern-list and condition children, passed
				// as lazies without being evaluated, and only e is wrapped: rules p1 -> e1 and p2
				// when c -> e2 become p1 -> just(e1) and p2 when c -> just(e2), each keeping its
				// location.
				rules.add(new silver.extension.patternmatching.PmatchRule(r.getChildLazy(silver.extension.patternmatching.PmatchRule.i_pl), r.getChildLazy(silver.extension.patternmatching.PmatchRule.i_cond),
					Psequence.call(originCtx, "core:just", r.getAnno_core_location(), r.getChildLazy(silver.extension.patternmatching.PmatchRule.i_e)), r.getAnno_core_location()));
			}
			return Psequence.list(rules);
		}};
		// The same Lazy object serves PmRuleList_one and PmRuleList_cons, since it reads only
		// matchRuleList and never the children of either production.
		silver.extension.patternmatching.PmRuleList_one.synthesizedAttributes[silver_extension_strategyattr_translation__ON__silver_extension_patternmatching_MRuleList] = ruleTranslation;
		silver.extension.patternmatching.PmRuleList_cons.synthesizedAttributes[silver_extension_strategyattr_translation__ON__silver_extension_patternmatching_MRuleList] = ruleTranslation;

		// Strategy expressions: what a production does not say is gathered from its children.
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr] = constant(Boolean.FALSE);
		// isTotal on strategy expressions defaults to false, so only productions with their own
		// equation report true.
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = constant(Boolean.FALSE);
		// A new core.Pnothing is built on each evaluation rather than shared.
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new core.Pnothing();
		}};
		// errors is gathered over both StrategyExpr and StrategyExprs children, since it has a
		// slot on each; children with [e1] and [e2, e3] yield [e1, e2, e3] in child order.
		NStrategyExpr.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr, silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs);
		// Passing -1 leaves list children out: flowDefs, freeRecVars, partialRefs and totalRefs
		// have no StrategyExprs slot in this class, so only StrategyExpr children are read.
		NStrategyExpr.defaultSynthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr, -1);
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr, -1);
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr, -1);
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr, -1);
		// liftedStrategies occurs on both nonterminals, so list children are included, each read
		// at the slot for its own type.
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = gather(silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr, silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs);
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Only StrategyExpr children are asked; the first true ends the loop, and a production
			// with none of them yields false.
			for (final common.DecoratedNode c : strategyChildren(context, false)) {
				if (((Boolean) c.synthesized(silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr)).booleanValue()) return true;
			}
			return false;
		}};
		// A strategy that is total has the partial form just(total); a partial one used where a
		// total one is needed fails at run time.
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Wraps the node's totalTranslation in core:just with the node's location annotation.
			// This default and the totalTranslation default read each other, so a production
			// relying on both would recurse without end; each production needs its own equation
			// for at least one of them.
			return Psequence.call(new common.OriginContext(context.undecorate(), null), "core:just", ((NStrategyExpr) context.undecorate()).getAnno_core_location(),
				(Object) context.synthesized(silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr));
		}};
		NStrategyExpr.defaultSynthesizedAttributes[silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Finds the output type by decorating the outputElement of
			// Psequence.signature(context) against this node's context with no inherited
			// attributes, then reading its typerep.
			final Object out = ((common.Node) Psequence.signature(context).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)
				.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
			// The output type and the node's partialTranslation go to PasTotal.invoke, which
			// builds the total form from the partial one.
			return PasTotal.invoke(new common.OriginContext(context.undecorate(), null), out,
				context.synthesized(silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr));
		}};
		// A list production without its own errors equation gathers them from its StrategyExpr and
		// StrategyExprs children, by the same rule used for single expressions.
		NStrategyExprs.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs] = gather(silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr, silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs);
		// containsFail and allId default to false and true, the neutral values for OR and AND.
		NStrategyExprs.defaultSynthesizedAttributes[silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs] = constant(Boolean.FALSE);
		NStrategyExprs.defaultSynthesizedAttributes[silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs] = constant(Boolean.TRUE);

		// A list is made of its head and its tail.
		final common.Lazy[] cons = silver.extension.strategyattr.PconsStrategyExpr.synthesizedAttributes;
		((common.CollectionAttribute) cons[silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs]).setBase(gather(silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr, silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs));
		((common.CollectionAttribute) cons[silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// This piece and the setBase and addPiece calls around it work on objects already in
			// PconsStrategyExpr.synthesizedAttributes; nothing in this class stores them, so those
			// slots must already hold common.CollectionAttribute instances or the casts fail. The
			// piece is the tail's own containsFail, read through child index i_t.
			return context.childDecorated(silver.extension.strategyattr.PconsStrategyExpr.i_t).synthesized(silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs);
		}});
		((common.CollectionAttribute) cons[silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// allId on a cons likewise gets the tail's allId as one more piece; the head is not
			// read here.
			return context.childDecorated(silver.extension.strategyattr.PconsStrategyExpr.i_t).synthesized(silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs);
		}});
	}

	// Per-nonterminal slot counters: public, non-final, starting at 0, and each index initializer
	// below bumps one, so once those have run count_inh__ON__StrategyExpr is 10 and
	// count_syn__ON__StrategyExpr is 13. They appear before the initializers on purpose of Java's
	// textual order: declared after them, their own = 0 would run later and wipe the count.
	public static int count_inh__ON__StrategyExpr = 0;
	public static int count_syn__ON__StrategyExpr = 0;
	public static int count_inh__ON__StrategyExpr_c = 0;
	public static int count_syn__ON__StrategyExpr_c = 0;
	public static int count_inh__ON__StrategyExprs = 0;
	public static int count_syn__ON__StrategyExprs = 0;
	public static int count_inh__ON__StrategyExprs_c = 0;
	public static int count_syn__ON__StrategyExprs_c = 0;
	public static int count_inh__ON__StrategyQName = 0;
	public static int count_syn__ON__StrategyQName = 0;

	// Per-production local counters; each local's slot is its production's counter before the
	// increment, so the order of the initializers below decides the numbering.
	public static int count_local__ON__silver_extension_strategyattr_allBottomUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_allDownUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_allTopDown = 0;
	public static int count_local__ON__silver_extension_strategyattr_allTraversal = 0;
	public static int count_local__ON__silver_extension_strategyattr_asPartial = 0;
	public static int count_local__ON__silver_extension_strategyattr_asTotal = 0;
	public static int count_local__ON__silver_extension_strategyattr_attrIsTotal = 0;
	public static int count_local__ON__silver_extension_strategyattr_attrMatchesFrame = 0;
	public static int count_local__ON__silver_extension_strategyattr_bottomUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_choice = 0;
	public static int count_local__ON__silver_extension_strategyattr_consStrategyExpr = 0;
	public static int count_local__ON__silver_extension_strategyattr_downUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_errorRef = 0;
	public static int count_local__ON__silver_extension_strategyattr_fail = 0;
	public static int count_local__ON__silver_extension_strategyattr_hackExprType = 0;
	public static int count_local__ON__silver_extension_strategyattr_id = 0;
	public static int count_local__ON__silver_extension_strategyattr_inlined = 0;
	public static int count_local__ON__silver_extension_strategyattr_innermost = 0;
	public static int count_local__ON__silver_extension_strategyattr_nameRef = 0;
	public static int count_local__ON__silver_extension_strategyattr_nilStrategyExpr = 0;
	public static int count_local__ON__silver_extension_strategyattr_onceBottomUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_onceDownUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_onceTopDown = 0;
	public static int count_local__ON__silver_extension_strategyattr_oneTraversal = 0;
	public static int count_local__ON__silver_extension_strategyattr_outermost = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 = 0;
	public static int count_local__ON__silver_extension_strategyattr_partialRef = 0;
	public static int count_local__ON__silver_extension_strategyattr_partialStrategyAttributeDcl = 0;
	public static int count_local__ON__silver_extension_strategyattr_printTerm = 0;
	public static int count_local__ON__silver_extension_strategyattr_prodTraversal = 0;
	public static int count_local__ON__silver_extension_strategyattr_propagateStrategy = 0;
	public static int count_local__ON__silver_extension_strategyattr_recComb = 0;
	public static int count_local__ON__silver_extension_strategyattr_recVarRef = 0;
	public static int count_local__ON__silver_extension_strategyattr_reduce = 0;
	public static int count_local__ON__silver_extension_strategyattr_repeatS = 0;
	public static int count_local__ON__silver_extension_strategyattr_rewriteRule = 0;
	public static int count_local__ON__silver_extension_strategyattr_sequence = 0;
	public static int count_local__ON__silver_extension_strategyattr_someBottomUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_someDownUp = 0;
	public static int count_local__ON__silver_extension_strategyattr_someTopDown = 0;
	public static int count_local__ON__silver_extension_strategyattr_someTraversal = 0;
	public static int count_local__ON__silver_extension_strategyattr_strategyAttributeDcl = 0;
	public static int count_local__ON__silver_extension_strategyattr_strategyAttributionDcl = 0;
	public static int count_local__ON__silver_extension_strategyattr_strategyDcl = 0;
	public static int count_local__ON__silver_extension_strategyattr_strategyQNameCons = 0;
	public static int count_local__ON__silver_extension_strategyattr_strategyQNameOne = 0;
	public static int count_local__ON__silver_extension_strategyattr_topDown = 0;
	public static int count_local__ON__silver_extension_strategyattr_totalRef = 0;
	public static int count_local__ON__silver_extension_strategyattr_totalStrategyAttributeDcl = 0;
	public static int count_local__ON__silver_extension_strategyattr_try = 0;

	// Each constant is the counter value before its post-increment; these are final but not
	// compile-time constants, so they are fixed at class initialization and reordering the
	// declarations renumbers the slots. StrategyExpr inherited slots come out as frame 0,
	// grammarName 1, compiledGrammars 2, config 3, env 4, flowEnv 5, inlinedStrategies 6,
	// outerAttr 7, recVarNameEnv 8, recVarTotalEnv 9.
	public static final int silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	// StrategyExprs inherited slots: frame 0, grammarName 1, compiledGrammars 2, config 3, env 4,
	// flowEnv 5, givenInputElements 6, inlinedStrategies 7, outerAttr 8, recVarNameEnv 9,
	// recVarTotalEnv 10.
	public static final int silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	// StrategyExpr synthesized slots: flowDefs 0, attrRefName 1, freeRecVars 2, isId 3, isTotal 4,
	// liftedStrategies 5, matchesFrame 6, partialRefs 7, partialTranslation 8, totalRefs 9,
	// totalTranslation 10, errors 11, unparse 12.
	public static final int silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	// StrategyExprs synthesized slots: allId 0, attrRefNames 1, containsFail 2, liftedStrategies
	// 3, errors 4, unparse 5.
	public static final int silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	// Drawn from another grammar's counter at the moment this class initializes, so the number is
	// not fixed by this class alone.
	public static final int silver_extension_strategyattr_containsErrors__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	// StrategyExpr_c has givenGenName 0 inherited and ast 0, unparse 1 synthesized;
	// StrategyExprs_c has givenGenName 0, index 1 inherited and the same two synthesized slots.
	public static final int silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr_c++;
	public static final int silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs_c++;
	public static final int silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_givenRecVarNameEnv__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_givenRecVarTotalEnv__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs_c++;
	public static final int silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_isStrategy__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	// Like the DclInfo slots, this one and translation on MRuleList come from counters in
	// silver.definition.core.Init and silver.extension.patternmatching.Init.
	public static final int silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur = silver.definition.core.Init.count_syn__ON__QNameAttrOccur++;
	public static final int silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_inh__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs++;
	public static final int silver_extension_strategyattr_strategyExpr__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_strategyattr_totalRefs__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_extension_strategyattr_translation__ON__silver_extension_patternmatching_MRuleList = silver.extension.patternmatching.Init.count_syn__ON__MRuleList++;
	public static final int silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr_c++;
	public static final int silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs_c++;
	public static final int silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName = silver.extension.strategyattr.Init.count_syn__ON__StrategyQName++;
	public static final int silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	public static final int silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr++;
	public static final int silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c = silver.extension.strategyattr.Init.count_syn__ON__StrategyExpr_c++;
	public static final int silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs++;
	public static final int silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs_c++;

	// Local slots per production: consStrategyExpr has attrMatch 0, attr 1, hType 2; oneTraversal
	// has childAccesses 0, matchingChildren 1, sBaseName 2, sName 3, sTotal 4;
	// strategyAttributeDcl has fName 0, fwrd 1, myFlowGraph 2, myFlow 3, myProds 4.
	public static final int attrDcl__ON__silver_extension_strategyattr_nameRef = count_local__ON__silver_extension_strategyattr_nameRef++;
	public static final int attrDcl__ON__silver_extension_strategyattr_partialRef = count_local__ON__silver_extension_strategyattr_partialRef++;
	public static final int attrDcl__ON__silver_extension_strategyattr_totalRef = count_local__ON__silver_extension_strategyattr_totalRef++;
	public static final int attrMatch__ON__silver_extension_strategyattr_consStrategyExpr = count_local__ON__silver_extension_strategyattr_consStrategyExpr++;
	// partialRef and totalRef each get attrDcl 0 and attrTypeScheme 1; rewriteRule gets checkExpr
	// 0 and res 1; recComb gets sName 0 and sTotal 1.
	public static final int attrTypeScheme__ON__silver_extension_strategyattr_partialRef = count_local__ON__silver_extension_strategyattr_partialRef++;
	public static final int attrTypeScheme__ON__silver_extension_strategyattr_totalRef = count_local__ON__silver_extension_strategyattr_totalRef++;
	public static final int attr__ON__silver_extension_strategyattr_consStrategyExpr = count_local__ON__silver_extension_strategyattr_consStrategyExpr++;
	public static final int checkExpr__ON__silver_extension_strategyattr_rewriteRule = count_local__ON__silver_extension_strategyattr_rewriteRule++;
	public static final int childAccesses__ON__silver_extension_strategyattr_oneTraversal = count_local__ON__silver_extension_strategyattr_oneTraversal++;
	public static final int fName__ON__silver_extension_strategyattr_strategyAttributeDcl = count_local__ON__silver_extension_strategyattr_strategyAttributeDcl++;
	public static final int fwrd__ON__silver_extension_strategyattr_strategyAttributeDcl = count_local__ON__silver_extension_strategyattr_strategyAttributeDcl++;
	public static final int hType__ON__silver_extension_strategyattr_consStrategyExpr = count_local__ON__silver_extension_strategyattr_consStrategyExpr++;
	public static final int localErrors__ON__silver_extension_strategyattr_strategyAttributionDcl = count_local__ON__silver_extension_strategyattr_strategyAttributionDcl++;
	public static final int matchingChildren__ON__silver_extension_strategyattr_oneTraversal = count_local__ON__silver_extension_strategyattr_oneTraversal++;
	public static final int myFlowGraph__ON__silver_extension_strategyattr_strategyAttributeDcl = count_local__ON__silver_extension_strategyattr_strategyAttributeDcl++;
	public static final int myFlow__ON__silver_extension_strategyattr_strategyAttributeDcl = count_local__ON__silver_extension_strategyattr_strategyAttributeDcl++;
	public static final int myProds__ON__silver_extension_strategyattr_strategyAttributeDcl = count_local__ON__silver_extension_strategyattr_strategyAttributeDcl++;
	// Each traversal production draws recVarName from its own counter, so every one of them is
	// slot 0.
	public static final int recVarName__ON__silver_extension_strategyattr_allBottomUp = count_local__ON__silver_extension_strategyattr_allBottomUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_allDownUp = count_local__ON__silver_extension_strategyattr_allDownUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_allTopDown = count_local__ON__silver_extension_strategyattr_allTopDown++;
	public static final int recVarName__ON__silver_extension_strategyattr_bottomUp = count_local__ON__silver_extension_strategyattr_bottomUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_downUp = count_local__ON__silver_extension_strategyattr_downUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_innermost = count_local__ON__silver_extension_strategyattr_innermost++;
	public static final int recVarName__ON__silver_extension_strategyattr_onceBottomUp = count_local__ON__silver_extension_strategyattr_onceBottomUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_onceDownUp = count_local__ON__silver_extension_strategyattr_onceDownUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_onceTopDown = count_local__ON__silver_extension_strategyattr_onceTopDown++;
	public static final int recVarName__ON__silver_extension_strategyattr_reduce = count_local__ON__silver_extension_strategyattr_reduce++;
	public static final int recVarName__ON__silver_extension_strategyattr_repeatS = count_local__ON__silver_extension_strategyattr_repeatS++;
	public static final int recVarName__ON__silver_extension_strategyattr_someBottomUp = count_local__ON__silver_extension_strategyattr_someBottomUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_someDownUp = count_local__ON__silver_extension_strategyattr_someDownUp++;
	public static final int recVarName__ON__silver_extension_strategyattr_someTopDown = count_local__ON__silver_extension_strategyattr_someTopDown++;
	public static final int recVarName__ON__silver_extension_strategyattr_topDown = count_local__ON__silver_extension_strategyattr_topDown++;
	public static final int res__ON__silver_extension_strategyattr_rewriteRule = count_local__ON__silver_extension_strategyattr_rewriteRule++;
	public static final int sBaseName__ON__silver_extension_strategyattr_oneTraversal = count_local__ON__silver_extension_strategyattr_oneTraversal++;
	public static final int sName__ON__silver_extension_strategyattr_oneTraversal = count_local__ON__silver_extension_strategyattr_oneTraversal++;
	public static final int sName__ON__silver_extension_strategyattr_recComb = count_local__ON__silver_extension_strategyattr_recComb++;
	public static final int sTotal__ON__silver_extension_strategyattr_oneTraversal = count_local__ON__silver_extension_strategyattr_oneTraversal++;
	public static final int sTotal__ON__silver_extension_strategyattr_recComb = count_local__ON__silver_extension_strategyattr_recComb++;
	// Builds a decorator that captures one inherited attribute name; when decorate is called with
	// a production class, it passes that class and the captured name to Decorator's
	// decorateAutoCopy.
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}
	// Wraps one value as an equation that ignores its context and returns the same object on every
	// evaluation.
	private static common.Lazy constant(final Object v) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return v;
			}
		};
	}

	/** The decorated children of a production that are strategy expressions (and lists of them). */
	private static java.util.List<common.DecoratedNode> strategyChildren(final common.DecoratedNode context, final boolean lists) {
		// Reads the public static childTypes array of the undecorated node's class by reflection
		// and collects, in child-index order, the decorated children declared as NStrategyExpr or
		// a subclass, plus NStrategyExprs ones when lists is true.
		final java.util.ArrayList<common.DecoratedNode> r = new java.util.ArrayList<common.DecoratedNode>();
		try {
			// get(null) reads a static field, and the position in childTypes is used as the index
			// for childDecorated, so the array has to list children in index order.
			final Class<?>[] types = (Class<?>[]) context.undecorate().getClass().getField("childTypes").get(null);
			for (int i = 0; i < types.length; i++) {
				if (NStrategyExpr.class.isAssignableFrom(types[i]) || (lists && NStrategyExprs.class.isAssignableFrom(types[i]))) r.add(context.childDecorated(i));
			}
		} catch (final NoSuchFieldException | IllegalAccessException e) {
			// A class with no public childTypes field ends up here and is reported as
			// SilverInternalError carrying the node's name, with the reflection exception as
			// cause.
			throw new common.exceptions.SilverInternalError("No child types on " + context.undecorate().getName(), e);
		}
		return r;
	}

	/** The values of a list attribute on the strategy children, joined in child order. */
	private static common.Lazy gather(final int onExpr, final int onExprs) {
		// Builds the result back to front: for children A with [a1] and B with [b1, b2], the loop
		// first sets r to [b1, b2], then puts [a1] in front, giving [a1, b1, b2]; with no strategy
		// children it returns nil.
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.ConsCell r = common.ConsCell.nil;
				// A negative onExprs means the attribute has no StrategyExprs slot, so list
				// children are not collected and that index is never used.
				final java.util.List<common.DecoratedNode> cs = strategyChildren(context, onExprs >= 0);
				for (int i = cs.size() - 1; i >= 0; i--) {
					final common.DecoratedNode c = cs.get(i);
					// Each child is read at the slot of its own nonterminal, onExprs for lists and
					// onExpr otherwise.
					final int idx = c.undecorate() instanceof NStrategyExprs ? onExprs : onExpr;
					// Appending the accumulated list after the current child is what keeps earlier
					// children first.
					r = common.AppendCell.append((common.ConsCell) c.synthesized(idx), r);
				}
				return r;
			}
		};
	}


	// Package-visible alias of common.TopNode.singleton, for classes in this package that need
	// that DecoratedNode.
	static final common.DecoratedNode context = common.TopNode.singleton;
}
