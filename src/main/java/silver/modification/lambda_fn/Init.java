/*
 * Runs a three-phase startup for this package: initAllStatics, then init, then postInit. Each
 * phase is guarded by its own flag, so a repeated call returns at once, and each phase calls the
 * same phase on the same dependency packages in the same fixed order. init also names the lambdap
 * local attribute before visiting the dependencies, and installs the attribute definitions of four
 * productions once they have returned. postInit finishes by applying decorators to those
 * productions. The static counters hand out local-attribute indexes as this class's field
 * initializers run.
 */
package silver.modification.lambda_fn;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before any dependency is visited, so a cycle that calls back into this
		// method returns immediately instead of recursing.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.modification.lambda_fn.java.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Stores the display name of the ids local before any dependency init runs.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.langutil.Init.init();
		silver.modification.lambda_fn.java.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.type.Init.init();
		// Runs only after every dependency's init has returned.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		silver.modification.lambda_fn.java.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.type.Init.postInit();
		// Applies the DclInfo decorators to the parameter-declaration production and the Expr
		// decorators to the three expression productions.
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PlambdaParamDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PlambdaParamReference.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Plambdap.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Plambda_c.class);
	}

	private static void setupInheritedAttributes() {
		Plambdap.occurs_local[ids__ON__silver_modification_lambda_fn_lambdap] = "silver:modification:lambda_fn:lambdap:local:ids";
	}

	private static void initProductionAttributeDefinitions() {
		PlambdaParamDcl.initProductionAttributeDefinitions();
		PlambdaParamReference.initProductionAttributeDefinitions();
		Plambdap.initProductionAttributeDefinitions();
		Plambda_c.initProductionAttributeDefinitions();
	}

	public static int count_local__ON__silver_modification_lambda_fn_lambdaParamDcl = 0;
	public static int count_local__ON__silver_modification_lambda_fn_lambdaParamDef = 0;
	public static int count_local__ON__silver_modification_lambda_fn_lambdaParamReference = 0;
	public static int count_local__ON__silver_modification_lambda_fn_lambdap = 0;
	public static int count_local__ON__silver_modification_lambda_fn_lambda_c = 0;

	/**
	 * Static initializers run in text order, so this takes index 0 and leaves the lambdap counter
	 * at 1. Plambdap therefore has one local slot.
	 */
	public static final int ids__ON__silver_modification_lambda_fn_lambdap = count_local__ON__silver_modification_lambda_fn_lambdap++;


	/**
	 * The top-level decoration context used as the parent for nodes decorated at the root.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
