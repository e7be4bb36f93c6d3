/*
 * Represents a Silver expression production with six children (a traverse token, a left paren, an
 * underscore in the head position, a cons token, an application-expression tail and a right paren)
 * plus a location annotation. evalForward rebuilds the node as a PtraverseConsList, and
 * initProductionAttributeDefinitions adds no equations of its own. Children are stored as
 * possibly-lazy objects, and the typed getters force them on first access. Instances are built by
 * the constructor, by rtConstruct, by the shared Factory, or by reify, which checks the result
 * type, child count and annotation names before reifying each child.
 */
package silver.extension.rewriting;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAppExpr;
import silver.definition.core.NExpr;
import silver.definition.core.PmissingAppExpr;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TUnderScore_t;

@SuppressWarnings("unused")
public final class PtraverseConsListFirstMissing extends NExpr {
  /**
   * Child indices run 0 to 5 in source order. The same order is used by childTypes, by the
   * constructor arguments, by reify's childASTs positions and by Factory's children array, so
   * reordering one of them means reordering all of them.
   */
  public static final int i__G_5 = 0;
  public static final int i__G_4 = 1;
  public static final int i_h = 2;
  public static final int i__G_2 = 3;
  public static final int i_t = 4;
  public static final int i__G_0 = 5;
  /**
   * Kept parallel to the index constants: entry i is the runtime class of child i.
   */
  public static final Class<?>[] childTypes = {TTraverse_t.class,TLParen_t.class,TUnderScore_t.class,TColonColon_t.class,NAppExpr.class,TRParen_t.class};
  
  /**
   * The local-attribute count comes from Init and sizes the three local tables below.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseConsListFirstMissing;
  /**
   * These attribute tables are static, so every instance of the production shares them; each is
   * indexed by attribute number.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
  /**
   * There is one slot per child, but the static block fills only the tail's slot; the other five
   * stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  public static final String[] occurs_local = new String[num_local_attrs];
  static {
    // The tail is given an inherited-attribute table sized for NAppExpr, because it is the only
    // child whose class is a nonterminal type in childTypes.
    childInheritedAttributes[i_t] = new Lazy[NAppExpr.num_inh_attrs];
  }
  /**
   * Each child field holds either the finished value or an unevaluated thunk until a getter
   * demands it.
   */
  private Object child_traverse;
  private Object child_lParen;
  private Object child_h;
  private Object child_colonColon;
  private Object child_t;
  private Object child_rParen;
  
  public PtraverseConsListFirstMissing(final Object c_traverse, final Object c_lParen, final Object c_h, final Object c_colonColon, final Object c_t, final Object c_rParen, final Object a_core_location) {
    // The location annotation is handed to the NExpr superclass rather than stored here.
    super(a_core_location);
    this.child_traverse = c_traverse;
    this.child_lParen = c_lParen;
    this.child_h = c_h;
    this.child_colonColon = c_colonColon;
    this.child_t = c_t;
    this.child_rParen = c_rParen;
  }
  
  public static PtraverseConsListFirstMissing rtConstruct(final NOriginInfo originInfo, final Object c_traverse, final Object c_lParen, final Object c_h, final Object c_colonColon, final Object c_t, final Object c_rParen, final Object a_core_location) {
    // originInfo is not used; the result matches a plain constructor call.
    return new PtraverseConsListFirstMissing(c_traverse, c_lParen, c_h, c_colonColon, c_t, c_rParen, a_core_location);
  }
  public final TTraverse_t getChild__G_5() {
    // The forced value is written back into the field, so later calls skip Util.demand's
    // evaluation. The cast fails with a ClassCastException if the child has the wrong type.
    return (TTraverse_t)(this.child_traverse = Util.demand(this.child_traverse));
  }
  public final TLParen_t getChild__G_4() {
    return (TLParen_t)(this.child_lParen = Util.demand(this.child_lParen));
  }
  public final TUnderScore_t getChild_h() {
    return (TUnderScore_t)(this.child_h = Util.demand(this.child_h));
  }
  public final TColonColon_t getChild__G_2() {
    return (TColonColon_t)(this.child_colonColon = Util.demand(this.child_colonColon));
  }
  public final NAppExpr getChild_t() {
    return (NAppExpr)(this.child_t = Util.demand(this.child_t));
  }
  public final TRParen_t getChild__G_0() {
    return (TRParen_t)(this.child_rParen = Util.demand(this.child_rParen));
  }
  /**
   * Forces the requested child through its typed getter; an index outside 0 to 5 returns null
   * instead of throwing.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i__G_5: return this.getChild__G_5();
      case i__G_4: return this.getChild__G_4();
      case i_h: return this.getChild_h();
      case i__G_2: return this.getChild__G_2();
      case i_t: return this.getChild_t();
      case i__G_0: return this.getChild__G_0();
    default: return null;
    }
  }
  /**
   * Returns the stored object without forcing it, so a thunk may come back.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      case i__G_5: return this.child_traverse;
      case i__G_4: return this.child_lParen;
      case i_h: return this.child_h;
      case i__G_2: return this.child_colonColon;
      case i_t: return this.child_t;
      case i__G_0: return this.child_rParen;
    default: return null;
    }
  }
  public final int getNumberOfChildren() {
    // Must agree with childTypes' length and with the count checked in reify.
    return 6;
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
  
  @Override
  public boolean hasForward() {
    return true;
  }
  
  // Forwards to traverseConsList, with the missing head filled in by a missing-argument expression at the underscore's location
  @Override
  public Node evalForward(final DecoratedNode context) {
    // The traverse, paren and cons tokens are passed as lazy references and are not forced. The
    // head thunk reads the underscore token only when the forward demands that argument. The tail
    // is passed as the undecorated form of the decorated child, so PtraverseConsList receives a
    // plain AppExpr tree. The location is also deferred and is read from this node's own
    // annotation.
    return new PtraverseConsList(context.childAsIsLazy(i__G_5), context.childAsIsLazy(i__G_4),
      new Thunk<Object>(new Thunk.Evaluable<Object>() {
        public final Object eval() {
          return new PmissingAppExpr(context.childAsIsLazy(i_h), ((TUnderScore_t)context.childAsIs(i_h)).location);
        }
      }), context.childAsIsLazy(i__G_2),
      Thunk.<NAppExpr>transformUndecorate(context.childDecoratedLazy(i_t)), context.childAsIsLazy(i__G_0),
      new Thunk<Object>(new Thunk.Evaluable<Object>() {
        public final Object eval() {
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
  
  public String getName() {
    return "silver:extension:rewriting:traverseConsListFirstMissing";
  }
  
  public final TypeRep getType() {
    try {
      // Each block below forces one child, unifies its reflected type with the expected base type
      // and, on failure, raises an internal error. Any SilverException from a block is wrapped in
      // a TraceException naming that child, so the first failing child stops the method.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:rewriting:Traverse_t"), Reflection.getType(this.getChild__G_5()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_4()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:UnderScore_t"), Reflection.getType(this.getChild_h()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExpr"), Reflection.getType(this.getChild_t()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseConsListFirstMissing'", e);
    }
    
    // Once all six children unify, the result is always the Expr type.
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  
  /**
   * Left empty: the production contributes no attribute equations here.
   */
  static void initProductionAttributeDefinitions() {
    
  }
  
  /**
   * Checks run in this order: result type, then child count, then annotation names, then each
   * child in index order, then the location annotation. The first failure throws, so later
   * children are never reified.
   */
  public static PtraverseConsListFirstMissing reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This assert only runs when assertions are enabled; otherwise mismatched lengths reach the
    // loop-free indexing below unchecked.
    assert annotationNames.length == annotationASTs.length;
    Object child_traverse = null;
    Object child_lParen = null;
    Object child_h = null;
    Object child_colonColon = null;
    Object child_t = null;
    Object child_rParen = null;
    Object anno_core_location = null;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // Unification, rather than equality, lets a resultType that is still a type variable be bound
    // to Expr here.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseConsListFirstMissing AST.");
    }
    
    // For example, five child ASTs produce "expected 6 child(ren), but got 5."
    if (childASTs.length != 6) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseConsListFirstMissing expected 6 child(ren), but got " + childASTs.length + ".");
    }
    
    final String[] expectedAnnotationNames = new String[]{
      "core:location"
    };
    // Arrays.equals requires exactly one name, "core:location", so an extra annotation or an empty
    // array is rejected. With an empty array the message reports "none".
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseConsListFirstMissing expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    try {
      child_traverse = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      // The trace exception records the production, the child's name, the expected child count of
      // 6 and the failing index, here 0.
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "_G_5", 6, 0, e);
    }
    try {
      child_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "_G_4", 6, 1, e);
    }
    try {
      child_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:UnderScore_t"), childASTs[2]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "h", 6, 2, e);
    }
    try {
      child_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "_G_2", 6, 3, e);
    }
    try {
      child_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExpr"), childASTs[4]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "t", 6, 4, e);
    }
    try {
      child_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "_G_0", 6, 5, e);
    }
    try {
      // Index 0 lines up with the single name that the check above required.
      anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:traverseConsListFirstMissing", "core:location", e);
    }
    return new PtraverseConsListFirstMissing(child_traverse, child_lParen, child_h, child_colonColon, child_t, child_rParen, anno_core_location);
  }
  
  /**
   * Builds the production positionally from arrays, without the type checks that reify performs.
   */
  public static final class Factory extends NodeFactory<NExpr> {
    public Factory() { super(); }
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // originCtx is ignored. children must hold at least six entries in child-index order, and
      // annotations[0] must be the location.
      return new PtraverseConsListFirstMissing(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the six child types, with one named location
      // annotation, to Expr, matching the types reify expects.
      return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:extension:rewriting:Traverse_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:UnderScore_t"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:core:AppExpr"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      // Same qualified name that getName returns.
      return "silver:extension:rewriting:traverseConsListFirstMissing";
    }
  }
  
  /**
   * A single shared factory instance that the runtime can use to construct this production by
   * name.
   */
  public static final NodeFactory<NExpr> factory = new Factory();
}
