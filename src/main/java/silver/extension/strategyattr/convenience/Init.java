/*
 * Provides the module's three start-up phases, initAllStatics, init and postInit, each running the
 * same phase in the five modules this one depends on. Each phase sets its own flag first, so
 * repeat or re-entrant calls return at once. init then installs the attribute equations of the two
 * strategy-attribute declaration productions, and postInit registers both productions with the
 * AGDcl decorators.
 */
package silver.extension.strategyattr.convenience;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	private static boolean preInit = false, init = false, postInit = false;

	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.convenience.Init.initAllStatics();
		silver.extension.strategyattr.Init.initAllStatics();
		initAllStatics();
	}

	public static void init() {
		if (init) return; else init = true;
		setupInheritedAttributes();
		core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.convenience.Init.init();
		silver.extension.strategyattr.Init.init();
		init();
		// Comes last in init, after every dependency's init has returned.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return; else postInit = true;
		core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.convenience.Init.postInit();
		silver.extension.strategyattr.Init.postInit();
		postInit();
		// Runs only after all five dependencies have finished their postInit.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpartialStrategyAttributeDclMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PtotalStrategyAttributeDclMultiple.class);
	}

	// Empty here, so the first step of init does nothing for this module.
	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PpartialStrategyAttributeDclMultiple.initProductionAttributeDefinitions();
		PtotalStrategyAttributeDclMultiple.initProductionAttributeDefinitions();
	}


	// Both counters start at zero and nothing in this class changes them.
	public static int count_local__ON__silver_extension_strategyattr_convenience_partialStrategyAttributeDclMultiple = 0;
	public static int count_local__ON__silver_extension_strategyattr_convenience_totalStrategyAttributeDclMultiple = 0;



	static final common.DecoratedNode context = common.TopNode.singleton;
}
