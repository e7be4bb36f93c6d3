/*
 * Builds an accessor name: "getSuper_" followed by the argument passed to core substitute along
 * with ":" and "_". invoke wraps the argument in a node of this class and decorates it, then reads
 * the child back without demanding it. The Factory exposes the same call to callers that supply an
 * argument array, and getType declares it as a function from String to String.
 */
package silver.translation.java.type;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PmakeInstanceSuperAccessorName extends FunctionNode {
public static final int i_s = 0;
  public static final Class<?> [] childTypes = new Class<?> [] {StringCatter.class};
public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_type_makeInstanceSuperAccessorName;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * There is one slot for the single child, and it is never filled in here, so
 * getChildInheritedAttributes(0) returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_s;
public PmakeInstanceSuperAccessorName(final Object c_s) {
  super();
  child_s = c_s;
}
public final StringCatter getChild_s() {
  // Writes the demanded value back into the field, so repeated calls start from it.
  child_s = Util.demand(child_s);
  return (StringCatter)child_s;
}
public Object getChild(final int index) {
  switch (index) {
    case i_s: return this.getChild_s();
  // Any index other than i_s returns null rather than throwing.
  default: return null; }
}
public Object getChildLazy(final int index) {
  switch (index) {
    case i_s: return this.child_s;
  default: return null; }
}
public final int getNumberOfChildren() {
  return 1;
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
  return "silver:translation:java:type:makeInstanceSuperAccessorName";
}
public static StringCatter invoke(final common.OriginContext originCtx, final Object s) {
  try {
	final DecoratedNode context = new PmakeInstanceSuperAccessorName(s).decorate(originCtx);
    // childAsIsLazy hands the stored argument to substitute without demanding it first. For s =
    // "x", the result is "getSuper_" joined with substitute(":", "_", "x").
    return new StringCatter(new StringCatter("getSuper_"), core.Psubstitute.invoke(originCtx, new StringCatter(":"), new StringCatter("_"), context.childAsIsLazy(i_s)));
  } catch (final Throwable t) {
    // Wraps any failure with this function's name, which keeps the cause.
    throw new TraceException("Error while evaluating function silver:translation:java:type:makeInstanceSuperAccessorName",t);
  }
}
public static final NodeFactory<? extends StringCatter> factory = new Factory();
public static final class Factory extends NodeFactory<StringCatter> {
  public final StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    // Only children[0] is read, so the array needs at least one element. Named arguments are
    // ignored.
    return PmakeInstanceSuperAccessorName.invoke(originCtx, children[0]);
  }
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("String")}, new String[0], new TypeRep[0] );
  }
  public final String toString() {
    return "silver:translation:java:type:makeInstanceSuperAccessorName";
  }
}
}
