/*
 * Builds runtime nodes for the antiquoteStrategyExpr production: a StrategyExpr with one Expr
 * child e and the annotations location and genName. Its static tables (synthesized,
 * child-inherited, forward-inherited and local) are shared by all instances. They are filled by
 * initProductionAttributeDefinitions, which Init.init calls, and the only entry set here is
 * unparse. A node is made through the constructor, rtConstruct, the Factory, or reify, which first
 * checks a reflected AST against this production's shape. Asking for the forward yields a
 * core.Perror result.
 */
package silver.extension.strategyattr.construction;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.extension.strategyattr.NStrategyExpr;

public final class PantiquoteStrategyExpr extends NStrategyExpr {

  /**
   * This is the index of the only child, used as the key for getChild, getChildLazy and
   * childInheritedAttributes.
   */
  public static final int i_e = 0;

  public static final Class<?> [] childTypes = {
    silver.definition.core.NExpr.class
  };

  /**
   * The counter is read once, at class load. occurs_local, localAttributes and
   * localInheritedAttributes are all sized from it, so Init's counter must hold its final value
   * before this class is first touched.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_construction_antiquoteStrategyExpr;
  public static final String [] occurs_local = new String [num_local_attrs];

  public static final Lazy [] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];

  public static final Lazy [] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];

  public static final Lazy [][] childInheritedAttributes = new Lazy[1][];

  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
    static {
      // Gives child e one slot per inherited attribute of Expr, indexed by NExpr's attribute
      // numbers.
      childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
    }

  public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

  public PantiquoteStrategyExpr(final Object e, final Object location, final Object genName) {
    super(location, genName);
  
    this.child_e = e;
  }
  public static PantiquoteStrategyExpr rtConstruct(final NOriginInfo origin, final Object e, final Object location, final Object genName) {
    return new PantiquoteStrategyExpr(e, location, genName);
  }

  private Object child_e;
  public final NExpr getChild_e() {
    // The demanded value is written back into child_e, so later calls reuse it instead of
    // demanding the stored value again.
    return (NExpr) (child_e = common.Util.demand(child_e));
  }

  public Object getChild(final int index) {
    switch(index) {
      case i_e: return getChild_e();
      // Any index other than 0 returns null rather than throwing.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch(index) {
      // Unlike getChild, this returns the stored value without demanding it.
      case i_e: return child_e;
      default: return null;
    }
  }
  public final int getNumberOfChildren() { return 1; }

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
   * This reports that a forward exists, and evalForward answers with core.Perror("no forward")
   * cast to NStrategyExpr.
   */
  @Override
  public boolean hasForward() { return true; }
  public common.Node evalForward(final DecoratedNode context) {
    return (NStrategyExpr) core.Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("no forward"));
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() { return "silver:extension:strategyattr:construction:antiquoteStrategyExpr"; }
  public final TypeRep getType() {
    try {
      // The child's runtime type is unified with Expr, and a mismatch throws SilverInternalError.
      // The catch wraps that error in a TraceException naming child 'e'. On success the result is
      // the base type StrategyExpr.
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
        throw new common.exceptions.SilverInternalError ("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) { 
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:construction:antiquoteStrategyExpr'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() { public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      // The child is decorated through childDecorated(i_e) before its unparse is read. For
      // example, a child that unparses to "x + 1" gives "$StrategyExpr{x + 1}".
      return new StringCatter(new StringCatter("$StrategyExpr{"), new StringCatter((StringCatter)(context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter("}"))); }};
  
  }
  public static PantiquoteStrategyExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and their ASTs are parallel arrays, matched by position.
    assert(annotationNames.length == annotationASTs.length);
    final int locationIndex = 0;
    final int genNameIndex = 1;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // Unification lets a request for StrategyExpr, or for a type that unifies with it, succeed;
    // any other requested type raises a SilverError.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:construction:antiquoteStrategyExpr AST.");
    }
    if(childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:antiquoteStrategyExpr expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
    // The names must match exactly and in this order, so having them swapped or missing genName
    // fails here. Passing this check means annotationASTs[0] is the location and annotationASTs[1]
    // is genName below.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:antiquoteStrategyExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object e = null;
    try {
      // Each child and annotation is reified against its declared type. A failure is rethrown
      // wrapped with the production name and the part that failed; here that is child e, given as
      // 1 child at index 0.
      e = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr", "e", 1, 0, ex);
    }
    Object location = null ;
    try {
      location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr", "core:location", ex);
    }
    Object genName = null ;
    try {
      genName = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr", "silver:extension:strategyattr:genName", ex);
    }
    return new PantiquoteStrategyExpr(e, location, genName);
  }

  public static final class Factory extends common.NodeFactory<NStrategyExpr> {
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Arguments are taken by position: children[0] is e, annotations[0] is location and
      // annotations[1] is genName, the same order that getType lists.
      return new PantiquoteStrategyExpr(children[0], annotations[0], annotations[1]);
    }
    /**
     * This gives the production's signature: one Expr child yielding StrategyExpr, with
     * annotations core:location of type Location and genName of type String.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
      new TypeRep[]{new BaseTypeRep("silver:definition:core:Expr")},
      new String[]{"core:location", "silver:extension:strategyattr:genName"},
      new TypeRep[]{new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
    }
    @Override
    public final String toString() { return "silver:extension:strategyattr:construction:antiquoteStrategyExpr"; }
  }
}
