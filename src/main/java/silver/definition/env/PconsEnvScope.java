/*
 * Puts a tree in front of a scope's list of trees. invoke decorates a node holding both arguments,
 * then returns a PenvScope whose child is a thunk. Only when that thunk is demanded is the list
 * built, as a cons cell of the tree, taken as is, ahead of the scope's envTrees. The type is
 * polymorphic: the tree is a Map from String to a, the scope is an EnvScope of a, and the result
 * is an EnvScope of that same a.
 */
package silver.definition.env;

/**
 * Puts one more tree in front of a scope.
 */
public final class PconsEnvScope extends common.FunctionNode {

	public static final int i_tree = 0;
	public static final int i_scope = 1;
	/**
	 * The tree's type is generic, so its class entry is plain Object.
	 */
	public static final Class<?>[] childTypes = {Object.class, silver.definition.env.NEnvScope.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_consEnvScope;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Only the scope gets an inherited-attribute row. The tree row stays null, since the tree is
	 * never decorated here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_scope] = new common.Lazy[silver.definition.env.NEnvScope.num_inh_attrs];
	}

	private Object child_tree;
	private Object child_scope;

	public PconsEnvScope(final Object c_tree, final Object c_scope) {
		super();
		this.child_tree = c_tree;
		this.child_scope = c_scope;
	}

	public final Object getChild_tree() {
		// There is no cast, because the tree child is typed as Object.
		return (this.child_tree = common.Util.demand(this.child_tree));
	}
	public final silver.definition.env.NEnvScope getChild_scope() {
		return (silver.definition.env.NEnvScope) (this.child_scope = common.Util.demand(this.child_scope));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_tree: return getChild_tree();
		case i_scope: return getChild_scope();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_tree: return child_tree;
		case i_scope: return child_scope;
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
		return "silver:definition:env:consEnvScope";
	}

	public static silver.definition.env.NEnvScope invoke(final common.OriginContext originCtx, final Object c_tree, final Object c_scope) {
		try {
			// Decorating first gives the thunk below a context through which it reaches both
			// children.
			final common.DecoratedNode context = new PconsEnvScope(c_tree, c_scope).decorate(originCtx);
			return new PenvScope(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The head is the tree child undemanded, and the tail is the envTrees
					// attribute of the decorated scope. For example, if the scope's envTrees is
					// [t1, t2], the result is [tree, t1, t2].
					return new common.ConsCell(context.childAsIsLazy(i_tree), context.childDecoratedSynthesizedLazy(i_scope, Init.silver_definition_env_envTrees__ON__silver_definition_env_EnvScope));
				}
			}));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:consEnvScope", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NEnvScope> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NEnvScope> {
		@Override
		public final silver.definition.env.NEnvScope invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Reads children[0] and children[1], so the array must hold at least two entries. The
			// named-argument array is ignored.
			return PconsEnvScope.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// One VarTypeRep instance ties together the map's value type, the scope's parameter
			// and the result's parameter.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvScope"), a), new common.TypeRep[] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), a), new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvScope"), a)}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:consEnvScope";
		}
	}
}
