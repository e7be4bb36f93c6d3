/*
 * Wraps the core:mkdir primitive as a function node. The two children are kept as values that may
 * not yet be evaluated, and invoke demands them and hands the path to the IO token's mkdir, whose
 * result is returned as the IO value. Factory adapts the generic positional-argument call to
 * invoke and reports the function's type for reflection. The static attribute tables are sized
 * from Init counts and indexed by the keys passed to the getters.
 */
package core;

/**
 * Function node for core:mkdir, with type IOVal<Boolean> ::= String IO: makes the directory path (and
 * missing parents); the value tells whether it was made.
 */
public final class Pmkdir extends common.FunctionNode {
	public static final int i_path = 0;
	public static final int i_i = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_mkdir;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One row per child, matching the two child indices above.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_path;
	private Object child_i;
	/**
	 * Children are stored as given, without demanding them; the getters below demand them on first
	 * access.
	 */
	public Pmkdir(final Object c_path, final Object c_i) {
		child_path = c_path;
		child_i = c_i;
	}

	public final common.StringCatter getChild_path() {
		// Whatever demand returns is written back into the field, so later calls to this getter,
		// getChild and getChildLazy all see that value.
		return (common.StringCatter) (child_path = common.Util.demand(child_path));
	}

	public final common.IOToken getChild_i() {
		return (common.IOToken) (child_i = common.Util.demand(child_i));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_path: return this.getChild_path();
		case i_i: return this.getChild_i();
		// Any index other than 0 or 1 yields null rather than throwing.
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_path: return this.child_path;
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
		return "core:mkdir";
	}

	public static NIOVal invoke(final common.OriginContext originCtx, final Object c_path, final Object c_i) {
		try {
			// Java evaluates the receiver first, so the IO token is demanded before the path;
			// either cast throws if a child holds another type.
			return ((common.IOToken) common.Util.demand(c_i)).mkdir((common.StringCatter) common.Util.demand(c_path));
		} catch (final Throwable t) {
			// Every failure, cast errors included, is rethrown wrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:mkdir", t);
		}
	}

	public static final common.NodeFactory<NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NIOVal> {
		public final NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] and children[1] are read; the named-argument array is ignored, and
			// a shorter children array throws an index error.
			return Pmkdir.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.BaseTypeRep("Boolean")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:IO")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:mkdir";
		}
	}
}
