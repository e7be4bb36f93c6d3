/*
 * Wires the flow-environment grammar into the core grammar's attribute tables. Its static fields
 * claim slot numbers by incrementing other grammars' counters. setupInheritedAttributes records
 * each attribute's name in its slot, and initProductionAttributeDefinitions installs the equations
 * that compute flowDefs, flowDeps and maybeFlowDefs. Each of the three public phases is guarded to
 * run once and first triggers the same phase in the grammars this one depends on. The static
 * helpers at the end walk decorated syntax trees to collect the flow defs of a whole grammar and
 * the vertices an expression depends upon.
 */
package silver.definition.flow.env;

public class Init {
	/**
	 * Each flag is set before the dependencies are called, so a cycle of grammars calling back
	 * into the same phase returns at once instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * These counters must be declared above the fields that increment them. Static initialisers
	 * run in textual order, so a later '= 0' would reset the count those fields had produced.
	 */
	public static int count_inh__ON__FlowEnv = 0;
	public static int count_syn__ON__FlowEnv = 0;

	public static int count_local__ON__silver_definition_flow_env_flowDefsInterfaceItem = 0;
	public static int count_local__ON__silver_definition_flow_env_getFlowTypeSpecFor = 0;
	public static int count_local__ON__silver_definition_flow_env_getGraphContribsFor = 0;
	public static int count_local__ON__silver_definition_flow_env_getHostSynsFor = 0;
	public static int count_local__ON__silver_definition_flow_env_lookupSyn = 0;

	/**
	 * Postfix ++ hands out the counter's value before incrementing it, so the first slot taken is
	 * 0 and the counter ends at the number of slots taken.
	 */
	public static final int extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor = silver.definition.flow.env.Init.count_local__ON__silver_definition_flow_env_getHostSynsFor++;

	/**
	 * Four inherited slots on FlowEnv, numbered in declaration order from this counter.
	 */
	public static final int silver_definition_flow_env_hostSynTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_prodGraphTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_specTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	public static final int silver_definition_flow_env_synTree__ON__silver_definition_flow_env_FlowEnv = silver.definition.flow.env.Init.count_inh__ON__FlowEnv++;
	/**
	 * Slots on core nonterminals come from the core grammar's counters. They must be taken before
	 * a nonterminal's tables are sized from its count, or the index would fall outside those
	 * tables.
	 */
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
	public static final int silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem = silver.driver.util.Init.count_syn__ON__InterfaceItem++;

	/**
	 * Loading this class has already run the slot registrations above; this phase only makes sure
	 * each dependency's statics are set up as well.
	 */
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
		// Names are written before the dependencies initialise, and this grammar's equations are
		// installed after them. If a dependency writes one of the same slots during its init, the
		// write made here is the one that stays.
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

		// Runs after every dependency's postInit, so any decorators they have registered on
		// InterfaceItem by then are applied to this grammar's interface-item production.
		common.Decorator.applyDecorators(silver.driver.util.NInterfaceItem.decorators, PflowDefsInterfaceItem.class);
	}

	private static void setupInheritedAttributes() {
		// Each name goes into the occurs array at the slot claimed above, so a lookup by slot
		// number reports this grammar's full attribute name.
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
		silver.definition.core.NProductionStmt.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = "silver:definition:flow:env:flowDefs";
		silver.definition.core.NProductionStmts.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts] = "silver:definition:flow:env:flowDefs";
		silver.definition.core.NProductionBody.occurs_syn[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionBody] = "silver:definition:flow:env:flowDefs";
		silver.driver.util.NInterfaceItem.occurs_syn[silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem] = "silver:definition:flow:env:maybeFlowDefs";
		silver.definition.flow.env.PgetHostSynsFor.occurs_local[extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor] = "silver:definition:flow:env:getHostSynsFor:local:extractHostSynName";
	}

	private static void initProductionAttributeDefinitions() {
		// The interface-item production's own equations are installed first; the statements after
		// it fill defaults and per-production equations in shared static tables.
		PflowDefsInterfaceItem.initProductionAttributeDefinitions();
		// Only the interface item of flow defs carries them.
		silver.driver.util.NInterfaceItem.defaultSynthesizedAttributes[silver_definition_flow_env_maybeFlowDefs__ON__silver_driver_util_InterfaceItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// A statement with no equation of its own defines no flow.
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// An expression decorates nothing anonymously unless its production says so.
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// An expression depends upon what its subexpressions depend upon.
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Dependencies are gathered in child order, with duplicates kept. For example,
				// children with deps [v1] and [v2, v3] give [v1, v2, v3], and an expression with
				// nothing inside it gives nil.
				final java.util.ArrayList<Object> deps = new java.util.ArrayList<Object>();
				subexpressionDeps(context, deps);
				return common.ConsCell.fromList(deps);
			}
		};
		// A local's value depends upon its equation.
		silver.definition.core.PlocalReference.synthesizedAttributes[silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Exactly one vertex, naming the local's equation by the QName's name; the
				// reference adds no further dependencies.
				return new common.ConsCell(new silver.definition.flow.ast.PlocalEqVertex(context.childDecorated(silver.definition.core.PlocalReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), common.ConsCell.nil);
			}
		};
		silver.definition.core.PlocalValueDef.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// One local-equation def per definition. The expression's deps are passed as a
				// lazy synthesized value, computed only if that field of the def is demanded.
				return new common.ConsCell(new silver.definition.flow.ast.PlocalEq(frameName(context), context.childDecorated(silver.definition.core.PlocalValueDef.i_val).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(""), context.childDecoratedSynthesizedLazy(silver.definition.core.PlocalValueDef.i_e, silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr)), common.ConsCell.nil);
			}
		};
		silver.definition.core.PsynDecoratedAccessHandler.synthesizedAttributes[silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Synthesized access: false selects the synthesized vertex when the reference is
				// the left-hand side.
				return accessDeps(context, false);
			}
		};
		silver.definition.core.PinhDecoratedAccessHandler.synthesizedAttributes[silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Inherited access: true selects the inherited vertex for the left-hand side; the
				// other reference kinds ignore the flag.
				return accessDeps(context, true);
			}
		};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// An empty statement list defines nothing.
				return common.ConsCell.nil;
			}
		};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Snoc keeps source order: the defs of the earlier statements h come first, then
				// those of the last statement t. Both arguments stay lazy until append demands
				// them.
				return core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PproductionStmtsSnoc.i_h, silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts), context.childDecoratedSynthesizedLazy(silver.definition.core.PproductionStmtsSnoc.i_t, silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt));
			}
		};
		silver.definition.core.PproductionStmtAppend.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Two statements joined as one give h's defs followed by t's defs.
				return core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PproductionStmtAppend.i_h, silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt), context.childDecoratedSynthesizedLazy(silver.definition.core.PproductionStmtAppend.i_t, silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt));
			}
		};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionBody] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// A body contributes exactly the defs of its statements.
				return context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmts);
			}
		};
		silver.definition.core.PsynthesizedAttributeDef.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// One synthesized-equation def, holding the frame, the full attribute name and the
				// lazily computed deps of the right-hand expression.
				return new common.ConsCell(new silver.definition.flow.ast.PsynEq(frameName(context), attrName(context.childDecorated(silver.definition.core.PsynthesizedAttributeDef.i_attr)), context.childDecoratedSynthesizedLazy(silver.definition.core.PsynthesizedAttributeDef.i_e, silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr)), common.ConsCell.nil);
			}
		};
		// An inherited equation on a child, or on the forward; one on a local has no flow def of these kinds.
		silver.definition.core.PinheritedAttributeDef.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.DecoratedNode dl = context.childDecorated(silver.definition.core.PinheritedAttributeDef.i_dl);
				// Forwards are followed from the defined left-hand side until reaching a node that
				// does not forward, so the case below is chosen by what the left-hand side finally
				// is.
				while (dl.undecorate().hasForward()) {
					dl = dl.forward();
				}
				final Object deps = context.childDecoratedSynthesizedLazy(silver.definition.core.PinheritedAttributeDef.i_e, silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr);
				final Object attr = attrName(context.childDecorated(silver.definition.core.PinheritedAttributeDef.i_attr));
				// Checked before the name test: a child left-hand side yields an
				// inherited-equation def keyed by the child's full name from its QName lookup.
				if (dl.undecorate() instanceof silver.definition.core.PchildDefLHS) {
					return new common.ConsCell(new silver.definition.flow.ast.PinhEq(frameName(context), ((common.DecoratedNode) ((common.DecoratedNode) dl.childAsIs(0)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), attr, deps), common.ConsCell.nil);
				}
				// Otherwise only a left-hand side named forward yields a forward-inherited def;
				// any other name yields nil.
				if ("forward".equals(dl.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_DefLHS).toString())) {
					return new common.ConsCell(new silver.definition.flow.ast.PfwdInhEq(frameName(context), attr, deps), common.ConsCell.nil);
				}
				return common.ConsCell.nil;
			}
		};
		silver.definition.core.PforwardsTo.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// One forward-equation def, depending on whatever the forward expression depends
				// upon.
				return new common.ConsCell(new silver.definition.flow.ast.PfwdEq(frameName(context), context.childDecoratedSynthesizedLazy(silver.definition.core.PforwardsTo.i_e, silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr)), common.ConsCell.nil);
			}
		};
		// An aspect's block is named by the production that it aspects.
		silver.definition.core.PaspectProductionContext.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// frameName reads this full name, so equations inside an aspect are recorded
				// against the aspected production, the same as equations in its declaration.
				return context.childDecorated(silver.definition.core.PaspectProductionContext.i_sig).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
			}
		};
		silver.definition.core.PaspectProductionDcl.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Unlike productionDcl, an aspect adds no production def of its own, only the defs
				// of its body.
				return context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionBody);
			}
		};
		// A production declares itself on its nonterminal, then the equations of its body.
		silver.definition.core.PproductionDcl.synthesizedAttributes[silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.DecoratedNode body = context.childDecorated(silver.definition.core.PproductionDcl.i_body);
				// The frame is the body's inherited frame, decorated with this declaration as
				// parent and no inherited attributes, then read for the nonterminal name and the
				// full name.
				final common.DecoratedNode frame = ((common.Node) body.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionBody)).decorate(context, (common.Lazy[]) null);
				// The production def is consed ahead of the body's defs, so it is always first in
				// this declaration's list.
				return new common.ConsCell(new silver.definition.flow.ast.PprodFlowDef(frame.synthesized(silver.definition.core.Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext), frame.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext)), body.synthesized(silver_definition_flow_env_flowDefs__ON__silver_definition_core_ProductionBody));
			}
		};
		// extractHostSynName: the attribute of a host synthesized flow def.
		PgetHostSynsFor.localAttributes[extractHostSynName__ON__silver_definition_flow_env_getHostSynsFor] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// The local's value is a function rather than a string: a one-argument factory
				// over FlowDef.
				return new common.NodeFactory<common.StringCatter>() {
					@Override
					public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
						final Object fd = common.Util.demand(children[0]);
						if (fd instanceof silver.definition.flow.ast.PhostSynFlowDef) {
							// Child 1 of a host synthesized def is taken as the attribute name;
							// any other kind of def fails with its production name.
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

	/** The flow defs of a grammar's files: those of each production and aspect among their declarations. */
	public static common.ConsCell grammarFlowDefs(final common.ConsCell decRoots) {
		final java.util.ArrayList<Object> defs = new java.util.ArrayList<Object>();
		// Roots contribute in list order, each through its ags child; an empty root list gives
		// nil.
		for (final Object r : decRoots) {
			dclFlowDefs(((common.DecoratedNode) r).childDecorated(silver.definition.core.Proot.i_ags), defs);
		}
		return common.ConsCell.fromList(defs);
	}

	private static void dclFlowDefs(final common.DecoratedNode dcl, final java.util.ArrayList<Object> defs) {
		final common.Node self = dcl.undecorate();
		// A production or aspect supplies its own flowDefs. Any other forwarding declaration is
		// judged by what it forwards to, so a declaration that forwards to a production
		// contributes that production's defs. A plain node is searched through its AGDcl and
		// AGDcls children, so a declaration list descends into each member in turn; any other
		// declaration adds nothing.
		if (self instanceof silver.definition.core.PproductionDcl || self instanceof silver.definition.core.PaspectProductionDcl) {
			addAll(defs, dcl.synthesized(silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl));
		} else if (self.hasForward()) {
			dclFlowDefs(dcl.forward(), defs);
		} else {
			for (int i = 0; i < self.getNumberOfChildren(); i++) {
				// getChild forces each child in order to test its type, so every child of a
				// non-forwarding declaration is evaluated.
				if (self.getChild(i) instanceof silver.definition.core.NAGDcls || self.getChild(i) instanceof silver.definition.core.NAGDcl) {
					dclFlowDefs(dcl.childDecorated(i), defs);
				}
			}
		}
	}

	/** The full name of the production or function whose body holds this statement. */
	private static common.StringCatter frameName(final common.DecoratedNode context) {
		// The inherited frame is decorated afresh on each call, with the statement's context as
		// parent, and then read for its full name.
		final common.Node frame = (common.Node) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt);
		return (common.StringCatter) frame.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext);
	}

	/** The full name of the attribute named by an attribute occurrence. */
	static common.StringCatter attrName(final common.DecoratedNode qao) {
		// qao must be a qNameAttrOccur: the attribute lookup on its at child supplies the full
		// name.
		final common.DecoratedNode lookup = (common.DecoratedNode) qao.childDecorated(silver.definition.core.PqNameAttrOccur.i_at).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
		return (common.StringCatter) lookup.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
	}

	/**
	 * What the subexpressions of an expression depend upon: its expression children, decorated here or
	 * already, and the expressions inside its other children (arguments, bindings).
	 */
	private static void subexpressionDeps(final common.DecoratedNode context, final java.util.ArrayList<Object> deps) {
		// Children are handled in index order, in four cases. An undecorated Expr is decorated and
		// asked for flowDeps, and an already decorated Expr is asked directly. A decorated inner
		// node is searched recursively, and an undecorated one is decorated first and then
		// searched. Recursion stops at expressions, which supply their own flowDeps, and skips
		// anything inner rejects.
		final common.Node self = context.undecorate();
		for (int i = 0; i < self.getNumberOfChildren(); i++) {
			final Object child = self.getChild(i);
			if (child instanceof silver.definition.core.NExpr) {
				addAll(deps, context.childDecorated(i).synthesized(silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr));
			} else if (child instanceof common.DecoratedNode && ((common.DecoratedNode) child).undecorate() instanceof silver.definition.core.NExpr) {
				addAll(deps, ((common.DecoratedNode) child).synthesized(silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr));
			} else if (child instanceof common.DecoratedNode && inner(((common.DecoratedNode) child).undecorate())) {
				subexpressionDeps((common.DecoratedNode) child, deps);
			} else if (child instanceof common.Node && inner((common.Node) child)) {
				subexpressionDeps(context.childDecorated(i), deps);
			}
		}
	}

	/** A child that may hold expressions: syntax of the language's grammars other than terminals and types. */
	private static boolean inner(final common.Node child) {
		// For example, a node whose class is under silver.definition.type is not searched, and
		// neither is a terminal nor a class outside the silver packages.
		final String pkg = child.getClass().getPackage().getName();
		return !(child instanceof common.Terminal) && pkg.startsWith("silver.") && !pkg.startsWith("silver.definition.type") && !pkg.startsWith("silver.definition.env");
	}

	private static void addAll(final java.util.ArrayList<Object> to, final Object list) {
		// Copies the elements of a cons list in order, walking the whole list.
		for (final Object o : (common.ConsCell) list) {
			to.add(o);
		}
	}

	/** An access of an attribute on a reference depends upon the attribute's vertex and what the reference depends upon. */
	private static common.ConsCell accessDeps(final common.DecoratedNode context, final boolean inherited) {
		// Child 0 is the reference expression and child 1 the attribute occurrence; both are
		// expected to be already decorated.
		final common.DecoratedNode e = (common.DecoratedNode) context.childAsIs(0);
		final common.StringCatter attr = attrName((common.DecoratedNode) context.childAsIs(1));
		final java.util.ArrayList<Object> deps = new java.util.ArrayList<Object>();
		common.DecoratedNode refNode = e;
		// Forwards are followed to find the underlying reference production, while the reference's
		// own deps below are still taken from e itself.
		while (refNode.undecorate().hasForward()) {
			refNode = refNode.forward();
		}
		final common.Node ref = refNode.undecorate();
		// Worked example: accessing attribute a on a child reference whose full name is F adds
		// rhsVertex(F, a). On lhs it adds lhsInhVertex(a) or lhsSynVertex(a) according to the
		// flag, and a reference of any other kind adds no vertex.
		if (ref instanceof silver.definition.core.PchildReference) {
			deps.add(new silver.definition.flow.ast.PrhsVertex(((common.DecoratedNode) refNode.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), attr));
		} else if (ref instanceof silver.definition.core.PlhsReference) {
			deps.add(inherited ? new silver.definition.flow.ast.PlhsInhVertex(attr) : new silver.definition.flow.ast.PlhsSynVertex(attr));
		} else if (ref instanceof silver.definition.core.PlocalReference) {
			deps.add(new silver.definition.flow.ast.PlocalVertex(refNode.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), attr));
		} else if (ref instanceof silver.definition.core.PforwardReference) {
			deps.add(new silver.definition.flow.ast.PforwardVertex(attr));
		}
		// The access vertex comes first, then whatever the reference expression depends upon.
		addAll(deps, e.synthesized(silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr));
		return common.ConsCell.fromList(deps);
	}
}
