/*
 * Models a nullary, non-forwarding OriginInfoType production whose isBogus attribute is always
 * false. The static tables hold attribute definitions for every instance, and
 * initProductionAttributeDefinitions must be called to set the isBogus entry, which is null before
 * then. rtConstruct and the Factory create instances without inspecting their arguments. reify
 * builds one only after the requested type unifies with OriginInfoType and the child and
 * annotation lists are both empty, and it throws SilverError otherwise.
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

public final class PsetAtForwardingOIT extends NOriginInfoType {

public static final Class<?> [] childTypes = {};

public static final int num_local_attrs = Init.count_local__ON__core_setAtForwardingOIT;
public static final String [] occurs_local = new String [num_local_attrs];
/**
 * Sized from the inherited-attribute count declared on the superclass, so it has one slot per
 * inherited attribute of OriginInfoType.
 */
public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
public static final Lazy [][] childInheritedAttributes = new Lazy [0][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

/**
 * The __origin parameter is not kept; every call yields the same kind of plain instance.
 */
public static PsetAtForwardingOIT rtConstruct(final NOriginInfo __origin) {
	return new PsetAtForwardingOIT();
}
public Object getChild(final int i) {
	switch(i) {
	default: return null;
	}
}

public Object getChildLazy(final int i) {
	// The production has no child slots, so there is nothing lazy to return for any index.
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

public boolean hasForward() {
	return false;
}

/**
 * Throws because the node reports no forward; returning a value here would contradict hasForward.
 */
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:setAtForwardingOIT erroneously claimed to forward");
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
	return "core:setAtForwardingOIT";
}

public final TypeRep getType() {
	return new BaseTypeRep("core:OriginInfoType");
}

static void initProductionAttributeDefinitions() {
	
	// The definition ignores the context and evaluates to false for every instance.
	synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;


			return false;
		}
	};
}



public static PsetAtForwardingOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;

	// Check the specific node annotation is of the correct type
	final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
	// The check runs first, so a wrong result type is reported even when the children and
	// annotations are also wrong.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setAtForwardingOIT AST.");
	}

	// Validate number of children are correct
	if (childASTs.length != 0) {
		// Any non-empty childASTs array fails here, for example one child gives "expected 0
		// child(ren), but got 1".
		throw new SilverError("Production core:setAtForwardingOIT expected " + 0 + " child(ren), but got " + childASTs.length + ".");
	}

	// Validate the annotation names
	final String[] expectedAnnotationNames = new String[] {};
	// Arrays.equals against an empty array succeeds only when annotationNames has length zero.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production core:setAtForwardingOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	return new PsetAtForwardingOIT();
}

public static final NodeFactory<NOriginInfoType> factory = new Factory();

public static final class Factory extends NodeFactory<NOriginInfoType> {
	public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Neither children nor annotations is read; a new node is returned on each call.
		return new PsetAtForwardingOIT();
	}

	public final FunctionTypeRep getType() {
		// Describes a function of no arguments producing OriginInfoType.
		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
	}

	public final String toString() {
		return "core:setAtForwardingOIT";
	}
}
}
