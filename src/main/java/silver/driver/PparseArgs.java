/*
 * Turns the command-line argument list into either an error text (Left) or the decorated
 * interpretation of the arguments (Right). The interpretation is a local attribute of this node,
 * and its cmdError, displayVersion and cmdRemaining results are checked in that order. A command
 * error wins over everything else. A version request is accepted without a grammar name. Otherwise
 * exactly one remaining argument, not starting with "-", is required. Every Left ends with a blank
 * line and the usage text.
 */
package silver.driver;

/**
 * Interprets the command line with the flags every grammar registered. Left is what is wrong,
 * followed by the flag descriptions.
 */
public final class PparseArgs extends common.FunctionNode {

	public static final int i_args = 0;
	/**
	 * The only child is the argument list, at index 0.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_parseArgs;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * The argument list as passed in; getChild_args replaces it with its demanded value.
	 */
	private Object child_args;

	public PparseArgs(final Object c_args) {
		super();
		this.child_args = c_args;
	}

	public final common.ConsCell getChild_args() {
		return (common.ConsCell) (child_args = common.Util.demand(child_args));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_args: return getChild_args();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_args: return child_args;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		return "silver:driver:parseArgs";
	}

	public static core.NEither invoke(final common.OriginContext originCtx, final Object c_args) {
		try {
			final common.DecoratedNode context = new PparseArgs(c_args).decorate(originCtx);
			// The interpretation is decorated once here and reused for every check below and for
			// the Right result.
			final common.DecoratedNode a = context.localDecorated(Init.interpretation__ON__silver_driver_parseArgs);
			// cmdError is a Maybe, decorated against this node so that isJust and fromJust can be
			// read from it.
			final common.DecoratedNode err = ((core.NMaybe) a.synthesized(silver.util.cmdargs.Init.silver_util_cmdargs_cmdError__ON__silver_util_cmdargs_CmdArgs)).decorate(context, (common.Lazy[]) null);
			if (((Boolean) err.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				// Example Left: the parser's error text, then "\n\n", then the usage local.
				return new core.Pleft(new common.StringCatter((common.StringCatter) err.synthesized(core.Init.core_fromJust__ON__core_Maybe), new common.StringCatter(new common.StringCatter("\n\n"), (common.StringCatter) context.localAsIs(Init.usage__ON__silver_driver_parseArgs))));
			}
			// --version needs no grammar name.
			if (((Boolean) a.synthesized(Init.silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) {
				return new core.Pright(a);
			}
			// cmdRemaining holds the arguments left over after flag parsing, which are expected to
			// be the grammar name.
			final common.ConsCell rest = (common.ConsCell) a.synthesized(silver.util.cmdargs.Init.silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs);
			String problem = null;
			// An empty remainder is reported before any other grammar-name check.
			if (rest.nil()) {
				problem = "No grammar to build was given.";
			} else {
				// Stops at the first argument that begins with "-", so only that one is named:
				// ["a:b", "--clean", "-x"] reports "Flags go before the grammar name: --clean".
				for (common.ConsCell l = rest; !l.nil() && problem == null; l = (common.ConsCell) common.Util.demand(l.tail())) {
					final String s = common.Util.demand(l.head()).toString();
					if (s.startsWith("-")) {
						problem = "Flags go before the grammar name: " + s;
					}
				}
				// The flag check wins over the count check: ["a", "b"] gives "Only one grammar can
				// be built at a time, but 2 were given.", while ["a", "-b"] gives the flag message
				// instead.
				if (problem == null && rest.length() > 1) {
					problem = "Only one grammar can be built at a time, but " + rest.length() + " were given.";
				}
			}
			if (problem != null) {
				// Same layout as the cmdError case: the problem, a blank line, then the usage
				// text.
				return new core.Pleft(new common.StringCatter(new common.StringCatter(problem), new common.StringCatter(new common.StringCatter("\n\n"), (common.StringCatter) context.localAsIs(Init.usage__ON__silver_driver_parseArgs))));
			}
			// Reached only with no command error and exactly one remaining argument that does not
			// begin with "-".
			return new core.Pright(a);
		} catch (final Throwable t) {
			// Any failure, including a failed cast of an attribute value, is rethrown wrapped with
			// the function name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:parseArgs", t);
		}
	}

	public static final common.NodeFactory<core.NEither> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NEither> {
		public Factory() { super(); }

		@Override
		public final core.NEither invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The single child is children[0]; named arguments are ignored.
			return PparseArgs.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the type [String] to Either String (decorated CmdArgs).
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"))), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:parseArgs";
		}
	}
}
