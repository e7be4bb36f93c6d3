/*
 * Represents the boolean literal `true` as an expression tree node with one keyword child. The
 * node can be built three ways: directly, through the Factory from child and annotation arrays, or
 * by reify from an AST after it checks the type, the child count and the annotation names.
 * Attribute values come from static tables that all instances share.
 * initProductionAttributeDefinitions fills the unparse slot with "true" and the typerep slot with
 * a boolean type. The node never forwards, so evalForward only throws.
 */
package silver.definition.core;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.TypeRep;

import core.NOriginInfo;

import java.util.Arrays;

public final class PtrueConst extends NExpr {
	public static final int i__G_0 = 0;
	public static final Class<?>[] childTypes = { TTrue_kwd.class };
	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, so any key passed to
	 * getLocal or getNameOfLocalAttr must be below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_trueConst;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static and sized by counts inherited from NExpr. Slots not set in
	 * initProductionAttributeDefinitions stay null, and lookups return that null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Holds one row because the node has exactly one child; the inner array for that row is not
	 * created here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child;

	public PtrueConst(final Object child, final Object annos) {
		super(annos);
		this.child = child;
	}

	/**
	 * The origin info oi is ignored; the result matches the public constructor.
	 */
	public static PtrueConst rtConstruct(final NOriginInfo oi, final Object child, final Object annos) {
		return new PtrueConst(child, annos);
	}

	public final TTrue_kwd getChild__G_0() {
		// The demanded value is written back into child, so later calls and getChildLazy see the
		// evaluated child rather than what was first stored.
		return (TTrue_kwd) (this.child = common.Util.demand(this.child));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_0:
			return this.getChild__G_0();
		default:
			// Any index other than 0 yields null instead of throwing.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_0:
			// Returns child as stored, without demanding it; once getChild__G_0 has run, this is
			// the evaluated value.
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
		// An index outside the NExpr synthesized count throws ArrayIndexOutOfBoundsException.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:trueConst erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:trueConst";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Calling getChild__G_0 here forces the child, so asking for the type evaluates it;
			// its runtime type must unify with True_kwd.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:True_kwd"), common.Reflection.getType(this.getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			// Wraps any Silver failure, including the unification failure above, with the child
			// and production names for tracing.
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:trueConst'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("true");
			}
		};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.type.PboolType();
			}
		};
	}

	public static PtrueConst reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Runs only when assertions are enabled; otherwise unequal lengths are not caught here.
		assert annotationNames.length == annotationASTs.length;
		int locationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// Unifying with Expr may bind a type variable inside resultType; any other concrete type
		// is rejected.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:trueConst AST.");
		}
		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:core:trueConst expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Requires exactly ["core:location"]: an empty array, a reordered list or an extra name
		// all fail.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:trueConst expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), "
					+ "but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object child = null;
		Object annotations_core_location;
		try {
			child = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:True_kwd"), childASTs[0]);
			annotations_core_location = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:trueConst", "_G_0", 1, 0, e);
		}
		try {
			// annotationASTs[0] relies on the name check having found one annotation and on the
			// lengths matching, as the assert states.
			annotations_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:trueConst", "core:location", e);
		}
		return new PtrueConst(child, annotations_core_location);
	}

	public static final common.NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads only the first entry of each array without checking lengths; extra entries are
			// ignored.
			return new PtrueConst(children[0], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes one True_kwd child producing an Expr, with a single core:location
			// annotation of type Location, matching what reify checks.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:True_kwd"), }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:definition:core:trueConst";
		}
	}
}
