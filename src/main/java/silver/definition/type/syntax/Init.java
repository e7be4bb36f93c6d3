/*
 * Registers the attribute slots of this grammar's nonterminals and productions and installs their
 * equations. Each static index field claims the next free slot by post-incrementing a count field,
 * so declaration order fixes the slot numbers. setupInheritedAttributes writes each attribute name
 * into the occurs array at its slot and queues auto-copy decorators.
 * initProductionAttributeDefinitions installs the Lazy equations, defaults and collection bases.
 * initAllStatics, init and postInit each run at most once, guarded by its own flag, and each calls
 * the matching method on the Init classes of the grammars this one depends on. postInit applies
 * the queued decorators, so it needs init to have run first.
 */
package silver.definition.type.syntax;

public class Init {
	/**
	 * Each flag is set before the calls to the dependencies, so if a dependency calls back into
	 * this class during the same phase, the call returns at once instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Slot counts per nonterminal, inherited and synthesized kept apart. They start at zero and
	 * each index field below bumps one of them. Once this class is initialized, each count equals
	 * the number of slots claimed here.
	 */
	public static int count_inh__ON__BracketedOptTypeExprs = 0;
	public static int count_syn__ON__BracketedOptTypeExprs = 0;
	public static int count_inh__ON__BracketedTypeExprs = 0;
	public static int count_syn__ON__BracketedTypeExprs = 0;
	public static int count_inh__ON__Constraint = 0;
	public static int count_syn__ON__Constraint = 0;
	public static int count_inh__ON__ConstraintList = 0;
	public static int count_syn__ON__ConstraintList = 0;
	public static int count_inh__ON__Signature = 0;
	public static int count_syn__ON__Signature = 0;
	public static int count_inh__ON__TypeExpr = 0;
	public static int count_syn__ON__TypeExpr = 0;
	public static int count_inh__ON__TypeExprs = 0;
	public static int count_syn__ON__TypeExprs = 0;

	/**
	 * Local attribute counts per production or function. Production classes size their local
	 * tables from these, as PunifyCheck does with its own Init, so every claim must happen before
	 * those tables are built.
	 */
	public static int count_local__ON__silver_definition_type_syntax_addNewLexicalTyVars = 0;
	public static int count_local__ON__silver_definition_type_syntax_aliasAppTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_appTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_bTypeList = 0;
	public static int count_local__ON__silver_definition_type_syntax_booleanTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_botlNone = 0;
	public static int count_local__ON__silver_definition_type_syntax_botlSome = 0;
	public static int count_local__ON__silver_definition_type_syntax_classConstraint = 0;
	public static int count_local__ON__silver_definition_type_syntax_consConstraint = 0;
	public static int count_local__ON__silver_definition_type_syntax_errorTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_floatTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_funTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_integerTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_nilConstraint = 0;
	public static int count_local__ON__silver_definition_type_syntax_nominalTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_oneConstraint = 0;
	public static int count_local__ON__silver_definition_type_syntax_sameSuperContext = 0;
	public static int count_local__ON__silver_definition_type_syntax_signature = 0;
	public static int count_local__ON__silver_definition_type_syntax_stringTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_termnalIdTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_transitiveSuperContexts = 0;
	public static int count_local__ON__silver_definition_type_syntax_transitiveSuperDefs = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeAppTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeListCons = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeListConsMissing = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeListNone = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeListSingle = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeListSingleMissing = 0;
	public static int count_local__ON__silver_definition_type_syntax_typeVariableTypeExpr = 0;
	public static int count_local__ON__silver_definition_type_syntax_typerepTypeExpr = 0;

	/**
	 * Each field takes the count as it stands and then bumps it. For classConstraint, dcl gets 0
	 * and the count ends at 1.
	 */
	public static final int dcl__ON__silver_definition_type_syntax_classConstraint = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_classConstraint++;
	/**
	 * transitiveSuperContexts takes three local slots in declaration order: dcl 0, dcls 1,
	 * superClassNames 2, leaving its count at 3. transitiveSuperDefs is numbered the same way
	 * through its own count.
	 */
	public static final int dcl__ON__silver_definition_type_syntax_transitiveSuperContexts = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperContexts++;
	public static final int dcl__ON__silver_definition_type_syntax_transitiveSuperDefs = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperDefs++;
	public static final int dcls__ON__silver_definition_type_syntax_transitiveSuperContexts = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperContexts++;
	public static final int dcls__ON__silver_definition_type_syntax_transitiveSuperDefs = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperDefs++;
	public static final int superClassNames__ON__silver_definition_type_syntax_transitiveSuperContexts = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperContexts++;
	public static final int superClassNames__ON__silver_definition_type_syntax_transitiveSuperDefs = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_transitiveSuperDefs++;
	/**
	 * aliasAppTypeExpr gets tlCount 0 and ts 1. typeAppTypeExpr has its own count, so its tlCount
	 * is also 0.
	 */
	public static final int tlCount__ON__silver_definition_type_syntax_aliasAppTypeExpr = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_aliasAppTypeExpr++;
	public static final int tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_typeAppTypeExpr++;
	public static final int ts__ON__silver_definition_type_syntax_aliasAppTypeExpr = silver.definition.type.syntax.Init.count_local__ON__silver_definition_type_syntax_aliasAppTypeExpr++;

	/**
	 * Slot indexes for inherited and synthesized attributes. Constraint's inherited slots come out
	 * as grammarName 0, env 1, constraintSigName 2 and instanceHead 3, so
	 * count_inh__ON__Constraint ends at 4.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_inh__ON__BracketedTypeExprs++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_inh__ON__Constraint++;
	/**
	 * Constraint's synthesized slots are defs 0, contexts 1, lexicalTyVarKinds 2, errors 3 and
	 * unparse 4. Moving any of these declarations renumbers the later ones, so every use must
	 * index by these fields, never by literal numbers.
	 */
	public static final int silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_syn__ON__Constraint++;
	public static final int silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_syn__ON__ConstraintList++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_inh__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_inh__ON__BracketedTypeExprs++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_inh__ON__Constraint++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_inh__ON__ConstraintList++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_inh__ON__TypeExpr++;
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_inh__ON__TypeExprs++;
	public static final int silver_definition_type_contexts__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_syn__ON__Constraint++;
	public static final int silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_syn__ON__ConstraintList++;
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	/**
	 * TypeExpr's synthesized slots run freeVariables 0, errorsFullyApplied 1, errorsTyVars 2,
	 * lexicalTyVarKinds 3, lexicalTypeVariables 4, typerep 5, errors 6 and unparse 7, for a total
	 * of 8.
	 */
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	/**
	 * These slots sit on nonterminals of silver.definition.core and bump that grammar's counts,
	 * not the counts here. The bumps happen only when this class is initialized, so a table sized
	 * from those counts before then has no room for them.
	 */
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature = silver.definition.core.Init.count_syn__ON__ProductionSignature++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature = silver.definition.core.Init.count_syn__ON__ProductionSignature++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHS = silver.definition.core.Init.count_syn__ON__ProductionRHS++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHS = silver.definition.core.Init.count_syn__ON__ProductionRHS++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem = silver.definition.core.Init.count_syn__ON__ProductionRHSElem++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem = silver.definition.core.Init.count_syn__ON__ProductionRHSElem++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS = silver.definition.core.Init.count_syn__ON__ProductionLHS++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS = silver.definition.core.Init.count_syn__ON__ProductionLHS++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionSignature = silver.definition.core.Init.count_syn__ON__FunctionSignature++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionSignature = silver.definition.core.Init.count_syn__ON__FunctionSignature++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS = silver.definition.core.Init.count_syn__ON__FunctionLHS++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS = silver.definition.core.Init.count_syn__ON__FunctionLHS++;
	/**
	 * Signature has this one inherited slot, env, at index 0.
	 */
	public static final int silver_definition_env_env__ON__silver_definition_type_syntax_Signature = silver.definition.type.syntax.Init.count_inh__ON__Signature++;
	public static final int silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_inh__ON__Constraint++;
	public static final int silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_inh__ON__ConstraintList++;
	public static final int silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_inh__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_inh__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_inh__ON__Constraint++;
	public static final int silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_inh__ON__ConstraintList++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_syn__ON__Constraint++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	public static final int silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	public static final int silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	public static final int silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_langutil_errors__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_syn__ON__Constraint++;
	public static final int silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedOptTypeExprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs = silver.definition.type.syntax.Init.count_syn__ON__BracketedTypeExprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint = silver.definition.type.syntax.Init.count_syn__ON__Constraint++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_syn__ON__ConstraintList++;
	/**
	 * Declared after unparse, errors takes index 3 on ConstraintList: defs 0, contexts 1, unparse
	 * 2.
	 */
	public static final int silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList = silver.definition.type.syntax.Init.count_syn__ON__ConstraintList++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr = silver.definition.type.syntax.Init.count_syn__ON__TypeExpr++;
	public static final int silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs = silver.definition.type.syntax.Init.count_syn__ON__TypeExprs++;

	/**
	 * Adapts a lambda to Lazy: eval hands the decorated node being evaluated to f. The wrapper
	 * keeps no result, so each eval runs f again.
	 */
	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	/**
	 * Only triggers the dependencies' static setup; this grammar's tables are filled later, in
	 * init.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.util.Init.initAllStatics();
	}

	/**
	 * Names and decorators for this grammar are set up before the dependencies' init runs. The
	 * equations are installed only after every dependency has finished init, because they read
	 * index fields and tables of those grammars.
	 */
	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.langutil.Init.init();
		silver.util.Init.init();
		initProductionAttributeDefinitions();
	}

	/**
	 * Dependencies finish postInit before any decorator is applied here.
	 */
	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.langutil.Init.postInit();
		silver.util.Init.postInit();

		// Each production class is handed the decorator list of its own nonterminal, for example
		// PbTypeList with BracketedTypeExprs and PclassConstraint with Constraint. The lists were
		// filled in setupInheritedAttributes, so anything added to a list after this point never
		// reaches these classes. These are the same 26 production classes whose definitions init
		// installs.
		common.Decorator.applyDecorators(NTypeExpr.decorators, PaliasAppTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PappTypeExpr.class);
		common.Decorator.applyDecorators(NBracketedTypeExprs.decorators, PbTypeList.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PbooleanTypeExpr.class);
		common.Decorator.applyDecorators(NBracketedOptTypeExprs.decorators, PbotlNone.class);
		common.Decorator.applyDecorators(NBracketedOptTypeExprs.decorators, PbotlSome.class);
		common.Decorator.applyDecorators(NConstraint.decorators, PclassConstraint.class);
		common.Decorator.applyDecorators(silver.definition.type.syntax.NConstraintList.decorators, PconsConstraint.class);
		common.Decorator.applyDecorators(silver.definition.type.syntax.NTypeExpr.decorators, PerrorTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PfloatTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PfunTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PintegerTypeExpr.class);
		common.Decorator.applyDecorators(NConstraintList.decorators, PnilConstraint.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PnominalTypeExpr.class);
		common.Decorator.applyDecorators(NConstraintList.decorators, PoneConstraint.class);
		common.Decorator.applyDecorators(NSignature.decorators, Psignature.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PstringTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PtermnalIdTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PtypeAppTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExprs.decorators, PtypeListCons.class);
		common.Decorator.applyDecorators(NTypeExprs.decorators, PtypeListConsMissing.class);
		common.Decorator.applyDecorators(NTypeExprs.decorators, PtypeListNone.class);
		common.Decorator.applyDecorators(NTypeExprs.decorators, PtypeListSingle.class);
		common.Decorator.applyDecorators(NTypeExprs.decorators, PtypeListSingleMissing.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PtypeVariableTypeExpr.class);
		common.Decorator.applyDecorators(NTypeExpr.decorators, PtyperepTypeExpr.class);
	}

	/**
	 * Fills in the attribute names and queues the decorators. It must run before
	 * initProductionAttributeDefinitions, which stores into the local inherited tables this method
	 * allocates.
	 */
	private static void setupInheritedAttributes() {
		// Each name is stored at the slot its index field claimed, so the runtime can turn an
		// index back into a name, as getNameOfLocalAttr does for locals.
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:core:grammarName";
		silver.definition.type.syntax.NConstraint.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_type_syntax_Constraint] = "silver:definition:core:grammarName";
		silver.definition.type.syntax.NConstraint.occurs_syn[silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint] = "silver:definition:env:defs";
		silver.definition.type.syntax.NConstraintList.occurs_syn[silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] = "silver:definition:env:defs";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:env:env";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:env:env";
		silver.definition.type.syntax.NConstraint.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_Constraint] = "silver:definition:env:env";
		silver.definition.type.syntax.NConstraintList.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_ConstraintList] = "silver:definition:env:env";
		silver.definition.type.syntax.NTypeExpr.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:env:env";
		silver.definition.type.syntax.NTypeExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:env:env";
		silver.definition.type.syntax.NConstraint.occurs_syn[silver_definition_type_contexts__ON__silver_definition_type_syntax_Constraint] = "silver:definition:type:contexts";
		silver.definition.type.syntax.NConstraintList.occurs_syn[silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList] = "silver:definition:type:contexts";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:freeVariables";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:freeVariables";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:freeVariables";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:type:freeVariables";
		// The names for the slots claimed on core nonterminals go into those nonterminals' own
		// occurs arrays.
		silver.definition.core.NProductionSignature.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NProductionSignature.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.core.NProductionRHS.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHS] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NProductionRHS.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHS] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.core.NProductionRHSElem.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NProductionRHSElem.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.core.NProductionLHS.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NProductionLHS.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.core.NFunctionSignature.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionSignature] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NFunctionSignature.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionSignature] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.core.NFunctionLHS.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.core.NFunctionLHS.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.type.syntax.NSignature.occurs_inh[silver_definition_env_env__ON__silver_definition_type_syntax_Signature] = "silver:definition:env:env";
		silver.definition.type.syntax.NConstraint.occurs_inh[silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_Constraint] = "silver:definition:type:syntax:constraintSigName";
		silver.definition.type.syntax.NConstraintList.occurs_inh[silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_ConstraintList] = "silver:definition:type:syntax:constraintSigName";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:syntax:envBindingTyVars";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:envBindingTyVars";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:syntax:errorsFullyApplied";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:syntax:errorsTyVars";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:errorsTyVars";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:syntax:errorsTyVars";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_inh[silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:syntax:initialEnv";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_inh[silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:initialEnv";
		silver.definition.type.syntax.NConstraint.occurs_inh[silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_Constraint] = "silver:definition:type:syntax:instanceHead";
		silver.definition.type.syntax.NConstraintList.occurs_inh[silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_ConstraintList] = "silver:definition:type:syntax:instanceHead";
		silver.definition.type.syntax.NConstraint.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:type:syntax:lexicalTyVarKinds";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:type:syntax:lexicalTypeVariables";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:syntax:missingCount";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:missingCount";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:type:syntax:missingCount";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:definition:type:syntax:types";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:definition:type:syntax:types";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs] = "silver:definition:type:syntax:types";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = "silver:definition:type:typerep";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:langutil:errors";
		silver.definition.type.syntax.NConstraint.occurs_syn[silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] = "silver:langutil:errors";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = "silver:langutil:errors";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] = "silver:langutil:errors";
		silver.definition.type.syntax.NBracketedOptTypeExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = "silver:langutil:unparse";
		silver.definition.type.syntax.NBracketedTypeExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs] = "silver:langutil:unparse";
		silver.definition.type.syntax.NConstraint.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint] = "silver:langutil:unparse";
		silver.definition.type.syntax.NConstraintList.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList] = "silver:langutil:unparse";
		silver.definition.type.syntax.NConstraintList.occurs_syn[silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList] = "silver:langutil:errors";
		silver.definition.type.syntax.NTypeExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = "silver:langutil:unparse";
		silver.definition.type.syntax.NTypeExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs] = "silver:langutil:unparse";
		// Local names take the form of the production's full name, then local, then the attribute
		// name.
		silver.definition.type.syntax.PclassConstraint.occurs_local[dcl__ON__silver_definition_type_syntax_classConstraint] = "silver:definition:type:syntax:classConstraint:local:dcl";
		silver.definition.type.syntax.PtransitiveSuperContexts.occurs_local[dcl__ON__silver_definition_type_syntax_transitiveSuperContexts] = "silver:definition:type:syntax:transitiveSuperContexts:local:dcl";
		silver.definition.type.syntax.PtransitiveSuperDefs.occurs_local[dcl__ON__silver_definition_type_syntax_transitiveSuperDefs] = "silver:definition:type:syntax:transitiveSuperDefs:local:dcl";
		silver.definition.type.syntax.PtransitiveSuperContexts.occurs_local[dcls__ON__silver_definition_type_syntax_transitiveSuperContexts] = "silver:definition:type:syntax:transitiveSuperContexts:local:dcls";
		silver.definition.type.syntax.PtransitiveSuperDefs.occurs_local[dcls__ON__silver_definition_type_syntax_transitiveSuperDefs] = "silver:definition:type:syntax:transitiveSuperDefs:local:dcls";
		silver.definition.type.syntax.PtransitiveSuperContexts.occurs_local[superClassNames__ON__silver_definition_type_syntax_transitiveSuperContexts] = "silver:definition:type:syntax:transitiveSuperContexts:local:superClassNames";
		silver.definition.type.syntax.PtransitiveSuperDefs.occurs_local[superClassNames__ON__silver_definition_type_syntax_transitiveSuperDefs] = "silver:definition:type:syntax:transitiveSuperDefs:local:superClassNames";
		silver.definition.type.syntax.PaliasAppTypeExpr.occurs_local[tlCount__ON__silver_definition_type_syntax_aliasAppTypeExpr] = "silver:definition:type:syntax:aliasAppTypeExpr:local:tlCount";
		silver.definition.type.syntax.PtypeAppTypeExpr.occurs_local[tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr] = "silver:definition:type:syntax:typeAppTypeExpr:local:tlCount";
		silver.definition.type.syntax.PaliasAppTypeExpr.occurs_local[ts__ON__silver_definition_type_syntax_aliasAppTypeExpr] = "silver:definition:type:syntax:aliasAppTypeExpr:local:ts";
		// The environment and the grammar name reach every part of a type expression unchanged.
		for (final java.util.List<common.Decorator> ds : java.util.Arrays.<java.util.List<common.Decorator>>asList(NTypeExpr.decorators, NTypeExprs.decorators, NBracketedTypeExprs.decorators, NBracketedOptTypeExprs.decorators, NConstraint.decorators, NConstraintList.decorators, NSignature.decorators)) {
			// Decorators are appended in order, so env comes before grammarName in each list.
			// postInit then applies every list entry to each production of its nonterminal.
			ds.add(silver.definition.env.Denv.singleton);
			ds.add(silver.definition.core.DgrammarName.singleton);
		}
		for (final java.util.List<common.Decorator> ds : java.util.Arrays.<java.util.List<common.Decorator>>asList(NConstraint.decorators, NConstraintList.decorators)) {
			// Only Constraint and ConstraintList take these two decorators, because they are the
			// only nonterminals given constraintSigName and instanceHead slots above.
			ds.add(DconstraintSigName.singleton);
			ds.add(DinstanceHead.singleton);
		}
		// The class declaration local is decorated with the instance type.
		PtransitiveSuperContexts.localInheritedAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperContexts] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		// Each table is sized from DclInfo's inherited count, since the local it serves is a
		// DclInfo.
		PtransitiveSuperDefs.localInheritedAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperDefs] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}

	private static void initProductionAttributeDefinitions() {
		// Each production installs its own equations first. The direct stores after this loop then
		// replace any equation already in the same slot, and the setBase and addPiece calls work
		// on the collection objects found in those slots.
		PaliasAppTypeExpr.initProductionAttributeDefinitions();
		PappTypeExpr.initProductionAttributeDefinitions();
		PbTypeList.initProductionAttributeDefinitions();
		PbooleanTypeExpr.initProductionAttributeDefinitions();
		PbotlNone.initProductionAttributeDefinitions();
		PbotlSome.initProductionAttributeDefinitions();
		PclassConstraint.initProductionAttributeDefinitions();
		PconsConstraint.initProductionAttributeDefinitions();
		PerrorTypeExpr.initProductionAttributeDefinitions();
		PfloatTypeExpr.initProductionAttributeDefinitions();
		PfunTypeExpr.initProductionAttributeDefinitions();
		PintegerTypeExpr.initProductionAttributeDefinitions();
		PnilConstraint.initProductionAttributeDefinitions();
		PnominalTypeExpr.initProductionAttributeDefinitions();
		PoneConstraint.initProductionAttributeDefinitions();
		Psignature.initProductionAttributeDefinitions();
		PstringTypeExpr.initProductionAttributeDefinitions();
		PtermnalIdTypeExpr.initProductionAttributeDefinitions();
		PtypeAppTypeExpr.initProductionAttributeDefinitions();
		PtypeListCons.initProductionAttributeDefinitions();
		PtypeListConsMissing.initProductionAttributeDefinitions();
		PtypeListNone.initProductionAttributeDefinitions();
		PtypeListSingle.initProductionAttributeDefinitions();
		PtypeListSingleMissing.initProductionAttributeDefinitions();
		PtypeVariableTypeExpr.initProductionAttributeDefinitions();
		PtyperepTypeExpr.initProductionAttributeDefinitions();
		// Defaults for the type expressions that give no equation of their own.
		NTypeExpr.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> common.ConsCell.nil);
		NTypeExpr.defaultSynthesizedAttributes[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> common.ConsCell.nil);
		NTypeExpr.defaultSynthesizedAttributes[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> common.ConsCell.nil);
		// The default builds a single error whose text quotes the node's unparse. For unparse
		// Integer the message reads: Integer is not permitted here, only type variables are
		// permitted. The origin and location are both taken from the undecorated node.
		NTypeExpr.defaultSynthesizedAttributes[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NTypeExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter(c.synthesized(silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr).toString() + " is not permitted here, only type variables are permitted")), common.ConsCell.nil));
		// The typerep is decorated with this node as parent and no inherited attributes, and its
		// freeVariables attribute is returned unchanged.
		NTypeExpr.defaultSynthesizedAttributes[silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> ((silver.definition.type.NType) c.synthesized(silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
		// A type constructor used where a type is wanted is missing its arguments.
		NTypeExpr.defaultSynthesizedAttributes[silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> {
			// The kind arity comes from the typerep, decorated the same way as for freeVariables.
			final int k = (Integer) ((silver.definition.type.NType) c.synthesized(silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type);
			// Arity 0 means no arguments are expected, so there is no error.
			if (k == 0) {
				return common.ConsCell.nil;
			}
			// With arity 2 and unparse Pair, the message reads: Pair has kind arity 2, but there
			// are no type arguments supplied here.
			return new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NTypeExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter(c.synthesized(silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr).toString() + " has kind arity " + k + ", but there are no type arguments supplied here")), common.ConsCell.nil);
		});
		// The list and bracketed-list defaults are all empty lists.
		NTypeExprs.defaultSynthesizedAttributes[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs] = lazy(c -> common.ConsCell.nil);
		NTypeExprs.defaultSynthesizedAttributes[silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs] = lazy(c -> common.ConsCell.nil);
		NTypeExprs.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] = lazy(c -> common.ConsCell.nil);
		NBracketedOptTypeExprs.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = lazy(c -> common.ConsCell.nil);
		NBracketedOptTypeExprs.defaultSynthesizedAttributes[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = lazy(c -> common.ConsCell.nil);
		// Collections these productions give pieces only: the pieces add to an empty list.
		for (final Object[] slot : new Object[][] {{PbTypeList.synthesizedAttributes, silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs},
				{PaliasAppTypeExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr}, {PtypeAppTypeExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr},
				{PtypeAppTypeExpr.synthesizedAttributes, silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr}, {PerrorTypeExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr},
				{PclassConstraint.synthesizedAttributes, silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint}, {PclassConstraint.synthesizedAttributes, silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint}}) {
			((common.CollectionAttribute) ((common.Lazy[]) slot[0])[(Integer) slot[1]]).setBase(lazy(c -> common.ConsCell.nil));
		}
		// A type variable is what a type parameter list and a constraint take; each other type there is an error.
		PtypeVariableTypeExpr.synthesizedAttributes[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> common.ConsCell.nil);
		// An optional bracket list that is present reports the errorsTyVars of the bracket list it
		// wraps.
		PbotlSome.synthesizedAttributes[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = lazy(c -> c.childDecorated(PbotlSome.i_btl).synthesized(silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs));
		((common.CollectionAttribute) PbTypeList.synthesizedAttributes[silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs]).addPiece(lazy(c -> {
			// Collects errorsTyVars from the element types of tl, keeping their order.
			final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
			// Follows child 1 while the node is a cons, a single or a cons-missing. Any other node
			// ends the walk and adds nothing. For cons(a, cons(b, single(c))) the result is the
			// errors of a, then b, then c.
			for (common.DecoratedNode l = c.childDecorated(PbTypeList.i_tl); l.undecorate() instanceof PtypeListCons || l.undecorate() instanceof PtypeListSingle || l.undecorate() instanceof PtypeListConsMissing; l = l.childDecorated(1)) {
				// A cons-missing has its child 0 skipped, but the walk still follows its child 1.
				if (!(l.undecorate() instanceof PtypeListConsMissing)) errors.addAll(((common.ConsCell) l.childDecorated(0).synthesized(silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr)).toList());
				// A single is the last element, so the walk stops here instead of stepping into
				// its child 1.
				if (l.undecorate() instanceof PtypeListSingle) break;
			}
			return common.ConsCell.fromList(errors);
		}));
		// Those with pieces of their own start from the errors of the child the pieces leave out.
		((common.CollectionAttribute) PtypeListConsMissing.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs]).setBase(lazy(c -> c.childDecorated(PtypeListConsMissing.i_list).synthesized(silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs)));
		((common.CollectionAttribute) PclassConstraint.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_Constraint]).setBase(lazy(c -> c.childDecorated(PclassConstraint.i_t).synthesized(silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr)));
		// Constraints with no equation of their own yield no kinds.
		NConstraint.defaultSynthesizedAttributes[silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint] = lazy(c -> common.ConsCell.nil);
		// A constraint list's errors are those of its constraints.
		PconsConstraint.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PconsConstraint.i_h, silver_langutil_errors__ON__silver_definition_type_syntax_Constraint), c.childDecoratedSynthesizedLazy(PconsConstraint.i_t, silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList)));
		// For cons(h1, cons(h2, one(h3))), the cons equations append lazily, giving the errors of
		// h1, then h2, then h3. A nil ends the chain with no errors.
		PoneConstraint.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList] = lazy(c -> c.childDecorated(PoneConstraint.i_h).synthesized(silver_langutil_errors__ON__silver_definition_type_syntax_Constraint));
		PnilConstraint.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_ConstraintList] = lazy(c -> common.ConsCell.nil);
		// dcls: the class declarations the name finds; dcl: the first, seen at the instance type ty.
		PtransitiveSuperContexts.localAttributes[dcls__ON__silver_definition_type_syntax_transitiveSuperContexts] = lazy(c -> silver.definition.env.PgetTypeDcl.invoke(c.originCtx, c.childAsIsLazy(PtransitiveSuperContexts.i_className), c.childAsIsLazy(PtransitiveSuperContexts.i_env)));
		// Only the head of dcls is used; any later declarations the lookup returns are ignored.
		PtransitiveSuperContexts.localAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperContexts] = lazy(c -> ((common.ConsCell) c.localAsIs(dcls__ON__silver_definition_type_syntax_transitiveSuperContexts)).head());
		// When dcl is decorated as a local, the instance type it receives is the ty child, passed
		// as stored.
		PtransitiveSuperContexts.localInheritedAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperContexts][silver.definition.env.Init.silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo] = lazy(c -> c.childAsIs(PtransitiveSuperContexts.i_ty));
		// superClassNames: the classes named by the declaration's super contexts.
		PtransitiveSuperContexts.localAttributes[superClassNames__ON__silver_definition_type_syntax_transitiveSuperContexts] = lazy(c -> {
			// Reading superContexts decorates dcl, so this runs the lookup and applies the
			// instance type above.
			final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
			for (final Object sc : (common.ConsCell) c.localDecorated(dcl__ON__silver_definition_type_syntax_transitiveSuperContexts).synthesized(silver.definition.env.Init.silver_definition_env_superContexts__ON__silver_definition_env_DclInfo)) {
				// Child 0 of each super context is kept, in the order the declaration lists them.
				names.add(((common.Node) sc).getChild(0));
			}
			return common.ConsCell.fromList(names);
		});
		// dcls: the class declarations the name finds; dcl: the first, seen at the instance type ty.
		PtransitiveSuperDefs.localAttributes[dcls__ON__silver_definition_type_syntax_transitiveSuperDefs] = lazy(c -> silver.definition.env.PgetTypeDcl.invoke(c.originCtx, c.childAsIsLazy(PtransitiveSuperDefs.i_className), c.childAsIsLazy(PtransitiveSuperDefs.i_env)));
		// Same steps as transitiveSuperContexts, written to transitiveSuperDefs' own slots.
		PtransitiveSuperDefs.localAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperDefs] = lazy(c -> ((common.ConsCell) c.localAsIs(dcls__ON__silver_definition_type_syntax_transitiveSuperDefs)).head());
		// Here too, the instance type passed to dcl is the ty child, as stored.
		PtransitiveSuperDefs.localInheritedAttributes[dcl__ON__silver_definition_type_syntax_transitiveSuperDefs][silver.definition.env.Init.silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo] = lazy(c -> c.childAsIs(PtransitiveSuperDefs.i_ty));
		// superClassNames: the classes named by the declaration's super contexts.
		PtransitiveSuperDefs.localAttributes[superClassNames__ON__silver_definition_type_syntax_transitiveSuperDefs] = lazy(c -> {
			// Builds the names the same way, in declaration order.
			final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
			for (final Object sc : (common.ConsCell) c.localDecorated(dcl__ON__silver_definition_type_syntax_transitiveSuperDefs).synthesized(silver.definition.env.Init.silver_definition_env_superContexts__ON__silver_definition_env_DclInfo)) {
				names.add(((common.Node) sc).getChild(0));
			}
			return common.ConsCell.fromList(names);
		});
		// appTypeExpr: the type constructor applied to the type arguments.
		PappTypeExpr.synthesizedAttributes[silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> ((common.NodeFactory<?>) silver.definition.type.Init.appTypes.eval()).invoke(c.originCtx, new Object[] {c.childDecoratedSynthesizedLazy(PappTypeExpr.i_ty, silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), c.childDecoratedSynthesizedLazy(PappTypeExpr.i_tl, silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs)}, null));
		// The errors of an applied type are taken from the ty child alone.
		PappTypeExpr.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = lazy(c -> c.childDecorated(PappTypeExpr.i_ty).synthesized(silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr));
	}
}
