/*
 * Decides whether any string in the first list also appears in the second, as judged by contains.
 * invoke recurses down the first list. It returns false when that list is empty. Otherwise it
 * returns true if the head passes contains against the second list, and if not, it runs the same
 * test on the tail. Each call builds and decorates a fresh node of this class. Both lists are
 * passed on lazily, and head and tail are wrapped in thunks that are only evaluated when called.
 */
package silver.util;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;

public final class PcontainsAny extends FunctionNode {
public static final int i_s1 = 0;
public static final int i_s2 = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {NList.class, NList.class};
public static final int num_local_attrs = Init.count_local__ON__silver_util_containsAny;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_s1;
private Object child_s2;
public PcontainsAny(final Object c_s1, final Object c_s2) {
  super();
  child_s1 = c_s1;
  child_s2 = c_s2;
}
public final ConsCell getChild_s1() {
  // Stores the demanded value back in the field for later calls.
  child_s1 = Util.demand(child_s1);
  return (ConsCell)child_s1;
}
public final ConsCell getChild_s2() {
  child_s2 = Util.demand(child_s2);
  return (ConsCell)child_s2;
}
public Object getChild(final int index) {
  switch (index) {
    case i_s1: return this.getChild_s1();
    case i_s2: return this.getChild_s2();
  default: return null; }
}
public Object getChildLazy(final int index) {
  switch (index) {
    case i_s1: return this.child_s1;
    case i_s2: return this.child_s2;
  default: return null; }
}
public final int getNumberOfChildren() {
  return 2;
}
public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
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
  return "silver:util:containsAny";
}
public static Boolean invoke(final common.OriginContext originCtx, final Object s1, final Object s2) {
  try {
	final DecoratedNode context = new PcontainsAny(s1, s2).decorate(originCtx);
    // && and || short-circuit. An empty s1 gives false without reading s2, and a true contains
    // result skips the recursive call. Trace: s1 = ["a","b"], s2 = ["b"]. s1 is not empty, so
    // contains("a", s2) runs first. If that is false, the call recurses on ["b"], where
    // contains("b", s2) decides the answer. If every head fails, the recursion reaches the empty
    // tail and returns false.
    return !core.Pnull.invoke(originCtx, context.childAsIsLazy(i_s1)) && (silver.util.Pcontains.invoke(originCtx, new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() { public final StringCatter eval() {
  return (StringCatter)core.Phead.invoke(originCtx, context.childAsIsLazy(i_s1));
}}), context.childAsIsLazy(i_s2)) || silver.util.PcontainsAny.invoke(originCtx, new common.Thunk<ConsCell>(new common.Thunk.Evaluable<ConsCell>() { public final ConsCell eval() {
  // Each recursive step adds a decorated node and a stack frame, so depth grows with the number of
  // s1 elements checked before a match.
  return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_s1));
}}), context.childAsIsLazy(i_s2)));
  } catch (final Throwable t) {
    // Wraps any failure with this function's name. Because the function is recursive, a failure
    // deep in the list is wrapped once per level.
    throw new TraceException("Error while evaluating function silver:util:containsAny",t);
  }
}
public static final NodeFactory<? extends Boolean> factory = new Factory();
public static final class Factory extends NodeFactory<Boolean> {
  public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PcontainsAny.invoke(originCtx, children[0], children[1]);
  }
  public final FunctionTypeRep getType() {
    // Declares both parameters as lists of String, in line with invoke casting the head to
    // StringCatter.
    return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String"))}, new String[0], new TypeRep[0] );
  }
  public final String toString() {
    return "silver:util:containsAny";
  }
}
}
