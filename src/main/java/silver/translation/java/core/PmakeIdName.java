package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:translation:java:core:makeIdName
 * Type: String ::= String
 */
public final class PmakeIdName extends FunctionNode {
  /** Index number of child "s" */
  public static final int i_s = 0;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeIdName;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_s;

  // Constructor with lazy children
  public PmakeIdName(final Object c_s) {
    super();
    child_s = c_s;
  }

  // Child access by name
  public final StringCatter getChild_s() {
    child_s = Util.demand(child_s);
    return (StringCatter) child_s;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_s: return getChild_s();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_s: return child_s;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 1; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:makeIdName"; }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  // Invocation
  public static StringCatter invoke(final OriginContext originCtx, final Object c_s) {
    try {
    final DecoratedNode context = (new PmakeIdName(c_s)).decorate(originCtx);
    // A full name with its colons made underscores, usable as one Java identifier:
    // "silver:reflect:astParser" gives "silver_reflect_astParser".
    return core.Psubstitute.invoke(originCtx, new StringCatter(":"), new StringCatter("_"), context.childAsIsLazy(i_s));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeIdName", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<StringCatter> {
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return PmakeIdName.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"),
      new TypeRep[] {
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:makeIdName"; }
  }
}
