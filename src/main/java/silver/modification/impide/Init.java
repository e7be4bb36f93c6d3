/*
 * Starts the impide grammar in three once-only phases, each running the same phase in the ten
 * grammars it depends on. Loading the class fixes the attribute indices for IdeStmt, TypeName, the
 * makeIdeStmt_PostBuilder locals and one new synthesized attribute on env's Env. init then records
 * attribute names, sizes the local inherited tables and queues autocopy decorators before running
 * the dependencies and the production equations; postInit applies the decorator lists to this
 * grammar's productions. Thunks describe the types a post-build function uses.
 */
package silver.modification.impide;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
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
		silver.definition.type.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.modification.ffi.Init.initAllStatics();
		silver.modification.impide.spec.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		// Comes before the dependencies' init; it only fills name tables and decorator lists that
		// postInit uses later.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.extension.list.Init.init();
		silver.langutil.Init.init();
		silver.modification.ffi.Init.init();
		silver.modification.impide.spec.Init.init();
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
		silver.definition.type.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.langutil.Init.postInit();
		silver.modification.ffi.Init.postInit();
		silver.modification.impide.spec.Init.postInit();
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PfontDcl.class);
		common.Decorator.applyDecorators(silver.definition.env.NDef.decorators, PfontStyleDef.class);
		// The list includes the autocopy decorators queued during init, so postInit has to follow
		// init for them to reach makeIdeStmt_PostBuilder.
		common.Decorator.applyDecorators(silver.modification.impide.NIdeStmt.decorators, PmakeIdeStmt_PostBuilder.class);
		common.Decorator.applyDecorators(NTypeName.decorators, PpropType_Integer.class);
		common.Decorator.applyDecorators(NTypeName.decorators, PpropType_String.class);
	}

	private static void setupInheritedAttributes() {
		// Each name goes into the slot its index constant selects, e.g. grammarName at 0 and
		// flowEnv at 4 of IdeStmt's inherited names.
		NIdeStmt.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_impide_IdeStmt] = "silver:definition:core:grammarName";
		NIdeStmt.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_impide_IdeStmt] = "silver:definition:env:compiledGrammars";
		NIdeStmt.occurs_inh[silver_definition_env_config__ON__silver_modification_impide_IdeStmt] = "silver:definition:env:config";
		NIdeStmt.occurs_inh[silver_definition_env_env__ON__silver_modification_impide_IdeStmt] = "silver:definition:env:env";
		NIdeStmt.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_impide_IdeStmt] = "silver:definition:flow:env:flowEnv";
		NIdeStmt.occurs_syn[silver_langutil_errors__ON__silver_modification_impide_IdeStmt] = "silver:langutil:errors";
		// Env belongs to the env grammar, so this name goes into Env's own synthesized table at an
		// index drawn from env's counter.
		silver.definition.env.NEnv.occurs_syn[silver_modification_impide_fontDefTree__ON__silver_definition_env_Env] = "silver:modification:impide:fontDefTree";
		NIdeStmt.occurs_syn[silver_modification_impide_ideFunctions__ON__silver_modification_impide_IdeStmt] = "silver:modification:impide:ideFunctions";
		NTypeName.occurs_syn[silver_modification_impide_propType__ON__silver_modification_impide_TypeName] = "silver:modification:impide:propType";
		// Both locals are decorated, so each gets an inherited table sized by its type's inherited
		// count: Type for expectedType, TypeCheck for tc1.
		PmakeIdeStmt_PostBuilder.localInheritedAttributes[expectedType__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		PmakeIdeStmt_PostBuilder.occurs_local[expectedType__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = "silver:modification:impide:makeIdeStmt_PostBuilder:local:expectedType";
		PmakeIdeStmt_PostBuilder.localInheritedAttributes[tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PmakeIdeStmt_PostBuilder.occurs_local[tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = "silver:modification:impide:makeIdeStmt_PostBuilder:local:tc1";
		// One autocopy decorator for each inherited attribute of IdeStmt, in the same order as the
		// occurs_inh entries above.
		NIdeStmt.decorators.add(autocopy("silver:definition:core:grammarName"));
		NIdeStmt.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NIdeStmt.decorators.add(autocopy("silver:definition:env:config"));
		NIdeStmt.decorators.add(autocopy("silver:definition:env:env"));
		NIdeStmt.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	private static void initProductionAttributeDefinitions() {
		PfontDcl.initProductionAttributeDefinitions();
		PfontStyleDef.initProductionAttributeDefinitions();
		PmakeIdeStmt_PostBuilder.initProductionAttributeDefinitions();
		PpropType_Integer.initProductionAttributeDefinitions();
		PpropType_String.initProductionAttributeDefinitions();
	}

	/**
	 * Counters start at 0 and are raised by the index constants below in declaration order; those
	 * with no constant, such as TypeName's inherited count and the font production locals, stay 0.
	 */
	public static int count_inh__ON__IdeStmt = 0;
	public static int count_syn__ON__IdeStmt = 0;
	public static int count_inh__ON__TypeName = 0;
	public static int count_syn__ON__TypeName = 0;
	public static int count_local__ON__silver_modification_impide_fontDcl = 0;
	public static int count_local__ON__silver_modification_impide_fontDef = 0;
	public static int count_local__ON__silver_modification_impide_fontStyleDef = 0;
	public static int count_local__ON__silver_modification_impide_getFontDcl = 0;
	public static int count_local__ON__silver_modification_impide_makeIdeStmt_PostBuilder = 0;
	public static int count_local__ON__silver_modification_impide_propType_Integer = 0;
	public static int count_local__ON__silver_modification_impide_propType_String = 0;

	/**
	 * IdeStmt's inherited indices run 0 to 4 in this order, leaving count_inh__ON__IdeStmt at 5.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_modification_impide_IdeStmt = count_inh__ON__IdeStmt++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_impide_IdeStmt = count_inh__ON__IdeStmt++;
	public static final int silver_definition_env_config__ON__silver_modification_impide_IdeStmt = count_inh__ON__IdeStmt++;
	public static final int silver_definition_env_env__ON__silver_modification_impide_IdeStmt = count_inh__ON__IdeStmt++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_impide_IdeStmt = count_inh__ON__IdeStmt++;
	/**
	 * errors takes synthesized index 0 on IdeStmt and ideFunctions 1; the Env and TypeName lines
	 * in between draw from other counters.
	 */
	public static final int silver_langutil_errors__ON__silver_modification_impide_IdeStmt = count_syn__ON__IdeStmt++;
	/**
	 * Raises env's Env synthesized counter, so this slot follows whatever that counter had already
	 * numbered when this line runs.
	 */
	public static final int silver_modification_impide_fontDefTree__ON__silver_definition_env_Env = silver.definition.env.Init.count_syn__ON__Env++;
	public static final int silver_modification_impide_ideFunctions__ON__silver_modification_impide_IdeStmt = count_syn__ON__IdeStmt++;
	public static final int silver_modification_impide_propType__ON__silver_modification_impide_TypeName = count_syn__ON__TypeName++;
	/**
	 * expectedType is local 0 and tc1 local 1, giving makeIdeStmt_PostBuilder 2 locals.
	 */
	public static final int expectedType__ON__silver_modification_impide_makeIdeStmt_PostBuilder = count_local__ON__silver_modification_impide_makeIdeStmt_PostBuilder++;
	public static final int tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder = count_local__ON__silver_modification_impide_makeIdeStmt_PostBuilder++;

	/** The types of a post-build function: IOVal<[IdeMessage]> ::= IdeProject [IdeProperty] IO. */
	public static final common.Thunk<Object> t_io = silver.modification.ffi.Init.ioForeignType;
	public static final common.Thunk<Object> t_proj = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		public final Object eval() {
			return new silver.definition.type.PnonterminalType(new common.StringCatter("ide:IdeProject"), 0, false);
		}
	});
	public static final common.Thunk<Object> t_props = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		public final Object eval() {
			return new silver.extension.list.PlistType(new silver.definition.type.PnonterminalType(new common.StringCatter("ide:IdeProperty"), 0, false));
		}
	});
	public static final common.Thunk<Object> t_iomsgs = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		public final Object eval() {
			// IOVal is built with 1, then applied by appType to a list of IdeMessage, giving
			// IOVal<[IdeMessage]>.
			return new silver.definition.type.PappType(new silver.definition.type.PnonterminalType(new common.StringCatter("core:IOVal"), 1, false), new silver.extension.list.PlistType(new silver.definition.type.PnonterminalType(new common.StringCatter("ide:IdeMessage"), 0, false)));
		}
	});

	/**
	 * Returns a Decorator that keeps one inherited attribute name and, for each production it is
	 * applied to, calls decorateAutoCopy with that production and name.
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
