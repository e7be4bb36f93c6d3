/*
 * Phase initializer for the spec grammar. initAllStatics, init and postInit are each guarded by a
 * flag and first delegate to core and core:reflect. init installs the equations of the integer,
 * postbuilder and string productions, and postInit applies each nonterminal's decorators to its
 * productions. The count fields give the sizes that NIdeFunction, NPropType and the productions
 * read when they initialize.
 */
package silver.modification.impide.spec;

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
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		common.Decorator.applyDecorators(NPropType.decorators, PintegerPropType.class);
		common.Decorator.applyDecorators(NIdeFunction.decorators, PpostbuilderFunction.class);
		common.Decorator.applyDecorators(NPropType.decorators, PstringPropType.class);
	}

	/**
	 * Has nothing to register, so init only delegates and installs the production equations.
	 */
	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		PintegerPropType.initProductionAttributeDefinitions();
		PpostbuilderFunction.initProductionAttributeDefinitions();
		PstringPropType.initProductionAttributeDefinitions();
	}

	/**
	 * Read once by NIdeFunction and NPropType during their class initialization to size their
	 * attribute arrays.
	 */
	public static int count_inh__ON__IdeFunction = 0;
	public static int count_syn__ON__IdeFunction = 0;
	public static int count_inh__ON__PropType = 0;
	public static int count_syn__ON__PropType = 0;
	public static int count_local__ON__silver_modification_impide_spec_integerPropType = 0;
	public static int count_local__ON__silver_modification_impide_spec_postbuilderFunction = 0;
	public static int count_local__ON__silver_modification_impide_spec_stringPropType = 0;


	static final DecoratedNode context = TopNode.singleton;
}
