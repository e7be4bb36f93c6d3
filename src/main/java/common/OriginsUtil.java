/*
 * Holds one shared instance of each origin info type from the core library, plus helpers that
 * inspect origin info. polyGetOrigin and getOriginLink return their answers as core Maybe values
 * built through Reflection. sexprify prints any value as an s-expression, recursing through lists,
 * terminals, decorated and undecorated nodes and their annotations.
 */
package common;

import core.NOriginInfoType;

/**
 * The origin info types, and helpers of the origins functions of the core library.
 */
public final class OriginsUtil {

	private OriginsUtil() {
	}

	/**
	 * Each constant is built once when the class loads and then shared;
	 * OriginContext.makeNewConstructionOrigin passes these as the first argument of the origin
	 * info it builds.
	 */
	public static final NOriginInfoType SET_AT_CONSTRUCTION_OIT = new core.PsetAtConstructionOIT();
	public static final NOriginInfoType SET_AT_NEW_OIT = new core.PsetAtNewOIT();
	public static final NOriginInfoType SET_AT_FORWARDING_OIT = new core.PsetAtForwardingOIT();
	public static final NOriginInfoType SET_AT_ACCESS_OIT = new core.PsetAtAccessOIT();
	public static final NOriginInfoType SET_FROM_PARSER_OIT = new core.PsetFromParserOIT();
	public static final NOriginInfoType SET_FROM_PARSER_ACTION_OIT = new core.PsetFromParserActionOIT();
	public static final NOriginInfoType SET_FROM_FFI_OIT = new core.PsetFromFFIOIT();
	public static final NOriginInfoType SET_FROM_REFLECTION_OIT = new core.PsetFromReflectionOIT();
	public static final NOriginInfoType SET_FROM_REIFICATION_OIT = new core.PsetFromReificationOIT();
	public static final NOriginInfoType SET_FROM_ENTRY_OIT = new core.PsetFromEntryOIT();
	public static final NOriginInfoType SET_IN_GLOBAL_OIT = new core.PsetInGlobalOIT();

	/**
	 * The origin info of a value as a Maybe: just the origin of a tracked node, else nothing.
	 */
	public static <T> T polyGetOrigin(final Object value) {
		final Object v = Util.demand(value);
		// Any value that is not a tracked node gives nothing, and so does a tracked node whose
		// origin is null.
		if (v instanceof TrackedNode && ((TrackedNode) v).origin != null) {
			return Reflection.makeJust(((TrackedNode) v).origin);
		}
		return Reflection.makeNothing();
	}

	/**
	 * The origin a piece of origin info links to, as a Maybe (nothing for infos without one).
	 */
	public static <T> T getOriginLink(final Node info) {
		final Object i = Util.demand(info);
		if (i instanceof Node) {
			final String name = ((Node) i).getName();
			// Only these two origin info productions carry a linked origin, held as their child at
			// index 1; any other info, or a value that is not a Node, gives nothing.
			if (name.equals("core:originOriginInfo") || name.equals("core:originAndRedexOriginInfo")) {
				return Reflection.makeJust(((Node) i).getChild(1));
			}
		}
		return Reflection.makeNothing();
	}

	/**
	 * A value as an s-expression; nodes carry an identity so links between them can be drawn.
	 */
	public static StringCatter sexprify(final Object value) {
		final StringBuilder sb = new StringBuilder();
		// All recursion appends to this one builder, so the text is made in a single pass and
		// wrapped in a StringCatter once at the end.
		sexprify(sb, value);
		return new StringCatter(sb.toString());
	}

	private static void sexprify(final StringBuilder sb, final Object value) {
		final Object v = Util.demand(value);
		if (v == null) {
			sb.append("<null>");
		} else if (v instanceof StringCatter) {
			sb.append('"').append(Util.escapeString(v.toString())).append('"');
		} else if (v instanceof ConsCell) {
			sb.append('[');
			ConsCell c = (ConsCell) v;
			boolean first = true;
			// Lists print as [a b c]: a space goes before every element but the first, so an empty
			// list prints as [].
			while (!c.nil()) {
				if (!first) {
					sb.append(' ');
				}
				first = false;
				sexprify(sb, c.head());
				c = c.tail();
			}
			sb.append(']');
		} else if (v instanceof Terminal) {
			final Terminal t = (Terminal) v;
			sb.append("(").append(t.getName()).append(" \"").append(Util.escapeString(t.lexeme.toString())).append("\")");
		} else if (v instanceof DecoratedNode) {
			// A decorated node prints as the node it decorates, so decoration leaves no trace in
			// the output.
			sexprify(sb, ((DecoratedNode) v).undecorate());
		} else if (v instanceof Node) {
			final Node n = (Node) v;
			// The identity hash serves as the node's id; :originid below hashes the linked origin
			// the same way, so a node printed with :id 42 is the one an origin link printing
			// :originid 42 points at.
			sb.append('(').append(n.getName()).append(" :id ").append(System.identityHashCode(n));
			if (n instanceof TrackedNode && ((TrackedNode) n).origin != null) {
				final Node o = ((TrackedNode) n).origin;
				sb.append(" :origin ").append(o.getName());
				// The child count check ensures child 1 exists before getChildLazy(1) reads it.
				if (o.getNumberOfChildren() > 1 && (o.getName().equals("core:originOriginInfo") || o.getName().equals("core:originAndRedexOriginInfo"))) {
					sb.append(" :originid ").append(System.identityHashCode(Util.demand(o.getChildLazy(1))));
				}
			}
			for (int i = 0; i < n.getNumberOfChildren(); i++) {
				sb.append(' ');
				sexprify(sb, n.getChild(i));
			}
			// Annotations follow the children as " :name value", each value printed recursively.
			for (final String a : n.getAnnoNames()) {
				sb.append(" :").append(a).append(' ');
				sexprify(sb, n.getAnno(a));
			}
			sb.append(')');
		} else {
			// Any other value, such as an Integer or Boolean, falls back to its toString.
			sb.append(v.toString());
		}
	}
}
