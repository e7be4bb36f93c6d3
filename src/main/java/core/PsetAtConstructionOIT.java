/*
 * Implements a leaf production of OriginInfoType that has no children, no annotations and no
 * forward, and whose isBogus attribute evaluates to false. rtConstruct, the Factory and reify each
 * return a fresh instance. Only reify validates its input, rejecting a mismatched result type, any
 * child AST or any annotation with a SilverError. The attribute arrays are static and shared
 * across instances, and initProductionAttributeDefinitions has to run to place the isBogus
 * definition in its slot.
 */
package core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.reflect.NAST;

import java.util.Arrays;

public final class PsetAtConstructionOIT extends NOriginInfoType {

public static final Class<?> [] childTypes = {};

public static final int num_local_attrs = Init.count_local__ON__core_setAtConstructionOIT;
public static final String [] occurs_local = new String [num_local_attrs];
public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
public static final Lazy [][] childInheritedAttributes = new Lazy [0][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

/**
 * The origin passed in is discarded, so the result matches what the factory builds.
 */
public static PsetAtConstructionOIT rtConstruct(final NOriginInfo __origin) {
	return new PsetAtConstructionOIT();
}
public Object getChild(final int i) {
	switch(i) {
	// There are no cases to match, so any index, including 0, returns null.
	default: return null;
	}
}

public Object getChildLazy(final int i) {
	switch(i) {
	default: return null;
	}
}

public final int getNumberOfChildren() {
	return 0;
}

public Lazy getSynthesized(final int i) {
	return synthesizedAttributes[i];
}

public Lazy [] getLocalInheritedAttributes(final int i) {
	return localInheritedAttributes[i];
}

public Lazy [] getChildInheritedAttributes(final int i) {
	return childInheritedAttributes[i];
}

/**
 * Returning false tells callers not to request a forward, which evalForward would refuse with an
 * internal error.
 */
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:setAtConstructionOIT erroneously claimed to forward");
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

public String getName() {
	return "core:setAtConstructionOIT";
}

public final TypeRep getType() {
	return new BaseTypeRep("core:OriginInfoType");
}

static void initProductionAttributeDefinitions() {
	
	// The slot index comes from Init, and until this assignment runs the slot holds null.
	synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;


			return false;
		}
	};
}



public static PsetAtConstructionOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;

	// Check the specific node annotation is of the correct type
	final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
	// A resultType of OriginInfoType, or one that unifies with it, passes; any other type, such as
	// Integer, raises a SilverError that names both types.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setAtConstructionOIT AST.");
	}

	// Validate number of children are correct
	if (childASTs.length != 0) {
		// One or more child ASTs is an error because the production takes no children.
		throw new SilverError("Production core:setAtConstructionOIT expected " + 0 + " child(ren), but got " + childASTs.length + ".");
	}

	// Validate the annotation names
	final String[] expectedAnnotationNames = new String[] {};
	// An empty annotationNames array matches; a single name already fails the comparison.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production core:setAtConstructionOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	return new PsetAtConstructionOIT();
}

public static final NodeFactory<NOriginInfoType> factory = new Factory();

public static final class Factory extends NodeFactory<NOriginInfoType> {
	public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Ignores both arrays and returns a new node, matching the zero-argument type reported
		// below.
		return new PsetAtConstructionOIT();
	}

	public final FunctionTypeRep getType() {
		// The type has an empty parameter list and no annotations, and returns OriginInfoType.
		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
	}

	public final String toString() {
		return "core:setAtConstructionOIT";
	}
}
}
