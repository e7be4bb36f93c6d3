/*
 * Runs one-time setup for this package's four nonterminals and their productions in three phases:
 * initAllStatics, init and postInit. Each phase has its own flag, so calling it again returns at
 * once, and each phase also runs the same phase of the core, core.reflect and silver.langutil
 * packages. The counters and index constants below number each nonterminal's synthesized
 * attributes, and the nonterminal classes size their shared tables from those counts. init then
 * writes attribute names into the tables and has every listed production install its attribute
 * definitions.
 */
package silver.reflect.concretesyntax;

public class Init {
	/**
	 * Each flag is set before any other step of its phase, so a phase entered a second time
	 * returns immediately instead of repeating its work.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Attribute names go into the occurs_syn tables before the dependency packages are
		// initialized and before any production definitions are installed. The tables already
		// exist at this point, because the nonterminal classes size them from the counters when
		// they are first loaded.
		setupInheritedAttributes();

		core.Init.init();
		core.reflect.Init.init();
		silver.langutil.Init.init();

		init();

		// Runs last in init, after the dependency packages' init calls have returned.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;

		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.langutil.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		// Each write indexes an occurs_syn array with a constant defined below. Each array's
		// length comes from the matching count_syn counter, which is 3 for every nonterminal, so
		// slots 0, 1 and 2 hold unparse, ast and errors.
		NAST_c.occurs_syn[silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = "silver:langutil:unparse";
		NAST_c.occurs_syn[silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = "silver:langutil:ast";
		NAST_c.occurs_syn[silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = "silver:langutil:errors";
		NASTs_c.occurs_syn[silver_langutil_unparse__ON__silver_reflect_concretesyntax_ASTs_c] = "silver:langutil:unparse";
		NASTs_c.occurs_syn[silver_langutil_ast__ON__silver_reflect_concretesyntax_ASTs_c] = "silver:langutil:ast";
		NASTs_c.occurs_syn[silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c] = "silver:langutil:errors";
		NNamedAST_c.occurs_syn[silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedAST_c] = "silver:langutil:unparse";
		NNamedAST_c.occurs_syn[silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedAST_c] = "silver:langutil:ast";
		NNamedAST_c.occurs_syn[silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c] = "silver:langutil:errors";
		NNamedASTs_c.occurs_syn[silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedASTs_c] = "silver:langutil:unparse";
		NNamedASTs_c.occurs_syn[silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedASTs_c] = "silver:langutil:ast";
		NNamedASTs_c.occurs_syn[silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c] = "silver:langutil:errors";
	}

	/**
	 * Each call fills that production's table of synthesized attribute definitions, keyed by the
	 * index constants declared below.
	 */
	private static void initProductionAttributeDefinitions() {
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_40_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_52_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_58_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_70_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_88_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_94_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_100_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0.initProductionAttributeDefinitions();
		Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0.initProductionAttributeDefinitions();
	}

	/**
	 * Nothing in this class increments the inherited-attribute counters. The synthesized-attribute
	 * counters are advanced by the index constants further down.
	 */
	public static int count_inh__ON__AST_c = 0;
	public static int count_syn__ON__AST_c = 0;
	public static int count_inh__ON__ASTs_c = 0;
	public static int count_syn__ON__ASTs_c = 0;
	public static int count_inh__ON__NamedAST_c = 0;
	public static int count_syn__ON__NamedAST_c = 0;
	public static int count_inh__ON__NamedASTs_c = 0;
	public static int count_syn__ON__NamedASTs_c = 0;

	/**
	 * Each production reads its count into num_local_attrs and uses it to size occurs_local and
	 * its local attribute tables. Every count here starts at 0 and is not raised in this class.
	 */
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_40_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_52_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_58_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_70_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_88_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_94_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_100_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 = 0;
	public static int count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 = 0;

	/**
	 * Each constant takes the current counter value and then post-increments it. For AST_c,
	 * unparse gets 0, ast gets 1 and errors gets 2, leaving count_syn__ON__AST_c at 3. Static
	 * initializers run in text order, so the counters must stay declared above these lines. If
	 * they were declared below, their "= 0" would run afterwards and reset the counts. The
	 * occurs_syn tables would then have length 0, and setupInheritedAttributes would index past
	 * their end.
	 */
	public static final int silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c = count_syn__ON__AST_c++;
	public static final int silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c = count_syn__ON__AST_c++;
	public static final int silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c = count_syn__ON__AST_c++;
	public static final int silver_langutil_unparse__ON__silver_reflect_concretesyntax_ASTs_c = count_syn__ON__ASTs_c++;
	public static final int silver_langutil_ast__ON__silver_reflect_concretesyntax_ASTs_c = count_syn__ON__ASTs_c++;
	public static final int silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c = count_syn__ON__ASTs_c++;
	public static final int silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedAST_c = count_syn__ON__NamedAST_c++;
	public static final int silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedAST_c = count_syn__ON__NamedAST_c++;
	public static final int silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c = count_syn__ON__NamedAST_c++;
	public static final int silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedASTs_c = count_syn__ON__NamedASTs_c++;
	public static final int silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedASTs_c = count_syn__ON__NamedASTs_c++;
	public static final int silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c = count_syn__ON__NamedASTs_c++;

	static final common.DecoratedNode context = common.TopNode.singleton;
}
