/*
 * Builds the Expr for a call to silver:langutil:pp:cat with arguments a and b at location l.
 * invoke wraps the three children in a new node, decorates it with the caller's origin context,
 * and reads the children back exactly as given, without decorating them, to form the argument
 * list. Children are stored as given and forced only when a getter is called, which then caches
 * the forced value. Factory exposes invoke to generic code that passes the children as an array.
 */
package silver.extension.templating;

/**
 * The expression cat(a, b), which joins two Documents.
 */
public final class Pcatcall extends common.FunctionNode {
	/**
	 * Child positions used by the getters, childInheritedAttributes and invoke; they must match
	 * the order of childTypes and of the Factory's children array.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	public static final int i_l = 2;

	public static final Class<?>[] childTypes = {silver.definition.core.NExpr.class, silver.definition.core.NExpr.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_catcall;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One row per child; the static block below sizes each row by the inherited-attribute count of
	 * that child's nonterminal.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_b] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_a;
	/**
	 * Stores the demanded value back into the field, so later calls return the cached result
	 * without demanding again.
	 */
	public final silver.definition.core.NExpr getChild_a() {
		return (silver.definition.core.NExpr) (child_a = common.Util.demand(child_a));
	}
	private Object child_b;
	public final silver.definition.core.NExpr getChild_b() {
		return (silver.definition.core.NExpr) (child_b = common.Util.demand(child_b));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public Pcatcall(final Object c_a, final Object c_b, final Object c_l) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		// Forces the child; any index other than 0, 1 or 2 gives null.
		switch (index) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored value without forcing it, so it may still be unevaluated until a
		// getter runs.
		switch (index) {
		case i_a: return child_a;
		case i_b: return child_b;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		// The key indexes straight into the array, so any key not below num_local_attrs throws
		// ArrayIndexOutOfBoundsException; with a zero counter every key does.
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
		return "silver:extension:templating:catcall";
	}

	/**
	 * Any Throwable, errors included, is rethrown wrapped in a TraceException that names this
	 * function.
	 */
	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_a, final Object c_b, final Object c_l) {
		try {
			// The decorated node is used only to read the children back through childAsIsLazy; the
			// argument list is built as cons(a, cons(b, nil)).
			final common.DecoratedNode context = new Pcatcall(c_a, c_b, c_l).decorate(originCtx);
			// cat(a, b) from the pretty-printing library, at location l.
			return silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, context.childAsIsLazy(i_l), new common.StringCatter("silver:langutil:pp:cat"),
				core.Pcons.invoke(originCtx, context.childAsIsLazy(i_a), core.Pcons.invoke(originCtx, context.childAsIsLazy(i_b), common.ConsCell.nil)));
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:templating:catcall", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed by position; the named-argument array is ignored, and a children
			// array shorter than three throws ArrayIndexOutOfBoundsException.
			return Pcatcall.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the type Expr, Expr, Location to Expr, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:templating:catcall";
		}
	}
}
