/*
 * Builds a String by putting "lambdaParam_" in front of what PmakeIdName returns for a single
 * string argument. Callers reach it through the static invoke or through the Factory, which
 * forwards children[0]. invoke wraps the argument in a node of this class and decorates it. It
 * then hands the child to PmakeIdName without evaluating it. Any Throwable is rethrown wrapped in
 * a TraceException that names the function.
 */
package silver.modification.lambda_fn.java;

import common.DecoratedNode;
import common.StringCatter;
import common.Util;

public final class PmakeLambdaParamValueName extends common.FunctionNode {

  /**
   * Index of the only child; getChild, getChildLazy and invoke use it to pick the string argument.
   */
  public final static int i_s = 0;

  public final static Class<?> childTypes[] = {
    common.StringCatter.class,};

  private Object child_s;
  public final StringCatter getChild_s() {
    // Stores what common.Util.demand returns back into child_s, so later calls to getChild_s and
    // getChildLazy see that stored value rather than the one given to the constructor.
    child_s = common.Util.demand(child_s);
    return (StringCatter)child_s;
  }

  public final static int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_java_makeLambdaParamValueName;

  public final static String[] occurs_local = new String[num_local_attrs];

  /**
   * Has one row, matching the single child that getNumberOfChildren reports.
   */
  public final static common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

  public final static common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public final static common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  public PmakeLambdaParamValueName(final Object c_s) {
    super();
    this.child_s = c_s;
  }

  @Override
  public Object getChild(final int i) {
    switch (i) {
      case i_s: return getChild_s();
      // Any index other than i_s has no child, and the method yields null instead of throwing.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int i) {
    switch (i) {
      // Returns the field as stored, without calling demand, so an unevaluated argument stays
      // unevaluated.
      case i_s: return child_s;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public common.Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }

  public common.Lazy[] getChildInheritedAttributes(final int index) { return childInheritedAttributes[index]; }

  public common.Lazy getLocal(final int index) { return localAttributes[index]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  public String getName() {
    return "silver:modification:lambda_fn:java:makeLambdaParamValueName";
  }

  public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_s) {
    try {

      final DecoratedNode context = new PmakeLambdaParamValueName(c_s).decorate(originCtx);
      final common.StringCatter prefix = new common.StringCatter("lambdaParam_");
      // Passing the child through childAsIsLazy leaves it to PmakeIdName to decide when the string
      // gets evaluated.
      final common.StringCatter idName = silver.translation.java.core.PmakeIdName.invoke(originCtx, context.childAsIsLazy(PmakeLambdaParamValueName.i_s));
      // For example, if PmakeIdName yields "x", the result is "lambdaParam_x".
      return new common.StringCatter(prefix, idName);

    } catch (final Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:modification:lambda_fn:java:makeLambdaParamValueName", t);
    }
  }

  public static final common.NodeFactory<? extends common.StringCatter> factory = new Factory();

  public static final class Factory extends common.NodeFactory<common.StringCatter> {

    @Override
    public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only the first child is used; annotations are ignored.
      return PmakeLambdaParamValueName.invoke(originCtx, children[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes a function from one String to String, with no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:modification:lambda_fn:java:makeLambdaParamValueName";
    }

  }

}
