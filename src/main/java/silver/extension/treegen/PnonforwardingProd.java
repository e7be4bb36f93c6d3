/*
 * Decides whether the production described by dcl does not forward, by checking dcl itself and
 * every declaration that env holds under dcl's full name. invoke decorates a node over both
 * children and looks the full name up with getValueDcl. It returns false at the first looked-up
 * declaration whose hasForward is true. Only when none of them forwards does it return the
 * negation of dcl's own hasForward. Factory exposes this as a (DclInfo, Decorated Env) -> Boolean
 * function, and any failure is rethrown wrapped with the function's name.
 */
package silver.extension.treegen;

/**
 * True when the production dcl does not forward.
 */
public final class PnonforwardingProd extends common.FunctionNode {
	/**
	 * Child slot indexes; their order matches childTypes and the children array Factory unpacks.
	 */
	public static final int i_dcl = 0;
	public static final int i_env = 1;

	/**
	 * env arrives already decorated, which is why only dcl gets an inherited-attribute table in
	 * the static block.
	 */
	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_nonforwardingProd;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_dcl] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}

	/**
	 * The getter forces a stored thunk with Util.demand and writes the value back into the field.
	 */
	private Object child_dcl;
	public final silver.definition.env.NDclInfo getChild_dcl() {
		return (silver.definition.env.NDclInfo) (child_dcl = common.Util.demand(child_dcl));
	}
	private Object child_env;
	public final common.DecoratedNode getChild_env() {
		return (common.DecoratedNode) (child_env = common.Util.demand(child_env));
	}

	public PnonforwardingProd(final Object c_dcl, final Object c_env) {
		super();
		this.child_dcl = c_dcl;
		this.child_env = c_env;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_dcl: return getChild_dcl();
		case i_env: return getChild_env();
		// An index outside 0..1 yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_dcl: return child_dcl;
		case i_env: return child_env;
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
		return "silver:extension:treegen:nonforwardingProd";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_dcl, final Object c_env) {
		try {
			// The lookup key is dcl's fullName, and env is passed unforced as a lazy child.
			final common.DecoratedNode context = new PnonforwardingProd(c_dcl, c_env).decorate(originCtx);
			// Looked up again in env: a production counts as forwarding if any declaration of it does.
			for (common.ConsCell c = silver.definition.env.PgetValueDcl.invoke(originCtx, context.childDecorated(i_dcl).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo), context.childAsIsLazy(i_env)); !c.nil(); c = c.tail()) {
				// Each found declaration is decorated with this node as parent and no inherited
				// attributes before hasForward is read. Example: if two are found and only the
				// second forwards, the loop returns false on the second one.
				if (((Boolean) ((common.Node) c.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_hasForward__ON__silver_definition_env_DclInfo)).booleanValue()) return false;
			}
			// Reached when the lookup is empty or nothing found forwards; e.g. an empty lookup
			// with dcl.hasForward false gives true.
			return !((Boolean) context.childDecorated(i_dcl).synthesized(silver.definition.env.Init.silver_definition_env_hasForward__ON__silver_definition_env_DclInfo)).booleanValue();
		} catch (Throwable t) {
			// Failures, including a lookup result that is not a Node, are wrapped with the
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:nonforwardingProd", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed by position; the named-argument array is ignored.
			return PnonforwardingProd.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The second parameter is typed as a decorated Env, matching the DecoratedNode class
			// in childTypes.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:nonforwardingProd";
		}
	}
}
