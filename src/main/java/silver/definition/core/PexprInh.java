/*
 * Represents one node of the exprInh production. It holds four children in the order lhs, a
 * TEqual_t value, e1 and a TSemi_t value, plus a core:location annotation that is passed to the
 * NExprInh superclass. A node can be built directly, through rtConstruct, through the shared
 * Factory from positional arrays, or by reify from AST values once their types, child count and
 * annotation names have been checked. Each child is stored as given and is replaced by its
 * demanded value the first time a typed getter reads it. The attribute tables are static and
 * shared by every instance, and this production installs no equations into them.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PexprInh extends NExprInh {

	/**
	 * Child indices. getChild, getChildLazy, the factory's children array and reify's childASTs
	 * array all rely on this same 0 to 3 order.
	 */
	public static final int i_lhs = 0;
	public static final int i__G_2 = 1;
	public static final int i_e1 = 2;
	public static final int i__G_0 = 3;
	/**
	 * Runtime classes of the four children, listed in index order.
	 */
	public static final Class<?>[] childTypes = {NExprLHSExpr.class, TEqual_t.class, NExpr.class, TSemi_t.class};
	/**
	 * The local attribute count comes from Init. occurs_local and both local tables below are
	 * sized by it, and their entries start as null.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_exprInh;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExprInh.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExprInh.num_syn_attrs];
	/**
	 * One row per child index. The static block fills rows only for lhs and e1, so indices 1 and 3
	 * stay null and getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_lhs] = new Lazy[NExprLHSExpr.num_inh_attrs];
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field starts as whatever the caller passed and is overwritten with the result of
	 * Util.demand on the first typed access.
	 */
	private Object child_lhs;
	private Object child__G_2;
	private Object child_e1;
	private Object child__G_0;
	public PexprInh(final Object c_lhs, final Object c__G_2, final Object c_e1, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_lhs = c_lhs;
		this.child__G_2 = c__G_2;
		this.child_e1 = c_e1;
		this.child__G_0 = c__G_0;
	}

	public static PexprInh rtConstruct(final core.NOriginInfo origin, final Object c_lhs, final Object c__G_2, final Object c_e1, final Object c__G_0, final Object a_core_location) {
		return new PexprInh(c_lhs, c__G_2, c_e1, c__G_0, a_core_location);
	}

	/**
	 * The demanded value is assigned back into the field, so later calls pass that stored result
	 * to Util.demand instead of the original argument. The cast throws ClassCastException if the
	 * value is not an NExprLHSExpr.
	 */
	public final NExprLHSExpr getChild_lhs() { return (NExprLHSExpr) (child_lhs = Util.demand(child_lhs)); }
	public final TEqual_t getChild__G_2() { return (TEqual_t) (child__G_2 = Util.demand(child__G_2)); }
	public final NExpr getChild_e1() { return (NExpr) (child_e1 = Util.demand(child_e1)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Out-of-range indices give null instead of throwing; for example, getChild(4) and
	 * getChild(-1) both return null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_lhs: return getChild_lhs();
		case i__G_2: return getChild__G_2();
		case i_e1: return getChild_e1();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without demanding it. The value may still be what the constructor
	 * received, or the demanded value if a typed getter has already run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_lhs: return child_lhs;
		case i__G_2: return child__G_2;
		case i_e1: return child_e1;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	/**
	 * Indexes straight into the static table. An index at or above NExprInh.num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException, and a slot with no equation gives null.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Always false, so callers should never reach evalForward, which throws if called.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:exprInh erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:exprInh"; }

	/**
	 * Checks the children in index order by unifying each one's runtime type with its expected
	 * base type. The first child whose check fails or throws ends the method with a TraceException
	 * that names that child. The call demands all four children. If every check passes, the result
	 * is always the base type ExprInh.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ExprLHSExpr"), Reflection.getType(getChild_lhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'lhs' of production 'silver:definition:core:exprInh'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:exprInh'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:exprInh'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:exprInh'", e); }
		return new BaseTypeRep("silver:definition:core:ExprInh");
	}

	/**
	 * Installs no equations, so this class leaves the static tables at their initial null entries.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * A single factory instance shared by all callers. It does not use originCtx.
	 */
	public static final NodeFactory<NExprInh> factory = new Factory();
	public static final class Factory extends NodeFactory<NExprInh> {
		public Factory() { super(); }
		public final NExprInh invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold at least four entries in index order, and annotations must have
			// the location at index 0. Any extra entries are ignored.
			return new PexprInh(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type lists the four child types in index order, the result type
			// ExprInh, and one named annotation, core:location, of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ExprInh"), new TypeRep[] {new BaseTypeRep("silver:definition:core:ExprLHSExpr"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:exprInh"; }
	}

	/**
	 * Validates before building anything. The requested result type must unify with ExprInh, there
	 * must be exactly four child ASTs, and the annotation names must equal {"core:location"} in
	 * content and order. The children are then reified in index order, each against its expected
	 * type, and the location annotation is reified last. The first child failure is rethrown as a
	 * ChildReifyTraceException carrying the production name, the child name, the count 4 and the
	 * failing index.
	 */
	public static PexprInh reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This assert runs only when assertions are enabled on the JVM.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ExprInh");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:exprInh AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:exprInh expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares both length and order. An empty name array fails here, and so
		// does {"core:location", "core:location"}, because its length is 2 rather than 1.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:exprInh expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_lhs;
		try {
			c_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ExprLHSExpr"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInh", "lhs", 4, 0, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInh", "_G_2", 4, 1, e);
		}
		final Object c_e1;
		try {
			c_e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInh", "e1", 4, 2, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInh", "_G_0", 4, 3, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:exprInh", "core:location", e);
		}
		return new PexprInh(c_lhs, c__G_2, c_e1, c__G_0, a_core_location);
	}
}
