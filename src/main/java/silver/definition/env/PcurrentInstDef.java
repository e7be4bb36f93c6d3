/*
 * Turns a source grammar, a source location, a name and a Type into an environment definition.
 * invoke decorates a temporary node holding the four arguments as children. It then returns a
 * PtcInstDef whose payload is a thunk that, when evaluated, builds a PcurrentInstDcl from those
 * decorated children. Factory exposes the same function to callers that pass the arguments as an
 * array.
 */
package silver.definition.env;

import common.StringCatter;

import silver.definition.type.NType;

public final class PcurrentInstDef extends common.FunctionNode {
	/**
	 * Child positions in argument order: source grammar, source location, name, Type.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_ty = 3;
	public static final Class<?>[] childTypes = { common.StringCatter.class, core.NLocation.class, common.StringCatter.class, silver.definition.type.NType.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_currentInstDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Only the location and Type children get inherited attribute arrays; the two string slots
	 * stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	static {
		childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * There are no annotations here, so all four arguments are stored as children, possibly
	 * unevaluated.
	 */
	public PcurrentInstDef(final Object p_sg, final Object p_sl, final Object p_fn, final Object p_ty) {
		super();
		this.child_sg = p_sg;
		this.child_sl = p_sl;
		this.child_fn = p_fn;
		this.child_ty = p_ty;
	}

	private Object child_sg;
	public final StringCatter getChild_sg() {
		// Forcing writes the result back into the field, so later calls reuse the stored result.
		return (StringCatter) (child_sg = common.Util.demand(child_sg));
	}

	private Object child_sl;
	public final core.NLocation getChild_sl() {
		return (core.NLocation) (child_sl = common.Util.demand(child_sl));
	}

	private Object child_fn;
	public final StringCatter getChild_fn() {
		return (StringCatter) (child_fn = common.Util.demand(child_fn));
	}

	private Object child_ty;
	public final NType getChild_ty() {
		return (NType) (child_ty = common.Util.demand(child_ty));
	}

	public Object getChild(final int i) {
		switch(i) {
		case i_sg: return getChild_sg();
		case i_sl: return getChild_sl();
		case i_fn: return getChild_fn();
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	/**
	 * Returns stored children without forcing them, and any index outside 0 to 3 yields null.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_sg: return child_sg;
		case i_sl: return child_sl;
		case i_fn: return child_fn;
		case i_ty: return child_ty;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 4;
	}

	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:definition:env:currentInstDef";
	}

	public static NDef invoke(final common.OriginContext originCtx, final Object p_sg, final Object p_sl, final Object p_fn, final Object p_ty) {
		final common.DecoratedNode context;
		try {
			// Decoration exposes the children through a context that the thunk captures, so the
			// declaration can still be built after invoke returns.
			context = (new PcurrentInstDef(p_sg, p_sl, p_fn, p_ty)).decorate(originCtx);
			return new PtcInstDef(new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// Arguments are rearranged: fn becomes the name child, ty the Type child, sg
					// the source grammar and sl the location. ty and sl pass through their
					// decorated forms and are undecorated, while fn and sg are passed as is.
					return new PcurrentInstDcl(context.childAsIsLazy(i_fn), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
				}
			}));
		} catch (final Throwable t) {
			// Any Throwable raised while decorating or building the wrapper is rethrown with the
			// function's name; errors inside the thunk are caught here only if it is evaluated
			// before invoke returns.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:currentInstDef", t);
		}
	}

	public static final class Factory extends common.NodeFactory<NDef> {
		/**
		 * Passes children[0] to [3] as sg, sl, fn and ty; the named-argument array is not read.
		 */
		public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return silver.definition.env.PcurrentInstDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}

		public final common.FunctionTypeRep getType() {
			// Declares the type String, Location, String, Type to Def, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] { new common.BaseTypeRep("String"),new common.BaseTypeRep("core:Location"),new common.BaseTypeRep("String"),new common.BaseTypeRep("silver:definition:type:Type") }, new String[] { }, new common.TypeRep[] { });
		}

		public final String toString() {
			return "silver:definition:env:currentInstDef";
		}
	}

	public static final common.NodeFactory<? extends NDef> factory = new Factory();

}
