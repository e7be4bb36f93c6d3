/*
 * Represents a conjunction node in the rewrite expression language, with two ASTExpr children. Its
 * pretty-print renders the children as "(a && b)", and its value attribute evaluates to a boolean
 * AST. The constructor stores each child possibly unevaluated, and the getters force it the first
 * time it is read. The static Lazy tables hold the attribute equations:
 * initProductionAttributeDefinitions fills them, and the accessors read them by index. The value
 * equation short-circuits, demanding child b's value only when child a's value matches booleanAST
 * true. reify and Factory rebuild the node from a reflected AST or a children array, and reify
 * checks the shape first.
 */
package silver.rewrite;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TrackedNode;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Perror;
import core.reflect.NAST;
import core.reflect.PbooleanAST;

import java.util.Arrays;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

/**
 * Has no forward and takes no annotations; the attribute equations live in static tables shared by
 * every instance, not in per-node fields.
 */
public final class PandASTExpr extends NASTExpr {
  /**
   * Child indices used by getChild, getChildLazy, the childInheritedAttributes rows and the
   * decorated-child lookups inside the equations; a is 0 and b is 1.
   */
  public static final int i_a = 0;
  public static final int i_b = 1;
  /**
   * Declared Java class of each child in index order; both children are ASTExpr.
   */
  public static final Class<?>[] childTypes;
  static {
    childTypes = new Class<?>[] {
      silver.rewrite.NASTExpr.class, 
      silver.rewrite.NASTExpr.class
    };
  }
  
  /**
   * Local attribute count taken from Init; it sizes occurs_local, localAttributes and
   * localInheritedAttributes, so all three accept the same keys.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_andASTExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTExpr.num_inh_attrs];
  /**
   * Indexed by synthesized attribute number; being static, every node of this production shares
   * the two equations that initProductionAttributeDefinitions stores here.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NASTExpr.num_syn_attrs];
  
  /**
   * One inherited-equation table per child, indexed first by child index and then by inherited
   * attribute number; the static block below gives both rows the full inherited width.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  static {
    childInheritedAttributes[i_a] = new Lazy[NASTExpr.num_inh_attrs];
    childInheritedAttributes[i_b] = new Lazy[NASTExpr.num_inh_attrs];
  }
  
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  // Original children
  private Object child_a;
  private Object child_b;
  
  
  /**
   * Stores the children exactly as passed, without forcing them, so a thunk is evaluated only when
   * a getter or an equation first needs that child.
   */
  public PandASTExpr(final Object c_a, final Object c_b) {
    super();
    
    this.child_a = c_a;
    this.child_b = c_b;
  }
  /**
   * The origin argument is not used; the node is built the same way as through the constructor.
   */
  public static PandASTExpr rtConstruct(final NOriginInfo origin, final Object c_a, final Object c_b) {
    return new PandASTExpr(c_a, c_b);
  }
  
  public final NASTExpr getChild_a() {
    // Util.demand forces the child if it is still lazy; writing the result back into the field
    // means later calls reuse the forced value instead of forcing again.
    return (NASTExpr) (this.child_a = Util.<NASTExpr>demand(this.child_a));
  }
  
  
  public final NASTExpr getChild_b() {
    return (NASTExpr) (this.child_b = Util.<NASTExpr>demand(this.child_b));
  }
  
  
  /**
   * Forcing accessor by index; any index other than 0 or 1 returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_a: return getChild_a();
    case i_b: return getChild_b();
    default: return null;
    }
  }
  
  /**
   * Unlike getChild, this returns the stored field as it is, which may still be an unforced thunk.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_a: return this.child_a;
    case i_b: return this.child_b;
    default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 2;
  }
  
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  public boolean hasForward() {
    return false;
  }
  
  /**
   * Reached only if a caller ignores hasForward returning false; it always fails with an internal
   * error.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:rewrite:andASTExpr erroneously claimed to forward");
  }
  
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  
  
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }
  
  public String getName() {
    return "silver:rewrite:andASTExpr";
  }
  
  /**
   * Forces both children, a before b, and checks that each one's runtime type unifies with ASTExpr
   * before returning ASTExpr. A failed unification, or any SilverException while typing a child,
   * is rethrown as a TraceException that names that child.
   */
  public final TypeRep getType() {
    try {
      if (
        !TypeRep.unify(
          new BaseTypeRep("silver:rewrite:ASTExpr"), 
          Reflection.getType(this.getChild_a())
        )
      ) {
        throw new SilverInternalError("Unification failed.");
      }
    }
    catch (SilverException ex) {
      throw new TraceException("While constructing type of child 'a' of production 'silver:rewrite:andASTExpr'", ex);
    }
    try {
      if (
        !TypeRep.unify(
          new BaseTypeRep("silver:rewrite:ASTExpr"), 
          Reflection.getType(this.getChild_b())
        )
      ) {
        throw new SilverInternalError("Unification failed.");
      }
    }
    catch (SilverException ex) {
      throw new TraceException("While constructing type of child 'b' of production 'silver:rewrite:andASTExpr'", ex);
    }
    return new BaseTypeRep("silver:rewrite:ASTExpr");
  }
  
  static void initProductionAttributeDefinitions() {
    // Pretty-print equation: nested Pcat pairs build "(", a's pp, " && ", b's pp and ")" from the
    // right. Each piece sits in a thunk, so a child's pp is requested only when that part of the
    // document is forced; for example, children printing x and y give (x && y).
    synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = 
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          return 
              new Pcat(
                
                  new Thunk<Object>(
                    new Thunk.Evaluable<Object>() {
                      public final Object eval() {
                        return 
                          (new Ptext(new StringCatter("(")));
                      }
                    }
                  ), 
                  new Thunk<Object>(
                    new Thunk.Evaluable<Object>() {
                      public final Object eval() {
                        return 
                          (new Pcat(
                             context.childDecoratedSynthesizedLazy(
                               i_a,
                               Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr
                             ),
                             new Thunk<Object>(
                               new Thunk.Evaluable<Object>() {
                                 public final Object eval() {
                                   return 
                                     (new Pcat(
                                        new Thunk<Object>(
                                          new Thunk.Evaluable<Object>() {
                                            public final Object eval() {
                                              return 
                                                (new Ptext(new StringCatter(" && ")));
                                            }
                                          }
                                        ), 
                                        new Thunk<Object>(
                                          new Thunk.Evaluable<Object>() {
                                            public final Object eval() {
                                              return 
                                                (new Pcat(
                                                   context.childDecoratedSynthesizedLazy(
                                                     i_b,
                                                     Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr
                                                   ),
                                                   new Thunk<Object>(
                                                     new Thunk.Evaluable<Object>() {
                                                       public final Object eval() {
                                                         return 
                                                           (new Ptext(new StringCatter(")")));
                                                       }
                                                     }
                                                   )
                                                 ));
                                            }
                                          }
                                        )
                                      ));
                                 }
                               }
                             )
                           ));
                      }
                    }
                  )
                
              );
        }
      };
    // Value equation: evaluates child a's value and matches it against booleanAST. A false result
    // yields a fresh booleanAST(false), a true result yields child b's value, and a value that
    // never matches booleanAST yields the failure result.
    synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = 
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          return 
              new Thunk<NAST>(
                new Thunk.Evaluable<NAST>() {
                  public final NAST eval() {
                    // Failure path shared by the matching code below; it evaluates to the Perror
                    // result with the message "Invalid values" and is built lazily, so it runs
                    // only when no case applies.
                    Thunk<NAST> fail = 
                      new Thunk<NAST>(
                        new Thunk.Evaluable<NAST>() {
                          public final NAST eval() {
                            return 
                              (
                               (NAST)
                                new Thunk<Object>(
                                  new Thunk.Evaluable<Object>() {
                                    public final Object eval() {
                                      new Thunk<Object>(
                                        new Thunk.Evaluable<Object>() {
                                          public final Object eval() {
                                            return 
                                              (
                                               (NAST)
                                                Perror.invoke(
                                                  new OriginContext(context.undecorate(), null), 
                                                  new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:130:4\n")
                                                )
                                              );
                                          }
                                        }
                                      );
                                      return 
                                        (
                                         (NAST)
                                          Perror.invoke(
                                            new OriginContext(context.undecorate(), null), 
                                            new StringCatter("Invalid values")
                                          )
                                        );
                                    }
                                  }
                                ).eval()
                              );
                          }
                        }
                      );
                    return 
                      (
                       (NAST)
                        new Thunk<NAST>(
                          new Thunk.Evaluable<NAST>() {
                            public final NAST eval() {
                              // Child a's value, read from its decorated form and copied through
                              // attrAccessCopy with an origin context for this node, before the
                              // match inspects it.
                              Thunk<NAST> ruleMatch = 
                                new Thunk<NAST>(
                                  new Thunk.Evaluable<NAST>() {
                                    public final NAST eval() {
                                      return 
                                        (
                                         (NAST)
                                          new OriginContext(context.undecorate(), null).attrAccessCopy(
                                            (TrackedNode)context.childDecorated(i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)
                                          )
                                        );
                                    }
                                  }
                                );
                              // The loop lets a node that forwards to a booleanAST still match,
                              // because each pass that finds no booleanAST moves to the
                              // scrutinee's forward.
                              return 
                                  new PatternLazy<DecoratedNode, NAST>(){
                                    public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                                      while (true) {
                                        final DecoratedNode scrutinee = scrutineeIter;
                                        Node scrutineeNode = scrutinee.undecorate();
                                        // booleanAST case: the node's first child holds the Java
                                        // Boolean being tested, read without decoration.
                                        if (scrutineeNode instanceof PbooleanAST) {
                                          Thunk<Boolean> pv = 
                                            new Thunk<Boolean>(
                                              new Thunk.Evaluable<Boolean>() {
                                                public final Boolean eval() {
                                                  return (Boolean) scrutinee.childAsIs(0);
                                                }
                                              }
                                            );
                                          return 
                                            (NAST)
                                              new Thunk<NAST>(
                                                new Thunk.Evaluable<NAST>() {
                                                  public final NAST eval() {
                                                    Thunk<Boolean> boolMatch = new Thunk<Boolean>(
                                                      new Thunk.Evaluable<Boolean>() {
                                                        public final Boolean eval() {
                                                          return pv.eval();
                                                        }
                                                      }
                                                    );
                                                    return
                                                      new PatternLazy<Boolean, NAST>(){
                                                        public final NAST eval(final DecoratedNode context, Boolean scrutineeIter) {
                                                          {
                                                            final Boolean scrutinee = scrutineeIter;
                                                            
                                                            // False short-circuits: b is never decorated or
                                                            // evaluated, and the result is a new
                                                            // booleanAST(false) whose construction origin is
                                                            // built from this node.
                                                            if (scrutinee == false) {
                                                              
                                                              return new PbooleanAST(
                                                                        new OriginContext(context.undecorate(), null).
                                                                          makeNewConstructionOrigin(true),
                                                                        false);
                                                            }
                                                            else if (scrutinee == true) {
                                                              
                                                              // True: the conjunction's value is b's value, copied
                                                              // through attrAccessCopy the same way as a's.
                                                              return 
                                                                  (
                                                                   (NAST)
                                                                    new OriginContext(context.undecorate(), null).attrAccessCopy(
                                                                      (TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)
                                                                    )
                                                                  );
                                                            }
                                                            return fail.eval();
                                                          }
                                                        }
                                                      }.
                                                      eval(context, boolMatch.eval());
                                                    
                                                  }
                                                }
                                              ).eval();
                                        }
                                        // A non-boolean node with no forward cannot match, so the
                                        // failure path is taken; otherwise the next pass examines
                                        // what it forwards to.
                                        if (!scrutineeIter.undecorate().hasForward())
                                                           return fail.eval();
                                        scrutineeIter = scrutineeIter.forward();
                                      }
                                    }
                                  }.
                                  eval(
                                    context, 
                                     ruleMatch.eval().decorate(context, (Lazy[]) null)
                                  );
                              
                            }
                          }
                        ).eval()
                      );
                  }
                }
              ).eval();
        }
      };
  }
  
  /**
   * Rebuilds the node from a reflected AST. It checks that the requested type unifies with
   * ASTExpr, that there are exactly two child ASTs and no annotations, and then reifies each child
   * as ASTExpr in order. For example, three child ASTs fail with "expected 2 child(ren), but got
   * 3."
   */
  public static PandASTExpr reify(final NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTExpr");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:andASTExpr AST.");
    }
    
    if (childASTs.length != 2) {
      throw new SilverError("Production silver:rewrite:andASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
    }
    
    String[] expectedAnnotationNames = {};
    
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:rewrite:andASTExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_a = null;
    Object c_b;
    try {
      // A child that fails to reify is reported with the production name, the child's name, the
      // child count 2 and its index, so a failure inside b reports index 1.
      c_a = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
      c_b = null;
    }
    catch (SilverException se) {
      throw new ChildReifyTraceException("silver:rewrite:andASTExpr", "a", 2, 0, se);
    }
    try {
      c_b = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
    }
    catch (SilverException se) {
      throw new ChildReifyTraceException("silver:rewrite:andASTExpr", "b", 2, 1, se);
    }
    
    return new PandASTExpr(c_a, c_b);
  }
  /**
   * Shared factory for building this production generically from a children array.
   */
  public static final NodeFactory<NASTExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NASTExpr> {
    public Factory() {}
    /**
     * Takes children[0] and children[1] as-is, unforced; originCtx and annotations are ignored,
     * and the array needs at least two entries.
     */
    public final NASTExpr invoke(OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PandASTExpr(children[0], children[1]);
    }
    /**
     * The constructor's type as a function: two ASTExpr arguments, no annotations, and an ASTExpr
     * result.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:rewrite:ASTExpr"), 
        new TypeRep[] {
          new BaseTypeRep("silver:rewrite:ASTExpr"), 
          new BaseTypeRep("silver:rewrite:ASTExpr")
        }, 
        new String[] {}, 
        new TypeRep[] {}
      );
    }
    public final String toString() {
      return "silver:rewrite:andASTExpr";
    }
  }
  
}
