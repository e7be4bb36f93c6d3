package silver.translation.java.driver;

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
 * Function for silver:translation:java:driver:writeSpec
 * Type: core:IO ::= core:IO Decorated silver:driver:util:RootSpec String
 */
public final class PwriteSpec extends FunctionNode {
  /** Index number of child "i" */
  public static final int i_i = 0;
  /** Index number of child "r" */
  public static final int i_r = 1;
  /** Index number of child "silverGen" */
  public static final int i_silverGen = 2;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {common.IOToken.class, DecoratedNode.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_driver_writeSpec;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_i;
  private Object child_r;
  private Object child_silverGen;

  // Constructor with lazy children
  public PwriteSpec(final Object c_i, final Object c_r, final Object c_silverGen) {
    super();
    child_i = c_i;
    child_r = c_r;
    child_silverGen = c_silverGen;
  }

  // Child access by name
  public final common.IOToken getChild_i() {
    child_i = Util.demand(child_i);
    return (common.IOToken) child_i;
  }
  public final DecoratedNode getChild_r() {
    child_r = Util.demand(child_r);
    return (DecoratedNode) child_r;
  }
  public final StringCatter getChild_silverGen() {
    child_silverGen = Util.demand(child_silverGen);
    return (StringCatter) child_silverGen;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_i: return getChild_i();
    case i_r: return getChild_r();
    case i_silverGen: return getChild_silverGen();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_i: return child_i;
    case i_r: return child_r;
    case i_silverGen: return child_silverGen;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 3; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:driver:writeSpec"; }

  public static final NodeFactory<? extends common.IOToken> factory = new Factory();

  // Invocation
  public static common.IOToken invoke(final OriginContext originCtx, final Object c_i, final Object c_r, final Object c_silverGen) {
    try {
    final DecoratedNode context = (new PwriteSpec(c_i, c_r, c_silverGen)).decorate(originCtx);
    // The generated files of the grammar go under srcPath once the directory exists and the old
    // files are cleaned (printio).
    return PwriteFiles.invoke(originCtx, context.localAsIsLazy(Init.srcPath__ON__silver_translation_java_driver_writeSpec), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
      return (ConsCell)((DecoratedNode)context.childAsIs(i_r)).synthesized(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec);
    }}), context.localAsIsLazy(Init.printio__ON__silver_translation_java_driver_writeSpec));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:translation:java:driver:writeSpec", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<common.IOToken> {
    public final common.IOToken invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return PwriteSpec.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("core:IO"),
      new TypeRep[] {
        new BaseTypeRep("core:IO"),
        new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec")),
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:driver:writeSpec"; }
  }
}
