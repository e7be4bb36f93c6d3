/*
 * Defines a childless, non-forwarding form of OriginInfoType whose isBogus attribute is always
 * false. Instances are built three ways: rtConstruct ignores the origin it is given, the Factory
 * ignores its argument arrays, and reify checks the requested type and argument shape before
 * building one. All attribute tables are static, so every instance shares them. The isBogus slot
 * stays null until initProductionAttributeDefinitions fills it.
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

public final class PsetAtAccessOIT extends NOriginInfoType {

public static final Class<?> [] childTypes = {};

public static final int num_local_attrs = Init.count_local__ON__core_setAtAccessOIT;
public static final String [] occurs_local = new String [num_local_attrs];
public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
/**
 * Has zero rows because the production has no children; any index passed to
 * getChildInheritedAttributes throws ArrayIndexOutOfBoundsException.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [0][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

public static PsetAtAccessOIT rtConstruct(final NOriginInfo __origin) {
	return new PsetAtAccessOIT();
}
public Object getChild(final int i) {
	switch(i) {
	// With no children, every index falls to the default and yields null.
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

public boolean hasForward() {
	return false;
}

/**
 * Reached only if a caller ignores hasForward returning false, so it reports an internal error
 * rather than building a forward.
 */
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:setAtAccessOIT erroneously claimed to forward");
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
	return "core:setAtAccessOIT";
}

public final TypeRep getType() {
	return new BaseTypeRep("core:OriginInfoType");
}

static void initProductionAttributeDefinitions() {
	
	// Stored in the shared static table, so one definition serves every instance; its value is the
	// constant false.
	synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;


			return false;
		}
	};
}



public static PsetAtAccessOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Checked only when the JVM runs with assertions enabled.
	assert annotationNames.length == annotationASTs.length;

	// Check the specific node annotation is of the correct type
	final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
	// A result type that cannot unify with OriginInfoType, such as String, fails here before the
	// children or annotations are looked at.
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setAtAccessOIT AST.");
	}

	// Validate number of children are correct
	if (childASTs.length != 0) {
		throw new SilverError("Production core:setAtAccessOIT expected " + 0 + " child(ren), but got " + childASTs.length + ".");
	}

	// Validate the annotation names
	final String[] expectedAnnotationNames = new String[] {};
	// Because the comparison is against an empty array, even a single annotation name makes the
	// call fail.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production core:setAtAccessOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	return new PsetAtAccessOIT();
}

public static final NodeFactory<NOriginInfoType> factory = new Factory();

public static final class Factory extends NodeFactory<NOriginInfoType> {
	public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// The children and annotations arrays are not read, since the production takes neither.
		return new PsetAtAccessOIT();
	}

	public final FunctionTypeRep getType() {
		// Zero parameter types and zero named annotations, with OriginInfoType as the result.
		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
	}

	public final String toString() {
		return "core:setAtAccessOIT";
	}
}
}
