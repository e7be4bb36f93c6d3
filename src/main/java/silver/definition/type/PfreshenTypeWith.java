/*
 * Applies a renaming to a type. invoke decorates a node holding the type te and two TyVar lists,
 * builds a substitution from tvs and ntvs with zipVarsIntoSubstitution, and returns what
 * performRenaming gives for te under that substitution. Each child is handed on through
 * childAsIsLazy rather than through the getters, which this method never calls. The two lists go
 * to the zip in the order tvs, then ntvs. Factory maps children 0 to 2 onto te, tvs and ntvs.
 */
package silver.definition.type;

public final class PfreshenTypeWith extends common.FunctionNode {

	/**
	 * These positions match the constructor and Factory's children array: 0 is the type, and 1 and
	 * 2 are the TyVar lists.
	 */
	public static final int i_te = 0;
	public static final int i_tvs = 1;
	public static final int i_ntvs = 2;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_freshenTypeWith;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Of the three children only te is a node type, so only its slot gets an
		// inherited-attribute array; the slots for the two lists stay null.
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_te;
	private Object child_tvs;
	private Object child_ntvs;

	public PfreshenTypeWith(final Object c_te, final Object c_tvs, final Object c_ntvs) {
		super();
		this.child_te = c_te;
		this.child_tvs = c_tvs;
		this.child_ntvs = c_ntvs;
	}

	/**
	 * Each getter demands its child and stores the result back into its field, so the field holds
	 * the value after the first call.
	 */
	public final silver.definition.type.NType getChild_te() {
		return (silver.definition.type.NType) (this.child_te = common.Util.demand(this.child_te));
	}
	public final common.ConsCell getChild_tvs() {
		return (common.ConsCell) (this.child_tvs = common.Util.demand(this.child_tvs));
	}
	public final common.ConsCell getChild_ntvs() {
		return (common.ConsCell) (this.child_ntvs = common.Util.demand(this.child_ntvs));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_te: return getChild_te();
		case i_tvs: return getChild_tvs();
		case i_ntvs: return getChild_ntvs();
		default: return null;
		}
	}

	/**
	 * Returns the raw fields, which may still be unevaluated.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_te: return child_te;
		case i_tvs: return child_tvs;
		case i_ntvs: return child_ntvs;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:definition:type:freshenTypeWith";
	}

	public static silver.definition.type.NType invoke(final common.OriginContext originCtx, final Object c_te, final Object c_tvs, final Object c_ntvs) {
		try {
			final common.DecoratedNode context = new PfreshenTypeWith(c_te, c_tvs, c_ntvs).decorate(originCtx);
			// The inner zip call runs first, and its substitution becomes the second argument of
			// performRenaming, with te as the first.
			return PperformRenaming.invoke(originCtx, context.childAsIsLazy(i_te), PzipVarsIntoSubstitution.invoke(originCtx, context.childAsIsLazy(i_tvs), context.childAsIsLazy(i_ntvs)));
		} catch(final Throwable t) {
			// Failures in either helper are wrapped under this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:freshenTypeWith", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NType> {
		@Override
		public final silver.definition.type.NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children must come in the order te, tvs, ntvs; extra entries are ignored and named
			// arguments are unused.
			return PfreshenTypeWith.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: Type, [TyVar], [TyVar] to Type.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:freshenTypeWith";
		}
	}
}
