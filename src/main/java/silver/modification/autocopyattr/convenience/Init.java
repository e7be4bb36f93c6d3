/*
 * Starts this grammar's runtime in three phases, each forwarding to the same dependency grammars
 * in the same order. init runs the local inherited-attribute setup before the dependencies and
 * this grammar's production definitions after them. postInit ends by registering
 * PattributeDclAutoMultiple with the AGDcl decorator list.
 */
package silver.modification.autocopyattr.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag is set before the forwarded calls, so a cycle of grammars calling back here
	 * returns at once instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.convenience.Init.initAllStatics();
		silver.modification.autocopyattr.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Empty here: this grammar adds no occurs entries or decorators of its own.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.convenience.Init.init();
		silver.modification.autocopyattr.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.convenience.Init.postInit();
		silver.modification.autocopyattr.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclAutoMultiple.class);
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PattributeDclAutoMultiple.initProductionAttributeDefinitions();
	}

	public static int count_local__ON__silver_modification_autocopyattr_convenience_attributeDclAutoMultiple = 0;


	static final DecoratedNode context = TopNode.singleton;
}
