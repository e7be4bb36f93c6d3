/*
 * Adds pretty-printing to reflected ASTs. Each AST node synthesizes a Document showing the
 * expression that would build it, and each list of ASTs or named ASTs synthesizes a list of such
 * Documents for the parent to join with commas. Each of the three phase methods runs once behind a
 * boolean flag, after first running the same phase of the grammars this one depends on. Attribute
 * indices are claimed from counters in core.reflect.Init when the class initializes, so they are
 * fixed before any phase method uses them.
 */
package silver.langutil.reflect;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		// The flag is set before the dependencies run, so a chain of Init calls that comes back
		// here returns at once instead of recursing.
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Attribute names are recorded before the dependencies' init runs, and the equations are
		// installed only after it.
		setupInheritedAttributes();

		core.Init.init();
		core.reflect.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		// Stores the printable name of each synthesized attribute in the slot this grammar claimed
		// on each of the four reflect nonterminals.
		core.reflect.NAST.occurs_syn[silver_langutil_pp__ON__core_reflect_AST] = "silver:langutil:pp";
		core.reflect.NASTs.occurs_syn[silver_langutil_pps__ON__core_reflect_ASTs] = "silver:langutil:pps";
		core.reflect.NNamedAST.occurs_syn[silver_langutil_pp__ON__core_reflect_NamedAST] = "silver:langutil:pp";
		core.reflect.NNamedASTs.occurs_syn[silver_langutil_pps__ON__core_reflect_NamedASTs] = "silver:langutil:pps";
	}

	private static void initProductionAttributeDefinitions() {
		// An AST prints as the expression that builds it.
		core.reflect.PnonterminalAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds prodName, then "(", then the children's documents followed by the
				// annotations' documents joined by ", ", then ")"; for example, a production foo
				// with children 1 and "a" and no annotations prints as foo(1, "a").
				return new silver.langutil.pp.Pcat(new silver.langutil.pp.Ptext((common.StringCatter) context.childAsIs(core.reflect.PnonterminalAST.i_prodName)), new silver.langutil.pp.Pcat(new silver.langutil.pp.Ptext(new common.StringCatter("(")), new silver.langutil.pp.Pcat(silver.langutil.pp.PppImplode.invoke(originCtx, new silver.langutil.pp.Ptext(new common.StringCatter(", ")), core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PnonterminalAST.i_children, silver_langutil_pps__ON__core_reflect_ASTs), context.childDecoratedSynthesizedLazy(core.reflect.PnonterminalAST.i_annotations, silver_langutil_pps__ON__core_reflect_NamedASTs))), new silver.langutil.pp.Ptext(new common.StringCatter(")")))));
			}
		};
		core.reflect.PterminalAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The lexeme is escaped and quoted, so a terminal X with lexeme ab prints as
				// terminal(X, "ab").
				return new silver.langutil.pp.Ptext(new common.StringCatter("terminal(" + context.childAsIs(core.reflect.PterminalAST.i_terminalName) + ", \"" + core.PescapeString.invoke(originCtx, context.childAsIsLazy(core.reflect.PterminalAST.i_lexeme)) + "\")"));
			}
		};
		core.reflect.PlistAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Elements are joined by ", " inside brackets, so an empty list prints as [].
				return new silver.langutil.pp.Pcat(new silver.langutil.pp.Ptext(new common.StringCatter("[")), new silver.langutil.pp.Pcat(silver.langutil.pp.PppImplode.invoke(originCtx, new silver.langutil.pp.Ptext(new common.StringCatter(", ")), context.childDecoratedSynthesizedLazy(core.reflect.PlistAST.i_vals, silver_langutil_pps__ON__core_reflect_ASTs)), new silver.langutil.pp.Ptext(new common.StringCatter("]"))));
			}
		};
		core.reflect.PstringAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Quoted after passing through escapeString, the same treatment that terminal
				// lexemes get.
				return new silver.langutil.pp.Ptext(new common.StringCatter("\"" + core.PescapeString.invoke(originCtx, context.childAsIsLazy(core.reflect.PstringAST.i_s)) + "\""));
			}
		};
		core.reflect.PintegerAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Integers, and floats below, print as String.valueOf gives them.
				return new silver.langutil.pp.Ptext(new common.StringCatter(String.valueOf((Object) context.childAsIs(core.reflect.PintegerAST.i_i))));
			}
		};
		core.reflect.PfloatAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.langutil.pp.Ptext(new common.StringCatter(String.valueOf((Object) context.childAsIs(core.reflect.PfloatAST.i_f))));
			}
		};
		core.reflect.PbooleanAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.langutil.pp.Ptext(new common.StringCatter(((Boolean) context.childAsIs(core.reflect.PbooleanAST.i_b)).booleanValue() ? "true" : "false"));
			}
		};
		core.reflect.PanyAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Values with no AST form all print as the same fixed text, so their content is
				// never shown.
				return new silver.langutil.pp.Ptext(new common.StringCatter("<OBJECT>"));
			}
		};
		core.reflect.PconsAST.synthesizedAttributes[silver_langutil_pps__ON__core_reflect_ASTs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Keeps each element's document in order as a lazy result, while nil gives the
				// empty list; the named-AST lists below do the same.
				return core.Pcons.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PconsAST.i_h, silver_langutil_pp__ON__core_reflect_AST), context.childDecoratedSynthesizedLazy(core.reflect.PconsAST.i_t, silver_langutil_pps__ON__core_reflect_ASTs));
			}
		};
		core.reflect.PnilAST.synthesizedAttributes[silver_langutil_pps__ON__core_reflect_ASTs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		core.reflect.PconsNamedAST.synthesizedAttributes[silver_langutil_pps__ON__core_reflect_NamedASTs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PconsNamedAST.i_h, silver_langutil_pp__ON__core_reflect_NamedAST), context.childDecoratedSynthesizedLazy(core.reflect.PconsNamedAST.i_t, silver_langutil_pps__ON__core_reflect_NamedASTs));
			}
		};
		core.reflect.PnilNamedAST.synthesizedAttributes[silver_langutil_pps__ON__core_reflect_NamedASTs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		core.reflect.PnamedAST.synthesizedAttributes[silver_langutil_pp__ON__core_reflect_NamedAST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Prints the name directly followed by "=" and then the value's document, for
				// example loc= and then the location's printed form.
				return new silver.langutil.pp.Pcat(new silver.langutil.pp.Ptext(new common.StringCatter((common.StringCatter) context.childAsIs(core.reflect.PnamedAST.i_n), new common.StringCatter("="))), (silver.langutil.pp.NDocument) context.childDecorated(core.reflect.PnamedAST.i_v).synthesized(silver_langutil_pp__ON__core_reflect_AST));
			}
		};
	}

	// The counters stay above the indices that claim slots from them (static initializers run in textual order).


	public static final int silver_langutil_pp__ON__core_reflect_AST = core.reflect.Init.count_syn__ON__AST++;
	/**
	 * Each index is the counter's value before the increment, so it depends on how many slots
	 * other grammars took first; all four indices are claimed once, when this class initializes.
	 */
	public static final int silver_langutil_pps__ON__core_reflect_ASTs = core.reflect.Init.count_syn__ON__ASTs++;
	public static final int silver_langutil_pp__ON__core_reflect_NamedAST = core.reflect.Init.count_syn__ON__NamedAST++;
	public static final int silver_langutil_pps__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;



	static final common.DecoratedNode context = common.TopNode.singleton;
}
