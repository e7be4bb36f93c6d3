/*
 * Function that looks up type declarations by name: invoke decorates a node over the search string
 * and an already decorated env, then returns whatever searchEnv gives for that string in the env's
 * typeTree attribute. No filtering or reordering happens here, so the result is exactly
 * searchEnv's list. Factory exposes the call as (String, Decorated Env) to list of DclInfo.
 */
package silver.definition.env;

public final class PgetTypeDcl extends common.FunctionNode {

	public static final int i_search = 0;
	public static final int i_e = 1;
	/**
	 * search is the name text and e the environment already decorated, so neither child needs
	 * inherited attributes and both rows of childInheritedAttributes stay null.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getTypeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_search;
	private Object child_e;

	public PgetTypeDcl(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_search() {
		// Forcing writes the value back into the field, so getChildLazy returns the forced value
		// after this runs.
		return (common.StringCatter) (this.child_search = common.Util.demand(this.child_search));
	}
	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_search: return getChild_search();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_search: return child_search;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:definition:env:getTypeDcl";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			final common.DecoratedNode context = new PgetTypeDcl(c_search, c_e).decorate(originCtx);
			// Both arguments go to searchEnv in their stored form; the typeTree attribute of e is
			// taken through childAsIsSynthesizedLazy rather than read here.
			return PsearchEnv.invoke(originCtx, context.childAsIsLazy(i_search), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_typeTree__ON__silver_definition_env_Env));
		} catch(final Throwable t) {
			// Failures, including ones raised inside searchEnv during this call, are rethrown
			// wrapped with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:getTypeDcl", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgetTypeDcl.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The list return type lets the lookup report no match, one match or several.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:getTypeDcl";
		}
	}
}
