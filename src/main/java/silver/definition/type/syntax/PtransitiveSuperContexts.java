/*
 * Computes the list of super-class contexts reachable from the class named by className, following
 * superclass links transitively. invoke decorates a fresh node so the locals dcls, dcl and
 * superClassNames can be read. If the lookup is empty or the class's full name is already in
 * seenClasses, it returns the empty list. Otherwise it merges the class's own superContexts with
 * one recursive result per name in superClassNames, using unionsBy with sameSuperContext. Each
 * recursive call prepends the current full name to seenClasses, which makes cyclic superclass
 * chains stop.
 */
package silver.definition.type.syntax;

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

import core.NList;
import core.Pcons;
import core.PcontainsBy;
import core.Pmap;
import core.Pnull;
import core.PstringEq;
import core.PunionsBy;

import silver.definition.type.NType;

public final class PtransitiveSuperContexts extends FunctionNode {
  /**
   * Child positions used by getChild, getChildLazy and the partial application in invoke;
   * Factory.invoke passes children in this same order.
   */
  public static final int i_env = 0;
  public static final int i_ty = 1;
  public static final int i_seenClasses = 2;
  public static final int i_className = 3;
  /**
   * Declared Java types of the four children, indexed by the i_ constants; seenClasses is a list
   * of full class names.
   */
  public static final Class<?>[] childTypes = {DecoratedNode.class, NType.class, NList.class, StringCatter.class};
  /**
   * Every local-attribute table below is sized by this count, so a key read through getLocal or
   * getNameOfLocalAttr must be below it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_transitiveSuperContexts;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field holds either a value or a still-unevaluated thunk; the typed getters
   * overwrite it with the forced value.
   */
  private Object child_env;
  private Object child_ty;
  private Object child_seenClasses;
  private Object child_className;

  static {
    // Only ty receives an inherited-attribute table, sized to NType's inherited-attribute count;
    // the other children's entries stay null.
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }

  public PtransitiveSuperContexts(final Object child_env, final Object child_ty, final Object child_seenClasses, final Object child_className) {
    this.child_env = child_env;
    this.child_ty = child_ty;
    this.child_seenClasses = child_seenClasses;
    this.child_className = child_className;
  }

  public final DecoratedNode getChild_env() {
    // Util.demand forces the stored object, and the assignment caches the result, so later calls
    // skip re-evaluation.
    return (DecoratedNode) (child_env = Util.demand(child_env));
  }

  public final NType getChild_ty() {
    return (NType) (child_ty = Util.demand(child_ty));
  }

  public final ConsCell getChild_seenClasses() {
    return (ConsCell) (child_seenClasses = Util.demand(child_seenClasses));
  }

  public final StringCatter getChild_className() {
    return (StringCatter) (child_className = Util.demand(child_className));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_env: return getChild_env();
      case i_ty: return getChild_ty();
      case i_seenClasses: return getChild_seenClasses();
      case i_className: return getChild_className();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_env: return child_env;
      case i_ty: return child_ty;
      case i_seenClasses: return child_seenClasses;
      case i_className: return child_className;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 4;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:definition:type:syntax:transitiveSuperContexts";
  }

  public static ConsCell invoke(final OriginContext originCtx, final Object child_env, final Object child_ty, final Object child_seenClasses, final Object child_className) {
    try {
      // Decorating first makes the locals computed from the four children readable through
      // context.
      final DecoratedNode context = new PtransitiveSuperContexts(child_env, child_ty, child_seenClasses, child_className).decorate(originCtx);

      // The null test on dcls runs first, so the containment test, which demands dcl's fullName,
      // runs only when dcls is non-empty; either true result yields nil.
      return (Pnull.invoke(originCtx, context.localAsIsLazy(Init.dcls__ON__silver_definition_type_syntax_transitiveSuperContexts)).booleanValue() || PcontainsBy.invoke(originCtx, PstringEq.factory, new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return (StringCatter) context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_transitiveSuperContexts).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
          }
        }), context.childAsIsLazy(i_seenClasses)).booleanValue()) ? ConsCell.nil : PunionsBy.invoke(originCtx, PsameSuperContext.factory, new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            // The list of lists handed to unionsBy starts with this class's direct superContexts,
            // followed by one recursive list per superclass name.
            return Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return (ConsCell) context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_transitiveSuperContexts).synthesized(silver.definition.env.Init.silver_definition_env_superContexts__ON__silver_definition_env_DclInfo);
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return Pmap.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    // Partial application fixes env, ty, which is passed undecorated, and the
                    // extended seen list, leaving className for map to fill from superClassNames.
                    // Example: A's superclass is B and B's is A. The call for A recurses into B
                    // with [A], and B recurses into A with [B, A], which hits the guard and
                    // returns nil.
                    return PtransitiveSuperContexts.factory.invokePartial(new int[] {i_env, i_ty, i_seenClasses}, new Object[] {context.childAsIsLazy(i_env), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        // The seen list grows along one path only, so a class reached through two
                        // different superclasses is visited on each path.
                        return Pcons.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                          public final Object eval() {
                            return (StringCatter) context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_transitiveSuperContexts).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
                          }
                        }), context.childAsIsLazy(i_seenClasses));
                      }
                    })});
                  }
                }), context.localAsIsLazy(Init.superClassNames__ON__silver_definition_type_syntax_transitiveSuperContexts));
              }
            }));
          }
        }));
    } catch (final Throwable t) {
      // Any Throwable raised while evaluating inside invoke is wrapped with the function's name.
      throw new TraceException("Error while evaluating function silver:definition:type:syntax:transitiveSuperContexts", t);
    }
  }

  public static final class Factory extends NodeFactory<ConsCell> {
    @Override
    public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Maps the children array positions 0 to 3 straight onto invoke's parameters; annotations
      // are ignored.
      return PtransitiveSuperContexts.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Reported signature: takes a decorated Env, a Type, a list of Strings and a String, and
      // returns a list of Context.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:Context")), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")), new BaseTypeRep("silver:definition:type:Type"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:definition:type:syntax:transitiveSuperContexts";
    }
  }

  /**
   * Shared factory instance, also used for the recursive partial application inside invoke.
   */
  public static final NodeFactory<? extends ConsCell> factory = new Factory();
}
