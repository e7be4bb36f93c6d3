/*
 * Builds a substitution that holds a single binding from one type variable to one type. invoke
 * decorates a node for the two arguments. It then wraps a one-element list containing the pair
 * (variable, type) in a Psubstitution whose first child is an empty list. The result has the
 * Substitution type that performSubstitution takes as its second argument.
 */
package silver.definition.type;

public final class Psubst extends common.FunctionNode {

	/**
	 * Child slots: the variable to bind, then the type it is bound to.
	 */
	public static final int i_tv = 0;
	public static final int i_te = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NTyVar.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_subst;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Both children are nodes, so the static block sizes their inherited-attribute slots from
	 * TyVar and Type.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_tv] = new common.Lazy[silver.definition.type.NTyVar.num_inh_attrs];
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_tv;
	private Object child_te;

	public Psubst(final Object c_tv, final Object c_te) {
		super();
		this.child_tv = c_tv;
		this.child_te = c_te;
	}

	public final silver.definition.type.NTyVar getChild_tv() {
		// Demanding a child replaces the stored thunk, so later calls reuse its value.
		return (silver.definition.type.NTyVar) (this.child_tv = common.Util.demand(this.child_tv));
	}
	public final silver.definition.type.NType getChild_te() {
		return (silver.definition.type.NType) (this.child_te = common.Util.demand(this.child_te));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_tv: return getChild_tv();
		case i_te: return getChild_te();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_tv: return child_tv;
		case i_te: return child_te;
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
		return "silver:definition:type:subst";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_tv, final Object c_te) {
		try {
			final common.DecoratedNode context = new Psubst(c_tv, c_te).decorate(originCtx);
			// childAsIsLazy is used for both children, so this code itself demands neither the
			// variable nor the type. The pair list has exactly one element, so each call yields
			// exactly one binding.
			return new Psubstitution(common.ConsCell.nil, new common.ConsCell(new core.Ppair(context.childAsIsLazy(i_tv), context.childAsIsLazy(i_te)), common.ConsCell.nil));
		} catch(final Throwable t) {
			// Any failure, including one raised while decorating, is wrapped with the function's
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:subst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Index 0 is the variable and index 1 the type; named arguments are ignored.
			return Psubst.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:TyVar"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:subst";
		}
	}
}
