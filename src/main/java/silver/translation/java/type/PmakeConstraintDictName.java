/*
 * Builds a constraint dictionary name: the text "d_", then the first argument passed to core
 * substitute along with ":" and "_", then "_", then the transTypeName attribute of the decorated
 * Type argument. invoke wraps both arguments in a node of this class and decorates it, so that the
 * Type child can be decorated and asked for that attribute. The Factory gives the same call to
 * callers that pass an argument array. The static tables are shared by all instances and are sized
 * from the counts in Init.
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

import silver.definition.type.NType;

public final class PmakeConstraintDictName extends FunctionNode {
public static final int i_s = 0;
public static final int i_t = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {StringCatter.class, NType.class};
/**
 * Sizes occurs_local, localAttributes and localInheritedAttributes, so valid local keys run from
 * zero to this count minus one.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_type_makeConstraintDictName;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * One slot per child, but only the Type child's slot gets a table, sized by NType.num_inh_attrs.
 * The String child's slot stays null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
static { childInheritedAttributes[i_t] = new Lazy[NType.num_inh_attrs]; }
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_s;
private Object child_t;
public PmakeConstraintDictName(final Object c_s, final Object c_t) {
  super();
  child_s = c_s;
  child_t = c_t;
}
public final StringCatter getChild_s() {
  // Stores the demanded value back in the field, so later calls start from it and not from the
  // original argument.
  child_s = Util.demand(child_s);
  return (StringCatter)child_s;
}
public final NType getChild_t() {
  child_t = Util.demand(child_t);
  return (NType)child_t;
}
public Object getChild(final int index) {
  switch (index) {
    case i_s: return this.getChild_s();
    case i_t: return this.getChild_t();
  default: return null; }
}
public Object getChildLazy(final int index) {
  switch (index) {
    case i_s: return this.child_s;
    case i_t: return this.child_t;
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
  return "silver:translation:java:type:makeConstraintDictName";
}
public static StringCatter invoke(final common.OriginContext originCtx, final Object c_s, final Object c_t) {
  try {
	final DecoratedNode context = new PmakeConstraintDictName(c_s, c_t).decorate(originCtx);
    // The pieces nest from the right. For s = "a" and a type whose transTypeName is "T", the
    // result joins "d_", substitute(":", "_", "a"), "_" and "T" in that order. The s child is
    // passed to substitute as-is, while t must be decorated before its attribute can be read.
    return new StringCatter(new StringCatter("d_"), new StringCatter(core.Psubstitute.invoke(originCtx, new StringCatter(":"), new StringCatter("_"), context.childAsIsLazy(i_s)), new StringCatter(new StringCatter("_"), (StringCatter)context.childDecorated(i_t).synthesized(Init.silver_translation_java_type_transTypeName__ON__silver_definition_type_Type))));
  } catch (final Throwable t) {
    // Any failure inside, including one from substitute or the attribute lookup, is rethrown
    // wrapped with this function's name, so nested calls form a chain of causes.
    throw new TraceException("Error while evaluating function silver:translation:java:type:makeConstraintDictName",t);
  }
}
public static final NodeFactory<? extends StringCatter> factory = new Factory();
public static final class Factory extends NodeFactory<StringCatter> {
  public final StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PmakeConstraintDictName.invoke(originCtx, children[0], children[1]);
  }
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[0], new TypeRep[0] );
  }
  public final String toString() {
    return "silver:translation:java:type:makeConstraintDictName";
  }
}
}
