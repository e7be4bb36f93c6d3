/*
 * Initializes this grammar in three guarded phases that call the dependency grammars in a fixed
 * order. init first sets up the five locals of the construct_c production, giving each an array
 * for its inherited equations and a full name. It then runs the dependencies and the production's
 * equations, and postInit applies the Root decorators to construct_c.
 */
package silver.extension.constructparser;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// Setting the flag before calling the dependencies makes any repeated or cyclic call
		// return immediately.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.modification.copper.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Runs before the dependencies' init and before initProductionAttributeDefinitions, so the
		// rows for construct_c's locals exist when its equations are installed.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.list.Init.init();
		silver.modification.copper.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.modification.copper.Init.postInit();
		// Applied only after every dependency's postInit has finished.
		common.Decorator.applyDecorators(silver.definition.core.NRoot.decorators, Pconstruct_c.class);
	}

	private static void setupInheritedAttributes() {
		// Each local's array is sized by the inherited-attribute count of its nonterminal (AGDcls,
		// ImportStmts or AGDcl), so equations can be stored by that attribute's index. The name
		// stored beside it identifies the local.
		Pconstruct_c.localInheritedAttributes[agDcls__ON__silver_extension_constructparser_construct_c] = new Lazy[silver.definition.core.NAGDcls.num_inh_attrs];
		Pconstruct_c.occurs_local[agDcls__ON__silver_extension_constructparser_construct_c] = "silver:extension:constructparser:construct_c:local:agDcls";
		Pconstruct_c.localInheritedAttributes[importStmts__ON__silver_extension_constructparser_construct_c] = new Lazy[silver.definition.core.NImportStmts.num_inh_attrs];
		Pconstruct_c.occurs_local[importStmts__ON__silver_extension_constructparser_construct_c] = "silver:extension:constructparser:construct_c:local:importStmts";
		Pconstruct_c.localInheritedAttributes[main__ON__silver_extension_constructparser_construct_c] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		Pconstruct_c.occurs_local[main__ON__silver_extension_constructparser_construct_c] = "silver:extension:constructparser:construct_c:local:main";
		Pconstruct_c.localInheritedAttributes[prsr__ON__silver_extension_constructparser_construct_c] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		Pconstruct_c.occurs_local[prsr__ON__silver_extension_constructparser_construct_c] = "silver:extension:constructparser:construct_c:local:prsr";
		Pconstruct_c.localInheritedAttributes[setJarName__ON__silver_extension_constructparser_construct_c] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		Pconstruct_c.occurs_local[setJarName__ON__silver_extension_constructparser_construct_c] = "silver:extension:constructparser:construct_c:local:setJarName";
	}

	private static void initProductionAttributeDefinitions() {
		Pconstruct_c.initProductionAttributeDefinitions();
	}

	/**
	 * Declared before the index constants below, which matters because Java runs static
	 * initializers in text order. The constants take 0 to 4 from this counter and it ends at 5;
	 * declared after them, its own "= 0" would run last and reset the count.
	 */
	public static int count_local__ON__silver_extension_constructparser_construct_c = 0;

	/**
	 * Local indices follow declaration order: agDcls 0, importStmts 1, main 2, prsr 3, setJarName
	 * 4.
	 */
	public static final int agDcls__ON__silver_extension_constructparser_construct_c = count_local__ON__silver_extension_constructparser_construct_c++;
	public static final int importStmts__ON__silver_extension_constructparser_construct_c = count_local__ON__silver_extension_constructparser_construct_c++;
	public static final int main__ON__silver_extension_constructparser_construct_c = count_local__ON__silver_extension_constructparser_construct_c++;
	public static final int prsr__ON__silver_extension_constructparser_construct_c = count_local__ON__silver_extension_constructparser_construct_c++;
	public static final int setJarName__ON__silver_extension_constructparser_construct_c = count_local__ON__silver_extension_constructparser_construct_c++;

	static final DecoratedNode context = TopNode.singleton;
}
