/*
 * Replaces every occurrence of one string inside another. invoke demands the search text, the
 * replacement text and the subject string in that order, and converts each to a Java String. It
 * then calls String.replace unless the search text is empty. Factory maps argument positions 0, 1
 * and 2 to search, replace and s.
 */
package core;

/**
 * Function node for core:substitute, with type String ::= String String String: s with every
 * occurrence of search replaced by replace.
 */
public final class Psubstitute extends common.FunctionNode {
	public static final int i_search = 0;
	public static final int i_replace = 1;
	/**
	 * The subject string comes last, after the search and replacement texts. getChild and Factory
	 * both follow this order.
	 */
	public static final int i_s = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_substitute;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_search;
	private Object child_replace;
	private Object child_s;
	public Psubstitute(final Object c_search, final Object c_replace, final Object c_s) {
		child_search = c_search;
		child_replace = c_replace;
		child_s = c_s;
	}

	public final common.StringCatter getChild_search() {
		// Writes the demanded value back into the field, so from then on the child is demanded
		// from that value.
		return (common.StringCatter) (child_search = common.Util.demand(child_search));
	}

	public final common.StringCatter getChild_replace() {
		return (common.StringCatter) (child_replace = common.Util.demand(child_replace));
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_search: return this.getChild_search();
		case i_replace: return this.getChild_replace();
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	/**
	 * Returns the stored child without demanding it. Indexes outside 0 to 2 give null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_search: return this.child_search;
		case i_replace: return this.child_replace;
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
		return "core:substitute";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_search, final Object c_replace, final Object c_s) {
		try {
			final String search = ((common.StringCatter) common.Util.demand(c_search)).toString();
			final String replace = ((common.StringCatter) common.Util.demand(c_replace)).toString();
			final String s = ((common.StringCatter) common.Util.demand(c_s)).toString();
			// An empty search text returns s unchanged. String.replace with an empty target would
			// instead insert the replacement before every character and at the end, turning "ab"
			// with "-" into "-a-b-".
			if (search.isEmpty()) {
				return new common.StringCatter(s);
			}
			// String.replace scans left to right and does not rescan text it has replaced. So
			// search "aa" with replacement "b" in "aaa" gives "ba", and a replacement that
			// contains the search text does not loop.
			return new common.StringCatter(s.replace(search, replace));
		} catch (final Throwable t) {
			// Any failure in demanding or casting an argument is rethrown with the function name
			// attached.
			throw new common.exceptions.TraceException("Error while evaluating function core:substitute", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Psubstitute.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			// All three parameters and the result are String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:substitute";
		}
	}
}
