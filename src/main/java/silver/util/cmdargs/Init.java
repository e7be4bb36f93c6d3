/*
 * Runs the same guarded three-phase start-up for the command-line argument package. Static
 * initialization numbers each attribute slot by post-incrementing a counter kept per tree type and
 * per attribute kind. setupInheritedAttributes writes the attribute names into the NCmdArgs and
 * NFlag tables at those slot numbers. init then asks four productions to install their attribute
 * definitions.
 */
package silver.util.cmdargs;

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
		// The NCmdArgs and NFlag name tables are sized from the counters after every index below
		// has been claimed, so each index here lies inside its table.
		NCmdArgs.occurs_syn[silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs] = "silver:util:cmdargs:cmdRemaining";
		NCmdArgs.occurs_syn[silver_util_cmdargs_cmdError__ON__silver_util_cmdargs_CmdArgs] = "silver:util:cmdargs:cmdError";
		NFlag.occurs_inh[silver_util_cmdargs_flagOriginal__ON__silver_util_cmdargs_Flag] = "silver:util:cmdargs:flagOriginal";
		NFlag.occurs_inh[silver_util_cmdargs_flagInput__ON__silver_util_cmdargs_Flag] = "silver:util:cmdargs:flagInput";
		NFlag.occurs_inh[silver_util_cmdargs_flagTable__ON__silver_util_cmdargs_Flag] = "silver:util:cmdargs:flagTable";
		NFlag.occurs_syn[silver_util_cmdargs_flagOutput__ON__silver_util_cmdargs_Flag] = "silver:util:cmdargs:flagOutput";
	}

	private static void initProductionAttributeDefinitions() {
		// These run after core.Init.init, at the end of this package's init phase.
		PendCmdArgs.initProductionAttributeDefinitions();
		PerrorCmdArgs.initProductionAttributeDefinitions();
		Pflag.initProductionAttributeDefinitions();
		Poption.initProductionAttributeDefinitions();
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).
	public static int count_inh__ON__CmdArgs = 0;
	public static int count_syn__ON__CmdArgs = 0;
	public static int count_inh__ON__Flag = 0;
	public static int count_syn__ON__Flag = 0;

	public static int count_local__ON__silver_util_cmdargs_endCmdArgs = 0;
	public static int count_local__ON__silver_util_cmdargs_errorCmdArgs = 0;
	public static int count_local__ON__silver_util_cmdargs_flag = 0;
	public static int count_local__ON__silver_util_cmdargs_option = 0;
	public static int count_local__ON__silver_util_cmdargs_interpretCmdArgs = 0;

	/**
	 * Post-increment hands out the old value: cmdRemaining gets 0 and cmdError gets 1, which
	 * leaves the CmdArgs synthesized counter at 2.
	 */
	public static final int silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_util_cmdargs_cmdError__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	/**
	 * The Flag inherited slots are numbered 0, 1 and 2 in declaration order, which leaves that
	 * counter at 3.
	 */
	public static final int silver_util_cmdargs_flagOriginal__ON__silver_util_cmdargs_Flag = silver.util.cmdargs.Init.count_inh__ON__Flag++;
	public static final int silver_util_cmdargs_flagInput__ON__silver_util_cmdargs_Flag = silver.util.cmdargs.Init.count_inh__ON__Flag++;
	public static final int silver_util_cmdargs_flagTable__ON__silver_util_cmdargs_Flag = silver.util.cmdargs.Init.count_inh__ON__Flag++;
	/**
	 * Synthesized slots are numbered apart from inherited ones, so flagOutput is slot 0 of the
	 * Flag synthesized table.
	 */
	public static final int silver_util_cmdargs_flagOutput__ON__silver_util_cmdargs_Flag = silver.util.cmdargs.Init.count_syn__ON__Flag++;



	static final common.DecoratedNode context = common.TopNode.singleton;
}
