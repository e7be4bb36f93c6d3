/*
 * Searches a list of pairs for the first pair whose fst the supplied equality function accepts
 * against the key. It returns just that pair's snd, or nothing. invoke walks the list one cell at
 * a time, decorating each pair so its fst and snd attributes can be read, and stops at the first
 * match, so later cells are never forced. The Factory forwards its three arguments to invoke, and
 * getType gives the matching polymorphic signature.
 */
package core;

/**
 * Function node for core:lookupBy, with type Maybe<b> ::= (eq :: (Boolean ::= a a)) a [Pair<a b>]:
 * the snd of the first pair whose fst is eq to key.
 */
public final class PlookupBy extends common.FunctionNode {
	public static final int i_eq = 0;
	public static final int i_key = 1;
	public static final int i_l = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, Object.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_lookupBy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child may be held deferred; its getter forces it and stores the result back.
	 */
	private Object child_eq;
	private Object child_key;
	private Object child_l;
	public PlookupBy(final Object c_eq, final Object c_key, final Object c_l) {
		child_eq = c_eq;
		child_key = c_key;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_eq() {
		return (common.NodeFactory) (child_eq = common.Util.demand(child_eq));
	}

	public final Object getChild_key() {
		return child_key = common.Util.demand(child_key);
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_eq: return this.getChild_eq();
		case i_key: return this.getChild_key();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_eq: return this.child_eq;
		case i_key: return this.child_key;
		case i_l: return this.child_l;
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
		return "core:lookupBy";
	}

	public static NMaybe invoke(final common.OriginContext originCtx, final Object c_eq, final Object c_key, final Object c_l) {
		try {
			// The equality function must be a NodeFactory; it is called through invoke with two
			// positional arguments and no named ones.
			final common.NodeFactory<?> eq = (common.NodeFactory<?>) common.Util.demand(c_eq);
			// Forces one tail per step; an empty list skips the loop and yields nothing.
			for (common.ConsCell l = (common.ConsCell) common.Util.demand(c_l); !l.nil(); l = l.tail()) {
				// Each pair is decorated at the top with no inherited attributes, which is all
				// that reading fst and snd needs here.
				final common.DecoratedNode p = ((NPair) l.head()).decorate(common.TopNode.singleton, (common.Lazy[]) null);
				// The key goes in first, as received and unforced here, and fst second. For key 2
				// over [(1,"a"),(2,"b"),(2,"c")], the loop stops at the second pair and returns
				// just "b"; the duplicate after it is never examined.
				if (((Boolean) eq.invoke(originCtx, new Object[] {c_key, p.synthesized(Init.core_fst__ON__core_Pair)}, null)).booleanValue()) {
					// snd is read only for the matching pair.
					return new Pjust(p.synthesized(Init.core_snd__ON__core_Pair));
				}
			}
			return new Pnothing();
		} catch (final Throwable t) {
			// Any failure, from forcing, casting or the equality function, is rethrown with this
			// function named.
			throw new common.exceptions.TraceException("Error while evaluating function core:lookupBy", t);
		}
	}

	public static final common.NodeFactory<NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMaybe> {
		public final NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PlookupBy.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			// Type Maybe<b> ::= (Boolean ::= a a) a [Pair<a b>], with fresh a and b per call.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), b), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), a, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), a), b))}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:lookupBy";
		}
	}
}
