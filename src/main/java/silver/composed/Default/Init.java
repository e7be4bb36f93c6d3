/*
 * Runs the composed grammar's three start-up phases by passing each phase on to the Init class of
 * every package it is built from. initAllStatics, init and postInit each walk the same package
 * list in the same order. Each phase has its own static flag, set on entry, so a second call
 * returns at once, including one made while the phase is still running. init also runs two local
 * steps around the package calls. The class also holds this package's local-attribute counters and
 * a shared top-level decoration context.
 */
package silver.composed.Default;

public class Init {
	/**
	 * Guards initAllStatics, not a phase named preInit. It is set true on entry, before any
	 * package is visited.
	 */
	private static boolean preInit = false;
	/**
	 * Guards init. All three flags are private and only ever set to true, so each phase runs at
	 * most once per class load.
	 */
	private static boolean init = false;
	/**
	 * Guards postInit in the same way as the other two.
	 */
	private static boolean postInit = false;

	/**
	 * Calls initAllStatics on each package's Init in list order, so moving a package in the list
	 * changes which statics already exist when a later package starts.
	 */
	public static void initAllStatics() {
		// The flag is set before any package is called, so if a package's Init calls back into
		// this one during the phase, the nested call returns at once instead of recursing without
		// end.
		if (preInit) return;
		preInit = true;

		// The same package list appears in all three phases. A package added here must also be
		// added to init and postInit, or it is only partly started.
		core.Init.initAllStatics();
		core.monad.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		lib.extcore.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.analysis.warnings.Init.initAllStatics();
		silver.analysis.warnings.flow.Init.initAllStatics();
		silver.definition.concrete_syntax.Init.initAllStatics();
		silver.definition.concrete_syntax.ast.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.ast.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.flow.syntax.Init.initAllStatics();
		silver.definition.origins.Init.initAllStatics();
		silver.definition.regex.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.extension.astconstruction.Init.initAllStatics();
		silver.extension.auto_ast.Init.initAllStatics();
		silver.extension.autoattr.Init.initAllStatics();
		silver.extension.autoattr.convenience.Init.initAllStatics();
		silver.extension.constructparser.Init.initAllStatics();
		silver.extension.convenience.Init.initAllStatics();
		silver.extension.deprecation.Init.initAllStatics();
		silver.extension.doc.core.Init.initAllStatics();
		silver.extension.doc.driver.Init.initAllStatics();
		silver.extension.implicit_monads.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.extension.monad.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.extension.reflection.Init.initAllStatics();
		silver.extension.rewriting.Init.initAllStatics();
		silver.extension.silverconstruction.Init.initAllStatics();
		silver.extension.strategyattr.Init.initAllStatics();
		silver.extension.strategyattr.construction.Init.initAllStatics();
		silver.extension.strategyattr.convenience.Init.initAllStatics();
		silver.extension.templating.Init.initAllStatics();
		silver.extension.templating.syntax.Init.initAllStatics();
		silver.extension.testing.Init.initAllStatics();
		silver.extension.treegen.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		silver.langutil.reflect.Init.initAllStatics();
		silver.metatranslation.Init.initAllStatics();
		silver.modification.autocopyattr.Init.initAllStatics();
		silver.modification.autocopyattr.convenience.Init.initAllStatics();
		silver.modification.collection.Init.initAllStatics();
		silver.modification.copper.Init.initAllStatics();
		silver.modification.copper_mda.Init.initAllStatics();
		silver.modification.defaultattr.Init.initAllStatics();
		silver.modification.ffi.Init.initAllStatics();
		silver.modification.impide.Init.initAllStatics();
		silver.modification.impide.cstast.Init.initAllStatics();
		silver.modification.impide.spec.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
		silver.modification.lambda_fn.java.Init.initAllStatics();
		silver.modification.let_fix.Init.initAllStatics();
		silver.modification.primitivepattern.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();
		silver.reflect.concretesyntax.Init.initAllStatics();
		silver.rewrite.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.driver.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
		silver.util.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.util.raw.graph.Init.initAllStatics();
		silver.util.raw.treeset.Init.initAllStatics();

		initAllStatics();
	}

	/**
	 * Runs the init phase of every listed package, with one local step before them and one after
	 * them.
	 */
	public static void init() {
		// Same guard as initAllStatics: the flag is set before any work, so repeated or nested
		// calls do nothing.
		if (init) return;
		init = true;

		// Runs before any package's init is called.
		setupInheritedAttributes();

		// Same package order as initAllStatics.
		core.Init.init();
		core.monad.Init.init();
		core.reflect.Init.init();
		lib.extcore.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.analysis.warnings.Init.init();
		silver.analysis.warnings.flow.Init.init();
		silver.definition.concrete_syntax.Init.init();
		silver.definition.concrete_syntax.ast.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.ast.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.flow.syntax.Init.init();
		silver.definition.origins.Init.init();
		silver.definition.regex.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.driver.Init.init();
		silver.driver.util.Init.init();
		silver.extension.astconstruction.Init.init();
		silver.extension.auto_ast.Init.init();
		silver.extension.autoattr.Init.init();
		silver.extension.autoattr.convenience.Init.init();
		silver.extension.constructparser.Init.init();
		silver.extension.convenience.Init.init();
		silver.extension.deprecation.Init.init();
		silver.extension.doc.core.Init.init();
		silver.extension.doc.driver.Init.init();
		silver.extension.implicit_monads.Init.init();
		silver.extension.list.Init.init();
		silver.extension.monad.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.extension.reflection.Init.init();
		silver.extension.rewriting.Init.init();
		silver.extension.silverconstruction.Init.init();
		silver.extension.strategyattr.Init.init();
		silver.extension.strategyattr.construction.Init.init();
		silver.extension.strategyattr.convenience.Init.init();
		silver.extension.templating.Init.init();
		silver.extension.templating.syntax.Init.init();
		silver.extension.testing.Init.init();
		silver.extension.treegen.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		silver.langutil.reflect.Init.init();
		silver.metatranslation.Init.init();
		silver.modification.autocopyattr.Init.init();
		silver.modification.autocopyattr.convenience.Init.init();
		silver.modification.collection.Init.init();
		silver.modification.copper.Init.init();
		silver.modification.copper_mda.Init.init();
		silver.modification.defaultattr.Init.init();
		silver.modification.ffi.Init.init();
		silver.modification.impide.Init.init();
		silver.modification.impide.cstast.Init.init();
		silver.modification.impide.spec.Init.init();
		silver.modification.lambda_fn.Init.init();
		silver.modification.lambda_fn.java.Init.init();
		silver.modification.let_fix.Init.init();
		silver.modification.primitivepattern.Init.init();
		silver.reflect.Init.init();
		silver.reflect.concretesyntax.Init.init();
		silver.rewrite.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.driver.Init.init();
		silver.translation.java.type.Init.init();
		silver.util.Init.init();
		silver.util.cmdargs.Init.init();
		silver.util.raw.graph.Init.init();
		silver.util.raw.treeset.Init.init();

		init();

		// Runs only after every listed package's init has returned.
		initProductionAttributeDefinitions();
	}

	/**
	 * Last phase. It visits the same packages in the same order, under its own flag.
	 */
	public static void postInit() {
		// As in the other phases, the flag is set before the calls so that re-entry returns at
		// once.
		if (postInit) return;
		postInit = true;

		// Order matches initAllStatics and init.
		core.Init.postInit();
		core.monad.Init.postInit();
		core.reflect.Init.postInit();
		lib.extcore.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.analysis.warnings.Init.postInit();
		silver.analysis.warnings.flow.Init.postInit();
		silver.definition.concrete_syntax.Init.postInit();
		silver.definition.concrete_syntax.ast.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.ast.Init.postInit();
		silver.definition.flow.driver.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		silver.definition.flow.syntax.Init.postInit();
		silver.definition.origins.Init.postInit();
		silver.definition.regex.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.driver.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.extension.astconstruction.Init.postInit();
		silver.extension.auto_ast.Init.postInit();
		silver.extension.autoattr.Init.postInit();
		silver.extension.autoattr.convenience.Init.postInit();
		silver.extension.constructparser.Init.postInit();
		silver.extension.convenience.Init.postInit();
		silver.extension.deprecation.Init.postInit();
		silver.extension.doc.core.Init.postInit();
		silver.extension.doc.driver.Init.postInit();
		silver.extension.implicit_monads.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.extension.monad.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.extension.reflection.Init.postInit();
		silver.extension.rewriting.Init.postInit();
		silver.extension.silverconstruction.Init.postInit();
		silver.extension.strategyattr.Init.postInit();
		silver.extension.strategyattr.construction.Init.postInit();
		silver.extension.strategyattr.convenience.Init.postInit();
		silver.extension.templating.Init.postInit();
		silver.extension.templating.syntax.Init.postInit();
		silver.extension.testing.Init.postInit();
		silver.extension.treegen.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		silver.langutil.reflect.Init.postInit();
		silver.metatranslation.Init.postInit();
		silver.modification.autocopyattr.Init.postInit();
		silver.modification.autocopyattr.convenience.Init.postInit();
		silver.modification.collection.Init.postInit();
		silver.modification.copper.Init.postInit();
		silver.modification.copper_mda.Init.postInit();
		silver.modification.defaultattr.Init.postInit();
		silver.modification.ffi.Init.postInit();
		silver.modification.impide.Init.postInit();
		silver.modification.impide.cstast.Init.postInit();
		silver.modification.impide.spec.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		silver.modification.lambda_fn.java.Init.postInit();
		silver.modification.let_fix.Init.postInit();
		silver.modification.primitivepattern.Init.postInit();
		silver.reflect.Init.postInit();
		silver.reflect.concretesyntax.Init.postInit();
		silver.rewrite.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.driver.Init.postInit();
		silver.translation.java.type.Init.postInit();
		silver.util.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.util.raw.graph.Init.postInit();
		silver.util.raw.treeset.Init.postInit();

		postInit();
	}

	/**
	 * Called once, at the start of init.
	 */
	private static void setupInheritedAttributes() {
	}

	/**
	 * Called once, at the end of init, after every package init.
	 */
	private static void initProductionAttributeDefinitions() {
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).

	public static int count_local__ON__silver_composed_Default_main = 0;
	/**
	 * Starts at zero. Java runs static initializers in textual order. If an initializer declared
	 * earlier in this class claimed a slot, for example by incrementing this counter to 1, this
	 * initializer would then reset it to 0, and the next claim would reuse slot 0.
	 */
	public static int count_local__ON__silver_composed_Default_svParse = 0;




	/**
	 * The single TopNode instance, fixed when the class loads, used as the top-level decoration
	 * context for code in this package.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
