/*
 * Builds the expression tree for the application core:just(e) around a given expression, as a
 * function node rather than a production with a forward. invoke decorates a new PasPartial holding
 * the argument, then assembles an applicationExpr from nested thunks. Its function part is the
 * qualified name core:just, and its only argument is the child, taken from the decorated node and
 * undecorated. Every location value in the tree is a fixed constant, the same on each call. The
 * Factory turns the generic positional call into a call to invoke, and failures while invoke runs
 * are rethrown with the function's name attached.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.DecoratedNode;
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

import silver.definition.core.NExpr;

public final class PasPartial extends FunctionNode {
/**
 * i_e is the position of the only child, and childTypes lists its class at that position.
 */
public static final int i_e = 0; public static final Class<?> childTypes[] = {silver.definition.core.NExpr.class};
public static final int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_asPartial;	
public static final String[] occurs_local = new String [num_local_attrs];

/**
 * A single static row holds the inherited equations for child e, shared by all instances.
 */
public static final Lazy[][] childInheritedAttributes = { new Lazy[silver.definition.core.NExpr.num_inh_attrs] };

public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Holds the argument as passed in, possibly a thunk, until getChild_e replaces it with the forced
 * value.
 */
private Object child_e;
public PasPartial(final Object c_e) {
  this.child_e = c_e;
}
/**
 * Util.demand forces the value, and the result is written back so it is evaluated only once per
 * node.
 */
public final silver.definition.core.NExpr getChild_e() {
  return (silver.definition.core.NExpr) (child_e = Util.demand(child_e));
}
/**
 * Forces the child; getChildLazy returns the stored form unforced, and both return null for any
 * other index.
 */
public Object getChild(final int index) {
  switch(index) {
    case i_e:
      return getChild_e();
    default:
      return null;
  }
}
public Object getChildLazy(final int index) {
  switch(index) {
    case i_e:
      return child_e;
    default:
      return null;
  }
}
public final int getNumberOfChildren() {
  return 1;
}

public Lazy[] getLocalInheritedAttributes(int key) {
  return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(int key) {
  return childInheritedAttributes[key];
}
public Lazy getLocal(final int key) {
  return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
public String getName() {
  return "silver:extension:strategyattr:asPartial";
}

/**
 * Decorating a node first is what lets the argument thunk fetch the child through
 * childDecoratedLazy; the returned tree is otherwise built lazily, piece by piece.
 */
public static NExpr invoke(final OriginContext originCtx, final Object c_e) {
  try {
    // The context is created with the caller's originCtx and captured by the thunks below, so the
    // child is reached only when the argument thunk is demanded.
    final DecoratedNode context = new PasPartial(c_e).decorate(originCtx);
    return new silver.definition.core.PapplicationExpr(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new silver.definition.core.PbaseExpr(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            // qNameCons joins the identifier "core", a colon token and qNameId("just") into the
            // qualified name core:just.
            return new silver.definition.core.PqNameCons(new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new silver.definition.core.PnameIdLower(new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.TIdLower_t(new StringCatter("core"), new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 23, 133, 27, 7272, 7276));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 23, 133, 27, 7272, 7276);
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new silver.definition.core.TColon_t(new StringCatter(":"), new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 27, 133, 28, 7276, 7277));
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new silver.definition.core.PqNameId(new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.PnameIdLower(new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        return new silver.definition.core.TIdLower_t(new StringCatter("just"), new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 28, 133, 32, 7277, 7281));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 28, 133, 32, 7277, 7281);
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 28, 133, 32, 7277, 7281);
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 23, 133, 32, 7272, 7281);
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 23, 133, 32, 7272, 7281);
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new silver.definition.core.TLParen_t(new StringCatter("("), new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 32, 133, 33, 7281, 7282));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        // oneAppExprs holds exactly one argument, the undecorated child wrapped by presentAppExpr,
        // between the two parenthesis tokens.
        return new silver.definition.core.PoneAppExprs(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new silver.definition.core.PpresentAppExpr(Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 33, 133, 41, 7282, 7290);
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 33, 133, 41, 7282, 7290);
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new silver.definition.core.TRParen_t(new StringCatter(")"), new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 41, 133, 42, 7290, 7291));
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return new core.Ploc(new StringCatter("StrategyExpr.sv"), 133, 23, 133, 42, 7272, 7291);
      }
    }));
  } catch (Throwable t) {
    // Catching Throwable also wraps Errors, but thunks forced after invoke returns run outside
    // this try and are not wrapped here.
    throw new TraceException("Error while evaluating function silver:extension:strategyattr:asPartial", t);
  }
}
/**
 * Only children[0] is used; the named-argument array is ignored because the function takes no
 * named parameters.
 */
public static final NodeFactory<? extends NExpr> factory = new Factory();public static final class Factory extends NodeFactory<NExpr> {
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PasPartial.invoke(originCtx, children[0]);
  }
  public final FunctionTypeRep getType() {
    // The type is Expr to Expr, with empty arrays for named parameters.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Expr")}, new String[] {}, new TypeRep[]{});
  }
  public final String toString() {
    return "silver:extension:strategyattr:asPartial";
  }
}
}
