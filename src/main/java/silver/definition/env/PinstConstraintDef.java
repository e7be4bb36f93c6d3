/*
 * Builds a Def for an instance constraint from a grammar name, a source location, a constraint
 * name and a type. invoke decorates a temporary function node holding the four arguments, then
 * returns a tcInstDef wrapping a thunk; only when that thunk is forced does it construct an
 * instConstraintDcl from the decorated children. Errors thrown during invoke are wrapped in a
 * TraceException naming this function. The Factory forwards positional arguments to invoke and
 * takes no named arguments.
 */
package silver.definition.env;

import common.StringCatter;

import core.NLocation;

import silver.definition.type.NType;

public final class PinstConstraintDef extends common.FunctionNode {
	/**
	 * Argument positions: sg, sl, fn, ty; invoke and the Factory rely on this order.
	 */
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_ty = 3;
	private java.lang.Object child_sg;
	public final StringCatter getChild_sg() {
		child_sg = common.Util.demand(child_sg);
		return (StringCatter) child_sg;
	}
	private java.lang.Object child_sl;
	public final NLocation getChild_sl() {
		child_sl = common.Util.demand(child_sl);
		return (NLocation) child_sl;
	}
	private java.lang.Object child_fn;
	public final StringCatter getChild_fn() {
		child_fn = common.Util.demand(child_fn);
		return (StringCatter) child_fn;
	}
	private java.lang.Object child_ty;
	public final NType getChild_ty() {
		child_ty = common.Util.demand(child_ty);
		return (NType) child_ty;
	}
	public static final Class<?> childTypes[] = {
		StringCatter.class,
		NLocation.class,
		StringCatter.class,
		NType.class
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_instConstraintDef;
	public static final java.lang.String[] occurs_local = new java.lang.String[num_local_attrs];
	/**
	 * Four slots, one per argument; only sl and ty get arrays below, so the two String positions
	 * stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sl] = new common.Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs];
	}

	public PinstConstraintDef(final java.lang.Object p_child_sg, final java.lang.Object p_child_sl, final java.lang.Object p_child_fn, final java.lang.Object p_child_ty) {
		child_sg = p_child_sg;
		child_sl = p_child_sl;
		child_fn = p_child_fn;
		child_ty = p_child_ty;
	}

    @Override
	public final java.lang.Object getChild(final int index) {
		switch(index) {
			case i_sg: return this.getChild_sg();
			case i_sl: return this.getChild_sl();
			case i_fn: return this.getChild_fn();
			case i_ty: return this.getChild_ty();
			default: return null;
		}
	}

	@Override
	public final java.lang.Object getChildLazy(final int index) {
		switch(index) {
			case i_sg: return child_sg;
			case i_sl: return child_sl;
			case i_fn: return child_fn;
			case i_ty: return child_ty;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public final common.Lazy[] getLocalInheritedAttributes(final int key) {
		return PinstConstraintDef.localInheritedAttributes[key];
	}

	@Override
	public final common.Lazy[] getChildInheritedAttributes(final int key) {
		return PinstConstraintDef.childInheritedAttributes[key];
	}

	@Override
	public final common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}

	@Override
	public final java.lang.String getNameOfLocalAttr(final int index) {
		return PinstConstraintDef.occurs_local[index];
	}

	@Override
	public final java.lang.String getName() {
		return "silver:definition:env:instConstraintDef";
	}

	public static NDef invoke(final common.OriginContext originCtx, final java.lang.Object p_sg, final java.lang.Object p_sl, final java.lang.Object p_fn, final java.lang.Object p_ty) {
		try {
			// Decorating first lets the thunk below read the children through the decorated
			// context, after invoke has already returned.
			final common.DecoratedNode context = new PinstConstraintDef(p_sg, p_sl, p_fn, p_ty).decorate(originCtx);
			// Wraps a lazily built instConstraintDcl in a type-class instance def
			return (PtcInstDef) new PtcInstDef(new common.Thunk<NDclInfo>(new common.Thunk.Evaluable<NDclInfo>() {
				@Override
				public final NDclInfo eval() {
					// Reorders the arguments for the Dcl constructor: fn becomes fntc, ty stays
					// the type, and sg and sl become the sourceGrammar and sourceLocation
					// annotations; ty and sl are undecorated, while fn and sg are passed as-is.
					return new PinstConstraintDcl(context.childAsIsLazy(PinstConstraintDef.i_fn), common.Thunk.<NType>transformUndecorate(context.childDecoratedLazy(PinstConstraintDef.i_ty)), context.childAsIsLazy(PinstConstraintDef.i_sg), common.Thunk.<NLocation>transformUndecorate(context.childDecoratedLazy(PinstConstraintDef.i_sl)));

				}
			}));

		} catch(Throwable t) {
			// Catches Throwable rather than only SilverException, so any failure, including a
			// runtime error, is reported with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:instConstraintDef", t);
		}
	}

	public static final common.NodeFactory<? extends NDef> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDef> {
		public Factory() {}
		@Override
		public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the four positional children are used; the third array is ignored because this
			// function takes no named arguments.
			return PinstConstraintDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Parameter types are listed in the same sg, sl, fn, ty order as the index constants,
			// with empty arrays for named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"),
				new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")},
				new String[] {},
				new common.TypeRep[] {}
			);
		}
		@Override
		public final java.lang.String toString() {
			return "silver:definition:env:instConstraintDef";
		}
	}

}
