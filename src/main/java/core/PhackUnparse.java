/*
 * Renders any value as text by walking it recursively into a StringBuilder. The static invoke
 * demands x, lets unparse append its text form and wraps the result in a StringCatter;
 * Factory.invoke lets it be called as a value. unparse demands each value it visits, unwraps
 * decorated nodes and picks a form by runtime type. It recurses into list elements, tree children
 * and annotation values.
 */
package core;

/**
 * Function node for core:hackUnparse, with type String ::= a: a rough text form of any value, for
 * debugging. Trees print as name(children, annotation=value), lists as [a, b], strings quoted.
 */
public final class PhackUnparse extends common.FunctionNode {
	public static final int i_x = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_hackUnparse;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_x;
	public PhackUnparse(final Object c_x) {
		child_x = c_x;
	}

	public final Object getChild_x() {
		return child_x = common.Util.demand(child_x);
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_x: return this.getChild_x();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_x: return this.child_x;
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
		return "core:hackUnparse";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_x) {
		try {
			final StringBuilder sb = new StringBuilder();
			unparse(sb, common.Util.demand(c_x));
			// One builder is shared by the whole recursion, so nested calls append in place.
			return new common.StringCatter(sb.toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:hackUnparse", t);
		}
	}

	private static void unparse(final StringBuilder sb, Object x) {
		// Values reached through children or list cells can still be unevaluated, so each is
		// demanded on entry.
		x = common.Util.demand(x);
		if (x instanceof common.DecoratedNode) {
			// A decorated node is printed as its undecorated tree, without its attributes.
			x = ((common.DecoratedNode) x).undecorate();
		}
		// The type tests run in this order, so a value matching more than one prints in the first
		// matching form; for example, a Terminal prints as a quoted lexeme rather than as a tree.
		if (x instanceof common.StringCatter) {
			sb.append('"').append(common.Util.escapeString(x.toString())).append('"');
		} else if (x instanceof common.ConsCell) {
			sb.append('[');
			boolean first = true;
			for (common.ConsCell l = (common.ConsCell) x; !l.nil(); l = l.tail()) {
				// first is cleared after each item, so separators go only between items: [1, 2],
				// not [, 1, 2].
				if (!first) sb.append(", ");
				first = false;
				unparse(sb, l.head());
			}
			sb.append(']');
		} else if (x instanceof common.Terminal) {
			sb.append('\'').append(common.Util.escapeString(((common.Terminal) x).lexeme.toString())).append('\'');
		} else if (x instanceof common.Node) {
			final common.Node n = (common.Node) x;
			sb.append(n.getName()).append('(');
			boolean first = true;
			for (int k = 0; k < n.getNumberOfChildren(); k++) {
				if (!first) sb.append(", ");
				first = false;
				unparse(sb, n.getChild(k));
			}
			// Annotations continue the same separator sequence after the children; for example, a
			// node Foo with child 1 and annotation a set to 2 prints Foo(1, a=2).
			for (final String anno : n.getAnnoNames()) {
				if (!first) sb.append(", ");
				first = false;
				sb.append(anno).append('=');
				unparse(sb, n.getAnno(anno));
			}
			// A node with neither children nor annotations prints as its name followed by ().
			sb.append(')');
		} else if (x instanceof common.NodeFactory) {
			sb.append("<function ").append(x.toString()).append('>');
		} else {
			// Everything else, numbers and booleans included, uses String.valueOf, which also
			// turns null into the text null.
			sb.append(String.valueOf(x));
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PhackUnparse.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:hackUnparse";
		}
	}
}
