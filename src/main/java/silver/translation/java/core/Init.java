package silver.translation.java.core;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.origins.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		setupInheritedAttributes();

		core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.origins.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.util.cmdargs.Init.init();
		silver.driver.Init.init();
		silver.driver.util.Init.init();
		silver.translation.java.type.Init.init();
		silver.langutil.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.origins.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.driver.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.translation.java.type.Init.postInit();
		silver.langutil.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		silver.definition.core.NExpr.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = "silver:translation:java:core:translation";
		silver.definition.core.NExpr.occurs_syn[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = "silver:translation:java:core:lazyTranslation";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:translation";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:translation";
		silver.definition.core.NBlockContext.occurs_syn[silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = "silver:translation:java:core:className";
		silver.definition.env.NNamedSignatureElement.occurs_syn[silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement] = "silver:translation:java:core:annoRefElem";
		silver.definition.origins.NContextOriginInfoSource.occurs_syn[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = "silver:translation:java:core:contextRef";
		silver.definition.origins.NContextOriginInfoSource.occurs_syn[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = "silver:translation:java:core:contextRefAddingRules";
		silver.driver.util.NRootSpec.occurs_syn[silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec] = "silver:translation:java:core:genFiles";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:setupInh";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initProd";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initValues";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:postInit";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:genFiles";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:setupInh";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initProd";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initValues";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:postInit";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:genFiles";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_Root] = "silver:translation:java:core:setupInh";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_Root] = "silver:translation:java:core:initProd";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_Root] = "silver:translation:java:core:initValues";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_Root] = "silver:translation:java:core:postInit";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_Root] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_Root] = "silver:translation:java:core:genFiles";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:valueWeaving";
		PgetSpecialCaseNoOrigins.occurs_local[names__ON__silver_translation_java_core_getSpecialCaseNoOrigins] = "silver:translation:java:core:getSpecialCaseNoOrigins:local:names";
		PmakeNewConstructionOrigin.localInheritedAttributes[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PmakeNewConstructionOrigin.occurs_local[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = "silver:translation:java:core:makeNewConstructionOrigin:local:ty";
		PmakeNewConstructionOrigin.occurs_local[interesting__ON__silver_translation_java_core_makeNewConstructionOrigin] = "silver:translation:java:core:makeNewConstructionOrigin:local:interesting";
		PwrapNewWithOT.localInheritedAttributes[ty__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PwrapNewWithOT.occurs_local[ty__ON__silver_translation_java_core_wrapNewWithOT] = "silver:translation:java:core:wrapNewWithOT:local:ty";
		PwrapNewWithOT.occurs_local[directDup__ON__silver_translation_java_core_wrapNewWithOT] = "silver:translation:java:core:wrapNewWithOT:local:directDup";
		PwrapAccessWithOT.occurs_local[impl__ON__silver_translation_java_core_wrapAccessWithOT] = "silver:translation:java:core:wrapAccessWithOT:local:impl";
		PwrapAccessWithOT.occurs_local[noop__ON__silver_translation_java_core_wrapAccessWithOT] = "silver:translation:java:core:wrapAccessWithOT:local:noop";
		PmakeOriginContextRef.occurs_local[rulesTrans__ON__silver_translation_java_core_makeOriginContextRef] = "silver:translation:java:core:makeOriginContextRef:local:rulesTrans";
	}

	private static void initProductionAttributeDefinitions() {
		// The pieces of the grammar's Init and its files, gathered from its declarations in order.
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.ConsCell)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(0, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(1, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(0, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(1, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(0).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(1).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt));
		}};
		// Nonterminals that are never tracked, not even when origins are forced: the origin information
		// itself, and locations, which the parsers build.
		PgetSpecialCaseNoOrigins.localAttributes[names__ON__silver_translation_java_core_getSpecialCaseNoOrigins] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginInfo"), core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginInfoType"), core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginNote"), core.Pcons.invoke(originCtx, new common.StringCatter("core:Location"), common.ConsCell.nil))));
		}};

		PmakeNewConstructionOrigin.localAttributes[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PfinalType.invoke(originCtx, context.childAsIsLazy(0));
		}};

		// Every construction is marked interesting when origins are traced.
		PmakeNewConstructionOrigin.localAttributes[interesting__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return ((Boolean)context.childAsIs(1)).booleanValue() || ((Boolean)((common.DecoratedNode)((common.DecoratedNode)context.childAsIs(0)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_tracingOrigins__ON__silver_util_cmdargs_CmdArgs)).booleanValue();
		}};

		PwrapNewWithOT.localAttributes[ty__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PfinalType.invoke(originCtx, context.childAsIsLazy(0));
		}};

		// The new value is a copy of the expression with an origin pointing at it: "((T)e).duplicate(ctx)".
		PwrapNewWithOT.localAttributes[directDup__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)context.localDecorated(ty__ON__silver_translation_java_core_wrapNewWithOT).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.childAsIs(1), new common.StringCatter(new common.StringCatter(").duplicate("), new common.StringCatter(PmakeOriginContextRef.invoke(originCtx, context.childAsIsLazy(0)), new common.StringCatter("))")))))));
		}};

		// The attribute value gets a copy whose origin records the access: "ctx.attrAccessCopyPoly(e)".
		PwrapAccessWithOT.localAttributes[impl__ON__silver_translation_java_core_wrapAccessWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(PmakeOriginContextRef.invoke(originCtx, context.childAsIsLazy(0)), new common.StringCatter(new common.StringCatter(".attrAccessCopyPoly("), new common.StringCatter((common.StringCatter)context.childAsIs(1), new common.StringCatter(")"))));
		}};

		PwrapAccessWithOT.localAttributes[noop__ON__silver_translation_java_core_wrapAccessWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childAsIs(1);
		}};

		// The translations of the origin rules (notes) in scope at top.
		PmakeOriginContextRef.localAttributes[rulesTrans__ON__silver_translation_java_core_makeOriginContextRef] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pmap.invoke(originCtx, new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					return (common.StringCatter)((common.DecoratedNode)common.Util.demand(args[0])).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			}, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return (common.ConsCell)((common.DecoratedNode)context.childAsIs(0)).inherited(silver.definition.core.Init.silver_definition_core_originRules__ON__silver_definition_core_Expr); }}));
		}};

		// Inside an equation the origin context is the node being decorated.
		silver.definition.origins.PuseContextLhsAndRules.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.OriginContext(context.undecorate(), null)");
		}};

		silver.definition.origins.PuseContextLhsAndRules.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(context.undecorate(), "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// Inside a function body the origin context is the one passed in at run time.
		silver.definition.origins.PuseRuntimePassedInfo.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("originCtx");
		}};

		silver.definition.origins.PuseRuntimePassedInfo.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(originCtx, "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// One of the fixed contexts of the runtime, e.g. common.OriginContext.PARSERACTION_CONTEXT.
		silver.definition.origins.PuseBogusInfo.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("common.OriginContext."), (common.StringCatter)context.childAsIs(0));
		}};

		silver.definition.origins.PuseBogusInfo.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(common.OriginContext."), new common.StringCatter((common.StringCatter)context.childAsIs(0), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")))));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// The Java variable holding an annotation in generated code: "a_core_location" for core:location.
		silver.definition.env.PnamedSignatureElement.synthesizedAttributes[silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("a_"), PmakeIdName.invoke(new common.OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)));
		}};
	}

	public static int count_local__ON__silver_translation_java_core_comparisonTranslation = 0;
	public static int count_local__ON__silver_translation_java_core_finalType = 0;
	public static int count_local__ON__silver_translation_java_core_getSpecialCaseNoOrigins = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoIndexDcls = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoName = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoReify = 0;
	public static int count_local__ON__silver_translation_java_core_makeIdName = 0;
	public static int count_local__ON__silver_translation_java_core_makeInstanceName = 0;
	public static int count_local__ON__silver_translation_java_core_makeNTName = 0;
	public static int count_local__ON__silver_translation_java_core_makeName = 0;
	public static int count_local__ON__silver_translation_java_core_makeNewConstructionOrigin = 0;
	public static int count_local__ON__silver_translation_java_core_makeOriginContextRef = 0;
	public static int count_local__ON__silver_translation_java_core_makeParserName = 0;
	public static int count_local__ON__silver_translation_java_core_makeProdName = 0;
	public static int count_local__ON__silver_translation_java_core_makeTyVarDecls = 0;
	public static int count_local__ON__silver_translation_java_core_substituteLast = 0;
	public static int count_local__ON__silver_translation_java_core_typeWantsTracking = 0;
	public static int count_local__ON__silver_translation_java_core_wrapAccessWithOT = 0;
	public static int count_local__ON__silver_translation_java_core_wrapNewWithOT = 0;

	public static final int silver_translation_java_core_translation__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_className__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;
	public static final int silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement = silver.definition.env.Init.count_syn__ON__NamedSignatureElement++;
	public static final int silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource = silver.definition.origins.Init.count_syn__ON__ContextOriginInfoSource++;
	public static final int silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource = silver.definition.origins.Init.count_syn__ON__ContextOriginInfoSource++;
	public static final int silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;

	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;

	public static final int names__ON__silver_translation_java_core_getSpecialCaseNoOrigins = count_local__ON__silver_translation_java_core_getSpecialCaseNoOrigins++;
	public static final int ty__ON__silver_translation_java_core_makeNewConstructionOrigin = count_local__ON__silver_translation_java_core_makeNewConstructionOrigin++;
	public static final int interesting__ON__silver_translation_java_core_makeNewConstructionOrigin = count_local__ON__silver_translation_java_core_makeNewConstructionOrigin++;
	public static final int ty__ON__silver_translation_java_core_wrapNewWithOT = count_local__ON__silver_translation_java_core_wrapNewWithOT++;
	public static final int directDup__ON__silver_translation_java_core_wrapNewWithOT = count_local__ON__silver_translation_java_core_wrapNewWithOT++;
	public static final int impl__ON__silver_translation_java_core_wrapAccessWithOT = count_local__ON__silver_translation_java_core_wrapAccessWithOT++;
	public static final int noop__ON__silver_translation_java_core_wrapAccessWithOT = count_local__ON__silver_translation_java_core_wrapAccessWithOT++;
	public static final int rulesTrans__ON__silver_translation_java_core_makeOriginContextRef = count_local__ON__silver_translation_java_core_makeOriginContextRef++;

	static final common.DecoratedNode context = common.TopNode.singleton;
}
