/*
 * Builds a lambda expression node from a list of types, a list of type/integer pairs, a function
 * type, a return-wrapping flag and a location. invoke wraps the five arguments in a node and
 * decorates it. It then reads the node's params and body local attributes and its decorated
 * location child, and passes all three to a Plambdap constructor. The Factory lets the runtime
 * take the same path from an array of children, while the child getters force each lazily supplied
 * argument once and cache the result.
 */
package silver.extension.implicit_monads;

public final class PbuildMonadApplicationLambda extends common.FunctionNode {
	public static final int i_realtys = 0;
	public static final int i_monadTysLocs = 1;
	public static final int i_funType = 2;
	public static final int i_wrapReturn = 3;
	public static final int i_loc = 4;
	/**
	 * Runtime classes of the five children, in the same order as the i_ index constants above;
	 * both list children are typed as core.NList.
	 */
	public static final Class<?>[] childTypes = {core.NList.class, core.NList.class, silver.definition.type.NType.class, java.lang.Boolean.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildMonadApplicationLambda;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot per child; the static block fills only the funType and loc slots, so
	 * getChildInheritedAttributes returns null for the two list children and the Boolean.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_funType] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_loc] = new common.Lazy[core.NLocation.num_inh_attrs];
	}
	/**
	 * Each child field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * overwritten with the demanded value the first time its getter runs.
	 */
	private Object child_realtys;
	private Object child_monadTysLocs;
	private Object child_funType;
	private Object child_wrapReturn;
	private Object child_loc;
	public PbuildMonadApplicationLambda(final Object c_realtys, final Object c_monadTysLocs, final Object c_funType, final Object c_wrapReturn, final Object c_loc) {
		super();
		child_realtys = c_realtys;
		child_monadTysLocs = c_monadTysLocs;
		child_funType = c_funType;
		child_wrapReturn = c_wrapReturn;
		child_loc = c_loc;
	}
	public final common.ConsCell getChild_realtys() {
		// Writing the demanded value back into the field means later calls skip re-evaluation; the
		// cast throws ClassCastException if the demanded value has another type.
		return (common.ConsCell) (child_realtys = common.Util.demand(child_realtys));
	}
	public final common.ConsCell getChild_monadTysLocs() {
		return (common.ConsCell) (child_monadTysLocs = common.Util.demand(child_monadTysLocs));
	}
	public final silver.definition.type.NType getChild_funType() {
		return (silver.definition.type.NType) (child_funType = common.Util.demand(child_funType));
	}
	public final java.lang.Boolean getChild_wrapReturn() {
		return (java.lang.Boolean) (child_wrapReturn = common.Util.demand(child_wrapReturn));
	}
	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}
	/**
	 * Forces the requested child; an index outside 0..4 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_realtys: return this.getChild_realtys();
		case i_monadTysLocs: return this.getChild_monadTysLocs();
		case i_funType: return this.getChild_funType();
		case i_wrapReturn: return this.getChild_wrapReturn();
		case i_loc: return this.getChild_loc();
		default: return null;
		}
	}
	/**
	 * Unlike getChild, hands back the stored field untouched, so a still-pending thunk is returned
	 * without being evaluated.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_realtys: return child_realtys;
		case i_monadTysLocs: return child_monadTysLocs;
		case i_funType: return child_funType;
		case i_wrapReturn: return child_wrapReturn;
		case i_loc: return child_loc;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		 return "silver:extension:implicit_monads:buildMonadApplicationLambda";
	}
	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_realtys, final Object c_monadTysLocs, final Object c_funType, final Object c_wrapReturn, final Object c_loc) {
		try {
			// Decoration must come first, because the params and body values are local attributes
			// reachable only through the decorated context.
			final common.DecoratedNode context = new PbuildMonadApplicationLambda(c_realtys, c_monadTysLocs, c_funType, c_wrapReturn, c_loc).decorate(originCtx);
			// All three constructor arguments stay lazy; transformUndecorate turns each decorated
			// lazy value into an undecorated one, so nothing here forces params, body or the
			// location until the lambda node demands them.
			return new silver.modification.lambda_fn.Plambdap(common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.params__ON__silver_extension_implicit_monads_buildMonadApplicationLambda)), common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.body__ON__silver_extension_implicit_monads_buildMonadApplicationLambda)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
		} catch(Throwable t) {
			// Any throwable raised while constructing or decorating is rewrapped with the
			// function's qualified name, so the evaluation trace shows where it failed.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:buildMonadApplicationLambda", t);
		}
	}
	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional mapping: children[0] through children[4] must arrive in realtys,
			// monadTysLocs, funType, wrapReturn, loc order; annotations are ignored.
			return PbuildMonadApplicationLambda.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
		}
		public final common.FunctionTypeRep getType() {
			// Describes the signature as returning Expr from a list of Type, a list of Pair of
			// Type and Integer, a Type, a Boolean and a Location, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:type:Type")), new common.BaseTypeRep("Integer"))), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("core:Location")}, new String[]{}, new common.TypeRep[]{});
		}
		public final String toString() {
			 return "silver:extension:implicit_monads:buildMonadApplicationLambda";
		}
	}
	public static final common.NodeFactory<? extends silver.definition.core.NExpr> factory = new Factory();
}
