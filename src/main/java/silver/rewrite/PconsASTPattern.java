/*
 * Represents a non-empty list of AST patterns as a tree node with a head pattern child and a tail
 * pattern-list child, and defines how that node is evaluated. Static tables indexed by attribute
 * numbers from Init hold the equations. initProductionAttributeDefinitions fills them, and the
 * instance getters for synthesized, local and inherited attributes read them back, so every
 * instance shares the same tables. The equations pretty-print the list, rebuild it as an
 * ASTPatterns value, split an inherited matchWith AST list between the two children, and combine
 * the children's substitutions. Factory and reify construct instances either from child values or
 * from reflected ASTs.
 */
package silver.rewrite;

import common.AppTypeRep;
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

import core.NMaybe;
import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.Pnothing;
import core.Punit;
import core.monad.PbindMaybe;
import core.monad.PreturnMaybe;
import core.reflect.NAST;
import core.reflect.NASTs;
import core.reflect.PconsAST;

import java.util.Arrays;

public final class PconsASTPattern extends NASTPatterns {
  /**
   * Child positions: h is 0 and t is 1. They index the children, childInheritedAttributes and the
   * decorated node's children, and are also passed to childDecorated on a PconsAST scrutinee
   * below, where they pick that node's head and tail.
   */
  public final static int i_h = 0;
  public final static int i_t = 1;

  /**
   * Declared class of each child in position order: a single pattern, then a pattern list.
   */
  public final static Class<?>[] childTypes = new Class<?> [] {NASTPattern.class, NASTPatterns.class};

  /**
   * Local attribute count comes from Init and sizes the local-name and local-equation tables
   * below.
   */
  public final static int num_local_attrs = Init.count_local__ON__silver_rewrite_consASTPattern;

  public final static String[] occurs_local = new String [num_local_attrs];
  
  /**
   * Equation tables shared by all instances. An entry stays null until
   * initProductionAttributeDefinitions assigns it, and only the entries assigned there are ever
   * filled.
   */
  public final static Lazy[] forwardInheritedAttributes = new Lazy [NASTPatterns.num_inh_attrs]; 
  public final static Lazy[] synthesizedAttributes = new Lazy [NASTPatterns.num_syn_attrs];  
  public final static Lazy[][] childInheritedAttributes = new Lazy [2][]; 
  public final static Lazy[] localAttributes = new Lazy [num_local_attrs];
  public final static Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][]; 

  static {
    // Each child's row is sized by the inherited-attribute count of that child's own type, so the
    // head row and the tail row can differ in length.
    childInheritedAttributes[i_h] = new Lazy[NASTPattern.num_inh_attrs];
    childInheritedAttributes[i_t] = new Lazy[NASTPatterns.num_inh_attrs];
  }

  /**
   * Each child field holds either a value or an unforced thunk. The getters below force it and
   * store the forced result back in the field.
   */
  private Object child_h;
  private Object child_t;

  public PconsASTPattern(final Object c_h, final Object c_t) {
    super();

    
    this.child_h = c_h;
    this.child_t = c_t;
  }
  public static PconsASTPattern rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
    return new PconsASTPattern(c_h, c_t);
  }
  /**
   * Forces the stored child with Util.demand and writes the result into the field, so later calls
   * reuse it instead of forcing again.
   */
  public final NASTPattern getChild_h() {
    return (NASTPattern) (child_h = Util.demand(child_h));
  }
  public final NASTPatterns getChild_t() {
    return (NASTPatterns) (child_t = Util.demand(child_t));
  }
  /**
   * Forces the requested child. Any index other than 0 or 1 yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_h: return getChild_h();
    case i_t: return getChild_t();
    default: return null;
    }
  }
  /**
   * Unlike getChild, returns the field as stored, which may still be an unforced thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_h: return child_h;
    case i_t: return child_t;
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

  /**
   * Returns false, so callers that check hasForward first never reach evalForward, which only
   * throws.
   */
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production " + "silver:rewrite:consASTPattern" + " erroneously claimed to forward");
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
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  final public String getName() {
    return "silver:rewrite:consASTPattern";
  }
  /**
   * Forces each child and unifies its runtime type with its declared base type. A SilverException
   * raised inside either try is rethrown as a TraceException that names the child. When both
   * checks pass, the result is the fixed ASTPatterns type.
   */
  final public TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPattern"), Reflection.getType(getChild_h())))
        throw new SilverInternalError("Unification failed.");
    }
    catch (SilverException silverE) {
      throw new TraceException("While constructing type of child 'h' of production 'silver:rewrite:consASTPattern'", silverE);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPatterns"), Reflection.getType(getChild_t())))
        throw new SilverInternalError("Unification failed.");
    }
    catch (SilverException silverE) {
      throw new TraceException("While constructing type of child 't' of production 'silver:rewrite:consASTPattern'", silverE);
    }
    return new BaseTypeRep("silver:rewrite:ASTPatterns");
  }

  public static final NodeFactory<NASTPatterns> factory = new Factory();
  /**
   * Builds an instance from a positional children array: index 0 becomes h and index 1 becomes t.
   */
  public final static class Factory extends NodeFactory<NASTPatterns> {
    public NASTPatterns invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PconsASTPattern(children[0], children[1]);
    }
    /**
     * Describes the constructor as a function from an ASTPattern and an ASTPatterns to an
     * ASTPatterns, with no named parameters.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTPatterns"), 
              new TypeRep [] {new BaseTypeRep("silver:rewrite:ASTPattern"), new BaseTypeRep("silver:rewrite:ASTPatterns")}, new String[0], new TypeRep[0]);
    }
    public String toString() {
      return "silver:rewrite:consASTPattern";
    }
  }
  /**
   * Fills the static equation tables. It must run before any instance's attributes are demanded,
   * because until then the looked-up entries are null.
   */
  static void initProductionAttributeDefinitions() {
    // pps equation: conses the head's pp onto the tail's pps, passing each through
    // childDecoratedSynthesizedLazy.
    synthesizedAttributes[Init.silver_langutil_pps__ON__silver_rewrite_ASTPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_pps__ON__silver_rewrite_ASTPatterns));} };
    // astPatterns equation: rebuilds the list from the undecorated head pattern and the tail's own
    // astPatterns. Each cons node contributes one element, so a chain of n cons patterns yields n
    // elements before whatever the last tail returns.
    synthesizedAttributes[Init.silver_rewrite_astPatterns__ON__silver_rewrite_ASTPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_h)), context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_astPatterns__ON__silver_rewrite_ASTPatterns));} };
    // matchWith given to h: reads this node's inherited matchWith list and decorates it with a
    // null inherited-attribute array. If that list is a consAST node, its head is handed to the
    // head pattern undecorated. For a matchWith of consAST(a, rest), h receives a.
    childInheritedAttributes[i_h][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new Thunk(new Thunk.Evaluable() { public final NAST eval() {
        final Thunk<NASTs> currMatch = new Thunk(new Thunk.Evaluable() { public final NASTs eval() {
          return (NASTs)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns));} });
        // The loop retries a scrutinee that is not itself consAST on its forward. Only when no
        // forward is left does control break out to the error result.
        return new PatternLazy<DecoratedNode, NAST>() { public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) { while(true) { final DecoratedNode scrutinee = scrutineeIter; final Node scrutineeNode = scrutinee.undecorate();
          if(scrutineeNode instanceof PconsAST) {
            // The head is wrapped in nested thunks and decorated only when the outer thunk is
            // evaluated, which happens at once in the return below.
            final Thunk<DecoratedNode> headRef = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(i_h);} });
            new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(i_t);} });
            return (NAST) new Thunk(new Thunk.Evaluable() { public final NAST eval() {
              final Thunk<DecoratedNode> headNode = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
                return headRef.eval();} });
              return (NAST)(Object)headNode.eval().undecorate();} }).eval();
          }
          if(scrutineeIter.undecorate().hasForward()) {
            scrutineeIter = scrutineeIter.forward();
          } else {
            break;
          }
        }
        // When no consAST is found, the result is a Perror call carrying the failed-match
        // location. The pattern function is applied to the decorated matchWith value.
        return (NAST) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:135:16\n"));} }.eval(context, currMatch.eval().decorate(context, (Lazy[])null));} }).eval(); } };
    // matchWith given to t mirrors the head case but selects the tail child. With a matchWith of
    // consAST(a, rest), t receives rest, so matching walks the AST list one element per cons
    // pattern.
    childInheritedAttributes[i_t][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new Thunk(new Thunk.Evaluable() { public final NASTs eval() {
        final Thunk<NASTs> currMatch = new Thunk(new Thunk.Evaluable() { public final NASTs eval() {
          return (NASTs)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns));} });
        return new PatternLazy<DecoratedNode, NASTs>() { public final NASTs eval(final DecoratedNode context, DecoratedNode scrutineeIter) { while(true) { final DecoratedNode scrutinee = scrutineeIter; final Node scrutineeNode = scrutinee.undecorate();
          if(scrutineeNode instanceof PconsAST) {
            new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(i_h);} });
            final Thunk<DecoratedNode> tailRef = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
              return scrutinee.childDecorated(i_t);} });
            return (NASTs) new Thunk(new Thunk.Evaluable() { public final NASTs eval() {
              final Thunk<DecoratedNode> tailNode = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
                return tailRef.eval();} });
              return (NASTs)(Object)tailNode.eval().undecorate();} }).eval();
          }
          if(scrutineeIter.undecorate().hasForward()) {
            scrutineeIter = scrutineeIter.forward();
          } else {
            break;
          }
        }
        return (NASTs) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:136:16\n"));} }.eval(context, currMatch.eval().decorate(context, (Lazy[])null));} }).eval(); } };
    // substitution equation: first checks that matchWith is a consAST, giving just(unit) if so and
    // nothing otherwise. It then binds the head's substitution, then the tail's, and returns their
    // concatenation in head-then-tail order. With h giving just([("x", a)]) and t giving
    // just([("y", b)]), the result is just([("x", a), ("y", b)]). If the check or either child
    // yields nothing, the whole result is nothing.
    synthesizedAttributes[Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return PbindMaybe.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final NMaybe eval() {
        // Result used when neither the scrutinee nor any of its forwards is consAST; it evaluates
        // to Pnothing.
        final Thunk<NMaybe> fail = new Thunk(new Thunk.Evaluable() { public final NMaybe eval() {
          return (NMaybe)new Thunk(new Thunk.Evaluable() { public final NMaybe eval() {
            new Thunk(new Thunk.Evaluable() { public final NMaybe eval() {
              return (NMaybe) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:139:6\n"));} });
            return new Pnothing();} }).eval();} });

        return (NMaybe)new Thunk(new Thunk.Evaluable() { public final NMaybe eval() {
          final Thunk<NASTs> currMatch = new Thunk(new Thunk.Evaluable() { public final NASTs eval() {
            return (NASTs)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns));} });
          return new PatternLazy<DecoratedNode, NMaybe>() { public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) { while(true) { final DecoratedNode scrutinee = scrutineeIter; final Node scrutineeNode = scrutinee.undecorate();
            if(scrutineeNode instanceof PconsAST) {
              new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(i_h);} });
              new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(i_t);} });
              // Only the outer shape is tested here; the children are not inspected, and the unit
              // value just lets the bind chain continue.
              return (NMaybe) new Pjust(new Thunk(new Thunk.Evaluable() { public final Object eval() {
                return new Punit();} }));
            }
            if(scrutineeIter.undecorate().hasForward()) {
              scrutineeIter = scrutineeIter.forward();
            } else {
              break;
            }
          }
          return fail.eval();} }.eval(context, currMatch.eval().decorate(context, (Lazy[])null));} }).eval();} })
    , new NodeFactory<NMaybe>() {
          public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
            final Object unit = args[0];

            return PbindMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern)
                        , new NodeFactory<NMaybe>() {
                              public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
                                final Object hSubstitution = args[0];
                                
                                // The tail's substitution is reached only after the head produced
                                // a just value, because bindMaybe stops at the first nothing.
                                return PbindMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns)
                                            , new NodeFactory<NMaybe>() {
                                                  public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
                                                    final Object tSubstitution = args[0];
                                                    
                                                    return PreturnMaybe.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                                            public final Object eval() {
                                              // Both bound values are forced and cast to ConsCell
                                              // lists before Pappend joins them, head entries
                                              // first.
                                              return Pappend.invoke(originCtx, (ConsCell)Util.demand(hSubstitution), (ConsCell)Util.demand(tSubstitution));} }));
                                                  }
                                                  
                                                  // The innermost lambda is typed as taking a list of
                                                  // String and AST pairs and returning a Maybe of such
                                                  // a list.
                                                  public final FunctionTypeRep getType() {
                                                    return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), 
                                                            new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))}, 
                                                            new String[0], new TypeRep[0]);
                                                  }
                                                  
                                                  public String toString() {
                                                    return "lambda at silver:rewrite:ASTPattern.sv:144:6";
                                                  }
                          });
                              }
                              
                              // The middle lambda carries the same list-to-Maybe-list type as the
                              // innermost one, since it binds the head's list.
                              public final FunctionTypeRep getType() {
                                return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), 
                                        new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))}, 
                                        new String[0], new TypeRep[0]);
                              }
                              
                              public String toString() {
                                return "lambda at silver:rewrite:ASTPattern.sv:143:6";
                              }
                  });
                      }
                      
                      // The outermost lambda takes the Unit from the shape check instead of a
                      // list, but returns the same Maybe of pairs.
                      public final FunctionTypeRep getType() {
                        return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), 
                        new TypeRep[] {new BaseTypeRep("core:Unit")}, 
                        new String[0], new TypeRep[0]);
                      }
                      
                      public String toString() {
                        return "lambda at silver:rewrite:ASTPattern.sv:139:6";
                      }
      });
              } };
  }
  /**
   * Reify attempts to construct an instance of this node from its abstract representation,
   * using the given rules to reify the children.
   * 
   * It may fail and throw, if the input AST is not the right form.
   * SilverExceptions thrown for child nodes that failed are wrapped and rethrown,
   * causing a cascading trace.
   */
  public static PconsASTPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and ASTs are paired by position, so their lengths must match.
    assert(annotationNames.length == annotationASTs.length);
    // Fixed result type of this production, compared with the type the caller asked for.
    final TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTPatterns");

    // Sanity check to verify we aren't asked to construct an illegal AST.
    
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " +
            givenType.toString() + " production " + "silver:rewrite:consASTPattern" + " AST.");
    }


    // Exactly two child ASTs are required, head first and tail second; any other count fails
    // before any child is reified.
    if(childASTs.length != 2)
      throw new SilverError("Production silver:rewrite:consASTPattern expected " + Integer.toString(2) + " child(ren), but got " + childASTs.length + ".");

    // The production takes no annotations, so supplying even one annotation name is rejected.
    final String[] expectedAnnotationNames = new String[] {};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:rewrite:consASTPattern expected " +
             Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
             Util.namesToString(annotationNames, "none") + ".");

    final Object c_h;
    try {
      // The head is reified against its declared type using the same rules. On failure the
      // exception is wrapped with the child's name, the child count and its index, so failures
      // from nested children stack into a trace down the tree.
      c_h = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTPattern"), childASTs[0]);
    }
    catch (SilverException silverE) {
      throw new ChildReifyTraceException("silver:rewrite:consASTPattern", "h", 2, 0, silverE);
    }
    final Object c_t;
    try {
      // The tail is reified only after the head succeeds, so a bad head is reported before any
      // tail error.
      c_t = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTPatterns"), childASTs[1]);
    }
    catch (SilverException silverE) {
      throw new ChildReifyTraceException("silver:rewrite:consASTPattern", "t", 2, 1, silverE);
    }

    return new PconsASTPattern(c_h, c_t);
  }
}
