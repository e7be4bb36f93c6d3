/*
 * Applies one substitution to each type in a list and returns the results as a new list, in the
 * order the input was walked. invoke wraps both arguments in a PmapSubst node and decorates it. It
 * then pulls the binding map out of the substitution once and walks the list, calling
 * PperformSubstitution.apply on each element. Factory exposes the same call to the runtime, with
 * the list first and the substitution second.
 */
package silver.definition.type;

public final class PmapSubst extends common.FunctionNode {

	public static final int i_tes = 0;
	public static final int i_s = 1;
	/**
	 * Children are ordered tes then s; the index constants, childTypes and the Factory's children
	 * array all follow this order.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, silver.definition.type.NSubstitution.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_mapSubst;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the substitution child gets an inherited-attribute array; slot i_tes, the ConsCell
		// child, is left null.
		childInheritedAttributes[i_s] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
	}

	private Object child_tes;
	private Object child_s;

	public PmapSubst(final Object c_tes, final Object c_s) {
		super();
		this.child_tes = c_tes;
		this.child_s = c_s;
	}

	public final common.ConsCell getChild_tes() {
		// Demands the list child and caches the demanded value in the field for later calls.
		return (common.ConsCell) (this.child_tes = common.Util.demand(this.child_tes));
	}
	public final silver.definition.type.NSubstitution getChild_s() {
		return (silver.definition.type.NSubstitution) (this.child_s = common.Util.demand(this.child_s));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_tes: return getChild_tes();
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_tes: return child_tes;
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:definition:type:mapSubst";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_tes, final Object c_s) {
		try {
			final common.DecoratedNode context = new PmapSubst(c_tes, c_s).decorate(originCtx);
			// The binding map is read once before the loop and shared by every element's
			// substitution.
			final java.util.Map<Integer, NType> b = Psubstitution.bindingsOf(context.childAsIs(i_s));
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			// Each element is cast to NType, and an element of another class throws
			// ClassCastException, which the catch below wraps. An empty tes leaves result empty.
			for (final Object t : context.<common.ConsCell>childAsIs(i_tes)) {
				result.add(PperformSubstitution.apply((NType) t, b, true));
			}
			// The ArrayList, filled in the order tes was walked, becomes the returned ConsCell.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			// Any failure, a bad cast or a failing apply alike, is rethrown as a TraceException
			// naming mapSubst.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:mapSubst", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmapSubst.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature takes a list of Type and a Substitution and returns a list of
			// Type, with no named parameters.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:mapSubst";
		}
	}
}
