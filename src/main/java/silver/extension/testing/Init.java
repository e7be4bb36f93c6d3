/*
 * Starts up the testing extension in three phases, each guarded by its own flag and each running
 * the same phase in the listed dependency packages first, in a fixed order. initAllStatics loads
 * the dependencies' statics. init allocates this package's local-attribute tables, initialises the
 * dependencies and then installs the production attribute definitions. postInit finishes the
 * dependencies and then applies the AGDcl decorators to three productions. Local-attribute index
 * constants are handed out during class initialisation by post-incrementing per-production
 * counters, so each counter ends at the number of locals of its production.
 */
package silver.extension.testing;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	// Each phase sets its flag before doing any work, so a repeated or nested call to the same
	// phase returns immediately.
	private static boolean preInit = false, init = false, postInit = false;

	// Runs the same phase in each dependency package in the listed order, before anything in this
	// package.
	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		core.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		lib.extcore.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.modification.collection.Init.initAllStatics();
		silver.modification.ffi.Init.initAllStatics();
		initAllStatics();
	}

	// setupInheritedAttributes runs before the dependencies' init so this package's local tables
	// exist first. The production definitions are installed only after every listed dependency's
	// init has returned.
	public static void init() {
		if (init) return; else init = true;
		setupInheritedAttributes();
		core.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.flow.env.Init.init();
		lib.extcore.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.driver.util.Init.init();
		silver.extension.list.Init.init();
		silver.modification.collection.Init.init();
		silver.modification.ffi.Init.init();
		init();
		initProductionAttributeDefinitions();
	}

	// Runs every dependency's postInit first, then registers the AGDcl decorators for
	// equalityTest2_p, mainTestSuite_p and makeTestSuite_p through common.Decorator.
	public static void postInit() {
		if (postInit) return; else postInit = true;
		core.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		lib.extcore.Init.postInit();
		silver.definition.flow.driver.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.modification.collection.Init.postInit();
		silver.modification.ffi.Init.postInit();
		postInit();
		// Each call passes the whole AGDcl decorator list together with one production class.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PequalityTest2_p.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmainTestSuite_p.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmakeTestSuite_p.class);
	}

	// Records the fully qualified name of each equalityTest2_p local at its index. For most locals
	// it also allocates a Lazy array sized by the inherited-attribute count of the local's
	// nonterminal (AGDcl, Maybe, TypeCheck or Name).
	private static void setupInheritedAttributes() {
		PequalityTest2_p.occurs_local[absProdCS__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:absProdCS";
		PequalityTest2_p.localInheritedAttributes[absProdCS__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PequalityTest2_p.occurs_local[aspProdCS__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:aspProdCS";
		PequalityTest2_p.localInheritedAttributes[aspProdCS__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PequalityTest2_p.occurs_local[equalityTestExpr__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:equalityTestExpr";
		PequalityTest2_p.localInheritedAttributes[equalityTestExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy[core.NMaybe.num_inh_attrs];
		PequalityTest2_p.occurs_local[errCheck1__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:errCheck1";
		PequalityTest2_p.localInheritedAttributes[errCheck1__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PequalityTest2_p.occurs_local[errCheck2__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:errCheck2";
		PequalityTest2_p.localInheritedAttributes[errCheck2__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PequalityTest2_p.occurs_local[errCheck3__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:errCheck3";
		PequalityTest2_p.localInheritedAttributes[errCheck3__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PequalityTest2_p.occurs_local[expectedref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:expectedref";
		PequalityTest2_p.localInheritedAttributes[expectedref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		PequalityTest2_p.occurs_local[msgref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:msgref";
		PequalityTest2_p.localInheritedAttributes[msgref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		// myFlow, myProds and testName get only a name, so their localInheritedAttributes entries
		// stay null.
		PequalityTest2_p.occurs_local[myFlow__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:myFlow";
		PequalityTest2_p.occurs_local[myProds__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:myProds";
		PequalityTest2_p.occurs_local[passref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:passref";
		PequalityTest2_p.localInheritedAttributes[passref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		PequalityTest2_p.occurs_local[testName__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:testName";
		PequalityTest2_p.occurs_local[testNameref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:testNameref";
		PequalityTest2_p.localInheritedAttributes[testNameref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		PequalityTest2_p.occurs_local[toStringExpectedExpr__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:toStringExpectedExpr";
		PequalityTest2_p.localInheritedAttributes[toStringExpectedExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy[core.NMaybe.num_inh_attrs];
		PequalityTest2_p.occurs_local[toStringValueExpr__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:toStringValueExpr";
		PequalityTest2_p.localInheritedAttributes[toStringValueExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy[core.NMaybe.num_inh_attrs];
		PequalityTest2_p.occurs_local[tref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:tref";
		PequalityTest2_p.localInheritedAttributes[tref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		PequalityTest2_p.occurs_local[valueref__ON__silver_extension_testing_equalityTest2_p] = "silver:extension:testing:equalityTest2_p:local:valueref";
		PequalityTest2_p.localInheritedAttributes[valueref__ON__silver_extension_testing_equalityTest2_p] = new Lazy[silver.definition.core.NName.num_inh_attrs];
	}

	// Delegates to each production class to fill its static attribute tables; init calls this
	// last.
	private static void initProductionAttributeDefinitions() {
		PequalityTest2_p.initProductionAttributeDefinitions();
		PmainTestSuite_p.initProductionAttributeDefinitions();
		PmakeTestSuite_p.initProductionAttributeDefinitions();
	}


	// The counters start at 0 and are declared before the index constants below. Textual
	// static-initialisation order therefore runs these initialisers first; if a counter were
	// declared later, its = 0 would reset the incremented count.
	public static int count_local__ON__silver_extension_testing_attrAcc = 0;
	// This is the only counter the class increments. The seventeen constants below take the values
	// 0 through 16, which leaves it at 17.
	public static int count_local__ON__silver_extension_testing_equalityTest2_p = 0;
	public static int count_local__ON__silver_extension_testing_foldStringExprs = 0;
	public static int count_local__ON__silver_extension_testing_mainTestSuite_p = 0;
	public static int count_local__ON__silver_extension_testing_makeTestSuite_p = 0;
	public static int count_local__ON__silver_extension_testing_mkEqualityTestExprCS = 0;
	public static int count_local__ON__silver_extension_testing_mkNameExpr = 0;
	public static int count_local__ON__silver_extension_testing_mkToStringExprCS = 0;
	public static int count_local__ON__silver_extension_testing_strCnst = 0;
	public static int count_local__ON__silver_extension_testing_stringifyString = 0;


	// Each constant takes the counter's current value and then bumps it, so the order of these
	// lines fixes the indices: absProdCS is 0, aspProdCS is 1, and so on to valueref at 16.
	public static final int absProdCS__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int aspProdCS__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int equalityTestExpr__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int errCheck1__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int errCheck2__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int errCheck3__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int expectedref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int msgref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int myFlow__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int myProds__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int passref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int testName__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int testNameref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int toStringExpectedExpr__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int toStringValueExpr__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int tref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;
	public static final int valueref__ON__silver_extension_testing_equalityTest2_p = count_local__ON__silver_extension_testing_equalityTest2_p++;

	// Package-private top-level context taken from TopNode.singleton.
	static final common.DecoratedNode context = common.TopNode.singleton;
}
