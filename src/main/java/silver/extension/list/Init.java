/*
 * Runs this grammar's start-up in three phases: `initAllStatics`, `init` and `postInit`. Each
 * phase first calls the same phase of the grammars it depends on. Each phase sets its flag before
 * doing any work, so a repeated or cyclic call returns at once. `init` fills every list
 * production's attribute definitions only after its dependencies are set up. `postInit` then
 * attaches the `Expr`, `Type` and `TypeExpr` decorators to each production of those kinds.
 */
package silver.extension.list;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		// Set before the dependency calls, so a dependency that calls back into this method stops
		// here instead of recursing.
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Runs before the dependency `init` calls, though it has nothing to set up for this
		// grammar.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		// Comes last in `init`, so the dependency grammars' attribute indices and definitions
		// exist before the productions here use them.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		// Runs in `postInit`, after every grammar's `init`, so each decorator list can be applied
		// to these productions.
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PemptyList.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PfullList.class);
		common.Decorator.applyDecorators(silver.definition.type.NType.decorators, PlistCtrType.class);
		common.Decorator.applyDecorators(silver.definition.type.syntax.NTypeExpr.decorators, PlistCtrTypeExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PlistLengthBouncer.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PlistPlusPlus.class);
		common.Decorator.applyDecorators(silver.definition.type.NType.decorators, PlistType.class);
		common.Decorator.applyDecorators(silver.definition.type.syntax.NTypeExpr.decorators, PlistTypeExpr.class);
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PemptyList.initProductionAttributeDefinitions();
		PfullList.initProductionAttributeDefinitions();
		PlistCtrType.initProductionAttributeDefinitions();
		PlistCtrTypeExpr.initProductionAttributeDefinitions();
		PlistLengthBouncer.initProductionAttributeDefinitions();
		PlistPlusPlus.initProductionAttributeDefinitions();
		PlistType.initProductionAttributeDefinitions();
		PlistTypeExpr.initProductionAttributeDefinitions();
	}

	/**
	 * Each production reads its counter as `num_local_attrs` when its class loads, so a change
	 * made after loading would not reach it; all are zero here.
	 */
	public static int count_local__ON__silver_extension_list_emptyList = 0;
	public static int count_local__ON__silver_extension_list_fullList = 0;
	public static int count_local__ON__silver_extension_list_listCtrType = 0;
	public static int count_local__ON__silver_extension_list_listCtrTypeExpr = 0;
	public static int count_local__ON__silver_extension_list_listLengthBouncer = 0;
	public static int count_local__ON__silver_extension_list_listPlusPlus = 0;
	public static int count_local__ON__silver_extension_list_listType = 0;
	public static int count_local__ON__silver_extension_list_listTypeExpr = 0;


	/**
	 * Static lazies here are evaluated against the shared top-level node.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
