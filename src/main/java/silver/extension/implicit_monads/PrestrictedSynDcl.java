/*
 * Models one declaration node of the `DclInfo` nonterminal, with three children: a string, a list
 * of type variables and a type, plus grammar and location annotations. The attribute equations are
 * shared by every instance through static tables. Children are stored as possibly unevaluated
 * values and are forced the first time a typed getter runs, which caches the result back into the
 * field. `initProductionAttributeDefinitions` fills `synthesizedAttributes`, so `getSynthesized`
 * returns null for every slot until it has run. `reify` rebuilds an instance from an AST after
 * checking its type, its child count and its annotation names, and `getType` checks each child's
 * runtime type against its declared type.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;

import silver.definition.env.NDclInfo;

public final class PrestrictedSynDcl extends
		silver.definition.env.NDclInfo {
	/**
	 * Child positions shared by `getChild`, `getChildLazy`, `reify` and the equations'
	 * `context.childAsIs(i_fn)` style lookups, so they must stay in step with the constructor's
	 * argument order.
	 */
	public static final int i_fn = 0;
	public static final int i_bound = 1;
	public static final int i_ty = 2;
	public static final Class<?> [] childTypes = {
		common.StringCatter.class,
		core.NList.class,
		silver.definition.type.NType.class
	};
	/**
	 * The local attribute count sizes `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes`, so all three have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedSynDcl;
	public static final String [] occurs_local = new String[PrestrictedSynDcl.num_local_attrs];
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
	/**
	 * One slot per child, indexed by `i_fn`, `i_bound` and `i_ty`.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[3][];
	static {
		// Only the `ty` slot gets an array, sized by `NType`'s inherited attribute count; the `fn`
		// and `bound` slots stay null, so `getChildInheritedAttributes(i_fn)` returns null.
		PrestrictedSynDcl.childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final common.Lazy [] localAttributes = new common.Lazy[PrestrictedSynDcl.num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy[PrestrictedSynDcl.num_local_attrs][];

	/**
	 * Arguments may be thunks, and they are stored without being evaluated.
	 */
	public PrestrictedSynDcl(final Object p_fn, final Object p_bound, final Object p_ty, final Object p_sourceGrammar, final Object p_sourceLocation) {
		super(p_sourceGrammar, p_sourceLocation);

		this.child_fn = p_fn;
		this.child_bound = p_bound;
		this.child_ty = p_ty;
	}

	/**
	 * `originInfo` is not passed on; the node is built exactly as the public constructor builds
	 * it.
	 */
	public static PrestrictedSynDcl rtConstruct(final core.NOriginInfo originInfo, final Object p_fn, final Object p_bound, final Object p_ty, final Object p_sourceGrammar, final Object p_sourceLocation) {
		return new PrestrictedSynDcl(p_fn, p_bound, p_ty, p_sourceGrammar, p_sourceLocation);
	}

	private Object child_fn;
	/**
	 * `Util.demand` evaluates a pending value and the assignment caches it, so later calls return
	 * the stored value directly and `getChildLazy` then sees the evaluated child.
	 */
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	private Object child_bound;
	public final common.ConsCell getChild_bound() {
		return (common.ConsCell) (this.child_bound = common.Util.demand(this.child_bound));
	}
	private Object child_ty;
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}

	/**
	 * Forces the child through its typed getter; any index other than 0, 1 or 2 yields null rather
	 * than throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return this.getChild_fn();
			case i_bound: return this.getChild_bound();
			case i_ty: return this.getChild_ty();
			default: return null;
		}
	}

	/**
	 * Returns the raw field, which is either still pending or already evaluated, depending on
	 * whether a getter has run.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return this.child_fn;
			case i_bound: return this.child_bound;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * `index` is an attribute index of `NDclInfo`; a slot that has no equation yields null, and an
	 * index beyond `num_syn_attrs` throws.
	 */
	@Override
	public common.Lazy getSynthesized(final int index) {
		return PrestrictedSynDcl.synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return PrestrictedSynDcl.localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return PrestrictedSynDcl.childInheritedAttributes[key];
	}


	/**
	 * Callers must check this before calling `evalForward`, which only throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:implicit_monads:restrictedSynDcl erroneously claimed to forward");
	}


	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return PrestrictedSynDcl.forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return PrestrictedSynDcl.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PrestrictedSynDcl.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PrestrictedSynDcl.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:implicit_monads:restrictedSynDcl";
	}

	/**
	 * Forces all three children and unifies each one's runtime type with its declared type, in the
	 * order `fn`, `bound`, `ty`. The first failure, whether unification returns false or throws,
	 * is rethrown as a `TraceException` that names that child. `DclInfo` is returned only when all
	 * three checks pass.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(this.getChild_fn())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:extension:implicit_monads:restrictedSynDcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), common.Reflection.getType(this.getChild_bound())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'bound' of production 'silver:extension:implicit_monads:restrictedSynDcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(this.getChild_ty())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:extension:implicit_monads:restrictedSynDcl'", e);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}

	public final static common.NodeFactory<NDclInfo> factory = new Factory();

	public final static class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
		public Factory() {}

		@Override
		public final silver.definition.env.NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional children map to `fn`, `bound` and `ty`. `annotations[0]` is the source
			// grammar and `annotations[1]` the source location, matching the named parameter order
			// in `getType` below.
			return new PrestrictedSynDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new BaseTypeRep("silver:definition:env:DclInfo"),
				new common.TypeRep[] {
					new BaseTypeRep("String"),
					new common.AppTypeRep(
						new BaseTypeRep("[]"),
						new BaseTypeRep("silver:definition:type:TyVar")
					),
					new BaseTypeRep("silver:definition:type:Type")
				},
				new String[] {
					"silver:definition:env:sourceGrammar",
					"silver:definition:env:sourceLocation",
				},
				new common.TypeRep[] {
					new BaseTypeRep("String"),
					new BaseTypeRep("core:Location")
				}
			);
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:restrictedSynDcl";
		}
	}

	
	/**
	 * Installs one `Lazy` per synthesized attribute into the shared static table; each is
	 * evaluated against the decorated node given as `context`.
	 */
	static void initProductionAttributeDefinitions() {
		// The dispatcher attributes return partially applied factories rather than nodes, so the
		// consumer supplies the missing arguments later.
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return PrestrictedSynAttributeDef.factory.invokeNamedPartial(
					new int[]{0},
					null,
					null
				);
			}
		};
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(
					new int[]{0},
					null,
					null
				);
			}
		};
		// Wraps the decorated access handler in a thunk, so the handler's partial application is
		// built only when the bounce production demands it.
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(
					new int[]{0},
					new Object[]{
						new common.Thunk(new common.Thunk.Evaluable() {

							@Override
							public final Object eval() {
								return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(
									new int[]{0},
									null,
									null
								);
							}

						})
					}
				);
			}
		};
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.core.PdefaultAttributionDcl.factory.invokeNamedPartial(
					new int[]{0},
					null,
					null
				);
			}
		};
		// `fullName` is the `fn` child taken as is, without decoration.
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_fn);
			}
		};
		// The type scheme quantifies the `ty` child over the `bound` list; both are passed lazily,
		// so neither child is forced until the `polyType`'s own children are demanded.
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.type.PpolyType(
					context.childAsIsLazy(i_bound),
					common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty))
				);
			}
		};
		// Fixed flags: this declaration reports itself as synthesized and not inherited.
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
		PrestrictedSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return false;
			}
		};
	}

	/**
	 * Validates before it builds. It checks, in order, that the expected type unifies with
	 * `DclInfo`, that there are exactly 3 children, and that the annotation names match. It then
	 * reifies the children and annotations one by one, and the first failure is wrapped with the
	 * child's name and position (for example `bound`, 3, 1) or the annotation's name.
	 */
	public static PrestrictedSynDcl reify(core.reflect.NAST ast, common.ConsCell reifyFunctions, common.TypeRep expectedType, core.reflect.NAST[] childASTs, String[] annoNames, core.reflect.NAST[] annoASTs) {
		// Checked only when the JVM runs with assertions enabled.
		assert annoNames.length == annoASTs.length;
	
		final int sourceGrammarIndex = 0;
		final int sourceLocationIndex = 1;

		final common.TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		if (!common.TypeRep.unify(expectedType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + expectedType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:restrictedSynDcl AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:restrictedSynDcl expected 3 child(ren), but got " + childASTs.length + ".");

		final String [] expectedAnnoNames = new String [] { "silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation" };

		// `Arrays.equals` is order-sensitive, so a source location followed by a source grammar is
		// rejected even though both names are present.
		if (!java.util.Arrays.equals(annoNames, expectedAnnoNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:restrictedSynDcl expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
		}
	

		java.lang.Object reified_fn;
		java.lang.Object reified_bound;
		java.lang.Object reified_ty;
		java.lang.Object reified_sourceGrammar;
		java.lang.Object reified_sourceLocation;

		try {
			reified_fn = common.Reflection.reify(reifyFunctions, new BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException ve) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynDcl", "fn", 3, 0, ve);
		}

		try {
			reified_bound = common.Reflection.reify(reifyFunctions, new common.AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
		} catch (common.exceptions.SilverException ve) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynDcl", "bound", 3, 1, ve);
		}

		try {
			reified_ty = common.Reflection.reify(reifyFunctions, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
		} catch (common.exceptions.SilverException ve) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedSynDcl", "ty", 3, 2, ve);
		}


		try {
			reified_sourceGrammar = common.Reflection.reify(reifyFunctions, new BaseTypeRep("String"), annoASTs[0]);
		} catch (common.exceptions.SilverException ve) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedSynDcl", "silver:definition:env:sourceGrammar", ve);
		}

		try {
			reified_sourceLocation = common.Reflection.reify(reifyFunctions, new BaseTypeRep("core:Location"), annoASTs[1]);
		} catch (common.exceptions.SilverException ve) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedSynDcl", "silver:definition:env:sourceLocation", ve);
		}


		// The reified annotation values fill the constructor's grammar and location parameters.
		return new PrestrictedSynDcl(reified_fn, reified_bound, reified_ty, reified_sourceGrammar, reified_sourceLocation);
	}
	
}
