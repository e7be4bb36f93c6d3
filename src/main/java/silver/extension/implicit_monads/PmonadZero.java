/*
 * Finds the zero value of a monadic type, as an `Either` of a message or an expression. `invoke`
 * decorates a node holding the type and the location, and gets the type's kind name from
 * `PmonadBind.monadKind`. For `Maybe` and `List`, it returns `Right` of a call with no arguments
 * to `core:nothing` or `core:nil`, built at the location. For `Either`, `IOMonad` and `State`, it
 * returns `Left` with a message, and any other kind throws an error that reaches the caller as a
 * `TraceException`.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The zero (empty) value of the monad of ty at l, or a message (Left) when the monad has none.
 */
public final class PmonadZero extends common.FunctionNode {
	public static final int i_ty = 0;
	public static final int i_l = 1;
	/**
	 * Entries are ordered by `i_ty` and `i_l`.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadZero;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Both children are nonterminals, so each gets an empty inherited-attribute array sized by
		// its type's count.
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_l] = new Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_ty;
	private Object child_l;
	public PmonadZero(final Object c_ty, final Object c_l) {
		super();
		this.child_ty = c_ty;
		this.child_l = c_l;
	}

	public final silver.definition.type.NType getChild_ty() {
		// Demands the type once and caches the forced value back in the field.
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
	 * Gives back the raw, possibly unforced child values.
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
		return "silver:extension:implicit_monads:monadZero";
	}

	public static core.NEither invoke(final OriginContext originCtx, final Object c_ty, final Object c_l) {
		try {
			// The decorated node exists so the children can be passed on unforced through
			// `childAsIs`.
			final DecoratedNode context = new PmonadZero(c_ty, c_l).decorate(originCtx);
			final String kind = PmonadBind.monadKind(context, context.childAsIs(i_ty));
			final Object l = context.childAsIs(i_l);
			// A Maybe zero becomes `Right(core:nothing())`, built by `mkStrFunctionInvocation`
			// with an empty argument list at location `l`.
			if ("core:Maybe".equals(kind)) { return new core.Pright(silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter("core:nothing"), common.ConsCell.nil)); }
			// A List zero likewise becomes `Right(core:nil())`.
			if ("core:List".equals(kind)) { return new core.Pright(silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter("core:nil"), common.ConsCell.nil)); }
			// For these three kinds, a `Left` message is returned instead of an exception, so the
			// caller can report it and keep going.
			if ("core:Either".equals(kind)) { return new core.Pleft(new common.StringCatter("MZero undefined for Either")); }
			if ("core:monad:IOMonad".equals(kind)) { return new core.Pleft(new common.StringCatter("MZero undefined for IOMonad")); }
			if ("core:monad:State".equals(kind)) { return new core.Pleft(new common.StringCatter("MZero undefined for State monad")); }
			// Only kinds not matched above reach this line, and the catch wraps the error in a
			// `TraceException`.
			throw new common.exceptions.SilverError("Tried to get the zero for a non-monadic type");
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadZero", t);
		}
	}

	public static final common.NodeFactory<core.NEither> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NEither> {
		@Override
		public final core.NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads the type from position 0 and the location from position 1.
			return PmonadZero.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The result type is `Either<String, Expr>`, matching the `Pleft` and `Pright` values
			// built in `invoke`.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:core:Expr")), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:monadZero";
		}
	}
}
