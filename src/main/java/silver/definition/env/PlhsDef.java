/*
 * Implements the function `lhsDef`, which turns a source grammar, a location, a name and a type
 * into a `Def`. `invoke` decorates a `PlhsDef` node holding the four arguments. It then returns a
 * `valueDef` whose thunk builds a `defaultEnvItem` around a `PlhsDcl`, reading the children back
 * from that decorated node. The node's tables and getters exist so the decorated context can
 * supply those children.
 */
package silver.definition.env;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NLocation;

import silver.definition.type.NType;

public final class PlhsDef extends FunctionNode {
	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_ty = 3;
	public static final Class<?> [] childTypes = {StringCatter.class, NLocation.class, StringCatter.class, NType.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_lhsDef; 
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * Four slots, one per argument. Only `sl` and `ty` receive arrays in the static block, because
	 * `sg` and `fn` are plain strings.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
	}

	/**
	 * Each field starts as the raw argument. The getters replace it with the demanded value, so
	 * each child is forced at most once through them.
	 */
	private Object child_sg;
	private Object child_sl;
	private Object child_fn;
	private Object child_ty;
	public PlhsDef(final Object sg, final Object sl, final Object fn, final Object ty)
	{
		super();
		this.child_sg = sg;
		this.child_sl = sl;
		this.child_fn = fn;
		this.child_ty = ty;
	}
	public final StringCatter getChild_sg() {
		return (StringCatter) (this.child_sg = Util.demand(this.child_sg));
	}
	public final NLocation getChild_sl() {
		return (NLocation) (this.child_sl = Util.demand(this.child_sl));
	}
	public final StringCatter getChild_fn() {
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}
	public final NType getChild_ty() {
		return (NType) (this.child_ty = Util.demand(this.child_ty));
	}
	/**
	 * Indices 0–3 follow the argument order `sg`, `sl`, `fn`, `ty`; anything else returns null.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_sg: return this.getChild_sg();
			case i_sl: return this.getChild_sl();
			case i_fn: return this.getChild_fn();
			case i_ty: return this.getChild_ty();
			default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_sg: return this.child_sg;
			case i_sl: return this.child_sl;
			case i_fn: return this.child_fn;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}

	public Lazy[] getLocalInheritedAttributes(final int i)
	{
		return localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(final int i)
	{
		return childInheritedAttributes[i];
	}

	public Lazy getLocal(final int dcl)
	{
		return localAttributes[dcl];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName()
	{
		return "silver:definition:env:lhsDef";
	}

	/**
	 * Reorders the arguments into `lhsDcl`'s children and annotations. For example, `lhsDef("g",
	 * loc, "x", t)` yields `lhsDcl("x", t)` annotated with `sourceGrammar` "g" and
	 * `sourceLocation` `loc`. The inner values are passed as lazy views of the decorated context,
	 * so nothing inside the thunks runs during this call.
	 */
	public static NDef invoke(final OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object ty) {
		try {
		final DecoratedNode context = new PlhsDef(sg, sl, fn, ty) .decorate(originCtx);
		return new PvalueDef(new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return new PlhsDcl(context.childAsIsLazy(i_fn), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))); } }));
		}}));
		} catch (java.lang.Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:lhsDef", t);
		}
	}
	public static final class Factory extends NodeFactory<NDef> {
		public Factory() {}
		/**
		 * Children are read positionally in the order `sg`, `sl`, `fn`, `ty`. Functions take no
		 * named arguments, so the third array is ignored.
		 */
		public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PlhsDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{});
		}
		public final String toString() { return "silver:definition:env:lhsDef"; }
	}
	
	public static final NodeFactory<? extends NDef> factory = new Factory();
}
