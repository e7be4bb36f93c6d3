/*
 * Produces the Java expression text for an origin context that an expression's generated code can
 * reference. If the noOrigins flag on the config inherited by top is set, the result is the
 * literal "null". Otherwise the frame inherited by top is decorated and its originsContextSource
 * is decorated in turn, and one of two synthesized attributes on that source gives the result.
 * When the local rulesTrans list is empty, contextRef is used. In every other case
 * contextRefAddingRules is used: a function invoked with a Java array literal built from those
 * rules.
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

import core.Pimplode;
import core.PlistLength;

import silver.definition.core.NBlockContext;
import silver.definition.origins.NContextOriginInfoSource;

public final class PmakeOriginContextRef extends FunctionNode {

  /**
   * Index of the only child, a decorated Expr.
   */
  public static final int i_top = 0;
  public static final Class<?>[] childTypes = new Class<?>[]{DecoratedNode.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeOriginContextRef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Single child slot. It stays null because top is already decorated.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds a thunk until getChild_top demands it, then the DecoratedNode.
   */
  private Object top;

  public PmakeOriginContextRef(final Object top) {
    super();
    this.top = top;

  }

  public final DecoratedNode getChild_top() {
    return (DecoratedNode) (this.top = Util.demand(this.top));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_top:
        return this.getChild_top();
      default:
        return null;
    }
  }

  /**
   * Returns top unforced. Any other index gives null.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_top:
        return this.top;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PmakeOriginContextRef.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmakeOriginContextRef.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PmakeOriginContextRef.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeOriginContextRef.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PmakeOriginContextRef.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:makeOriginContextRef";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object top) {
    try {
      final DecoratedNode context = new PmakeOriginContextRef(top).decorate(originCtx);
      // Three-way choice, checked in order: noOrigins true gives "null", a rulesTrans length of 0
      // gives contextRef, and any other length calls contextRefAddingRules. Both later branches
      // decorate the frame and its originsContextSource with context as parent and no inherited
      // attributes. Only one branch runs per call.
      return ((Boolean) (((DecoratedNode) ((DecoratedNode) context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr)).synthesized(silver.driver.Init.silver_driver_noOrigins__ON__silver_util_cmdargs_CmdArgs))).booleanValue()
          ? new StringCatter("null")
          : PlistLength.invoke(originCtx, (context.localAsIsLazy(Init.rulesTrans__ON__silver_translation_java_core_makeOriginContextRef))).intValue() == 0
              ? (StringCatter) ((NContextOriginInfoSource) ((NBlockContext) ((DecoratedNode) context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.origins.Init.silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(Init.silver_translation_java_core_contextRef__ON__silver_definition_origins_ContextOriginInfoSource)
              : (StringCatter) ((NodeFactory) ((NContextOriginInfoSource) ((NBlockContext) ((DecoratedNode) context.childAsIs(i_top)).inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr)).decorate(context, (Lazy[]) null).synthesized(silver.definition.origins.Init.silver_definition_origins_originsContextSource__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(Init.silver_translation_java_core_contextRefAddingRules__ON__silver_definition_origins_ContextOriginInfoSource)).invoke(originCtx, new Object[]{new Thunk(new Thunk.Evaluable() {

                // The single argument is deferred. For rulesTrans ["a", "b"], implode with ", "
                // makes "new core.NOriginNote[]{a, b}".
                @Override
                public final Object eval() {
                  return new StringCatter(new StringCatter("new core.NOriginNote[]{"), new StringCatter(Pimplode.invoke(originCtx, new StringCatter(", "), context.localAsIsLazy(Init.rulesTrans__ON__silver_translation_java_core_makeOriginContextRef)), new StringCatter("}")));
                }
              })}, null);
    } catch (final Throwable t) {
      // Wraps every failure, including a failed cast on the attribute results, with this
      // function's name.
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeOriginContextRef", t);
    }
  }
  public static final class Factory extends NodeFactory<StringCatter>

  {

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Positional adapter: children[0] becomes top.
      return PmakeOriginContextRef.invoke(originCtx, children[0]);

    }

    @Override
    public final FunctionTypeRep getType() {
      // Declared signature is Decorated Expr -> String.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeOriginContextRef";
    }
  }
  public static final NodeFactory<? extends StringCatter> factory = new Factory();
}
