/*
 * Adds a --doc option to the Silver driver and writes markdown documentation for the grammars
 * built from source. The three Init phases each run once and call the same phase of each grammar
 * this one depends on first. init installs the equations, and postInit applies the CmdArgs and
 * DriverAction decorators to PdocFlag and PgenDoc. The parser's flags and flagdescs collections
 * gain the --doc entry, and CmdArgs gains a docGeneration attribute that PendCmdArgs answers
 * false. The compilation's postOps collection gains a piece that yields one PgenDoc action when
 * docGeneration is true; PgenDoc's io equation then calls writeDocs, which writes one index.md per
 * grammar through mkdir and writeFile.
 */
package silver.extension.doc.driver;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * Each flag is set before its phase does any work, so a second call, including one that comes
	 * back through a dependency cycle, returns at once and the phase runs once per JVM.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.driver.util.Init.initAllStatics();
		silver.extension.doc.core.Init.initAllStatics();
	}

	/**
	 * The inherited-attribute names are recorded first and the equations are installed last, after
	 * each dependency's init, because the equations add pieces to the collection attributes of
	 * Pcompilation and PparseArgs and read attribute indices held by those grammars.
	 */
	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		silver.driver.util.Init.init();
		silver.extension.doc.core.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.driver.util.Init.postInit();
		silver.extension.doc.core.Init.postInit();
		// The decorators are applied only in postInit, after init has run, so any decorator added
		// to NCmdArgs or NDriverAction during init also reaches the two new productions.
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PdocFlag.class);
		common.Decorator.applyDecorators(silver.driver.util.NDriverAction.decorators, PgenDoc.class);
	}

	private static void setupInheritedAttributes() {
		// The name is stored in CmdArgs' synthesized occurs table at this grammar's slot, which is
		// the field assigned from count_syn__ON__CmdArgs further down.
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs] = "silver:extension:doc:driver:docGeneration";
	}

	private static void initProductionAttributeDefinitions() {
		PdocFlag.initProductionAttributeDefinitions();
		PgenDoc.initProductionAttributeDefinitions();
		// With --doc, the documentation of the grammars built from source is written after them.
		if (silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] == null) {
			// The collection object is created only if no grammar initialized earlier has created
			// it; otherwise the existing object is reused, so pieces from several grammars add up
			// instead of replacing one another.
			silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] = new silver.driver.util.CApostOps(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation);
		}
		((common.CollectionAttribute) silver.driver.util.Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation]).addPiece(new Lazy() {
			// config is the compilation's inherited, decorated CmdArgs. When its docGeneration is
			// false the piece adds the empty list. Otherwise it adds a one-element list holding a
			// PgenDoc over the grammarsToTranslate local and the silverGen of child 3 (the
			// BuildEnv); both are passed lazily, so they are computed only if the action runs.
			public final Object eval(final DecoratedNode context) {
				if (!((Boolean) ((DecoratedNode) context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) {
					return common.ConsCell.nil;
				}
				return new common.ConsCell(new PgenDoc(context.localAsIsLazy(silver.driver.util.Init.grammarsToTranslate__ON__silver_driver_util_compilation), context.childDecoratedSynthesizedLazy(3, silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv)), common.ConsCell.nil);
			}
		});
		// PendCmdArgs ends the parsed argument list, so a command line in which nothing else
		// defines docGeneration reads false, and the postOps piece adds no action.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new Lazy() {
			// Adds a one-entry list: the pair of the flag text "--doc" and a Pflag over PdocFlag's
			// factory. Both are wrapped in thunks, so nothing is built until the parser asks for
			// the entry.
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new core.Ppair(new common.StringCatter("--doc"), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new silver.util.cmdargs.Pflag(PdocFlag.factory);
							}
						}));
					}
				}), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new Lazy() {
			// Adds the help line for --doc to the parser's flag descriptions as a one-element
			// list.
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(originCtx, new common.StringCatter("\t--doc      : generate documentation for the grammars"), common.ConsCell.nil);
			}
		});
	}

	/**
	 * Both counters stay 0 because neither production declares locals, so PgenDoc's local tables
	 * are empty arrays.
	 */
	public static int count_local__ON__silver_extension_doc_driver_docFlag = 0;
	public static int count_local__ON__silver_extension_doc_driver_genDoc = 0;

	/**
	 * The index is taken by post-incrementing CmdArgs' synthesized-attribute counter when this
	 * class initializes. It is whatever value the counter held then, and each grammar that adds a
	 * CmdArgs attribute gets a different slot.
	 */
	public static final int silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	static final DecoratedNode context = TopNode.singleton;

	/** Writes doc/<grammar path>/index.md under the generated directory for each grammar built from source: its documented declarations in markdown. */
	static common.IOToken writeDocs(final DecoratedNode context, common.IOToken io) {
		// specs holds decorated RootSpecs; each one is handled on its own and yields at most one
		// page.
		final common.OriginContext originCtx = context.originCtx;
		for (final Object s : (common.ConsCell) context.childAsIs(PgenDoc.i_specs)) {
			final DecoratedNode spec = (DecoratedNode) s;
			// Only grammarRootSpec nodes have the decRoots local read below, so any other kind of
			// RootSpec is skipped and gets no page.
			if (!(spec.undecorate() instanceof silver.driver.util.PgrammarRootSpec)) continue;
			final String grammar = spec.synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString();
			final java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();
			// Roots are visited in list order, and each root's ags subtree in declaration order,
			// so the items appear on the page in that order.
			for (final Object r : (common.ConsCell) spec.localAsIs(silver.driver.util.Init.decRoots__ON__silver_driver_util_grammarRootSpec)) {
				collectDocs(((DecoratedNode) r).childDecorated(silver.definition.core.Proot.i_ags), items);
			}
			// For grammar a:b the page starts with the heading line "# Grammar `a:b`".
			final StringBuilder md = new StringBuilder("# Grammar `" + grammar + "`\n");
			for (final Object i : items) {
				final common.Node item = (common.Node) i;
				// Items are read by child position: 0 and 1 form the section heading, 2 is the
				// type text, 3 is the declaring file's path and 4 is the doc comment node.
				md.append("\n## ").append(item.getChild(0)).append(" `").append(item.getChild(1)).append("`\n\n");
				// An empty type text leaves out the code block. Otherwise the block shows the
				// name, " :: " and the trimmed type, for example "x :: Integer".
				if (item.getChild(2).toString().length() > 0) {
					md.append("```\n").append(item.getChild(1)).append(" :: ").append(item.getChild(2).toString().trim()).append("\n```\n\n");
				}
				final String comment = commentText((DecoratedNode) item.getChild(4));
				if (comment.length() > 0) {
					md.append(comment).append("\n\n");
				}
				// File.getName keeps only the last path segment, so src/a/B.sv is shown as B.sv.
				md.append("Declared in `").append(new java.io.File(item.getChild(3).toString()).getName()).append("`.\n");
			}
			// silverGen is joined as it is, so it must end with a separator. With silverGen "gen/"
			// and grammar a:b, the directory is gen/doc/a/b/.
			final String dir = context.childAsIs(PgenDoc.i_silverGen).toString() + "doc/" + grammar.replace(':', '/') + "/";
			// mkdir gives an IOVal, so it is decorated to read its io token. Feeding that token
			// into writeFile orders the write after the directory is created.
			io = (common.IOToken) ((common.Node) core.Pmkdir.invoke(originCtx, new common.StringCatter(dir), io)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_io__ON__core_IOVal);
			io = core.PwriteFile.invoke(originCtx, new common.StringCatter(dir + "index.md"), new common.StringCatter(md.toString()), io);
		}
		// With no grammar root specs the input token is returned unchanged.
		return io;
	}

	/** The documentation items of the declarations, in order. */
	private static void collectDocs(final DecoratedNode dcl, final java.util.ArrayList<Object> items) {
		final common.Node self = dcl.undecorate();
		// List nodes are walked child by child, descending only into children that are
		// declarations or lists, which keeps source order. Any other declaration adds its docs
		// list only when its production defines docs, so kinds without docs add nothing instead of
		// failing.
		if (self instanceof silver.definition.core.NAGDcls || self instanceof silver.definition.core.PappendAGDcl) {
			for (int i = 0; i < self.getNumberOfChildren(); i++) {
				if (self.getChild(i) instanceof silver.definition.core.NAGDcls || self.getChild(i) instanceof silver.definition.core.NAGDcl) {
					collectDocs(dcl.childDecorated(i), items);
				}
			}
		} else if (self.getSynthesized(silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl) != null) {
			for (final Object i : (common.ConsCell) dcl.synthesized(silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl)) {
				items.add(i);
			}
		}
	}

	/** The text of a doc comment, without its delimiters. */
	private static String commentText(final DecoratedNode comment) {
		final String lexeme = ((common.Terminal) comment.undecorate().getChild(0)).lexeme.toString();
		// Drops the first three and the last two characters, then trims: a lexeme of length 10
		// keeps indices 3 to 7 before trimming. A lexeme shorter than 5 characters makes substring
		// throw.
		return lexeme.substring(3, lexeme.length() - 2).trim();
	}
}
