/*
 * Represents a declaration with three children: a name string, a type and a collection operation,
 * plus source grammar and source location annotations. It does not forward, so its synthesized
 * attributes come only from the static table that initProductionAttributeDefinitions fills. That
 * table supplies the full name, a type scheme, the operation and the definition dispatchers.
 * Children stay unforced until a typed getter demands them and stores the result. Every attribute
 * table is static and shared by all instances.
 */
package silver.modification.collection;

/** A production attribute that is a collection, with its operation. */
public final class PlocalCollectionDcl extends silver.definition.env.NDclInfo {

	/**
	 * Child positions used by the getters, the inherited-attribute table and reify; they must stay
	 * aligned with the constructor argument order and with childTypes.
	 */
	public static final int i_fn = 0;
	public static final int i_ty = 1;
	public static final int i_o = 2;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.type.NType.class, NOperation.class};

	/**
	 * Count of local attributes, taken from the generated Init; occurs_local is created here with
	 * null names.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_localCollectionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
	/**
	 * Only ty and o receive arrays in the static block, so the slot for fn stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_o] = new common.Lazy[NOperation.num_inh_attrs];
	}

	/**
	 * Each field holds the constructor argument until its typed getter replaces it with the
	 * demanded value.
	 */
	private Object child_fn;
	private Object child_ty;
	private Object child_o;

	public PlocalCollectionDcl(final Object c_fn, final Object c_ty, final Object c_o, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_ty = c_ty;
		this.child_o = c_o;
	}

	/**
	 * The origin argument is unused; this gives the same node as the constructor.
	 */
	public static PlocalCollectionDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_ty, final Object c_o, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PlocalCollectionDcl(c_fn, c_ty, c_o, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Demands the stored child and writes it back, so any later access, lazy or not, sees the
	 * forced value.
	 */
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}
	public final NOperation getChild_o() {
		return (NOperation) (this.child_o = common.Util.demand(this.child_o));
	}

	/**
	 * Forces the child at the given index; indices outside 0 to 2 return null.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fn: return getChild_fn();
		case i_ty: return getChild_ty();
		case i_o: return getChild_o();
		default: return null;
		}
	}

	/**
	 * Returns the stored child as is, which is forced or unforced depending on whether its getter
	 * has already run.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fn: return child_fn;
		case i_ty: return child_ty;
		case i_o: return child_o;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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

	/**
	 * Returns false, so attribute lookups should never reach evalForward; if it is called anyway,
	 * it throws a SilverInternalError.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:collection:localCollectionDcl erroneously claimed to forward");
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
		return "silver:modification:collection:localCollectionDcl";
	}

	/**
	 * Checks all three children: fn against String, ty against Type and o against Operation. Each
	 * check forces its child and sits in its own try, so a SilverException raised there is
	 * rewrapped in a TraceException naming that child.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:modification:collection:localCollectionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:modification:collection:localCollectionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:collection:Operation"), common.Reflection.getType(getChild_o()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'o' of production 'silver:modification:collection:localCollectionDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Must run before any decorated node reads the shared synthesized table, since getSynthesized
	 * only looks entries up there.
	 */
	static void initProductionAttributeDefinitions() {
		// fullName is the fn child itself, taken without decoration.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_fn);
			}
		};
		// typeScheme wraps the type child in a PmonoType. The child is decorated lazily and
		// undecorated through a thunk, so the type is only computed when the scheme's content is
		// demanded.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.type.PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
			}
		};
		// operation yields the o child as stored, without decoration.
		synthesizedAttributes[Init.silver_modification_collection_operation__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return (NOperation) context.childAsIs(i_o);
			}
		};
		// Passes the same table and three core factories to silver.definition.core.Init.dispatch.
		// The assignments after this call overwrite any slot it set at the same index.
		silver.definition.core.Init.dispatch(synthesizedAttributes, silver.definition.core.PlocalReference.factory, silver.definition.core.PerrorValueDef.factory, silver.definition.core.PlocalDefLHS.factory);
		// The base and append dispatchers each yield a fresh partial application of the
		// PbaseCollectionValueDef or PappendCollectionValueDef factory on every evaluation.
		synthesizedAttributes[Init.silver_modification_collection_baseDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return PbaseCollectionValueDef.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
		synthesizedAttributes[Init.silver_modification_collection_appendDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return PappendCollectionValueDef.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	}

	/**
	 * Rejects the AST unless the requested type unifies with DclInfo, there are exactly three
	 * child ASTs, and the annotation names match sourceGrammar then sourceLocation in that order.
	 */
	public static PlocalCollectionDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:localCollectionDcl AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:localCollectionDcl expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:localCollectionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Reifies the children in index order. The first failure is rethrown with the production
		// name, the child name, the count 3 and its index, so later children are not attempted.
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:localCollectionDcl", "fn", 3, 0, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:localCollectionDcl", "ty", 3, 1, e);
		}
		Object c_o = null;
		try {
			c_o = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:collection:Operation"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:localCollectionDcl", "o", 3, 2, e);
		}
		// Annotations are taken by position 0 and 1, relying on the name order checked above.
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:localCollectionDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:localCollectionDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PlocalCollectionDcl(c_fn, c_ty, c_o, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Shared factory instance through which other code constructs this production.
	 */
	public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
		@Override
		public final silver.definition.env.NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps array positions straight onto the constructor and ignores originCtx; it needs
			// at least three children and two annotations.
			return new PlocalCollectionDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: String, Type and Operation children produce a DclInfo, with named
			// annotations of types String and Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:modification:collection:Operation")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:collection:localCollectionDcl";
		}
	}
}
