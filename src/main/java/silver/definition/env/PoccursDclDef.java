/*
 * Defines occursDclDef, a production whose Def wraps one DclInfo child and exposes it through the
 * dcl and occursList synthesized attributes. Both equations are installed once into the shared
 * static synthesizedAttributes array by initProductionAttributeDefinitions. Attribute lookups
 * index that table, so the equations must be installed before a node is decorated and queried.
 * Nodes are built by the constructor, by Factory, which ignores origin and annotations, or by
 * reify, which checks an AST's type, child count and annotations before reifying the child.
 * hasForward is false.
 */
package silver.definition.env;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

/**
 * Production occursDclDef: a Def wrapping one DclInfo child. It never forwards.
 */
public final class PoccursDclDef extends NDef {

	/**
	 * Index of the sole child, used by getChild, getChildLazy and both attribute equations.
	 */
	public static final int i_d = 0;

	/**
	 * One child, typed DclInfo.
	 */
	public static final Class<?>[] childTypes = {NDclInfo.class};

	/**
	 * occurs_local and localAttributes are both sized to this count from Init.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_occursDclDef;
	public static final String[] occurs_local = new String[PoccursDclDef.num_local_attrs];
 // Lazy[]s have size 0 if there are no attributes of that category
	// inherited attributes on a forward node
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDef.num_inh_attrs];
	// synthesized attributes (besides forward)
	public static final Lazy[] synthesizedAttributes = new Lazy[NDef.num_syn_attrs];
	// inherited attributes on children
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// The sole child gets an inherited-attribute slot array sized to DclInfo's inherited
		// attributes; its entries start null.
		childInheritedAttributes[i_d] = new Lazy[NDclInfo.num_inh_attrs];
		// equations for inherited attributes on children are null by default
	}
	// local attributes
	public static final Lazy[] localAttributes = new Lazy[PoccursDclDef.num_local_attrs];
	// inherited attributes on locals that also occur on forward
	public static final Lazy[][] localInheritedAttributes = new Lazy[PoccursDclDef.num_local_attrs][];

	/**
	 * Holds the child, possibly as an unforced thunk, until getChild_d demands it.
	 */
	private Object child_d;
	/**
	 * Shared factory instance used to build this production from an argument array.
	 */
	public static final NodeFactory<NDef> factory = new Factory();
	public PoccursDclDef(final Object d) {
		this.child_d = d;
	}
	/**
	 * Constructs the node from its child; the origin is not used.
	 */
	public static PoccursDclDef rtConstruct(final NOriginInfo origin, final Object d)  {
		// The origin argument is ignored, so the result is the same as calling the constructor.
		return new PoccursDclDef(d);
	}
	
	
// Child access methods ----------------------------------------------------------------------------------------------------------

	public final NDclInfo getChild_d() {
		// Forces the child and stores the result back, so evaluation happens at most once.
		return (NDclInfo) (this.child_d = Util.demand(this.child_d));
	}

	/**
	 * Any index other than 0 returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_d: return getChild_d();
			default: return null;
		}
	}
	/**
	 * Returns the child without forcing it, either the original thunk or the cached value.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_d: return this.child_d;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
// Attribute access methods ----------------------------------------------------------------------------------------------------------

	public Lazy getSynthesized(final int index) {
		// Returns the shared equation for a synthesized attribute index;
		// initProductionAttributeDefinitions assigns the dcl and occursList slots of this array.
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

// Forward-specific code ---------------------------------------------------------------------------------------------------

	@Override
	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so this is only reached if a caller ignores that answer, and then
	 * it throws.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:env:occursDclDef erroneously claimed to forward");
	}
	/**
	 * Inherited equations for a forward, indexed like NDef's inherited attributes.
	 */
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

// Local-specific code ---------------------------------------------------------------------------------------------------

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

// Type-specific code --------------------------------------------------------------------------------------------------------

	public String getName() {
		return "silver:definition:env:occursDclDef";
	}
	/**
	 * Forces the child to check its runtime type; for a DclInfo child it returns Def.
	 */
	public final TypeRep getType() {
		try {
			// Unification is checked against DclInfo, and a mismatch raises SilverInternalError.
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:env:DclInfo"), Reflection.getType(getChild_d()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException s) {
			// A SilverException from reflection or unification is rethrown with the child and
			// production named for tracing.
			throw new TraceException("While constructing type of child 'd' of production 'silver:definition:env:occursDclDef'", s);
		}
		return new BaseTypeRep("silver:definition:env:Def");
	}

// Definition code -------------------------------------------------------------------------------------------------------------
	static void initProductionAttributeDefinitions() {
		// synthesized equations
		PoccursDclDef.synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_Def] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// dcl decorates the child and undecorates it immediately, so demanding dcl forces the
			// child.
			return (NDclInfo) context.childDecorated(i_d).undecorate();
			}
		};
		// occursList is a one-element list holding child 0. The element stays lazy until the list
		// head is demanded, unlike dcl, which forces the child at once.
		PoccursDclDef.synthesizedAttributes[Init.silver_definition_env_occursList__ON__silver_definition_env_Def] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// The new list's origin context is built from this node's undecorated form, and the
			// tail is the empty list, giving exactly one element.
			return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_d)), ConsCell.nil);
			}
		};
	}

public static final class Factory extends NodeFactory<NDef> {
@Override
public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
	// Builds the node directly from children[0], bypassing rtConstruct; origin and annotations are
	// ignored.
	return new PoccursDclDef(children[0]);
}
@Override
public final FunctionTypeRep getType() {
	// Signature Def(DclInfo) with no named parameters.
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"),new TypeRep[]{new BaseTypeRep("silver:definition:env:DclInfo")},new String[]{},new TypeRep[]{});
}
@Override
public final String toString() {
	return "silver:definition:env:occursDclDef";
}
}
// Abstract Syntax Tree reification code -------------------------------------------------------------------------------------
public static PoccursDclDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The annotation name and AST arrays must pair up one to one; this is checked only when
	// assertions are enabled.
	assert annotationNames.length == annotationASTs.length;
	final TypeRep givenType = new BaseTypeRep("silver:definition:env:Def");
	// The expected result type must unify with Def, for example a type variable or Def itself; any
	// other type raises a SilverError naming both types.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:occursDclDef AST.");
	}
	// Exactly one child AST is required; zero or two fail here before any reification.
	if (childASTs.length != 1) {
		throw new SilverError("Production silver:definition:env:occursDclDef expected 1 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {};
	// No annotations are allowed, so any non-empty annotationNames array is rejected.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:env:occursDclDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object d = null;
	// Reifies the child as a DclInfo using the given rules; a failure is rethrown naming child d,
	// the arity 1 and the index 0.
	try { d = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:DclInfo"), childASTs[0]); } catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:env:occursDclDef", "d", 1, 0, s);
	}
	// The reified child is stored unforced, just as the constructor would store it.
	return new PoccursDclDef(d);
}
}
