/*
 * Maps a type to the expression that names its monad's bind function. invoke decorates a node
 * holding the type and location, asks monadKind which monad the type belongs to, and builds a name
 * reference at that location with named. monadKind, named and stringLit are package-level helpers
 * that PmonadFail also calls, so changing their results or the kind strings affects both
 * functions. The Factory lets generic callers reach invoke by passing the children in order.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The bind function of the monad of ty, referred to at l.
 */
public final class PmonadBind extends common.FunctionNode {
	/**
	 * Child slots hold the type at 0 and the location at 1, and Factory.invoke and getChild both
	 * depend on this order.
	 */
	public static final int i_ty = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadBind;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * There is one inherited-attribute array per child, sized by that child's nonterminal. These
	 * arrays are static, so every instance of this node shares them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_l] = new Lazy[core.NLocation.num_inh_attrs];
	}

	/**
	 * Children hold whatever the caller passed, which may be thunks. The getters below replace
	 * each one with its demanded value on first access, so later reads skip evaluation.
	 */
	private Object child_ty;
	private Object child_l;
	public PmonadBind(final Object c_ty, final Object c_l) {
		super();
		this.child_ty = c_ty;
		this.child_l = c_l;
	}

	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
	}
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_ty: return getChild_ty();
			case i_l: return getChild_l();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored object without forcing it, so the result may still
	 * be a thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_ty: return child_ty;
			case i_l: return child_l;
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
		return "silver:extension:implicit_monads:monadBind";
	}

	/**
	 * The kind is compared against five fixed names, and each match returns a reference to that
	 * monad's bind function at l. For example, a type whose base is the nonterminal core:Maybe
	 * yields the expression bindMaybe. Any other kind, including null, reaches the SilverError,
	 * and because that throw sits inside the try, the caller sees it wrapped in a TraceException.
	 */
	public static silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object c_ty, final Object c_l) {
		try {
			final DecoratedNode context = new PmonadBind(c_ty, c_l).decorate(originCtx);
			final String kind = monadKind(context, context.childAsIs(i_ty));
			final Object l = context.childAsIs(i_l);
			if ("core:Maybe".equals(kind)) { return named(originCtx, "bindMaybe", l); }
			if ("core:Either".equals(kind)) { return named(originCtx, "bindEither", l); }
			if ("core:List".equals(kind)) { return named(originCtx, "bindList", l); }
			if ("core:monad:IOMonad".equals(kind)) { return named(originCtx, "bindIO", l); }
			if ("core:monad:State".equals(kind)) { return named(originCtx, "bindState", l); }
			throw new common.exceptions.SilverError("Tried to get the bind for a non-monadic type");
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadBind", t);
		}
	}


	/** The monad a type is in: core:Maybe, core:Either, core:List, core:monad:IOMonad, core:monad:State, or null for any other type. */
	static String monadKind(final DecoratedNode context, final Object ty) {
		// ty is forced and decorated with no inherited attributes. Its baseType attribute is then
		// decorated the same way, so the loop inspects the base type rather than ty itself.
		DecoratedNode t = ((silver.definition.type.NType) common.Util.demand(ty)).decorate(context, (Lazy[]) null);
		t = ((silver.definition.type.NType) t.synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type)).decorate(context, (Lazy[]) null);
		while (true) {
			// Each pass checks the undecorated node's production. A Decorated type restarts on its
			// inner type, going through baseType again, and list types map to core:List. A
			// nonterminal type yields its first child as a string, whatever name that is, so a
			// nonterminal outside the five monads returns its own name and callers fall through
			// their comparisons. Other productions are followed through their forward until one
			// matches or no forward exists.
			final common.Node n = t.undecorate();
			if (n instanceof silver.definition.type.PdecoratedType) {
				return monadKind(context, n.getChild(0));
			}
			if (n instanceof silver.extension.list.PlistType || n instanceof silver.extension.list.PlistCtrType) {
				return "core:List";
			}
			if (n instanceof silver.definition.type.PnonterminalType) {
				return String.valueOf(n.getChild(0));
			}
			if (!n.hasForward()) {
				return null;
			}
			t = t.forward();
		}
	}
	/** The function with this short name, referred to at loc. */
	static silver.definition.core.NExpr named(final OriginContext originCtx, final String name, final Object loc) {
		// Builds a name expression by nesting Pname inside PqNameId inside PbaseExpr, passing the
		// same loc to each level.
		return new silver.definition.core.PbaseExpr(new silver.definition.core.PqNameId(silver.definition.core.Pname.invoke(originCtx, new common.StringCatter(name), loc), loc), loc);
	}
	/** The string literal s at loc. */
	static silver.definition.core.NExpr stringLit(final String s, final Object loc) {
		// The text is escaped and wrapped in double quotes so the token spells a string literal.
		// loc is cast to NLocation for the terminal, so it must already be a Location node and not
		// a thunk.
		return new silver.definition.core.PstringConst(new silver.definition.core.TString_t(new common.StringCatter("\"" + common.Util.escapeString(s) + "\""), (core.NLocation) loc), loc);
	}
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PmonadBind.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares Expr from Type and Location with no named parameters, matching the argument
			// order of invoke.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:monadBind";
		}
	}
}
