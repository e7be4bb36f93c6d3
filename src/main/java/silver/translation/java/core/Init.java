/*
 * Extends other grammars' attribute tables with a translation to Java. It claims indices for new
 * synthesized attributes on their nonterminals, names those attributes, and installs equations
 * that turn declarations and expressions into Java source text. initAllStatics, init and postInit
 * each run once and reach every grammar this one uses; init names the attributes in
 * setupInheritedAttributes before it installs the equations. The remaining static methods are
 * helpers that the equations call. grammarFiles gathers each root's files and six text pieces into
 * an Init, and productionClass, functionClass and nonterminalClass write the classes.
 */
package silver.translation.java.core;

/**
 * Everything here is static: three phase flags, the local counters, the claimed attribute indices
 * and the top-node context, shared by every equation installed below.
 */
public class Init {
	/**
	 * Each flag lets its phase run at most once, however many grammars reach this Init. Each flag
	 * is set before its phase calls anything else. So grammars that use one another in a cycle
	 * stop at the guard instead of recursing without end.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Calling any static method first initializes this class. That runs the static field
	 * initializers at the end of the class, which claim this grammar's attribute and local indices
	 * by incrementing counters in other grammars' Init classes. The calls below then carry the
	 * first phase to each grammar this one uses, in the order listed.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.origins.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();

		initAllStatics();
	}

	/**
	 * Names go into the occurs arrays before the used grammars initialize, and equations are
	 * installed only after every used grammar's init has run. So an equation assigned here
	 * replaces one that a used grammar put in the same slot, and a piece given to contribute here
	 * follows theirs in the collection.
	 */
	public static void init() {
		if (init) return;
		init = true;

		setupInheritedAttributes();

		core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.origins.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.util.cmdargs.Init.init();
		silver.driver.Init.init();
		silver.driver.util.Init.init();
		silver.translation.java.type.Init.init();
		silver.langutil.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	/**
	 * Same once-only guard as the other phases; each used grammar's postInit finishes before
	 * control comes back here.
	 */
	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.origins.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.driver.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.translation.java.type.Init.postInit();
		silver.langutil.Init.postInit();

		postInit();
	}

	/**
	 * Writes the full name of each attribute this grammar places on another grammar's nonterminal
	 * into that nonterminal's occurs_syn array. The slot is the index claimed by the field of the
	 * same name at the end of this class. An index must be below the array's length, or the store
	 * throws ArrayIndexOutOfBoundsException here. Where nonterminalClass writes the class,
	 * getNameOfSynAttr reads exactly these arrays.
	 */
	private static void setupInheritedAttributes() {
		// Expr carries two translations. translation is Java text that computes the value where it
		// is written. lazyTranslation is text for the value, or for a thunk of it, handed to code
		// that may demand it later.
		silver.definition.core.NExpr.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = "silver:translation:java:core:translation";
		silver.definition.core.NExpr.occurs_syn[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = "silver:translation:java:core:lazyTranslation";
		// ProductionStmt and ProductionStmts carry translation too: the Java text of the equations
		// a block defines, written into a class's or an Init's initProductionAttributeDefinitions.
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:translation";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:translation";
		// className on BlockContext names the Java class whose tables a block's equations fill,
		// written before each table in those equations.
		silver.definition.core.NBlockContext.occurs_syn[silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = "silver:translation:java:core:className";
		// annoRefElem on a signature element names the Java parameter that carries an annotation
		// into constructors.
		silver.definition.env.NNamedSignatureElement.occurs_syn[silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement] = "silver:translation:java:core:annoRefElem";
		// Origin sources carry two forms: contextRef, the text of an origin context, and
		// contextRefAddingRules, a function from rules' text to the text of a context with those
		// rules.
		silver.definition.origins.NContextOriginInfoSource.occurs_syn[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = "silver:translation:java:core:contextRef";
		silver.definition.origins.NContextOriginInfoSource.occurs_syn[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = "silver:translation:java:core:contextRefAddingRules";
		// genFiles on a root spec is the list of (file name, text) pairs written for a grammar.
		silver.driver.util.NRootSpec.occurs_syn[silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec] = "silver:translation:java:core:genFiles";
		// attrOccursIndex is the qualified Java name of an occurrence's index field, used wherever
		// an equation indexes a table.
		silver.definition.core.NQNameAttrOccur.occurs_syn[silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur] = "silver:translation:java:core:attrOccursIndex";
		// AGDcl carries seven attributes. Six are pieces of Java text for the grammar's Init:
		// setupInh, initProd, initValues, postInit, initWeaving and valueWeaving. The seventh,
		// genFiles, is the list of other files a declaration produces.
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:setupInh";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initProd";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initValues";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:postInit";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NAGDcl.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = "silver:translation:java:core:genFiles";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:setupInh";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initProd";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initValues";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:postInit";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NAGDcls.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = "silver:translation:java:core:genFiles";
		// Root and AGDcls carry the same seven, gathered from their declarations; grammarFiles
		// reads them from each root.
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_Root] = "silver:translation:java:core:setupInh";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_Root] = "silver:translation:java:core:initProd";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_Root] = "silver:translation:java:core:initValues";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_Root] = "silver:translation:java:core:postInit";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_Root] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NRoot.occurs_syn[silver_translation_java_core_genFiles__ON__silver_definition_core_Root] = "silver:translation:java:core:genFiles";
		// ProductionBody, ProductionStmts and ProductionStmt carry the six Init pieces but no
		// genFiles, so a statement can add text to its grammar's Init yet never a file of its own.
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionBody.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionStmts.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = "silver:translation:java:core:valueWeaving";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:setupInh";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initProd";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initValues";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:postInit";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:initWeaving";
		silver.definition.core.NProductionStmt.occurs_syn[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = "silver:translation:java:core:valueWeaving";
		// Names of the locals of this grammar's helper functions follow one pattern: the
		// function's full name, ":local:", then the local's name. The two ty locals hold a Type
		// and so also get a row of inherited slots sized by Type's inherited count. interesting,
		// directDup, impl, noop, names and rulesTrans get no row.
		PgetSpecialCaseNoOrigins.occurs_local[names__ON__silver_translation_java_core_getSpecialCaseNoOrigins] = "silver:translation:java:core:getSpecialCaseNoOrigins:local:names";
		PmakeNewConstructionOrigin.localInheritedAttributes[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PmakeNewConstructionOrigin.occurs_local[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = "silver:translation:java:core:makeNewConstructionOrigin:local:ty";
		PmakeNewConstructionOrigin.occurs_local[interesting__ON__silver_translation_java_core_makeNewConstructionOrigin] = "silver:translation:java:core:makeNewConstructionOrigin:local:interesting";
		PwrapNewWithOT.localInheritedAttributes[ty__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		PwrapNewWithOT.occurs_local[ty__ON__silver_translation_java_core_wrapNewWithOT] = "silver:translation:java:core:wrapNewWithOT:local:ty";
		PwrapNewWithOT.occurs_local[directDup__ON__silver_translation_java_core_wrapNewWithOT] = "silver:translation:java:core:wrapNewWithOT:local:directDup";
		PwrapAccessWithOT.occurs_local[impl__ON__silver_translation_java_core_wrapAccessWithOT] = "silver:translation:java:core:wrapAccessWithOT:local:impl";
		PwrapAccessWithOT.occurs_local[noop__ON__silver_translation_java_core_wrapAccessWithOT] = "silver:translation:java:core:wrapAccessWithOT:local:noop";
		PmakeOriginContextRef.occurs_local[rulesTrans__ON__silver_translation_java_core_makeOriginContextRef] = "silver:translation:java:core:makeOriginContextRef:local:rulesTrans";
	}

	/**
	 * Installs every equation this grammar defines, in the tables of its own productions and of
	 * other grammars' productions. A plain assignment replaces whatever a slot held; contribute
	 * appends to a collection held in the slot. Each anonymous Lazy reads its node only through
	 * the context passed to eval, so one object serves every node its production builds.
	 */
	private static void initProductionAttributeDefinitions() {
		// An interface root writes no files of its own.
		silver.driver.util.PinterfaceRootSpec.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
		silver.driver.util.PgrammarRootSpec.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Serializing the interface items yields an Either. A left stops this grammar with
				// an error that names the grammar and quotes the left's content. A right's content
				// becomes the text of Interface.svi.
				final common.DecoratedNode svi = silver.reflect.Pserialize.invoke(originCtx, context.synthesized(silver.driver.util.Init.silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec)).decorate(context, (common.Lazy[]) null);
				if (svi.undecorate() instanceof core.Pleft) {
					throw new common.exceptions.SilverError("Cannot write the interface of " + context.childAsIs(silver.driver.util.PgrammarRootSpec.i_grammarName) + ": " + svi.childAsIs(0));
				}
				// Interface.svi heads the list, and the rest sits behind a thunk. grammarFiles,
				// which translates every root of the grammar, therefore runs only when something
				// walks past the first file.
				return new common.ConsCell(new core.Ppair(new common.StringCatter("Interface.svi"), svi.childAsIs(0)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return grammarFiles(context.childAsIs(silver.driver.util.PgrammarRootSpec.i_grammarName).toString(), (common.ConsCell) context.synthesized(silver.driver.util.Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec), (common.ConsCell) context.localAsIs(silver.driver.util.Init.decRoots__ON__silver_driver_util_grammarRootSpec));
					}
				}));
			}
		};
		// The pieces of the grammar's Init and its files, gathered from its declarations in order.
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// A declaration that defines none of the Init pieces contributes empty text, and for
			// genFiles the empty list, so the concatenations below need no special case. setupInh
			// text becomes the body of the Init's setupInheritedAttributes, which init runs first.
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A root's piece is its declaration list's piece, unchanged.
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The empty declaration list ends every concatenation with empty text.
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Head first, then tail: the text from one file follows the order of its declarations.
			// The same order holds for each piece below.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Both children of an appended pair are single declarations, joined first then second,
			// so one declaration can carry the text of two.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// initProd text becomes the body of the Init's initProductionAttributeDefinitions,
			// which init runs last, after every used grammar has initialized.
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// initValues text is written among the Init's field declarations, after the
			// initWeaving and valueWeaving text; globals' thunks are declared there.
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// postInit text is added to the end of the Init's postInit method, with lines that add
			// to a decorators list moved ahead of the rest.
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// initWeaving text is field declarations written first in the Init: counters that
			// start at 0.
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// valueWeaving text is field declarations written after initWeaving's, such as index
			// fields that take the next value of a counter.
			return new common.StringCatter("");
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_h).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PconsAGDcls.i_t).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_h).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), (common.StringCatter)context.childDecorated(silver.definition.core.PappendAGDcl.i_t).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NAGDcl.defaultSynthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A declaration writes no files unless its own equation says otherwise.
			return common.ConsCell.nil;
		}};
		silver.definition.core.Proot.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_Root] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.ConsCell)context.childDecorated(silver.definition.core.Proot.i_ags).synthesized(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls);
		}};
		silver.definition.core.PnilAGDcls.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
		silver.definition.core.PconsAGDcls.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// core append gets both lists lazily, so a head's files are translated only as the
			// list is walked. The text pieces above, by contrast, are joined eagerly.
			return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PconsAGDcls.i_h, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(silver.definition.core.PconsAGDcls.i_t, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls));
		}};
		silver.definition.core.PappendAGDcl.synthesizedAttributes[silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PappendAGDcl.i_h, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), context.childDecoratedSynthesizedLazy(silver.definition.core.PappendAGDcl.i_t, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Statements share the same empty defaults; only those given equations below write
			// text.
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A production or function body passes on its statement list's piece.
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An empty statement list gives empty text, ending each statement-list concatenation.
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// h holds the statements before and t the last one, so earlier statements' text comes
			// first, in source order; the five pieces below follow the same rule.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt));
		}};
		silver.definition.core.NProductionStmt.defaultSynthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionBody.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts);
		}};
		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};
		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt));
		}};
		// A production: its class, the call of its equations, its decorators, its locals' count.
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new CAgenFiles(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// sig is the declared signature with the nonterminal's annotations added, so the
			// constructor and factory take them. fwd is the last forwards-to statement in the
			// body, if any; its expression becomes evalForward, and without one hasForward is
			// false. The body's translated statements become the class's
			// initProductionAttributeDefinitions, and the output type decides whether the class
			// tracks origins. The file is "P" plus the short name, e.g. Pfoo.java for foo.
			final common.OriginContext originCtx = context.originCtx;
			final common.DecoratedNode sig = annotated(context, declaredSignature(context, silver.definition.core.PproductionDcl.i_ns, false)).decorate(context, (common.Lazy[])null);
			final common.DecoratedNode fwd = bodyStatement(context.childDecorated(silver.definition.core.PproductionDcl.i_body), silver.definition.core.PforwardsTo.class);
			final String name = "P" + context.childDecorated(silver.definition.core.PproductionDcl.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name) + ".java";
			return new common.ConsCell(new core.Ppair(new common.StringCatter(name), new common.StringCatter(productionClass(sig, fwd == null ? null : exprTranslation(fwd, silver.definition.core.PforwardsTo.i_e), context.childDecorated(silver.definition.core.PproductionDcl.i_body).childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts).toString(), wantsTracking(context, decorated(sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement))))), common.ConsCell.nil);
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl, new CAinitProd(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The Init calls the production class's initProductionAttributeDefinitions, which is
			// package-private. The call works because the class's package is built from the
			// grammar name, the same package as the Init. The body's own initProd text follows the
			// call.
			final String fn = declaredSignature(context, silver.definition.core.PproductionDcl.i_ns, false).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
			return new common.StringCatter(new common.StringCatter("\t\t" + PmakeProdName.invoke(originCtx, new common.StringCatter(fn)) + ".initProductionAttributeDefinitions();\n"), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody));
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl, new CApostInit(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// After init, every decorator in the nonterminal class's decorators list is applied to
			// this production class; nt is the Java class of the output type.
			final common.DecoratedNode sig = declaredSignature(context, silver.definition.core.PproductionDcl.i_ns, false).decorate(context, (common.Lazy[])null);
			final String fn = sig.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
			final String nt = transType(elementType(sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)));
			return new common.StringCatter(new common.StringCatter("\t\tcommon.Decorator.applyDecorators(" + nt + ".decorators, " + PmakeProdName.invoke(originCtx, new common.StringCatter(fn)) + ".class);\n"), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody));
		}});
		// A function: its class, with the Main of the grammar for main; its equations run from the Init.
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new CAgenFiles(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The last return statement of the body supplies invoke's result. Without one, the
			// result is the text "null", so invoke returns null cast to its type. A function whose
			// short name is exactly main also writes Main.java for its grammar, after its own
			// class in the list.
			final common.DecoratedNode sig = declaredSignature(context, silver.definition.core.PfunctionDcl.i_ns, true).decorate(context, (common.Lazy[])null);
			final common.DecoratedNode ret = bodyStatement(context.childDecorated(silver.definition.core.PfunctionDcl.i_body), silver.definition.core.PreturnDef.class);
			final String name = context.childDecorated(silver.definition.core.PfunctionDcl.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			final common.ConsCell main = name.equals("main") ? new common.ConsCell(new core.Ppair(new common.StringCatter("Main.java"), new common.StringCatter(mainClass(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl).toString()))), common.ConsCell.nil) : common.ConsCell.nil;
			return new common.ConsCell(new core.Ppair(new common.StringCatter("P" + name + ".java"), new common.StringCatter(functionClass(sig, ret == null ? "null" : exprTranslation(ret, silver.definition.core.PreturnDef.i_e)))), main);
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl, new CAinitProd(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Unlike a production's equations, a function's are written straight into its
			// grammar's Init. They still reach the function's tables, because className for a
			// function context is the function class's qualified name. The body's initProd text
			// follows.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody));
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl, new CAsetupInh(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A production's remaining Init pieces are those of its body.
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl, new CAinitValues(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl, new CAvalueWeaving(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PproductionDcl.synthesizedAttributes, silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl, new CAinitWeaving(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Declares the production's local counter in its grammar's Init, starting at 0; the
			// locals then take their indices from it in valueWeaving text. grammarInit writes
			// initWeaving text before valueWeaving text, because static fields initialize in
			// textual order and a later "= 0" would reset a counter that had already been
			// incremented.
			final String fn = declaredSignature(context, silver.definition.core.PproductionDcl.i_ns, false).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
			return new common.StringCatter(new common.StringCatter("\tpublic static int count_local__ON__" + PmakeIdName.invoke(originCtx, new common.StringCatter(fn)) + " = 0;\n"), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionDcl.i_body).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody));
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl, new CAsetupInh(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl, new CAinitValues(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl, new CAvalueWeaving(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl, new CAinitWeaving(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A function gets its local counter in the same way. The true flag reads the signature
			// through a function signature's attribute.
			final String fn = declaredSignature(context, silver.definition.core.PfunctionDcl.i_ns, true).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
			return new common.StringCatter(new common.StringCatter("\tpublic static int count_local__ON__" + PmakeIdName.invoke(originCtx, new common.StringCatter(fn)) + " = 0;\n"), (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody));
		}});
		contribute(silver.definition.core.PfunctionDcl.synthesizedAttributes, silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl, new CApostInit(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PfunctionDcl.i_body).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody);
		}});
		// A nonterminal: its class and the counts of the attributes that occur on it.
		contribute(silver.definition.core.PnonterminalDcl.synthesizedAttributes, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new CAgenFiles(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The full name is the grammar name, a colon and the short name. The class implements
			// an interface for each annotation the environment shows on it. It extends the tracked
			// base class when the declaration's tracked qualifier and the compilation's flags ask
			// for tracking.
			final String name = context.childDecorated(silver.definition.core.PnonterminalDcl.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			return new common.ConsCell(new core.Ppair(new common.StringCatter("N" + name + ".java"), new common.StringCatter(nonterminalClass(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + name, annotationsOn(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + name, context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)), wantsTracking(context, new silver.definition.type.PnonterminalType(new common.StringCatter(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + name), 0, context.childDecorated(silver.definition.core.PnonterminalDcl.i_quals).synthesized(silver.definition.core.Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers)))))), common.ConsCell.nil);
		}});
		contribute(silver.definition.core.PnonterminalDcl.synthesizedAttributes, silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl, new CAinitWeaving(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Both counters start at 0 in the nonterminal's own Init, keyed by short name, and
			// each occurrence of an attribute claims the next value. After three synthesized
			// occurrences, count_syn is 3 and their indices are 0, 1 and 2. The nonterminal class
			// reads the counts when it initializes, so every occurrence must be claimed by then.
			final String name = context.childDecorated(silver.definition.core.PnonterminalDcl.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			return new common.StringCatter("\tpublic static int count_inh__ON__" + name + " = 0;\n\tpublic static int count_syn__ON__" + name + " = 0;\n");
		}});
		// An Integer literal is boxed where it stands: "Integer.valueOf(3)".
		silver.definition.core.PintConst.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lexeme is copied unchanged, so a literal outside the int range fails when the
			// written Java is compiled, not here.
			return new common.StringCatter(new common.StringCatter("Integer.valueOf("), new common.StringCatter(((common.Terminal)context.childAsIs(silver.definition.core.PintConst.i_i)).lexeme, new common.StringCatter(")")));
		}};

		silver.definition.core.PintConst.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Boxing a constant needs no deferral, so the lazy form is the strict form; the same
			// holds for the other constants below.
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PfloatConst.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The cast is needed because a Java literal such as 1.5 has type double, while
			// Float.valueOf takes a float or a String. So the lexeme 1.5 is written as
			// Float.valueOf((float)1.5).
			return new common.StringCatter(new common.StringCatter("Float.valueOf((float)"), new common.StringCatter(((common.Terminal)context.childAsIs(silver.definition.core.PfloatConst.i_f)).lexeme, new common.StringCatter(")")));
		}};

		silver.definition.core.PfloatConst.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PtrueConst.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The bare Java literal, which Java boxes to Boolean wherever an Object is expected,
			// so the lazy form below is the same text.
			return new common.StringCatter("true");
		}};

		silver.definition.core.PtrueConst.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("true");
		}};

		silver.definition.core.PfalseConst.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("false");
		}};

		silver.definition.core.PfalseConst.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("false");
		}};

		// The literal keeps its quotes and escapes, which Java reads the same way.
		silver.definition.core.PstringConst.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// For the lexeme "a\tb" the text is new common.StringCatter("a\tb"), leaving the
			// escape for Java to read.
			return new common.StringCatter(new common.StringCatter("new common.StringCatter("), new common.StringCatter(((common.Terminal)context.childAsIs(silver.definition.core.PstringConst.i_s)).lexeme, new common.StringCatter(")")));
		}};

		silver.definition.core.PstringConst.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.Pand.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Java unboxes both Boolean operands and evaluates the second only when the first is
			// true, so an error in the second appears only then. The || below evaluates its second
			// operand only when the first is false.
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pand.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" && "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pand.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Por.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Por.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" || "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Por.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		// Arithmetic on the boxed operands, e.g. "(1 + ((Integer)context.childDecorated(1).synthesized(...)))".
		silver.definition.core.Pplus.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Java unboxes both operands and boxes the result. Integer sums wrap on overflow:
			// 2147483647 + 1 gives -2147483648.
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pplus.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" + "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pplus.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Pmultiply.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pmultiply.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" * "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pmultiply.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Pdivide.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Integer division truncates toward zero: (7 / 2) is 3 and (-7 / 2) is -3. An Integer
			// divided by zero throws ArithmeticException when the written code runs, while Float
			// division gives an infinity or NaN.
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pdivide.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" / "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pdivide.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Pmodulus.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The remainder takes the sign of the dividend: (-7 % 2) is -1 and (7 % -2) is 1.
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pmodulus.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" % "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pmodulus.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Peqeq.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Comparisons are written by comparisonTranslation, which is given both operands
			// undemanded and the Java operator as text. The comparisons that follow differ only in
			// that operator.
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Peqeq.i_e1), new common.StringCatter("=="), context.childDecoratedLazy(silver.definition.core.Peqeq.i_e2));
		}};

		silver.definition.core.Pneq.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Pneq.i_e1), new common.StringCatter("!="), context.childDecoratedLazy(silver.definition.core.Pneq.i_e2));
		}};

		silver.definition.core.Plt.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Plt.i_e1), new common.StringCatter("<"), context.childDecoratedLazy(silver.definition.core.Plt.i_e2));
		}};

		silver.definition.core.Pgt.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Pgt.i_e1), new common.StringCatter(">"), context.childDecoratedLazy(silver.definition.core.Pgt.i_e2));
		}};

		silver.definition.core.Pgteq.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Pgteq.i_e1), new common.StringCatter(">="), context.childDecoratedLazy(silver.definition.core.Pgteq.i_e2));
		}};

		// Only the branch taken is evaluated: "(c ? a : b)".
		silver.definition.core.PifThenElse.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PifThenElse.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" ? "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PifThenElse.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" : "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PifThenElse.i_e3).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))))));
		}};

		silver.definition.core.PstringPlusPlus.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Concatenation builds a StringCatter from the two operands rather than using Java +,
			// so the written code joins its pieces the same way this file joins its text.
			return new common.StringCatter(new common.StringCatter("new common.StringCatter("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PstringPlusPlus.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PstringPlusPlus.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.PstringLength.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The operand's translation is a StringCatter expression; its length is boxed as an
			// Integer, e.g. 3 for "abc".
			return new common.StringCatter(new common.StringCatter("Integer.valueOf("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PstringLength.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(".length())")));
		}};

		silver.definition.core.PtoStringFunction.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Any value becomes its Java string form, wrapped again as a StringCatter: Integer 3
			// gives "3" and Boolean true gives "true".
			return new common.StringCatter(new common.StringCatter("new common.StringCatter(String.valueOf("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PtoStringFunction.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("))")));
		}};

		// The expression is the one already written elsewhere; it is translated again where it is referenced.
		silver.definition.core.PexprRef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PexprRef.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PexprRef.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PexprRef.i_e).synthesized(silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PnoteAttachment.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// A note attachment adds nothing to the Java value; only the wrapped expression is
			// translated.
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PnoteAttachment.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		// A decorated child is "context.childDecorated(i)", an undecorated one "((T)context.childAsIs(i))". A reference whose
		// decoration no use settled is decorated.
		silver.definition.core.PchildReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// The index name comes from makeChildIndex for the child's name in the enclosing
			// frame. A decorated type, or one whose decoration is still open, reads the decorated
			// child. Any other type reads the raw child and casts it to its Java type.
			final common.OriginContext originCtx = context.originCtx;
			final common.StringCatter index = PmakeChildIndex.invoke(originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PchildReference.i_q, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr));
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter(new common.StringCatter("context.childDecorated("), new common.StringCatter(index, new common.StringCatter(")"))) : new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")context.childAsIs("), new common.StringCatter(index, new common.StringCatter("))")))));
		}};

		silver.definition.core.PchildReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lazy forms hand over the child without forcing it, so no cast is written: the
			// value is not known until it is demanded.
			final common.StringCatter index = PmakeChildIndex.invoke(originCtx, context.childDecoratedSynthesizedLazy(silver.definition.core.PchildReference.i_q, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr));
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter(new common.StringCatter("context.childDecoratedLazy("), new common.StringCatter(index, new common.StringCatter(")"))) : new common.StringCatter(new common.StringCatter("context.childAsIsLazy("), new common.StringCatter(index, new common.StringCatter(")")));
		}};

		// The node being decorated is "context" itself.
		silver.definition.core.PlhsReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An undecorated use of the left side takes the node under context and casts it to the
			// nonterminal's Java class.
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter("context") : new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(")context.undecorate())")));
		}};

		silver.definition.core.PlhsReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// context and its node are already at hand, so the lazy form defers nothing.
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PlocalReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The local's index is found from its full name and, through a thunk, its declaring
			// grammar. As with a child, a decorated or open type reads localDecorated, and any
			// other type reads localAsIs with a cast.
			final common.StringCatter index = PmakeLocalIndex.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() { return ((silver.definition.env.NDclInfo)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar(); }}));
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter(new common.StringCatter("context.localDecorated("), new common.StringCatter(index, new common.StringCatter(")"))) : new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")context.localAsIs("), new common.StringCatter(index, new common.StringCatter("))")))));
		}};

		silver.definition.core.PlocalReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lazy local hands over the slot without forcing it, through localDecoratedLazy or
			// localAsIsLazy.
			final common.StringCatter index = PmakeLocalIndex.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() { return ((silver.definition.env.NDclInfo)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar(); }}));
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter(new common.StringCatter("context.localDecoratedLazy("), new common.StringCatter(index, new common.StringCatter(")"))) : new common.StringCatter(new common.StringCatter("context.localAsIsLazy("), new common.StringCatter(index, new common.StringCatter(")")));
		}};

		silver.definition.core.PforwardReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The forward of the node being decorated: context.forward() when decorated, otherwise
			// its node cast to the Java type.
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter("context.forward()") : new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(")context.forward().undecorate())")));
		}};

		silver.definition.core.PforwardReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Lazily the forward is context.forwardLazy(); an undecorated use passes it through
			// common.Thunk.transformUndecorate instead of casting it.
			return (((Boolean)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || PfinalType.invoke(originCtx, context) instanceof silver.definition.type.PntOrDecType) ? new common.StringCatter("context.forwardLazy()") : new common.StringCatter("common.Thunk.transformUndecorate(context.forwardLazy())");
		}};

		// A global is a thunk of its grammar's Init, named after its full name: "((T)g.Init.g_x.eval())".
		silver.definition.core.PglobalValueReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The global's Thunk field holds an Object, so the result of eval is cast to the Java
			// type of this use.
			return new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr), new common.StringCatter(".eval())")))));
		}};

		silver.definition.core.PglobalValueReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The text is makeName of the global's source grammar, then .Init., then makeIdName of
			// the global's full name. initValues declares the field under makeIdName of grammar
			// name, colon and short name, so the two must stay in step.
			return new common.StringCatter(PmakeName.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() { return ((silver.definition.env.NDclInfo)((common.DecoratedNode)context.childDecorated(silver.definition.core.PglobalValueReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar(); }})), new common.StringCatter(new common.StringCatter(".Init."), PmakeIdName.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PglobalValueReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))));
		}};

		// A production as a value is its factory: "silver.definition.core.PchildReference.factory".
		silver.definition.core.PproductionReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The factory is a static field of the production's class. A reference to it needs no
			// deferral, so the lazy form below is the same text.
			return new common.StringCatter(PmakeProdName.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PproductionReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup)), new common.StringCatter(".factory"));
		}};

		silver.definition.core.PproductionReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		silver.definition.core.PfunctionReference.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A function used as a value is likewise its class's factory field, with the same text
			// strict or lazy.
			return new common.StringCatter(PmakeProdName.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PfunctionReference.i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup)), new common.StringCatter(".factory"));
		}};

		silver.definition.core.PfunctionReference.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		// "((T)e.synthesized(index))", the value copied with an origin recording the access when its type is tracked.
		silver.definition.core.PsynDecoratedAccessHandler.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The index is the occurrence's attrOccursIndex on the type read from. When
			// typeWantsTracking holds for the result type under the compilation's config and
			// environment, wrapAccessWithOT wraps the access; otherwise the plain cast access
			// stands.
			final common.StringCatter access = new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PsynDecoratedAccessHandler.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(".synthesized("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PsynDecoratedAccessHandler.i_q).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter("))")))))));
			return PtypeWantsTracking.invoke(originCtx, PfinalType.invoke(originCtx, context), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr)).booleanValue() ? PwrapAccessWithOT.invoke(originCtx, context, access) : access;
		}};

		silver.definition.core.PinhDecoratedAccessHandler.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Same shape as the synthesized access, but reading inherited(index) of the decorated
			// node, with the same tracking test.
			final common.StringCatter access = new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PinhDecoratedAccessHandler.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(".inherited("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PinhDecoratedAccessHandler.i_q).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter("))")))))));
			return PtypeWantsTracking.invoke(originCtx, PfinalType.invoke(originCtx, context), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr)).booleanValue() ? PwrapAccessWithOT.invoke(originCtx, context, access) : access;
		}};

		// The index of the occurrence, held by the Init of the grammar that declares it:
		// "silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName".
		silver.definition.core.PqNameAttrOccur.synthesizedAttributes[silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// getOccursDcl finds the declarations of this attribute, by full name, on the type
			// name of the nonterminal it is read from, and head takes the first. Its child 1 gives
			// the part before __ON__ and child 0 the part after. Together they match the field
			// that defaultAttributionDcl's valueWeaving declares in the occurrence's grammar.
			final common.DecoratedNode occurs = ((silver.definition.env.NDclInfo)core.Phead.invoke(originCtx, silver.definition.env.PgetOccursDcl.invoke(originCtx, ((silver.definition.env.NDclInfo)context.synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo), ((silver.definition.type.NType)context.inherited(silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur)))).decorate(context, (common.Lazy[])null);
			return new common.StringCatter(PmakeName.invoke(originCtx, ((silver.definition.env.NDclInfo)occurs.undecorate()).getAnno_silver_definition_env_sourceGrammar()), new common.StringCatter(new common.StringCatter(".Init."), new common.StringCatter(PmakeIdName.invoke(originCtx, occurs.childAsIsLazy(1)), new common.StringCatter(new common.StringCatter("__ON__"), PmakeIdName.invoke(originCtx, occurs.childAsIsLazy(0))))));
		}};

		silver.definition.core.Pand.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lazy form of a strict expression is a Thunk whose eval returns the strict
			// translation. For example: new common.Thunk<T>(new common.Thunk.Evaluable<T>() {
			// @Override public final T eval() { return (a && b); }}), where T, the Java type of
			// the result, is written three times.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Por.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The thunk defers the whole disjunction, its first operand included, until something
			// demands it.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pplus.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Each of the three type arguments decorates finalType anew from the same node, so
			// only the expression inside eval differs between these equations.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pmultiply.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Because eval is declared to return T, the boxed product needs no cast inside the
			// thunk.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pdivide.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Deferring a division also defers its ArithmeticException: a zero Integer divisor
			// fails only when the thunk is evaluated.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pmodulus.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Peqeq.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A deferred comparison becomes a thunk of the Boolean result; the text from
			// comparisonTranslation runs inside eval.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pneq.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Plt.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pgt.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pgteq.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PifThenElse.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Wrapping the whole conditional keeps even its condition unevaluated until the thunk
			// is demanded; then only the branch taken runs.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PstringPlusPlus.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The concatenation inside the thunk builds its StringCatter only when demanded.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PstringLength.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// This object is also installed below for terminal and annotation accesses, so it must
			// not depend on its production. It reads nothing but the node's final type and
			// translation.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};
		// A terminal's own value: its lexeme, filename, line, column or location.
		silver.definition.core.PterminalAccessHandler.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// line and column are boxed as Integer, lexeme is a field and filename a method; every
			// other name falls through to getLocation().
			final String t = "((common.Terminal)" + translation(context.childDecorated(silver.definition.core.PterminalAccessHandler.i_e)) + ")";
			final String n = silver.definition.core.PterminalAccessHandler.name(context);
			return new common.StringCatter(n.equals("line") || n.equals("column") ? "Integer.valueOf(" + t + (n.equals("line") ? ".getLine())" : ".getColumn())") : t + (n.equals("lexeme") ? ".lexeme" : n.equals("filename") ? ".getFilename()" : ".getLocation()"));
		}};
		// The reused object reads only its node's final type and translation, so it fits this
		// production too. It must already be installed when this line runs, which the order of
		// statements ensures.
		silver.definition.core.PterminalAccessHandler.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = silver.definition.core.PstringLength.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr];
		// An annotation of a nonterminal value: "((N)e.undecorate()).getAnno_g_a()", without undecorate() on an undecorated value.
		silver.definition.core.PannoAccessHandler.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// The Java class is that of the nonterminal the annotation is read from, taken from
			// attrFor. The getter name replaces each colon of the annotation's full name, so
			// core:location gives getAnno_core_location.
			final common.DecoratedNode e = context.childDecorated(silver.definition.core.PannoAccessHandler.i_e);
			final common.DecoratedNode q = context.childDecorated(silver.definition.core.PannoAccessHandler.i_q);
			final common.DecoratedNode nt = ((silver.definition.type.NType) q.inherited(silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null);
			final boolean decorated = (Boolean) PfinalType.invoke(context.originCtx, e).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type) || PfinalType.invoke(context.originCtx, e) instanceof silver.definition.type.PntOrDecType;
			final String anno = ((common.Node) q.synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo).toString();
			return new common.StringCatter("((" + transType(nt) + ")" + translation(e) + (decorated ? ".undecorate()" : "") + ").getAnno_" + anno.replace(':', '_') + "()");
		}};
		silver.definition.core.PannoAccessHandler.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = silver.definition.core.PstringLength.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr];

		silver.definition.core.PtoStringFunction.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PnoteAttachment.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Unlike the strict form, which passes straight through to the wrapped expression, the
			// lazy form wraps the note attachment in a thunk of its own.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PsynDecoratedAccessHandler.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// accessLazyTranslation may replace the thunk with a lazy read of a child's attribute.
			// The thunk text is built in every case and is returned when the shortcut does not
			// apply.
			return accessLazyTranslation(context, new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})"))))))))));
		}};

		silver.definition.core.PinhDecoratedAccessHandler.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An inherited access is always deferred as a thunk; only a synthesized access gets
			// the lazy-child shortcut.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PfunctionInvocation.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// All the forms of an application are handled by invocationTranslation.
			return invocationTranslation(context);
		}};

		silver.definition.core.PfunctionInvocation.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lazy application is a thunk of the strict one, so the call, and any construction
			// it makes, happens only when demanded.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PdecorateExprWith.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Decoration with inherited equations is written by decorateTranslation, from the
			// expression and its equation list.
			return decorateTranslation(context, context.childDecorated(silver.definition.core.PdecorateExprWith.i_e), context.childDecorated(silver.definition.core.PdecorateExprWith.i_inh));
		}};

		silver.definition.core.PdecorateExprWith.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Decoration, and the creation of its inherited Lazy objects, happens only when the
			// thunk is demanded.
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pminus.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pminus.i_e1).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" - "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pminus.i_e2).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
		}};

		silver.definition.core.Pminus.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pneg.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// (-e): Java unboxes and negates; the negation of -2147483648 is -2147483648 itself.
			return new common.StringCatter(new common.StringCatter("(-"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pneg.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")));
		}};

		silver.definition.core.Pneg.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Pnot.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// (!e): Java unboxes the Boolean operand.
			return new common.StringCatter(new common.StringCatter("(!"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.Pnot.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(")")));
		}};

		silver.definition.core.Pnot.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.Plteq.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PcomparisonTranslation.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.Plteq.i_e1), new common.StringCatter("<="), context.childDecoratedLazy(silver.definition.core.Plteq.i_e2));
		}};

		silver.definition.core.Plteq.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		// From a String by parsing it, from a Float by truncating it.
		silver.definition.core.PtoIntegerFunction.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A String operand is parsed: Integer.valueOf("42") gives 42, and text that is not a
			// decimal int throws NumberFormatException when run. Every other operand type goes
			// through Number.intValue, which truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
			return PfinalType.invoke(originCtx, context.childDecorated(silver.definition.core.PtoIntegerFunction.i_e)) instanceof silver.definition.type.PstringType ? new common.StringCatter(new common.StringCatter("Integer.valueOf("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PtoIntegerFunction.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(".toString())"))) : new common.StringCatter(new common.StringCatter("Integer.valueOf(((Number)"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PtoIntegerFunction.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(").intValue())")));
		}};

		silver.definition.core.PtoIntegerFunction.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		silver.definition.core.PtoBooleanFunction.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Boolean.valueOf gives true only for "true" in any letter case; every other text,
			// such as "yes" or "1", gives false rather than an error.
			return new common.StringCatter(new common.StringCatter("Boolean.valueOf("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PtoBooleanFunction.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(".toString())")));
		}};

		silver.definition.core.PtoBooleanFunction.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("new common.Thunk<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">(new common.Thunk.Evaluable<"), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(">() { @Override public final "), new common.StringCatter((common.StringCatter)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(" eval() { return "), new common.StringCatter((common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter("; }})")))))))));
		}};

		// reify as a function value: the AST given back as a value of the type the context wants, or left(message).
		silver.definition.core.PreifyFunctionLiteral.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// either is the output type of this use's function type, and resultType is the fresh
			// TypeRep of that output type's child 1, the type the written factory reifies to.
			final silver.definition.type.NType either = (silver.definition.type.NType)PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type);
			final Object resultType = ((silver.definition.type.NType)either.getChild(1)).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type);
			// The written factory takes one argument, the AST, and demands it before use. It
			// passes reifyChecked the rules of the caller's origin context (null when there is no
			// context), then resultType, then the AST. Its getType gives the whole function type
			// as a fresh TypeRep, and toString gives "reify".
			return new common.StringCatter("new common.NodeFactory<core.NEither>() {\n\n\t@Override\n\tpublic final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {\n\t\tassert(args != null && args.length == 1);assert(namedArgs == null || namedArgs.length == 0);\n\t\tfinal common.TypeRep resultType = " + resultType + ";\n\t\treturn common.Reflection.reifyChecked(originCtx != null ? originCtx.rulesAsSilverList() : null, resultType, (core.reflect.NAST)common.Util.demand(args[0]));\n\t}\n\n\t@Override\n\tpublic final common.FunctionTypeRep getType() {\n\t\treturn (common.FunctionTypeRep)" + PfinalType.invoke(originCtx, context).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type) + ";\n\t}\n\n\t@Override\n\tpublic final String toString() {\n\t\treturn \"reify\";\n\t}\n\n}");
		}};

		silver.definition.core.PreifyFunctionLiteral.synthesizedAttributes[silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
		}};

		// An equation fills a slot of the production's tables:
		// "silver.reflect.PdeserializeAST.synthesizedAttributes[silver.reflect.Init.silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() {...};".
		silver.definition.core.PsynthesizedAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The class name comes from the block context, the table from makeDefLHSSlot for what
			// is defined, and the index from the attribute's occurrence. The Lazy returns the
			// expression's strict translation, so the equation's value is computed only when the
			// slot is evaluated.
			return new common.StringCatter(new common.StringCatter("\t\t"), new common.StringCatter(new common.StringCatter(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), new common.StringCatter(new common.StringCatter("."), new common.StringCatter(PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.PsynthesizedAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), new common.StringCatter(new common.StringCatter("["), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PsynthesizedAttributeDef.i_attr).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter("]")))))), new common.StringCatter(new common.StringCatter(" = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PsynthesizedAttributeDef.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(";\n\t\t}};\n\n")))));
		}};

		silver.definition.core.PinheritedAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An inherited equation is written the same way; makeDefLHSSlot picks the table of the
			// thing that receives the attribute.
			return new common.StringCatter(new common.StringCatter("\t\t"), new common.StringCatter(new common.StringCatter(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), new common.StringCatter(new common.StringCatter("."), new common.StringCatter(PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.definition.core.PinheritedAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), new common.StringCatter(new common.StringCatter("["), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PinheritedAttributeDef.i_attr).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter("]")))))), new common.StringCatter(new common.StringCatter(" = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PinheritedAttributeDef.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(";\n\t\t}};\n\n")))));
		}};

		silver.definition.core.PlocalValueDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A local's value goes into localAttributes at the local's index, which is found from
			// its full name and declaring grammar, as in localReference.
			return new common.StringCatter(new common.StringCatter("\t\t"), new common.StringCatter(new common.StringCatter(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), new common.StringCatter(new common.StringCatter(".localAttributes["), new common.StringCatter(PmakeLocalIndex.invoke(originCtx, (common.StringCatter)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalValueDef.i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() { return ((silver.definition.env.NDclInfo)((common.DecoratedNode)context.childDecorated(silver.definition.core.PlocalValueDef.i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar(); }})), new common.StringCatter("]")))), new common.StringCatter(new common.StringCatter(" = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PlocalValueDef.i_e).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr), new common.StringCatter(";\n\t\t}};\n\n")))));
		}};

		// The forward is the production class's evalForward, a return its function's invoke: the declaration writes them.
		silver.definition.core.PforwardsTo.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};

		silver.definition.core.PreturnDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};

		// A local's index and its tables are declared in the grammar's Init.
		silver.definition.core.PlocalAttributeDcl.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};

		silver.definition.core.PproductionAttributeDcl.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// A production attribute, like a local, has its index and tables declared in the Init,
			// so it writes no equation text.
			return new common.StringCatter("");
		}};

		silver.definition.core.PattachNoteStmt.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An attached note writes no equation text.
			return new common.StringCatter("");
		}};

		silver.definition.core.PproductionStmtAppend.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An appended pair of statements translates as the first statement's text, then the
			// second's.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtAppend.i_h).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtAppend.i_t).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt));
		}};
		for (final int attr : new int[] {silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt, silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt, silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt, silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt, silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt, silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt}) {
			// Each pass makes its own Lazy, which captures that pass's attr, so the six Init
			// pieces of a pair are also joined first then second.
			silver.definition.core.PproductionStmtAppend.synthesizedAttributes[attr] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
				return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtAppend.i_h).synthesized(attr), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtAppend.i_t).synthesized(attr));
			}};
		}

		// with no errors it is the empty statement that generated statements end with
		silver.definition.core.PerrorProductionStmt.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			return new common.StringCatter("");
		}};

		silver.definition.core.PproductionStmtsNil.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			// An empty statement list writes nothing.
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("");
		}};

		silver.definition.core.PproductionStmtsSnoc.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Earlier statements first, then the last one, so equations appear in the written
			// method in source order.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt));
		}};

		// The class that holds a block's tables: "silver.definition.core.PchildReference".
		silver.definition.core.PproductionContext.synthesizedAttributes[silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Both production and function contexts name the class by makeProdName of the block's
			// full name: the class whose static tables the block's equations fill.
			return PmakeProdName.invoke(originCtx, context.contextSynthesizedLazy(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext));
		}};

		silver.definition.core.PfunctionContext.synthesizedAttributes[silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PmakeProdName.invoke(originCtx, context.contextSynthesizedLazy(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext));
		}};

		// A global's expression is evaluated in its grammar's Init, whose context is the top node.
		silver.definition.core.PglobalExprContext.synthesizedAttributes[silver_translation_java_core_className__ON__silver_definition_core_BlockContext] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(PmakeName.invoke(originCtx, ((silver.definition.core.NBlockContext)context.undecorate()).getAnno_silver_definition_env_sourceGrammar()), new common.StringCatter(".Init"));
		}};

		// An annotation: its interface, implemented by the nonterminals that it occurs on.
		contribute(silver.definition.core.PannotationDcl.synthesizedAttributes, silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl, new CAgenFiles(silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The file is "A" plus the short name; the interface's getter returns the Java type of
			// the annotation's declared type.
			final String name = context.childDecorated(silver.definition.core.PannotationDcl.i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
			return new common.ConsCell(new core.Ppair(new common.StringCatter("A" + name + ".java"), new common.StringCatter(annotationInterface(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + name, decorated(context.childDecorated(silver.definition.core.PannotationDcl.i_te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr))))), common.ConsCell.nil);
		}});
		// A global value: a thunk in the Init of its grammar, evaluated once.
		contribute(silver.definition.core.PglobalValueDclConcrete.synthesizedAttributes, silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl, new CAinitValues(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The field is named by makeIdName of grammar name, colon and short name. Its eval
			// runs under the global origin context. Any context in the expression's text resolves
			// to the static context field of that Init, the top node.
			final String fn = context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl) + ":" + context.childDecorated(silver.definition.core.PglobalValueDclConcrete.i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name);
			return new common.StringCatter("\tpublic static final common.Thunk<Object> " + PmakeIdName.invoke(originCtx, new common.StringCatter(fn)) + " = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {\n\t\tpublic final Object eval() {\n\t\t\tfinal common.OriginContext originCtx = common.OriginContext.GLOBAL_CONTEXT;\n\t\t\treturn " + exprTranslation(context, silver.definition.core.PglobalValueDclConcrete.i_e) + ";\n\t\t}\n\t});\n");
		}});
		// An aspect: its equations, locals and pieces go to the Init of the aspect's grammar.
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl, new CAinitProd(silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An aspect's equations are written straight into its grammar's Init, followed by its
			// body's initProd text. className qualifies each equation with the aspected
			// production's class, wherever that class is declared.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).childDecorated(silver.definition.core.PproductionBody.i_stmts).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts), (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody));
		}});
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl, new CAsetupInh(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// An aspect's other pieces are those of its body, as for a production.
			return (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl, new CAinitValues(silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl, new CAvalueWeaving(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl, new CAinitWeaving(silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody);
		}});
		contribute(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl, new CApostInit(silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.core.PaspectProductionDcl.i_body).synthesized(silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody);
		}});
		// An occurrence of an attribute on a nonterminal: its index, claimed from the nonterminal's count, and its name.
		contribute(silver.definition.core.PdefaultAttributionDcl.synthesizedAttributes, silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl, new CAvalueWeaving(silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// occurrence gives null for an annotation, which has no index. Otherwise, for
			// attribute a:b:pp on nonterminal c:d:Expr, the line claims
			// c.d.Init.count_syn__ON__Expr++. The claim goes into a field named by makeIdName of
			// each full name joined by __ON__, declared in the Init of the grammar holding this
			// declaration.
			final String[] occ = occurrence(context);
			if (occ == null) return new common.StringCatter("");
			return new common.StringCatter("\tpublic static final int " + occ[0] + " = " + occ[1] + ".Init.count_" + occ[2] + "__ON__" + occ[3] + "++;\n");
		}});
		contribute(silver.definition.core.PdefaultAttributionDcl.synthesizedAttributes, silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl, new CAsetupInh(silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl), new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The same occurrence names itself in setupInheritedAttributes: for the example above,
			// c.d.NExpr.occurs_syn[index] = "a:b:pp";. The index field is referred to unqualified
			// because both lines land in the same Init.
			final String[] occ = occurrence(context);
			if (occ == null) return new common.StringCatter("");
			return new common.StringCatter("\t\t" + occ[1] + ".N" + occ[3] + ".occurs_" + occ[2] + "[" + occ[0] + "] = \"" + occ[4] + "\";\n");
		}});
		// A collection's table slot holds its collection object, made by the first equation to reach it; ":=" sets its base, "<-" adds a piece.
		silver.modification.collection.PsynBaseColAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Passes the block's class, the defined table, the occurrence, the method name and the
			// expression. A synthesized base uses setBase, the inherited base below does too, and
			// both appends use addPiece.
			return collectionTranslation(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.modification.collection.PsynBaseColAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), context.childDecorated(silver.modification.collection.PsynBaseColAttributeDef.i_attr), "setBase", context.childDecorated(silver.modification.collection.PsynBaseColAttributeDef.i_e));
		}};

		silver.modification.collection.PsynAppendColAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return collectionTranslation(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.modification.collection.PsynAppendColAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), context.childDecorated(silver.modification.collection.PsynAppendColAttributeDef.i_attr), "addPiece", context.childDecorated(silver.modification.collection.PsynAppendColAttributeDef.i_e));
		}};

		silver.modification.collection.PinhAppendColAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return collectionTranslation(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.modification.collection.PinhAppendColAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), context.childDecorated(silver.modification.collection.PinhAppendColAttributeDef.i_attr), "addPiece", context.childDecorated(silver.modification.collection.PinhAppendColAttributeDef.i_e));
		}};

		silver.modification.collection.PinhBaseColAttributeDef.synthesizedAttributes[silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return collectionTranslation(((common.StringCatter)((silver.definition.core.NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext)), PmakeDefLHSSlot.invoke(originCtx, context.childDecoratedLazy(silver.modification.collection.PinhBaseColAttributeDef.i_dl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)), context.childDecorated(silver.modification.collection.PinhBaseColAttributeDef.i_attr), "setBase", context.childDecorated(silver.modification.collection.PinhBaseColAttributeDef.i_e));
		}};

		silver.definition.core.PlocalAttributeDcl.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// In setupInheritedAttributes a local gets its name and, when its type is decorable,
			// its row of inherited slots.
			return localDeclaration(context, false);
		}};

		silver.definition.core.PlocalAttributeDcl.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Among the Init's field declarations a local claims its index from its production's
			// counter.
			return localDeclaration(context, true);
		}};

		silver.definition.core.PproductionAttributeDcl.synthesizedAttributes[silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return localDeclaration(context, false);
		}};

		silver.definition.core.PproductionAttributeDcl.synthesizedAttributes[silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return localDeclaration(context, true);
		}};

		// Nonterminals that are never tracked, not even when origins are forced: the origin information
		// itself, and locations, which the parsers build.
		PgetSpecialCaseNoOrigins.localAttributes[names__ON__silver_translation_java_core_getSpecialCaseNoOrigins] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginInfo"), core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginInfoType"), core.Pcons.invoke(originCtx, new common.StringCatter("core:OriginNote"), core.Pcons.invoke(originCtx, new common.StringCatter("core:Location"), common.ConsCell.nil))));
		}};

		PmakeNewConstructionOrigin.localAttributes[ty__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// ty is the final type of the expression being constructed.
			return PfinalType.invoke(originCtx, context.childAsIsLazy(PmakeNewConstructionOrigin.i_top));
		}};

		// Every construction is marked interesting when origins are traced.
		PmakeNewConstructionOrigin.localAttributes[interesting__ON__silver_translation_java_core_makeNewConstructionOrigin] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// True when the caller passed true in inInteresting, or when the config inherited by
			// the top expression sets tracingOrigins.
			return ((Boolean)context.childAsIs(PmakeNewConstructionOrigin.i_inInteresting)).booleanValue() || ((Boolean)((common.DecoratedNode)((common.DecoratedNode)context.childAsIs(PmakeNewConstructionOrigin.i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_tracingOrigins__ON__silver_util_cmdargs_CmdArgs)).booleanValue();
		}};

		PwrapNewWithOT.localAttributes[ty__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// ty is the final type of the expression being wrapped; directDup below casts to its
			// Java type.
			return PfinalType.invoke(originCtx, context.childAsIsLazy(PwrapNewWithOT.i_top));
		}};

		// The new value is a copy of the expression with an origin pointing at it: "((T)e).duplicate(ctx)".
		PwrapNewWithOT.localAttributes[directDup__ON__silver_translation_java_core_wrapNewWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The origin context text comes from makeOriginContextRef for top, and the expression
			// text is passed in as is.
			return new common.StringCatter(new common.StringCatter("(("), new common.StringCatter((common.StringCatter)context.localDecorated(ty__ON__silver_translation_java_core_wrapNewWithOT).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(")"), new common.StringCatter((common.StringCatter)context.childAsIs(PwrapNewWithOT.i_expr), new common.StringCatter(new common.StringCatter(").duplicate("), new common.StringCatter(PmakeOriginContextRef.invoke(originCtx, context.childAsIsLazy(PwrapNewWithOT.i_top)), new common.StringCatter("))")))))));
		}};

		// The attribute value gets a copy whose origin records the access: "ctx.attrAccessCopyPoly(e)".
		PwrapAccessWithOT.localAttributes[impl__ON__silver_translation_java_core_wrapAccessWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(PmakeOriginContextRef.invoke(originCtx, context.childAsIsLazy(PwrapAccessWithOT.i_top)), new common.StringCatter(new common.StringCatter(".attrAccessCopyPoly("), new common.StringCatter((common.StringCatter)context.childAsIs(PwrapAccessWithOT.i_expr), new common.StringCatter(")"))));
		}};

		PwrapAccessWithOT.localAttributes[noop__ON__silver_translation_java_core_wrapAccessWithOT] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// noop leaves the access text unchanged, for callers that choose not to wrap.
			return (common.StringCatter)context.childAsIs(PwrapAccessWithOT.i_expr);
		}};

		// The translations of the origin rules (notes) in scope at top.
		PmakeOriginContextRef.localAttributes[rulesTrans__ON__silver_translation_java_core_makeOriginContextRef] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The lambda maps each rule, a decorated expression, to its strict translation. The
			// list is the originRules inherited by top, handed to map as a thunk.
			return core.Pmap.invoke(originCtx, new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					return (common.StringCatter)((common.DecoratedNode)common.Util.demand(args[0])).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr);
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			}, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return (common.ConsCell)((common.DecoratedNode)context.childAsIs(PmakeOriginContextRef.i_top)).inherited(silver.definition.core.Init.silver_definition_core_originRules__ON__silver_definition_core_Expr); }}));
		}};

		// Inside an equation the origin context is the node being decorated.
		silver.definition.origins.PuseContextLhsAndRules.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// No rules are attached, hence the null second argument.
			return new common.StringCatter("new common.OriginContext(context.undecorate(), null)");
		}};

		silver.definition.origins.PuseContextLhsAndRules.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The adding-rules form is a function from the rules' text to the text of a context
			// with those rules: given x, it writes new common.OriginContext(context.undecorate(),
			// x).
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(context.undecorate(), "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// Inside a function body the origin context is the one passed in at run time.
		silver.definition.origins.PuseRuntimePassedInfo.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Inside a function the written code has originCtx as a parameter of invoke, so the
			// name itself is the reference.
			return new common.StringCatter("originCtx");
		}};

		silver.definition.origins.PuseRuntimePassedInfo.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// With rules, the passed-in context is wrapped: new common.OriginContext(originCtx,
			// rules).
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(originCtx, "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// One of the fixed contexts of the runtime, e.g. common.OriginContext.PARSERACTION_CONTEXT.
		silver.definition.origins.PuseBogusInfo.synthesizedAttributes[silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The name child is appended as is after common.OriginContext.; the adding-rules form
			// below wraps that constant together with the rules' text.
			return new common.StringCatter(new common.StringCatter("common.OriginContext."), (common.StringCatter)context.childAsIs(silver.definition.origins.PuseBogusInfo.i_name));
		}};

		silver.definition.origins.PuseBogusInfo.synthesizedAttributes[silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.NodeFactory<common.StringCatter>() {
				@Override
				public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object rules = args[0];
					return new common.StringCatter(new common.StringCatter("new common.OriginContext(common.OriginContext."), new common.StringCatter((common.StringCatter)context.childAsIs(silver.definition.origins.PuseBogusInfo.i_name), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)common.Util.demand(rules), new common.StringCatter(")")))));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:translation:java:core:Origins.sv";
				}
			};
		}};

		// The Java variable holding an annotation in generated code: "a_core_location" for core:location.
		silver.definition.env.PnamedSignatureElement.synthesizedAttributes[silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// makeIdName is given a fresh origin context whose left side is this element's node
			// and whose rules are null.
			return new common.StringCatter(new common.StringCatter("a_"), PmakeIdName.invoke(new common.OriginContext(context.undecorate(), null), context.contextSynthesizedLazy(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)));
		}};
	}

	// The signature that a production or function declares: its full name, its children and its result.
	static silver.definition.env.NNamedSignature declaredSignature(final common.DecoratedNode dcl, final int ns, final boolean function) {
		// ns is the index of the signature child. function chooses the FunctionSignature attribute
		// index over the ProductionSignature one, so the flag must match the kind of declaration
		// being read.
		return (silver.definition.env.NNamedSignature)dcl.childDecorated(ns).synthesized(function ? silver.definition.core.Init.silver_definition_env_namedSignature__ON__silver_definition_core_FunctionSignature : silver.definition.core.Init.silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature);
	}

	// The annotations that occur on a nonterminal, as signature elements (name and type).
	static java.util.List<Object> annotationsOn(final String nt, final Object env) {
		// Forces each entry the environment returns for the nonterminal and keeps only annotation
		// instances. Each is rebuilt as a signature element from its i_fnat and i_atty children.
		// The environment's order is kept, and an empty list means no annotations.
		// nonterminalClass and the production constructor's super call both take annotations in
		// this order.
		final java.util.List<Object> r = new java.util.ArrayList<Object>();
		for (final Object d : silver.definition.env.PgetAttrsOn.invoke(context.originCtx, new common.StringCatter(nt), env)) {
			final Object o = common.Util.demand(d);
			if (o instanceof silver.definition.env.PannoInstanceDcl) {
				r.add(new silver.definition.env.PnamedSignatureElement(((common.Node)o).getChild(silver.definition.env.PannoInstanceDcl.i_fnat), ((common.Node)o).getChild(silver.definition.env.PannoInstanceDcl.i_atty)));
			}
		}
		return r;
	}

	// A production's signature with the annotations of its nonterminal, as its nonterminal's class takes them.
	static silver.definition.env.NNamedSignature annotated(final common.DecoratedNode dcl, final silver.definition.env.NNamedSignature sig) {
		// out is the base type of the output element's type. A signature whose output is not a
		// nonterminal comes back unchanged. Otherwise a new signature keeps the name, contexts,
		// inputs and output, and takes as its named inputs the annotations that annotationsOn
		// finds on the nonterminal, in place of those declared.
		final Object out = decorated(decorated(sig.getChild(silver.definition.env.PnamedSignature.i_oe)).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type);
		if (!(common.Util.demand(out) instanceof silver.definition.type.PnonterminalType)) return sig;
		final String nt = ((common.Node)common.Util.demand(out)).getChild(0).toString();
		return new silver.definition.env.PnamedSignature(sig.getChild(silver.definition.env.PnamedSignature.i_fn), sig.getChild(silver.definition.env.PnamedSignature.i_contexts), sig.getChild(silver.definition.env.PnamedSignature.i_ie), sig.getChild(silver.definition.env.PnamedSignature.i_oe), common.ConsCell.fromList(annotationsOn(nt, dcl.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))));
	}

	// Whether the classes of a nonterminal type keep origins, under the flags of the compilation.
	static boolean wantsTracking(final common.DecoratedNode dcl, final Object type) {
		// productionClass and nonterminalClass both decide tracking through this test. So a
		// production's constructor passes an origin to super exactly when its nonterminal's
		// constructor takes one.
		return PtypeWantsTracking.invoke(dcl.originCtx, type, dcl.inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_AGDcl), dcl.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)).booleanValue();
	}

	// The statement of a body made by the given production (forwards to, return), decorated, or null.
	static common.DecoratedNode bodyStatement(final common.DecoratedNode body, final Class<?> production) {
		// Walks the snoc list from the last statement back to the first and returns the first
		// match found, which is the last such statement in source order. Only statements directly
		// in the list are checked; one held inside an appended pair is not looked into. An empty
		// body gives null.
		for (common.DecoratedNode stmts = body.childDecorated(silver.definition.core.PproductionBody.i_stmts); stmts.undecorate() instanceof silver.definition.core.PproductionStmtsSnoc; stmts = stmts.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_h)) {
			final common.DecoratedNode stmt = stmts.childDecorated(silver.definition.core.PproductionStmtsSnoc.i_t);
			if (production.isInstance(stmt.undecorate())) return stmt;
		}
		return null;
	}

	static String exprTranslation(final common.DecoratedNode stmt, final int expr) {
		// The strict translation of the expression child at index expr of stmt, as a Java String.
		return stmt.childDecorated(expr).synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr).toString();
	}

	// Adds a piece to a production's collection of Init pieces or files.
	public static void contribute(final common.Lazy[] table, final int index, final common.CollectionAttribute attribute, final common.Lazy piece) {
		// The first piece for a slot installs the collection object passed in; later calls add to
		// the object already there and ignore the one they pass. Pieces keep the order of the
		// calls. A slot already holding a Lazy that is not a CollectionAttribute makes the cast
		// throw ClassCastException.
		if (table[index] == null) {
			table[index] = attribute;
		}
		((common.CollectionAttribute)table[index]).addPiece(piece);
	}

	// The files of a grammar: those of each of its files' declarations, then its Init.
	public static common.ConsCell grammarFiles(final String grammar, final common.ConsCell uses, final common.ConsCell roots) {
		// Each root gives its files and its six Init pieces, in the order of attrs, each piece
		// appended to its own StringBuilder so roots keep their order. attrs must follow the order
		// of grammarInit's parameters (setupInh, initProd, postInit, initWeaving, valueWeaving,
		// initValues), because the pieces are passed by position.
		final java.util.List<Object> files = new java.util.ArrayList<Object>();
		final StringBuilder[] pieces = new StringBuilder[6];
		final int[] attrs = {silver_translation_java_core_setupInh__ON__silver_definition_core_Root, silver_translation_java_core_initProd__ON__silver_definition_core_Root, silver_translation_java_core_postInit__ON__silver_definition_core_Root, silver_translation_java_core_initWeaving__ON__silver_definition_core_Root, silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root, silver_translation_java_core_initValues__ON__silver_definition_core_Root};
		for (int i = 0; i < pieces.length; i++) {
			pieces[i] = new StringBuilder();
		}
		for (common.ConsCell l = roots; !l.nil(); l = l.tail()) {
			final common.DecoratedNode root = (common.DecoratedNode)l.head();
			// A root's files are added in the order its genFiles list gives them, so each root's
			// files stay together in root order.
			for (final Object f : (common.ConsCell)root.synthesized(silver_translation_java_core_genFiles__ON__silver_definition_core_Root)) {
				files.add(f);
			}
			for (int i = 0; i < pieces.length; i++) {
				pieces[i].append(root.synthesized(attrs[i]).toString());
			}
		}
		final java.util.List<String> used = new java.util.ArrayList<String>();
		// Module names equal to the grammar are dropped, so the grammar's Init never lists itself
		// among the grammars it calls: uses [a:b, c:d] for grammar a:b leave [c:d].
		for (final Object g : uses) {
			if (!g.toString().equals(grammar)) used.add(g.toString());
		}
		// Init.java comes last, after every declaration's files.
		files.add(new core.Ppair(new common.StringCatter("Init.java"), new common.StringCatter(grammarInit(grammar, used, pieces[0].toString(), pieces[1].toString(), pieces[2].toString(), pieces[3].toString(), pieces[4].toString(), pieces[5].toString()))));
		return common.ConsCell.fromList(files);
	}

	// An attribute occurrence: its index name, the nonterminal's package, inh or syn, the nonterminal's short name, the attribute;
	// null for an annotation, which has no index.
	static String[] occurrence(final common.DecoratedNode dcl) {
		// at is the attribute's lookup and nt the nonterminal's, both already decorated. For
		// a:b:pp on c:d:Expr the parts are the index field name, c.d, syn or inh, Expr and a:b:pp.
		// These are the pieces valueWeaving and setupInh put together.
		final common.DecoratedNode at = (common.DecoratedNode)((common.DecoratedNode)dcl.childAsIs(silver.definition.core.PdefaultAttributionDcl.i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
		final common.DecoratedNode nt = (common.DecoratedNode)dcl.childDecorated(silver.definition.core.PdefaultAttributionDcl.i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName);
		final String attr = at.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString();
		final String ntName = nt.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString();
		if (((Boolean)decorated(at.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo)).booleanValue()) {
			return null;
		}
		// inh or syn follows the attribute's declaration, and it picks both the counter and the
		// occurs array used.
		final boolean inherited = ((Boolean)decorated(at.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo)).booleanValue();
		return new String[] {PmakeIdName.invoke(dcl.originCtx, new common.StringCatter(attr)) + "__ON__" + PmakeIdName.invoke(dcl.originCtx, new common.StringCatter(ntName)), packageName(ntName), inherited ? "inh" : "syn", lastName(ntName), attr};
	}

	// The translation of an application. A production or function named directly is constructed or
	// invoked directly, "new g.Pp(args)" and "g.Pf.invoke(ctx, args)"; any other function value through
	// its factory; an application with missing arguments, "_", is a partial application of the factory.
	static common.StringCatter invocationTranslation(final common.DecoratedNode top) {
		// Follows forwards until the function expression is a production that does not forward, so
		// a name that forwards is seen as the reference it becomes. The original expression is
		// still the one translated on the factory paths.
		common.DecoratedNode e = top.childDecorated(silver.definition.core.PfunctionInvocation.i_e);
		while (e.undecorate().hasForward()) {
			e = e.forward();
		}
		final java.util.List<common.DecoratedNode> args = new java.util.ArrayList<common.DecoratedNode>();
		final java.util.List<Integer> present = new java.util.ArrayList<Integer>();
		appExprs(top.childDecorated(silver.definition.core.PfunctionInvocation.i_es), args);
		final java.util.List<String> argTrans = new java.util.ArrayList<String>();
		// present records the positions of given arguments and argTrans their lazy translations:
		// for f(a, _, c), present is [0, 2]. An argument that undecoratedArg picks is wrapped in
		// transformUndecorate.
		for (int i = 0; i < args.size(); i++) {
			if (args.get(i) != null) {
				present.add(i);
				argTrans.add(undecoratedArg(e, i, args.get(i)) ? "common.Thunk.transformUndecorate(" + lazyTranslation(args.get(i)) + ")" : lazyTranslation(args.get(i)));
			}
		}
		final java.util.List<String> annoNames = new java.util.ArrayList<String>();
		final java.util.List<common.DecoratedNode> annos = new java.util.ArrayList<common.DecoratedNode>();
		annoAppExprs(top.childDecorated(silver.definition.core.PfunctionInvocation.i_anns), annoNames, annos);
		// The origin context text for this call, passed first to a function's invoke and to a
		// factory's invoke.
		final String ctxRef = PmakeOriginContextRef.invoke(top.originCtx, top).toString();
		// The Java type of the whole application, used for the casts on the partial and factory
		// paths.
		final String type = PfinalType.invoke(top.originCtx, top).decorate(top, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type).toString();
		// fn is the full name when the expression is a direct production or function reference,
		// and null otherwise, which sends the call through the factory.
		final String fn = e.undecorate() instanceof silver.definition.core.PproductionReference || e.undecorate() instanceof silver.definition.core.PfunctionReference
			? ((common.DecoratedNode)e.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString() : null;
		// A missing positional argument, or a named argument given as _, makes the whole call a
		// partial application; the cast restores the static type of the result.
		if (present.size() < args.size() || annos.contains(null)) {
			final StringBuilder sb = new StringBuilder(translation(top.childDecorated(silver.definition.core.PfunctionInvocation.i_e)));
			if (present.size() < args.size()) {
				// For f(a, _, c) this appends .invokePartial(new int[]{0, 2}, new Object[]{ta,
				// tc}), where ta and tc are the lazy translations.
				sb.append(".invokePartial(new int[]{").append(join(present)).append("}, new Object[]{").append(join(argTrans)).append("})");
			}
			if (!annos.isEmpty()) {
				// The named arguments by their place among the function's named parameters: those given are supplied, those
				// missing become ordered parameters after the missing ordered ones.
				final java.util.List<String> order = new java.util.ArrayList<String>();
				// order lists the named parameters: from the production's signature for a
				// production reference, otherwise in the order they were written in this call.
				if (e.undecorate() instanceof silver.definition.core.PproductionReference) {
					for (final Object anno : elements(decorated(((silver.definition.env.NDclInfo)((common.DecoratedNode)e.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(top, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo)), silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature)) {
						order.add(lastName(elementName(anno)));
					}
				} else {
					order.addAll(annoNames);
				}
				final java.util.List<Integer> toOrdered = new java.util.ArrayList<Integer>();
				final java.util.List<Integer> given = new java.util.ArrayList<Integer>();
				final java.util.List<String> givenTrans = new java.util.ArrayList<String>();
				// Missing names go to toOrdered and given ones to given, each as a position in
				// order. With order [location, label], a call naming label=_ and location=l gives
				// toOrdered [1], given [0], and givenTrans holding l's translation.
				for (int i = 0; i < annos.size(); i++) {
					if (annos.get(i) == null) {
						toOrdered.add(order.indexOf(annoNames.get(i)));
					} else {
						given.add(order.indexOf(annoNames.get(i)));
						givenTrans.add(lazyTranslation(annos.get(i)));
					}
				}
				sb.append(".invokeNamedPartial(new int[]{").append(join(toOrdered)).append("}, new int[]{").append(join(given)).append("}, new Object[]{").append(join(givenTrans)).append("})");
			}
			// The result is, e.g., ((T)f.invokePartial(...).invokeNamedPartial(...)), with either
			// call left out when it has nothing to do.
			return new common.StringCatter("((" + type + ")" + sb + ")");
		}
		if (fn != null && e.undecorate() instanceof silver.definition.core.PproductionReference) {
			// The annotations go in the order of the production's signature.
			final java.util.List<String> all = new java.util.ArrayList<String>();
			// Construction: first the leading arguments that makeNewConstructionOrigin lists for
			// this call, then the positional arguments, then one argument per annotation of the
			// signature.
			for (final Object o : (common.ConsCell)PmakeNewConstructionOrigin.invoke(top.originCtx, top, true)) {
				all.add(common.Util.demand(o).toString());
			}
			all.addAll(argTrans);
			final common.DecoratedNode sig = decorated(((silver.definition.env.NDclInfo)((common.DecoratedNode)e.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(top, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo));
			for (final Object anno : elements(sig, silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature)) {
				// Annotations follow the signature and are matched by short name; one not supplied
				// is the text null. For signature [location, label] with only label given, this
				// yields null, then label's translation.
				final int i = annoNames.indexOf(lastName(elementName(anno)));
				all.add(i < 0 ? "null" : lazyTranslation(annos.get(i)));
			}
			return new common.StringCatter("new " + PmakeProdName.invoke(top.originCtx, new common.StringCatter(fn)) + "(" + join(all) + ")");
		}
		if (fn != null) {
			// A function whose result is a type variable returns an Object: cast to the type of this use.
			final Object declared = ((silver.definition.type.NPolyType)((common.DecoratedNode)e.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(top, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
			// generic holds when the declared type is a function type whose child 0 is a type
			// variable; only then is the call cast.
			final boolean generic = declared instanceof silver.definition.type.PfunctionType && ((common.Node)declared).getChild(0) instanceof silver.definition.type.PvarType;
			// The function class's static invoke, with the origin context first: P.invoke(ctx, ta,
			// tb), or P.invoke(ctx) with no arguments.
			final String call = PmakeProdName.invoke(top.originCtx, new common.StringCatter(fn)) + ".invoke(" + ctxRef + (argTrans.isEmpty() ? "" : ", " + join(argTrans)) + ")";
			return new common.StringCatter(generic ? "((" + type + ")" + call + ")" : call);
		}
		// Any other function value is called through its factory's invoke with an Object array of
		// arguments. A second array carries the named arguments when there are any, and null is
		// passed when there are none; the result is cast.
		final java.util.List<String> annoTrans = new java.util.ArrayList<String>();
		for (final common.DecoratedNode a : annos) {
			annoTrans.add(lazyTranslation(a));
		}
		return new common.StringCatter("((" + type + ")" + translation(top.childDecorated(silver.definition.core.PfunctionInvocation.i_e)) + ".invoke(" + ctxRef + ", new Object[]{" + join(argTrans) + "}, " + (annoTrans.isEmpty() ? "null" : "new Object[]{" + join(annoTrans) + "}") + "))");
	}

	// An equation of a collection attribute: the slot gets the attribute's collection object, "new g.CAa(index)", from
	// the first equation to reach it; ":=" sets its base and "<-" adds a piece.
	static common.StringCatter collectionTranslation(final common.StringCatter className, final common.StringCatter slot, final common.DecoratedNode attr, final String method, final common.DecoratedNode e) {
		// index is the occurrence's index field, and table the slot in the block class's table.
		// The written code makes the slot's collection object only while the slot is still null,
		// so whichever equation runs first creates it and each later one adds to it. It then calls
		// setBase or addPiece with a Lazy of the expression. The class name comes from
		// substituteLast on makeName of the attribute's name, with "." and ".CA".
		final String index = attr.synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur).toString();
		final String table = className + "." + slot + "[" + index + "]";
		final common.StringCatter fn = (common.StringCatter)((silver.definition.env.NDclInfo)attr.synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(attr, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
		return new common.StringCatter("\t\tif (" + table + " == null) {\n\t\t\t" + table + " = new " + PsubstituteLast.invoke(attr.originCtx, new common.StringCatter("."), new common.StringCatter(".CA"), PmakeName.invoke(attr.originCtx, fn)) + "(" + index + ");\n\t\t}\n"
			+ "\t\t((common.CollectionAttribute)" + table + ")." + method + "(new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn " + translation(e) + ";\n\t\t}});\n\n");
	}

	// A local (or production attribute) declared in a block: its index, claimed in the Init of the grammar declaring it,
	// "public static final int x__ON__g_p = count_local__ON__g_p++;", and its name and inherited table in that Init's
	// setupInheritedAttributes.
	static common.StringCatter localDeclaration(final common.DecoratedNode stmt, final boolean index) {
		// frame is the enclosing block's context and prod its full name. grammar is the grammar in
		// which the statement appears; for an aspect written elsewhere, this differs from the
		// production's grammar.
		final common.DecoratedNode frame = ((silver.definition.core.NBlockContext)stmt.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(stmt, (common.Lazy[])null);
		final String prod = frame.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext).toString();
		final String name = stmt.childDecorated(silver.definition.core.PlocalAttributeDcl.i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name).toString();
		final String grammar = stmt.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt).toString();
		final String local = PmakeIdName.invoke(stmt.originCtx, new common.StringCatter(name)) + "__ON__" + PmakeIdName.invoke(stmt.originCtx, new common.StringCatter(prod));
		if (index) {
			// owner is the production's grammar, the text of prod before its last colon. A local
			// declared in that grammar reads the counter unqualified. One declared in an aspect in
			// another grammar reads it through makeName of owner's Init: a production a:b:p given
			// a local from grammar c:d counts on a:b's counter.
			final String owner = prod.substring(0, prod.lastIndexOf(':'));
			return new common.StringCatter("\tpublic static final int " + local + " = " + (owner.equals(grammar) ? "" : PmakeName.invoke(stmt.originCtx, new common.StringCatter(owner)) + ".Init.") + "count_local__ON__" + PmakeIdName.invoke(stmt.originCtx, new common.StringCatter(prod)) + "++;\n");
		}
		final String className = frame.synthesized(silver_translation_java_core_className__ON__silver_definition_core_BlockContext).toString();
		final common.DecoratedNode type = ((silver.definition.type.NType)stmt.childDecorated(silver.definition.core.PlocalAttributeDcl.i_te).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(stmt, (common.Lazy[])null);
		// Only a decorable local gets a row of inherited slots, sized by its type class's
		// inherited count. Every local gets its name: the production's full name, :local:, then
		// its own name, e.g. silver:translation:java:core:wrapNewWithOT:local:ty.
		final String table = isDecorable(type) ? "\t\t" + className + ".localInheritedAttributes[" + local + "] = new common.Lazy[" + transType(type) + ".num_inh_attrs];\n" : "";
		return new common.StringCatter(table + "\t\t" + className + ".occurs_local[" + local + "] = \"" + prod + ":local:" + name + "\";\n");
	}

	// A synthesized attribute of a decorated child, demanded later: "context.childDecoratedSynthesizedLazy(0, index)";
	// any other access is a thunk of its translation.
	static common.StringCatter accessLazyTranslation(final common.DecoratedNode top, final common.StringCatter thunk) {
		// The lazy read is used only when the decorated expression's text is exactly
		// context.childDecorated(x), with no earlier parenthesis, and the strict translation is
		// the plain cast access ending in that text plus .synthesized(index)). For
		// context.childDecorated(g.Pp.i_x) it gives
		// context.childDecoratedSynthesizedLazy(g.Pp.i_x, index). A tracked access wrapped in
		// attrAccessCopyPoly ends with one more parenthesis, so it keeps the thunk.
		final String e = translation(top.childDecorated(silver.definition.core.PsynDecoratedAccessHandler.i_e));
		final String t = translation(top);
		if (e.startsWith("context.childDecorated(") && e.indexOf(')') == e.length() - 1 && t.startsWith("((") && t.endsWith(e + ".synthesized(" + top.childDecorated(silver.definition.core.PsynDecoratedAccessHandler.i_q).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur) + "))")) {
			return new common.StringCatter("context.childDecoratedSynthesizedLazy(" + e.substring("context.childDecorated(".length(), e.length() - 1) + ", " + top.childDecorated(silver.definition.core.PsynDecoratedAccessHandler.i_q).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur) + ")");
		}
		return thunk;
	}

	// A reference whose decoration no use settled, given for a parameter of a named function or production whose type is
	// a variable that its result does not show (reflect(e), serialize(e)), is given undecorated.
	static boolean undecoratedArg(final common.DecoratedNode fn, final int i, final common.DecoratedNode arg) {
		// True only for an argument whose decoration no use settled, given to a named production
		// or function at a parameter whose declared type is a type variable that does not appear
		// among the result's free variables. Every other case, including a position past the
		// declared inputs, gives false. For a -> String, a does not appear in String, so the
		// argument goes undecorated.
		if (!(PfinalType.invoke(arg.originCtx, arg) instanceof silver.definition.type.PntOrDecType)
				|| !(fn.undecorate() instanceof silver.definition.core.PproductionReference || fn.undecorate() instanceof silver.definition.core.PfunctionReference)) return false;
		final common.DecoratedNode type = decorated(decorated(decorated(((common.DecoratedNode)fn.childDecorated(0).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType));
		final common.ConsCell inputs = (common.ConsCell)type.synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type);
		if (i >= inputs.length() || !(common.Util.demand(inputs.toList().get(i)) instanceof silver.definition.type.PvarType)) return false;
		final int id = silver.definition.type.PtyVar.idOf(((common.Node)common.Util.demand(inputs.toList().get(i))).getChild(0));
		for (final Object v : (common.ConsCell)decorated(type.synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type)).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type)) {
			if (silver.definition.type.PtyVar.idOf(common.Util.demand(v)) == id) return false;
		}
		return true;
	}

	// The arguments of an application in order, null for a missing one.
	static void appExprs(final common.DecoratedNode es, final java.util.List<common.DecoratedNode> out) {
		// Children are visited left to right, nested lists recursively, so arguments come out in
		// source order; children that are neither lists nor arguments are skipped. A present
		// argument contributes its expression and any other argument contributes null.
		for (int i = 0; i < es.undecorate().getNumberOfChildren(); i++) {
			final Object c = es.childAsIs(i);
			if (c instanceof silver.definition.core.NAppExprs) {
				appExprs(es.childDecorated(i), out);
			} else if (c instanceof silver.definition.core.PpresentAppExpr) {
				out.add(es.childDecorated(i).childDecorated(silver.definition.core.PpresentAppExpr.i_e));
			} else if (c instanceof silver.definition.core.NAppExpr) {
				out.add(null);
			}
		}
	}

	// The named arguments of an application in order, with their short names; null for a missing one.
	static void annoAppExprs(final common.DecoratedNode es, final java.util.List<String> names, final java.util.List<common.DecoratedNode> out) {
		// Each named argument contributes its short name and the first argument found beneath it,
		// null when that argument is _. Nested lists are walked in order, as in appExprs.
		for (int i = 0; i < es.undecorate().getNumberOfChildren(); i++) {
			final Object c = es.childAsIs(i);
			if (c instanceof silver.definition.core.NAnnoAppExprs) {
				annoAppExprs(es.childDecorated(i), names, out);
			} else if (c instanceof silver.definition.core.PannoExpr) {
				final common.DecoratedNode a = es.childDecorated(i);
				names.add(lastName(a.childDecorated(silver.definition.core.PannoExpr.i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString()));
				final java.util.List<common.DecoratedNode> e = new java.util.ArrayList<common.DecoratedNode>();
				appExprs(a, e);
				out.add(e.get(0));
			}
		}
	}

	// "((silver.definition.core.NExpr)e).decorate(context, common.Util.populateInh(silver.definition.core.NExpr.num_inh_attrs,
	// new int[]{index, ...}, new common.Lazy[]{new common.Lazy() {...}, ...}))".
	static common.StringCatter decorateTranslation(final common.DecoratedNode top, final common.DecoratedNode e, final common.DecoratedNode inhs) {
		// nt is the Java class of the decorated expression's type. Each inherited equation becomes
		// an index and a Lazy, paired by position, and populateInh receives the inherited count
		// and both arrays.
		final String nt = PfinalType.invoke(top.originCtx, e).decorate(top, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type).toString();
		final java.util.List<String> indices = new java.util.ArrayList<String>();
		final java.util.List<String> lazies = new java.util.ArrayList<String>();
		exprInhs(inhs, indices, lazies);
		// A reference whose decoration no use settled is the decorated node: the tree under it is decorated anew.
		final String tree = PfinalType.invoke(top.originCtx, e) instanceof silver.definition.type.PntOrDecType ? translation(e) + ".undecorate()" : translation(e);
		// A value of a still-open type is undecorated first, so the tree under it is decorated
		// afresh with these attributes rather than keeping its earlier ones.
		return new common.StringCatter("((" + nt + ")" + tree + ").decorate(context, common.Util.populateInh(" + nt + ".num_inh_attrs, new int[]{" + join(indices) + "}, new common.Lazy[]{" + join(lazies) + "}))");
	}

	/**
	 * Walks nested lists in order. Each equation adds the index of its attribute on the decorated
	 * type and a Lazy that returns the strict translation of its value, so indices and lazies stay
	 * paired by position.
	 */
	static void exprInhs(final common.DecoratedNode inhs, final java.util.List<String> indices, final java.util.List<String> lazies) {
		for (int i = 0; i < inhs.undecorate().getNumberOfChildren(); i++) {
			final Object c = inhs.childAsIs(i);
			if (c instanceof silver.definition.core.NExprInhs) {
				exprInhs(inhs.childDecorated(i), indices, lazies);
			} else if (c instanceof silver.definition.core.PexprInh) {
				final common.DecoratedNode inh = inhs.childDecorated(i);
				indices.add(inh.childDecorated(silver.definition.core.PexprInh.i_lhs).childDecorated(silver.definition.core.PexprLhsExpr.i_q).synthesized(silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur).toString());
				lazies.add("new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) { return " + translation(inh.childDecorated(silver.definition.core.PexprInh.i_e1)) + "; } }");
			}
		}
	}

	static String translation(final common.DecoratedNode e) {
		return e.synthesized(silver_translation_java_core_translation__ON__silver_definition_core_Expr).toString();
	}

	/**
	 * The lazy translation as a String: a thunk, a lazy accessor, or a value that needs no
	 * deferral.
	 */
	static String lazyTranslation(final common.DecoratedNode e) {
		return e.synthesized(silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr).toString();
	}

	/**
	 * Elements are separated by ", ", and an empty list gives the empty string, so new int[]{}
	 * stays valid. The separator test looks at the text built so far, so a first element whose
	 * text is empty gets no comma: ["", "b"] joins to "b".
	 */
	static String join(final java.util.List<?> l) {
		final StringBuilder sb = new StringBuilder();
		for (final Object o : l) {
			sb.append(sb.length() == 0 ? "" : ", ").append(o);
		}
		return sb.toString();
	}

	// The written classes. A signature's elements are read through their NamedSignatureElement attributes
	// and each type through its translation attributes.
	public static common.DecoratedNode decorated(final Object n) {
		// Forces a lazily held node, then decorates it under the top node with no inherited
		// attributes; the helpers use it to read signature, element and type attributes.
		return ((common.Node)common.Util.demand(n)).decorate(context, (common.Lazy[])null);
	}

	static String elementName(final Object e) {
		return decorated(e).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement).toString();
	}

	static common.DecoratedNode elementType(final Object e) {
		// An element's type, decorated so that its translation attributes can be read.
		return decorated(decorated(e).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
	}

	public static String transType(final common.DecoratedNode t) {
		return t.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type).toString();
	}

	static String transFreshTypeRep(final common.DecoratedNode t) {
		return t.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type).toString();
	}

	static boolean isDecorable(final common.DecoratedNode t) {
		return ((Boolean)t.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue();
	}

	// The type variables of the signature, declared fresh in getType and the factory's getType.
	static String tyVarDecls(final int indent, final common.DecoratedNode sig) {
		// Writes nothing for a signature with no free type variables. Otherwise makeTyVarDecls
		// writes their declarations at the given indent, followed by a newline, so the getType
		// that follows can use them.
		final common.ConsCell vars = (common.ConsCell)decorated(sig.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignature)).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type);
		if (vars.nil()) return "";
		return PmakeTyVarDecls.invoke(context.originCtx, indent, vars).toString() + "\n";
	}

	/**
	 * Copies the list attribute into an ArrayList in order; the elements themselves are not forced
	 * here.
	 */
	static java.util.List<Object> elements(final common.DecoratedNode sig, final int attr) {
		final java.util.List<Object> r = new java.util.ArrayList<Object>();
		for (common.ConsCell l = (common.ConsCell)sig.synthesized(attr); !l.nil(); l = l.tail()) {
			r.add(l.head());
		}
		return r;
	}

	/**
	 * The text after the last colon: a:b:c gives c, and a name with no colon comes back whole,
	 * since lastIndexOf gives -1.
	 */
	public static String lastName(final String fullName) {
		return fullName.substring(fullName.lastIndexOf(':') + 1);
	}

	/**
	 * The text before the last colon, with colons turned into dots: a:b:c gives a.b. A name with
	 * no colon throws StringIndexOutOfBoundsException, because substring gets an end of -1.
	 */
	public static String packageName(final String fullName) {
		return fullName.substring(0, fullName.lastIndexOf(':')).replace(':', '.');
	}

	// The members that productions and functions share: child indices, tables, fields, accessors.
	static void childMembers(final StringBuilder sb, final String fn, final java.util.List<Object> children, final boolean production, final String nt) {
		// Writes one index constant per child, i_x = 0 for the first, then childTypes, then the
		// local tables sized by the grammar's counter. Productions alone also get
		// forward-inherited and synthesized tables sized by the nonterminal's counts. The
		// counter's name replaces colons with underscores, so it must equal the makeIdName form
		// that initWeaving declares.
		final String pkg = packageName(fn);
		for (int i = 0; i < children.size(); i++) {
			sb.append("\tpublic static final int i_").append(elementName(children.get(i))).append(" = ").append(i).append(";\n");
		}
		sb.append("\tpublic static final Class<?>[] childTypes = new Class<?>[] {");
		for (int i = 0; i < children.size(); i++) {
			// The greedy pattern removes everything from the first < to the last >, so
			// core.Pair<a, core.List<b>> becomes core.Pair, a class literal Java accepts.
			sb.append(i == 0 ? "" : ", ").append(transType(elementType(children.get(i))).replaceAll("<.*>", "")).append(".class");
		}
		sb.append("};\n\n");
		sb.append("\tpublic static final int num_local_attrs = Init.count_local__ON__").append(fn.replace(':', '_')).append(";\n");
		sb.append("\tpublic static final String[] occurs_local = new String[num_local_attrs];\n\n");
		if (production) {
			sb.append("\tpublic static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[").append(nt).append(".num_inh_attrs];\n");
			sb.append("\tpublic static final common.Lazy[] synthesizedAttributes = new common.Lazy[").append(nt).append(".num_syn_attrs];\n");
		}
		sb.append("\tpublic static final common.Lazy[][] childInheritedAttributes = new common.Lazy[").append(children.size()).append("][];\n");
		sb.append("\tpublic static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];\n");
		sb.append("\tpublic static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];\n\n");
		final StringBuilder inh = new StringBuilder();
		// Only decorable children get a row of inherited slots, filled in a static block; the
		// block is left out when no child needs one.
		for (int i = 0; i < children.size(); i++) {
			final common.DecoratedNode t = elementType(children.get(i));
			if (isDecorable(t)) {
				inh.append("\t\tchildInheritedAttributes[").append(i).append("] = new common.Lazy[").append(transType(t)).append(".num_inh_attrs];\n");
			}
		}
		if (inh.length() > 0) {
			sb.append("\tstatic {\n").append(inh).append("\t}\n\n");
		}
		// One private field per child, holding the value or a thunk of it until the accessor
		// forces it.
		for (final Object c : children) {
			sb.append("\tprivate Object child_").append(elementName(c)).append(";\n");
		}
	}

	/**
	 * getChild_x demands the stored value and stores the result back, so a thunk is evaluated on
	 * the first call and its value is read after that. getChild goes through these accessors,
	 * while getChildLazy returns the stored field, forced or not.
	 */
	static void childAccessors(final StringBuilder sb, final java.util.List<Object> children) {
		for (final Object c : children) {
			final String n = elementName(c);
			sb.append("\tpublic final ").append(transType(elementType(c))).append(" getChild_").append(n).append("() {\n");
			sb.append("\t\treturn (").append(transType(elementType(c))).append(") (child_").append(n).append(" = common.Util.demand(child_").append(n).append("));\n");
			sb.append("\t}\n");
		}
		sb.append("\n\t@Override\n\tpublic Object getChild(final int index) {\n\t\tswitch (index) {\n");
		for (int i = 0; i < children.size(); i++) {
			sb.append("\t\tcase ").append(i).append(": return getChild_").append(elementName(children.get(i))).append("();\n");
		}
		sb.append("\t\tdefault: return null;\n\t\t}\n\t}\n\n");
		sb.append("\t@Override\n\tpublic Object getChildLazy(final int index) {\n\t\tswitch (index) {\n");
		for (int i = 0; i < children.size(); i++) {
			sb.append("\t\tcase ").append(i).append(": return child_").append(elementName(children.get(i))).append(";\n");
		}
		sb.append("\t\tdefault: return null;\n\t\t}\n\t}\n\n");
		sb.append("\t@Override\n\tpublic final int getNumberOfChildren() {\n\t\treturn ").append(children.size()).append(";\n\t}\n\n");
	}

	/**
	 * The name returned by getName is the full name of the production or function.
	 */
	static void localAccessors(final StringBuilder sb, final String fn) {
		sb.append("\t@Override\n\tpublic common.Lazy getLocal(final int key) {\n\t\treturn localAttributes[key];\n\t}\n\n");
		sb.append("\t@Override\n\tpublic final int getNumberOfLocalAttrs() {\n\t\treturn num_local_attrs;\n\t}\n\n");
		sb.append("\t@Override\n\tpublic final String getNameOfLocalAttr(final int index) {\n\t\treturn occurs_local[index];\n\t}\n\n");
		sb.append("\t@Override\n\tpublic String getName() {\n\t\treturn \"").append(fn).append("\";\n\t}\n\n");
	}

	/**
	 * Fresh TypeReps of the elements' types, in order; an empty list gives a zero-length array.
	 */
	static String typeRepArray(final java.util.List<Object> es) {
		if (es.isEmpty()) return "new common.TypeRep[0]";
		final StringBuilder sb = new StringBuilder("new common.TypeRep[] {");
		for (int i = 0; i < es.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append(transFreshTypeRep(elementType(es.get(i))));
		}
		return sb.append("}").toString();
	}

	/**
	 * Names are quoted but not escaped; an empty list gives a zero-length array.
	 */
	static String nameArray(final java.util.List<Object> es) {
		if (es.isEmpty()) return "new String[0]";
		final StringBuilder sb = new StringBuilder("new String[] {");
		for (int i = 0; i < es.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append("\"").append(elementName(es.get(i))).append("\"");
		}
		return sb.append("}").toString();
	}

	/**
	 * invoke takes one of three forms. new P, for an untracked production, gets an opening
	 * parenthesis and no leading argument. new P(originCtx.makeNewConstructionOrigin(true)), for a
	 * tracked one, loses its closing parenthesis so arguments follow the origin. P.invoke, for a
	 * function, gets originCtx first. A tracked production with two children and one annotation
	 * thus returns new P(originCtx.makeNewConstructionOrigin(true), children[0], children[1],
	 * annotations[0]).
	 */
	static void factoryClass(final StringBuilder sb, final String fn, final common.DecoratedNode sig, final String type, final String invoke, final java.util.List<Object> children, final java.util.List<Object> annos) {
		final common.DecoratedNode out = elementType(sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
		sb.append("\tpublic static final common.NodeFactory<").append(type).append("> factory = new Factory();\n\n");
		sb.append("\tpublic static final class Factory extends common.NodeFactory<").append(type).append("> {\n");
		sb.append("\t\tpublic Factory() { super(); }\n\n");
		sb.append("\t\t@Override\n\t\tpublic final ").append(type).append(" invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {\n");
		sb.append("\t\t\treturn ").append(invoke.endsWith(")") ? invoke.substring(0, invoke.length() - 1) : invoke + "(");
		int k = 0;
		if (invoke.endsWith(".invoke") || invoke.endsWith(")")) {
			sb.append(invoke.endsWith(")") ? "" : "originCtx");
			k++;
		}
		for (int i = 0; i < children.size(); i++, k++) {
			sb.append(k == 0 ? "" : ", ").append("children[").append(i).append("]");
		}
		for (int i = 0; i < annos.size(); i++, k++) {
			sb.append(k == 0 ? "" : ", ").append("annotations[").append(i).append("]");
		}
		sb.append(");\n\t\t}\n\n");
		sb.append("\t\t@Override\n\t\tpublic final common.FunctionTypeRep getType() {\n");
		sb.append(tyVarDecls(3, sig));
		// The factory's type lists the output, the children's types, and the annotations' names
		// and types, all from the signature.
		sb.append("\t\t\treturn new common.FunctionTypeRep(").append(transFreshTypeRep(out)).append(", ").append(typeRepArray(children)).append(", ").append(nameArray(annos)).append(", ").append(typeRepArray(annos)).append(");\n\t\t}\n\n");
		sb.append("\t\t@Override\n\t\tpublic final String toString() {\n\t\t\treturn \"").append(fn).append("\";\n\t\t}\n\t}\n");
	}

	// A tracked production's copies: with a new origin pointing at this node, and for forwarding.
	static void copies(final StringBuilder sb, final String cls, final String nt, final String fn, final java.util.List<Object> children, final java.util.List<Object> annos) {
		// fields lists each child field, then each annotation field, each with a leading comma, in
		// the constructor's order after the origin. duplicate builds a copy whose origin points at
		// this node, adding a redex when one is given. copy keeps the existing origin and notes
		// but records a new redex, and returns this when the node has neither kind of origin.
		final StringBuilder fields = new StringBuilder();
		for (final Object c : children) {
			fields.append(", child_").append(elementName(c));
		}
		for (final Object a : annos) {
			fields.append(", anno_").append(PmakeIdName.invoke(context.originCtx, new common.StringCatter(elementName(a))));
		}
		sb.append("\t@Override\n\tpublic ").append(nt).append(" duplicate(final Object redex, final Object notes) {\n");
		sb.append("\t\tif (redex == null)\n\t\t\treturn new ").append(cls).append("(new core.PoriginOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, notes, true)").append(fields).append(");\n");
		sb.append("\t\telse\n\t\t\treturn new ").append(cls).append("(new core.PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true)").append(fields).append(");\n\t}\n\n");
		sb.append("\t@Override\n\tpublic ").append(nt).append(" duplicate(final common.OriginContext oc) {\n\t\treturn this.duplicate(oc.lhs, oc.rulesAsSilverList());\n\t}\n\n");
		sb.append("\t@Override\n\tpublic ").append(nt).append(" copy(Object newRedex, final Object newRule) {\n");
		sb.append("\t\tObject origin;\n\t\tObject originNotes;\n\t\tObject newlyConstructed;\n\t\tfinal Object roi = this.origin;\n");
		sb.append("\t\tif (roi instanceof core.PoriginOriginInfo) {\n\t\t\tfinal core.PoriginOriginInfo oi = (core.PoriginOriginInfo)roi;\n\t\t\torigin = oi.getChild_origin();\n\t\t\toriginNotes = oi.getChild_originNotes();\n\t\t\tnewlyConstructed = oi.getChild_newlyConstructed();\n");
		sb.append("\t\t} else if (roi instanceof core.PoriginAndRedexOriginInfo) {\n\t\t\tfinal core.PoriginAndRedexOriginInfo oi = (core.PoriginAndRedexOriginInfo)roi;\n\t\t\torigin = oi.getChild_origin();\n\t\t\toriginNotes = oi.getChild_originNotes();\n\t\t\tnewlyConstructed = oi.getChild_newlyConstructed();\n");
		sb.append("\t\t} else {\n\t\t\treturn this;\n\t\t}\n");
		sb.append("\t\tif (newRedex instanceof common.DecoratedNode) {\n\t\t\tnewRedex = ((common.DecoratedNode)newRedex).undecorate();\n\t\t}\n");
		sb.append("\t\tfinal common.Node redex = (common.Node)newRedex;\n\t\tfinal Object redexNotes = newRule;\n");
		sb.append("\t\treturn new ").append(cls).append("(new core.PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed)").append(fields).append(");\n\t}\n\n");
		sb.append("\t@Override\n\tpublic ").append(nt).append(" duplicateForForwarding(final Object redex, final String note) {\n");
		// duplicateForForwarding's origin records the note's text as a debug note on a copy
		// pointing at this node.
		sb.append("\t\treturn new ").append(cls).append("(new core.PoriginOriginInfo(common.OriginsUtil.SET_AT_FORWARDING_OIT, this, new common.ConsCell(new core.PoriginDbgNote(new common.StringCatter(note)), common.ConsCell.nil), true)").append(fields).append(");\n\t}\n\n");
	}

	// A production's class: P<name> extends the class of its nonterminal.
	static String productionClass(final common.DecoratedNode sig, final String forward, final String equations, final boolean tracked) {
		// Writes, in the grammar's package, the class P plus the short name, extending the
		// output's nonterminal class. The constructor takes the origin when tracked, then the
		// children, then the annotations, and passes the origin and annotations to super. Then
		// come rtConstruct, the copies when tracked, the accessors, forward, type, equations,
		// reify and the factory.
		final String fn = sig.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
		final String cls = "P" + lastName(fn);
		final java.util.List<Object> children = elements(sig, silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
		final java.util.List<Object> annos = elements(sig, silver.definition.env.Init.silver_definition_env_namedInputElements__ON__silver_definition_env_NamedSignature);
		final common.DecoratedNode out = elementType(sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
		final String nt = transType(out);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("// ").append(fn).append("\n");
		sb.append("public final class ").append(cls).append(" extends ").append(nt).append(" {\n\n");
		childMembers(sb, fn, children, true, nt);
		sb.append("\n\tpublic ").append(cls).append("(");
		final StringBuilder params = new StringBuilder();
		final StringBuilder args = new StringBuilder();
		for (final Object c : children) {
			params.append(params.length() == 0 ? "" : ", ").append("final Object c_").append(elementName(c));
			args.append(args.length() == 0 ? "" : ", ").append("c_").append(elementName(c));
		}
		final StringBuilder annoArgs = new StringBuilder();
		for (final Object a : annos) {
			final String ref = decorated(a).synthesized(silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement).toString();
			params.append(params.length() == 0 ? "" : ", ").append("final Object ").append(ref);
			annoArgs.append(annoArgs.length() == 0 ? "" : ", ").append(ref);
		}
		// The constructor's arguments without the origin: children c_x, c_y and annotation a_loc
		// give "c_x, c_y, a_loc".
		final String allArgs = args.toString() + (args.length() > 0 && annoArgs.length() > 0 ? ", " : "") + annoArgs;
		// The origin parameter comes first, with a comma only when other parameters follow.
		final String origin = tracked ? "final core.NOriginInfo origin" + (params.length() == 0 ? "" : ", ") : "";
		// super receives the annotations in the order that annotated took them from annotationsOn,
		// the same order in which the nonterminal's constructor declares them, so the positions
		// line up.
		sb.append(origin).append(params).append(") {\n\t\tsuper(").append(tracked ? "origin" + (annoArgs.length() == 0 ? "" : ", ") : "").append(annoArgs).append(");\n");
		for (final Object c : children) {
			sb.append("\t\tthis.child_").append(elementName(c)).append(" = c_").append(elementName(c)).append(";\n");
		}
		sb.append("\t}\n\n");
		// rtConstruct always takes an origin but passes it on only when the class is tracked.
		sb.append("\tpublic static ").append(cls).append(" rtConstruct(final core.NOriginInfo origin").append(params.length() == 0 ? "" : ", ").append(params).append(") {\n");
		sb.append("\t\treturn new ").append(cls).append("(").append(tracked ? "origin" + (allArgs.length() == 0 ? "" : ", ") : "").append(allArgs).append(");\n\t}\n\n");
		if (tracked) {
			copies(sb, cls, nt, fn, children, annos);
		}
		childAccessors(sb, children);
		sb.append("\t@Override\n\tpublic common.Lazy getSynthesized(final int index) {\n\t\treturn synthesizedAttributes[index];\n\t}\n\n");
		sb.append("\t@Override\n\tpublic common.Lazy[] getLocalInheritedAttributes(final int key) {\n\t\treturn localInheritedAttributes[key];\n\t}\n\n");
		sb.append("\t@Override\n\tpublic common.Lazy[] getChildInheritedAttributes(final int key) {\n\t\treturn childInheritedAttributes[key];\n\t}\n\n");
		// hasForward is true exactly when a forward expression was found, so the evalForward that
		// throws is written only where hasForward says false.
		sb.append("\t@Override\n\tpublic boolean hasForward() {\n\t\treturn ").append(forward != null).append(";\n\t}\n\n");
		sb.append("\t@Override\n\tpublic common.Node evalForward(final common.DecoratedNode context) {\n");
		if (forward != null) {
			sb.append("\t\treturn ((").append(nt).append(")").append(forward).append(");\n");
		} else {
			sb.append("\t\tthrow new common.exceptions.SilverInternalError(\"Production ").append(fn).append(" erroneously claimed to forward\");\n");
		}
		sb.append("\t}\n\n");
		sb.append("\t@Override\n\tpublic common.Lazy getForwardInheritedAttributes(final int index) {\n\t\treturn forwardInheritedAttributes[index];\n\t}\n\n");
		localAccessors(sb, fn);
		sb.append("\t@Override\n\tpublic final common.TypeRep getType() {\n");
		sb.append(tyVarDecls(2, sig));
		// Each child's declared type is unified with the type of its actual value, so type
		// variables shared by the children and the result are bound before the result type is
		// returned. A failure names the child and the production.
		for (final Object c : children) {
			sb.append("\t\ttry {\n\t\t\tif (!common.TypeRep.unify(").append(transFreshTypeRep(elementType(c))).append(", common.Reflection.getType(getChild_").append(elementName(c)).append("())))\n");
			sb.append("\t\t\t\tthrow new common.exceptions.SilverInternalError(\"Unification failed.\");\n");
			sb.append("\t\t} catch (common.exceptions.SilverException e) {\n");
			sb.append("\t\t\tthrow new common.exceptions.TraceException(\"While constructing type of child '").append(elementName(c)).append("' of production '").append(fn).append("'\", e);\n\t\t}\n");
		}
		sb.append("\t\treturn ").append(transFreshTypeRep(out)).append(";\n\t}\n\n");
		// The equations written by the production's body become this method, called from the
		// grammar's Init during init.
		sb.append("\tstatic void initProductionAttributeDefinitions() {\n").append(equations).append("\t}\n\n");
		sb.append("\tpublic static ").append(cls).append(" reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {\n");
		sb.append("\t\tassert(annotationNames.length == annotationASTs.length);\n");
		sb.append(tyVarDecls(2, sig));
		sb.append("\t\tfinal common.TypeRep givenType = ").append(transFreshTypeRep(out)).append(";\n");
		sb.append("\t\tif (!common.TypeRep.unify(resultType, givenType))\n\t\t\tthrow new common.exceptions.SilverError(\"reify is constructing \" + resultType.toString() + \", but found \" + givenType.toString() + \" production ").append(fn).append(" AST.\");\n");
		// reify checks, in order, the type, the child count and the exact annotation names; only
		// then are the children reified one by one, each failure naming the child and its
		// position.
		sb.append("\t\tif (childASTs.length != ").append(children.size()).append(")\n\t\t\tthrow new common.exceptions.SilverError(\"Production ").append(fn).append(" expected ").append(children.size()).append(" child(ren), but got \" + childASTs.length + \".\");\n");
		sb.append("\t\tfinal String[] expectedAnnotationNames = ").append(nameArray(annos)).append(";\n");
		sb.append("\t\tif (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))\n\t\t\tthrow new common.exceptions.SilverError(\"Production ").append(fn).append(" expected \" + common.Util.namesToString(expectedAnnotationNames, \"no\") + \" annotation(s), but got \" + common.Util.namesToString(annotationNames, \"none\") + \".\");\n");
		sb.append(PmakeAnnoIndexDcls.invoke(context.originCtx, 0, common.ConsCell.fromList(annos)).toString());
		for (final Object c : children) {
			sb.append("\t\tObject c_").append(elementName(c)).append(" = null;\n");
		}
		for (int i = 0; i < children.size(); i++) {
			final String n = elementName(children.get(i));
			sb.append("\t\ttry {\n\t\t\tc_").append(n).append(" = common.Reflection.reify(rules, ").append(transFreshTypeRep(elementType(children.get(i)))).append(", childASTs[").append(i).append("]);\n");
			sb.append("\t\t} catch (final common.exceptions.SilverException e) {\n\t\t\tthrow new common.exceptions.ChildReifyTraceException(\"").append(fn).append("\", \"").append(n).append("\", ").append(children.size()).append(", ").append(i).append(", e);\n\t\t}\n");
		}
		for (final Object a : annos) {
			sb.append("\t\t").append(PmakeAnnoReify.invoke(context.originCtx, new common.StringCatter(fn), a).toString());
		}
		// A tracked node built by reification records the AST and the rules as its origin.
		sb.append("\t\treturn new ").append(cls).append("(").append(tracked ? "new core.PoriginOriginInfo(common.OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true)" + (allArgs.length() == 0 ? "" : ", ") : "").append(allArgs).append(");\n\t}\n\n");
		// A tracked production's factory builds its origin from the caller's origin context.
		factoryClass(sb, fn, sig, nt, tracked ? "new " + cls + "(originCtx.makeNewConstructionOrigin(true))" : "new " + cls, children, annos);
		sb.append("}\n");
		return sb.toString();
	}

	// A function's class: P<name> extends common.FunctionNode, with its body in invoke.
	static String functionClass(final common.DecoratedNode sig, final String result) {
		// Writes P plus the short name, extending common.FunctionNode. It has child members
		// without forward or synthesized tables, the accessors, a static invoke that evaluates the
		// body, and a factory that calls invoke.
		final String fn = sig.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature).toString();
		final String cls = "P" + lastName(fn);
		final java.util.List<Object> children = elements(sig, silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
		final common.DecoratedNode out = elementType(sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
		final String type = transType(out);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("// ").append(fn).append("\n");
		sb.append("public final class ").append(cls).append(" extends common.FunctionNode {\n\n");
		childMembers(sb, fn, children, false, null);
		final StringBuilder params = new StringBuilder();
		final StringBuilder args = new StringBuilder();
		for (final Object c : children) {
			params.append(", final Object c_").append(elementName(c));
			args.append(args.length() == 0 ? "" : ", ").append("c_").append(elementName(c));
		}
		// params was built with a leading ", " for every child. The constructor drops its first
		// two characters, while invoke keeps them after originCtx.
		sb.append("\n\tpublic ").append(cls).append("(").append(params.length() == 0 ? "" : params.substring(2)).append(") {\n");
		for (final Object c : children) {
			sb.append("\t\tthis.child_").append(elementName(c)).append(" = c_").append(elementName(c)).append(";\n");
		}
		sb.append("\t}\n\n");
		childAccessors(sb, children);
		sb.append("\t@Override\n\tpublic common.Lazy[] getLocalInheritedAttributes(final int key) {\n\t\treturn localInheritedAttributes[key];\n\t}\n\n");
		sb.append("\t@Override\n\tpublic common.Lazy[] getChildInheritedAttributes(final int key) {\n\t\treturn childInheritedAttributes[key];\n\t}\n\n");
		localAccessors(sb, fn);
		sb.append("\tpublic static ").append(type).append(" invoke(final common.OriginContext originCtx").append(params).append(") {\n");
		// invoke wraps the arguments in a node and decorates it with the caller's origin context;
		// the result expression is then evaluated with that decorated node as context. Any
		// Throwable, an Error included, is rethrown as a TraceException naming the function.
		sb.append("\t\ttry {\n\t\t\tfinal common.DecoratedNode context = new ").append(cls).append("(").append(args).append(").decorate(originCtx);\n");
		sb.append("\t\t\treturn (").append(type).append(")(").append(result).append(");\n");
		sb.append("\t\t} catch (Throwable t) {\n\t\t\tthrow new common.exceptions.TraceException(\"Error while evaluating function ").append(fn).append("\", t);\n\t\t}\n\t}\n\n");
		// A function's factory takes no named arguments, so its annotation list is empty.
		factoryClass(sb, fn, sig, type, cls + ".invoke", children, new java.util.ArrayList<Object>());
		sb.append("}\n");
		return sb.toString();
	}

	// A nonterminal's class: N<name>, with its counts from the grammar's Init and its annotations.
	static String nonterminalClass(final String fn, final java.util.List<Object> annos, final boolean tracked) {
		// Writes the abstract class N plus the short name. It extends common.TrackedNode when
		// tracked and common.Node otherwise, and implements the interface of each annotation, in
		// the order given.
		final String cls = "N" + lastName(fn);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("public abstract class ").append(cls).append(tracked ? " extends common.TrackedNode" : " extends common.Node");
		for (int i = 0; i < annos.size(); i++) {
			sb.append(i == 0 ? " implements " : ", ").append(PmakeAnnoName.invoke(context.originCtx, new common.StringCatter(elementName(annos.get(i)))));
		}
		sb.append(" {\n\n");
		final StringBuilder params = new StringBuilder();
		for (final Object a : annos) {
			params.append(params.length() == 0 ? "" : ", ").append("final Object ").append(decorated(a).synthesized(silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement).toString());
		}
		sb.append("\tprotected ").append(cls).append("(").append(tracked ? "final core.NOriginInfo origin" + (params.length() == 0 ? "" : ", ") : "").append(params).append(") {\n\t\tsuper(").append(tracked ? "origin" : "").append(");\n");
		for (final Object a : annos) {
			final String ref = decorated(a).synthesized(silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement).toString();
			// ref is a_ plus makeIdName of the annotation's name. Dropping the first two
			// characters gives the field's suffix, so a_core_location fills anno_core_location.
			sb.append("\t\tanno_").append(ref.substring(2)).append(" = ").append(ref).append(";\n");
		}
		sb.append("\t}\n\n");
		for (final Object a : annos) {
			final String id = PmakeIdName.invoke(context.originCtx, new common.StringCatter(elementName(a))).toString();
			final String type = transType(elementType(a));
			sb.append("\tprotected Object anno_").append(id).append(";\n");
			sb.append("\tpublic final ").append(type).append(" getAnno_").append(id).append("() {\n");
			// Each getter demands the stored value and keeps the result in the field, so the field
			// is forced at most once per call site reached.
			sb.append("\t\tanno_").append(id).append(" = common.Util.demand(anno_").append(id).append(");\n");
			sb.append("\t\treturn (").append(type).append(") anno_").append(id).append(";\n\t}\n\n");
		}
		final String init = packageName(fn) + ".Init";
		// Both counts are read from the grammar's Init when the class initializes, so every index
		// claimed on them must be taken before then.
		sb.append("\tpublic static final int num_inh_attrs = ").append(init).append(".count_inh__ON__").append(lastName(fn)).append(";\n");
		sb.append("\tpublic static final int num_syn_attrs = ").append(init).append(".count_syn__ON__").append(lastName(fn)).append(";\n\n");
		sb.append("\t@Override\n\tpublic final int getNumberOfInhAttrs() {\n\t\treturn num_inh_attrs;\n\t}\n");
		sb.append("\t@Override\n\tpublic final int getNumberOfSynAttrs() {\n\t\treturn num_syn_attrs;\n\t}\n\n");
		sb.append("\tpublic static final String[] occurs_inh = new String[num_inh_attrs];\n");
		sb.append("\tpublic static final String[] occurs_syn = new String[num_syn_attrs];\n\n");
		// The decorators list that each production's postInit text applies to its own class.
		sb.append("\tpublic static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();\n\n");
		// The table that the AGDcl-style default equations above are assigned into, one default
		// per synthesized index.
		sb.append("\tpublic static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];\n");
		sb.append("\t@Override\n\tpublic final common.Lazy getDefaultSynthesized(final int index) {\n\t\treturn defaultSynthesizedAttributes[index];\n\t}\n");
		sb.append("\t@Override\n\tpublic final String getNameOfInhAttr(final int index) {\n\t\treturn occurs_inh[index];\n\t}\n");
		sb.append("\t@Override\n\tpublic final String getNameOfSynAttr(final int index) {\n\t\treturn occurs_syn[index];\n\t}\n\n");
		// nameArray's new String[] {"x"} becomes new String[]{"x"}: the prefix is dropped and the
		// brace is made an array creation again.
		sb.append("\t@Override\n\tpublic final String[] getAnnoNames() {\n\t\treturn ").append(annos.isEmpty() ? "new String[0]" : nameArray(annos).substring("new String[] ".length()).replace("{", "new String[]{")).append(";\n\t}\n");
		sb.append("\t@Override\n\tpublic final Object getAnno(String name) {\n");
		if (annos.isEmpty()) {
			sb.append("\t\tthrow new common.exceptions.SilverInternalError(\"Invalid annotation \" + name);\n");
		} else {
			for (int i = 0; i < annos.size(); i++) {
				final String n = elementName(annos.get(i));
				// getAnno compares the full names in order and calls the matching getter; an
				// unknown name throws SilverInternalError.
				sb.append(i == 0 ? "\t\tif" : " else if").append(" (name.equals(\"").append(n).append("\")) {\n\t\t\treturn getAnno_").append(PmakeIdName.invoke(context.originCtx, new common.StringCatter(n))).append("();\n\t\t}");
			}
			sb.append(" else {\n\t\t\tthrow new common.exceptions.SilverInternalError(\"Invalid annotation \" + name);\n\t\t}\n");
		}
		sb.append("\t}\n}\n");
		return sb.toString();
	}

	// An annotation's interface: A<name>, implemented by the nonterminals that it occurs on.
	static String annotationInterface(final String fn, final common.DecoratedNode type) {
		// The getter is named by makeIdName of the annotation's full name, the same form
		// nonterminalClass uses for its getters, so each nonterminal class implements it.
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("public interface A").append(lastName(fn)).append(" {\n");
		sb.append("\tpublic abstract ").append(transType(type)).append(" getAnno_").append(PmakeIdName.invoke(context.originCtx, new common.StringCatter(fn))).append("();\n}\n");
		return sb.toString();
	}

	// An autocopy attribute's decorator: D<name>, copying the attribute down to the children that have it.
	public static String decoratorClass(final String fn) {
		// Writes D plus the short name: a common.Decorator with a singleton, whose decorate calls
		// decorateAutoCopy with the production class and the attribute's full name.
		final String n = lastName(fn);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("// ").append(n).append("\n");
		sb.append("public class D").append(n).append(" extends common.Decorator {\n\n");
		sb.append("public static final D").append(n).append(" singleton = new D").append(n).append("();\n");
		sb.append("public void decorate(final Class production) {\n");
		sb.append("// ").append(n).append("\n");
		sb.append("decorateAutoCopy(production, \"").append(fn).append("\");\n}\n}\n");
		return sb.toString();
	}

	// A terminal's class: T<name> extends common.Terminal, with its lexer classes.
	public static String terminalClass(final String fn, final java.util.List<String> lexerClasses) {
		// Writes T plus the short name, a common.Terminal with one constructor from the parser
		// runtime's location and indices and one from a lexeme and a Location. The lexer class
		// names are written into getLexerClasses, whose array is built on the first call and kept.
		final String n = lastName(fn);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;\n\n");
		sb.append("/**\n * Terminal ").append(n).append("\n */\n");
		sb.append("public class T").append(n).append(" extends common.Terminal\n{\n");
		sb.append("  public T").append(n).append("(final String lexeme, final VirtualLocation location, final int index, final int endIndex)\n  {\n    super(lexeme, location, index, endIndex);\n  }\n\n");
		sb.append("  public T").append(n).append("(final common.StringCatter lexeme, final core.NLocation location)\n  {\n    super(lexeme, location);\n  }\n\n");
		sb.append("  public String getName()\n  {\n    return \"").append(fn).append("\";\n  }\n\n");
		sb.append("  private static String[] lexerclasses = null;\n  public String[] getLexerClasses()\n  {\n");
		sb.append("    if (lexerclasses == null) {\n      lexerclasses = new String[] {");
		for (int i = 0; i < lexerClasses.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append("\"").append(lexerClasses.get(i)).append("\"");
		}
		sb.append("};\n    }\n    return lexerclasses;\n  }\n\n}\n");
		return sb.toString();
	}

	// A collection attribute's class: CA<name>, folding its pieces onto its base with the operator.
	public static String collectionClass(final String fn, final String type, final String operator) {
		// Writes CA plus the short name. Its eval starts from the base's value, then for each
		// piece, in the order added, sets lhs to the operator text, which must be a Java
		// expression over the variables lhs and rhs of the given type. Pieces [p1, p2] thus fold
		// as op(op(base, p1), p2).
		final String n = lastName(fn);
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(packageName(fn)).append(";\n\n");
		sb.append("import common.CollectionAttribute;\nimport common.DecoratedNode;\nimport common.OriginContext;\n\n");
		sb.append("public class CA").append(n).append(" extends common.CollectionAttribute {\n");
		sb.append("public CA").append(n).append("(final int idx) {\n  super(idx);\n}\n\n");
		sb.append("public Object eval(final DecoratedNode context) {\n  OriginContext originCtx = context.originCtx;\n");
		sb.append("  ").append(type).append(" lhs = (").append(type).append(")this.getBase().eval(context);\n");
		sb.append("  for(int i=0; i<this.getPieces().size(); i++){\n");
		sb.append("    ").append(type).append(" rhs = (").append(type).append(")this.getPieces().get(i).eval(context);\n");
		sb.append("    lhs = ").append(operator).append(";\n  }return lhs;\n\n}\n  \n}\n");
		return sb.toString();
	}

	// A grammar's Init: its counts and indices, the setup of the grammars it uses, then its own.
	static String grammarInit(final String grammar, final java.util.List<String> uses, final String setupInh, final String initProd, final String postInit, final String initWeaving, final String valueWeaving, final String initValues) {
		// Writes the Init: the three guarded phases, then setupInheritedAttributes and
		// initProductionAttributeDefinitions filled from the pieces, then the field declarations
		// of initWeaving, valueWeaving and initValues, and the top-node context.
		final String pkg = grammar.replace(':', '.');
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(pkg).append(";\n\n");
		sb.append("public class Init {\n");
		sb.append("\tprivate static boolean preInit = false;\n\tprivate static boolean init = false;\n\tprivate static boolean postInit = false;\n\n");
		for (final String[] phase : new String[][] {{"initAllStatics", "preInit"}, {"init", "init"}, {"postInit", "postInit"}}) {
			// Each phase sets its flag before calling anything. init alone calls
			// setupInheritedAttributes first and initProductionAttributeDefinitions last.
			sb.append("\tpublic static void ").append(phase[0]).append("() {\n\t\tif (").append(phase[1]).append(") return;\n\t\t").append(phase[1]).append(" = true;\n\n");
			if (phase[0].equals("init")) sb.append("\t\tsetupInheritedAttributes();\n\n");
			for (final String g : uses) {
				sb.append("\t\t").append(g.replace(':', '.')).append(".Init.").append(phase[0]).append("();\n");
			}
			sb.append(uses.isEmpty() ? "\t\t" : "\n\t\t").append(phase[0]).append("();\n");
			if (phase[0].equals("init")) sb.append("\n\t\tinitProductionAttributeDefinitions();\n");
			if (phase[0].equals("postInit") && postInit.length() > 0) {
				// Decorators join their nonterminals before they are applied to its productions.
				final StringBuilder adds = new StringBuilder();
				final StringBuilder applies = new StringBuilder();
				// The lookbehind split keeps each line's newline, so the lines go back together
				// unchanged. Lines that add to a decorators list move ahead of all the others, and
				// each group keeps its order.
				for (final String line : postInit.split("(?<=\n)")) {
					(line.contains(".decorators.add(") ? adds : applies).append(line);
				}
				sb.append("\n").append(adds).append(applies);
			}
			sb.append("\t}\n\n");
		}
		sb.append("\tprivate static void setupInheritedAttributes() {\n").append(setupInh).append("\t}\n\n");
		sb.append("\tprivate static void initProductionAttributeDefinitions() {\n").append(initProd).append("\t}\n\n");
		// initWeaving text comes before valueWeaving text: static fields initialize in textual
		// order, so each counter's "= 0" runs before the index fields increment it. initValues
		// follows; empty pieces add nothing.
		for (final String piece : new String[] {initWeaving, valueWeaving, initValues}) {
			if (piece.length() > 0) sb.append(piece).append("\n");
		}
		// The top node, which the equations written in this Init and the globals' thunks refer to
		// as context.
		sb.append("\tstatic final common.DecoratedNode context = common.TopNode.singleton;\n}\n");
		return sb.toString();
	}

	// The program's entry for a grammar with a main function.
	static String mainClass(final String grammar) {
		// The written main initializes the runtime and runs the three phases of the grammar's
		// Init. It then invokes the main function with the arguments and the IO token, demands the
		// IO action, and exits with its integer value.
		final String pkg = grammar.replace(':', '.');
		final StringBuilder sb = new StringBuilder();
		sb.append("package ").append(pkg).append(";\n\n");
		sb.append("public class Main\n{\n\tpublic static void main(final String[] args)\n\t{\n");
		sb.append("\t\tcommon.Util.init();\n");
		sb.append("\t\t").append(pkg).append(".Init.initAllStatics();\n");
		sb.append("\t\t").append(pkg).append(".Init.init();\n");
		sb.append("\t\t").append(pkg).append(".Init.postInit();\n");
		sb.append("\t\ttry\n\t\t{\n\t\t\t// Invoke the main Silver function\n");
		sb.append("\t\t\tfinal common.Node rv = ").append(pkg).append(".Pmain.invoke(common.OriginContext.ENTRY_CONTEXT, cvargs(args), common.IOToken.singleton);\n\n");
		sb.append("\t\t\t// Evaluate the IO action and wrap it in a standard decorator\n");
		sb.append("\t\t\tfinal common.DecoratedNode drv = rv.decorate(common.TopNode.singleton, (common.Lazy[]) null);\n");
		sb.append("\t\t\tdrv.synthesized(core.Init.core_io__ON__core_IOVal);\n\n");
		sb.append("\t\t\t// Now extract the value and exit with that code\n");
		sb.append("\t\t\tSystem.exit((Integer)drv.synthesized(core.Init.core_iovalue__ON__core_IOVal));\n\t\t}\n");
		sb.append("\t\tcatch (final Throwable t)\n\t\t{\n");
		sb.append("\t\t\tfinal Throwable rt = common.exceptions.SilverException.getRootCause(t);\n");
		// A SilverExit anywhere in the cause chain exits with its code; any other failure prints
		// its causes, and main returns.
		sb.append("\t\t\tif (rt instanceof common.exceptions.SilverExit)\n\t\t\t{\n\t\t\t\tSystem.exit(((common.exceptions.SilverExit)rt).getExitCode());\n\t\t\t}\n\n");
		sb.append("\t\t\tcommon.Util.printStackCauses(t);\n\t\t}\n\t}\n\n");
		sb.append("\tpublic static common.ConsCell cvargs(final String[] sargs)\n\t{\n\t\tcommon.ConsCell result = common.ConsCell.nil;\n");
		// Arguments are consed from last to first, so the list keeps their order: [a, b] gives
		// cons(a, cons(b, nil)).
		sb.append("\t\tfor (int i = sargs.length - 1; i >= 0; --i)\n\t\t{\n\t\t\tresult = new common.ConsCell(new common.StringCatter(sargs[i]), result);\n\t\t}\n\t\treturn result;\n\t}\n}\n");
		return sb.toString();
	}

	/**
	 * The local counters of this grammar's functions start at 0 and come before the index fields
	 * below. Static initializers run in textual order, so a counter declared after the fields that
	 * increment it would be reset to 0 afterwards.
	 */
	public static int count_local__ON__silver_translation_java_core_comparisonTranslation = 0;
	public static int count_local__ON__silver_translation_java_core_finalType = 0;
	public static int count_local__ON__silver_translation_java_core_getSpecialCaseNoOrigins = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoIndexDcls = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoName = 0;
	public static int count_local__ON__silver_translation_java_core_makeAnnoReify = 0;
	public static int count_local__ON__silver_translation_java_core_makeChildIndex = 0;
	public static int count_local__ON__silver_translation_java_core_makeDefLHSSlot = 0;
	public static int count_local__ON__silver_translation_java_core_makeIdName = 0;
	public static int count_local__ON__silver_translation_java_core_makeInstanceName = 0;
	public static int count_local__ON__silver_translation_java_core_makeNTName = 0;
	public static int count_local__ON__silver_translation_java_core_makeLocalIndex = 0;
	public static int count_local__ON__silver_translation_java_core_makeName = 0;
	/**
	 * Incremented twice below, giving makeNewConstructionOrigin's two locals the indices 0 and 1.
	 */
	public static int count_local__ON__silver_translation_java_core_makeNewConstructionOrigin = 0;
	public static int count_local__ON__silver_translation_java_core_makeOriginContextRef = 0;
	public static int count_local__ON__silver_translation_java_core_makeParserName = 0;
	public static int count_local__ON__silver_translation_java_core_makeProdName = 0;
	public static int count_local__ON__silver_translation_java_core_makeTyVarDecls = 0;
	public static int count_local__ON__silver_translation_java_core_substituteLast = 0;
	public static int count_local__ON__silver_translation_java_core_typeWantsTracking = 0;
	public static int count_local__ON__silver_translation_java_core_wrapAccessWithOT = 0;
	public static int count_local__ON__silver_translation_java_core_wrapNewWithOT = 0;

	/**
	 * Each index is claimed when this class initializes, by post-incrementing the owning grammar's
	 * counter: if Expr already had 5 synthesized attributes, translation gets 5 and
	 * lazyTranslation 6. The values depend on the order in which classes initialize, so code
	 * refers to these fields, never to numbers.
	 */
	public static final int silver_translation_java_core_translation__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_className__ON__silver_definition_core_BlockContext = silver.definition.core.Init.count_syn__ON__BlockContext++;
	public static final int silver_translation_java_core_annoRefElem__ON__silver_definition_env_NamedSignatureElement = silver.definition.env.Init.count_syn__ON__NamedSignatureElement++;
	public static final int silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource = silver.definition.origins.Init.count_syn__ON__ContextOriginInfoSource++;
	public static final int silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource = silver.definition.origins.Init.count_syn__ON__ContextOriginInfoSource++;
	public static final int silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec = silver.driver.util.Init.count_syn__ON__RootSpec++;
	public static final int silver_translation_java_core_attrOccursIndex__ON__silver_definition_core_QNameAttrOccur = silver.definition.core.Init.count_syn__ON__QNameAttrOccur++;

	/**
	 * Seven AGDcl indices, then the same seven claimed on AGDcls and on Root. ProductionBody,
	 * ProductionStmts and ProductionStmt get the six pieces without genFiles.
	 */
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_AGDcls = silver.definition.core.Init.count_syn__ON__AGDcls++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_genFiles__ON__silver_definition_core_Root = silver.definition.core.Init.count_syn__ON__Root++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionBody = silver.definition.core.Init.count_syn__ON__ProductionBody++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmts = silver.definition.core.Init.count_syn__ON__ProductionStmts++;
	public static final int silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initProd__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initValues__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_postInit__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_initWeaving__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;
	public static final int silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt = silver.definition.core.Init.count_syn__ON__ProductionStmt++;

	/**
	 * Local indices of this grammar's helper functions, taken in order from their counters:
	 * makeNewConstructionOrigin's ty is 0 and interesting is 1.
	 */
	public static final int names__ON__silver_translation_java_core_getSpecialCaseNoOrigins = count_local__ON__silver_translation_java_core_getSpecialCaseNoOrigins++;
	public static final int ty__ON__silver_translation_java_core_makeNewConstructionOrigin = count_local__ON__silver_translation_java_core_makeNewConstructionOrigin++;
	public static final int interesting__ON__silver_translation_java_core_makeNewConstructionOrigin = count_local__ON__silver_translation_java_core_makeNewConstructionOrigin++;
	public static final int ty__ON__silver_translation_java_core_wrapNewWithOT = count_local__ON__silver_translation_java_core_wrapNewWithOT++;
	public static final int directDup__ON__silver_translation_java_core_wrapNewWithOT = count_local__ON__silver_translation_java_core_wrapNewWithOT++;
	public static final int impl__ON__silver_translation_java_core_wrapAccessWithOT = count_local__ON__silver_translation_java_core_wrapAccessWithOT++;
	public static final int noop__ON__silver_translation_java_core_wrapAccessWithOT = count_local__ON__silver_translation_java_core_wrapAccessWithOT++;
	public static final int rulesTrans__ON__silver_translation_java_core_makeOriginContextRef = count_local__ON__silver_translation_java_core_makeOriginContextRef++;

	/**
	 * The top node: decorated uses it as the parent, and annotationsOn, tyVarDecls and the class
	 * writers take their origin context from it.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
