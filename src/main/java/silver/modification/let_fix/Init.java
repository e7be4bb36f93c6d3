package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		common.Decorator.applyDecorators(NAssignExpr.decorators, PassignExpr.class);
		common.Decorator.applyDecorators(NLetAssigns.decorators, PassignListSingle.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Pletp.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, Pletp_c.class);
	}

	private static void setupInheritedAttributes() {
		NAssignExpr.occurs_syn[silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr] = "silver:langutil:unparse";
		NLetAssigns.occurs_syn[silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns] = "silver:langutil:unparse";
	}

	private static void initProductionAttributeDefinitions() {
		PassignExpr.initProductionAttributeDefinitions();
		PassignListSingle.initProductionAttributeDefinitions();
		Pletp.initProductionAttributeDefinitions();
		Pletp_c.initProductionAttributeDefinitions();
	}

	public static int count_inh__ON__AssignExpr = 0;
	public static int count_syn__ON__AssignExpr = 0;
	public static int count_inh__ON__LetAssigns = 0;
	public static int count_syn__ON__LetAssigns = 0;
	public static int count_local__ON__silver_modification_let_fix_assignExpr = 0;
	public static int count_local__ON__silver_modification_let_fix_assignListSingle = 0;
	public static int count_local__ON__silver_modification_let_fix_letp = 0;
	public static int count_local__ON__silver_modification_let_fix_letp_c = 0;

	public static final int silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr = count_syn__ON__AssignExpr++;
	public static final int silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns = count_syn__ON__LetAssigns++;

	static final DecoratedNode context = TopNode.singleton;
}
