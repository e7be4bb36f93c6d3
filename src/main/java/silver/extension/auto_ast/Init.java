/*
 * Runs the auto_ast grammar's start-up in three phases, each guarded by its own flag so a repeated
 * or re-entrant call returns at once. initAllStatics cascades through the seven grammars this one
 * depends on. init fills the name table and slot arrays for autoAstDcl's locals, lets the
 * dependencies initialize, then installs that production's equations. postInit runs the
 * dependencies' postInit and then hands autoAstDcl to the ProductionStmt decorators. No phase
 * calls another, so each must be invoked on its own.
 */
package silver.extension.auto_ast;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the cascade, so a dependency that calls back into this method
		// during the cascade returns immediately instead of recursing.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Local names and slot arrays for autoAstDcl are filled before the dependencies' init runs
		// and before initProductionAttributeDefinitions installs the production's equations.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.langutil.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.langutil.Init.postInit();
		// This runs only after every dependency's postInit, so the ProductionStmt decorators list
		// holds whatever those phases added before autoAstDcl is passed to it.
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PautoAstDcl.class);
	}

	/**
	 * Each autoAstDcl local gets its full name under its index. The locals holding a nonterminal
	 * (astQName, errCheck1, inferredType, lhsQName, vty) also get an array of inherited-attribute
	 * slots sized by that nonterminal's count. elems and hasLoc get a name only.
	 */
	private static void setupInheritedAttributes() {
		PautoAstDcl.localInheritedAttributes[astQName__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy[silver.definition.core.NQNameAttrOccur.num_inh_attrs];
		PautoAstDcl.occurs_local[astQName__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:astQName";
		PautoAstDcl.occurs_local[elems__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:elems";
		PautoAstDcl.localInheritedAttributes[errCheck1__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PautoAstDcl.occurs_local[errCheck1__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:errCheck1";
		PautoAstDcl.occurs_local[hasLoc__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:hasLoc";
		PautoAstDcl.localInheritedAttributes[inferredType__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		PautoAstDcl.occurs_local[inferredType__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:inferredType";
		PautoAstDcl.localInheritedAttributes[lhsQName__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		PautoAstDcl.occurs_local[lhsQName__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:lhsQName";
		PautoAstDcl.localInheritedAttributes[vty__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		PautoAstDcl.occurs_local[vty__ON__silver_extension_auto_ast_autoAstDcl] = "silver:extension:auto_ast:autoAstDcl:local:vty";
	}

	private static void initProductionAttributeDefinitions() {
		PautoAstDcl.initProductionAttributeDefinitions();
	}

	/**
	 * There is one local-attribute counter per production. Each constant below reads the counter
	 * and increments it, so only autoAstDcl ends nonzero, at 7. accessAst, astType and hasAst keep
	 * 0 and have no locals.
	 */
	public static int count_local__ON__silver_extension_auto_ast_accessAst = 0;
	public static int count_local__ON__silver_extension_auto_ast_astType = 0;
	public static int count_local__ON__silver_extension_auto_ast_autoAstDcl = 0;
	public static int count_local__ON__silver_extension_auto_ast_hasAst = 0;

	/**
	 * Indices follow declaration order: astQName 0, elems 1, errCheck1 2, hasLoc 3, inferredType
	 * 4, lhsQName 5, vty 6. Inserting or reordering a line shifts every later index.
	 */
	public static final int astQName__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int elems__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int errCheck1__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int hasLoc__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int inferredType__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int lhsQName__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;
	public static final int vty__ON__silver_extension_auto_ast_autoAstDcl = count_local__ON__silver_extension_auto_ast_autoAstDcl++;

	/**
	 * Package-visible reference to the shared TopNode singleton.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
