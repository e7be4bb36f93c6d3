/*
 * Tests two strings for equality. invoke demands both StringCatter arguments, turns each into a
 * Java String and compares them with String.equals. Factory offers the same test through an
 * argument array for callers that treat the function as a value.
 */
package core;

/**
 * Function node for core:stringEq, with type Boolean ::= String String.
 */
public final class PstringEq extends common.FunctionNode {
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_stringEq;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * The attribute tables are static and shared by every instance. Their sizes come from Init,
	 * and the getters below index them with no bounds checks of their own.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_s1;
	private Object child_s2;
	public PstringEq(final Object c_s1, final Object c_s2) {
		child_s1 = c_s1;
		child_s2 = c_s2;
	}

	public final common.StringCatter getChild_s1() {
		// Caches the demanded child in the field it came from.
		return (common.StringCatter) (child_s1 = common.Util.demand(child_s1));
	}

	public final common.StringCatter getChild_s2() {
		return (common.StringCatter) (child_s2 = common.Util.demand(child_s2));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_s1: return this.getChild_s1();
		case i_s2: return this.getChild_s2();
		default: return null;
		}
	}

	/**
	 * Returns the child as stored, which may still be undemanded.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_s1: return this.child_s1;
		case i_s2: return this.child_s2;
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
		return "core:stringEq";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_s1, final Object c_s2) {
		try {
			// The comparison is exact and case-sensitive over the whole text. "ab" and "aB" give
			// false, and two empty strings give true.
			return ((common.StringCatter) common.Util.demand(c_s1)).toString().equals(((common.StringCatter) common.Util.demand(c_s2)).toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:stringEq", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// s1 is read from index 0 and s2 from index 1 of children. The named-argument array is
			// ignored.
			return PstringEq.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// The result type is Boolean, while both parameters are String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:stringEq";
		}
	}
}
