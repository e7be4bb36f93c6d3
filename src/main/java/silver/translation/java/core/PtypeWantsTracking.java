/*
 * Decides whether values of a given type get origin tracking, using command-line settings and the
 * type itself. invoke decorates a node over the three children, then applies rules in a fixed
 * order. The noOrigins setting refuses tracking outright. An untracked type is refused unless
 * forceOrigins is set. The type's base is then followed through forwards until a nonterminal type
 * is reached, and tracking is refused for types that reach none or whose name is in a special-case
 * list. Factory applies the function to a positional argument array.
 */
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

import silver.definition.type.NType;

/**
 * Function for silver:translation:java:core:typeWantsTracking
 * Type: Boolean ::= silver:definition:type:Type Decorated silver:util:cmdargs:CmdArgs Decorated silver:definition:env:Env
 */
public final class PtypeWantsTracking extends FunctionNode {
  /** Index number of child "ty" */
  public static final int i_ty = 0;
  /** Index number of child "conf" */
  public static final int i_conf = 1;
  /** Index number of child "env" */
  public static final int i_env = 2;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {NType.class, DecoratedNode.class, DecoratedNode.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_typeWantsTracking;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_ty;
  private Object child_conf;
  private Object child_env;

  // Constructor with lazy children
  public PtypeWantsTracking(final Object c_ty, final Object c_conf, final Object c_env) {
    super();
    child_ty = c_ty;
    child_conf = c_conf;
    child_env = c_env;
  }

  // Child access by name
  public final NType getChild_ty() {
    // demand forces a thunk and caches the result in the field, so the type is evaluated at most
    // once through this getter.
    child_ty = Util.demand(child_ty);
    return (NType) child_ty;
  }
  public final DecoratedNode getChild_conf() {
    child_conf = Util.demand(child_conf);
    return (DecoratedNode) child_conf;
  }
  public final DecoratedNode getChild_env() {
    child_env = Util.demand(child_env);
    return (DecoratedNode) child_env;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_ty: return getChild_ty();
    case i_conf: return getChild_conf();
    case i_env: return getChild_env();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    // Returns the stored child without forcing it.
    case i_ty: return child_ty;
    case i_conf: return child_conf;
    case i_env: return child_env;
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
  public String getName() { return "silver:translation:java:core:typeWantsTracking"; }

  public static final NodeFactory<? extends Boolean> factory = new Factory();

  // Invocation
  public static Boolean invoke(final OriginContext originCtx, final Object c_ty, final Object c_conf, final Object c_env) {
    try {
    final DecoratedNode context = (new PtypeWantsTracking(c_ty, c_conf, c_env)).decorate(originCtx);
    final DecoratedNode conf = (DecoratedNode)context.childAsIs(i_conf);
    // noOrigins is checked first and overrides forceOrigins. When it is set, the type child is
    // never decorated.
    if (((Boolean)conf.synthesized(silver.driver.Init.silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) return false;
    final DecoratedNode ty = context.childDecorated(i_ty);
    // Both tests must be false to refuse here. A type that is not marked as tracked still
    // continues when forceOrigins is set. A tracked type continues whatever forceOrigins holds.
    if (!((Boolean)ty.synthesized(silver.definition.type.Init.silver_definition_type_tracked__ON__silver_definition_type_Type)).booleanValue()
        && !((Boolean)conf.synthesized(silver.driver.Init.silver_driver_forceOrigins__ON__silver_util_cmdargs_CmdArgs)).booleanValue()) return false;
    // Only nonterminal types are tracked, and not the special cases among them.
    DecoratedNode base = ((NType)ty.synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type)).decorate(context, (Lazy[])null);
    // Each pass replaces base with its forward. A base that is neither a nonterminal type nor
    // forwarding ends the search with false, so only types that reduce to a nonterminal can be
    // tracked.
    while (!(base.undecorate() instanceof silver.definition.type.PnonterminalType)) {
      if (!base.undecorate().hasForward()) return false;
      base = base.forward();
    }
    // The first child of the nonterminal type node is compared with string equality against each
    // entry of the special-case list. The list is built in a thunk, so it is computed only if
    // containsBy needs it. The result is true only when no entry matches.
    return !core.PcontainsBy.invoke(originCtx, core.PstringEq.factory, base.childAsIsLazy(0), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
      return PgetSpecialCaseNoOrigins.invoke(originCtx);
    }})).booleanValue();
    } catch (Throwable t) {
      // Every failure along these steps is rethrown with this function's name added to the trace.
      throw new TraceException("Error while evaluating function silver:translation:java:core:typeWantsTracking", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<Boolean> {
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are passed in the order ty, conf, env, and annotations are ignored.
      return PtypeWantsTracking.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      // The second and third parameters are declared Decorated, so callers supply already
      // decorated CmdArgs and Env nodes rather than undecorated trees.
      return new FunctionTypeRep(new BaseTypeRep("Boolean"),
      new TypeRep[] {
        new BaseTypeRep("silver:definition:type:Type"),
        new DecoratedTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs")),
        new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env"))
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:typeWantsTracking"; }
  }
}
