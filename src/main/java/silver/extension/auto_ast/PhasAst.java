/*
 * Decides whether a signature element's type is decorable and also has an occurrence of
 * silver:langutil:ast declared in the environment. invoke builds and decorates its own node, then
 * decorates the element's type under it. It combines that type's isDecorable attribute with an
 * occurrence lookup by the type's name. It uses the same lookup as astType, so whenever this
 * returns true, astType finds an occurrence for the same element and environment.
 */
package silver.extension.auto_ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Whether the signature element's type is a nonterminal on which silver:langutil:ast occurs.
 */
public final class PhasAst extends common.FunctionNode {
	public static final int i_e = 0;
	public static final int i_env = 1;
	public static final Class<?>[] childTypes = {silver.definition.env.NNamedSignatureElement.class, common.DecoratedNode.class};
	/**
	 * This counter is never incremented in Init, so the value is 0 and the function has no locals.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_auto_ast_hasAst;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the element child gets slots. Index 1 holds an already decorated Env, so its entry
		// stays null.
		childInheritedAttributes[i_e] = new Lazy[silver.definition.env.NNamedSignatureElement.num_inh_attrs];
	}

	private Object child_e;
	private Object child_env;
	public PhasAst(final Object c_e, final Object c_env) {
		super();
		this.child_e = c_e;
		this.child_env = c_env;
	}

	public final silver.definition.env.NNamedSignatureElement getChild_e() {
		return (silver.definition.env.NNamedSignatureElement) (child_e = common.Util.demand(child_e));
	}
	public final common.DecoratedNode getChild_env() {
		return (common.DecoratedNode) (child_env = common.Util.demand(child_env));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_env: return getChild_env();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i_env: return child_env;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:auto_ast:hasAst";
	}

	public static Boolean invoke(final OriginContext originCtx, final Object c_e, final Object c_env) {
		try {
			final DecoratedNode context = new PhasAst(c_e, c_env).decorate(originCtx);
			final OriginContext oc = new OriginContext(context.undecorate(), null);
			// The type is decorated under this node with no inherited attributes. Both isDecorable
			// and typeName below are read from this one decoration.
			final DecoratedNode ty = ((silver.definition.type.NType) context.childDecorated(i_e).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement)).decorate(context, (Lazy[]) null);
			// && short-circuits, so a non-decorable type gives false without searching the
			// environment. Otherwise the result is true only when the occurrence list is
			// non-empty: one or more declarations give true, and none gives false.
			return ((Boolean) ty.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue() && !((common.ConsCell) silver.definition.env.PgetOccursDcl.invoke(oc, new common.StringCatter("silver:langutil:ast"), ty.synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type), context.childAsIs(i_env))).nil();
		} catch(Throwable t) {
			// Any failure is rethrown inside a TraceException that names this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:auto_ast:hasAst", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Arguments are taken by position, the element first and the decorated Env second.
			// Annotations are ignored.
			return PhasAst.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Reports the function's signature as NamedSignatureElement and decorated Env to
			// Boolean.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:auto_ast:hasAst";
		}
	}
}
