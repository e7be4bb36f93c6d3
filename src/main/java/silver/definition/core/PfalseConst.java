/*
 * Represents a false literal expression: one false-keyword child plus a location annotation, with
 * no forwarding. Attribute behaviour lives in static Lazy tables shared by every instance; the
 * getSynthesized, getLocal and similar accessors just index them.
 * initProductionAttributeDefinitions fills the unparse and typerep slots, so it must run before
 * those attributes are demanded. Nodes come from the constructor, rtConstruct, the Factory, or
 * reify, which rebuilds one from an AST after validating its shape.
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

@SuppressWarnings("unused")
public final class PfalseConst extends NExpr {

	/**
	 * Position of the sole child; used by the child switches and, plus one, as the 1-based child
	 * number in reify errors.
	 */
	public static final int i__G_0 = 0;

	public static final Class<?>[] childTypes = new Class<?>[] { TFalse_kwd.class };

	/**
	 * Sizes both occurs_local and the local attribute tables, so all three stay aligned by index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_falseConst;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	/**
	 * Slots not assigned in initProductionAttributeDefinitions remain null, and getSynthesized
	 * returns that null as-is.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row because the production has one child; no row is filled in this class.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PfalseConst.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PfalseConst.num_local_attrs][];

	/**
	 * The child may be an unevaluated thunk; it is stored as given and only forced by
	 * getChild__G_0.
	 */
	public PfalseConst(final Object child, final Object location) {
		super(location);
		this.child = child;
	}

	/**
	 * The origin argument is not used; the node is built exactly as by the constructor.
	 */
	public static PfalseConst rtConstruct(final NOriginInfo origin, final Object child,
			final Object location) {
		return new PfalseConst(child, location);
	}

	private Object child;

	/**
	 * Access the false keyword child, demanding it if still lazy.
	 */
	public final TFalse_kwd getChild__G_0() {
		// Writing the demanded value back into the field means later calls skip re-evaluation; the
		// cast fails if the child is not a TFalse_kwd.
		return (TFalse_kwd) (this.child = Util.demand(this.child));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_0:
			return this.getChild__G_0();
		default:
			// Any index other than 0 yields null rather than throwing.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_0:
			// Returns the stored value without forcing it, unlike getChild.
			return this.child;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PfalseConst.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PfalseConst.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PfalseConst.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reaching here means hasForward was bypassed, since this production always reports no
		// forward.
		throw new SilverInternalError(
				"Production silver:definition:core:falseConst erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PfalseConst.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PfalseConst.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PfalseConst.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PfalseConst.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:falseConst";
	}

	@Override
	public final TypeRep getType() {
		{
			TypeRep childType;
			try {
				// Forces the child and checks that its runtime type unifies with False_kwd; any
				// SilverException raised while doing so is rewrapped with the child and production
				// names.
				childType = Reflection.getType(this.getChild__G_0());
				final TypeRep expectedType = new BaseTypeRep(
						"silver:definition:core:False_kwd");
				if (TypeRep.unify(expectedType, childType)) {

				} else {
					throw new SilverInternalError("Unification failed.");
				}
			} catch (final SilverException e) {
				throw new TraceException(
						"While constructing type of child '_G_0' of production 'silver:definition:core:falseConst'",
						e);
			}
		}

		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Unparsing always yields the literal text false.
		PfalseConst.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter("false");
			}
		};

		PfalseConst.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The expression's type is a new boolean type on every evaluation.
				return new PboolType();
			}
		};
	}

	public static PfalseConst reify(final NAST origAST, final ConsCell rules,
			final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames,
			final NAST[] annotationASTs) {
		// Only checked when assertions are enabled; otherwise mismatched lengths surface later.
		assert annotationNames.length == annotationASTs.length;

		// Never changes here, so child errors always report location index 0.
		int locationIndex = 0;

		// Check that the type of the AST corresponds to the type expected.
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
			// Unification is tried against the requested result type, so a caller asking for a
			// non-Expr type fails before any child is reified.
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString()
						+ ", but found " + givenType.toString()
						+ " production silver:definition:core:falseConst AST.");
			}
		}

		// Check that the number of children is as expected
		{
			if (childASTs.length != 1) {
				throw new SilverError(
						"Production silver:definition:core:falseConst expected 1 child(ren), but got "
								+ childASTs.length + ".");
			}
		}

		// Check that the annotation names are as expected and in the correct
		// order.
		{
			final String[] expectedAnnotationNames = { "core:location" };
			// Arrays.equals demands exact length and order, so an empty array or any extra name is
			// rejected.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError(
						"Production silver:definition:core:falseConst expected "
								+ Util.namesToString(expectedAnnotationNames, "no")
								+ " annotation(s), but got "
								+ Util.namesToString(annotationNames, "none") + ".");
			}
		}

		Object child = null;
		Object location = null;

		// Reify children
		try {
			// A failure here is reported as child _G_0 at position i__G_0 + 1, which is 1.
			child = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:False_kwd"),
					childASTs[0]);
		} catch (final SilverException ex) {
			throw new ChildReifyTraceException("silver:definition:core:falseConst", "_G_0",
					i__G_0 + 1, locationIndex, ex);
		}

		// Reify annotations
		try {
			// The single annotation AST is reified as a Location and becomes the node's location.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException ex) {
			throw new AnnotationReifyTraceException("silver:definition:core:falseConst",
					"core:location", ex);
		}

		// Produce new node
		return new PfalseConst(child, location);
	}

	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children,
				final Object[] annotations) {
			// Only the first child and first annotation are read; further array elements are
			// ignored.
			return new PfalseConst(children[0], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor signature: a False_kwd child and a core:location
			// annotation of type Location, producing an Expr.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"),
					new TypeRep[] { new BaseTypeRep("silver:definition:core:False_kwd") },
					new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:definition:core:falseConst";
		}
	}
}
