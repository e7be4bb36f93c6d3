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
 * Function for silver:translation:java:core:makeLocalIndex
 * Type: String ::= String String
 */
public final class PmakeLocalIndex extends FunctionNode {
  /** Index number of child "fn" */
  public static final int i_fn = 0;
  /** Index number of child "g" */
  public static final int i_g = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeLocalIndex;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_fn;
  private Object child_g;

  // Constructor with lazy children
  public PmakeLocalIndex(final Object c_fn, final Object c_g) {
    super();
    child_fn = c_fn;
    child_g = c_g;
  }

  // Child access by name
  public final StringCatter getChild_fn() {
    child_fn = Util.demand(child_fn);
    return (StringCatter) child_fn;
  }
  public final StringCatter getChild_g() {
    child_g = Util.demand(child_g);
    return (StringCatter) child_g;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_fn: return getChild_fn();
    case i_g: return getChild_g();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fn: return child_fn;
    case i_g: return child_g;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:makeLocalIndex"; }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  // Invocation
  public static StringCatter invoke(final OriginContext originCtx, final Object c_fn, final Object c_g) {
    try {
    final DecoratedNode context = (new PmakeLocalIndex(c_fn, c_g)).decorate(originCtx);
    // The index of a local, held by the Init of the grammar declaring it: the local
    // "silver:reflect:deserializeAST:local:result" of grammar silver:reflect gives
    // "silver.reflect.Init.result__ON__silver_reflect_deserializeAST".
    final int at = ((StringCatter)context.childAsIs(i_fn)).toString().lastIndexOf(":local:");
    return new StringCatter(PmakeName.invoke(originCtx, context.childAsIsLazy(i_g)), new StringCatter(new StringCatter(".Init."), new StringCatter(PmakeIdName.invoke(originCtx, core.Psubstring.invoke(originCtx, at + 7, ((StringCatter)context.childAsIs(i_fn)).length(), context.childAsIsLazy(i_fn))), new StringCatter(new StringCatter("__ON__"), PmakeIdName.invoke(originCtx, core.Psubstring.invoke(originCtx, 0, at, context.childAsIsLazy(i_fn)))))));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeLocalIndex", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<StringCatter> {
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return PmakeLocalIndex.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"),
      new TypeRep[] {
        new BaseTypeRep("String"), new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:makeLocalIndex"; }
  }
}
