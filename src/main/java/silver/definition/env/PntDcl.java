/*
 * Nonterminal declaration record: a DclInfo production with four children whose sourceGrammar and
 * sourceLocation annotations are handed to the NDclInfo constructor. Children are stored
 * unevaluated and forced on first access by the getters, which write the result back to the field.
 * initProductionAttributeDefinitions fills the static synthesized-attribute table that every
 * instance shares. reify rebuilds a node from an AST after checking its result type, child count
 * and annotation names, while the factory builds one straight from arrays without those checks.
 */
package silver.definition.env;

/**
 * A nonterminal declaration: name, number of type parameters, closed, tracked.
 */
public final class PntDcl extends NDclInfo {

	public static final int i_fn = 0;
	public static final int i_arity = 1;
	public static final int i_closed = 2;
	public static final int i_tracked = 3;
	/**
	 * Runtime classes of the children in index order: fn is a string, arity an Integer, and closed
	 * and tracked Booleans.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, Integer.class, Boolean.class, Boolean.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_ntDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One row per child, indexed by child index; no row is assigned in this file, since none of
	 * these plain-value children is decorated here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_fn;
	private Object child_arity;
	private Object child_closed;
	private Object child_tracked;

	public PntDcl(final Object c_fn, final Object c_arity, final Object c_closed, final Object c_tracked, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		// The annotations are held by NDclInfo; only the four children are stored in this class.
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_arity = c_arity;
		this.child_closed = c_closed;
		this.child_tracked = c_tracked;
	}

	/**
	 * origin is not used: the node is built from the children and annotations exactly as a plain
	 * constructor call would build it.
	 */
	public static PntDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_arity, final Object c_closed, final Object c_tracked, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PntDcl(c_fn, c_arity, c_closed, c_tracked, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final common.StringCatter getChild_fn() {
		// Util.demand forces a pending value, and storing the result back means later calls demand
		// the stored result rather than the original thunk.
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final Integer getChild_arity() {
		return (Integer) (this.child_arity = common.Util.demand(this.child_arity));
	}
	public final Boolean getChild_closed() {
		return (Boolean) (this.child_closed = common.Util.demand(this.child_closed));
	}
	public final Boolean getChild_tracked() {
		return (Boolean) (this.child_tracked = common.Util.demand(this.child_tracked));
	}

	@Override
	public Object getChild(final int index) {
		// Indices 0 to 3 force and return the child; any other index yields null rather than
		// throwing.
		switch(index) {
		case i_fn: return getChild_fn();
		case i_arity: return getChild_arity();
		case i_closed: return getChild_closed();
		case i_tracked: return getChild_tracked();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Unlike getChild, this returns the field without forcing it, so a caller can pass the
		// child on lazily.
		switch(index) {
		case i_fn: return child_fn;
		case i_arity: return child_arity;
		case i_closed: return child_closed;
		case i_tracked: return child_tracked;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Returns the equation that initProductionAttributeDefinitions set for that index, or null
		// if none was set.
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
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		// hasForward returns false, so decoration is not expected to ask for a forward; reaching
		// this point is reported as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:ntDcl erroneously claimed to forward");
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
		return "silver:definition:env:ntDcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each check forces its child, so calling getType evaluates all four children; a child
			// whose runtime type does not unify with the listed base type fails the check.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			// Rewraps the failure with the child's name, so the trace points at fn rather than at
			// the unification alone.
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:ntDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_arity()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'arity' of production 'silver:definition:env:ntDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Boolean"), common.Reflection.getType(getChild_closed()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'closed' of production 'silver:definition:env:ntDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Boolean"), common.Reflection.getType(getChild_tracked()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tracked' of production 'silver:definition:env:ntDcl'", e);
		}
		// Once all four checks pass, the result is the DclInfo base type whatever the child values
		// are.
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		// fullName is the fn child itself, returned with no prefix or change.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_fn);
			}
		};
		// isType is the constant true for every ntDcl, whatever its children hold.
		synthesizedAttributes[Init.silver_definition_env_isType__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
		// typeScheme wraps a nonterminalType built from the unforced fn, arity and tracked
		// children in a monoType; the closed child is not passed to it.
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A nonterminal of arity n is the type constructor applied to n fresh variables.
				return new silver.definition.type.PmonoType(new silver.definition.type.PnonterminalType(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_arity), context.childAsIsLazy(i_tracked)));
			}
		};
	}

	public static PntDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled; after it, annotationASTs[i] is read by
		// the position of the i-th expected name.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:ntDcl AST.");
		}
		// Example: an AST with three children fails here with the message expected 4 child(ren),
		// but got 3.
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:definition:env:ntDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals also compares order, so the annotations must appear as sourceGrammar then
		// sourceLocation; the same two names in reverse order are rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:ntDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// Children are reified in order 0 to 3, each against the type listed in the factory
			// signature; the first failure stops the rest and is reported with the child's name,
			// the count 4 and its index.
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:ntDcl", "fn", 4, 0, e);
		}
		Object c_arity = null;
		try {
			c_arity = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:ntDcl", "arity", 4, 1, e);
		}
		Object c_closed = null;
		try {
			c_closed = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:ntDcl", "closed", 4, 2, e);
		}
		Object c_tracked = null;
		try {
			c_tracked = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:ntDcl", "tracked", 4, 3, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:ntDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			// sourceLocation is reified as core:Location, matching the second annotation type in
			// the factory signature.
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:ntDcl", "silver:definition:env:sourceLocation", e);
		}
		// The reified values reach the constructor in the same positions that rtConstruct and the
		// factory use.
		return new PntDcl(c_fn, c_arity, c_closed, c_tracked, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children needs at least four entries and annotations two, in the order given by
			// getType below; unlike reify, nothing is checked here.
			return new PntDcl(children[0], children[1], children[2], children[3], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: String, Integer, Boolean and Boolean to DclInfo, with a String
			// sourceGrammar annotation and a core:Location sourceLocation annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("Boolean")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:ntDcl";
		}
	}
}
