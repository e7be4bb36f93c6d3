/*
 * Builds one environment definition that wraps a single DclInfo child d, stored lazily until
 * getChild_d forces it. Attribute behaviour lives in static tables shared by every instance of
 * this production; initProductionAttributeDefinitions fills the synthesized entries, and the
 * accessor methods only index into these arrays. Two synthesized attributes are defined here: dcl
 * yields the child as an undecorated DclInfo, and prodOccursList yields a one-element list holding
 * that child. Instances come from the constructor, rtConstruct, the Factory or reify, and reify
 * checks the AST's type, child count and annotations before reifying the child. The production
 * never forwards.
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
 * Production prodAttrsDef: a Def of the production attributes of a production (a prodAttrsDcl), which its aspects see.
 */
public final class PprodAttrsDef extends NDef {

	/**
	 * Position of the only child, d, shared by the child accessors, the attribute definitions and
	 * reify.
	 */
	public static final int i_d = 0;

	public static final Class<?>[] childTypes = {NDclInfo.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_prodAttrsDef;
	public static final String[] occurs_local = new String[PprodAttrsDef.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDef.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDef.num_syn_attrs];
	/**
	 * One row per child, and d is the only one.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// Child d is a DclInfo, so its row is sized by DclInfo's inherited-attribute count rather
		// than Def's.
		childInheritedAttributes[i_d] = new Lazy[NDclInfo.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[PprodAttrsDef.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PprodAttrsDef.num_local_attrs][];

	private Object child_d;
	public static final NodeFactory<NDef> factory = new Factory();
	public PprodAttrsDef(final Object d) {
		this.child_d = d;
	}
	public static PprodAttrsDef rtConstruct(final NOriginInfo origin, final Object d)  {
		return new PprodAttrsDef(d);
	}
	
	
// Child access methods ----------------------------------------------------------------------------------------------------------

	public final NDclInfo getChild_d() {
		// Forces the child and writes the result back into the field, so a lazy child is evaluated
		// at most once through this getter.
		return (NDclInfo) (this.child_d = Util.demand(this.child_d));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_d: return getChild_d();
			// Any index other than 0 yields null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_d: return this.child_d;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
// Attribute access methods ----------------------------------------------------------------------------------------------------------

	public Lazy getSynthesized(final int index) {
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
	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so reaching this method means the caller ignored that answer.
		throw new SilverInternalError("Production silver:definition:env:prodAttrsDef erroneously claimed to forward");
	}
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
		return "silver:definition:env:prodAttrsDef";
	}
	public final TypeRep getType() {
		try {
			// Checks that the forced child's runtime type unifies with DclInfo. A mismatch raises
			// an internal error, and the catch below wraps it with the production and child names.
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:env:DclInfo"), Reflection.getType(getChild_d()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException s) {
			throw new TraceException("While constructing type of child 'd' of production 'silver:definition:env:prodAttrsDef'", s);
		}
		return new BaseTypeRep("silver:definition:env:Def");
	}

// Definition code -------------------------------------------------------------------------------------------------------------
	static void initProductionAttributeDefinitions() {
		// dcl decorates child d and then undecorates it, so the attribute value is the plain
		// DclInfo node rather than its decorated form.
		PprodAttrsDef.synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_Def] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			return (NDclInfo) context.childDecorated(i_d).undecorate();
			}
		};
		PprodAttrsDef.synthesizedAttributes[Init.silver_definition_env_prodOccursList__ON__silver_definition_env_Def] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// prodOccursList is a one-element list, cons(d, nil), whose head is built from the
			// lazily decorated child by Thunk.transformUndecorate rather than by forcing it here.
			return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_d)), ConsCell.nil);
			}
		};
	}

public static final class Factory extends NodeFactory<NDef> {
@Override
public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
	// children[0] is stored without being forced. The origin context and annotations are not used.
	return new PprodAttrsDef(children[0]);
}
@Override
public final FunctionTypeRep getType() {
	// One DclInfo argument, no annotation names and no annotation types, giving a Def.
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"),new TypeRep[]{new BaseTypeRep("silver:definition:env:DclInfo")},new String[]{},new TypeRep[]{});
}
@Override
public final String toString() {
	return "silver:definition:env:prodAttrsDef";
}
}
// Abstract Syntax Tree reification code -------------------------------------------------------------------------------------
public static PprodAttrsDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Checked only when assertions are enabled.
	assert annotationNames.length == annotationASTs.length;
	final TypeRep givenType = new BaseTypeRep("silver:definition:env:Def");
	// Fails when the caller expects a type that does not unify with Def.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:prodAttrsDef AST.");
	}
	if (childASTs.length != 1) {
		throw new SilverError("Production silver:definition:env:prodAttrsDef expected 1 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {};
	// The expected list is empty, so any annotation at all causes rejection.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:env:prodAttrsDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object d = null;
	try { d = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:DclInfo"), childASTs[0]); } catch(SilverException s) {
		// Arguments 1 and 0 are the child count and the failing child's index, so the trace names
		// child d of this production.
		throw new ChildReifyTraceException("silver:definition:env:prodAttrsDef", "d", 1, 0, s);
	}
	return new PprodAttrsDef(d);
}
}
