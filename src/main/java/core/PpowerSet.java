/*
 * Builds the list of all subsets of a list by recursing on its head and tail. invoke wraps the
 * argument in a PpowerSet node, decorates it, and matches the list through nested thunks. An empty
 * list yields a list holding only the empty list. A non-empty list recurses on its tail and passes
 * that result to Pappend twice: once as is, and once through Pmap with cons partially applied to
 * the head. Factory lets callers reach invoke through a child array and reports the function's
 * type.
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class PpowerSet extends FunctionNode {
  public static final int i_xs = 0;
  /**
   * One slot per child, and i_xs is the index of the only entry, matching getNumberOfChildren.
   */
  public static final Class<?>[] childTypes = {NList.class};
  /**
   * This size comes from the shared Init counter for this function's locals, and every array below
   * is static, so all instances share them.
   */
  public static final int num_local_attrs = Init.count_local__ON__core_powerSet;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object xs;
  public PpowerSet(final Object xs) {
    super();
    this.xs = xs;
  }
  public final ConsCell getChild_xs() {
    // Writes the demanded value back into the field, so later calls read the stored list rather
    // than the original lazy value.
    return (ConsCell  )(xs = Util.<ConsCell >demand(xs));
  }
  public Object getChild(final int index) {
    switch (index) {
    case i_xs:return getChild_xs();
    // Any index other than i_xs has no child and yields null.
    default:return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    // Returns the stored value without demanding it, whether it is still lazy or was already
    // replaced by getChild_xs.
    case i_xs:return xs;
    default:return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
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
    return  "core:powerSet";
  }
  public static common.ConsCell  invoke(final OriginContext originCtx, final  Object  c_xs) {
    try {
    // Decoration binds the argument to this node, so the body reads it through context.childAsIs
    // instead of the raw parameter.
    final DecoratedNode context = (new PpowerSet(c_xs)).decorate(originCtx);
    return ((common.ConsCell) (new Thunk(new Thunk.Evaluable() {
      public final common.ConsCell eval() {
        Thunk<common.ConsCell> currMatch;
        {
          // Defers reading the argument until the match body asks for the scrutinee.
          currMatch = new Thunk(new Thunk.Evaluable() {
            public final common.ConsCell eval() {
              return ((common.ConsCell) (context.childAsIs(i_xs)));
            }
          });
        }
        return new PatternLazy<common.ConsCell, common.ConsCell>() {
          public final common.ConsCell eval(final DecoratedNode context, final common.ConsCell scrutineeIter) {
            final common.ConsCell scrutinee = scrutineeIter;
            // Non-empty case: head and tail stay unevaluated thunks, so the input is forced only
            // as far as the recursion needs.
            if (!scrutineeIter.nil()) {
              final Thunk head;
              {
                head = new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return scrutinee.head();
                  }
                });
              }
              final Thunk tail;
              {
                tail = new Thunk(new Thunk.Evaluable() {
                  public final common.ConsCell eval() {
                    return scrutinee.tail();
                  }
                });
              }
              return ((common.ConsCell) (new Thunk(new Thunk.Evaluable() {
                public final common.ConsCell eval() {
                  final Thunk<ConsCell> t;
                  {
                    t = new Thunk(new Thunk.Evaluable() {
                      public final common.ConsCell eval() {
                        return ((common.ConsCell) (tail.eval()));
                      }
                    });
                  }
                  return ((common.ConsCell) (new Thunk(new Thunk.Evaluable() {
                      public final common.ConsCell eval() {
                        final Thunk<Object> h;
                        {
                          h = new Thunk(new Thunk.Evaluable() {
                            public final Object eval() {
                              return head.eval();
                            }
                          });
                        }
                        return ((common.ConsCell) (new Thunk(new Thunk.Evaluable() {
                          public final common.ConsCell eval() {
                            final Thunk<ConsCell> rest;
                            {
                              // The recursive call on the tail is wrapped once, and that same
                              // thunk is handed to both Pappend and Pmap. Each level peels off one
                              // element, so an n-element list leads to n+1 calls, the last one on
                              // the empty list.
                              rest = new Thunk(new Thunk.Evaluable() {
                                public final common.ConsCell eval() {
                                  return PpowerSet.invoke(originCtx, t);
                                }
                              });
                            }
                            return  Pappend.invoke(originCtx, rest, new Thunk(new Thunk.Evaluable() {
                              public final Object eval() {
                                return  Pmap.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                                  public final Object eval() {
                                    // Partially applies cons with h bound at argument 0 and the
                                    // tail left open, so map prepends h to each subset of the
                                    // tail.
                                    return  Pcons.factory.invokePartial(new int[] {0}, new Object[] {h});
                                  }
                                }), rest);
                              }
                            }));
                          }
                        })).eval());
                      }
                    })).eval());
                }
              })).eval());
            }
            // Empty case returns a one-element list whose element is the empty list, so powerSet
            // of [] gives [[]] and ends the recursion.
            if (scrutinee.nil()) {
              return  Pcons.invoke(originCtx, common.ConsCell.nil, common.ConsCell.nil);
            }
            return  (common.ConsCell) Perror.invoke(originCtx, (new  common.StringCatter ("Error: pattern match failed at core List.sv:403:4\n")));
          }
        }.eval(context, currMatch.eval());
      }
    })).eval());
    } catch(Throwable t) {
      // Any failure inside the body, including one from a recursive call, is rethrown wrapped with
      // this function's name.
      throw new TraceException("Error while evaluating function core:powerSet", t);
    }
  }  // Beginning of factory
  public final static NodeFactory<? extends ConsCell > factory =  (new Factory());

  public final static class Factory extends NodeFactory<common.ConsCell> {
    public Factory() { super(); }
    public final  common.ConsCell  invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only the first child is used, and annotations are ignored.
      return PpowerSet.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      // A fresh type variable per call ties the argument's element type to the element type of
      // each inner list, giving [a] to [[a]].
      final VarTypeRep freshTypeVar;
      {
        freshTypeVar = new VarTypeRep();
      }
      return new  FunctionTypeRep ( (new  AppTypeRep ((new  BaseTypeRep ("[]")), (new  AppTypeRep ((new  BaseTypeRep ("[]")), freshTypeVar)))),
        new TypeRep[] {(new  AppTypeRep ((new  BaseTypeRep ("[]")), freshTypeVar))},
        new String[] {},
        new TypeRep[] {});
    }
    public final String toString() {
      return  "core:powerSet";
    }
  }
}
