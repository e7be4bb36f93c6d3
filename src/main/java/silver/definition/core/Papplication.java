/*
 * Builds and evaluates one function-application expression node with six children (function
 * expression, left paren, argument list, comma, annotation arguments, right paren) plus a location
 * annotation, and forwards it to a node chosen from the function's type. Children sit in fields,
 * possibly unevaluated, and the getChild_ accessors force them on first use and store the forced
 * value back. All attribute equations live in static Lazy tables shared by every instance, so
 * initProductionAttributeDefinitions has to fill them before a node is decorated, since the
 * getters only index into those tables. The local attribute t, derived from child e, feeds the
 * argument children's inherited attributes and the forward, while reify rebuilds a node from an
 * AST after checking its shape.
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
import core.Preverse;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.PperformSubstitution;

public final class Papplication extends NExpr {
	/**
	 * Child indices, used as keys for getChild, getChildLazy, childInheritedAttributes and the
	 * decorated-node child accessors; they follow the order of the constructor parameters and of
	 * the children array given to Factory.invoke.
	 */
	public static final int i_e = 0;
	public static final int i__G_4 = 1;
	public static final int i_es = 2;
	public static final int i__G_2 = 3;
	public static final int i_anns = 4;
	public static final int i__G_0 = 5;
	/**
	 * Expected Java classes of the children, in the same index order as the i_ constants above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { NExpr.class, TLParen_t.class, NAppExprs.class, TComma_t.class, NAnnoAppExprs.class, TRParen_t.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_application;
	/**
	 * Local attribute names indexed like localAttributes; getNameOfLocalAttr reads from this
	 * array.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One slot per child; only the three nonterminal children (e, es, anns) get arrays in the
	 * static block below, so the slots for the three terminals stay null and
	 * getChildInheritedAttributes returns null for indices 1, 3 and 5.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public static final NodeFactory<NExpr> factory;
	static {
		// Each array is sized by the child's own nonterminal inherited-attribute count, because
		// the equations store into it with that nonterminal's Init indices.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_es] = new Lazy[NAppExprs.num_inh_attrs];
		childInheritedAttributes[i_anns] = new Lazy[NAnnoAppExprs.num_inh_attrs];
	}
	/**
	 * Each field holds either the child value or a pending computation until its getter replaces
	 * it with the demanded result.
	 */
	private Object child_e;
	private Object child_lparen;
	private Object child_es;
	private Object child_comma;
	private Object child_anns;
	private Object child_rparen;
	/**
	 * Stores the children exactly as given without forcing any of them; core_location is handed to
	 * NExpr.
	 */
	public Papplication(final Object e, final Object lparen, final Object es, final Object comma, final Object anns, final Object rparen, final Object core_location) {
		super(core_location);
		this.child_e = e;
		this.child_lparen = lparen;
		this.child_es = es;
		this.child_comma = comma;
		this.child_anns = anns;
		this.child_rparen = rparen;
	}
	
	/**
	 * The origin argument is not passed on, so the result is the same as calling the constructor
	 * directly.
	 */
	public static Papplication rtConstruct(final NOriginInfo origin, final Object e, final Object lparen, final Object es, final Object comma, final Object anns, final Object rparen, final Object core_location) {
		return new Papplication(e, lparen, es, comma, anns, rparen, core_location);
	}
	
	public final NExpr getChild_e() {
		// Writing the demanded value back means later calls skip evaluation, and getChildLazy then
		// returns the forced value instead of the pending one.
		this.child_e = Util.demand(this.child_e);
		return (NExpr) this.child_e;
	}	
	
	public final TLParen_t getChild__G_4() {
		this.child_lparen = Util.demand(this.child_lparen);
		return (TLParen_t) this.child_lparen;
	}	
	
	public final NAppExprs getChild_es() {
		this.child_es = Util.demand(this.child_es);
		return (NAppExprs) this.child_es;
	}	
	
	public final TComma_t getChild__G_2() {
		this.child_comma = Util.demand(this.child_comma);
		return (TComma_t) this.child_comma;
	}	
	
	public final NAnnoAppExprs getChild_anns() {
		this.child_anns = Util.demand(this.child_anns);
		return (NAnnoAppExprs) this.child_anns;
	}	
	
	public final TRParen_t getChild__G_0() {
		this.child_rparen = Util.demand(this.child_rparen);
		return (TRParen_t) this.child_rparen;
	}	
	
	@Override
	public Object getChild(final int index) {
		// Forces the requested child through its getter; an index outside 0 to 5 yields null
		// rather than an exception.
		switch(index) {
		case i_e: return this.getChild_e();
		case i__G_4: return this.getChild__G_4();
		case i_es: return this.getChild_es();
		case i__G_2: return this.getChild__G_2();
		case i_anns: return this.getChild_anns();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	
	/**
	 * Returns the stored field without forcing, so the caller may get a pending computation or an
	 * already forced value depending on which getters ran earlier.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e: return this.child_e;
		case i__G_4: return this.child_lparen;
		case i_es: return this.child_es;
		case i__G_2: return this.child_comma;
		case i_anns: return this.child_anns;
		case i__G_0: return this.child_rparen;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 6;
	}
	
	/**
	 * Looks up the shared table by Init attribute index; an entry is null when
	 * initProductionAttributeDefinitions registered no equation for it.
	 */
	public Lazy getSynthesized(final int index) {
		return Papplication.synthesizedAttributes[index];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return Papplication.localInheritedAttributes[key];
	}
	
	public Lazy[] getChildInheritedAttributes(final int key) {
		return Papplication.childInheritedAttributes[key];
	}
	
	/**
	 * Always true, so a request for an attribute with no equation in these tables is answered by
	 * the node built in evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	
	/**
	 * Reads local t, takes its dispatcher synthesized attribute as a NodeFactory and invokes it
	 * with decorated e, es and anns passed lazily plus a thunk that reads this node's location.
	 * Which production the forward becomes therefore depends on the function's type, and no child
	 * is decorated until the chosen factory asks for it. The trailing null means no separate
	 * annotation array is passed.
	 */
	public Node evalForward(final DecoratedNode context) {
		return (NExpr) ((NodeFactory) context.localDecorated(Init.t__ON__silver_definition_core_application).synthesized(Init.silver_definition_core_applicationDispatcher__ON__silver_definition_type_Type)).invoke(new OriginContext(context.undecorate(), null), new Object[] { context.childDecoratedLazy(i_e), context.childDecoratedLazy(i_es), context.childDecoratedLazy(i_anns), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				return ((NExpr) context.undecorate()).getAnno_core_location();
			}
		}) }, null);
	}
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return Papplication.forwardInheritedAttributes[index];
	}
	
	public Lazy getLocal(final int key) {
		return Papplication.localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	/**
	 * The same name string appears in the getType error messages, in Factory.toString and in the
	 * reify errors.
	 */
	public String getName() {
		return "silver:definition:core:application";
	}
	
	/**
	 * Checks the six children in index order by unifying each runtime type with its declared type;
	 * a SilverException during a check is rethrown as a TraceException naming that child, so the
	 * first mismatch stops the rest. Calling this forces every child. When all six pass it returns
	 * Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:application'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_4())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:application'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExprs"), Reflection.getType(this.getChild_es())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'es' of production 'silver:definition:core:application'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:application'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AnnoAppExprs"), Reflection.getType(this.getChild_anns())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'anns' of production 'silver:definition:core:application'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:application'", e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	
	static void initProductionAttributeDefinitions() {
		{
			// Concatenates e's unparse, "(", es's unparse, ",", anns's unparse and ")"; for
			// example "f", "x, y" and "z=1" give "f(x, y,z=1)". The comma is inserted whatever
			// anns unparses to, so an empty anns still leaves "f(x, y,)".
			Papplication.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(new StringCatter("("), new StringCatter((StringCatter) context.childDecorated(i_es).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AppExprs), new StringCatter(new StringCatter(","), new StringCatter((StringCatter) context.childDecorated(i_anns).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AnnoAppExprs), new StringCatter(")"))))));
				}
			};
		}
		{
			// Applies e's upSubst to e's typerep. This one local is what evalForward and the es
			// and anns equations below all read, so a change here alters both the forward choice
			// and the types the arguments are checked against.
			Papplication.localAttributes[Init.t__ON__silver_definition_core_application] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
				}
			};
		}
		{
			// Gives es the input types of t in reverse order; for instance inputTypes [Integer,
			// String] arrive at es as [String, Integer]. Wrapping the read of t in a Thunk delays
			// evaluating t until reverse actually demands the list.
			Papplication.childInheritedAttributes[i_es][Init.silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return Preverse.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return (ConsCell) context.localDecorated(Init.t__ON__silver_definition_core_application).synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type);
						}
					}));
				}
			};
		}
		{
			// Passes the unparsed text of e down to es as appExprApplied.
			Papplication.childInheritedAttributes[i_es][Init.silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
				}
			};
		}
		{
			// Gives anns the same unparsed text of e that es receives above.
			Papplication.childInheritedAttributes[i_anns][Init.silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
				}
			};
		}
		{
			// The annotations still to be matched start as the full namedTypes list of t.
			Papplication.childInheritedAttributes[i_anns][Init.silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (ConsCell) context.localDecorated(Init.t__ON__silver_definition_core_application).synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type);
				}
			};
		}
		{
			// Reads back the remainingFuncAnnotations value that anns was given at this node, so
			// funcAnnotations equals t's namedTypes list as well.
			Papplication.childInheritedAttributes[i_anns][Init.silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (ConsCell) context.childDecorated(i_anns).inherited(Init.silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs);
				}
			};
		}
	}
	
	/**
	 * Creates nodes from positional arrays; the reported type takes the six children in index
	 * order, yields Expr, and has the single annotation core:location of type core:Location.
	 */
	public static final class Factory extends NodeFactory<NExpr> {
		public final NExpr invoke(final OriginContext originContext, final Object[] children, final Object[] annotations) {
			// children holds the six children in index order, and annotations[0] is the location annotation.
			return new Papplication(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:AppExprs"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:AnnoAppExprs"), new BaseTypeRep("silver:definition:core:RParen_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		
		public final String toString() {
			return "silver:definition:core:application";
		}
	}
	
	static {
		// The single shared factory instance, set once the Factory class is defined.
		factory = new Factory();
	}
	
	/**
	 * Checks the AST shape before reading any child: resultType must unify with Expr, there must
	 * be exactly six child ASTs, and the annotation names must be exactly core:location. Children
	 * are then reified in index order with their declared types, and the first failure aborts with
	 * a ChildReifyTraceException carrying the production name, child name, child count 6 and child
	 * position.
	 */
	public static Papplication reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Holds only when assertions are enabled; annotationASTs is indexed below on the
		// assumption that the two arrays line up.
		assert annotationNames.length == annotationASTs.length;
		int locationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Checked first so a request for some other result type fails before any child AST is
		// examined.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:application AST.");
		// For example five child ASTs produce "Production silver:definition:core:application
		// expected 6 child(ren), but got 5."
		if (childASTs.length != 6) throw new SilverError("Production silver:definition:core:application expected 6 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals compares element by element, so a missing, extra or differently named
		// annotation all fail this check.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:application expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object child_e = null;
		Object child_lparen;
		try {
			// Reified against Expr; a mismatch is reported with position 0 of 6.
			child_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
			child_lparen = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "e", 6, 0, e);
		}
		Object child_es;
		try {
			// The left paren terminal is reified as LParen_t and reported under the name _G_4 on
			// failure.
			child_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
			child_es = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "_G_4", 6, 1, e);
		}
		Object child_comma;
		try {
			child_es = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExprs"), childASTs[2]);
			child_comma = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "es", 6, 2, e);
		}
		Object child_anns;
		try {
			child_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
			child_anns = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "_G_2", 6, 3, e);
		}
		Object child_rparen;
		try {
			child_anns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AnnoAppExprs"), childASTs[4]);
			child_rparen = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "anns", 6, 4, e);
		}
		Object anno_core_location;
		try {
			child_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
			anno_core_location = null;
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:application", "_G_0", 6, 5, e);
		}
		try {
			// The location is reified from annotationASTs[0] as core:Location, and a failure is
			// reported through AnnotationReifyTraceException naming core:location.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:application", "core:location", e);
		}
		// All children are already reified values here, so the getters find nothing pending to
		// force.
		return new Papplication(child_e, child_lparen, child_es, child_comma, child_anns, child_rparen, anno_core_location);
	}
	
}
