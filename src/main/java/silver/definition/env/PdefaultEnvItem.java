/*
 * Turns a DclInfo into an env item. invoke decorates a node holding the DclInfo and returns a
 * PrenamedEnvItem built from two lazy parts: a thunk that applies PfullNameToShort to the
 * DclInfo's fullName attribute, and the DclInfo itself undecorated. Neither part is evaluated
 * during invoke, so a bad DclInfo only fails when one of them is demanded.
 */
package silver.definition.env;

public final class PdefaultEnvItem extends common.FunctionNode {

	public static final int i_di = 0;
	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_defaultEnvItem;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The single child's row is sized to the inherited-attribute count of DclInfo.
		childInheritedAttributes[i_di] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}

	private Object child_di;

	public PdefaultEnvItem(final Object c_di) {
		super();
		this.child_di = c_di;
	}

	public final silver.definition.env.NDclInfo getChild_di() {
		// The demanded value replaces the field, so later calls skip the demand.
		return (silver.definition.env.NDclInfo) (this.child_di = common.Util.demand(this.child_di));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_di: return getChild_di();
		// Any index other than 0 returns null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_di: return child_di;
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
		return "silver:definition:env:defaultEnvItem";
	}

	public static silver.definition.env.NEnvItem invoke(final common.OriginContext originCtx, final Object c_di) {
		try {
			// Decorating gives both lazy arguments below a context for reaching the child's
			// decorated view.
			final common.DecoratedNode context = new PdefaultEnvItem(c_di).decorate(originCtx);
			// Found under its short name and its full name.
			return new PrenamedEnvItem(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				public final Object eval() {
					// The fullName is read from the decorated child only when this thunk runs, and
					// the originCtx passed to invoke is reused for PfullNameToShort.
					return PfullNameToShort.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_di, Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
				}
			}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_di)));
		} catch(final Throwable t) {
			// Wraps any throwable raised during decoration or construction, with this function's
			// name attached.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:defaultEnvItem", t);
		}
	}

	public static final common.NodeFactory<silver.definition.env.NEnvItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.env.NEnvItem> {
		@Override
		public final silver.definition.env.NEnvItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Reads only children[0], so the array must hold at least one entry.
			return PdefaultEnvItem.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:EnvItem"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:defaultEnvItem";
		}
	}
}
