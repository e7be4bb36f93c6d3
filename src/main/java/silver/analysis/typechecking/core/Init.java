package silver.analysis.typechecking.core;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_inh__ON__TypeCheck = 0;
	public static int count_syn__ON__TypeCheck = 0;

	public static int count_local__ON__silver_analysis_typechecking_core_check = 0;
	public static int count_local__ON__silver_analysis_typechecking_core_checkDecorated = 0;
	public static int count_local__ON__silver_analysis_typechecking_core_containsSkolem = 0;

	public static final int refined__ON__silver_analysis_typechecking_core_checkDecorated = silver.analysis.typechecking.core.Init.count_local__ON__silver_analysis_typechecking_core_checkDecorated++;

	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_inh__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_inh__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_syn__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_syn__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_syn__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck = silver.analysis.typechecking.core.Init.count_syn__ON__TypeCheck++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AnnoAppExprs = silver.definition.core.Init.count_inh__ON__AnnoAppExprs++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AppExprs = silver.definition.core.Init.count_inh__ON__AppExprs++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_inh__ON__ProductionStmt++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_inh__ON__ProductionStmts++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_inh__ON__ProductionStmt++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AnnoAppExprs = silver.definition.core.Init.count_syn__ON__AnnoAppExprs++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AppExprs = silver.definition.core.Init.count_syn__ON__AppExprs++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;


	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.Init.postInit();

		common.Decorator.applyDecorators(NTypeCheck.decorators, Pcheck.class);
		common.Decorator.applyDecorators(NTypeCheck.decorators, PcheckDecorated.class);
	}

	private static void setupInheritedAttributes() {
		silver.analysis.typechecking.core.NTypeCheck.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:downSubst";
		silver.analysis.typechecking.core.NTypeCheck.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:finalSubst";
		silver.analysis.typechecking.core.NTypeCheck.occurs_syn[silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:leftpp";
		silver.analysis.typechecking.core.NTypeCheck.occurs_syn[silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:rightpp";
		silver.analysis.typechecking.core.NTypeCheck.occurs_syn[silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:typeerror";
		silver.analysis.typechecking.core.NTypeCheck.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck] = "silver:analysis:typechecking:core:upSubst";
		silver.definition.core.NAnnoAppExprs.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AnnoAppExprs] = "silver:analysis:typechecking:core:downSubst";
		silver.definition.core.NAppExprs.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AppExprs] = "silver:analysis:typechecking:core:downSubst";
		silver.definition.core.NExpr.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = "silver:analysis:typechecking:core:downSubst";
		silver.definition.core.NProductionStmt.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] = "silver:analysis:typechecking:core:downSubst";
		silver.definition.core.NProductionStmts.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmts] = "silver:analysis:typechecking:core:downSubst";
		silver.definition.core.NExpr.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = "silver:analysis:typechecking:core:finalSubst";
		silver.definition.core.NProductionStmt.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt] = "silver:analysis:typechecking:core:finalSubst";
		silver.definition.core.NAnnoAppExprs.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AnnoAppExprs] = "silver:analysis:typechecking:core:upSubst";
		silver.definition.core.NAppExprs.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AppExprs] = "silver:analysis:typechecking:core:upSubst";
		silver.definition.core.NExpr.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = "silver:analysis:typechecking:core:upSubst";
		silver.definition.core.NProductionStmt.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt] = "silver:analysis:typechecking:core:upSubst";
		silver.analysis.typechecking.core.PcheckDecorated.occurs_local[refined__ON__silver_analysis_typechecking_core_checkDecorated] = "silver:analysis:typechecking:core:checkDecorated:local:refined";
	}

	private static void initProductionAttributeDefinitions() {
		Pcheck.initProductionAttributeDefinitions();
		PcheckDecorated.initProductionAttributeDefinitions();
	}
}
