/*
 * Asks the IO token to delete a named file and hands back its IOVal result. invoke forces the
 * token and the file name and delegates to IOToken.deleteFile. The Factory forwards file then i by
 * position, and the node form caches each child once demanded. Any failure, including one from the
 * deletion, is rethrown as a TraceException naming core:deleteFile.
 */
package core;

/**
 * Function node for core:deleteFile, with type IOVal<Boolean> ::= String IO: deletes file; the value
 * tells whether it was deleted.
 */
public final class PdeleteFile extends common.FunctionNode {
	public static final int i_file = 0;
	public static final int i_i = 1;
	/**
	 * Both children have fixed types, so the Factory's type has no variables: a String file name
	 * and an IO token.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_deleteFile;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_file;
	private Object child_i;
	public PdeleteFile(final Object c_file, final Object c_i) {
		child_file = c_file;
		child_i = c_i;
	}

	public final common.StringCatter getChild_file() {
		return (common.StringCatter) (child_file = common.Util.demand(child_file));
	}

	public final common.IOToken getChild_i() {
		return (common.IOToken) (child_i = common.Util.demand(child_i));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_file: return this.getChild_file();
		// Returns the forced token, which also replaces the stored thunk in child_i.
		case i_i: return this.getChild_i();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_file: return this.child_file;
		case i_i: return this.child_i;
		// Returns the raw field, which may still be unforced if getChild_i has not run.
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
		return "core:deleteFile";
	}

	public static NIOVal invoke(final common.OriginContext originCtx, final Object c_file, final Object c_i) {
		try {
			// Java evaluates the receiver before the argument, so the token i is forced before the
			// file name; the result is returned as deleteFile gives it.
			return ((common.IOToken) common.Util.demand(c_i)).deleteFile((common.StringCatter) common.Util.demand(c_file));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:deleteFile", t);
		}
	}

	public static final common.NodeFactory<NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NIOVal> {
		public final NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PdeleteFile.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// The result type is IOVal applied to Boolean, and the argument order, String then IO,
			// matches i_file and i_i.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.BaseTypeRep("Boolean")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:IO")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:deleteFile";
		}
	}
}
