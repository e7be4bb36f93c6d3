/*
 * Represents a type's entry in the environment as a Def that holds one EnvItem. The synthesized
 * attributes that initProductionAttributeDefinitions installs in the static table each work on
 * that item: they list it, pass on its dcl, test it with an inherited filter function, or rebuild
 * a PtypeDef around an inherited mapping of it. Because getSynthesized reads that table directly,
 * the init method has to run before any of these attributes is demanded, or the slot is null.
 * reify and the Factory build instances from an AST and from an argument array.
 */
package silver.definition.env;

/**
 * Extends NDef directly, so each instance is itself a Def; the static attribute tables below are
 * shared by every instance.
 */
public final class PtypeDef extends NDef {

	public static final int i_d = 0;
	public static final Class<?>[] childTypes = {silver.definition.env.NEnvItem.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_typeDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDef.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDef.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The single child is decorated to read its dcl, so its slot gets an array sized for
		// EnvItem's inherited attributes.
		childInheritedAttributes[i_d] = new common.Lazy[silver.definition.env.NEnvItem.num_inh_attrs];
	}

	private Object child_d;

	public PtypeDef(final Object c_d) {
		super();
		this.child_d = c_d;
	}

	/**
	 * The origin argument is not stored; the node is built exactly as the constructor builds it.
	 */
	public static PtypeDef rtConstruct(final core.NOriginInfo origin, final Object c_d) {
		return new PtypeDef(c_d);
	}

	public final silver.definition.env.NEnvItem getChild_d() {
		return (silver.definition.env.NEnvItem) (this.child_d = common.Util.demand(this.child_d));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_d: return getChild_d();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_d: return child_d;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// Returns false, which pairs with evalForward below: evalForward throws if it is called.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:typeDef erroneously claimed to forward");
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
		return "silver:definition:env:typeDef";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Checks that the child's runtime type unifies with EnvItem, and reports a mismatch
			// with the child's name before returning the Def type.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:EnvItem"), common.Reflection.getType(getChild_d()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:definition:env:typeDef'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:Def");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_typeList__ON__silver_definition_env_Def] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The child is taken in its decorated lazy form and passed through
				// Thunk.transformUndecorate, so the one-element list holds the undecorated
				// EnvItem.
				return new common.ConsCell(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d)), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_Def] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// dcl is delegated to the child: the child is decorated and its own dcl attribute
				// is returned, so with a PrenamedEnvItem child the result is that item's DclInfo
				// child.
				return (NDclInfo) context.childDecorated(i_d).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_filterDef__ON__silver_definition_env_Def] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// filterFn has to be supplied as an inherited attribute by whatever decorates this
				// Def. It is called with one argument, the undecorated child, and with an origin
				// context built from this node, and its Boolean result becomes filterDef.
				return ((common.NodeFactory<Boolean>) context.inherited(Init.silver_definition_env_filterFn__ON__silver_definition_env_Def)).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_mapDef__ON__silver_definition_env_Def] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// mapDef is a new PtypeDef whose child is a thunk, so mapFn is not applied until
				// that child is demanded; the inherited mapFn is read through the captured context
				// at that time.
				return new PtypeDef(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return ((common.NodeFactory<NEnvItem>) context.inherited(Init.silver_definition_env_mapFn__ON__silver_definition_env_Def)).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null);
					}
				}));
			}
		};
	}

	public static PtypeDef reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled; the type, count and annotation checks
		// below run on every call.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:Def");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:typeDef AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:env:typeDef expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// This production declares no annotations, so any supplied annotation name makes the
		// arrays differ and raises an error.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:typeDef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_d = null;
		try {
			// The one child is reified as an EnvItem. A failure is rethrown naming the production,
			// the child d, the count of 1 and position 0.
			c_d = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:EnvItem"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:typeDef", "d", 1, 0, e);
		}
		return new PtypeDef(c_d);
	}

	public static final common.NodeFactory<NDef> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDef> {
		@Override
		public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Builds the node directly from the first array element without decorating it; the
			// origin context and the annotations array are not used.
			return new PtypeDef(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:EnvItem")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:typeDef";
		}
	}
}
