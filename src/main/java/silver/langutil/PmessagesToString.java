/*
 * Joins a list of messages into one string. invoke decorates this function node, walks the message
 * list and decorates each message under that context. It then sorts the messages by location (file
 * name, then line, then column) and joins each message's output attribute with newlines. Factory
 * lets the generic node-construction interface call invoke. Any failure is rethrown as a
 * TraceException naming the function.
 */
package silver.langutil;

/**
 * The messages one per line, in the order of their locations (file, line, column).
 */
public final class PmessagesToString extends common.FunctionNode {

	/**
	 * Index of the only child, the message list, used by getChild, getChildLazy and invoke.
	 */
	public static final int i_msgs = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_messagesToString;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds either the list itself or a pending thunk until getChild_msgs demands it.
	 */
	private Object child_msgs;

	public PmessagesToString(final Object c_msgs) {
		super();
		this.child_msgs = c_msgs;
	}

	public final common.ConsCell getChild_msgs() {
		// Storing the demanded value back into the field means later calls do not evaluate the
		// thunk again.
		return (common.ConsCell) (child_msgs = common.Util.demand(child_msgs));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_msgs: return getChild_msgs();
		// Any index other than 0 returns null instead of throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_msgs: return child_msgs;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:langutil:messagesToString";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_msgs) {
		try {
			final common.DecoratedNode context = new PmessagesToString(c_msgs).decorate(originCtx);
			final java.util.ArrayList<common.DecoratedNode> ms = new java.util.ArrayList<common.DecoratedNode>();
			// Each tail is demanded as the walk goes. An empty list leaves ms empty, so the result
			// is the empty string.
			for (common.ConsCell l = (common.ConsCell) context.childAsIs(i_msgs); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
				// Each message is decorated with this function's node as parent, so its attributes
				// can be demanded.
				ms.add(((NMessage) common.Util.demand(l.head())).decorate(context, (common.Lazy[]) null));
			}
			// A stable sort: messages at one location keep their order.
			java.util.Collections.sort(ms, new java.util.Comparator<common.DecoratedNode>() {
				@Override
				public int compare(final common.DecoratedNode a, final common.DecoratedNode b) {
					// Both locations are decorated again on every comparison, since nothing is
					// cached between calls.
					final common.DecoratedNode la = ((core.NLocation) a.synthesized(Init.silver_langutil_where__ON__silver_langutil_Message)).decorate(context, (common.Lazy[]) null);
					final common.DecoratedNode lb = ((core.NLocation) b.synthesized(Init.silver_langutil_where__ON__silver_langutil_Message)).decorate(context, (common.Lazy[]) null);
					// File names compare as Java strings by UTF-16 code unit, so "B.sv" sorts
					// before "a.sv".
					final int f = la.synthesized(core.Init.core_filename__ON__core_Location).toString().compareTo(lb.synthesized(core.Init.core_filename__ON__core_Location).toString());
					if (f != 0) {
						return f;
					}
					// Line decides before column, so (f.sv, 3, 9) sorts before (f.sv, 10, 1).
					final int ln = Integer.compare((Integer) la.synthesized(core.Init.core_line__ON__core_Location), (Integer) lb.synthesized(core.Init.core_line__ON__core_Location));
					if (ln != 0) {
						return ln;
					}
					return Integer.compare((Integer) la.synthesized(core.Init.core_column__ON__core_Location), (Integer) lb.synthesized(core.Init.core_column__ON__core_Location));
				}
			});
			final StringBuilder sb = new StringBuilder();
			for (final common.DecoratedNode m : ms) {
				// The separator goes only between entries, so three messages give two newlines and
				// there is no trailing one.
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(m.synthesized(Init.silver_langutil_output__ON__silver_langutil_Message).toString());
			}
			return new common.StringCatter(sb.toString());
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:langutil:messagesToString", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public Factory() { super(); }

		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the message list; named arguments are not used.
			return PmessagesToString.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes String from [Message] with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:messagesToString";
		}
	}
}
