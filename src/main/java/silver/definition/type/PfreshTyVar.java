/*
 * Produces a TyVar from a kind arity. invoke decorates a node holding the Integer child and builds
 * a tyVar from that child and the integer returned by core.PgenInt. The arity is passed through as
 * held, without being read here. Factory lets generic callers supply the arity as children[0].
 */
package silver.definition.type;

/**
 * A type variable no other has, of the given kind arity.
 */
public final class PfreshTyVar extends common.FunctionNode {

	/**
	 * Index of the arity child k.
	 */
	public static final int i_k = 0;
	public static final Class<?>[] childTypes = {Integer.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_freshTyVar;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The single slot is left null because an Integer child takes no inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_k;

	public PfreshTyVar(final Object c_k) {
		super();
		this.child_k = c_k;
	}

	/**
	 * Demands k, stores the result back in the field, and casts it to Integer; a value of any
	 * other type fails here.
	 */
	public final Integer getChild_k() {
		return (Integer) (this.child_k = common.Util.demand(this.child_k));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_k: return getChild_k();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// This may be an unevaluated argument; getChild_k forces it.
		case i_k: return child_k;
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
		return "silver:definition:type:freshTyVar";
	}

	public static silver.definition.type.NTyVar invoke(final common.OriginContext originCtx, final Object c_k) {
		try {
			final common.DecoratedNode context = new PfreshTyVar(c_k).decorate(originCtx);
			// The arity goes to tyVar unchanged, so k = 1 gives a tyVar of arity 1 paired with
			// whatever integer genInt returns for this call.
			return new PtyVar(context.childAsIsLazy(i_k), core.PgenInt.invoke(originCtx));
		} catch(final Throwable t) {
			// Failures from genInt or tyVar construction are wrapped under this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:freshTyVar", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NTyVar> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NTyVar> {
		@Override
		public final silver.definition.type.NTyVar invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is read, as the arity.
			return PfreshTyVar.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: one Integer parameter, result TyVar.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:TyVar"), new common.TypeRep[] {new common.BaseTypeRep("Integer")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:freshTyVar";
		}
	}
}
