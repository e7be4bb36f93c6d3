/*
 * Builds the syntax node for a monadic return of an expression, with the expression, a Boolean
 * isUnit flag and the qualified name of the return function as children. Its only locally defined
 * attribute is unparse, which prints "return" alone when isUnit is true. Evaluation goes through
 * evalForward, which lazily builds a call of returnFn on e as the single argument. Children are
 * stored as values or thunks and forced and cached on first typed access. reify and the Factory
 * rebuild the node from an AST or from positional arrays.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Monadic return of e; it forwards to returnFn(e). isUnit marks the argument-less form "return", whose e is unit.
 */
public final class PreturnExpr extends silver.definition.core.NExpr {
	/**
	 * Position of the returned expression.
	 */
	public static final int i_e = 0;
	/**
	 * Position of the Boolean flag; it is a plain value, not a tree node.
	 */
	public static final int i_isUnit = 1;
	/**
	 * Position of the qualified name of the return function used by the forward.
	 */
	public static final int i_returnFn = 2;
	/**
	 * Java classes of the three children in index order; the flag is a Boolean.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NExpr.class, Boolean.class, silver.definition.core.NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_returnExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * One slot per child; the Boolean child's slot is never filled.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		// Only e and returnFn are tree nodes needing inherited attributes, so isUnit at index 1 is
		// left null.
		childInheritedAttributes[i_returnFn] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	private Object child_e;
	/**
	 * Holds a Boolean or a thunk producing one until getChild_isUnit forces it.
	 */
	private Object child_isUnit;
	private Object child_returnFn;
	public PreturnExpr(final Object c_e, final Object c_isUnit, final Object c_returnFn, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child_isUnit = c_isUnit;
		this.child_returnFn = c_returnFn;
	}

	/**
	 * Ignores the origin; builds the same node as the constructor.
	 */
	public static PreturnExpr rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object c_isUnit, final Object c_returnFn, final Object a_core_location) {
		return new PreturnExpr(c_e, c_isUnit, c_returnFn, a_core_location);
	}

	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final Boolean getChild_isUnit() {
		// Forces and caches the flag; the cast fails if the demanded value is not a Boolean.
		return (Boolean) (child_isUnit = common.Util.demand(child_isUnit));
	}
	public final silver.definition.core.NQName getChild_returnFn() {
		return (silver.definition.core.NQName) (child_returnFn = common.Util.demand(child_returnFn));
	}

	/**
	 * Forces the requested child; indices other than 0, 1 or 2 give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_isUnit: return getChild_isUnit();
			case i_returnFn: return getChild_returnFn();
			default: return null;
		}
	}
	/**
	 * Returns children without forcing them, so the forward can pass e and returnFn along as
	 * thunks.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i_isUnit: return child_isUnit;
			case i_returnFn: return child_returnFn;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
		// Returning true makes evalForward the tree this node forwards to.
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// Builds returnFn(e) as a full function invocation: the location comes from this node's
		// annotation, the callee is a baseExpr of returnFn located at returnFn's own annotation,
		// the argument list is a cons of e onto nil, and the named-argument list is nil. Every
		// part is a thunk, so nothing is evaluated until the forward tree reads it; each new
		// OriginContext is built from this node undecorated.
		return silver.definition.core.PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PbaseExpr(context.childAsIsLazy(i_returnFn), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NQName)context.childAsIs(i_returnFn)).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e), common.ConsCell.nil); } }), common.ConsCell.nil);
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
		return "silver:extension:monad:returnExpr";
	}

	/**
	 * Unifies the forced e with Expr and the forced returnFn with QName, wrapping failures in a
	 * TraceException naming the child, then reports Expr; the Boolean child is not checked.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:monad:returnExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_returnFn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'returnFn' of production 'silver:extension:monad:returnExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// When isUnit is true the expression is not consulted and the text is just "return";
		// otherwise "return " is joined with e's unparse, so an e that unparses as "x" gives
		// "return x".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((Boolean)context.childAsIs(i_isUnit)).booleanValue() ? new common.StringCatter("return") : new common.StringCatter(new common.StringCatter("return "), (common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)); } };
	}

	/**
	 * Requires the requested type to unify with Expr, exactly three child ASTs and exactly the
	 * core:location annotation, then reifies the children in order e, isUnit, returnFn and finally
	 * the location.
	 */
	public static PreturnExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:monad:returnExpr AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:returnExpr expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:returnExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:returnExpr", "e", 3, 0, e);
		}
		Object c_isUnit = null;
		try {
			// The flag is reified as a Boolean, matching the cast in getChild_isUnit and in the
			// unparse equation.
			c_isUnit = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:returnExpr", "isUnit", 3, 1, e);
		}
		Object c_returnFn = null;
		try {
			c_returnFn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			// Records production, child name returnFn, child count 3 and index 2 so the failing
			// child can be traced.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:returnExpr", "returnFn", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:returnExpr", "core:location", e);
		}
		return new PreturnExpr(c_e, c_isUnit, c_returnFn, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken in index order e, isUnit, returnFn, with the location from
			// annotation position 0; the origin context is ignored.
			return new PreturnExpr(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Production type: Expr, Boolean and QName children plus a core:location annotation of
			// type Location, yielding Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:returnExpr";
		}
	}
}
