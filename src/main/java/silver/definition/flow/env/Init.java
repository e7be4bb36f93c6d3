package silver.definition.flow.env;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__FlowEnv = 0;
	public static int count_syn__ON__FlowEnv = 0;

	public static int count_local__ON__silver_definition_flow_env_flowDefsInterfaceItem = 0;
	public static int count_local__ON__silver_definition_flow_env_getFlowTypeSpecFor = 0;
	public static int count_local__ON__silver_definition_flow_env_getGraphContribsFor = 0;
	public static int count_local__ON__silver_definition_flow_env_getHostSynsFor = 0;
	public static int count_local__ON__silver_definition_flow_env_lookupSyn = 0;

	public static final int extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor = silver.definition.flow.env.Init.count_local__ON__silver_definition_flow_env_getHostSynsFor++;

	public static final int silver_definition_flow_env_hostSynTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_prodGraphTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_specTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_synTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_inh__ON__ProductionStmt++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_inh__ON__ProductionBody++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_inh__ON__ProductionStmts++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_inh__ON__AGDcl++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_inh__ON__AGDcls++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_Root = silver.definition.core.Init.count_inh__ON__Root++;
	public static final int silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.ast.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.ast.Init.init();
		silver.driver.util.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.ast.Init.postInit();
		silver.driver.util.Init.postInit();

		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PflowDefsInterfaceItem.class);
	}

	private static void setupInheritedAttributes() {
		silver.definition.core.NAGDcl.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl] = "silver:definition:flow:env:flowDefs";
		silver.definition.core.NExpr.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr] = "silver:definition:flow:env:flowDefs";
		silver.definition.core.NExpr.occurs_syn[silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = "silver:definition:flow:env:flowDeps";
		silver.definition.core.NExpr.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NProductionStmt.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionStmt] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NProductionBody.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionBody] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NProductionStmts.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionStmts] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NAGDcl.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AGDcl] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NAGDcls.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AGDcls] = "silver:definition:flow:env:flowEnv";
		silver.definition.core.NRoot.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_Root] = "silver:definition:flow:env:flowEnv";
		silver.driver.util.NInterfaceItem.occurs_syn[silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem] = "silver:definition:flow:env:maybeFlowDefs";
		silver.definition.flow.env.PgetHostSynsFor.occurs_local[extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor] = "silver:definition:flow:env:getHostSynsFor:local:extractHostSynName";
	}

	private static void initProductionAttributeDefinitions() {
		PflowDefsInterfaceItem.initProductionAttributeDefinitions();
		// extractHostSynName: the attribute of a host synthesized flow def.
		PgetHostSynsFor.localAttributes[extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.NodeFactory<common.StringCatter>() {
					@Override
					public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
						final Object fd = common.Util.demand(children[0]);
						if (fd instanceof silver.definition.flow.ast.PhostSynFlowDef) {
							return (common.StringCatter) ((common.Node) fd).getChild(1);
						}
						throw new common.exceptions.SilverInternalError("Expected a host synthesized flow def, found " + ((common.Node) fd).getName());
					}
					@Override
					public final common.FunctionTypeRep getType() {
						return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")}, new String[0], new common.TypeRep[0]);
					}
				};
			}
		};
	}
}
