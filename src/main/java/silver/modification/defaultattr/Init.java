/*
 * Runs this grammar's three startup phases once each, first driving the same phase in core,
 * core.reflect, env and type; init installs defaultLhsDcl's equations after its dependencies, and
 * postInit hands DclInfo's decorator list to defaultLhsDcl.
 */
package silver.modification.defaultattr;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		// Comes after the dependencies' postInit, once every init phase has run, so decorators
		// added to the list during init are present when applied here.
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PdefaultLhsDcl.class);
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PdefaultLhsDcl.initProductionAttributeDefinitions();
	}

	/**
	 * Nothing raises either counter, so defaultLhsDcl sizes its local attribute tables to length
	 * 0.
	 */
	public static int count_local__ON__silver_modification_defaultattr_defaultLhsDcl = 0;
	public static int count_local__ON__silver_modification_defaultattr_defaultLhsDef = 0;


	static final DecoratedNode context = TopNode.singleton;
}
