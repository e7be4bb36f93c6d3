/*
 * Sets up the attribute indexes and the start-up phases for the env grammar. During class
 * initialization, each static final int takes a slot by post-incrementing a counter kept per
 * nonterminal or per production, and the name tables and defaults are later filled at those slots.
 * Start-up runs in three phases: initAllStatics, init and postInit. Each phase is guarded by its
 * own flag and runs the same phase on the core, core.reflect, silver core, regex and type
 * grammars. init must come before postInit, because postInit applies decorator lists that init
 * fills. foldContexts turns a list of Context values into a Contexts chain.
 */
package silver.definition.env;

public class Init {
	/**
	 * Each flag is set at the start of its phase, before the calls to the dependencies. A grammar
	 * that calls back into this one during that phase therefore returns at once instead of
	 * recursing without end, and each phase body runs at most once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Slot counters: one for inherited and one for synthesized attributes on each nonterminal of
	 * this grammar. They must stay above the index fields, because static initializers run in text
	 * order. A counter declared below those fields would be reset to 0 after fields had already
	 * drawn from it, and two attributes would then share a slot.
	 */
	public static int count_inh__ON__Contexts = 0;
	public static int count_syn__ON__Contexts = 0;
	public static int count_inh__ON__DclInfo = 0;
	public static int count_syn__ON__DclInfo = 0;
	public static int count_inh__ON__Def = 0;
	public static int count_syn__ON__Def = 0;
	public static int count_inh__ON__Env = 0;
	public static int count_syn__ON__Env = 0;
	public static int count_inh__ON__EnvItem = 0;
	public static int count_syn__ON__EnvItem = 0;
	public static int count_inh__ON__EnvScope = 0;
	public static int count_syn__ON__EnvScope = 0;
	public static int count_inh__ON__NamedSignature = 0;
	public static int count_syn__ON__NamedSignature = 0;
	public static int count_inh__ON__NamedSignatureElement = 0;
	public static int count_syn__ON__NamedSignatureElement = 0;

	/**
	 * Counters for local attributes, one per production or function. In this class only the
	 * freshenNamedSignature, unifyNamedSignature and clsDcl counters are bumped, each once, so
	 * each of those locals takes slot 0 and its counter ends at 1.
	 */
	public static int count_local__ON__silver_definition_env_aliasedLhsDef = 0;
	public static int count_local__ON__silver_definition_env_annoInstanceDcl = 0;
	public static int count_local__ON__silver_definition_env_attrDef = 0;
	public static int count_local__ON__silver_definition_env_buildTree = 0;
	public static int count_local__ON__silver_definition_env_classDef = 0;
	public static int count_local__ON__silver_definition_env_classMemberDcl = 0;
	public static int count_local__ON__silver_definition_env_classMemberDef = 0;
	public static int count_local__ON__silver_definition_env_clsDcl = 0;
	public static int count_local__ON__silver_definition_env_consContext = 0;
	public static int count_local__ON__silver_definition_env_consEnvScope = 0;
	public static int count_local__ON__silver_definition_env_currentInstDcl = 0;
	public static int count_local__ON__silver_definition_env_currentInstDef = 0;
	public static int count_local__ON__silver_definition_env_defaultEnvItem = 0;
	public static int count_local__ON__silver_definition_env_childDcl = 0;
	public static int count_local__ON__silver_definition_env_annoDcl = 0;
	public static int count_local__ON__silver_definition_env_childDef = 0;
	public static int count_local__ON__silver_definition_env_annoDef = 0;
	public static int count_local__ON__silver_definition_env_prodDclDef = 0;
	public static int count_local__ON__silver_definition_env_ntDef = 0;
	public static int count_local__ON__silver_definition_env_prodDef = 0;
	public static int count_local__ON__silver_definition_env_funDef = 0;
	public static int count_local__ON__silver_definition_env_occursDclDef = 0;
	public static int count_local__ON__silver_definition_env_occursDef = 0;
	public static int count_local__ON__silver_definition_env_prodAttrsDcl = 0;
	public static int count_local__ON__silver_definition_env_prodAttrsDef = 0;
	public static int count_local__ON__silver_definition_env_emptyEnv = 0;
	public static int count_local__ON__silver_definition_env_emptyEnvScope = 0;
	public static int count_local__ON__silver_definition_env_envScope = 0;
	public static int count_local__ON__silver_definition_env_forwardDcl = 0;
	public static int count_local__ON__silver_definition_env_forwardDef = 0;
	public static int count_local__ON__silver_definition_env_freshenNamedSignature = 0;
	public static int count_local__ON__silver_definition_env_fullNameToShort = 0;
	public static int count_local__ON__silver_definition_env_funDcl = 0;
	public static int count_local__ON__silver_definition_env_getAttrDcl = 0;
	public static int count_local__ON__silver_definition_env_getAttrDclAll = 0;
	public static int count_local__ON__silver_definition_env_getAttrDclInScope = 0;
	public static int count_local__ON__silver_definition_env_getAttrsOn = 0;
	public static int count_local__ON__silver_definition_env_getInstanceDcl = 0;
	public static int count_local__ON__silver_definition_env_getKnownProds = 0;
	public static int count_local__ON__silver_definition_env_getOccursDcl = 0;
	public static int count_local__ON__silver_definition_env_getTypeDcl = 0;
	public static int count_local__ON__silver_definition_env_getTypeDclAll = 0;
	public static int count_local__ON__silver_definition_env_getValueDcl = 0;
	public static int count_local__ON__silver_definition_env_getValueDclAll = 0;
	public static int count_local__ON__silver_definition_env_getValueDclInScope = 0;
	public static int count_local__ON__silver_definition_env_globalDef = 0;
	public static int count_local__ON__silver_definition_env_globalValueDcl = 0;
	public static int count_local__ON__silver_definition_env_i_emptyEnv = 0;
	public static int count_local__ON__silver_definition_env_i_newScopeEnv = 0;
	public static int count_local__ON__silver_definition_env_i_occursEnv = 0;
	public static int count_local__ON__silver_definition_env_inhDcl = 0;
	public static int count_local__ON__silver_definition_env_inhDef = 0;
	public static int count_local__ON__silver_definition_env_instConstraintDcl = 0;
	public static int count_local__ON__silver_definition_env_instConstraintDef = 0;
	public static int count_local__ON__silver_definition_env_instDcl = 0;
	public static int count_local__ON__silver_definition_env_instDef = 0;
	public static int count_local__ON__silver_definition_env_instSuperDcl = 0;
	public static int count_local__ON__silver_definition_env_instSuperDef = 0;
	public static int count_local__ON__silver_definition_env_lexTyVarDcl = 0;
	public static int count_local__ON__silver_definition_env_lhsDcl = 0;
	public static int count_local__ON__silver_definition_env_lhsDef = 0;
	public static int count_local__ON__silver_definition_env_localDcl = 0;
	public static int count_local__ON__silver_definition_env_localDef = 0;
	public static int count_local__ON__silver_definition_env_mapDefaultWrapDcls = 0;
	public static int count_local__ON__silver_definition_env_mapFullnameDcls = 0;
	public static int count_local__ON__silver_definition_env_mapNamedSignature = 0;
	public static int count_local__ON__silver_definition_env_mapNamedSignatureElement = 0;
	public static int count_local__ON__silver_definition_env_namedSignature = 0;
	public static int count_local__ON__silver_definition_env_namedSignatureElement = 0;
	public static int count_local__ON__silver_definition_env_newScopeEnv = 0;
	public static int count_local__ON__silver_definition_env_nilContext = 0;
	public static int count_local__ON__silver_definition_env_ntDcl = 0;
	public static int count_local__ON__silver_definition_env_occursDcl = 0;
	public static int count_local__ON__silver_definition_env_occursEnv = 0;
	public static int count_local__ON__silver_definition_env_oneEnvScope = 0;
	public static int count_local__ON__silver_definition_env_onlyRenamedEnvItem = 0;
	public static int count_local__ON__silver_definition_env_prodDcl = 0;
	public static int count_local__ON__silver_definition_env_renamedEnvItem = 0;
	public static int count_local__ON__silver_definition_env_searchEnv = 0;
	public static int count_local__ON__silver_definition_env_searchEnvAll = 0;
	public static int count_local__ON__silver_definition_env_searchEnvScope = 0;
	public static int count_local__ON__silver_definition_env_searchEnvTree = 0;
	public static int count_local__ON__silver_definition_env_sigConstraintDcl = 0;
	public static int count_local__ON__silver_definition_env_sigConstraintDef = 0;
	public static int count_local__ON__silver_definition_env_synDcl = 0;
	public static int count_local__ON__silver_definition_env_synDef = 0;
	public static int count_local__ON__silver_definition_env_tcInstDef = 0;
	public static int count_local__ON__silver_definition_env_termDcl = 0;
	public static int count_local__ON__silver_definition_env_termDef = 0;
	public static int count_local__ON__silver_definition_env_typeAliasDcl = 0;
	public static int count_local__ON__silver_definition_env_typeAliasDef = 0;
	public static int count_local__ON__silver_definition_env_typeDef = 0;
	public static int count_local__ON__silver_definition_env_typeValueDef = 0;
	public static int count_local__ON__silver_definition_env_unifyNamedSignature = 0;
	public static int count_local__ON__silver_definition_env_valueDef = 0;

	/**
	 * Each of these three is the only local of its production here, so each value is 0, and that
	 * index keys both localAttributes and occurs_local for the production.
	 */
	public static final int s__ON__silver_definition_env_freshenNamedSignature = silver.definition.env.Init.count_local__ON__silver_definition_env_freshenNamedSignature++;
	public static final int subst__ON__silver_definition_env_unifyNamedSignature = silver.definition.env.Init.count_local__ON__silver_definition_env_unifyNamedSignature++;
	public static final int tvSubst__ON__silver_definition_env_clsDcl = silver.definition.env.Init.count_local__ON__silver_definition_env_clsDcl++;

	/**
	 * Each field reads its counter and then increments it, so slots on one nonterminal are
	 * numbered in text order. On Def the synthesized slots run attrList 0, dcl 1, filterDef 2,
	 * instList 3, mapDef 4, occursList 5, prodOccursList 6, prodsForNtList 7, typeList 8 and
	 * valueList 9, which leaves count_syn__ON__Def at 10. filterFn and mapFn take inherited slots
	 * 0 and 1.
	 */
	public static final int silver_definition_env_attrList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_attrTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_classMembers__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_dcl__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_dcl__ON__silver_definition_env_EnvItem = silver.definition.env.Init.count_syn__ON__EnvItem++;
	public static final int silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement = silver.definition.env.Init.count_syn__ON__NamedSignatureElement++;
	public static final int silver_definition_env_envTrees__ON__silver_definition_env_EnvScope = silver.definition.env.Init.count_syn__ON__EnvScope++;
	/**
	 * env is the only inherited attribute drawn on Contexts, so it gets slot 0 of occurs_inh. Denv
	 * decorates that same attribute name.
	 */
	public static final int silver_definition_env_env__ON__silver_definition_env_Contexts = silver.definition.env.Init.count_inh__ON__Contexts++;
	public static final int silver_definition_env_filterDef__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_filterFn__ON__silver_definition_env_Def = silver.definition.env.Init.count_inh__ON__Def++;
	public static final int silver_definition_env_fullName__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	/**
	 * fullName takes one slot on DclInfo and another on NamedSignature, from separate counters, so
	 * the two indexes are unrelated and must not be swapped. dcl and typerep are split in the same
	 * way.
	 */
	public static final int silver_definition_env_fullName__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_inh__ON__DclInfo++;
	public static final int silver_definition_env_givenNonterminalType__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_inh__ON__DclInfo++;
	public static final int silver_definition_env_hasForward__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_env_instList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_instTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_isClass__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_isInherited__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_isTypeAlias__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_isType__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_itemNames__ON__silver_definition_env_EnvItem = silver.definition.env.Init.count_syn__ON__EnvItem++;
	public static final int silver_definition_env_mapDef__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_mapFn__ON__silver_definition_env_Def = silver.definition.env.Init.count_inh__ON__Def++;
	public static final int silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_occursList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_occursTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_env_prodOccursList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_prodOccursTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_prodsForNtList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_superContexts__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_typeList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo = silver.definition.env.Init.count_syn__ON__DclInfo++;
	public static final int silver_definition_env_typeScheme__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_env_typeTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_env_valueList__ON__silver_definition_env_Def = silver.definition.env.Init.count_syn__ON__Def++;
	public static final int silver_definition_env_valueTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_definition_type_typerep__ON__silver_definition_env_NamedSignature = silver.definition.env.Init.count_syn__ON__NamedSignature++;
	public static final int silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement = silver.definition.env.Init.count_syn__ON__NamedSignatureElement++;
	/**
	 * These three place env attributes on Context and Type of the type grammar by bumping the
	 * counters in silver.definition.type.Init. Java initializes that class before the read, so its
	 * counters already hold their starting values when these fields draw from them.
	 */
	public static final int silver_definition_env_contextSuperDef__ON__silver_definition_type_Context = silver.definition.type.Init.count_syn__ON__Context++;
	public static final int silver_definition_env_env__ON__silver_definition_type_Context = silver.definition.type.Init.count_inh__ON__Context++;
	public static final int silver_definition_env_typeName__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	/**
	 * Not final: these copy slot indexes owned by silver.definition.core.Init and hold 0 until
	 * initAllStatics assigns them.
	 */
	public static int silver_definition_env_dcl__ON__silver_definition_core_QNameLookup;
	public static int silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup;

	/** foldContexts(cs): the list of contexts as a Contexts tree, as a function value. */
	public static final common.Thunk<Object> foldContexts = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		// Builds the function value. Its invoke reads only children[0] and ignores the origin
		// context and the named arguments.
		public final Object eval() {
			return new common.NodeFactory<NContexts>() {
				@Override
				public final NContexts invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
					// The list argument is passed through common.Util.demand, cast to ConsCell and
					// copied into an ArrayList so it can be walked by index from the end. A value
					// that is not a ConsCell fails with a ClassCastException.
					final java.util.ArrayList<Object> cs = ((common.ConsCell) common.Util.demand(children[0])).toList();
					NContexts acc = new PnilContext();
					// Walking backwards keeps the list order. For [a, b] the loop first builds
					// consContext(b, nil) and then consContext(a, consContext(b, nil)), so a is
					// outermost. An empty list skips the loop and yields a bare nilContext.
					for (int i = cs.size() - 1; i >= 0; i--) {
						acc = new PconsContext(cs.get(i), acc);
					}
					return acc;
				}
				@Override
				public final common.FunctionTypeRep getType() {
					// Declares the type as a function from a list of
					// silver:definition:type:Context to silver:definition:env:Contexts, with no
					// named parameters.
					return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Contexts"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context"))}, new String[0], new common.TypeRep[0]);
				}
				@Override
				public final String toString() {
					return "silver:definition:env:foldContexts";
				}
			};
		}
	});

	/**
	 * Adapts a lambda into a common.Lazy whose eval passes the DecoratedNode it receives straight
	 * to f. Every default and local attribute below is built through this helper, and each call
	 * makes a new Lazy.
	 */
	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		// Copied before the dependency grammars run initAllStatics, so each field takes whatever
		// silver.definition.core.Init holds at this moment.
		silver_definition_env_dcl__ON__silver_definition_core_QNameLookup = silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup;
		silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup = silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup;
		// All three phases visit the dependencies in the same order: core, core.reflect, silver
		// core, regex, then type.
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.regex.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// The name tables are filled before any dependency runs init. This grammar's production
		// equations and defaults are installed only after all five dependencies have finished
		// init.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.regex.Init.init();
		silver.definition.type.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		// The dependencies finish postInit first, and then each production class receives the
		// decorators of its own nonterminal. NContexts.decorators gains Denv only in
		// setupInheritedAttributes, which runs during init, so a postInit run before init would
		// apply the Contexts list before Denv is in it.
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.regex.Init.postInit();
		silver.definition.type.Init.postInit();

		// Each call pairs a production with the list of its own nonterminal, for example PattrDef
		// with NDef and PenvScope with NEnvScope. The 42 productions here are the same ones, in
		// the same order, that initProductionAttributeDefinitions sets up.
		common.Decorator.applyDecorators(NDclInfo.decorators, PannoInstanceDcl.class);
		common.Decorator.applyDecorators(NDef.decorators, PattrDef.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PclassMemberDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PclsDcl.class);
		common.Decorator.applyDecorators(NContexts.decorators, PconsContext.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PcurrentInstDcl.class);
		common.Decorator.applyDecorators(NEnvScope.decorators, PenvScope.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PforwardDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PfunDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PglobalValueDcl.class);
		common.Decorator.applyDecorators(NEnv.decorators, Pi_emptyEnv.class);
		common.Decorator.applyDecorators(NEnv.decorators, Pi_newScopeEnv.class);
		common.Decorator.applyDecorators(NEnv.decorators, Pi_occursEnv.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PinhDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PinstConstraintDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PinstDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PinstSuperDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PlexTyVarDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PlhsDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PlocalDcl.class);
		common.Decorator.applyDecorators(NNamedSignature.decorators, PnamedSignature.class);
		common.Decorator.applyDecorators(NNamedSignatureElement.decorators, PnamedSignatureElement.class);
		common.Decorator.applyDecorators(NContexts.decorators, PnilContext.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PntDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PoccursDcl.class);
		common.Decorator.applyDecorators(NEnvItem.decorators, PonlyRenamedEnvItem.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PprodDcl.class);
		common.Decorator.applyDecorators(NEnvItem.decorators, PrenamedEnvItem.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PsigConstraintDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PsynDcl.class);
		common.Decorator.applyDecorators(NDef.decorators, PtcInstDef.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PtermDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PtypeAliasDcl.class);
		common.Decorator.applyDecorators(NDef.decorators, PtypeDef.class);
		common.Decorator.applyDecorators(NDef.decorators, PtypeValueDef.class);
		common.Decorator.applyDecorators(silver.definition.env.NDef.decorators, PvalueDef.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PchildDcl.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PannoDcl.class);
		common.Decorator.applyDecorators(NDef.decorators, PprodDclDef.class);
		common.Decorator.applyDecorators(NDef.decorators, PoccursDclDef.class);
		common.Decorator.applyDecorators(NDclInfo.decorators, PprodAttrsDcl.class);
		common.Decorator.applyDecorators(NDef.decorators, PprodAttrsDef.class);
	}

	/**
	 * Fills not only inherited names but also synthesized and local ones. Each attribute's full
	 * name goes into occurs_syn, occurs_inh or occurs_local at the slot it drew above. The targets
	 * are this grammar's nonterminals, Context and Type of the type grammar, and three
	 * productions. The index fields are already set, because Java finishes class initialization
	 * before any static method runs.
	 */
	private static void setupInheritedAttributes() {
		silver.definition.env.NDef.occurs_syn[silver_definition_env_attrList__ON__silver_definition_env_Def] = "silver:definition:env:attrList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_attrTree__ON__silver_definition_env_Env] = "silver:definition:env:attrTree";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_classMembers__ON__silver_definition_env_DclInfo] = "silver:definition:env:classMembers";
		// dcl is recorded twice under the same name: once at its Def slot and once at its EnvItem
		// slot, which sits in a different table.
		silver.definition.env.NDef.occurs_syn[silver_definition_env_dcl__ON__silver_definition_env_Def] = "silver:definition:env:dcl";
		silver.definition.env.NEnvItem.occurs_syn[silver_definition_env_dcl__ON__silver_definition_env_EnvItem] = "silver:definition:env:dcl";
		silver.definition.env.NNamedSignatureElement.occurs_syn[silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement] = "silver:definition:env:elementName";
		silver.definition.env.NEnvScope.occurs_syn[silver_definition_env_envTrees__ON__silver_definition_env_EnvScope] = "silver:definition:env:envTrees";
		silver.definition.env.NContexts.occurs_inh[silver_definition_env_env__ON__silver_definition_env_Contexts] = "silver:definition:env:env";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_filterDef__ON__silver_definition_env_Def] = "silver:definition:env:filterDef";
		silver.definition.env.NDef.occurs_inh[silver_definition_env_filterFn__ON__silver_definition_env_Def] = "silver:definition:env:filterFn";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = "silver:definition:env:fullName";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_env_fullName__ON__silver_definition_env_NamedSignature] = "silver:definition:env:fullName";
		silver.definition.env.NDclInfo.occurs_inh[silver_definition_env_givenInstanceType__ON__silver_definition_env_DclInfo] = "silver:definition:env:givenInstanceType";
		silver.definition.env.NDclInfo.occurs_inh[silver_definition_env_givenNonterminalType__ON__silver_definition_env_DclInfo] = "silver:definition:env:givenNonterminalType";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_hasForward__ON__silver_definition_env_DclInfo] = "silver:definition:env:hasForward";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature] = "silver:definition:env:inputElements";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_instList__ON__silver_definition_env_Def] = "silver:definition:env:instList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_instTree__ON__silver_definition_env_Env] = "silver:definition:env:instTree";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo] = "silver:definition:env:isAnnotation";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isClass__ON__silver_definition_env_DclInfo] = "silver:definition:env:isClass";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = "silver:definition:env:isInherited";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = "silver:definition:env:isSynthesized";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isTypeAlias__ON__silver_definition_env_DclInfo] = "silver:definition:env:isTypeAlias";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_isType__ON__silver_definition_env_DclInfo] = "silver:definition:env:isType";
		silver.definition.env.NEnvItem.occurs_syn[silver_definition_env_itemNames__ON__silver_definition_env_EnvItem] = "silver:definition:env:itemNames";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_mapDef__ON__silver_definition_env_Def] = "silver:definition:env:mapDef";
		silver.definition.env.NDef.occurs_inh[silver_definition_env_mapFn__ON__silver_definition_env_Def] = "silver:definition:env:mapFn";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature] = "silver:definition:env:namedInputElements";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo] = "silver:definition:env:namedSignature";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_occursList__ON__silver_definition_env_Def] = "silver:definition:env:occursList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_occursTree__ON__silver_definition_env_Env] = "silver:definition:env:occursTree";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature] = "silver:definition:env:outputElement";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_prodOccursList__ON__silver_definition_env_Def] = "silver:definition:env:prodOccursList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_prodOccursTree__ON__silver_definition_env_Env] = "silver:definition:env:prodOccursTree";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_prodsForNtList__ON__silver_definition_env_Def] = "silver:definition:env:prodsForNtList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env] = "silver:definition:env:prodsForNtTree";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_superContexts__ON__silver_definition_env_DclInfo] = "silver:definition:env:superContexts";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_typeList__ON__silver_definition_env_Def] = "silver:definition:env:typeList";
		silver.definition.env.NDclInfo.occurs_syn[silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = "silver:definition:env:typeScheme";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_env_typeScheme__ON__silver_definition_env_NamedSignature] = "silver:definition:env:typeScheme";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_typeTree__ON__silver_definition_env_Env] = "silver:definition:env:typeTree";
		silver.definition.env.NDef.occurs_syn[silver_definition_env_valueList__ON__silver_definition_env_Def] = "silver:definition:env:valueList";
		silver.definition.env.NEnv.occurs_syn[silver_definition_env_valueTree__ON__silver_definition_env_Env] = "silver:definition:env:valueTree";
		silver.definition.env.NNamedSignature.occurs_syn[silver_definition_type_typerep__ON__silver_definition_env_NamedSignature] = "silver:definition:type:typerep";
		silver.definition.env.NNamedSignatureElement.occurs_syn[silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement] = "silver:definition:type:typerep";
		// These write into the tables of the type grammar, at the slots drawn from that grammar's
		// counters.
		silver.definition.type.NContext.occurs_syn[silver_definition_env_contextSuperDef__ON__silver_definition_type_Context] = "silver:definition:env:contextSuperDef";
		silver.definition.type.NContext.occurs_inh[silver_definition_env_env__ON__silver_definition_type_Context] = "silver:definition:env:env";
		silver.definition.type.NType.occurs_syn[silver_definition_env_typeName__ON__silver_definition_type_Type] = "silver:definition:env:typeName";
		silver.definition.env.PfreshenNamedSignature.occurs_local[s__ON__silver_definition_env_freshenNamedSignature] = "silver:definition:env:freshenNamedSignature:local:s";
		silver.definition.env.PunifyNamedSignature.occurs_local[subst__ON__silver_definition_env_unifyNamedSignature] = "silver:definition:env:unifyNamedSignature:local:subst";
		silver.definition.env.PclsDcl.occurs_local[tvSubst__ON__silver_definition_env_clsDcl] = "silver:definition:env:clsDcl:local:tvSubst";
		// Registers Denv for Contexts. postInit later applies this list to PconsContext and
		// PnilContext.
		NContexts.decorators.add(Denv.singleton);
	}

	/**
	 * Each of the 42 productions first installs its own equations, and the defaults are set after
	 * all of them.
	 */
	private static void initProductionAttributeDefinitions() {
		PannoInstanceDcl.initProductionAttributeDefinitions();
		PattrDef.initProductionAttributeDefinitions();
		PclassMemberDcl.initProductionAttributeDefinitions();
		PclsDcl.initProductionAttributeDefinitions();
		PconsContext.initProductionAttributeDefinitions();
		PcurrentInstDcl.initProductionAttributeDefinitions();
		PenvScope.initProductionAttributeDefinitions();
		PforwardDcl.initProductionAttributeDefinitions();
		PfunDcl.initProductionAttributeDefinitions();
		PglobalValueDcl.initProductionAttributeDefinitions();
		Pi_emptyEnv.initProductionAttributeDefinitions();
		Pi_newScopeEnv.initProductionAttributeDefinitions();
		Pi_occursEnv.initProductionAttributeDefinitions();
		PinhDcl.initProductionAttributeDefinitions();
		PinstConstraintDcl.initProductionAttributeDefinitions();
		PinstDcl.initProductionAttributeDefinitions();
		PinstSuperDcl.initProductionAttributeDefinitions();
		PlexTyVarDcl.initProductionAttributeDefinitions();
		PlhsDcl.initProductionAttributeDefinitions();
		PlocalDcl.initProductionAttributeDefinitions();
		PnamedSignature.initProductionAttributeDefinitions();
		PnamedSignatureElement.initProductionAttributeDefinitions();
		PnilContext.initProductionAttributeDefinitions();
		PntDcl.initProductionAttributeDefinitions();
		PoccursDcl.initProductionAttributeDefinitions();
		PonlyRenamedEnvItem.initProductionAttributeDefinitions();
		PprodDcl.initProductionAttributeDefinitions();
		PrenamedEnvItem.initProductionAttributeDefinitions();
		PsigConstraintDcl.initProductionAttributeDefinitions();
		PsynDcl.initProductionAttributeDefinitions();
		PtcInstDef.initProductionAttributeDefinitions();
		PtermDcl.initProductionAttributeDefinitions();
		PtypeAliasDcl.initProductionAttributeDefinitions();
		PtypeDef.initProductionAttributeDefinitions();
		PtypeValueDef.initProductionAttributeDefinitions();
		PvalueDef.initProductionAttributeDefinitions();
		PchildDcl.initProductionAttributeDefinitions();
		PannoDcl.initProductionAttributeDefinitions();
		PprodDclDef.initProductionAttributeDefinitions();
		PoccursDclDef.initProductionAttributeDefinitions();
		PprodAttrsDcl.initProductionAttributeDefinitions();
		PprodAttrsDef.initProductionAttributeDefinitions();
		// Defaults for the declarations that are not of the kind an attribute asks about.
		for (final int a : new int[] {silver_definition_env_isType__ON__silver_definition_env_DclInfo, silver_definition_env_isTypeAlias__ON__silver_definition_env_DclInfo, silver_definition_env_isClass__ON__silver_definition_env_DclInfo, silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo, silver_definition_env_isInherited__ON__silver_definition_env_DclInfo, silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo, silver_definition_env_hasForward__ON__silver_definition_env_DclInfo}) {
			// Seven flags (isType, isTypeAlias, isClass, isSynthesized, isInherited, isAnnotation
			// and hasForward) each get their own Lazy that answers false without reading the node
			// c.
			NDclInfo.defaultSynthesizedAttributes[a] = lazy(c -> false);
		}
		// superContexts and classMembers both default to the empty list, ConsCell.nil.
		NDclInfo.defaultSynthesizedAttributes[silver_definition_env_superContexts__ON__silver_definition_env_DclInfo] = lazy(c -> common.ConsCell.nil);
		NDclInfo.defaultSynthesizedAttributes[silver_definition_env_classMembers__ON__silver_definition_env_DclInfo] = lazy(c -> common.ConsCell.nil);
		// A def contributes nothing to the kinds of items it does not declare.
		for (final int a : new int[] {silver_definition_env_typeList__ON__silver_definition_env_Def, silver_definition_env_valueList__ON__silver_definition_env_Def, silver_definition_env_attrList__ON__silver_definition_env_Def, silver_definition_env_instList__ON__silver_definition_env_Def, silver_definition_env_prodOccursList__ON__silver_definition_env_Def, silver_definition_env_occursList__ON__silver_definition_env_Def, silver_definition_env_prodsForNtList__ON__silver_definition_env_Def}) {
			// Covers seven list attributes: typeList, valueList, attrList, instList,
			// prodOccursList, occursList and prodsForNtList. dcl gets no default here.
			NDef.defaultSynthesizedAttributes[a] = lazy(c -> common.ConsCell.nil);
		}
		// A def that names no environment item is kept by every filter and left as it is by every map.
		NDef.defaultSynthesizedAttributes[silver_definition_env_filterDef__ON__silver_definition_env_Def] = lazy(c -> true);
		// undecorate hands back the plain Def the attribute was asked on, so this default never
		// reads mapFn.
		NDef.defaultSynthesizedAttributes[silver_definition_env_mapDef__ON__silver_definition_env_Def] = lazy(c -> c.undecorate());
		// s renames the bound variables of the signature to fresh ones.
		PfreshenNamedSignature.localAttributes[s__ON__silver_definition_env_freshenNamedSignature] = lazy(c -> {
			// Takes the typerep of child ns, decorates it with c as parent and no inherited
			// attributes, and reads its freeVariables list.
			final Object fv = ((silver.definition.type.NType) c.childDecorated(PfreshenNamedSignature.i_ns).synthesized(silver_definition_type_typerep__ON__silver_definition_env_NamedSignature)).decorate(c, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type);
			// fv is evaluated once and feeds both arguments: zipVarsIntoSubstitution receives fv
			// itself and the result of freshTyVars on fv, so both inputs come from the same
			// freeVariables value.
			return silver.definition.type.PzipVarsIntoSubstitution.invoke(c.originCtx, fv, silver.definition.type.PfreshTyVars.invoke(c.originCtx, fv));
		});
		// subst unifies the types of the two signatures.
		PunifyNamedSignature.localAttributes[subst__ON__silver_definition_env_unifyNamedSignature] = lazy(c -> silver.definition.type.Punify.invoke(c.originCtx, c.childDecorated(PunifyNamedSignature.i_ns1).synthesized(silver_definition_type_typerep__ON__silver_definition_env_NamedSignature), c.childDecorated(PunifyNamedSignature.i_ns2).synthesized(silver_definition_type_typerep__ON__silver_definition_env_NamedSignature)));
		// contextSuperDef of an instance context fn t: the def of the superclass instance it gives,
		// as a function of the grammar, the location and the declaration it comes from.
		silver.definition.type.NContext.defaultSynthesizedAttributes[silver_definition_env_contextSuperDef__ON__silver_definition_type_Context] = lazy(c -> new common.NodeFactory<NDef>() {
			@Override
			public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
				// The arguments interleave the call's children with the context's own. For
				// invoke(g, l, d) on a context whose children are x and y, PinstSuperDef receives
				// g, l, x, d, y, with x and y taken lazily from c through childAsIsLazy. The
				// factory keeps a reference to c, so every Def it builds draws on this context.
				return PinstSuperDef.invoke(originCtx, children[0], children[1], c.childAsIsLazy(0), children[2], c.childAsIsLazy(1));
			}
			@Override
			public final common.FunctionTypeRep getType() {
				// Declares a function from String, core:Location and DclInfo to Def, matching
				// children[0] to children[2] in invoke.
				return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[0], new common.TypeRep[0]);
			}
		});
		// typeName: the name of the type constructor at the head of a type, as instances are filed.
		silver.definition.type.NType.defaultSynthesizedAttributes[silver_definition_env_typeName__ON__silver_definition_type_Type] = lazy(c -> {
			// Dispatches on the undecorated production. The instanceof checks run in order, and
			// the first match returns.
			final common.Node t = c.undecorate();
			// An application recurses into its child 0, so a nested application keeps descending
			// through child 0 until it reaches a named type. For example, an appType whose child 0
			// is a nonterminalType carrying name N returns N.
			if (t instanceof silver.definition.type.PappType) {
				return c.childDecorated(0).synthesized(silver_definition_env_typeName__ON__silver_definition_type_Type);
			}
			if (t instanceof silver.definition.type.PnonterminalType || t instanceof silver.definition.type.PterminalType) {
				// Terminal and nonterminal types return their child 0, cast to StringCatter,
				// without decorating it.
				return (common.StringCatter) t.getChild(0);
			}
			// decoratedType and ntOrDecType are looked through: the typeName of their inner type
			// is returned, so a decorated N still gives the name of N.
			if (t instanceof silver.definition.type.PdecoratedType || t instanceof silver.definition.type.PntOrDecType) {
				return c.childDecorated(0).synthesized(silver_definition_env_typeName__ON__silver_definition_type_Type);
			}
			// Any other type production falls back to the text that PprettyType.pretty gives for
			// it, wrapped in a StringCatter like the other cases.
			return new common.StringCatter(silver.definition.type.PprettyType.pretty((silver.definition.type.NType) t));
		});
	}
}
