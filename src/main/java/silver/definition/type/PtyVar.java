/*
 * Represents a type variable by two Integer children, k (the kind arity) and i (the number that
 * tells variables apart), both lazy until a getter forces and caches them. The synthesized
 * attributes kindArity and extractTyVarRep return k and i. The static idOf reads i from a thunk,
 * decorated or plain node; unify, bindingsOf and tyVarEqual compare variables only through it, so
 * two variables with the same i and different k count as the same there.
 */
package silver.definition.type;

/**
 * A type variable: its kind arity and a number unique to it.
 */
public final class PtyVar extends NTyVar {

	/**
	 * Slot 0 holds the kind arity and slot 1 the variable's number.
	 */
	public static final int i_k = 0;
	public static final int i_i = 1;
	public static final Class<?>[] childTypes = {Integer.class, Integer.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_tyVar;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Shared static attribute tables, indexed by Init's slot numbers and filled by
	 * initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTyVar.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTyVar.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field holds a thunk or, after the first getter call, the forced Integer.
	 */
	private Object child_k;
	private Object child_i;

	public PtyVar(final Object c_k, final Object c_i) {
		super();
		this.child_k = c_k;
		this.child_i = c_i;
	}

	public static PtyVar rtConstruct(final core.NOriginInfo origin, final Object c_k, final Object c_i) {
		return new PtyVar(c_k, c_i);
	}

	public final Integer getChild_k() {
		// Forces the child and caches it in the field; a non-Integer value makes the cast throw
		// ClassCastException.
		return (Integer) (this.child_k = common.Util.demand(this.child_k));
	}
	public final Integer getChild_i() {
		return (Integer) (this.child_i = common.Util.demand(this.child_i));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_k: return getChild_k();
		case i_i: return getChild_i();
		// Indices other than 0 and 1 give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Gives the stored object unforced, for callers that must not trigger evaluation.
		case i_k: return child_k;
		case i_i: return child_i;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public final boolean hasForward() {
		// No forward, so evalForward throws if reached.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:tyVar erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:definition:type:tyVar";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Both children must unify with Integer at runtime; a failure names the offending
			// child in the TraceException.
			if(!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_k()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'k' of production 'silver:definition:type:tyVar'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_i()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'i' of production 'silver:definition:type:tyVar'", e);
		}
		// The result is the plain TyVar type once both children pass.
		return new common.BaseTypeRep("silver:definition:type:TyVar");
	}

	static void initProductionAttributeDefinitions() {
		// kindArity is the k child read through childAsIs, which gives the child without
		// decorating it, e.g. tyVar(1, 7) gives 1.
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_TyVar] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (Integer) context.childAsIs(i_k);
			}
		};
		// extractTyVarRep is the i child, e.g. tyVar(1, 7) gives 7.
		synthesizedAttributes[Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (Integer) context.childAsIs(i_i);
			}
		};
	}

	/** The unique number of a type variable (undecorated or decorated). */
	public static int idOf(final Object tv) {
		// Forces tv, undecorating it if it is a DecoratedNode, so callers can pass whichever form
		// they hold.
		final Object v = common.Util.demand(tv);
		final common.Node n = v instanceof common.DecoratedNode ? ((common.DecoratedNode) v).undecorate() : (common.Node) v;
		// getChild forces the i child; the Integer is unboxed so callers compare numbers with ==
		// by value, not by object identity.
		return ((Integer) n.getChild(i_i)).intValue();
	}

	public static PtyVar reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// reify checks that the requested type unifies with TyVar, that there are exactly two
		// child ASTs and that there are no annotations, in that order.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:TyVar");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:tyVar AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:type:tyVar expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:tyVar expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_k = null;
		try {
			// Both children are reified as Integer; a failure names the child k or i and gives its
			// index out of 2.
			c_k = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:tyVar", "k", 2, 0, e);
		}
		Object c_i = null;
		try {
			c_i = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:tyVar", "i", 2, 1, e);
		}
		return new PtyVar(c_k, c_i);
	}

	public static final common.NodeFactory<NTyVar> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTyVar> {
		@Override
		public final NTyVar invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes k and children[1] becomes i; originCtx and annotations are
			// ignored.
			return new PtyVar(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the constructor as (Integer, Integer) -> TyVar.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:TyVar"), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:tyVar";
		}
	}
}
