/*
 * Builds the declaration of a generator function for one nonterminal. invoke decorates a
 * PderiveArbitraryOn over the qualified name q and a decorated env, then reads three locals (l,
 * sig and body) through Init indices; their equations are not in this class. It reads q's name
 * attribute, keeps the part after the last colon, and assembles a functionDcl from a function
 * keyword, the name generateArbitrary plus that part, sig, body and l. Factory feeds the two
 * children to the same invoke.
 */
package silver.extension.treegen;

/**
 * The function that builds random trees of the nonterminal q.
 */
public final class PderiveArbitraryOn extends common.FunctionNode {
	/**
	 * Child indices: q is the nonterminal's name and env is an already decorated Env.
	 */
	public static final int i_q = 0;
	public static final int i_env = 1;

	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_deriveArbitraryOn;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only q gets an inherited-attribute slot array; env arrives decorated.
		childInheritedAttributes[i_q] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	private Object child_q;
	public final silver.definition.core.NQName getChild_q() {
		return (silver.definition.core.NQName) (child_q = common.Util.demand(child_q));
	}
	private Object child_env;
	/**
	 * The child is typed as DecoratedNode because the function takes a decorated Env, not a tree
	 * to decorate.
	 */
	public final common.DecoratedNode getChild_env() {
		return (common.DecoratedNode) (child_env = common.Util.demand(child_env));
	}

	public PderiveArbitraryOn(final Object c_q, final Object c_env) {
		super();
		this.child_q = c_q;
		this.child_env = c_env;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_q: return getChild_q();
		case i_env: return getChild_env();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_q: return child_q;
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
		return "silver:extension:treegen:deriveArbitraryOn";
	}

	public static silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object c_q, final Object c_env) {
		try {
			// Decoration makes the locals and q's synthesized attributes available; the node
			// itself is discarded.
			final common.DecoratedNode context = new PderiveArbitraryOn(c_q, c_env).decorate(originCtx);
			// The location comes from the local l and is used for both the name and the
			// declaration. For the name, n.substring(n.lastIndexOf(':') + 1) keeps the text after
			// the last colon, so "a:b:Expr" gives "generateArbitraryExpr". With no colon,
			// lastIndexOf returns -1 and the whole name is kept, so "Expr" also gives
			// "generateArbitraryExpr". sig and body are passed as the results of localAsIs.
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_deriveArbitraryOn);
			// The name is the written one (as getGenArbName gives for a nonterminal): the env joins this declaration's defs.
			final String n = context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString();
			// function generateArbitraryT  T ::= current__depth::Integer { ... }
			return new silver.definition.core.PfunctionDcl(new silver.definition.core.TFunction_kwd(new common.StringCatter("function"), core.PbogusLoc.invoke(originCtx)),
				silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("generateArbitrary" + n.substring(n.lastIndexOf(':') + 1)), l),
				context.localAsIs(Init.sig__ON__silver_extension_treegen_deriveArbitraryOn), context.localAsIs(Init.body__ON__silver_extension_treegen_deriveArbitraryOn), l);
		} catch (Throwable t) {
			// Any failure while building the declaration is rethrown under this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:deriveArbitraryOn", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Passes q and env in index order.
			return PderiveArbitraryOn.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the signature QName and Decorated Env to AGDcl.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:deriveArbitraryOn";
		}
	}
}
