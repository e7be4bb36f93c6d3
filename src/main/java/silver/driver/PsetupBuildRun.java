package silver.driver;

/**
 * Finds the grammar on the grammar path, parses its source files with svParser and makes the
 * compilation of it, decorated with the command line as config.
 */
public final class PsetupBuildRun extends common.FunctionNode {

	public static final int i_svParser = 0;
	public static final int i_env = 1;
	public static final int i_ioin = 2;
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
			final common.DecoratedNode env = ((core.NPair) context.childAsIs(i_env)).decorate(context, (common.Lazy[]) null);
			final common.DecoratedNode a = (common.DecoratedNode) env.synthesized(core.Init.core_fst__ON__core_Pair);
			final silver.driver.util.NBuildEnv benvNode = (silver.driver.util.NBuildEnv) env.synthesized(core.Init.core_snd__ON__core_Pair);
			final common.DecoratedNode benv = benvNode.decorate(context, (common.Lazy[]) null);
			final common.StringCatter grammar = (common.StringCatter) common.Util.demand(((common.ConsCell) a.synthesized(silver.util.cmdargs.Init.silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs)).head());
			final common.ConsCell grammarPath = (common.ConsCell) benv.synthesized(silver.driver.util.Init.silver_driver_util_grammarPath__ON__silver_driver_util_BuildEnv);

			final common.DecoratedNode found = PfindGrammarLocation.invoke(originCtx, silver.driver.util.PgrammarToPath.invoke(originCtx, grammar), grammarPath, context.childAsIsLazy(i_ioin)).decorate(context, (common.Lazy[]) null);
			Object io = found.synthesized(core.Init.core_io__ON__core_IOVal);
			final common.DecoratedNode dir = ((core.NMaybe) found.synthesized(core.Init.core_iovalue__ON__core_IOVal)).decorate(context, (common.Lazy[]) null);
			if (!((Boolean) dir.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				return new core.Pioval(io, new core.Pleft(new PgrammarNotFound(grammar, grammarPath)));
			}
			final common.StringCatter dirName = (common.StringCatter) dir.synthesized(core.Init.core_fromJust__ON__core_Maybe);

			// The source files of the grammar, in name order.
			final common.DecoratedNode contents = ((core.NIOVal) ((common.IOToken) common.Util.demand(io)).listContents(dirName)).decorate(context, (common.Lazy[]) null);
			io = contents.synthesized(core.Init.core_io__ON__core_IOVal);
			final java.util.ArrayList<String> files = new java.util.ArrayList<String>();
			for (common.ConsCell l = (common.ConsCell) contents.synthesized(core.Init.core_iovalue__ON__core_IOVal); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
				final String f = common.Util.demand(l.head()).toString();
				if (f.endsWith(".sv")) {
					files.add(f);
				}
			}
			java.util.Collections.sort(files);
			if (files.isEmpty()) {
				return new core.Pioval(io, new core.Pleft(new PnoGrammarFiles(grammar, dirName)));
			}

			final java.util.ArrayList<Object> roots = new java.util.ArrayList<Object>();
			final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
			for (final String f : files) {
				final common.StringCatter fileName = new common.StringCatter(dirName, new common.StringCatter(f));
				final common.DecoratedNode text = ((core.NIOVal) ((common.IOToken) common.Util.demand(io)).readFile(fileName)).decorate(context, (common.Lazy[]) null);
				io = text.synthesized(core.Init.core_io__ON__core_IOVal);
				final common.DecoratedNode pr = ((common.NodeFactory<core.NParseResult>) context.childAsIs(i_svParser)).invoke(originCtx, new Object[] {text.synthesized(core.Init.core_iovalue__ON__core_IOVal), fileName}, null).decorate(context, (common.Lazy[]) null);
				if (((Boolean) pr.synthesized(core.Init.core_parseSuccess__ON__core_ParseResult)).booleanValue()) {
					roots.add(pr.synthesized(core.Init.core_parseTree__ON__core_ParseResult));
				} else {
					errors.add(pr.synthesized(core.Init.core_parseErrors__ON__core_ParseResult));
				}
			}
			if (!errors.isEmpty()) {
				return new core.Pioval(io, new core.Pleft(new PparseErrors(grammar, PcomputeEnv.toList(errors))));
			}

			final silver.driver.util.NRootSpec spec = new silver.driver.util.PgrammarRootSpec(PcomputeEnv.toList(roots), grammar, dirName, benv.synthesized(silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv), Integer.valueOf(0));
			final common.DecoratedNode comp = new silver.driver.util.Pcompilation(new silver.driver.util.PconsGrammars(spec, new silver.driver.util.PnilGrammars()), new silver.driver.util.PnilGrammars(), grammar, benvNode).decorate(context, common.Util.populateInh(silver.driver.util.NCompilation.num_inh_attrs,
				new int[] {silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation},
				new common.Lazy[] {new common.Lazy() {
					@Override
					public final Object eval(final common.DecoratedNode context) {
						return a;
					}
				}}));
			return new core.Pioval(io, new core.Pright(comp));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:setupBuildRun", t);
		}
	}

	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PsetupBuildRun.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:Compilation")))), new common.TypeRep[] {new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), new common.BaseTypeRep("silver:definition:core:Root")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"))), new common.BaseTypeRep("silver:driver:util:BuildEnv")), new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:setupBuildRun";
		}
	}
}
