/*
 * Registers origin-tracking attributes of this grammar on nonterminals of silver.definition.core
 * and installs their equations. Slot numbers are claimed from core's counters while the class
 * initializes. setupInheritedAttributes then records attribute names and the originRules decorator
 * in those slots. initProductionAttributeDefinitions installs Lazy equations: they collect origin
 * rules for production bodies and global values, and pick an origin-info source for each kind of
 * block context. Each of the three flag-guarded phases runs the same phase of core, core.reflect
 * and silver.definition.core. In init, the inherited-attribute setup comes before those calls.
 */
package silver.definition.origins;

public class Init {
	/**
	 * Each flag is set before the dependencies are called, so a cyclic call back into the same
	 * phase returns instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__ContextOriginInfoSource = 0;
	public static int count_syn__ON__ContextOriginInfoSource = 0;

	public static int count_local__ON__silver_definition_origins_useBogusInfo = 0;
	public static int count_local__ON__silver_definition_origins_useContextLhsAndRules = 0;
	public static int count_local__ON__silver_definition_origins_useRuntimePassedInfo = 0;

	// The origin rules (notes) in force reach every expression of a block through its statements and argument lists.
	public static final int silver_definition_core_originRules__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_inh__ON__ProductionStmts++;
	/**
	 * Each post-increment takes the counter's current value as this attribute's slot and advances
	 * the counter, so each grammar claiming a slot on the same nonterminal gets a distinct index.
	 * For example, if the ProductionStmt counter stood at 3, the slot is 3 and the counter becomes
	 * 4. The index obtained depends on how many slots were claimed before this class initialized.
	 */
	public static final int silver_definition_core_originRules__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_inh__ON__ProductionStmt++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_AppExprs = silver.definition.core.Init.count_inh__ON__AppExprs++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_AppExpr = silver.definition.core.Init.count_inh__ON__AppExpr++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_AnnoAppExprs = silver.definition.core.Init.count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_AnnoExpr = silver.definition.core.Init.count_inh__ON__AnnoExpr++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_ExprInhs = silver.definition.core.Init.count_inh__ON__ExprInhs++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_ExprInh = silver.definition.core.Init.count_inh__ON__ExprInh++;
	/**
	 * Taken from the synthesized counter of BlockContext, an index space separate from the
	 * inherited ones.
	 */
	public static final int silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		// Dependencies are visited in the same order in all three phases.
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// Inherited-attribute slots are filled before the dependencies' init runs, and production
		// equations are installed after it.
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

		// Runs only after every dependency has been post-initialized, and applies the
		// ContextOriginInfoSource decorators to each of its three productions.
		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseBogusInfo.class);
		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseContextLhsAndRules.class);
		common.Decorator.applyDecorators(NContextOriginInfoSource.decorators, PuseRuntimePassedInfo.class);
	}

	private static void setupInheritedAttributes() {
		// Indexes by the slots claimed in the static fields, which class initialization has
		// already set by the time this runs.
		silver.definition.core.NProductionStmts.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_ProductionStmts] = "silver:definition:core:originRules";
		silver.definition.core.NProductionStmt.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:originRules";
		silver.definition.core.NAppExprs.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_AppExprs] = "silver:definition:core:originRules";
		silver.definition.core.NAppExpr.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_AppExpr] = "silver:definition:core:originRules";
		silver.definition.core.NAnnoAppExprs.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:originRules";
		silver.definition.core.NAnnoExpr.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_AnnoExpr] = "silver:definition:core:originRules";
		silver.definition.core.NExprInhs.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_ExprInhs] = "silver:definition:core:originRules";
		silver.definition.core.NExprInh.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_ExprInh] = "silver:definition:core:originRules";
		// Registers the one originRules decorator instance on each of the eight nonterminals that
		// just received the slot.
		silver.definition.core.NProductionStmts.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NProductionStmt.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NAppExprs.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NAppExpr.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NAnnoAppExprs.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NAnnoExpr.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NExprInhs.decorators.add(silver.definition.core.DoriginRules.singleton);
		silver.definition.core.NExprInh.decorators.add(silver.definition.core.DoriginRules.singleton);
		// Only the name is recorded here; the equations for this slot are set per BlockContext
		// production further down.
		silver.definition.core.NBlockContext.occurs_syn[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = "silver:definition:origins:originsContextSource";
	}

	// The origin rules that the statements define, in order.
	static common.ConsCell originRuleDefs(final common.DecoratedNode stmts) {
		// Starts empty and walks every child. A nested ProductionStmts is recursed into, a
		// ProductionStmt contributes its originRuleDefs value, and any other child is skipped.
		// Appending keeps source order: stmts (s1, (s2, s3)) yields the rules of s1, then s2, then
		// s3.
		common.ConsCell rules = common.ConsCell.nil;
		for (int i = 0; i < stmts.undecorate().getNumberOfChildren(); i++) {
			// The as-is child is only used to test its type; the recursion and the attribute read
			// both go through the decorated child.
			final Object c = stmts.childAsIs(i);
			if (c instanceof silver.definition.core.NProductionStmts) {
				rules = common.AppendCell.append(rules, originRuleDefs(stmts.childDecorated(i)));
			} else if (c instanceof silver.definition.core.NProductionStmt) {
				rules = common.AppendCell.append(rules, (common.ConsCell) stmts.childDecorated(i).synthesized(silver.definition.core.Init.silver_definition_core_originRuleDefs__ON__silver_definition_core_ProductionStmt));
			}
		}
		return rules;
	}

	private static void initProductionAttributeDefinitions() {
		// Installs the equations of the three origin-info productions that the context equations
		// below construct.
		PuseBogusInfo.initProductionAttributeDefinitions();
		PuseContextLhsAndRules.initProductionAttributeDefinitions();
		PuseRuntimePassedInfo.initProductionAttributeDefinitions();

		// The notes that a block's attachNote statements define are the origin rules of all its expressions; a global's
		// expression has none.
		silver.definition.core.PproductionBody.childInheritedAttributes[silver.definition.core.PproductionBody.i_stmts][silver_definition_core_originRules__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// Computed from the body's own decorated stmts child, the same child that receives the
			// result as its inherited originRules.
			return originRuleDefs(context.childDecorated(silver.definition.core.PproductionBody.i_stmts));
		}};

		// This slot index comes from silver.definition.core's Expr counter, not from one claimed
		// in this class.
		silver.definition.core.PglobalValueDclConcrete.childInheritedAttributes[silver.definition.core.PglobalValueDclConcrete.i_e][silver.definition.core.Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			return common.ConsCell.nil;
		}};

		// In a production the origin context is the node being decorated; a function, and a lambda, is given one when
		// invoked; a global's expression has the runtime's global context.
		silver.definition.core.PproductionContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Every evaluation builds a fresh PuseContextLhsAndRules with no arguments.
			return new PuseContextLhsAndRules();
		}};

		silver.definition.core.PfunctionContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Functions and lambdas get identical equations, each building a fresh
			// PuseRuntimePassedInfo.
			return new PuseRuntimePassedInfo();
		}};

		silver.definition.core.PinLambdaContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PuseRuntimePassedInfo();
		}};

		silver.definition.core.PglobalExprContext.synthesizedAttributes[silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The global context passes a fixed marker string, wrapped in a StringCatter, as its
			// bogus info.
			return new PuseBogusInfo(new common.StringCatter("GLOBAL_CONTEXT"));
		}};
	}
}
