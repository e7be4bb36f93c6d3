/*
 * Represents one concrete-syntax form of a strategy expression. The form is a OnceDownUp_t token,
 * a left parenthesis, strategy s1, a comma, strategy s2 and a right parenthesis, with a
 * core:location annotation. Nodes come from the constructor, rtConstruct, the Factory or reify,
 * and keep their six children as plain objects that the typed getters demand on first access.
 * Attribute equations live in static Lazy tables shared by every instance;
 * initProductionAttributeDefinitions fills them, and the lookup methods read them back by
 * attribute index. The node unparses to onceDownUp(s1, s2), builds a PonceDownUp abstract node,
 * and hands each strategy child a suffixed givenGenName.
 */
package silver.extension.strategyattr;

import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0 extends NStrategyExpr_c
 {
  /**
   * Position constants for the six children, numbered 0 to 5 in the same order as childTypes, the
   * constructor arguments and the reify child ASTs. getChild and getChildLazy switch on them, and
   * the two strategy children s1 and s2 sit at positions 2 and 4.
   */
  public static final int i__G_5 = 0;
  public static final int i__G_4 = 1;
  public static final int i_s1 = 2;
  public static final int i__G_2 = 3;
  public static final int i_s2 = 4;
  public static final int i__G_0 = 5;
  /**
   * Declared class of each child by position: entries 2 and 4 are the strategy expressions and the
   * other four are tokens.
   */
  public static final Class<?> [] childTypes = {TOnceDownUp_t.class,TLParen_t.class,NStrategyExpr_c.class,TComma_t.class,NStrategyExpr_c.class,TRParen_t.class};
    /**
     * Count of local attributes taken from Init; it sizes occurs_local, localAttributes and
     * localInheritedAttributes, and getNumberOfLocalAttrs reports it.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0;
    public static final String[] occurs_local = new String[num_local_attrs];
    /**
     * These tables are static, so one set of Lazy equations serves every node of this production.
     * Each Lazy is evaluated against the DecoratedNode passed to it, not against fields of a
     * particular instance.
     */
    public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
    public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr_c.num_syn_attrs];
    /**
     * One slot per child position. The static block below gives inner arrays only to s1 and s2, so
     * the slots for the four tokens stay null and getChildInheritedAttributes returns null for
     * them.
     */
    public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
    static {
    childInheritedAttributes[i_s1] = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
    childInheritedAttributes[i_s2] = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
    }
    public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
    public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
    /**
     * Children are held as Object so a caller can pass either a ready value or something that
     * common.Util.demand resolves when a getter first asks for it.
     */
    private Object child_onceDownUp;
    private Object child_lParen;
    private Object child_s1;
    private Object child_comma;
    private Object child_s2;
    private Object child_rParen;
/**
 * Stores the six children in position order without checking them; the location annotation is
 * handed to the superclass.
 */
public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0(final Object c_onceDownUp, final Object c_lParen, final Object c_s1, final Object c_comma, final Object c_s2, final Object c_rParen, final Object a_core_location)
 {
  super(a_core_location);
  child_onceDownUp = c_onceDownUp;
  child_lParen = c_lParen;
  child_s1 = c_s1;
  child_comma = c_comma;
  child_s2 = c_s2;
  child_rParen = c_rParen;
 }
/**
 * Builds the node exactly as the constructor does; the origin argument is not stored on the node.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0 rtConstruct(final core.NOriginInfo origin, final Object c_onceDownUp, final Object c_lParen, final Object c_s1, final Object c_comma, final Object c_s2, final Object c_rParen, final Object a_core_location)
 {
  return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0(c_onceDownUp, c_lParen, c_s1, c_comma, c_s2, c_rParen, a_core_location);
 }
/**
 * Writes the result of common.Util.demand back into the field before casting, so a later call
 * demands the stored result rather than the original object. The other five typed getters follow
 * the same pattern.
 */
public final TOnceDownUp_t getChild__G_5() {
  return (TOnceDownUp_t) (child_onceDownUp = common.Util.demand(child_onceDownUp));
 }
public final TLParen_t getChild__G_4() {
  return (TLParen_t) (child_lParen = common.Util.demand(child_lParen));
 }
public final NStrategyExpr_c getChild_s1() {
  return (NStrategyExpr_c) (child_s1 = common.Util.demand(child_s1));
 }
public final TComma_t getChild__G_2() {
  return (TComma_t) (child_comma = common.Util.demand(child_comma));
 }
public final NStrategyExpr_c getChild_s2() {
  return (NStrategyExpr_c) (child_s2 = common.Util.demand(child_s2));
 }
public final TRParen_t getChild__G_0() {
  return (TRParen_t) (child_rParen = common.Util.demand(child_rParen));
 }
/**
 * Returns the demanded child at the given position, or null for any index outside 0 to 5.
 */
public Object getChild(final int index)
 {
  switch (index) {
  case i__G_5: return getChild__G_5();
  case i__G_4: return getChild__G_4();
  case i_s1: return getChild_s1();
  case i__G_2: return getChild__G_2();
  case i_s2: return getChild_s2();
  case i__G_0: return getChild__G_0();
  }
  return null;
 }
/**
 * Unlike getChild, this returns the field as it is currently stored. That is the original
 * constructor argument until the matching typed getter has run, and the demanded value afterwards.
 */
public Object getChildLazy(final int index)
 {
  switch (index) {
  case i__G_5: return child_onceDownUp;
  case i__G_4: return child_lParen;
  case i_s1: return child_s1;
  case i__G_2: return child_comma;
  case i_s2: return child_s2;
  case i__G_0: return child_rParen;
  }
  return null;
 }
public final int getNumberOfChildren()
 {
  return 6;
 }
/**
 * Reads the shared table by attribute index. A slot stays null until
 * initProductionAttributeDefinitions sets it, and that method sets only the unparse and ast
 * entries.
 */
public common.Lazy getSynthesized(int key)
 {
  return synthesizedAttributes[key];
 }
public common.Lazy[] getLocalInheritedAttributes(int key)
 {
  return localInheritedAttributes[key];
 }
public common.Lazy[] getChildInheritedAttributes(int key)
 {
  return childInheritedAttributes[key];
 }
/**
 * Because this reports no forward, evalForward is not expected to be reached and throws if it is
 * called.
 */
@Override
public boolean hasForward()
 {
  return false;
 }
public common.Node evalForward(final common.DecoratedNode context)
 {
  throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0 erroneously claimed to forward");
 }
public common.Lazy getForwardInheritedAttributes(final int key)
 {
  return forwardInheritedAttributes[key];
 }
public common.Lazy getLocal(int key)
 {
  return localAttributes[key];
 }
public final int getNumberOfLocalAttrs()
 {
  return num_local_attrs;
 }
public final String getNameOfLocalAttr(final int i)
 {
  return occurs_local[i];
 }
public String getName()
 {
  return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0";
 }
/**
 * Checks the children one by one in position order, unifying each child's runtime type with its
 * expected base type; this demands every child. A failed unification, or any SilverException
 * raised while checking, is wrapped in a TraceException naming that child, so the first bad child
 * stops the check. When all six pass, the production's own type StrategyExpr_c is returned.
 */
public final common.TypeRep getType()
 {
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:OnceDownUp_t"), common.Reflection.getType(this.getChild__G_5()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_5" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(this.getChild__G_4()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_4" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(this.getChild_s1()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "s1" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_2()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_2" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(this.getChild_s2()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "s2" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  try {
   if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(this.getChild__G_0()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
   }
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_0" + "\' of production \'" + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + "\'", e);
  }
  return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
 }
/**
 * Fills the shared tables with two synthesized equations and with the givenGenName equation
 * inherited by each strategy child. Until this runs, lookups on those slots return null.
 */
static void initProductionAttributeDefinitions() {
  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     common.OriginContext originCtx = context.originCtx;
     // Joins fixed text with the unparse of both decorated strategy children; the token children
     // are not consulted. For example, if s1 unparses to "a" and s2 to "b", the result is
     // "onceDownUp(a, b)".
     return new common.StringCatter(new common.StringCatter("onceDownUp("), new common.StringCatter((common.StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(")")))));
    }
   };
  synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     common.OriginContext originCtx = context.originCtx;
     // Passes the children's ast attributes, the location and this node's inherited givenGenName
     // to PonceDownUp as lazy values instead of computing them here. The location thunk reads the
     // annotation from the undecorated node only when it is forced.
     return new silver.extension.strategyattr.PonceDownUp(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
       return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
      }
     }), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
    }
   };
  // s1 inherits the parent's givenGenName with "_onceDownUp_arg1" appended, so a parent name of
  // "top" gives "top_onceDownUp_arg1". The different suffixes for s1 and s2 keep the names of the
  // two subtrees apart.
  childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     common.OriginContext originCtx = context.originCtx;
     return new common.StringCatter((common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter("_onceDownUp_arg1"));
    }
   };
  // s2 gets the same treatment with "_onceDownUp_arg2"; a parent name of "top" gives
  // "top_onceDownUp_arg2".
  childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
    public final Object eval(final common.DecoratedNode context) {
     common.OriginContext originCtx = context.originCtx;
     return new common.StringCatter((common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter("_onceDownUp_arg2"));
    }
   };
 }
/**
 * Rebuilds a node from reflected ASTs. It checks the requested result type, the child count and
 * the annotation names, then reifies each child with its expected type in position order, and the
 * location last. Each failure is rethrown as an exception naming this production and the child or
 * annotation involved.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0 reify(final core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
  // This length check only runs when Java assertions are enabled.
  assert (annotationNames.length==annotationASTs.length);
  int locationIndex = 0;
  common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  // The type the caller asks for must unify with StrategyExpr_c; otherwise a SilverError reports
  // both types.
  if (!common.TypeRep.unify(resultType, givenType)) {
   throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + " AST.");
  }
  // Exactly six child ASTs are required. Passing five, for example, gives "expected 6 child(ren),
  // but got 5."
  if (childASTs.length != 6) {
    throw new common.exceptions.SilverError("Production " + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + " expected " + 6 + " child(ren), but got " + childASTs.length + ".");
  }
  String[] expectedAnnotationNames = new String[] {"core:location"};
  // Arrays.equals requires the same length and order, so annotationNames must be exactly the
  // single entry core:location; an empty array or an extra name fails. This check is what lets
  // annotationASTs[0] be read as the location below.
  if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new common.exceptions.SilverError("Production " + "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0" + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
  }
  Object c_onceDownUp = null;
  Object c_lParen;
  try {
   c_onceDownUp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:OnceDownUp_t"), childASTs[0]);
   c_lParen = null;
  } catch (common.exceptions.SilverException e) {
   // The trace exception records the child's name, the total of six children and the failing
   // position, here 0.
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "_G_5", 6, 0, e);
  }
  Object c_s1;
  try {
   c_lParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
   c_s1 = null;
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "_G_4", 6, 1, e);
  }
  Object c_comma;
  try {
   c_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
   c_comma = null;
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "s1", 6, 2, e);
  }
  Object c_s2;
  try {
   c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
   c_s2 = null;
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "_G_2", 6, 3, e);
  }
  Object c_rParen;
  try {
   c_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
   c_rParen = null;
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "s2", 6, 4, e);
  }
  Object a_core_location;
  try {
   c_rParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
   a_core_location = null;
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "_G_0", 6, 5, e);
  }
  try {
   // The location annotation is reified from the first annotation AST, with core:Location as its
   // expected type.
   a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (common.exceptions.SilverException e) {
   throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0", "core:location", e);
  }
  return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0(c_onceDownUp, c_lParen, c_s1, c_comma, c_s2, c_rParen, a_core_location);
}
/**
 * Builds nodes of this production from positional arrays, and describes the production's
 * signature.
 */
public static final class Factory extends common.NodeFactory<NStrategyExpr_c>
 {
  @Override
  public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations)
   {
    // children must hold at least six entries in constructor order, and annotations must have the
    // location first; shorter arrays raise ArrayIndexOutOfBoundsException.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
   }
  @Override
  public final common.FunctionTypeRep getType()
   {
    // Describes the production as a function from the six children's types, in position order,
    // plus a core:location annotation of type core:Location, to StrategyExpr_c. These are the same
    // types checked by getType and reify.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:strategyattr:OnceDownUp_t"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
   }
  @Override
  public final String toString()
   {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_192_0";
   }
 }
/**
 * A single shared Factory instance serves every caller.
 */
public static final common.NodeFactory<NStrategyExpr_c> factory = new Factory();
}
