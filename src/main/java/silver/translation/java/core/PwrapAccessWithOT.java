/*
 * Computes a String from a decorated Expr and a String by choosing between two local attributes of
 * this function. invoke builds a node that holds both arguments, possibly still unevaluated, and
 * decorates it with the origin context. It then reads the config inherited by the top child. When
 * neither the noRedex nor the noOrigins flag on that config is set, it returns the local impl;
 * otherwise it returns the local noop. The static arrays, sized from Init counts, hold the local
 * attribute data that every instance shares.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

 public final class PwrapAccessWithOT extends FunctionNode {

  public static final int i_top = 0;

  public static final int i_expr = 1;

  public static final Class<?>[] childTypes = new Class<?>[]{DecoratedNode.class, StringCatter.class};

  private Object child_top;

  /**
   * Util.demand forces a possibly deferred value, and the result is written back to the field, so
   * later calls return it without forcing again.
   */
  public final DecoratedNode getChild_top() {
    child_top = Util.demand(child_top);
    return (DecoratedNode)(child_top);
  }

  private Object child_expr;

  @SuppressWarnings("unchecked")
  public final StringCatter getChild_expr() {
    child_expr = Util.demand(child_expr);
    return (StringCatter)(child_expr);
  }

  public PwrapAccessWithOT(final Object child_top, final Object child_expr) {
    super();
    this.child_top = child_top;
    this.child_expr = child_expr;
  }

  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i_top: return getChild_top();
      case i_expr: return getChild_expr();
      default: return null;
    }
  }
  /**
   * Unlike getChild, this returns the stored value without forcing it, so callers can pass a child
   * on while keeping it lazy.
   */
  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_top: return child_top;
      case i_expr: return child_expr;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  /**
   * The count comes from Init; the local-attribute arrays below are sized by it and indexed by the
   * same local numbers Init assigns.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_wrapAccessWithOT;

  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * There is one slot per child, indexed by i_top (0) and i_expr (1).
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return PwrapAccessWithOT.localInheritedAttributes[i]; }

  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return PwrapAccessWithOT.childInheritedAttributes[i]; }

  @Override
  public Lazy getLocal(final int i) { return PwrapAccessWithOT.localAttributes[i]; }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:wrapAccessWithOT";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object child_top, final Object child_expr) {
    try {
      final DecoratedNode context = new PwrapAccessWithOT(child_top, child_expr).decorate(originCtx);
      // The config is fetched from the top child twice, once for each flag. Example: noRedex false
      // and noOrigins false returns impl; if either flag is true, the && fails and noop is
      // returned, and if noRedex is true the noOrigins flag is never read.
      return (!((Boolean)((DecoratedNode)((DecoratedNode)context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs)).booleanValue() && !((Boolean)((DecoratedNode)((DecoratedNode)context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) ? (StringCatter)context.localAsIs(Init.impl__ON__silver_translation_java_core_wrapAccessWithOT) : (StringCatter)context.localAsIs(Init.noop__ON__silver_translation_java_core_wrapAccessWithOT);
    } catch(final Throwable ex) {
      // Any failure during decoration or attribute evaluation is rethrown with this function's
      // name, keeping the cause attached.
      throw new TraceException("Error while evaluating function silver:translation:java:core:wrapAccessWithOT", ex);
    }
  }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  public static final class Factory extends NodeFactory<StringCatter> {

    public Factory() { super(); }

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] maps to top and children[1] to expr; annotations are not used.
      return PwrapAccessWithOT.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // The type is described as (Decorated Expr, String) -> String, with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:wrapAccessWithOT";
    }

  }

}
