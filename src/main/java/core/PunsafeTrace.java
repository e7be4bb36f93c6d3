/*
 * Forces an IO action for its effects and then yields a separate value. The static invoke holds
 * the logic, and the Factory passes its first two children to it unevaluated. A node instance
 * stores the same two children and demands each on first access through its getter.
 */
package core;

/**
 * Function node for core:unsafeTrace, with type a ::= a IO: val, once the actions of act have run.
 */
public final class PunsafeTrace extends common.FunctionNode {
	/**
	 * Child positions used by getChild, getChildLazy and the factory's children array.
	 */
	public static final int i_val = 0;
	public static final int i_act = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_unsafeTrace;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_val;
	private Object child_act;
	public PunsafeTrace(final Object c_val, final Object c_act) {
		child_val = c_val;
		child_act = c_act;
	}

	public final Object getChild_val() {
		// Stores the demanded result back in the field, so later calls return the evaluated value
		// instead of demanding again.
		return child_val = common.Util.demand(child_val);
	}

	public final common.IOToken getChild_act() {
		return (common.IOToken) (child_act = common.Util.demand(child_act));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_val: return this.getChild_val();
		case i_act: return this.getChild_act();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the field as it stands, which may still be unevaluated if getChild_val has not
		// run.
		case i_val: return this.child_val;
		case i_act: return this.child_act;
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
		return "core:unsafeTrace";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_val, final Object c_act) {
		try {
			// The actions are run first, then the value is returned.
			common.Util.demand(c_act);
			// The token produced by c_act is discarded and only the value of c_val is returned. A
			// failure in either is rethrown as a TraceException naming the function.
			return common.Util.demand(c_val);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:unsafeTrace", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PunsafeTrace.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// The same type variable is used for the result and the first parameter, so unifying a
			// call binds both to one type; for example, a String val gives a String result.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(a, new common.TypeRep[] {a, new common.BaseTypeRep("core:IO")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:unsafeTrace";
		}
	}
}
