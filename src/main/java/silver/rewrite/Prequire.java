/*
 * Represents a rewrite strategy node with two children, a pattern and a condition, each held
 * lazily until first demanded. Static tables indexed by attribute numbers from Init hold the
 * attribute definitions, and initProductionAttributeDefinitions must fill them before any node is
 * evaluated, or lookups return null. The result attribute matches the pattern against the
 * inherited term and hands the pattern's substitution to the condition. It then yields the
 * unchanged term only if the condition evaluates to a true boolean AST. The pp attribute prints
 * the node as require(pattern -> when cond), and reify rebuilds a node from an AST after checking
 * its type, child count and annotations.
 */
package silver.rewrite;

import common.Reflection;

public final class Prequire extends NStrategy {
  /**
   * Child positions; getChild, getChildLazy, the child attribute tables and both constructors all
   * use index 0 for the pattern and 1 for the condition.
   */
  public static final int i_pattern = 0;
  public static final int i_cond = 1;
  public static final Class<?>[] childTypes = new Class<?>[]{silver.rewrite.NASTPattern.class,silver.rewrite.NASTExpr.class};
  /**
   * Size of the local attribute tables below, taken from Init so that the indices match the ones
   * used elsewhere.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_require;
  public static final String[] occurs_local = new String[Prequire.num_local_attrs];

  /**
   * Sized by Strategy's inherited attribute count; no entry is assigned in this class, and
   * hasForward reports no forward.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategy.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategy.num_syn_attrs];
  /**
   * Outer index is the child position. Each inner array is sized in the static block by that
   * child's own inherited attribute count.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  static {
    childInheritedAttributes[i_pattern] = new common.Lazy[silver.rewrite.NASTPattern.num_inh_attrs];
    childInheritedAttributes[i_cond] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[Prequire.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Prequire.num_local_attrs][];

  /**
   * Holds either a not-yet-demanded value or the child node itself; the getters below replace it
   * with the demanded node.
   */
  private Object child_pattern;
  private Object child_cond;

  public static final common.NodeFactory<NStrategy> factory = new Factory();

  public Prequire(final Object c_pattern, final Object c_cond) {
    super();
    this.child_pattern = c_pattern;
    this.child_cond = c_cond;
  }

  /**
   * The origin argument is accepted for a uniform signature but is not stored.
   */
  public static Prequire rtConstruct(final core.NOriginInfo origin, final Object c_pattern, final Object c_cond) {
    return new Prequire(c_pattern, c_cond);
  }

  public final silver.rewrite.NASTPattern getChild_pattern() {
    // Storing demand's result back into the field means later calls and getChildLazy see the
    // already-demanded node rather than the original lazy value.
    return (silver.rewrite.NASTPattern)(this.child_pattern = common.Util.demand(this.child_pattern));
  }

  public final silver.rewrite.NASTExpr getChild_cond() {
    return (silver.rewrite.NASTExpr)(this.child_cond = common.Util.demand(this.child_cond));
  }

  @Override
  public Object getChild(final int index) {
    // Any index other than 0 or 1 yields null instead of throwing.
    switch (index) {
      case i_pattern:
        return getChild_pattern();
      case i_cond:
        return getChild_cond();
      default:
        return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_pattern:
        // Returns the field as it currently stands: the lazy original if no getter has run yet,
        // otherwise the demanded node.
        return child_pattern;
      case i_cond:
        return child_cond;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // Entries stay null unless initProductionAttributeDefinitions assigned them; in this class
    // that happens only for pp and result.
    return Prequire.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return Prequire.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return Prequire.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this is false, evalForward should never be reached, and it throws if it is.
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:rewrite:require erroneously claimed to forward");

  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return Prequire.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return Prequire.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return Prequire.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return Prequire.occurs_local[index];
  }

  public static final class Factory extends common.NodeFactory<silver.rewrite.NStrategy> {
    public Factory() { super(); }
    @Override
    public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken by position, index 0 as the pattern and 1 as the condition; originCtx
      // and annotations are ignored.
      return new Prequire(children[0], children[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the constructor as a function from (ASTPattern, ASTExpr) to Strategy, with no
      // named parameters.
      return new common.FunctionTypeRep(
          new common.BaseTypeRep("silver:rewrite:Strategy"),
          new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:ASTPattern"),new common.BaseTypeRep("silver:rewrite:ASTExpr")},
          new String[]{},
          new common.TypeRep[]{});
    }
    @Override
    public final String toString() { return "silver:rewrite:require"; }
  }

  @Override
  public String getName() {
    return "silver:rewrite:require";
  }

  @Override
  public final common.TypeRep getType() {
    // Each child's runtime type is unified with its declared type. A mismatch or internal error is
    // rethrown as a TraceException naming the child, which makes a wrong-typed child easy to
    // locate.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTPattern"),
          Reflection.getType(this.getChild_pattern()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'pattern' of production 'silver:rewrite:require'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"),
          Reflection.getType(this.getChild_cond()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'cond' of production 'silver:rewrite:require'", e);
    }

    return new common.BaseTypeRep("silver:rewrite:Strategy");
  }

  /**
   * Fills four table entries: pp and result on this node, matchWith for the pattern child, and
   * substitutionEnv for the condition child.
   */
  static void initProductionAttributeDefinitions() {
    Prequire.synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

        // The Pcat chain nests to the right: "require(", then the pattern's pp, then " -> when ",
        // then the condition's pp, then ")". If the pattern prints as x and the condition as y,
        // the output is require(x -> when y).
        return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new silver.langutil.pp.Ptext(new common.StringCatter("require("));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(Prequire.i_pattern, Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new silver.langutil.pp.Ptext(new common.StringCatter(" -> when "));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(Prequire.i_cond, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new silver.langutil.pp.Ptext(new common.StringCatter(")"));
                      }
                    }));
                  }
                }));
              }
            }));
          }
        }));
      }
    };

    // The pattern is matched against the term this strategy inherits. attrAccessCopy is applied
    // with an origin context built from this node.
    Prequire.childInheritedAttributes[i_pattern][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

      return (core.reflect.NAST)new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.inherited(Init.silver_rewrite_term__ON__silver_rewrite_Strategy));
      }
    };

    Prequire.childInheritedAttributes[i_cond][Init.silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

      // fromJust assumes the pattern matched. In result the condition's value is demanded only
      // inside the bind continuation, which runs only when the pattern's substitution is Just.
      return (common.ConsCell)((core.NMaybe)context.childDecorated(Prequire.i_pattern).synthesized(Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe);
      }
    };

    Prequire.synthesizedAttributes[Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

      // Outer bindMaybe over the pattern's substitution: if the match gives Nothing the result is
      // Nothing. The continuation ignores the substitution, since the condition already receives
      // it through substitutionEnv.
      return core.monad.PbindMaybe.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(Prequire.i_pattern, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern), new common.NodeFactory<core.NMaybe>() {
          public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
            final Object ignored = args[0];
            // Inner bindMaybe: the condition check yields Just(unit), Nothing or an error, and
            // only Just reaches the continuation that returns the term.
            return core.monad.PbindMaybe.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final core.NMaybe eval() {
                // Invoked when the condition's value never becomes a booleanAST. It raises an
                // error rather than returning Nothing, so a non-boolean condition aborts instead
                // of silently failing the strategy.
                final common.Thunk<core.NMaybe> fail = new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final core.NMaybe eval() {
                    return (core.NMaybe)new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final core.NMaybe eval() {
                        new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final core.NMaybe eval() {
                            return (core.NMaybe)core.Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:rewrite Strategy.sv:132:6\n"));
                          }
                        });
                        return (core.NMaybe)core.Perror.invoke(originCtx, new common.StringCatter("require condition should return a boolean"));
                      }
                     }).eval();
                   }
                });
                return (core.NMaybe)new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final core.NMaybe eval() {
                    // The condition's value attribute, copied with this node's origin context and
                    // decorated below as the scrutinee.
                    final common.Thunk<core.reflect.NAST> currMatch = new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final core.reflect.NAST eval() {
                        return (core.reflect.NAST)originCtx.attrAccessCopy((common.TrackedNode)context.childDecorated(Prequire.i_cond).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
                      }
                    });
                    return (new common.PatternLazy<common.DecoratedNode, core.NMaybe>() {
                      public final core.NMaybe eval(common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                        // Checks the current node's production. A booleanAST ends the loop; any
                        // other node that forwards is replaced by its forward and tested again,
                        // and a node without a forward triggers fail. For example, a value
                        // forwarding to booleanAST(true) takes one forward step and then gives
                        // Just(unit).
                        while(true) {
                          final common.DecoratedNode scrutinee = scrutineeIter;
                          final common.Node scrutineeNode = scrutinee.undecorate();
                          if(scrutineeNode instanceof core.reflect.PbooleanAST) {
                            final common.Thunk<Boolean> b = new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final Boolean eval() {
                                // The boolean is the booleanAST's first child, read as stored
                                // without decoration.
                                return (Boolean)scrutinee.childAsIs(0);
                              }
                            });
                            
                            return (core.NMaybe)new common.Thunk(new common.Thunk.Evaluable() {
                              @Override
                              public final core.NMaybe eval() {
                                final common.Thunk<Boolean> boolValue = new common.Thunk(new common.Thunk.Evaluable() {
                                  @Override
                                  public final Boolean eval() {
                                    return b.eval();
                                  }
                                });
                                // A true condition gives Just(unit), so the bind continues to
                                // return the term. False gives Nothing, which makes the whole
                                // result Nothing.
                                return (boolValue.eval().booleanValue()?new core.Pjust(new common.Thunk(new common.Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new core.Punit();
                                  }
                                })):new core.Pnothing());
                              }
                            }).eval();
                          } else if(!scrutineeIter.undecorate().hasForward()) {
                            return fail.eval();
                          }
                          scrutineeIter = scrutineeIter.forward();
                        }
                      }
                    }).eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
                  }
                }).eval();
              }
            }), new common.NodeFactory<core.NMaybe>() {
                public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
                  final Object ignored = args[0];
                  // Wraps the inherited term unchanged in Just, so a successful require passes its
                  // input through without rewriting it.
                  return core.monad.PreturnMaybe.invoke(originCtx, context.contextInheritedLazy(Init.silver_rewrite_term__ON__silver_rewrite_Strategy));
                }
                // Type of this continuation: from Unit to Maybe AST.
                public final common.FunctionTypeRep getType() {
                 return new common.FunctionTypeRep(
                     new common.AppTypeRep(
                       new common.BaseTypeRep("core:Maybe"),
                       new common.BaseTypeRep("core:reflect:AST")),
                       new common.TypeRep[]{new common.BaseTypeRep("core:Unit")},
                     new String[]{},
                     new common.TypeRep[]{});
                }
                public final String toString() {
                  return "lambda at silver:rewrite:Strategy.sv:132:6";
                }
             }
            );
          }
          // Type of the outer continuation: from a list of (String, AST) pairs, the substitution,
          // to Maybe AST.
          public final common.FunctionTypeRep getType() {
            return new common.FunctionTypeRep(
              new common.AppTypeRep(
                new common.BaseTypeRep("core:Maybe"),
                new common.BaseTypeRep("core:reflect:AST")),
                new common.TypeRep[]{new common.AppTypeRep(
                  new common.BaseTypeRep("[]"),
                  new common.AppTypeRep(
                    new common.AppTypeRep(
                      new common.BaseTypeRep("core:Pair"),
                      new common.BaseTypeRep("String")),
                      new common.BaseTypeRep("core:reflect:AST")))},
              new String[]{},
              new common.TypeRep[]{});
          }
          public final String toString() {
            return "lambda at silver:rewrite:Strategy.sv:131:6";
          }
         }
        );
      }
    };
  }

  /**
   * Rebuilds a require node from an AST. All checks come before any child is reified, and each
   * failure throws a SilverError describing the mismatch.
   */
  public static Prequire reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST childASTs[], final String annotationNames[], final core.reflect.NAST annotationASTs[]) {
    // Only checked when Java assertions are enabled; the names check below runs regardless.
    assert(annotationNames.length == annotationASTs.length);

    common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
    // resultType may contain variables that unification binds. Failing to unify means the caller
    // asked for something other than a Strategy.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:require AST.");
    }

    if(childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:rewrite:require expected 2 child(ren), but got " + childASTs.length + ".");
    }

    String[] expectedAnnotationNames = new String []{};
    // This production declares no annotations, so any annotation name supplied makes the arrays
    // unequal and is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:rewrite:require expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_pattern = null;
    try {
      // Each child is reified against its declared type. A failure is wrapped with the production
      // name, the child name, the child count 2 and the child's index.
      c_pattern = Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTPattern"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:require", "pattern", 2, 0, e);
    }

    Object c_cond = null;
    try {
      c_cond = Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:require", "cond", 2, 1, e);
    }

    // The children passed here are already reified nodes, so the getters' demand calls have
    // nothing left to evaluate.
    return new Prequire(c_pattern, c_cond);
  }

}
