/*
 * Starts up the monad extension in three phases, initAllStatics, init and postInit, each run once
 * and each first running the same phase of the grammars this one depends on. Static initializers
 * assign the slot indices of the attributes on DoBodyStmts and MName. The counters they advance
 * set the size of those nonterminals' tables. init records the attribute names in the occurs
 * tables, queues auto-copy decorators for the inherited attributes and installs each production's
 * equations. postInit then applies the queued decorators to the productions, so callers must run
 * init before postInit.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag is set before its phase does any work, so a repeated or re-entrant call returns at
	 * once and the phase never runs twice.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		// Dependencies are set up first, so their static state exists before this grammar's
		// classes refer to it.
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// This fills the occurs tables and queues the decorators that postInit applies later, so
		// it has to finish within init.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.modification.lambda_fn.Init.init();
		// This installs each production's equations into its static Lazy tables, which the
		// production reads when it is decorated.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		// Each call applies every decorator queued on a nonterminal to one production class. The
		// Expr productions get the decorators of silver.definition.core.NExpr, and the DoBodyStmts
		// and MName productions get the ones queued in setupInheritedAttributes.
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PbindExpr.class);
		common.Decorator.applyDecorators(silver.extension.monad.NDoBodyStmts.decorators, PbindExprDoBodyStmts.class);
		common.Decorator.applyDecorators(NMName.decorators, PmNameIdUpper.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PreturnExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PreturnUnitExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Pdo_c.class);
		common.Decorator.applyDecorators(silver.extension.monad.NDoBodyStmts.decorators, PexprDoBodyStmts.class);
		common.Decorator.applyDecorators(NMName.decorators, PmNameIdLower.class);
	}

	private static void setupInheritedAttributes() {
		// The index constant picks the slot. The string stored there is the attribute's full name,
		// which getNameOfInhAttr and getNameOfSynAttr report back.
		NDoBodyStmts.occurs_inh[silver_definition_core_frame__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:core:frame";
		NDoBodyStmts.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:core:grammarName";
		NMName.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_monad_MName] = "silver:definition:core:grammarName";
		NDoBodyStmts.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:env:compiledGrammars";
		NMName.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_monad_MName] = "silver:definition:env:compiledGrammars";
		NDoBodyStmts.occurs_inh[silver_definition_env_config__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:env:config";
		NMName.occurs_inh[silver_definition_env_config__ON__silver_extension_monad_MName] = "silver:definition:env:config";
		NDoBodyStmts.occurs_inh[silver_definition_env_env__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:env:env";
		NMName.occurs_inh[silver_definition_env_env__ON__silver_extension_monad_MName] = "silver:definition:env:env";
		NDoBodyStmts.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_monad_DoBodyStmts] = "silver:definition:flow:env:flowEnv";
		NMName.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_monad_MName] = "silver:definition:flow:env:flowEnv";
		NDoBodyStmts.occurs_inh[silver_extension_monad_bindFn__ON__silver_extension_monad_DoBodyStmts] = "silver:extension:monad:bindFn";
		// Synthesized attributes only have their names recorded here; no decorator is queued for
		// them.
		NMName.occurs_syn[silver_extension_monad_name__ON__silver_extension_monad_MName] = "silver:extension:monad:name";
		NDoBodyStmts.occurs_syn[silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts] = "silver:extension:monad:transform";
		NDoBodyStmts.occurs_syn[silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts] = "silver:langutil:unparse";
		NMName.occurs_syn[silver_langutil_unparse__ON__silver_extension_monad_MName] = "silver:langutil:unparse";
		// Every inherited attribute listed above, on each nonterminal where it occurs, gets its
		// own anonymous auto-copy decorator.
		NDoBodyStmts.decorators.add(autocopy("silver:definition:core:frame"));
		NDoBodyStmts.decorators.add(autocopy("silver:definition:core:grammarName"));
		NMName.decorators.add(autocopy("silver:definition:core:grammarName"));
		NDoBodyStmts.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NMName.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NDoBodyStmts.decorators.add(autocopy("silver:definition:env:config"));
		NMName.decorators.add(autocopy("silver:definition:env:config"));
		NDoBodyStmts.decorators.add(autocopy("silver:definition:env:env"));
		NMName.decorators.add(autocopy("silver:definition:env:env"));
		NDoBodyStmts.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NMName.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		// bindFn on DoBodyStmts gets its auto-copy through the shared DbindFn instance rather than
		// a fresh anonymous decorator.
		NDoBodyStmts.decorators.add(DbindFn.singleton);
	}

	/**
	 * This calls the equation installer of each listed production; PbindExpr's installer adds
	 * nothing.
	 */
	private static void initProductionAttributeDefinitions() {
		PbindExpr.initProductionAttributeDefinitions();
		PbindExprDoBodyStmts.initProductionAttributeDefinitions();
		PmNameIdUpper.initProductionAttributeDefinitions();
		PreturnExpr.initProductionAttributeDefinitions();
		PreturnUnitExpr.initProductionAttributeDefinitions();
		Pdo_c.initProductionAttributeDefinitions();
		PexprDoBodyStmts.initProductionAttributeDefinitions();
		PmNameIdLower.initProductionAttributeDefinitions();
	}

	/**
	 * These are running counters. Each index constant below takes the current value and then
	 * increments it, and NDoBodyStmts and NMName read the resulting totals to size their arrays.
	 */
	public static int count_inh__ON__DoBodyStmts = 0;
	public static int count_syn__ON__DoBodyStmts = 0;
	public static int count_inh__ON__MName = 0;
	public static int count_syn__ON__MName = 0;
	/**
	 * No local attribute is allocated in this class, so these counters stay at zero here, and each
	 * production sizes its local tables from its own counter.
	 */
	public static int count_local__ON__silver_extension_monad_bindExpr = 0;
	public static int count_local__ON__silver_extension_monad_bindExprDoBodyStmts = 0;
	public static int count_local__ON__silver_extension_monad_mNameIdUpper = 0;
	public static int count_local__ON__silver_extension_monad_nameFromMName = 0;
	public static int count_local__ON__silver_extension_monad_returnExpr = 0;
	public static int count_local__ON__silver_extension_monad_returnUnitExpr = 0;
	public static int count_local__ON__silver_extension_monad_do_c = 0;
	public static int count_local__ON__silver_extension_monad_exprDoBodyStmts = 0;
	public static int count_local__ON__silver_extension_monad_mNameIdLower = 0;

	/**
	 * Static initializers run in textual order from counters that start at zero. So on DoBodyStmts
	 * the inherited slots are frame 0, grammarName 1, compiledGrammars 2, config 3, env 4, flowEnv
	 * 5 and bindFn 6, and on MName they are grammarName 0 through flowEnv 4. When NDoBodyStmts or
	 * NMName first reads a counter, Java completes this class's static initialization first, so
	 * their arrays cover every slot assigned here.
	 */
	public static final int silver_definition_core_frame__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_monad_MName = count_inh__ON__MName++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_monad_MName = count_inh__ON__MName++;
	public static final int silver_definition_env_config__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_env_config__ON__silver_extension_monad_MName = count_inh__ON__MName++;
	public static final int silver_definition_env_env__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_env_env__ON__silver_extension_monad_MName = count_inh__ON__MName++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_monad_MName = count_inh__ON__MName++;
	public static final int silver_extension_monad_bindFn__ON__silver_extension_monad_DoBodyStmts = count_inh__ON__DoBodyStmts++;
	/**
	 * Synthesized slots are counted separately: MName gets name 0 and unparse 1, and DoBodyStmts
	 * gets transform 0 and unparse 1.
	 */
	public static final int silver_extension_monad_name__ON__silver_extension_monad_MName = count_syn__ON__MName++;
	public static final int silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts = count_syn__ON__DoBodyStmts++;
	public static final int silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts = count_syn__ON__DoBodyStmts++;
	public static final int silver_langutil_unparse__ON__silver_extension_monad_MName = count_syn__ON__MName++;

	/**
	 * The attribute name is captured in a new decorator; applying that decorator to a production
	 * class runs the runtime's auto-copy for that name.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	/**
	 * The top-level decorated node, kept as a package constant.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
