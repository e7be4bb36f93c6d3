/*
 * Function that returns the instance declarations for a named type class whose instance type
 * unifies with a given type. invoke searches the environment's instance tree for the class name
 * through searchEnvScope, then for each declaration reads its type scheme, takes that scheme's
 * type, and unifies it with t; declarations whose substitution does not fail are kept in search
 * order. Factory exposes the call with type (String, Type, Decorated Env) to list of DclInfo.
 */
package silver.definition.env;

/**
 * The instances of class fntc that match type t.
 */
public final class PgetInstanceDcl extends common.FunctionNode {

	public static final int i_fntc = 0;
	public static final int i_t = 1;
	public static final int i_e = 2;
	/**
	 * e is an environment already decorated, so it is read directly rather than given inherited
	 * attributes; hence only the Type child gets a row below.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.type.NType.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getInstanceDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_fntc;
	private Object child_t;
	private Object child_e;

	public PgetInstanceDcl(final Object c_fntc, final Object c_t, final Object c_e) {
		super();
		this.child_fntc = c_fntc;
		this.child_t = c_t;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_fntc() {
		return (common.StringCatter) (this.child_fntc = common.Util.demand(this.child_fntc));
	}
	public final silver.definition.type.NType getChild_t() {
		return (silver.definition.type.NType) (this.child_t = common.Util.demand(this.child_t));
	}
	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fntc: return getChild_fntc();
		case i_t: return getChild_t();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fntc: return child_fntc;
		case i_t: return child_t;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:definition:env:getInstanceDcl";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_fntc, final Object c_t, final Object c_e) {
		try {
			final common.DecoratedNode context = new PgetInstanceDcl(c_fntc, c_t, c_e).decorate(originCtx);
			// Instances of the class whose instance type unifies with t.
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			// Iterates whatever list searchEnvScope returns for the class name in the instTree
			// attribute of e; an empty list gives an empty result.
			for (final Object d : PsearchEnvScope.invoke(originCtx, context.childAsIsLazy(i_fntc), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_instTree__ON__silver_definition_env_Env))) {
				final NDclInfo dcl = (NDclInfo) d;
				// Each candidate is decorated with this node as parent and no inherited attributes
				// supplied; only synthesized attributes are read from it.
				final silver.definition.type.NPolyType scheme = (silver.definition.type.NPolyType) dcl.decorate(context, (common.Lazy[]) null).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo);
				final Object instTy = scheme.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
				// Each candidate is unified with t separately, and the resulting substitution is
				// only tested for failure, not applied.
				final silver.definition.type.NSubstitution s = silver.definition.type.Punify.invoke(originCtx, instTy, context.childAsIsLazy(i_t));
				// Example: if the search yields declarations for instance types Integer and [a]
				// and t is [String], only the second unifies, so the result holds just that
				// declaration.
				if (!(Boolean) s.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)) {
					result.add(d);
				}
			}
			// fromList keeps the order of the search, so the first match stays first.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			// Any Throwable, including a failed cast when a search result is not a DclInfo, is
			// rethrown wrapped with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:getInstanceDcl", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgetInstanceDcl.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Last parameter is a decorated Env, matching the DecoratedNode child type of e.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:getInstanceDcl";
		}
	}
}
