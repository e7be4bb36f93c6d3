/*
 * Function that turns the argument list into either a run error or a pair of the decorated parsed
 * arguments and a build environment, threading the IO token through. It parses with parseArgs and
 * stops early on a parse error or the version flag. Otherwise it looks up the default home
 * directory, then assembles the home, the generated directory, the grammar search path and the
 * host generated directories. asDirectory and toList append a trailing slash to directory strings
 * and turn Java lists back into cons lists.
 */
package silver.driver;

/**
 * Reads the command line and works out the build environment: the home directory, the generated
 * directory (-G, else home/generated/), the grammar path (-I directories, the current directory,
 * home/grammars/) and the generated directories of hosts. --version prints the version and ends
 * the run with code 0.
 */
public final class PcomputeEnv extends common.FunctionNode {

	public static final int i_args = 0;
	public static final int i_ioin = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class, common.IOToken.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_computeEnv;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_args;
	private Object child_ioin;

	public PcomputeEnv(final Object c_args, final Object c_ioin) {
		super();
		this.child_args = c_args;
		this.child_ioin = c_ioin;
	}

	public final common.ConsCell getChild_args() {
		return (common.ConsCell) (child_args = common.Util.demand(child_args));
	}
	public final common.IOToken getChild_ioin() {
		return (common.IOToken) (child_ioin = common.Util.demand(child_ioin));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_args: return getChild_args();
		case i_ioin: return getChild_ioin();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_args: return child_args;
		case i_ioin: return child_ioin;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:driver:computeEnv";
	}

	public static core.NIOVal invoke(final common.OriginContext originCtx, final Object c_args, final Object c_ioin) {
		try {
			// The function node is decorated first, so the parse and home lookups can use it as
			// their parent.
			final common.DecoratedNode context = new PcomputeEnv(c_args, c_ioin).decorate(originCtx);
			// The args child goes into parseArgs unevaluated. Its result is an Either whose left
			// side holds an error message.
			final common.DecoratedNode parsed = PparseArgs.invoke(originCtx, context.childAsIsLazy(i_args)).decorate(context, (common.Lazy[]) null);
			if (parsed.undecorate() instanceof core.Pleft) {
				// On a parse error the input IO is returned untouched, and the message becomes an
				// argumentError, which exits with code 1.
				return new core.Pioval(context.childAsIsLazy(i_ioin), new core.Pleft(new PargumentError(parsed.childAsIsLazy(0))));
			}
			// Child 0 of the right value is the decorated CmdArgs that all later lookups read.
			final common.DecoratedNode a = (common.DecoratedNode) parsed.childAsIs(0);
			// Checked before the home lookup, so asking for the version never reaches the
			// environment.
			if (((Boolean) a.synthesized(Init.silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) {
				// exit ends the run as soon as the io is demanded, so the value is never read.
				return new core.Pioval(core.Pexit.invoke(originCtx, Integer.valueOf(0), core.Pprint.invoke(originCtx, new common.StringCatter(version + "\n"), context.childAsIsLazy(i_ioin))), new core.Pleft(new PargumentError(new common.StringCatter(version))));
			}
			// Looking up the default home consumes the IO, and its resulting IO token is what the
			// success branch returns.
			final common.DecoratedNode home = PdetermineDefaultSilverHome.invoke(originCtx, context.childAsIsLazy(i_ioin)).decorate(context, (common.Lazy[]) null);
			final common.StringCatter silverHome = asDirectory((common.StringCatter) home.synthesized(core.Init.core_iovalue__ON__core_IOVal));
			final common.ConsCell genLocation = (common.ConsCell) a.synthesized(Init.silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs);
			// Without -G the generated directory is home plus generated/, and otherwise only the
			// first -G value is used here. For example, -G out gives out/.
			final common.StringCatter silverGen = genLocation.nil() ? new common.StringCatter(silverHome, new common.StringCatter("generated/")) : asDirectory((common.StringCatter) common.Util.demand(genLocation.head()));
			final java.util.ArrayList<Object> path = new java.util.ArrayList<Object>();
			// Search path entries keep their given order, each made to end in a slash.
			for (common.ConsCell l = (common.ConsCell) a.synthesized(Init.silver_driver_searchPath__ON__silver_util_cmdargs_CmdArgs); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
				path.add(asDirectory((common.StringCatter) common.Util.demand(l.head())));
			}
			// The current directory and then home/grammars/ come after every -I entry. For
			// example, -I src with home /opt/s gives src/, ./, /opt/s/grammars/.
			path.add(new common.StringCatter("./"));
			path.add(new common.StringCatter(silverHome, new common.StringCatter("grammars/")));
			// The generated directory comes first; further -G directories hold the hosts' classes.
			final java.util.ArrayList<Object> hostGen = new java.util.ArrayList<Object>();
			hostGen.add(silverGen);
			if (!genLocation.nil()) {
				// Starts from the tail because the first -G entry is already silverGen. With -G a
				// -G b, hostGen is a/, b/.
				for (common.ConsCell l = (common.ConsCell) common.Util.demand(genLocation.tail()); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
					hostGen.add(asDirectory((common.StringCatter) common.Util.demand(l.head())));
				}
			}
			// Returns the IO after the home lookup with a right value pairing the decorated
			// arguments and the new build environment.
			return new core.Pioval(home.synthesized(core.Init.core_io__ON__core_IOVal), new core.Pright(new core.Ppair(a, new silver.driver.util.PbuildEnv(silverHome, silverGen, toList(path), toList(hostGen)))));
		} catch (final Throwable t) {
			// Any failure, including a ClassCastException from the casts above, is wrapped in a
			// TraceException naming this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:computeEnv", t);
		}
	}

	public static final String version = "Version 0.1.0";

	// Directories are kept with a trailing separator, so file names can be appended to them.
	static common.StringCatter asDirectory(final common.StringCatter dir) {
		// For example, a/b becomes a/b/, while a/b/ is returned unchanged.
		return dir.toString().endsWith("/") ? dir : new common.StringCatter(dir, new common.StringCatter("/"));
	}

	static common.ConsCell toList(final java.util.List<Object> items) {
		common.ConsCell result = common.ConsCell.nil;
		// Walks backwards so the cons list keeps the Java list order. An empty list gives nil.
		for (int i = items.size() - 1; i >= 0; --i) {
			result = new common.ConsCell(items.get(i), result);
		}
		return result;
	}

	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The two children are passed positionally, args first and the IO token second.
			return PcomputeEnv.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type from a String list and IO to IOVal of Either RunError or a Pair of
			// decorated CmdArgs and BuildEnv.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"))), new common.BaseTypeRep("silver:driver:util:BuildEnv")))), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:computeEnv";
		}
	}
}
