/*
 * Builds the expression `let s :: t = e in o end` from a location, a name string, a type, a bound
 * expression and a body. `invoke` wraps the five arguments in a `PmakeLet` node and decorates it,
 * so that each argument can be read back by index through `childAsIsLazy`, and then returns a
 * `Pletp`. The assignment inside that `Pletp` is built lazily inside a `Thunk`. The name, the type
 * expression, the assignment and the `let` all carry location `l`, while the `::` and `=` tokens
 * get locations from `core.PbogusLoc`. `Factory` lets the same function be called with an array of
 * children.
 */
package silver.extension.patternmatching;

/**
 * The expression let s :: t = e in o end.
 */
public final class PmakeLet extends common.FunctionNode {
	/**
	 * The index order `l`, `s`, `t`, `e`, `o` matches the constructor and `invoke` parameters,
	 * `childTypes` and the Factory's type signature.
	 */
	public static final int i_l = 0;
	public static final int i_s = 1;
	public static final int i_t = 2;
	public static final int i_e = 3;
	public static final int i_o = 4;

	public static final Class<?>[] childTypes = {core.NLocation.class, common.StringCatter.class, silver.definition.type.NType.class, silver.definition.core.NExpr.class, silver.definition.core.NExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_makeLet;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Rows are allocated only for `l`, `t`, `e` and `o`. `s` is a `StringCatter`, so
	 * `childInheritedAttributes[i_s]` stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_o] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each child field holds its argument as passed in. Its getter runs it through
	 * `common.Util.demand` and caches the result back into the field.
	 */
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}
	private Object child_s;
	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}
	private Object child_t;
	public final silver.definition.type.NType getChild_t() {
		return (silver.definition.type.NType) (child_t = common.Util.demand(child_t));
	}
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	private Object child_o;
	public final silver.definition.core.NExpr getChild_o() {
		return (silver.definition.core.NExpr) (child_o = common.Util.demand(child_o));
	}

	/**
	 * Unlike productions, this calls `super()` with no location annotation. Children are stored
	 * undemanded.
	 */
	public PmakeLet(final Object c_l, final Object c_s, final Object c_t, final Object c_e, final Object c_o) {
		super();
		this.child_l = c_l;
		this.child_s = c_s;
		this.child_t = c_t;
		this.child_e = c_e;
		this.child_o = c_o;
	}

	@Override
	public Object getChild(final int index) {
		// Indexes outside 0..4 yield null.
		switch (index) {
		case i_l: return getChild_l();
		case i_s: return getChild_s();
		case i_t: return getChild_t();
		case i_e: return getChild_e();
		case i_o: return getChild_o();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return child_l;
		case i_s: return child_s;
		case i_t: return child_t;
		case i_e: return child_e;
		case i_o: return child_o;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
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
		return "silver:extension:patternmatching:makeLet";
	}

	/**
	 * The result is the `Pletp` itself, not this node. The node exists only so its children can be
	 * read through the decorated context.
	 */
	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_l, final Object c_s, final Object c_t, final Object c_e, final Object c_o) {
		try {
			// Decorating here is what provides `context`, from which the children are read lazily
			// by index while the `Pletp` is built.
			final common.DecoratedNode context = new PmakeLet(c_l, c_s, c_t, c_e, c_o).decorate(originCtx);
			// let s :: t = e in o end
			return new silver.modification.let_fix.Pletp(
				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.modification.let_fix.PassignExpr(
					silver.definition.core.Pname.invoke(originCtx, context.childAsIsLazy(i_s), context.childAsIsLazy(i_l)),
					new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx)),
					new silver.definition.type.syntax.PtyperepTypeExpr(context.childAsIsLazy(i_t), context.childAsIsLazy(i_l)),
					new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(originCtx)),
					context.childAsIsLazy(i_e), context.childAsIsLazy(i_l)); } }),
				context.childAsIsLazy(i_o), context.childAsIsLazy(i_l));
		} catch (Throwable t) {
			// Wraps any Throwable with the function's name. The assignment is built inside a
			// `Thunk`, so failures in building it happen when the thunk is forced, outside this
			// try.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:patternmatching:makeLet", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed positionally in the order `l`, `s`, `t`, `e`, `o`. Named
			// arguments do not apply and are ignored.
			return PmakeLet.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The signature is `(Location, String, Type, Expr, Expr) -> Expr`, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:makeLet";
		}
	}
}
