/*
 * Initializes this grammar in three phases. initAllStatics, init and postInit each run once,
 * guarded by their own flag, and call the same dependency grammars in a fixed order. init fills
 * the production equations after its dependencies have run their init, and postInit applies the
 * AGDcl decorator list to the five Multiple declaration productions.
 */
package silver.extension.autoattr.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the dependency calls, so a repeated or cyclic call back into this
		// phase returns at once instead of running it again.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.autoattr.Init.initAllStatics();
		silver.extension.convenience.Init.initAllStatics();
		silver.modification.collection.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.autoattr.Init.init();
		silver.extension.convenience.Init.init();
		silver.modification.collection.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.autoattr.Init.postInit();
		silver.extension.convenience.Init.postInit();
		silver.modification.collection.Init.postInit();
		// Runs after every dependency's postInit has returned, so any decorators those grammars
		// put on NAGDcl.decorators are already in the list applied here.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PequalityAttributeDclMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PfunctorAttributeDclMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmonoidAttributeDclMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PthreadedAttributeDclMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PunificationAttributeDclMultiple.class);
	}

	/**
	 * Empty: this grammar records no attribute occurrences and queues no autocopy decorators of
	 * its own.
	 */
	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PequalityAttributeDclMultiple.initProductionAttributeDefinitions();
		PfunctorAttributeDclMultiple.initProductionAttributeDefinitions();
		PmonoidAttributeDclMultiple.initProductionAttributeDefinitions();
		PthreadedAttributeDclMultiple.initProductionAttributeDefinitions();
		PunificationAttributeDclMultiple.initProductionAttributeDefinitions();
	}

	/**
	 * None of these five productions declares a local, so each count stays zero.
	 */
	public static int count_local__ON__silver_extension_autoattr_convenience_equalityAttributeDclMultiple = 0;
	public static int count_local__ON__silver_extension_autoattr_convenience_functorAttributeDclMultiple = 0;
	public static int count_local__ON__silver_extension_autoattr_convenience_monoidAttributeDclMultiple = 0;
	public static int count_local__ON__silver_extension_autoattr_convenience_threadedAttributeDclMultiple = 0;
	public static int count_local__ON__silver_extension_autoattr_convenience_unificationAttributeDclMultiple = 0;


	static final DecoratedNode context = TopNode.singleton;
}
