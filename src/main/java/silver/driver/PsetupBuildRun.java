/*
 * Gathers and prepares every grammar one compiler run needs. invoke starts from the grammar named
 * on the command line and drains a FIFO queue of grammar names. It turns each name into a root
 * spec through compileOrLoad, decorates the spec with decorateSpec and queues the names that spec
 * yields. All decorated specs share one live map of compiled grammars, so a spec decorated early
 * also sees grammars added later. A fixed-point pass then rebuilds interface-loaded grammars that
 * have gone stale, and grammars turns the two spec maps into the lists given to the Compilation.
 * The IO token travels in a one-element array that each IO step reads and then replaces, so the
 * order of calls is the order of effects.
 */
package silver.driver;

/**
 * Finds the grammar and every grammar it depends upon, reads each from its interface file when that
 * is current or else parses its source files with svParser, and makes the compilation of them,
 * decorated with the command line as config.
 */
public final class PsetupBuildRun extends common.FunctionNode {

	/**
	 * Child slots, in constructor order.
	 */
	public static final int i_svParser = 0;
	public static final int i_env = 1;
	public static final int i_ioin = 2;
	/**
	 * env is a Pair of the decorated command-line arguments and the BuildEnv, as the factory's
	 * type states.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, core.NPair.class, common.IOToken.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_setupBuildRun;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_svParser;
	private Object child_env;
	private Object child_ioin;

	public PsetupBuildRun(final Object c_svParser, final Object c_env, final Object c_ioin) {
		super();
		this.child_svParser = c_svParser;
		this.child_env = c_env;
		this.child_ioin = c_ioin;
	}

	public final common.NodeFactory getChild_svParser() {
		return (common.NodeFactory) (child_svParser = common.Util.demand(child_svParser));
	}
	public final core.NPair getChild_env() {
		return (core.NPair) (child_env = common.Util.demand(child_env));
	}
	public final common.IOToken getChild_ioin() {
		return (common.IOToken) (child_ioin = common.Util.demand(child_ioin));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_svParser: return getChild_svParser();
		case i_env: return getChild_env();
		case i_ioin: return getChild_ioin();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_svParser: return child_svParser;
		case i_env: return child_env;
		case i_ioin: return child_ioin;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:driver:setupBuildRun";
	}

	public static core.NIOVal invoke(final common.OriginContext originCtx, final Object c_svParser, final Object c_env, final Object c_ioin) {
		try {
			final common.DecoratedNode context = new PsetupBuildRun(c_svParser, c_env, c_ioin).decorate(originCtx);
			// Decorating the pair lets fst and snd be read as attributes: fst is already a
			// decorated CmdArgs, while snd is an undecorated BuildEnv that is decorated here and
			// also passed undecorated to the Compilation.
			final common.DecoratedNode env = ((core.NPair) context.childAsIs(i_env)).decorate(context, (common.Lazy[]) null);
			final common.DecoratedNode a = (common.DecoratedNode) env.synthesized(core.Init.core_fst__ON__core_Pair);
			final silver.driver.util.NBuildEnv benvNode = (silver.driver.util.NBuildEnv) env.synthesized(core.Init.core_snd__ON__core_Pair);
			final common.DecoratedNode benv = benvNode.decorate(context, (common.Lazy[]) null);
			// Only the first remaining command-line argument is taken as the grammar; later ones
			// are not read here.
			final common.StringCatter grammar = (common.StringCatter) common.Util.demand(((common.ConsCell) a.synthesized(silver.util.cmdargs.Init.silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs)).head());
			// config always yields the decorated CmdArgs; the same Lazy is the config inherited
			// attribute of every RootSpec and of the Compilation.
			final common.Lazy config = new common.Lazy() {
				@Override
				public final Object eval(final common.DecoratedNode context) {
					return a;
				}
			};
			// With clean set, compileOrLoad parses sources even when an interface file exists,
			// unless the grammar has no source files.
			final boolean clean = ((Boolean) a.synthesized(Init.silver_driver_doClean__ON__silver_util_cmdargs_CmdArgs)).booleanValue();
			// io[0] always holds the latest IO token; each helper stores the token its IO step
			// returns, so later steps see earlier effects.
			final Object[] io = new Object[] {context.childAsIsLazy(i_ioin)};

			// Each grammar once, in the order it is first named: the one asked for, then what each imports, exports or builds.
			final java.util.LinkedHashMap<String, silver.driver.util.NRootSpec> built = new java.util.LinkedHashMap<String, silver.driver.util.NRootSpec>();
			// A grammar sits in at most one of built (parsed from source) and loaded (read from an
			// interface); insertion order is kept for the final lists. decorated maps each handled
			// name to its decorated spec, or to null for a missing non-requested grammar.
			final java.util.LinkedHashMap<String, silver.driver.util.NRootSpec> loaded = new java.util.LinkedHashMap<String, silver.driver.util.NRootSpec>();
			final java.util.Map<String, common.DecoratedNode> decorated = new java.util.HashMap<String, common.DecoratedNode>();
			// tree is the compiledGrammars value every spec sees; as a TreeMap it iterates in name
			// order, and each value is a one-element list holding the decorated spec.
			final java.util.Map<String, common.ConsCell> tree = new java.util.TreeMap<String, common.ConsCell>();
			// Names may be queued more than once; duplicates are skipped when polled.
			final java.util.ArrayDeque<String> todo = new java.util.ArrayDeque<String>();
			todo.add(grammar.toString());
			// The outer loop runs again whenever the conditional-build scan refills the queue; it
			// ends once a scan adds nothing.
			while (!todo.isEmpty()) {
				while (!todo.isEmpty()) {
					final String g = todo.poll();
					// containsKey also matches null entries, so a name is handled at most once,
					// which also ends import cycles.
					if (decorated.containsKey(g)) {
						continue;
					}
					// May read the file system, advancing io[0].
					final Object spec = compileOrLoad(context, g, clean, benv, io);
					// A grammar named by another that is nowhere to be found is reported by the statement that names it.
					if (spec instanceof PgrammarNotFound && !g.equals(grammar.toString())) {
						// The null marks the name as handled so it is not searched again, and the
						// conditional-build scan treats it as absent.
						decorated.put(g, null);
						continue;
					}
					// Any other RunError ends the run, including not-found for the requested
					// grammar, and returns with the IO so far.
					if (spec instanceof silver.driver.NRunError) {
						return new core.Pioval(io[0], new core.Pleft(spec));
					}
					(spec instanceof silver.driver.util.PinterfaceRootSpec ? loaded : built).put(g, (silver.driver.util.NRootSpec) spec);
					// The spec must be decorated before its names can be read, since moduleNames
					// and optionalGrammars are attributes of the decorated spec.
					final common.DecoratedNode d = decorateSpec(context, (silver.driver.util.NRootSpec) spec, config, tree);
					decorated.put(g, d);
					// Every spec decorated earlier sees this entry too, because they all share
					// this map.
					tree.put(g, new common.ConsCell(d, common.ConsCell.nil));
					// Names go to the back of the queue in the order the spec lists them, so the
					// walk is breadth-first.
					for (final Object m : (common.ConsCell) d.synthesized(silver.driver.util.Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec)) {
						todo.add(m.toString());
					}
					// A missing optional grammar ends up as a null entry through the not-found
					// rule above, not as an error.
					for (final Object m : (common.ConsCell) d.synthesized(silver.driver.util.Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec)) {
						todo.add(m.toString());
					}
				}
				// A conditional build [m, c] builds m when c is in the build.
				for (final common.DecoratedNode d : new java.util.ArrayList<common.DecoratedNode>(decorated.values())) {
					if (d == null) {
						continue;
					}
					for (final Object cb : (common.ConsCell) d.synthesized(silver.driver.util.Init.silver_definition_env_condBuild__ON__silver_driver_util_RootSpec)) {
						final common.ConsCell pair = (common.ConsCell) cb;
						// pair.head() is m and the head of its tail is c.
						if (decorated.get(pair.tail().head().toString()) != null && !decorated.containsKey(pair.head().toString())) {
							todo.add(pair.head().toString());
						}
					}
				}
			}
			// A grammar read from its interface is built again from source when a grammar it depends upon is newer.
			for (boolean again = true; again; ) {
				again = false;
				// Iterates over a copy of the names because loaded loses entries during the pass.
				for (final String g : new java.util.ArrayList<String>(loaded.keySet())) {
					// Decorated afresh: a grammar that it depends upon may have been built again since.
					if (((common.ConsCell) decorateSpec(context, loaded.get(g), config, tree).synthesized(silver.driver.util.Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec)).nil()) {
						continue;
					}
					// clean = true makes compileOrLoad skip the interface when source files exist;
					// with no sources it can still return an interface spec, which leaves g in
					// loaded without setting again.
					final Object spec = compileOrLoad(context, g, true, benv, io);
					if (spec instanceof silver.driver.NRunError) {
						return new core.Pioval(io[0], new core.Pleft(spec));
					}
					// Only a source build moves the grammar from loaded to built and replaces its
					// decoration and tree entry.
					if (spec instanceof silver.driver.util.PgrammarRootSpec) {
						loaded.remove(g);
						built.put(g, (silver.driver.util.NRootSpec) spec);
						final common.DecoratedNode d = decorateSpec(context, (silver.driver.util.NRootSpec) spec, config, tree);
						decorated.put(g, d);
						tree.put(g, new common.ConsCell(d, common.ConsCell.nil));
						// The changed tree may make another loaded grammar stale, so another pass
						// follows.
						again = true;
					}
				}
			}

			// Built grammars and loaded grammars each go in the order they were first reached;
			// config is the only inherited attribute supplied to the Compilation.
			final common.DecoratedNode comp = new silver.driver.util.Pcompilation(grammars(built), grammars(loaded), grammar, benvNode).decorate(context, common.Util.populateInh(silver.driver.util.NCompilation.num_inh_attrs,
				new int[] {silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation},
				new common.Lazy[] {config}));
			// On success the result carries the final IO and the decorated Compilation as a right.
			return new core.Pioval(io[0], new core.Pright(comp));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:setupBuildRun", t);
		}
	}

	/**
	 * Supplies config and compiledGrammars, the two inherited attributes a spec gets here; the
	 * Lazy returns the live tree map itself, so later additions show through, and each call makes
	 * a fresh decoration of the same spec.
	 */
	private static common.DecoratedNode decorateSpec(final common.DecoratedNode context, final silver.driver.util.NRootSpec spec, final common.Lazy config, final java.util.Map<String, common.ConsCell> tree) {
		return spec.decorate(context, common.Util.populateInh(silver.driver.util.NRootSpec.num_inh_attrs,
			new int[] {silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_RootSpec, silver.driver.util.Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec},
			new common.Lazy[] {config, new common.Lazy() {
				@Override
				public final Object eval(final common.DecoratedNode context) {
					return tree;
				}
			}}));
	}

	/**
	 * Conses from the back so the list keeps the map's order: specs a, b, c give cons(a, cons(b,
	 * cons(c, nil))); an empty map gives nil.
	 */
	private static silver.driver.util.NGrammars grammars(final java.util.Map<String, silver.driver.util.NRootSpec> specs) {
		final java.util.ArrayList<silver.driver.util.NRootSpec> l = new java.util.ArrayList<silver.driver.util.NRootSpec>(specs.values());
		silver.driver.util.NGrammars result = new silver.driver.util.PnilGrammars();
		for (int i = l.size() - 1; i >= 0; i--) {
			result = new silver.driver.util.PconsGrammars(l.get(i), result);
		}
		return result;
	}

	/**
	 * The grammar g read from its interface file, when there is one that is newer than its sources
	 * (and not --clean); else built from its source files; else a RunError.
	 */
	private static Object compileOrLoad(final common.DecoratedNode context, final String g, final boolean clean, final common.DecoratedNode benv, final Object[] io) {
		final common.OriginContext originCtx = context.originCtx;
		final common.StringCatter grammar = new common.StringCatter(g);
		final common.StringCatter gramPath = silver.driver.util.PgrammarToPath.invoke(originCtx, grammar);
		final common.ConsCell grammarPath = (common.ConsCell) benv.synthesized(silver.driver.util.Init.silver_driver_util_grammarPath__ON__silver_driver_util_BuildEnv);

		// A Nothing from findGrammarLocation means no source directory was found on grammarPath;
		// its IO is stored before the Maybe is read.
		final common.DecoratedNode found = PfindGrammarLocation.invoke(originCtx, gramPath, grammarPath, io[0]).decorate(context, (common.Lazy[]) null);
		io[0] = found.synthesized(core.Init.core_io__ON__core_IOVal);
		final common.DecoratedNode dir = ((core.NMaybe) found.synthesized(core.Init.core_iovalue__ON__core_IOVal)).decorate(context, (common.Lazy[]) null);
		final boolean hasSource = ((Boolean) dir.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue();
		final common.StringCatter dirName = hasSource ? (common.StringCatter) dir.synthesized(core.Init.core_fromJust__ON__core_Maybe) : null;

		// The source files of the grammar, in name order, and the time of the newest.
		final java.util.ArrayList<common.StringCatter> files = new java.util.ArrayList<common.StringCatter>();
		// -1 stands for no source files, so any interface file time counts as at least as new.
		int sourceTime = -1;
		if (hasSource) {
			// Only names ending in .sv count; each is prefixed with the directory, and its time
			// raises sourceTime, e.g. files with times 100 and 250 give 250.
			for (final Object f : (common.ConsCell) ioValue(context, ((common.IOToken) common.Util.demand(io[0])).listContents(dirName), io)) {
				if (f.toString().endsWith(".sv")) {
					final common.StringCatter fileName = new common.StringCatter(dirName, (common.StringCatter) f);
					files.add(fileName);
					sourceTime = Math.max(sourceTime, ((Integer) ioValue(context, ((common.IOToken) common.Util.demand(io[0])).fileTime(fileName), io)).intValue());
				}
			}
		}

		// Interfaces are tried unless clean was asked and sources exist; with no sources an
		// interface is the only way left to get the grammar.
		if (!clean || files.isEmpty()) {
			// The generated directories hold the interfaces that builds wrote; the home directory those shipped with the compiler.
			final java.util.ArrayList<Object> searchPaths = new java.util.ArrayList<Object>();
			// Each host generated directory contributes its src/ subdirectory, and these come
			// before the home interfaces/ directory in the search order.
			for (final Object gen : (common.ConsCell) benv.synthesized(silver.driver.util.Init.silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv)) {
				searchPaths.add(new common.StringCatter((common.StringCatter) gen, new common.StringCatter("src/")));
			}
			searchPaths.add(new common.StringCatter((common.StringCatter) benv.synthesized(silver.driver.util.Init.silver_driver_util_silverHome__ON__silver_driver_util_BuildEnv), new common.StringCatter("interfaces/")));
			final common.DecoratedNode iface = PfindInterfaceLocation.invoke(originCtx, gramPath, PcomputeEnv.toList(searchPaths), io[0]).decorate(context, (common.Lazy[]) null);
			io[0] = iface.synthesized(core.Init.core_io__ON__core_IOVal);
			final common.DecoratedNode where = ((core.NMaybe) iface.synthesized(core.Init.core_iovalue__ON__core_IOVal)).decorate(context, (common.Lazy[]) null);
			if (((Boolean) where.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				final common.StringCatter file = (common.StringCatter) where.synthesized(core.Init.core_fromJust__ON__core_Maybe);
				// Equal times count as current: an interface with time 250 serves sources whose
				// newest time is 250.
				if (((Integer) ioValue(context, ((common.IOToken) common.Util.demand(io[0])).fileTime(file), io)).intValue() >= sourceTime) {
					// A file that readInterface rejects (null) falls through to parsing from
					// source, and to the error cases when there are no sources.
					final Object items = readInterface(originCtx, file, (common.StringCatter) ioValue(context, ((common.IOToken) common.Util.demand(io[0])).readFile(file), io));
					if (items != null) {
						// Strips the grammar path and Interface.svi from the end, then a trailing
						// src/: for gramPath "a/b/", "gen/src/a/b/Interface.svi" becomes
						// "gen/src/" and then "gen/".
						final String f = file.toString().substring(0, file.length() - gramPath.length() - "Interface.svi".length());
						return new silver.driver.util.PinterfaceRootSpec(items, new common.StringCatter(f.endsWith("src/") ? f.substring(0, f.length() - "src/".length()) : f));
					}
				}
			}
		}

		// Reached only when no interface was used; invoke ignores this result for grammars other
		// than the requested one.
		if (!hasSource) {
			return new PgrammarNotFound(grammar, grammarPath);
		}
		// A directory with no .sv files is an error even for an optional grammar, since invoke
		// only excuses grammarNotFound.
		if (files.isEmpty()) {
			return new PnoGrammarFiles(grammar, dirName);
		}
		final java.util.ArrayList<Object> roots = new java.util.ArrayList<Object>();
		final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
		// All files are read and parsed even after one fails, so every file's parse errors are
		// collected; the parser gets the text and the file name.
		for (final common.StringCatter fileName : files) {
			final common.DecoratedNode text = ((core.NIOVal) ((common.IOToken) common.Util.demand(io[0])).readFile(fileName)).decorate(context, (common.Lazy[]) null);
			io[0] = text.synthesized(core.Init.core_io__ON__core_IOVal);
			final common.DecoratedNode pr = ((common.NodeFactory<core.NParseResult>) context.childAsIs(i_svParser)).invoke(originCtx, new Object[] {text.synthesized(core.Init.core_iovalue__ON__core_IOVal), fileName}, null).decorate(context, (common.Lazy[]) null);
			if (((Boolean) pr.synthesized(core.Init.core_parseSuccess__ON__core_ParseResult)).booleanValue()) {
				roots.add(pr.synthesized(core.Init.core_parseTree__ON__core_ParseResult));
			} else {
				errors.add(pr.synthesized(core.Init.core_parseErrors__ON__core_ParseResult));
			}
		}
		// One failing file rejects the whole grammar; the result holds one error list per failing
		// file.
		if (!errors.isEmpty()) {
			return new PparseErrors(grammar, PcomputeEnv.toList(errors));
		}
		// sourceTime, the newest file time, goes with the spec, together with the silverGen
		// location from the build environment.
		return new silver.driver.util.PgrammarRootSpec(PcomputeEnv.toList(roots), grammar, dirName, benv.synthesized(silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv), Integer.valueOf(sourceTime));
	}

	// The value of an IO action, its IO threaded on through io.
	private static Object ioValue(final common.DecoratedNode context, final Object ioval, final Object[] io) {
		// Decorating the IOVal exposes its io and iovalue; the new token must be stored before the
		// next IO action is taken from io[0].
		final common.DecoratedNode r = ((core.NIOVal) ioval).decorate(context, (common.Lazy[]) null);
		io[0] = r.synthesized(core.Init.core_io__ON__core_IOVal);
		return r.synthesized(core.Init.core_iovalue__ON__core_IOVal);
	}

	/**
	 * The interface items of an interface file, or null when the file cannot be read back or lacks an item.
	 */
	public static Object readInterface(final common.OriginContext originCtx, final common.StringCatter file, final common.StringCatter text) {
		// Three checks in order: the text deserializes, the AST reifies as InterfaceItems, and its
		// interfaceErrors list is empty; the items are decorated under the top node only to read
		// that list, and the undecorated items are returned.
		final core.NEither ast = silver.reflect.PdeserializeAST.invoke(originCtx, file, text);
		if (!(ast instanceof core.Pright)) {
			return null;
		}
		final core.NEither items = common.Reflection.reifyChecked(null, new common.BaseTypeRep("silver:driver:util:InterfaceItems"), (common.Node) common.Util.demand(ast.getChild(0)));
		if (!(items instanceof core.Pright)) {
			return null;
		}
		final Object result = common.Util.demand(items.getChild(0));
		final common.ConsCell problems = (common.ConsCell) ((common.Node) result).decorate(common.TopNode.singleton, (common.Lazy[]) null).synthesized(silver.driver.util.Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems);
		return problems.nil() ? result : null;
	}

	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Positions: parser, env, IO.
			return PsetupBuildRun.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The parser takes (text, file name) and yields a ParseResult of Root; the result
			// holds a decorated Compilation.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:Compilation")))), new common.TypeRep[] {new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), new common.BaseTypeRep("silver:definition:core:Root")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"))), new common.BaseTypeRep("silver:driver:util:BuildEnv")), new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:setupBuildRun";
		}
	}
}
