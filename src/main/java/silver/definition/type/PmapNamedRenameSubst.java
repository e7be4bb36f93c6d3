/*
 * Renames the type of every named argument in a list using a substitution. invoke decorates a node
 * that holds the list and the substitution, then calls core map with a function built by partial
 * application. That function is mapNamedArgType with its function argument fixed to
 * performRenaming, and performRenaming in turn has the substitution fixed in its second slot. Each
 * list element is the one argument left open. Because all arguments stay inside thunks, the
 * substitution is demanded only when some element's type is actually renamed.
 */
package silver.definition.type;

public final class PmapNamedRenameSubst extends common.FunctionNode {

	public static final int i_np = 0;
	public static final int i_s = 1;
	/**
	 * Child slot order: the list of named args at 0 and the substitution at 1.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {core.NList.class,silver.definition.type.NSubstitution.class};

	public static final int num_local_attrs = silver.definition.type.Init.count_local__ON__silver_definition_type_mapNamedRenameSubst;
	public static final String [] occurs_local = new String [num_local_attrs];

	/**
	 * Only the substitution slot gets an inherited-attribute array; the list slot's entry stays
	 * null.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [2][];
	static {
		childInheritedAttributes[i_s] = new common.Lazy [silver.definition.type.NSubstitution.num_inh_attrs];
	}

	public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];

	public PmapNamedRenameSubst(final Object c_np, final Object c_s) {
		super();
		this.child_np = c_np;
		this.child_s = c_s;
	}

	private Object child_np;
	public final common.ConsCell getChild_np() {
		// Forces the list child on first access and caches it in the field.
		return (common.ConsCell) (child_np = common.Util.demand(child_np));
	}

	private Object child_s;
	public final silver.definition.type.NSubstitution getChild_s() {
		return (silver.definition.type.NSubstitution) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
			case i_np: return this.getChild_np();
			case i_s: return this.getChild_s();
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_np: return child_np;
			case i_s: return child_s;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int localIndex) {
		return localInheritedAttributes[localIndex];
	}

	@Override
	public common.Lazy getLocal(final int localIndex) {
		return localAttributes[localIndex];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int localIndex) {
		return occurs_local[localIndex];
	}

	@Override
	public String getName() {
		return "silver:definition:type:mapNamedRenameSubst";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object np, final Object s) {
		try {
			final common.DecoratedNode context = new PmapNamedRenameSubst(np, s).decorate(originCtx);
			// The mapping function is built lazily, and the list is passed undecorated and
			// unforced as map's second argument.
			return core.Pmap.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
				@SuppressWarnings("unchecked")
				public final Object eval() {
					// The int array names the parameter positions that the supplied arguments
					// fill; here it fills position 0 (the function) of mapNamedArgType, so the
					// partial function still waits for a named arg.
					return PmapNamedArgType.factory.invokePartial(new int[] {0}, new Object[] {new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {public final Object eval() {
						// Fixes position 1 of performRenaming to the undecorated substitution,
						// leaving a function that takes a type and returns its renamed type.
						return PperformRenaming.factory.invokePartial(new int[] {1}, new Object[] {common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s))});
					}})});
				}
			}),
				context.childAsIsLazy(i_np));
		}
		catch (final Throwable t) {
			// Any failure during the call is rethrown, wrapped with this function's name for
			// tracing.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:mapNamedRenameSubst", t);
		}
	}
	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmapNamedRenameSubst.invoke(originCtx, children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Declares the type ([NamedArgType], Substitution) -> [NamedArgType].
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:type:NamedArgType")),
				new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:type:NamedArgType")),new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[]{}, new common.TypeRep[]{});
		}
		public final String toString() {
			return "silver:definition:type:mapNamedRenameSubst";
		}
	}

	/**
	 * Shared factory instance through which this function can be passed or partially applied.
	 */
	public static final common.NodeFactory<? extends common.ConsCell> factory = new Factory();
}
