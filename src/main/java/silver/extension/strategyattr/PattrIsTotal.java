/*
 * Function that reports whether an attribute name refers to a total attribute in a given
 * environment. invoke decorates a node over env and the name, looks the name up with getAttrDcl,
 * and returns false when nothing is found. Otherwise it decorates the first declaration found and
 * returns that declaration's isTotal synthesized value. Factory forwards positional children to
 * invoke.
 */
package silver.extension.strategyattr;

/**
 * Whether the attribute named attrName is a total strategy attribute in env.
 */
public final class PattrIsTotal extends common.FunctionNode {
	public static final int i_env = 0;
	public static final int i_attrName = 1;

	/**
	 * env is a tree node and attrName a plain String; the two positions match i_env and
	 * i_attrName.
	 */
	public static final Class<?>[] childTypes = {silver.definition.env.NEnv.class, common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_attrIsTotal;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only env gets an inherited-attribute row; the String child has none, so row i_attrName
		// stays null.
		childInheritedAttributes[i_env] = new common.Lazy[silver.definition.env.NEnv.num_inh_attrs];
	}

	private Object child_env;
	public final silver.definition.env.NEnv getChild_env() {
		return (silver.definition.env.NEnv) (child_env = common.Util.demand(child_env));
	}
	private Object child_attrName;
	public final common.StringCatter getChild_attrName() {
		return (common.StringCatter) (child_attrName = common.Util.demand(child_attrName));
	}

	public PattrIsTotal(final Object c_env, final Object c_attrName) {
		super();
		this.child_env = c_env;
		this.child_attrName = c_attrName;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_env: return getChild_env();
		case i_attrName: return getChild_attrName();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_env: return child_env;
		case i_attrName: return child_attrName;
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
		return "silver:extension:strategyattr:attrIsTotal";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_env, final Object c_attrName) {
		try {
			// Decorated only to pass the children, unevaluated, into the lookup below.
			final common.DecoratedNode context = new PattrIsTotal(c_env, c_attrName).decorate(originCtx);
			// An attribute is total when it is a strategy attribute declared total.
			final common.ConsCell dcls = silver.definition.env.PgetAttrDcl.invoke(originCtx, context.childAsIsLazy(i_attrName), context.childAsIsLazy(i_env));
			// An unknown name gives an empty list and returns false rather than an error.
			if (dcls.nil()) return false;
			// Only the first declaration counts; any further matches are ignored, and the
			// declaration is decorated with this node as parent and no inherited attributes.
			return (Boolean) ((silver.definition.env.NDclInfo) dcls.head()).decorate(context, (common.Lazy[]) null).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo);
		} catch (Throwable t) {
			// Lookup or decoration failures are wrapped with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:strategyattr:attrIsTotal", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is env and children[1] the attribute name; named arguments are ignored.
			return PattrIsTotal.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: Env and String in, Boolean out.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:Env"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:attrIsTotal";
		}
	}
}
