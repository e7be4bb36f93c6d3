/*
 * Runs the three initialization phases for the cstast grammar. initAllStatics, init and postInit
 * each run at most once because of their flags, and each calls the same phase of core,
 * core:reflect and the concrete syntax AST grammar. init registers the fontAttr name and installs
 * the lexerClassFont equations, and postInit applies the SyntaxLexerClassModifier decorators to
 * PlexerClassFont.
 */
package silver.modification.impide.cstast;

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
		silver.definition.concrete_syntax.ast.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		// The flag is set before the dependencies run, so a cyclic call back into init returns at
		// once instead of recursing.
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.concrete_syntax.ast.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.concrete_syntax.ast.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.decorators, PlexerClassFont.class);
	}

	private static void setupInheritedAttributes() {
		silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.occurs_syn[silver_modification_impide_cstast_fontAttr__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = "silver:modification:impide:cstast:fontAttr";
	}

	private static void initProductionAttributeDefinitions() {
		PlexerClassFont.initProductionAttributeDefinitions();
	}

	public static int count_local__ON__silver_modification_impide_cstast_lexerClassFont = 0;

	/**
	 * Claims the next free synthesized index on SyntaxLexerClassModifier and increments that
	 * counter. This happens when this class initializes, which must come before the nonterminal
	 * class reads the count to size its arrays.
	 */
	public static final int silver_modification_impide_cstast_fontAttr__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier = silver.definition.concrete_syntax.ast.Init.count_syn__ON__SyntaxLexerClassModifier++;

	static final DecoratedNode context = TopNode.singleton;
}
