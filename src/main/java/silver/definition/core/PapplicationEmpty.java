/*
 * Represents a call expression with an empty argument list, such as e(), holding the called
 * expression plus the left and right parenthesis tokens. Its own equation table defines only the
 * unparse text. It also forwards: evalForward rebuilds it as a general application node with empty
 * positional and named argument lists. Children are forced lazily and cached, and construction
 * goes through the constructor, the Factory or reify, which checks types, child count and
 * annotation names first.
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

import java.util.Arrays;

// e()
public final class PapplicationEmpty extends NExpr {

	/**
	 * Child order is e at 0, the left-parenthesis token (_G_1) at 1, and the right-parenthesis
	 * token (_G_0) at 2.
	 */
	public static final int i_e = 0;
	public static final int i__G_1 = 1;
	public static final int i__G_0 = 2;
	public static final Class<?>[] childTypes = {NExpr.class, TLParen_t.class, TRParen_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_applicationEmpty;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * There are three rows, but only the row for e is created; the rows for the two token children
	 * stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_e;
	private Object child__G_1;
	private Object child__G_0;
	public PapplicationEmpty(final Object c_e, final Object c__G_1, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child__G_1 = c__G_1;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is ignored; this is the same as calling the constructor.
	 */
	public static PapplicationEmpty rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object c__G_1, final Object c__G_0, final Object a_core_location) {
		return new PapplicationEmpty(c_e, c__G_1, c__G_0, a_core_location);
	}

	/**
	 * Each getter forces the stored child with Util.demand and caches the result in the field, so
	 * evaluation happens at most once.
	 */
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TLParen_t getChild__G_1() { return (TLParen_t) (child__G_1 = Util.demand(child__G_1)); }
	public final TRParen_t getChild__G_0() { return (TRParen_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Indices outside 0 to 2 return null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_e: return getChild_e();
		case i__G_1: return getChild__G_1();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e: return child_e;
		case i__G_1: return child__G_1;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Returns true, so evalForward is expected to supply the node this one forwards to.
	 */
	public boolean hasForward() { return true; }
	/**
	 * Builds a general application of e with the original parenthesis tokens. Each argument is
	 * wrapped in a thunk that runs only when needed. Both empty argument lists take their location
	 * from the neighboring parenthesis token, left for positional and right for named. The
	 * separating comma gets the text "," and a location from PbogusLoc, and the forward keeps this
	 * node's own location annotation.
	 */
	public Node evalForward(final DecoratedNode context) {
		// No arguments at all: both argument lists are empty.
		return new Papplication(Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childAsIsLazy(i__G_1),
			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PemptyAppExprs(((TLParen_t)context.childAsIs(i__G_1)).location); } }),
			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new TComma_t(new StringCatter(","), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } }),
			new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PemptyAnnoAppExprs(((TRParen_t)context.childAsIs(i__G_0)).location); } }),
			context.childAsIsLazy(i__G_0), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NExpr)context.undecorate()).getAnno_core_location(); } }));
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:applicationEmpty"; }

	/**
	 * Forces each child and checks it against its declared type, Expr, LParen_t or RParen_t. A
	 * mismatch is reported with the child's name, and the result is always Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:applicationEmpty'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:applicationEmpty'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:applicationEmpty'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Appends "()" to the called expression's unparse text: an e that unparses as "f" gives
		// "f()". The parenthesis tokens' own text is not consulted.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter("()"));
			}
		};
	}

	/**
	 * A single shared factory instance builds this production from generic argument arrays.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects the three children in index order and the location at annotations[0].
			return new PapplicationEmpty(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature: Expr, LParen_t and RParen_t children, one core:location annotation of
			// type core:Location, and an Expr result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:applicationEmpty"; }
	}

	/**
	 * Checks run before any child is reified: first the result type unifies with Expr, then there
	 * are exactly three child ASTs, then the annotations are exactly core:location.
	 */
	public static PapplicationEmpty reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:applicationEmpty AST.");
		}
		// For example, passing only the expression's AST gives "expected 3 child(ren), but got 1."
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:applicationEmpty expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:applicationEmpty expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:applicationEmpty", "e", 3, 0, e);
		}
		final Object c__G_1;
		try {
			// The tokens are reified against their terminal types; a failure reports the child's
			// name, the count 3 and the index.
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:applicationEmpty", "_G_1", 3, 1, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:applicationEmpty", "_G_0", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// The location is reified last, after all three children have succeeded.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:applicationEmpty", "core:location", e);
		}
		return new PapplicationEmpty(c_e, c__G_1, c__G_0, a_core_location);
	}
}
