/*
 * Defines mulOperation, a production of type Operation that has no children and does not forward.
 * Its attribute thunks sit in static arrays that every instance shares. Each accessor indexes
 * those arrays by attribute key. reify rebuilds an instance from a reflected AST after checking
 * the result type, the child count and the annotations. Factory builds instances for generic
 * callers and ignores its arguments.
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
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PmulOperation extends NOperation {
public static final Class<?>[] childTypes = new Class<?>[] {
};

/**
 * This count sizes occurs_local, localAttributes and localInheritedAttributes, so all three stay
 * aligned by local attribute index.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_mulOperation ;
public static final String[] occurs_local = new String[num_local_attrs];

static void initProductionAttributeDefinitions() { 
}

public static final Lazy[] forwardInheritedAttributes = new Lazy[NOperation.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NOperation.num_syn_attrs];
/**
 * The outer array has no rows because the production has no children to hand inherited attributes
 * to.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * The origin argument is unused, and each call makes a fresh node.
 */
public static PmulOperation rtConstruct(final NOriginInfo origin) {
return new PmulOperation();
}

public Object getChild(final int index) {
// With no children, every index, including negatives, falls to the default case and yields null.
switch (index) {
default: return null;
}
}

public Object getChildLazy(final int index) {
switch (index) {
default: return null;
}
}

public final int getNumberOfChildren() {
return 0;
}

public Lazy getSynthesized(final int key) {
return synthesizedAttributes[key];
}

public Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}

/**
 * Returning false tells callers to use this node's own attributes, and evalForward throws if it is
 * called anyway.
 */
public boolean hasForward() {
return false;
}

public Node evalForward(final DecoratedNode context) {
throw new SilverInternalError("Production silver:modification:collection:mulOperation erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int key) {
return forwardInheritedAttributes[key];
}

public Lazy getLocal(final int key) {
return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

public String getName() {
return "silver:modification:collection:mulOperation";
}

public final TypeRep getType() {
return new BaseTypeRep("silver:modification:collection:Operation");
}

// Reification code follows
public static PmulOperation reify(final NAST origAST, final ConsCell rules,
                                  final TypeRep resultType, NAST[] childASTs,
                                  final String[] annotationNames, final NAST[] annotationASTs) {
  // This check runs only when the JVM has assertions enabled.
  assert (annotationNames.length == annotationASTs.length);

  TypeRep givenType = new BaseTypeRep("silver:modification:collection:Operation");
  // If resultType cannot unify with Operation, for example when another nonterminal type is
  // expected, reify throws instead of building a node.
  if (!TypeRep.unify(resultType, givenType)) {
    throw new SilverError("reify is constructing " + resultType.toString() +
        ", but found " + givenType.toString() + " production silver:modification:collection:mulOperation AST.");
  }

  if (childASTs.length != 0) {
    throw new SilverError("Production silver:modification:collection:mulOperation expected 0 child(ren), but got " + childASTs.length + ".");
  }

  // The expected list is empty, so Arrays.equals passes only when no annotations were supplied;
  // any name at all makes reify throw.
  String[] expectedAnnotationNames = new String[] {
  };
  if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new SilverError("Production silver:modification:collection:mulOperation expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
  }

  return new PmulOperation();
}

public static final NodeFactory<NOperation> factory = new Factory();

public static final class Factory extends NodeFactory<NOperation> {
public Factory() {}
/**
 * Both argument arrays are ignored, since there are no children or annotations to store.
 */
public final NOperation invoke(final OriginContext originCtx, final Object[] children, final Object[] localAnnoAttrs) {
return new PmulOperation();
}
public final FunctionTypeRep getType() {
// The function type takes no positional or named parameters and returns Operation.
return new FunctionTypeRep(new BaseTypeRep("silver:modification:collection:Operation"), 
  new TypeRep[] {}, new String[] {}, new TypeRep[] {});
}
public final String toString() {
return "silver:modification:collection:mulOperation";
}
}
}
