/*
 * Puts the value inside a Maybe in front of a list, or returns the list itself when the Maybe
 * holds nothing. invoke decorates the forced Maybe and reads its isJust and fromJust synthesized
 * attributes. The Factory forwards m then l by position, and the node form caches each child once
 * demanded. Errors are rethrown as a TraceException naming core:consMaybe.
 */
package core;

/**
 * Function node for core:consMaybe, with type [a] ::= Maybe<a> [a]: l with the value of m in front,
 * or l alone if m is nothing.
 */
public final class PconsMaybe extends common.FunctionNode {
	public static final int i_m = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {NMaybe.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_consMaybe;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_m;
	private Object child_l;
	public PconsMaybe(final Object c_m, final Object c_l) {
		child_m = c_m;
		child_l = c_l;
	}

	/**
	 * The value is cast to NMaybe after forcing, and the cached field then holds the forced value.
	 */
	public final NMaybe getChild_m() {
		return (NMaybe) (child_m = common.Util.demand(child_m));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_m: return this.getChild_m();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_m: return this.child_m;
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
		return "core:consMaybe";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_m, final Object c_l) {
		try {
			// The Maybe is decorated with TopNode.singleton as parent and a null
			// inherited-attribute array, because synthesized attributes are read only from the
			// decorated node.
			final common.DecoratedNode m = ((NMaybe) common.Util.demand(c_m)).decorate(common.TopNode.singleton, (common.Lazy[]) null);
			if (((Boolean) m.synthesized(Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				// In the just case l stays unforced inside the new cell, and fromJust is read only
				// here: for m = just(1) and l = [2] the result is [1, 2].
				return new common.ConsCell(m.synthesized(Init.core_fromJust__ON__core_Maybe), c_l);
			}
			// Only the nothing case forces l, and it returns the forced l itself.
			return (common.ConsCell) common.Util.demand(c_l);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:consMaybe", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PconsMaybe.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// A single a ties the Maybe's content, the input list and the result list to one
			// element type.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:consMaybe";
		}
	}
}
