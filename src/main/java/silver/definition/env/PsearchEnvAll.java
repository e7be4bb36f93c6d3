/*
 * Collects the items for a name from every scope in the list, keeping scope order. Each scope goes
 * through PsearchEnvScope, and its results are appended to one buffer, which becomes a cons list
 * at the end. Unlike PsearchEnv, it does not stop at the first scope that has the name, so items
 * from later scopes appear after those from earlier ones instead of being hidden. Failures are
 * rethrown wrapped with this function's name.
 */
package silver.definition.env;

/**
 * The results of every scope, innermost first, without shadowing.
 */
public final class PsearchEnvAll extends common.FunctionNode {

	public static final int i_search = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_searchEnvAll;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Neither child is decorated, so both inherited-attribute entries stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_search;
	private Object child_e;

	public PsearchEnvAll(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_search() {
		return (common.StringCatter) (this.child_search = common.Util.demand(this.child_search));
	}
	public final common.ConsCell getChild_e() {
		return (common.ConsCell) (this.child_e = common.Util.demand(this.child_e));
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
		return "silver:definition:env:searchEnvAll";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			final common.DecoratedNode context = new PsearchEnvAll(c_search, c_e).decorate(originCtx);
			// An ArrayList gathers the items in the order they are found, and they are turned into
			// one cons list after the loops finish.
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			for (final Object scope : context.<common.ConsCell>childAsIs(i_e)) {
				// Example: scopes [s1, s2, s3] that give [x], [] and [y, z] produce [x, y, z]; an
				// item found in more than one scope is kept each time.
				for (final Object item : PsearchEnvScope.invoke(originCtx, context.childAsIsLazy(i_search), scope)) {
					result.add(item);
				}
			}
			// With no scopes, or no matches in any scope, the buffer stays empty and the empty
			// list is returned.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:searchEnvAll", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PsearchEnvAll.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// A fresh type variable links the list element type of the result to the element type
			// of the scope list, matching the type PsearchEnv declares.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvScope"), a))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:searchEnvAll";
		}
	}
}
