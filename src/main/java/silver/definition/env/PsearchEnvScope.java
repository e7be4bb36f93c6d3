/*
 * Searches one scope for a name. The scope child is decorated, its envTrees attribute yields a
 * list of trees, and each tree is searched by PsearchEnvTree, with all the results joined in tree
 * order. PsearchEnv and PsearchEnvAll call this once per scope and differ only in how they combine
 * the per-scope lists.
 */
package silver.definition.env;

/**
 * Looks a name up in all trees of one scope.
 */
public final class PsearchEnvScope extends common.FunctionNode {

	public static final int i_search = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.env.NEnvScope.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_searchEnvScope;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The scope child is decorated to read envTrees, so its slot needs an array sized for
		// NEnvScope's inherited attributes; the slot for the String child stays null.
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.env.NEnvScope.num_inh_attrs];
	}

	private Object child_search;
	private Object child_e;

	public PsearchEnvScope(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_search() {
		return (common.StringCatter) (this.child_search = common.Util.demand(this.child_search));
	}
	public final silver.definition.env.NEnvScope getChild_e() {
		// Forces the scope child and stores the forced value back into the field.
		return (silver.definition.env.NEnvScope) (this.child_e = common.Util.demand(this.child_e));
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
		return "silver:definition:env:searchEnvScope";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			final common.DecoratedNode context = new PsearchEnvScope(c_search, c_e).decorate(originCtx);
			// Results from every tree of the scope, in the order of the trees.
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			// childDecorated decorates the scope using the slot array set up above, and envTrees
			// is read from it and cast to a cons list of trees.
			for (final Object tree : (common.ConsCell) context.childDecorated(i_e).synthesized(Init.silver_definition_env_envTrees__ON__silver_definition_env_EnvScope)) {
				// Example: trees [t1, t2], where t1 maps the name to [a] and t2 maps it to [b, c],
				// give [a, b, c]; a tree without the name adds nothing.
				for (final Object item : PsearchEnvTree.invoke(originCtx, context.childAsIsLazy(i_search), tree)) {
					result.add(item);
				}
			}
			// With no trees, or no tree holding the name, the result is the empty list.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:searchEnvScope", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PsearchEnvScope.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// Here the second parameter is a single EnvScope of a, whereas the two callers take a
			// list of scopes.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvScope"), a)}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:searchEnvScope";
		}
	}
}
