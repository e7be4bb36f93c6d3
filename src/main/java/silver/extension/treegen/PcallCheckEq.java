/*
 * Builds the expression that tests two values of a given Silver type for equality. invoke
 * decorates a PcallCheckEq over the type, a location and a list of argument expressions, then
 * checks which production built the type. For Integer, Float, String, Boolean and terminal types
 * it returns an == expression over the first two arguments. For any other type it returns a call,
 * by name, to a function whose name checkEqName derives from the type. checkEqName decorates the
 * type on its own, with no inherited attributes, so it can be called without a PcallCheckEq node.
 */
package silver.extension.treegen;

/**
 * The comparison of the two args, of type t.
 */
public final class PcallCheckEq extends common.FunctionNode {
	/**
	 * Child indices in the order of the function's parameters: type, location, then the list of
	 * argument expressions.
	 */
	public static final int i_t = 0;
	public static final int i_l = 1;
	public static final int i_args = 2;

	/**
	 * Listed in the same order as the indices above.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, core.NLocation.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_callCheckEq;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the type and location children get inherited-attribute slot arrays; the args list
		// gets none.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_t;
	public final silver.definition.type.NType getChild_t() {
		return (silver.definition.type.NType) (child_t = common.Util.demand(child_t));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}
	private Object child_args;
	public final common.ConsCell getChild_args() {
		return (common.ConsCell) (child_args = common.Util.demand(child_args));
	}

	public PcallCheckEq(final Object c_t, final Object c_l, final Object c_args) {
		super();
		this.child_t = c_t;
		this.child_l = c_l;
		this.child_args = c_args;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
		case i_l: return getChild_l();
		case i_args: return getChild_args();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_t: return child_t;
		case i_l: return child_l;
		case i_args: return child_args;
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
		return "silver:extension:treegen:callCheckEq";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_t, final Object c_l, final Object c_args) {
		try {
			final common.DecoratedNode context = new PcallCheckEq(c_t, c_l, c_args).decorate(originCtx);
			// Read as a plain Node so the instanceof tests below can tell which type production
			// built it.
			final common.Node t = (common.Node) context.childAsIs(i_t);
			// args is expected to hold at least two expressions. The == branch uses only the head
			// and the head of the tail, and ignores any further elements.
			final common.ConsCell args = (common.ConsCell) context.childAsIs(i_args);
			final core.NLocation l = (core.NLocation) context.childAsIs(i_l);
			if (t instanceof silver.definition.type.PintType || t instanceof silver.definition.type.PfloatType || t instanceof silver.definition.type.PstringType || t instanceof silver.definition.type.PboolType
					|| t instanceof silver.definition.type.PterminalType) {
				// Primitive values and terminals are compared with ==.
				return new silver.definition.core.Peqeq(args.headLazy(), new silver.definition.core.TEQEQ_t(new common.StringCatter("=="), core.PbogusLoc.invoke(originCtx)), args.tail().headLazy(), l);
			}
			// Every other type, including nonterminals and lists, goes here with the whole args
			// list. For example, if the type's idNameForGenArb is "Tree", this builds a call to
			// checkEqTree over all the arguments.
			return silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, checkEqName(originCtx, t), args);
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:callCheckEq", t);
		}
	}

	/** The name of the derived comparison function for values of type t. */
	static common.StringCatter checkEqName(final common.OriginContext originCtx, final Object t) {
		// demand forces the type if it is still a thunk, and decorate with no arguments supplies
		// no inherited attributes before the synthesized name is read.
		final common.DecoratedNode dt = ((common.Node) common.Util.demand(t)).decorate();
		// The two-argument StringCatter constructor joins "checkEq" with the type's
		// idNameForGenArb value.
		return new common.StringCatter(new common.StringCatter("checkEq"), (common.StringCatter) dt.synthesized(Init.silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type));
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Passes the three children in index order: type, location, args.
			return PcallCheckEq.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the signature Type, Location and [Expr] to Expr, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("core:Location"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:callCheckEq";
		}
	}
}
