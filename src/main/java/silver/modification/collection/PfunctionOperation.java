/*
 * Defines the tree node for the production functionOperation, which builds an Operation from five
 * children: an Expr, a String and three Booleans. Children are held as possibly unevaluated
 * objects and forced on first access through Util.demand, which writes the forced value back into
 * the field. The attribute tables are static arrays shared by every instance; this production
 * defines no attribute equations and never forwards. Nodes come from the constructor, rtConstruct,
 * the Factory (children passed by position) or reify, which checks an AST's shape before reifying
 * each child with its expected type.
 */
package silver.modification.collection;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;

public final class PfunctionOperation extends NOperation {

/**
 * Child positions, used by getChild, getChildLazy and as the row index into
 * childInheritedAttributes; they must match the constructor's argument order and the order of
 * childTypes.
 */
public static final int i_e = 0;
public static final int i_eTrans = 1;
public static final int i_isRef = 2;
public static final int i_isFunction = 3;
public static final int i_trackConstruction = 4;

	/**
	 * Runtime Java class of each child, in the same index order; the String child is held as a
	 * StringCatter and the flags as boxed Booleans.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {NExpr.class,StringCatter.class,Boolean.class,Boolean.class,Boolean.class};
	/**
	 * Local attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_functionOperation;
	public static final String[] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, but only the row for e is allocated below, because e is the only child
	 * with inherited attributes; rows 1 to 4 stay null, so getChildInheritedAttributes returns
	 * null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
					// Sized by NExpr's inherited attribute count, so equations for e are looked up
					// by that attribute index.
					childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
}

/**
 * Stores each child exactly as given, without forcing it, so any argument may still be a pending
 * computation.
 */
public PfunctionOperation(final Object c_e, final Object c_eTrans, final Object c_isRef, final Object c_isFunction, final Object c_trackConstruction) {
	child_e = c_e;
	child_eTrans = c_eTrans;
	child_isRef = c_isRef;
	child_isFunction = c_isFunction;
	child_trackConstruction = c_trackConstruction;
}

/**
 * The origin argument is ignored; the result is the same as calling the constructor directly.
 */
public static PfunctionOperation rtConstruct(final NOriginInfo origin, final Object c_e, final Object c_eTrans, final Object c_isRef, final Object c_isFunction, final Object c_trackConstruction) {
	return new PfunctionOperation(c_e, c_eTrans, c_isRef, c_isFunction, c_trackConstruction);
}

private Object child_e;
/**
 * Util.demand forces the stored value and the assignment caches the result, so later calls skip
 * evaluation; a value of the wrong type fails with ClassCastException at the cast.
 */
public final NExpr getChild_e() {
	return (NExpr) (child_e = Util.demand(child_e));
}
private Object child_eTrans;
public final StringCatter getChild_eTrans() {
	return (StringCatter) (child_eTrans = Util.demand(child_eTrans));
}
private Object child_isRef;
public final Boolean getChild_isRef() {
	return (Boolean) (child_isRef = Util.demand(child_isRef));
}
private Object child_isFunction;
public final Boolean getChild_isFunction() {
	return (Boolean) (child_isFunction = Util.demand(child_isFunction));
}
private Object child_trackConstruction;
public final Boolean getChild_trackConstruction() {
	return (Boolean) (child_trackConstruction = Util.demand(child_trackConstruction));
}


/**
 * Forces the requested child through its getter; an index outside 0 to 4 returns null rather than
 * throwing.
 */
public Object getChild(final int index) {
	switch(index) {
		case i_e:
			return getChild_e();
		case i_eTrans:
			return getChild_eTrans();
		case i_isRef:
			return getChild_isRef();
		case i_isFunction:
			return getChild_isFunction();
		case i_trackConstruction:
			return getChild_trackConstruction();
		default :
			return null;
	}
}

/**
 * Returns the raw field without forcing, so the result is a pending computation or an already
 * forced value depending on whether the getter has run.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i_e:
			return this.child_e;
		case i_eTrans:
			return this.child_eTrans;
		case i_isRef:
			return this.child_isRef;
		case i_isFunction:
			return this.child_isFunction;
		case i_trackConstruction:
			return this.child_trackConstruction;
		default :
			return null;
	}
}

public final int getNumberOfChildren() {
	return 5;
}

/**
 * The index is not range-checked, so an out-of-range value throws ArrayIndexOutOfBoundsException.
 */
public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}

public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

/**
 * Since this returns false, callers should never reach evalForward, which throws if called.
 */
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:modification:collection:functionOperation erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int index) {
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
	return "silver:modification:collection:functionOperation";
}

/**
 * Forces all five children in order and unifies each with its declared type; the first failure is
 * wrapped in a TraceException naming that child, so later children are not checked.
 */
public final TypeRep getType() {
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'e' of production 'silver:modification:collection:functionOperation'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_eTrans()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'eTrans' of production 'silver:modification:collection:functionOperation'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(getChild_isRef()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'isRef' of production 'silver:modification:collection:functionOperation'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(getChild_isFunction()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'isFunction' of production 'silver:modification:collection:functionOperation'", e);
	}
	try {
		if(!TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(getChild_trackConstruction()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'trackConstruction' of production 'silver:modification:collection:functionOperation'", e);
	}
	return new BaseTypeRep("silver:modification:collection:Operation");
}

/**
 * Empty because the production has no attribute equations to register.
 */
static void initProductionAttributeDefinitions() {}

/**
 * Checks run in order: result type, child count, annotations, then each child is reified with its
 * expected type. For example, four child ASTs fail with "expected 5 child(ren), but got 4."
 */
public static PfunctionOperation reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST [] annotationASTs) {
	// Only checked when Java assertions are enabled; otherwise mismatched arrays pass through.
	assert(annotationNames.length == annotationASTs.length);
	TypeRep givenType = new BaseTypeRep("silver:modification:collection:Operation");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:functionOperation AST.");
	}
	if(childASTs.length != 5) {
		throw new SilverError("Production silver:modification:collection:functionOperation expected " + 5 + " child(ren), but got " + childASTs.length + ".");
	}
	// The expected list is empty, so any annotation name makes the Arrays.equals check fail.
	String[] expectedAnnotationNames = new String [] {};
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:modification:collection:functionOperation expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object c_e = null; // NExpr
	// Each child failure is wrapped with the production name, child name, child count and
	// position, here position 0 of 5.
	try {
		c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:collection:functionOperation", "e", 5, 0, e);
	}
	Object c_eTrans = null; // StringCatter
	try {
		c_eTrans = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:collection:functionOperation", "eTrans", 5, 1, e);
	}
	Object c_isRef = null; // Boolean
	try {
		c_isRef = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[2]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:collection:functionOperation", "isRef", 5, 2, e);
	}
	Object c_isFunction = null; // Boolean
	try {
		c_isFunction = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[3]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:collection:functionOperation", "isFunction", 5, 3, e);
	}
	Object c_trackConstruction = null; // Boolean
	try {
		c_trackConstruction = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[4]);
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:collection:functionOperation", "trackConstruction", 5, 4, e);
	}
	return new PfunctionOperation(c_e, c_eTrans, c_isRef, c_isFunction, c_trackConstruction);
}

/**
 * Builds nodes from a positional children array; originCtx and annotations are ignored, and an
 * array with fewer than five elements throws ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends NodeFactory<NOperation> {
	public Factory() {}
	public final NOperation invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PfunctionOperation(children[0], children[1], children[2], children[3], children[4]);
	}
	/**
	 * Function type with the five child types as parameters, returning Operation, and with no
	 * annotation names or types.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:modification:collection:Operation"), new TypeRep[] { new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("String"), new BaseTypeRep("Boolean"), new BaseTypeRep("Boolean"), new BaseTypeRep("Boolean") }, new String[] {}, new TypeRep[] {});
	}
	public final String toString() {
		return "silver:modification:collection:functionOperation";
	}
}

/**
 * Single shared factory instance; it holds no state, so sharing it is harmless.
 */
public static final NodeFactory<NOperation> factory = new Factory();}
