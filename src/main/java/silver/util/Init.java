/*
 * Runs this package's three start-up phases (static setup, attribute setup, post-setup), and each
 * phase runs only once because its flag is set on the first call. Each phase runs the matching
 * phase of core.Init first, and init also brackets that call with this package's own
 * attribute-setup steps.
 */
package silver.util;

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

	public static int count_local__ON__silver_util_contains = 0;
	/**
	 * Function classes read these counters to size their local-attribute tables. The value is
	 * fixed when each such class initializes.
	 */
	public static int count_local__ON__silver_util_containsAny = 0;
	public static int count_local__ON__silver_util_containsDuplicates = 0;




	static final common.DecoratedNode context = common.TopNode.singleton;
}
