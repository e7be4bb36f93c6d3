/*
 * Registers the let grammar's AssignExpr and LetAssigns nonterminals with the attribute-grammar
 * runtime in three guarded phases. Static initialization gives each attribute a slot index by
 * bumping per-nonterminal counters, and NAssignExpr and NLetAssigns size their tables from those
 * final counts. init records attribute names and queues autocopy decorators, runs each
 * dependency's init, then lets each production install its definitions. postInit runs each
 * dependency's postInit, then applies the queued decorators to each production class.
 */
package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag marks one phase as started; nothing resets them, so each phase runs at most once
	 * per loaded class.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// As in init and postInit, setting the flag before the calls below stops re-entry from a
		// dependency that depends back on this grammar.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
		silver.modification.lambda_fn.java.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Fills the occurs name tables and the decorator lists that postInit applies later.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		silver.modification.lambda_fn.Init.init();
		silver.modification.lambda_fn.java.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.type.Init.init();
		// Runs only after each dependency's init above has returned.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		silver.modification.lambda_fn.java.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.type.Init.postInit();
		// Decorators are applied only here, after each dependency's postInit, and each production
		// takes its own nonterminal's list: PassignExpr from AssignExpr, both assignment-list
		// productions from LetAssigns, Pletp and Pletp_c from Expr.
		common.Decorator.applyDecorators(NAssignExpr.decorators, PassignExpr.class);
		common.Decorator.applyDecorators(NLetAssigns.decorators, PassignListSingle.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Pletp.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Pletp_c.class);
		common.Decorator.applyDecorators(NLetAssigns.decorators, PassignListCons.class);
	}

	private static void setupInheritedAttributes() {
		// Names go into the slots given by the index constants below, so getNameOfInhAttr and
		// getNameOfSynAttr can map a slot back to its qualified name.
		PassignExpr.occurs_local[id__ON__silver_modification_let_fix_assignExpr] = "silver:modification:let_fix:assignExpr:local:id";
		// AssignExpr gets nine inherited and six synthesized names, LetAssigns seven inherited and
		// one synthesized (unparse), matching the counts the index constants produce.
		NAssignExpr.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_modification_let_fix_AssignExpr] = "silver:analysis:typechecking:core:downSubst";
		NAssignExpr.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_modification_let_fix_AssignExpr] = "silver:analysis:typechecking:core:finalSubst";
		NAssignExpr.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_modification_let_fix_AssignExpr] = "silver:analysis:typechecking:core:upSubst";
		NAssignExpr.occurs_inh[silver_definition_core_frame__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:core:frame";
		NLetAssigns.occurs_inh[silver_definition_core_frame__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:core:frame";
		NAssignExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:core:grammarName";
		NLetAssigns.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:core:grammarName";
		NAssignExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:env:compiledGrammars";
		NLetAssigns.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:env:compiledGrammars";
		NAssignExpr.occurs_inh[silver_definition_env_config__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:env:config";
		NLetAssigns.occurs_inh[silver_definition_env_config__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:env:config";
		NAssignExpr.occurs_syn[silver_definition_env_defs__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:env:defs";
		NAssignExpr.occurs_inh[silver_definition_env_env__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:env:env";
		NLetAssigns.occurs_inh[silver_definition_env_env__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:env:env";
		NAssignExpr.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:flow:env:flowEnv";
		NLetAssigns.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:flow:env:flowEnv";
		NAssignExpr.occurs_syn[silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr] = "silver:langutil:errors";
		NAssignExpr.occurs_syn[silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr] = "silver:langutil:unparse";
		NLetAssigns.occurs_syn[silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns] = "silver:langutil:unparse";
		NAssignExpr.occurs_syn[silver_modification_let_fix_javaName__ON__silver_modification_let_fix_AssignExpr] = "silver:modification:let_fix:javaName";
		NAssignExpr.occurs_syn[silver_modification_let_fix_valueTranslation__ON__silver_modification_let_fix_AssignExpr] = "silver:modification:let_fix:valueTranslation";
		NAssignExpr.occurs_inh[silver_definition_core_originRules__ON__silver_modification_let_fix_AssignExpr] = "silver:definition:core:originRules";
		NLetAssigns.occurs_inh[silver_definition_core_originRules__ON__silver_modification_let_fix_LetAssigns] = "silver:definition:core:originRules";
		// Only seven inherited attributes get an autocopy decorator, each on both nonterminals;
		// downSubst and finalSubst occur on AssignExpr but get none here.
		NAssignExpr.decorators.add(autocopy("silver:definition:core:originRules"));
		NLetAssigns.decorators.add(autocopy("silver:definition:core:originRules"));
		NAssignExpr.decorators.add(autocopy("silver:definition:core:frame"));
		NLetAssigns.decorators.add(autocopy("silver:definition:core:frame"));
		NAssignExpr.decorators.add(autocopy("silver:definition:core:grammarName"));
		NLetAssigns.decorators.add(autocopy("silver:definition:core:grammarName"));
		NAssignExpr.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NLetAssigns.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NAssignExpr.decorators.add(autocopy("silver:definition:env:config"));
		NLetAssigns.decorators.add(autocopy("silver:definition:env:config"));
		NAssignExpr.decorators.add(autocopy("silver:definition:env:env"));
		NLetAssigns.decorators.add(autocopy("silver:definition:env:env"));
		NAssignExpr.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NLetAssigns.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	private static void initProductionAttributeDefinitions() {
		// Delegates to each of the five production classes, in the same order postInit decorates
		// them.
		PassignExpr.initProductionAttributeDefinitions();
		PassignListSingle.initProductionAttributeDefinitions();
		Pletp.initProductionAttributeDefinitions();
		Pletp_c.initProductionAttributeDefinitions();
		PassignListCons.initProductionAttributeDefinitions();
	}

	/**
	 * Declared above the index fields because static fields initialize in text order and each
	 * index takes the counter's current value, then increments it.
	 */
	public static int count_inh__ON__AssignExpr = 0;
	public static int count_syn__ON__AssignExpr = 0;
	public static int count_inh__ON__LetAssigns = 0;
	public static int count_syn__ON__LetAssigns = 0;
	/**
	 * Only assignExpr has a local (id, slot 0); the other four productions' local counters stay 0.
	 */
	public static int count_local__ON__silver_modification_let_fix_assignExpr = 0;
	public static int count_local__ON__silver_modification_let_fix_assignListSingle = 0;
	public static int count_local__ON__silver_modification_let_fix_letp = 0;
	public static int count_local__ON__silver_modification_let_fix_letp_c = 0;
	public static int count_local__ON__silver_modification_let_fix_assignListCons = 0;

	public static final int id__ON__silver_modification_let_fix_assignExpr = count_local__ON__silver_modification_let_fix_assignExpr++;

	/**
	 * Example: AssignExpr inherited slots run originRules 0, downSubst 1, finalSubst 2, frame 3,
	 * grammarName 4, compiledGrammars 5, config 6, env 7, flowEnv 8, leaving
	 * count_inh__ON__AssignExpr at 9; on LetAssigns originRules is 0 through flowEnv 6, giving 7.
	 */
	public static final int silver_definition_core_originRules__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_core_originRules__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	/**
	 * Synthesized slots use separate counters: on AssignExpr upSubst 0, defs 1, errors 2, unparse
	 * 3, javaName 4, valueTranslation 5; on LetAssigns unparse is 0. Reordering these lines
	 * renumbers every later slot.
	 */
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_definition_core_frame__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_core_frame__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_definition_env_config__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_env_config__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_definition_env_defs__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_definition_env_env__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_env_env__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_let_fix_AssignExpr = count_inh__ON__AssignExpr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_let_fix_LetAssigns = count_inh__ON__LetAssigns++;
	public static final int silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns = count_syn__ON__LetAssigns++;
	public static final int silver_modification_let_fix_javaName__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_modification_let_fix_valueTranslation__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;

	/**
	 * Defers its work until applyDecorators hands it a production class, then passes that class
	 * and this attribute's qualified name to decorateAutoCopy.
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
}
