/*
 * Extends Silver expressions with implicit monads. An expression whose operand, argument or
 * condition has a type in the monad expected at that point is rewritten to bind that value first
 * and use the plain value. The attributes are registered on Expr and on the pattern-matching
 * nonterminals, and defaults make an expression without its own equations non-monadic. The access,
 * function-application, operator and if-then-else productions get equations for the monadic type
 * (mtyperep), the substitution (mUpSubst), the errors and the rewritten tree. monadicOperand and
 * monadicArguments find the children in the expected monad; boundValue, boundCall and
 * boundOperation collect binds as pairs (type, (expression, name)), which PbuildMonadicBinds wraps
 * around a base expression, adding PmonadReturn where the base is not already monadic. The Init
 * phases run once each, dependencies first.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag is set before any work is done, so a repeated or cyclic call returns at once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.modification.lambda_fn.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Names and local inherited-attribute rows are set up before the dependencies' init, and
		// the equations are installed after it. The equations store into rows allocated here, such
		// as tyMatch's tycheck row.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.list.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.langutil.Init.init();
		silver.modification.lambda_fn.Init.init();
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
		silver.definition.flow.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.langutil.Init.postInit();
		silver.modification.lambda_fn.Init.postInit();
		// Runs after init, so the DexpectedMonad decorator added to Expr and AbstractMatchRule
		// during init is among the decorators applied. Each call applies one nonterminal's
		// decorators to one production of this grammar.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclInh_Implicit.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclInh_Restricted.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclInh_Unrestricted.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclSyn_Implicit.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclSyn_Unrestricted.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PemptyAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PifThen.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PimplicitAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PimplicitInhAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PimplicitInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PimplicitSynAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PimplicitSynDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PmcaseExpr_c.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PrestrictedAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PrestrictedInhAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PrestrictedInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PrestrictedSynAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PrestrictedSynDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PunrestrictedAttributeDef.class);
	}

	private static void setupInheritedAttributes() {
		// Each name goes into its nonterminal's occurs table at the slot given by the matching
		// field below. An attribute on several nonterminals, such as expectedMonad on Expr and
		// AbstractMatchRule, has a separate slot on each.
		silver.definition.core.NExpr.occurs_inh[silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:expectedMonad";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_expectedMonad__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:expectedMonad";
		silver.definition.core.NExpr.occurs_inh[silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:mDownSubst";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:mDownSubst";
		silver.extension.patternmatching.NMRuleList.occurs_inh[silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_MRuleList] = "silver:extension:implicit_monads:mDownSubst";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:mUpSubst";
		silver.extension.patternmatching.NMRuleList.occurs_syn[silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList] = "silver:extension:implicit_monads:mUpSubst";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:merrors";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:monadRewritten";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:monadicNames";
		silver.definition.core.NExpr.occurs_inh[silver_extension_implicit_monads_monadicallyUsed__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:monadicallyUsed";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:mtyperep";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_syn[silver_extension_implicit_monads_mtyperep__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:mtyperep";
		silver.definition.core.NExpr.occurs_syn[silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr] = "silver:extension:implicit_monads:notExplicitAttributes";
		silver.extension.patternmatching.NMRuleList.occurs_syn[silver_extension_implicit_monads_patternTypeList__ON__silver_extension_patternmatching_MRuleList] = "silver:extension:implicit_monads:patternTypeList";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_compiledGrammars__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_compiledGrammars";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_config__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_config";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_downSubst__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_downSubst";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_env__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_env";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_finalSubst__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_finalSubst";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_flowEnv__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_flowEnv";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_frame__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_frame";
		silver.extension.patternmatching.NAbstractMatchRule.occurs_inh[silver_extension_implicit_monads_temp_grammarName__ON__silver_extension_patternmatching_AbstractMatchRule] = "silver:extension:implicit_monads:temp_grammarName";
		// A decorated local gets a row sized to its own nonterminal's inherited-attribute count
		// (Expr, TypeCheck, AGDcl, ProductionStmt, Pair or ProductionRHS) to hold equations for
		// its inherited attributes. Locals that are only named here, such as caseExprs or fName,
		// keep a null row.
		PbuildMonadApplicationLambda.localInheritedAttributes[body__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PbuildMonadApplicationLambda.occurs_local[body__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = "silver:extension:implicit_monads:buildMonadApplicationLambda:local:body";
		PmcaseExpr_c.occurs_local[caseExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:caseExprs";
		PifThen.localInheritedAttributes[ec__ON__silver_extension_implicit_monads_ifThen] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PifThen.occurs_local[ec__ON__silver_extension_implicit_monads_ifThen] = "silver:extension:implicit_monads:ifThen:local:ec";
		PattributeDclInh_Implicit.occurs_local[fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit] = "silver:extension:implicit_monads:attributeDclInh_Implicit:local:fName";
		PattributeDclInh_Restricted.occurs_local[fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted] = "silver:extension:implicit_monads:attributeDclInh_Restricted:local:fName";
		PattributeDclSyn_Implicit.occurs_local[fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit] = "silver:extension:implicit_monads:attributeDclSyn_Implicit:local:fName";
		PemptyAttributeDef.localInheritedAttributes[fail__ON__silver_extension_implicit_monads_emptyAttributeDef] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PemptyAttributeDef.occurs_local[fail__ON__silver_extension_implicit_monads_emptyAttributeDef] = "silver:extension:implicit_monads:emptyAttributeDef:local:fail";
		PifThen.localInheritedAttributes[fail__ON__silver_extension_implicit_monads_ifThen] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PifThen.occurs_local[fail__ON__silver_extension_implicit_monads_ifThen] = "silver:extension:implicit_monads:ifThen:local:fail";
		PattributeDclInh_Implicit.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_attributeDclInh_Implicit] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PattributeDclInh_Implicit.occurs_local[fwd__ON__silver_extension_implicit_monads_attributeDclInh_Implicit] = "silver:extension:implicit_monads:attributeDclInh_Implicit:local:fwd";
		PattributeDclInh_Restricted.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_attributeDclInh_Restricted] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PattributeDclInh_Restricted.occurs_local[fwd__ON__silver_extension_implicit_monads_attributeDclInh_Restricted] = "silver:extension:implicit_monads:attributeDclInh_Restricted:local:fwd";
		PattributeDclSyn_Implicit.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PattributeDclSyn_Implicit.occurs_local[fwd__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit] = "silver:extension:implicit_monads:attributeDclSyn_Implicit:local:fwd";
		PimplicitAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_implicitAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PimplicitAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_implicitAttributeDef] = "silver:extension:implicit_monads:implicitAttributeDef:local:fwd";
		PimplicitInhAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_implicitInhAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PimplicitInhAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_implicitInhAttributeDef] = "silver:extension:implicit_monads:implicitInhAttributeDef:local:fwd";
		PimplicitSynAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_implicitSynAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PimplicitSynAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_implicitSynAttributeDef] = "silver:extension:implicit_monads:implicitSynAttributeDef:local:fwd";
		PrestrictedAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_restrictedAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PrestrictedAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_restrictedAttributeDef] = "silver:extension:implicit_monads:restrictedAttributeDef:local:fwd";
		PrestrictedInhAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_restrictedInhAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PrestrictedInhAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_restrictedInhAttributeDef] = "silver:extension:implicit_monads:restrictedInhAttributeDef:local:fwd";
		PrestrictedSynAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_restrictedSynAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PrestrictedSynAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_restrictedSynAttributeDef] = "silver:extension:implicit_monads:restrictedSynAttributeDef:local:fwd";
		PunrestrictedAttributeDef.localInheritedAttributes[fwd__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
		PunrestrictedAttributeDef.occurs_local[fwd__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = "silver:extension:implicit_monads:unrestrictedAttributeDef:local:fwd";
		PunrestrictedAttributeDef.occurs_local[implicitErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = "silver:extension:implicit_monads:unrestrictedAttributeDef:local:implicitErr";
		PmcaseExpr_c.localInheritedAttributes[letBound__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PmcaseExpr_c.occurs_local[letBound__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:letBound";
		PemptyAttributeDef.occurs_local[merrors__ON__silver_extension_implicit_monads_emptyAttributeDef] = "silver:extension:implicit_monads:emptyAttributeDef:local:merrors";
		PimplicitAttributeDef.occurs_local[merrors__ON__silver_extension_implicit_monads_implicitAttributeDef] = "silver:extension:implicit_monads:implicitAttributeDef:local:merrors";
		PrestrictedAttributeDef.occurs_local[merrors__ON__silver_extension_implicit_monads_restrictedAttributeDef] = "silver:extension:implicit_monads:restrictedAttributeDef:local:merrors";
		PrestrictedInhAttributeDef.occurs_local[merrors__ON__silver_extension_implicit_monads_restrictedInhAttributeDef] = "silver:extension:implicit_monads:restrictedInhAttributeDef:local:merrors";
		PrestrictedSynAttributeDef.occurs_local[merrors__ON__silver_extension_implicit_monads_restrictedSynAttributeDef] = "silver:extension:implicit_monads:restrictedSynAttributeDef:local:merrors";
		PmcaseExpr_c.occurs_local[monadInClauses__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:monadInClauses";
		PmcaseExpr_c.occurs_local[monadInExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:monadInExprs";
		PmcaseExpr_c.localInheritedAttributes[monadLocal__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PmcaseExpr_c.occurs_local[monadLocal__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:monadLocal";
		PmcaseExpr_c.localInheritedAttributes[monadStuff__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[core.NPair.num_inh_attrs];
		PmcaseExpr_c.occurs_local[monadStuff__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:monadStuff";
		PmcaseExpr_c.localInheritedAttributes[mplus__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PmcaseExpr_c.occurs_local[mplus__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:mplus";
		PmcaseExpr_c.localInheritedAttributes[mplused__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PmcaseExpr_c.occurs_local[mplused__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:mplused";
		PmcaseExpr_c.localInheritedAttributes[mzero__ON__silver_extension_implicit_monads_mcaseExpr_c] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PmcaseExpr_c.occurs_local[mzero__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:mzero";
		PmcaseExpr_c.occurs_local[nameExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:nameExprs";
		PmonadicMatchTypesNames.occurs_local[newName__ON__silver_extension_implicit_monads_monadicMatchTypesNames] = "silver:extension:implicit_monads:monadicMatchTypesNames:local:newName";
		PmcaseExpr_c.occurs_local[newNames__ON__silver_extension_implicit_monads_mcaseExpr_c] = "silver:extension:implicit_monads:mcaseExpr_c:local:newNames";
		PbuildMonadApplicationLambda.localInheritedAttributes[params__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = new Lazy[silver.definition.core.NProductionRHS.num_inh_attrs];
		PbuildMonadApplicationLambda.occurs_local[params__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = "silver:extension:implicit_monads:buildMonadApplicationLambda:local:params";
		PunrestrictedAttributeDef.occurs_local[restrictedErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = "silver:extension:implicit_monads:unrestrictedAttributeDef:local:restrictedErr";
		PmonadicMatchTypesNames.localInheritedAttributes[subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames] = new Lazy[core.NPair.num_inh_attrs];
		PmonadicMatchTypesNames.occurs_local[subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames] = "silver:extension:implicit_monads:monadicMatchTypesNames:local:subcall";
		PtyMatch.localInheritedAttributes[tycheck__ON__silver_extension_implicit_monads_tyMatch] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PtyMatch.occurs_local[tycheck__ON__silver_extension_implicit_monads_tyMatch] = "silver:extension:implicit_monads:tyMatch:local:tycheck";
		// Added during init so that postInit's applyDecorators finds it when it processes the Expr
		// and AbstractMatchRule productions.
		silver.definition.core.NExpr.decorators.add(DexpectedMonad.singleton);
		silver.extension.patternmatching.NAbstractMatchRule.decorators.add(DexpectedMonad.singleton);
	}

	private static void initProductionAttributeDefinitions() {
		// A returned value's expected monad is the function's return type, an equation's the attribute's or local's type, a let's the declared type (case_any reads it outside implicit equations too).
		silver.definition.core.PreturnDef.childInheritedAttributes[silver.definition.core.PreturnDef.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) { return ((common.Node) ((common.Node) ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement); } };
		// In both synthesized and inherited attribute definitions, child 1 is the attribute
		// occurrence, so one equation serves both and gives the attribute's declared type at that
		// occurrence.
		final common.Lazy attrType = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) { return ((common.DecoratedNode) context.childAsIs(1)).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur); } };
		silver.definition.core.PsynthesizedAttributeDef.childInheritedAttributes[silver.definition.core.PsynthesizedAttributeDef.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = attrType;
		silver.definition.core.PinheritedAttributeDef.childInheritedAttributes[silver.definition.core.PinheritedAttributeDef.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = attrType;
		// One shared equation: the expression of each of these statements starts its
		// implicit-monad substitution from the statement's ordinary downSubst.
		final common.Lazy stmtSubst = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) { return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt); } };
		silver.definition.core.PreturnDef.childInheritedAttributes[silver.definition.core.PreturnDef.i_e][silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = stmtSubst;
		silver.definition.core.PsynthesizedAttributeDef.childInheritedAttributes[silver.definition.core.PsynthesizedAttributeDef.i_e][silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = stmtSubst;
		silver.definition.core.PinheritedAttributeDef.childInheritedAttributes[silver.definition.core.PinheritedAttributeDef.i_e][silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = stmtSubst;
		// Looks up the local's name, then takes the type scheme of the value found and its mono
		// type, so the expected monad is the local's declared type.
		silver.definition.core.PlocalValueDef.childInheritedAttributes[silver.definition.core.PlocalValueDef.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) { return ((silver.definition.type.NPolyType) ((common.DecoratedNode) ((common.DecoratedNode) context.childAsIs(silver.definition.core.PlocalValueDef.i_val)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType); } };
		silver.definition.core.PlocalValueDef.childInheritedAttributes[silver.definition.core.PlocalValueDef.i_e][silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = stmtSubst;
		// The let binding's written type expression, decorated as a child, supplies its typerep.
		silver.modification.let_fix.PassignExpr.childInheritedAttributes[silver.modification.let_fix.PassignExpr.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = context -> context.childDecorated(silver.modification.let_fix.PassignExpr.i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
		// An operand's expected monad is the type its place takes where that is a monad: length's is a list (it takes a list or a String); toString's, toInteger's and the operators' take none, so theirs is the enclosing expression's.
		silver.definition.core.PlengthFunction.childInheritedAttributes[silver.definition.core.PlengthFunction.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = context -> new silver.extension.list.PlistType(silver.definition.type.PfreshType.invoke(context.originCtx));
		// Each production class installs its own equations here, after setupInheritedAttributes
		// has allocated their local rows.
		PattributeDclInh_Implicit.initProductionAttributeDefinitions();
		PattributeDclInh_Restricted.initProductionAttributeDefinitions();
		PattributeDclInh_Unrestricted.initProductionAttributeDefinitions();
		PattributeDclSyn_Implicit.initProductionAttributeDefinitions();
		PattributeDclSyn_Unrestricted.initProductionAttributeDefinitions();
		PemptyAttributeDef.initProductionAttributeDefinitions();
		PifThen.initProductionAttributeDefinitions();
		PimplicitAttributeDef.initProductionAttributeDefinitions();
		PimplicitInhAttributeDef.initProductionAttributeDefinitions();
		PimplicitInhDcl.initProductionAttributeDefinitions();
		PimplicitSynAttributeDef.initProductionAttributeDefinitions();
		PimplicitSynDcl.initProductionAttributeDefinitions();
		PmcaseExpr_c.initProductionAttributeDefinitions();
		PrestrictedAttributeDef.initProductionAttributeDefinitions();
		PrestrictedInhAttributeDef.initProductionAttributeDefinitions();
		PrestrictedInhDcl.initProductionAttributeDefinitions();
		PrestrictedSynAttributeDef.initProductionAttributeDefinitions();
		PrestrictedSynDcl.initProductionAttributeDefinitions();
		PunrestrictedAttributeDef.initProductionAttributeDefinitions();
		// The lambda \\ a1 ... an f -> binds the monadic ai to fresh names, then applies f to the
		// arguments (the bound names in place of the monadic ones), returned into the monad when asked.
		PbuildMonadApplicationLambda.localAttributes[params__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return PbuildMonadApplicationParams.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(PbuildMonadApplicationLambda.i_realtys), 1, context.childAsIsLazy(PbuildMonadApplicationLambda.i_funType), context.childAsIsLazy(PbuildMonadApplicationLambda.i_loc));
			}
		};
		PbuildMonadApplicationLambda.localAttributes[body__ON__silver_extension_implicit_monads_buildMonadApplicationLambda] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
				final Object loc = context.childAsIs(PbuildMonadApplicationLambda.i_loc);
				// monadic maps each monadic position to its monad type, read from monadTysLocs
				// pairs of (type, position). firstMonad is the type in the first pair and is the
				// monad the result is returned into.
				final java.util.Map<Integer, Object> monadic = new java.util.HashMap<Integer, Object>();
				Object firstMonad = null;
				for (final Object p : (common.ConsCell) context.childAsIs(PbuildMonadApplicationLambda.i_monadTysLocs)) {
					final DecoratedNode dp = ((core.NPair) common.Util.demand(p)).decorate(context, (Lazy[]) null);
					monadic.put((Integer) dp.synthesized(core.Init.core_snd__ON__core_Pair), dp.synthesized(core.Init.core_fst__ON__core_Pair));
					if (firstMonad == null) firstMonad = dp.synthesized(core.Init.core_fst__ON__core_Pair);
				}
				final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
				final java.util.ArrayList<Object> binds = new java.util.ArrayList<Object>();
				final int n = ((common.ConsCell) context.childAsIs(PbuildMonadApplicationLambda.i_realtys)).length();
				// Example: with realtys of length 3 and only position 2 monadic, a2 is bound to
				// __sv_bound_a2 and f(a1, __sv_bound_a2, a3) is built. Binds follow position
				// order, so the lowest monadic position is bound first.
				for (int i = 1; i <= n; i++) {
					final common.StringCatter a = new common.StringCatter("a" + i);
					if (monadic.containsKey(i)) {
						final common.StringCatter b = new common.StringCatter("__sv_bound_a" + i);
						binds.add(new core.Ppair(monadic.get(i), new core.Ppair(PmonadBind.named(oc, a.toString(), loc), b)));
						args.add(PmonadBind.named(oc, b.toString(), loc));
					} else {
						args.add(PmonadBind.named(oc, a.toString(), loc));
					}
				}
				silver.definition.core.NExpr base = PbuildApplication.invoke(oc, PmonadBind.named(oc, "f", loc), common.ConsCell.fromList(args), loc);
				// A return is added only when wrapReturn is set and at least one position was
				// monadic. With no monadic position, the binds list passed on is empty.
				if (((Boolean) context.childAsIs(PbuildMonadApplicationLambda.i_wrapReturn)).booleanValue() && firstMonad != null) {
					base = PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, firstMonad, loc), common.ConsCell.fromArray(new Object[] {base}), loc);
				}
				return PbuildMonadicBinds.invoke(oc, common.ConsCell.fromList(binds), base, loc);
			}
		};
		// The name bound for the expression at position index (from 1) of the case's scrutinees.
		PmonadicMatchTypesNames.localAttributes[newName__ON__silver_extension_implicit_monads_monadicMatchTypesNames] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final int index = ((Integer) context.childAsIs(PmonadicMatchTypesNames.i_index)).intValue();
				final java.util.List<Object> names = ((common.ConsCell) context.childAsIs(PmonadicMatchTypesNames.i_names)).toList();
				// The index counts from 1. An index past the names list, or below 1, gets a
				// generated name instead: index 3 with two names gives __sv_mcase_var_3.
				return index >= 1 && index <= names.size() ? (common.StringCatter) common.Util.demand(names.get(index - 1)) : new common.StringCatter("__sv_mcase_var_" + index);
			}
		};
		// The same walk over the rest of the expressions and types.
		PmonadicMatchTypesNames.localAttributes[subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Each child except the two lists and the index is passed on lazily and unchanged.
				// Both lists lose their head and the index grows by 1, so newName at the next step
				// reads the next name.
				return PmonadicMatchTypesNames.invoke(new common.OriginContext(context.undecorate(), null), ((common.ConsCell) context.childAsIs(PmonadicMatchTypesNames.i_elst)).tail(), ((common.ConsCell) context.childAsIs(PmonadicMatchTypesNames.i_tylst)).tail(), context.childAsIsLazy(PmonadicMatchTypesNames.i_env), context.childAsIsLazy(PmonadicMatchTypesNames.i_sub), context.childAsIsLazy(PmonadicMatchTypesNames.i_f), context.childAsIsLazy(PmonadicMatchTypesNames.i_gn), context.childAsIsLazy(PmonadicMatchTypesNames.i_cg), context.childAsIsLazy(PmonadicMatchTypesNames.i_c), context.childAsIsLazy(PmonadicMatchTypesNames.i_fe), context.childAsIsLazy(PmonadicMatchTypesNames.i_names), context.childAsIsLazy(PmonadicMatchTypesNames.i_loc), ((Integer) context.childAsIs(PmonadicMatchTypesNames.i_index)).intValue() + 1, context.childAsIsLazy(PmonadicMatchTypesNames.i_em));
			}
		};
		// Checks t1 against t2 under the given substitution.
		PtyMatch.localAttributes[tycheck__ON__silver_extension_implicit_monads_tyMatch] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Both types are passed lazily, so neither is computed until the check is
				// decorated and asked for a result.
				return new silver.analysis.typechecking.core.Pcheck(context.childAsIsLazy(PtyMatch.i_t1), context.childAsIsLazy(PtyMatch.i_t2));
			}
		};
		// The check's downSubst and finalSubst are both the given substitution, so the check
		// resolves types against it as if it were final.
		PtyMatch.localInheritedAttributes[tycheck__ON__silver_extension_implicit_monads_tyMatch][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childAsIs(PtyMatch.i_subst);
			}
		};
		PtyMatch.localInheritedAttributes[tycheck__ON__silver_extension_implicit_monads_tyMatch][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childAsIs(PtyMatch.i_subst);
			}
		};
		// An expression with no implicit-monad equations of its own is not monadic: its monadic view is
		// its ordinary type (the plain type of a reference that may yet be taken decorated), substitution
		// and tree, with no monad errors and no names bound.
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Only an outer ntOrDecType is unwrapped; any other type goes to
				// PperformSubstitution as it is.
				final Object t = context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
				return silver.definition.type.PperformSubstitution.invoke(new common.OriginContext(context.undecorate(), null), t instanceof silver.definition.type.PntOrDecType ? ((common.Node) t).getChild(0) : t, context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
			}
		};
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// Returning the node's own undecorated tree means an expression with no monadic part
		// reaches the output unchanged.
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.undecorate();
			}
		};
		// An access is rewritten as itself: its forward, a handler of the accessed tree's decoration, keeps that statement's substitution.
		// On a tree in the expected monad, it binds the tree and accesses the bound one, returned into the monad unless the attribute is in it.
		silver.definition.core.Paccess.synthesizedAttributes[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = context -> {
			final Object t = monadicOperand(context, silver.definition.core.Paccess.i_e);
			if (t == null) return context.undecorate();
			final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
			final Object loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
			final java.util.List<Object> binds = new java.util.ArrayList<Object>();
			final Object accessed = silver.definition.core.Paccess.factory.invoke(oc, new Object[] {boundValue(context.childDecorated(silver.definition.core.Paccess.i_e), t, binds), context.childAsIs(silver.definition.core.Paccess.i__G_1), context.childDecorated(silver.definition.core.Paccess.i_q).undecorate()}, new Object[] {loc});
			final Object base = inExpectedMonad(context, accessedType(context, t)) ? accessed : PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, t, loc), common.ConsCell.fromArray(new Object[] {accessed}), loc);
			return PbuildMonadicBinds.invoke(oc, common.ConsCell.fromList(binds), base, loc);
		};
		// Example: a tree of type Maybe<Decorated Expr> with an attribute of type Integer gives
		// Maybe<Integer>. An attribute whose type is already in the expected monad gives that type
		// unchanged.
		silver.definition.core.Paccess.synthesizedAttributes[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = context -> {
			final Object t = monadicOperand(context, silver.definition.core.Paccess.i_e);
			if (t == null) return silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr].eval(context);
			final Object a = accessedType(context, t);
			return inExpectedMonad(context, a) ? a : withInner(t, a);
		};
		// With a monadic tree, the substitution comes from the tree's own mUpSubst instead of the
		// access's upSubst.
		silver.definition.core.Paccess.synthesizedAttributes[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = context -> monadicOperand(context, silver.definition.core.Paccess.i_e) == null ? context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr) : context.childDecorated(silver.definition.core.Paccess.i_e).synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr);
		// By default there are no errors and no names; only productions with their own equations
		// add any.
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// An application with arguments in the expected monad where the function expects plain values binds them, and applies the function to the bound values (returned into the monad unless the function gives it).
		silver.definition.core.PfunctionInvocation.synthesizedAttributes[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = context -> {
			final Object[] types = monadicArguments(context);
			final Object typerep = context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			// monadicResult is checked before any wrapping, so a function that already returns the
			// expected monad keeps its type even with monadic arguments. The loop returns at the
			// first non-null entry.
			if (types == null || monadicResult(context) != null) return typerep;
			for (final Object t : types) if (t != null) return withInner(t, silver.definition.type.PperformSubstitution.invoke(new common.OriginContext(context.undecorate(), null), typerep, context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr)));
			return typerep;
		};
		// With monadic arguments, the ordinary upSubst is followed through its forwards to the
		// underlying substitution node and rebuilt with an empty first child and the same second
		// child. The first child's contents are dropped; the operator comment below calls them the
		// failures of the ordinary checks.
		silver.definition.core.PfunctionInvocation.synthesizedAttributes[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = context -> {
			common.Node s = (common.Node) common.Util.demand(context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
			if (monadicArguments(context) == null) return s;
			while (!(s instanceof silver.definition.type.Psubstitution)) s = s.decorate(context, (Lazy[]) null).forward().undecorate();
			return new silver.definition.type.Psubstitution(common.ConsCell.nil, s.getChildLazy(1));
		};
		// binds.get(0) supplies the monad to return into; it is the first bind recorded, in
		// argument order.
		silver.definition.core.PfunctionInvocation.synthesizedAttributes[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = context -> {
			if (monadicArguments(context) == null) return context.undecorate();
			final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
			final Object loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
			final java.util.List<Object> binds = new java.util.ArrayList<Object>();
			final Object applied = boundCall(context, binds);
			final Object base = monadicResult(context) != null ? applied : PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, ((core.NPair) binds.get(0)).getChild(0), loc), common.ConsCell.fromArray(new Object[] {applied}), loc);
			return PbuildMonadicBinds.invoke(oc, common.ConsCell.fromList(binds), base, loc);
		};
		// An argument's expected monad is its parameter's type if that is a monad, else the application's (the argument lists between carry none).
		silver.definition.core.PpresentAppExpr.childInheritedAttributes[silver.definition.core.PpresentAppExpr.i_e][silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = context -> {
			final Object parameter = context.inherited(silver.definition.core.Init.silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr);
			// parameter is the inherited appExprTyperep, the type this argument position takes.
			if (PisMonad.invoke(new common.OriginContext(context.undecorate(), null), parameter)) return parameter;
			DecoratedNode application = context.getParent();
			while (!(application.undecorate() instanceof silver.definition.core.NExpr)) application = application.getParent();
			return application.inherited(silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr);
		};
		// The attributes accessed in an expression that are not restricted, with where they are accessed (restricted equations report them).
		silver.definition.core.NExpr.defaultSynthesizedAttributes[silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.fromList(notRestrictedAccesses(context, new java.util.ArrayList<Object>()));
			}
		};
		// Shared by both decorated access handlers, whose child 1 is the attribute occurrence. A
		// found attribute whose declaration is neither restricted synthesized nor restricted
		// inherited adds a pair of its unparsed name and this access's location. The children's
		// findings follow that pair.
		final Lazy accessed = context -> {
			final java.util.List<Object> found = new java.util.ArrayList<Object>();
			final DecoratedNode q = context.childDecorated(1);
			// An attribute whose occurrence was not found adds nothing here.
			if ((Boolean) q.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)) {
				final Object dcl = ((common.Node) common.Util.demand(q.synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)));
				if (!(dcl instanceof PrestrictedSynDcl || dcl instanceof PrestrictedInhDcl)) found.add(new core.Ppair(q.synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location()));
			}
			return common.ConsCell.fromList(notRestrictedAccesses(context, found));
		};
		silver.definition.core.PsynDecoratedAccessHandler.synthesizedAttributes[silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr] = accessed;
		silver.definition.core.PinhDecoratedAccessHandler.synthesizedAttributes[silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr] = accessed;
		// A rule list's patterns are untyped: one fresh type for each pattern of its first rule.
		final Lazy patternTypes = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
				final java.util.ArrayList<Object> types = new java.util.ArrayList<Object>();
				for (final Object p : (common.ConsCell) ((common.Node) ((common.ConsCell) context.synthesized(silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList)).head()).getChild(0)) types.add(silver.definition.type.PfreshType.invoke(originCtx));
				return common.ConsCell.fromList(types);
			}
		};
		silver.extension.patternmatching.PmRuleList_one.synthesizedAttributes[silver_extension_implicit_monads_patternTypeList__ON__silver_extension_patternmatching_MRuleList] = patternTypes;
		silver.extension.patternmatching.PmRuleList_cons.synthesizedAttributes[silver_extension_implicit_monads_patternTypeList__ON__silver_extension_patternmatching_MRuleList] = patternTypes;
		// The rules' expressions are checked in the cases built from them: the substitution passes through.
		final Lazy ruleSubst = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.inherited(silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_MRuleList);
			}
		};
		silver.extension.patternmatching.PmRuleList_one.synthesizedAttributes[silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList] = ruleSubst;
		silver.extension.patternmatching.PmRuleList_cons.synthesizedAttributes[silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList] = ruleSubst;
		// An operator with an operand in the expected monad (arithmetic, ++, comparison, logical) binds that operand, and returns the operation on the bound values into the monad.
		final Lazy[][] operatorAttributes = {silver.definition.core.Pplus.synthesizedAttributes, silver.definition.core.Pminus.synthesizedAttributes, silver.definition.core.Pmultiply.synthesizedAttributes, silver.definition.core.Pdivide.synthesizedAttributes, silver.definition.core.Pmodulus.synthesizedAttributes, silver.definition.core.Pneg.synthesizedAttributes, silver.definition.core.PplusPlus.synthesizedAttributes, silver.definition.core.Peqeq.synthesizedAttributes, silver.definition.core.Pneq.synthesizedAttributes, silver.definition.core.Plt.synthesizedAttributes, silver.definition.core.Pgt.synthesizedAttributes, silver.definition.core.Plteq.synthesizedAttributes, silver.definition.core.Pgteq.synthesizedAttributes, silver.definition.core.Pand.synthesizedAttributes, silver.definition.core.Por.synthesizedAttributes, silver.definition.core.Pnot.synthesizedAttributes};
		final Lazy[][][] operatorChildren = {silver.definition.core.Pplus.childInheritedAttributes, silver.definition.core.Pminus.childInheritedAttributes, silver.definition.core.Pmultiply.childInheritedAttributes, silver.definition.core.Pdivide.childInheritedAttributes, silver.definition.core.Pmodulus.childInheritedAttributes, silver.definition.core.Pneg.childInheritedAttributes, silver.definition.core.PplusPlus.childInheritedAttributes, silver.definition.core.Peqeq.childInheritedAttributes, silver.definition.core.Pneq.childInheritedAttributes, silver.definition.core.Plt.childInheritedAttributes, silver.definition.core.Pgt.childInheritedAttributes, silver.definition.core.Plteq.childInheritedAttributes, silver.definition.core.Pgteq.childInheritedAttributes, silver.definition.core.Pand.childInheritedAttributes, silver.definition.core.Por.childInheritedAttributes, silver.definition.core.Pnot.childInheritedAttributes};
		for (int k = 0; k < operatorAttributes.length; k++) {
			final Lazy[] synthesized = operatorAttributes[k];
			final Lazy[][] children = operatorChildren[k];
			// childInheritedAttributes has one row per child. A three-child production is binary,
			// with operands at 0 and 2; a two-child one (unary minus, not) has its operand at 1.
			final int[] operands = children.length == 3 ? new int[] {0, 2} : new int[] {1};
			// Indices 7 and up (==, !=, <, >, <=, >=, &&, ||, !) give Boolean inside the monad.
			// Indices 0 to 6 (+, -, *, /, %, unary minus, ++) give the operand's type.
			final boolean comparison = k > 6;
			// The left operand is tried before the right. For example, Maybe<Integer> + 1 gives
			// Maybe<Integer>, and Maybe<Integer> < 1 gives Maybe<Boolean>; with no monadic operand
			// the ordinary typerep is kept.
			synthesized[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = context -> {
				for (final int i : operands) {
					final Object t = monadicOperand(context, i);
					if (t != null) return comparison ? withInner(t, new silver.definition.type.PboolType()) : t;
				}
				return context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			};
			// With an operand in the expected monad, the operands' bindings, without the failures of the operators' own checks, which binding the operands mends.
			synthesized[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = context -> {
				// When no operand is in the expected monad, the ordinary upSubst is returned
				// unchanged, so plain operators are unaffected.
				if (java.util.Arrays.stream(operands).allMatch(i -> monadicOperand(context, i) == null)) return context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
				common.Node s = (common.Node) common.Util.demand(context.childDecorated(operands[operands.length - 1]).synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
				while (!(s instanceof silver.definition.type.Psubstitution)) s = s.decorate(context, (Lazy[]) null).forward().undecorate();
				return new silver.definition.type.Psubstitution(common.ConsCell.nil, s.getChildLazy(1));
			};
			// The operands' errors, in operand order; the operator itself adds none.
			synthesized[silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr] = context -> {
				final java.util.List<Object> errors = new java.util.ArrayList<Object>();
				for (final int i : operands) errors.addAll(((common.ConsCell) context.childDecorated(i).synthesized(silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr)).toList());
				return common.ConsCell.fromList(errors);
			};
			// The operands in the monad are bound in order, those of an operator operand in place of it: one chain of binds.
			synthesized[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = context -> {
				final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
				final Object loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
				final java.util.ArrayList<Object> binds = new java.util.ArrayList<Object>();
				final Object applied = boundOperation(context, binds);
				// With no binds, the operation rebuilt from the operands' rewritten trees is
				// returned without a return call.
				if (binds.isEmpty()) return applied;
				final Object returned = PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, ((core.NPair) binds.get(0)).getChild(0), loc), common.ConsCell.fromArray(new Object[] {applied}), loc);
				return PbuildMonadicBinds.invoke(oc, common.ConsCell.fromList(binds), returned, loc);
			};
		}
		// An if-then-else binds a condition in the expected monad; where one branch is in it, the other is returned into it.
		final Lazy[] ifThenElse = silver.definition.core.PifThenElse.synthesizedAttributes;
		// The then branch's monad is preferred over the else branch's, and if either branch is
		// monadic that type is the result. A monadic condition alone puts its monad around the
		// then branch's substituted type: condition Maybe<Boolean> with Integer branches gives
		// Maybe<Integer>. With nothing monadic, the ordinary typerep is kept.
		ifThenElse[silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = context -> {
			// c is the condition's monad type, and t is the first branch found in the monad, the
			// then branch first.
			final Object c = monadicOperand(context, silver.definition.core.PifThenElse.i_e1), t = monadicOperand(context, silver.definition.core.PifThenElse.i_e2) != null ? monadicOperand(context, silver.definition.core.PifThenElse.i_e2) : monadicOperand(context, silver.definition.core.PifThenElse.i_e3);
			if (t != null || c == null) return t != null ? t : context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			return withInner(c, silver.definition.type.PperformSubstitution.invoke(new common.OriginContext(context.undecorate(), null), context.childDecorated(silver.definition.core.PifThenElse.i_e2).synthesized(silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), context.childDecorated(silver.definition.core.PifThenElse.i_e2).synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr)));
		};
		// With any monadic child, the substitution comes from the else branch's mUpSubst, rebuilt
		// with an empty first child.
		ifThenElse[silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = context -> {
			if (monadicOperand(context, silver.definition.core.PifThenElse.i_e1) == null && monadicOperand(context, silver.definition.core.PifThenElse.i_e2) == null && monadicOperand(context, silver.definition.core.PifThenElse.i_e3) == null) return context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			common.Node s = (common.Node) common.Util.demand(context.childDecorated(silver.definition.core.PifThenElse.i_e3).synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
			while (!(s instanceof silver.definition.type.Psubstitution)) s = s.decorate(context, (Lazy[]) null).forward().undecorate();
			return new silver.definition.type.Psubstitution(common.ConsCell.nil, s.getChildLazy(1));
		};
		// The errors of the condition, the then branch and the else branch, in that order.
		ifThenElse[silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr] = context -> {
			final java.util.List<Object> errors = new java.util.ArrayList<Object>();
			for (final int i : new int[] {silver.definition.core.PifThenElse.i_e1, silver.definition.core.PifThenElse.i_e2, silver.definition.core.PifThenElse.i_e3}) errors.addAll(((common.ConsCell) context.childDecorated(i).synthesized(silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr)).toList());
			return common.ConsCell.fromList(errors);
		};
		// A bound condition is used through its bound name, and each branch through its own
		// rewritten tree.
		ifThenElse[silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr] = context -> {
			final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
			final Object loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
			// m is the branches' monad, the then branch first; it is null when neither branch is
			// in the expected monad.
			final Object m = monadicOperand(context, silver.definition.core.PifThenElse.i_e2) != null ? monadicOperand(context, silver.definition.core.PifThenElse.i_e2) : monadicOperand(context, silver.definition.core.PifThenElse.i_e3);
			final java.util.ArrayList<Object> binds = new java.util.ArrayList<Object>();
			// The array lists the children in constructor order, with the condition already
			// replaced by its bound value and the two branch slots left null. The loop fills the
			// slots at i_e2 and i_e3, so those indices must be the null positions.
			final Object[] args = {context.childAsIs(silver.definition.core.PifThenElse.i__G_5), boundValue(context.childDecorated(silver.definition.core.PifThenElse.i_e1), monadicOperand(context, silver.definition.core.PifThenElse.i_e1), binds), context.childAsIs(silver.definition.core.PifThenElse.i__G_3), null, context.childAsIs(silver.definition.core.PifThenElse.i__G_1), null};
			for (final int i : new int[] {silver.definition.core.PifThenElse.i_e2, silver.definition.core.PifThenElse.i_e3}) {
				args[i] = context.childDecorated(i).synthesized(silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr);
				// When the other branch is in the monad and this one is not, this plain branch is
				// wrapped in a return of that monad: if c then m else 0 becomes if c then m else
				// return(0).
				if (m != null && monadicOperand(context, i) == null) args[i] = PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, m, loc), common.ConsCell.fromArray(new Object[] {args[i]}), loc);
			}
			// The if is rebuilt through the factory with the original location as its annotation.
			final Object chosen = silver.definition.core.PifThenElse.factory.invoke(oc, args, new Object[] {loc});
			if (binds.isEmpty()) return chosen;
			// A bound condition with only plain branches makes the whole if plain, so it is
			// returned into the condition's monad. With a monadic branch, it is already in the
			// monad.
			final Object base = m != null ? chosen : PbuildApplication.invoke(oc, PmonadReturn.invoke(oc, ((core.NPair) binds.get(0)).getChild(0), loc), common.ConsCell.fromArray(new Object[] {chosen}), loc);
			return PbuildMonadicBinds.invoke(oc, common.ConsCell.fromList(binds), base, loc);
		};
	}

	/** The arguments of an application (decorated), or null if one is missing ('_') or named arguments are given. */
	static java.util.List<DecoratedNode> applicationArguments(final DecoratedNode context) {
		// Walks the snoc list of arguments from the last back to the first, inserting each at the
		// front, so f(x, y) built as snoc(one(x), y) yields [x, y]. An empty argument list yields
		// an empty result.
		final java.util.List<DecoratedNode> args = new java.util.ArrayList<DecoratedNode>();
		// The annotation list is checked before the walk, so any named argument turns off the
		// rewrite for the whole application.
		if (!(context.childDecorated(silver.definition.core.PfunctionInvocation.i_anns).undecorate() instanceof silver.definition.core.PemptyAnnoAppExprs)) return null;
		for (DecoratedNode es = context.childDecorated(silver.definition.core.PfunctionInvocation.i_es); !(es.undecorate() instanceof silver.definition.core.PemptyAppExprs); ) {
			final boolean one = es.undecorate() instanceof silver.definition.core.PoneAppExprs;
			final DecoratedNode a = es.childDecorated(one ? silver.definition.core.PoneAppExprs.i_e : silver.definition.core.PsnocAppExprs.i_e);
			// A missing argument makes the result null, even if earlier arguments were already
			// gathered.
			if (!(a.undecorate() instanceof silver.definition.core.PpresentAppExpr)) return null;
			args.add(0, a.childDecorated(silver.definition.core.PpresentAppExpr.i_e));
			if (one) break;
			es = es.childDecorated(silver.definition.core.PsnocAppExprs.i_es);
		}
		return args;
	}

	/** For each argument of an application, its type if it is in the expected monad where the function expects a plain value, else null; null for no such argument. */
	static Object[] monadicArguments(final DecoratedNode context) {
		final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
		final java.util.List<DecoratedNode> args = applicationArguments(context);
		if (args == null) return null;
		final DecoratedNode f = context.childDecorated(silver.definition.core.PfunctionInvocation.i_e);
		// The function's type is resolved with its own upSubst before inputTypes is read, so
		// solved type variables count as the types they stand for.
		final common.Node ft = silver.definition.type.PperformSubstitution.invoke(oc, f.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), f.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
		final java.util.List<Object> params = ((common.ConsCell) ft.decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)).toList();
		final Object[] types = new Object[args.size()];
		boolean any = false;
		// Only positions with both an argument and a parameter are checked. A parameter that is a
		// type variable or itself a monad is skipped, since the function takes the monadic value
		// directly. Example: f :: (Integer, Maybe<Integer>) -> String called in Maybe with two
		// Maybe<Integer> arguments gives [Maybe<Integer>, null].
		for (int i = 0; i < types.length && i < params.size(); i++) {
			final Object p = common.Util.demand(params.get(i));
			if (p instanceof silver.definition.type.PvarType || PisMonad.invoke(oc, p)) continue;
			final DecoratedNode a = args.get(i);
			// The argument is judged by its monadic type under its monadic substitution, so an
			// argument whose own rewrite makes it monadic also counts.
			final Object t = silver.definition.type.PperformSubstitution.invoke(oc, a.synthesized(silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), a.synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
			// PmonadsMatch gives a node whose child 0 is the Boolean answer. The match starts from
			// an empty substitution, so nothing solved elsewhere is assumed.
			if (PisMonad.invoke(oc, t) && (Boolean) common.Util.demand(PmonadsMatch.invoke(oc, t, context.inherited(silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), silver.definition.type.PemptySubst.invoke(oc)).getChild(0))) {
				types[i] = t;
				any = true;
			}
		}
		return any ? types : null;
	}

	/** The output type of the function applied, if it is in the expected monad. */
	static Object monadicResult(final DecoratedNode context) {
		final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
		final Object t = silver.definition.type.PperformSubstitution.invoke(oc, context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
		// Applies the same test monadicArguments uses on an argument to the application's own
		// substituted type, giving null when that type is not in the expected monad.
		return PisMonad.invoke(oc, t) && (Boolean) common.Util.demand(PmonadsMatch.invoke(oc, t, context.inherited(silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), silver.definition.type.PemptySubst.invoke(oc)).getChild(0)) ? t : null;
	}

	/** The operator productions whose operands may be in the expected monad. */
	private static final java.util.List<Class<?>> operatorClasses = java.util.Arrays.asList(silver.definition.core.Pplus.class, silver.definition.core.Pminus.class, silver.definition.core.Pmultiply.class, silver.definition.core.Pdivide.class, silver.definition.core.Pmodulus.class, silver.definition.core.Pneg.class, silver.definition.core.PplusPlus.class,
		silver.definition.core.Peqeq.class, silver.definition.core.Pneq.class, silver.definition.core.Plt.class, silver.definition.core.Pgt.class, silver.definition.core.Plteq.class, silver.definition.core.Pgteq.class, silver.definition.core.Pand.class, silver.definition.core.Por.class, silver.definition.core.Pnot.class);

	/**
	 * The plain value of expression e, of type t in the expected monad (null if it is not), adding to binds (type, (expression, name)) what is
	 * bound first: the operands and arguments of an operator or application in place of it, any other expression as it is.
	 */
	static Object boundValue(final DecoratedNode e, final Object t, final java.util.List<Object> binds) {
		// Forwards are followed until an operator or an application is reached, or the tree stops
		// forwarding. An operator is replaced by the operation on its bound operands and is not
		// bound itself. Anything else is bound as a whole under __sv_bound_ plus the current bind
		// count: the first bind in an empty list is __sv_bound_0 and the third __sv_bound_2, so
		// names stay distinct within one binds list.
		if (t == null) return e.synthesized(silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr);
		DecoratedNode f = e;
		while (!operatorClasses.contains(f.undecorate().getClass()) && !(f.undecorate() instanceof silver.definition.core.PfunctionInvocation) && f.undecorate().hasForward()) f = f.forward();
		// The starting value is e's rewritten tree even when forwards were followed, so a bind
		// holds that tree and not its forward.
		Object bound = e.synthesized(silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr);
		if (operatorClasses.contains(f.undecorate().getClass())) return boundOperation(f, binds);
		// An application counts only when it has monadic arguments. If its result is then plain,
		// it is used unbound; if its result is in the monad, the bound call is itself bound under
		// a new name.
		if (f.undecorate() instanceof silver.definition.core.PfunctionInvocation && monadicArguments(f) != null) {
			bound = boundCall(f, binds);
			if (monadicResult(f) == null) return bound;
		}
		final common.OriginContext oc = new common.OriginContext(e.undecorate(), null);
		final String name = "__sv_bound_" + binds.size();
		binds.add(new core.Ppair(t, new core.Ppair(bound, new common.StringCatter(name))));
		return PmonadBind.named(oc, name, ((silver.definition.core.NExpr) e.undecorate()).getAnno_core_location());
	}

	/** The function applied to the plain values of its arguments, adding to binds those of the arguments in the expected monad. */
	static Object boundCall(final DecoratedNode context, final java.util.List<Object> binds) {
		// Positions whose type is null take the argument's rewritten tree unchanged; monadic ones
		// are bound in argument order.
		final Object[] types = monadicArguments(context);
		final java.util.List<DecoratedNode> args = applicationArguments(context);
		final java.util.List<Object> values = new java.util.ArrayList<Object>();
		for (int i = 0; i < types.length; i++) values.add(boundValue(args.get(i), types[i], binds));
		// The function expression is passed undecorated, as written; only the arguments are
		// replaced.
		return PbuildApplication.invoke(new common.OriginContext(context.undecorate(), null), context.childDecorated(silver.definition.core.PfunctionInvocation.i_e).undecorate(), common.ConsCell.fromList(values), ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location());
	}

	/** The operation on the bound values, adding to binds (type, (expression, name)) each operand to bind first. */
	static Object boundOperation(final DecoratedNode context, final java.util.List<Object> binds) {
		// The production of context must be one of operatorClasses: otherwise indexOf gives -1 and
		// the factory lookup throws. Children that are not operands, such as the operator token,
		// are passed on as they are.
		final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
		final Object loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
		final Object[] args = new Object[context.undecorate().getNumberOfChildren()];
		for (int i = 0; i < args.length; i++) args[i] = context.childAsIs(i);
		// Operands are bound left before right, so the binds keep source order.
		for (final int i : args.length == 3 ? new int[] {0, 2} : new int[] {1}) args[i] = boundValue(context.childDecorated(i), monadicOperand(context, i), binds);
		final common.NodeFactory<?>[] factories = {silver.definition.core.Pplus.factory, silver.definition.core.Pminus.factory, silver.definition.core.Pmultiply.factory, silver.definition.core.Pdivide.factory, silver.definition.core.Pmodulus.factory, silver.definition.core.Pneg.factory, silver.definition.core.PplusPlus.factory, silver.definition.core.Peqeq.factory, silver.definition.core.Pneq.factory, silver.definition.core.Plt.factory, silver.definition.core.Pgt.factory, silver.definition.core.Plteq.factory, silver.definition.core.Pgteq.factory, silver.definition.core.Pand.factory, silver.definition.core.Por.factory, silver.definition.core.Pnot.factory};
		return factories[operatorClasses.indexOf(context.undecorate().getClass())].invoke(oc, args, new Object[] {loc});
	}

	/** Adds to found those of the expressions among the children (and in their argument lists) that are not restricted. */
	static java.util.List<Object> notRestrictedAccesses(final DecoratedNode context, final java.util.List<Object> found) {
		// Expr children add their own notExplicitAttributes. Argument lists, annotation lists and
		// Exprs lists are searched recursively with the same found list, and any other child is
		// ignored. The method returns found, now extended.
		for (int i = 0; i < context.undecorate().getNumberOfChildren(); i++) {
			final Object c = context.childAsIs(i);
			final Object n = c instanceof DecoratedNode ? ((DecoratedNode) c).undecorate() : c;
			if (n instanceof silver.definition.core.NExpr) {
				found.addAll(((common.ConsCell) context.childDecorated(i).synthesized(silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr)).toList());
			} else if (n instanceof silver.definition.core.NAppExprs || n instanceof silver.definition.core.NAppExpr || n instanceof silver.definition.core.NAnnoAppExprs || n instanceof silver.definition.core.NAnnoExpr || n instanceof silver.definition.core.NExprs) {
				notRestrictedAccesses(context.childDecorated(i), found);
			}
		}
		return found;
	}

	/** The monadic type t with inner type in place of its own. */
	static Object withInner(final Object t, final Object inner) {
		// Decorated types are looked through to the type inside. An application type keeps its
		// constructor and takes the new argument, a list type becomes a list of inner, and
		// anything else is followed through its forward. Example: Maybe<Integer> with String gives
		// Maybe<String>.
		common.Node n = (common.Node) common.Util.demand(t);
		while (true) {
			// A decorated type recurses on its inner type, so the result never keeps the Decorated
			// wrapper.
			if (n instanceof silver.definition.type.PdecoratedType) return withInner(n.getChild(0), inner);
			if (n instanceof silver.definition.type.PappType) return new silver.definition.type.PappType(n.getChildLazy(0), inner);
			if (n instanceof silver.extension.list.PlistType) return new silver.extension.list.PlistType(inner);
			// Forwarding uses the class's static TopNode context, so the forward has no inherited
			// attributes available.
			n = n.decorate(context, (Lazy[]) null).forward().undecorate();
		}
	}

	/** The type of the attribute accessed on the plain value of the tree, of type t in the expected monad. */
	static Object accessedType(final DecoratedNode context, final Object t) {
		// Resolves the attribute on the plain value inside t rather than on the monadic tree
		// itself.
		final DecoratedNode q = context.childDecorated(silver.definition.core.Paccess.i_q);
		final Lazy[] inhs = new Lazy[silver.definition.core.NQNameAttrOccur.num_inh_attrs];
		// Each inherited attribute of the occurrence is copied from q. The copy of i into j is
		// needed because lambdas capture only effectively final locals.
		for (int i = 0; i < inhs.length; i++) { final int j = i; inhs[i] = c -> q.inherited(j); }
		// attrFor is replaced by the monad's inner type, so the occurrence is looked up on the
		// plain value: for t = Maybe<Decorated Expr> it is resolved against Decorated Expr.
		inhs[silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = c -> PmonadInnerType.invoke(new common.OriginContext(context.undecorate(), null), t);
		// q's undecorated tree is decorated again under context, which leaves q's own decoration
		// untouched.
		return q.undecorate().decorate(context, inhs).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur);
	}

	/** Whether type t is in the expected monad. */
	static boolean inExpectedMonad(final DecoratedNode context, final Object t) {
		// True only when t is a monad that matches the inherited expectedMonad, with the match
		// starting from an empty substitution.
		final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
		return PisMonad.invoke(oc, t) && (Boolean) common.Util.demand(PmonadsMatch.invoke(oc, t, context.inherited(silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), silver.definition.type.PemptySubst.invoke(oc)).getChild(0));
	}

	/** Whether t is a list type (its ++ appends the lists, in the list monad too). */
	static boolean isList(final Object t) {
		common.Node n = (common.Node) common.Util.demand(t);
		// Decorated types are unwrapped and other types followed through forwards until an
		// application type is reached. A type that is neither and does not forward is not a list.
		while (!(n instanceof silver.definition.type.PappType)) {
			if (!(n instanceof silver.definition.type.PdecoratedType) && !n.hasForward()) return false;
			n = n instanceof silver.definition.type.PdecoratedType ? (common.Node) common.Util.demand(n.getChild(0)) : n.decorate(TopNode.singleton, (Lazy[]) null).forward().undecorate();
		}
		// Only the constructor is checked, so any element type counts: [Integer] and [String] are
		// both lists.
		return common.Util.demand(n.getChild(0)) instanceof silver.extension.list.PlistCtrType;
	}

	/** The type of the operand at index i if it is in the expected monad, else null. */
	static Object monadicOperand(final DecoratedNode context, final int i) {
		final common.OriginContext oc = new common.OriginContext(context.undecorate(), null);
		final DecoratedNode e = context.childDecorated(i);
		// The test uses the child's monadic type under its monadic substitution, not its ordinary
		// type.
		final Object t = silver.definition.type.PperformSubstitution.invoke(oc, e.synthesized(silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), e.synthesized(silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
		// A list operand of ++ is not bound, so [1] ++ xs keeps its ordinary meaning even in the
		// list monad. Any other monadic type counts only when it matches the expected monad.
		if (!PisMonad.invoke(oc, t) || context.undecorate() instanceof silver.definition.core.PplusPlus && isList(t)) return null;
		return (Boolean) common.Util.demand(PmonadsMatch.invoke(oc, t, context.inherited(silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), silver.definition.type.PemptySubst.invoke(oc)).getChild(0)) ? t : null;
	}

	/**
	 * Each counter starts at 0 and is advanced by the local-index fields further down, which Java
	 * initializes after these in textual order. The final value is the production's local count:
	 * mcaseExpr_c's eleven locals take indices 0 to 10.
	 */
	public static int count_local__ON__silver_extension_implicit_monads_attributeDclInh_Implicit = 0;
	public static int count_local__ON__silver_extension_implicit_monads_attributeDclInh_Restricted = 0;
	public static int count_local__ON__silver_extension_implicit_monads_attributeDclInh_Unrestricted = 0;
	public static int count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit = 0;
	public static int count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Unrestricted = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildApplication = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildApplicationReverseArgs = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildExplicitAttrErrors = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildLambda = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildMonadApplicationLambda = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildMonadApplicationParams = 0;
	public static int count_local__ON__silver_extension_implicit_monads_buildMonadicBinds = 0;
	public static int count_local__ON__silver_extension_implicit_monads_dropDecorated = 0;
	public static int count_local__ON__silver_extension_implicit_monads_emptyAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_ifThen = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitInhAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitInhDcl = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitInhDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitSynAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitSynDcl = 0;
	public static int count_local__ON__silver_extension_implicit_monads_implicitSynDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_isDecorated = 0;
	public static int count_local__ON__silver_extension_implicit_monads_isError = 0;
	public static int count_local__ON__silver_extension_implicit_monads_isMonad = 0;
	public static int count_local__ON__silver_extension_implicit_monads_mcaseExpr_c = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadBind = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadFail = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadInnerType = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadOfType = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadPlus = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadReturn = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadToString = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadZero = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadicMatchTypesNames = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadicallyUsedExpr = 0;
	public static int count_local__ON__silver_extension_implicit_monads_monadsMatch = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedInhAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedInhDcl = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedInhDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedSynAttributeDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedSynDcl = 0;
	public static int count_local__ON__silver_extension_implicit_monads_restrictedSynDef = 0;
	public static int count_local__ON__silver_extension_implicit_monads_tyMatch = 0;
	public static int count_local__ON__silver_extension_implicit_monads_unrestrictedAttributeDef = 0;

	/**
	 * Each id is taken by post-incrementing the owning grammar's counter for that nonterminal when
	 * this class initializes. Ids therefore depend on the order of class initialization and never
	 * repeat on one nonterminal.
	 */
	public static final int silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_extension_implicit_monads_expectedMonad__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_MRuleList = silver.extension.patternmatching.Init.count_inh__ON__MRuleList++;
	public static final int silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList = silver.extension.patternmatching.Init.count_syn__ON__MRuleList++;
	public static final int silver_extension_implicit_monads_merrors__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_monadRewritten__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_monadicallyUsed__ON__silver_definition_core_Expr = silver.definition.core.Init.count_inh__ON__Expr++;
	public static final int silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_mtyperep__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_syn__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_notExplicitAttributes__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_implicit_monads_patternTypeList__ON__silver_extension_patternmatching_MRuleList = silver.extension.patternmatching.Init.count_syn__ON__MRuleList++;
	public static final int silver_extension_implicit_monads_temp_compiledGrammars__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_config__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_downSubst__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_env__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_finalSubst__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_flowEnv__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_frame__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	public static final int silver_extension_implicit_monads_temp_grammarName__ON__silver_extension_patternmatching_AbstractMatchRule = silver.extension.patternmatching.Init.count_inh__ON__AbstractMatchRule++;
	/**
	 * Local ids are handed out per production in the order of these fields. For ifThen, ec is 0
	 * and fail is 1; for unrestrictedAttributeDef, fwd is 0, implicitErr is 1 and restrictedErr is
	 * 2.
	 */
	public static final int body__ON__silver_extension_implicit_monads_buildMonadApplicationLambda = count_local__ON__silver_extension_implicit_monads_buildMonadApplicationLambda++;
	public static final int caseExprs__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int ec__ON__silver_extension_implicit_monads_ifThen = count_local__ON__silver_extension_implicit_monads_ifThen++;
	public static final int fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit = count_local__ON__silver_extension_implicit_monads_attributeDclInh_Implicit++;
	public static final int fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted = count_local__ON__silver_extension_implicit_monads_attributeDclInh_Restricted++;
	public static final int fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit = count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit++;
	public static final int fail__ON__silver_extension_implicit_monads_emptyAttributeDef = count_local__ON__silver_extension_implicit_monads_emptyAttributeDef++;
	public static final int fail__ON__silver_extension_implicit_monads_ifThen = count_local__ON__silver_extension_implicit_monads_ifThen++;
	public static final int fwd__ON__silver_extension_implicit_monads_attributeDclInh_Implicit = count_local__ON__silver_extension_implicit_monads_attributeDclInh_Implicit++;
	public static final int fwd__ON__silver_extension_implicit_monads_attributeDclInh_Restricted = count_local__ON__silver_extension_implicit_monads_attributeDclInh_Restricted++;
	public static final int fwd__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit = count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit++;
	public static final int fwd__ON__silver_extension_implicit_monads_implicitAttributeDef = count_local__ON__silver_extension_implicit_monads_implicitAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_implicitInhAttributeDef = count_local__ON__silver_extension_implicit_monads_implicitInhAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_implicitSynAttributeDef = count_local__ON__silver_extension_implicit_monads_implicitSynAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_restrictedAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_restrictedInhAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedInhAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_restrictedSynAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedSynAttributeDef++;
	public static final int fwd__ON__silver_extension_implicit_monads_unrestrictedAttributeDef = count_local__ON__silver_extension_implicit_monads_unrestrictedAttributeDef++;
	public static final int implicitErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef = count_local__ON__silver_extension_implicit_monads_unrestrictedAttributeDef++;
	public static final int letBound__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int merrors__ON__silver_extension_implicit_monads_emptyAttributeDef = count_local__ON__silver_extension_implicit_monads_emptyAttributeDef++;
	public static final int merrors__ON__silver_extension_implicit_monads_implicitAttributeDef = count_local__ON__silver_extension_implicit_monads_implicitAttributeDef++;
	public static final int merrors__ON__silver_extension_implicit_monads_restrictedAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedAttributeDef++;
	public static final int merrors__ON__silver_extension_implicit_monads_restrictedInhAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedInhAttributeDef++;
	public static final int merrors__ON__silver_extension_implicit_monads_restrictedSynAttributeDef = count_local__ON__silver_extension_implicit_monads_restrictedSynAttributeDef++;
	public static final int monadInClauses__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int monadInExprs__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int monadLocal__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int monadStuff__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int mplus__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int mplused__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int mzero__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int nameExprs__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int newName__ON__silver_extension_implicit_monads_monadicMatchTypesNames = count_local__ON__silver_extension_implicit_monads_monadicMatchTypesNames++;
	public static final int newNames__ON__silver_extension_implicit_monads_mcaseExpr_c = count_local__ON__silver_extension_implicit_monads_mcaseExpr_c++;
	public static final int params__ON__silver_extension_implicit_monads_buildMonadApplicationLambda = count_local__ON__silver_extension_implicit_monads_buildMonadApplicationLambda++;
	public static final int restrictedErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef = count_local__ON__silver_extension_implicit_monads_unrestrictedAttributeDef++;
	public static final int subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames = count_local__ON__silver_extension_implicit_monads_monadicMatchTypesNames++;
	public static final int tycheck__ON__silver_extension_implicit_monads_tyMatch = count_local__ON__silver_extension_implicit_monads_tyMatch++;

	/**
	 * The decoration context used by withInner, which has no context parameter; the other helpers
	 * take their own.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
