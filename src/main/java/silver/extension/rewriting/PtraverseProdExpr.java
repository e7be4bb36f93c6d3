/*
 * Represents one expression production with five children (a Traverse_t token, a QName, a left
 * paren, an AppExprs list and a right paren) plus a core:location annotation. Children are kept as
 * plain Objects that may still be unevaluated, and each typed getter demands a child on first
 * access and stores the result back. The node has no behaviour of its own: evalForward rebuilds it
 * as a PtraverseProdExprAnno that adds a comma token and an empty annotation-argument list.
 * Factory builds instances from positional arrays, reify builds them from reflective ASTs after
 * checking their shape, and getType checks each child against its declared type. The attribute
 * tables are static, so every instance shares them.
 */
package silver.extension.rewriting;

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

import silver.definition.core.NAppExprs;
import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PemptyAnnoAppExprs;
import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class PtraverseProdExpr extends NExpr {

  /**
   * Child positions 0 to 4; this order must match childTypes, the getChild switches, the Factory
   * children array and the reify childASTs array.
   */
  public static final int i__G_4 = 0;
  public static final int i_n = 1;
  public static final int i__G_2 = 2;
  public static final int i_es = 3;
  public static final int i__G_0 = 4;
  /**
   * Java classes of the five children in positional order, so entry i is the class of the child at
   * index i.
   */
  public static final Class<?>[] childTypes = {TTraverse_t.class, NQName.class, TLParen_t.class, NAppExprs.class, TRParen_t.class};
  /**
   * Local-attribute count taken from Init; occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseProdExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Static tables shared by every instance, indexed by attribute number through
   * getForwardInheritedAttributes and getSynthesized.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One slot per child, but the static block fills only the QName and AppExprs slots, so
   * getChildInheritedAttributes returns null for the three token children.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
  static {
    childInheritedAttributes[i_n] = new Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_es] = new Lazy[NAppExprs.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Held as Object because a child may be unevaluated until a getter demands it.
   */
  private Object child_traverse;
  private Object child_n;
  private Object child_lParen;
  private Object child_es;
  private Object child_rParen;
  /**
   * Stores the children without evaluating them; the location annotation goes to the NExpr
   * superclass.
   */
  public PtraverseProdExpr(final Object c_traverse, final Object c_n, final Object c_lParen, final Object c_es, final Object c_rParen, final Object anno_core_location) {
    super(anno_core_location);
    child_traverse = c_traverse;
    child_n = c_n;
    child_lParen = c_lParen;
    child_es = c_es;
    child_rParen = c_rParen;
  }
  /**
   * Builds the same node as the constructor, with the children and annotation passed through
   * unchanged.
   */
  public static PtraverseProdExpr rtConstruct(final NOriginInfo origin, final Object c_traverse, final Object c_n, final Object c_lParen, final Object c_es, final Object c_rParen, final Object anno_core_location) {
    return new PtraverseProdExpr(c_traverse, c_n, c_lParen, c_es, c_rParen, anno_core_location);
  }
  /**
   * The value returned by Util.demand is written back into the field, so later calls and
   * getChildLazy see the demanded value.
   */
  public final TTraverse_t getChild__G_4() {
    return (TTraverse_t)(child_traverse = Util.demand(child_traverse));
  }
  public final NQName getChild_n() {
    return (NQName)(child_n = Util.demand(child_n));
  }
  public final TLParen_t getChild__G_2() {
    return (TLParen_t)(child_lParen = Util.demand(child_lParen));
  }
  public final NAppExprs getChild_es() {
    return (NAppExprs)(child_es = Util.demand(child_es));
  }
  public final TRParen_t getChild__G_0() {
    return (TRParen_t)(child_rParen = Util.demand(child_rParen));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i__G_4:
      return getChild__G_4();
    case i_n:
      return getChild_n();
    case i__G_2:
      return getChild__G_2();
    case i_es:
      return getChild_es();
    case i__G_0:
      return getChild__G_0();
    default:
      return null;
    }

  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    case i__G_4:
      return child_traverse;
    case i_n:
      return child_n;
    case i__G_2:
      return child_lParen;
    case i_es:
      return child_es;
    case i__G_0:
      return child_rParen;
    default:
      return null;
    }

  }
  @Override
  public final int getNumberOfChildren() {
    return 5;
  }
  @Override
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  /**
   * Always true, because this production defines its meaning only through evalForward.
   */
  @Override
  public boolean hasForward() {
    return true;
  }
  @Override
  public Node evalForward(final DecoratedNode context) {
    return new PtraverseProdExprAnno(context.childAsIsLazy(i__G_4), 
      Thunk.transformUndecorate(context.childDecoratedLazy(i_n)), 
      context.childAsIsLazy(i__G_2), 
      Thunk.transformUndecorate(context.childDecoratedLazy(i_es)), 
      new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The comma token always has text ",", and its location comes from PbogusLoc with an
          // origin context built from this node undecorated.
          return new TComma_t(new StringCatter(","), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
        }
      }), 
      new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The empty annotation-argument list takes its location from the es child, so errors on
          // it point at the argument list.
          return new PemptyAnnoAppExprs(new Thunk(new Thunk.Evaluable() {
            @Override
            public final Object eval() {
              return ((NAppExprs)context.childDecorated(i_es).undecorate()).getAnno_core_location();
            }
          }));
        }
      }), 
      context.childAsIsLazy(i__G_0), 
      new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The forward reuses this expression's own location annotation.
          return ((NExpr)context.undecorate()).getAnno_core_location();
        }
      }));
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  @Override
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
  @Override
  public String getName() {
    return "silver:extension:rewriting:traverseProdExpr";
  }

  @Override
  public final TypeRep getType() {
    // Checks the five children in positional order and stops at the first failure; this demands
    // every child.
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:rewriting:Traverse_t"), Reflection.getType(getChild__G_4()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:traverseProdExpr'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_n()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) { throw new TraceException("While constructing type of child 'n' of production 'silver:extension:rewriting:traverseProdExpr'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseProdExpr'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExprs"), Reflection.getType(getChild_es()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) { throw new TraceException("While constructing type of child 'es' of production 'silver:extension:rewriting:traverseProdExpr'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseProdExpr'", e);
    }
    // Reached only when all five unifications succeed, and the result is always Expr.
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  /**
   * A single shared Factory used to build this production generically.
   */
  public static final NodeFactory<NExpr> factory = new Factory();
  public static final class Factory extends NodeFactory<NExpr> {
    public Factory() {}

    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Reads children 0 to 4 and annotations[0] by position, so the arrays must follow the
      // childTypes order and hold at least five and one entries.
      return new PtraverseProdExpr(children[0], children[1], children[2], children[3], children[4], annotations[0]);
    }

    /**
     * Returns a fresh FunctionTypeRep on each call.
     */
    @Override
    public final FunctionTypeRep getType() {
      // Declared signature: five positional children returning Expr, plus one named annotation
      // "core:location" of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{
        new BaseTypeRep("silver:extension:rewriting:Traverse_t"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:AppExprs"), new BaseTypeRep("silver:definition:core:RParen_t")
      }, new String[]{
        "core:location"
      }, new TypeRep[]{
        new BaseTypeRep("core:Location")
      });
    }

    @Override
    public final String toString() {
      return "silver:extension:rewriting:traverseProdExpr";
    }
  }

  static void initProductionAttributeDefinitions() {
  }
  /**
   * Rebuilds a node from a reflective AST: it checks the result type, then the child count, then
   * the annotation names, and only then reifies each child and the annotation against its declared
   * type.
   */
  public static PtraverseProdExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int annotationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // For example, a resultType of String does not unify with Expr, so reify fails before looking
    // at any child.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseProdExpr AST.");
    }
    // Exactly five children are required, so a four-element childASTs array is rejected with a
    // message that reports 4.
    if (childASTs.length != 5) {
      throw new SilverError("Production silver:extension:rewriting:traverseProdExpr expected " + 5 + " child(ren), but got " + childASTs.length + ".");
    }
    // Arrays.equals needs exactly the one name core:location, so an empty array or an extra
    // annotation is rejected.
    if (!Arrays.equals(annotationNames, new String[]{"core:location"})) {
      throw new SilverError("Production silver:extension:rewriting:traverseProdExpr expected " + Util.namesToString(new String[]{"core:location"}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    final Object c_traverse;
    final Object c_n;
    final Object c_lParen;
    final Object c_es;
    final Object c_rParen;
    final Object anno_core_location;
    try {
      // A failure in any child is rethrown as a ChildReifyTraceException carrying the child's
      // name, the total child count and the failing index, here 0.
      c_traverse = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseProdExpr", "_G_4", childASTs.length, 0, e);
    }
    try {
      c_n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseProdExpr", "n", childASTs.length, 1, e);
    }
    try {
      c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseProdExpr", "_G_2", childASTs.length, 2, e);
    }
    try {
      c_es = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExprs"), childASTs[3]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseProdExpr", "es", childASTs.length, 3, e);
    }
    try {
      c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[4]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseProdExpr", "_G_0", childASTs.length, 4, e);
    }
    try {
      // annotationIndex starts at 0 and only one annotation exists, so this reads
      // annotationASTs[0].
      anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annotationIndex++]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:rewriting:traverseProdExpr", "core:location", e);
    }
    // Children are passed already reified, so the getters' demand step has nothing to evaluate for
    // nodes built here.
    return new PtraverseProdExpr(c_traverse, c_n, c_lParen, c_es, c_rParen, anno_core_location);
  }
}
