/*
 * Implements a function that builds a Def for an inherited attribute from a grammar name sg, a
 * location sl, a full name fn, bound type variables and a type ty. invoke decorates a throwaway
 * node holding the five arguments. It returns a PattrDef at once, holding a thunk that, when
 * forced, wraps a PinhDcl in PdefaultEnvItem. Factory adapts a positional child array to invoke.
 */
package silver.definition.env;

public final class PinhDef extends common.FunctionNode {

	/**
	 * Child slots 0 to 4 follow the argument order of invoke and Factory: sg, sl, fn, bound, ty.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_bound = 3;
	public static final int i_ty = 4;
	public static final Class<?>[] childTypes = {common.StringCatter.class, core.NLocation.class, common.StringCatter.class, common.ConsCell.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_inhDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the two nonterminal-typed children, the location and the type, get
		// inherited-attribute arrays. The others are strings or lists.
		childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	/**
	 * Each field may hold an unevaluated value until its getter demands it.
	 */
	private Object child_sg;
	private Object child_sl;
	private Object child_fn;
	private Object child_bound;
	private Object child_ty;

	public PinhDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_bound, final Object c_ty) {
		super();
		this.child_sg = c_sg;
		this.child_sl = c_sl;
		this.child_fn = c_fn;
		this.child_bound = c_bound;
		this.child_ty = c_ty;
	}

	public final common.StringCatter getChild_sg() {
		return (common.StringCatter) (this.child_sg = common.Util.demand(this.child_sg));
	}
	public final core.NLocation getChild_sl() {
		return (core.NLocation) (this.child_sl = common.Util.demand(this.child_sl));
	}
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final common.ConsCell getChild_bound() {
		return (common.ConsCell) (this.child_bound = common.Util.demand(this.child_bound));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_sg: return getChild_sg();
		case i_sl: return getChild_sl();
		case i_fn: return getChild_fn();
		case i_bound: return getChild_bound();
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_sg: return child_sg;
		case i_sl: return child_sl;
		case i_fn: return child_fn;
		case i_bound: return child_bound;
		case i_ty: return child_ty;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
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
		return "silver:definition:env:inhDef";
	}

	public static silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_bound, final Object c_ty) {
		try {
			// Decorating lets the thunk below read children, decorated or as is, from this
			// context.
			final common.DecoratedNode context = new PinhDef(c_sg, c_sl, c_fn, c_bound, c_ty).decorate(originCtx);
			// The PattrDef is returned before its content is built. The thunk runs only when that
			// child is demanded.
			return new PattrDef(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// Passes the arguments in a different order: fn, bound, ty, sg, sl. The ty and
					// sl children are read decorated and then undecorated lazily, while fn, bound
					// and sg are passed as stored.
					return PdefaultEnvItem.invoke(originCtx, new PinhDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))));
				}
			}));
		} catch(final Throwable t) {
			// Only failures raised before invoke returns are wrapped here. An error inside the
			// thunk surfaces later, when the thunk is forced, outside this try.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:inhDef", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NDef> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
		@Override
		public final silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Maps children 0 to 4 onto sg, sl, fn, bound, ty.
			return PinhDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type is (String, Location, String, [TyVar], Type) -> Def, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:inhDef";
		}
	}
}
