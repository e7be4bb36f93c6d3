/*
 * Turns a list of DclInfo declarations into a list of environment items, one PonlyRenamedEnvItem
 * per declaration, each paired with a lazily computed full name. invoke decorates a fresh node of
 * this class so the declarations have a context to be decorated in. It then walks the child list
 * in order and builds the result in that same order. The node itself only exposes its single child
 * and the static attribute tables the runtime looks up by index, and factory lets the function be
 * passed around as a value.
 */
package silver.definition.env;

public final class PmapFullnameDcls extends common.FunctionNode {

	public static final int i_dcls = 0;
	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_mapFullnameDcls;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One row per child; no static block allocates the i_dcls row, so
	 * getChildInheritedAttributes(i_dcls) returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_dcls;

	public PmapFullnameDcls(final Object c_dcls) {
		super();
		this.child_dcls = c_dcls;
	}

	public final common.ConsCell getChild_dcls() {
		// Forces the stored child and writes the forced value back into the field, so later calls
		// reuse it instead of demanding again.
		return (common.ConsCell) (this.child_dcls = common.Util.demand(this.child_dcls));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_dcls: return getChild_dcls();
		// Any index other than i_dcls yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_dcls: return child_dcls;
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
		return "silver:definition:env:mapFullnameDcls";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_dcls) {
		try {
			// The decorated node is captured by every thunk below, which decorates its declaration
			// against this context.
			final common.DecoratedNode context = new PmapFullnameDcls(c_dcls).decorate(originCtx);
			// Each declaration is filed under its full name only.
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			for (final Object d : context.<common.ConsCell>childAsIs(i_dcls)) {
				final NDclInfo dcl = (NDclInfo) d;
				// The full name is wrapped in a Thunk, so it is computed only when the env item
				// reads it; dcl and context are final locals so the anonymous class can capture
				// them.
				result.add(new PonlyRenamedEnvItem(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return dcl.decorate(context, (common.Lazy[]) null).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
					}
				}), dcl));
			}
			// Input order is kept, and an empty input list gives an empty result list.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			// Thunks forced after this method returns run outside this try, so their failures do
			// not carry this message.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:mapFullnameDcls", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The single positional argument is the declaration list; the named-argument array is
			// ignored.
			return PmapFullnameDcls.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:EnvItem")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:mapFullnameDcls";
		}
	}
}
