/*
 * Runs the extcore grammar's three start-up phases, each at most once through its own flag and
 * each handing off to core's matching phase first. This grammar sets up no inherited attributes
 * and defines no production attributes, so its two helper steps are empty. The counters supply the
 * local-attribute counts that its function nodes copy when they load.
 */
package lib.extcore;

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


	// Local attributes
	public static int count_local__ON__lib_extcore_equalsBoolean = 0;
	public static int count_local__ON__lib_extcore_equalsInteger = 0;
	public static int count_local__ON__lib_extcore_isNotWhiteSpace = 0;
	public static int count_local__ON__lib_extcore_notEqualsFloat = 0;
	public static int count_local__ON__lib_extcore_notEqualsInteger = 0;
	public static int count_local__ON__lib_extcore_notEqualsString = 0;
	public static int count_local__ON__lib_extcore_replaceChars = 0;


	// dummy context
	static final common.DecoratedNode context = common.TopNode.singleton;
}
