/*
 * Joins a list of lists into one list by taking the first inner list and appending to it the
 * concatenation of the rest. invoke does the recursion, and the Factory forwards the single
 * positional child to it. The node form stores ls unforced until getChild_ls demands it, then
 * caches the forced value back in the field. Errors at any depth surface wrapped in a
 * TraceException naming core:concat.
 */
package core;

/**
 * Function node for core:concat, with type [a] ::= [[a]]: the lists of ls one after another.
 */
public final class Pconcat extends common.FunctionNode {
	public static final int i_ls = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_concat;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_ls;
	public Pconcat(final Object c_ls) {
		child_ls = c_ls;
	}

	public final common.ConsCell getChild_ls() {
		// Demanding replaces the stored thunk with its value, so later calls and getChildLazy see
		// the forced list.
		return (common.ConsCell) (child_ls = common.Util.demand(child_ls));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_ls: return this.getChild_ls();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_ls: return this.child_ls;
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
		return "core:concat";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_ls) {
		try {
			final common.ConsCell ls = (common.ConsCell) common.Util.demand(c_ls);
			// An empty outer list gives the shared empty list: concat([]) is [].
			if (ls.nil()) {
				return common.ConsCell.nil;
			}
			// The tail's concatenation is wrapped in a Thunk rather than computed here, so this
			// call recurses only when that thunk is evaluated; for [[1,2],[3]] the result is
			// append([1,2], thunk of concat([[3]])).
			return Pappend.invoke(originCtx, ls.head(), new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return Pconcat.invoke(originCtx, ls.tail()); } }));
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:concat", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pconcat.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// One VarTypeRep is shared by result and argument, tying [a] and [[a]] to the same
			// element type.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.BaseTypeRep("[]"), a))}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:concat";
		}
	}
}
