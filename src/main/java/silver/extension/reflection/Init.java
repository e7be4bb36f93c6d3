/*
 * Runs this grammar's startup in three phases, initAllStatics, init and postInit. Each phase is
 * guarded by its own flag so that repeated calls return at once. Each phase first runs the same
 * phase of the grammars it depends on, in a fixed order. init fills the local attribute tables
 * before calling those dependencies and installs this grammar's production equations last.
 * postInit then registers two productions with the decorators of NExpr.
 */
package silver.extension.reflection;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	// One flag per phase, set on entry, before any dependency runs.
	private static boolean preInit = false, init = false, postInit = false;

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
		core.reflect.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();
		initAllStatics();
	}

	public static void init() {
		if (init) return; else init = true;
		// Runs first, so the local names and inherited-attribute arrays exist before any equations
		// are installed.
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
		core.reflect.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.reflect.Init.init();
		init();
		// Production equations are installed only after every dependency's init has run.
		initProductionAttributeDefinitions();
	}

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
		core.reflect.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.reflect.Init.postInit();
		postInit();
		// Applies NExpr's decorators to both productions, once every grammar has finished its
		// postInit.
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PdeserializeFunction.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PreifyUncheckedFunction.class);
	}

	// Gives each local attribute of deserializeFunction its qualified name, and gives three of
	// them an inherited-attribute array sized for their nonterminal. localErrors gets a name only.
	private static void setupInheritedAttributes() {
		PdeserializeFunction.occurs_local[errCheck1__ON__silver_extension_reflection_deserializeFunction] = "silver:extension:reflection:deserializeFunction:local:errCheck1";
		// errCheck1 and errCheck2 are TypeCheck values, so their arrays use NTypeCheck's inherited
		// count, while fwrd below uses NExpr's count.
		PdeserializeFunction.localInheritedAttributes[errCheck1__ON__silver_extension_reflection_deserializeFunction] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PdeserializeFunction.occurs_local[errCheck2__ON__silver_extension_reflection_deserializeFunction] = "silver:extension:reflection:deserializeFunction:local:errCheck2";
		PdeserializeFunction.localInheritedAttributes[errCheck2__ON__silver_extension_reflection_deserializeFunction] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PdeserializeFunction.occurs_local[fwrd__ON__silver_extension_reflection_deserializeFunction] = "silver:extension:reflection:deserializeFunction:local:fwrd";
		PdeserializeFunction.localInheritedAttributes[fwrd__ON__silver_extension_reflection_deserializeFunction] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PdeserializeFunction.occurs_local[localErrors__ON__silver_extension_reflection_deserializeFunction] = "silver:extension:reflection:deserializeFunction:local:localErrors";
	}

	private static void initProductionAttributeDefinitions() {
		PdeserializeFunction.initProductionAttributeDefinitions();
		PreifyUncheckedFunction.initProductionAttributeDefinitions();
	}


	// Counters start at 0 and must be declared before the index fields, because static fields
	// initialize in textual order.
	public static int count_local__ON__silver_extension_reflection_deserializeFunction = 0;
	public static int count_local__ON__silver_extension_reflection_reifyUncheckedFunction = 0;


	// Each index takes the counter's value and then increments it, so errCheck1=0, errCheck2=1,
	// fwrd=2 and localErrors=3, and the counter ends at 4.
	public static final int errCheck1__ON__silver_extension_reflection_deserializeFunction = count_local__ON__silver_extension_reflection_deserializeFunction++;
	public static final int errCheck2__ON__silver_extension_reflection_deserializeFunction = count_local__ON__silver_extension_reflection_deserializeFunction++;
	public static final int fwrd__ON__silver_extension_reflection_deserializeFunction = count_local__ON__silver_extension_reflection_deserializeFunction++;
	public static final int localErrors__ON__silver_extension_reflection_deserializeFunction = count_local__ON__silver_extension_reflection_deserializeFunction++;
	// Location value that names this grammar, for use where there is no source position.
	public static final Object builtin = new core.PtxtLoc(new common.StringCatter("silver:extension:reflection"));

	// The top-level decoration context, shared as a single instance.
	static final common.DecoratedNode context = common.TopNode.singleton;
}
