/*
 * Builds a substitution that unifies two types on top of an existing substitution s. invoke wraps
 * the three arguments in a node, decorates it, rewrites both types through the bindings of s,
 * unifies the two rewritten types, and composes s with that unifier, so the result holds the old
 * bindings and the new ones. The getters, the lazy child access and the static attribute tables
 * let the runtime treat the call as a tree node. Factory exposes the same call by position for
 * callers that hold only an argument array.
 */
package silver.definition.type;

public final class PunifyCheck extends common.FunctionNode {

	public static final int i_te1 = 0;
	public static final int i_te2 = 1;
	public static final int i_s = 2;
	/**
	 * Indexed by the i_ constants: te1 and te2 are types, s is a substitution.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.type.NType.class, silver.definition.type.NSubstitution.class};

	/**
	 * Reading this count first initializes Init, so it already includes every local slot Init
	 * claims for this function.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_unifyCheck;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One inherited-attribute array per child, sized from the nonterminal of that child, never
	 * from this function.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_te1] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_te2] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_s] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
	}

	/**
	 * Each child field starts as whatever the caller passed, which may be an unevaluated thunk,
	 * and is replaced by its demanded value on first use.
	 */
	private Object child_te1;
	private Object child_te2;
	private Object child_s;

	public PunifyCheck(final Object c_te1, final Object c_te2, final Object c_s) {
		super();
		this.child_te1 = c_te1;
		this.child_te2 = c_te2;
		this.child_s = c_s;
	}

	public final silver.definition.type.NType getChild_te1() {
		// The demanded value is written back into the field, so a second call returns it without
		// demanding again.
		return (silver.definition.type.NType) (this.child_te1 = common.Util.demand(this.child_te1));
	}
	public final silver.definition.type.NType getChild_te2() {
		return (silver.definition.type.NType) (this.child_te2 = common.Util.demand(this.child_te2));
	}
	public final silver.definition.type.NSubstitution getChild_s() {
		return (silver.definition.type.NSubstitution) (this.child_s = common.Util.demand(this.child_s));
	}

	@Override
	public Object getChild(final int index) {
		// Any index outside 0 to 2 gives null rather than an exception.
		switch(index) {
		case i_te1: return getChild_te1();
		case i_te2: return getChild_te2();
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored child without demanding it, so a thunk not yet forced comes back
		// unevaluated.
		switch(index) {
		case i_te1: return child_te1;
		case i_te2: return child_te2;
		case i_s: return child_s;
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
		return "silver:definition:type:unifyCheck";
	}

	/**
	 * Any Throwable raised while computing is rethrown as a TraceException naming this function,
	 * with the original as its cause.
	 */
	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_te1, final Object c_te2, final Object c_s) {
		try {
			// The node is decorated before the children are read, so the children are reached
			// through the decorated context.
			final common.DecoratedNode context = new PunifyCheck(c_te1, c_te2, c_s).decorate(originCtx);
			// Unifies the two types as s already refines them, keeping s in the result.
			final Object s = context.childAsIs(i_s);
			// The bindings of s are read once into a map, and that map is used for both types.
			final java.util.Map<Integer, NType> m = Psubstitution.bindingsOf(s);
			// Both types go through the same map before unifyTypes sees them, so any variable s
			// binds is unified by its binding. The unifier that comes back is then composed with s
			// rather than returned alone.
			return PcomposeSubst.invoke(originCtx, s, Punify.unifyTypes(originCtx, PperformSubstitution.apply((NType) context.childAsIs(i_te1), m, true), PperformSubstitution.apply((NType) context.childAsIs(i_te2), m, true)));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:unifyCheck", t);
		}
	}

	/**
	 * One shared factory instance serves every caller.
	 */
	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are taken by position: type, type, substitution, matching the i_ constants.
			return PunifyCheck.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature takes two Types and a Substitution and returns a
			// Substitution, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:unifyCheck";
		}
	}
}
