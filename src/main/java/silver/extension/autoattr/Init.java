/*
 * Starts up the autoattr grammar in three phases, each run at most once because of a flag.
 * initAllStatics cascades through fourteen dependency grammars. init first fills name tables, slot
 * arrays and copy decorators, then lets the dependencies initialize, then installs each
 * production's equations and this grammar's default equations. postInit runs the dependencies'
 * postInit and then hands each production to a nonterminal's decorators list. The counters and
 * index constants at the bottom fix each attribute's position on ChildName, ChildNameList,
 * ProdNameList and DclInfo, and each local's position within its production.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * These are separate flags for the three phases, so finishing one phase does not mark the
	 * others as done.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before cascading, so a cycle of grammars that leads back here ends at
		// once instead of recursing.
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
		silver.extension.patternmatching.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.metatranslation.Init.initAllStatics();
		silver.modification.collection.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Names, slot arrays and autocopy decorators are set up before any dependency's init and
		// before this grammar's equations are installed.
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
		silver.extension.patternmatching.Init.init();
		silver.langutil.Init.init();
		silver.metatranslation.Init.init();
		silver.modification.collection.Init.init();
		// Equations are installed only after every dependency's init has finished.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		// The dependencies' postInit all run before any production of this grammar is handed to a
		// decorators list.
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
		silver.extension.patternmatching.Init.postInit();
		silver.langutil.Init.postInit();
		silver.metatranslation.Init.postInit();
		silver.modification.collection.Init.postInit();
		// Each production is paired with the decorators list of one nonterminal. The declaration
		// forms use AGDcl and the declaration-info forms use DclInfo. The propagate and thread
		// statements use ProductionStmt, and the id and prodNameList forms use this grammar's
		// ChildName, ChildNameList and ProdNameList.
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PequalityAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PequalityInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PequalitySynDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PfunctorAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PfunctorAttributionDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PfunctorDcl.class);
		// These three lists hold the autocopy decorators added in setupInheritedAttributes, so
		// postInit sees them only if init has already run.
		common.Decorator.applyDecorators(NChildNameList.decorators, PidCons.class);
		common.Decorator.applyDecorators(NChildName.decorators, PidForward.class);
		common.Decorator.applyDecorators(NChildName.decorators, PidName.class);
		common.Decorator.applyDecorators(NChildNameList.decorators, PidSingle.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmonoidAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PmonoidDcl.class);
		common.Decorator.applyDecorators(NProdNameList.decorators, PprodNameListCons.class);
		common.Decorator.applyDecorators(NProdNameList.decorators, PprodNameListNil.class);
		common.Decorator.applyDecorators(NProdNameList.decorators, PprodNameListOne.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpropagateAspectDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateAttrList.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateEqualityInh.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateEqualitySyn.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateError.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateFunctor.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateInh.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateMonoid.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpropagateOnNTListDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpropagateOnNTListDcl_c.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpropagateOnNTListExcludingDcl_c.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PpropagateOnOneNTDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateOneAttr.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateThreadedInh.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateThreadedSyn.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateUnificationSyn.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PpropagateUnificationSynPartial.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PthreadDcl_c.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PthreadInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PthreadSynDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PthreadedAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PthreadedInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PthreadedSynDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PunificationAttributeDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PunificationInhAttributionDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PunificationInhDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PunificationSynDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PunificationSynPartialDcl.class);
	}

	/**
	 * Records the full name of each attribute on this grammar's nonterminals and of each
	 * production local, under the index constants below. It also allocates slot arrays for some
	 * locals and adds copy decorators for the five inherited attributes that ChildName,
	 * ChildNameList and ProdNameList each carry.
	 */
	private static void setupInheritedAttributes() {
		// Five inherited attributes are named on each of ChildName, ChildNameList and
		// ProdNameList: grammarName, compiledGrammars, config, env and flowEnv. They fill
		// inherited indices 0 to 4 on all three.
		NChildName.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_autoattr_ChildName] = "silver:definition:core:grammarName";
		NChildNameList.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_autoattr_ChildNameList] = "silver:definition:core:grammarName";
		NProdNameList.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:core:grammarName";
		// ProdNameList's synthesized table is names 0, errors 1 and unparse 2.
		NProdNameList.occurs_syn[silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:core:names";
		NChildName.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ChildName] = "silver:definition:env:compiledGrammars";
		NChildNameList.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ChildNameList] = "silver:definition:env:compiledGrammars";
		NProdNameList.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:env:compiledGrammars";
		NChildName.occurs_inh[silver_definition_env_config__ON__silver_extension_autoattr_ChildName] = "silver:definition:env:config";
		NChildNameList.occurs_inh[silver_definition_env_config__ON__silver_extension_autoattr_ChildNameList] = "silver:definition:env:config";
		NProdNameList.occurs_inh[silver_definition_env_config__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:env:config";
		NChildName.occurs_inh[silver_definition_env_env__ON__silver_extension_autoattr_ChildName] = "silver:definition:env:env";
		NChildNameList.occurs_inh[silver_definition_env_env__ON__silver_extension_autoattr_ChildNameList] = "silver:definition:env:env";
		NProdNameList.occurs_inh[silver_definition_env_env__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:env:env";
		NChildName.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ChildName] = "silver:definition:flow:env:flowEnv";
		NChildNameList.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ChildNameList] = "silver:definition:flow:env:flowEnv";
		NProdNameList.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ProdNameList] = "silver:definition:flow:env:flowEnv";
		// emptyVal and propagateDispatcher are recorded in DclInfo's table, which belongs to
		// silver.definition.env. Their positions come from that grammar's counter.
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_autoattr_emptyVal__ON__silver_definition_env_DclInfo] = "silver:extension:autoattr:emptyVal";
		// ChildName's synthesized table is id 0 and unparse 1. ChildNameList's is ids 0 and
		// unparse 1.
		NChildName.occurs_syn[silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName] = "silver:extension:autoattr:id";
		NChildNameList.occurs_syn[silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList] = "silver:extension:autoattr:ids";
		silver.definition.env.NDclInfo.occurs_syn[silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = "silver:extension:autoattr:propagateDispatcher";
		NProdNameList.occurs_syn[silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = "silver:langutil:errors";
		NChildName.occurs_syn[silver_langutil_unparse__ON__silver_extension_autoattr_ChildName] = "silver:langutil:unparse";
		NChildNameList.occurs_syn[silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList] = "silver:langutil:unparse";
		NProdNameList.occurs_syn[silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList] = "silver:langutil:unparse";
		// Local names are stored under each production's own local index. The same index number
		// means different locals in different productions, for example 0 is attrFullName in
		// propagateInh and dcl in propagateOnOneNTDcl.
		PpropagateInh.occurs_local[attrFullName__ON__silver_extension_autoattr_propagateInh] = "silver:extension:autoattr:propagateInh:local:attrFullName";
		// Only three locals get a slot array: dcl, errCheck1 and myFlowGraph. Each array is sized
		// by the inherited count of AGDcl, TypeCheck and ProductionGraph respectively, and the
		// other locals get only a name.
		PpropagateOnOneNTDcl.localInheritedAttributes[dcl__ON__silver_extension_autoattr_propagateOnOneNTDcl] = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
		PpropagateOnOneNTDcl.occurs_local[dcl__ON__silver_extension_autoattr_propagateOnOneNTDcl] = "silver:extension:autoattr:propagateOnOneNTDcl:local:dcl";
		PmonoidAttributeDcl.localInheritedAttributes[errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PmonoidAttributeDcl.occurs_local[errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl] = "silver:extension:autoattr:monoidAttributeDcl:local:errCheck1";
		PfunctorAttributeDcl.occurs_local[fName__ON__silver_extension_autoattr_functorAttributeDcl] = "silver:extension:autoattr:functorAttributeDcl:local:fName";
		PmonoidAttributeDcl.occurs_local[fName__ON__silver_extension_autoattr_monoidAttributeDcl] = "silver:extension:autoattr:monoidAttributeDcl:local:fName";
		PpropagateOnOneNTDcl.occurs_local[includedProds__ON__silver_extension_autoattr_propagateOnOneNTDcl] = "silver:extension:autoattr:propagateOnOneNTDcl:local:includedProds";
		PequalityAttributeDcl.occurs_local[inhFName__ON__silver_extension_autoattr_equalityAttributeDcl] = "silver:extension:autoattr:equalityAttributeDcl:local:inhFName";
		PthreadedAttributeDcl.occurs_local[inhFName__ON__silver_extension_autoattr_threadedAttributeDcl] = "silver:extension:autoattr:threadedAttributeDcl:local:inhFName";
		PunificationAttributeDcl.occurs_local[inhFName__ON__silver_extension_autoattr_unificationAttributeDcl] = "silver:extension:autoattr:unificationAttributeDcl:local:inhFName";
		PpropagateInh.occurs_local[inputsWithAttr__ON__silver_extension_autoattr_propagateInh] = "silver:extension:autoattr:propagateInh:local:inputsWithAttr";
		// threadInhDcl, threadSynDcl and propagateThreadedInh each have a single local, lhsName,
		// at index 0.
		PpropagateThreadedInh.occurs_local[lhsName__ON__silver_extension_autoattr_propagateThreadedInh] = "silver:extension:autoattr:propagateThreadedInh:local:lhsName";
		PthreadInhDcl.occurs_local[lhsName__ON__silver_extension_autoattr_threadInhDcl] = "silver:extension:autoattr:threadInhDcl:local:lhsName";
		PthreadSynDcl.occurs_local[lhsName__ON__silver_extension_autoattr_threadSynDcl] = "silver:extension:autoattr:threadSynDcl:local:lhsName";
		PmonoidAttributeDcl.localInheritedAttributes[myFlowGraph__ON__silver_extension_autoattr_monoidAttributeDcl] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
		PmonoidAttributeDcl.occurs_local[myFlowGraph__ON__silver_extension_autoattr_monoidAttributeDcl] = "silver:extension:autoattr:monoidAttributeDcl:local:myFlowGraph";
		PmonoidAttributeDcl.occurs_local[myFlow__ON__silver_extension_autoattr_monoidAttributeDcl] = "silver:extension:autoattr:monoidAttributeDcl:local:myFlow";
		PmonoidAttributeDcl.occurs_local[myProds__ON__silver_extension_autoattr_monoidAttributeDcl] = "silver:extension:autoattr:monoidAttributeDcl:local:myProds";
		PequalityAttributeDcl.occurs_local[synFName__ON__silver_extension_autoattr_equalityAttributeDcl] = "silver:extension:autoattr:equalityAttributeDcl:local:synFName";
		PthreadedAttributeDcl.occurs_local[synFName__ON__silver_extension_autoattr_threadedAttributeDcl] = "silver:extension:autoattr:threadedAttributeDcl:local:synFName";
		PunificationAttributeDcl.occurs_local[synFName__ON__silver_extension_autoattr_unificationAttributeDcl] = "silver:extension:autoattr:unificationAttributeDcl:local:synFName";
		PunificationAttributeDcl.occurs_local[synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl] = "silver:extension:autoattr:unificationAttributeDcl:local:synPartialFName";
		// Adds one autocopy decorator for each of the five inherited attributes on each of the
		// three list nonterminals, fifteen in all. They go into the lists that postInit later
		// passes to applyDecorators with the id and prodNameList productions.
		NChildName.decorators.add(autocopy("silver:definition:core:grammarName"));
		NChildNameList.decorators.add(autocopy("silver:definition:core:grammarName"));
		NProdNameList.decorators.add(autocopy("silver:definition:core:grammarName"));
		NChildName.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NChildNameList.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NProdNameList.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NChildName.decorators.add(autocopy("silver:definition:env:config"));
		NChildNameList.decorators.add(autocopy("silver:definition:env:config"));
		NProdNameList.decorators.add(autocopy("silver:definition:env:config"));
		NChildName.decorators.add(autocopy("silver:definition:env:env"));
		NChildNameList.decorators.add(autocopy("silver:definition:env:env"));
		NProdNameList.decorators.add(autocopy("silver:definition:env:env"));
		NChildName.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NChildNameList.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NProdNameList.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	/**
	 * Calls the same 43 productions that postInit registers, in the same order, so each installs
	 * its own equations.
	 */
	private static void initProductionAttributeDefinitions() {
		PequalityAttributeDcl.initProductionAttributeDefinitions();
		PequalityInhDcl.initProductionAttributeDefinitions();
		PequalitySynDcl.initProductionAttributeDefinitions();
		PfunctorAttributeDcl.initProductionAttributeDefinitions();
		PfunctorAttributionDcl.initProductionAttributeDefinitions();
		PfunctorDcl.initProductionAttributeDefinitions();
		PidCons.initProductionAttributeDefinitions();
		PidForward.initProductionAttributeDefinitions();
		PidName.initProductionAttributeDefinitions();
		PidSingle.initProductionAttributeDefinitions();
		PmonoidAttributeDcl.initProductionAttributeDefinitions();
		PmonoidDcl.initProductionAttributeDefinitions();
		PprodNameListCons.initProductionAttributeDefinitions();
		PprodNameListNil.initProductionAttributeDefinitions();
		PprodNameListOne.initProductionAttributeDefinitions();
		PpropagateAspectDcl.initProductionAttributeDefinitions();
		PpropagateAttrList.initProductionAttributeDefinitions();
		PpropagateEqualityInh.initProductionAttributeDefinitions();
		PpropagateEqualitySyn.initProductionAttributeDefinitions();
		PpropagateError.initProductionAttributeDefinitions();
		PpropagateFunctor.initProductionAttributeDefinitions();
		PpropagateInh.initProductionAttributeDefinitions();
		PpropagateMonoid.initProductionAttributeDefinitions();
		PpropagateOnNTListDcl.initProductionAttributeDefinitions();
		PpropagateOnNTListDcl_c.initProductionAttributeDefinitions();
		PpropagateOnNTListExcludingDcl_c.initProductionAttributeDefinitions();
		PpropagateOnOneNTDcl.initProductionAttributeDefinitions();
		PpropagateOneAttr.initProductionAttributeDefinitions();
		PpropagateThreadedInh.initProductionAttributeDefinitions();
		PpropagateThreadedSyn.initProductionAttributeDefinitions();
		PpropagateUnificationSyn.initProductionAttributeDefinitions();
		PpropagateUnificationSynPartial.initProductionAttributeDefinitions();
		PthreadDcl_c.initProductionAttributeDefinitions();
		PthreadInhDcl.initProductionAttributeDefinitions();
		PthreadSynDcl.initProductionAttributeDefinitions();
		PthreadedAttributeDcl.initProductionAttributeDefinitions();
		PthreadedInhDcl.initProductionAttributeDefinitions();
		PthreadedSynDcl.initProductionAttributeDefinitions();
		PunificationAttributeDcl.initProductionAttributeDefinitions();
		PunificationInhAttributionDcl.initProductionAttributeDefinitions();
		PunificationInhDcl.initProductionAttributeDefinitions();
		PunificationSynDcl.initProductionAttributeDefinitions();
		PunificationSynPartialDcl.initProductionAttributeDefinitions();
		// Productions of ProdNameList only add pieces to errors; with no errors of their own the value is empty.
		NProdNameList.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
			// The context is not consulted, so every ProdNameList node without its own equation
			// shares the single empty list.
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		// An attribute propagates according to its kind: an inherited attribute is copied to the children
		// that have it; a kind that cannot be propagated reports an error.
		silver.definition.env.NDclInfo.defaultSynthesizedAttributes[silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Builds the fallback through PpropagateError's factory, calling
				// invokeNamedPartial with the position array {0}.
				return PpropagateError.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
		// PinhDcl belongs to silver.definition.env, but its propagateDispatcher equation is
		// installed here, where this grammar declares the attribute. For inherited declarations it
		// replaces the error fallback set just above with one built through PpropagateInh's
		// factory.
		silver.definition.env.PinhDcl.synthesizedAttributes[silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return PpropagateInh.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	}

	/**
	 * Each index constant below reads one of these counters and increments it, so the final values
	 * count what was assigned. Each list nonterminal ends with 5 inherited attributes. ChildName
	 * and ChildNameList end with 2 synthesized, and ProdNameList with 3.
	 */
	public static int count_inh__ON__ChildName = 0;
	public static int count_syn__ON__ChildName = 0;
	public static int count_inh__ON__ChildNameList = 0;
	public static int count_syn__ON__ChildNameList = 0;
	public static int count_inh__ON__ProdNameList = 0;
	public static int count_syn__ON__ProdNameList = 0;
	/**
	 * A production with no constant below keeps a count of 0 and so has no locals, for example
	 * makeAnnoArg, idCons and propagateError.
	 */
	public static int count_local__ON__silver_extension_autoattr_equalityAttributeDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_equalityInhDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_equalitySynDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_functorAttributeDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_functorAttributionDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_functorDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_idCons = 0;
	public static int count_local__ON__silver_extension_autoattr_idForward = 0;
	public static int count_local__ON__silver_extension_autoattr_idName = 0;
	public static int count_local__ON__silver_extension_autoattr_idSingle = 0;
	public static int count_local__ON__silver_extension_autoattr_makeAnnoArg = 0;
	/**
	 * monoidAttributeDcl ends at 5. unificationAttributeDcl ends at 3, and equalityAttributeDcl,
	 * threadedAttributeDcl, propagateInh and propagateOnOneNTDcl end at 2.
	 */
	public static int count_local__ON__silver_extension_autoattr_monoidAttributeDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_monoidDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_prodNameListCons = 0;
	public static int count_local__ON__silver_extension_autoattr_prodNameListNil = 0;
	public static int count_local__ON__silver_extension_autoattr_prodNameListOne = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateAspectDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateAttrList = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateEqualityInh = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateEqualitySyn = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateError = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateFunctor = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateInh = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateMonoid = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateOnNTListDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateOnNTListDcl_c = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateOnNTListExcludingDcl_c = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateOnOneNTDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateOneAttr = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateThreadedInh = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateThreadedSyn = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateUnificationSyn = 0;
	public static int count_local__ON__silver_extension_autoattr_propagateUnificationSynPartial = 0;
	public static int count_local__ON__silver_extension_autoattr_threadDcl_c = 0;
	public static int count_local__ON__silver_extension_autoattr_threadInhDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_threadSynDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_threadedAttributeDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_threadedInhDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_threadedSynDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_unificationAttributeDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_unificationInhAttributionDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_unificationInhDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_unificationSynDcl = 0;
	public static int count_local__ON__silver_extension_autoattr_unificationSynPartialDcl = 0;

	/**
	 * Constants are assigned in the textual order below, with the nonterminals interleaved. Each
	 * index is its rank among the lines that share a counter: ChildName has grammarName 0,
	 * compiledGrammars 1, config 2, env 3, flowEnv 4. Reordering lines for the same counter would
	 * change these values.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_extension_autoattr_ChildName = count_inh__ON__ChildName++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_autoattr_ChildNameList = count_inh__ON__ChildNameList++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_autoattr_ProdNameList = count_inh__ON__ProdNameList++;
	public static final int silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList = count_syn__ON__ProdNameList++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ChildName = count_inh__ON__ChildName++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ChildNameList = count_inh__ON__ChildNameList++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_autoattr_ProdNameList = count_inh__ON__ProdNameList++;
	public static final int silver_definition_env_config__ON__silver_extension_autoattr_ChildName = count_inh__ON__ChildName++;
	public static final int silver_definition_env_config__ON__silver_extension_autoattr_ChildNameList = count_inh__ON__ChildNameList++;
	public static final int silver_definition_env_config__ON__silver_extension_autoattr_ProdNameList = count_inh__ON__ProdNameList++;
	public static final int silver_definition_env_env__ON__silver_extension_autoattr_ChildName = count_inh__ON__ChildName++;
	public static final int silver_definition_env_env__ON__silver_extension_autoattr_ChildNameList = count_inh__ON__ChildNameList++;
	public static final int silver_definition_env_env__ON__silver_extension_autoattr_ProdNameList = count_inh__ON__ProdNameList++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ChildName = count_inh__ON__ChildName++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ChildNameList = count_inh__ON__ChildNameList++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_autoattr_ProdNameList = count_inh__ON__ProdNameList++;
	/**
	 * Takes the next free index from silver.definition.env.Init's DclInfo counter rather than a
	 * counter in this class. Its value therefore depends on how far that counter had got when this
	 * class was initialized.
	 */
	public static final int silver_extension_autoattr_emptyVal__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName = count_syn__ON__ChildName++;
	public static final int silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList = count_syn__ON__ChildNameList++;
	/**
	 * This takes the DclInfo index right after emptyVal, unless another class increments the same
	 * counter in between.
	 */
	public static final int silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList = count_syn__ON__ProdNameList++;
	public static final int silver_langutil_unparse__ON__silver_extension_autoattr_ChildName = count_syn__ON__ChildName++;
	public static final int silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList = count_syn__ON__ChildNameList++;
	public static final int silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList = count_syn__ON__ProdNameList++;
	/**
	 * propagateInh's locals are attrFullName 0 and inputsWithAttr 1.
	 */
	public static final int attrFullName__ON__silver_extension_autoattr_propagateInh = count_local__ON__silver_extension_autoattr_propagateInh++;
	public static final int dcl__ON__silver_extension_autoattr_propagateOnOneNTDcl = count_local__ON__silver_extension_autoattr_propagateOnOneNTDcl++;
	/**
	 * monoidAttributeDcl's locals are spread over several lines: errCheck1 0, fName 1, myFlowGraph
	 * 2, myFlow 3 and myProds 4.
	 */
	public static final int errCheck1__ON__silver_extension_autoattr_monoidAttributeDcl = count_local__ON__silver_extension_autoattr_monoidAttributeDcl++;
	public static final int fName__ON__silver_extension_autoattr_functorAttributeDcl = count_local__ON__silver_extension_autoattr_functorAttributeDcl++;
	public static final int fName__ON__silver_extension_autoattr_monoidAttributeDcl = count_local__ON__silver_extension_autoattr_monoidAttributeDcl++;
	public static final int includedProds__ON__silver_extension_autoattr_propagateOnOneNTDcl = count_local__ON__silver_extension_autoattr_propagateOnOneNTDcl++;
	/**
	 * equalityAttributeDcl and threadedAttributeDcl each have inhFName 0 and synFName 1.
	 * unificationAttributeDcl has the same two plus synPartialFName 2.
	 */
	public static final int inhFName__ON__silver_extension_autoattr_equalityAttributeDcl = count_local__ON__silver_extension_autoattr_equalityAttributeDcl++;
	public static final int inhFName__ON__silver_extension_autoattr_threadedAttributeDcl = count_local__ON__silver_extension_autoattr_threadedAttributeDcl++;
	public static final int inhFName__ON__silver_extension_autoattr_unificationAttributeDcl = count_local__ON__silver_extension_autoattr_unificationAttributeDcl++;
	public static final int inputsWithAttr__ON__silver_extension_autoattr_propagateInh = count_local__ON__silver_extension_autoattr_propagateInh++;
	public static final int lhsName__ON__silver_extension_autoattr_propagateThreadedInh = count_local__ON__silver_extension_autoattr_propagateThreadedInh++;
	public static final int lhsName__ON__silver_extension_autoattr_threadInhDcl = count_local__ON__silver_extension_autoattr_threadInhDcl++;
	public static final int lhsName__ON__silver_extension_autoattr_threadSynDcl = count_local__ON__silver_extension_autoattr_threadSynDcl++;
	public static final int myFlowGraph__ON__silver_extension_autoattr_monoidAttributeDcl = count_local__ON__silver_extension_autoattr_monoidAttributeDcl++;
	public static final int myFlow__ON__silver_extension_autoattr_monoidAttributeDcl = count_local__ON__silver_extension_autoattr_monoidAttributeDcl++;
	public static final int myProds__ON__silver_extension_autoattr_monoidAttributeDcl = count_local__ON__silver_extension_autoattr_monoidAttributeDcl++;
	public static final int synFName__ON__silver_extension_autoattr_equalityAttributeDcl = count_local__ON__silver_extension_autoattr_equalityAttributeDcl++;
	public static final int synFName__ON__silver_extension_autoattr_threadedAttributeDcl = count_local__ON__silver_extension_autoattr_threadedAttributeDcl++;
	public static final int synFName__ON__silver_extension_autoattr_unificationAttributeDcl = count_local__ON__silver_extension_autoattr_unificationAttributeDcl++;
	public static final int synPartialFName__ON__silver_extension_autoattr_unificationAttributeDcl = count_local__ON__silver_extension_autoattr_unificationAttributeDcl++;

	/**
	 * Wraps one attribute name in a Decorator whose decorate method passes the production class it
	 * is given, with that name, to decorateAutoCopy. The name is captured per call, so each of the
	 * fifteen registrations keeps its own attribute.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	/**
	 * Package-visible reference to the shared TopNode singleton.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
