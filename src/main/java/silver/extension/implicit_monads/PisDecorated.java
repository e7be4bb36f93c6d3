/*
 * Decides whether a type value is a decorated type and returns a Boolean. invoke wraps the
 * argument in a PisDecorated node, decorates it with the caller's origin context, and then
 * pattern-matches the decorated child. If the child's production is decoratedType the answer is
 * true. Otherwise the loop follows the node's forward chain and retries, and it returns false once
 * it reaches a node with no forward. The static arrays describe the single child and the local
 * attributes to the runtime through the getter methods, and all instances share them. Factory
 * offers the same call through the NodeFactory interface.
 */
package silver.extension.implicit_monads;

import common.OriginContext;

public final class PisDecorated extends common.FunctionNode {
/**
 * Index of the only child. It is the slot in childInheritedAttributes and the key for getChild,
 * getChildLazy and childDecorated.
 */
public static final int i_ty = 0;
  public static final Class<?>[] childTypes = new Class<?>[] {
      silver.definition.type.NType.class};

  /**
   * The local-attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it. A key passed to their getters must lie between 0
   * and num_local_attrs - 1, or the array access throws.
   */
  public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_isDecorated;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    // Gives the child slot room for every inherited attribute that NType declares. The array is
    // static, so it applies to every PisDecorated node.
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
  }

  /**
   * Holds either a lazy value or the forced child; getChild_ty replaces it with the forced result.
   */
  private Object ty;

  public PisDecorated(final Object ty) {
    super();
    this.ty = ty;

  }
  public final silver.definition.type.NType getChild_ty() {
    // Util.demand forces the stored value and the assignment caches it. Later calls, and
    // getChildLazy, then see the forced NType instead of evaluating it again.
    return (silver.definition.type.NType) (ty = common.Util.demand(ty));
  }

  public Object getChild(final int index) {
    switch (index) {
    case i_ty:
      return getChild_ty();
    // Any index other than 0 yields null instead of throwing.
    default:
      return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_ty:
      return ty;
    default:
      return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:implicit_monads:isDecorated";
  }

  public static Boolean invoke(OriginContext originCtx, final Object ty) {
    try {
        // The node is decorated before matching so that childDecorated can return the child as a
        // decorated node.
        final common.DecoratedNode context = (new PisDecorated(ty)).decorate(originCtx);
        return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
          public final Boolean eval() {
            // Fallback for when the match loop runs out of forwards. It yields false, so a type
            // that never reaches decoratedType is answered false instead of raising an error.
            final common.Thunk<Boolean> fail = new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
              public final Boolean eval() {
                return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                  public final Boolean eval() {
                    /* Ignore value without side effects */ new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                      public final Boolean eval() {
                        return (Boolean) core.Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:78:9\n"));
                      }
                    });
                    return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                      public final Boolean eval() {
                        /* Ignore value without side effects */ new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                          public final common.DecoratedNode eval() {
                            return context.childDecorated(i_ty);
                          }
                        });
                        return false;
                      }
                    }).eval();
                  }
                }).eval();
              }
            });
            return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
              public final Boolean eval() {
                // Deferred until the PatternLazy call below, which passes its value in as the
                // first scrutinee.
                final common.Thunk<common.DecoratedNode> currMatch = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                  public final common.DecoratedNode eval() {
                    return context.childDecorated(i_ty);
                  }
                });
                return new common.PatternLazy<common.DecoratedNode,Boolean>() {
                  public final Boolean eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                    while (true) {
                      final common.DecoratedNode scrutinee = scrutineeIter;
                      // Matching tests the undecorated production class, while the decorated node
                      // is kept so that children and forwards can be taken from it.
                      final common.Node scrutineeNode = scrutinee.undecorate();
                      if (scrutineeNode instanceof silver.definition.type.PdecoratedType) {
                        final common.Thunk<common.DecoratedNode> pvT = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                          public final common.DecoratedNode eval() {
                            return scrutinee.childDecorated(0);
                          }
                        });
                        // The inner type bound to pvT does not affect the result; any
                        // decoratedType match answers true.
                        return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                          public final Boolean eval() {
                            /* Ignore value without side effects */ new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                              public final common.DecoratedNode eval() {
                                return pvT.eval();
                              }
                            });
                            return true;
                          }
                        }).eval();
                      }
                      // A production that does not match is retried on whatever it forwards to.
                      // For example, a production forwarding to decoratedType still answers true
                      // after one extra pass. A node with no forward ends the search.
                      if (!(scrutineeIter.undecorate().hasForward())) {
                        return fail.eval();
                      }
                      scrutineeIter = scrutineeIter.forward();
                    } // end while
                  } // end eval()
                }.eval(context, currMatch.eval()); // call PatternLazy
              }
            }).eval();
          }
        }).eval();
    } catch(Throwable t) {
      // Wraps any failure, such as a bad cast in getChild_ty, with the function name so the trace
      // shows where evaluation broke.
      throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:isDecorated", t);
    }
  }
  public static final class Factory extends common.NodeFactory<Boolean> {
    public Factory() { super(); }
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is used, and annotations are ignored because the function takes none.
      return PisDecorated.invoke(originCtx, children[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes the signature as one Type argument returning Boolean, with no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), }, new String[0], new common.TypeRep[0]);
    }
    public final String toString() {
      return "silver:extension:implicit_monads:isDecorated";
    }
  }

  public static final common.NodeFactory<? extends Boolean> factory = new Factory();
}
