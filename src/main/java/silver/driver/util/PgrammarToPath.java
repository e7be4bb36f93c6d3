/*
 * Turns a colon-separated grammar name into a directory path by replacing each ':' with '/' and
 * adding a trailing '/'. Callers use the static invoke, directly or through the Factory. It
 * decorates a fresh node only so that the argument can be read back as a child and handed to core
 * substitute, and any failure comes out wrapped in a TraceException.
 */
package silver.driver.util;

/**
 * The directory of a grammar relative to a root of the grammar path: a:b:c gives a/b/c/.
 */
public final class PgrammarToPath extends common.FunctionNode {

	public static final int i_g = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_grammarToPath;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot for child g; it is never filled here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_g;

	public PgrammarToPath(final Object c_g) {
		super();
		this.child_g = c_g;
	}

	public final common.StringCatter getChild_g() {
		// Demands the argument and caches the result in child_g.
		return (common.StringCatter) (child_g = common.Util.demand(child_g));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_g: return getChild_g();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_g: return child_g;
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
		return "silver:driver:util:grammarToPath";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_g) {
		try {
			// Decorating gives a DecoratedNode whose childAsIsLazy can pass the argument on to
			// substitute.
			final common.DecoratedNode context = new PgrammarToPath(c_g).decorate(originCtx);
			// For example, "silver:driver:util" becomes "silver/driver/util" and then
			// "silver/driver/util/". An empty name has no ':' and so yields just "/".
			return new common.StringCatter(core.Psubstitute.invoke(originCtx, new common.StringCatter(":"), new common.StringCatter("/"), context.childAsIsLazy(i_g)), new common.StringCatter("/"));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:util:grammarToPath", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public Factory() { super(); }

		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Takes the one positional argument; named arguments do not apply to this function.
			return PgrammarToPath.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:grammarToPath";
		}
	}
}
