/*
 * Represents the concrete-syntax form `allBottomUp ( s )` as a StrategyExpr_c node with four
 * children (keyword token, left paren, nested strategy expression, right paren) and a
 * core:location annotation. Children are stored as given and resolved on first access through the
 * typed getters, which write the resolved value back into the field. Attribute equations live in
 * static Lazy tables shared by every instance. initProductionAttributeDefinitions fills them with
 * unparse, ast and the givenGenName passed to child s, and must run before any node is decorated.
 * Nodes come from the constructor, Factory, rtConstruct or reify, which checks a reflective AST
 * before building one.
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

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 extends NStrategyExpr_c {
  /**
   * Child positions in the children array; they match the order of childTypes, Factory's children
   * array and reify's childASTs: 0 keyword token, 1 left paren, 2 the nested expression s, 3 right
   * paren.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_s = 2;
  public static final int i__G_0 = 3;
  /**
   * The length of this array, four, is also what getNumberOfChildren reports, so it must stay in
   * step with the index constants above.
   */
  public static final Class<?>[] childTypes = {TAllBottomUp_t.class,TLParen_t.class,NStrategyExpr_c.class,TRParen_t.class};
  /**
   * The local-attribute count comes from Init, and the three local tables below are sized from it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are indexed by attribute numbers from Init and filled once by
   * initProductionAttributeDefinitions, so every instance of this production shares the same
   * equations.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * One row per child, but only row i_s is allocated in the static block below.
   * getChildInheritedAttributes therefore returns null for the three token children.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Only child 's' is a nonterminal that receives inherited attributes
    childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
    }

  /**
   * Each field holds whatever was passed in until its getter first resolves it; after that it
   * holds the resolved child.
   */
  private Object childAllBottomUp;
  private Object childLParen;
  private Object child_s;
  private Object childRParen;

  /**
   * Children are stored without being resolved. The location annotation goes to the superclass.
   */
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0(final Object childAllBottomUp, final Object childLParen, final Object child_s, final Object childRParen, final Object a_core_location) {
    super(a_core_location);
    this.childAllBottomUp = childAllBottomUp;
    this.childLParen = childLParen;
    this.child_s = child_s;
    this.childRParen = childRParen;
    
  }

  /**
   * The origin argument is not used; the result is the same as calling the constructor directly.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 rtConstruct(final NOriginInfo origin, final Object childAllBottomUp, final Object childLParen, final Object child_s, final Object childRParen, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0(childAllBottomUp, childLParen, child_s, childRParen, a_core_location);
  }

  /**
   * Util.demand resolves the stored child. Assigning the result back to the field means later
   * calls return the stored value directly, and getChildLazy sees it too.
   */
  public final TAllBottomUp_t getChild__G_3() {
    return (TAllBottomUp_t) (this.childAllBottomUp = Util.demand(this.childAllBottomUp));
  }

  public final TLParen_t getChild__G_2() {
    return (TLParen_t) (this.childLParen = Util.demand(this.childLParen));
  }

  public final NStrategyExpr_c getChild_s() {
    return (NStrategyExpr_c) (this.child_s = Util.demand(this.child_s));
  }

  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (this.childRParen = Util.demand(this.childRParen));
  }

  @Override
  public Object getChild(final int index) {
    // An index outside 0..3 yields null rather than throwing. Calling this resolves the chosen
    // child through its getter.
    switch(index) {
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_s: return this.getChild_s();
      case i__G_0: return this.getChild__G_0();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    // Returns the raw field, which is still the unresolved object if the matching getter has not
    // run yet.
    switch(index) {
      case i__G_3: return this.childAllBottomUp;
      case i__G_2: return this.childLParen;
      case i_s: return this.child_s;
      case i__G_0: return this.childRParen;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return childTypes.length;
  }

  /**
   * Only the array's own bounds are checked: an index at or above NStrategyExpr_c.num_syn_attrs
   * throws ArrayIndexOutOfBoundsException.
   */
  public Lazy getSynthesized(final int index) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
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

  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0";
  }

  /**
   * Checks the four children in index order, resolving each one and unifying its runtime type with
   * the declared type. The first mismatch raises SilverInternalError, which is wrapped in a
   * TraceException naming that child. If all four unify, the result is the fixed StrategyExpr_c
   * type.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:AllBottomUp_t"),  Reflection.getType( getChild__G_3() ))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0'", e);
    }

    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"),  Reflection.getType( getChild__G_2() ))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0'", e);
    }

    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),  Reflection.getType( getChild_s() ))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0'", e);
    }

    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"),  Reflection.getType( getChild__G_0() ))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0'", e);
    }

    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  /**
   * Builds nodes from positional arrays: children[0..3] in child-index order and annotations[0] as
   * the location. Shorter arrays throw ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0(children[0], children[1], children[2], children[3], annotations[0]);
  }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production signature: result StrategyExpr_c, the four child types in index
      // order, and one named annotation core:location of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:AllBottomUp_t"),new BaseTypeRep("silver:definition:core:LParen_t"),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0";
    }
  }

  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  /**
   * Until this runs, the table entries assigned here stay null, so it has to be called before any
   * instance of this production is decorated.
   */
  static void initProductionAttributeDefinitions() {
        // unparse wraps the child's unparse string in the keyword and parentheses. For example, if
        // child s unparses to "fail", this yields "allBottomUp(fail)". Only child s is decorated;
        // the token children are not consulted.
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new StringCatter(new StringCatter("allBottomUp("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
          }
        };
        // ast builds an abstract PallBottomUp node from three parts. The first is child s's ast
        // attribute, passed lazily. The second is this node's location, read from the undecorated
        // node inside a Thunk. The third is the givenGenName this node inherits, also lazy.
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new silver.extension.strategyattr.PallBottomUp(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() { public final Object eval() {
            return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location();
}}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
          }
        };
        // Child s inherits this node's givenGenName with a fixed suffix. For example, if this node
        // receives "x", the child receives "x_allBottomUp_arg".
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0.childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new StringCatter(((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_allBottomUp_arg"));
          }
        };
  }

/**
 * Validation runs before any child is reified: first the result type, then the child count, then
 * the annotation names.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
assert annotationNames.length == annotationASTs.length;
    final int iaCoreLocation = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // The requested resultType must unify with StrategyExpr_c, otherwise a SilverError reports
    // both types.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 AST.");
    }

    // Exactly four child ASTs are accepted. Any other count fails here, before any child is
    // reified.
    if (childASTs.length != 4) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 expected 4 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Annotation names must equal ["core:location"] exactly, in order. The assert above only
    // checks that the two annotation arrays have equal length, and only when assertions are
    // enabled.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    // Type of this production is silver:extension:strategyattr:StrategyExpr_c ::= AllBottomUp_t LParen_t StrategyExpr_c RParen_t
    }

    Object aCoreLocation;
    Object cLParen;
    Object cS;
    Object cRParen;
    Object cAllBottomUp;
    // Children are reified in index order 0..3, each against its declared type. A SilverException
    // from any child is rethrown as a ChildReifyTraceException carrying the child's name, the
    // total of 4 and the failing index, so the first bad child stops the whole reify.
    try {
      cAllBottomUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:AllBottomUp_t"), childASTs[0]);
      cLParen = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0", "_G_3", 4, 0, e);
    }

    try {
      cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
      cS = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0", "_G_2", 4, 1, e);
    }

    try {
      cS = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
      cRParen = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0", "s", 4, 2, e);
    }

    try {
      cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
      aCoreLocation = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0", "_G_0", 4, 3, e);
    }

    // The location annotation is reified last, as core:Location. A failure is wrapped in an
    // AnnotationReifyTraceException naming core:location.
    try {
      aCoreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_142_0", "core:location", e);
    }

    // The node is built directly from the reified values, in the same child order as the
    // constructor's parameters.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0(cAllBottomUp, cLParen, cS, cRParen, aCoreLocation);
  }

}
