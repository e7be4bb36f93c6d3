/*
 * Splits a string at every occurrence of a separator and returns the pieces as a list of strings
 * in their original order. invoke first collects the pieces into an ArrayList, treating an empty s
 * and an empty sep as special cases. It then builds the list cells from the back, so no reversal
 * is needed. The Factory forwards sep then s by position.
 */
package core;

/**
 * Function node for core:explode, with type [String] ::= String String: s split at each sep, so that
 * implode(sep, explode(sep, s)) is s. An empty sep splits s into its characters.
 */
public final class Pexplode extends common.FunctionNode {
	public static final int i_sep = 0;
	public static final int i_s = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_explode;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_sep;
	private Object child_s;
	public Pexplode(final Object c_sep, final Object c_s) {
		child_sep = c_sep;
		child_s = c_s;
	}

	public final common.StringCatter getChild_sep() {
		return (common.StringCatter) (child_sep = common.Util.demand(child_sep));
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_sep: return this.getChild_sep();
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_sep: return this.child_sep;
		case i_s: return this.child_s;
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
		return "core:explode";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_sep, final Object c_s) {
		try {
			final String sep = ((common.StringCatter) common.Util.demand(c_sep)).toString();
			final String s = ((common.StringCatter) common.Util.demand(c_s)).toString();
			final java.util.ArrayList<String> parts = new java.util.ArrayList<String>();
			if (s.isEmpty()) {
				// The empty string has no parts.
			} else if (sep.isEmpty()) {
				for (int k = 0; k < s.length(); k++) {
					// Splits by UTF-16 char, so "abc" gives "a", "b", "c"; a character outside the
					// basic plane is split into its two halves.
					parts.add(s.substring(k, k + 1));
				}
			} else {
				int from = 0;
				// Each search restarts just past the previous separator, so matches never overlap:
				// for sep "aa" and s "aaa" the only match is at 0, giving "" and "a".
				for (int at = s.indexOf(sep); at != -1; at = s.indexOf(sep, from)) {
					// The text before each match becomes a piece, even when empty: sep "," and s
					// "a,,b" gives "a", then "" between the two commas, then "b".
					parts.add(s.substring(from, at));
					from = at + sep.length();
				}
				// The text after the last match is always added, so s "a," gives ["a", ""], and an
				// s with no sep in it gives [s].
				parts.add(s.substring(from));
			}
			common.ConsCell result = common.ConsCell.nil;
			// Walking from the last piece down lets each new cell take the list built so far as
			// its tail, which keeps the original order.
			for (int k = parts.size() - 1; k >= 0; k--) {
				result = new common.ConsCell(new common.StringCatter(parts.get(k)), result);
			}
			return result;
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:explode", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pexplode.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:explode";
		}
	}
}
