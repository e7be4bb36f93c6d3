/*
 * Joins a list of strings into one string, with a separator between neighbours. invoke forces the
 * separator, then walks the list cell by cell, appending the separator before every element but
 * the first. The factory forwards children 0 and 1 as sep and l. The node form stores both
 * arguments lazily and caches each forced value in its field on first access.
 */
package core;

/**
 * Function node for core:implode, with type String ::= String [String]: the strings of l joined with
 * sep between them.
 */
public final class Pimplode extends common.FunctionNode {
	public static final int i_sep = 0;
	public static final int i_l = 1;
	/**
	 * Child classes in argument order: separator first, list second.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_implode;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_sep;
	private Object child_l;
	public Pimplode(final Object c_sep, final Object c_l) {
		child_sep = c_sep;
		child_l = c_l;
	}

	public final common.StringCatter getChild_sep() {
		return (common.StringCatter) (child_sep = common.Util.demand(child_sep));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_sep: return this.getChild_sep();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_sep: return this.child_sep;
		case i_l: return this.child_l;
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
		return "core:implode";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_sep, final Object c_l) {
		try {
			final String sep = ((common.StringCatter) common.Util.demand(c_sep)).toString();
			final StringBuilder sb = new StringBuilder();
			// Tracks whether an element has been written yet, so that no separator comes before
			// the first element or after the last.
			boolean first = true;
			// Advances one cell per step through tail(); an empty list skips the loop and yields
			// the empty string.
			for (common.ConsCell l = (common.ConsCell) common.Util.demand(c_l); !l.nil(); l = l.tail()) {
				if (!first) {
					sb.append(sep);
				}
				first = false;
				// Example: sep ", " over ["a","b","c"] appends "a", then ", b", then ", c", giving
				// "a, b, c"; a one-element list yields that element alone.
				sb.append(((common.StringCatter) l.head()).toString());
			}
			return new common.StringCatter(sb.toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:implode", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pimplode.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// Fixed types with no type variables: a String result from String and [String]
			// arguments.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:implode";
		}
	}
}
