package silver.modification.autocopyattr;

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
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclAuto.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PautocopyDcl.class);
	}

	private static void setupInheritedAttributes() {
		PattributeDclAuto.occurs_local[fName__ON__silver_modification_autocopyattr_attributeDclAuto] = "silver:modification:autocopyattr:attributeDclAuto:local:fName";
	}

	private static void initProductionAttributeDefinitions() {
		PattributeDclAuto.initProductionAttributeDefinitions();
		PautocopyDcl.initProductionAttributeDefinitions();
		silver.definition.core.Init.attributeDispatch(PautocopyDcl.synthesizedAttributes, silver.definition.core.PinheritedAttributeDef.factory, silver.definition.core.PinhDecoratedAccessHandler.factory);
	}

	public static int count_local__ON__silver_modification_autocopyattr_attributeDclAuto = 0;
	public static int count_local__ON__silver_modification_autocopyattr_autocopyDcl = 0;
	public static int count_local__ON__silver_modification_autocopyattr_autocopyDef = 0;

	public static final int fName__ON__silver_modification_autocopyattr_attributeDclAuto = count_local__ON__silver_modification_autocopyattr_attributeDclAuto++;

	static final DecoratedNode context = TopNode.singleton;
}
