/*
 * Tree node for the `++` expression: two Expr children around a PlusPlus_t token, with a location
 * annotation. The node defines only its unparse text and gets every other attribute by forwarding.
 * evalForward takes e1's type, applies e1's upSubst to it and decorates the result. It reads the
 * appendDispatcher factory from that and builds the forward from decorated e1 and e2. The static
 * attribute tables are shared by every instance and filled by initProductionAttributeDefinitions.
 * Nodes come from the constructor, rtConstruct, the Factory or reify, and each child stays
 * unevaluated until a getter first demands it.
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

// e1 ++ e2
public final class PplusPlus extends NExpr {

	/**
	 * Positions of the children in constructor, factory and reify order; getChild, getChildLazy
	 * and childInheritedAttributes all use these same indexes.
	 */
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	/**
	 * Java classes of the children, in the order set by the i_ constants: two NExpr children
	 * around the token.
	 */
	public static final Class<?>[] childTypes = {NExpr.class, TPlusPlus_t.class, NExpr.class};
	/**
	 * Size for occurs_local, localAttributes and localInheritedAttributes below, so all three
	 * local tables have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_plusPlus;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static, so one table serves every PplusPlus; each slot holds the Lazy for one NExpr
	 * attribute, and slots left null have no definition here.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child, but only e1 and e2 get arrays below, so the row at i__G_1 stays null
	 * because the token child takes no inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field first holds whatever was passed in, possibly an unevaluated value; the getters
	 * overwrite it with the demanded result.
	 */
	private Object child_e1;
	private Object child__G_1;
	private Object child_e2;
	/**
	 * Children are stored as given, with no evaluation or type check; getType checks the types
	 * later.
	 */
	public PplusPlus(final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		super(a_core_location);
		this.child_e1 = c_e1;
		this.child__G_1 = c__G_1;
		this.child_e2 = c_e2;
	}

	/**
	 * Discards origin and builds the same node as the plain constructor.
	 */
	public static PplusPlus rtConstruct(final core.NOriginInfo origin, final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		return new PplusPlus(c_e1, c__G_1, c_e2, a_core_location);
	}

	/**
	 * Writes the demanded child back into its field, so later calls reuse the value instead of
	 * demanding it again.
	 */
	public final NExpr getChild_e1() { return (NExpr) (child_e1 = Util.demand(child_e1)); }
	public final TPlusPlus_t getChild__G_1() { return (TPlusPlus_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NExpr getChild_e2() { return (NExpr) (child_e2 = Util.demand(child_e2)); }

	/**
	 * Index 0 to 2 yields the demanded child; any other index yields null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_e1: return getChild_e1();
		case i__G_1: return getChild__G_1();
		case i_e2: return getChild_e2();
		default: return null;
		}
	}
	/**
	 * Unlike getChild, returns the stored field as is, without demanding it, so the caller decides
	 * when a child is evaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e1: return child_e1;
		case i__G_1: return child__G_1;
		case i_e2: return child_e2;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Returning true is what makes evalForward get called; the getForwardInheritedAttributes table
	 * is used with it.
	 */
	public boolean hasForward() { return true; }
	/**
	 * Steps: substitute into e1's typerep, decorate that type under this context with no inherited
	 * attributes, read appendDispatcher as a NodeFactory, then invoke it. The children passed are
	 * decorated e1 and e2, plus a Thunk that reads this node's location only when needed. No
	 * annotations are passed.
	 */
	public Node evalForward(final DecoratedNode context) {
		// Forwards to the append dispatcher of the substituted type of e1, as lengthFunction does for length.
		return (NExpr)((NodeFactory)silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e1, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr)).decorate(context, (Lazy[])null).synthesized(Init.silver_definition_core_appendDispatcher__ON__silver_definition_type_Type)).invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_e1), context.childDecoratedLazy(i_e2), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NExpr)context.undecorate()).getAnno_core_location(); } })}, (Object[])null);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:plusPlus"; }

	/**
	 * Unifies each child's runtime type with its declared type, in child order, and stops at the
	 * first failure. For example, an AppExpr node in position e2 fails the third unify, and the
	 * TraceException names child 'e2'.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:plusPlus'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:PlusPlus_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:plusPlus'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:plusPlus'", e); }
		// Only reached when all three unifications succeed; the node's own type is always Expr.
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Installs this production's attribute definitions in the shared static tables; only unparse
	 * is set here.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Concatenates e1's unparse, " ++ ", and e2's unparse; the token child is never
				// read. For example, children unparsing to "xs" and "ys" give "xs ++ ys".
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" ++ "), (common.StringCatter) context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
			}
		};
	}

	/**
	 * A single factory instance, stored statically.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		/**
		 * Children must be in order e1, token, e2 and annotations[0] must be the location;
		 * originCtx is ignored.
		 */
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PplusPlus(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes a function from Expr, PlusPlus_t and Expr to Expr, with one annotation named
		 * core:location of type core:Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:PlusPlus_t"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:plusPlus"; }
	}

	/**
	 * Rebuilds the node from reflected ASTs after checking the result type, child count and
	 * annotation names, in that order; origAST is not read.
	 */
	public static PplusPlus reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; otherwise mismatched arrays surface as an
		// index error or as the name check below.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:plusPlus AST.");
		}
		// For example, two child ASTs produce "expected 3 child(ren), but got 2."
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:plusPlus expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation all
		// fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:plusPlus expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_e1;
		try {
			// Each child is reified with its declared type; a failure is rethrown with production
			// name, child name, child count 3 and index 0.
			c_e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:plusPlus", "e1", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:PlusPlus_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:plusPlus", "_G_1", 3, 1, e);
		}
		final Object c_e2;
		try {
			c_e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:plusPlus", "e2", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:plusPlus", "core:location", e);
		}
		// Reached only when every child and the annotation reified; the results go to the
		// constructor still as untyped Objects.
		return new PplusPlus(c_e1, c__G_1, c_e2, a_core_location);
	}
}
