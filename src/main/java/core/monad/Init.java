/*
 * Registers attribute indices and names for the core:monad grammar and runs its setup in three
 * phases. Each phase is guarded by its own flag and first runs the matching phase of core.Init, so
 * the grammar it depends on is set up before it. Static field initializers claim indices by
 * post-incrementing per-nonterminal and per-production counters. init then fills the name tables
 * and local inherited arrays, and only after that installs each production's equations, which
 * write into those arrays.
 */
package core.monad;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before any further call, so a repeated or re-entrant call returns at
		// once; init and postInit use the same guard.
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Must come before initProductionAttributeDefinitions. PbindIO, for one, stores a Lazy
		// into localInheritedAttributes[res], an array allocated only here.
		setupInheritedAttributes();

		core.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		// Each name is stored at the index claimed below, so getNameOfInhAttr and getNameOfSynAttr
		// return it for that slot. For example, stateVal is the second synthesized attribute
		// claimed on IOMonad, so it lands at index 1.
		NIOMonad.occurs_inh[core_monad_stateIn__ON__core_monad_IOMonad] = "core:monad:stateIn";
		NState.occurs_inh[core_monad_stateIn__ON__core_monad_State] = "core:monad:stateIn";
		NIOMonad.occurs_syn[core_monad_stateOut__ON__core_monad_IOMonad] = "core:monad:stateOut";
		NIOMonad.occurs_syn[core_monad_stateVal__ON__core_monad_IOMonad] = "core:monad:stateVal";
		NState.occurs_syn[core_monad_stateOut__ON__core_monad_State] = "core:monad:stateOut";
		NState.occurs_syn[core_monad_stateVal__ON__core_monad_State] = "core:monad:stateVal";
		PdeleteFileM.occurs_local[res__ON__core_monad_deleteFileM] = "core:monad:deleteFileM:local:res";
		// Each local's inherited array is sized by the nonterminal of that local: NIOVal for the
		// file operations, NIOMonad for bindIO and NState for bindState.
		PdeleteFileM.localInheritedAttributes[res__ON__core_monad_deleteFileM] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PenvVarM.occurs_local[res__ON__core_monad_envVarM] = "core:monad:envVarM:local:res";
		PenvVarM.localInheritedAttributes[res__ON__core_monad_envVarM] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PfileTimeM.occurs_local[res__ON__core_monad_fileTimeM] = "core:monad:fileTimeM:local:res";
		PfileTimeM.localInheritedAttributes[res__ON__core_monad_fileTimeM] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PisFileM.occurs_local[res__ON__core_monad_isFileM] = "core:monad:isFileM:local:res";
		PisFileM.localInheritedAttributes[res__ON__core_monad_isFileM] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PmkdirM.occurs_local[res__ON__core_monad_mkdirM] = "core:monad:mkdirM:local:res";
		PmkdirM.localInheritedAttributes[res__ON__core_monad_mkdirM] = new common.Lazy[core.NIOVal.num_inh_attrs];
		PbindIO.occurs_local[res__ON__core_monad_bindIO] = "core:monad:bindIO:local:res";
		PbindIO.localInheritedAttributes[res__ON__core_monad_bindIO] = new common.Lazy[NIOMonad.num_inh_attrs];
		PbindState.occurs_local[res__ON__core_monad_bindState] = "core:monad:bindState:local:res";
		PbindState.localInheritedAttributes[res__ON__core_monad_bindState] = new common.Lazy[NState.num_inh_attrs];
	}

	private static void initProductionAttributeDefinitions() {
		PappendFileM.initProductionAttributeDefinitions();
		PbindIO.initProductionAttributeDefinitions();
		PbindState.initProductionAttributeDefinitions();
		PdeleteFileM.initProductionAttributeDefinitions();
		PdeleteTreeM.initProductionAttributeDefinitions();
		PenvVarM.initProductionAttributeDefinitions();
		PfileTimeM.initProductionAttributeDefinitions();
		PisFileM.initProductionAttributeDefinitions();
		PmkdirM.initProductionAttributeDefinitions();
		PmodifyState.initProductionAttributeDefinitions();
		PprintM.initProductionAttributeDefinitions();
		PreturnIO.initProductionAttributeDefinitions();
		PreturnState.initProductionAttributeDefinitions();
	}

	// Attribute counts of the nonterminals; the indices below, and those of other grammars,
	// are claimed from them.
	public static int count_inh__ON__IOMonad = 0;
	/**
	 * Java runs static initializers in textual order, so these counters hold zero before the index
	 * fields below post-increment them.
	 */
	public static int count_syn__ON__IOMonad = 0;
	public static int count_inh__ON__State = 0;
	public static int count_syn__ON__State = 0;

	// Local attributes
	public static int count_local__ON__core_monad_appendFileM = 0;
	public static int count_local__ON__core_monad_bindEither = 0;
	public static int count_local__ON__core_monad_bindIO = 0;
	public static int count_local__ON__core_monad_bindList = 0;
	public static int count_local__ON__core_monad_bindMaybe = 0;
	public static int count_local__ON__core_monad_bindState = 0;
	public static int count_local__ON__core_monad_deleteFileM = 0;
	public static int count_local__ON__core_monad_deleteTreeM = 0;
	public static int count_local__ON__core_monad_envVarM = 0;
	public static int count_local__ON__core_monad_failEither = 0;
	public static int count_local__ON__core_monad_failList = 0;
	public static int count_local__ON__core_monad_failMaybe = 0;
	public static int count_local__ON__core_monad_fileTimeM = 0;
	public static int count_local__ON__core_monad_isFileM = 0;
	public static int count_local__ON__core_monad_mkdirM = 0;
	public static int count_local__ON__core_monad_modifyState = 0;
	public static int count_local__ON__core_monad_mplusEither = 0;
	public static int count_local__ON__core_monad_mplusList = 0;
	public static int count_local__ON__core_monad_mplusMaybe = 0;
	public static int count_local__ON__core_monad_printM = 0;
	public static int count_local__ON__core_monad_returnEither = 0;
	public static int count_local__ON__core_monad_returnIO = 0;
	public static int count_local__ON__core_monad_returnList = 0;
	public static int count_local__ON__core_monad_returnMaybe = 0;
	public static int count_local__ON__core_monad_returnState = 0;

	/**
	 * Each index takes the counter's current value and then bumps it. Each of these productions
	 * has one local, res, so every res index is 0 and each of those counters ends at 1.
	 */
	public static final int res__ON__core_monad_bindIO = count_local__ON__core_monad_bindIO++;
	public static final int res__ON__core_monad_bindState = count_local__ON__core_monad_bindState++;
	public static final int res__ON__core_monad_deleteFileM = count_local__ON__core_monad_deleteFileM++;
	public static final int res__ON__core_monad_envVarM = count_local__ON__core_monad_envVarM++;
	public static final int res__ON__core_monad_fileTimeM = count_local__ON__core_monad_fileTimeM++;
	public static final int res__ON__core_monad_isFileM = count_local__ON__core_monad_isFileM++;
	public static final int res__ON__core_monad_mkdirM = count_local__ON__core_monad_mkdirM++;
	/**
	 * Within this class, stateOut and stateVal take 0 and 1 on IOMonad, leaving
	 * count_syn__ON__IOMonad at 2, while stateIn takes 0 and leaves the inherited count at 1.
	 * NIOMonad and NState read these counts once, when they are initialized, to size their tables,
	 * so every index must be claimed before then.
	 */
	public static final int core_monad_stateIn__ON__core_monad_IOMonad = count_inh__ON__IOMonad++;
	public static final int core_monad_stateIn__ON__core_monad_State = count_inh__ON__State++;
	public static final int core_monad_stateOut__ON__core_monad_IOMonad = count_syn__ON__IOMonad++;
	public static final int core_monad_stateVal__ON__core_monad_IOMonad = count_syn__ON__IOMonad++;
	public static final int core_monad_stateOut__ON__core_monad_State = count_syn__ON__State++;
	public static final int core_monad_stateVal__ON__core_monad_State = count_syn__ON__State++;

	// dummy context
	static final common.DecoratedNode context = common.TopNode.singleton;
}
