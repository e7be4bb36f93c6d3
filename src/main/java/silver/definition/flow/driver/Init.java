/*
 * Wires the flow driver grammar into the runtime's static tables and holds its hand-written
 * helpers. Startup runs in three phases, initAllStatics, init and postInit, each guarded so a
 * repeat call does nothing. init fills in attribute names and production equations: a
 * --dump-flow-graph flag, a dumpFlowGraph switch on CmdArgs, and a postOps piece that adds a
 * PdumpFlowGraphs action when the switch is on. writeFlowGraphs reads such a node's children. It
 * collects production and aspect declarations and groups their flow defs by production name. Then
 * it builds each production's graph through constructDefaultProductionGraph, whose local g
 * combines edgesOf and impliedEdges, and prints the edges using vertexKey.
 */
package silver.definition.flow.driver;

public class Init {
	/**
	 * Each flag is set before the delegated calls, so a cycle of Init classes calling back into
	 * this one returns at once instead of recursing.
	 */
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
	public static int count_local__ON__silver_definition_flow_driver_dumpFlowGraphs = 0;

	/**
	 * Takes the counter's current value as the local's index, then bumps the counter. With the
	 * counter starting at 0, g gets index 0 and the count becomes 1.
	 */
	public static final int g__ON__silver_definition_flow_driver_constructAnonymousGraph = silver.definition.flow.driver.Init.count_local__ON__silver_definition_flow_driver_constructAnonymousGraph++;
	public static final int g__ON__silver_definition_flow_driver_constructDefaultProductionGraph = silver.definition.flow.driver.Init.count_local__ON__silver_definition_flow_driver_constructDefaultProductionGraph++;

	/**
	 * Reserves a synthesized slot on CmdArgs by taking and bumping the cmdargs grammar's counter.
	 * The same index names the slot in setupInheritedAttributes and selects the flag's equations.
	 */
	public static final int silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	/** The flow edges of all the defs, in order. */
	private static common.ConsCell edgesOf(final common.DecoratedNode context, final Object defs) {
		final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
		for (final Object d : (common.ConsCell) defs) {
			// Decorates each def with the caller's context and no inherited attributes, then
			// appends its flowEdges in order. For example, defs giving [e1] and [e2, e3] produce
			// [e1, e2, e3].
			for (final Object e : (common.ConsCell) ((common.Node) d).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef)) {
				result.add(e);
			}
		}
		return common.ConsCell.fromList(result);
	}

	/**
	 * The edges that a production's equations imply: in a forwarding production, a synthesized attribute without
	 * equation is the forward's (depending upon the forward equation too) and an inherited attribute of the forward
	 * without equation is the left side's; in another, a synthesized attribute without equation has the default
	 * equation of its nonterminal (defaults, by nonterminal/attribute), if any.
	 */
	public static java.util.ArrayList<Object> impliedEdges(final common.DecoratedNode context, final Object env, final String nt, final Iterable<?> defs, final java.util.Map<String, Object> defaults) {
		final common.OriginContext originCtx = context.originCtx;
		// First pass over defs: any forward equation marks the production as forwarding. The names
		// of attributes that have their own synthesized or forward-inherited equation are
		// collected, taken from child 1 of each such def.
		boolean forwards = false;
		final java.util.HashSet<String> syns = new java.util.HashSet<String>();
		final java.util.HashSet<String> fwdInhs = new java.util.HashSet<String>();
		for (final Object d : defs) {
			if (d instanceof silver.definition.flow.ast.PfwdEq) {
				forwards = true;
			} else if (d instanceof silver.definition.flow.ast.PsynEq) {
				syns.add(((common.Node) d).getChild(1).toString());
			} else if (d instanceof silver.definition.flow.ast.PfwdInhEq) {
				fwdInhs.add(((common.Node) d).getChild(1).toString());
			}
		}
		final java.util.ArrayList<Object> es = new java.util.ArrayList<Object>();
		// Second pass: one step for each attribute occurrence on nt, whose child 1 is the
		// attribute name. The edges therefore come out in the order the environment lists these
		// occurrences.
		for (final Object o : silver.definition.env.PgetAttrsOn.invoke(originCtx, new common.StringCatter(nt), env)) {
			final String attr = ((common.Node) o).getChild(1).toString();
			final common.ConsCell attrDcls = silver.definition.env.PgetAttrDcl.invoke(originCtx, new common.StringCatter(attr), env);
			// An attribute with no declaration in the environment contributes nothing. When there
			// are several declarations, only the first is consulted.
			if (attrDcls.nil()) continue;
			final common.DecoratedNode dcl = ((common.Node) attrDcls.head()).decorate(context, (common.Lazy[]) null);
			final common.StringCatter a = new common.StringCatter(attr);
			if (((Boolean) dcl.synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo)).booleanValue() && !syns.contains(attr)) {
				if (forwards) {
					// Adds two edges for a synthesized attribute without its own equation, in a
					// production that forwards. For attribute pp, it adds (lhs-syn pp, local-eq
					// forward) and (lhs-syn pp, forward pp).
					es.add(new core.Ppair(new silver.definition.flow.ast.PlhsSynVertex(a), new silver.definition.flow.ast.PlocalEqVertex(new common.StringCatter("forward"))));
					es.add(new core.Ppair(new silver.definition.flow.ast.PlhsSynVertex(a), silver.definition.flow.ast.PforwardVertex.invoke(originCtx, a)));
				} else if (defaults.containsKey(nt + "/" + attr)) {
					for (final Object e : (common.ConsCell) ((common.Node) defaults.get(nt + "/" + attr)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef)) {
						es.add(e);
					}
				}
			} else if (forwards && ((Boolean) dcl.synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo)).booleanValue() && !fwdInhs.contains(attr)) {
				// An inherited attribute of the forward with no explicit equation gets an edge
				// from the forward's copy to the left side's copy. Without a forward, inherited
				// attributes add nothing.
				es.add(new core.Ppair(silver.definition.flow.ast.PforwardVertex.invoke(originCtx, a), new silver.definition.flow.ast.PlhsInhVertex(a)));
			}
		}
		return es;
	}

	public static void initAllStatics() {
		// Delegates to every grammar this one depends on, in a fixed order, before anything else
		// runs.
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.ast.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// Names go into the occurs tables first. Production equations come last, after all
		// dependencies have initialized: the parseArgs flags and flagdescs entries are cast to
		// CollectionAttribute, so they must be set by then.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.ast.Init.init();
		silver.definition.type.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		silver.driver.util.Init.init();
		silver.definition.core.Init.init();
		silver.definition.flow.env.Init.init();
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
		silver.driver.util.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.flow.env.Init.postInit();

		// Decorators are applied only after every dependency's postInit has finished, one call for
		// each of three production classes.
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PdumpFlowGraphFlag.class);
		common.Decorator.applyDecorators(NProductionGraph.decorators, PproductionGraph.class);
		common.Decorator.applyDecorators(silver.driver.util.NDriverAction.decorators, PdumpFlowGraphs.class);
	}

	private static void setupInheritedAttributes() {
		// Fills the names at the indexes reserved by the static fields above. The occurs tables
		// must already be large enough to hold those indexes.
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs] = "silver:definition:flow:driver:dumpFlowGraph";
		silver.definition.flow.driver.PconstructAnonymousGraph.occurs_local[g__ON__silver_definition_flow_driver_constructAnonymousGraph] = "silver:definition:flow:driver:constructAnonymousGraph:local:g";
		silver.definition.flow.driver.PconstructDefaultProductionGraph.occurs_local[g__ON__silver_definition_flow_driver_constructDefaultProductionGraph] = "silver:definition:flow:driver:constructDefaultProductionGraph:local:g";
	}

	private static void initProductionAttributeDefinitions() {
		PdumpFlowGraphFlag.initProductionAttributeDefinitions();
		PproductionGraph.initProductionAttributeDefinitions();
		PdumpFlowGraphs.initProductionAttributeDefinitions();
		// With --dump-flow-graph, the production graphs of the grammars built from source are written after them.
		if (silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] == null) {
			silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] = new silver.driver.util.CApostOps(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation);
		}
		((common.CollectionAttribute) silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Reads the config inherited by the Compilation as a decorated CmdArgs, and that
				// node's dumpFlowGraph value. When the value is false, this piece contributes an
				// empty list.
				if (!((Boolean) ((common.DecoratedNode) context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) {
					return common.ConsCell.nil;
				}
				// Both arguments are passed lazily: the grammars-to-translate local and the
				// silverGen value of the benv child.
				return new common.ConsCell(new PdumpFlowGraphs(context.localAsIsLazy(silver.driver.util.Init.grammarsToTranslate__ON__silver_driver_util_compilation), context.childDecoratedSynthesizedLazy(silver.driver.util.Pcompilation.i_benv, silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv)), common.ConsCell.nil);
			}
		});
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
				// Maps the option text to a flag production whose factory builds
				// PdumpFlowGraphFlag when the option is parsed.
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--dump-flow-graph"), new silver.util.cmdargs.Pflag(PdumpFlowGraphFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--dump-flow-graph  : write the flow graphs of the grammars out as dot files"), common.ConsCell.nil);
			}
		});
		// g: the graph of the defs' own edges and those that they imply in the real environment, before updateGraph closes it.
		PconstructDefaultProductionGraph.localAttributes[g__ON__silver_definition_flow_driver_constructDefaultProductionGraph] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.DecoratedNode ns = context.childDecorated(PconstructDefaultProductionGraph.i_ns);
				// Takes the type of the signature's output element. It supplies both the
				// nonterminal name used for implied edges and the pretty-printed label.
				final Object lhsTy = ((common.Node) ns.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
				final java.util.ArrayList<Object> edges = new java.util.ArrayList<Object>();
				for (final Object e : edgesOf(context, context.childAsIs(PconstructDefaultProductionGraph.i_defs))) {
					edges.add(e);
				}
				final java.util.HashMap<String, Object> defaults = new java.util.HashMap<String, Object>();
				// Indexes default equations by child 0 and child 1 joined with a slash, the same
				// form impliedEdges looks up. If two defaults share a key, the later one replaces
				// the earlier.
				for (final Object d : (common.ConsCell) context.childAsIs(PconstructDefaultProductionGraph.i_defs)) {
					if (d instanceof silver.definition.flow.ast.PdefaultSynEq) {
						defaults.put(((common.Node) d).getChild(0) + "/" + ((common.Node) d).getChild(1), d);
					}
				}
				final String nt = ((common.Node) lhsTy).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type).toString();
				edges.addAll(impliedEdges(context, context.childAsIs(PconstructDefaultProductionGraph.i_realEnv), nt, (common.ConsCell) context.childAsIs(PconstructDefaultProductionGraph.i_defs), defaults));
				// The graph holds the production's full name, the left side's pretty-printed type,
				// and its edges: the defs' own edges first, then the implied ones.
				return new PproductionGraph(ns.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature), new common.StringCatter(silver.definition.type.PprettyType.pretty((silver.definition.type.NType) lhsTy)), common.ConsCell.fromList(edges));
			}
		};
		PconstructAnonymousGraph.localAttributes[g__ON__silver_definition_flow_driver_constructAnonymousGraph] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// An anonymous graph has the name __anon__, an empty left-side label and only the
				// defs' own edges. No implied edges are added here.
				return new PproductionGraph(new common.StringCatter("__anon__"), new common.StringCatter(""), edgesOf(context, context.childAsIs(PconstructAnonymousGraph.i_defs)));
			}
		};
	}

	/** Writes flow/<grammar path>.dot under the generated directory for each grammar built from source: one cluster per production, holding its graph. */
	static common.IOToken writeFlowGraphs(final common.DecoratedNode context, common.IOToken io) {
		final common.OriginContext originCtx = context.originCtx;
		for (final Object s : (common.ConsCell) context.childAsIs(PdumpFlowGraphs.i_specs)) {
			final common.DecoratedNode spec = (common.DecoratedNode) s;
			// Only grammar root specs are processed; every other spec is skipped.
			if (!(spec.undecorate() instanceof silver.driver.util.PgrammarRootSpec)) continue;
			final String grammar = spec.synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString();
			final java.util.ArrayList<common.DecoratedNode> prods = new java.util.ArrayList<common.DecoratedNode>();
			for (final Object r : (common.ConsCell) spec.localAsIs(silver.driver.util.Init.decRoots__ON__silver_driver_util_grammarRootSpec)) {
				// Walks the declarations under each root's ags child and appends every production
				// and aspect declaration found.
				productions(((common.DecoratedNode) r).childDecorated(silver.definition.core.Proot.i_ags), prods);
			}
			final StringBuilder dot = new StringBuilder("digraph \"" + grammar + "\" {\n");
			// The graph contributions of the productions and their aspects, by production name.
			final java.util.HashMap<String, java.util.ArrayList<Object>> contribs = new java.util.HashMap<String, java.util.ArrayList<Object>>();
			for (final common.DecoratedNode p : prods) {
				for (final Object d : (common.ConsCell) p.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl)) {
					for (final Object c : (common.ConsCell) ((common.Node) d).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef)) {
						// Groups definitions under the production name in child 0 of each
						// contribution. Aspects contribute here as well, so their definitions join
						// the graph of the production they name.
						contribs.computeIfAbsent(((common.Node) c).getChild(0).toString(), k -> new java.util.ArrayList<Object>()).add(((common.Node) c).getChild(1));
					}
				}
			}
			for (final common.DecoratedNode p : prods) {
				// Only real production declarations produce a cluster. Aspects only add
				// definitions to the groups built above.
				if (!(p.undecorate() instanceof silver.definition.core.PproductionDcl)) continue;
				final Object ns = p.childDecorated(silver.definition.core.PproductionDcl.i_ns).synthesized(silver.definition.core.Init.silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature);
				// Looks up the definitions grouped under this production's full name, or uses an
				// empty list if there are none. Builds the graph in the declaration's environment,
				// then reads its children as a PproductionGraph.
				final common.Node g = PconstructDefaultProductionGraph.invoke(originCtx, ns, common.ConsCell.fromList(contribs.getOrDefault(((common.Node) ns).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString(), new java.util.ArrayList<Object>())), p.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), null, null);
				final String prod = g.getChild(PproductionGraph.i_prod).toString();
				// Graphviz draws a subgraph whose name starts with cluster as a labelled box. The
				// label reads as production :: left-side type.
				dot.append("  subgraph \"cluster:").append(prod).append("\" {\n    label=\"").append(prod).append(" :: ").append(g.getChild(PproductionGraph.i_lhsNt)).append("\";\n");
				for (final Object e : (common.ConsCell) g.getChild(PproductionGraph.i_edges)) {
					final common.Node pair = (common.Node) e;
					// Each node id is prefixed with the production name, so the same vertex key in
					// two productions becomes two distinct nodes. For example, rhsV(e,pp) in g:foo
					// prints as g:foo/rhsV(e,pp).
					dot.append("    \"").append(prod).append('/').append(vertexKey(context, pair.getChild(0))).append("\" -> \"").append(prod).append('/').append(vertexKey(context, pair.getChild(1))).append("\";\n");
				}
				dot.append("  }\n");
			}
			dot.append("}\n");
			// silverGen is joined without a separator, so it must end in a slash. Grammar a:b, for
			// instance, maps to silverGen followed by flow/a/b.dot.
			final String path = context.childAsIs(PdumpFlowGraphs.i_silverGen).toString() + "flow/" + grammar.replace(':', '/') + ".dot";
			// Creates the parent directory, the path cut at its last slash, before writing. The IO
			// token is threaded through both calls so they run in order.
			io = (common.IOToken) ((common.Node) core.Pmkdir.invoke(originCtx, new common.StringCatter(path.substring(0, path.lastIndexOf('/'))), io)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_io__ON__core_IOVal);
			io = core.PwriteFile.invoke(originCtx, new common.StringCatter(path), new common.StringCatter(dot.toString()), io);
		}
		// If no grammar root spec was found, the caller's token is returned unchanged.
		return io;
	}

	private static String vertexKey(final common.DecoratedNode context, final Object v) {
		// Decorates the vertex with no inherited attributes and returns its comparison key as
		// text; this string becomes part of each dot node id.
		return ((common.Node) v).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex).toString();
	}

	/** The production and aspect declarations among these declarations, in order. */
	private static void productions(final common.DecoratedNode dcl, final java.util.ArrayList<common.DecoratedNode> prods) {
		final common.Node self = dcl.undecorate();
		if (self instanceof silver.definition.core.PproductionDcl || self instanceof silver.definition.core.PaspectProductionDcl) {
			prods.add(dcl);
		} else if (self instanceof silver.definition.core.NAGDcls || self instanceof silver.definition.core.PappendAGDcl) {
			for (int i = 0; i < self.getNumberOfChildren(); i++) {
				if (self.getChild(i) instanceof silver.definition.core.NAGDcls || self.getChild(i) instanceof silver.definition.core.NAGDcl) {
					productions(dcl.childDecorated(i), prods);
				}
			}
		} else if (self.hasForward()) {
			productions(dcl.forward(), prods);
		}
	}
}
