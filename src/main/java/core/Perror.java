/*
 * Stops evaluation with a message by throwing a SilverError built from the forced message string.
 * The throw sits inside invoke's own try block, so the error leaves invoke wrapped in a
 * TraceException naming core:error. The Factory forwards the single child, and the node form keeps
 * msg unforced until getChild_msg demands it.
 */
package core;

/**
 * Function node for core:error, with type a ::= String: stops evaluation with msg.
 */
public final class Perror extends common.FunctionNode {
	public static final int i_msg = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_error;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_msg;
	public Perror(final Object c_msg) {
		child_msg = c_msg;
	}

	public final common.StringCatter getChild_msg() {
		return (common.StringCatter) (child_msg = common.Util.demand(child_msg));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_msg: return this.getChild_msg();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_msg: return this.child_msg;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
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
		return "core:error";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_msg) {
		try {
			// There is no normal return. The message is forced and turned into a Java String only
			// when this function is called. The SilverError is caught by the handler below and
			// becomes the TraceException's cause.
			throw new common.exceptions.SilverError(((common.StringCatter) common.Util.demand(c_msg)).toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:error", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		/**
		 * Declared to return Object, but this call always ends with an exception.
		 */
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Perror.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The result type is a fresh variable a that appears nowhere else, fitting a function
			// that never returns a value.
			return new common.FunctionTypeRep(a, new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:error";
		}
	}
}
