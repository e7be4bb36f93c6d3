/*
 * Builds and describes the tree node for the type expression written as the Integer keyword, which
 * has one child (the keyword token) and a location annotation. The child may be stored unevaluated
 * and is forced on first access through getChild__G_0, which caches the result in the field.
 * Attribute definitions sit in static Lazy tables shared by every instance, and
 * initProductionAttributeDefinitions fills them: unparse yields "Integer" and typerep yields a
 * PintType. reify rebuilds a node from an AST after checking the result type, child count and
 * annotation names, while Factory builds one directly from argument arrays.
 */
package silver.definition.type.syntax;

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

import silver.definition.type.PintType;

public final class PintegerTypeExpr extends NTypeExpr {

	// Child indices, types, and attribute tables
	public static final int i__G_0 = 0;
	/**
	 * One entry per child index, so index i__G_0 (0) maps to the keyword token class.
	 */
	public static final Class<?> [] childTypes = {TInteger_tkwd.class};
	/**
	 * The local-attribute count from Init sizes occurs_local, localAttributes and
	 * localInheritedAttributes; because these tables are static, every node of this production
	 * reads the same definitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_integerTypeExpr;
	public static final String [] occurs_local = new String[num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row for the single child; its inner array stays null unless filled elsewhere.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Holds either the evaluated child or a value still to be forced; getChildLazy returns it as
	 * is, getChild__G_0 forces it.
	 */
	private Object integer;

	// Child and annotation access
	public PintegerTypeExpr(final Object c_integer, final Object a_location) {
		super(a_location);
		this.integer = c_integer;
	}
	/**
	 * originInfo is not used, so this builds exactly what the constructor builds.
	 */
	public static PintegerTypeExpr rtConstruct(final NOriginInfo originInfo, final Object c_integer, final Object a_location) {
		return new PintegerTypeExpr(c_integer, a_location);
	}
	public final TInteger_tkwd getChild__G_0() {
		// Util.demand forces the stored value and the result is written back, so later calls skip
		// the evaluation; a child of another class fails the cast.
		return (TInteger_tkwd) (integer = Util.demand(integer));
	}
	public Object getChild(final int i) {
		switch (i) {
		case i__G_0: return getChild__G_0();
		// Any index other than 0 yields null rather than an exception, here and in getChildLazy.
		default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch (i) {
		case i__G_0: return integer;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }

	/**
	 * Entries stay null until initProductionAttributeDefinitions has installed a definition at
	 * that index.
	 */
	public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }

	
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	// Forward
	@Override
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so callers that check it never reach this; reaching it signals
		// an inconsistent node.
		throw new SilverInternalError("Production silver:definition:type:syntax:integerTypeExpr erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	// Reflection
	public String getName() { return "silver:definition:type:syntax:integerTypeExpr"; }

	public final TypeRep getType() {
		try {
			// Forcing the child here means getType evaluates a lazily stored child; a
			// non-Integer_tkwd child fails unification and the internal error is rewrapped with
			// the child and production names.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:Integer_tkwd"), common.Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException sv) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:type:syntax:integerTypeExpr'", sv);
		}
		return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}
	static void initProductionAttributeDefinitions() {
		// The text is the constant "Integer" and does not read the child token.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter("Integer");
			}
		};
		// Each evaluation returns a new PintType instance.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PintType();
			}
		};
	}
	// reify
	public static PintegerTypeExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int locationIndex = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		// A caller asking for a ConstraintList, for example, fails here because this production
		// only builds TypeExpr.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:integerTypeExpr AST.");
		}
		
		// Exactly one child AST is accepted; zero or two both raise a SilverError that reports the
		// count received.
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:definition:type:syntax:integerTypeExpr expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location" };
		// Arrays.equals compares length and order, so the names must be exactly ["core:location"];
		// a missing or extra annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:type:syntax:integerTypeExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object child_integer = null;
		Object anno_location = null;
		// Reify the _G_0 child
		try {
			child_integer = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:Integer_tkwd"), childASTs[0]);
		} catch (SilverException sv) {
			// Failures are rewrapped with the production name, child name, child count 1 and child
			// index so the trace points at this child.
			throw new ChildReifyTraceException("silver:definition:type:syntax:integerTypeExpr", "_G_0", 1, i__G_0, sv);
		}
		// Reify the core:location annotation
		try {
			// Index 0 is valid here because the name check above guaranteed exactly one
			// annotation.
			anno_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException sv) {
			throw new AnnotationReifyTraceException("silver:definition:type:syntax:integerTypeExpr", "core:location", sv);
		}
		
		// Unlike the constructor path from the parser, both arguments here are already evaluated
		// values.
		return new PintegerTypeExpr(child_integer, anno_location);
	}
	public static final NodeFactory<NTypeExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NTypeExpr> {
		public Factory() {}
		@Override
		public final NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// No checks are made; children[0] and annotations[0] are stored as given, possibly
			// unevaluated, and originCtx is ignored.
			return new PintegerTypeExpr(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Result TypeExpr, one Integer_tkwd parameter, and one annotation "core:location" of type
			// core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new TypeRep[] { new BaseTypeRep("silver:definition:type:syntax:Integer_tkwd") }, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:integerTypeExpr";
		}
	}
}
