/*
 * Represents a strategy expression with three children: two strategy expressions s1 and s2 around
 * a Sequence_t terminal _G_1, plus a core:location annotation. Its unparse attribute wraps both
 * children's unparse text as "(s1 <* s2)", and its ast attribute builds a Psequence from both
 * children's ast attributes, the location and the inherited givenGenName. It also passes
 * givenGenName down to s1 and s2 with "_fst" and "_snd" appended, so nested expressions get
 * distinct names. Children are held as possibly unevaluated objects and forced on first access by
 * the typed getters. Attribute definitions live in static arrays filled by
 * initProductionAttributeDefinitions, and reify rebuilds a node from an AST after checking its
 * type, child count and annotation names.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 extends NStrategyExpr_c {

  /**
   * Child indices follow the order of the constructor arguments and of childTypes; s1 is 0, _G_1
   * is 1 and s2 is 2.
   */
  public static final int i_s1 = 0;
  public static final int i__G_1 = 1;
  public static final int i_s2 = 2;
  public static final Class<?> [] childTypes = {NStrategyExpr_c.class, TSequence_t.class, NStrategyExpr_c.class};
  /**
   * Count of local attributes for this production, taken from Init; occurs_local, localAttributes
   * and localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs =
       Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0;

  public static final String [] occurs_local = new String[num_local_attrs];
  /**
   * Sized to the inherited-attribute count of NStrategyExpr_c; this class writes no entries into
   * it, which matches hasForward returning false.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];


  /**
   * One slot per synthesized attribute of NStrategyExpr_c, shared by every instance and filled in
   * initProductionAttributeDefinitions.
   */
  public static final Lazy [] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * One row per child; only the rows for s1 and s2 are allocated in the static block below.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[3][];

  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
  // These rows must exist before initProductionAttributeDefinitions writes the givenGenName
  // entries into them, and class initialization runs this block first; the _G_1 row stays null, so
  // getChildInheritedAttributes(1) returns null.
  childInheritedAttributes[i_s1] = new Lazy[NStrategyExpr_c.num_inh_attrs];
  childInheritedAttributes[i_s2] = new Lazy[NStrategyExpr_c.num_inh_attrs];
  }

  /**
   * Each child field holds either the child value or an unevaluated object until its typed getter
   * forces it.
   */
  private Object child_s1;
  private Object child__G_1;
  private Object child_s2;


  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0(final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    super(a_core_location);

    this.child_s1 = c_s1;
    this.child__G_1 = c__G_1;
    this.child_s2 = c_s2;
  }

  /**
   * originInfo is not used; the node is built exactly as the public constructor would build it.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 rtConstruct(final NOriginInfo originInfo, final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0(c_s1, c__G_1, c_s2, a_core_location);
  }

  public final NStrategyExpr_c getChild_s1() {
    // Util.demand forces the stored object, and the assignment caches the result so later calls
    // skip evaluation; the cast fails if the forced value has another type.
    return (NStrategyExpr_c) (this.child_s1 = Util.demand(this.child_s1));
  }
  public final TSequence_t getChild__G_1() {
    return (TSequence_t) (this.child__G_1 = Util.demand(this.child__G_1));
  }
  public final NStrategyExpr_c getChild_s2() {
    return (NStrategyExpr_c) (this.child_s2 = Util.demand(this.child_s2));
  }
  @Override
  public Object getChild(final int i) {
    switch(i) {
    case i_s1: return getChild_s1();
    case i__G_1: return getChild__G_1();
    case i_s2: return getChild_s2();
    // Any index outside 0 to 2 yields null rather than an exception.
    default: return null;
    }
  }

  /**
   * Returns the stored object without forcing it, so the caller may receive an unevaluated value.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
    case i_s1: return this.child_s1;
    case i__G_1: return this.child__G_1;
    case i_s2: return this.child_s2;
    default: return null;
    }
  }

  @Override public final int getNumberOfChildren() { return 3; }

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
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 erroneously claimed to forward");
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
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0";
  }

  @Override public final TypeRep getType() {
    // Each child is forced in turn and its runtime type is unified with the declared one; the
    // first mismatch or SilverException stops the checks and is reported with that child's name.
    try {if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s1())))
      { throw new SilverInternalError("Unification failed."); }
      } catch (final SilverException e) { throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0'", e); }
    try {if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Sequence_t"), Reflection.getType(this.getChild__G_1())))
      { throw new SilverInternalError("Unification failed."); }
      } catch (final SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0'", e); }
    try {if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s2())))
      { throw new SilverInternalError("Unification failed."); }
      } catch (final SilverException e) { throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0'", e); }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  static void initProductionAttributeDefinitions() {

    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // Forces the decoration and unparse of both children and casts each to StringCatter; for
          // example, children that unparse as "fail" and "fail" give "(fail <* fail)".
          return new StringCatter(new StringCatter("("), new StringCatter((common.StringCatter)(context.childDecorated(i_s1)).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(new StringCatter(" <* "), new StringCatter((common.StringCatter)(context.childDecorated(i_s2)).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")))));
        }
      };
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // Psequence gets both children's ast attributes lazily through
          // childDecoratedSynthesizedLazy, followed by a Thunk that reads the location annotation
          // only when demanded and this node's inherited givenGenName.
          return new Psequence(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location(); }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
        }
      };
    // s1 receives the parent's givenGenName with "_fst" appended; for example, a parent name "x"
    // gives "x_fst", and a left child nested one level deeper gets "x_fst_fst".
    childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // context.inherited reads the value given to this node, so this fails if no givenGenName
          // was supplied to the parent.
          return new StringCatter((common.StringCatter)(context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_fst"));
        }
      };
    // s2 receives the parent's givenGenName with "_snd" appended; for example, "x" gives "x_snd",
    // so the names given to s1 and s2 never coincide.
    childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] =
      new Lazy() {
        @Override
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return new StringCatter((common.StringCatter)(context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_snd"));
        }
      };
  }

  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
    // Only checked when assertions are enabled; the later annoASTs[0] access relies on the two
    // arrays having equal length.
    assert annoNames.length == annoASTs.length;
    int ia_core_location = 0;

    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // The requested result type must unify with StrategyExpr_c, otherwise the AST cannot describe
    // this production.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 AST.");

    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 expected 3 child(ren), but got " + childASTs.length + ".");
    final String [] annotationNames = {"core:location"};
    // Arrays.equals demands exactly one annotation named core:location, so an empty array or any
    // extra or differently named annotation is rejected.
    if (!Arrays.equals(annoNames, annotationNames))
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0 expected " + Util.namesToString(annotationNames, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + ".");
    Object c_s1 = null;
    Object c__G_1 = null;
    Object c_s2 = null;
    // Children are rebuilt in index order, and the first failure stops the rest; each error
    // records the production, child name, child count 3 and the failing index.
    try {
      c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[0]);
    } catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0", "s1", 3, 0, e); }
    try {
      // The middle AST must reify as Sequence_t, matching the declared type of _G_1.
      c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Sequence_t"), childASTs[1]);
    } catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0", "_G_1", 3, 1, e); }
    try {
      c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
    } catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0", "s2", 3, 2, e); }
    Object a_core_location = null;
    try {
      // Safe to index 0 because the name check above ensures exactly one annotation.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[0]);
    } catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0", "core:location", e); }
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0(c_s1, c__G_1, c_s2, a_core_location);
  }

  /**
   * One factory instance, shared by all callers, that builds this production from positional
   * arrays.
   */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NStrategyExpr_c> {

    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // originCtx is not used; the children array must be in s1, _G_1, s2 order, and
      // annotations[0] becomes the location.
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0(children[0], children[1], children[2], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as taking StrategyExpr_c, Sequence_t and StrategyExpr_c children
      // plus a core:location annotation of type core:Location, and returning StrategyExpr_c.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:extension:strategyattr:Sequence_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_34_0";
    }
  }
}
