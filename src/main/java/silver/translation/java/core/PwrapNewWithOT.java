/*
 * Decides whether a String argument is returned unchanged or replaced by the local directDup,
 * based on the Expr it belongs to. invoke decorates a node holding both arguments, reads the
 * config inherited by the top child and checks its noRedex flag. Only when noRedex is false does
 * it call PtypeWantsTracking on the local ty, together with deferred config and env values taken
 * from the top child. If that call yields true, it returns directDup; otherwise it returns expr as
 * given. Children stay lazy until a getter forces them, and the static arrays hold local attribute
 * data that every instance shares.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

 public final class PwrapNewWithOT extends FunctionNode {

  public static final int i_top = 0;

  public static final int i_expr = 1;

  public static final Class<?>[] childTypes = new Class<?>[]{DecoratedNode.class, StringCatter.class};

  private Object child_top;

  /**
   * Forces the stored value and caches the result in the field, so repeated calls do not evaluate
   * it again.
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

  public PwrapNewWithOT(final Object child_top, final Object child_expr) {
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
   * Returns the child without forcing it, unlike getChild, which demands it first.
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
   * The size comes from Init; the arrays below are indexed by the local numbers Init defines, such
   * as ty and directDup.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_wrapNewWithOT;

  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * The size matches the two children, at i_top (0) and i_expr (1).
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return PwrapNewWithOT.localInheritedAttributes[i]; }

  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return PwrapNewWithOT.childInheritedAttributes[i]; }

  @Override
  public Lazy getLocal(final int i) { return PwrapNewWithOT.localAttributes[i]; }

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
    return "silver:translation:java:core:wrapNewWithOT";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object child_top, final Object child_expr) {
    try {
      final DecoratedNode context = new PwrapNewWithOT(child_top, child_expr).decorate(originCtx);
      // The && short-circuits. If noRedex is true, PtypeWantsTracking is never invoked and expr is
      // returned untouched. If noRedex is false, the result of PtypeWantsTracking picks the
      // branch: true gives directDup, false gives expr. The local ty is passed lazily in
      // undecorated form, and config and env are wrapped in Thunks, so they are computed only if
      // PtypeWantsTracking demands them.
      return (!((Boolean)((DecoratedNode)((DecoratedNode)context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs)).booleanValue() && ((Boolean)PtypeWantsTracking.invoke(originCtx, Thunk.transformUndecorate(context.localDecoratedLazy(Init.ty__ON__silver_translation_java_core_wrapNewWithOT)), new Thunk(new Thunk.Evaluable(){
        @Override
        public final Object eval() {
          // The anonymous class captures the final context, so the inherited config is looked up
          // on the top child only when the thunk is evaluated.
          return (DecoratedNode)((DecoratedNode)context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr);
        }
      }), new Thunk(new Thunk.Evaluable(){
        @Override
        public final Object eval() {
          // The env is resolved from the same top child, again only when demanded.
          return (DecoratedNode)((DecoratedNode)context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr);
        }
      }))).booleanValue()) ? (StringCatter)context.localAsIs(Init.directDup__ON__silver_translation_java_core_wrapNewWithOT) : (StringCatter)context.childAsIs(i_expr);
    } catch(final Throwable ex) {
      // Wraps any failure, including ones raised while evaluating the thunks inside
      // PtypeWantsTracking, with this function's name.
      throw new TraceException("Error while evaluating function silver:translation:java:core:wrapNewWithOT", ex);
    }
  }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  public static final class Factory extends NodeFactory<StringCatter> {

    public Factory() { super(); }

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The argument order matches the child indices: children[0] is top and children[1] is expr.
      return PwrapNewWithOT.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:wrapNewWithOT";
    }

  }

}
