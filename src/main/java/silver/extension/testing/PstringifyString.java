/*
 * Indents every line after the first of a text by three extra spaces. invoke decorates a new
 * PstringifyString, reads its one child as a StringCatter, and replaces each newline with a
 * newline followed by three spaces. For example, "a\nb" becomes "a\n   b". A text with no newline
 * comes back with the same characters, and an empty text stays empty. Factory passes children[0]
 * to the same invoke.
 */
package silver.extension.testing;

/**
 * Makes source text fit the indented layout of a test report.
 */
public final class PstringifyString extends common.FunctionNode {
	/**
	 * Index of the only child. Any other index makes getChild and getChildLazy return null.
	 */
	public static final int i_s = 0;

	public static final Class<?>[] childTypes = {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_stringifyString;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_s;
	/**
	 * Forces the stored thunk and keeps the result, so the child is evaluated at most once.
	 */
	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public PstringifyString(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the raw stored value without forcing it.
		case i_s: return child_s;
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
		return "silver:extension:testing:stringifyString";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_s) {
		try {
			// The node is decorated so that the child can be read through childAsIs.
			final common.DecoratedNode context = new PstringifyString(c_s).decorate(originCtx);
			// toString turns the StringCatter into a plain String so that String.replace, which
			// swaps every occurrence literally, can work on it.
			final String s = ((common.StringCatter) context.childAsIs(i_s)).toString();
			// Later lines of a multi-line text are indented like the first, which follows "\n   ".
			return new common.StringCatter(s.replace("\n", "\n   "));
		} catch (Throwable t) {
			// Errors, including a failed cast, are rethrown wrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:stringifyString", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Named arguments are ignored, and the single positional child is passed on.
			return PstringifyString.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the type String to String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:stringifyString";
		}
	}
}
