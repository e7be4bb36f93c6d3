/*
 * Decides whether a type names one of a fixed set of monads. invoke decorates a PisMonad node
 * around the argument, reads the baseType attribute of the decorated child, decorates that result
 * with no inherited attributes, and pattern-matches it. A decoratedType is unwrapped and checked
 * again by a recursive invoke. A nonterminalType answers true only if its name equals one of five
 * listed names. Any other production is retried on its forward, and false is returned when the
 * forward chain ends. Factory offers the call through NodeFactory.
 */
package silver.extension.implicit_monads;

import common.OriginContext;

public final class PisMonad extends common.FunctionNode {
/**
 * Index of the only child, used for the inherited-attribute slot and by childDecorated below.
 */
public static final int i_ty = 0;
  public static final Class<?>[] childTypes = new Class<?>[] {
      silver.definition.type.NType.class};

  /**
   * Sizes the local-attribute arrays; getter keys must be below this count.
   */
  public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_isMonad;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    // Static per-class slot sized to NType's inherited attributes, so all PisMonad nodes share it.
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
  }

  private Object ty;

  public PisMonad(final Object ty) {
    super();
    this.ty = ty;

  }
  public final silver.definition.type.NType getChild_ty() {
    // Forces and caches the child in ty, so it is evaluated only once per node.
    return (silver.definition.type.NType) (ty = common.Util.demand(ty));
  }

  public Object getChild(final int index) {
    switch (index) {
    case i_ty:
      return getChild_ty();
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
    return "silver:extension:implicit_monads:isMonad";
  }

  public static Boolean invoke(OriginContext originCtx, final Object ty) {
    try {
        // Decorating first gives the child a decorated form, so its synthesized attributes can be
        // read.
        final common.DecoratedNode context = (new PisMonad(ty)).decorate(originCtx);
        return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
          public final Boolean eval() {
            // Fallback when no listed production is found along the forward chain; it answers
            // false.
            final common.Thunk<Boolean> fail = new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
              public final Boolean eval() {
                return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                  public final Boolean eval() {
                    /* Ignore value without side effects */ new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                      public final Boolean eval() {
                        return (Boolean) core.Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:37:9\n"));
                      }
                    });
                    return false;
                  }
                }).eval();
              }
            });
            return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
              public final Boolean eval() {
                final common.Thunk<silver.definition.type.NType> currMatch = new common.Thunk<silver.definition.type.NType>(new common.Thunk.Evaluable<silver.definition.type.NType>() {
                  public final silver.definition.type.NType eval() {
                    // The match is on the child's baseType attribute, not on the child itself, so
                    // that attribute's value decides which production the loop sees.
                    return (silver.definition.type.NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type));
                  }
                });
                return new common.PatternLazy<common.DecoratedNode,Boolean>() {
                  public final Boolean eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                    while (true) {
                      final common.DecoratedNode scrutinee = scrutineeIter;
                      final common.Node scrutineeNode = scrutinee.undecorate();
                      if (scrutineeNode instanceof silver.definition.type.PdecoratedType) {
                        final common.Thunk<common.DecoratedNode> pvT = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                          public final common.DecoratedNode eval() {
                            return scrutinee.childDecorated(0);
                          }
                        });
                        return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                          public final Boolean eval() {
                            final common.Thunk<common.DecoratedNode> child = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
                              public final common.DecoratedNode eval() {
                                return pvT.eval();
                              }
                            });
                            // The inner type is undecorated and handed to a fresh invoke, so
                            // nested decorated types unwrap one layer per call. Each level's catch
                            // wraps an inner exception in another TraceException.
                            return PisMonad.invoke(originCtx, common.Thunk.<silver.definition.type.NType>transformUndecorate(child));
                          }
                        }).eval();
                      }
                      if (scrutineeNode instanceof silver.definition.type.PnonterminalType) {
                        final common.Thunk<common.StringCatter> nameThunk = new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
                          public final common.StringCatter eval() {
                            // Children 0 to 2 are read as a name, an Integer and a Boolean, but
                            // only the name reaches the result.
                            return (common.StringCatter)scrutinee.childAsIs(0);
                          }
                        });
                        final common.Thunk<Integer> classThunk = new common.Thunk<Integer>(new common.Thunk.Evaluable<Integer>() {
                          public final Integer eval() {
                            return (Integer)scrutinee.childAsIs(1);
                          }
                        });
                        final common.Thunk<Boolean> contextAllowedThunk = new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                          public final Boolean eval() {
                            return (Boolean)scrutinee.childAsIs(2);
                          }
                        });
                        return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() {
                          public final Boolean eval() {
                            final common.Thunk<common.StringCatter> name = new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
                              public final common.StringCatter eval() {
                                return nameThunk.eval();
                              }
                            });
                            // Names are compared as whole strings by exact equality, and the chain
                            // stops at the first hit. For "core:List" the first two tests fail and
                            // the third returns true. Any other name, including one that differs
                            // only in case, gives false.
                            return ((name.eval().toString().compareTo(new common.StringCatter("core:Maybe").toString()) == 0) || ((name.eval().toString().compareTo(new common.StringCatter("core:Either").toString()) == 0) || ((name.eval().toString().compareTo(new common.StringCatter("core:List").toString()) == 0) || ((name.eval().toString().compareTo(new common.StringCatter("core:monad:IOMonad").toString()) == 0) || (name.eval().toString().compareTo(new common.StringCatter("core:monad:State").toString()) == 0)))));
                          }
                        }).eval();
                      }
                      // Productions other than the two matched above are retried on their forward.
                      // A node without a forward ends the search through fail.
                      if (!(scrutineeIter.undecorate().hasForward())) {
                        return fail.eval();
                      }
                      scrutineeIter = scrutineeIter.forward();
                    } // end while
                  } // end eval()
                }.eval(context, currMatch.eval().<silver.definition.type.NType>decorate(context, (common.Lazy[])null)); // call PatternLazy
              }
            }).eval();
          }
        }).eval();
    } catch(Throwable t) {
      // Wraps any failure, including one from the recursive call, with this function's name.
      throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:isMonad", t);
    }
  }
  public static final class Factory extends common.NodeFactory<Boolean> {
    public Factory() { super(); }
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is passed on, and annotations are ignored.
      return PisMonad.invoke(originCtx, children[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Declares the signature as Type to Boolean with no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), }, new String[0], new common.TypeRep[0]);
    }
    public final String toString() {
      return "silver:extension:implicit_monads:isMonad";
    }
  }

  public static final common.NodeFactory<? extends Boolean> factory = new Factory();
}
