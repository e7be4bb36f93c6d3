/*
 * Builds an expression that calls the production described by dcl, with one generated argument per
 * input type of that production. invoke decorates a PderiveGenerateOn node and reads the
 * declaration's type scheme, then turns it into a type to get the list of input types. It builds
 * one generator call per input type, each passed current__depth + 1. It then wraps the arguments
 * in a full call to the declaration's full name together with the node's annos local. Factory
 * exposes the same function to callers with children in the order dcl, l.
 */
package silver.extension.treegen;

/**
 * A call of the production dcl on random trees of its children's types, one level deeper.
 */
public final class PderiveGenerateOn extends common.FunctionNode {
	/**
	 * Child indices shared by the getChild switches and by invoke when it reads the decorated
	 * context; they must follow the constructor's argument order.
	 */
	public static final int i_dcl = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class, core.NLocation.class};

	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, so getLocal and
	 * getNameOfLocalAttr accept keys 0 to num_local_attrs - 1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_deriveGenerateOn;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each nonterminal child gets one slot per inherited attribute of its type; the arrays are
		// static, so every instance shares them.
		childInheritedAttributes[i_dcl] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_dcl;
	public final silver.definition.env.NDclInfo getChild_dcl() {
		// The demanded value is written back to the field, so later calls and getChildLazy see it
		// instead of the constructor argument.
		return (silver.definition.env.NDclInfo) (child_dcl = common.Util.demand(child_dcl));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PderiveGenerateOn(final Object c_dcl, final Object c_l) {
		super();
		this.child_dcl = c_dcl;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_dcl: return getChild_dcl();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_dcl: return child_dcl;
		case i_l: return child_l;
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
		return "silver:extension:treegen:deriveGenerateOn";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_dcl, final Object c_l) {
		try {
			// Decorating first makes both children reachable through context; l then becomes the
			// location of every node built below, except the "+" token, which gets a bogus
			// location.
			final common.DecoratedNode context = new PderiveGenerateOn(c_dcl, c_l).decorate(originCtx);
			final core.NLocation l = (core.NLocation) context.childAsIs(i_l);
			// The type scheme is decorated and asked for its type, and that type is decorated
			// again so that inputTypes can be read from it.
			final common.DecoratedNode ty = ((common.Node) ((silver.definition.type.NPolyType) context.childDecorated(i_dcl).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo))
				.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (common.Lazy[]) null);
			// prod(generateArbitraryT1(current__depth + 1), ..., location=bogusLoc())
			final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
			// Input types are walked in order; for types A and B the list becomes
			// [genA(current__depth + 1), genB(current__depth + 1)], with each name taken from
			// PgetGenArbName on that type.
			for (common.ConsCell c = (common.ConsCell) ty.synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type); !c.nil(); c = c.tail()) {
				// A fresh depth tree is built for each argument; it refers to a name
				// current__depth that the generated code must have in scope.
				final Object depth = new silver.definition.core.Pplus(
					new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("current__depth")), l),
					new silver.definition.core.TPlus_t(new common.StringCatter("+"), core.PbogusLoc.invoke(originCtx)),
					new silver.definition.core.PintConst(new silver.definition.core.TInt_t(new common.StringCatter("1"), l), l), l);
				args.add(silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, PgetGenArbName.invoke(originCtx, c.headLazy()), new common.ConsCell(depth, common.ConsCell.nil)));
			}
			common.ConsCell argList = common.ConsCell.nil;
			// Walking the ArrayList backward while consing leaves the first input type's argument
			// at the head, matching the parameter order.
			for (int i = args.size() - 1; i >= 0; i--) argList = new common.ConsCell(args.get(i), argList);
			return silver.definition.core.PmkFullFunctionInvocation.invoke(originCtx, l,
				new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, l, context.childDecorated(i_dcl).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo)), l),
				argList, context.localAsIs(Init.annos__ON__silver_extension_treegen_deriveGenerateOn));
		} catch (Throwable t) {
			// Any Throwable, including a failed cast above, is rethrown wrapped with the
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:deriveGenerateOn", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PderiveGenerateOn.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:deriveGenerateOn";
		}
	}
}
