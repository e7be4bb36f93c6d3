/*
 * Defines one concrete-syntax production for strategy expressions: an OnceBottomUp_t token, a left
 * paren, an inner StrategyExpr_c named s, and a right paren, plus a core:location annotation.
 * Nodes come from the constructor, rtConstruct, the Factory, or reify from an AST. Children are
 * stored as given and are demanded on first access through the typed getters. Attribute equations
 * sit in static tables shared by every instance. The static block must allocate child s's row
 * before initProductionAttributeDefinitions fills the unparse and ast equations and the
 * givenGenName equation for s. The production does not forward.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;

import core.reflect.NAST;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 extends NStrategyExpr_c {

  /**
   * Child indices follow the same order as childTypes, the constructor parameters, the Factory's
   * children array and reify's childASTs, so a reordering must be applied to all of them together.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_s = 2;
  public static final int i__G_0 = 3;
  public static final Class<?>[] childTypes = {TOnceBottomUp_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};
  /**
   * The local-attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0;
  public static final String[] occurs_local = new String[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0.num_local_attrs];
  /**
   * These tables are static and shared, and entries stay null until filled. The getters below
   * return entries directly, so an unset index yields null and an out-of-range index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * There is one row per child, but the static block allocates only row i_s, so
   * getChildInheritedAttributes returns null for the three token children.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0.num_local_attrs][];
  /**
   * Each child field holds what the caller passed in until its getter runs; the getter then
   * overwrites it with the demanded value so later calls reuse it.
   */
  private Object childOnceBottomUp;
  private Object childLParen;
  private Object child_s;
  private Object childRParen;
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  /**
   * Children are stored without being demanded, and the location annotation is handed to the
   * superclass.
   */
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0(final Object childOnceBottomUp, final Object childLParen, final Object c_s, final Object childRParen, final Object coreLocation) {
    super(coreLocation);
    this.childOnceBottomUp = childOnceBottomUp;
    this.childLParen = childLParen;
    this.child_s = c_s;
    this.childRParen = childRParen;
  }

  /**
   * The origin argument is not used; this builds the same node the constructor would.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 rtConstruct(final core.NOriginInfo origin, final Object childOnceBottomUp, final Object childLParen, final Object c_s, final Object childRParen, final Object coreLocation) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0(childOnceBottomUp, childLParen, c_s, childRParen, coreLocation);
  }

  /**
   * The demanded value is written back to the field before the cast, so the field is updated even
   * if the cast then fails with ClassCastException.
   */
  public final TOnceBottomUp_t getChild__G_3() {
    return (TOnceBottomUp_t) (childOnceBottomUp = common.Util.demand(childOnceBottomUp));
  }

  public final TLParen_t getChild__G_2() {
    return (TLParen_t) (childLParen = common.Util.demand(childLParen));
  }

  public final NStrategyExpr_c getChild_s() {
    return (NStrategyExpr_c) (child_s = common.Util.demand(child_s));
  }

  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (childRParen = common.Util.demand(childRParen));
  }

  /**
   * Indices outside 0 to 3 return null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i__G_3:
        return getChild__G_3();
      case i__G_2:
        return getChild__G_2();
      case i_s:
        return getChild_s();
      case i__G_0:
        return getChild__G_0();
      default:
        return null;
    }
  }

  /**
   * Returns the field as currently stored without demanding it: the value passed at construction
   * before the matching getter runs, the demanded value after.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_3:
        return this.childOnceBottomUp;
      case i__G_2:
        return this.childLParen;
      case i_s:
        return this.child_s;
      case i__G_0:
        return this.childRParen;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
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
   * Because this returns false, evalForward below is not expected to be reached, and reaching it
   * throws SilverInternalError.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int key) {
    return forwardInheritedAttributes[key];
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

  @Override
  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0";
  }

  /**
   * Demands all four children in index order and checks that each runtime type unifies with its
   * declared type. The first failure is wrapped in a TraceException naming that child; if all
   * succeed, the fixed StrategyExpr_c type is returned.
   */
  @Override
  public final TypeRep getType() {
    try {
      if (! TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:OnceBottomUp_t"), common.Reflection.getType(getChild__G_3()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0'", e);
    }
    try {
      if (! TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0'", e);
    }
    try {
      if (! TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0'", e);
    }
    try {
      if (! TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  /**
   * This must run after the static block has allocated childInheritedAttributes[i_s], or the third
   * assignment throws NullPointerException.
   */
  static void initProductionAttributeDefinitions() {
    // unparse wraps the child's unparse in the keyword and parens; if s unparses to "fail", this
    // gives "onceBottomUp(fail)".
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("onceBottomUp("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
      }
    };
    // ast builds a PonceBottomUp from three lazy parts: s's ast, a thunk reading this node's
    // location annotation from the undecorated node, and this node's inherited givenGenName. None
    // of these is evaluated here.
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new PonceBottomUp(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
          }
        }), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
      }
    };
    // Child s receives this node's givenGenName with "_onceBottomUp_arg" appended, so a parent
    // name "x" gives "x_onceBottomUp_arg", and each nested occurrence appends again.
    childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_onceBottomUp_arg"));
      }
    };
  }

  static {
    childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
  }

  /**
   * Builds nodes from positional arrays: children[0] to children[3] in child-index order and
   * annotations[0] as the location. Extra entries are ignored, and shorter arrays throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {

    @Override
    public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // The signature lists the four child types in index order and one annotation, core:location,
      // of type core:Location, all producing StrategyExpr_c.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:OnceBottomUp_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0";
    }

  }

  /**
   * Rebuilds a node from an AST after three checks: resultType must unify with StrategyExpr_c,
   * there must be exactly 4 child ASTs, and the annotation names must be exactly core:location.
   * Children are then reified in index order, followed by the annotation. The first failure is
   * rethrown with the child name, the child count 4 and its index.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check runs only when Java assertions are enabled; otherwise mismatched lengths surface
    // later, from the name comparison or the annotationASTs[0] read.
    assert annotationNames.length == annotationASTs.length;
    int coreLocationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 AST.");
    }
    if (childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 expected 4 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals compares length and elements, so no names, extra names or a different name are
    // all rejected before any child is reified.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object childOnceBottomUp = null, childLParen = null, c_s = null, childRParen = null, coreLocation = null;
    try {
      childOnceBottomUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:OnceBottomUp_t"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0", "_G_3", 4, 0, e);
    }
    try {
      childLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0", "_G_2", 4, 1, e);
    }
    try {
      c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0", "s", 4, 2, e);
    }
    try {
      childRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0", "_G_0", 4, 3, e);
    }
    try {
      // Index 0 is valid here because the check above guarantees exactly one annotation name, and
      // the assertion ties annotationASTs to the same length.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_180_0", "core:location", e);
    }
    // The reified values go to the constructor, which stores them; the getters demand them on
    // first access.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0(childOnceBottomUp, childLParen, c_s, childRParen, coreLocation);
  }

}
