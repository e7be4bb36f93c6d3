/*
 * Wires the Java translation of lambda parameter references into the attribute-grammar runtime in
 * three guarded phases. initAllStatics, init and postInit each set their own flag, then call the
 * same phase on every grammar this one depends on, so repeated or cyclic calls return at once.
 * init ends by putting two evaluators into PlambdaParamReference's synthesized table. One yields a
 * typed, forced read of the parameter's Java local; the other yields only the local's name.
 */
package silver.modification.lambda_fn.java;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before recursing, so a dependency that calls back into this phase stops
		// here instead of looping.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.Init.init();
		silver.modification.lambda_fn.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.type.Init.init();
		// Runs only after each dependency's init above has returned.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.type.Init.postInit();
	}

	private static void setupInheritedAttributes() {
	}

	private static void initProductionAttributeDefinitions() {
		// A lambda parameter (or let-bound name) is the Java local of the same mangled name, forced
		// where its value is needed.
		silver.modification.lambda_fn.PlambdaParamReference.synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
				// Resolves the reference: child q's lookupValue, then that lookup's fullName,
				// which is what gets turned into the local's name below.
				final Object fn = ((DecoratedNode) ((DecoratedNode) context.childAsIs(silver.modification.lambda_fn.PlambdaParamReference.i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
				// The expression's typerep has finalSubst applied first, then the resulting Type
				// is decorated to get transType, the Java type used in the cast.
				final Object ty = ((silver.definition.type.NType) silver.definition.type.PperformSubstitution.invoke(originCtx, context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr))).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type);
				// Example: with transType "Integer" and local name N, the result is
				// "((Integer)common.Util.demand(N))".
				return new common.StringCatter("((" + String.valueOf(ty) + ")common.Util.demand(" + String.valueOf((Object) PmakeLambdaParamValueName.invoke(originCtx, fn)) + "))");
			}
		};
		silver.modification.lambda_fn.PlambdaParamReference.synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
				final Object fn = ((DecoratedNode) ((DecoratedNode) context.childAsIs(silver.modification.lambda_fn.PlambdaParamReference.i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
				// Same name lookup as translation, but no type work and no demand: just the
				// local's name, with no cast or demand wrapper.
				return PmakeLambdaParamValueName.invoke(originCtx, fn);
			}
		};
	}

	/**
	 * Local-slot counter for makeLambdaParamValueName; nothing here increments it, so it stays 0.
	 */
	public static int count_local__ON__silver_modification_lambda_fn_java_makeLambdaParamValueName = 0;


	static final DecoratedNode context = TopNode.singleton;
}
