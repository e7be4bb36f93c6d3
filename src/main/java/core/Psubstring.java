/*
 * Extracts the part of a string between two character indices. invoke demands the start index, the
 * end index and the string, then checks the indices against the string's length. It returns the
 * slice as a new StringCatter. Factory maps argument positions 0, 1 and 2 to start, endl and s.
 */
package core;

/**
 * Function node for core:substring, with type String ::= Integer Integer String: the characters of s
 * from index start up to, not including, endl.
 */
public final class Psubstring extends common.FunctionNode {
	public static final int i_start = 0;
	public static final int i_endl = 1;
	public static final int i_s = 2;
	/**
	 * The two index children must be Integer values and the string a StringCatter, since invoke
	 * casts to these types.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Integer.class, Integer.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_substring;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_start;
	private Object child_endl;
	private Object child_s;
	public Psubstring(final Object c_start, final Object c_endl, final Object c_s) {
		child_start = c_start;
		child_endl = c_endl;
		child_s = c_s;
	}

	public final Integer getChild_start() {
		// The demanded Integer overwrites the stored child, so later calls start from that stored
		// value.
		return (Integer) (child_start = common.Util.demand(child_start));
	}

	public final Integer getChild_endl() {
		return (Integer) (child_endl = common.Util.demand(child_endl));
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_start: return this.getChild_start();
		case i_endl: return this.getChild_endl();
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	/**
	 * Returns the child without demanding it. Indexes outside 0 to 2 give null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_start: return this.child_start;
		case i_endl: return this.child_endl;
		case i_s: return this.child_s;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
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
		return "core:substring";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_start, final Object c_endl, final Object c_s) {
		try {
			// Indices count the Java chars of the string's toString form.
			final int start = ((Integer) common.Util.demand(c_start)).intValue();
			final int end = ((Integer) common.Util.demand(c_endl)).intValue();
			final String s = ((common.StringCatter) common.Util.demand(c_s)).toString();
			// Three cases are rejected: a negative start, an end past the length, and a start
			// after the end. With s "hello" (length 5), (1, 3) gives "el" and (2, 2) gives the
			// empty string. (2, 6) fails because 6 exceeds 5.
			if (start < 0 || end > s.length() || start > end) {
				// The error names both indices and the length. It is caught below and reaches the
				// caller as the cause of a TraceException.
				throw new common.exceptions.SilverError("substring(" + start + ", " + end + ") is out of range for a string of length " + s.length());
			}
			return new common.StringCatter(s.substring(start, end));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:substring", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Psubstring.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			// Parameter types follow the child order: two Integers, then the String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:substring";
		}
	}
}
