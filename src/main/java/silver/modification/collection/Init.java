/*
 * Sets up the collection-attribute extension at runtime: numbered slots for its attributes, the
 * occurs tables and decorators that use them, default and per-production equations, and the Java
 * text generators for collection declarations. Class loading assigns each index from counters
 * declared earlier. setupInheritedAttributes fills name tables and decorators,
 * initProductionAttributeDefinitions installs equations, and postInit applies decorators to the
 * nonterminals' productions. Java generation goes through collectionFile for attribute
 * declarations and localCollectionTranslation for production-local statements; both call operator
 * to turn the declared operation into an expression over lhs and rhs.
 */
package silver.modification.collection;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag is set before the forwarded calls in its phase, so re-entry from a dependency
	 * cycle returns early and each phase body runs at most once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Forces static setup of every grammar this one depends on; the same list, in the same order,
	 * is repeated in init and postInit.
	 */
	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.driver.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Runs first so the occurs names and local inherited-attribute tables exist before the
		// dependency inits and the production definitions below run.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.driver.Init.init();
		silver.definition.flow.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.driver.util.Init.init();
		silver.langutil.Init.init();
		silver.translation.java.core.Init.init();
		// Last in init, after all dependencies, because the equations installed there refer to
		// attribute slots and factories of those grammars.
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
		silver.definition.flow.driver.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.langutil.Init.postInit();
		silver.translation.java.core.Init.postInit();
		// Runs after every dependency's postInit; each production of this grammar is added to the
		// decorator list of the nonterminal it builds: Operation, NameOrBOperator, ProductionStmt,
		// AGDcl or DclInfo.
		common.Decorator.applyDecorators(NOperation.decorators, PaddOperation.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PappendCollectionValueDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PattrContainsAppend.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PattrContainsBase.class);
		common.Decorator.applyDecorators(NOperation.decorators, PbandOperation.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PbaseCollectionValueDef.class);
		common.Decorator.applyDecorators(NOperation.decorators, PborOperation.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PcollectionAttributeDclInh.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PcollectionAttributeDclProd.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PcollectionAttributeDclSyn.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PerrorCollectionValueDef.class);
		common.Decorator.applyDecorators(NNameOrBOperator.decorators, PexprOperator.class);
		common.Decorator.applyDecorators(NOperation.decorators, PfunctionOperation.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PinhAppendColAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PinhBaseColAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PinhCollectionDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PlocalCollectionDcl.class);
		common.Decorator.applyDecorators(NOperation.decorators, PmulOperation.class);
		common.Decorator.applyDecorators(NNameOrBOperator.decorators, PmulOperator.class);
		common.Decorator.applyDecorators(NOperation.decorators, PplusPlusOperationList.class);
		common.Decorator.applyDecorators(NNameOrBOperator.decorators, PplusPlusOperator.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PsynAppendColAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PsynBaseColAttributeDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PsynCollectionDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PvalContainsAppend.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PvalContainsBase.class);
	}

	private static void setupInheritedAttributes() {
		// Each index names its slot; frame is the first inherited attribute counted on
		// NameOrBOperator, so slot 0 of occurs_inh holds its full name.
		NNameOrBOperator.occurs_inh[silver_definition_core_frame__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:core:frame";
		NNameOrBOperator.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:core:grammarName";
		NNameOrBOperator.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:env:compiledGrammars";
		NNameOrBOperator.occurs_inh[silver_definition_env_config__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:env:config";
		NNameOrBOperator.occurs_inh[silver_definition_env_env__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:env:env";
		NNameOrBOperator.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_collection_NameOrBOperator] = "silver:definition:flow:env:flowEnv";
		// Synthesized slots are counted apart from inherited ones, so errors takes syn slot 0 and
		// unparse slot 1, while operation, counted later, gets 2.
		NNameOrBOperator.occurs_syn[silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] = "silver:langutil:errors";
		NNameOrBOperator.occurs_syn[silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator] = "silver:langutil:unparse";
		// These five slots extend DclInfo, whose counter lives in silver.definition.env.Init, so
		// their numbers follow whatever that class had counted when this one was loaded.
		silver.definition.env.NDclInfo.occurs_syn[silver_modification_collection_appendDefDispatcher__ON__silver_definition_env_DclInfo] = "silver:modification:collection:appendDefDispatcher";
		silver.definition.env.NDclInfo.occurs_syn[silver_modification_collection_attrAppendDefDispatcher__ON__silver_definition_env_DclInfo] = "silver:modification:collection:attrAppendDefDispatcher";
		silver.definition.env.NDclInfo.occurs_syn[silver_modification_collection_attrBaseDefDispatcher__ON__silver_definition_env_DclInfo] = "silver:modification:collection:attrBaseDefDispatcher";
		silver.definition.env.NDclInfo.occurs_syn[silver_modification_collection_baseDefDispatcher__ON__silver_definition_env_DclInfo] = "silver:modification:collection:baseDefDispatcher";
		silver.definition.env.NDclInfo.occurs_syn[silver_modification_collection_operation__ON__silver_definition_env_DclInfo] = "silver:modification:collection:operation";
		NNameOrBOperator.occurs_syn[silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator] = "silver:modification:collection:operation";
		NNameOrBOperator.occurs_inh[silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator] = "silver:modification:collection:operatorForType";
		// A local whose type is a nonterminal gets its own table of inherited equations, sized by
		// that nonterminal's inherited count: TypeCheck for checkOperationType and the errCheck1
		// locals, ProductionGraph for myFlowGraph.
		PexprOperator.localInheritedAttributes[checkOperationType__ON__silver_modification_collection_exprOperator] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PexprOperator.occurs_local[checkOperationType__ON__silver_modification_collection_exprOperator] = "silver:modification:collection:exprOperator:local:checkOperationType";
		PinhAppendColAttributeDef.localInheritedAttributes[errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PinhAppendColAttributeDef.occurs_local[errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef] = "silver:modification:collection:inhAppendColAttributeDef:local:errCheck1";
		PinhBaseColAttributeDef.localInheritedAttributes[errCheck1__ON__silver_modification_collection_inhBaseColAttributeDef] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PinhBaseColAttributeDef.occurs_local[errCheck1__ON__silver_modification_collection_inhBaseColAttributeDef] = "silver:modification:collection:inhBaseColAttributeDef:local:errCheck1";
		PsynAppendColAttributeDef.localInheritedAttributes[errCheck1__ON__silver_modification_collection_synAppendColAttributeDef] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PsynAppendColAttributeDef.occurs_local[errCheck1__ON__silver_modification_collection_synAppendColAttributeDef] = "silver:modification:collection:synAppendColAttributeDef:local:errCheck1";
		PsynBaseColAttributeDef.localInheritedAttributes[errCheck1__ON__silver_modification_collection_synBaseColAttributeDef] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PsynBaseColAttributeDef.occurs_local[errCheck1__ON__silver_modification_collection_synBaseColAttributeDef] = "silver:modification:collection:synBaseColAttributeDef:local:errCheck1";
		// fName, myFlow and myProds get only a name entry here and no inherited-equation table.
		PcollectionAttributeDclInh.occurs_local[fName__ON__silver_modification_collection_collectionAttributeDclInh] = "silver:modification:collection:collectionAttributeDclInh:local:fName";
		PcollectionAttributeDclSyn.occurs_local[fName__ON__silver_modification_collection_collectionAttributeDclSyn] = "silver:modification:collection:collectionAttributeDclSyn:local:fName";
		PexprOperator.localInheritedAttributes[myFlowGraph__ON__silver_modification_collection_exprOperator] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PexprOperator.occurs_local[myFlowGraph__ON__silver_modification_collection_exprOperator] = "silver:modification:collection:exprOperator:local:myFlowGraph";
		PexprOperator.occurs_local[myFlow__ON__silver_modification_collection_exprOperator] = "silver:modification:collection:exprOperator:local:myFlow";
		PexprOperator.occurs_local[myProds__ON__silver_modification_collection_exprOperator] = "silver:modification:collection:exprOperator:local:myProds";
		// One decorator per inherited attribute on NameOrBOperator; each passes that attribute's
		// full name to decorateAutoCopy when postInit applies the list to NameOrBOperator's
		// productions.
		NNameOrBOperator.decorators.add(autocopy("silver:definition:core:frame"));
		NNameOrBOperator.decorators.add(autocopy("silver:definition:core:grammarName"));
		NNameOrBOperator.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NNameOrBOperator.decorators.add(autocopy("silver:definition:env:config"));
		NNameOrBOperator.decorators.add(autocopy("silver:definition:env:env"));
		NNameOrBOperator.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	private static void initProductionAttributeDefinitions() {
		// Every production's definitions are set up before the assignments below, so any value
		// they leave in a slot assigned later in this method is overwritten.
		PaddOperation.initProductionAttributeDefinitions();
		PappendCollectionValueDef.initProductionAttributeDefinitions();
		PattrContainsAppend.initProductionAttributeDefinitions();
		PattrContainsBase.initProductionAttributeDefinitions();
		PbandOperation.initProductionAttributeDefinitions();
		PbaseCollectionValueDef.initProductionAttributeDefinitions();
		PborOperation.initProductionAttributeDefinitions();
		PcollectionAttributeDclInh.initProductionAttributeDefinitions();
		PcollectionAttributeDclProd.initProductionAttributeDefinitions();
		PcollectionAttributeDclSyn.initProductionAttributeDefinitions();
		PerrorCollectionValueDef.initProductionAttributeDefinitions();
		PexprOperator.initProductionAttributeDefinitions();
		PfunctionOperation.initProductionAttributeDefinitions();
		PinhAppendColAttributeDef.initProductionAttributeDefinitions();
		PinhBaseColAttributeDef.initProductionAttributeDefinitions();
		PinhCollectionDcl.initProductionAttributeDefinitions();
		PlocalCollectionDcl.initProductionAttributeDefinitions();
		PmulOperation.initProductionAttributeDefinitions();
		PmulOperator.initProductionAttributeDefinitions();
		PplusPlusOperationList.initProductionAttributeDefinitions();
		PplusPlusOperator.initProductionAttributeDefinitions();
		PsynAppendColAttributeDef.initProductionAttributeDefinitions();
		PsynBaseColAttributeDef.initProductionAttributeDefinitions();
		PsynCollectionDcl.initProductionAttributeDefinitions();
		PvalContainsAppend.initProductionAttributeDefinitions();
		PvalContainsBase.initProductionAttributeDefinitions();
		// ':=' and '<-' on a value or an attribute that is not a collection are errors.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_modification_collection_baseDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return PerrorCollectionValueDef.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
		// Both value dispatchers return a partial application of PerrorCollectionValueDef's
		// factory, built anew each time the Lazy is evaluated.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_modification_collection_appendDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return PerrorCollectionValueDef.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
		// The attribute dispatchers instead return the shared notCollectionAttributeDef factory,
		// which reports the error at the attribute's location.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_modification_collection_attrBaseDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return notCollectionAttributeDef;
			}
		};
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_modification_collection_attrAppendDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return notCollectionAttributeDef;
			}
		};
		// The attribute's class, CA<name>, folding the contributions onto the base with its operator.
		silver.translation.java.core.Init.contribute(PcollectionAttributeDclSyn.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAgenFiles(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return collectionFile(context, (common.StringCatter) context.localAsIs(fName__ON__silver_modification_collection_collectionAttributeDclSyn), PcollectionAttributeDclSyn.i_te, PcollectionAttributeDclSyn.i_q);
			}
		});
		// The attribute's class, CA<name>, folding the contributions onto the base with its operator.
		silver.translation.java.core.Init.contribute(PcollectionAttributeDclInh.synthesizedAttributes, silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new silver.translation.java.core.CAgenFiles(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() {
			// Same generator for inherited collection declarations, with that production's own
			// fName slot and te and q indices.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return collectionFile(context, (common.StringCatter) context.localAsIs(fName__ON__silver_modification_collection_collectionAttributeDclInh), PcollectionAttributeDclInh.i_te, PcollectionAttributeDclInh.i_q);
			}
		});
		// The base statement of a local collection translates to code that stores its expression
		// as the collection's base via setBase; the append statement below differs only in using
		// addPiece.
		PbaseCollectionValueDef.synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return localCollectionTranslation(context, "setBase");
			}
		};
		PappendCollectionValueDef.synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return localCollectionTranslation(context, "addPiece");
			}
		};
		// A collection attribute is read as its kind is; '=' on it is an error.
		silver.definition.core.Init.attributeDispatch(PsynCollectionDcl.synthesizedAttributes, plainCollectionAttributeDef, silver.definition.core.PsynDecoratedAccessHandler.factory);
		silver.definition.core.Init.attributeDispatch(PinhCollectionDcl.synthesizedAttributes, plainCollectionAttributeDef, silver.definition.core.PinhDecoratedAccessHandler.factory);
		// The '=' definition dispatcher for a synthesized collection always yields
		// plainCollectionAttributeDef.
		PsynCollectionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return plainCollectionAttributeDef;
			}
		};
		// The inherited declaration reuses the very Lazy stored just above, so this line must stay
		// after that assignment; moved earlier, it would copy whatever the slot held before.
		PinhCollectionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = PsynCollectionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo];
	}

	/**
	 * Counters start at 0 and are declared before the index constants below; Java runs static
	 * initializers in text order, so a counter declared later would be reset to 0 after the
	 * constants had already incremented it.
	 */
	public static int count_inh__ON__NameOrBOperator = 0;
	public static int count_syn__ON__NameOrBOperator = 0;
	public static int count_inh__ON__Operation = 0;
	public static int count_syn__ON__Operation = 0;
	public static int count_local__ON__silver_modification_collection_addOperation = 0;
	public static int count_local__ON__silver_modification_collection_appendCollectionValueDef = 0;
	public static int count_local__ON__silver_modification_collection_attrContainsAppend = 0;
	public static int count_local__ON__silver_modification_collection_attrContainsBase = 0;
	public static int count_local__ON__silver_modification_collection_bandOperation = 0;
	public static int count_local__ON__silver_modification_collection_baseCollectionValueDef = 0;
	public static int count_local__ON__silver_modification_collection_borOperation = 0;
	public static int count_local__ON__silver_modification_collection_collectionAttributeDclInh = 0;
	public static int count_local__ON__silver_modification_collection_collectionAttributeDclProd = 0;
	public static int count_local__ON__silver_modification_collection_collectionAttributeDclSyn = 0;
	public static int count_local__ON__silver_modification_collection_errorCollectionValueDef = 0;
	public static int count_local__ON__silver_modification_collection_exprOperator = 0;
	public static int count_local__ON__silver_modification_collection_functionOperation = 0;
	public static int count_local__ON__silver_modification_collection_inhAppendColAttributeDef = 0;
	public static int count_local__ON__silver_modification_collection_inhBaseColAttributeDef = 0;
	public static int count_local__ON__silver_modification_collection_inhColDef = 0;
	public static int count_local__ON__silver_modification_collection_inhCollectionDcl = 0;
	public static int count_local__ON__silver_modification_collection_localCollectionDcl = 0;
	public static int count_local__ON__silver_modification_collection_mulOperation = 0;
	public static int count_local__ON__silver_modification_collection_mulOperator = 0;
	public static int count_local__ON__silver_modification_collection_plusPlusOperationList = 0;
	public static int count_local__ON__silver_modification_collection_plusPlusOperator = 0;
	public static int count_local__ON__silver_modification_collection_synAppendColAttributeDef = 0;
	public static int count_local__ON__silver_modification_collection_synBaseColAttributeDef = 0;
	public static int count_local__ON__silver_modification_collection_synCollectionDcl = 0;
	public static int count_local__ON__silver_modification_collection_valContainsAppend = 0;
	public static int count_local__ON__silver_modification_collection_valContainsBase = 0;

	/**
	 * Each constant takes its counter's current value and then increments it, so slots are
	 * numbered in declaration order: these six inherited attributes get 0 to 5, and
	 * operatorForType, counted later, gets 6.
	 */
	public static final int silver_definition_core_frame__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_definition_env_config__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_definition_env_env__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	public static final int silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator = count_syn__ON__NameOrBOperator++;
	public static final int silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator = count_syn__ON__NameOrBOperator++;
	public static final int silver_modification_collection_appendDefDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_modification_collection_attrAppendDefDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_modification_collection_attrBaseDefDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_modification_collection_baseDefDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_modification_collection_operation__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator = count_syn__ON__NameOrBOperator++;
	public static final int silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator = count_inh__ON__NameOrBOperator++;
	/**
	 * Local slots are counted per production: on exprOperator, checkOperationType is 0, then
	 * myFlowGraph 1, myFlow 2 and myProds 3; each errCheck1 and fName is 0 on its own production.
	 */
	public static final int checkOperationType__ON__silver_modification_collection_exprOperator = count_local__ON__silver_modification_collection_exprOperator++;
	public static final int errCheck1__ON__silver_modification_collection_inhAppendColAttributeDef = count_local__ON__silver_modification_collection_inhAppendColAttributeDef++;
	public static final int errCheck1__ON__silver_modification_collection_inhBaseColAttributeDef = count_local__ON__silver_modification_collection_inhBaseColAttributeDef++;
	public static final int errCheck1__ON__silver_modification_collection_synAppendColAttributeDef = count_local__ON__silver_modification_collection_synAppendColAttributeDef++;
	public static final int errCheck1__ON__silver_modification_collection_synBaseColAttributeDef = count_local__ON__silver_modification_collection_synBaseColAttributeDef++;
	public static final int fName__ON__silver_modification_collection_collectionAttributeDclInh = count_local__ON__silver_modification_collection_collectionAttributeDclInh++;
	public static final int fName__ON__silver_modification_collection_collectionAttributeDclSyn = count_local__ON__silver_modification_collection_collectionAttributeDclSyn++;
	public static final int myFlowGraph__ON__silver_modification_collection_exprOperator = count_local__ON__silver_modification_collection_exprOperator++;
	public static final int myFlow__ON__silver_modification_collection_exprOperator = count_local__ON__silver_modification_collection_exprOperator++;
	public static final int myProds__ON__silver_modification_collection_exprOperator = count_local__ON__silver_modification_collection_exprOperator++;

	/** dl.attr := e or dl.attr <- e where attr is not a collection: the error, with dl, attr and e still checked. */
	static final common.NodeFactory<silver.definition.core.NProductionStmt> notCollectionAttributeDef = new common.NodeFactory<silver.definition.core.NProductionStmt>() {
		// Arguments arrive by position as dl, attr, e and loc, matching getType; namedArgs is not
		// read. The message sits in a Thunk, so attr is demanded and unparsed only when the error
		// list is evaluated.
		public final silver.definition.core.NProductionStmt invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
			final Object attr = args[1];
			final Object loc = args[3];
			return new silver.definition.core.PerrorAttributeDef(common.ConsCell.fromArray(new Object[] {new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The error's origin is made from the originCtx given to invoke, so it belongs
					// to the call that built this definition.
					return new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter("The ':=' and '<-' operators can only be used for collections. " + String.valueOf((Object) ((DecoratedNode) common.Util.demand(attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)) + " is not a collection."));
				}
			})}), args[0], attr, args[2], loc);
		}
		// Declares four parameters, decorated DefLHS, decorated QNameAttrOccur, Expr and Location,
		// returning ProductionStmt; invoke reads args in that order.
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("core:Location")}, new String[0], new common.TypeRep[0]);
		}
		public final String toString() {
			return "silver:modification:collection:notCollectionAttributeDef";
		}
	};

	/**
	 * Built when '=' targets a collection attribute: same argument layout and error wrapping as
	 * notCollectionAttributeDef, only the message differs, naming the attribute and asking for
	 * ':=' or '<-'.
	 */
	static final common.NodeFactory<silver.definition.core.NProductionStmt> plainCollectionAttributeDef = new common.NodeFactory<silver.definition.core.NProductionStmt>() {
		public final silver.definition.core.NProductionStmt invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
			final Object attr = args[1];
			final Object loc = args[3];
			return new silver.definition.core.PerrorAttributeDef(common.ConsCell.fromArray(new Object[] {new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					return new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter(String.valueOf((Object) ((DecoratedNode) common.Util.demand(attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)) + " is a collection attribute, and you must use ':=' or '<-', not '='."));
				}
			})}), args[0], attr, args[2], loc);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur")), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("core:Location")}, new String[0], new common.TypeRep[0]);
		}
		public final String toString() {
			return "silver:modification:collection:plainCollectionAttributeDef";
		}
	};

	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				// The attribute name is captured when autocopy is called, so each decorator
				// created in setupInheritedAttributes carries its own name.
				decorateAutoCopy(production, inh);
			}
		};
	}

	// The file of a collection attribute: its type's class, and its operator over lhs and rhs.
	static common.ConsCell collectionFile(final common.DecoratedNode context, final common.StringCatter fName, final int te, final int q) {
		// The element type's Java name, from the te child's typerep; it is used both for casts in
		// the operator text and for the generated class.
		final String type = silver.translation.java.core.Init.transType(silver.translation.java.core.Init.decorated(context.childDecorated(te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)));
		// The q child's operation attribute is demanded here, then matched against the operation
		// production classes in operator.
		final String operator = operator((common.Node) common.Util.demand(context.childDecorated(q).synthesized(silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator)), type);
		// Returns a one-element list holding a (file name, file text) pair: the name is CA plus
		// lastName of fName plus .java, and the text comes from collectionClass.
		return new common.ConsCell(new core.Ppair(new common.StringCatter("CA" + silver.translation.java.core.Init.lastName(fName.toString()) + ".java"), new common.StringCatter(silver.translation.java.core.Init.collectionClass(fName.toString(), type, operator))), common.ConsCell.nil);
	}

	// The Java that folds rhs onto lhs with the operation.
	static String operator(final common.Node op, final String type) {
		// Every result is a Java expression over variables named lhs and rhs, and the function
		// cases also name originCtx; the generated eval in localCollectionTranslation declares all
		// three.
		final String operator;
		if (op instanceof PfunctionOperation) {
			// A reference is applied, a function called, a production constructed (with its origin where tracked).
			final PfunctionOperation f = (PfunctionOperation) op;
			// isRef is checked before isFunction, so a reference wins. With type T and eTrans f:
			// isRef gives a NodeFactory<T> cast invoked on {lhs, rhs}; isFunction gives
			// ((T)f.invoke(originCtx, lhs, rhs)); otherwise new f(lhs, rhs), with a construction
			// origin first when construction is tracked.
			operator = f.getChild_isRef() ? "((common.NodeFactory<" + type + ">)(" + f.getChild_eTrans() + ")).invoke(originCtx, new Object[] {lhs, rhs}, null)"
				: f.getChild_isFunction() ? "((" + type + ")" + f.getChild_eTrans() + ".invoke(originCtx, lhs, rhs))"
				: "new " + f.getChild_eTrans() + "(" + (f.getChild_trackConstruction() ? "originCtx.makeNewConstructionOrigin(true), " : "") + "lhs, rhs)";
		} else if (op instanceof PborOperation) {
			operator = "lhs || rhs";
		} else if (op instanceof PbandOperation) {
			operator = "lhs && rhs";
		} else if (op instanceof PaddOperation) {
			operator = "lhs + rhs";
		} else if (op instanceof PmulOperation) {
			operator = "lhs * rhs";
		} else {
			// Any other operation, such as plusPlusOperationList, concatenates: a StringCatter
			// pair when the type is common.StringCatter, AppendCell.append otherwise.
			operator = type.equals("common.StringCatter") ? "new common.StringCatter(lhs,rhs)" : "common.AppendCell.append(lhs,rhs)";
		}
		return operator;
	}

	// A production attribute that is a collection: its slot gets a collection folding the pieces onto the base, made by
	// the first statement to reach it; ":=" sets its base, "<-" adds a piece.
	static common.StringCatter localCollectionTranslation(final DecoratedNode context, final String method) {
		// Child 0's lookup result; the declaration it finds must be a PlocalCollectionDcl, or the
		// cast below throws ClassCastException.
		final DecoratedNode lookup = (DecoratedNode) ((DecoratedNode) context.childAsIs(0)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
		final PlocalCollectionDcl dcl = (PlocalCollectionDcl) lookup.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
		final String type = silver.translation.java.core.Init.transType(silver.translation.java.core.Init.decorated(dcl.getChild_ty()));
		// The enclosing block context is decorated with no inherited attributes only to read its
		// className.
		final String className = ((silver.definition.core.NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[]) null).synthesized(silver.translation.java.core.Init.silver_translation_java_core_className__ON__silver_definition_core_BlockContext).toString();
		// A Java expression for this local's slot, className.localAttributes[index], with the
		// index text built by makeLocalIndex from the full name and source grammar.
		final String table = className + ".localAttributes[" + silver.translation.java.core.PmakeLocalIndex.invoke(context.originCtx, lookup.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), dcl.getAnno_silver_definition_env_sourceGrammar()) + "]";
		// The expression is translated from child 1 of this statement's forward, not of the
		// statement itself.
		final Object e = context.forward().childDecorated(1).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		// The generated code creates the CollectionAttribute only when the slot is null, so base
		// and append statements for one local share one instance, whichever runs first. Its eval
		// folds the pieces left to right onto the base: with base 1, pieces 2 and 3 and an add
		// operation, lhs goes 1, 3, 6. The statement then passes its expression, wrapped in a
		// Lazy, to setBase or addPiece.
		return new common.StringCatter("\t\tif (" + table + " == null) {\n\t\t\t" + table + " = new common.CollectionAttribute() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n"
			+ "\t\t\t\t" + type + " lhs = (" + type + ")this.getBase().eval(context);\n\t\t\t\tfor (int i = 0; i < this.getPieces().size(); i++) {\n\t\t\t\t\t" + type + " rhs = (" + type + ")this.getPieces().get(i).eval(context);\n\t\t\t\t\tlhs = " + operator(dcl.getChild_o(), type) + ";\n\t\t\t\t}\n\t\t\t\treturn lhs;\n\t\t\t}};\n\t\t}\n"
			+ "\t\t((common.CollectionAttribute)" + table + ")." + method + "(new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn " + e + ";\n\t\t}});\n\n");
	}

	static final DecoratedNode context = TopNode.singleton;
}
