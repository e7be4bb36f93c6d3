package silver.definition.flow.driver;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__ProductionGraph = 0;
	public static int count_syn__ON__ProductionGraph = 0;

	public static int count_local__ON__silver_definition_flow_driver_constructAnonymousGraph = 0;
	public static int count_local__ON__silver_definition_flow_driver_constructDefaultProductionGraph = 0;
	public static int count_local__ON__silver_definition_flow_driver_dumpFlowGraphFlag = 0;
	public static int count_local__ON__silver_definition_flow_driver_ntListLte = 0;
	public static int count_local__ON__silver_definition_flow_driver_productionGraph = 0;
	public static int count_local__ON__silver_definition_flow_driver_updateGraph = 0;

	public static final int g__ON__silver_definition_flow_driver_constructAnonymousGraph = silver.definition.flow.driver.Init.count_local__ON__silver_definition_flow_driver_constructAnonymousGraph++;
	public static final int g__ON__silver_definition_flow_driver_constructDefaultProductionGraph = silver.definition.flow.driver.Init.count_local__ON__silver_definition_flow_driver_constructDefaultProductionGraph++;

	public static final int silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	/** The flow edges of all the defs, in order. */
	private static common.ConsCell edgesOf(final common.DecoratedNode context, final Object defs) {
		final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
		for (final Object d : (common.ConsCell) defs) {
			for (final Object e : (common.ConsCell) ((common.Node) d).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef)) {
				result.add(e);
			}
		}
		return common.ConsCell.fromList(result);
	}

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.ast.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.ast.Init.init();
		silver.definition.type.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.ast.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();

		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PdumpFlowGraphFlag.class);
		common.Decorator.applyDecorators(NProductionGraph.decorators, PproductionGraph.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs] = "silver:definition:flow:driver:dumpFlowGraph";
		silver.definition.flow.driver.PconstructAnonymousGraph.occurs_local[g__ON__silver_definition_flow_driver_constructAnonymousGraph] = "silver:definition:flow:driver:constructAnonymousGraph:local:g";
		silver.definition.flow.driver.PconstructDefaultProductionGraph.occurs_local[g__ON__silver_definition_flow_driver_constructDefaultProductionGraph] = "silver:definition:flow:driver:constructDefaultProductionGraph:local:g";
	}

	private static void initProductionAttributeDefinitions() {
		PdumpFlowGraphFlag.initProductionAttributeDefinitions();
		PproductionGraph.initProductionAttributeDefinitions();
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--dump-flow-graph"), new silver.util.cmdargs.Pflag(PdumpFlowGraphFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--dump-flow-graph  : write the flow graphs of the grammars out as dot files"), common.ConsCell.nil);
			}
		});
		// g: the graph of the defs' own edges, before the implied ones are added.
		PconstructDefaultProductionGraph.localAttributes[g__ON__silver_definition_flow_driver_constructDefaultProductionGraph] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.DecoratedNode ns = context.childDecorated(0);
				final Object lhsTy = ((common.DecoratedNode) ((common.Node) ns.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
				return new PproductionGraph(ns.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature), new common.StringCatter(silver.definition.type.PprettyType.pretty((silver.definition.type.NType) lhsTy)), edgesOf(context, context.childAsIs(1)));
			}
		};
		PconstructAnonymousGraph.localAttributes[g__ON__silver_definition_flow_driver_constructAnonymousGraph] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new PproductionGraph(new common.StringCatter("__anon__"), new common.StringCatter(""), edgesOf(context, context.childAsIs(0)));
			}
		};
	}
}
