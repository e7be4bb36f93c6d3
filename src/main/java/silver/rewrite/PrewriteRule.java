/*
 * Represents a single rewrite rule as a Strategy tree node with two children, a pattern and a
 * result expression. When the node is decorated, the pattern is matched against the term this node
 * inherits. If matching yields a substitution, the result expression is evaluated under that
 * substitution to give the rewritten AST wrapped in Just; if matching fails, the result is
 * Nothing. The static tables hold the attribute equations that decoration looks up by index.
 * Factory and rtConstruct build instances, and reify rebuilds a node from a reflected AST after
 * checking its type, child count and annotations.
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
import core.monad.PreturnMaybe;
import core.reflect.NAST;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

/**
 * The production does not forward, so every synthesized attribute it supports must have an
 * equation in synthesizedAttributes, indexed by attribute number.
 */
public final class PrewriteRule extends NStrategy {
  /**
   * Child indices used by getChild, getChildLazy and the equation tables; pattern is child 0 and
   * result is child 1, in the same order as childTypes and the factory's argument array.
   */
  public static final int i_pattern = 0;
  public static final int i_result = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {
    NASTPattern.class,
    NASTExpr.class
  };

  /**
   * Slot count for local attributes, taken from the shared Init counts; getNameOfLocalAttr reads
   * occurs_local by the same index.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_rewriteRule;
  public static final String [] occurs_local = new String [num_local_attrs];

  public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
  /**
   * Per-child tables of inherited-attribute equations. The field is left unassigned here and is
   * built in the static block, with one row per child sized to that child's nonterminal.
   */
  public static final Lazy [][] childInheritedAttributes;
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  /**
   * Fills the equation slots. It writes into rows of childInheritedAttributes, which exist because
   * class initialization runs the static block before any static method of the class can execute.
   */
  static void initProductionAttributeDefinitions() {
    // pp: rule(<pattern> -> <result>)
    synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // Builds rule(pattern -> result) as nested Pcat pairs. Literal pieces sit in Thunks
            // and the children's pp attributes are fetched lazily, so nothing is computed until
            // the document is rendered.
            return new Pcat(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ptext(new StringCatter("rule("));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Pcat(context.childDecoratedSynthesizedLazy(silver.rewrite.PrewriteRule.i_pattern, Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Pcat(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ptext(new StringCatter(" -> "));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Pcat(context.childDecoratedSynthesizedLazy(silver.rewrite.PrewriteRule.i_result, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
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
    // The pattern matches against the same term this strategy inherits, passed on through
    // attrAccessCopy under an origin context for this node.
    childInheritedAttributes[silver.rewrite.PrewriteRule.i_pattern][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            return (NAST)new OriginContext(context.undecorate(),null).attrAccessCopy(
                ((TrackedNode)context.inherited(Init.silver_rewrite_term__ON__silver_rewrite_Strategy)));
          }
        };
    childInheritedAttributes[silver.rewrite.PrewriteRule.i_result][Init.silver_rewrite_substitutionEnv__ON__silver_rewrite_ASTExpr] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // Unwraps the pattern's substitution with fromJust to give the result expression its
            // variable bindings. This equation is safe to demand only after a successful match.
            // The result equation below reaches it only inside the bind continuation, which runs
            // only for a Just substitution.
            return (ConsCell)((NMaybe)context.childDecorated(silver.rewrite.PrewriteRule.i_pattern).synthesized(Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern)).decorate(context, (Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe);
          }
        };
    synthesizedAttributes[Init.silver_rewrite_result__ON__silver_rewrite_Strategy] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            // Chains the two steps with the Maybe bind. If the pattern's substitution is Nothing,
            // the rule yields Nothing. If it is Just, the continuation wraps the result child's
            // value in Just. For example, a match that binds x gives Just of the result expression
            // evaluated with x in its substitutionEnv.
            return PbindMaybe.invoke(new common.OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(silver.rewrite.PrewriteRule.i_pattern, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern), new NodeFactory<NMaybe>(){
              @Override
              public final NMaybe invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
                // The bindings reach the result child through its substitutionEnv equation, so the
                // continuation only has to wrap that child's value with the Maybe return.
                Object anything = c[0];return PreturnMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(silver.rewrite.PrewriteRule.i_result, Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
              }

              @Override
              public final common.FunctionTypeRep getType() {
                // Declares the continuation as a function from the substitution, a list of String
                // and AST pairs, to Maybe AST. This matches what the bind passes in and expects
                // back.
                return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("core:reflect:AST")), new TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:reflect:AST")))}, new String[]{}, new TypeRep[]{});
              }

              @Override
              public final String toString() {
                return "lambda at silver:rewrite:Strategy.sv:118:6";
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
      // The origin context and the annotation array are not used. The two children are taken by
      // position, pattern then result, and stored unevaluated.
      return new PrewriteRule(c[0], c[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Gives the production's function type: ASTPattern and ASTExpr in, Strategy out, with no
      // annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:Strategy"), new TypeRep[]{new BaseTypeRep("silver:rewrite:ASTPattern"),
            new BaseTypeRep("silver:rewrite:ASTExpr")}, new String[]{}, new TypeRep[]{});
     }

    @Override
    public final String toString() {
      return "silver:rewrite:rewriteRule";
    }
  }

  static {
    // Creates two rows, one per child. Each row is sized by the inherited-attribute count of that
    // child's nonterminal, so the equation indices used above fit.
    childInheritedAttributes = new Lazy [2][];
    childInheritedAttributes[i_pattern] = new Lazy [NASTPattern.num_inh_attrs];
    childInheritedAttributes[i_result] = new Lazy [NASTExpr.num_inh_attrs];
  }

  /**
   * Each child field holds either the value as passed in or, once a getter has run, the forced
   * node that replaced it.
   */
  private Object child_pattern;
  private Object child_result;

  public PrewriteRule(final Object child_pattern, final Object child_result) {
    super();

    this.child_pattern = child_pattern;
    this.child_result = child_result;
  }

  public static PrewriteRule rtConstruct(final NOriginInfo origin, final Object child_pattern, final Object child_result) {
    return new PrewriteRule(child_pattern, child_result);
  }

  public final NASTPattern getChild_pattern() {
    // Forces the child and stores the outcome back, so later calls and getChildLazy see the
    // evaluated node.
    child_pattern = common.Util.demand(child_pattern);
    return (NASTPattern)child_pattern;
  }

  public final NASTExpr getChild_result() {
    child_result = common.Util.demand(child_result);
    return (NASTExpr)child_result;
  }

  @Override
  public Object getChild(final int i) {
    switch (i) {
    case silver.rewrite.PrewriteRule.i_pattern:
      return this.getChild_pattern();
    case silver.rewrite.PrewriteRule.i_result:
      return this.getChild_result();
    // Any index other than 0 or 1 yields null rather than an exception.
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int i) {
    switch (i) {
    case silver.rewrite.PrewriteRule.i_pattern:
      // Returns the stored value without forcing it; it stays unevaluated until a getter has run.
      return this.child_pattern;
    case silver.rewrite.PrewriteRule.i_result:
      return this.child_result;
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
    // Attributes are defined directly, so evalForward is not meant to be reached; it throws if the
    // runtime calls it anyway.
    return false;
  }

  @Override
  public Node evalForward(DecoratedNode context) {
    throw new SilverInternalError("Production silver:rewrite:rewriteRule erroneously claimed to forward");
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
    return PrewriteRule.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PrewriteRule.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:rewrite:rewriteRule";
  }

  @Override
  public final TypeRep getType() {
    // Forces each child and checks that it unifies with its declared type. A mismatch, or any
    // other SilverException, is rethrown as a TraceException naming the child. Once both checks
    // pass, the type is Strategy.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPattern"), common.Reflection.getType(this.getChild_pattern()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'pattern' of production 'silver:rewrite:rewriteRule'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_result()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'result' of production 'silver:rewrite:rewriteRule'", e);
    }
    return new BaseTypeRep("silver:rewrite:Strategy");

  }
  /**
   * Rebuilds a rewriteRule from a reflected AST. The checks run in order: the expected type must
   * unify with Strategy, there must be exactly two children, and there must be no annotations. Any
   * failure throws a SilverError before either child is reified.
   */
  public static PrewriteRule reify(final NAST origAST, final ConsCell bindings,
      final TypeRep expectedType, final NAST [] children,
      final String [] annotationNames, final NAST [] annotations)
  {
    assert annotationNames.length == annotations.length;
    TypeRep realType = new BaseTypeRep("silver:rewrite:Strategy");
    if (!TypeRep.unify(expectedType, realType)) {
      throw new common.exceptions.SilverError("reify is constructing " +
          expectedType.toString() + ", but found " + realType.toString() + " " +
          "production silver:rewrite:rewriteRule AST.");
    }

    if (children.length != 2) {
      throw new common.exceptions.SilverError("Production silver:rewrite:rewriteRule expected " +
          2 + " child(ren), but got " + children.length + ".");
    }
    {
      String [] expectedAnnoNames = new String [] {
      };
      // The expected list is empty, so any supplied annotation name makes the arrays unequal and
      // reify fails.
      if (!java.util.Arrays.equals(annotationNames, expectedAnnoNames)) {
        throw new common.exceptions.SilverError("Production silver:rewrite:rewriteRule expected " +
            common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " +
            common.Util.namesToString(annotationNames, "none") + ".");
      }
    }

    Object child_pattern = null;
    try {
      // Each child is reified against its declared type using the shared bindings. Errors are
      // wrapped with the production name, child name, arity 2 and child index, so a trace points
      // to pattern at index 0 or result at index 1.
      child_pattern = common.Reflection.reify(bindings,
          new BaseTypeRep("silver:rewrite:ASTPattern"), children[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:rewriteRule", "pattern", 2, 0, e);
    }

    Object child_result = null;
    try {
      child_result = common.Reflection.reify(bindings,
          new BaseTypeRep("silver:rewrite:ASTExpr"), children[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:rewrite:rewriteRule", "result", 2, 1, e);
    }

    return new PrewriteRule(child_pattern, child_result);
  }

}
