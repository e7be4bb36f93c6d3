/*
 * Defines the Env production with no children, which stands for the environment before any scope
 * is pushed. initProductionAttributeDefinitions fills the shared synthesized-attribute table. The
 * four list-shaped trees (type, value, attr, prodsForNt) are the empty list, and the three
 * scope-shaped trees (inst, prodOccurs, occurs) come from PemptyEnvScope. The production never
 * forwards. reify accepts only an Env-typed AST with no children and no annotations.
 */
package silver.definition.env;

public final class Pi_emptyEnv extends NEnv {

	/**
	 * No children, so getChild and getChildLazy return null for every index, and the child
	 * inherited-attribute table has zero rows.
	 */
	public static final Class<?>[] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_i_emptyEnv;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These static tables are shared by every instance. Each synthesized slot stays null until
	 * initProductionAttributeDefinitions stores a Lazy in it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NEnv.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NEnv.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public Pi_emptyEnv() {
		super();
	}

	/**
	 * The origin argument is not used, and the result is the same as the plain constructor.
	 */
	public static Pi_emptyEnv rtConstruct(final core.NOriginInfo origin) {
		return new Pi_emptyEnv();
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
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
	 * Because this returns false, evalForward should never be reached. If it is, it throws an
	 * internal error.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:i_emptyEnv erroneously claimed to forward");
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
		return "silver:definition:env:i_emptyEnv";
	}

	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:env:Env");
	}

	/**
	 * Must run before any Env attribute is demanded on this production, or getSynthesized returns
	 * the null array entry.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_typeTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// An empty typeTree is the list with no scopes. Pi_newScopeEnv conses its scopes
				// onto this list, so the list always ends here.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_env_valueTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Like typeTree, an empty list that the scopes built by Pi_newScopeEnv end on.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_env_attrTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_env_instTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The three scope-shaped trees start from PemptyEnvScope instead of nil, because
				// Pi_newScopeEnv extends them with PconsEnvScope rather than ConsCell.
				return PemptyEnvScope.invoke(originCtx);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return PemptyEnvScope.invoke(originCtx);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_occursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return PemptyEnvScope.invoke(originCtx);
			}
		};
	}

	public static Pi_emptyEnv reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:Env");
		// Fails when the caller expects a type that does not unify with Env.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:i_emptyEnv AST.");
		}
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:env:i_emptyEnv expected 0 child(ren), but got " + childASTs.length + ".");
		}
		// Because the expected list is empty, Arrays.equals passes only when no annotation names
		// are given.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:i_emptyEnv expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new Pi_emptyEnv();
	}

	public static final common.NodeFactory<NEnv> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NEnv> {
		@Override
		public final NEnv invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Both argument arrays are ignored, since the production takes no children and no
			// annotations.
			return new Pi_emptyEnv();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Env"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:i_emptyEnv";
		}
	}
}
