/*
 * Wraps one tree in an environment scope. invoke decorates a PoneEnvScope over the tree argument,
 * then builds a PenvScope whose list holds just that tree, still unforced. The Factory forwards
 * children[0] to invoke and describes the function as taking a Map from String to some a and
 * returning an EnvScope of that same a.
 */
package silver.definition.env;

/**
 * A scope of a single tree.
 */
public final class PoneEnvScope extends common.FunctionNode {

	public static final int i_tree = 0;
	/**
	 * The class is Object because the tree's type contains the type variable a, so no narrower
	 * Java class fits every use.
	 */
	public static final Class<?>[] childTypes = {Object.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_oneEnvScope;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * There is one slot for the tree child, and it stays null because no static block fills it.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_tree;

	public PoneEnvScope(final Object c_tree) {
		super();
		this.child_tree = c_tree;
	}

	public final Object getChild_tree() {
		return (this.child_tree = common.Util.demand(this.child_tree));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_tree: return getChild_tree();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_tree: return child_tree;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		return "silver:definition:env:oneEnvScope";
	}

	public static silver.definition.env.NEnvScope invoke(final common.OriginContext originCtx, final Object c_tree) {
		try {
			final common.DecoratedNode context = new PoneEnvScope(c_tree).decorate(originCtx);
			// childAsIsLazy keeps the tree unevaluated, so building the scope does not compute the
			// map. The list has exactly one element, ending in ConsCell.nil.
			return new PenvScope(new common.ConsCell(context.childAsIsLazy(i_tree), common.ConsCell.nil));
		} catch(final Throwable t) {
			// Any failure during decoration or construction is rethrown with this function's name
			// attached.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:oneEnvScope", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NEnvScope> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NEnvScope> {
		@Override
		public final silver.definition.env.NEnvScope invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PoneEnvScope.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// A fresh type variable is made on each call and shared by the argument and the
			// result. For instance, a Map from String to Integer yields an EnvScope of Integer.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvScope"), a), new common.TypeRep[] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), a)}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:oneEnvScope";
		}
	}
}
