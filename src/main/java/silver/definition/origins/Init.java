package silver.definition.origins;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__ContextOriginInfoSource = 0;
	public static int count_syn__ON__ContextOriginInfoSource = 0;

	public static int count_local__ON__silver_definition_origins_useBogusInfo = 0;
	public static int count_local__ON__silver_definition_origins_useContextLhsAndRules = 0;
	public static int count_local__ON__silver_definition_origins_useRuntimePassedInfo = 0;

	public static final int silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();

		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseBogusInfo.class);
		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseContextLhsAndRules.class);
		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseRuntimePassedInfo.class);
	}

	private static void setupInheritedAttributes() {
		silver.definition.core.NBlockContext.occurs_syn[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = "silver:definition:origins:originsContextSource";
	}

	private static void initProductionAttributeDefinitions() {
		PuseBogusInfo.initProductionAttributeDefinitions();
		PuseContextLhsAndRules.initProductionAttributeDefinitions();
		PuseRuntimePassedInfo.initProductionAttributeDefinitions();

		// In a production the origin context is the node being decorated; a function, and a lambda, is given one when
		// invoked; a global's expression has the runtime's global context.
		silver.definition.core.PproductionContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PuseContextLhsAndRules();
		}};

		silver.definition.core.PfunctionContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PuseRuntimePassedInfo();
		}};

		silver.definition.core.PinLambdaContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PuseRuntimePassedInfo();
		}};

		silver.definition.core.PglobalExprContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PuseBogusInfo(new common.StringCatter("GLOBAL_CONTEXT"));
		}};
	}
}
