/*
 * Builds a Silver expression that ands together the local value c, computed once for each element
 * of a list of types, while walking that list alongside two lists of names. The static invoke
 * decorates a node holding the three lists and reads c through that context. It then recurses on
 * the tails, so the result nests to the right: for three types it is c1 && (c2 && c3). The static
 * arrays are the per-function attribute tables that the overridden getters consult. The Factory
 * lets the runtime call the function with positional arguments.
 */
package silver.extension.treegen;

/**
 * The conjunction of the comparisons of corresponding names in ls and rs, by their types.
 */
public final class PzipCheckEqCalls extends common.FunctionNode {
	/**
	 * Child indices. getChild, getChildLazy and invoke address the three lists by these positions.
	 */
	public static final int i_tys = 0;
	public static final int i_ls = 1;
	public static final int i_rs = 2;

	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class, common.ConsCell.class};

	/**
	 * The count comes from a counter in Init, so it sets the sizes of occurs_local,
	 * localAttributes and localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_zipCheckEqCalls;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One row per child, indexed by child index; the rows stay null because the static block below
	 * is empty.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * Holds either a pending thunk or the evaluated list; the getter demands it and stores the
	 * result back, so evaluation happens at most once.
	 */
	private Object child_tys;
	public final common.ConsCell getChild_tys() {
		return (common.ConsCell) (child_tys = common.Util.demand(child_tys));
	}
	private Object child_ls;
	public final common.ConsCell getChild_ls() {
		return (common.ConsCell) (child_ls = common.Util.demand(child_ls));
	}
	private Object child_rs;
	public final common.ConsCell getChild_rs() {
		return (common.ConsCell) (child_rs = common.Util.demand(child_rs));
	}

	public PzipCheckEqCalls(final Object c_tys, final Object c_ls, final Object c_rs) {
		super();
		this.child_tys = c_tys;
		this.child_ls = c_ls;
		this.child_rs = c_rs;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_tys: return getChild_tys();
		case i_ls: return getChild_ls();
		case i_rs: return getChild_rs();
		// An index outside 0..2 yields null rather than an error.
		default: return null;
		}
	}

	/**
	 * Returns the stored field without forcing it, so a pending thunk is handed out as is.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_tys: return child_tys;
		case i_ls: return child_ls;
		case i_rs: return child_rs;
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
		return "silver:extension:treegen:zipCheckEqCalls";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_tys, final Object c_ls, final Object c_rs) {
		try {
			// Each recursive call decorates its own node, so the c read at each level comes from
			// that level's three lists.
			final common.DecoratedNode context = new PzipCheckEqCalls(c_tys, c_ls, c_rs).decorate(originCtx);
			final common.ConsCell tys = (common.ConsCell) context.childAsIs(i_tys);
			// An empty type list ends the recursion with the literal true, located by
			// core.PbogusLoc; zipCheckEqCalls([], ls, rs) is true whatever ls and rs hold.
			if (tys.nil()) return new silver.definition.core.PtrueConst(new silver.definition.core.TTrue_kwd(new common.StringCatter("true"), core.PbogusLoc.invoke(originCtx)), core.PbogusLoc.invoke(originCtx));
			// From here on tys is non-empty, and the head of ls is read, so ls must be non-empty
			// too; that first name's location becomes the location of the && node.
			final core.NLocation l = ((silver.definition.core.NName) ((common.ConsCell) context.childAsIs(i_ls)).head()).getAnno_core_location();
			// Only the tails of ls and rs move on to the next level.
			final common.ConsCell rest_ls = ((common.ConsCell) context.childAsIs(i_ls)).tail(), rest_rs = ((common.ConsCell) context.childAsIs(i_rs)).tail();
			// A single remaining type returns c alone, so no trailing && true is built: for tys
			// [t] the result is just c.
			if (tys.tail().nil()) return (silver.definition.core.NExpr) context.localAsIs(Init.c__ON__silver_extension_treegen_zipCheckEqCalls);
			// c && <the rest>
			return new silver.definition.core.Pand(context.localAsIs(Init.c__ON__silver_extension_treegen_zipCheckEqCalls), new silver.definition.core.TAnd_t(new common.StringCatter("&&"), core.PbogusLoc.invoke(originCtx)),
				PzipCheckEqCalls.invoke(originCtx, tys.tail(), rest_ls, rest_rs), l);
		} catch (Throwable t) {
			// A failure at any depth is wrapped again at each enclosing level, so nested calls
			// produce a chain of traces.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:zipCheckEqCalls", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0], [1] and [2] map to tys, ls and rs in that order; named arguments are
			// ignored.
			return PzipCheckEqCalls.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declared as ([Type], [Name], [Name]) -> Expr, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:zipCheckEqCalls";
		}
	}
}
