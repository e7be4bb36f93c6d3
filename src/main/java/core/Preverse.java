/*
 * Reverses a list. The static invoke walks the input spine once and prepends each element to a new
 * list, which reverses the order. headOf wraps each head read in a Thunk, so no element is read
 * during the walk. The Factory forwards its single argument to invoke, and the instance field
 * holds it lazily for node use.
 */
package core;

/**
 * Function node for core:reverse, with type [a] ::= [a].
 */
public final class Preverse extends common.FunctionNode {
	public static final int i_l = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_reverse;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds the list argument unforced until getChild_l stores the forced value back.
	 */
	private Object child_l;
	public Preverse(final Object c_l) {
		child_l = c_l;
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return this.child_l;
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
		return "core:reverse";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_l) {
		try {
			common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			common.ConsCell result = common.ConsCell.nil;
			// Each step moves the current front element to the front of result. For [1, 2, 3],
			// result becomes [1], then [2, 1], then [3, 2, 1]. An empty list returns ConsCell.nil,
			// and the whole spine is walked before returning.
			while (!l.nil()) {
				result = new common.ConsCell(headOf(l), result);
				l = l.tail();
			}
			return result;
		} catch (final Throwable t) {
			// Any failure, such as a non-list argument failing the cast, is wrapped with the
			// function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:reverse", t);
		}
	}

	/**
	 * cell.head() runs only when the Thunk is evaluated, so reversing reads no element; the Thunk
	 * keeps its cell for that later read.
	 */
	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Preverse.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// Type [a] ::= [a], with one fresh a shared by the input and output lists.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:reverse";
		}
	}
}
