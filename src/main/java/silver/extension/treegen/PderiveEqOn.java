/*
 * Builds the declaration of a comparison function for one nonterminal. invoke decorates a
 * PderiveEqOn over the qualified name q and two decorated Envs, env and prodEnv, then reads the
 * locals l, sig and body through Init indices; their equations are not in this class. It reads q's
 * name attribute and returns a functionDcl called checkEq plus the text after the last colon, with
 * those sig and body locals. invoke itself reads only q and the locals, and prodEnv is stored as a
 * third child for attributes that need it.
 */
package silver.extension.treegen;

/**
 * The function that compares two trees of the nonterminal q.
 */
public final class PderiveEqOn extends common.FunctionNode {
	/**
	 * Child indices: the nonterminal name, then two decorated Envs.
	 */
	public static final int i_q = 0;
	public static final int i_env = 1;
	public static final int i_prodEnv = 2;

	/**
	 * The two Env children are held as DecoratedNode, and only the QName child is decorated by
	 * this node.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, common.DecoratedNode.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_deriveEqOn;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only q gets an inherited-attribute slot array, because env and prodEnv are already
		// decorated.
		childInheritedAttributes[i_q] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	private Object child_q;
	public final silver.definition.core.NQName getChild_q() {
		return (silver.definition.core.NQName) (child_q = common.Util.demand(child_q));
	}
	private Object child_env;
	public final common.DecoratedNode getChild_env() {
		return (common.DecoratedNode) (child_env = common.Util.demand(child_env));
	}
	private Object child_prodEnv;
	/**
	 * Forced on first access and cached like the other children.
	 */
	public final common.DecoratedNode getChild_prodEnv() {
		return (common.DecoratedNode) (child_prodEnv = common.Util.demand(child_prodEnv));
	}

	public PderiveEqOn(final Object c_q, final Object c_env, final Object c_prodEnv) {
		super();
		this.child_q = c_q;
		this.child_env = c_env;
		this.child_prodEnv = c_prodEnv;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_q: return getChild_q();
		case i_env: return getChild_env();
		case i_prodEnv: return getChild_prodEnv();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_q: return child_q;
		case i_env: return child_env;
		case i_prodEnv: return child_prodEnv;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:extension:treegen:deriveEqOn";
	}

	public static silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object c_q, final Object c_env, final Object c_prodEnv) {
		try {
			// Decorating gives access to q's name attribute and to the production's locals.
			final common.DecoratedNode context = new PderiveEqOn(c_q, c_env, c_prodEnv).decorate(originCtx);
			// l gives the location for both the generated name and the declaration. For the name,
			// the text after the last colon is kept, so "x:y:Tree" gives "checkEqTree". A name
			// with no colon is kept whole, because lastIndexOf returns -1 and substring(0) is the
			// full string. sig and body are passed through localAsIsLazy here, while
			// deriveArbitraryOn passes localAsIs results.
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_deriveEqOn);
			// The name is the written one (as checkEqName gives for a nonterminal): the env joins this declaration's defs.
			final String n = context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString();
			// function checkEqT  Boolean ::= l::T r::T { return case l, r of ... end; }
			return new silver.definition.core.PfunctionDcl(new silver.definition.core.TFunction_kwd(new common.StringCatter("function"), core.PbogusLoc.invoke(originCtx)),
				silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("checkEq" + n.substring(n.lastIndexOf(':') + 1)), l),
				context.localAsIsLazy(Init.sig__ON__silver_extension_treegen_deriveEqOn), context.localAsIsLazy(Init.body__ON__silver_extension_treegen_deriveEqOn), l);
		} catch (Throwable t) {
			// Errors are wrapped with the function name so the trace shows where the derivation
			// failed.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:deriveEqOn", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Passes the three children in index order: q, env, prodEnv.
			return PderiveEqOn.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the signature QName, Decorated Env and Decorated Env to AGDcl.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:deriveEqOn";
		}
	}
}
