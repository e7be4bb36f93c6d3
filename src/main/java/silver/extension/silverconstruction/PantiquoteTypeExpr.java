/*
 * Represents a type expression written as an antiquote token, a left brace, an embedded expression
 * and a right brace, which unparses as `$TypeExpr{...}`. Children are held as possibly unevaluated
 * objects, and the typed getters force them on first use. Attribute behaviour is looked up in
 * static per-production tables: initProductionAttributeDefinitions fills the unparse slot, and
 * only the Expr child has an inherited-attribute row. evalForward supplies an error type
 * expression whose message says the antiquote belongs only inside a quoted Silver literal. reify
 * and Factory both rebuild the node, and both depend on the fixed child order 0 to 3.
 */
package silver.extension.silverconstruction;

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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PerrorTypeExpr;
import silver.langutil.Perr;

public final class PantiquoteTypeExpr extends NTypeExpr   {
  /**
   * Child positions are shared by getChild, getChildLazy, childTypes, the reify childASTs array
   * and Factory.invoke: antiquote token 0, left brace 1, expression 2, right brace 3.
   */
  public static final int i__G_3 = 0, 
                      i__G_2 = 1, 
                      i_e = 2, 
                      i__G_0 = 3;
  /**
   * Lists the Java class of each child in the same index order as the constants above.
   */
  public static final Class<?> [] childTypes = new Class<?> []
                                                          {TAntiquoteTypeExpr_t.class, TLCurly_t.class, NExpr.class, TRCurly_t.class};
  /**
   * The count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes, so all three always have the same length.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_antiquoteTypeExpr;
  public static final String [] occurs_local = new String [num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NTypeExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NTypeExpr.num_syn_attrs];
  /**
   * Holds one row per child. Rows for the three terminal children stay null, so
   * getChildInheritedAttributes returns null for those indices.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
  // only the Expr child receives inherited attributes
  childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
}
/**
 * Each child field holds either a value that has not been evaluated yet or the forced result. The
 * typed getters store the result of Util.demand back into the field, so later calls reuse it.
 */
private Object antiquote;
private Object lCurly;
private Object expr;
private Object rCurly;

  public PantiquoteTypeExpr(final Object antiquote__, final Object lCurly__, final Object expr__, final Object rCurly__, final Object a_core_location) {
        super(a_core_location);
        this.antiquote = antiquote__;
        this.lCurly = lCurly__;
        this.expr = expr__;
        this.rCurly = rCurly__;
  }
  public static final NodeFactory<NTypeExpr> factory = new Factory();

  /**
   * The origin argument is not used. This builds the same node as the constructor.
   */
  public static PantiquoteTypeExpr rtConstruct(final NOriginInfo origin, final Object antiquote__, final Object lCurly__, final Object expr__, final Object rCurly__, final Object a_core_location) {
    return new PantiquoteTypeExpr(antiquote__, lCurly__, expr__, rCurly__, a_core_location);
  }
  
  public final TAntiquoteTypeExpr_t getChild__G_3() {
    return (TAntiquoteTypeExpr_t)(antiquote = Util.demand(antiquote));
  }
  
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(lCurly = Util.demand(lCurly));
  }
  
  public final NExpr getChild_e() {
    return (NExpr)(expr = Util.demand(expr));
  }
  
  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(rCurly = Util.demand(rCurly));
  }
  

  /**
   * Forces the requested child through its typed getter. An index outside 0 to 3 returns null
   * instead of throwing.
   */
  public Object getChild(final int i) {
    switch (i) {
    case i__G_3: return this.getChild__G_3();
    case i__G_2: return this.getChild__G_2();
    case i_e: return this.getChild_e();
    case i__G_0: return this.getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the raw field without forcing it. The result is either a thunk or the forced value,
   * depending on whether a typed getter has already run.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
    case i__G_3: return antiquote;
    case i__G_2: return lCurly;
    case i_e: return expr;
    case i__G_0: return rCurly;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
  }
  
  /**
   * The index uses the NTypeExpr synthesized-attribute numbering. Any slot that
   * initProductionAttributeDefinitions did not fill is null.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  

  public Lazy[] getLocalInheritedAttributes(final int index) {
    return localInheritedAttributes[index];
  }

  public Lazy[] getChildInheritedAttributes(final int index) {
    return childInheritedAttributes[index];
  }

  public boolean hasForward() {
    return true;
  }

  /**
   * Builds the forward lazily. The error list is a single Perr consed onto nil, and each location
   * thunk reads core:location from the undecorated node. Nothing inside the thunks is evaluated
   * until the forward's children are demanded.
   */
  public Node evalForward(final DecoratedNode context) {
  return new PerrorTypeExpr(new Thunk(new Thunk.Evaluable(){public final Object eval(){
return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable(){public final Object eval(){
return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable(){public final Object eval(){
return ((NTypeExpr)context.undecorate()).getAnno_core_location();}}), new common.StringCatter("$TypeExpr should not occur outside of quoted Silver literal"));}}), common.ConsCell.nil);}}), new Thunk(new Thunk.Evaluable(){public final Object eval(){
return ((NTypeExpr)context.undecorate()).getAnno_core_location();}}));
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int index) {
    return localAttributes[index];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }


  public String getName() {
    return "silver:extension:silverconstruction:antiquoteTypeExpr";
  }

  /**
   * Forces all four children in index order and unifies each runtime type with its declared type.
   * A SilverException during a check is wrapped in a TraceException that names the child being
   * checked, so the first mismatch stops the walk.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:AntiquoteTypeExpr_t"), Reflection.getType(this.getChild__G_3()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquoteTypeExpr'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquoteTypeExpr'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquoteTypeExpr'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquoteTypeExpr'", e);
    }
    // The result is always TypeExpr, whatever the children's types are.
    return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
  }

  /**
   * Until this runs, the unparse slot in synthesizedAttributes is null, so it has to run before
   * any decorated node asks for unparse.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
// Wraps the embedded expression's unparse in the antiquote syntax. For example, if e unparses to
// "a", the result is "$TypeExpr{a}". The cast requires the child's unparse value to be a
// StringCatter.
return new common.StringCatter((new common.StringCatter(new common.StringCatter("$TypeExpr{"), (new common.StringCatter((StringCatter) (context.childDecorated(PantiquoteTypeExpr.i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter("}"))))));
      }
    };
  }
  /**
   * Rebuilds the node from a reflected AST. It checks the requested type, then the child count,
   * then the exact annotation names, and only then reifies the four children and the location in
   * order.
   */
  public static PantiquoteTypeExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
      final String[] annotationNames, final NAST[] annotationASTs) {
assert annotationNames.length == annotationASTs.length;
final int iaCoreLocation = 0;
    TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
    // Fails when the caller asked for a type that does not unify with TypeExpr, for example a
    // request for Name.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquoteTypeExpr AST.");
    }
    if (childASTs.length != 4) {
      throw new SilverError("Production silver:extension:silverconstruction:antiquoteTypeExpr expected 4 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals requires the same length and order, so a missing annotation, an extra
    // annotation or a different name all fail here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:silverconstruction:antiquoteTypeExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object antiquote, lCurly, expr, rCurly, coreLocation;
    antiquote = null; lCurly = null; expr = null; rCurly = null; coreLocation = null;
    try {
      // Each child is reified against its expected type. On failure, the exception records the
      // production, the child name, the child count of 4 and the position, so the caller can trace
      // which part of the AST was bad.
      antiquote = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:AntiquoteTypeExpr_t"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteTypeExpr", "_G_3", 4, 0, e);
    }
    try {
      lCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteTypeExpr", "_G_2", 4, 1, e);
    }
    try {
      expr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteTypeExpr", "e", 4, 2, e);
    }
    try {
      rCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteTypeExpr", "_G_0", 4, 3, e);
    }
    try {
      // Index 0 is within range because the check above accepted exactly one annotation name, and
      // the assert ties the AST array to that length.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:silverconstruction:antiquoteTypeExpr", "core:location", e);
    }
    return new PantiquoteTypeExpr(antiquote, lCurly, expr, rCurly, coreLocation);
  }

  /**
   * Builds nodes from positional arrays. children must hold at least four entries and annotations
   * at least one, because invoke reads those indices directly.
   */
  public static final class Factory extends NodeFactory<NTypeExpr>   {
    public final NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PantiquoteTypeExpr(children[0], children[1], children[2], children[3], annotations[0]);
    }

    public final FunctionTypeRep getType() {
      // Describes the production as a function from the four child types, in index order, to
      // TypeExpr, with one named annotation core:location of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new TypeRep[] { new BaseTypeRep("silver:extension:silverconstruction:AntiquoteTypeExpr_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
    }

    public final String toString() {
      return "silver:extension:silverconstruction:antiquoteTypeExpr";
    }
  }
}
