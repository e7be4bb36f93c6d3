/*
 * Builds a list that holds the same value a given number of times. The static invoke forces only
 * the count, then prepends the unforced value that many times. The Factory forwards its argument
 * array to invoke, and the instance fields hold the two arguments lazily for node use. Failures
 * are rethrown wrapped with the function name.
 */
package core;

/**
 * Function node for core:repeat, with type [a] ::= a Integer: a list holding v times copies of v.
 */
public final class Prepeat extends common.FunctionNode {
	public static final int i_v = 0;
	public static final int i_times = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class, Integer.class};
	public static final int num_local_attrs = Init.count_local__ON__core_repeat;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field keeps its argument unforced until its getter stores the forced value back.
	 */
	private Object child_v;
	private Object child_times;
	public Prepeat(final Object c_v, final Object c_times) {
		child_v = c_v;
		child_times = c_times;
	}

	public final Object getChild_v() {
		return child_v = common.Util.demand(child_v);
	}

	public final Integer getChild_times() {
		return (Integer) (child_times = common.Util.demand(child_times));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_v: return this.getChild_v();
		case i_times: return this.getChild_times();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_v: return this.child_v;
		case i_times: return this.child_times;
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
		return "core:repeat";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_v, final Object c_times) {
		try {
			// Only the count is forced; c_v goes into the list as received and is not forced here,
			// so every cell holds that same object.
			final int times = ((Integer) common.Util.demand(c_times)).intValue();
			common.ConsCell result = common.ConsCell.nil;
			// Prepending is enough because every element is the same. With times = 3 the loop runs
			// three times and gives [v, v, v]; a count of zero or less skips the loop and gives
			// ConsCell.nil.
			for (int k = 0; k < times; k++) {
				result = new common.ConsCell(c_v, result);
			}
			return result;
		} catch (final Throwable t) {
			// Any failure, such as a count that is not an Integer, is wrapped with the function
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function core:repeat", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Prepeat.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// Type [a] ::= a Integer, with a fresh a on each call.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {a, new common.BaseTypeRep("Integer")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:repeat";
		}
	}
}
