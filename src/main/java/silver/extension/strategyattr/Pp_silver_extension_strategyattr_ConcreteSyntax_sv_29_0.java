/*
 * Represents a strategy expression that has a single child of terminal type Fail_t and a
 * core:location annotation. Its unparse attribute is the constant text "fail", and its ast
 * attribute builds a Pfail node from the location and the givenGenName this node inherits. The
 * child is held as a possibly unevaluated object and is forced on first access through the typed
 * getter, which stores the forced value back. Attribute definitions sit in static arrays shared by
 * all instances and indexed by slots from Init; they stay null until
 * initProductionAttributeDefinitions fills them. reify rebuilds a node from an AST after checking
 * its type, child count and annotation names.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 extends NStrategyExpr_c {

  /**
   * Index of the only child, used as the case label in both getChild and getChildLazy.
   */
  public static final int i__G_0 = 0;
  public static final Class<?> [] childTypes = {TFail_t.class};
  /**
   * Count of local attributes for this production, taken from Init; occurs_local, localAttributes
   * and localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs =
       Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0;

  public static final String [] occurs_local = new String[num_local_attrs];
  /**
   * Sized to the inherited-attribute count of NStrategyExpr_c; this class writes no entries into
   * it, which matches hasForward returning false.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];


  /**
   * One slot per synthesized attribute of NStrategyExpr_c, shared by every instance;
   * getSynthesized returns null for any slot that initProductionAttributeDefinitions does not set.
   */
  public static final Lazy [] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * One row per child, but no row is allocated for child 0, so getChildInheritedAttributes(0)
   * returns null.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[1][];

  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds either the child value or an unevaluated object until getChild__G_0 forces it.
   */
  private Object child__G_0;


  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0(final Object c__G_0, final Object a_core_location) {
    super(a_core_location);

    this.child__G_0 = c__G_0;
  }

  /**
   * originInfo is not used; the node is built exactly as the public constructor would build it.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 rtConstruct(final NOriginInfo originInfo, final Object c__G_0, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0(c__G_0, a_core_location);
  }

  public final TFail_t getChild__G_0() {
    // Util.demand forces the stored object, and the assignment caches the result so later calls
    // skip evaluation; the cast fails with ClassCastException if the forced value is not a
    // TFail_t.
    return (TFail_t) (this.child__G_0 = Util.demand(this.child__G_0));
  }
  @Override
  public Object getChild(final int i) {
    switch(i) {
    case i__G_0: return getChild__G_0();
    // Any index other than 0 yields null rather than an exception.
    default: return null;
    }
  }

  /**
   * Unlike getChild, this returns the stored object without forcing it, so the caller may receive
   * an unevaluated value.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
    case i__G_0: return this.child__G_0;
    default: return null;
    }
  }

  @Override public final int getNumberOfChildren() { return 1; }

  @Override public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

  @Override public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }

  @Override public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override public boolean hasForward() {
    return false;
  }

  /**
   * Reached only if a caller ignores hasForward returning false, so it always throws.
   */
  @Override public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 erroneously claimed to forward");
  }

  @Override public Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }

  @Override public Lazy getLocal(final int i) {
    return localAttributes[i];
  }

  @Override public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0";
  }

  @Override public final TypeRep getType() {
    // Forces the child and unifies its runtime type with Fail_t; a mismatch throws
    // SilverInternalError, and a SilverException raised inside the block is rethrown as a
    // TraceException naming child _G_0.
    try {if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Fail_t"), Reflection.getType(this.getChild__G_0())))
      { throw new SilverInternalError("Unification failed."); }
      } catch (final SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0'", e); }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  static void initProductionAttributeDefinitions() {

    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // The unparse result ignores the child entirely and is always the text "fail".
          return new StringCatter("fail");
        }
      };
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // Both Pfail arguments stay lazy: the Thunk reads the location annotation from the
          // undecorated node only when demanded, and contextInheritedLazy passes on the
          // givenGenName this node received.
          return new Pfail(new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location(); }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
        }
      };
  }

  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
    // Only checked when assertions are enabled; the later annoASTs[0] access relies on the two
    // arrays having equal length.
    assert annoNames.length == annoASTs.length;
    int ia_core_location = 0;

    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // The requested result type must unify with StrategyExpr_c, otherwise the AST cannot describe
    // this production.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 AST.");

    if (childASTs.length != 1)
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 expected 1 child(ren), but got " + childASTs.length + ".");
    final String [] annotationNames = {"core:location"};
    // Arrays.equals demands exactly one annotation named core:location, so an empty array or any
    // extra or differently named annotation is rejected.
    if (!Arrays.equals(annoNames, annotationNames))
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0 expected " + Util.namesToString(annotationNames, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + ".");
    Object c__G_0 = null;
    try {
      // The child AST is rebuilt with expected type Fail_t; a failure is rethrown with the
      // production name, child name _G_0, child count 1 and index 0.
      c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Fail_t"), childASTs[0]);
    } catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0", "_G_0", 1, 0, e); }
    Object a_core_location = null;
    try {
      // Safe to index 0 because the name check above ensures exactly one annotation.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[0]);
    } catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0", "core:location", e); }
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0(c__G_0, a_core_location);
  }

  /**
   * One factory instance, shared by all callers, that builds this production from positional
   * arrays.
   */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NStrategyExpr_c> {

    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // originCtx is not used; children[0] becomes the Fail_t child and annotations[0] the
      // location.
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0(children[0], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as taking one Fail_t child plus a core:location annotation of
      // type core:Location and returning StrategyExpr_c.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:Fail_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_29_0";
    }
  }
}
