/*
 * Runs the driver grammar's three startup stages, initAllStatics, init and postInit, each guarded
 * by a flag and each calling the same stage of core, cmdargs, driver.util and definition.core in
 * that order. init first installs the names of the attributes this grammar adds to CmdArgs and
 * RunError, the names of the findInterfaceLocation and parseArgs locals, and the collection
 * attributes for flags. It then fills in production attribute definitions: defaults for an empty
 * command line, the flag table and its descriptions, the usage text and the interface-file lookup.
 * postInit applies the CmdArgs decorators to each flag production. Slot indices are claimed by the
 * static fields when the class initializes.
 */
package silver.driver;

public class Init {
	/**
	 * Each flag makes its stage run at most once; it is set before any work is done, so a
	 * re-entrant call returns at once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		// Dependencies are initialized first, in this fixed order.
		core.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();

		// Re-enters this method, which returns immediately because preInit is already true.
		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Must come before initProductionAttributeDefinitions, which casts the flags and flagdescs
		// locals to CollectionAttribute and calls setBase on them; those slots would still be null
		// if setup had not created them.
		setupInheritedAttributes();

		core.Init.init();
		silver.util.cmdargs.Init.init();
		silver.driver.util.Init.init();
		silver.definition.core.Init.init();

		// Returns at once because init is already true.
		init();

		// Runs after every dependency's init has finished.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		// Dependencies run their postInit before the decorators below are applied.
		core.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.definition.core.Init.postInit();

		// Returns at once because postInit is already true.
		postInit();
		// Applies the CmdArgs decorators to each of the eleven flag productions in turn.
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PversionFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PincludeFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PgenFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PoutFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnErrorFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PcleanFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PnoOriginsFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PforceOriginsFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PtracingOriginsFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PnoRedexFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PnobindingFlag.class);
	}

	private static void setupInheritedAttributes() {
		// Records the full name of each attribute at the slot index this grammar claimed in the
		// CmdArgs synthesized table.
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:displayVersion";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:searchPath";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:genLocation";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_outName__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:outName";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_warnError__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:warnError";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:noOrigins";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_forceOrigins__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:forceOrigins";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_tracingOrigins__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:tracingOrigins";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:noRedex";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_noBindingChecking__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:noBindingChecking";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_driver_doClean__ON__silver_util_cmdargs_CmdArgs] = "silver:driver:doClean";
		// RunError's own two attributes, at the slots claimed from this class's RunError counter.
		NRunError.occurs_syn[silver_driver_runErrorMessage__ON__silver_driver_RunError] = "silver:driver:runErrorMessage";
		NRunError.occurs_syn[silver_driver_runErrorCode__ON__silver_driver_RunError] = "silver:driver:runErrorCode";
		// Local names, keyed by the per-production local indices declared at the bottom of the
		// class.
		PfindInterfaceLocation.occurs_local[exists__ON__silver_driver_findInterfaceLocation] = "silver:driver:findInterfaceLocation:local:exists";
		PfindInterfaceLocation.occurs_local[inPath__ON__silver_driver_findInterfaceLocation] = "silver:driver:findInterfaceLocation:local:inPath";
		PparseArgs.occurs_local[flags__ON__silver_driver_parseArgs] = "silver:driver:parseArgs:local:flags";
		PparseArgs.occurs_local[flagdescs__ON__silver_driver_parseArgs] = "silver:driver:parseArgs:local:flagdescs";
		PparseArgs.occurs_local[interpretation__ON__silver_driver_parseArgs] = "silver:driver:parseArgs:local:interpretation";
		PparseArgs.occurs_local[usage__ON__silver_driver_parseArgs] = "silver:driver:parseArgs:local:usage";
		// Decorated locals get a row of inherited slots sized to their type: exists is an IOVal
		// and interpretation is a CmdArgs.
		PfindInterfaceLocation.localInheritedAttributes[exists__ON__silver_driver_findInterfaceLocation] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PparseArgs.localInheritedAttributes[interpretation__ON__silver_driver_parseArgs] = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
		// The flag table and the flag descriptions: a base and the pieces of every grammar that has flags, in order.
		PparseArgs.localAttributes[flags__ON__silver_driver_parseArgs] = new common.CollectionAttribute() {
			public Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				common.ConsCell result = (common.ConsCell) getBase().eval(context);
				// Appends each piece's list after the result so far, in piece order. For example,
				// base [a, b] with pieces [c] and [d] gives [a, b, c, d], and with no pieces the
				// base comes back alone.
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
		PparseArgs.localAttributes[flagdescs__ON__silver_driver_parseArgs] = new common.CollectionAttribute() {
			public Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				common.ConsCell result = (common.ConsCell) getBase().eval(context);
				// Uses the same base-then-pieces concatenation as flags, so descriptions
				// contributed by pieces follow the base descriptions.
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
	}

	private static void initProductionAttributeDefinitions() {
		// Each production's own attribute definitions are installed first.
		PversionFlag.initProductionAttributeDefinitions();
		PincludeFlag.initProductionAttributeDefinitions();
		PgenFlag.initProductionAttributeDefinitions();
		PoutFlag.initProductionAttributeDefinitions();
		PwarnErrorFlag.initProductionAttributeDefinitions();
		PcleanFlag.initProductionAttributeDefinitions();
		PnoOriginsFlag.initProductionAttributeDefinitions();
		PforceOriginsFlag.initProductionAttributeDefinitions();
		PtracingOriginsFlag.initProductionAttributeDefinitions();
		PnoRedexFlag.initProductionAttributeDefinitions();
		PnobindingFlag.initProductionAttributeDefinitions();
		PargumentError.initProductionAttributeDefinitions();
		PgrammarNotFound.initProductionAttributeDefinitions();
		PnoGrammarFiles.initProductionAttributeDefinitions();
		PparseErrors.initProductionAttributeDefinitions();
		// What a command line without the flag gives.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Options that take values default to the empty list, while the switches above and below
		// default to false.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_outName__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_warnError__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_forceOrigins__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_tracingOrigins__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_noBindingChecking__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_driver_doClean__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) PparseArgs.localAttributes[flags__ON__silver_driver_parseArgs]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// The base flag table pairs each flag's text with its handler. Pflag wraps the
				// bare switches, and Poption is used for the three flags whose descriptions show a
				// value: -I, -G and -o.
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--version"), new silver.util.cmdargs.Pflag(PversionFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("-I"), new silver.util.cmdargs.Poption(PincludeFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("-G"), new silver.util.cmdargs.Poption(PgenFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("-o"), new silver.util.cmdargs.Poption(PoutFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-error"), new silver.util.cmdargs.Pflag(PwarnErrorFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--clean"), new silver.util.cmdargs.Pflag(PcleanFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--no-origins"), new silver.util.cmdargs.Pflag(PnoOriginsFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--force-origins"), new silver.util.cmdargs.Pflag(PforceOriginsFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--tracing-origins"), new silver.util.cmdargs.Pflag(PtracingOriginsFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--no-redex"), new silver.util.cmdargs.Pflag(PnoRedexFlag.factory)), new common.ConsCell(new core.Ppair(new common.StringCatter("--no-binding-checking"), new silver.util.cmdargs.Pflag(PnobindingFlag.factory)), common.ConsCell.nil)))))))))));
			}
		});
		((common.CollectionAttribute) PparseArgs.localAttributes[flagdescs__ON__silver_driver_parseArgs]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Lists the same eleven flags in the same order as the flag table; the two lists
				// are built separately, so adding a flag means adding it to both.
				return new common.ConsCell(new common.StringCatter("\t--version  : display the version"), new common.ConsCell(new common.StringCatter("\t-I <dir>   : add a directory to the grammar path"), new common.ConsCell(new common.StringCatter("\t-G <dir>   : where generated files go (later -G directories hold the classes of host grammars)"), new common.ConsCell(new common.StringCatter("\t-o <jar>   : name of the jar to build"), new common.ConsCell(new common.StringCatter("\t--warn-error  : treat warnings as errors"), new common.ConsCell(new common.StringCatter("\t--clean  : build every grammar again from its sources"), new common.ConsCell(new common.StringCatter("\t--no-origins  : generate no origins tracking"), new common.ConsCell(new common.StringCatter("\t--force-origins  : track origins on every nonterminal"), new common.ConsCell(new common.StringCatter("\t--tracing-origins  : record the rules that made each origin"), new common.ConsCell(new common.StringCatter("\t--no-redex  : track origins without redexes"), new common.ConsCell(new common.StringCatter("\t--no-binding-checking  : skip the binding checks"), common.ConsCell.nil)))))))))));
			}
		});
		PparseArgs.localAttributes[interpretation__ON__silver_driver_parseArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Both the flag table and the argument list are passed lazily to interpretCmdArgs.
				return silver.util.cmdargs.PinterpretCmdArgs.invoke(originCtx, context.localAsIsLazy(flags__ON__silver_driver_parseArgs), context.childAsIsLazy(PparseArgs.i_args));
			}
		};
		PparseArgs.localAttributes[usage__ON__silver_driver_parseArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Produces the header, then the descriptions joined by "\n", then a final "\n";
				// with descriptions [x, y] the text ends "Flags:\nx\ny\n".
				return new common.StringCatter(new common.StringCatter("Usage: [options] grammar:to:build\n\nFlags:\n"), new common.StringCatter(core.Pimplode.invoke(originCtx, new common.StringCatter("\n"), context.localAsIsLazy(flagdescs__ON__silver_driver_parseArgs)), new common.StringCatter("\n")));
			}
		};
		// The interface file of a grammar under the first search path.
		PfindInterfaceLocation.localAttributes[inPath__ON__silver_driver_findInterfaceLocation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Plain concatenation with no separator added: search path "/src/" and grammar
				// path "a/b/" give "/src/a/b/Interface.svi", so both strings must carry their own
				// slashes.
				return new common.StringCatter((common.StringCatter) core.Phead.invoke(originCtx, context.childAsIsLazy(PfindInterfaceLocation.i_searchPaths)), new common.StringCatter((common.StringCatter) context.childAsIs(PfindInterfaceLocation.i_gramPath), new common.StringCatter("Interface.svi")));
			}
		};
		PfindInterfaceLocation.localAttributes[exists__ON__silver_driver_findInterfaceLocation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Checks the path with isFile while threading the ioin child; the result is an
				// IOVal, which matches the inherited row made for exists in
				// setupInheritedAttributes.
				return core.PisFile.invoke(originCtx, context.localAsIsLazy(inPath__ON__silver_driver_findInterfaceLocation), context.childAsIsLazy(PfindInterfaceLocation.i_ioin));
			}
		};
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).
	public static int count_inh__ON__RunError = 0;
	/**
	 * Starts at 0; the RunError indices below take slots 0 and 1, leaving the counter at 2.
	 */
	public static int count_syn__ON__RunError = 0;

	/**
	 * Local counters; in this class only findInterfaceLocation and parseArgs are advanced, and the
	 * rest stay at 0 here.
	 */
	public static int count_local__ON__silver_driver_cmdLineRunInitial = 0;
	public static int count_local__ON__silver_driver_determineDefaultSilverHome = 0;
	public static int count_local__ON__silver_driver_findInterfaceLocation = 0;
	public static int count_local__ON__silver_driver_versionFlag = 0;
	public static int count_local__ON__silver_driver_includeFlag = 0;
	public static int count_local__ON__silver_driver_genFlag = 0;
	public static int count_local__ON__silver_driver_outFlag = 0;
	public static int count_local__ON__silver_driver_warnErrorFlag = 0;
	public static int count_local__ON__silver_driver_cleanFlag = 0;
	public static int count_local__ON__silver_driver_noOriginsFlag = 0;
	public static int count_local__ON__silver_driver_forceOriginsFlag = 0;
	public static int count_local__ON__silver_driver_tracingOriginsFlag = 0;
	public static int count_local__ON__silver_driver_noRedexFlag = 0;
	public static int count_local__ON__silver_driver_nobindingFlag = 0;
	public static int count_local__ON__silver_driver_parseArgs = 0;
	public static int count_local__ON__silver_driver_computeEnv = 0;
	public static int count_local__ON__silver_driver_runChainArg = 0;
	public static int count_local__ON__silver_driver_setupBuildRun = 0;
	public static int count_local__ON__silver_driver_findGrammarLocation = 0;
	public static int count_local__ON__silver_driver_argumentError = 0;
	public static int count_local__ON__silver_driver_grammarNotFound = 0;
	public static int count_local__ON__silver_driver_noGrammarFiles = 0;
	public static int count_local__ON__silver_driver_parseErrors = 0;

	/**
	 * Post-increment returns the old count and then advances it, so these eleven fields take
	 * consecutive CmdArgs slots: if the counter stood at 5, displayVersion would get 5 and doClean
	 * 15.
	 */
	public static final int silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_outName__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_warnError__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_forceOrigins__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_tracingOrigins__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_noBindingChecking__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_driver_doClean__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	/**
	 * Counting from the declared 0, runErrorMessage gets 0 and runErrorCode gets 1.
	 */
	public static final int silver_driver_runErrorMessage__ON__silver_driver_RunError = silver.driver.Init.count_syn__ON__RunError++;
	public static final int silver_driver_runErrorCode__ON__silver_driver_RunError = silver.driver.Init.count_syn__ON__RunError++;

	/**
	 * exists gets 0 and inPath gets 1, so the counter ends at 2.
	 */
	public static final int exists__ON__silver_driver_findInterfaceLocation = count_local__ON__silver_driver_findInterfaceLocation++;
	public static final int inPath__ON__silver_driver_findInterfaceLocation = count_local__ON__silver_driver_findInterfaceLocation++;
	/**
	 * flags gets 0, flagdescs 1, interpretation 2 and usage 3, so the counter ends at 4.
	 */
	public static final int flags__ON__silver_driver_parseArgs = count_local__ON__silver_driver_parseArgs++;
	public static final int flagdescs__ON__silver_driver_parseArgs = count_local__ON__silver_driver_parseArgs++;
	public static final int interpretation__ON__silver_driver_parseArgs = count_local__ON__silver_driver_parseArgs++;
	public static final int usage__ON__silver_driver_parseArgs = count_local__ON__silver_driver_parseArgs++;


	/**
	 * The shared top-level decoration context, the same TopNode singleton object everywhere.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
