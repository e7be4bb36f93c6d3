/*
 * Runs this grammar package's three initialization phases, each guarded by its own flag so that
 * repeat calls return at once. Each phase first runs the same phase in core. init also runs two
 * setup steps around that call, and both are empty here.
 */
package silver.definition.flow.syntax;

public class Init {
	/**
	 * Each flag is set before the delegated call, so a cyclic call back into the same phase
	 * returns immediately instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__FlowSpec = 0;
	public static int count_syn__ON__FlowSpec = 0;
	public static int count_inh__ON__FlowSpecId = 0;
	public static int count_syn__ON__FlowSpecId = 0;
	public static int count_inh__ON__FlowSpecInh = 0;
	public static int count_syn__ON__FlowSpecInh = 0;
	public static int count_inh__ON__FlowSpecInhs = 0;
	public static int count_syn__ON__FlowSpecInhs = 0;
	public static int count_inh__ON__FlowSpecs = 0;
	public static int count_syn__ON__FlowSpecs = 0;
	public static int count_inh__ON__NtList = 0;
	public static int count_syn__ON__NtList = 0;
	public static int count_inh__ON__NtName = 0;
	public static int count_syn__ON__NtName = 0;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();

	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
	}
}
