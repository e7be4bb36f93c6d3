/*
 * Runs this grammar's three start-up phases (statics, init, postInit), each guarded by a static
 * flag set before any work so a second or re-entrant call returns immediately. Each phase runs
 * core's phase of the same name first. In init, the empty inherited-attribute hook runs before
 * core and the empty production-definition hook runs last.
 */
package silver.util.raw.treeset;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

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
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).

	public static int count_local__ON__silver_util_raw_treeset_containsAll = 0;
	/**
	 * One zero-started counter per function of this grammar, all declared here so they hold their
	 * values before any index below reads them.
	 */
	public static int count_local__ON__silver_util_raw_treeset_difference = 0;
	public static int count_local__ON__silver_util_raw_treeset_empty = 0;
	public static int count_local__ON__silver_util_raw_treeset_intersect = 0;
	public static int count_local__ON__silver_util_raw_treeset_isEmpty = 0;
	public static int count_local__ON__silver_util_raw_treeset_removeAll = 0;
	public static int count_local__ON__silver_util_raw_treeset_union = 0;




	/**
	 * Context used when this grammar's statics evaluate code: the single top node.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
