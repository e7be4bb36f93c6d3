/*
 * Models an expression that names a child through a qualified name, holding one lazily forced
 * decorated child plus a location annotation. Nodes are built by the constructor, rtConstruct, the
 * Factory, or reify, which checks an AST's result type, child count and annotation names before
 * reifying the child and location. Attribute equations sit in static Lazy tables shared by every
 * instance. initProductionAttributeDefinitions must fill the unparse and typerep slots before they
 * are demanded, since unfilled array slots stay null. The typerep equation reads the type scheme
 * from the child's lookupValue and picks one of two types it synthesizes.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;
import silver.definition.type.NType;

public final class PchildReference extends NExpr   {
	/**
	 * Index of the only child; getChild and getChildLazy switch on it and return null for any
	 * other index.
	 */
	public static final int i_q = 0;
	public static final Class<?> [] childTypes = {DecoratedNode.class};
	/**
	 * The tables below are static and shared by all instances, sized from counts in Init and the
	 * inherited num_inh_attrs and num_syn_attrs; their slots stay null until assigned.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_childReference;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row for the single child; it is not filled in this class.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds the value as passed in until getChild_q forces it, after which it holds the forced
	 * result.
	 */
	private Object child_q;

	public PchildReference(final Object q, final Object coreLocation) {
		super(coreLocation);
		this.child_q = q;
	}
	/**
	 * The origin argument is accepted but not stored.
	 */
	public static PchildReference rtConstruct(NOriginInfo origin, final Object q, final Object coreLocation) {
		return new PchildReference(q, coreLocation);
	}
	public final DecoratedNode getChild_q() {
		// Writes the forced value back into the field, so a later getChildLazy returns that value
		// rather than the original one.
		return (DecoratedNode)(child_q = common.Util.demand(child_q));
		}
	public Object getChild(final int index) {
		switch(index) {
			case i_q: return getChild_q();
			default: return null;
		}
	}
	
	/**
	 * Returns the field as stored, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_q: return child_q;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so reaching this means a caller ignored that answer.
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:childReference erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:definition:core:childReference";
	}
	public final TypeRep getType() {
		try {
			// Any SilverException here, including the unification failure thrown just below, is
			// wrapped in a TraceException that names child 'q'.
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(this.getChild_q()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:definition:core:childReference'", e);
		}
		// The result type is the same whatever the child is.
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	

	static void initProductionAttributeDefinitions() {


		// An expression's unparse is its QName's unparse, passed through unchanged.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { @Override
public final Object eval(final DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
		}};






		// Decorates the type scheme of the name's lookup with the current context and no inherited
		// attributes. If its isDecorable is true, the result is asNtOrDecType, otherwise monoType.
		// The lookup chain is rebuilt and decorated again for the test and again for the chosen
		// branch.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() { @Override
public final Object eval(final DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			return 
((((Boolean)((NPolyType)((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
					.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
					.decorate(context, (Lazy[])null)
					.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_PolyType)).booleanValue())
				? (NType)((NPolyType)((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
					.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
					.decorate(context, (Lazy[])null)
					.synthesized(silver.definition.type.Init.silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType)
				: (NType)((NPolyType)((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))
					.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
					.decorate(context, (Lazy[])null)
					.synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType)
);
	}};
	}
	
	public static PchildReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String [] annotationNames, final NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled; otherwise mismatched arrays surface
		// later as index errors.
		assert(annotationNames.length == annotationASTs.length);
		// Position of the location annotation in annotationASTs, matching the single expected
		// name.
		final int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Unification runs first, so a wrongly typed AST is rejected before its children are
		// looked at.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:childReference AST.");
		}

		if (childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:childReference expected 1 child(ren), but got " + childASTs.length + ".");
		}

		final String [] expectedAnnotationNames = {"core:location"};
		// Arrays.equals requires the same length and order. For example, an empty annotationNames
		// array fails, and the message reports "none".
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:childReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		final Object q;
		final Object coreLocation;
		try {
			// The child is reified as a decorated QName, and a failure is wrapped with the
			// production and child name.
			q = common.Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:childReference", "q", 1, 0, e);
		}
		
		try {
			coreLocation = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:childReference", "core:location", e);
		}
		return new PchildReference(q, coreLocation);
	}
	/**
	 * A single shared factory instance for this production.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0] and annotations[0] by position without checks, so shorter arrays
			// throw ArrayIndexOutOfBoundsException.
			return new PchildReference(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The signature matches the constructor: one decorated QName child, one core:location
			// annotation, and an Expr result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"),
				new TypeRep[] {
					new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))
				},
				new String[] {
					"core:location",
				},
				new TypeRep[] {
					new BaseTypeRep("core:Location")});
		}
		/**
		 * Gives the production's full name, the same one getName returns.
		 */
		@Override
		public final String toString() { return "silver:definition:core:childReference"; }
	}
}
