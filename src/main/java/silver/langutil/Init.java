/*
 * Sets up the langutil grammar's runtime tables in three phases, initAllStatics, init and
 * postInit. Each phase is guarded by its own flag so it runs at most once, and each runs the same
 * phase of core and langutil.pp. The static fields below claim attribute slots by
 * post-incrementing counters when the class loads, which fixes the array sizes that NMessage
 * reads. init names the Message slots, then initializes the dependencies, then installs the
 * production equations and the default output and Location unparse equations.
 */
package silver.langutil;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the dependencies are called, so a call that comes back into this
		// phase returns at once instead of looping.
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Only writes attribute names into occurs_syn arrays that were already sized at class
		// load, so it can run before core and pp are initialized.
		setupInheritedAttributes();

		core.Init.init();
		silver.langutil.pp.Init.init();

		init();

		// Equations are installed last, after core and pp are initialized; the default output
		// equation below decorates a core Location.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		silver.langutil.pp.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		NMessage.occurs_syn[silver_langutil_where__ON__silver_langutil_Message] = "silver:langutil:where";
		NMessage.occurs_syn[silver_langutil_message__ON__silver_langutil_Message] = "silver:langutil:message";
		NMessage.occurs_syn[silver_langutil_noLocOutput__ON__silver_langutil_Message] = "silver:langutil:noLocOutput";
		NMessage.occurs_syn[silver_langutil_severity__ON__silver_langutil_Message] = "silver:langutil:severity";
		NMessage.occurs_syn[silver_langutil_output__ON__silver_langutil_Message] = "silver:langutil:output";
		// Adds unparse to core's Location, at the slot claimed from core's counter.
		core.NLocation.occurs_syn[silver_langutil_unparse__ON__core_Location] = "silver:langutil:unparse";
	}

	private static void initProductionAttributeDefinitions() {
		Pinfo.initProductionAttributeDefinitions();
		Perr.initProductionAttributeDefinitions();
		Pwrn.initProductionAttributeDefinitions();
		Pnested.initProductionAttributeDefinitions();
		// Every message prints as its location, then the message without it.
		NMessage.defaultSynthesizedAttributes[silver_langutil_output__ON__silver_langutil_Message] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) ((core.NLocation) context.synthesized(silver_langutil_where__ON__silver_langutil_Message)).decorate(context, (common.Lazy[]) null).synthesized(silver_langutil_unparse__ON__core_Location), new common.StringCatter(new common.StringCatter(": "), (common.StringCatter) context.synthesized(silver_langutil_noLocOutput__ON__silver_langutil_Message)));
			}
		};
		// file:line:column
		core.Ploc.synthesizedAttributes[silver_langutil_unparse__ON__core_Location] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childAsIs(core.Ploc.i_filename), new common.StringCatter(":" + context.childAsIs(core.Ploc.i_line) + ":" + context.childAsIs(core.Ploc.i_column)));
			}
		};
		core.PtxtLoc.synthesizedAttributes[silver_langutil_unparse__ON__core_Location] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A text location unparses to its stored text unchanged.
				return (common.StringCatter) context.childAsIs(core.PtxtLoc.i_text);
			}
		};
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).
	public static int count_inh__ON__Message = 0;
	public static int count_syn__ON__Message = 0;

	/**
	 * Per-production local counters; Perr, for one, sizes its local-attribute arrays from
	 * count_local__ON__silver_langutil_err.
	 */
	public static int count_local__ON__silver_langutil_info = 0;
	public static int count_local__ON__silver_langutil_err = 0;
	public static int count_local__ON__silver_langutil_wrn = 0;
	public static int count_local__ON__silver_langutil_nested = 0;
	public static int count_local__ON__silver_langutil_errFromOrigin = 0;
	public static int count_local__ON__silver_langutil_messagesToString = 0;

	/**
	 * Post-increment hands out 0 through 4 in declaration order and leaves count_syn__ON__Message
	 * at 5, which NMessage reads as num_syn_attrs. Reordering these lines changes the indices.
	 */
	public static final int silver_langutil_where__ON__silver_langutil_Message = silver.langutil.Init.count_syn__ON__Message++;
	public static final int silver_langutil_message__ON__silver_langutil_Message = silver.langutil.Init.count_syn__ON__Message++;
	public static final int silver_langutil_noLocOutput__ON__silver_langutil_Message = silver.langutil.Init.count_syn__ON__Message++;
	public static final int silver_langutil_severity__ON__silver_langutil_Message = silver.langutil.Init.count_syn__ON__Message++;
	public static final int silver_langutil_output__ON__silver_langutil_Message = silver.langutil.Init.count_syn__ON__Message++;
	/**
	 * Claims the next slot of core's Location counter, so its value depends on how many slots core
	 * has already claimed when this class loads.
	 */
	public static final int silver_langutil_unparse__ON__core_Location = core.Init.count_syn__ON__Location++;



	static final common.DecoratedNode context = common.TopNode.singleton;
}
