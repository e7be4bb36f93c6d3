/*
 * Writes the translation of a list of decorated root specs while threading an IO token. invoke
 * wraps its four arguments in a node and decorates it. It returns the incoming token i when l is
 * empty and the local recurse otherwise. The children stay unforced until an attribute or getter
 * demands them. Any throwable during evaluation is rethrown as a TraceException naming writeAll,
 * and the factory routes array-based calls to invoke.
 */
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
 * Function for silver:translation:java:driver:writeAll
 * Type: core:IO ::= core:IO Decorated silver:util:cmdargs:CmdArgs [Decorated silver:driver:util:RootSpec] String
 */
public final class PwriteAll extends FunctionNode {
  /** Index number of child "i" */
  public static final int i_i = 0;
  /** Index number of child "a" */
  public static final int i_a = 1;
  /** Index number of child "l" */
  public static final int i_l = 2;
  /** Index number of child "silverGen" */
  public static final int i_silverGen = 3;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {common.IOToken.class, DecoratedNode.class, core.NList.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_driver_writeAll;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_i;
  /**
   * Child fields start as the unforced arguments and are replaced by their forced values on first
   * named access.
   */
  private Object child_a;
  private Object child_l;
  private Object child_silverGen;

  // Constructor with lazy children
  public PwriteAll(final Object c_i, final Object c_a, final Object c_l, final Object c_silverGen) {
    // No argument is checked or forced at construction.
    super();
    child_i = c_i;
    child_a = c_a;
    child_l = c_l;
    child_silverGen = c_silverGen;
  }

  // Child access by name
  public final common.IOToken getChild_i() {
    // Forces the token and caches it, so a second call returns the same object without evaluating
    // again.
    child_i = Util.demand(child_i);
    return (common.IOToken) child_i;
  }
  public final DecoratedNode getChild_a() {
    child_a = Util.demand(child_a);
    return (DecoratedNode) child_a;
  }
  public final ConsCell getChild_l() {
    child_l = Util.demand(child_l);
    return (ConsCell) child_l;
  }
  public final StringCatter getChild_silverGen() {
    child_silverGen = Util.demand(child_silverGen);
    return (StringCatter) child_silverGen;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_i: return getChild_i();
    case i_a: return getChild_a();
    case i_l: return getChild_l();
    case i_silverGen: return getChild_silverGen();
    // Out-of-range indices yield null.
    default: return null;
    }
  }
  /**
   * Hands out the stored child without forcing it, for callers that pass children on lazily.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_i: return child_i;
    case i_a: return child_a;
    case i_l: return child_l;
    case i_silverGen: return child_silverGen;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 4; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  /**
   * The same name appears in the TraceException message of invoke.
   */
  public String getName() { return "silver:translation:java:driver:writeAll"; }

  /**
   * Shared factory so the function can be passed as a value; its invoke delegates to the static
   * invoke.
   */
  public static final NodeFactory<? extends common.IOToken> factory = new Factory();

  // Invocation
  public static common.IOToken invoke(final OriginContext originCtx, final Object c_i, final Object c_a, final Object c_l, final Object c_silverGen) {
    try {
    // Decoration makes locals such as recurse, and child access through context, available to the
    // expression below.
    final DecoratedNode context = (new PwriteAll(c_i, c_a, c_l, c_silverGen)).decorate(originCtx);
    // Each spec is written after the previous one: now writes the head, recurse the rest.
    return core.Pnull.invoke(originCtx, context.childAsIsLazy(i_l)).booleanValue() ? (common.IOToken)context.childAsIs(i_i) : (common.IOToken)context.localAsIs(Init.recurse__ON__silver_translation_java_driver_writeAll);
    } catch (Throwable t) {
      // Any throwable from decoration or evaluation, errors included, is wrapped so the trace
      // names this function.
      throw new TraceException("Error while evaluating function silver:translation:java:driver:writeAll", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<common.IOToken> {
    public final common.IOToken invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Array positions 0 to 3 map to i, a, l and silverGen; annotations are ignored.
      return PwriteAll.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    public final FunctionTypeRep getType() {
      // Matches the documented signature: an IO result from IO, Decorated CmdArgs, a list of
      // Decorated RootSpec and String.
      return new FunctionTypeRep(new BaseTypeRep("core:IO"),
      new TypeRep[] {
        new BaseTypeRep("core:IO"),
        new DecoratedTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs")),
        new AppTypeRep(new BaseTypeRep("[]"), new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec"))),
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:driver:writeAll"; }
  }
}
