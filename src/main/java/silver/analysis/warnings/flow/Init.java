package silver.analysis.warnings.flow;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingInhFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingSynFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnOrphanedFlag = 0;

	public static final int silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	public static void initAllStatics() {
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

		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingInhFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingSynFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnOrphanedFlag.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingInh";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingSyn";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnOrphaned";
	}

	private static void initProductionAttributeDefinitions() {
		PwarnMissingInhFlag.initProductionAttributeDefinitions();
		PwarnMissingSynFlag.initProductionAttributeDefinitions();
		PwarnOrphanedFlag.initProductionAttributeDefinitions();
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-inh"), new silver.util.cmdargs.Pflag(PwarnMissingInhFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-inh  : warn about inherited attributes that are demanded but not supplied"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-syn"), new silver.util.cmdargs.Pflag(PwarnMissingSynFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-syn  : warn about synthesized attributes that have no equation"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-orphaned"), new silver.util.cmdargs.Pflag(PwarnOrphanedFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-orphaned  : warn about equations that are orphaned"), common.ConsCell.nil);
			}
		});
	}
}
