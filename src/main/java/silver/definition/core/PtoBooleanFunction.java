/*
 * Builds and describes the tree node for the expression form `toBoolean ( e )`, with four
 * children: a keyword, a left paren, an inner expression and a right paren. Each child is stored
 * as an Object that may still be unevaluated; the typed getters demand it and write the result
 * back into the field. Attribute equations live in static tables shared by every instance:
 * initProductionAttributeDefinitions fills them, and the getSynthesized, getLocal and related
 * lookups read them by index. Instances come from the constructor, rtConstruct, the Factory
 * (positional arrays) or reify (AST input), which checks shape and types first.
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

import silver.definition.type.PboolType;

public final class PtoBooleanFunction extends NExpr  {
	
	/**
	 * Child positions 0 to 3, in source order; getChild, getChildLazy, childTypes and
	 * childInheritedAttributes are all indexed by these.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;

	public static final Class<?> childTypes[] = {
		TToBoolean_kwd.class, // _G_3
		TLParen_t.class, // _G_2
		NExpr.class, // e
	  TRParen_t.class  // _G_0
	};

	/**
	 * The local attribute count comes from Init; occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_toBooleanFunction;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final Lazy forwardInheritedAttributes[] = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy synthesizedAttributes[] = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Four slots, one per child, but the static block allocates only the slot for i_e. The three
	 * token children keep null, so getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy childInheritedAttributes[][] = new Lazy[4][];
	public static final Lazy localAttributes[] = new Lazy[num_local_attrs];
	public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Each may hold an unevaluated value until a typed getter demands it.
	 */
	private Object childToBooleanKwd;
	private Object childLparen;
	private Object childExpr;
	private Object childRparen;

	public PtoBooleanFunction(final Object childToBooleanKwd, final Object childLparen, final Object childExpr, final Object childRparen, final Object core_location) {
		super(core_location);
		this.childToBooleanKwd = childToBooleanKwd;
		this.childLparen = childLparen;
		this.childExpr = childExpr;
		this.childRparen = childRparen;
	}

	public static PtoBooleanFunction rtConstruct(final NOriginInfo core_origin, final Object childToBooleanKwd, final Object childLparen, final Object childExpr, final Object childRparen, final Object core_location) {
		return new PtoBooleanFunction(childToBooleanKwd, childLparen, childExpr, childRparen, core_location);
	}

	/**
	 * The demanded value is assigned back to the field, so later getter calls and getChildLazy see
	 * the evaluated value instead of the original.
	 */
	public final TToBoolean_kwd getChild__G_3() { return (TToBoolean_kwd)(childToBooleanKwd = Util.<Object>demand(childToBooleanKwd)); }

	public final TLParen_t getChild__G_2() { return (TLParen_t)(childLparen = Util.<Object>demand(childLparen)); }

	public final NExpr getChild_e() { return (NExpr)(childExpr = Util.<Object>demand(childExpr)); }

	public final TRParen_t getChild__G_0() { return (TRParen_t)(childRparen = Util.<Object>demand(childRparen)); }

	/**
	 * An index outside 0 to 3 yields null rather than an exception.
	 */
	public Object getChild(int index) {
		switch (index) {
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the stored field without demanding it, which may be unevaluated or may already be
	 * evaluated if a typed getter ran earlier.
	 */
	public Object getChildLazy(int index) {
		switch (index) {
			case i__G_3: return childToBooleanKwd;
			case i__G_2: return childLparen;
			case i_e: return childExpr;
			case i__G_0: return childRparen;
			default: return null;
		}
	}

	public final int getNumberOfChildren() { return 4; }

	public Lazy getSynthesized(final int key) { return synthesizedAttributes[key]; }

	public Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }

	public Lazy[] getChildInheritedAttributes(final int index) { return childInheritedAttributes[index]; }

	/**
	 * No forwarding, so evalForward below only throws if reached.
	 */
	@Override public boolean hasForward() { return false; }

	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:toBooleanFunction erroneously claimed to forward"); }

	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

	public Lazy getLocal(final int index) { return localAttributes[index]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:definition:core:toBooleanFunction"; }

	/**
	 * Demands each child in order 0 to 3 and unifies its runtime type with the expected base type.
	 * The first mismatch or SilverException is rethrown as a TraceException naming that child. The
	 * returned type is always Expr.
	 */
	public final TypeRep getType()  {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ToBoolean_kwd"), Reflection.getType(getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:toBooleanFunction'", __e);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:toBooleanFunction'", __e);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:toBooleanFunction'", __e);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:toBooleanFunction'", __e);
		}

		return new BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Fills the shared static tables; until it runs, lookups of these slots return null.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Wraps the inner expression's unparse in the literal text, so an inner
					// unparse of "x" gives "toBoolean(x)". The cast requires the child's unparse
					// value to be a StringCatter.
					return new StringCatter(new StringCatter("toBoolean("), new StringCatter((StringCatter)context.childDecorated(i_e) . synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(")")));
				}
			};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The type is bool for every instance, independent of the inner expression's
					// type.
					return new PboolType();
				}
			};
		childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The inner expression is told it is not the root.
					return false;
				}
			};
	}

	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		/**
		 * Maps children[0..3] to the four children in order and annotations[0] to the location.
		 * The arrays need at least four and one entries, or indexing throws.
		 */
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtoBooleanFunction(children[0], children[1], children[2], children[3], annotations[0]);
		}

		public final FunctionTypeRep getType() {
			// Declares four parameters in child order, one annotation core:location of type
			// core:Location, and result Expr; this matches the checks in getType and reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:ToBoolean_kwd"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		public final String toString() { return "silver:definition:core:toBooleanFunction"; }
	}

	/**
	 * Validates the input before building anything: the requested type must unify with Expr, there
	 * must be exactly four child ASTs, and the annotation names must be exactly core:location.
	 * Each child is then reified against its expected type in order, and a failure is wrapped with
	 * the child name, the child count 4 and its index.
	 */
	public static PtoBooleanFunction reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// Index 0 is valid only because the check below forces annotationNames to equal a
		// one-element array.
		final int coreLocationIndex = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:toBooleanFunction AST.");
		if (childASTs.length != 4)
			throw new SilverError("Production silver:definition:core:toBooleanFunction expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnoNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so an empty annotation list or an extra name
		// both fail here with a message listing expected and actual names.
		if (!Arrays.equals(annotationNames, expectedAnnoNames))
			throw new SilverError("Production silver:definition:core:toBooleanFunction expected " + Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		

		final Object childToBooleanKwd;
		final Object childLparen;
		final Object childExpr;
		final Object childRparen;
		final Object core_location;
		try {
			childToBooleanKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ToBoolean_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toBooleanFunction", "_G_3", 4, 0, e);
		}
		
		try {
			childLparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toBooleanFunction", "_G_2", 4, 1, e);
		}
		
		try {
			childExpr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toBooleanFunction", "e", 4, 2, e);
		}
		
		try {
			childRparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:toBooleanFunction", "_G_0", 4, 3, e);
		}
		
		// The location is reified last, after all four children succeed; its failure is reported
		// as an annotation error, not a child error.
		try {
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:toBooleanFunction", "core:location", e);
		}
		// Uses the plain constructor with the already reified values, so the getters find nothing
		// left to evaluate beyond what reify produced.
		return new PtoBooleanFunction(childToBooleanKwd, childLparen, childExpr, childRparen, core_location);
	}
}
