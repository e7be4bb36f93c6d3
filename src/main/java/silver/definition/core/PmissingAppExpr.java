/*
 * Represents an underscore placeholder in an argument list, a node with one underscore-token child
 * and a location handed to the NAppExpr constructor. The node defines a single equation: its
 * unparse is "_". Like the other expression nodes, it keeps its equations in static arrays indexed
 * by Init constants and filled by initProductionAttributeDefinitions. It can be built directly,
 * through Factory, or by reify from an AST whose shape is checked first.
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

/**
 * The only child is the underscore token; no operand subtree exists.
 */
public final class PmissingAppExpr extends NAppExpr {

	/**
	 * Position of the token child; it must agree with childTypes, the constructor and reify's
	 * childASTs[0].
	 */
	public static final int i__G_0 = 0;
	public static final Class<?>[] childTypes = {TUnderScore_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_missingAppExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAppExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAppExpr.num_syn_attrs];
	/**
	 * A single row for the token child is created but never allocated, so
	 * getChildInheritedAttributes(0) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Stored as Object so a value that is not yet computed can be held until getChild__G_0 demands
	 * it.
	 */
	private Object child__G_0;
	/**
	 * Stores the token as given; its type is checked only by getType.
	 */
	public PmissingAppExpr(final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin is ignored; this builds the same node as the constructor.
	 */
	public static PmissingAppExpr rtConstruct(final core.NOriginInfo origin, final Object c__G_0, final Object a_core_location) {
		return new PmissingAppExpr(c__G_0, a_core_location);
	}

	/**
	 * Writes the demanded token back into the field, so later calls reuse it.
	 */
	public final TUnderScore_t getChild__G_0() { return (TUnderScore_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Only index 0 exists; any other index returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the token without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Thrown only if a caller ignores hasForward() returning false.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:missingAppExpr erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:missingAppExpr"; }

	/**
	 * Fails with a TraceException naming _G_0 if the token's runtime type does not unify with
	 * UnderScore_t; otherwise the result is always AppExpr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:UnderScore_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:missingAppExpr'", e); }
		return new BaseTypeRep("silver:definition:core:AppExpr");
	}

	/**
	 * Defines only unparse here. Any other attribute of AppExpr reads as null from
	 * synthesizedAttributes unless it is set elsewhere.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AppExpr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The result is a fixed "_" regardless of the token's own text.
				return new common.StringCatter("_");
			}
		};
	}

	/**
	 * Shared factory for building placeholder nodes from arrays.
	 */
	public static final NodeFactory<NAppExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NAppExpr> {
		public Factory() { super(); }
		public final NAppExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the token and annotations[0] the location; originCtx is not used.
			return new PmissingAppExpr(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature UnderScore_t -> AppExpr, with the single annotation core:location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AppExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:UnderScore_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:missingAppExpr"; }
	}

	/**
	 * Requires that resultType unifies with AppExpr, exactly one child AST and exactly the
	 * annotation list ["core:location"], before reifying the token and then the location.
	 */
	public static PmissingAppExpr reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AppExpr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:missingAppExpr AST.");
		}
		if(childASTs.length != 1) {
			// For example, an AST with 0 children is rejected here with "expected 1 child(ren),
			// but got 0".
			throw new SilverError("Production silver:definition:core:missingAppExpr expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:missingAppExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:UnderScore_t"), childASTs[0]);
		} catch(final SilverException e) {
			// The token's failure is reported as child 0 of 1, with the original exception as
			// cause.
			throw new ChildReifyTraceException("silver:definition:core:missingAppExpr", "_G_0", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:missingAppExpr", "core:location", e);
		}
		// Both reified values go straight to the constructor without further checks.
		return new PmissingAppExpr(c__G_0, a_core_location);
	}
}
