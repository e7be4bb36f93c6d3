/*
 * Supplies one childless variant of OriginInfoType that never forwards and defines its isBogus
 * attribute as false. Creation goes through rtConstruct, the Factory or reify. The first two
 * accept anything and ignore it. reify throws SilverError unless the target type unifies with
 * OriginInfoType and no children or annotations are given. Attribute definitions live in static
 * arrays shared by all instances, and the isBogus entry is filled in by
 * initProductionAttributeDefinitions.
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

public final class PsetAtNewOIT extends NOriginInfoType {

public static final Class<?> [] childTypes = {};

public static final int num_local_attrs = Init.count_local__ON__core_setAtNewOIT;
public static final String [] occurs_local = new String [num_local_attrs];
public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
/**
 * Zero rows match the zero children reported by getNumberOfChildren, so no index into this array
 * is valid.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [0][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

/**
 * Returns a fresh node without recording the given origin.
 */
public static PsetAtNewOIT rtConstruct(final NOriginInfo __origin) {
	return new PsetAtNewOIT();
}
public Object getChild(final int i) {
	switch(i) {
	default: return null;
	}
}

public Object getChildLazy(final int i) {
	switch(i) {
	default: return null;
	}
}

/**
 * The zero here must agree with childTypes and childInheritedAttributes, both of which are empty.
 */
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

public Node evalForward(final DecoratedNode context) {
	// Signals an inconsistency if called, since hasForward returns false for this production.
	throw new SilverInternalError("Production core:setAtNewOIT erroneously claimed to forward");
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
	return "core:setAtNewOIT";
}

public final TypeRep getType() {
	return new BaseTypeRep("core:OriginInfoType");
}

static void initProductionAttributeDefinitions() {
	
	// Uses the Init index for isBogus, so a lookup through getSynthesized with that index finds
	// this definition once it is set.
	synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;


			return false;
		}
	};
}



public static PsetAtNewOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Active only with assertions enabled; the annotation check below does not rely on it.
	assert annotationNames.length == annotationASTs.length;

	// Check the specific node annotation is of the correct type
	final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
	// For resultType OriginInfoType the unify succeeds; for a list type it fails and the message
	// names both types.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setAtNewOIT AST.");
	}

	// Validate number of children are correct
	if (childASTs.length != 0) {
		// The production takes no children, so a single child AST is already too many.
		throw new SilverError("Production core:setAtNewOIT expected " + 0 + " child(ren), but got " + childASTs.length + ".");
	}

	// Validate the annotation names
	final String[] expectedAnnotationNames = new String[] {};
	// Only an empty annotationNames array passes, because the expected list is empty.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production core:setAtNewOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	return new PsetAtNewOIT();
}

public static final NodeFactory<NOriginInfoType> factory = new Factory();

public static final class Factory extends NodeFactory<NOriginInfoType> {
	public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// The argument arrays are ignored, so a caller passing extra values still gets a plain
		// node.
		return new PsetAtNewOIT();
	}

	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
	}

	public final String toString() {
		return "core:setAtNewOIT";
	}
}
}
