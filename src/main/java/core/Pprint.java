/*
 * Prints a string as an IO action. The static invoke forces the incoming IO token and then the
 * string, and returns the token that print produces, so IO calls that take this result come after
 * the print. The Factory passes its first two array entries to invoke, and the node fields hold
 * the same two arguments lazily. Any failure is rethrown wrapped with the function name.
 */
package core;

/**
 * Function node for core:print, with type IO ::= String IO: writes s to standard output after the
 * actions of i.
 */
public final class Pprint extends common.FunctionNode {
	public static final int i_s = 0;
	public static final int i_i = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_print;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Both fields keep the arguments unforced until getChild_s or getChild_i stores the forced
	 * value back.
	 */
	private Object child_s;
	private Object child_i;
	public Pprint(final Object c_s, final Object c_i) {
		child_s = c_s;
		child_i = c_i;
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public final common.IOToken getChild_i() {
		return (common.IOToken) (child_i = common.Util.demand(child_i));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_s: return this.getChild_s();
		case i_i: return this.getChild_i();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_s: return this.child_s;
		case i_i: return this.child_i;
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
		return "core:print";
	}

	/**
	 * Returns the token produced by print rather than the incoming one, so ordering depends on
	 * callers threading this result into the next IO call.
	 */
	public static common.IOToken invoke(final common.OriginContext originCtx, final Object c_s, final Object c_i) {
		try {
			// The IO token is demanded before the string, so earlier actions happen first.
			return ((common.IOToken) common.Util.demand(c_i)).print((common.StringCatter) common.Util.demand(c_s));
		} catch (final Throwable t) {
			// Any error, including a cast failure when c_i is not an IOToken or c_s not a
			// StringCatter, is wrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:print", t);
		}
	}

	public static final common.NodeFactory<common.IOToken> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.IOToken> {
		public final common.IOToken invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the string and children[1] the IO token, matching i_s and i_i.
			return Pprint.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// Type core:IO ::= String core:IO; it has no type variables, so no VarTypeRep is
			// created.
			return new common.FunctionTypeRep(new common.BaseTypeRep("core:IO"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:IO")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:print";
		}
	}
}
