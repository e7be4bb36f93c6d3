/*
 * Initializes this grammar's runtime in three phases, initAllStatics, init and postInit. Each
 * phase is guarded by its own flag, so a second call returns at once, and each calls the same
 * phase of the same dependency grammars in the same order. init also installs the attribute
 * definitions of the six productions here and contributes two production names to a collection
 * attribute held in another grammar's table. postInit registers each of those six production
 * classes with a nonterminal's decorator list.
 */
package silver.extension.astconstruction;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the dependencies run, so if their initialization reaches back
		// into this class, the guard returns instead of recursing.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.metatranslation.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();
		silver.reflect.concretesyntax.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Has no body here; it runs before the dependencies' init calls.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.langutil.Init.init();
		silver.metatranslation.Init.init();
		silver.reflect.Init.init();
		silver.reflect.concretesyntax.Init.init();
		// Runs only after every dependency init call has returned. The addPiece below casts a slot
		// in another grammar's table and needs that slot already filled.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.langutil.Init.postInit();
		silver.metatranslation.Init.postInit();
		silver.reflect.Init.postInit();
		silver.reflect.concretesyntax.Init.postInit();
		// Each call pairs a nonterminal's decorator list with one production class of this
		// grammar. Six pairings are made, and the NAST and NAST_c lists each receive two.
		common.Decorator.applyDecorators(core.reflect.NAST.decorators, PantiquoteAST.class);
		common.Decorator.applyDecorators(silver.reflect.concretesyntax.NAST_c.decorators, PantiquoteAST_c.class);
		common.Decorator.applyDecorators(core.reflect.NAST.decorators, PantiquotePatternAST.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PquoteAST.class);
		common.Decorator.applyDecorators(silver.extension.patternmatching.NPattern.decorators, PquoteASTPattern.class);
		common.Decorator.applyDecorators(silver.reflect.concretesyntax.NAST_c.decorators, PvarAST_c.class);
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PantiquoteAST.initProductionAttributeDefinitions();
		PantiquoteAST_c.initProductionAttributeDefinitions();
		PantiquotePatternAST.initProductionAttributeDefinitions();
		PquoteAST.initProductionAttributeDefinitions();
		PquoteASTPattern.initProductionAttributeDefinitions();
		PvarAST_c.initProductionAttributeDefinitions();
		// A metatranslated AST gives the expressions and patterns in its antiquotes as they are.
		((common.CollectionAttribute) core.reflect.PnonterminalAST.localAttributes[silver.metatranslation.Init.directAntiquoteProductions__ON__core_reflect_nonterminalAST]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
			return new common.ConsCell(new common.StringCatter("silver:extension:astconstruction:antiquoteAST"), new common.ConsCell(new common.StringCatter("silver:extension:astconstruction:antiquotePatternAST"), common.ConsCell.nil));
		}});
	}

	/**
	 * All zero, so any local table sized by one of these counts is empty.
	 */
	public static int count_local__ON__silver_extension_astconstruction_antiquoteAST = 0;
	public static int count_local__ON__silver_extension_astconstruction_antiquoteAST_c = 0;
	public static int count_local__ON__silver_extension_astconstruction_antiquotePatternAST = 0;
	public static int count_local__ON__silver_extension_astconstruction_quoteAST = 0;
	public static int count_local__ON__silver_extension_astconstruction_quoteASTPattern = 0;
	public static int count_local__ON__silver_extension_astconstruction_varAST_c = 0;


	static final DecoratedNode context = TopNode.singleton;
}
