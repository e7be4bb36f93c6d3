/*
 * Searches the grammar path for the grammar's directory. Each path entry, in list order, has
 * gramPath appended and is tested with isDirectory, and the first candidate that is a directory
 * comes back as just, otherwise nothing. The IO token is threaded through the tests: each test
 * takes the token the previous one produced, so the tests run in order and the last token is
 * returned with the result. The node class only holds the three children for decoration; invoke
 * does the work, and Factory lets the function be called through the generic node-factory
 * interface.
 */
package silver.driver;

/**
 * The first directory of the grammar path that holds the directory gramPath of the grammar,
 * checked in order.
 */
public final class PfindGrammarLocation extends common.FunctionNode {

	public static final int i_gramPath = 0;
	public static final int i_grammarPath = 1;
	public static final int i_ioin = 2;
	/**
	 * Runtime classes of the children, in the order given by i_gramPath, i_grammarPath and i_ioin.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, core.NList.class, common.IOToken.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_findGrammarLocation;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each child field first holds whatever the caller passed, possibly still unevaluated; the
	 * getters below overwrite it with the result of Util.demand, so later reads reuse that result.
	 */
	private Object child_gramPath;
	private Object child_grammarPath;
	private Object child_ioin;

	public PfindGrammarLocation(final Object c_gramPath, final Object c_grammarPath, final Object c_ioin) {
		super();
		this.child_gramPath = c_gramPath;
		this.child_grammarPath = c_grammarPath;
		this.child_ioin = c_ioin;
	}

	public final common.StringCatter getChild_gramPath() {
		return (common.StringCatter) (child_gramPath = common.Util.demand(child_gramPath));
	}
	public final common.ConsCell getChild_grammarPath() {
		return (common.ConsCell) (child_grammarPath = common.Util.demand(child_grammarPath));
	}
	public final common.IOToken getChild_ioin() {
		return (common.IOToken) (child_ioin = common.Util.demand(child_ioin));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_gramPath: return getChild_gramPath();
		case i_grammarPath: return getChild_grammarPath();
		case i_ioin: return getChild_ioin();
		default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the stored field as it stands, without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_gramPath: return child_gramPath;
		case i_grammarPath: return child_grammarPath;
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
		return "silver:driver:findGrammarLocation";
	}

	public static core.NIOVal invoke(final common.OriginContext originCtx, final Object c_gramPath, final Object c_grammarPath, final Object c_ioin) {
		try {
			final common.DecoratedNode context = new PfindGrammarLocation(c_gramPath, c_grammarPath, c_ioin).decorate(originCtx);
			// io starts as the unevaluated input token and is replaced after every test, so an
			// empty grammar path returns the input token untouched along with nothing.
			Object io = context.childAsIsLazy(i_ioin);
			// Walks the list until nil, demanding each tail before the next step.
			for (common.ConsCell l = (common.ConsCell) context.childAsIs(i_grammarPath); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
				// Entry and gramPath are joined with no separator in between: entry "a/" with
				// gramPath "x/y/" gives "a/x/y/", while an entry without a trailing separator runs
				// straight into gramPath.
				final common.StringCatter candidate = new common.StringCatter((common.StringCatter) common.Util.demand(l.head()), (common.StringCatter) context.childAsIs(i_gramPath));
				final common.DecoratedNode r = core.PisDirectory.invoke(originCtx, candidate, io).decorate(context, (common.Lazy[]) null);
				// The token from this test is the one handed to the next test, which keeps the
				// directory checks in list order.
				io = r.synthesized(core.Init.core_io__ON__core_IOVal);
				// Returns at the first hit, so entries after it are never tested.
				if (((Boolean) r.synthesized(core.Init.core_iovalue__ON__core_IOVal)).booleanValue()) {
					return new core.Pioval(io, new core.Pjust(candidate));
				}
			}
			// Reached only when no entry produced a directory; io is the token from the last test.
			return new core.Pioval(io, new core.Pnothing());
		} catch (final Throwable t) {
			// Any failure, including a child of an unexpected class failing a cast, is rethrown
			// wrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:findGrammarLocation", t);
		}
	}

	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are taken by position: gramPath, grammarPath, then the IO token; named
			// arguments are ignored.
			return PfindGrammarLocation.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the function type (String, [String], IO) to IOVal of Maybe String.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("String"))), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:findGrammarLocation";
		}
	}
}
