/*
 * Picks between two Maybe values as a function node. invoke demands the first, decorates it at the
 * top with no inherited attributes to read its isJust attribute, and returns it when that is true;
 * otherwise it demands and returns the second. Factory routes positional calls to invoke and gives
 * the Maybe<a> ::= Maybe<a> Maybe<a> type, with one variable shared by all three.
 */
package core;

/**
 * Function node for core:orElse, with type Maybe<a> ::= Maybe<a> Maybe<a>: l if it is just, else r.
 */
public final class PorElse extends common.FunctionNode {
	public static final int i_l = 0;
	public static final int i_r = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {NMaybe.class, NMaybe.class};
	public static final int num_local_attrs = Init.count_local__ON__core_orElse;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_l;
	private Object child_r;
	public PorElse(final Object c_l, final Object c_r) {
		child_l = c_l;
		child_r = c_r;
	}

	public final NMaybe getChild_l() {
		return (NMaybe) (child_l = common.Util.demand(child_l));
	}

	public final NMaybe getChild_r() {
		return (NMaybe) (child_r = common.Util.demand(child_r));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_l: return this.getChild_l();
		case i_r: return this.getChild_r();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return this.child_l;
		case i_r: return this.child_r;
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
		return "core:orElse";
	}

	public static NMaybe invoke(final common.OriginContext originCtx, final Object c_l, final Object c_r) {
		try {
			final NMaybe l = (NMaybe) common.Util.demand(c_l);
			// Decorating with TopNode.singleton and no inherited attributes is all the isJust read
			// takes here; for Pnothing that attribute is false, so orElse(nothing, r) yields r.
			if (((Boolean) l.decorate(common.TopNode.singleton, (common.Lazy[]) null).synthesized(Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				// The undecorated l is returned, not the decorated node used for the test.
				return l;
			}
			// r is demanded only on this path, so when l is just the second argument is never
			// evaluated here.
			return (NMaybe) common.Util.demand(c_r);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:orElse", t);
		}
	}

	public static final common.NodeFactory<NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMaybe> {
		public final NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PorElse.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// The single variable a ties both arguments and the result to the same element type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:orElse";
		}
	}
}
