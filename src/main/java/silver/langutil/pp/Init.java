/*
 * Sets up the pretty-printing package in three phases. Each phase runs at most once because its
 * flag is set before any work. Class initialization first claims attribute slots: each index field
 * takes the current counter value and then bumps it. That gives indent and inPosition inherited
 * slots 0 and 1, gives outPosition and result synthesized slots 0 and 1, and leaves both counters
 * at 2. NDocument sizes its attribute tables from these counters, and init() then names those
 * slots and fills each production's attribute definitions after core.Init.init().
 */
package silver.langutil.pp;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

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

	/**
	 * Records the qualified attribute name for each slot in NDocument's name tables, so
	 * getNameOfInhAttr and getNameOfSynAttr can report them. Each index used here must be below
	 * NDocument's table size, which holds because both counters reach 2 before NDocument reads
	 * them.
	 */
	private static void setupInheritedAttributes() {
		NDocument.occurs_inh[silver_langutil_pp_indent__ON__silver_langutil_pp_Document] = "silver:langutil:pp:indent";
		NDocument.occurs_inh[silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document] = "silver:langutil:pp:inPosition";
		NDocument.occurs_syn[silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document] = "silver:langutil:pp:outPosition";
		NDocument.occurs_syn[silver_langutil_pp_result__ON__silver_langutil_pp_Document] = "silver:langutil:pp:result";
	}

	/**
	 * Fills the static rule tables shared by every instance of each production; until this runs,
	 * those table entries are null.
	 */
	private static void initProductionAttributeDefinitions() {
		Ptext.initProductionAttributeDefinitions();
		Pline.initProductionAttributeDefinitions();
		Pcat.initProductionAttributeDefinitions();
		Pnest.initProductionAttributeDefinitions();
		Pnotext.initProductionAttributeDefinitions();
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).
	public static int count_inh__ON__Document = 0;
	public static int count_syn__ON__Document = 0;

	/**
	 * Each production reads its counter once, when its class initializes, to size its
	 * local-attribute tables, so a slot claimed after that is not counted.
	 */
	public static int count_local__ON__silver_langutil_pp_text = 0;
	public static int count_local__ON__silver_langutil_pp_line = 0;
	public static int count_local__ON__silver_langutil_pp_cat = 0;
	public static int count_local__ON__silver_langutil_pp_nest = 0;
	public static int count_local__ON__silver_langutil_pp_notext = 0;
	public static int count_local__ON__silver_langutil_pp_show = 0;
	public static int count_local__ON__silver_langutil_pp_nestlines = 0;
	public static int count_local__ON__silver_langutil_pp_ppImplode = 0;
	public static int count_local__ON__silver_langutil_pp_semi = 0;

	public static final int silver_langutil_pp_indent__ON__silver_langutil_pp_Document = silver.langutil.pp.Init.count_inh__ON__Document++;
	public static final int silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document = silver.langutil.pp.Init.count_inh__ON__Document++;
	public static final int silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document = silver.langutil.pp.Init.count_syn__ON__Document++;
	public static final int silver_langutil_pp_result__ON__silver_langutil_pp_Document = silver.langutil.pp.Init.count_syn__ON__Document++;



	static final common.DecoratedNode context = common.TopNode.singleton;
}
