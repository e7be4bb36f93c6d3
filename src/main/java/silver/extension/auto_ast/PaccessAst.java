/*
 * Builds the expression syntax tree that reads silver:langutil:ast from one named signature
 * element, referring to the element by its name. invoke wraps its two possibly lazy arguments in a
 * PaccessAst node and decorates it. It then reads the element's name through the decorated child
 * and assembles Paccess, PbaseExpr, PqName and PqNameAttrOccur nodes on the caller's location. The
 * static arrays describe the node's children and locals to the runtime, and Factory lets the
 * function be called generically from an argument array.
 */
package silver.extension.auto_ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The expression e.ast for the signature element e, named by its element name.
 */
public final class PaccessAst extends common.FunctionNode {
	public static final int i_e = 0;
	public static final int i_loc = 1;
	public static final Class<?>[] childTypes = {silver.definition.env.NNamedSignatureElement.class, core.NLocation.class};
	/**
	 * Init never increments this counter, so it is 0 and every local-attribute array in this class
	 * is empty.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_auto_ast_accessAst;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Holds one array of inherited-attribute slots per child, filled in the static block below and
	 * each sized by that child's nonterminal.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[silver.definition.env.NNamedSignatureElement.num_inh_attrs];
		childInheritedAttributes[i_loc] = new Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_e;
	private Object child_loc;
	public PaccessAst(final Object c_e, final Object c_loc) {
		super();
		this.child_e = c_e;
		this.child_loc = c_loc;
	}

	public final silver.definition.env.NNamedSignatureElement getChild_e() {
		// The first access forces a thunk and stores the result back in the field, so later calls
		// skip evaluation. getChildLazy returns the field without forcing it.
		return (silver.definition.env.NNamedSignatureElement) (child_e = common.Util.demand(child_e));
	}
	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_loc: return getChild_loc();
			// Any index other than 0 or 1 gives null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i_loc: return child_loc;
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
		return "silver:extension:auto_ast:accessAst";
	}

	public static silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object c_e, final Object c_loc) {
		try {
			final DecoratedNode context = new PaccessAst(c_e, c_loc).decorate(originCtx);
			// Origin context for every node built below, taken from the undecorated form of this
			// call's own node.
			final OriginContext oc = new OriginContext(context.undecorate(), null);
			// The location is taken as-is, without forcing it. It is shared by every node built
			// below except the dot terminal, which gets a bogus location instead.
			final Object loc = context.childAsIs(i_loc);
			// For an element named x, the result is the expression x.silver:langutil:ast. It is
			// made of a base expression naming x, a dot, and an attribute occurrence on the
			// qualified name silver:langutil:ast.
			return new silver.definition.core.Paccess(
				new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(oc, loc, context.childDecorated(i_e).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)), loc),
				new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(oc)),
				new silver.definition.core.PqNameAttrOccur(silver.definition.core.PqName.invoke(oc, loc, new common.StringCatter("silver:langutil:ast")), loc),
				loc);
		} catch(Throwable t) {
			// Any failure, including one raised while forcing a lazy argument, is rethrown wrapped
			// with this function's name so it shows in the trace.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:auto_ast:accessAst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read by position, element first and location second. Annotations are
			// ignored.
			return PaccessAst.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Reports the function's signature: NamedSignatureElement and Location to Expr, with
			// no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:NamedSignatureElement"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:auto_ast:accessAst";
		}
	}
}
