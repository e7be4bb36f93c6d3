/*
 * Provides the empty list as a zero-argument function node: invoke and its factory both return the
 * ConsCell.nil constant, and since there are no children every child lookup yields null.
 */
package core;

/**
 * Function node for core:nil, with type [a] ::= : the empty list, which [] forwards to.
 */
public final class Pnil extends common.FunctionNode {
	public static final Class<?>[] childTypes = new Class<?>[] {};
	public static final int num_local_attrs = Init.count_local__ON__core_nil;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public Pnil() {
	}

	public Object getChild(final int index) {
		// There are no children, so any index, valid or not, returns null.
		return null;
	}

	public Object getChildLazy(final int index) {
		return null;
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
		return "core:nil";
	}

	/**
	 * The origin context is ignored, and every call returns the same ConsCell.nil object rather
	 * than a new cell.
	 */
	public static common.ConsCell invoke(final common.OriginContext originCtx) {
		return common.ConsCell.nil;
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Both argument arrays are ignored.
			return Pnil.invoke(originCtx);
		}

		public final common.FunctionTypeRep getType() {
			// The element type is a fresh type variable on each call, so each use of nil can be
			// unified with a different list type.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.VarTypeRep()), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:nil";
		}
	}
}
