/*
 * Sets up the attribute slots and equations of the driver utility grammar in three phases. Each of
 * initAllStatics, init and postInit sets its flag first, so a repeated or re-entrant call returns
 * at once, and then runs the same phase of the grammars this one imports. Slot numbers are fixed
 * at class load by the static fields at the bottom, each taking the next value of a
 * per-nonterminal counter. init then writes the full attribute names into those slots, lets each
 * production install its equations and adds the shared defaults and list equations. postInit
 * attaches the inherited-attribute decorators.
 */
package silver.driver.util;

public class Init {
	/**
	 * One flag per phase, each set before that phase's work so that re-entry during the phase
	 * returns immediately.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * First phase: beyond the flag it only starts the same phase of the four imported grammars;
	 * this class's slot numbers are fixed at class load, not here.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		// Dependencies are started in this fixed order.
		core.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();

		initAllStatics();
	}

	/**
	 * Second phase: names this grammar's slots, then runs init of the imported grammars, and only
	 * then installs equations, so equations go in after every imported grammar's init has run.
	 */
	public static void init() {
		if (init) return;
		init = true;

		// The name tables are filled here, after class loading has fixed every slot number.
		setupInheritedAttributes();

		core.Init.init();
		silver.util.cmdargs.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();

		init();

		// Equations are installed last in this phase.
		initProductionAttributeDefinitions();
	}

	/**
	 * Third phase: the imported grammars run postInit before any decorator is attached here.
	 */
	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();

		postInit();

		// Both decorators are added to the list before it is applied to PconsGrammars, so cons
		// cells of Grammars get both; they match the config and compiledGrammars inherited
		// attributes named for Grammars below.
		NGrammars.decorators.add(silver.definition.env.Dconfig.singleton);
		NGrammars.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		common.Decorator.applyDecorators(NGrammars.decorators, PconsGrammars.class);
		// The DriverAction decorator list is applied to PprintMessages without adding anything to
		// it here.
		common.Decorator.applyDecorators(NDriverAction.decorators, PprintMessages.class);
	}

	/**
	 * Writes each attribute's full name into the synthesized, inherited or local name table of its
	 * owner at the slot allocated below; all three kinds are set here.
	 */
	private static void setupInheritedAttributes() {
		// BuildEnv's synthesized slots run 0 to 3 in this order: silverHome, silverGen,
		// grammarPath, silverHostGen.
		NBuildEnv.occurs_syn[silver_driver_util_silverHome__ON__silver_driver_util_BuildEnv] = "silver:driver:util:silverHome";
		NBuildEnv.occurs_syn[silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv] = "silver:driver:util:silverGen";
		NBuildEnv.occurs_syn[silver_driver_util_grammarPath__ON__silver_driver_util_BuildEnv] = "silver:driver:util:grammarPath";
		NBuildEnv.occurs_syn[silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv] = "silver:driver:util:silverHostGen";
		// Compilation keeps separate inherited and synthesized tables, so config and postOps can
		// both have slot 0.
		NCompilation.occurs_inh[silver_definition_env_config__ON__silver_driver_util_Compilation] = "silver:definition:env:config";
		NCompilation.occurs_syn[silver_driver_util_postOps__ON__silver_driver_util_Compilation] = "silver:driver:util:postOps";
		NGrammars.occurs_syn[silver_driver_util_grammarList__ON__silver_driver_util_Grammars] = "silver:driver:util:grammarList";
		NGrammars.occurs_syn[silver_definition_core_jarName__ON__silver_driver_util_Grammars] = "silver:definition:core:jarName";
		// The stored names show which grammar declares each attribute; attributes from
		// silver:definition:env, silver:definition:core and silver:langutil still get their slots
		// on RootSpec from this class.
		NRootSpec.occurs_syn[silver_definition_env_declaredName__ON__silver_driver_util_RootSpec] = "silver:definition:env:declaredName";
		NRootSpec.occurs_syn[silver_driver_util_grammarSource__ON__silver_driver_util_RootSpec] = "silver:driver:util:grammarSource";
		NRootSpec.occurs_syn[silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec] = "silver:driver:util:generateLocation";
		NRootSpec.occurs_syn[silver_definition_core_jarName__ON__silver_driver_util_RootSpec] = "silver:definition:core:jarName";
		NRootSpec.occurs_syn[silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec] = "silver:definition:env:exportedGrammars";
		// RootSpec's inherited slots, numbered apart from its synthesized ones.
		NRootSpec.occurs_inh[silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec] = "silver:definition:env:grammarFlowTypes";
		NRootSpec.occurs_inh[silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec] = "silver:definition:env:productionFlowGraphs";
		NRootSpec.occurs_inh[silver_definition_env_config__ON__silver_driver_util_RootSpec] = "silver:definition:env:config";
		NRootSpec.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec] = "silver:definition:env:compiledGrammars";
		NRootSpec.occurs_syn[silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec] = "silver:driver:util:grammarTime";
		NRootSpec.occurs_syn[silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec] = "silver:definition:env:moduleNames";
		NRootSpec.occurs_syn[silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec] = "silver:definition:env:allGrammarDependencies";
		NRootSpec.occurs_syn[silver_definition_env_defs__ON__silver_driver_util_RootSpec] = "silver:definition:env:defs";
		NRootSpec.occurs_syn[silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec] = "silver:definition:env:occursDefs";
		NRootSpec.occurs_syn[silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec] = "silver:definition:env:optionalGrammars";
		NRootSpec.occurs_syn[silver_definition_env_condBuild__ON__silver_driver_util_RootSpec] = "silver:definition:env:condBuild";
		NRootSpec.occurs_syn[silver_langutil_errors__ON__silver_driver_util_RootSpec] = "silver:langutil:errors";
		NRootSpec.occurs_syn[silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec] = "silver:driver:util:interfaceItems";
		NRootSpec.occurs_syn[silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec] = "silver:driver:util:recheckGrammars";
		NGrammars.occurs_inh[silver_definition_env_config__ON__silver_driver_util_Grammars] = "silver:definition:env:config";
		NGrammars.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_driver_util_Grammars] = "silver:definition:env:compiledGrammars";
		NCompilation.occurs_syn[silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation] = "silver:driver:util:translateGrammars";
		// DriverAction has one inherited slot, ioIn, and three synthesized: io, code and order.
		NDriverAction.occurs_inh[silver_driver_util_ioIn__ON__silver_driver_util_DriverAction] = "silver:driver:util:ioIn";
		NDriverAction.occurs_syn[silver_driver_util_io__ON__silver_driver_util_DriverAction] = "silver:driver:util:io";
		NDriverAction.occurs_syn[silver_driver_util_code__ON__silver_driver_util_DriverAction] = "silver:driver:util:code";
		NDriverAction.occurs_syn[silver_driver_util_order__ON__silver_driver_util_DriverAction] = "silver:driver:util:order";
		// Each InterfaceItem attribute has a same-named attribute on InterfaceItems, under a
		// separate constant.
		NInterfaceItem.occurs_syn[silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeAllGrammarDependencies";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeCondBuild";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeDeclaredName";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeDefs";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeModuleNames";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeOccursDefs";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeOptionalGrammars";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeGrammarSource";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeGrammarTime";
		NInterfaceItem.occurs_syn[silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItem] = "silver:driver:util:maybeExportedGrammars";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeAllGrammarDependencies";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeCondBuild";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeDeclaredName";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeDefs";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeModuleNames";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeOccursDefs";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeOptionalGrammars";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeGrammarSource";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeGrammarTime";
		NInterfaceItems.occurs_syn[silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:maybeExportedGrammars";
		// interfaceErrors exists only on the list, not on single items; readInterface reads it to
		// accept or reject an interface file.
		NInterfaceItems.occurs_syn[silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems] = "silver:driver:util:interfaceErrors";
		// Local names are qualified by their production, e.g.
		// silver:driver:util:compilation:local:grammarsRelevant.
		Pcompilation.occurs_local[grammarsDependedUpon__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:grammarsDependedUpon";
		Pcompilation.occurs_local[grammarsRelevant__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:grammarsRelevant";
		Pcompilation.occurs_local[grammarsToTranslate__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:grammarsToTranslate";
		PgrammarRootSpec.occurs_local[decRoots__ON__silver_driver_util_grammarRootSpec] = "silver:driver:util:grammarRootSpec:local:decRoots";
		PprintMessages.occurs_local[messagesByFile__ON__silver_driver_util_printMessages] = "silver:driver:util:printMessages:local:messagesByFile";
		// Set last though it holds slot 3 of compilation's locals.
		Pcompilation.occurs_local[compiledGrammars__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:compiledGrammars";
	}

	/**
	 * Lets each listed production install its own equations first, then sets the equations shared
	 * across productions: defaults for InterfaceItem and the cons/nil pair for each list
	 * attribute.
	 */
	private static void initProductionAttributeDefinitions() {
		// Productions are set up in this listed order.
		PallDepsInterfaceItem.initProductionAttributeDefinitions();
		PcondBuildInterfaceItem.initProductionAttributeDefinitions();
		PconsInterfaceItem.initProductionAttributeDefinitions();
		PdeclaredNameInterfaceItem.initProductionAttributeDefinitions();
		PdefsInterfaceItem.initProductionAttributeDefinitions();
		PmoduleNamesInterfaceItem.initProductionAttributeDefinitions();
		PnilInterfaceItem.initProductionAttributeDefinitions();
		PoccursDefsInterfaceItem.initProductionAttributeDefinitions();
		PoptionalGrammarsInterfaceItem.initProductionAttributeDefinitions();
		PgrammarSourceInterfaceItem.initProductionAttributeDefinitions();
		PgrammarTimeInterfaceItem.initProductionAttributeDefinitions();
		PexportedGrammarsInterfaceItem.initProductionAttributeDefinitions();
		PbuildEnv.initProductionAttributeDefinitions();
		PgrammarRootSpec.initProductionAttributeDefinitions();
		PinterfaceRootSpec.initProductionAttributeDefinitions();
		PconsGrammars.initProductionAttributeDefinitions();
		PnilGrammars.initProductionAttributeDefinitions();
		Pcompilation.initProductionAttributeDefinitions();
		PprintMessages.initProductionAttributeDefinitions();
		// An item answers nothing for every attribute it does not set itself.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeCondBuild.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeDeclaredName.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeDefs.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeModuleNames.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeOccursDefs.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeOptionalGrammars.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeGrammarSource.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeGrammarTime.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Default for maybeExportedGrammars.
		NInterfaceItem.defaultSynthesizedAttributes[silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// A list of items answers with its first item that has the attribute.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Head and tail values are passed as lazy child attributes, so the tail need not
				// be evaluated when the head already answers.
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems));
			}
		};
		// nil ends the search with Nothing, so an empty list always gives Nothing.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// With two condBuild items in one list, only the first is reached; the later one never
		// counts.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Nothing here means the interface had no condBuild item.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first declaredName item in the list decides the name.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems));
			}
		};
		// An interface without a declaredName item yields Nothing.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// Only the first defs item is seen; later defs items in the same list are ignored.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the defs search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first moduleNames item decides which grammars an interface-loaded spec names.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the moduleNames search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first occursDefs item wins.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the occursDefs search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first optionalGrammars item wins.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the optionalGrammars search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first grammarSource item wins.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the grammarSource search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first grammarTime item wins.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the grammarTime search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The first exportedGrammars item wins; this is the last of the ten list attributes given
		// equations here.
		PconsInterfaceItem.synthesizedAttributes[silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_h, silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItem), context.childDecoratedSynthesizedLazy(PconsInterfaceItem.i_t, silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems));
			}
		};
		// Ends the exportedGrammars search.
		PnilInterfaceItem.synthesizedAttributes[silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).
	public static int count_inh__ON__BuildEnv = 0;
	public static int count_syn__ON__BuildEnv = 0;
	public static int count_inh__ON__Compilation = 0;
	public static int count_syn__ON__Compilation = 0;
	public static int count_inh__ON__Grammars = 0;
	public static int count_syn__ON__Grammars = 0;
	public static int count_inh__ON__RootSpec = 0;
	public static int count_syn__ON__RootSpec = 0;
	public static int count_inh__ON__DriverAction = 0;
	public static int count_syn__ON__DriverAction = 0;
	public static int count_inh__ON__InterfaceItem = 0;
	public static int count_syn__ON__InterfaceItem = 0;
	public static int count_inh__ON__InterfaceItems = 0;
	public static int count_syn__ON__InterfaceItems = 0;

	/**
	 * Per-production local counters; only compilation, grammarRootSpec and printMessages are
	 * incremented in this class, and the others stay 0 here.
	 */
	public static int count_local__ON__silver_driver_util_allDepsInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_condBuildInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_consInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_declaredNameInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_defsInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_moduleNamesInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_nilInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_occursDefsInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_optionalGrammarsInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_grammarSourceInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_grammarTimeInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_exportedGrammarsInterfaceItem = 0;
	public static int count_local__ON__silver_driver_util_buildEnv = 0;
	public static int count_local__ON__silver_driver_util_grammarRootSpec = 0;
	public static int count_local__ON__silver_driver_util_interfaceRootSpec = 0;
	public static int count_local__ON__silver_driver_util_consGrammars = 0;
	public static int count_local__ON__silver_driver_util_nilGrammars = 0;
	public static int count_local__ON__silver_driver_util_compilation = 0;
	public static int count_local__ON__silver_driver_util_printMessages = 0;
	/**
	 * Counters exist for grammarToPath and isExportedBy as well, though no local takes a slot from
	 * them in this class.
	 */
	public static int count_local__ON__silver_driver_util_grammarToPath = 0;
	public static int count_local__ON__silver_driver_util_isExportedBy = 0;

	/**
	 * Each constant takes the counter's current value and then increments it, so silverHome is 0,
	 * silverGen 1, grammarPath 2 and silverHostGen 3, leaving the BuildEnv synthesized count at 4.
	 */
	public static final int silver_driver_util_silverHome__ON__silver_driver_util_BuildEnv = silver.driver.util.Init.count_syn__ON__BuildEnv++;
	public static final int silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv = silver.driver.util.Init.count_syn__ON__BuildEnv++;
	public static final int silver_driver_util_grammarPath__ON__silver_driver_util_BuildEnv = silver.driver.util.Init.count_syn__ON__BuildEnv++;
	public static final int silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv = silver.driver.util.Init.count_syn__ON__BuildEnv++;
	/**
	 * config is Compilation's inherited slot 0; postOps is synthesized slot 0, and
	 * translateGrammars further down gets 1.
	 */
	public static final int silver_definition_env_config__ON__silver_driver_util_Compilation = silver.driver.util.Init.count_inh__ON__Compilation++;
	public static final int silver_driver_util_postOps__ON__silver_driver_util_Compilation = silver.driver.util.Init.count_syn__ON__Compilation++;
	/**
	 * grammarList is slot 0 and jarName slot 1 on Grammars.
	 */
	public static final int silver_driver_util_grammarList__ON__silver_driver_util_Grammars = silver.driver.util.Init.count_syn__ON__Grammars++;
	public static final int silver_definition_core_jarName__ON__silver_driver_util_Grammars = silver.driver.util.Init.count_syn__ON__Grammars++;
	/**
	 * RootSpec's synthesized slots start here: declaredName 0, grammarSource 1, generateLocation
	 * 2, jarName 3, exportedGrammars 4.
	 */
	public static final int silver_definition_env_declaredName__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_driver_util_grammarSource__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_core_jarName__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	/**
	 * Inherited slots come from a separate counter: grammarFlowTypes 0, productionFlowGraphs 1,
	 * config 2, compiledGrammars 3; decorateSpec in the driver fills config and compiledGrammars.
	 */
	public static final int silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_inh__ON__RootSpec++;
	public static final int silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_inh__ON__RootSpec++;
	public static final int silver_definition_env_config__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_inh__ON__RootSpec++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_inh__ON__RootSpec++;
	/**
	 * grammarTime is synthesized slot 5, because the inherited declarations between took no
	 * synthesized numbers.
	 */
	public static final int silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	/**
	 * moduleNames is 6, allGrammarDependencies 7, defs 8, occursDefs 9, optionalGrammars 10,
	 * condBuild 11, errors 12, interfaceItems 13.
	 */
	public static final int silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_defs__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_definition_env_condBuild__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_langutil_errors__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	/**
	 * recheckGrammars is synthesized slot 14, making 15 synthesized slots on RootSpec from this
	 * class.
	 */
	public static final int silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	/**
	 * Grammars' inherited slots: config 0, compiledGrammars 1, the two served by the decorators
	 * attached in postInit.
	 */
	public static final int silver_definition_env_config__ON__silver_driver_util_Grammars = silver.driver.util.Init.count_inh__ON__Grammars++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_driver_util_Grammars = silver.driver.util.Init.count_inh__ON__Grammars++;
	public static final int silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation = silver.driver.util.Init.count_syn__ON__Compilation++;
	/**
	 * DriverAction: ioIn is inherited slot 0; io, code and order are synthesized 0, 1 and 2.
	 */
	public static final int silver_driver_util_ioIn__ON__silver_driver_util_DriverAction = silver.driver.util.Init.count_inh__ON__DriverAction++;
	public static final int silver_driver_util_io__ON__silver_driver_util_DriverAction = silver.driver.util.Init.count_syn__ON__DriverAction++;
	public static final int silver_driver_util_code__ON__silver_driver_util_DriverAction = silver.driver.util.Init.count_syn__ON__DriverAction++;
	public static final int silver_driver_util_order__ON__silver_driver_util_DriverAction = silver.driver.util.Init.count_syn__ON__DriverAction++;
	/**
	 * InterfaceItem's ten synthesized slots, 0 to 9 in this order.
	 */
	public static final int silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	public static final int silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;
	/**
	 * InterfaceItems repeats the same order, so an attribute has the same number on item and list
	 * (maybeDefs is 3 on both); the equations use separate constants, so nothing depends on this
	 * match.
	 */
	public static final int silver_driver_util_maybeAllGrammarDependencies__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeCondBuild__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeDefs__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeModuleNames__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeOptionalGrammars__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	public static final int silver_driver_util_maybeExportedGrammars__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;
	/**
	 * interfaceErrors is InterfaceItems' slot 10, the eleventh.
	 */
	public static final int silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems = silver.driver.util.Init.count_syn__ON__InterfaceItems++;

	/**
	 * compilation's locals: grammarsDependedUpon 0, grammarsRelevant 1, grammarsToTranslate 2.
	 */
	public static final int grammarsDependedUpon__ON__silver_driver_util_compilation = count_local__ON__silver_driver_util_compilation++;
	public static final int grammarsRelevant__ON__silver_driver_util_compilation = count_local__ON__silver_driver_util_compilation++;
	public static final int grammarsToTranslate__ON__silver_driver_util_compilation = count_local__ON__silver_driver_util_compilation++;
	/**
	 * decRoots and messagesByFile are each slot 0 of their own production's counter.
	 */
	public static final int decRoots__ON__silver_driver_util_grammarRootSpec = count_local__ON__silver_driver_util_grammarRootSpec++;
	public static final int messagesByFile__ON__silver_driver_util_printMessages = count_local__ON__silver_driver_util_printMessages++;
	/**
	 * The compilation counter continues from 3, so compiledGrammars is local slot 3 and the count
	 * ends at 4.
	 */
	public static final int compiledGrammars__ON__silver_driver_util_compilation = count_local__ON__silver_driver_util_compilation++;


	/**
	 * Package-visible reference to the shared top node, a decoration context with no parent.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
