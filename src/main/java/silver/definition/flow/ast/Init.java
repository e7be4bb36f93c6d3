/*
 * Hands out the integer slot numbers that the flow AST nonterminals use for their synthesized
 * attributes, and runs a three-phase start-up for this package. Static fields initialize in
 * textual order, so each counter starts at 0, and every index field takes the counter's current
 * value and then bumps it. The N* classes later read the finished totals to size their tables.
 * initAllStatics, init and postInit each run at most once, and each first passes the same phase on
 * to core and core.reflect. init names the attribute slots and has each production install its
 * equations, and postInit hands decorator lists to the production classes.
 */
package silver.definition.flow.ast;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Running slot counters, one pair per nonterminal. NExprVertexInfo, NFlowDef and NFlowVertex
	 * copy them into final fields once, when their class initializes, so every index must be
	 * handed out before that happens.
	 */
	public static int count_inh__ON__ExprVertexInfo = 0;
	public static int count_syn__ON__ExprVertexInfo = 0;
	public static int count_inh__ON__FlowDef = 0;
	public static int count_syn__ON__FlowDef = 0;
	public static int count_inh__ON__FlowVertex = 0;
	public static int count_syn__ON__FlowVertex = 0;

	/**
	 * Local-attribute counters, one per production or function; each P* class copies its own into
	 * num_local_attrs. Init's own initializers never increment any of them.
	 */
	public static int count_local__ON__silver_definition_flow_ast_anonInhEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_anonVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_crossnames = 0;
	public static int count_local__ON__silver_definition_flow_ast_defaultSynEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_forwardVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_fwdInhEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_hostSynFlowDef = 0;
	public static int count_local__ON__silver_definition_flow_ast_lhsInhVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_lhsSynVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_localEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_localEqVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_localVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_noVertex = 0;
	public static int count_local__ON__silver_definition_flow_ast_prodFlowDef = 0;
	public static int count_local__ON__silver_definition_flow_ast_synEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_inhEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_fwdEq = 0;
	public static int count_local__ON__silver_definition_flow_ast_rhsVertex = 0;

	/**
	 * Post-increment hands out consecutive slots: defTreeContribs gets 0, flowEdges gets 1, and so
	 * on up to prodTreeContribs at 7, which leaves count_syn__ON__FlowDef at 8. The right side is
	 * not a compile-time constant, so users read these fields at run time, and reordering the
	 * lines renumbers every slot.
	 */
	public static final int silver_definition_flow_ast_defTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_fwdInhTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_hostSynTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_localInhTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_localTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	public static final int silver_definition_flow_ast_prodTreeContribs__ON__silver_definition_flow_ast_FlowDef = silver.definition.flow.ast.Init.count_syn__ON__FlowDef++;
	/**
	 * This is the only FlowVertex slot handed out here: vertexComparisonKey gets 0, and
	 * count_syn__ON__FlowVertex ends at 1.
	 */
	public static final int silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex = silver.definition.flow.ast.Init.count_syn__ON__FlowVertex++;

	public static void initAllStatics() {
		// The flag is set before the dependencies run, so a call that loops back into this method
		// returns at once instead of recursing.
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// Attribute names are filled in before core and core.reflect are initialized and before
		// any production installs its equations.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		// Each production writes its equations into its own static Lazy tables; PanonVertex, for
		// example, stores its vertexComparisonKey equation.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();

		// Each call pairs a production class with the decorator list of the nonterminal it builds;
		// PnoVertex is the one paired with NExprVertexInfo.
		common.Decorator.applyDecorators(silver.definition.flow.ast.NFlowDef.decorators, PanonInhEq.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PanonVertex.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PdefaultSynEq.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PfwdInhEq.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PhostSynFlowDef.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PlhsInhVertex.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PlhsSynVertex.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PlocalEq.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PlocalEqVertex.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PlocalVertex.class);
		common.Decorator.applyDecorators(NExprVertexInfo.decorators, PnoVertex.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PprodFlowDef.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PsynEq.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PinhEq.class);
		common.Decorator.applyDecorators(NFlowDef.decorators, PfwdEq.class);
		common.Decorator.applyDecorators(NFlowVertex.decorators, PrhsVertex.class);
	}

	private static void setupInheritedAttributes() {
		// Touching NFlowDef.occurs_syn initializes NFlowDef, whose array has 8 entries, so the
		// slots 0 to 7 used here all fit. Each entry is the attribute's fully qualified name.
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_defTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:defTreeContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:flowEdges";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_fwdInhTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:fwdInhTreeContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_hostSynTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:hostSynTreeContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_localInhTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:localInhTreeContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_localTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:localTreeContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:prodGraphContribs";
		silver.definition.flow.ast.NFlowDef.occurs_syn[silver_definition_flow_ast_prodTreeContribs__ON__silver_definition_flow_ast_FlowDef] = "silver:definition:flow:ast:prodTreeContribs";
		silver.definition.flow.ast.NFlowVertex.occurs_syn[silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex] = "silver:definition:flow:ast:vertexComparisonKey";
	}

	private static void initProductionAttributeDefinitions() {
		PanonInhEq.initProductionAttributeDefinitions();
		PanonVertex.initProductionAttributeDefinitions();
		PdefaultSynEq.initProductionAttributeDefinitions();
		PfwdInhEq.initProductionAttributeDefinitions();
		PhostSynFlowDef.initProductionAttributeDefinitions();
		PlhsInhVertex.initProductionAttributeDefinitions();
		PlhsSynVertex.initProductionAttributeDefinitions();
		PlocalEq.initProductionAttributeDefinitions();
		PlocalEqVertex.initProductionAttributeDefinitions();
		PlocalVertex.initProductionAttributeDefinitions();
		PnoVertex.initProductionAttributeDefinitions();
		PprodFlowDef.initProductionAttributeDefinitions();
		PsynEq.initProductionAttributeDefinitions();
		PinhEq.initProductionAttributeDefinitions();
		PfwdEq.initProductionAttributeDefinitions();
		PrhsVertex.initProductionAttributeDefinitions();
	}

	/** The edges from the vertex of an equation to each vertex that it depends upon. */
	static common.ConsCell edgesFrom(final Object src, final Object deps) {
		// One core.Ppair(src, d) is built per element of deps, in list order. For example, src v
		// with deps [a, b] yields [(v, a), (v, b)], and empty deps yield an empty list. deps must
		// be a ConsCell, or the cast throws ClassCastException.
		final java.util.ArrayList<Object> edges = new java.util.ArrayList<Object>();
		for (final Object d : (common.ConsCell) deps) {
			edges.add(new core.Ppair(src, d));
		}
		return common.ConsCell.fromList(edges);
	}
}
