/*
 * Gets the second component of a pair by decorating the pair node and reading its synthesized snd
 * attribute. The static invoke does this, and the Factory forwards its one argument to it. The
 * instance field holds the pair lazily for node use. Failures are rethrown wrapped with the
 * function name.
 */
package core;

/**
 * Function node for core:snd, with type b ::= Pair<a b>.
 */
public final class Psnd extends common.FunctionNode {
	public static final int i_p = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {NPair.class};
	public static final int num_local_attrs = Init.count_local__ON__core_snd;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds the pair argument unforced until getChild_p stores the forced value back.
	 */
	private Object child_p;
	public Psnd(final Object c_p) {
		child_p = c_p;
	}

	public final NPair getChild_p() {
		return (NPair) (child_p = common.Util.demand(child_p));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_p: return this.getChild_p();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_p: return this.child_p;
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
		return "core:snd";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_p) {
		try {
			// Decorates the pair with common.TopNode.singleton as context and a null
			// inherited-attribute array, so the snd equation gets no inherited attributes from
			// this call. The value is read through the attribute index
			// Init.core_snd__ON__core_Pair.
			return ((NPair) common.Util.demand(c_p)).decorate(common.TopNode.singleton, (common.Lazy[]) null).synthesized(Init.core_snd__ON__core_Pair);
		} catch (final Throwable t) {
			// Any failure, including a cast failure when the argument is not an NPair, is wrapped
			// with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:snd", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Psnd.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			// Type b ::= core:Pair<a b>, built as core:Pair applied to a and then to b; a appears
			// only in the argument and b is the result.
			return new common.FunctionTypeRep(b, new common.TypeRep[] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), a), b)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:snd";
		}
	}
}
