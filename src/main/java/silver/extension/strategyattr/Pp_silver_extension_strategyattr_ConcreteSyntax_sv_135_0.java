/*
 * Represents a parsed `downUp(s1, s2)` strategy expression as a tree node with six children: the
 * keyword, the parentheses, the comma and two nested strategy expressions. Children are held as
 * stored objects and forced on first typed access. Attribute equations live in static tables that
 * every instance shares, and initProductionAttributeDefinitions fills them. Those equations give
 * the unparsed text, build a PdownUp abstract node from the two sub-expressions, and pass each
 * sub-expression an extended givenGenName. Nodes come from the constructor, from Factory using
 * positional arrays, or from reify, which rebuilds one from an AST after checking its shape.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

/**
 * Production: silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0
 * Type: silver:extension:strategyattr:StrategyExpr_c
 */
public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 extends NStrategyExpr_c {
  // Children
  /**
   * Member field declarations for child storage.
   */
  private Object child_downUp;
  /**
   * Each child slot starts as whatever the caller passed, possibly an unevaluated value, and its
   * typed getter overwrites the slot with the demanded result.
   */
  private Object child_lParen;
  private Object child_s1;
  private Object child_comma;
  private Object child_s2;
  private Object child_rParen;

  /**
   * Constructs a new {@code Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0} node with the provided children and annotations.
   */
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0(final Object c_downUp, final Object c_lParen, final Object c_s1, final Object c_comma, final Object c_s2, final Object c_rParen, final Object a_core_location) {
    // The location annotation goes to the superclass constructor, while the six children are
    // stored as given without being evaluated.
    super(a_core_location);
    child_downUp = c_downUp;
    child_lParen = c_lParen;
    child_s1 = c_s1;
    child_comma = c_comma;
    child_s2 = c_s2;
    child_rParen = c_rParen;

  }
  /**
   * Static factory method; the origin argument is not used.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 rtConstruct(NOriginInfo origin, Object c_downUp, Object c_lParen, Object c_s1, Object c_comma, Object c_s2, Object c_rParen, Object a_core_location) {
    // Gives the same result as calling the constructor directly, because origin never reaches the
    // new node.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0(c_downUp, c_lParen, c_s1, c_comma, c_s2, c_rParen, a_core_location);
  }

  // Child access
  /**
   * Typed access for child: downUp
   */
  public final TDownUp_t getChild__G_5() {
    // The demanded value is written back into the field, so getChildLazy afterwards returns the
    // forced child; the cast throws ClassCastException if the child is not a TDownUp_t.
    return (TDownUp_t) (child_downUp = Util.demand(child_downUp));
  }

  /**
   * Typed access for child: lParen
   */
  public final TLParen_t getChild__G_4() {
    return (TLParen_t) (child_lParen = Util.demand(child_lParen));
  }

  /**
   * Typed access for child: s1
   */
  public final NStrategyExpr_c getChild_s1() {
    return (NStrategyExpr_c) (child_s1 = Util.demand(child_s1));
  }

  /**
   * Typed access for child: comma
   */
  public final TComma_t getChild__G_2() {
    return (TComma_t) (child_comma = Util.demand(child_comma));
  }

  /**
   * Typed access for child: s2
   */
  public final NStrategyExpr_c getChild_s2() {
    return (NStrategyExpr_c) (child_s2 = Util.demand(child_s2));
  }

  /**
   * Typed access for child: rParen
   */
  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (child_rParen = Util.demand(child_rParen));
  }

  // types for children
  public static final Class<?> childTypes[] = {
    TDownUp_t.class,
    TLParen_t.class,
    NStrategyExpr_c.class,
    TComma_t.class,
    NStrategyExpr_c.class,
    TRParen_t.class
  };

  /**
   * These indices must agree with the childTypes order, the constructor parameter order, Factory's
   * children positions and reify's childASTs positions, all of which run 0 to 5 in the same
   * sequence.
   */
  public static final int i__G_5 = 0;
  public static final int i__G_4 = 1;
  public static final int i_s1 = 2;
  public static final int i__G_2 = 3;
  public static final int i_s2 = 4;
  public static final int i__G_0 = 5;

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getChild(final int i) {
    // Forces the requested child through its typed getter; an index outside 0..5 yields null
    // rather than an exception.
    switch (i) {
      case i__G_5: return getChild__G_5();
      case i__G_4: return getChild__G_4();
      case i_s1: return getChild_s1();
      case i__G_2: return getChild__G_2();
      case i_s2: return getChild_s2();
      case i__G_0: return getChild__G_0();
      default: return null;
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getChildLazy(final int i) {
    // Returns the raw slot without demanding it, so the result is an unforced value until the
    // matching typed getter has run once.
    switch (i) {
      case i__G_5: return child_downUp;
      case i__G_4: return child_lParen;
      case i_s1: return child_s1;
      case i__G_2: return child_comma;
      case i_s2: return child_s2;
      case i__G_0: return child_rParen;
      default: return null;
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getNumberOfChildren() {
    // Must stay equal to the length of childTypes and childInheritedAttributes and to the count
    // that reify checks against childASTs.
    return 6;
  }

  // Synthesized attributes
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * The table is static and indexed by attribute indices from Init; a slot stays null unless
   * initProductionAttributeDefinitions assigned it.
   */
  @Override public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }

  // Inherited attributes
   public static final Lazy[][] childInheritedAttributes = new Lazy[6][]; static {
    // Only the two strategy-expression children get inherited-attribute tables; slots 0, 1, 3 and
    // 5 stay null, so getChildInheritedAttributes returns null for the terminal children.
    childInheritedAttributes[i_s1] = new Lazy[NStrategyExpr_c.num_inh_attrs];
    childInheritedAttributes[i_s2] = new Lazy[NStrategyExpr_c.num_inh_attrs];
  }
  @Override public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
  /**
   * The local count comes from Init, and it sizes localAttributes, localInheritedAttributes and
   * occurs_local alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0;
  public static final Lazy[] localAttributes = new Lazy[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.num_local_attrs][];
  @Override public Lazy[] getLocalInheritedAttributes(int i) { return localInheritedAttributes[i]; }

  // Forward
  
  @Override public boolean hasForward() { return false; }
  /**
   * Because hasForward returns false, reaching this method means the caller ignored that answer,
   * so it fails with an internal error instead of producing a node.
   */
  @Override public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 erroneously claimed to forward");
  }
  @Override public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }

  // Local
  @Override public Lazy getLocal(final int i) { return localAttributes[i]; }
  
  @Override public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  
  public static final String[] occurs_local = new String[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.num_local_attrs];
  @Override public final String getNameOfLocalAttr(int i) { return occurs_local[i]; }

  // Production name
  @Override
  public String getName() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0"; }
  
  /** Checks the type of each child and returns the type built by this production. */
  @Override public final TypeRep getType() {
    // Demands each of the six children in order and unifies its runtime type with the declared
    // one; the first mismatch or failure is wrapped in a TraceException that names the child, and
    // the later children are not checked.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:DownUp_t"), Reflection.getType(getChild__G_5()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_4()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s1()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_2()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s2()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); } 
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0'", e);
    }
    // When all six children pass, the production's result type is returned regardless of the
    // children's values.
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  // Installs the attribute equations of this production.
  static void initProductionAttributeDefinitions() {
    // Concatenates the literal keyword, s1's unparse, a comma and space, s2's unparse and a
    // closing parenthesis; for example, children that unparse to "a" and "b" give "downUp(a, b)".
    // The literal text is used, and the terminal children are never read.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
    	return new StringCatter(new StringCatter("downUp("), new StringCatter((StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(new StringCatter(", "), new StringCatter((StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")))));
    }}
  ;
    // Builds the abstract PdownUp node from four lazy arguments: the ast attribute of s1, the ast
    // attribute of s2, a thunk for this node's location and this node's own givenGenName. None of
    // these is evaluated until PdownUp demands it.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
    	return new PdownUp(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        // Undecorates the context to reach the plain node that carries the location annotation.
        return ((NStrategyExpr_c)(context.undecorate())).getAnno_core_location();
      }
    }), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
    }}
  ;
    // Suffixes the parent's givenGenName so that s1 and s2 receive distinct names; a parent value
    // of "g" gives "g_downUp_arg1" here and "g_downUp_arg2" for s2.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
    	return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_downUp_arg1"));
    }}
  ;
    // Mirrors the s1 equation with a different suffix, and it depends on the parent having a
    // givenGenName supplied, since context.inherited is read eagerly when this equation runs.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0.childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
    	return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_downUp_arg2"));
    }}
  ;
  }

  /** Factory for building this production from child and annotation arrays. */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  /**
   * Builds a node from positional arrays: children[0..5] map to the constructor's children in
   * order and annotations[0] to the location. No lengths are checked, so shorter arrays throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
    public Factory() {}
    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as a function of the six child types returning StrategyExpr_c,
      // with a single annotation named core:location of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:DownUp_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")},
        new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0"; }
  }

  /** Rebuilds this production from its AST representation. */

  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 reify(final NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check runs only with Java assertions enabled; otherwise mismatched lengths are caught
    // later only if they break the name comparison or the annotation index.
    assert annotationNames.length == annotationASTs.length;
    // Index 0 is valid because the Arrays.equals check below requires annotationNames to be
    // exactly the single name core:location.
    final int ia_core_location = 0; {
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // Rejects the AST before any child is touched if the requested result type cannot unify with
    // StrategyExpr_c.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 AST.");
    }
    }
    // Checks the child count before any childASTs index is read, so a malformed AST gives a
    // descriptive SilverError instead of an array exception.
    if (childASTs.length != 6) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 expected 6 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals requires the same length and order, so both extra and missing annotation names
    // are rejected, including an empty array.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    // Reifies each child against its declared type in position order; the first failure throws
    // ChildReifyTraceException carrying the child name, the total of 6 and its index, and the
    // remaining children are not attempted.
    Object c_downUp = null;
    try {
      c_downUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:DownUp_t"), childASTs[0]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "_G_5", 6, 0, e);
    }
    Object c_lParen = null;
    try {
      c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "_G_4", 6, 1, e);
    }
    Object c_s1 = null;
    try {
      c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "s1", 6, 2, e);
    }
    Object c_comma = null;
    try {
      c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "_G_2", 6, 3, e);
    }
    Object c_s2 = null;
    try {
      c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "s2", 6, 4, e);
    }
    Object c_rParen = null;
    try {
      c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "_G_0", 6, 5, e);
    }

    // Reification of annotations:
    Object a_core_location = null;
    try {
      // Reified after all children succeed, so an annotation error is reported only when the
      // children are well formed.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch(final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_135_0", "core:location", e);
    }

    // Calls the constructor directly with the reified values, so the result skips the Factory and
    // is built in the same child order.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0(c_downUp, c_lParen, c_s1, c_comma, c_s2, c_rParen, a_core_location);

  }

}
