/*
 * Represents a production signature written without a constraint list, holding a left side, the
 * `::=` token and a right side plus a location annotation, and it forwards to a full
 * `PproductionSignature`. Children are stored as possibly unevaluated values and forced on first
 * access. Attribute equations live in static per-production tables that the runtime reads through
 * the getters. `initProductionAttributeDefinitions` must fill the `unparse` slot before that
 * attribute is demanded, otherwise the slot stays null. Instances come from the constructor,
 * `rtConstruct`, the `Factory`, or `reify` rebuilding one from an AST.
 */
package silver.definition.core;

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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.syntax.PnilConstraint;

public final class PproductionSignatureNoCL extends NProductionSignature {
  public static final int i_lhs = 0;
  public static final int i__G_1 = 1;
  public static final int i_rhs = 2;
  /**
   * Positions in this array follow the child indices `i_lhs`, `i__G_1` and `i_rhs` (0, 1, 2).
   */
  public static final Class<?>[] childTypes = new Class<?>[] {NProductionLHS.class, TCCEQ_t.class, NProductionRHS.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionSignatureNoCL;
  public static final String[] occurs_local = new String[PproductionSignatureNoCL.num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionSignature.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NProductionSignature.num_syn_attrs];
  /**
   * Three rows, one per child index, but only rows 0 and 1... rows for `lhs` and `rhs` are
   * allocated below; the row for the token child at index 1 stays null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
    childInheritedAttributes[i_lhs] = new Lazy[NProductionLHS.num_inh_attrs];
    childInheritedAttributes[i_rhs] = new Lazy[NProductionRHS.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[PproductionSignatureNoCL.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PproductionSignatureNoCL.num_local_attrs][];
  /**
   * Each child field holds either an unforced value or the value already forced by its getter.
   */
  private Object child_lhs;
  private Object child_ccEq;
  private Object child_rhs;
  public PproductionSignatureNoCL(final Object a_c_lhs, final Object a_c_ccEq, final Object a_c_rhs, final Object a_core_location) {
    super(a_core_location);
    this.child_lhs = a_c_lhs;
    this.child_ccEq = a_c_ccEq;
    this.child_rhs = a_c_rhs;
  }
  public static final PproductionSignatureNoCL rtConstruct(final NOriginInfo origin, final Object a_c_lhs, final Object a_c_ccEq, final Object a_c_rhs, final Object a_core_location) {
    return new PproductionSignatureNoCL(a_c_lhs, a_c_ccEq, a_c_rhs, a_core_location);
  }
  public final NProductionLHS getChild_lhs() {
    // Forces the stored child and writes the result back into the field, so later calls reuse the
    // forced value instead of demanding it again.
    return (NProductionLHS) (this.child_lhs = Util.demand(this.child_lhs));
  }
  public final TCCEQ_t getChild__G_1() {
    return (TCCEQ_t) (this.child_ccEq = Util.demand(this.child_ccEq));
  }
  public final NProductionRHS getChild_rhs() {
    return (NProductionRHS) (this.child_rhs = Util.demand(this.child_rhs));
  }
  /**
   * Forces the requested child; any index other than 0, 1 or 2 yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_lhs: return this.getChild_lhs();
      case i__G_1: return this.getChild__G_1();
      case i_rhs: return this.getChild_rhs();
      default: return null;
    }
  }
  /**
   * Returns the stored child without forcing it, so a caller may receive an unevaluated thunk.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_lhs: return this.child_lhs;
      case i__G_1: return this.child_ccEq;
      case i_rhs: return this.child_rhs;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }
  /**
   * No bounds check here: an index outside the table throws `ArrayIndexOutOfBoundsException`, and
   * an index whose equation was never set returns null.
   */
  public Lazy getSynthesized(final int index) {
    return PproductionSignatureNoCL.synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PproductionSignatureNoCL.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PproductionSignatureNoCL.childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return true;
  }
  // Forwards to a full productionSignature with an empty constraint list and a placeholder "=>" token.
  public Node evalForward(final DecoratedNode context) {
    // Arguments in order are: the empty constraint list, the `=>` token, lhs, the `::=` token, rhs
    // and the location. `lhs` and `rhs` are passed undecorated so the forward gets plain trees it
    // can decorate itself, while the token child is passed as it is.
    return new PproductionSignature(new Thunk(new Thunk.Evaluable() {
          @Override public final Object eval() {
            return new PnilConstraint(new Thunk(new Thunk.Evaluable() {
              @Override public final Object eval() {
                // The empty constraint list takes the same location annotation as this node, read
                // from the undecorated context.
                return ((NProductionSignature) context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }),
      new Thunk(new Thunk.Evaluable() {
        @Override public final Object eval() {
          // The synthesized `=>` token gets a location from `PbogusLoc` built against this node's
          // undecorated form, not the node's own location.
          return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }
      }),
      Thunk.transformUndecorate(context.childDecoratedLazy(i_lhs)),
      context.childAsIsLazy(i__G_1),
      Thunk.transformUndecorate(context.childDecoratedLazy(i_rhs)),
      new Thunk(new Thunk.Evaluable() {
        @Override public final Object eval() {
          return ((NProductionSignature) context.undecorate()).getAnno_core_location();
        }
      }));
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return PproductionSignatureNoCL.forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key) {
    return PproductionSignatureNoCL.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return PproductionSignatureNoCL.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PproductionSignatureNoCL.occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:productionSignatureNoCL";
  }
  /**
   * Checks each forced child against its declared type by unification; any `SilverException` from
   * that check is rethrown as a `TraceException` naming the child and this production. The result
   * is always `ProductionSignature`, since no type variables are involved.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionLHS"), Reflection.getType(this.getChild_lhs()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '" + "lhs" + "' of production '" + "silver:definition:core:productionSignatureNoCL" + "'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:CCEQ_t"), Reflection.getType(this.getChild__G_1()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '" + "_G_1" + "' of production '" + "silver:definition:core:productionSignatureNoCL" + "'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionRHS"), Reflection.getType(this.getChild_rhs()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '" + "rhs" + "' of production '" + "silver:definition:core:productionSignatureNoCL" + "'", e);
    }
    return new BaseTypeRep("silver:definition:core:ProductionSignature");
  }
  static void initProductionAttributeDefinitions() {
    PproductionSignatureNoCL.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionSignature] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Joins the lhs and rhs unparse strings with a literal " ::= ". For example, if lhs
        // unparses to "top::Expr" and rhs to "e::Expr", the result is "top::Expr ::= e::Expr". The
        // token child is not consulted.
        return new StringCatter((StringCatter) (context.childDecorated(PproductionSignatureNoCL.i_lhs)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionLHS), new StringCatter(new StringCatter(" ::= "), (StringCatter) (context.childDecorated(PproductionSignatureNoCL.i_rhs)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHS)));
      }
    };
  }
  /**
   * Validates the requested type, the child count and the annotation names before reifying
   * anything, so a malformed AST fails with a `SilverError` that names this production.
   */
  public static PproductionSignatureNoCL reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionSignature");
    // `resultType` must unify with `ProductionSignature`; unification may also bind variables
    // inside `resultType`.
    if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionSignatureNoCL AST.");
    if (childASTs.length != 3) throw new SilverError("Production silver:definition:core:productionSignatureNoCL expected 3 child(ren), but got " + childASTs.length + ".");
    // `Arrays.equals` checks both length and order, so any extra, missing or differently named
    // annotation is rejected.
    if (!Arrays.equals(annotationNames, new String[] {"core:location"})) throw new SilverError("Production silver:definition:core:productionSignatureNoCL expected " + Util.namesToString(new String[] {"core:location"}, "no") + " annotation(s), but got " +  Util.namesToString(annotationNames, "none") + ".");
    Object c_lhs = null;
    Object c_ccEq;
    try {
      // Each try also sets the next local to null so that it is definitely assigned. A child
      // failure is wrapped with the child name, the total of 3 children and that child's index.
      c_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionLHS"), childASTs[0]); c_ccEq = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:productionSignatureNoCL", "lhs", 3, 0, e);
    }
    Object c_rhs;
    try {
      c_ccEq = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CCEQ_t"), childASTs[1]); c_rhs = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:productionSignatureNoCL", "_G_1", 3, 1, e);
    }
    Object a_core_location;
    try {
      c_rhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionRHS"), childASTs[2]); a_core_location = null;
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:productionSignatureNoCL", "rhs", 3, 2, e);
    }
    try {
      // The single annotation AST is reified as a `core:Location` and passed as the constructor's
      // location argument.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:productionSignatureNoCL", "core:location", e);
    }
    return new PproductionSignatureNoCL(c_lhs, c_ccEq, c_rhs, a_core_location);
  }
  public static final NodeFactory<NProductionSignature> factory = new Factory();
  public static final class Factory extends NodeFactory<NProductionSignature> {
    @Override
    public final NProductionSignature invoke(final OriginContext originCtx, Object[] children, Object[] annotations) {
      // Maps `children[0..2]` to lhs, token and rhs and `annotations[0]` to the location; arrays
      // that are too short throw `ArrayIndexOutOfBoundsException`.
      return new PproductionSignatureNoCL(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as a function from the three child types to
      // `ProductionSignature`, with one named annotation `core:location` of type `core:Location`.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionSignature"), new TypeRep[]{new BaseTypeRep("silver:definition:core:ProductionLHS"), new BaseTypeRep("silver:definition:core:CCEQ_t"), new BaseTypeRep("silver:definition:core:ProductionRHS")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:core:productionSignatureNoCL";
    }
  }
}
