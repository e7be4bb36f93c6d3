/*
 * Builds a one-parameter lambda expression from a name, a type, a body and a location. invoke
 * wraps the four children in a PbuildLambda and decorates it, then reads the children back through
 * the decorated context. From them it assembles a Plambdap whose parameter list holds one `name ::
 * type` element followed by an empty tail. The static arrays size this function's attribute
 * tables, and each child getter forces its stored thunk once and caches the result.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The one-parameter anonymous function \\ n::ty -> body at l.
 */
public final class PbuildLambda extends common.FunctionNode {
	/**
	 * These indices must agree with the order of childTypes, the getChild switches, invoke's
	 * parameters and the Factory's positional children.
	 */
	public static final int i_n = 0;
	public static final int i_ty = 1;
	public static final int i_body = 2;
	public static final int i_l = 3;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.type.NType.class, silver.definition.core.NExpr.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildLambda;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Four slots, one per child, but only ty, body and l get arrays in the static block; slot 0
	 * holds the string n, which takes no inherited attributes, so it stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_l] = new Lazy[core.NLocation.num_inh_attrs];
	}

	/**
	 * Each field may hold an unforced thunk until its getter is first called.
	 */
	private Object child_n;
	private Object child_ty;
	private Object child_body;
	private Object child_l;
	public PbuildLambda(final Object c_n, final Object c_ty, final Object c_body, final Object c_l) {
		super();
		this.child_n = c_n;
		this.child_ty = c_ty;
		this.child_body = c_body;
		this.child_l = c_l;
	}

	public final common.StringCatter getChild_n() {
		// The forced value is written back into the field, so later reads skip evaluation and
		// getChildLazy sees the value.
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
	}
	public final silver.definition.core.NExpr getChild_body() {
		return (silver.definition.core.NExpr) (child_body = common.Util.demand(child_body));
	}
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_ty: return getChild_ty();
			case i_body: return getChild_body();
			case i_l: return getChild_l();
			// An index outside 0..3 gives null and does not throw.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the field as stored, which may still be a thunk.
			case i_n: return child_n;
			case i_ty: return child_ty;
			case i_body: return child_body;
			case i_l: return child_l;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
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
		return "silver:extension:implicit_monads:buildLambda";
	}

	public static silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object c_n, final Object c_ty, final Object c_body, final Object c_l) {
		try {
			// Decoration is needed only so the children can be read through childAsIs and
			// childAsIsLazy; the decorated node itself is never returned.
			final DecoratedNode context = new PbuildLambda(c_n, c_ty, c_body, c_l).decorate(originCtx);
			// l is read once and reused as the location of every node built below.
			final Object l = context.childAsIs(i_l);
			// The parameter element pairs a Name built from n with a fixed "::" token and a type
			// expression wrapping ty; ty and body are passed lazily, so neither is forced here.
			return new silver.modification.lambda_fn.Plambdap(
				new silver.definition.core.PproductionRHSCons(new silver.definition.core.PproductionRHSElem(silver.definition.core.Pname.invoke(originCtx, context.childAsIs(i_n), l), new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx)), new silver.definition.type.syntax.PtyperepTypeExpr(context.childAsIsLazy(i_ty), l), l), new silver.definition.core.PproductionRHSNil(l), l),
				context.childAsIsLazy(i_body), l);
		} catch(Throwable t) {
			// Any failure, including a cast or evaluation error, is rewrapped so the trace names
			// this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:buildLambda", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are passed by position in the order n, ty, body, l; no array length is
			// checked and annotations are ignored.
			return PbuildLambda.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature is (String, Type, Expr, Location) -> Expr, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:buildLambda";
		}
	}
}
