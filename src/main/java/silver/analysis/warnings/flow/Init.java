/*
 * Adds three flow warnings, each enabled by its own switch or by --warn-all: productions missing
 * synthesized equations, missing inherited equations, and orphaned aspect equations. The init
 * phases register the switches on CmdArgs the same way --warn-all is registered. grammarWarnings
 * is the analysis entry point: collect walks a grammar's declaration trees once and groups flow
 * defs, declarations, aspects and bodies by production. The enabled checks then run in a fixed
 * order, appending Pwrn messages to one list. missingInh adds the flow defs of dependency grammars
 * and iterates per-production flow graphs until the nonterminal flow types stop growing, then
 * reports.
 */
package silver.analysis.warnings.flow;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingInhFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingSynFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnOrphanedFlag = 0;

	/**
	 * Three slots, taken in this textual order from the shared CmdArgs counter as this class
	 * initializes.
	 */
	public static final int silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	public static void initAllStatics() {
		// The flags are set before the dependencies are called, so repeated or cyclic calls stop
		// here. The dependencies include silver.analysis.warnings, whose warnAll attribute warnsAt
		// reads.
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.analysis.warnings.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// Attribute names are written into NCmdArgs.occurs_syn before any dependency's init runs,
		// and the equations are installed only after all of them have run.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		silver.analysis.warnings.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.env.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.analysis.warnings.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.env.Init.postInit();

		// Applies the CmdArgs decorators to each flag production class, after every dependency's
		// postInit has run.
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingInhFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingSynFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnOrphanedFlag.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingInh";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingSyn";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnOrphaned";
	}

	private static void initProductionAttributeDefinitions() {
		PwarnMissingInhFlag.initProductionAttributeDefinitions();
		PwarnMissingSynFlag.initProductionAttributeDefinitions();
		PwarnOrphanedFlag.initProductionAttributeDefinitions();
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-inh"), new silver.util.cmdargs.Pflag(PwarnMissingInhFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-inh  : warn about inherited attributes that are demanded but not supplied"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-syn"), new silver.util.cmdargs.Pflag(PwarnMissingSynFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-syn  : warn about synthesized attributes that have no equation"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-orphaned"), new silver.util.cmdargs.Pflag(PwarnOrphanedFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-orphaned  : warn about equations that are orphaned"), common.ConsCell.nil);
			}
		});
	}

	/** Whether the run asks for this warning, by its own flag or by --warn-all. */
	static boolean warnsAt(final common.DecoratedNode config, final int flag) {
		// The || reads warnAll only when the specific flag is false. Example: warnMissingInh false
		// and warnAll true give true.
		return ((Boolean) config.synthesized(flag)).booleanValue() || ((Boolean) config.synthesized(silver.analysis.warnings.Init.silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs)).booleanValue();
	}

	/** The grammar of a full name: what precedes its last colon. */
	static String grammarOf(final String fullName) {
		// Example: "a:b:c" gives "a:b". With no colon, lastIndexOf gives -1, Math.max clamps it to
		// 0, and substring returns an empty string instead of throwing.
		return fullName.substring(0, Math.max(0, fullName.lastIndexOf(':')));
	}

	/** The warnings about a grammar's productions, over all its files (a production's aspects in the grammar included). */
	public static common.ConsCell grammarWarnings(final common.DecoratedNode context, final common.ConsCell decRoots) {
		// defs holds flow defs by production, dcls the declaring node by production, and bodies
		// the declarations whose bodies belong to each production. Insertion order is kept, so
		// messages follow declaration order.
		final java.util.LinkedHashMap<String, java.util.ArrayList<Object>> defs = new java.util.LinkedHashMap<String, java.util.ArrayList<Object>>();
		final java.util.LinkedHashMap<String, common.DecoratedNode> dcls = new java.util.LinkedHashMap<String, common.DecoratedNode>();
		final java.util.ArrayList<common.DecoratedNode> aspects = new java.util.ArrayList<common.DecoratedNode>();
		final java.util.LinkedHashMap<String, java.util.ArrayList<common.DecoratedNode>> bodies = new java.util.LinkedHashMap<String, java.util.ArrayList<common.DecoratedNode>>();
		// All roots feed the same maps, so a production's aspects in other files of the grammar
		// join its entry.
		for (final Object r : decRoots) {
			collect(((common.DecoratedNode) r).childDecorated(silver.definition.core.Proot.i_ags), defs, dcls, aspects, bodies);
		}
		// The run's CmdArgs tree, inherited by the root spec; warnsAt reads the switches from it.
		final common.DecoratedNode config = (common.DecoratedNode) context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_RootSpec);
		final java.util.ArrayList<Object> msgs = new java.util.ArrayList<Object>();
		if (warnsAt(config, silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs)) {
			missingSyn(context, defs, dcls, msgs);
		}
		// missingInh reads env from the first entry of dcls, so it is skipped when the grammar
		// declares no production. It receives a copy of defs extended with dependencies, leaving
		// defs as missingSyn saw it.
		if (!dcls.isEmpty() && warnsAt(config, silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs)) {
			missingInh(context, withDependencies(context, defs), dcls, bodies, msgs);
		}
		if (warnsAt(config, silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs)) {
			orphaned(context, aspects, msgs);
		}
		// Messages come grouped by check: missing-syn first, then missing-inh, then orphaned.
		return common.ConsCell.fromList(msgs);
	}

	/** --warn-orphaned: an aspect's equation belongs to the grammar of the production or of the attribute. */
	private static void orphaned(final common.DecoratedNode context, final java.util.ArrayList<common.DecoratedNode> aspects, final java.util.ArrayList<Object> msgs) {
		// here is the aspect's own grammar, and every warning for the aspect points at its
		// production name (child i_id).
		for (final common.DecoratedNode aspect : aspects) {
			final String here = aspect.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl).toString();
			final core.NLocation loc = ((silver.definition.core.NQName) aspect.childDecorated(silver.definition.core.PaspectProductionDcl.i_id).undecorate()).getAnno_core_location();
			for (final Object d : (common.ConsCell) aspect.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl)) {
				// The attribute name is child 1 of synthesized and forward-inherited equations but
				// child 2 of inherited ones; any other def gives null and is skipped. Child 0 is
				// taken as the production in every case.
				final String attr = d instanceof silver.definition.flow.ast.PsynEq ? ((common.Node) d).getChild(1).toString() : d instanceof silver.definition.flow.ast.PinhEq ? ((common.Node) d).getChild(2).toString() : d instanceof silver.definition.flow.ast.PfwdInhEq ? ((common.Node) d).getChild(1).toString() : null;
				final String prod = ((common.Node) d).getChild(0).toString();
				// Example: an aspect in grammar a with production p:prod and attribute q:attr is
				// warned about; had the attribute been a:attr, it would not be.
				if (attr != null && !here.equals(grammarOf(prod)) && !here.equals(grammarOf(attr))) {
					msgs.add(new silver.langutil.Pwrn(context.originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter("Orphaned equation for '" + attr + "' on production '" + prod + "': grammar '" + here + "' declares neither.")));
				}
			}
		}
	}

	/** --warn-missing-syn: a non-forwarding production gives every synthesized attribute of its nonterminal an equation. */
	private static void missingSyn(final common.DecoratedNode context, final java.util.Map<String, java.util.ArrayList<Object>> defs, final java.util.Map<String, common.DecoratedNode> dcls, final java.util.ArrayList<Object> msgs) {
		final common.OriginContext originCtx = context.originCtx;
		// For each declared production: gathers the names given synthesized equations, the
		// nonterminal from the PprodFlowDef, and whether a forward equation exists.
		for (final java.util.Map.Entry<String, common.DecoratedNode> p : dcls.entrySet()) {
			final java.util.HashSet<String> defined = new java.util.HashSet<String>();
			String nt = null;
			boolean forwards = false;
			// For a production declaration, collect files its PprodFlowDef under the same name as
			// its dcls entry, so this lookup finds a list.
			for (final Object d : defs.get(p.getKey())) {
				if (d instanceof silver.definition.flow.ast.PfwdEq) {
					forwards = true;
				} else if (d instanceof silver.definition.flow.ast.PprodFlowDef) {
					nt = ((common.Node) d).getChild(0).toString();
				} else if (d instanceof silver.definition.flow.ast.PsynEq) {
					defined.add(((common.Node) d).getChild(1).toString());
				}
			}
			// A forwarding production is skipped entirely, whatever equations it gives.
			if (forwards) continue;
			final Object env = p.getValue().inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
			final core.NLocation loc = ((silver.definition.core.NName) p.getValue().childDecorated(silver.definition.core.PproductionDcl.i_id).undecorate()).getAnno_core_location();
			// Every attribute occurring on the nonterminal is tried. An attribute is reported,
			// once at the production's name, only when the first declaration found in the
			// production's environment is synthesized and the production gives it no equation.
			for (final Object o : silver.definition.env.PgetAttrsOn.invoke(originCtx, new common.StringCatter(nt), env)) {
				final String attr = ((common.Node) o).getChild(1).toString();
				final common.ConsCell attrDcls = silver.definition.env.PgetAttrDcl.invoke(originCtx, new common.StringCatter(attr), env);
				if (!attrDcls.nil() && ((Boolean) ((common.Node) attrDcls.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo)).booleanValue() && !defined.contains(attr)) {
					msgs.add(new silver.langutil.Pwrn(originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter("Production '" + p.getKey() + "' lacks an equation for synthesized attribute '" + attr + "' of '" + nt + "'.")));
				}
			}
		}
	}

	/**
	 * --warn-missing-inh over a grammar's files: each production's graph (its equations' edges, closed by
	 * updateGraph) gives the flow type of each synthesized attribute of its nonterminal (the inherited
	 * attributes that it reaches); a child's synthesized attribute demanded by a production then demands of
	 * that production an equation for each inherited attribute in the attribute's flow type.
	 */
	private static void missingInh(final common.DecoratedNode context, final java.util.Map<String, java.util.ArrayList<Object>> defs, final java.util.Map<String, common.DecoratedNode> dcls, final java.util.Map<String, java.util.ArrayList<common.DecoratedNode>> bodies, final java.util.ArrayList<Object> msgs) {
		// ntOf maps a production to its nonterminal; childTypes maps a production to child name
		// and then type name; supplied maps a production to "child.attr" strings for the inherited
		// equations it gives.
		final java.util.HashMap<String, String> ntOf = new java.util.HashMap<String, String>();
		final java.util.HashMap<String, java.util.HashMap<String, String>> childTypes = new java.util.HashMap<String, java.util.HashMap<String, String>>();
		final java.util.HashMap<String, java.util.HashSet<String>> supplied = new java.util.HashMap<String, java.util.HashSet<String>>();
		for (final java.util.Map.Entry<String, common.DecoratedNode> p : dcls.entrySet()) {
			// The grammar's own productions take their child types from the signatures of their
			// declarations.
			childTypes.put(p.getKey(), inputTypes(context, p.getValue().childDecorated(silver.definition.core.PproductionDcl.i_ns).synthesized(silver.definition.core.Init.silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature)));
		}
		// One environment, from the first declared production, serves every lookup below;
		// grammarWarnings calls this only when dcls is non-empty.
		final Object env = dcls.values().iterator().next().inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
		// Productions known only through dependency flow defs get their signatures from the
		// environment. One not found there has no childTypes entry, and its child accesses are
		// left out of the propagation below.
		for (final String prod : defs.keySet()) {
			final common.ConsCell prodDcls = silver.definition.env.PgetValueDcl.invoke(context.originCtx, new common.StringCatter(prod), env);
			if (!childTypes.containsKey(prod) && !prodDcls.nil()) {
				childTypes.put(prod, inputTypes(context, ((common.Node) prodDcls.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo)));
			}
		}
		// The edges of each production's equations; an inherited equation on a child supplies that attribute.
		final java.util.HashMap<String, java.util.ArrayList<Object>> edges = new java.util.HashMap<String, java.util.ArrayList<Object>>();
		for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> p : defs.entrySet()) {
			final java.util.ArrayList<Object> es = new java.util.ArrayList<Object>();
			final java.util.HashSet<String> given = new java.util.HashSet<String>();
			for (final Object d : p.getValue()) {
				// A PprodFlowDef gives the nonterminal and adds no edges. Every other def adds its
				// flowEdges, and an inherited equation also records its children 1 and 2 in
				// supplied, for example "e.env".
				if (d instanceof silver.definition.flow.ast.PprodFlowDef) {
					ntOf.put(p.getKey(), ((common.Node) d).getChild(0).toString());
					continue;
				}
				if (d instanceof silver.definition.flow.ast.PinhEq) {
					given.add(((common.Node) d).getChild(1) + "." + ((common.Node) d).getChild(2));
				}
				for (final Object e : (common.ConsCell) ((common.Node) d).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef)) {
					es.add(e);
				}
			}
			edges.put(p.getKey(), es);
			supplied.put(p.getKey(), given);
		}
		// Edges from default equations are added before the fixed point, so they count toward flow
		// types.
		impliedEdges(context, env, defs, ntOf, edges);
		// Flow types, to a fixed point: a production's demand of a child's synthesized attribute adds edges to
		// the child's inherited attributes in that attribute's flow type.
		final java.util.HashMap<String, java.util.TreeSet<String>> flowTypes = new java.util.HashMap<String, java.util.TreeSet<String>>();
		final java.util.HashMap<String, common.ConsCell> closed = new java.util.HashMap<String, common.ConsCell>();
		boolean changed = true;
		// Each round rebuilds every production's graph from its base edges plus edges derived from
		// the current flowTypes; the derived edges are never stored back into edges. The sets only
		// grow and names are finite, so the loop ends once a round adds nothing to any flow type.
		while (changed) {
			changed = false;
			for (final String prod : edges.keySet()) {
				final java.util.ArrayList<Object> es = new java.util.ArrayList<Object>(edges.get(prod));
				for (final Object e : edges.get(prod)) {
					final Object dst = ((common.Node) e).getChild(1);
					// An edge into child sig's attribute a gains edges to each inherited attribute
					// in the flow type of sig's type and a. Example: child e of type Expr with
					// Expr/value = {env}, so an edge into e.value adds an edge from e.value to
					// e.env.
					if (dst instanceof silver.definition.flow.ast.PrhsVertex && childTypes.containsKey(prod)) {
						final String sig = ((common.Node) dst).getChild(0).toString();
						final java.util.TreeSet<String> ft = flowTypes.get(childTypes.get(prod).get(sig) + "/" + ((common.Node) dst).getChild(1));
						if (ft != null) {
							for (final String inh : ft) {
								es.add(new core.Ppair(dst, new silver.definition.flow.ast.PrhsVertex(new common.StringCatter(sig), new common.StringCatter(inh))));
							}
						}
					}
					// The forward is of the production's own nonterminal.
					if (dst instanceof silver.definition.flow.ast.PlocalVertex && "forward".equals(((common.Node) dst).getChild(0).toString())) {
						final java.util.TreeSet<String> ft = flowTypes.get(ntOf.get(prod) + "/" + ((common.Node) dst).getChild(1));
						for (final String inh : ft == null ? new java.util.TreeSet<String>() : ft) {
							es.add(new core.Ppair(dst, silver.definition.flow.ast.PforwardVertex.invoke(context.originCtx, new common.StringCatter(inh))));
						}
					}
				}
				// updateGraph closes the production's graph, and child 2 of its result is taken as
				// the closed edge list. For a production with no PprodFlowDef, String.valueOf
				// passes the nonterminal as the text "null".
				final common.ConsCell g = (common.ConsCell) silver.definition.flow.driver.PupdateGraph.invoke(context.originCtx, new silver.definition.flow.driver.PproductionGraph(new common.StringCatter(prod), new common.StringCatter(String.valueOf(ntOf.get(prod))), common.ConsCell.fromList(es)), null, null).getChild(2);
				closed.put(prod, g);
				for (final Object e : g) {
					final Object src = ((common.Node) e).getChild(0);
					final Object dst = ((common.Node) e).getChild(1);
					// When an lhs synthesized attribute reaches an lhs inherited one, that
					// inherited attribute joins the nonterminal's flow type; any new member forces
					// another round.
					if (src instanceof silver.definition.flow.ast.PlhsSynVertex && dst instanceof silver.definition.flow.ast.PlhsInhVertex && ntOf.containsKey(prod)) {
						if (flowTypes.computeIfAbsent(ntOf.get(prod) + "/" + ((common.Node) src).getChild(0), k -> new java.util.TreeSet<String>()).add(((common.Node) dst).getChild(0).toString())) {
							changed = true;
						}
					}
				}
			}
		}
		// Reporting scans each declared production's closed graph for edges into its children's
		// attributes; a production without a closed graph contributes none.
		for (final java.util.Map.Entry<String, common.DecoratedNode> p : dcls.entrySet()) {
			final java.util.TreeMap<String, core.NLocation> missing = new java.util.TreeMap<String, core.NLocation>();
			for (final Object e : closed.get(p.getKey()) == null ? common.ConsCell.nil : closed.get(p.getKey())) {
				final Object dst = ((common.Node) e).getChild(1);
				if (dst instanceof silver.definition.flow.ast.PrhsVertex) {
					final String sig = ((common.Node) dst).getChild(0).toString();
					// childTypes has an entry for each declared production, filled in the first
					// loop; a child name missing from the signature finds no flow type.
					final java.util.TreeSet<String> ft = flowTypes.get(childTypes.get(p.getKey()).get(sig) + "/" + ((common.Node) dst).getChild(1));
					for (final String inh : ft == null ? new java.util.TreeSet<String>() : ft) {
						final String m = "Production '" + p.getKey() + "' demands inherited attribute '" + inh + "' of child '" + sig + "' (for '" + ((common.Node) dst).getChild(1) + "'), but gives it no equation.";
						// An attribute is reported only when the production gives that child no
						// equation for it and it is not autocopy. Keying by message text drops
						// repeats from several edges, and the TreeMap sorts the warnings by text.
						if (!supplied.get(p.getKey()).contains(sig + "." + inh) && !autocopied(p.getValue(), inh) && !missing.containsKey(m)) {
							// The location is the first access to that child attribute in the
							// production's bodies; when none is found, the warning falls back to
							// the production's name.
							missing.put(m, accessLocation(p.getKey(), bodies, sig, ((common.Node) dst).getChild(1).toString()));
						}
					}
				}
			}
			final core.NLocation loc = ((silver.definition.core.NName) p.getValue().childDecorated(silver.definition.core.PproductionDcl.i_id).undecorate()).getAnno_core_location();
			for (final java.util.Map.Entry<String, core.NLocation> m : missing.entrySet()) {
				msgs.add(new silver.langutil.Pwrn(context.originCtx.makeNewConstructionOrigin(true), m.getValue() == null ? loc : m.getValue(), new common.StringCatter(m.getKey())));
			}
		}
	}

	/** The edges that each production's equations imply, a nonterminal's default equations (of any grammar) included. */
	private static void impliedEdges(final common.DecoratedNode context, final Object env, final java.util.Map<String, java.util.ArrayList<Object>> defs, final java.util.Map<String, String> ntOf, final java.util.Map<String, java.util.ArrayList<Object>> edges) {
		// defaults maps "nonterminal/attribute" to its default equation, gathered from every
		// production's defs, dependencies included; a later duplicate key replaces an earlier one.
		final java.util.HashMap<String, Object> defaults = new java.util.HashMap<String, Object>();
		for (final java.util.ArrayList<Object> ds : defs.values()) {
			for (final Object d : ds) {
				if (d instanceof silver.definition.flow.ast.PdefaultSynEq) {
					defaults.put(((common.Node) d).getChild(0) + "/" + ((common.Node) d).getChild(1), d);
				}
			}
		}
		// Only productions whose nonterminal is known get implied edges, and these are appended in
		// place to their lists in edges.
		for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> p : defs.entrySet()) {
			if (ntOf.containsKey(p.getKey())) {
				edges.get(p.getKey()).addAll(silver.definition.flow.driver.Init.impliedEdges(context, env, ntOf.get(p.getKey()), p.getValue(), defaults));
			}
		}
	}

	/** The type name of each child of a production's signature, by the child's name. */
	private static java.util.HashMap<String, String> inputTypes(final common.DecoratedNode context, final Object sig) {
		// The signature and each element are decorated with no inherited attributes; a repeated
		// child name keeps the last element's type.
		final java.util.HashMap<String, String> types = new java.util.HashMap<String, String>();
		final common.DecoratedNode ns = ((common.Node) sig).decorate(context, (common.Lazy[]) null);
		for (final Object e : (common.ConsCell) ns.synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature)) {
			final common.DecoratedNode el = ((common.Node) e).decorate(context, (common.Lazy[]) null);
			final common.DecoratedNode ty = ((common.Node) el.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (common.Lazy[]) null);
			types.put(el.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement).toString(), ty.synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type).toString());
		}
		return types;
	}

	/**
	 * The flow defs of the grammar with those of the grammars it depends upon, read from their interface items (the
	 * same whether a grammar was built from source or read back from its interface file), by production.
	 */
	private static java.util.Map<String, java.util.ArrayList<Object>> withDependencies(final common.DecoratedNode context, final java.util.Map<String, java.util.ArrayList<Object>> own) {
		// Each list is copied, so adding dependency defs leaves the caller's map and lists
		// unchanged.
		final java.util.LinkedHashMap<String, java.util.ArrayList<Object>> defs = new java.util.LinkedHashMap<String, java.util.ArrayList<Object>>();
		for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> p : own.entrySet()) {
			defs.put(p.getKey(), new java.util.ArrayList<Object>(p.getValue()));
		}
		@SuppressWarnings("unchecked")
		final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.inherited(silver.driver.util.Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec);
		final String self = context.synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString();
		// Skips the grammar itself and any dependency that is absent from compiledGrammars or has
		// no roots; only the first root's interface items are read.
		for (final Object g : (common.ConsCell) context.synthesized(silver.driver.util.Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec)) {
			final common.ConsCell found = tree.get(g.toString());
			if (g.toString().equals(self) || found == null || found.nil()) continue;
			// Follows the interface-item cons list until a node other than PconsInterfaceItem ends
			// it; an item whose Maybe holds nothing adds no defs.
			for (common.Node l = (common.Node) ((common.DecoratedNode) found.head()).synthesized(silver.driver.util.Init.silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec); l instanceof silver.driver.util.PconsInterfaceItem; l = (common.Node) l.getChild(silver.driver.util.PconsInterfaceItem.i_t)) {
				final common.DecoratedNode m = ((common.Node) ((common.Node) l.getChild(silver.driver.util.PconsInterfaceItem.i_h)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem)).decorate(context, (common.Lazy[]) null);
				if (((Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
					for (final Object d : (common.ConsCell) m.synthesized(core.Init.core_fromJust__ON__core_Maybe)) {
						// Keys match collect for productions: a PprodFlowDef is filed by its child
						// 1 and every other def by its child 0.
						defs.computeIfAbsent(((common.Node) d).getChild(d instanceof silver.definition.flow.ast.PprodFlowDef ? 1 : 0).toString(), k -> new java.util.ArrayList<Object>()).add(d);
					}
				}
			}
		}
		return defs;
	}

	/** Where a production (or an aspect of it in the grammar) accesses attribute attr of its child sig: the access demands the attribute. */
	private static core.NLocation accessLocation(final String prod, final java.util.Map<String, java.util.ArrayList<common.DecoratedNode>> bodies, final String sig, final String attr) {
		// Declarations are tried in the order collect recorded them, and the first access found
		// wins; a production with no recorded bodies gives null.
		for (final common.DecoratedNode dcl : bodies.getOrDefault(prod, new java.util.ArrayList<common.DecoratedNode>())) {
			// Production and aspect declarations keep their bodies at different child indices, so
			// the undecorated node's class picks the index.
			final core.NLocation loc = accessIn(dcl.childDecorated(dcl.undecorate() instanceof silver.definition.core.PproductionDcl ? silver.definition.core.PproductionDcl.i_body : silver.definition.core.PaspectProductionDcl.i_body), sig, attr);
			if (loc != null) {
				return loc;
			}
		}
		return null;
	}

	private static core.NLocation accessIn(final common.DecoratedNode n, final String sig, final String attr) {
		final common.Node self = n.undecorate();
		if (self instanceof silver.definition.core.PsynDecoratedAccessHandler) {
			// A match requires the access's first flow dependency to be the rhs vertex for exactly
			// this child and attribute.
			final common.ConsCell deps = (common.ConsCell) n.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr);
			if (!deps.nil() && deps.head() instanceof silver.definition.flow.ast.PrhsVertex && sig.equals(((common.Node) deps.head()).getChild(0).toString()) && attr.equals(((common.Node) deps.head()).getChild(1).toString())) {
				return ((silver.definition.core.NExpr) self).getAnno_core_location();
			}
		}
		// A forwarding node is searched only through its forward, never through its own children.
		if (self.hasForward()) {
			return accessIn(n.forward(), sig, attr);
		}
		// Children are searched left to right, depth first. An already decorated child is searched
		// as it is, an undecorated one through childDecorated, and children that fail syntax are
		// skipped.
		for (int i = 0; i < self.getNumberOfChildren(); i++) {
			final Object c = self.getChild(i);
			core.NLocation loc = null;
			if (c instanceof common.DecoratedNode && syntax(((common.DecoratedNode) c).undecorate())) {
				loc = accessIn((common.DecoratedNode) c, sig, attr);
			} else if (c instanceof common.Node && syntax((common.Node) c)) {
				loc = accessIn(n.childDecorated(i), sig, attr);
			}
			if (loc != null) {
				return loc;
			}
		}
		return null;
	}

	/** Statements and expressions of the language's grammars (not terminals, types or environment values). */
	private static boolean syntax(final common.Node n) {
		// Decided only by whether the node is a terminal and by its Java package. Example: a node
		// from silver.definition.core passes, but one from silver.definition.env or from outside
		// silver. does not.
		final String pkg = n.getClass().getPackage().getName();
		return !(n instanceof common.Terminal) && pkg.startsWith("silver.") && !pkg.startsWith("silver.definition.type") && !pkg.startsWith("silver.definition.env") && !pkg.startsWith("silver.definition.flow");
	}

	/** An autocopy attribute is given to the children implicitly. */
	private static boolean autocopied(final common.DecoratedNode dcl, final String inh) {
		// Only the first declaration found for the name in the production's environment decides.
		final common.ConsCell dcls = silver.definition.env.PgetAttrDcl.invoke(dcl.originCtx, new common.StringCatter(inh), dcl.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
		return !dcls.nil() && dcls.head() instanceof silver.modification.autocopyattr.PautocopyDcl;
	}

	/** The flow defs of every production and aspect among these declarations, by production, the productions declared and the aspects. */
	private static void collect(final common.DecoratedNode dcl, final java.util.LinkedHashMap<String, java.util.ArrayList<Object>> defs, final java.util.LinkedHashMap<String, common.DecoratedNode> dcls, final java.util.ArrayList<common.DecoratedNode> aspects, final java.util.LinkedHashMap<String, java.util.ArrayList<common.DecoratedNode>> bodies) {
		// Production and aspect declarations end the walk and have their flow defs filed. A
		// forwarding node is followed through its forward, and any other node is searched through
		// those children that are AGDcls or AGDcl.
		final common.Node self = dcl.undecorate();
		if (self instanceof silver.definition.core.PaspectProductionDcl) {
			aspects.add(dcl);
		}
		if (self instanceof silver.definition.core.PproductionDcl || self instanceof silver.definition.core.PaspectProductionDcl) {
			for (final Object d : (common.ConsCell) dcl.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl)) {
				if (d instanceof silver.definition.flow.ast.PprodFlowDef) {
					// A later declaration whose PprodFlowDef has the same name replaces the
					// earlier one in dcls.
					dcls.put(((common.Node) d).getChild(1).toString(), dcl);
				}
				// A production declaration's PprodFlowDef is filed under its child 1; every other
				// def, including all of an aspect's defs, is filed under child 0.
				final String prod = ((common.Node) d).getChild(self instanceof silver.definition.core.PproductionDcl && d instanceof silver.definition.flow.ast.PprodFlowDef ? 1 : 0).toString();
				defs.computeIfAbsent(prod, k -> new java.util.ArrayList<Object>()).add(d);
				final java.util.ArrayList<common.DecoratedNode> in = bodies.computeIfAbsent(prod, k -> new java.util.ArrayList<common.DecoratedNode>());
				// A declaration is recorded once per production, however many defs it gives.
				if (!in.contains(dcl)) {
					in.add(dcl);
				}
			}
		} else if (self.hasForward()) {
			collect(dcl.forward(), defs, dcls, aspects, bodies);
		} else {
			for (int i = 0; i < self.getNumberOfChildren(); i++) {
				if (self.getChild(i) instanceof silver.definition.core.NAGDcls || self.getChild(i) instanceof silver.definition.core.NAGDcl) {
					collect(dcl.childDecorated(i), defs, dcls, aspects, bodies);
				}
			}
		}
	}
}
