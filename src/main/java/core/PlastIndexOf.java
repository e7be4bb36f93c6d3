/*
 * Finds the start of the final occurrence of one string within another. invoke forces both lazy
 * arguments, converts them to Java strings and delegates to String.lastIndexOf, returning a
 * zero-based index. The node form stores needle and haystack lazily, in that order, and caches
 * each one on its first forced access. The factory passes children 0 and 1 straight to invoke.
 */
package core;

/**
 * Function node for core:lastIndexOf, with type Integer ::= String String: the last index of needle in
 * haystack, or -1.
 */
public final class PlastIndexOf extends common.FunctionNode {
	public static final int i_needle = 0;
	public static final int i_haystack = 1;
	/**
	 * Needle first, haystack second, matching the index constants above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_lastIndexOf;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_needle;
	private Object child_haystack;
	public PlastIndexOf(final Object c_needle, final Object c_haystack) {
		child_needle = c_needle;
		child_haystack = c_haystack;
	}

	public final common.StringCatter getChild_needle() {
		return (common.StringCatter) (child_needle = common.Util.demand(child_needle));
	}

	public final common.StringCatter getChild_haystack() {
		// Forcing writes the value back, so the thunk is not evaluated again here.
		return (common.StringCatter) (child_haystack = common.Util.demand(child_haystack));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_needle: return this.getChild_needle();
		case i_haystack: return this.getChild_haystack();
		// Out-of-range indices yield null.
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_needle: return this.child_needle;
		case i_haystack: return this.child_haystack;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "core:lastIndexOf";
	}

	public static Integer invoke(final common.OriginContext originCtx, final Object c_needle, final Object c_haystack) {
		try {
			// The haystack is the receiver. Example: needle "l" in "hello" gives 3, where indexOf
			// gives 2; an absent needle gives -1; an empty needle gives the haystack's length, as
			// String.lastIndexOf does.
			return ((common.StringCatter) common.Util.demand(c_haystack)).toString().lastIndexOf(((common.StringCatter) common.Util.demand(c_needle)).toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:lastIndexOf", t);
		}
	}

	public static final common.NodeFactory<Integer> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Integer> {
		public final Integer invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PlastIndexOf.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// Integer result from two String arguments, the same type as indexOf.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Integer"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:lastIndexOf";
		}
	}
}
