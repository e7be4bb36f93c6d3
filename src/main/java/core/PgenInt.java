/*
 * Hands out successive integers from a counter shared by all callers, starting at 0. The class has
 * no children, so the index methods give null and it reports zero children. Factory.invoke lets it
 * be called as a value.
 */
package core;

/**
 * Function node for core:genInt, with type Integer ::= : a different integer on every call.
 */
public final class PgenInt extends common.FunctionNode {
	public static final Class<?>[] childTypes = new Class<?>[] {};
	public static final int num_local_attrs = Init.count_local__ON__core_genInt;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Zero-length, because the function takes no arguments.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public PgenInt() {
	}

	public Object getChild(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 0;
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
		return "core:genInt";
	}

	public static Integer invoke(final common.OriginContext originCtx) {
		try {
			// getAndIncrement returns the value before the increment, so the first call gives 0
			// and the second 1. Because it is atomic, concurrent callers do not receive the same
			// value from one increment.
			return next.getAndIncrement();
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:genInt", t);
		}
	}

	/**
	 * The counter is static, so the sequence is shared by every caller of this class and is not
	 * reset between uses.
	 */
	private static final java.util.concurrent.atomic.AtomicInteger next = new java.util.concurrent.atomic.AtomicInteger(0);

	public static final common.NodeFactory<Integer> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Integer> {
		public final Integer invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgenInt.invoke(originCtx);
		}

		public final common.FunctionTypeRep getType() {
			// No parameter types, so the type is Integer with an empty argument list.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Integer"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:genInt";
		}
	}
}
