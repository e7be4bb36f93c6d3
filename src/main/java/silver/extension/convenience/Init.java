/*
 * Initializes the convenience grammar in three guarded phases, each calling the same five
 * dependency grammars in a fixed order. setupInheritedAttributes, run at the start of init,
 * records which attributes occur on the six nonterminals declared here and queues an autocopy
 * decorator for each inherited one. The static index fields below give every occurrence its slot.
 * init then fills the equations of seventeen productions. postInit applies the decorator lists of
 * OptionalName, AGDcl, QNameWithTL, QNames2, QNames and ProductionStmt to their productions.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// Setting the flag before calling the dependencies makes a repeated or cyclic call return
		// immediately rather than run the phase twice.
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.modification.collection.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Runs before any dependency's init, so the occurrence names and autocopy decorators for
		// this grammar's nonterminals are in place before the production equations are filled at
		// the end.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.modification.collection.Init.init();
		// Called last in init, after every dependency grammar's init has returned.
		initProductionAttributeDefinitions();
	}

	/**
	 * Meant to follow init: the autocopy decorators added in setupInheritedAttributes reach
	 * productions through the applyDecorators calls here, so running this before init would apply
	 * lists that lack them.
	 */
	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.modification.collection.Init.postInit();
		// Each call applies all decorators queued on one nonterminal to one of its productions.
		// OptionalName's list, for example, reaches both anOptionalName and noOptionalName,
		// carrying the five autocopy decorators queued for it.
		common.Decorator.applyDecorators(NOptionalName.decorators, PanOptionalName.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PattributeDclSynMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PcollectionAttributeDclInhMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PcollectionAttributeDclSynMultiple.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmultipleAttributionDclsManyMany.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmultipleAttributionDclsManySingle.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PmultipleAttributionDclsSingleMany.class);
		common.Decorator.applyDecorators(NOptionalName.decorators, PnoOptionalName.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PproductionDclImplicitAbs.class);
		// The QNameWithTL, QNames2 and QNames lists carry the autocopy decorators for grammarName,
		// compiledGrammars, config, env and flowEnv queued in setupInheritedAttributes.
		common.Decorator.applyDecorators(NQNameWithTL.decorators, PqNameWithTL.class);
		common.Decorator.applyDecorators(NQNames2.decorators, PqNames2Two.class);
		common.Decorator.applyDecorators(NQNames2.decorators, PqNames2Cons.class);
		common.Decorator.applyDecorators(NQNames.decorators, PqNamesCons.class);
		common.Decorator.applyDecorators(NQNames.decorators, PqNamesSingle.class);
		// The short local and short production declarations are ProductionStmt productions, so
		// they receive the ProductionStmt decorator list from the core grammar, not a list set up
		// in this file.
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PshortLocalDecl.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PshortLocalDeclwKwds.class);
		common.Decorator.applyDecorators(silver.definition.core.NProductionStmt.decorators, PshortProductionDecl.class);
	}

	/**
	 * Works in two halves. First, each occurrence's full attribute name is stored at its index in
	 * occurs_inh or occurs_syn. Then one autocopy decorator per inherited attribute and
	 * nonterminal is appended to that nonterminal's decorators list: thirty in all, five
	 * attributes on six nonterminals.
	 */
	private static void setupInheritedAttributes() {
		// The index constant picks the slot, so the name stored there must be the attribute that
		// constant was assigned for; on OptionalName, grammarName is slot 0.
		NOptionalName.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_OptionalName] = "silver:definition:core:grammarName";
		NProductionDclStmt.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_ProductionDclStmt] = "silver:definition:core:grammarName";
		NProductionDclStmts.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_ProductionDclStmts] = "silver:definition:core:grammarName";
		NQNameWithTL.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_QNameWithTL] = "silver:definition:core:grammarName";
		NQNames.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_QNames] = "silver:definition:core:grammarName";
		NQNames2.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_convenience_QNames2] = "silver:definition:core:grammarName";
		NOptionalName.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_OptionalName] = "silver:definition:env:compiledGrammars";
		NProductionDclStmt.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_ProductionDclStmt] = "silver:definition:env:compiledGrammars";
		NProductionDclStmts.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_ProductionDclStmts] = "silver:definition:env:compiledGrammars";
		NQNameWithTL.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNameWithTL] = "silver:definition:env:compiledGrammars";
		NQNames.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNames] = "silver:definition:env:compiledGrammars";
		NQNames2.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNames2] = "silver:definition:env:compiledGrammars";
		NOptionalName.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_OptionalName] = "silver:definition:env:config";
		NProductionDclStmt.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_ProductionDclStmt] = "silver:definition:env:config";
		NProductionDclStmts.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_ProductionDclStmts] = "silver:definition:env:config";
		NQNameWithTL.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_QNameWithTL] = "silver:definition:env:config";
		NQNames.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_QNames] = "silver:definition:env:config";
		NQNames2.occurs_inh[silver_definition_env_config__ON__silver_extension_convenience_QNames2] = "silver:definition:env:config";
		NOptionalName.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_OptionalName] = "silver:definition:env:env";
		NProductionDclStmt.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_ProductionDclStmt] = "silver:definition:env:env";
		NProductionDclStmts.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_ProductionDclStmts] = "silver:definition:env:env";
		NQNameWithTL.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_QNameWithTL] = "silver:definition:env:env";
		NQNames.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_QNames] = "silver:definition:env:env";
		NQNames2.occurs_inh[silver_definition_env_env__ON__silver_extension_convenience_QNames2] = "silver:definition:env:env";
		NOptionalName.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_OptionalName] = "silver:definition:flow:env:flowEnv";
		NProductionDclStmt.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_ProductionDclStmt] = "silver:definition:flow:env:flowEnv";
		NProductionDclStmts.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_ProductionDclStmts] = "silver:definition:flow:env:flowEnv";
		NQNameWithTL.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNameWithTL] = "silver:definition:flow:env:flowEnv";
		NQNames.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNames] = "silver:definition:flow:env:flowEnv";
		NQNames2.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNames2] = "silver:definition:flow:env:flowEnv";
		// Synthesized occurrences use counters separate from the inherited ones. qnames is
		// therefore slot 0 on both QNames and QNames2, even though each of them also has inherited
		// slots 0 to 4.
		NQNames.occurs_syn[silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames] = "silver:extension:convenience:qnames";
		NQNames2.occurs_syn[silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2] = "silver:extension:convenience:qnames";
		NQNameWithTL.occurs_syn[silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL] = "silver:extension:convenience:qnwtQN";
		NQNameWithTL.occurs_syn[silver_extension_convenience_qnwtTL__ON__silver_extension_convenience_QNameWithTL] = "silver:extension:convenience:qnwtTL";
		// unparse comes last on QNameWithTL at slot 2, after qnwtQN at 0 and qnwtTL at 1.
		NQNameWithTL.occurs_syn[silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL] = "silver:langutil:unparse";
		NQNames.occurs_syn[silver_langutil_unparse__ON__silver_extension_convenience_QNames] = "silver:langutil:unparse";
		NQNames2.occurs_syn[silver_langutil_unparse__ON__silver_extension_convenience_QNames2] = "silver:langutil:unparse";
		// Queued here and applied to a production when postInit passes this list to
		// applyDecorators.
		NOptionalName.decorators.add(autocopy("silver:definition:core:grammarName"));
		NProductionDclStmt.decorators.add(autocopy("silver:definition:core:grammarName"));
		NProductionDclStmts.decorators.add(autocopy("silver:definition:core:grammarName"));
		NQNameWithTL.decorators.add(autocopy("silver:definition:core:grammarName"));
		NQNames.decorators.add(autocopy("silver:definition:core:grammarName"));
		NQNames2.decorators.add(autocopy("silver:definition:core:grammarName"));
		NOptionalName.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NProductionDclStmt.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NProductionDclStmts.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NQNameWithTL.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NQNames.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NQNames2.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NOptionalName.decorators.add(autocopy("silver:definition:env:config"));
		NProductionDclStmt.decorators.add(autocopy("silver:definition:env:config"));
		NProductionDclStmts.decorators.add(autocopy("silver:definition:env:config"));
		NQNameWithTL.decorators.add(autocopy("silver:definition:env:config"));
		NQNames.decorators.add(autocopy("silver:definition:env:config"));
		NQNames2.decorators.add(autocopy("silver:definition:env:config"));
		NOptionalName.decorators.add(autocopy("silver:definition:env:env"));
		NProductionDclStmt.decorators.add(autocopy("silver:definition:env:env"));
		NProductionDclStmts.decorators.add(autocopy("silver:definition:env:env"));
		NQNameWithTL.decorators.add(autocopy("silver:definition:env:env"));
		NQNames.decorators.add(autocopy("silver:definition:env:env"));
		NQNames2.decorators.add(autocopy("silver:definition:env:env"));
		NOptionalName.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NProductionDclStmt.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NProductionDclStmts.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NQNameWithTL.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NQNames.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NQNames2.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	/**
	 * Each production fills its own static equation tables. This runs after every dependency
	 * grammar's init has returned.
	 */
	private static void initProductionAttributeDefinitions() {
		PanOptionalName.initProductionAttributeDefinitions();
		PattributeDclSynMultiple.initProductionAttributeDefinitions();
		PcollectionAttributeDclInhMultiple.initProductionAttributeDefinitions();
		PcollectionAttributeDclSynMultiple.initProductionAttributeDefinitions();
		PmultipleAttributionDclsManyMany.initProductionAttributeDefinitions();
		PmultipleAttributionDclsManySingle.initProductionAttributeDefinitions();
		PmultipleAttributionDclsSingleMany.initProductionAttributeDefinitions();
		PnoOptionalName.initProductionAttributeDefinitions();
		PproductionDclImplicitAbs.initProductionAttributeDefinitions();
		PqNameWithTL.initProductionAttributeDefinitions();
		PqNames2Two.initProductionAttributeDefinitions();
		PqNames2Cons.initProductionAttributeDefinitions();
		PqNamesCons.initProductionAttributeDefinitions();
		PqNamesSingle.initProductionAttributeDefinitions();
		PshortLocalDecl.initProductionAttributeDefinitions();
		PshortLocalDeclwKwds.initProductionAttributeDefinitions();
		PshortProductionDecl.initProductionAttributeDefinitions();
	}

	/**
	 * Per-nonterminal counters for this grammar's attribute occurrences. Each is bumped once for
	 * every index constant below that names its nonterminal, and it must be declared above those
	 * constants because static initializers run in text order.
	 */
	public static int count_inh__ON__OptionalName = 0;
	public static int count_syn__ON__OptionalName = 0;
	public static int count_inh__ON__ProductionDclStmt = 0;
	public static int count_syn__ON__ProductionDclStmt = 0;
	public static int count_inh__ON__ProductionDclStmts = 0;
	public static int count_syn__ON__ProductionDclStmts = 0;
	public static int count_inh__ON__QNameWithTL = 0;
	public static int count_syn__ON__QNameWithTL = 0;
	public static int count_inh__ON__QNames = 0;
	public static int count_syn__ON__QNames = 0;
	public static int count_inh__ON__QNames2 = 0;
	public static int count_syn__ON__QNames2 = 0;
	/**
	 * Local counters for this grammar's productions; no index constant below increments them, so
	 * all stay zero.
	 */
	public static int count_local__ON__silver_extension_convenience_anOptionalName = 0;
	public static int count_local__ON__silver_extension_convenience_attributeDclSynMultiple = 0;
	public static int count_local__ON__silver_extension_convenience_collectionAttributeDclInhMultiple = 0;
	public static int count_local__ON__silver_extension_convenience_collectionAttributeDclSynMultiple = 0;
	public static int count_local__ON__silver_extension_convenience_makeOccursDcls = 0;
	public static int count_local__ON__silver_extension_convenience_makeOccursDclsHelp = 0;
	public static int count_local__ON__silver_extension_convenience_multipleAttributionDclsManyMany = 0;
	public static int count_local__ON__silver_extension_convenience_multipleAttributionDclsManySingle = 0;
	public static int count_local__ON__silver_extension_convenience_multipleAttributionDclsSingleMany = 0;
	public static int count_local__ON__silver_extension_convenience_noOptionalName = 0;
	public static int count_local__ON__silver_extension_convenience_productionDclImplicitAbs = 0;
	public static int count_local__ON__silver_extension_convenience_qNameWithTL = 0;
	public static int count_local__ON__silver_extension_convenience_qNames2Two = 0;
	public static int count_local__ON__silver_extension_convenience_qNames2Cons = 0;
	public static int count_local__ON__silver_extension_convenience_qNamesCons = 0;
	public static int count_local__ON__silver_extension_convenience_qNamesSingle = 0;
	public static int count_local__ON__silver_extension_convenience_shortLocalDecl = 0;
	public static int count_local__ON__silver_extension_convenience_shortLocalDeclwKwds = 0;
	public static int count_local__ON__silver_extension_convenience_shortProductionDecl = 0;

	/**
	 * Inherited indices are handed out in text order, one attribute at a time across the six
	 * nonterminals. On each nonterminal, grammarName gets 0, compiledGrammars 1, config 2, env 3
	 * and flowEnv 4, which leaves every count_inh counter at 5.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_OptionalName = count_inh__ON__OptionalName++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_ProductionDclStmt = count_inh__ON__ProductionDclStmt++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_ProductionDclStmts = count_inh__ON__ProductionDclStmts++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_QNameWithTL = count_inh__ON__QNameWithTL++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_QNames = count_inh__ON__QNames++;
	public static final int silver_definition_core_grammarName__ON__silver_extension_convenience_QNames2 = count_inh__ON__QNames2++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_OptionalName = count_inh__ON__OptionalName++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_ProductionDclStmt = count_inh__ON__ProductionDclStmt++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_ProductionDclStmts = count_inh__ON__ProductionDclStmts++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNameWithTL = count_inh__ON__QNameWithTL++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNames = count_inh__ON__QNames++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_convenience_QNames2 = count_inh__ON__QNames2++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_OptionalName = count_inh__ON__OptionalName++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_ProductionDclStmt = count_inh__ON__ProductionDclStmt++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_ProductionDclStmts = count_inh__ON__ProductionDclStmts++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_QNameWithTL = count_inh__ON__QNameWithTL++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_QNames = count_inh__ON__QNames++;
	public static final int silver_definition_env_config__ON__silver_extension_convenience_QNames2 = count_inh__ON__QNames2++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_OptionalName = count_inh__ON__OptionalName++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_ProductionDclStmt = count_inh__ON__ProductionDclStmt++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_ProductionDclStmts = count_inh__ON__ProductionDclStmts++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_QNameWithTL = count_inh__ON__QNameWithTL++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_QNames = count_inh__ON__QNames++;
	public static final int silver_definition_env_env__ON__silver_extension_convenience_QNames2 = count_inh__ON__QNames2++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_OptionalName = count_inh__ON__OptionalName++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_ProductionDclStmt = count_inh__ON__ProductionDclStmt++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_ProductionDclStmts = count_inh__ON__ProductionDclStmts++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNameWithTL = count_inh__ON__QNameWithTL++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNames = count_inh__ON__QNames++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_convenience_QNames2 = count_inh__ON__QNames2++;
	/**
	 * Synthesized indices, also in text order: QNames gets qnames 0 and unparse 1, QNames2 the
	 * same, and QNameWithTL gets qnwtQN 0, qnwtTL 1 and unparse 2. The syn counters end at 2, 2
	 * and 3, while OptionalName, ProductionDclStmt and ProductionDclStmts keep 0.
	 */
	public static final int silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames = count_syn__ON__QNames++;
	public static final int silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2 = count_syn__ON__QNames2++;
	public static final int silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL = count_syn__ON__QNameWithTL++;
	public static final int silver_extension_convenience_qnwtTL__ON__silver_extension_convenience_QNameWithTL = count_syn__ON__QNameWithTL++;
	public static final int silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL = count_syn__ON__QNameWithTL++;
	public static final int silver_langutil_unparse__ON__silver_extension_convenience_QNames = count_syn__ON__QNames++;
	public static final int silver_langutil_unparse__ON__silver_extension_convenience_QNames2 = count_syn__ON__QNames2++;

	/**
	 * Returns a decorator that captures one inherited attribute's full name. When the decorator is
	 * applied to a production class, it passes the class and that name to decorateAutoCopy. A
	 * separate object is made for each nonterminal and attribute pair.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	static final DecoratedNode context = TopNode.singleton;
}
