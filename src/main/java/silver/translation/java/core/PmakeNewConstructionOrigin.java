/*
 * Produces a list of Java code strings for creating a construction origin, holding either no
 * element or exactly one. typeWantsTracking decides which, given the undecorated local ty and the
 * config and env inherited by the decorated top expression. When tracking is wanted, the single
 * string is the makeOriginContextRef result for top followed by ".makeNewConstructionOrigin(" with
 * true or false, chosen by the local interesting. The locals ty and interesting are read through
 * the decorated context by their Init keys.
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
import common.exceptions.TraceException;

import core.Pcons;

public final class PmakeNewConstructionOrigin extends FunctionNode {

  /**
   * Child indices, used by the getters and by the context.child* calls in invoke.
   */
  public static final int i_top = 0;
  public static final int i_inInteresting = 1;
  /**
   * top is an already decorated Expr and inInteresting a Boolean. No inherited-attribute arrays
   * are assigned here, so childInheritedAttributes entries stay null.
   */
  public static final Class<?>[] childTypes = new Class<?>[]{DecoratedNode.class, Boolean.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeNewConstructionOrigin;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each field holds a thunk or its value. The getters cache the demanded value back into the
   * field.
   */
  private Object top;
  private Object inInteresting;

  public PmakeNewConstructionOrigin(final Object top, final Object inInteresting) {
    super();
    this.top = top;
    this.inInteresting = inInteresting;

  }

  public final DecoratedNode getChild_top() {
    return (DecoratedNode) (this.top = Util.demand(this.top));
  }

  public final Boolean getChild_inInteresting() {
    return (Boolean) (this.inInteresting = Util.demand(this.inInteresting));
  }

  /**
   * Indices other than 0 and 1 yield null.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_top:
        return this.getChild_top();
      case i_inInteresting:
        return this.getChild_inInteresting();
      default:
        return null;
    }
  }

  /**
   * Returns the children unforced so lazy arguments stay lazy.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_top:
        return this.top;
      case i_inInteresting:
        return this.inInteresting;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PmakeNewConstructionOrigin.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmakeNewConstructionOrigin.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PmakeNewConstructionOrigin.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeNewConstructionOrigin.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PmakeNewConstructionOrigin.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:makeNewConstructionOrigin";
  }

  public static ConsCell invoke(final OriginContext originCtx, final Object top, final Object inInteresting) {
    try {
      // Decoration must happen first, because the locals and children below are read through
      // context.
      final DecoratedNode context = new PmakeNewConstructionOrigin(top, inInteresting).decorate(originCtx);
      // ty is fetched as a lazy decorated local and undecorated by transformUndecorate. config and
      // env sit in Thunks, so they are read from top only if typeWantsTracking asks. A false
      // answer yields the empty list, and a true one conses a single deferred string onto nil.
      return PtypeWantsTracking.invoke(originCtx, Thunk.transformUndecorate(context.localDecoratedLazy(Init.ty__ON__silver_translation_java_core_makeNewConstructionOrigin)), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  return (DecoratedNode) ((DecoratedNode) context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr);
                }
              }), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  return (DecoratedNode) ((DecoratedNode) context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr);
                }
              })).booleanValue()
          ? Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                // The head element is built lazily, so makeOriginContextRef runs only if the list
                // head is demanded.
                @Override
                public final Object eval() {
                  // Example: if makeOriginContextRef yields "ctx" and interesting is true, the
                  // element is "ctx.makeNewConstructionOrigin(true)".
                  return new StringCatter(PmakeOriginContextRef.invoke(originCtx, context.childAsIsLazy(i_top)), new StringCatter(new StringCatter(".makeNewConstructionOrigin("), new StringCatter(((Boolean) context.localAsIs(Init.interesting__ON__silver_translation_java_core_makeNewConstructionOrigin)).booleanValue() ? new StringCatter("true") : new StringCatter("false"), new StringCatter(")"))));
                }
              }), ConsCell.nil)
          : ConsCell.nil;
    } catch (final Throwable t) {
      // Every failure is rewrapped with this function's name.
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeNewConstructionOrigin", t);
    }
  }
  public static final class Factory extends NodeFactory<ConsCell>

  {

    /**
     * Positional adapter: children[0] becomes top and children[1] becomes inInteresting.
     */
    @Override
    public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PmakeNewConstructionOrigin.invoke(originCtx, children[0], children[1]);

    }

    @Override
    public final FunctionTypeRep getType() {
      // Declared signature is (Decorated Expr, Boolean) -> [String].
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("Boolean")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeNewConstructionOrigin";
    }
  }
  public static final NodeFactory<? extends ConsCell> factory = new Factory();
}
