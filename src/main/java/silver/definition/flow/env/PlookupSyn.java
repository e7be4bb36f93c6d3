/*
 * Implements the lookupSyn function by building a node with three lazily held children (two
 * strings and a decorated FlowEnv) and decorating it. It then calls searchEnvTree with two
 * deferred arguments: crossnames of the prod and attr children, and the synTree attribute read
 * from the decorated env child. The nested Factory lets generic code call the same function from
 * an array of children and report its type.
 */
package silver.definition.flow.env;

public final class PlookupSyn extends common.FunctionNode {


	/**
	 * Child slot indices used by getChild, getChildLazy and by invoke when it reads children back
	 * from the decorated context; they must match the order of childTypes and of the constructor
	 * arguments.
	 */
	public static final int i_prod = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	public static final Class<?> childTypes[] = {
		common.StringCatter.class,
		common.StringCatter.class,
		common.DecoratedNode.class
	};


	/**
	 * The local attribute count comes from Init, and the arrays below are sized by it; Java
	 * creates them with null entries, so getLocal and related lookups return null for any slot not
	 * set.
	 */
	public static final int num_local_attrs = silver.definition.flow.env.Init.count_local__ON__silver_definition_flow_env_lookupSyn;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_prod;
	private Object child_attr;
	private Object child_e;

	public PlookupSyn(final Object c_prod, final Object c_attr, final Object c_e) {
		super();
		this.child_prod = c_prod;
		this.child_attr = c_attr;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_prod() {
		// demand forces a child that may still be a thunk, and writing the result back into the
		// field means later calls reuse the forced value instead of evaluating it again.
		return (common.StringCatter) (this.child_prod = common.Util.demand(this.child_prod));
	}

	public final common.StringCatter getChild_attr() {
		return (common.StringCatter) (this.child_attr = common.Util.demand(this.child_attr));
	}

	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	public Object getChild(final int i) {
		switch(i) {
			case i_prod: return getChild_prod();
			case i_attr: return getChild_attr();
			case i_e: return getChild_e();
			// An index outside 0..2 yields null rather than an exception, so callers must check
			// the result.
			default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the stored value without forcing it, so the result may still
	 * be an unevaluated thunk.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_prod: return this.child_prod;
			case i_attr: return this.child_attr;
			case i_e: return this.child_e;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	@Override
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:definition:flow:env:lookupSyn";
	}
	
	public static common.ConsCell invoke(final common.OriginContext _origin, final Object c_prod, final Object c_attr, final Object c_e) {
		try {
			// The node is decorated first so the thunks below can reach the children through the
			// decorated context rather than the raw constructor arguments.
			final common.DecoratedNode context = new PlookupSyn(c_prod, c_attr, c_e).decorate(_origin);
	
			// Both arguments are wrapped in thunks, so crossnames and the synTree access run only
			// if searchEnvTree actually demands them.
			return silver.definition.env.PsearchEnvTree.invoke(
				_origin, 
				new common.Thunk(
					new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return silver.definition.flow.ast.Pcrossnames.invoke(_origin, context.childAsIsLazy(PlookupSyn.i_prod), context.childAsIsLazy(PlookupSyn.i_attr));
						}
					}
				), 
				new common.Thunk(
					new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
							// The env child is read as-is, cast to a decorated node, and its
							// synTree attribute is looked up with the index from Init.
							return _origin.attrAccessCopyPoly(((common.DecoratedNode)context.childAsIs(PlookupSyn.i_e)).inherited(silver.definition.flow.env.Init.silver_definition_flow_env_synTree__ON__silver_definition_flow_env_FlowEnv));
						}
					}
				)
			);
		} catch(Throwable t) {
			// Any Throwable, including errors raised later inside the thunks' evaluation chain
			// here, is wrapped with the function name so the failure trace shows where it arose.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:env:lookupSyn", t);
		}
	}

	public static final common.NodeFactory<? extends common.ConsCell> factory = new Factory();
	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext _origin, final Object[] children, final Object[] annotations) {
			// Expects at least three children in order prod, attr, e; annotations are ignored
			// because the function takes none.
			return PlookupSyn.invoke(_origin, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the function type as taking String, String and a decorated FlowEnv and
			// returning a list of FlowDef, with no annotations.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")),new common.TypeRep[]{(new common.BaseTypeRep("String")),(new common.BaseTypeRep("String")),(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:flow:env:FlowEnv")))},new String[]{},new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:env:lookupSyn";
		}
	}
}
