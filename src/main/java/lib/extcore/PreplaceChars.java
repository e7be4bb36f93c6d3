/*
 * Implements replaceChars, which rewrites a string character by character. Each character found in
 * the chars set is replaced by the replacement, and every other character is copied. invoke does
 * the work on its three arguments, demanding each first. Factory calls it with a positional child
 * array in the order chars, replacement, s, and the node form keeps the same three children under
 * indices 0 to 2.
 */
package lib.extcore;

/**
 * Function node for lib:extcore:replaceChars, with type String ::= String String String: s with every
 * character that occurs in chars replaced by replacement.
 */
public final class PreplaceChars extends common.FunctionNode {
	/**
	 * These indices fix the argument order that Factory relies on, children[0] to children[2].
	 */
	public static final int i_chars = 0;
	public static final int i_replacement = 1;
	public static final int i_s = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__lib_extcore_replaceChars;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_chars;
	private Object child_replacement;
	private Object child_s;
	/**
	 * Children are stored as given, undemanded, until a getter or getChild reads them.
	 */
	public PreplaceChars(final Object c_chars, final Object c_replacement, final Object c_s) {
		child_chars = c_chars;
		child_replacement = c_replacement;
		child_s = c_s;
	}

	public final common.StringCatter getChild_chars() {
		// Demands the child, stores the result back, then casts it; a value that is not a
		// StringCatter fails with ClassCastException.
		return (common.StringCatter) (child_chars = common.Util.demand(child_chars));
	}

	public final common.StringCatter getChild_replacement() {
		return (common.StringCatter) (child_replacement = common.Util.demand(child_replacement));
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_chars: return this.getChild_chars();
		case i_replacement: return this.getChild_replacement();
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_chars: return this.child_chars;
		case i_replacement: return this.child_replacement;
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
		return "lib:extcore:replaceChars";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_chars, final Object c_replacement, final Object c_s) {
		try {
			// Only toString is used here, so the arguments are not cast to StringCatter.
			final String chars = common.Util.demand(c_chars).toString();
			final String replacement = common.Util.demand(c_replacement).toString();
			final String s = common.Util.demand(c_s).toString();
			final StringBuilder sb = new StringBuilder();
			// Example: chars "ab", replacement "-" and s "cab" give "c--". Each matching character
			// gets the whole replacement, so an empty replacement deletes matches and an empty
			// chars set returns s unchanged. Matching is per UTF-16 char, so a surrogate pair is
			// tested as two separate units.
			for (int k = 0; k < s.length(); k++) {
				final char ch = s.charAt(k);
				if (chars.indexOf(ch) != -1) {
					sb.append(replacement);
				} else {
					sb.append(ch);
				}
			}
			return new common.StringCatter(sb.toString());
		} catch (final Throwable t) {
			// Any throwable from the loop or from demanding an argument is rethrown, wrapped with
			// this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function lib:extcore:replaceChars", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		/**
		 * Ignores namedNotApplicable; the array must hold at least three entries.
		 */
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PreplaceChars.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "lib:extcore:replaceChars";
		}
	}
}
