/*
 * Builds this grammar's attribute-grammar tables in three phases: initAllStatics, init and
 * postInit. Each phase has its own guard flag, and each first runs the same phase of the grammars
 * it lists. The static constants at the bottom number every attribute occurrence and production
 * local by post-incrementing per-nonterminal counters, and those numbers index the name, decorator
 * and equation tables filled here. init registers decorators and attribute names; after the
 * dependencies' init has finished, it installs equations, first each production's own setup and
 * then shared defaults and overrides built from helpers such as childErrors, undefinedOn and
 * dispatch. postInit applies the decorators registered in init to each production class, so it
 * relies on init having run first.
 */
package silver.definition.core;

public class Init {
	/**
	 * Each of the three flags is set as the first step of its phase, before any dependency is
	 * called. A dependency that calls back into the same phase of this class while that phase is
	 * still running therefore returns at once instead of cycling. The flags are plain statics that
	 * nothing here resets, so each phase does its work at most once per loaded class. No phase
	 * checks another phase's flag, so the order initAllStatics, init, postInit is left to the
	 * caller.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		// Dependencies run in this fixed order, core first and the driver utilities last. Each
		// call returns before the next starts, so all of them are done by the time this phase
		// finishes.
		core.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Decorator lists and attribute names are filled before the dependencies' init runs, and
		// production equations only after it. The equation step writes into tables owned by other
		// grammars, for example the dispatcher slots of the type grammar's Type productions and
		// the synthesized arrays of the env grammar's DclInfo productions. Placing it last means
		// those writes come after each of those grammars has run its own init.
		setupInheritedAttributes();

		core.Init.init();
		silver.langutil.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.driver.util.Init.init();

		init();

		// initProductionAttributeDefinitions is private and this is its only call in the class.
		// Behind the init flag, the equations it installs are therefore set up once.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		// Every dependency's postInit finishes before any decorator of this grammar is applied, in
		// the same grammar order used by the other two phases.
		core.Init.postInit();
		silver.langutil.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		silver.definition.flow.driver.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.driver.util.Init.postInit();

		postInit();

		// Autocopy decorators of this grammar, applied to its own productions of those nonterminals.
		common.Decorator.applyDecorators(NAGDcl.decorators, PannotateDcl.class);
		// Each call runs every decorator held in the nonterminal's list against one production
		// class. setupInheritedAttributes fills those lists during init, so postInit must come
		// after init, or this grammar's entries would be missing. A production left out of these
		// calls gets none of its nonterminal's automatic copies. One listed under another
		// nonterminal's list gets that nonterminal's set instead. A new production class of this
		// grammar therefore needs a line here, under its own nonterminal.
		common.Decorator.applyDecorators(NAGDcl.decorators, PappendAGDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PaspectProductionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PattributeDclInh.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PattributeDclSyn.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PattributionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PdefaultAttributionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PdefsAGDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PemptyAGDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PerrorAGDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PerrorAttributionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PfunctionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PglobalValueDclConcrete.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PinstanceDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PinstanceDclNoCL.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PjarNameDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PproductionDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PtypeClassDcl.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PtypeClassDclNoCL.class);
		common.Decorator.applyDecorators(NClassBody.decorators, PconsClassBody.class);
		common.Decorator.applyDecorators(NClassBody.decorators, PnilClassBody.class);
		common.Decorator.applyDecorators(NClassBodyItem.decorators, PclassBodyItem.class);
		// Each expression production gets the eight decorators setupInheritedAttributes put on
		// NExpr: isRoot, originRules, frame, grammarName, compiledGrammars, config, env and
		// flowEnv. The access handlers, such as synDecoratedAccessHandler and annoAccessHandler,
		// are listed here as well, so they copy the same set as ordinary expressions.
		common.Decorator.applyDecorators(NExpr.decorators, Paccess.class);
		common.Decorator.applyDecorators(NExpr.decorators, PaccessBounceDecorate.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pand.class);
		common.Decorator.applyDecorators(NExpr.decorators, Papplication.class);
		common.Decorator.applyDecorators(NExpr.decorators, PapplicationAnno.class);
		common.Decorator.applyDecorators(NExpr.decorators, PapplicationEmpty.class);
		common.Decorator.applyDecorators(NExpr.decorators, PapplicationExpr.class);
		common.Decorator.applyDecorators(NExpr.decorators, PchildReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PclassMemberReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PconcreteForwardExpr.class);
		common.Decorator.applyDecorators(NExpr.decorators, PdecorateExprWith.class);
		common.Decorator.applyDecorators(NExpr.decorators, PdecorateExprWithEmpty.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pdivide.class);
		common.Decorator.applyDecorators(NExpr.decorators, Peqeq.class);
		common.Decorator.applyDecorators(NExpr.decorators, PerrorDecoratedAccessHandler.class);
		common.Decorator.applyDecorators(NExpr.decorators, PerrorExpr.class);
		common.Decorator.applyDecorators(NExpr.decorators, PerrorReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PexprRef.class);
		common.Decorator.applyDecorators(NExpr.decorators, PfalseConst.class);
		common.Decorator.applyDecorators(NExpr.decorators, PfloatConst.class);
		common.Decorator.applyDecorators(NExpr.decorators, PforwardReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PfunctionInvocation.class);
		common.Decorator.applyDecorators(NExpr.decorators, PfunctionReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PglobalValueReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pgt.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pgteq.class);
		common.Decorator.applyDecorators(NExpr.decorators, PifThenElse.class);
		common.Decorator.applyDecorators(NExpr.decorators, PinhDecoratedAccessHandler.class);
		common.Decorator.applyDecorators(NExpr.decorators, PintConst.class);
		common.Decorator.applyDecorators(NExpr.decorators, PlengthFunction.class);
		common.Decorator.applyDecorators(NExpr.decorators, PlhsReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PlocalReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, Plt.class);
		common.Decorator.applyDecorators(NExpr.decorators, PnoteAttachment.class);
		common.Decorator.applyDecorators(NExpr.decorators, Por.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pplus.class);
		common.Decorator.applyDecorators(NExpr.decorators, PplusPlus.class);
		common.Decorator.applyDecorators(NExpr.decorators, PproductionReference.class);
		common.Decorator.applyDecorators(NExpr.decorators, PreifyFunctionLiteral.class);
		common.Decorator.applyDecorators(NExpr.decorators, PstringConst.class);
		common.Decorator.applyDecorators(NExpr.decorators, PstringLength.class);
		common.Decorator.applyDecorators(NExpr.decorators, PstringPlusPlus.class);
		common.Decorator.applyDecorators(NExpr.decorators, PsynDecoratedAccessHandler.class);
		common.Decorator.applyDecorators(NExpr.decorators, PtoBooleanFunction.class);
		common.Decorator.applyDecorators(NExpr.decorators, PtoIntFunction.class);
		common.Decorator.applyDecorators(NExpr.decorators, PtoIntegerFunction.class);
		common.Decorator.applyDecorators(NExpr.decorators, PtoStringFunction.class);
		common.Decorator.applyDecorators(NExpr.decorators, PtrueConst.class);
		common.Decorator.applyDecorators(NExpr.decorators, PterminalAccessHandler.class);
		common.Decorator.applyDecorators(NExpr.decorators, PannoAccessHandler.class);
		common.Decorator.applyDecorators(NExpr.decorators, Plteq.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pminus.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pmodulus.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pmultiply.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pneg.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pneq.class);
		common.Decorator.applyDecorators(NExpr.decorators, PnestedExpr.class);
		common.Decorator.applyDecorators(NExpr.decorators, Pnot.class);
		common.Decorator.applyDecorators(NExpr.decorators, PbaseExpr.class);
		common.Decorator.applyDecorators(NExpr.decorators, PundecoratedAccessHandler.class);
		common.Decorator.applyDecorators(NExprs.decorators, PexprsCons.class);
		common.Decorator.applyDecorators(NExprs.decorators, PexprsSingle.class);
		common.Decorator.applyDecorators(NAppExpr.decorators, PmissingAppExpr.class);
		common.Decorator.applyDecorators(NAppExpr.decorators, PpresentAppExpr.class);
		common.Decorator.applyDecorators(NAppExprs.decorators, PemptyAppExprs.class);
		common.Decorator.applyDecorators(NAppExprs.decorators, PoneAppExprs.class);
		common.Decorator.applyDecorators(NAppExprs.decorators, PsnocAppExprs.class);
		common.Decorator.applyDecorators(NAnnoExpr.decorators, PannoExpr.class);
		common.Decorator.applyDecorators(NAnnoAppExprs.decorators, PemptyAnnoAppExprs.class);
		common.Decorator.applyDecorators(NAnnoAppExprs.decorators, PoneAnnoAppExprs.class);
		common.Decorator.applyDecorators(NAnnoAppExprs.decorators, PsnocAnnoAppExprs.class);
		common.Decorator.applyDecorators(NExprInh.decorators, PexprInh.class);
		common.Decorator.applyDecorators(NExprInhs.decorators, PexprInhsCons.class);
		common.Decorator.applyDecorators(NExprInhs.decorators, PexprInhsEmpty.class);
		common.Decorator.applyDecorators(NExprInhs.decorators, PexprInhsOne.class);
		common.Decorator.applyDecorators(NExprLHSExpr.decorators, PexprLhsExpr.class);
		common.Decorator.applyDecorators(NDefLHS.decorators, PchildDefLHS.class);
		common.Decorator.applyDecorators(NDefLHS.decorators, PconcreteDefLHS.class);
		common.Decorator.applyDecorators(NDefLHS.decorators, PerrorDefLHS.class);
		common.Decorator.applyDecorators(NDefLHS.decorators, PlhsDefLHS.class);
		common.Decorator.applyDecorators(NDefLHS.decorators, PlocalDefLHS.class);
		// ProductionBody and the statement lists carry the same six decorators as ProductionStmt:
		// env, frame, grammarName, compiledGrammars, config and flowEnv. The chain from a body
		// through its snoc list to each statement therefore copies one set at every level.
		common.Decorator.applyDecorators(NProductionStmts.decorators, PproductionStmtsNil.class);
		common.Decorator.applyDecorators(NProductionStmts.decorators, PproductionStmtsSnoc.class);
		common.Decorator.applyDecorators(NInstanceBody.decorators, PnilInstanceBody.class);
		common.Decorator.applyDecorators(NInstanceBodyItem.decorators, PinstanceBodyItem.class);
		common.Decorator.applyDecorators(NModuleExpr.decorators, PmoduleAll.class);
		common.Decorator.applyDecorators(NModuleExpr.decorators, PmoduleAllWith.class);
		common.Decorator.applyDecorators(NModuleExpr.decorators, PmoduleHidingWith.class);
		common.Decorator.applyDecorators(NModuleExpr.decorators, PmoduleOnly.class);
		// Module statements copy only the two entries added for ModuleStmt, grammarName and
		// compiledGrammars; env, config and frame are not among them.
		common.Decorator.applyDecorators(NModuleStmt.decorators, PoptionalStmt.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PattachNoteStmt.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PattributeDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PerrorAttributeDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PerrorProductionStmt.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PerrorValueDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PforwardsTo.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PinheritedAttributeDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PlocalAttributeDcl.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PlocalValueDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PproductionAttributeDcl.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PproductionStmtAppend.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PreturnDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PsynthesizedAttributeDef.class);
		common.Decorator.applyDecorators(NProductionStmt.decorators, PvalueEq.class);
		// QName and QNameAttrOccur each carry only env in their decorator lists. The three QName
		// productions and qNameAttrOccur therefore copy env and nothing else from this grammar.
		common.Decorator.applyDecorators(NQName.decorators, PqNameCons.class);
		common.Decorator.applyDecorators(NQName.decorators, PqNameError.class);
		common.Decorator.applyDecorators(NQName.decorators, PqNameId.class);
		common.Decorator.applyDecorators(NQNameAttrOccur.decorators, PqNameAttrOccur.class);
		common.Decorator.applyDecorators(NAspectProductionLHS.decorators, PaspectProductionLHSTyped.class);
		common.Decorator.applyDecorators(NAspectRHSElem.decorators, PaspectRHSElemTyped.class);
		common.Decorator.applyDecorators(NAspectRHSElem.decorators, PaspectRHSElemNone.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PannotationDcl.class);
		common.Decorator.applyDecorators(NBlockContext.decorators, PaspectProductionContext.class);
		common.Decorator.applyDecorators(NAspectProductionLHS.decorators, PaspectProductionLHSFull.class);
		common.Decorator.applyDecorators(NAspectProductionLHS.decorators, PaspectProductionLHSId.class);
		common.Decorator.applyDecorators(NAspectProductionSignature.decorators, PaspectProductionSignature.class);
		common.Decorator.applyDecorators(NAspectRHS.decorators, PaspectRHSElemCons.class);
		common.Decorator.applyDecorators(NAspectRHSElem.decorators, PaspectRHSElemFull.class);
		common.Decorator.applyDecorators(NAspectRHSElem.decorators, PaspectRHSElemId.class);
		common.Decorator.applyDecorators(NAspectRHS.decorators, PaspectRHSElemNil.class);
		// setupInheritedAttributes adds nothing to the decorator lists of NTDeclQualifiers,
		// QNameLookup, BlockContext, Name, NameList, the three nonterminal-modifier nonterminals,
		// WithElem, WithElems and Module. For those productions, these calls have effect only
		// through decorators placed on the lists elsewhere.
		common.Decorator.applyDecorators(NNTDeclQualifiers.decorators, PclosedNTQualifier.class);
		common.Decorator.applyDecorators(NQNameLookup.decorators, PdclLookup.class);
		common.Decorator.applyDecorators(NQNameLookup.decorators, PerrorLookup.class);
		common.Decorator.applyDecorators(NBlockContext.decorators, PfunctionContext.class);
		common.Decorator.applyDecorators(NFunctionLHS.decorators, PfunctionLHS.class);
		common.Decorator.applyDecorators(NFunctionSignature.decorators, PfunctionSignature.class);
		common.Decorator.applyDecorators(NFunctionSignature.decorators, PfunctionSignatureNoCL.class);
		common.Decorator.applyDecorators(NBlockContext.decorators, PglobalExprContext.class);
		common.Decorator.applyDecorators(NBlockContext.decorators, PinLambdaContext.class);
		common.Decorator.applyDecorators(NModule.decorators, Pmodule.class);
		common.Decorator.applyDecorators(NName.decorators, PnameIdLower.class);
		common.Decorator.applyDecorators(NName.decorators, PnameIdUpper.class);
		common.Decorator.applyDecorators(NNameList.decorators, PnameListCons.class);
		common.Decorator.applyDecorators(NNameList.decorators, PnameListOne.class);
		common.Decorator.applyDecorators(NNTDeclQualifiers.decorators, PnilNTQualifier.class);
		common.Decorator.applyDecorators(NNonterminalModifierList.decorators, PnonterminalModifierSingle.class);
		common.Decorator.applyDecorators(NNonterminalModifiers.decorators, PnonterminalModifierSome.class);
		common.Decorator.applyDecorators(NNonterminalModifierList.decorators, PnonterminalModifiersCons.class);
		common.Decorator.applyDecorators(NNonterminalModifiers.decorators, PnonterminalModifiersNone.class);
		common.Decorator.applyDecorators(NProductionBody.decorators, PproductionBody.class);
		common.Decorator.applyDecorators(NBlockContext.decorators, PproductionContext.class);
		common.Decorator.applyDecorators(NProductionLHS.decorators, PproductionLHS.class);
		common.Decorator.applyDecorators(NProductionRHS.decorators, PproductionRHSCons.class);
		common.Decorator.applyDecorators(NProductionRHSElem.decorators, PproductionRHSElem.class);
		common.Decorator.applyDecorators(NProductionRHSElem.decorators, PproductionRHSElemType.class);
		common.Decorator.applyDecorators(NProductionRHS.decorators, PproductionRHSNil.class);
		common.Decorator.applyDecorators(NProductionSignature.decorators, PproductionSignature.class);
		common.Decorator.applyDecorators(NProductionSignature.decorators, PproductionSignatureNoCL.class);
		// QNameType declares env as inherited in the occurs_inh entries below, but this class adds
		// no decorator for it. The two QNameType productions therefore get nothing from this
		// grammar's lists.
		common.Decorator.applyDecorators(NQNameType.decorators, PqNameTypeCons.class);
		common.Decorator.applyDecorators(NQNameType.decorators, PqNameTypeId.class);
		common.Decorator.applyDecorators(NNTDeclQualifiers.decorators, PtrackedNTQualifier.class);
		common.Decorator.applyDecorators(NWithElem.decorators, PwithElement.class);
		common.Decorator.applyDecorators(NWithElems.decorators, PwithElemsCons.class);
		common.Decorator.applyDecorators(NWithElems.decorators, PwithElemsOne.class);
		common.Decorator.applyDecorators(NAGDcl.decorators, PnonterminalDcl.class);
		common.Decorator.applyDecorators(NInstanceBody.decorators, PconsInstanceBody.class);
		common.Decorator.applyDecorators(NModuleStmt.decorators, PimportsStmt.class);
		common.Decorator.applyDecorators(NModuleStmt.decorators, PexportsStmt.class);
		common.Decorator.applyDecorators(NModuleStmt.decorators, PbuildsStmt.class);
		common.Decorator.applyDecorators(NRoot.decorators, Proot.class);
		common.Decorator.applyDecorators(NGrammarDcl.decorators, PnoGrammarDcl.class);
		common.Decorator.applyDecorators(NGrammarDcl.decorators, PgrammarDcl_c.class);
		common.Decorator.applyDecorators(NModuleStmts.decorators, PnilModuleStmts.class);
		common.Decorator.applyDecorators(NModuleStmts.decorators, PconsModuleStmts.class);
		common.Decorator.applyDecorators(NImportStmts.decorators, PnilImportStmts.class);
		common.Decorator.applyDecorators(NImportStmts.decorators, PconsImportStmts.class);
		common.Decorator.applyDecorators(NImportStmt.decorators, PimportStmt.class);
		common.Decorator.applyDecorators(NModuleName.decorators, PmoduleName.class);
		common.Decorator.applyDecorators(NAGDcls.decorators, PnilAGDcls.class);
		common.Decorator.applyDecorators(NAGDcls.decorators, PconsAGDcls.class);
	}

	private static void setupInheritedAttributes() {
		// Each add places one shared singleton decorator on one nonterminal's list. Its decorate
		// method calls decorateAutoCopy with the attribute's full name, as Dframe and DgrammarName
		// do, and postInit later runs the whole list on every production of that nonterminal. A
		// single object serves all the nonterminals that copy its attribute, and Dframe and
		// DgrammarName hold no per-nonterminal state. Decorators from the env and flow.env
		// grammars go on the same lists as this grammar's own.
		NExpr.decorators.add(DisRoot.singleton);
		NExpr.decorators.add(DoriginRules.singleton);
		// ClassBody copies classHead and InstanceBody copies className. Their item nonterminals
		// also declare these as inherited (see occurs_inh below) but get no decorator for them in
		// this method.
		NClassBody.decorators.add(DclassHead.singleton);
		NInstanceBody.decorators.add(DclassName.singleton);
		NExpr.decorators.add(Dframe.singleton);
		NProductionStmt.decorators.add(Dframe.singleton);
		NAGDcl.decorators.add(DgrammarName.singleton);
		NClassBodyItem.decorators.add(DgrammarName.singleton);
		NExpr.decorators.add(DgrammarName.singleton);
		NInstanceBodyItem.decorators.add(DgrammarName.singleton);
		NModuleExpr.decorators.add(DgrammarName.singleton);
		NProductionLHS.decorators.add(DgrammarName.singleton);
		NProductionStmt.decorators.add(DgrammarName.singleton);
		NAGDcl.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NExpr.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NInstanceBodyItem.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NModuleExpr.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NModuleStmt.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NProductionStmt.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NExpr.decorators.add(silver.definition.env.Dconfig.singleton);
		NProductionStmt.decorators.add(silver.definition.env.Dconfig.singleton);
		NAGDcl.decorators.add(silver.definition.env.Denv.singleton);
		NClassBodyItem.decorators.add(silver.definition.env.Denv.singleton);
		NExpr.decorators.add(silver.definition.env.Denv.singleton);
		NInstanceBody.decorators.add(silver.definition.env.Denv.singleton);
		NInstanceBodyItem.decorators.add(silver.definition.env.Denv.singleton);
		NProductionLHS.decorators.add(silver.definition.env.Denv.singleton);
		NProductionStmt.decorators.add(silver.definition.env.Denv.singleton);
		NQName.decorators.add(silver.definition.env.Denv.singleton);
		NQNameAttrOccur.decorators.add(silver.definition.env.Denv.singleton);
		NDefLHS.decorators.add(silver.definition.env.Denv.singleton);
		// AppExpr, AppExprs, AnnoExpr and AnnoAppExprs each get six decorators: env, frame,
		// grammarName, compiledGrammars, config and flowEnv. Exprs, ExprInh and ExprInhs get the
		// same six below, so every nonterminal between an application or a decorate-with clause
		// and the expressions inside it copies the same set.
		NAppExpr.decorators.add(silver.definition.env.Denv.singleton);
		NAppExpr.decorators.add(Dframe.singleton);
		NAppExpr.decorators.add(DgrammarName.singleton);
		NAppExpr.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NAppExpr.decorators.add(silver.definition.env.Dconfig.singleton);
		NAppExpr.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NAppExprs.decorators.add(silver.definition.env.Denv.singleton);
		NAppExprs.decorators.add(Dframe.singleton);
		NAppExprs.decorators.add(DgrammarName.singleton);
		NAppExprs.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NAppExprs.decorators.add(silver.definition.env.Dconfig.singleton);
		NAppExprs.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NAnnoExpr.decorators.add(silver.definition.env.Denv.singleton);
		NAnnoExpr.decorators.add(Dframe.singleton);
		NAnnoExpr.decorators.add(DgrammarName.singleton);
		NAnnoExpr.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NAnnoExpr.decorators.add(silver.definition.env.Dconfig.singleton);
		NAnnoExpr.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NAnnoAppExprs.decorators.add(silver.definition.env.Denv.singleton);
		NAnnoAppExprs.decorators.add(Dframe.singleton);
		NAnnoAppExprs.decorators.add(DgrammarName.singleton);
		NAnnoAppExprs.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NAnnoAppExprs.decorators.add(silver.definition.env.Dconfig.singleton);
		NAnnoAppExprs.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NExprs.decorators.add(silver.definition.env.Denv.singleton);
		NExprs.decorators.add(Dframe.singleton);
		NExprs.decorators.add(DgrammarName.singleton);
		NExprs.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NExprs.decorators.add(silver.definition.env.Dconfig.singleton);
		NExprs.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NExprInh.decorators.add(silver.definition.env.Denv.singleton);
		NExprInh.decorators.add(Dframe.singleton);
		NExprInh.decorators.add(DgrammarName.singleton);
		NExprInh.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NExprInh.decorators.add(silver.definition.env.Dconfig.singleton);
		NExprInh.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NExprInhs.decorators.add(silver.definition.env.Denv.singleton);
		NExprInhs.decorators.add(Dframe.singleton);
		NExprInhs.decorators.add(DgrammarName.singleton);
		NExprInhs.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NExprInhs.decorators.add(silver.definition.env.Dconfig.singleton);
		NExprInhs.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NExprLHSExpr.decorators.add(silver.definition.env.Denv.singleton);
		// Expr and ProductionStmt get flowEnv here, after their other entries, which brings Expr
		// to eight decorators and ProductionStmt to six.
		NExpr.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NProductionStmt.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NInstanceBody.decorators.add(DgrammarName.singleton);
		NInstanceBody.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NClassBody.decorators.add(silver.definition.env.Denv.singleton);
		NClassBody.decorators.add(DgrammarName.singleton);
		// Signatures, including their left-hand and right-hand sides, copy only env and
		// grammarName, for productions, functions and aspects alike. None of them gets frame,
		// config, compiledGrammars or flowEnv.
		NProductionSignature.decorators.add(silver.definition.env.Denv.singleton);
		NProductionSignature.decorators.add(DgrammarName.singleton);
		NProductionRHS.decorators.add(silver.definition.env.Denv.singleton);
		NProductionRHS.decorators.add(DgrammarName.singleton);
		NProductionRHSElem.decorators.add(silver.definition.env.Denv.singleton);
		NProductionRHSElem.decorators.add(DgrammarName.singleton);
		NFunctionSignature.decorators.add(silver.definition.env.Denv.singleton);
		NFunctionSignature.decorators.add(DgrammarName.singleton);
		NFunctionLHS.decorators.add(silver.definition.env.Denv.singleton);
		NFunctionLHS.decorators.add(DgrammarName.singleton);
		NAspectProductionSignature.decorators.add(silver.definition.env.Denv.singleton);
		NAspectProductionSignature.decorators.add(DgrammarName.singleton);
		NAspectProductionLHS.decorators.add(silver.definition.env.Denv.singleton);
		NAspectProductionLHS.decorators.add(DgrammarName.singleton);
		NAspectRHS.decorators.add(silver.definition.env.Denv.singleton);
		NAspectRHS.decorators.add(DgrammarName.singleton);
		NAspectRHSElem.decorators.add(silver.definition.env.Denv.singleton);
		NAspectRHSElem.decorators.add(DgrammarName.singleton);
		// ProductionBody and ProductionStmts both take all six decorators ProductionStmt has, so
		// no attribute the statements copy is absent from the levels above them.
		NProductionBody.decorators.add(silver.definition.env.Denv.singleton);
		NProductionBody.decorators.add(Dframe.singleton);
		NProductionBody.decorators.add(DgrammarName.singleton);
		NProductionBody.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NProductionBody.decorators.add(silver.definition.env.Dconfig.singleton);
		NProductionBody.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NProductionStmts.decorators.add(silver.definition.env.Denv.singleton);
		NProductionStmts.decorators.add(Dframe.singleton);
		NProductionStmts.decorators.add(DgrammarName.singleton);
		NProductionStmts.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NProductionStmts.decorators.add(silver.definition.env.Dconfig.singleton);
		NProductionStmts.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		// Root gets five decorators, counting flowEnv added at the end of the method: grammarName,
		// env, compiledGrammars, config and flowEnv. Unlike expressions and statements, it does
		// not get frame.
		NRoot.decorators.add(DgrammarName.singleton);
		NRoot.decorators.add(silver.definition.env.Denv.singleton);
		NRoot.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NRoot.decorators.add(silver.definition.env.Dconfig.singleton);
		// The grammar-header nonterminals copy grammarName. GrammarDcl copies nothing else, while
		// ModuleStmts, ImportStmts, ImportStmt and ModuleName also copy compiledGrammars.
		NGrammarDcl.decorators.add(DgrammarName.singleton);
		NModuleStmts.decorators.add(DgrammarName.singleton);
		NModuleStmts.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NModuleStmt.decorators.add(DgrammarName.singleton);
		NImportStmts.decorators.add(DgrammarName.singleton);
		NImportStmts.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NImportStmt.decorators.add(DgrammarName.singleton);
		NImportStmt.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NModuleName.decorators.add(DgrammarName.singleton);
		NModuleName.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		// With the lines below counted, AGDcls ends with the same five decorators as AGDcl:
		// grammarName, env, compiledGrammars, config and flowEnv.
		NAGDcls.decorators.add(DgrammarName.singleton);
		NAGDcls.decorators.add(silver.definition.env.Denv.singleton);
		NAGDcls.decorators.add(silver.definition.env.DcompiledGrammars.singleton);
		NAGDcls.decorators.add(silver.definition.env.Dconfig.singleton);
		NAGDcl.decorators.add(silver.definition.env.Dconfig.singleton);
		NAGDcl.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NAGDcls.decorators.add(silver.definition.flow.env.DflowEnv.singleton);
		NRoot.decorators.add(silver.definition.flow.env.DflowEnv.singleton);

		// From here on, each line stores an attribute's full name in a nonterminal's occurs_inh or
		// occurs_syn table, at the index its constant below gives it, so each table maps slot
		// numbers back to names. Nothing here checks that a constant and its string agree, and
		// pairing an index with another attribute's name would label that slot wrongly. An
		// attribute declared by another grammar, such as env or errors, still gets its index from
		// this class's counter for the nonterminal, and its name is recorded here.
		NAnnoAppExprs.occurs_inh[silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:appExprApplied";
		NAppExprs.occurs_inh[silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs] = "silver:definition:core:appExprApplied";
		NAppExprs.occurs_inh[silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs] = "silver:definition:core:appExprTypereps";
		// Type belongs to the type grammar, and DclInfo, below, to the env grammar. The dispatcher
		// attributes this grammar adds to them are therefore named in those grammars' own
		// occurs_syn tables, not in one of this grammar's nonterminals.
		silver.definition.type.NType.occurs_syn[silver_definition_core_appendDispatcher__ON__silver_definition_type_Type] = "silver:definition:core:appendDispatcher";
		silver.definition.type.NType.occurs_syn[silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type] = "silver:definition:core:applicationDispatcher";
		NQNameAttrOccur.occurs_syn[silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:core:attrDcl";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = "silver:definition:core:attrDefDispatcher";
		NQNameAttrOccur.occurs_inh[silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:core:attrFor";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = "silver:definition:core:attributionDispatcher";
		NClassBody.occurs_inh[silver_definition_core_classHead__ON__silver_definition_core_ClassBody] = "silver:definition:core:classHead";
		NClassBodyItem.occurs_inh[silver_definition_core_classHead__ON__silver_definition_core_ClassBodyItem] = "silver:definition:core:classHead";
		NInstanceBody.occurs_inh[silver_definition_core_className__ON__silver_definition_core_InstanceBody] = "silver:definition:core:className";
		NInstanceBodyItem.occurs_inh[silver_definition_core_className__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:core:className";
		// closed and tracked are the synthesized flags of NTDeclQualifiers. This class numbers
		// closed 0, tracked 1 and errors 2 on that counter.
		NNTDeclQualifiers.occurs_syn[silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers] = "silver:definition:core:closed";
		NQNameLookup.occurs_syn[silver_definition_core_dcls__ON__silver_definition_core_QNameLookup] = "silver:definition:core:dcls";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = "silver:definition:core:decoratedAccessHandler";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = "silver:definition:core:defDispatcher";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = "silver:definition:core:defLHSDispatcher";
		// DefLHS has two inherited attributes numbered in this class: defLHSattr at 0 and env at
		// 1.
		NDefLHS.occurs_inh[silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = "silver:definition:core:defLHSattr";
		NWithElems.occurs_syn[silver_definition_core_envMaps__ON__silver_definition_core_WithElems] = "silver:definition:core:envMaps";
		NInstanceBody.occurs_inh[silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBody] = "silver:definition:core:expectedClassMembers";
		NInstanceBodyItem.occurs_inh[silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:core:expectedClassMembers";
		NExprs.occurs_syn[silver_definition_core_exprs__ON__silver_definition_core_Exprs] = "silver:definition:core:exprs";
		// BlockContext's synthesized attributes describe the enclosing block: flowGraph,
		// hasPartialSignature, lhsNtName, the four permit flags, signature and fullName. The
		// permit flags default to false further down, and notPermitted reads them to decide
		// whether a return, forward, local or production attribute is allowed.
		NBlockContext.occurs_syn[silver_definition_core_flowGraph__ON__silver_definition_core_BlockContext] = "silver:definition:core:flowGraph";
		NDefLHS.occurs_syn[silver_definition_core_found__ON__silver_definition_core_DefLHS] = "silver:definition:core:found";
		NQNameAttrOccur.occurs_syn[silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:core:found";
		NQNameLookup.occurs_syn[silver_definition_core_found__ON__silver_definition_core_QNameLookup] = "silver:definition:core:found";
		// frame is inherited on Expr and ProductionStmt here. Below it is also inherited on
		// AppExpr, AppExprs, AnnoExpr, AnnoAppExprs, Exprs, ExprInh, ExprInhs, ProductionBody and
		// ProductionStmts. notPermitted and localDeclaration read it from ProductionStmt and
		// decorate it to query the block.
		NExpr.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_Expr] = "silver:definition:core:frame";
		NProductionStmt.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:frame";
		NAnnoAppExprs.occurs_inh[silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:funcAnnotations";
		NModuleExpr.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr] = "silver:definition:core:grammarDependencies";
		NAGDcl.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AGDcl] = "silver:definition:core:grammarName";
		NClassBodyItem.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ClassBodyItem] = "silver:definition:core:grammarName";
		NExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_Expr] = "silver:definition:core:grammarName";
		NInstanceBodyItem.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:core:grammarName";
		NModuleExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ModuleExpr] = "silver:definition:core:grammarName";
		NProductionLHS.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionLHS] = "silver:definition:core:grammarName";
		NProductionStmt.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:grammarName";
		NBlockContext.occurs_syn[silver_definition_core_hasPartialSignature__ON__silver_definition_core_BlockContext] = "silver:definition:core:hasPartialSignature";
		// isRoot and originRules are inherited only on Expr, and Expr is also the only nonterminal
		// given decorators for them.
		NExpr.occurs_inh[silver_definition_core_isRoot__ON__silver_definition_core_Expr] = "silver:definition:core:isRoot";
		NAGDcl.occurs_syn[silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = "silver:definition:core:jarName";
		silver.definition.type.NType.occurs_syn[silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type] = "silver:definition:core:lengthDispatcher";
		NBlockContext.occurs_syn[silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext] = "silver:definition:core:lhsNtName";
		// QName offers three lookups: lookupAttribute, lookupType and lookupValue. errorValueDef's
		// check and qNameAttrOccur's type equation below read lookupValue and lookupAttribute as
		// decorated nodes, then ask them for found or fullName.
		NQName.occurs_syn[silver_definition_core_lookupAttribute__ON__silver_definition_core_QName] = "silver:definition:core:lookupAttribute";
		NQName.occurs_syn[silver_definition_core_lookupType__ON__silver_definition_core_QName] = "silver:definition:core:lookupType";
		NQNameType.occurs_syn[silver_definition_core_lookupType__ON__silver_definition_core_QNameType] = "silver:definition:core:lookupType";
		NQName.occurs_syn[silver_definition_core_lookupValue__ON__silver_definition_core_QName] = "silver:definition:core:lookupValue";
		NDefLHS.occurs_syn[silver_definition_core_name__ON__silver_definition_core_DefLHS] = "silver:definition:core:name";
		NName.occurs_syn[silver_definition_core_name__ON__silver_definition_core_Name] = "silver:definition:core:name";
		NQName.occurs_syn[silver_definition_core_name__ON__silver_definition_core_QName] = "silver:definition:core:name";
		NQNameAttrOccur.occurs_syn[silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:core:name";
		NQNameType.occurs_syn[silver_definition_core_name__ON__silver_definition_core_QNameType] = "silver:definition:core:name";
		NNameList.occurs_syn[silver_definition_core_names__ON__silver_definition_core_NameList] = "silver:definition:core:names";
		// originRuleDefs, like defs and productionAttributes, gets an empty-list default for
		// ProductionStmt at the end of initProductionAttributeDefinitions.
		NProductionStmt.occurs_syn[silver_definition_core_originRuleDefs__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:originRuleDefs";
		NExpr.occurs_inh[silver_definition_core_originRules__ON__silver_definition_core_Expr] = "silver:definition:core:originRules";
		NBlockContext.occurs_syn[silver_definition_core_permitForward__ON__silver_definition_core_BlockContext] = "silver:definition:core:permitForward";
		NBlockContext.occurs_syn[silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext] = "silver:definition:core:permitLocalAttributes";
		NBlockContext.occurs_syn[silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext] = "silver:definition:core:permitProductionAttributes";
		NBlockContext.occurs_syn[silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext] = "silver:definition:core:permitReturn";
		NProductionStmt.occurs_syn[silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:productionAttributes";
		NQName.occurs_syn[silver_definition_core_qNameType__ON__silver_definition_core_QName] = "silver:definition:core:qNameType";
		NExprs.occurs_syn[silver_definition_core_rawExprs__ON__silver_definition_core_Exprs] = "silver:definition:core:rawExprs";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = "silver:definition:core:refDispatcher";
		NAnnoAppExprs.occurs_inh[silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:remainingFuncAnnotations";
		NBlockContext.occurs_syn[silver_definition_core_signature__ON__silver_definition_core_BlockContext] = "silver:definition:core:signature";
		NNTDeclQualifiers.occurs_syn[silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers] = "silver:definition:core:tracked";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = "silver:definition:core:undecoratedAccessHandler";
		// classMembers is an env-grammar attribute occurring on this grammar's ClassBody and
		// ClassBodyItem. Its index constants are declared in this class and count on this class's
		// counters.
		NClassBody.occurs_syn[silver_definition_env_classMembers__ON__silver_definition_core_ClassBody] = "silver:definition:env:classMembers";
		NClassBodyItem.occurs_syn[silver_definition_env_classMembers__ON__silver_definition_core_ClassBodyItem] = "silver:definition:env:classMembers";
		NAGDcl.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl] = "silver:definition:env:compiledGrammars";
		NExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr] = "silver:definition:env:compiledGrammars";
		NInstanceBodyItem.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:env:compiledGrammars";
		NModuleExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleExpr] = "silver:definition:env:compiledGrammars";
		NModuleStmt.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:compiledGrammars";
		NProductionStmt.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionStmt] = "silver:definition:env:compiledGrammars";
		NModuleStmt.occurs_syn[silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:condBuild";
		NExpr.occurs_inh[silver_definition_env_config__ON__silver_definition_core_Expr] = "silver:definition:env:config";
		NProductionStmt.occurs_inh[silver_definition_env_config__ON__silver_definition_core_ProductionStmt] = "silver:definition:env:config";
		// These entries name attributes whose constants are declared in the last block of the
		// class. All static constants are assigned while the class is initialized, which happens
		// before any static method such as init can run, so the textual order of this method
		// relative to those constants does not matter.
		NInstanceBody.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_InstanceBody] = "silver:definition:core:grammarName";
		NInstanceBody.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBody] = "silver:definition:env:compiledGrammars";
		NClassBody.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ClassBody] = "silver:definition:env:env";
		NClassBody.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ClassBody] = "silver:definition:core:grammarName";
		NClassBody.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ClassBody] = "silver:definition:env:defs";
		NClassBody.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ClassBody] = "silver:langutil:errors";
		NProductionSignature.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionSignature] = "silver:definition:env:env";
		NProductionSignature.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionSignature] = "silver:definition:core:grammarName";
		NProductionSignature.occurs_inh[silver_definition_core_signatureName__ON__silver_definition_core_ProductionSignature] = "silver:definition:core:signatureName";
		NProductionSignature.occurs_syn[silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature] = "silver:definition:env:namedSignature";
		NProductionSignature.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionSignature] = "silver:definition:env:defs";
		NProductionSignature.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionSignature] = "silver:langutil:errors";
		NProductionRHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionRHS] = "silver:definition:env:env";
		NProductionRHS.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionRHS] = "silver:definition:core:grammarName";
		// deterministicCount is inherited on ProductionRHS and ProductionRHSElem only.
		NProductionRHS.occurs_inh[silver_definition_core_deterministicCount__ON__silver_definition_core_ProductionRHS] = "silver:definition:core:deterministicCount";
		NProductionRHS.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionRHS] = "silver:definition:env:defs";
		NProductionRHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionRHS] = "silver:langutil:errors";
		NProductionRHS.occurs_syn[silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHS] = "silver:definition:env:inputElements";
		NProductionRHSElem.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:env:env";
		NProductionRHSElem.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:core:grammarName";
		NProductionRHSElem.occurs_inh[silver_definition_core_deterministicCount__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:core:deterministicCount";
		NProductionRHSElem.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:env:defs";
		NProductionRHSElem.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem] = "silver:langutil:errors";
		NProductionRHSElem.occurs_syn[silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHSElem] = "silver:definition:env:inputElements";
		NProductionRHSElem.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionRHSElem] = "silver:langutil:unparse";
		NFunctionSignature.occurs_inh[silver_definition_env_env__ON__silver_definition_core_FunctionSignature] = "silver:definition:env:env";
		NFunctionSignature.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_FunctionSignature] = "silver:definition:core:grammarName";
		NFunctionSignature.occurs_inh[silver_definition_core_signatureName__ON__silver_definition_core_FunctionSignature] = "silver:definition:core:signatureName";
		NFunctionSignature.occurs_syn[silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature] = "silver:definition:env:namedSignature";
		NFunctionSignature.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_FunctionSignature] = "silver:definition:env:defs";
		NFunctionSignature.occurs_syn[silver_langutil_errors__ON__silver_definition_core_FunctionSignature] = "silver:langutil:errors";
		NFunctionLHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_FunctionLHS] = "silver:definition:env:env";
		NFunctionLHS.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_FunctionLHS] = "silver:definition:core:grammarName";
		NFunctionLHS.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_FunctionLHS] = "silver:definition:env:defs";
		NFunctionLHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_FunctionLHS] = "silver:langutil:errors";
		NFunctionLHS.occurs_syn[silver_definition_env_outputElement__ON__silver_definition_core_FunctionLHS] = "silver:definition:env:outputElement";
		NAspectProductionSignature.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:env:env";
		NAspectProductionSignature.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:core:grammarName";
		NAspectProductionSignature.occurs_inh[silver_definition_core_signatureName__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:core:signatureName";
		// realSignature is inherited on the aspect signature and on each of its parts: the
		// left-hand side, the right-hand side and its elements.
		NAspectProductionSignature.occurs_inh[silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:core:realSignature";
		NAspectProductionSignature.occurs_syn[silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:env:namedSignature";
		NAspectProductionSignature.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature] = "silver:definition:env:defs";
		NAspectProductionSignature.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature] = "silver:langutil:errors";
		NAspectProductionLHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AspectProductionLHS] = "silver:definition:env:env";
		NAspectProductionLHS.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AspectProductionLHS] = "silver:definition:core:grammarName";
		NAspectProductionLHS.occurs_inh[silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionLHS] = "silver:definition:core:realSignature";
		NAspectProductionLHS.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS] = "silver:definition:env:defs";
		NAspectProductionLHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS] = "silver:langutil:errors";
		NAspectProductionLHS.occurs_syn[silver_definition_env_outputElement__ON__silver_definition_core_AspectProductionLHS] = "silver:definition:env:outputElement";
		NAspectProductionLHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AspectProductionLHS] = "silver:langutil:unparse";
		NAspectRHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AspectRHS] = "silver:definition:env:env";
		NAspectRHS.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AspectRHS] = "silver:definition:core:grammarName";
		NAspectRHS.occurs_inh[silver_definition_core_realSignature__ON__silver_definition_core_AspectRHS] = "silver:definition:core:realSignature";
		NAspectRHS.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AspectRHS] = "silver:definition:env:defs";
		NAspectRHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AspectRHS] = "silver:langutil:errors";
		NAspectRHS.occurs_syn[silver_definition_env_inputElements__ON__silver_definition_core_AspectRHS] = "silver:definition:env:inputElements";
		NAspectRHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AspectRHS] = "silver:langutil:unparse";
		NAspectRHSElem.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AspectRHSElem] = "silver:definition:env:env";
		NAspectRHSElem.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AspectRHSElem] = "silver:definition:core:grammarName";
		NAspectRHSElem.occurs_inh[silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem] = "silver:definition:core:realSignature";
		NAspectRHSElem.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem] = "silver:definition:env:defs";
		NAspectRHSElem.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AspectRHSElem] = "silver:langutil:errors";
		NAspectRHSElem.occurs_syn[silver_definition_env_inputElements__ON__silver_definition_core_AspectRHSElem] = "silver:definition:env:inputElements";
		NAspectRHSElem.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AspectRHSElem] = "silver:langutil:unparse";
		// ProductionBody has five inherited attributes, the same five the statement lists have:
		// env, frame, grammarName, compiledGrammars and config. It synthesizes defs, errors,
		// unparse and productionAttributes.
		NProductionBody.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionBody] = "silver:definition:env:env";
		NProductionBody.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_ProductionBody] = "silver:definition:core:frame";
		NProductionBody.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionBody] = "silver:definition:core:grammarName";
		NProductionBody.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionBody] = "silver:definition:env:compiledGrammars";
		NProductionBody.occurs_inh[silver_definition_env_config__ON__silver_definition_core_ProductionBody] = "silver:definition:env:config";
		NProductionBody.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionBody] = "silver:definition:env:defs";
		NProductionBody.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionBody] = "silver:langutil:errors";
		NProductionBody.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionBody] = "silver:langutil:unparse";
		NProductionBody.occurs_syn[silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody] = "silver:definition:core:productionAttributes";
		NProductionStmts.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionStmts] = "silver:definition:env:env";
		NProductionStmts.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_ProductionStmts] = "silver:definition:core:frame";
		NProductionStmts.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmts] = "silver:definition:core:grammarName";
		NProductionStmts.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionStmts] = "silver:definition:env:compiledGrammars";
		NProductionStmts.occurs_inh[silver_definition_env_config__ON__silver_definition_core_ProductionStmts] = "silver:definition:env:config";
		NProductionStmts.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionStmts] = "silver:definition:env:defs";
		NProductionStmts.occurs_syn[silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmts] = "silver:definition:core:productionAttributes";
		// Root takes five inherited attributes, grammarDependencies among them, and synthesizes
		// twelve. From this class's increments, their indices run 0 to 4 and 0 to 11, in the order
		// of their constants.
		NRoot.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_Root] = "silver:definition:core:grammarName";
		NRoot.occurs_inh[silver_definition_env_env__ON__silver_definition_core_Root] = "silver:definition:env:env";
		NRoot.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_Root] = "silver:definition:env:compiledGrammars";
		NRoot.occurs_inh[silver_definition_env_config__ON__silver_definition_core_Root] = "silver:definition:env:config";
		NRoot.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_Root] = "silver:definition:core:grammarDependencies";
		NRoot.occurs_syn[silver_definition_env_declaredName__ON__silver_definition_core_Root] = "silver:definition:env:declaredName";
		NRoot.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_Root] = "silver:definition:env:moduleNames";
		NRoot.occurs_syn[silver_definition_env_exportedGrammars__ON__silver_definition_core_Root] = "silver:definition:env:exportedGrammars";
		NRoot.occurs_syn[silver_definition_env_optionalGrammars__ON__silver_definition_core_Root] = "silver:definition:env:optionalGrammars";
		NRoot.occurs_syn[silver_definition_env_condBuild__ON__silver_definition_core_Root] = "silver:definition:env:condBuild";
		NRoot.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_Root] = "silver:definition:env:defs";
		NRoot.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_Root] = "silver:definition:env:occursDefs";
		NRoot.occurs_syn[silver_definition_core_importedDefs__ON__silver_definition_core_Root] = "silver:definition:core:importedDefs";
		NRoot.occurs_syn[silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root] = "silver:definition:core:importedOccursDefs";
		NRoot.occurs_syn[silver_langutil_errors__ON__silver_definition_core_Root] = "silver:langutil:errors";
		NRoot.occurs_syn[silver_definition_core_jarName__ON__silver_definition_core_Root] = "silver:definition:core:jarName";
		NRoot.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_Root] = "silver:langutil:unparse";
		// GrammarDcl has one inherited attribute, grammarName, and three synthesized ones:
		// declaredName, errors and unparse.
		NGrammarDcl.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_GrammarDcl] = "silver:definition:core:grammarName";
		NGrammarDcl.occurs_syn[silver_definition_env_declaredName__ON__silver_definition_core_GrammarDcl] = "silver:definition:env:declaredName";
		NGrammarDcl.occurs_syn[silver_langutil_errors__ON__silver_definition_core_GrammarDcl] = "silver:langutil:errors";
		NGrammarDcl.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_GrammarDcl] = "silver:langutil:unparse";
		NModuleStmts.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ModuleStmts] = "silver:definition:core:grammarName";
		NModuleStmts.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:compiledGrammars";
		NModuleStmts.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmts] = "silver:definition:core:grammarDependencies";
		NModuleStmts.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:moduleNames";
		NModuleStmts.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:defs";
		NModuleStmts.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:occursDefs";
		NModuleStmts.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ModuleStmts] = "silver:langutil:errors";
		NModuleStmts.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ModuleStmts] = "silver:langutil:unparse";
		NModuleStmts.occurs_syn[silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:exportedGrammars";
		NModuleStmts.occurs_syn[silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:optionalGrammars";
		NModuleStmts.occurs_syn[silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmts] = "silver:definition:env:condBuild";
		NModuleStmt.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ModuleStmt] = "silver:definition:core:grammarName";
		NModuleStmt.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmt] = "silver:definition:core:grammarDependencies";
		NModuleStmt.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:moduleNames";
		NModuleStmt.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:defs";
		NModuleStmt.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:occursDefs";
		NImportStmts.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ImportStmts] = "silver:definition:core:grammarName";
		NImportStmts.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ImportStmts] = "silver:definition:env:compiledGrammars";
		NImportStmts.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ImportStmts] = "silver:definition:core:grammarDependencies";
		NImportStmts.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ImportStmts] = "silver:definition:env:moduleNames";
		NImportStmts.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ImportStmts] = "silver:definition:env:defs";
		NImportStmts.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ImportStmts] = "silver:definition:env:occursDefs";
		NImportStmts.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ImportStmts] = "silver:langutil:errors";
		NImportStmts.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ImportStmts] = "silver:langutil:unparse";
		NImportStmt.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ImportStmt] = "silver:definition:core:grammarName";
		NImportStmt.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ImportStmt] = "silver:definition:env:compiledGrammars";
		NImportStmt.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ImportStmt] = "silver:definition:core:grammarDependencies";
		NImportStmt.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ImportStmt] = "silver:definition:env:moduleNames";
		NImportStmt.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ImportStmt] = "silver:definition:env:defs";
		NImportStmt.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ImportStmt] = "silver:definition:env:occursDefs";
		NImportStmt.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ImportStmt] = "silver:langutil:errors";
		NImportStmt.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ImportStmt] = "silver:langutil:unparse";
		NModuleName.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ModuleName] = "silver:definition:core:grammarName";
		NModuleName.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleName] = "silver:definition:env:compiledGrammars";
		NModuleName.occurs_inh[silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleName] = "silver:definition:core:grammarDependencies";
		NModuleName.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName] = "silver:definition:env:moduleNames";
		NModuleName.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ModuleName] = "silver:definition:env:defs";
		NModuleName.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName] = "silver:definition:env:occursDefs";
		NModuleName.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ModuleName] = "silver:langutil:errors";
		NModuleName.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ModuleName] = "silver:langutil:unparse";
		// WithElem and WithElems both synthesize envMaps and unparse.
		NWithElem.occurs_syn[silver_definition_core_envMaps__ON__silver_definition_core_WithElem] = "silver:definition:core:envMaps";
		NWithElem.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_WithElem] = "silver:langutil:unparse";
		NAGDcls.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AGDcls] = "silver:definition:core:grammarName";
		NAGDcls.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AGDcls] = "silver:definition:env:env";
		NAGDcls.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcls] = "silver:definition:env:compiledGrammars";
		NAGDcls.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AGDcls] = "silver:definition:env:config";
		NAGDcls.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AGDcls] = "silver:definition:env:defs";
		NAGDcls.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls] = "silver:definition:env:occursDefs";
		NAGDcls.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AGDcls] = "silver:langutil:errors";
		NAGDcls.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls] = "silver:definition:env:moduleNames";
		NAGDcls.occurs_syn[silver_definition_core_jarName__ON__silver_definition_core_AGDcls] = "silver:definition:core:jarName";
		NAGDcls.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AGDcls] = "silver:langutil:unparse";
		NAGDcl.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AGDcl] = "silver:definition:env:config";
		NQNameLookup.occurs_syn[silver_definition_env_dcl__ON__silver_definition_core_QNameLookup] = "silver:definition:env:dcl";
		NAGDcl.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_AGDcl] = "silver:definition:env:defs";
		NClassBodyItem.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem] = "silver:definition:env:defs";
		NModule.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_Module] = "silver:definition:env:defs";
		NModuleExpr.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] = "silver:definition:env:defs";
		NProductionLHS.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionLHS] = "silver:definition:env:defs";
		NProductionStmt.occurs_syn[silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = "silver:definition:env:defs";
		NAGDcl.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AGDcl] = "silver:definition:env:env";
		NClassBodyItem.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ClassBodyItem] = "silver:definition:env:env";
		NExpr.occurs_inh[silver_definition_env_env__ON__silver_definition_core_Expr] = "silver:definition:env:env";
		NInstanceBody.occurs_inh[silver_definition_env_env__ON__silver_definition_core_InstanceBody] = "silver:definition:env:env";
		NInstanceBodyItem.occurs_inh[silver_definition_env_env__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:env:env";
		NProductionLHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionLHS] = "silver:definition:env:env";
		NProductionStmt.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ProductionStmt] = "silver:definition:env:env";
		NQName.occurs_inh[silver_definition_env_env__ON__silver_definition_core_QName] = "silver:definition:env:env";
		NQNameAttrOccur.occurs_inh[silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:env:env";
		NDefLHS.occurs_inh[silver_definition_env_env__ON__silver_definition_core_DefLHS] = "silver:definition:env:env";
		// appExprTyperep is the type an argument's position expects. oneAppExprs, snocAppExprs and
		// annoExpr set it further down, and missingAppExpr reads it to record the type of a gap.
		NAppExpr.occurs_inh[silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr] = "silver:definition:core:appExprTyperep";
		NExprLHSExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ExprLHSExpr] = "silver:langutil:unparse";
		NProductionStmt.occurs_syn[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = "silver:definition:core:definedEquations";
		NProductionStmts.occurs_syn[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts] = "silver:definition:core:definedEquations";
		NAnnoExpr.occurs_inh[silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoExpr] = "silver:definition:core:funcAnnotations";
		NAnnoExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AnnoExpr] = "silver:langutil:errors";
		NAnnoExpr.occurs_syn[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoExpr] = "silver:definition:core:givenAnnotations";
		NAnnoAppExprs.occurs_syn[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:givenAnnotations";
		// decoratingnt is inherited on ExprInhs, ExprInh and ExprLHSExpr. It holds the type being
		// decorated, handed from decorateExprWith down to each attribute named in its with list.
		NExprInhs.occurs_inh[silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs] = "silver:definition:core:decoratingnt";
		NExprInh.occurs_inh[silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInh] = "silver:definition:core:decoratingnt";
		NExprLHSExpr.occurs_inh[silver_definition_core_decoratingnt__ON__silver_definition_core_ExprLHSExpr] = "silver:definition:core:decoratingnt";
		NExprInhs.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ExprInhs] = "silver:langutil:errors";
		NExprInh.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ExprInh] = "silver:langutil:errors";
		NExprLHSExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ExprLHSExpr] = "silver:langutil:errors";
		NExprLHSExpr.occurs_syn[silver_definition_type_typerep__ON__silver_definition_core_ExprLHSExpr] = "silver:definition:type:typerep";
		NAppExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AppExpr] = "silver:langutil:errors";
		NAppExpr.occurs_syn[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr] = "silver:definition:core:missingTypereps";
		// appExprSize and missingTypereps are the AppExprs results that functionInvocation's arity
		// check and type equation read.
		NAppExprs.occurs_syn[silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs] = "silver:definition:core:appExprSize";
		NAppExprs.occurs_syn[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs] = "silver:definition:core:missingTypereps";
		NAppExpr.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AppExpr] = "silver:definition:env:env";
		NAppExpr.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_AppExpr] = "silver:definition:core:frame";
		NAppExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AppExpr] = "silver:definition:core:grammarName";
		NAppExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AppExpr] = "silver:definition:env:compiledGrammars";
		NAppExpr.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AppExpr] = "silver:definition:env:config";
		NAppExpr.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AppExpr] = "silver:definition:flow:env:flowEnv";
		NAppExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AppExprs] = "silver:definition:env:env";
		NAppExprs.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_AppExprs] = "silver:definition:core:frame";
		NAppExprs.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AppExprs] = "silver:definition:core:grammarName";
		NAppExprs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AppExprs] = "silver:definition:env:compiledGrammars";
		NAppExprs.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AppExprs] = "silver:definition:env:config";
		NAppExprs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AppExprs] = "silver:definition:flow:env:flowEnv";
		NAnnoExpr.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AnnoExpr] = "silver:definition:env:env";
		NAnnoExpr.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_AnnoExpr] = "silver:definition:core:frame";
		NAnnoExpr.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AnnoExpr] = "silver:definition:core:grammarName";
		NAnnoExpr.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AnnoExpr] = "silver:definition:env:compiledGrammars";
		NAnnoExpr.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AnnoExpr] = "silver:definition:env:config";
		NAnnoExpr.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AnnoExpr] = "silver:definition:flow:env:flowEnv";
		NAnnoAppExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:env:env";
		NAnnoAppExprs.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:frame";
		NAnnoAppExprs.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:core:grammarName";
		NAnnoAppExprs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:env:compiledGrammars";
		NAnnoAppExprs.occurs_inh[silver_definition_env_config__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:env:config";
		NAnnoAppExprs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_AnnoAppExprs] = "silver:definition:flow:env:flowEnv";
		NExprs.occurs_inh[silver_definition_env_env__ON__silver_definition_core_Exprs] = "silver:definition:env:env";
		NExprs.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_Exprs] = "silver:definition:core:frame";
		NExprs.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_Exprs] = "silver:definition:core:grammarName";
		NExprs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_Exprs] = "silver:definition:env:compiledGrammars";
		NExprs.occurs_inh[silver_definition_env_config__ON__silver_definition_core_Exprs] = "silver:definition:env:config";
		NExprs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_Exprs] = "silver:definition:flow:env:flowEnv";
		NExprInh.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ExprInh] = "silver:definition:env:env";
		NExprInh.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_ExprInh] = "silver:definition:core:frame";
		NExprInh.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ExprInh] = "silver:definition:core:grammarName";
		NExprInh.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ExprInh] = "silver:definition:env:compiledGrammars";
		NExprInh.occurs_inh[silver_definition_env_config__ON__silver_definition_core_ExprInh] = "silver:definition:env:config";
		NExprInh.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_ExprInh] = "silver:definition:flow:env:flowEnv";
		NExprInhs.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ExprInhs] = "silver:definition:env:env";
		NExprInhs.occurs_inh[silver_definition_core_frame__ON__silver_definition_core_ExprInhs] = "silver:definition:core:frame";
		NExprInhs.occurs_inh[silver_definition_core_grammarName__ON__silver_definition_core_ExprInhs] = "silver:definition:core:grammarName";
		NExprInhs.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_definition_core_ExprInhs] = "silver:definition:env:compiledGrammars";
		NExprInhs.occurs_inh[silver_definition_env_config__ON__silver_definition_core_ExprInhs] = "silver:definition:env:config";
		NExprInhs.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_definition_core_ExprInhs] = "silver:definition:flow:env:flowEnv";
		NExprLHSExpr.occurs_inh[silver_definition_env_env__ON__silver_definition_core_ExprLHSExpr] = "silver:definition:env:env";
		NQNameType.occurs_inh[silver_definition_env_env__ON__silver_definition_core_QNameType] = "silver:definition:env:env";
		NModuleStmt.occurs_syn[silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:exportedGrammars";
		// fullName on BlockContext is the prefix localDeclaration places before :local: when
		// naming a declared local.
		NBlockContext.occurs_syn[silver_definition_env_fullName__ON__silver_definition_core_BlockContext] = "silver:definition:env:fullName";
		NInstanceBodyItem.occurs_syn[silver_definition_env_fullName__ON__silver_definition_core_InstanceBodyItem] = "silver:definition:env:fullName";
		NQNameLookup.occurs_syn[silver_definition_env_fullName__ON__silver_definition_core_QNameLookup] = "silver:definition:env:fullName";
		NAGDcl.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = "silver:definition:env:moduleNames";
		NModuleExpr.occurs_syn[silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] = "silver:definition:env:moduleNames";
		NAGDcl.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = "silver:definition:env:occursDefs";
		NModule.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_Module] = "silver:definition:env:occursDefs";
		NModuleExpr.occurs_syn[silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] = "silver:definition:env:occursDefs";
		NModuleStmt.occurs_syn[silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] = "silver:definition:env:optionalGrammars";
		NProductionLHS.occurs_syn[silver_definition_env_outputElement__ON__silver_definition_core_ProductionLHS] = "silver:definition:env:outputElement";
		NQNameLookup.occurs_syn[silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup] = "silver:definition:env:typeScheme";
		NDefLHS.occurs_syn[silver_definition_type_typerep__ON__silver_definition_core_DefLHS] = "silver:definition:type:typerep";
		NExpr.occurs_syn[silver_definition_type_typerep__ON__silver_definition_core_Expr] = "silver:definition:type:typerep";
		NQNameAttrOccur.occurs_syn[silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur] = "silver:definition:type:typerep";
		// The errors entries give each nonterminal's errors slot a name. childErrors installs a
		// CAerrors collection in the matching synthesized slot of a production when nothing has
		// been put there.
		NAGDcl.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AGDcl] = "silver:langutil:errors";
		NAnnoAppExprs.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs] = "silver:langutil:errors";
		NAppExprs.occurs_syn[silver_langutil_errors__ON__silver_definition_core_AppExprs] = "silver:langutil:errors";
		NClassBodyItem.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ClassBodyItem] = "silver:langutil:errors";
		NDefLHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_DefLHS] = "silver:langutil:errors";
		NExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_core_Expr] = "silver:langutil:errors";
		NInstanceBody.occurs_syn[silver_langutil_errors__ON__silver_definition_core_InstanceBody] = "silver:langutil:errors";
		NInstanceBodyItem.occurs_syn[silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem] = "silver:langutil:errors";
		NModule.occurs_syn[silver_langutil_errors__ON__silver_definition_core_Module] = "silver:langutil:errors";
		NModuleExpr.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ModuleExpr] = "silver:langutil:errors";
		NModuleStmt.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ModuleStmt] = "silver:langutil:errors";
		NNTDeclQualifiers.occurs_syn[silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = "silver:langutil:errors";
		NNonterminalModifier.occurs_syn[silver_langutil_errors__ON__silver_definition_core_NonterminalModifier] = "silver:langutil:errors";
		NProductionLHS.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionLHS] = "silver:langutil:errors";
		NProductionStmt.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = "silver:langutil:errors";
		NProductionStmts.occurs_syn[silver_langutil_errors__ON__silver_definition_core_ProductionStmts] = "silver:langutil:errors";
		NQNameAttrOccur.occurs_syn[silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur] = "silver:langutil:errors";
		NQNameLookup.occurs_syn[silver_langutil_errors__ON__silver_definition_core_QNameLookup] = "silver:langutil:errors";
		NAGDcl.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AGDcl] = "silver:langutil:unparse";
		NAnnoAppExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AnnoAppExprs] = "silver:langutil:unparse";
		NAppExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AppExpr] = "silver:langutil:unparse";
		NAppExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AppExprs] = "silver:langutil:unparse";
		NAspectProductionSignature.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature] = "silver:langutil:unparse";
		NClassBody.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ClassBody] = "silver:langutil:unparse";
		NClassBodyItem.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ClassBodyItem] = "silver:langutil:unparse";
		NDefLHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_DefLHS] = "silver:langutil:unparse";
		NExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_Expr] = "silver:langutil:unparse";
		NExprInh.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ExprInh] = "silver:langutil:unparse";
		NExprInhs.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ExprInhs] = "silver:langutil:unparse";
		NExprs.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_Exprs] = "silver:langutil:unparse";
		NFunctionLHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_FunctionLHS] = "silver:langutil:unparse";
		NFunctionSignature.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_FunctionSignature] = "silver:langutil:unparse";
		NInstanceBody.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_InstanceBody] = "silver:langutil:unparse";
		NInstanceBodyItem.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_InstanceBodyItem] = "silver:langutil:unparse";
		NModuleExpr.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ModuleExpr] = "silver:langutil:unparse";
		NModuleStmt.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ModuleStmt] = "silver:langutil:unparse";
		NName.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_Name] = "silver:langutil:unparse";
		NNameList.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_NameList] = "silver:langutil:unparse";
		NNonterminalModifier.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier] = "silver:langutil:unparse";
		NNonterminalModifierList.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList] = "silver:langutil:unparse";
		NNonterminalModifiers.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_NonterminalModifiers] = "silver:langutil:unparse";
		NProductionLHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionLHS] = "silver:langutil:unparse";
		NProductionRHS.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionRHS] = "silver:langutil:unparse";
		NProductionSignature.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionSignature] = "silver:langutil:unparse";
		NProductionStmt.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = "silver:langutil:unparse";
		NProductionStmts.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_ProductionStmts] = "silver:langutil:unparse";
		NQName.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_QName] = "silver:langutil:unparse";
		NQNameAttrOccur.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur] = "silver:langutil:unparse";
		NQNameType.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_QNameType] = "silver:langutil:unparse";
		NWithElems.occurs_syn[silver_langutil_unparse__ON__silver_definition_core_WithElems] = "silver:langutil:unparse";

		// For each production local, occurs_local gets the production's name, then :local:, then
		// the local's name, at the local's index. A local whose type is a nonterminal also gets an
		// array for the equations of its inherited attributes, sized by that nonterminal's
		// inherited count. Locals listed without such an array, such as boundVars, fName,
		// existingProblems, occursCheck, tyVars, myFlow and myProds, have no inherited slots to
		// fill.
		PdefaultAttributionDcl.occurs_local[atTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:atTypeScheme";
		PdefaultAttributionDcl.localInheritedAttributes[atTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		PclassBodyItem.occurs_local[boundVars__ON__silver_definition_core_classBodyItem] = "silver:definition:core:classBodyItem:local:boundVars";
		PinstanceDcl.occurs_local[boundVars__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:boundVars";
		PclassMemberReference.occurs_local[context__ON__silver_definition_core_classMemberReference] = "silver:definition:core:classMemberReference:local:context";
		PclassMemberReference.localInheritedAttributes[context__ON__silver_definition_core_classMemberReference] = new common.Lazy[silver.definition.type.NContext.num_inh_attrs];
		PfunctionReference.occurs_local[contexts__ON__silver_definition_core_functionReference] = "silver:definition:core:functionReference:local:contexts";
		PfunctionReference.localInheritedAttributes[contexts__ON__silver_definition_core_functionReference] = new common.Lazy[silver.definition.env.NContexts.num_inh_attrs];
		PproductionReference.occurs_local[contexts__ON__silver_definition_core_productionReference] = "silver:definition:core:productionReference:local:contexts";
		PproductionReference.localInheritedAttributes[contexts__ON__silver_definition_core_productionReference] = new common.Lazy[silver.definition.env.NContexts.num_inh_attrs];
		PinstanceDcl.occurs_local[dcl__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:dcl";
		PinstanceDcl.localInheritedAttributes[dcl__ON__silver_definition_core_instanceDcl] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		PfunctionInvocation.occurs_local[ety__ON__silver_definition_core_functionInvocation] = "silver:definition:core:functionInvocation:local:ety";
		PfunctionInvocation.localInheritedAttributes[ety__ON__silver_definition_core_functionInvocation] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PchildDefLHS.occurs_local[existingProblems__ON__silver_definition_core_childDefLHS] = "silver:definition:core:childDefLHS:local:existingProblems";
		PlhsDefLHS.occurs_local[existingProblems__ON__silver_definition_core_lhsDefLHS] = "silver:definition:core:lhsDefLHS:local:existingProblems";
		PlocalDefLHS.occurs_local[existingProblems__ON__silver_definition_core_localDefLHS] = "silver:definition:core:localDefLHS:local:existingProblems";
		PattributeDclInh.occurs_local[fName__ON__silver_definition_core_attributeDclInh] = "silver:definition:core:attributeDclInh:local:fName";
		PclassBodyItem.occurs_local[fName__ON__silver_definition_core_classBodyItem] = "silver:definition:core:classBodyItem:local:fName";
		PinstanceDcl.occurs_local[fName__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:fName";
		PinstanceDcl.occurs_local[headDefs__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:headDefs";
		// A list collection (with ++): the base followed by every contributed piece.
		PinstanceDcl.localAttributes[headDefs__ON__silver_definition_core_instanceDcl] = new common.CollectionAttribute() {
			// Evaluates the base list first, then appends each piece in the order the pieces were
			// added. With base [a] and pieces [b] and [c, d], the result is [a, b, c, d], and a
			// piece yielding the empty list adds nothing. Every evaluation re-runs the base and
			// the pieces, with the instanceDcl node as their context, and re-reads the piece count
			// on each pass of the loop.
			public Object eval(final common.DecoratedNode context) {
				common.ConsCell result = (common.ConsCell) getBase().eval(context);
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
		PinstanceDcl.occurs_local[headPreDefs__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:headPreDefs";
		// A list collection (with ++): the base followed by every contributed piece.
		PinstanceDcl.localAttributes[headPreDefs__ON__silver_definition_core_instanceDcl] = new common.CollectionAttribute() {
			// Built the same way as headDefs but as a separate object, so pieces added to one
			// collection do not appear in the other.
			public Object eval(final common.DecoratedNode context) {
				common.ConsCell result = (common.ConsCell) getBase().eval(context);
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
		PmoduleAllWith.occurs_local[m__ON__silver_definition_core_moduleAllWith] = "silver:definition:core:moduleAllWith:local:m";
		// moduleAllWith, moduleHidingWith and moduleOnly each have a local m of type Module, and
		// its inherited array is sized by Module's inherited count.
		PmoduleAllWith.localInheritedAttributes[m__ON__silver_definition_core_moduleAllWith] = new common.Lazy[NModule.num_inh_attrs];
		PmoduleHidingWith.occurs_local[m__ON__silver_definition_core_moduleHidingWith] = "silver:definition:core:moduleHidingWith:local:m";
		PmoduleHidingWith.localInheritedAttributes[m__ON__silver_definition_core_moduleHidingWith] = new common.Lazy[NModule.num_inh_attrs];
		PmoduleOnly.occurs_local[m__ON__silver_definition_core_moduleOnly] = "silver:definition:core:moduleOnly:local:m";
		PmoduleOnly.localInheritedAttributes[m__ON__silver_definition_core_moduleOnly] = new common.Lazy[NModule.num_inh_attrs];
		// Of instanceBodyItem's three locals, only myFlowGraph, a ProductionGraph, gets an
		// inherited array; myFlow and myProds get only names.
		PinstanceBodyItem.occurs_local[myFlowGraph__ON__silver_definition_core_instanceBodyItem] = "silver:definition:core:instanceBodyItem:local:myFlowGraph";
		PinstanceBodyItem.localInheritedAttributes[myFlowGraph__ON__silver_definition_core_instanceBodyItem] = new common.Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PinstanceBodyItem.occurs_local[myFlow__ON__silver_definition_core_instanceBodyItem] = "silver:definition:core:instanceBodyItem:local:myFlow";
		PinstanceBodyItem.occurs_local[myProds__ON__silver_definition_core_instanceBodyItem] = "silver:definition:core:instanceBodyItem:local:myProds";
		PdefaultAttributionDcl.occurs_local[ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:ntTypeScheme";
		PdefaultAttributionDcl.localInheritedAttributes[ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		// occursCheck gets a name but no inherited array. The two proto types and the two
		// substitutions beside it each get one, sized by Type's and Substitution's inherited
		// counts.
		PdefaultAttributionDcl.occurs_local[occursCheck__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:occursCheck";
		PdefaultAttributionDcl.occurs_local[protoatty__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:protoatty";
		PdefaultAttributionDcl.localInheritedAttributes[protoatty__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PdefaultAttributionDcl.occurs_local[protontty__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:protontty";
		PdefaultAttributionDcl.localInheritedAttributes[protontty__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PdefaultAttributionDcl.occurs_local[rewrite_from__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:rewrite_from";
		PdefaultAttributionDcl.localInheritedAttributes[rewrite_from__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
		PdefaultAttributionDcl.occurs_local[rewrite_to__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:rewrite_to";
		PdefaultAttributionDcl.localInheritedAttributes[rewrite_to__ON__silver_definition_core_defaultAttributionDcl] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
		PinstanceDcl.occurs_local[superContexts__ON__silver_definition_core_instanceDcl] = "silver:definition:core:instanceDcl:local:superContexts";
		PinstanceDcl.localInheritedAttributes[superContexts__ON__silver_definition_core_instanceDcl] = new common.Lazy[silver.definition.env.NContexts.num_inh_attrs];
		// application's local t is a Type, so it gets an inherited array sized like
		// functionInvocation's ety.
		Papplication.occurs_local[t__ON__silver_definition_core_application] = "silver:definition:core:application:local:t";
		Papplication.localInheritedAttributes[t__ON__silver_definition_core_application] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PdefaultAttributionDcl.occurs_local[tyVars__ON__silver_definition_core_defaultAttributionDcl] = "silver:definition:core:defaultAttributionDcl:local:tyVars";
		PclassMemberReference.occurs_local[typeScheme__ON__silver_definition_core_classMemberReference] = "silver:definition:core:classMemberReference:local:typeScheme";
		PclassMemberReference.localInheritedAttributes[typeScheme__ON__silver_definition_core_classMemberReference] = new common.Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		PfunctionReference.occurs_local[typeScheme__ON__silver_definition_core_functionReference] = "silver:definition:core:functionReference:local:typeScheme";
		PfunctionReference.localInheritedAttributes[typeScheme__ON__silver_definition_core_functionReference] = new common.Lazy[silver.definition.type.NPolyType.num_inh_attrs];
		PproductionReference.occurs_local[typeScheme__ON__silver_definition_core_productionReference] = "silver:definition:core:productionReference:local:typeScheme";
		PproductionReference.localInheritedAttributes[typeScheme__ON__silver_definition_core_productionReference] = new common.Lazy[silver.definition.type.NPolyType.num_inh_attrs];
	}

	/** A production taking its location last, as the dispatchers hand it over. */
	static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		// Wraps a lambda as a Lazy whose eval calls it with the node the attribute is demanded on.
		// The wrapper stores nothing, so every eval runs the lambda again. Most equations
		// installed at the end of initProductionAttributeDefinitions are written through it.
		return new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	/** The type of the parameter at a position (from 1), the parameters' types being given last first; none past the last. */
	static Object expected(final common.DecoratedNode context, final int position) {
		// Reads the list of argument types, which holds the parameter types last first: for
		// parameters of types A, B and C it is [C, B, A]. The loop drops length minus position
		// elements from the front, so position 1 drops two and lands on A, and position 3 drops
		// none and lands on C. The list length is computed with the core grammar's listLength on
		// every call, and again in the return test.
		common.ConsCell ts = (common.ConsCell) context.inherited(silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs);
		for (int i = core.PlistLength.invoke(context.originCtx, ts).intValue() - position; i > 0 && !ts.nil(); i--) {
			ts = ts.tail();
		}
		// Two cases yield the error type instead of a head. A position of 0 or less drops every
		// element and empties the list. A position past the length makes the loop bound negative,
		// so nothing is dropped and the list stays non-empty; only the explicit length test
		// catches that case, for example position 4 on three types.
		return ts.nil() || core.PlistLength.invoke(context.originCtx, context.inherited(silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs)).intValue() < position ? new silver.definition.type.PerrorType() : ts.head();
	}

	/** The type of the value a decorate expression decorates, as known so far. */
	static Object decorated(final common.DecoratedNode context) {
		// Runs the expression child's typerep through that child's upSubst, so type variables
		// already solved by unification are replaced. It reads child PdecorateExprWith.i_e, so it
		// is meant for decorateExprWith nodes. Nothing is cached, and every call substitutes
		// again.
		return silver.definition.type.PperformSubstitution.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(PdecorateExprWith.i_e, silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(PdecorateExprWith.i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
	}

	/**
	 * Decorates the substituted type under this node with a null inherited array and reads
	 * isDecorable. The typerep equation and the child-inherited equation of decorateExprWith both
	 * call this, and each call recomputes decorated.
	 */
	static boolean decoratable(final common.DecoratedNode context) {
		return (Boolean) ((silver.definition.type.NType) decorated(context)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type);
	}

	/** The named parameter of the function that a named argument names (by its full or its short name); null if none. */
	static silver.definition.type.PnamedArgType namedParameter(final common.DecoratedNode context) {
		// Compares the written name, the name attribute of child n, with the full name s of each
		// named parameter in funcAnnotations. It walks the list from the front and returns the
		// first match.
		final String n = context.childDecorated(PannoExpr.i_n).synthesized(silver_definition_core_name__ON__silver_definition_core_QName).toString();
		for (final Object a : (common.ConsCell) context.inherited(silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoExpr)) {
			final String s = ((common.Node) a).getChild(silver.definition.type.PnamedArgType.i_s).toString();
			// A match is either the whole full name or a suffix that starts right after a colon.
			// For a parameter g:loc, both loc and g:loc match, but oc does not, because no colon
			// comes before it. If two parameters end in the same short name, only the earlier one
			// in the list is ever found.
			if (s.equals(n) || s.endsWith(":" + n)) {
				return (silver.definition.type.PnamedArgType) a;
			}
		}
		return null;
	}

	/** What an equation defines, paired with where it is. */
	static common.ConsCell definedEquation(final common.DecoratedNode context, final String what) {
		// Returns a one-element list holding a pair: the name of what is defined and the
		// statement's location annotation. The cast of the undecorated node to NProductionStmt
		// means this is only for statement nodes. The duplicate check in productionStmtsSnoc uses
		// the pair's first element as the key and its second as the place to report.
		return new common.ConsCell(new core.Ppair(new common.StringCatter(what), ((NProductionStmt) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
	}

	/** A statement's error when the block it is in does not permit it. */
	static void notPermitted(final common.Lazy[] synthesized, final int permit, final String message) {
		((common.CollectionAttribute) synthesized[silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(lazy(c ->
			(Boolean) ((NBlockContext) c.inherited(silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(c, (common.Lazy[]) null).synthesized(permit) ? common.ConsCell.nil
				: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NProductionStmt) c.undecorate()).getAnno_core_location(), new common.StringCatter(message)), common.ConsCell.nil)));
	}

	/**
	 * Makes a Lazy that asks the factory, on every evaluation, for a partial application with
	 * index array {0} and null argument arrays. The node it is evaluated on is not used, so every
	 * node receives an equivalent function value.
	 */
	public static common.Lazy located(final common.NodeFactory<?> f) {
		return new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return f.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
	}

	public static void dispatch(final common.Lazy[] synthesized, final common.NodeFactory<?> ref, final common.NodeFactory<?> def, final common.NodeFactory<?> defLHS) {
		// Stores, in a DclInfo production's synthesized table, what a name becomes when the
		// declaration found is of that kind: a reference (refDispatcher), a value equation
		// (defDispatcher) or an equation's left-hand side (defLHSDispatcher). It overwrites
		// whatever those three slots held.
		synthesized[silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = located(ref);
		synthesized[silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = located(def);
		synthesized[silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = located(defLHS);
	}

	/** An attribute is defined by attrDef, given occurrences by the default attribution, read through handler; read on an undecorated value, the value is decorated first. */
	public static void attributeDispatch(final common.Lazy[] synthesized, final common.NodeFactory<?> attrDef, final common.NodeFactory<?> handler) {
		// The attribution dispatcher is fixed to defaultAttributionDcl for every attribute kind
		// passed here. Only the definition and decorated-access entries depend on the factories
		// given.
		synthesized[silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = located(attrDef);
		synthesized[silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = located(PdefaultAttributionDcl.factory);
		synthesized[silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = located(handler);
		synthesized[silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// Built anew at each evaluation. accessBounceDecorate's factory is partially
				// applied at index 0 to the handler's own partial application, so the handler
				// given for decorated access is also the one carried into accessBounceDecorate for
				// undecorated access.
				return PaccessBounceDecorate.factory.invokePartial(new int[] {0}, new Object[] {handler.invokeNamedPartial(new int[] {0}, null, null)});
			}
		};
	}

	/** Sets the errors of a production to those of the children given (a child, then the index of its errors), in order. */
	public static void childErrors(final common.Lazy[] synthesized, final int errors, final int... children) {
		// Creates the errors collection only when the slot is empty, so a collection already set
		// up by the production keeps whatever pieces it has and only its base is set here. The
		// children arguments come in pairs: a child index, then the index of the errors attribute
		// on that child. Passing no pairs gives an empty base.
		if (synthesized[errors] == null) {
			synthesized[errors] = new silver.langutil.CAerrors(errors);
		}
		((common.CollectionAttribute) synthesized[errors]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.ConsCell result = common.ConsCell.nil;
				// Walks the pairs from last to first, putting each child's errors in front of what
				// has been gathered, so the result follows child order. For pairs (0, e) and (2,
				// e), the result is first the errors of child 2, then the errors of child 0 ++
				// that. Child indices not named, such as 1 for and, contribute nothing.
				for (int i = children.length - 2; i >= 0; i -= 2) {
					final Object child = context.childAsIs(children[i]);
					// A child declared with a decorated type is already a DecoratedNode and is
					// used as it is; any other child is decorated through this node. Both kinds of
					// child can therefore be named in the pairs.
					final common.DecoratedNode d = child instanceof common.DecoratedNode ? (common.DecoratedNode) child : context.childDecorated(children[i]);
					result = core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), d.synthesized(children[i + 1]), result);
				}
				return result;
			}
		});
	}

	/**
	 * Makes a Lazy that returns the same object for every node. The object is shared by all nodes
	 * and evaluations, so it must not be changed. The uses in this class pass the empty list,
	 * boxed 0 and 1, false, and factories.
	 */
	static common.Lazy constant(final Object value) {
		return new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return value;
			}
		};
	}

	/**
	 * What an operation becomes on a type it is not defined on: an error expression keeping the errors of its
	 * operands (the decorated arguments, each with the index of its errors) and saying so, unless the type of
	 * the first is an error already. The location comes after the operands.
	 */
	static common.NodeFactory<NExpr> undefinedOn(final String operation, final int... errors) {
		// Builds the factory that Type uses by default for ++, length and application on a type
		// with no equation of its own; the factory yields an error expression. Its arguments are
		// the operands as decorated nodes, one per entry of errors, followed by the location.
		// errors[i] names the errors attribute to read from operand i. The error list is a Thunk,
		// so none of it is computed until the error expression's errors are demanded.
		return new common.NodeFactory<NExpr>() {
			public final NExpr invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
				// The location sits right after the operands: args[2] with two operands, as for
				// ++, and args[3] with three, as for application.
				final Object location = args[errors.length];
				return new PerrorExpr(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						final common.DecoratedNode first = (common.DecoratedNode) common.Util.demand(args[0]);
						// The first operand's typerep is substituted with its upSubst and
						// decorated under that operand, so the message shows the type as far as
						// inference has resolved it.
						final common.DecoratedNode type = silver.definition.type.PperformSubstitution.invoke(originCtx, first.synthesized(silver_definition_type_typerep__ON__silver_definition_core_Expr), first.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr)).decorate(first, (common.Lazy[]) null);
						// An operand already of error type adds no new message, so an operation
						// built on it does not report the same type problem again. Otherwise,
						// application gets its own wording, quoting the unparsed operand, and
						// every other operation says it is not defined on the type; both print the
						// type through typepp.
						common.ConsCell result = (Boolean) type.synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type) ? common.ConsCell.nil
							: new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), location, new common.StringCatter(operation.equals("application")
								? "'" + first.synthesized(silver_langutil_unparse__ON__silver_definition_core_Expr) + "' has type " + type.synthesized(silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type) + " and cannot be applied"
								: operation + " is not defined on type " + type.synthesized(silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type))), common.ConsCell.nil);
						// Operand errors are put in front from the last operand to the first, so
						// the final list holds operand 1's errors, then operand 2's and so on,
						// followed by this operation's message if there is one. For ++ on a and b,
						// that is errors(a) ++ errors(b) ++ [message].
						for (int i = errors.length - 1; i >= 0; i--) {
							result = core.Pappend.invoke(originCtx, ((common.DecoratedNode) common.Util.demand(args[i])).synthesized(errors[i]), result);
						}
						return result;
					}
				}), location);
			}
			public final common.FunctionTypeRep getType() {
				// The declared parameter types follow the length of errors. One operand gives
				// (Expr, Location), two give (Expr, Expr, Location), and three give (Expr,
				// AppExprs, AnnoAppExprs, Location), matching application's operands. Every
				// parameter except the location is declared decorated.
				final common.TypeRep[] params = new common.TypeRep[errors.length + 1];
				for (int i = 0; i < errors.length; i++) {
					params[i] = new common.DecoratedTypeRep(new common.BaseTypeRep(i == 0 ? "silver:definition:core:Expr" : i == 1 && errors.length == 3 ? "silver:definition:core:AppExprs" : i == 2 ? "silver:definition:core:AnnoAppExprs" : "silver:definition:core:Expr"));
				}
				params[errors.length] = new common.BaseTypeRep("core:Location");
				return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), params, new String[0], new common.TypeRep[0]);
			}
			public final String toString() {
				return "silver:definition:core:undefinedOn";
			}
		};
	}

	/**
	 * Installs the shared equations of a declaration statement whose child name is a Name and
	 * child type a type expression. These are its defs, optionally its productionAttributes, and
	 * an error piece for a name already bound. The errors slot must already hold a collection,
	 * because the piece is added through a cast. The two callers, localAttributeDcl and
	 * productionAttributeDcl, have their own setup run earlier in
	 * initProductionAttributeDefinitions.
	 */
	static void localDeclaration(final common.Lazy[] synthesized, final int name, final int type, final boolean productionAttribute) {
		final common.Lazy defs = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// The block's frame is decorated with a null inherited array to read its fullName.
				// The local's full name is that fullName, then :local:, then the written name, so
				// a frame named g:f and a local x give g:f:local:x. The type is passed lazily, as
				// the type child's typerep.
				final common.DecoratedNode frame = ((NBlockContext) context.inherited(silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[]) null);
				return new common.ConsCell(silver.definition.env.PlocalDef.invoke(context.originCtx, context.inherited(silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt), ((NName) context.childAsIs(name)).getAnno_core_location(),
					new common.StringCatter(frame.synthesized(silver_definition_env_fullName__ON__silver_definition_core_BlockContext) + ":local:" + context.childDecorated(name).synthesized(silver_definition_core_name__ON__silver_definition_core_Name)),
					context.childDecoratedSynthesizedLazy(type, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), common.ConsCell.nil);
			}
		};
		// When productionAttribute is true, defs and productionAttributes hold the very same Lazy
		// object, so both list the same single local definition.
		synthesized[silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = defs;
		if (productionAttribute) {
			synthesized[silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = defs;
		}
		((common.CollectionAttribute) synthesized[silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// Looks the written name up among the values in scope in the statement's env. One
				// binding is allowed, and two or more produce "Value 'x' is already bound." at the
				// name's location, with the origin made from the statement node.
				final common.StringCatter n = (common.StringCatter) context.childDecorated(name).synthesized(silver_definition_core_name__ON__silver_definition_core_Name);
				return core.PlistLength.invoke(context.originCtx, silver.definition.env.PgetValueDclInScope.invoke(context.originCtx, n, context.contextInheritedLazy(silver_definition_env_env__ON__silver_definition_core_ProductionStmt))).intValue() > 1
					? new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NName) context.childAsIs(name)).getAnno_core_location(), new common.StringCatter("Value '" + n + "' is already bound.")), common.ConsCell.nil)
					: common.ConsCell.nil;
			}
		});
	}

	/**
	 * Each production's own setup runs first, in the listed order, and everything after the list
	 * runs only once all of them are done. A plain assignment after the list therefore leaves its
	 * value in a slot the production also set. The addPiece calls need an errors collection that
	 * already exists, either from that production's setup or from a childErrors call placed before
	 * them here.
	 */
	private static void initProductionAttributeDefinitions() {
		Paccess.initProductionAttributeDefinitions();
		PaccessBounceDecorate.initProductionAttributeDefinitions();
		PaspectProductionLHSTyped.initProductionAttributeDefinitions();
		PaspectRHSElemTyped.initProductionAttributeDefinitions();
		PaspectRHSElemNone.initProductionAttributeDefinitions();
		PannotationDcl.initProductionAttributeDefinitions();
		PnoGrammarDcl.initProductionAttributeDefinitions();
		PgrammarDcl_c.initProductionAttributeDefinitions();
		PnilModuleStmts.initProductionAttributeDefinitions();
		PconsModuleStmts.initProductionAttributeDefinitions();
		PimportsStmt.initProductionAttributeDefinitions();
		PexportsStmt.initProductionAttributeDefinitions();
		PbuildsStmt.initProductionAttributeDefinitions();
		PnilImportStmts.initProductionAttributeDefinitions();
		PnameIdUpper.initProductionAttributeDefinitions();
		PqNameTypeCons.initProductionAttributeDefinitions();
		PwithElemsOne.initProductionAttributeDefinitions();
		PwithElemsCons.initProductionAttributeDefinitions();
		PwithElement.initProductionAttributeDefinitions();
		PconsInstanceBody.initProductionAttributeDefinitions();
		PaspectRHSElemId.initProductionAttributeDefinitions();
		PnonterminalModifiersNone.initProductionAttributeDefinitions();
		PnonterminalDcl.initProductionAttributeDefinitions();
		Pand.initProductionAttributeDefinitions();
		PannoExpr.initProductionAttributeDefinitions();
		PannotateDcl.initProductionAttributeDefinitions();
		PappendAGDcl.initProductionAttributeDefinitions();
		Papplication.initProductionAttributeDefinitions();
		PapplicationAnno.initProductionAttributeDefinitions();
		PapplicationEmpty.initProductionAttributeDefinitions();
		PapplicationExpr.initProductionAttributeDefinitions();
		PaspectProductionContext.initProductionAttributeDefinitions();
		PaspectProductionDcl.initProductionAttributeDefinitions();
		PaspectProductionLHSFull.initProductionAttributeDefinitions();
		PaspectProductionLHSId.initProductionAttributeDefinitions();
		PaspectProductionSignature.initProductionAttributeDefinitions();
		PaspectRHSElemCons.initProductionAttributeDefinitions();
		PaspectRHSElemFull.initProductionAttributeDefinitions();
		PaspectRHSElemNil.initProductionAttributeDefinitions();
		PattachNoteStmt.initProductionAttributeDefinitions();
		PattributeDclInh.initProductionAttributeDefinitions();
		PattributeDclSyn.initProductionAttributeDefinitions();
		PattributeDef.initProductionAttributeDefinitions();
		PattributionDcl.initProductionAttributeDefinitions();
		PbaseExpr.initProductionAttributeDefinitions();
		PchildDefLHS.initProductionAttributeDefinitions();
		PchildReference.initProductionAttributeDefinitions();
		PclassBodyItem.initProductionAttributeDefinitions();
		PclassMemberReference.initProductionAttributeDefinitions();
		PclosedNTQualifier.initProductionAttributeDefinitions();
		PconcreteDefLHS.initProductionAttributeDefinitions();
		PconcreteForwardExpr.initProductionAttributeDefinitions();
		PconsAGDcls.initProductionAttributeDefinitions();
		PconsClassBody.initProductionAttributeDefinitions();
		PconsImportStmts.initProductionAttributeDefinitions();
		PdecorateExprWith.initProductionAttributeDefinitions();
		PdecorateExprWithEmpty.initProductionAttributeDefinitions();
		PdefaultAttributionDcl.initProductionAttributeDefinitions();
		PdefsAGDcl.initProductionAttributeDefinitions();
		Pdivide.initProductionAttributeDefinitions();
		PemptyAGDcl.initProductionAttributeDefinitions();
		PemptyAnnoAppExprs.initProductionAttributeDefinitions();
		PemptyAppExprs.initProductionAttributeDefinitions();
		Peqeq.initProductionAttributeDefinitions();
		PerrorAGDcl.initProductionAttributeDefinitions();
		PerrorAttributeDef.initProductionAttributeDefinitions();
		PerrorAttributionDcl.initProductionAttributeDefinitions();
		PerrorDecoratedAccessHandler.initProductionAttributeDefinitions();
		PerrorDefLHS.initProductionAttributeDefinitions();
		PerrorExpr.initProductionAttributeDefinitions();
		PdclLookup.initProductionAttributeDefinitions();
		PerrorLookup.initProductionAttributeDefinitions();
		PerrorProductionStmt.initProductionAttributeDefinitions();
		PerrorReference.initProductionAttributeDefinitions();
		PerrorValueDef.initProductionAttributeDefinitions();
		PexprInh.initProductionAttributeDefinitions();
		PexprInhsEmpty.initProductionAttributeDefinitions();
		PexprInhsCons.initProductionAttributeDefinitions();
		PexprInhsOne.initProductionAttributeDefinitions();
		PterminalAccessHandler.initProductionAttributeDefinitions();
		PannoAccessHandler.initProductionAttributeDefinitions();
		PexprLhsExpr.initProductionAttributeDefinitions();
		PexprRef.initProductionAttributeDefinitions();
		PexprsCons.initProductionAttributeDefinitions();
		PexprsSingle.initProductionAttributeDefinitions();
		PfalseConst.initProductionAttributeDefinitions();
		PfloatConst.initProductionAttributeDefinitions();
		PforwardReference.initProductionAttributeDefinitions();
		PforwardsTo.initProductionAttributeDefinitions();
		PfunctionContext.initProductionAttributeDefinitions();
		PfunctionDcl.initProductionAttributeDefinitions();
		PfunctionInvocation.initProductionAttributeDefinitions();
		PfunctionLHS.initProductionAttributeDefinitions();
		PfunctionReference.initProductionAttributeDefinitions();
		PfunctionSignature.initProductionAttributeDefinitions();
		PfunctionSignatureNoCL.initProductionAttributeDefinitions();
		PglobalExprContext.initProductionAttributeDefinitions();
		PglobalValueDclConcrete.initProductionAttributeDefinitions();
		PglobalValueReference.initProductionAttributeDefinitions();
		Pgt.initProductionAttributeDefinitions();
		Pgteq.initProductionAttributeDefinitions();
		PifThenElse.initProductionAttributeDefinitions();
		PimportStmt.initProductionAttributeDefinitions();
		PinLambdaContext.initProductionAttributeDefinitions();
		PinhDecoratedAccessHandler.initProductionAttributeDefinitions();
		PinheritedAttributeDef.initProductionAttributeDefinitions();
		PinstanceBodyItem.initProductionAttributeDefinitions();
		PinstanceDcl.initProductionAttributeDefinitions();
		PinstanceDclNoCL.initProductionAttributeDefinitions();
		PintConst.initProductionAttributeDefinitions();
		PjarNameDcl.initProductionAttributeDefinitions();
		PlengthFunction.initProductionAttributeDefinitions();
		PlhsDefLHS.initProductionAttributeDefinitions();
		PlhsReference.initProductionAttributeDefinitions();
		PlocalAttributeDcl.initProductionAttributeDefinitions();
		PlocalDefLHS.initProductionAttributeDefinitions();
		PlocalReference.initProductionAttributeDefinitions();
		PlocalValueDef.initProductionAttributeDefinitions();
		Plt.initProductionAttributeDefinitions();
		PmissingAppExpr.initProductionAttributeDefinitions();
		Pmodule.initProductionAttributeDefinitions();
		PmoduleAll.initProductionAttributeDefinitions();
		PmoduleAllWith.initProductionAttributeDefinitions();
		PmoduleHidingWith.initProductionAttributeDefinitions();
		PmoduleName.initProductionAttributeDefinitions();
		PmoduleOnly.initProductionAttributeDefinitions();
		Pmodulus.initProductionAttributeDefinitions();
		Pmultiply.initProductionAttributeDefinitions();
		Pnot.initProductionAttributeDefinitions();
		Pneg.initProductionAttributeDefinitions();
		Pminus.initProductionAttributeDefinitions();
		Plteq.initProductionAttributeDefinitions();
		PnameIdLower.initProductionAttributeDefinitions();
		PnameListCons.initProductionAttributeDefinitions();
		PnameListOne.initProductionAttributeDefinitions();
		Pneq.initProductionAttributeDefinitions();
		PnestedExpr.initProductionAttributeDefinitions();
		PnilAGDcls.initProductionAttributeDefinitions();
		PnilClassBody.initProductionAttributeDefinitions();
		PnilInstanceBody.initProductionAttributeDefinitions();
		PnilNTQualifier.initProductionAttributeDefinitions();
		PnonterminalModifierSingle.initProductionAttributeDefinitions();
		PnonterminalModifierSome.initProductionAttributeDefinitions();
		PnonterminalModifiersCons.initProductionAttributeDefinitions();
		PnoteAttachment.initProductionAttributeDefinitions();
		PoneAnnoAppExprs.initProductionAttributeDefinitions();
		PoneAppExprs.initProductionAttributeDefinitions();
		PoptionalStmt.initProductionAttributeDefinitions();
		Por.initProductionAttributeDefinitions();
		Pplus.initProductionAttributeDefinitions();
		PplusPlus.initProductionAttributeDefinitions();
		PpresentAppExpr.initProductionAttributeDefinitions();
		PproductionAttributeDcl.initProductionAttributeDefinitions();
		PproductionBody.initProductionAttributeDefinitions();
		PproductionContext.initProductionAttributeDefinitions();
		PproductionDcl.initProductionAttributeDefinitions();
		PproductionLHS.initProductionAttributeDefinitions();
		PproductionRHSCons.initProductionAttributeDefinitions();
		PproductionRHSElem.initProductionAttributeDefinitions();
		PproductionRHSElemType.initProductionAttributeDefinitions();
		PproductionRHSNil.initProductionAttributeDefinitions();
		PproductionReference.initProductionAttributeDefinitions();
		PproductionSignature.initProductionAttributeDefinitions();
		PproductionSignatureNoCL.initProductionAttributeDefinitions();
		PproductionStmtAppend.initProductionAttributeDefinitions();
		PproductionStmtsNil.initProductionAttributeDefinitions();
		PproductionStmtsSnoc.initProductionAttributeDefinitions();
		PqNameAttrOccur.initProductionAttributeDefinitions();
		PqNameCons.initProductionAttributeDefinitions();
		PqNameError.initProductionAttributeDefinitions();
		PqNameId.initProductionAttributeDefinitions();
		PqNameTypeId.initProductionAttributeDefinitions();
		PreifyFunctionLiteral.initProductionAttributeDefinitions();
		PreturnDef.initProductionAttributeDefinitions();
		Proot.initProductionAttributeDefinitions();
		PsnocAnnoAppExprs.initProductionAttributeDefinitions();
		PsnocAppExprs.initProductionAttributeDefinitions();
		PstringConst.initProductionAttributeDefinitions();
		PstringLength.initProductionAttributeDefinitions();
		PstringPlusPlus.initProductionAttributeDefinitions();
		PsynDecoratedAccessHandler.initProductionAttributeDefinitions();
		PsynthesizedAttributeDef.initProductionAttributeDefinitions();
		PtoBooleanFunction.initProductionAttributeDefinitions();
		PtoIntFunction.initProductionAttributeDefinitions();
		PtoIntegerFunction.initProductionAttributeDefinitions();
		PtoStringFunction.initProductionAttributeDefinitions();
		PtrackedNTQualifier.initProductionAttributeDefinitions();
		PtrueConst.initProductionAttributeDefinitions();
		PtypeClassDcl.initProductionAttributeDefinitions();
		PtypeClassDclNoCL.initProductionAttributeDefinitions();
		PundecoratedAccessHandler.initProductionAttributeDefinitions();
		PvalueEq.initProductionAttributeDefinitions();
		// Defaults: a production that gives no equation for these contributes nothing.
		// An expression or statement has its children's errors; the checks of its own add to them.
		childErrors(PerrorReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		// With no child pairs, the base of these errors collections is the empty list. For
		// productions such as intConst or functionReference, the errors are exactly the pieces
		// added to the collection, by their own setup or below.
		childErrors(PfunctionInvocation.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PstringLength.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PerrorProductionStmt.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
		childErrors(PchildDefLHS.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_DefLHS);
		childErrors(PlhsDefLHS.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_DefLHS);
		childErrors(PlocalDefLHS.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_DefLHS);
		childErrors(PchildReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PclassMemberReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PexprRef.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PfalseConst.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PfloatConst.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PforwardReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PfunctionReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PglobalValueReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PintConst.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PlhsReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PlocalReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PproductionReference.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PreifyFunctionLiteral.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PstringConst.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PtrueConst.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr);
		// The binary operators take their base errors from children 0 and 2 only, in that order;
		// child 1 contributes nothing.
		childErrors(Pand.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Por.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pdivide.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Peqeq.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pgt.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pgteq.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Plt.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pmodulus.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pmultiply.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(Pneq.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		// The decorated access handlers gather the accessed expression's errors (child 0, an
		// Expr), then the attribute name's (child 1, a QNameAttrOccur). Each pair names the errors
		// index of its own child's nonterminal, since the two nonterminals number errors
		// separately.
		childErrors(PsynDecoratedAccessHandler.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 1, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur);
		childErrors(PinhDecoratedAccessHandler.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 1, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur);
		childErrors(PerrorDecoratedAccessHandler.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 1, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur);
		// noteAttachment takes errors from children 1 and 3; children 0 and 2 contribute nothing
		// to its base.
		childErrors(PnoteAttachment.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 1, silver_langutil_errors__ON__silver_definition_core_Expr, 3, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PstringPlusPlus.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 0, silver_langutil_errors__ON__silver_definition_core_Expr, 1, silver_langutil_errors__ON__silver_definition_core_Expr);
		// The three conversion functions take their base errors from child 2 alone.
		childErrors(PtoBooleanFunction.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PtoIntegerFunction.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PtoStringFunction.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PattachNoteStmt.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt, 1, silver_langutil_errors__ON__silver_definition_core_Expr);
		// Attribute equations collect, in order, the left-hand side's errors (child 0), the
		// attribute name's (child 1) and the right-hand expression's (child 2), each read with the
		// errors index of that child's nonterminal. The inherited-attribute equation on the next
		// line does the same.
		childErrors(PsynthesizedAttributeDef.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt, 0, silver_langutil_errors__ON__silver_definition_core_DefLHS, 1, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PinheritedAttributeDef.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt, 0, silver_langutil_errors__ON__silver_definition_core_DefLHS, 1, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur, 2, silver_langutil_errors__ON__silver_definition_core_Expr);
		// localValueDef, like errorValueDef below, takes only the expression's errors, child 1, as
		// its base.
		childErrors(PlocalValueDef.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt, 1, silver_langutil_errors__ON__silver_definition_core_Expr);
		// A value that is declared cannot be assigned to here (valueEq reports one that is not).
		childErrors(PerrorValueDef.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ProductionStmt, 1, silver_langutil_errors__ON__silver_definition_core_Expr);
		((common.CollectionAttribute) PerrorValueDef.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new common.Lazy() {
			// Asks child i_val's lookupValue whether a value of that name exists. If one does, the
			// statement is reported at its own location as "Cannot assign a value to 'x'."; if the
			// lookup found nothing, this piece adds nothing.
			public final Object eval(final common.DecoratedNode context) {
				final common.DecoratedNode lookup = (common.DecoratedNode) ((common.DecoratedNode) context.childAsIs(PerrorValueDef.i_val)).synthesized(silver_definition_core_lookupValue__ON__silver_definition_core_QName);
				return !(Boolean) lookup.synthesized(silver_definition_core_found__ON__silver_definition_core_QNameLookup) ? common.ConsCell.nil
					: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NProductionStmt) context.undecorate()).getAnno_core_location(), new common.StringCatter("Cannot assign a value to '" + ((common.DecoratedNode) context.childAsIs(PerrorValueDef.i_val)).synthesized(silver_definition_core_name__ON__silver_definition_core_QName) + "'.")), common.ConsCell.nil);
			}
		});
		// ++, length and application go where the type of their (first) operand says.
		silver.definition.type.NType.defaultSynthesizedAttributes[silver_definition_core_appendDispatcher__ON__silver_definition_type_Type] = constant(undefinedOn("++", silver_langutil_errors__ON__silver_definition_core_Expr, silver_langutil_errors__ON__silver_definition_core_Expr));
		// These three defaults apply to every Type production that gives no equation of its own,
		// and each is one undefinedOn factory object shared by all such types. ++ and length take
		// their first operand's type for the message. Application receives the function
		// expression, the argument list and the named-argument list.
		silver.definition.type.NType.defaultSynthesizedAttributes[silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type] = constant(undefinedOn("length", silver_langutil_errors__ON__silver_definition_core_Expr));
		silver.definition.type.NType.defaultSynthesizedAttributes[silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type] = constant(undefinedOn("application", silver_langutil_errors__ON__silver_definition_core_Expr, silver_langutil_errors__ON__silver_definition_core_AppExprs, silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs));
		// String is the only type given ++ and length here; both slots hold located factories, for
		// stringPlusPlus and stringLength.
		silver.definition.type.PstringType.synthesizedAttributes[silver_definition_core_appendDispatcher__ON__silver_definition_type_Type] = located(PstringPlusPlus.factory);
		silver.definition.type.PstringType.synthesizedAttributes[silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type] = located(PstringLength.factory);
		// Function types dispatch application to functionInvocation; its arity, named-argument and
		// type equations appear below.
		silver.definition.type.PfunctionType.synthesizedAttributes[silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type] = located(PfunctionInvocation.factory);
		// A type applied to arguments is handled as its constructor is (a list, for one).
		for (final int dispatcher : new int[] {silver_definition_core_appendDispatcher__ON__silver_definition_type_Type, silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type, silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type}) {
			silver.definition.type.PappType.synthesizedAttributes[dispatcher] = new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					// dispatcher is a fresh final variable on each pass of the loop, so each of
					// the three Lazies reads its own attribute index on the constructor.
					return context.childDecorated(silver.definition.type.PappType.i_c).synthesized(dispatcher);
				}
			};
		}
		// local and production attribute declarations declare a local of the block, named after it; a name bound twice is an error.
		localDeclaration(PlocalAttributeDcl.synthesizedAttributes, PlocalAttributeDcl.i_a, PlocalAttributeDcl.i_te, false);
		// localAttributeDcl passes false, so its declaration appears only in defs;
		// productionAttributeDcl passes true, so its declaration also appears in
		// productionAttributes.
		localDeclaration(PproductionAttributeDcl.synthesizedAttributes, PproductionAttributeDcl.i_a, PproductionAttributeDcl.i_te, true);
		// Each argument is given the type its position expects (the list is the reverse of the arguments); the
		// missing ones ('_') make the application partial.
		PpresentAppExpr.synthesizedAttributes[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr] = constant(common.ConsCell.nil);
		// A present argument leaves no gap. A missing one records the type its position expects,
		// so the gaps' types can be collected in argument order.
		PmissingAppExpr.synthesizedAttributes[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr] = lazy(c -> new common.ConsCell(c.inherited(silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr), common.ConsCell.nil));
		// Only a present argument has an expression child whose errors count; a missing one starts
		// from the empty list.
		childErrors(PpresentAppExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AppExpr, PpresentAppExpr.i_e, silver_langutil_errors__ON__silver_definition_core_Expr);
		childErrors(PmissingAppExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AppExpr);
		// The only argument of a one-element list is position 1. For f(a, b, c), built as
		// snoc(snoc(one(a), b), c), a gets position 1, b gets position 2 from the inner snoc's
		// size, and c gets position 3 from the outer one's size. expected then picks each type
		// from the reversed list.
		PoneAppExprs.childInheritedAttributes[PoneAppExprs.i_e][silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr] = lazy(c -> expected(c, 1));
		PsnocAppExprs.childInheritedAttributes[PsnocAppExprs.i_e][silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr] = lazy(c -> expected(c, (Integer) c.synthesized(silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs)));
		// The typereps list and the applied value pass to the inner list unchanged, so every level
		// of the snoc chain reads the same reversed list and the same applied value.
		PsnocAppExprs.childInheritedAttributes[PsnocAppExprs.i_es][silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs] = lazy(c -> c.inherited(silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs));
		PsnocAppExprs.childInheritedAttributes[PsnocAppExprs.i_es][silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs] = lazy(c -> c.inherited(silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs));
		// Sizes count present and missing arguments alike: empty is 0, one is 1, and each snoc
		// adds 1 to its inner list, so f(a, _, c) has size 3.
		PemptyAppExprs.synthesizedAttributes[silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs] = constant(0);
		PoneAppExprs.synthesizedAttributes[silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs] = constant(1);
		PsnocAppExprs.synthesizedAttributes[silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs] = lazy(c -> (Integer) c.childDecorated(PsnocAppExprs.i_es).synthesized(silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs) + 1);
		PemptyAppExprs.synthesizedAttributes[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs] = constant(common.ConsCell.nil);
		// missingTypereps appends the inner list's gaps before the last argument's, which keeps
		// argument order. For f(_, b, _) with parameter types A, B and C, the result is [A, C].
		PoneAppExprs.synthesizedAttributes[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs] = lazy(c -> c.childDecorated(PoneAppExprs.i_e).synthesized(silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr));
		PsnocAppExprs.synthesizedAttributes[silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PsnocAppExprs.i_es, silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs), c.childDecoratedSynthesizedLazy(PsnocAppExprs.i_e, silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr)));
		// An argument list's errors are its elements' errors in argument order, the inner list's
		// first for a snoc.
		childErrors(PoneAppExprs.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AppExprs, PoneAppExprs.i_e, silver_langutil_errors__ON__silver_definition_core_AppExpr);
		childErrors(PsnocAppExprs.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AppExprs, PsnocAppExprs.i_es, silver_langutil_errors__ON__silver_definition_core_AppExprs, PsnocAppExprs.i_e, silver_langutil_errors__ON__silver_definition_core_AppExpr);
		// A named argument is given the type of the parameter of its name; the function's named parameters must all be given.
		PoneAnnoAppExprs.childInheritedAttributes[PoneAnnoAppExprs.i_e][silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoExpr] = lazy(c -> c.inherited(silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs));
		// funcAnnotations, the function's named parameters, reaches each named argument and each
		// inner list unchanged. The inner list also receives appExprApplied and
		// remainingFuncAnnotations as they are.
		PsnocAnnoAppExprs.childInheritedAttributes[PsnocAnnoAppExprs.i_e][silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoExpr] = lazy(c -> c.inherited(silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs));
		PsnocAnnoAppExprs.childInheritedAttributes[PsnocAnnoAppExprs.i_es][silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs] = lazy(c -> c.inherited(silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs));
		PsnocAnnoAppExprs.childInheritedAttributes[PsnocAnnoAppExprs.i_es][silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs] = lazy(c -> c.inherited(silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs));
		PsnocAnnoAppExprs.childInheritedAttributes[PsnocAnnoAppExprs.i_es][silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs] = lazy(c -> c.inherited(silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs));
		// A named argument's expression is given the type of the parameter it names. A name that
		// matches no parameter gets the error type.
		PannoExpr.childInheritedAttributes[PannoExpr.i_e][silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr] = lazy(c -> {
			final silver.definition.type.PnamedArgType a = namedParameter(c);
			return a == null ? new silver.definition.type.PerrorType() : a.getChild(silver.definition.type.PnamedArgType.i_ty);
		});
		// Records the matched parameter's full name rather than the name as written. Writing loc
		// for a parameter g:loc thus yields g:loc, so the missing-parameter check below compares
		// full names with full names.
		PannoExpr.synthesizedAttributes[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoExpr] = lazy(c -> {
			final silver.definition.type.PnamedArgType a = namedParameter(c);
			return a == null ? common.ConsCell.nil : new common.ConsCell(a.getChild(silver.definition.type.PnamedArgType.i_s), common.ConsCell.nil);
		});
		// A named argument's errors start with its expression's (child e) and gain one more when
		// no parameter matches the written name.
		childErrors(PannoExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AnnoExpr, PannoExpr.i_e, silver_langutil_errors__ON__silver_definition_core_AppExpr);
		((common.CollectionAttribute) PannoExpr.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_AnnoExpr]).addPiece(lazy(c -> namedParameter(c) != null ? common.ConsCell.nil
			: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NAnnoExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter("Named parameter '" + c.childDecorated(PannoExpr.i_n).synthesized(silver_definition_core_name__ON__silver_definition_core_QName) + "' is not one of the function's")), common.ConsCell.nil)));
		// givenAnnotations lists the full names of the matched named arguments in written order:
		// empty, one, or the inner list ++ the last.
		PemptyAnnoAppExprs.synthesizedAttributes[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs] = constant(common.ConsCell.nil);
		PoneAnnoAppExprs.synthesizedAttributes[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs] = lazy(c -> c.childDecorated(PoneAnnoAppExprs.i_e).synthesized(silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoExpr));
		PsnocAnnoAppExprs.synthesizedAttributes[silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PsnocAnnoAppExprs.i_es, silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs), c.childDecoratedSynthesizedLazy(PsnocAnnoAppExprs.i_e, silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoExpr)));
		childErrors(PoneAnnoAppExprs.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs, PoneAnnoAppExprs.i_e, silver_langutil_errors__ON__silver_definition_core_AnnoExpr);
		childErrors(PsnocAnnoAppExprs.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs, PsnocAnnoAppExprs.i_es, silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs, PsnocAnnoAppExprs.i_e, silver_langutil_errors__ON__silver_definition_core_AnnoExpr);
		((common.CollectionAttribute) PfunctionInvocation.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(lazy(c -> {
			// Collects the given names as strings from the named-argument list; any of the
			// function's named parameters, taken from ety's namedTypes, that is not among them
			// counts as missing. With named parameters g:a and g:b and only g:a given, the message
			// ends with g:b. Several missing names are joined by a comma and a space, in the
			// function type's order.
			final common.DecoratedNode anns = (common.DecoratedNode) c.childAsIs(PfunctionInvocation.i_anns);
			final java.util.List<String> given = new java.util.ArrayList<String>();
			for (final Object n : (common.ConsCell) anns.synthesized(silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs)) {
				given.add(n.toString());
			}
			final java.util.List<String> missing = new java.util.ArrayList<String>();
			for (final Object a : (common.ConsCell) c.localDecorated(ety__ON__silver_definition_core_functionInvocation).synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type)) {
				final String n = ((common.Node) a).getChild(silver.definition.type.PnamedArgType.i_s).toString();
				if (!given.contains(n)) {
					missing.add(n);
				}
			}
			// With nothing missing, the result is the empty list. Otherwise there is one error at
			// the invocation's location, naming the applied value inherited by the named-argument
			// list.
			return missing.isEmpty() ? common.ConsCell.nil
				: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter("Missing named parameters to " + anns.inherited(silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs) + ": " + String.join(", ", missing))), common.ConsCell.nil);
		}));
		// An invocation is of the function's output type, or of a function of what is left when arguments are missing.
		PfunctionInvocation.synthesizedAttributes[silver_definition_type_typerep__ON__silver_definition_core_Expr] = lazy(c -> {
			final common.DecoratedNode ety = c.localDecorated(ety__ON__silver_definition_core_functionInvocation);
			final common.ConsCell missing = (common.ConsCell) ((common.DecoratedNode) c.childAsIs(PfunctionInvocation.i_es)).synthesized(silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs);
			return missing.nil() ? ety.synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type)
				: new silver.definition.type.PfunctionType(ety.synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type), missing, common.ConsCell.nil);
		});
		((common.CollectionAttribute) PfunctionInvocation.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(lazy(c -> {
			// Compares the number of the function's input types with the number of arguments
			// written, underscores included. f with two inputs called as f(x) gives "expected 2,
			// but got 1", while f(_, y) passes.
			final common.DecoratedNode es = (common.DecoratedNode) c.childAsIs(PfunctionInvocation.i_es);
			final int expected = core.PlistLength.invoke(c.originCtx, c.localDecorated(ety__ON__silver_definition_core_functionInvocation).synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)).intValue();
			final int given = (Integer) es.synthesized(silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs);
			return expected == given ? common.ConsCell.nil
				: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter("Wrong number of arguments to " + es.inherited(silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs) + ": expected " + expected + ", but got " + given)), common.ConsCell.nil);
		}));
		// An attribute occurring on a type has the type its occurrence gives, the nonterminal's parameters taken from that type.
		PqNameAttrOccur.synthesizedAttributes[silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur] = lazy(c -> {
			if (!(Boolean) c.synthesized(silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)) {
				return new silver.definition.type.PerrorType();
			}
			final common.DecoratedNode lookup = (common.DecoratedNode) c.childDecorated(PqNameAttrOccur.i_at).synthesized(silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
			final Object attrFor = c.inherited(silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur);
			// attrFor is the type the attribute is read on. The occurrence is searched by the
			// attribute's full name, attrFor's type name and the env, and the first occurrence
			// returned is the one used.
			final common.ConsCell occurs = silver.definition.env.PgetOccursDcl.invoke(c.originCtx, lookup.synthesized(silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), ((silver.definition.type.NType) attrFor).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), c.inherited(silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur));
			final common.Node dcl = (common.Node) occurs.head();
			// For an ordinary or annotation occurrence, the occurrence's nonterminal type is
			// unified with attrFor, and the resulting substitution is applied to the attribute
			// type: an attribute of type [a] occurring on Foo<a>, read on Foo<Integer>, gets
			// [Integer]. Any other kind of declaration gives the monotype of its type scheme,
			// decorated with a null inherited array.
			return dcl instanceof silver.definition.env.PoccursDcl || dcl instanceof silver.definition.env.PannoInstanceDcl
				? silver.definition.type.PperformSubstitution.invoke(c.originCtx, dcl.getChild(silver.definition.env.PoccursDcl.i_atty), silver.definition.type.Punify.invoke(c.originCtx, dcl.getChild(silver.definition.env.PoccursDcl.i_ntty), attrFor))
				: ((silver.definition.type.NPolyType) dcl.decorate(c, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
		});
		// decorate e with { a = ...; }: e is an undecorated nonterminal, and each a an inherited attribute occurring on it.
		PdecorateExprWith.synthesizedAttributes[silver_definition_type_typerep__ON__silver_definition_core_Expr] = lazy(c -> decoratable(c) ? new silver.definition.type.PdecoratedType(decorated(c)) : new silver.definition.type.PerrorType());
		// The with list is given the operand's substituted type as decoratingnt, or the error type
		// when that type cannot be decorated, and passes it on to every attribute named in it.
		PdecorateExprWith.childInheritedAttributes[PdecorateExprWith.i_inh][silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs] = lazy(c -> decoratable(c) ? decorated(c) : new silver.definition.type.PerrorType());
		// A decorate expression's errors start with the operand's errors, followed by the with
		// list's.
		childErrors(PdecorateExprWith.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_Expr, PdecorateExprWith.i_e, silver_langutil_errors__ON__silver_definition_core_Expr, PdecorateExprWith.i_inh, silver_langutil_errors__ON__silver_definition_core_ExprInhs);
		((common.CollectionAttribute) PdecorateExprWith.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(lazy(c -> {
			// The decorate error is skipped both when the operand's type is decorable and when it
			// is already an error type, so an operand whose type is already an error adds no
			// message here.
			final common.DecoratedNode t = ((silver.definition.type.NType) decorated(c)).decorate(c, (common.Lazy[]) null);
			return (Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type) || (Boolean) t.synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type) ? common.ConsCell.nil
				: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter("Operand to decorate must be a nonterminal, but it has type " + t.synthesized(silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type))), common.ConsCell.nil);
		}));
		// decoratingnt passes unchanged to each ExprInh and inner ExprInhs, then from each ExprInh
		// to its ExprLHSExpr. That node hands it to its attribute name as attrFor, which is where
		// qNameAttrOccur's type equation gets the type to look the occurrence up on.
		PexprInhsOne.childInheritedAttributes[PexprInhsOne.i_lhs][silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInh] = lazy(c -> c.inherited(silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs));
		PexprInhsCons.childInheritedAttributes[PexprInhsCons.i_lhs][silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInh] = lazy(c -> c.inherited(silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs));
		PexprInhsCons.childInheritedAttributes[PexprInhsCons.i_inh][silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs] = lazy(c -> c.inherited(silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs));
		// An empty with list has no errors of its own; one-element and cons lists gather their
		// elements' errors from first to last.
		childErrors(PexprInhsEmpty.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ExprInhs);
		childErrors(PexprInhsOne.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ExprInhs, PexprInhsOne.i_lhs, silver_langutil_errors__ON__silver_definition_core_ExprInh);
		childErrors(PexprInhsCons.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ExprInhs, PexprInhsCons.i_lhs, silver_langutil_errors__ON__silver_definition_core_ExprInh, PexprInhsCons.i_inh, silver_langutil_errors__ON__silver_definition_core_ExprInhs);
		PexprInh.childInheritedAttributes[PexprInh.i_lhs][silver_definition_core_decoratingnt__ON__silver_definition_core_ExprLHSExpr] = lazy(c -> c.inherited(silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInh));
		// Each with element's errors are its attribute name's errors, then its expression's.
		childErrors(PexprInh.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ExprInh, PexprInh.i_lhs, silver_langutil_errors__ON__silver_definition_core_ExprLHSExpr, PexprInh.i_e1, silver_langutil_errors__ON__silver_definition_core_Expr);
		PexprLhsExpr.childInheritedAttributes[PexprLhsExpr.i_q][silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = lazy(c -> c.inherited(silver_definition_core_decoratingnt__ON__silver_definition_core_ExprLHSExpr));
		// An attribute name in a with list unparses as the name and, on the second line below,
		// takes the name's type as its typerep.
		PexprLhsExpr.synthesizedAttributes[silver_langutil_unparse__ON__silver_definition_core_ExprLHSExpr] = lazy(c -> c.childDecorated(PexprLhsExpr.i_q).synthesized(silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur));
		// Builds "name = expr;" from the two children's unparse strings, so an element giving a
		// the value 1 prints as a = 1;.
		PexprInh.synthesizedAttributes[silver_langutil_unparse__ON__silver_definition_core_ExprInh] = lazy(c -> new common.StringCatter((common.StringCatter) c.childDecorated(PexprInh.i_lhs).synthesized(silver_langutil_unparse__ON__silver_definition_core_ExprLHSExpr), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter((common.StringCatter) c.childDecorated(PexprInh.i_e1).synthesized(silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";")))));
		PexprLhsExpr.synthesizedAttributes[silver_definition_type_typerep__ON__silver_definition_core_ExprLHSExpr] = lazy(c -> c.childDecorated(PexprLhsExpr.i_q).synthesized(silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur));
		childErrors(PexprLhsExpr.synthesizedAttributes, silver_langutil_errors__ON__silver_definition_core_ExprLHSExpr, PexprLhsExpr.i_q, silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur);
		((common.CollectionAttribute) PexprLhsExpr.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_ExprLHSExpr]).addPiece(lazy(c -> {
			final common.DecoratedNode q = c.childDecorated(PexprLhsExpr.i_q);
			// Only an attribute that was found and whose declaration is not inherited is reported
			// here. An unknown name adds nothing in this piece; its errors arrive through the
			// name's own errors, gathered above. The declaration is decorated with a null
			// inherited array to read isInherited.
			return !(Boolean) q.synthesized(silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur) || (Boolean) ((common.Node) q.synthesized(silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo) ? common.ConsCell.nil
				: new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((NExprLHSExpr) c.undecorate()).getAnno_core_location(), new common.StringCatter("'" + q.synthesized(silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur) + "' is not an inherited attribute and so cannot be given to decorate")), common.ConsCell.nil);
		}));
		// What each equation defines (an attribute of a left-hand side, or a local); a body defines each thing once.
		NProductionStmt.defaultSynthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = constant(common.ConsCell.nil);
		// An attribute equation defines the left-hand side's name, a dot and the attribute's name,
		// for example top.value. A local value equation defines the local's name as written.
		PsynthesizedAttributeDef.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = lazy(c -> definedEquation(c, ((common.DecoratedNode) c.childAsIs(PsynthesizedAttributeDef.i_dl)).synthesized(silver_definition_core_name__ON__silver_definition_core_DefLHS) + "." + ((common.DecoratedNode) c.childAsIs(PsynthesizedAttributeDef.i_attr)).synthesized(silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur)));
		PinheritedAttributeDef.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = lazy(c -> definedEquation(c, ((common.DecoratedNode) c.childAsIs(PinheritedAttributeDef.i_dl)).synthesized(silver_definition_core_name__ON__silver_definition_core_DefLHS) + "." + ((common.DecoratedNode) c.childAsIs(PinheritedAttributeDef.i_attr)).synthesized(silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur)));
		PlocalValueDef.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = lazy(c -> definedEquation(c, ((common.DecoratedNode) c.childAsIs(PlocalValueDef.i_val)).synthesized(silver_definition_core_name__ON__silver_definition_core_QName).toString()));
		// An appended pair of statements defines what its first statement defines, then what its
		// second does.
		PproductionStmtAppend.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PproductionStmtAppend.i_h, silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt), c.childDecoratedSynthesizedLazy(PproductionStmtAppend.i_t, silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt)));
		PproductionStmtsNil.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts] = constant(common.ConsCell.nil);
		// A statement list defines, in order, what its earlier statements define and then what its
		// last one does; the empty list defines nothing.
		PproductionStmtsSnoc.synthesizedAttributes[silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts] = lazy(c -> core.Pappend.invoke(c.originCtx, c.childDecoratedSynthesizedLazy(PproductionStmtsSnoc.i_h, silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts), c.childDecoratedSynthesizedLazy(PproductionStmtsSnoc.i_t, silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt)));
		((common.CollectionAttribute) PproductionStmtsSnoc.synthesizedAttributes[silver_langutil_errors__ON__silver_definition_core_ProductionStmts]).addPiece(lazy(c -> {
			// Only the last statement of each snoc is checked against all the earlier ones. For
			// top.a = 1; top.b = 2; top.a = 3; the third snoc sees {top.a, top.b} before it and
			// reports "Duplicate equation for top.a" at the third equation's location; the first
			// equation gets no report. Inner snoc nodes check the earlier statements, so each
			// later repeat of a name is reported once.
			final java.util.Set<String> before = new java.util.HashSet<String>();
			for (final Object d : (common.ConsCell) c.childDecorated(PproductionStmtsSnoc.i_h).synthesized(silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts)) {
				before.add(((common.Node) d).getChild(core.Ppair.i_f).toString());
			}
			final java.util.List<Object> twice = new java.util.ArrayList<Object>();
			for (final Object d : (common.ConsCell) c.childDecorated(PproductionStmtsSnoc.i_t).synthesized(silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt)) {
				final String what = ((common.Node) d).getChild(core.Ppair.i_f).toString();
				// Set.add returns false for a name already present, which also catches a name
				// defined twice within the same appended statement.
				if (!before.add(what)) {
					twice.add(new silver.langutil.Perr(new common.OriginContext(c.undecorate(), null).makeNewConstructionOrigin(true), ((common.Node) d).getChild(core.Ppair.i_s), new common.StringCatter("Duplicate equation for " + what)));
				}
			}
			return common.ConsCell.fromList(twice);
		}));
		// A block permits returns, forwards, locals and production attributes only where its kind says so.
		for (final int permit : new int[] {silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext, silver_definition_core_permitForward__ON__silver_definition_core_BlockContext, silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext, silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext}) {
			NBlockContext.defaultSynthesizedAttributes[permit] = constant(false);
		}
		// notPermitted adds a piece to the statement's errors. The piece decorates the inherited
		// frame, reads the given permit flag, and reports the message at the statement's location
		// when the flag is false. Each of the four statement kinds checks its own flag, and each
		// one's errors slot must hold a collection by now, since the piece is added through a
		// cast.
		notPermitted(PreturnDef.synthesizedAttributes, silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext, "Return is valid only in functions");
		notPermitted(PforwardsTo.synthesizedAttributes, silver_definition_core_permitForward__ON__silver_definition_core_BlockContext, "Forwarding is valid only in productions");
		notPermitted(PlocalAttributeDcl.synthesizedAttributes, silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext, "Local attributes are not valid here");
		notPermitted(PproductionAttributeDcl.synthesizedAttributes, silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext, "Production attributes are not valid here");
		// What a name, an equation's left-hand side, an equation and an access become, by the kind of declaration found.
		dispatch(silver.definition.env.PchildDcl.synthesizedAttributes, PchildReference.factory, PerrorValueDef.factory, PchildDefLHS.factory);
		// By declaration kind: a child or the left-hand side may be referenced and used as an
		// equation's left side but not assigned as a value, and a local may be used all three
		// ways. Forwards, productions, functions, global values and class members may only be
		// referenced; errorValueDef and errorDefLHS are the other two outcomes for them.
		dispatch(silver.definition.env.PlhsDcl.synthesizedAttributes, PlhsReference.factory, PerrorValueDef.factory, PlhsDefLHS.factory);
		dispatch(silver.definition.env.PlocalDcl.synthesizedAttributes, PlocalReference.factory, PlocalValueDef.factory, PlocalDefLHS.factory);
		dispatch(silver.definition.env.PforwardDcl.synthesizedAttributes, PforwardReference.factory, PerrorValueDef.factory, PerrorDefLHS.factory);
		dispatch(silver.definition.env.PprodDcl.synthesizedAttributes, PproductionReference.factory, PerrorValueDef.factory, PerrorDefLHS.factory);
		dispatch(silver.definition.env.PfunDcl.synthesizedAttributes, PfunctionReference.factory, PerrorValueDef.factory, PerrorDefLHS.factory);
		dispatch(silver.definition.env.PglobalValueDcl.synthesizedAttributes, PglobalValueReference.factory, PerrorValueDef.factory, PerrorDefLHS.factory);
		dispatch(silver.definition.env.PclassMemberDcl.synthesizedAttributes, PclassMemberReference.factory, PerrorValueDef.factory, PerrorDefLHS.factory);
		// Synthesized and inherited attribute declarations differ only in the equation production
		// and the decorated access handler. Both get the default attribution and the route through
		// accessBounceDecorate for undecorated access.
		attributeDispatch(silver.definition.env.PsynDcl.synthesizedAttributes, PsynthesizedAttributeDef.factory, PsynDecoratedAccessHandler.factory);
		attributeDispatch(silver.definition.env.PinhDcl.synthesizedAttributes, PinheritedAttributeDef.factory, PinhDecoratedAccessHandler.factory);
		// An annotation is read, decorated or not, but never defined by an equation.
		silver.definition.env.PannoDcl.synthesizedAttributes[silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = located(PannoAccessHandler.factory);
		// An annotation's two access slots both point to annoAccessHandler, with no
		// accessBounceDecorate wrapper of the kind other attributes get.
		silver.definition.env.PannoDcl.synthesizedAttributes[silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = located(PannoAccessHandler.factory);
		// Stored with constant rather than located, so this slot holds the factory object itself,
		// shared by all annotations. The factory builds an errorAttributeDef that keeps the
		// equation's four parts and reports the message at the equation's location, args[3].
		silver.definition.env.PannoDcl.synthesizedAttributes[silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = constant(new common.NodeFactory<NProductionStmt>() {
			public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
				return new PerrorAttributeDef(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The message names the annotation through args[1], a decorated
						// QNameAttrOccur, and is built only when the errors thunk is forced.
						return new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), args[3], new common.StringCatter("Annotation '" + ((common.DecoratedNode) common.Util.demand(args[1])).synthesized(silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur) + "' is given when the tree is built, not by an equation")), common.ConsCell.nil);
					}
				}), args[0], args[1], args[2], args[3]);
			}
			public final common.FunctionTypeRep getType() {
				// Declares the left-hand side and the attribute name (both decorated), the
				// expression and the location, the same order in which invoke reads its args.
				return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("core:Location")}, new String[0], new common.TypeRep[0]);
			}
		});
		// An annotation is given its occurrences by the default attribution, as an annotation occurrence.
		silver.definition.env.PannoDcl.synthesizedAttributes[silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = located(PdefaultAttributionDcl.factory);
		// Statements without their own equation declare no definitions, production attributes or
		// origin rules; each of these three defaults returns the empty list.
		NProductionStmt.defaultSynthesizedAttributes[silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		NProductionStmt.defaultSynthesizedAttributes[silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		NProductionStmt.defaultSynthesizedAttributes[silver_definition_core_originRuleDefs__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
	}

	/**
	 * For a declaration that declares no names, no occurrences, imports no grammar and names no
	 * jar: those of the four it has no equation for are empty.
	 */
	public static void declaresNothingElse(final common.Lazy[] synthesized) {
		// Fills whichever of defs, occursDefs, moduleNames and jarName an AGDcl production's table
		// still lacks with a collection whose base is empty: the empty list for the first three
		// and nothing for jarName. A production that set defs itself keeps it, and only the other
		// three are filled. All four collections are created on every call, even when none of them
		// is used.
		final int[] attrs = {silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl, silver_definition_core_jarName__ON__silver_definition_core_AGDcl};
		final common.CollectionAttribute[] empty = {new silver.definition.env.CAdefs(attrs[0]), new silver.definition.env.CAoccursDefs(attrs[1]), new silver.definition.env.CAmoduleNames(attrs[2]), new CAjarName(attrs[3])};
		for (int i = 0; i < attrs.length; i++) {
			if (synthesized[attrs[i]] == null) {
				// jar is fixed per pass of the loop, so only the fourth slot's collection, the
				// jarName one, returns Pnothing.
				final boolean jar = i == 3;
				empty[i].setBase(new common.Lazy() {
					public final Object eval(final common.DecoratedNode context) {
						return jar ? (Object) new core.Pnothing() : common.ConsCell.nil;
					}
				});
				synthesized[attrs[i]] = empty[i];
			}
		}
	}

	/**
	 * These are per-nonterminal counters of inherited and synthesized attributes; the index
	 * constants further down take their values and raise them. They must stay declared above those
	 * constants: static fields are initialized in textual order, so a counter placed below would
	 * be reset to 0 after the constants had counted on it, and anything reading it would see 0.
	 * They are public and not final, so classes of other grammars can raise them too, as this
	 * class raises the Type and DclInfo counters.
	 */
	public static int count_inh__ON__AGDcl = 0;
	public static int count_syn__ON__AGDcl = 0;
	public static int count_inh__ON__AGDcls = 0;
	public static int count_syn__ON__AGDcls = 0;
	public static int count_inh__ON__AnnoAppExprs = 0;
	public static int count_syn__ON__AnnoAppExprs = 0;
	public static int count_inh__ON__AnnoExpr = 0;
	public static int count_syn__ON__AnnoExpr = 0;
	public static int count_inh__ON__AppExpr = 0;
	public static int count_syn__ON__AppExpr = 0;
	public static int count_inh__ON__AppExprs = 0;
	public static int count_syn__ON__AppExprs = 0;
	/**
	 * No constant in this class raises the AspectFunctionLHS, AspectFunctionSignature or
	 * ForwardInh counters, so this class leaves them at 0.
	 */
	public static int count_inh__ON__AspectFunctionLHS = 0;
	public static int count_syn__ON__AspectFunctionLHS = 0;
	public static int count_inh__ON__AspectFunctionSignature = 0;
	public static int count_syn__ON__AspectFunctionSignature = 0;
	public static int count_inh__ON__AspectProductionLHS = 0;
	public static int count_syn__ON__AspectProductionLHS = 0;
	public static int count_inh__ON__AspectProductionSignature = 0;
	public static int count_syn__ON__AspectProductionSignature = 0;
	public static int count_inh__ON__AspectRHS = 0;
	public static int count_syn__ON__AspectRHS = 0;
	public static int count_inh__ON__AspectRHSElem = 0;
	public static int count_syn__ON__AspectRHSElem = 0;
	public static int count_inh__ON__BlockContext = 0;
	public static int count_syn__ON__BlockContext = 0;
	public static int count_inh__ON__ClassBody = 0;
	public static int count_syn__ON__ClassBody = 0;
	public static int count_inh__ON__ClassBodyItem = 0;
	public static int count_syn__ON__ClassBodyItem = 0;
	public static int count_inh__ON__DefLHS = 0;
	public static int count_syn__ON__DefLHS = 0;
	public static int count_inh__ON__Expr = 0;
	public static int count_syn__ON__Expr = 0;
	public static int count_inh__ON__ExprInh = 0;
	public static int count_syn__ON__ExprInh = 0;
	public static int count_inh__ON__ExprInhs = 0;
	public static int count_syn__ON__ExprInhs = 0;
	public static int count_inh__ON__ExprLHSExpr = 0;
	public static int count_syn__ON__ExprLHSExpr = 0;
	public static int count_inh__ON__Exprs = 0;
	public static int count_syn__ON__Exprs = 0;
	public static int count_inh__ON__ForwardInh = 0;
	public static int count_syn__ON__ForwardInh = 0;
	public static int count_inh__ON__FunctionLHS = 0;
	public static int count_syn__ON__FunctionLHS = 0;
	public static int count_inh__ON__FunctionSignature = 0;
	public static int count_syn__ON__FunctionSignature = 0;
	public static int count_inh__ON__GrammarDcl = 0;
	public static int count_syn__ON__GrammarDcl = 0;
	public static int count_inh__ON__ImportStmt = 0;
	public static int count_syn__ON__ImportStmt = 0;
	public static int count_inh__ON__ImportStmts = 0;
	public static int count_syn__ON__ImportStmts = 0;
	public static int count_inh__ON__InstanceBody = 0;
	public static int count_syn__ON__InstanceBody = 0;
	public static int count_inh__ON__InstanceBodyItem = 0;
	public static int count_syn__ON__InstanceBodyItem = 0;
	public static int count_inh__ON__Module = 0;
	public static int count_syn__ON__Module = 0;
	public static int count_inh__ON__ModuleExpr = 0;
	public static int count_syn__ON__ModuleExpr = 0;
	public static int count_inh__ON__ModuleName = 0;
	public static int count_syn__ON__ModuleName = 0;
	public static int count_inh__ON__ModuleStmt = 0;
	public static int count_syn__ON__ModuleStmt = 0;
	public static int count_inh__ON__ModuleStmts = 0;
	public static int count_syn__ON__ModuleStmts = 0;
	public static int count_inh__ON__NTDeclQualifiers = 0;
	public static int count_syn__ON__NTDeclQualifiers = 0;
	public static int count_inh__ON__Name = 0;
	public static int count_syn__ON__Name = 0;
	public static int count_inh__ON__NameList = 0;
	public static int count_syn__ON__NameList = 0;
	public static int count_inh__ON__NonterminalModifier = 0;
	public static int count_syn__ON__NonterminalModifier = 0;
	public static int count_inh__ON__NonterminalModifierList = 0;
	public static int count_syn__ON__NonterminalModifierList = 0;
	public static int count_inh__ON__NonterminalModifiers = 0;
	public static int count_syn__ON__NonterminalModifiers = 0;
	public static int count_inh__ON__ProductionBody = 0;
	public static int count_syn__ON__ProductionBody = 0;
	public static int count_inh__ON__ProductionLHS = 0;
	public static int count_syn__ON__ProductionLHS = 0;
	public static int count_inh__ON__ProductionRHS = 0;
	public static int count_syn__ON__ProductionRHS = 0;
	public static int count_inh__ON__ProductionRHSElem = 0;
	public static int count_syn__ON__ProductionRHSElem = 0;
	public static int count_inh__ON__ProductionSignature = 0;
	public static int count_syn__ON__ProductionSignature = 0;
	public static int count_inh__ON__ProductionStmt = 0;
	public static int count_syn__ON__ProductionStmt = 0;
	public static int count_inh__ON__ProductionStmts = 0;
	public static int count_syn__ON__ProductionStmts = 0;
	public static int count_inh__ON__QName = 0;
	public static int count_syn__ON__QName = 0;
	public static int count_inh__ON__QNameAttrOccur = 0;
	public static int count_syn__ON__QNameAttrOccur = 0;
	public static int count_inh__ON__QNameLookup = 0;
	public static int count_syn__ON__QNameLookup = 0;
	public static int count_inh__ON__QNameType = 0;
	public static int count_syn__ON__QNameType = 0;
	public static int count_inh__ON__Root = 0;
	public static int count_syn__ON__Root = 0;
	public static int count_inh__ON__WithElem = 0;
	public static int count_syn__ON__WithElem = 0;
	public static int count_inh__ON__WithElems = 0;
	public static int count_syn__ON__WithElems = 0;

	/**
	 * These are per-production counters of locals. Most are never raised in this class and stay 0.
	 * Only productions whose locals are named in setupInheritedAttributes, such as
	 * defaultAttributionDcl, instanceDcl and instanceBodyItem, are counted up below.
	 */
	public static int count_local__ON__silver_definition_core_access = 0;
	public static int count_local__ON__silver_definition_core_accessBounceDecorate = 0;
	public static int count_local__ON__silver_definition_core_and = 0;
	public static int count_local__ON__silver_definition_core_annoExpr = 0;
	public static int count_local__ON__silver_definition_core_annotateDcl = 0;
	public static int count_local__ON__silver_definition_core_appendAGDcl = 0;
	public static int count_local__ON__silver_definition_core_application = 0;
	public static int count_local__ON__silver_definition_core_applicationAnno = 0;
	public static int count_local__ON__silver_definition_core_applicationEmpty = 0;
	public static int count_local__ON__silver_definition_core_applicationExpr = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionContext = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionDcl = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionLHSFull = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionLHSId = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionSignature = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemCons = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemFull = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemNil = 0;
	public static int count_local__ON__silver_definition_core_attachNoteStmt = 0;
	public static int count_local__ON__silver_definition_core_attributeDclInh = 0;
	public static int count_local__ON__silver_definition_core_attributeDclSyn = 0;
	public static int count_local__ON__silver_definition_core_attributeDef = 0;
	public static int count_local__ON__silver_definition_core_attributionDcl = 0;
	public static int count_local__ON__silver_definition_core_baseExpr = 0;
	public static int count_local__ON__silver_definition_core_childDefLHS = 0;
	public static int count_local__ON__silver_definition_core_childReference = 0;
	public static int count_local__ON__silver_definition_core_classBodyItem = 0;
	public static int count_local__ON__silver_definition_core_classMemberReference = 0;
	public static int count_local__ON__silver_definition_core_closedNTQualifier = 0;
	public static int count_local__ON__silver_definition_core_concreteDefLHS = 0;
	public static int count_local__ON__silver_definition_core_concreteForwardExpr = 0;
	public static int count_local__ON__silver_definition_core_consAGDcls = 0;
	public static int count_local__ON__silver_definition_core_consClassBody = 0;
	public static int count_local__ON__silver_definition_core_consImportStmts = 0;
	public static int count_local__ON__silver_definition_core_decorateExprWith = 0;
	public static int count_local__ON__silver_definition_core_decorateExprWithEmpty = 0;
	public static int count_local__ON__silver_definition_core_defaultAttributionDcl = 0;
	public static int count_local__ON__silver_definition_core_defsAGDcl = 0;
	public static int count_local__ON__silver_definition_core_divide = 0;
	public static int count_local__ON__silver_definition_core_emptyAGDcl = 0;
	public static int count_local__ON__silver_definition_core_emptyAnnoAppExprs = 0;
	public static int count_local__ON__silver_definition_core_emptyAppExprs = 0;
	public static int count_local__ON__silver_definition_core_eqeq = 0;
	public static int count_local__ON__silver_definition_core_errorAGDcl = 0;
	public static int count_local__ON__silver_definition_core_errorAttributeDef = 0;
	public static int count_local__ON__silver_definition_core_errorAttributionDcl = 0;
	public static int count_local__ON__silver_definition_core_errorDecoratedAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_errorDefLHS = 0;
	public static int count_local__ON__silver_definition_core_errorExpr = 0;
	public static int count_local__ON__silver_definition_core_dclLookup = 0;
	public static int count_local__ON__silver_definition_core_errorLookup = 0;
	public static int count_local__ON__silver_definition_core_errorProductionStmt = 0;
	public static int count_local__ON__silver_definition_core_errorReference = 0;
	public static int count_local__ON__silver_definition_core_errorValueDef = 0;
	public static int count_local__ON__silver_definition_core_exprInh = 0;
	public static int count_local__ON__silver_definition_core_exprInhsEmpty = 0;
	public static int count_local__ON__silver_definition_core_exprInhsOne = 0;
	public static int count_local__ON__silver_definition_core_terminalAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_annoAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_exprInhsCons = 0;
	public static int count_local__ON__silver_definition_core_lteq = 0;
	public static int count_local__ON__silver_definition_core_minus = 0;
	public static int count_local__ON__silver_definition_core_neg = 0;
	public static int count_local__ON__silver_definition_core_not = 0;
	public static int count_local__ON__silver_definition_core_exprLhsExpr = 0;
	public static int count_local__ON__silver_definition_core_exprRef = 0;
	public static int count_local__ON__silver_definition_core_exprsCons = 0;
	public static int count_local__ON__silver_definition_core_exprsSingle = 0;
	public static int count_local__ON__silver_definition_core_falseConst = 0;
	public static int count_local__ON__silver_definition_core_floatConst = 0;
	public static int count_local__ON__silver_definition_core_forwardReference = 0;
	public static int count_local__ON__silver_definition_core_forwardsTo = 0;
	public static int count_local__ON__silver_definition_core_functionContext = 0;
	public static int count_local__ON__silver_definition_core_functionDcl = 0;
	public static int count_local__ON__silver_definition_core_functionInvocation = 0;
	public static int count_local__ON__silver_definition_core_functionLHS = 0;
	public static int count_local__ON__silver_definition_core_functionReference = 0;
	public static int count_local__ON__silver_definition_core_functionSignature = 0;
	public static int count_local__ON__silver_definition_core_functionSignatureNoCL = 0;
	public static int count_local__ON__silver_definition_core_globalExprContext = 0;
	public static int count_local__ON__silver_definition_core_globalValueDclConcrete = 0;
	public static int count_local__ON__silver_definition_core_globalValueReference = 0;
	public static int count_local__ON__silver_definition_core_gt = 0;
	public static int count_local__ON__silver_definition_core_gteq = 0;
	public static int count_local__ON__silver_definition_core_ifThenElse = 0;
	public static int count_local__ON__silver_definition_core_importStmt = 0;
	public static int count_local__ON__silver_definition_core_inLambdaContext = 0;
	public static int count_local__ON__silver_definition_core_inhDecoratedAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_inheritedAttributeDef = 0;
	public static int count_local__ON__silver_definition_core_instanceBodyItem = 0;
	public static int count_local__ON__silver_definition_core_instanceDcl = 0;
	public static int count_local__ON__silver_definition_core_instanceDclNoCL = 0;
	public static int count_local__ON__silver_definition_core_intConst = 0;
	public static int count_local__ON__silver_definition_core_jarNameDcl = 0;
	public static int count_local__ON__silver_definition_core_lengthFunction = 0;
	public static int count_local__ON__silver_definition_core_lhsDefLHS = 0;
	public static int count_local__ON__silver_definition_core_lhsReference = 0;
	public static int count_local__ON__silver_definition_core_localAttributeDcl = 0;
	public static int count_local__ON__silver_definition_core_localDefLHS = 0;
	public static int count_local__ON__silver_definition_core_localReference = 0;
	public static int count_local__ON__silver_definition_core_localValueDef = 0;
	public static int count_local__ON__silver_definition_core_lt = 0;
	public static int count_local__ON__silver_definition_core_missingAppExpr = 0;
	/**
	 * mkFullFunctionInvocation, the two mkStrFunctionInvocation forms, reorderedLte and
	 * warnIfMultJarName have counters here but appear in neither the decorator nor the setup lists
	 * above.
	 */
	public static int count_local__ON__silver_definition_core_mkFullFunctionInvocation = 0;
	public static int count_local__ON__silver_definition_core_mkStrFunctionInvocation = 0;
	public static int count_local__ON__silver_definition_core_mkStrFunctionInvocationDecorated = 0;
	public static int count_local__ON__silver_definition_core_module = 0;
	public static int count_local__ON__silver_definition_core_moduleAll = 0;
	public static int count_local__ON__silver_definition_core_moduleAllWith = 0;
	public static int count_local__ON__silver_definition_core_moduleHidingWith = 0;
	public static int count_local__ON__silver_definition_core_moduleName = 0;
	public static int count_local__ON__silver_definition_core_moduleOnly = 0;
	public static int count_local__ON__silver_definition_core_modulus = 0;
	public static int count_local__ON__silver_definition_core_multiply = 0;
	public static int count_local__ON__silver_definition_core_name = 0;
	public static int count_local__ON__silver_definition_core_nameIdLower = 0;
	public static int count_local__ON__silver_definition_core_nameListCons = 0;
	public static int count_local__ON__silver_definition_core_nameListOne = 0;
	public static int count_local__ON__silver_definition_core_neq = 0;
	public static int count_local__ON__silver_definition_core_nestedExpr = 0;
	public static int count_local__ON__silver_definition_core_nilAGDcls = 0;
	public static int count_local__ON__silver_definition_core_nilClassBody = 0;
	public static int count_local__ON__silver_definition_core_nilInstanceBody = 0;
	public static int count_local__ON__silver_definition_core_nilNTQualifier = 0;
	public static int count_local__ON__silver_definition_core_nonterminalModifierSingle = 0;
	public static int count_local__ON__silver_definition_core_nonterminalModifierSome = 0;
	public static int count_local__ON__silver_definition_core_nonterminalModifiersCons = 0;
	public static int count_local__ON__silver_definition_core_noteAttachment = 0;
	public static int count_local__ON__silver_definition_core_oneAnnoAppExprs = 0;
	public static int count_local__ON__silver_definition_core_oneAppExprs = 0;
	public static int count_local__ON__silver_definition_core_optionalStmt = 0;
	public static int count_local__ON__silver_definition_core_or = 0;
	public static int count_local__ON__silver_definition_core_plus = 0;
	public static int count_local__ON__silver_definition_core_plusPlus = 0;
	public static int count_local__ON__silver_definition_core_presentAppExpr = 0;
	public static int count_local__ON__silver_definition_core_productionAttributeDcl = 0;
	public static int count_local__ON__silver_definition_core_productionBody = 0;
	public static int count_local__ON__silver_definition_core_productionContext = 0;
	public static int count_local__ON__silver_definition_core_productionDcl = 0;
	public static int count_local__ON__silver_definition_core_productionLHS = 0;
	public static int count_local__ON__silver_definition_core_productionRHSCons = 0;
	public static int count_local__ON__silver_definition_core_productionRHSElem = 0;
	public static int count_local__ON__silver_definition_core_productionRHSElemType = 0;
	public static int count_local__ON__silver_definition_core_productionRHSNil = 0;
	public static int count_local__ON__silver_definition_core_productionReference = 0;
	public static int count_local__ON__silver_definition_core_productionSignature = 0;
	public static int count_local__ON__silver_definition_core_productionSignatureNoCL = 0;
	public static int count_local__ON__silver_definition_core_productionStmtAppend = 0;
	public static int count_local__ON__silver_definition_core_productionStmtsNil = 0;
	public static int count_local__ON__silver_definition_core_productionStmtsSnoc = 0;
	public static int count_local__ON__silver_definition_core_qName = 0;
	public static int count_local__ON__silver_definition_core_qNameAttrOccur = 0;
	public static int count_local__ON__silver_definition_core_qNameCons = 0;
	public static int count_local__ON__silver_definition_core_qNameError = 0;
	public static int count_local__ON__silver_definition_core_qNameId = 0;
	public static int count_local__ON__silver_definition_core_qNameTypeId = 0;
	public static int count_local__ON__silver_definition_core_reifyFunctionLiteral = 0;
	public static int count_local__ON__silver_definition_core_reorderedLte = 0;
	public static int count_local__ON__silver_definition_core_returnDef = 0;
	public static int count_local__ON__silver_definition_core_root = 0;
	public static int count_local__ON__silver_definition_core_snocAnnoAppExprs = 0;
	public static int count_local__ON__silver_definition_core_snocAppExprs = 0;
	public static int count_local__ON__silver_definition_core_stringConst = 0;
	public static int count_local__ON__silver_definition_core_stringLength = 0;
	public static int count_local__ON__silver_definition_core_stringPlusPlus = 0;
	public static int count_local__ON__silver_definition_core_synDecoratedAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_synthesizedAttributeDef = 0;
	public static int count_local__ON__silver_definition_core_toBooleanFunction = 0;
	public static int count_local__ON__silver_definition_core_toIntFunction = 0;
	public static int count_local__ON__silver_definition_core_toIntegerFunction = 0;
	public static int count_local__ON__silver_definition_core_toStringFunction = 0;
	public static int count_local__ON__silver_definition_core_trackedNTQualifier = 0;
	public static int count_local__ON__silver_definition_core_trueConst = 0;
	public static int count_local__ON__silver_definition_core_typeClassDcl = 0;
	public static int count_local__ON__silver_definition_core_typeClassDclNoCL = 0;
	public static int count_local__ON__silver_definition_core_undecoratedAccessHandler = 0;
	public static int count_local__ON__silver_definition_core_valueEq = 0;
	public static int count_local__ON__silver_definition_core_warnIfMultJarName = 0;
	public static int count_local__ON__silver_definition_core_aspectProductionLHSTyped = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemTyped = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemNone = 0;
	public static int count_local__ON__silver_definition_core_annotationDcl = 0;
	public static int count_local__ON__silver_definition_core_noGrammarDcl = 0;
	public static int count_local__ON__silver_definition_core_grammarDcl_c = 0;
	public static int count_local__ON__silver_definition_core_nilModuleStmts = 0;
	public static int count_local__ON__silver_definition_core_consModuleStmts = 0;
	public static int count_local__ON__silver_definition_core_importsStmt = 0;
	public static int count_local__ON__silver_definition_core_exportsStmt = 0;
	public static int count_local__ON__silver_definition_core_buildsStmt = 0;
	public static int count_local__ON__silver_definition_core_nilImportStmts = 0;
	public static int count_local__ON__silver_definition_core_nameIdUpper = 0;
	public static int count_local__ON__silver_definition_core_qNameTypeCons = 0;
	public static int count_local__ON__silver_definition_core_withElemsOne = 0;
	public static int count_local__ON__silver_definition_core_withElemsCons = 0;
	public static int count_local__ON__silver_definition_core_withElement = 0;
	public static int count_local__ON__silver_definition_core_consInstanceBody = 0;
	public static int count_local__ON__silver_definition_core_aspectRHSElemId = 0;
	public static int count_local__ON__silver_definition_core_nonterminalModifiersNone = 0;
	public static int count_local__ON__silver_definition_core_nonterminalDcl = 0;

	/**
	 * Each constant takes its counter's current value and raises the counter by one, so the
	 * constants sharing a counter are numbered 0, 1, 2 and so on in declaration order. For
	 * AppExprs' inherited attributes, this class gives appExprApplied 0 and appExprTypereps 1,
	 * then env, frame, grammarName, compiledGrammars, config and flowEnv 2 to 7, leaving the
	 * counter at 8. Reordering or inserting a constant shifts the numbers of those after it on the
	 * same counter; the tables here are always indexed through these names.
	 */
	public static final int silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_core_appExprTyperep__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	/**
	 * ProductionStmt's synthesized attributes get, from this class: definedEquations 0,
	 * originRuleDefs 1, productionAttributes 2, defs 3, errors 4 and unparse 5.
	 */
	public static final int silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_definition_core_definedEquations__ON__silver_definition_core_ProductionStmts = count_syn__ON__ProductionStmts++;
	public static final int silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AnnoExpr = count_syn__ON__AnnoExpr++;
	public static final int silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoExpr = count_syn__ON__AnnoExpr++;
	public static final int silver_definition_core_givenAnnotations__ON__silver_definition_core_AnnoAppExprs = count_syn__ON__AnnoAppExprs++;
	public static final int silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_core_decoratingnt__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_core_decoratingnt__ON__silver_definition_core_ExprLHSExpr = count_inh__ON__ExprLHSExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ExprInhs = count_syn__ON__ExprInhs++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ExprInh = count_syn__ON__ExprInh++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ExprLHSExpr = count_syn__ON__ExprLHSExpr++;
	public static final int silver_definition_type_typerep__ON__silver_definition_core_ExprLHSExpr = count_syn__ON__ExprLHSExpr++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ExprLHSExpr = count_syn__ON__ExprLHSExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AppExpr = count_syn__ON__AppExpr++;
	public static final int silver_definition_core_missingTypereps__ON__silver_definition_core_AppExpr = count_syn__ON__AppExpr++;
	public static final int silver_definition_core_appExprSize__ON__silver_definition_core_AppExprs = count_syn__ON__AppExprs++;
	public static final int silver_definition_core_missingTypereps__ON__silver_definition_core_AppExprs = count_syn__ON__AppExprs++;
	/**
	 * These count on the type grammar's Type counter rather than one of this class, because the
	 * attributes occur on that grammar's nonterminal. Their values depend on how far that counter
	 * had got when this class was initialized.
	 */
	public static final int silver_definition_core_appendDispatcher__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	/**
	 * Seven DclInfo attributes count on the env grammar's counter in the same way:
	 * attrDefDispatcher, attributionDispatcher, decoratedAccessHandler, defDispatcher,
	 * defLHSDispatcher, refDispatcher and undecoratedAccessHandler.
	 */
	public static final int silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur = count_inh__ON__QNameAttrOccur++;
	public static final int silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_core_classHead__ON__silver_definition_core_ClassBody = count_inh__ON__ClassBody++;
	public static final int silver_definition_core_classHead__ON__silver_definition_core_ClassBodyItem = count_inh__ON__ClassBodyItem++;
	public static final int silver_definition_core_className__ON__silver_definition_core_InstanceBody = count_inh__ON__InstanceBody++;
	public static final int silver_definition_core_className__ON__silver_definition_core_InstanceBodyItem = count_inh__ON__InstanceBodyItem++;
	public static final int silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers = count_syn__ON__NTDeclQualifiers++;
	public static final int silver_definition_core_dcls__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	public static final int silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	/**
	 * DefLHS's inherited attributes are defLHSattr 0 and env 1.
	 */
	public static final int silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS = count_inh__ON__DefLHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_DefLHS = count_inh__ON__DefLHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_env_config__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AppExpr = count_inh__ON__AppExpr++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_env_config__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AppExprs = count_inh__ON__AppExprs++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_env_config__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AnnoExpr = count_inh__ON__AnnoExpr++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_env_config__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_env_env__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_env_config__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_Exprs = count_inh__ON__Exprs++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_env_config__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_ExprInh = count_inh__ON__ExprInh++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_env_config__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_definition_core_ExprInhs = count_inh__ON__ExprInhs++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ExprLHSExpr = count_inh__ON__ExprLHSExpr++;
	public static final int silver_definition_core_envMaps__ON__silver_definition_core_WithElems = count_syn__ON__WithElems++;
	public static final int silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBody = count_inh__ON__InstanceBody++;
	public static final int silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBodyItem = count_inh__ON__InstanceBodyItem++;
	public static final int silver_definition_core_exprs__ON__silver_definition_core_Exprs = count_syn__ON__Exprs++;
	public static final int silver_definition_core_flowGraph__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_found__ON__silver_definition_core_DefLHS = count_syn__ON__DefLHS++;
	public static final int silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	public static final int silver_definition_core_found__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	/**
	 * Expr's inherited attributes numbered in this class are frame 0, grammarName 1, isRoot 2,
	 * originRules 3, compiledGrammars 4, config 5 and env 6, which leaves the counter at 7 from
	 * these alone.
	 */
	public static final int silver_definition_core_frame__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_ProductionStmt = count_inh__ON__ProductionStmt++;
	public static final int silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr = count_inh__ON__ModuleExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AGDcl = count_inh__ON__AGDcl++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ClassBodyItem = count_inh__ON__ClassBodyItem++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_InstanceBodyItem = count_inh__ON__InstanceBodyItem++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ModuleExpr = count_inh__ON__ModuleExpr++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionLHS = count_inh__ON__ProductionLHS++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt = count_inh__ON__ProductionStmt++;
	public static final int silver_definition_core_hasPartialSignature__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_isRoot__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_core_jarName__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_lookupAttribute__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_definition_core_lookupType__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_definition_core_lookupType__ON__silver_definition_core_QNameType = count_syn__ON__QNameType++;
	public static final int silver_definition_core_lookupValue__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_definition_core_name__ON__silver_definition_core_DefLHS = count_syn__ON__DefLHS++;
	public static final int silver_definition_core_name__ON__silver_definition_core_Name = count_syn__ON__Name++;
	public static final int silver_definition_core_name__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	public static final int silver_definition_core_name__ON__silver_definition_core_QNameType = count_syn__ON__QNameType++;
	public static final int silver_definition_core_names__ON__silver_definition_core_NameList = count_syn__ON__NameList++;
	public static final int silver_definition_core_originRuleDefs__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_definition_core_originRules__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_core_permitForward__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_permitLocalAttributes__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_permitProductionAttributes__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_permitReturn__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_definition_core_qNameType__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_definition_core_rawExprs__ON__silver_definition_core_Exprs = count_syn__ON__Exprs++;
	public static final int silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs = count_inh__ON__AnnoAppExprs++;
	public static final int silver_definition_core_signature__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers = count_syn__ON__NTDeclQualifiers++;
	public static final int silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_classMembers__ON__silver_definition_core_ClassBody = count_syn__ON__ClassBody++;
	public static final int silver_definition_env_classMembers__ON__silver_definition_core_ClassBodyItem = count_syn__ON__ClassBodyItem++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl = count_inh__ON__AGDcl++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBodyItem = count_inh__ON__InstanceBodyItem++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleExpr = count_inh__ON__ModuleExpr++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmt = count_inh__ON__ModuleStmt++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionStmt = count_inh__ON__ProductionStmt++;
	public static final int silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_env_config__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_env_config__ON__silver_definition_core_ProductionStmt = count_inh__ON__ProductionStmt++;
	public static final int silver_definition_env_dcl__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem = count_syn__ON__ClassBodyItem++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_Module = count_syn__ON__Module++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ModuleExpr = count_syn__ON__ModuleExpr++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionLHS = count_syn__ON__ProductionLHS++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AGDcl = count_inh__ON__AGDcl++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ClassBodyItem = count_inh__ON__ClassBodyItem++;
	public static final int silver_definition_env_env__ON__silver_definition_core_Expr = count_inh__ON__Expr++;
	public static final int silver_definition_env_env__ON__silver_definition_core_InstanceBody = count_inh__ON__InstanceBody++;
	public static final int silver_definition_env_env__ON__silver_definition_core_InstanceBodyItem = count_inh__ON__InstanceBodyItem++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionLHS = count_inh__ON__ProductionLHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionStmt = count_inh__ON__ProductionStmt++;
	public static final int silver_definition_env_env__ON__silver_definition_core_QName = count_inh__ON__QName++;
	public static final int silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur = count_inh__ON__QNameAttrOccur++;
	public static final int silver_definition_env_env__ON__silver_definition_core_QNameType = count_inh__ON__QNameType++;
	public static final int silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_env_fullName__ON__silver_definition_core_BlockContext = count_syn__ON__BlockContext++;
	public static final int silver_definition_env_fullName__ON__silver_definition_core_InstanceBodyItem = count_syn__ON__InstanceBodyItem++;
	public static final int silver_definition_env_fullName__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr = count_syn__ON__ModuleExpr++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_Module = count_syn__ON__Module++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr = count_syn__ON__ModuleExpr++;
	public static final int silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_env_outputElement__ON__silver_definition_core_ProductionLHS = count_syn__ON__ProductionLHS++;
	public static final int silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	public static final int silver_definition_type_typerep__ON__silver_definition_core_DefLHS = count_syn__ON__DefLHS++;
	/**
	 * Expr's synthesized attributes from this class are typerep 0, errors 1 and unparse 2.
	 */
	public static final int silver_definition_type_typerep__ON__silver_definition_core_Expr = count_syn__ON__Expr++;
	public static final int silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs = count_syn__ON__AnnoAppExprs++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AppExprs = count_syn__ON__AppExprs++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ClassBodyItem = count_syn__ON__ClassBodyItem++;
	public static final int silver_langutil_errors__ON__silver_definition_core_DefLHS = count_syn__ON__DefLHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_Expr = count_syn__ON__Expr++;
	public static final int silver_langutil_errors__ON__silver_definition_core_InstanceBody = count_syn__ON__InstanceBody++;
	public static final int silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem = count_syn__ON__InstanceBodyItem++;
	public static final int silver_langutil_errors__ON__silver_definition_core_Module = count_syn__ON__Module++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ModuleExpr = count_syn__ON__ModuleExpr++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers = count_syn__ON__NTDeclQualifiers++;
	public static final int silver_langutil_errors__ON__silver_definition_core_NonterminalModifier = count_syn__ON__NonterminalModifier++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionLHS = count_syn__ON__ProductionLHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionStmts = count_syn__ON__ProductionStmts++;
	public static final int silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	public static final int silver_langutil_errors__ON__silver_definition_core_QNameLookup = count_syn__ON__QNameLookup++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AGDcl = count_syn__ON__AGDcl++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AnnoAppExprs = count_syn__ON__AnnoAppExprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AppExpr = count_syn__ON__AppExpr++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AppExprs = count_syn__ON__AppExprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature = count_syn__ON__AspectProductionSignature++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ClassBody = count_syn__ON__ClassBody++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ClassBodyItem = count_syn__ON__ClassBodyItem++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_DefLHS = count_syn__ON__DefLHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_Expr = count_syn__ON__Expr++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ExprInh = count_syn__ON__ExprInh++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ExprInhs = count_syn__ON__ExprInhs++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_Exprs = count_syn__ON__Exprs++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_FunctionLHS = count_syn__ON__FunctionLHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_FunctionSignature = count_syn__ON__FunctionSignature++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_InstanceBody = count_syn__ON__InstanceBody++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_InstanceBodyItem = count_syn__ON__InstanceBodyItem++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ModuleExpr = count_syn__ON__ModuleExpr++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_Name = count_syn__ON__Name++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_NameList = count_syn__ON__NameList++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier = count_syn__ON__NonterminalModifier++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList = count_syn__ON__NonterminalModifierList++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_NonterminalModifiers = count_syn__ON__NonterminalModifiers++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionLHS = count_syn__ON__ProductionLHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionRHS = count_syn__ON__ProductionRHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionSignature = count_syn__ON__ProductionSignature++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionStmt = count_syn__ON__ProductionStmt++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionStmts = count_syn__ON__ProductionStmts++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_QName = count_syn__ON__QName++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur = count_syn__ON__QNameAttrOccur++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_QNameType = count_syn__ON__QNameType++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_WithElems = count_syn__ON__WithElems++;

	/**
	 * defaultAttributionDcl's locals are numbered atTypeScheme 0, ntTypeScheme 1, occursCheck 2,
	 * protoatty 3, protontty 4, rewrite_from 5, rewrite_to 6 and tyVars 7, which leaves its
	 * counter at 8. These are the slots setupInheritedAttributes names and, for the
	 * nonterminal-typed ones, gives inherited arrays.
	 */
	public static final int atTypeScheme__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int boundVars__ON__silver_definition_core_classBodyItem = count_local__ON__silver_definition_core_classBodyItem++;
	/**
	 * instanceDcl's locals are numbered boundVars 0, dcl 1, fName 2, headDefs 3, headPreDefs 4 and
	 * superContexts 5.
	 */
	public static final int boundVars__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int context__ON__silver_definition_core_classMemberReference = count_local__ON__silver_definition_core_classMemberReference++;
	public static final int contexts__ON__silver_definition_core_functionReference = count_local__ON__silver_definition_core_functionReference++;
	public static final int contexts__ON__silver_definition_core_productionReference = count_local__ON__silver_definition_core_productionReference++;
	public static final int dcl__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int ety__ON__silver_definition_core_functionInvocation = count_local__ON__silver_definition_core_functionInvocation++;
	public static final int existingProblems__ON__silver_definition_core_childDefLHS = count_local__ON__silver_definition_core_childDefLHS++;
	public static final int existingProblems__ON__silver_definition_core_lhsDefLHS = count_local__ON__silver_definition_core_lhsDefLHS++;
	public static final int existingProblems__ON__silver_definition_core_localDefLHS = count_local__ON__silver_definition_core_localDefLHS++;
	public static final int fName__ON__silver_definition_core_attributeDclInh = count_local__ON__silver_definition_core_attributeDclInh++;
	public static final int fName__ON__silver_definition_core_classBodyItem = count_local__ON__silver_definition_core_classBodyItem++;
	public static final int fName__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int headDefs__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int headPreDefs__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int m__ON__silver_definition_core_moduleAllWith = count_local__ON__silver_definition_core_moduleAllWith++;
	public static final int m__ON__silver_definition_core_moduleHidingWith = count_local__ON__silver_definition_core_moduleHidingWith++;
	public static final int m__ON__silver_definition_core_moduleOnly = count_local__ON__silver_definition_core_moduleOnly++;
	public static final int myFlowGraph__ON__silver_definition_core_instanceBodyItem = count_local__ON__silver_definition_core_instanceBodyItem++;
	public static final int myFlow__ON__silver_definition_core_instanceBodyItem = count_local__ON__silver_definition_core_instanceBodyItem++;
	public static final int myProds__ON__silver_definition_core_instanceBodyItem = count_local__ON__silver_definition_core_instanceBodyItem++;
	public static final int ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int occursCheck__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int protoatty__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int protontty__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int rewrite_from__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int rewrite_to__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int superContexts__ON__silver_definition_core_instanceDcl = count_local__ON__silver_definition_core_instanceDcl++;
	public static final int t__ON__silver_definition_core_application = count_local__ON__silver_definition_core_application++;
	public static final int tyVars__ON__silver_definition_core_defaultAttributionDcl = count_local__ON__silver_definition_core_defaultAttributionDcl++;
	public static final int typeScheme__ON__silver_definition_core_classMemberReference = count_local__ON__silver_definition_core_classMemberReference++;
	public static final int typeScheme__ON__silver_definition_core_functionReference = count_local__ON__silver_definition_core_functionReference++;
	public static final int typeScheme__ON__silver_definition_core_productionReference = count_local__ON__silver_definition_core_productionReference++;
	/**
	 * This block numbers the attributes of the header, module, signature and body nonterminals.
	 * Each counts on its own nonterminal's counters, so placing them after the locals changes none
	 * of the numbers above.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_Root = count_inh__ON__Root++;
	public static final int silver_definition_env_env__ON__silver_definition_core_Root = count_inh__ON__Root++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_Root = count_inh__ON__Root++;
	public static final int silver_definition_env_config__ON__silver_definition_core_Root = count_inh__ON__Root++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_Root = count_inh__ON__Root++;
	public static final int silver_definition_env_declaredName__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_exportedGrammars__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_optionalGrammars__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_condBuild__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_core_importedDefs__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_langutil_errors__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_core_jarName__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_Root = count_syn__ON__Root++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_GrammarDcl = count_inh__ON__GrammarDcl++;
	public static final int silver_definition_env_declaredName__ON__silver_definition_core_GrammarDcl = count_syn__ON__GrammarDcl++;
	public static final int silver_langutil_errors__ON__silver_definition_core_GrammarDcl = count_syn__ON__GrammarDcl++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_GrammarDcl = count_syn__ON__GrammarDcl++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ModuleStmts = count_inh__ON__ModuleStmts++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmts = count_inh__ON__ModuleStmts++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmts = count_inh__ON__ModuleStmts++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmts = count_syn__ON__ModuleStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ModuleStmt = count_inh__ON__ModuleStmt++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmt = count_inh__ON__ModuleStmt++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt = count_syn__ON__ModuleStmt++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ImportStmts = count_inh__ON__ImportStmts++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ImportStmts = count_inh__ON__ImportStmts++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ImportStmts = count_inh__ON__ImportStmts++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ImportStmts = count_syn__ON__ImportStmts++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ImportStmts = count_syn__ON__ImportStmts++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ImportStmts = count_syn__ON__ImportStmts++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ImportStmts = count_syn__ON__ImportStmts++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ImportStmts = count_syn__ON__ImportStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ImportStmt = count_inh__ON__ImportStmt++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ImportStmt = count_inh__ON__ImportStmt++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ImportStmt = count_inh__ON__ImportStmt++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ImportStmt = count_syn__ON__ImportStmt++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ImportStmt = count_syn__ON__ImportStmt++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ImportStmt = count_syn__ON__ImportStmt++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ImportStmt = count_syn__ON__ImportStmt++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ImportStmt = count_syn__ON__ImportStmt++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ModuleName = count_inh__ON__ModuleName++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleName = count_inh__ON__ModuleName++;
	public static final int silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleName = count_inh__ON__ModuleName++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_ModuleName = count_syn__ON__ModuleName++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ModuleName = count_syn__ON__ModuleName++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_ModuleName = count_syn__ON__ModuleName++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ModuleName = count_syn__ON__ModuleName++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ModuleName = count_syn__ON__ModuleName++;
	public static final int silver_definition_core_envMaps__ON__silver_definition_core_WithElem = count_syn__ON__WithElem++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_WithElem = count_syn__ON__WithElem++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AGDcls = count_inh__ON__AGDcls++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AGDcls = count_inh__ON__AGDcls++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcls = count_inh__ON__AGDcls++;
	public static final int silver_definition_env_config__ON__silver_definition_core_AGDcls = count_inh__ON__AGDcls++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	public static final int silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	public static final int silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	public static final int silver_definition_core_jarName__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AGDcls = count_syn__ON__AGDcls++;
	/**
	 * config is the last of AGDcl's inherited attributes to be numbered here: grammarName 0,
	 * compiledGrammars 1 and env 2 come earlier, so config gets 3.
	 */
	public static final int silver_definition_env_config__ON__silver_definition_core_AGDcl = count_inh__ON__AGDcl++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionSignature = count_inh__ON__ProductionSignature++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionSignature = count_inh__ON__ProductionSignature++;
	public static final int silver_definition_core_signatureName__ON__silver_definition_core_ProductionSignature = count_inh__ON__ProductionSignature++;
	public static final int silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature = count_syn__ON__ProductionSignature++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionSignature = count_syn__ON__ProductionSignature++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionSignature = count_syn__ON__ProductionSignature++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionRHS = count_inh__ON__ProductionRHS++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionRHS = count_inh__ON__ProductionRHS++;
	public static final int silver_definition_core_deterministicCount__ON__silver_definition_core_ProductionRHS = count_inh__ON__ProductionRHS++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionRHS = count_syn__ON__ProductionRHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionRHS = count_syn__ON__ProductionRHS++;
	public static final int silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHS = count_syn__ON__ProductionRHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionRHSElem = count_inh__ON__ProductionRHSElem++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionRHSElem = count_inh__ON__ProductionRHSElem++;
	public static final int silver_definition_core_deterministicCount__ON__silver_definition_core_ProductionRHSElem = count_inh__ON__ProductionRHSElem++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem = count_syn__ON__ProductionRHSElem++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem = count_syn__ON__ProductionRHSElem++;
	public static final int silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHSElem = count_syn__ON__ProductionRHSElem++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionRHSElem = count_syn__ON__ProductionRHSElem++;
	public static final int silver_definition_env_env__ON__silver_definition_core_FunctionSignature = count_inh__ON__FunctionSignature++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_FunctionSignature = count_inh__ON__FunctionSignature++;
	public static final int silver_definition_core_signatureName__ON__silver_definition_core_FunctionSignature = count_inh__ON__FunctionSignature++;
	public static final int silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature = count_syn__ON__FunctionSignature++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_FunctionSignature = count_syn__ON__FunctionSignature++;
	public static final int silver_langutil_errors__ON__silver_definition_core_FunctionSignature = count_syn__ON__FunctionSignature++;
	public static final int silver_definition_env_env__ON__silver_definition_core_FunctionLHS = count_inh__ON__FunctionLHS++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_FunctionLHS = count_inh__ON__FunctionLHS++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_FunctionLHS = count_syn__ON__FunctionLHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_FunctionLHS = count_syn__ON__FunctionLHS++;
	public static final int silver_definition_env_outputElement__ON__silver_definition_core_FunctionLHS = count_syn__ON__FunctionLHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AspectProductionSignature = count_inh__ON__AspectProductionSignature++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AspectProductionSignature = count_inh__ON__AspectProductionSignature++;
	public static final int silver_definition_core_signatureName__ON__silver_definition_core_AspectProductionSignature = count_inh__ON__AspectProductionSignature++;
	public static final int silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionSignature = count_inh__ON__AspectProductionSignature++;
	public static final int silver_definition_env_namedSignature__ON__silver_definition_core_AspectProductionSignature = count_syn__ON__AspectProductionSignature++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AspectProductionSignature = count_syn__ON__AspectProductionSignature++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AspectProductionSignature = count_syn__ON__AspectProductionSignature++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AspectProductionLHS = count_inh__ON__AspectProductionLHS++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AspectProductionLHS = count_inh__ON__AspectProductionLHS++;
	public static final int silver_definition_core_realSignature__ON__silver_definition_core_AspectProductionLHS = count_inh__ON__AspectProductionLHS++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AspectProductionLHS = count_syn__ON__AspectProductionLHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AspectProductionLHS = count_syn__ON__AspectProductionLHS++;
	public static final int silver_definition_env_outputElement__ON__silver_definition_core_AspectProductionLHS = count_syn__ON__AspectProductionLHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AspectProductionLHS = count_syn__ON__AspectProductionLHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AspectRHS = count_inh__ON__AspectRHS++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AspectRHS = count_inh__ON__AspectRHS++;
	public static final int silver_definition_core_realSignature__ON__silver_definition_core_AspectRHS = count_inh__ON__AspectRHS++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AspectRHS = count_syn__ON__AspectRHS++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AspectRHS = count_syn__ON__AspectRHS++;
	public static final int silver_definition_env_inputElements__ON__silver_definition_core_AspectRHS = count_syn__ON__AspectRHS++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AspectRHS = count_syn__ON__AspectRHS++;
	public static final int silver_definition_env_env__ON__silver_definition_core_AspectRHSElem = count_inh__ON__AspectRHSElem++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_AspectRHSElem = count_inh__ON__AspectRHSElem++;
	public static final int silver_definition_core_realSignature__ON__silver_definition_core_AspectRHSElem = count_inh__ON__AspectRHSElem++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_AspectRHSElem = count_syn__ON__AspectRHSElem++;
	public static final int silver_langutil_errors__ON__silver_definition_core_AspectRHSElem = count_syn__ON__AspectRHSElem++;
	public static final int silver_definition_env_inputElements__ON__silver_definition_core_AspectRHSElem = count_syn__ON__AspectRHSElem++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_AspectRHSElem = count_syn__ON__AspectRHSElem++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionBody = count_inh__ON__ProductionBody++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_ProductionBody = count_inh__ON__ProductionBody++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionBody = count_inh__ON__ProductionBody++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionBody = count_inh__ON__ProductionBody++;
	public static final int silver_definition_env_config__ON__silver_definition_core_ProductionBody = count_inh__ON__ProductionBody++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionBody = count_syn__ON__ProductionBody++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ProductionBody = count_syn__ON__ProductionBody++;
	public static final int silver_langutil_unparse__ON__silver_definition_core_ProductionBody = count_syn__ON__ProductionBody++;
	public static final int silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody = count_syn__ON__ProductionBody++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ProductionStmts = count_inh__ON__ProductionStmts++;
	public static final int silver_definition_core_frame__ON__silver_definition_core_ProductionStmts = count_inh__ON__ProductionStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmts = count_inh__ON__ProductionStmts++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionStmts = count_inh__ON__ProductionStmts++;
	public static final int silver_definition_env_config__ON__silver_definition_core_ProductionStmts = count_inh__ON__ProductionStmts++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ProductionStmts = count_syn__ON__ProductionStmts++;
	public static final int silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmts = count_syn__ON__ProductionStmts++;
	public static final int silver_definition_env_env__ON__silver_definition_core_ClassBody = count_inh__ON__ClassBody++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_ClassBody = count_inh__ON__ClassBody++;
	public static final int silver_definition_env_defs__ON__silver_definition_core_ClassBody = count_syn__ON__ClassBody++;
	public static final int silver_langutil_errors__ON__silver_definition_core_ClassBody = count_syn__ON__ClassBody++;
	public static final int silver_definition_core_grammarName__ON__silver_definition_core_InstanceBody = count_inh__ON__InstanceBody++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBody = count_inh__ON__InstanceBody++;
}
