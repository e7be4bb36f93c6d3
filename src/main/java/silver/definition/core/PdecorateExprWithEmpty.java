/*
 * Builds and evaluates the `decorate e with {}` expression node. It has five children (the
 * decorate keyword, an expression, the with keyword and two curly tokens) and a location
 * annotation. Each child is kept as given, possibly unevaluated, until a getter forces it with
 * Util.demand and caches the result in its field. The node's meaning comes from forwarding to a
 * PdecorateExprWith built from the same children plus an empty PexprInhsEmpty list. Of the
 * attribute equations, only unparse is set here, by initProductionAttributeDefinitions. Instances
 * come from the constructor, rtConstruct, reify or Factory.invoke.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

// decorate e with {}
public final class PdecorateExprWithEmpty extends NExpr {
	/**
	 * Child positions follow the surface order and match childTypes and the constructor's
	 * parameter order, so _G_4 is position 0 and _G_0 is position 4.
	 */
	public static final int i__G_4 = 0;
	public static final int i_e = 1;
	public static final int i__G_2 = 2;
	public static final int i__G_1 = 3;
	public static final int i__G_0 = 4;
	public static final Class<?>[] childTypes = new Class<?>[] {TDecorate_kwd.class,NExpr.class,TWith_kwd.class,TLCurly_t.class,TRCurly_t.class};
	/**
	 * The count of local attributes comes from Init. It sizes occurs_local, localAttributes and
	 * localInheritedAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_decorateExprWithEmpty;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These static tables are shared by every instance. They are indexed by attribute numbers from
	 * Init, not by anything per node.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Only slot i_e gets an array, in the static block below. The other four slots stay null, so
	 * getChildInheritedAttributes returns null for the token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * Each child field holds either a finished value or something still to be demanded; the
	 * getters overwrite it with the forced value.
	 */
	private Object child_decorateKwd;
	private Object child_e;
	private Object child_withKwd;
	private Object child_lCurly;
	private Object child_rCurly;
	public PdecorateExprWithEmpty(final Object c_decorateKwd, final Object c_e, final Object c_withKwd, final Object c_lCurly, final Object c_rCurly, final Object a_core_location) {
		super(a_core_location);
		child_decorateKwd = c_decorateKwd;
		child_e = c_e;
		child_withKwd = c_withKwd;
		child_lCurly = c_lCurly;
		child_rCurly = c_rCurly;
	}
	/**
	 * The origin argument is not used; this just delegates to the constructor.
	 */
	public static PdecorateExprWithEmpty rtConstruct(final NOriginInfo origin, final Object c_decorateKwd, final Object c_e, final Object c_withKwd, final Object c_lCurly, final Object c_rCurly, final Object a_core_location) {
		return new PdecorateExprWithEmpty(c_decorateKwd, c_e, c_withKwd, c_lCurly, c_rCurly, a_core_location);
	}
	
	/**
	 * Writing the demanded value back into the field means later calls get the cached node and
	 * skip re-evaluation.
	 */
	public final TDecorate_kwd getChild__G_4() { return (TDecorate_kwd) (child_decorateKwd = Util.demand(child_decorateKwd)); }
	
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	
	public final TWith_kwd getChild__G_2() { return (TWith_kwd) (child_withKwd = Util.demand(child_withKwd)); }
	
	public final TLCurly_t getChild__G_1() { return (TLCurly_t) (child_lCurly = Util.demand(child_lCurly)); }
	
	public final TRCurly_t getChild__G_0() { return (TRCurly_t) (child_rCurly = Util.demand(child_rCurly)); }
	/**
	 * An index outside 0 to 4 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_4: return this.getChild__G_4();
		case i_e: return this.getChild_e();
		case i__G_2: return this.getChild__G_2();
		case i__G_1: return this.getChild__G_1();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the field untouched. It may be unforced or already forced,
	 * depending on whether a getter ran earlier.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_4: return this.child_decorateKwd;
		case i_e: return this.child_e;
		case i__G_2: return this.child_withKwd;
		case i__G_1: return this.child_lCurly;
		case i__G_0: return this.child_rCurly;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	/**
	 * The forward is PdecorateExprWith(decorateKwd, e, withKwd, lCurly, inhs, rCurly, location).
	 * Here e is the decorated child turned back into a plain tree by Thunk.transformUndecorate,
	 * the four tokens pass through as-is, and inhs is a lazily built PexprInhsEmpty.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PdecorateExprWith(context.childAsIsLazy(i__G_4), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childAsIsLazy(i__G_2), context.childAsIsLazy(i__G_1), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The empty inherited-attribute list takes its location from this node's own
				// location annotation, read from the undecorated context.
				return new PexprInhsEmpty(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return ((NExpr)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		}), context.childAsIsLazy(i__G_0), new Thunk(new Thunk.Evaluable() {
			// The forwarded node reuses this node's location, so both report the same source
			// position.
			public final Object eval() {
				return ((NExpr)context.undecorate()).getAnno_core_location();
			}
		}));
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:decorateExprWithEmpty"; }
	/**
	 * Checks each child in order by unifying its runtime type with the expected one; this forces
	 * all five children. The first mismatch or SilverException is wrapped in a TraceException
	 * naming that child, and success always yields Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Decorate_kwd"), Reflection.getType(getChild__G_4())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:decorateExprWithEmpty'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:decorateExprWithEmpty'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:decorateExprWithEmpty'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:decorateExprWithEmpty'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:decorateExprWithEmpty'", e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	static void initProductionAttributeDefinitions() {
		// Until this method runs, the unparse slot is null and getSynthesized returns null for it.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// The unparse text is "decorate ", then e's unparse, then " with {}". For example,
				// if e unparses to "f(x)", the result is "decorate f(x) with {}".
				return new StringCatter(new StringCatter("decorate "), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(" with {}")));
			}
		};
	}
	/**
	 * Rebuilds a node from an AST in fixed steps. It checks the result type, then the child count
	 * of 5, then that the annotation names are exactly ["core:location"], and then reifies
	 * children 0 to 4 and the annotation in turn. The first failure aborts with an error naming
	 * the production and the child.
	 */
	public static PdecorateExprWithEmpty reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		Object c_decorateKwd;
		Object c_e;
		Object c_withKwd;
		Object c_lCurly;
		Object c_rCurly;
		Object a_core_location;
		// This assert runs only when Java assertions are enabled. The later index
		// annotationASTs[0] relies on the lengths agreeing.
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Unification can bind type variables inside resultType. A result type that does not fit
		// Expr stops reification before any child is touched.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:decorateExprWithEmpty AST.");
		if(childASTs.length != 5)
			throw new SilverError("Production silver:definition:core:decorateExprWithEmpty expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals requires the same names in the same order, so a missing, extra or renamed
		// annotation is rejected here, not at the index lookup.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:core:decorateExprWithEmpty expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		try {
			c_decorateKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Decorate_kwd"), childASTs[0]);
		} catch (final SilverException e) {
			// The arguments 5 and 0 are the total child count and the failing child's position;
			// the later handlers pass 1 to 4 the same way.
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWithEmpty", "_G_4", 5, 0, e);
		}
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWithEmpty", "e", 5, 1, e);
		}
		try {
			c_withKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWithEmpty", "_G_2", 5, 2, e);
		}
		try {
			c_lCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[3]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWithEmpty", "_G_1", 5, 3, e);
		}
		try {
			c_rCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[4]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWithEmpty", "_G_0", 5, 4, e);
		}
		try {
			// The location annotation is reified as core:Location and passed to the constructor as
			// its last argument.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:decorateExprWithEmpty", "core:location", e);
		}
		return new PdecorateExprWithEmpty(c_decorateKwd, c_e, c_withKwd, c_lCurly, c_rCurly, a_core_location);
	}
	/**
	 * The Factory builds nodes from positional arrays. children[0..4] map to the constructor in
	 * child order and annotations[0] is the location; originCtx is ignored and array lengths are
	 * not checked.
	 */
	public final static class Factory extends NodeFactory<NExpr> {
		public Factory() {}
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) { return new PdecorateExprWithEmpty(children[0], children[1], children[2], children[3], children[4], annotations[0]); }
		/**
		 * Describes the production as a function from the five child types to Expr, with one named
		 * annotation, core:location, of type core:Location.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Decorate_kwd"),new BaseTypeRep("silver:definition:core:Expr"),new BaseTypeRep("silver:definition:core:With_kwd"),new BaseTypeRep("silver:definition:core:LCurly_t"),new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")}); }
		public final String toString() { return "silver:definition:core:decorateExprWithEmpty"; }
	}
	/**
	 * This single shared Factory instance is what callers use to build this production
	 * generically.
	 */
	public final static NodeFactory<NExpr> factory = new Factory();
}
