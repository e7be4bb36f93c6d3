/*
 * A function node that turns its five arguments into an environment `Def`. `invoke` decorates a
 * `PrestrictedSynDef` that holds the arguments, then returns an `attrDef` whose item is a
 * `defaultEnvItem` wrapping a `PrestrictedSynDcl`. That declaration takes `fn`, `bound` and `ty`
 * as its children, and `sg` and `sl` as its grammar and location annotations. Nested thunks put
 * off building the declaration until the `attrDef`'s child is demanded.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;

public final class PrestrictedSynDef extends common.FunctionNode {
	/**
	 * The child order here differs from `PrestrictedSynDcl`: grammar and location come first, so
	 * `fn` is at 2 instead of 0.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_bound = 3;
	public static final int i_ty = 4;
	public static final Class<?> [] childTypes = {
		common.StringCatter.class,
		core.NLocation.class,
		common.StringCatter.class,
		core.NList.class,
		silver.definition.type.NType.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedSynDef;
	public static final String [] occurs_local = new String[PrestrictedSynDef.num_local_attrs];
	/**
	 * Five slots, one per child; only `sl` and `ty` get inherited attribute arrays, so the string
	 * and list slots stay null.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[5][];
	static {
		PrestrictedSynDef.childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
		PrestrictedSynDef.childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final common.Lazy [] localAttributes = new common.Lazy[PrestrictedSynDef.num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy[PrestrictedSynDef.num_local_attrs][];

	private Object child_sg;
	/**
	 * Same demand-and-cache pattern as the other getters: the first call evaluates the value and
	 * stores it in the field.
	 */
	public final common.StringCatter getChild_sg() {
		return (common.StringCatter) (this.child_sg = common.Util.demand(this.child_sg));
	}
	private Object child_sl;
	public final core.NLocation getChild_sl() {
		return (core.NLocation) (this.child_sl = common.Util.demand(this.child_sl));
	}
	private Object child_fn;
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

	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_sg: return this.getChild_sg();
			case i_sl: return this.getChild_sl();
			case i_fn: return this.getChild_fn();
			case i_bound: return this.getChild_bound();
			case i_ty: return this.getChild_ty();
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_sg: return this.child_sg;
			case i_sl: return this.child_sl;
			case i_fn: return this.child_fn;
			case i_bound: return this.child_bound;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return PrestrictedSynDef.localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return PrestrictedSynDef.childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return PrestrictedSynDef.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PrestrictedSynDef.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PrestrictedSynDef.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:implicit_monads:restrictedSynDef";
	}

	public PrestrictedSynDef(final Object p_sg, final Object p_sl, final Object p_fn, final Object p_bound, final Object p_ty) {
		super();
		this.child_sg = p_sg;
		this.child_sl = p_sl;
		this.child_fn = p_fn;
		this.child_bound = p_bound;
		this.child_ty = p_ty;
	}

	public final static common.NodeFactory<? extends silver.definition.env.NDef> factory = new Factory();

	/**
	 * The body runs inside thunks, so an error raised while the declaration is later built escapes
	 * this try block and is not wrapped with this function's name.
	 */
	public static silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
		try {
			// Decorating gives `context`, through which the children are read lazily below without
			// forcing them.
			final common.DecoratedNode context = new PrestrictedSynDef(sg, sl, fn, bound, ty).decorate(originCtx);
			return new silver.definition.env.PattrDef(new common.Thunk(new common.Thunk.Evaluable() {

				@Override
				public final Object eval() {
					return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {

						@Override
						public final Object eval() {
							// Arguments are rearranged into the declaration's order: `fn`,
							// `bound`, `ty`, then `sg` as grammar and `sl` as location. `ty` and
							// `sl` are taken decorated and stripped back to plain nodes by
							// `transformUndecorate`.
							return new PrestrictedSynDcl(
								context.childAsIsLazy(PrestrictedSynDef.i_fn),
								context.childAsIsLazy(PrestrictedSynDef.i_bound),
								common.Thunk.transformUndecorate(context.childDecoratedLazy(PrestrictedSynDef.i_ty)),
								context.childAsIsLazy(PrestrictedSynDef.i_sg),
								common.Thunk.transformUndecorate(context.childDecoratedLazy(PrestrictedSynDef.i_sl))
							);
						}

					}));
				}

			}));
		} catch (Throwable t) {
			// Catches every `Throwable`, including `Error`, and rethrows it wrapped with this
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:restrictedSynDef", t);
		}
	}

	public final static class Factory extends common.NodeFactory<silver.definition.env.NDef> {
		public Factory() {}

		@Override
		public final silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedNotApplicable) {
			// Arguments are read by position, 0 to 4; the named argument array is ignored,
			// matching the empty named list in `getType`.
			return PrestrictedSynDef.invoke(originCtx, args[0], args[1], args[2], args[3], args[4]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new BaseTypeRep("silver:definition:env:Def"),
				new common.TypeRep[] {
					new BaseTypeRep("String"),
					new BaseTypeRep("core:Location"),
					new BaseTypeRep("String"),
					new common.AppTypeRep(
						new BaseTypeRep("[]"),
						new BaseTypeRep("silver:definition:type:TyVar")
					),
					new BaseTypeRep("silver:definition:type:Type")
				},
				new String[]{},
				new common.TypeRep[]{}
			);
		}

		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:restrictedSynDef";
		}
	}

	
}
