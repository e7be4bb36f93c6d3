/*
 * Looks a name up in a single tree; this is the last step of the search chain that starts at
 * PsearchEnv or PsearchEnvAll and passes through PsearchEnvScope. The tree child is read as a
 * java.util.Map from String to cons list and queried with the search string. A missing key becomes
 * the empty list, so callers can append the result without a null check.
 */
package silver.definition.env;

/**
 * Every item filed under the name in one tree; empty if the name is absent.
 */
public final class PsearchEnvTree extends common.FunctionNode {

	public static final int i_search = 0;
	public static final int i_searchIn = 1;
	/**
	 * The tree child's class is given as Object; invoke casts it to a Map when it is used.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, Object.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_searchEnvTree;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Neither child is decorated, so no inherited-attribute arrays are created and both entries
	 * stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_search;
	private Object child_searchIn;

	public PsearchEnvTree(final Object c_search, final Object c_searchIn) {
		super();
		this.child_search = c_search;
		this.child_searchIn = c_searchIn;
	}

	public final common.StringCatter getChild_search() {
		return (common.StringCatter) (this.child_search = common.Util.demand(this.child_search));
	}
	public final Object getChild_searchIn() {
		// Forces the tree child and returns it as Object; the Map cast happens in invoke.
		return (this.child_searchIn = common.Util.demand(this.child_searchIn));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_search: return getChild_search();
		case i_searchIn: return getChild_searchIn();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_search: return child_search;
		case i_searchIn: return child_searchIn;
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
		return "silver:definition:env:searchEnvTree";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_search, final Object c_searchIn) {
		try {
			final common.DecoratedNode context = new PsearchEnvTree(c_search, c_searchIn).decorate(originCtx);
			// The tree is a sorted map from names to every item declared under that name.
			@SuppressWarnings("unchecked")
			final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.childAsIs(i_searchIn);
			// The search child is converted with toString, so the lookup uses a String key, which
			// matches the map's key type.
			final common.ConsCell found = tree.get(context.<common.StringCatter>childAsIs(i_search).toString());
			// Map.get returns null for an absent name, and that null is turned into the empty
			// list. For a tree {"x": [d1, d2]}, searching "x" gives [d1, d2] and searching "y"
			// gives the empty list.
			return found == null ? common.ConsCell.nil : found;
		} catch(final Throwable t) {
			// If the tree child is not a Map, the cast fails and the ClassCastException is
			// reported through this wrapper with the function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:searchEnvTree", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PsearchEnvTree.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The tree parameter is typed as a treemap Map from String to a, and the result as a
			// list of a.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), a)}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:searchEnvTree";
		}
	}
}
