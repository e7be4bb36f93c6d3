/*
 * Builds an instance definition entry from six children: a grammar name, a location, a name, a
 * list of bound type variables, a list of contexts and a type. The static invoke wraps the six
 * arguments in a PinstDef node and decorates it. It then hands the children, in a new order, to
 * PinstDcl and wraps that result in PtcInstDef. The getters and getChild replace each stored child
 * with the value returned by common.Util.demand, while getChildLazy returns the stored field as
 * is. Factory exposes invoke with positional children and reports the function's type.
 */
package silver.definition.env;

public final class PinstDef extends common.FunctionNode {

	public static final int i_sg = 0;
	public static final int i_sl = 1;
	public static final int i_fn = 2;
	public static final int i_bound = 3;
	public static final int i_contexts = 4;
	public static final int i_ty = 5;
	/**
	 * Entries follow the i_ constants, so childTypes[i_ty] is the class expected at index 5.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, core.NLocation.class, common.StringCatter.class, common.ConsCell.class, common.ConsCell.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_instDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Six slots, one per child; the static block fills only i_sl and i_ty, so
	 * getChildInheritedAttributes returns null for the other four indices.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_sg;
	private Object child_sl;
	private Object child_fn;
	private Object child_bound;
	private Object child_contexts;
	private Object child_ty;

	public PinstDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_bound, final Object c_contexts, final Object c_ty) {
		super();
		this.child_sg = c_sg;
		this.child_sl = c_sl;
		this.child_fn = c_fn;
		this.child_bound = c_bound;
		this.child_contexts = c_contexts;
		this.child_ty = c_ty;
	}

	public final common.StringCatter getChild_sg() {
		// The result is assigned back to the field, so a second call passes the already demanded
		// value to demand rather than the original argument.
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
	public final common.ConsCell getChild_contexts() {
		return (common.ConsCell) (this.child_contexts = common.Util.demand(this.child_contexts));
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
		case i_contexts: return getChild_contexts();
		case i_ty: return getChild_ty();
		// Any index outside 0..5 yields null rather than an exception.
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
		case i_contexts: return child_contexts;
		case i_ty: return child_ty;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 6;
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
		return "silver:definition:env:instDef";
	}

	public static silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_bound, final Object c_contexts, final Object c_ty) {
		try {
			// Decorating first lets the child lookups below go through the DecoratedNode; only ty
			// and sl, the children that have inherited-attribute slots, are taken decorated and
			// then undecorated.
			final common.DecoratedNode context = new PinstDef(c_sg, c_sl, c_fn, c_bound, c_contexts, c_ty).decorate(originCtx);
			// The argument order differs from this node's: PinstDcl receives fn, bound, contexts,
			// ty, sg, sl, so children (g, l, f, b, c, t) reach it as (f, b, c, t, g, l).
			return new PtcInstDef(new PinstDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), context.childAsIsLazy(i_contexts), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))));
		} catch(final Throwable t) {
			// Every Throwable, errors included, is rethrown as a TraceException naming this
			// function, with the original kept as the cause.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:instDef", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NDef> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
		@Override
		public final silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children must arrive in i_ constant order and at least six entries are read; the
			// named-argument array is not read.
			return PinstDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The reported signature is String, Location, String, list of TyVar, list of Context,
			// Type to Def, with empty named-parameter name and type arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:instDef";
		}
	}
}
