/*
 * Splits a list of AbstractMatchRule values into a pair: the longest leading run of rules that
 * agree on the isVarMatchRule attribute, and the rest of the list. invoke decorates a node holding
 * the list and matches on its first two cells. When the first two rules agree, it calls itself on
 * the list minus its head and conses the head onto the first half of that result. The FunctionNode
 * members expose the single list child and the shared static attribute tables to the runtime.
 * Factory lets callers invoke the function generically through an argument array.
 */
package silver.extension.patternmatching;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.Util;

import core.NList;
import core.NPair;
import core.Ppair;

/**
 * Function node with one child, the rule list; invoke builds an instance only to decorate it, so
 * the body reads the list through a DecoratedNode context.
 */
public final class PinitialSegmentPatternType extends FunctionNode {

  /**
   * Index of the list child; getChild and getChildLazy switch on it, and any other index yields
   * null.
   */
  public static final int i_lst = 0;
  /**
   * Declared runtime class of each child, in index order, so it holds one entry for the list.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {NList.class};

  /**
   * Count of locals taken from Init; it sizes the three static local tables below, which every
   * instance shares.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_initialSegmentPatternType;
  public static final String[] occurs_local = new String [num_local_attrs];
  /**
   * One slot per child for the inherited attributes supplied to it, read back by
   * getChildInheritedAttributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy [1][];
  public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];

  /**
   * Holds either the list or a value not yet forced; getChild_lst stores the demanded result back
   * here, so later reads skip re-forcing it.
   */
  private Object child_lst ;

  
  public PinitialSegmentPatternType(final Object c_lst) {
    super();
    child_lst = c_lst;
  }

  // Accessor for children
  public final ConsCell getChild_lst() {
    return (ConsCell)(child_lst = Util.demand(child_lst)) ;
  }

  /**
   * Forces the child before returning it, unlike getChildLazy.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_lst:  return getChild_lst() ;
      default:  return null ;
    }
  }
  
  /**
   * Returns the child as stored, possibly unevaluated, so callers that only pass it along do not
   * force the list.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_lst:  return child_lst ;
      default:  return null ;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  /**
   * These accessors return entries of the static tables directly, indexed by attribute key, so the
   * result is the same for every instance.
   */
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
  
  /**
   * Full function name, also used in the trace message below and by Factory.toString.
   */
  public String getName() {
    return "silver:extension:patternmatching:initialSegmentPatternType";
  }

  // Splits the rule list into the leading run of rules sharing the same isVarMatchRule value and the remainder.
  public static NPair invoke(final OriginContext originCtx, final Object c_lst) {
    // A Throwable raised while the split is decided is wrapped in a TraceException naming this
    // function. The pair's components are thunks, so errors from the recursive call or the later
    // list building surface only when they are demanded, outside this handler.
    try {
      // Decorating a fresh node gives the context used both to read the child and to decorate the
      // rules for their attributes.
      final DecoratedNode context = new PinitialSegmentPatternType(c_lst).decorate(originCtx);
      return (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
        public final NPair eval() {
          // The scrutinee is the child as stored; PatternLazy.eval is handed its evaluated form at
          // the end of this block.
          final Thunk<ConsCell> currMatch = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
            public final ConsCell eval() {
              return (ConsCell)context.childAsIs(i_lst);
            }
          });
          return new PatternLazy<ConsCell, NPair>() {
            public final NPair eval(
                final DecoratedNode context, ConsCell scrutineeIter) {
              ConsCell scrutinee = scrutineeIter;
              {
                // Outer case: a non-empty list binds its head as mr1 and its tail; an empty list
                // falls through to the check that returns two empty lists.
                if (!scrutineeIter.nil()) {
                  final Thunk<NAbstractMatchRule> mr1 = new Thunk<NAbstractMatchRule>(new Thunk.Evaluable<NAbstractMatchRule>() {
                    public final NAbstractMatchRule eval() {
                      return (NAbstractMatchRule)(scrutinee.head());
                    }
                  });
                  final Thunk<ConsCell> tail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                    public final ConsCell eval() {
                      return scrutinee.tail();
                    }
                  });
                  return (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                    public final NPair eval() {
                      // The inner match runs on the tail, to learn whether a second rule exists to
                      // compare with mr1.
                      final Thunk<ConsCell> currMatch2 = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                        public final ConsCell eval() {
                          return tail.eval();
                        }
                      });
                      return new PatternLazy<ConsCell, NPair>() {
                        public final NPair eval(
                            final DecoratedNode context, ConsCell scrutineeIter) {
                          ConsCell scrutinee = scrutineeIter;
                          {
                            if (!scrutineeIter.nil()) {
                              final Thunk<NAbstractMatchRule> mr2 = new Thunk<NAbstractMatchRule>(new Thunk.Evaluable<NAbstractMatchRule>() {
                                public final NAbstractMatchRule eval() {
                                  return (NAbstractMatchRule)(scrutinee.head());
                                }
                              });
                              final Thunk<ConsCell> rest = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                public final ConsCell eval() {
                                  return scrutinee.tail();
                                }
                              });
                              return (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                                public final NPair eval() {
                                  final Thunk<ConsCell> restValue = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                    public final ConsCell eval() {
                                      return rest.eval();
                                    }
                                  });
                                  return (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                                    public final NPair eval() {
                                      // The value thunks wrap the pattern variables, so the same
                                      // forced rule serves the comparison and both result lists.
                                      final Thunk<NAbstractMatchRule> mr2Value = new Thunk<NAbstractMatchRule>(new Thunk.Evaluable<NAbstractMatchRule>() {
                                        public final NAbstractMatchRule eval() {
                                          return mr2.eval();
                                        }
                                      });
                                      return (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                                        public final NPair eval() {
                                          final Thunk<NAbstractMatchRule> mr1Value = new Thunk<NAbstractMatchRule>(new Thunk.Evaluable<NAbstractMatchRule>() {
                                            public final NAbstractMatchRule eval() {
                                              return mr1.eval();
                                            }
                                          });
                                          // Each rule is decorated in this context with no
                                          // inherited attributes, and its isVarMatchRule boolean
                                          // is read. The branch depends only on whether the two
                                          // flags are equal, not on which value they share.
                                          return (((Boolean)mr1Value.eval().decorate(context, (Lazy[])null).synthesized(Init.silver_extension_patternmatching_isVarMatchRule__ON__silver_extension_patternmatching_AbstractMatchRule)).
                                              booleanValue() ==
                                            ((Boolean)mr2Value.eval().decorate(context, (Lazy[])null).synthesized(Init.silver_extension_patternmatching_isVarMatchRule__ON__silver_extension_patternmatching_AbstractMatchRule)).
                                              booleanValue()
                                          ) ? (NPair) new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                                            public final NPair eval() {
                                              // Recursion restarts at mr2, not at rest, so mr2 is
                                              // compared with the rule after it. With flags true,
                                              // true, false, true: the first two agree, so this
                                              // recurses on [true, false, true]. There true and
                                              // false differ, giving ([true], [false, true]).
                                              // Consing mr1 then yields ([true, true], [false,
                                              // true]). The result sits in one thunk, so both
                                              // components share a single call.
                                              final Thunk<NPair> sub = new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                                                public final NPair eval() {
                                                  return silver.extension.patternmatching.PinitialSegmentPatternType.invoke(originCtx, new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                    public final Object eval() {
                                                      return core.Pcons.invoke(originCtx, mr2Value, restValue);
                                                    }
                                                  }));
                                                }
                                              });
                                              // The first component prepends mr1 to the recursive
                                              // run; the second passes the recursive remainder
                                              // through unchanged.
                                              return new Ppair(new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                public final Object eval() {
                                                  return core.Pcons.invoke(originCtx, mr1Value, new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                    public final Object eval() {
                                                      return (ConsCell)(sub.eval().decorate(context, (Lazy[])null).synthesized(core.Init.core_fst__ON__core_Pair));
                                                    }
                                                  }));
                                                }
                                              }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                public final Object eval() {
                                                  return (ConsCell)(sub.eval().decorate(context, (Lazy[])null).synthesized(core.Init.core_snd__ON__core_Pair));
                                                }
                                              }));
                                            }
                                          }).eval()
                                          : new Ppair(new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                            public final Object eval() {
                                              return core.Pcons.invoke(originCtx, mr1Value, ConsCell.nil);
                                            }
                                          }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                            public final Object eval() {
                                              return core.Pcons.invoke(originCtx, mr2Value, restValue);
                                            }
                                          }));
                                        }
                                      }).eval();
                                    }
                                  }).eval();
                                }
                              }).eval();
                            }
                          }
                          // A one-element list forms a run by itself, with an empty remainder;
                          // mrValue re-wraps the outer binding mr1.
                          if (scrutinee.nil()) {
                            return new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
                              public final NPair eval() {
                                final Thunk<NAbstractMatchRule> mrValue = new Thunk<NAbstractMatchRule>(new Thunk.Evaluable<NAbstractMatchRule>() {
                                  public final NAbstractMatchRule eval() {
                                    return mr1.eval();
                                  }
                                });
                                return new Ppair(new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                  public final Object eval() {
                                    return core.Pcons.invoke(originCtx, mrValue, ConsCell.nil);
                                  }
                                }), ConsCell.nil);
                              }
                            }).eval();
                          }
                          // When neither inner case applies, Perror reports the match failure with
                          // its source location, and the cast only satisfies the declared return
                          // type.
                          return (NPair) core.Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:patternmatching Case.sv:163:9\n"));
                        }
                      }.eval(context, currMatch2.eval());
                    }
                  }).eval();
                }
              }
              // An empty input splits into two empty lists; the run is empty too, rather than an
              // error.
              if (scrutinee.nil()) {
                return new Ppair(ConsCell.nil, ConsCell.nil);
              }
              // Same match-failure report, for the outer case.
              return (NPair) core.Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:patternmatching Case.sv:163:9\n"));
            }
          }.eval(context, currMatch.eval());
        }
      }).eval();
    }
    catch (Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:extension:patternmatching:initialSegmentPatternType", t);
    }
  }

  /**
   * Shared factory instance for calling this function through the NodeFactory interface.
   */
  public static final NodeFactory<? extends NPair> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NPair> {

  	public Factory() {}
  	/**
  	 * Only the first argument is read, so the array must hold at least one element; annotations
  	 * are ignored.
  	 */
  	public final NPair invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return PinitialSegmentPatternType.invoke(originCtx, children[0]);
  	}
    public final common.FunctionTypeRep getType() {
      // Describes the signature as one parameter, a list of AbstractMatchRule, returning a Pair of
      // two such lists; the trailing empty arrays declare no further names or types.
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"))), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"))), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"))}, new String[] {}, new common.TypeRep[] {});
  	}
  	/**
  	 * Returns the same full name as getName.
  	 */
  	public final String toString() {
      return "silver:extension:patternmatching:initialSegmentPatternType";
  	}
  }
  
}
