/*
 * Wraps a test for the empty list as a function node: invoke demands the list argument and returns
 * whether that cell is nil, wrapping any failure with the function name. Factory passes the single
 * positional argument through and describes the Boolean ::= [a] type.
 */
package core;

/**
 * Function node for core:null, with type Boolean ::= [a]: whether l is empty.
 */
public final class Pnull extends common.FunctionNode {
	public static final int i_l = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_null;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_l;
	public Pnull(final Object c_l) {
		child_l = c_l;
	}

	public final common.ConsCell getChild_l() {
		// The demanded list is stored back, so repeated gets reuse it.
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_l: return this.getChild_l();
		// Only index 0 names a child; every other index returns null.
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
		return "core:null";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_l) {
		try {
			// Only the outer cell is needed: nil() is asked of the demanded list and nothing
			// further along it is walked. A value that is not a ConsCell throws on the cast and is
			// wrapped below.
			return ((common.ConsCell) common.Util.demand(c_l)).nil();
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:null", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pnull.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			// A fresh element type variable on each call lets the list argument have any element
			// type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:null";
		}
	}
}
