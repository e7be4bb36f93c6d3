/*
 * A DclInfo production holding a production's full name fn and a list of Def values. It also takes
 * the sourceGrammar and sourceLocation annotations, which it hands to the NDclInfo constructor.
 * The only synthesized equation set here gives fullName as fn. The constructor, rtConstruct, the
 * Factory and reify all take children and annotations in the same order: fn, defs, then
 * sourceGrammar and sourceLocation. It never forwards, and no inherited equations are allocated
 * for its children.
 */
package silver.definition.env;

/** The production attributes of production fn, their defs, which its aspects see. */
public final class PprodAttrsDcl extends NDclInfo {

	public static final int i_fn = 0;
	public static final int i_defs = 1;
	/**
	 * defs is held as a ConsCell, the runtime form of a list of Def.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_prodAttrsDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * There are two entries, and both stay null because no static block allocates them. As a
	 * result, getChildInheritedAttributes returns null for either child.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_fn;
	private Object child_defs;

	/**
	 * The two annotation values go straight to the NDclInfo constructor; only the children are
	 * stored in this class.
	 */
	public PprodAttrsDcl(final Object c_fn, final Object c_defs, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_defs = c_defs;
	}

	/**
	 * The origin argument is dropped, so the node records no origin.
	 */
	public static PprodAttrsDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_defs, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PprodAttrsDcl(c_fn, c_defs, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Each getter forces its child and stores the result back, so the demand runs once per child.
	 */
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final common.ConsCell getChild_defs() {
		return (common.ConsCell) (this.child_defs = common.Util.demand(this.child_defs));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fn: return getChild_fn();
		case i_defs: return getChild_defs();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fn: return child_fn;
		case i_defs: return child_defs;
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
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:prodAttrsDcl erroneously claimed to forward");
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
		return "silver:definition:env:prodAttrsDcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:prodAttrsDcl'", e);
		}
		try {
			// The expected type is the list constructor [] applied to Def. A list whose elements
			// have some other type fails here, and the trace names defs.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), common.Reflection.getType(getChild_defs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'defs' of production 'silver:definition:env:prodAttrsDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// fullName reads fn as stored, so demanding it never touches defs.
				return (common.StringCatter) context.childAsIs(i_fn);
			}
		};
	}

	public static PprodAttrsDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:prodAttrsDcl AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:prodAttrsDcl expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals is order-sensitive. The names must arrive exactly as sourceGrammar then
		// sourceLocation, and a reversed, partial or longer list is rejected.
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:prodAttrsDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// A failure here reports child fn with arity 2 and index 0. The defs block below
			// reports index 1.
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:prodAttrsDcl", "fn", 2, 0, e);
		}
		Object c_defs = null;
		try {
			// defs is reified against the list-of-Def type, the same type getType checks.
			c_defs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:prodAttrsDcl", "defs", 2, 1, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			// Annotation ASTs are read by position: index 0 for sourceGrammar and 1 for
			// sourceLocation. This holds because the name check above fixed their order.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Annotation failures raise AnnotationReifyTraceException, which names the annotation
			// rather than giving an index.
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:prodAttrsDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:prodAttrsDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PprodAttrsDcl(c_fn, c_defs, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is taken as sourceGrammar and annotations[1] as sourceLocation, in
			// the order getType lists them. originCtx is ignored.
			return new PprodAttrsDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The third and fourth arguments pair each annotation name with its type, position by
			// position: sourceGrammar with String and sourceLocation with core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def"))}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:prodAttrsDcl";
		}
	}
}
