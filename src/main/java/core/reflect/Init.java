/*
 * Drives the three start-up phases for the reflect grammar, each guarded by a flag so its body
 * runs at most once. initAllStatics and postInit hand off to core's matching phase. init also
 * fills in the attribute definitions of every reflect production, after core has been set up. The
 * public counters give each nonterminal and production its attribute count, which the node classes
 * copy into their array sizes when they are first loaded.
 */
package core.reflect;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		// The flag is set before delegating, so any re-entrant call into this phase, including the
		// self-call below, returns at once.
		preInit = true;

		core.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// The steps run in this order: inherited setup, then core's init, then this grammar's
		// production definitions, so core is ready before the reflect productions are wired.
		setupInheritedAttributes();

		core.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PanyAST.initProductionAttributeDefinitions();
		PbooleanAST.initProductionAttributeDefinitions();
		PconsAST.initProductionAttributeDefinitions();
		PconsNamedAST.initProductionAttributeDefinitions();
		PfloatAST.initProductionAttributeDefinitions();
		PintegerAST.initProductionAttributeDefinitions();
		PlistAST.initProductionAttributeDefinitions();
		PnamedAST.initProductionAttributeDefinitions();
		PnilAST.initProductionAttributeDefinitions();
		PnilNamedAST.initProductionAttributeDefinitions();
		PnonterminalAST.initProductionAttributeDefinitions();
		PstringAST.initProductionAttributeDefinitions();
		PterminalAST.initProductionAttributeDefinitions();
	}

	// Attribute counts of the nonterminals; the indices below, and those of other grammars,
	// are claimed from them.
	public static int count_inh__ON__AST = 0;
	public static int count_syn__ON__AST = 0;
	public static int count_inh__ON__ASTs = 0;
	public static int count_syn__ON__ASTs = 0;
	public static int count_inh__ON__NamedAST = 0;
	public static int count_syn__ON__NamedAST = 0;
	public static int count_inh__ON__NamedASTs = 0;
	public static int count_syn__ON__NamedASTs = 0;

	// Local attributes
	public static int count_local__ON__core_reflect_anyAST = 0;
	public static int count_local__ON__core_reflect_booleanAST = 0;
	public static int count_local__ON__core_reflect_consAST = 0;
	public static int count_local__ON__core_reflect_consNamedAST = 0;
	public static int count_local__ON__core_reflect_floatAST = 0;
	public static int count_local__ON__core_reflect_integerAST = 0;
	public static int count_local__ON__core_reflect_listAST = 0;
	public static int count_local__ON__core_reflect_namedAST = 0;
	public static int count_local__ON__core_reflect_nilAST = 0;
	public static int count_local__ON__core_reflect_nilNamedAST = 0;
	public static int count_local__ON__core_reflect_nonterminalAST = 0;
	public static int count_local__ON__core_reflect_stringAST = 0;
	public static int count_local__ON__core_reflect_terminalAST = 0;


	// dummy context
	static final common.DecoratedNode context = common.TopNode.singleton;
}
