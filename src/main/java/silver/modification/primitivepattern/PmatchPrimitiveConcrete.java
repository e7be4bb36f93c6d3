/*
 * Represents the written form of a primitive match expression as a ten-child syntax node, where
 * four children (e, t, pr, f) are nonterminals and the other six are keyword tokens. Its meaning
 * comes entirely from evalForward, which builds a PmatchPrimitive from e, t, pr, f and the
 * location. The one local equation, unparse, rebuilds the source text. The static attribute tables
 * are shared by every instance, and initProductionAttributeDefinitions must fill them before a
 * decorated node asks for unparse. Nodes can be built three ways: the constructor, reify from a
 * reflected AST, or the Factory, and all three take children in the same positional order.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The written form of a primitive match, match e return t with p -> e | ... else -> f end; it forwards to the abstract one.
 */
public final class PmatchPrimitiveConcrete extends silver.definition.core.NExpr {
	/**
	 * Child indexes follow the order of the written syntax and must agree with childTypes, the
	 * constructor parameters, the Factory's children array and reify's childASTs positions;
	 * changing one position means changing all of them.
	 */
	public static final int i__G_9 = 0;
	public static final int i_e = 1;
	public static final int i__G_7 = 2;
	public static final int i_t = 3;
	public static final int i__G_5 = 4;
	public static final int i_pr = 5;
	public static final int i__G_3 = 6;
	public static final int i__G_2 = 7;
	public static final int i_f = 8;
	public static final int i__G_0 = 9;
	/**
	 * Runtime class expected at each child index, so childTypes[5] is NPrimPatterns because i_pr
	 * is 5.
	 */
	public static final Class<?>[] childTypes = {TMatch_kwd.class, silver.definition.core.NExpr.class, silver.definition.core.TReturn_kwd.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TWith_kwd.class, NPrimPatterns.class, silver.definition.core.TElse_kwd.class, silver.extension.patternmatching.TArrow_kwd.class, silver.definition.core.NExpr.class, silver.definition.core.TEnd_kwd.class};
	/**
	 * This count from Init sizes occurs_local, localAttributes and localInheritedAttributes, so
	 * all three tables share the same key range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_matchPrimitiveConcrete;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Indexed by NExpr inherited-attribute ids and returned as-is by
	 * getForwardInheritedAttributes; being static, these tables are shared by every instance of
	 * this production.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * One row per child; only the four nonterminal children get arrays in the static block below,
	 * so the rows for token children stay null and getChildInheritedAttributes returns null for
	 * those indexes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[10][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by the inherited-attribute count of that child's own nonterminal, not
		// of NExpr, so ids for NTypeExpr and NPrimPatterns index their own rows.
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_pr] = new Lazy[NPrimPatterns.num_inh_attrs];
		childInheritedAttributes[i_f] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Declared as Object so a child can be stored unevaluated and replaced by its demanded value
	 * the first time its getter runs.
	 */
	private Object child__G_9;
	private Object child_e;
	private Object child__G_7;
	private Object child_t;
	private Object child__G_5;
	private Object child_pr;
	private Object child__G_3;
	private Object child__G_2;
	private Object child_f;
	private Object child__G_0;
	/**
	 * Children are stored without being forced; only the location annotation goes to the NExpr
	 * superclass.
	 */
	public PmatchPrimitiveConcrete(final Object c__G_9, final Object c_e, final Object c__G_7, final Object c_t, final Object c__G_5, final Object c_pr, final Object c__G_3, final Object c__G_2, final Object c_f, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_9 = c__G_9;
		this.child_e = c_e;
		this.child__G_7 = c__G_7;
		this.child_t = c_t;
		this.child__G_5 = c__G_5;
		this.child_pr = c_pr;
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_f = c_f;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is not used; this simply delegates to the constructor with the same
	 * children and location.
	 */
	public static PmatchPrimitiveConcrete rtConstruct(final core.NOriginInfo origin, final Object c__G_9, final Object c_e, final Object c__G_7, final Object c_t, final Object c__G_5, final Object c_pr, final Object c__G_3, final Object c__G_2, final Object c_f, final Object c__G_0, final Object a_core_location) {
		return new PmatchPrimitiveConcrete(c__G_9, c_e, c__G_7, c_t, c__G_5, c_pr, c__G_3, c__G_2, c_f, c__G_0, a_core_location);
	}

	/**
	 * Each getter passes the stored child through common.Util.demand, writes the result back into
	 * the field so later calls reuse it, and casts to the type listed in childTypes; a wrong
	 * runtime type fails with a ClassCastException here.
	 */
	public final TMatch_kwd getChild__G_9() {
		return (TMatch_kwd) (child__G_9 = common.Util.demand(child__G_9));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final silver.definition.core.TReturn_kwd getChild__G_7() {
		return (silver.definition.core.TReturn_kwd) (child__G_7 = common.Util.demand(child__G_7));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	public final silver.definition.core.TWith_kwd getChild__G_5() {
		return (silver.definition.core.TWith_kwd) (child__G_5 = common.Util.demand(child__G_5));
	}
	public final NPrimPatterns getChild_pr() {
		return (NPrimPatterns) (child_pr = common.Util.demand(child_pr));
	}
	public final silver.definition.core.TElse_kwd getChild__G_3() {
		return (silver.definition.core.TElse_kwd) (child__G_3 = common.Util.demand(child__G_3));
	}
	public final silver.extension.patternmatching.TArrow_kwd getChild__G_2() {
		return (silver.extension.patternmatching.TArrow_kwd) (child__G_2 = common.Util.demand(child__G_2));
	}
	public final silver.definition.core.NExpr getChild_f() {
		return (silver.definition.core.NExpr) (child_f = common.Util.demand(child_f));
	}
	public final silver.definition.core.TEnd_kwd getChild__G_0() {
		return (silver.definition.core.TEnd_kwd) (child__G_0 = common.Util.demand(child__G_0));
	}

	/**
	 * Forces the requested child through its getter; any index outside 0..9 returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_9: return getChild__G_9();
			case i_e: return getChild_e();
			case i__G_7: return getChild__G_7();
			case i_t: return getChild_t();
			case i__G_5: return getChild__G_5();
			case i_pr: return getChild_pr();
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_f: return getChild_f();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored field without calling demand and without writing
	 * anything back.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_9: return child__G_9;
			case i_e: return child_e;
			case i__G_7: return child__G_7;
			case i_t: return child_t;
			case i__G_5: return child__G_5;
			case i_pr: return child_pr;
			case i__G_3: return child__G_3;
			case i__G_2: return child__G_2;
			case i_f: return child_f;
			case i__G_0: return child__G_0;
			default: return null;
		}
	}
	/**
	 * Must stay equal to the length of childTypes and of childInheritedAttributes.
	 */
	public final int getNumberOfChildren() {
		return 10;
	}
	/**
	 * Reads the shared table; in this file only the unparse slot is assigned, by
	 * initProductionAttributeDefinitions.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning true means attributes this production does not define are taken from the tree
	 * built by evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * The six token children are dropped; e, t, pr and f are handed over as-is through
	 * childAsIsLazy, and the location is wrapped in a Thunk so it is read from the undecorated
	 * node only when the forward tree needs it.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new PmatchPrimitive(context.childAsIsLazy(i_e), context.childAsIsLazy(i_t), context.childAsIsLazy(i_pr), context.childAsIsLazy(i_f), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location(); } }));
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
	/**
	 * Reads occurs_local; slots not filled in this file stay null.
	 */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	/**
	 * The full production name, the same string used in every error message and in the Factory's
	 * toString.
	 */
	public String getName() {
		return "silver:modification:primitivepattern:matchPrimitiveConcrete";
	}

	/**
	 * Forces all ten children through their getters and unifies each child's runtime type with its
	 * expected Silver type; the result is always Expr whenever every check passes.
	 */
	public final common.TypeRep getType() {
		try {
			// A false unification throws SilverInternalError, which the catch below wraps,
			// together with any other SilverException, into a TraceException naming the failing
			// child; each later block repeats this pattern for the next child in index order, so
			// the first failure stops the check.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:Match_kwd"), common.Reflection.getType(getChild__G_9()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_9' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Return_kwd"), common.Reflection.getType(getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:With_kwd"), common.Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), common.Reflection.getType(getChild_pr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pr' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Else_kwd"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), common.Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_f()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'f' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:primitivepattern:matchPrimitiveConcrete'", e);
		}
		// The type of the node itself does not depend on its children, so Expr is returned once
		// every check passes.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Assigns the unparse equation for this production; the keyword tokens are not consulted, and
	 * the keywords and spaces are written as literals. For example, if e unparses to "x", t to
	 * "Integer", pr to "1 -> y" and f to "z", the result is "match x return Integer with 1 -> y
	 * else -> z end".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("match "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" return "), new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" with "), new common.StringCatter((common.StringCatter) context.childDecorated(i_pr).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns), new common.StringCatter(new common.StringCatter(" else -> "), new common.StringCatter((common.StringCatter) context.childDecorated(i_f).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(" end"))))))))); } };
	}

	/**
	 * Rebuilds a node from reflected ASTs: it checks the result type, then the child count, then
	 * the annotation names, then reifies each child in index order and finally the location,
	 * throwing at the first failure.
	 */
	public static PmatchPrimitiveConcrete reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check only runs when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// The requested result type must unify with Expr; otherwise a SilverError reports both
		// types.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:matchPrimitiveConcrete AST.");
		}
		// Exactly ten child ASTs are required, matching getNumberOfChildren.
		if(childASTs.length != 10) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:matchPrimitiveConcrete expected 10 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so a missing annotation, an extra one or any
		// other name fails here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:matchPrimitiveConcrete expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified with the same type name that getType expects for that index; a
		// failure is rethrown with the production name, the child name, the total of 10 and the
		// child's index.
		Object c__G_9 = null;
		try {
			c__G_9 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:Match_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_9", 10, 0, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "e", 10, 1, e);
		}
		Object c__G_7 = null;
		try {
			c__G_7 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Return_kwd"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_7", 10, 2, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "t", 10, 3, e);
		}
		Object c__G_5 = null;
		try {
			c__G_5 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:With_kwd"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_5", 10, 4, e);
		}
		Object c_pr = null;
		try {
			c_pr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "pr", 10, 5, e);
		}
		Object c__G_3 = null;
		try {
			c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Else_kwd"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_3", 10, 6, e);
		}
		Object c__G_2 = null;
		try {
			c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[7]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_2", 10, 7, e);
		}
		Object c_f = null;
		try {
			c_f = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[8]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "f", 10, 8, e);
		}
		Object c__G_0 = null;
		try {
			c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[9]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "_G_0", 10, 9, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 corresponds to core:location, the only annotation name the check above
			// allows.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:matchPrimitiveConcrete", "core:location", e);
		}
		// Calls the constructor directly; no origin information is passed.
		return new PmatchPrimitiveConcrete(c__G_9, c_e, c__G_7, c_t, c__G_5, c_pr, c__G_3, c__G_2, c_f, c__G_0, a_core_location);
	}

	/**
	 * A single shared factory instance, typed by the NExpr nonterminal this production builds.
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PmatchPrimitiveConcrete(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from the ten child types to Expr, with one
			// annotation, core:location, of type core:Location; these type names must stay the
			// same as the ones used in getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:primitivepattern:Match_kwd"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Return_kwd"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:With_kwd"), new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), new common.BaseTypeRep("silver:definition:core:Else_kwd"), new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:End_kwd")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			// Prints the production name rather than an object identity.
			return "silver:modification:primitivepattern:matchPrimitiveConcrete";
		}
	}
}
