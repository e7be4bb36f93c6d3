/*
 * Node for the annoExpr production, which joins a name n, a token _G_1 of type TEqual_t and an
 * application expression e, with a core:location annotation, to give an AnnoExpr. Children come in
 * as objects that may be unevaluated, through the constructor, rtConstruct, Factory.invoke or
 * reify. Each getter forces its child once and caches the result in the field. The attribute
 * tables are static and shared by every instance, and initProductionAttributeDefinitions adds
 * nothing to them. The node never forwards, so evalForward only stops a caller that asks anyway.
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

// n = e
public final class PannoExpr extends NAnnoExpr {

	/**
	 * These indices fix the child order used everywhere: the constructor arguments, childTypes,
	 * getChild, reify's childASTs and Factory.invoke's children array all place n, _G_1 and e at
	 * 0, 1 and 2.
	 */
	public static final int i_n = 0;
	public static final int i__G_1 = 1;
	public static final int i_e = 2;
	public static final Class<?>[] childTypes = {NQName.class, TEqual_t.class, NAppExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_annoExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAnnoExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAnnoExpr.num_syn_attrs];
	/**
	 * There is one row per child, but the static block allocates rows only for i_n and i_e. The
	 * row for i__G_1 stays null, so getChildInheritedAttributes(i__G_1) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// Each row is sized by the inherited-attribute count of that child's own type.
		childInheritedAttributes[i_n] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NAppExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Each row starts null, and nothing here allocates one.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field first holds the object passed to the constructor, which may be unevaluated. Once
	 * its getter has run, the field holds the demanded child instead.
	 */
	private Object child_n;
	private Object child__G_1;
	private Object child_e;
	public PannoExpr(final Object c_n, final Object c__G_1, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_n = c_n;
		this.child__G_1 = c__G_1;
		this.child_e = c_e;
	}

	public static PannoExpr rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c__G_1, final Object c_e, final Object a_core_location) {
		return new PannoExpr(c_n, c__G_1, c_e, a_core_location);
	}

	/**
	 * The result of Util.demand is written back before the cast, so later calls skip the demand. A
	 * child of the wrong class fails here with a ClassCastException.
	 */
	public final NQName getChild_n() { return (NQName) (child_n = Util.demand(child_n)); }
	public final TEqual_t getChild__G_1() { return (TEqual_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NAppExpr getChild_e() { return (NAppExpr) (child_e = Util.demand(child_e)); }

	/**
	 * Forces the requested child. An index outside 0 to 2 gives null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_n: return getChild_n();
		case i__G_1: return getChild__G_1();
		case i_e: return getChild_e();
		default: return null;
		}
	}
	/**
	 * Returns the field without forcing it, so before the matching getter runs the result can be
	 * the unevaluated object.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_n: return child_n;
		case i__G_1: return child__G_1;
		case i_e: return child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward is false, so reaching this method throws SilverInternalError.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:annoExpr erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:annoExpr"; }

	/**
	 * Calls every getter, so all three children are forced. Each child's runtime type is then
	 * unified with its declared base type, in the order n, _G_1, e. The first mismatch or
	 * SilverException is rethrown as a TraceException that names that child; otherwise the result
	 * is AnnoExpr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_n()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'n' of production 'silver:definition:core:annoExpr'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:annoExpr'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExpr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:annoExpr'", e); }
		return new BaseTypeRep("silver:definition:core:AnnoExpr");
	}

	/**
	 * Empty, because this production defines no synthesized, child-inherited or local attributes.
	 */
	static void initProductionAttributeDefinitions() {
	}

	public static final NodeFactory<NAnnoExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NAnnoExpr> {
		public Factory() { super(); }
		/**
		 * Array positions follow the child indices, and annotations[0] is core:location.
		 */
		public final NAnnoExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PannoExpr(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes the production as a function from QName, Equal_t and AppExpr, with the single
		 * annotation core:location of type Location, to AnnoExpr.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AnnoExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:AppExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:annoExpr"; }
	}

	/**
	 * Rebuilds a node from an AST. It first checks that the requested result type unifies with
	 * AnnoExpr, that there are exactly three child ASTs, and that the annotation names are exactly
	 * core:location. It then reifies children 0 to 2 and finally the annotation.
	 */
	public static PannoExpr reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AnnoExpr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:annoExpr AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:annoExpr expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares both length and order. One annotation named core:location passes;
		// an empty array, an extra name or a different name fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:annoExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_n;
		// The first child that fails stops reification. Its exception carries the child's name,
		// the child count 3 and the child's index.
		try {
			c_n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annoExpr", "n", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annoExpr", "_G_1", 3, 1, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExpr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:annoExpr", "e", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// annotationASTs[0] is the AST paired with the single name checked above.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:annoExpr", "core:location", e);
		}
		return new PannoExpr(c_n, c__G_1, c_e, a_core_location);
	}
}
