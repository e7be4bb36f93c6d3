/*
 * Adds the --warn-all command-line switch. It reserves and names a synthesized attribute slot on
 * CmdArgs, defaults it to false at the end of the argument list, and registers the flag with its
 * help line in parseArgs's collections. initAllStatics, init and postInit each do their work once
 * and visit the same dependencies in the same order.
 */
package silver.analysis.warnings;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_local__ON__silver_analysis_warnings_warnAllFlag = 0;

	/**
	 * The slot is taken by post-incrementing the shared CmdArgs counter when this class
	 * initializes, so it differs from every other slot taken from that counter, and its number
	 * depends on initialization order.
	 */
	public static final int silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	public static void initAllStatics() {
		// The flag is set before the dependencies are called, so a repeated or cyclic call returns
		// at once instead of recursing.
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();

		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnAllFlag.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:warnAll";
	}

	private static void initProductionAttributeDefinitions() {
		PwarnAllFlag.initProductionAttributeDefinitions();
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Pairs the literal --warn-all with a flag node built by PwarnAllFlag's factory,
				// added as a one-element piece of the collection.
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-all"), new silver.util.cmdargs.Pflag(PwarnAllFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-all  : enable all warnings"), common.ConsCell.nil);
			}
		});
	}
}
