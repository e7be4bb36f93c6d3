/*
 * Implements mplusMaybe, a choice between two lazily supplied Maybe children. The static invoke
 * builds a node and decorates it. It then inspects the decorated first child, following that
 * child's forward chain until it finds a just node or runs out of forwards. A just found on the
 * chain yields a fresh just around the same, still lazy, payload; otherwise the undecorated second
 * child is returned. Children and attribute tables are indexed by the i_m1 and i_m2 constants.
 */
package core.monad;

public final class PmplusMaybe extends common.FunctionNode {

  public static final int i_m1 = 0;
  public static final int i_m2 = 1;
  /**
   * Both children are Maybe values, listed in the same order as the i_m1 and i_m2 indices.
   */
  public static final Class<?>[] childTypes = {core.NMaybe.class, core.NMaybe.class};
  public static final int num_local_attrs = core.monad.Init.count_local__ON__core_monad_mplusMaybe;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];

  static {
    // Each child's slot array is sized to the number of Maybe inherited attributes, and every
    // entry starts out null.
    childInheritedAttributes[i_m1] = new common.Lazy[core.NMaybe.num_inh_attrs];
    childInheritedAttributes[i_m2] = new common.Lazy[core.NMaybe.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


  private Object child_m1;
  private Object child_m2;

  public PmplusMaybe(final Object c_m1, final Object c_m2) {
    super();
    this.child_m1 = c_m1;
    this.child_m2 = c_m2;
  }

  public final core.NMaybe getChild_m1() {
    // demand forces a possibly unevaluated child, and the assignment stores the forced value so
    // later calls do not evaluate it again.
    return (core.NMaybe) (child_m1 = common.Util.demand(child_m1));
  }

  public final core.NMaybe getChild_m2() {
    return (core.NMaybe) (child_m2 = common.Util.demand(child_m2));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_m1:
      return this.getChild_m1();
    case i_m2:
      return this.getChild_m2();
    default:
      // Any index other than 0 or 1 yields null rather than throwing.
      return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_m1:
      // Returns the stored value as it is, which may still be unforced, unlike getChild.
      return this.child_m1;
    case i_m2:
      return this.child_m2;
    default:
      return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public common.Lazy getLocal(final int key) {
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
    return "core:monad:mplusMaybe";
  }
  public static final class Factory extends common.NodeFactory<core.NMaybe> {

    @Override
    public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Arguments are positional, so children[0] becomes m1 and children[1] becomes m2; named
      // arguments are ignored.
      return PmplusMaybe.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // One fresh variable shared by the result and both parameters gives the type Maybe a ->
      // Maybe a -> Maybe a, so both arguments must agree on the element type. Each call makes a
      // new variable, so separate uses do not constrain each other.
      final common.VarTypeRep freshTypeVar = new common.VarTypeRep();
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), freshTypeVar),
          new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), freshTypeVar), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), freshTypeVar)}, new String[0], new common.TypeRep[0]);
    }

    @Override
    public final String toString() {
      return "core:monad:mplusMaybe";
    }
  }

  public static final core.NMaybe invoke(final common.OriginContext originCtx, final Object c_m1, final Object c_m2) {
    try {
      // Decorating first is what lets the body below reach both children as decorated nodes
      // through context.
      final common.DecoratedNode context = new PmplusMaybe(c_m1, c_m2).decorate(originCtx);
      // Rebuilds just(x) when m1 (or something it forwards to) is a just, otherwise yields m2.
      return (core.NMaybe) new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final core.NMaybe eval() {
          final common.Thunk<core.NMaybe> __SV_LOCAL_503___fail_504 = new common.Thunk(new common.Thunk.Evaluable() {
            @Override
            public final core.NMaybe eval() {
              return (core.NMaybe) new common.Thunk(new common.Thunk.Evaluable() {
                @Override
                public final core.NMaybe eval() {
                  new common.Thunk(new common.Thunk.Evaluable() {
                    @Override
                    public final core.NMaybe eval() {
                      return (core.NMaybe) core.Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at core:monad Maybe.sv:28:9\n"));
                    }
                  });
                  // The fallback hands back m2 undecorated, so the caller receives the plain node
                  // rather than its decorated view.
                  return (core.NMaybe) context.childDecorated(i_m2).undecorate();
                }
              }).eval();
            }
          });
          return (core.NMaybe) new common.Thunk(new common.Thunk.Evaluable() {
            @Override
            public final core.NMaybe eval() {
              final common.Thunk<common.DecoratedNode> __SV_LOCAL_506___curr_match_505 = new common.Thunk(new common.Thunk.Evaluable() {
                @Override
                public final common.DecoratedNode eval() {
                  // m1 is decorated here and passed to the matcher as the first scrutinee.
                  return context.childDecorated(i_m1);
                }
              });
              return new common.PatternLazy<common.DecoratedNode, core.NMaybe>() {
                @Override
                public final core.NMaybe eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                  while (true) {
                    final common.DecoratedNode scrutinee = scrutineeIter;
                    // Matching tests the class of the undecorated node, so a production that only
                    // forwards to a just is not matched here but on a later pass of the loop.
                    final common.Node scrutineeNode = scrutinee.undecorate();
                    if (scrutineeNode instanceof core.Pjust) {
                      final common.Thunk<Object> __SV_LOCAL___pv515___sv_pv_514_x = new common.Thunk(new common.Thunk.Evaluable() {
                        @Override
                        public final Object eval() {
                          // childAsIs takes the just's payload without forcing it, so x stays lazy
                          // in the rebuilt result.
                          return scrutinee.childAsIs(0);
                        }
                      });
                      return (core.NMaybe) new common.Thunk(new common.Thunk.Evaluable() {
                        @Override
                        public final core.NMaybe eval() {
                          final common.Thunk<Object> __SV_LOCAL_516_x = new common.Thunk(new common.Thunk.Evaluable() {
                            @Override
                            public final Object eval() {
                              return __SV_LOCAL___pv515___sv_pv_514_x.eval();
                            }
                          });
                          // For example, m1 = just(5) gives a new just whose thunk yields 5, while
                          // m1 = nothing, which has no forward, gives m2.
                          return new core.Pjust(__SV_LOCAL_516_x);
                        }
                      }).eval();
                    }
                    // A node without a forward ends the chain, so the fallback is taken and m2 is
                    // returned.
                    if (!scrutineeIter.undecorate().hasForward()) {
                      return __SV_LOCAL_503___fail_504.eval();
                    }
                    // The loop advances one forward step at a time and exits only on a just match
                    // or at the end of the chain.
                    scrutineeIter = scrutineeIter.forward();
                  }
                }
              }.eval(context, __SV_LOCAL_506___curr_match_505.eval());
            }
          }).eval();
        }
      }).eval();
    } catch (final Throwable t) {
      // Any throwable raised during evaluation, including one from forcing a child, is rethrown
      // wrapped with this function's name.
      throw new common.exceptions.TraceException("Error while evaluating function core:monad:mplusMaybe", t);
    }
  }

  public static final common.NodeFactory<? extends core.NMaybe> factory = new Factory();

}
