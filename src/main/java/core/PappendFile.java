/*
 * Performs an append-to-file action within the IO sequence. invoke forces the incoming IO token
 * first, then the file name and the contents, and returns the token that appendFile hands back, so
 * the append follows whatever actions produced the token. Children stay unforced until getChild or
 * invoke needs them, and the Factory maps an argument array, ordered file, contents, token, onto
 * invoke.
 */
package core;

/**
 * Function node for core:appendFile, with type IO ::= String String IO: adds contents at the end of
 * file, after the actions of i.
 */
public final class PappendFile extends common.FunctionNode {
	public static final int i_file = 0;
	public static final int i_contents = 1;
	public static final int i_i = 2;
	/**
	 * Strings are held as StringCatter and the IO state as IOToken; the positions match i_file,
	 * i_contents and i_i.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_appendFile;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_file;
	private Object child_contents;
	private Object child_i;
	public PappendFile(final Object c_file, final Object c_contents, final Object c_i) {
		child_file = c_file;
		child_contents = c_contents;
		child_i = c_i;
	}

	public final common.StringCatter getChild_file() {
		// The forced value replaces what was stored, so later calls see the string itself.
		return (common.StringCatter) (child_file = common.Util.demand(child_file));
	}

	public final common.StringCatter getChild_contents() {
		return (common.StringCatter) (child_contents = common.Util.demand(child_contents));
	}

	public final common.IOToken getChild_i() {
		return (common.IOToken) (child_i = common.Util.demand(child_i));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_file: return this.getChild_file();
		case i_contents: return this.getChild_contents();
		case i_i: return this.getChild_i();
		default: return null;
		}
	}

	/**
	 * Unlike getChild, this forces nothing, and indices outside 0..2 give null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_file: return this.child_file;
		case i_contents: return this.child_contents;
		case i_i: return this.child_i;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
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
		return "core:appendFile";
	}

	public static common.IOToken invoke(final common.OriginContext originCtx, final Object c_file, final Object c_contents, final Object c_i) {
		try {
			// Java evaluates the receiver before the arguments, so the token is demanded first and
			// any earlier IO runs before the file name and contents are computed. The append
			// itself is done by IOToken.appendFile.
			return ((common.IOToken) common.Util.demand(c_i)).appendFile((common.StringCatter) common.Util.demand(c_file), (common.StringCatter) common.Util.demand(c_contents));
		} catch (final Throwable t) {
			// Any failure, whether a bad cast, a failed demand or the append, is rethrown as a
			// TraceException naming this function, with the original Throwable passed along.
			throw new common.exceptions.TraceException("Error while evaluating function core:appendFile", t);
		}
	}

	public static final common.NodeFactory<common.IOToken> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.IOToken> {
		public final common.IOToken invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[2] must be the IO token; the named-argument array is ignored.
			return PappendFile.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			// The result has the same IO type as the last argument, which lets calls chain: each
			// action takes the token returned by the one before.
			return new common.FunctionTypeRep(new common.BaseTypeRep("core:IO"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("core:IO")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:appendFile";
		}
	}
}
