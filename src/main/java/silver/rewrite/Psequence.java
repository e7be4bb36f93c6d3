/*
 * Sequences two rewrite strategies. The first is applied to the inherited term, and if it
 * succeeds, its rewritten AST becomes the term for the second, whose outcome is the overall
 * result. If the first fails, the sequence yields Nothing and the second's result is never
 * demanded, because that result is requested only inside the Maybe bind continuation. The static
 * equation tables hold these definitions and a pretty-print of the form (s1 <* s2). Factory and
 * rtConstruct build nodes, and reify rebuilds one from a reflected AST after checking its type,
 * child count and annotations.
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
import common.StringCatter;
import common.Thunk;
import common.TrackedNode;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NMaybe;
import core.NOriginInfo;
import core.monad.PbindMaybe;
import core.reflect.NAST;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

/**
 * Both children are strategies, so each receives a term inherited attribute and each supplies a
 * Maybe result that the equations below combine.
 */
public final class Psequence extends NStrategy {
  /**
   * s1 is child 0 and s2 is child 1, in the same order as childTypes and the factory's argument
   * array.
   */
  public static final int i_s1 = 0;
  public static final int i_s2 = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {
    NStrategy.class,
    NStrategy.class
  };

  /**
   * Local-attribute slot count from the shared Init counts; occurs_local supplies one name per
   * slot to getNameOfLocalAttr.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_sequence;
  public static final String [] occurs_local = new String [num_local_attrs];

  public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
  /**
   * Assigned in the static block with two rows, each sized to NStrategy's inherited-attribute
   * count.
   */
  public static final Lazy [][] childInheritedAttributes;
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  /**
   * Registers the equations. It depends on the rows created in the static block, which class
   * initialization runs before this static method executes.
   */
  static void initProductionAttributeDefinitions() {
    // pp: (<s1> <* <s2>)
    synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // Produces (s1 <* s2) as nested Pcat pairs. Literal pieces are Thunks and each child's
            // pp is fetched lazily, so no part is built until rendering.
            return new Pcat(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ptext(new StringCatter("("));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Pcat(context.childDecoratedSynthesizedLazy(silver.rewrite.Psequence.i_s1, Init.silver_langutil_pp__ON__silver_rewrite_Strategy), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Pcat(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ptext(new StringCatter(" <* "));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Pcat(context.childDecoratedSynthesizedLazy(silver.rewrite.Psequence.i_s2, Init.silver_langutil_pp__ON__silver_rewrite_Strategy), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new Ptext(new StringCatter(")"));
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
    // The first strategy is handed exactly the term this sequence inherits, passed through
    // attrAccessCopy under an origin context for this node.
    childInheritedAttributes[silver.rewrite.Psequence.i_s1][Init.silver_rewrite_term__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            return (NAST)new OriginContext(context.undecorate(),null).attrAccessCopy(
                ((TrackedNode)context.inherited(Init.silver_rewrite_term__ON__silver_rewrite_Strategy)));
          }
        };
    childInheritedAttributes[silver.rewrite.Psequence.i_s2][Init.silver_rewrite_term__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // The second strategy's term is the first's result unwrapped with fromJust. For
            // example, if s1 rewrites t to Just t2, then s2 is applied to t2. On Nothing, fromJust
            // would fail; the result equation demands s2's result only inside the bind
            // continuation, which does not run on Nothing.
            return (NAST)new OriginContext(context.undecorate(),null).attrAccessCopy(
                ((TrackedNode)((NMaybe)context.childDecorated(silver.rewrite.Psequence.i_s1).synthesized(Init.silver_rewrite_result__ON__silver_rewrite_Strategy)).decorate(context, (Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe)));
          }
        };
    synthesizedAttributes[Init.silver_rewrite_result__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // Applies the Maybe bind to s1's result. Nothing passes straight through as Nothing.
            // Just runs the continuation, which returns s2's result, so the sequence succeeds only
            // when both strategies succeed.
            return PbindMaybe.invoke(new common.OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(silver.rewrite.Psequence.i_s1, Init.silver_rewrite_result__ON__silver_rewrite_Strategy), new NodeFactory<NMaybe>(){
              @Override
              public final NMaybe invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
                // s2 already gets the rewritten AST through its term equation above, so the
                // continuation just returns s2's Maybe as it is.
                Object anything = c[0];return (NMaybe)context.childDecorated(silver.rewrite.Psequence.i_s2).synthesized(Init.silver_rewrite_result__ON__silver_rewrite_Strategy);
              }

              @Override
              public final common.FunctionTypeRep getType() {
                // Declares the continuation as a function from AST to Maybe AST, as the Maybe bind
                // over rewritten ASTs requires.
                return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("core:reflect:AST")), new TypeRep[]{new common.BaseTypeRep("core:reflect:AST")}, new String[]{}, new TypeRep[]{});
              }

              @Override
              public final String toString() {
                return "lambda at silver:rewrite:Strategy.sv:36:36";
              }
            });
          }
        };
  }

  public static final NodeFactory<NStrategy> factory = new Factory();

  public static final class Factory extends NodeFactory<NStrategy> {
    public Factory() {}

    @Override
    public final NStrategy invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
      // The origin context and annotations are not used. s1 and s2 are taken by position and
      // stored unevaluated.
      return new Psequence(c[0], c[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:Strategy"), new TypeRep[]{new BaseTypeRep("silver:rewrite:Strategy"),
            new BaseTypeRep("silver:rewrite:Strategy")}, new String[]{}, new TypeRep[]{});
     }

    @Override
    public final String toString() {
      return "silver:rewrite:sequence";
    }
  }

  static {
    // Creates one row per child, both sized by NStrategy's inherited-attribute count, since both
    // children share the Strategy nonterminal.
    childInheritedAttributes = new Lazy [2][];
    childInheritedAttributes[i_s1] = new Lazy [NStrategy.num_inh_attrs];
    childInheritedAttributes[i_s2] = new Lazy [NStrategy.num_inh_attrs];
  }

  /**
   * Each field holds the value as passed in until a getter forces it, and then holds the evaluated
   * strategy.
   */
  private Object child_s1;
  private Object child_s2;

  public Psequence(final Object child_s1, final Object child_s2) {
    super();

    this.child_s1 = child_s1;
    this.child_s2 = child_s2;
  }

  public static Psequence rtConstruct(final NOriginInfo origin, final Object child_s1, final Object child_s2) {
    return new Psequence(child_s1, child_s2);
  }

  public final NStrategy getChild_s1() {
    // Forces s1 and writes it back, so later calls and getChildLazy return the evaluated node.
    child_s1 = common.Util.demand(child_s1);
    return (NStrategy)child_s1;
  }

  public final NStrategy getChild_s2() {
    child_s2 = common.Util.demand(child_s2);
    return (NStrategy)child_s2;
  }

  @Override
  public Object getChild(final int i) {
    switch (i) {
    case silver.rewrite.Psequence.i_s1:
      return this.getChild_s1();
    case silver.rewrite.Psequence.i_s2:
      return this.getChild_s2();
    // Any index other than 0 or 1 gives null, not an exception.
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int i) {
    switch (i) {
    case silver.rewrite.Psequence.i_s1:
      // Returns the stored child without forcing it.
      return this.child_s1;
    case silver.rewrite.Psequence.i_s2:
      return this.child_s2;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }

  @Override
  public Lazy [] getChildInheritedAttributes(final int key) {
    return this.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this returns false, evalForward is not meant to be reached and throws if it is
    // called.
    return false;
  }

  @Override
  public Node evalForward(DecoratedNode context) {
    throw new SilverInternalError("Production silver:rewrite:sequence erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int key) {
    return this.forwardInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return Psequence.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return Psequence.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:rewrite:sequence";
  }

  @Override
  public final TypeRep getType() {
    // Forces both children and unifies each with Strategy. A failure is rethrown as a
    // TraceException that names s1 or s2, so the trace shows which child broke the type.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(this.getChild_s1()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:rewrite:sequence'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(this.getChild_s2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:rewrite:sequence'", e);
    }
    return new BaseTypeRep("silver:rewrite:Strategy");

  }
  /**
   * Rebuilds a sequence from a reflected AST. It first requires the expected type to unify with
   * Strategy, then exactly two children, then no annotations; each check throws a SilverError
   * before any child is reified.
   */
  public static Psequence reify(final NAST origAST, final ConsCell bindings,
      final TypeRep expectedType, final NAST [] children,
      final String [] annotationNames, final NAST [] annotations)
  {
    assert annotationNames.length == annotations.length;
    TypeRep realType = new BaseTypeRep("silver:rewrite:Strategy");
    if (!TypeRep.unify(expectedType, realType)) {
      throw new common.exceptions.SilverError("reify is constructing " +
          expectedType.toString() + ", but found " + realType.toString() + " " +
          "production silver:rewrite:sequence AST.");
    }

    if (children.length != 2) {
      throw new common.exceptions.SilverError("Production silver:rewrite:sequence expected " +
          2 + " child(ren), but got " + children.length + ".");
    }
    {
      String [] expectedAnnoNames = new String [] {
      };
      // No annotation names are expected, so a non-empty annotationNames array always fails this
      // comparison.
      if (!java.util.Arrays.equals(annotationNames, expectedAnnoNames)) {
        throw new common.exceptions.SilverError("Production silver:rewrite:sequence expected " +
            common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " +
            common.Util.namesToString(annotationNames, "none") + ".");
      }
    }

    Object child_s1 = null;
    try {
      // Both children are reified as Strategy with the same bindings. A failure is wrapped with
      // the child's name, arity 2 and its index, 0 for s1 and 1 for s2.
      child_s1 = common.Reflection.reify(bindings,
          new BaseTypeRep("silver:rewrite:Strategy"), children[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:sequence", "s1", 2, 0, e);
    }

    Object child_s2 = null;
    try {
      child_s2 = common.Reflection.reify(bindings,
          new BaseTypeRep("silver:rewrite:Strategy"), children[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:sequence", "s2", 2, 1, e);
    }

    return new Psequence(child_s1, child_s2);
  }

}
