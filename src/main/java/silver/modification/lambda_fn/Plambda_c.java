/*
 * Describes a concrete-syntax lambda node with four children (keyword token, parameter list, arrow
 * token, body) and a location annotation. The only attribute it defines itself is unparse. Every
 * other attribute is reached by forwarding: evalForward builds a Plambdap from the parameter list
 * and the body, passed on undecorated. The two tokens take part only in getType, reify and child
 * access, and are dropped from the forward.
 */
package silver.modification.lambda_fn;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The written form of a lambda, \\ params -> e; it forwards to the abstract lambda.
 */
public final class Plambda_c extends silver.definition.core.NExpr {
	/**
	 * Child positions in source order. getChild, evalForward, reify and the unparse definition all
	 * rely on them.
	 */
	public static final int i__G_3 = 0;
	public static final int i_params = 1;
	public static final int i__G_1 = 2;
	public static final int i_e = 3;
	public static final Class<?>[] childTypes = {TLambda_kwd.class, silver.definition.core.NProductionRHS.class, TArrow_t.class, silver.definition.core.NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_lambda_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * Four rows, but the static block fills only rows 1 and 3, so the token rows 0 and 2 stay
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_params] = new Lazy[silver.definition.core.NProductionRHS.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	private Object child__G_3;
	private Object child_params;
	private Object child__G_1;
	private Object child_e;
	/**
	 * The location goes to the NExpr superclass, which is where getAnno_core_location reads it
	 * later.
	 */
	public Plambda_c(final Object c__G_3, final Object c_params, final Object c__G_1, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child__G_3 = c__G_3;
		this.child_params = c_params;
		this.child__G_1 = c__G_1;
		this.child_e = c_e;
	}

	public static Plambda_c rtConstruct(final core.NOriginInfo origin, final Object c__G_3, final Object c_params, final Object c__G_1, final Object c_e, final Object a_core_location) {
		return new Plambda_c(c__G_3, c_params, c__G_1, c_e, a_core_location);
	}

	public final TLambda_kwd getChild__G_3() {
		// The value from demand is written back, so each child is resolved at most once through
		// these getters.
		return (TLambda_kwd) (child__G_3 = common.Util.demand(child__G_3));
	}
	public final silver.definition.core.NProductionRHS getChild_params() {
		return (silver.definition.core.NProductionRHS) (child_params = common.Util.demand(child_params));
	}
	public final TArrow_t getChild__G_1() {
		return (TArrow_t) (child__G_1 = common.Util.demand(child__G_1));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i__G_3: return getChild__G_3();
			case i_params: return getChild_params();
			case i__G_1: return getChild__G_1();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_3: return child__G_3;
			case i_params: return child_params;
			case i__G_1: return child__G_1;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// childAsIsLazy hands the parameter list and body to the new node without decorating them
		// here. The location is wrapped in a Thunk that reads this node's own annotation, so the
		// forward gets the same location and computes it only on demand.
		return new Plambdap(context.childAsIsLazy(i_params), context.childAsIsLazy(i_e), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location(); } }));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:modification:lambda_fn:lambda_c";
	}

	/**
	 * Each child is resolved and its runtime type is unified with the declared one, in child
	 * order. The first mismatch raises a TraceException naming that child, and the later children
	 * are not checked.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:lambda_fn:Lambda_kwd"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:lambda_fn:lambda_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionRHS"), common.Reflection.getType(getChild_params()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'params' of production 'silver:modification:lambda_fn:lambda_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:lambda_fn:lambda_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:lambda_fn:lambda_c'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Builds a backslash and a space, then the parameters' unparse, " -> ", then the body's
		// unparse. For example, parameters "x::Integer" and body "x" give "\ x::Integer -> x". The
		// tokens are not consulted.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("\\ "), new common.StringCatter((common.StringCatter) context.childDecorated(i_params).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHS), new common.StringCatter(new common.StringCatter(" -> "), (common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)))); } };
	}

	/**
	 * Validates the shape first: the result type must unify with Expr, there must be exactly 4
	 * children, and the annotation names must be exactly core:location. Then it reifies children 0
	 * to 3 in order, followed by the annotation. The first failure stops the process and is
	 * wrapped with the production name, the child name, the count 4 and the child index.
	 */
	public static Plambda_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:lambda_fn:lambda_c AST.");
		}
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:modification:lambda_fn:lambda_c expected 4 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals compares length and order, so a missing, extra or differently named
		// annotation fails.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:lambda_fn:lambda_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c__G_3 = null;
		try {
			c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:lambda_fn:Lambda_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambda_c", "_G_3", 4, 0, e);
		}
		Object c_params = null;
		try {
			c_params = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionRHS"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambda_c", "params", 4, 1, e);
		}
		Object c__G_1 = null;
		try {
			c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambda_c", "_G_1", 4, 2, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambda_c", "e", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 holds the location, because the names have already matched the one-element
			// list.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:lambda_fn:lambda_c", "core:location", e);
		}
		return new Plambda_c(c__G_3, c_params, c__G_1, c_e, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position and stored unresolved. annotations[0] is the
			// location.
			return new Plambda_c(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Keyword, ProductionRHS, arrow and Expr map to Expr, with the single annotation
			// core:location of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:lambda_fn:Lambda_kwd"), new common.BaseTypeRep("silver:definition:core:ProductionRHS"), new common.BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:lambda_fn:lambda_c";
		}
	}
}
