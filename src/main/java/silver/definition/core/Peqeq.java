/*
 * Represents an equality expression node: two Expr operands around an EQEQ_t operator token.
 * Instances come from the constructor, the Factory, rtConstruct or reify. Children are stored as
 * possibly-unevaluated values, and each getChild_ accessor forces its child on first use and
 * caches the result. Per-production behaviour lives in static Lazy tables shared by every
 * instance. initProductionAttributeDefinitions fills the unparse and typerep entries and the
 * isRoot entries for both operands; until it runs, those getters return null entries.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.TypeRep;

public final class Peqeq extends NExpr {
  /**
   * These positions follow the constructor's argument order, the childTypes order and the
   * childASTs order that reify reads, so the three must stay aligned.
   */
  public static final int i_e1 = 0;
  public static final int i__G_1 = 1;
  public static final int i_e2 = 2;
  /**
   * Indexed by the child constants, so childTypes[i__G_1] is TEQEQ_t.class while both operand
   * slots are NExpr.class.
   */
  public static final Class<?>[] childTypes = {
    NExpr.class,
    TEQEQ_t.class,
    NExpr.class
  };
  /**
   * occurs_local, localAttributes and localInheritedAttributes all take this length, so getLocal,
   * getNameOfLocalAttr and getLocalInheritedAttributes accept keys 0 to num_local_attrs - 1.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_eqeq;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * One slot per child, but the static block below allocates tables only for e1 and e2; the
   * operator token's slot stays null, so getChildInheritedAttributes(i__G_1) returns null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs];
    childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs];
  }
  
  /**
   * Each child field first holds whatever was passed in and is overwritten by the demanded value
   * on first access through its getChild_ accessor.
   */
  private Object e1;
  private Object eqeqOp;
  private Object e2;
  /**
   * The location goes to the superclass, and the children are kept unforced so that constructing
   * the node evaluates nothing.
   */
  public Peqeq(final Object e1, final Object eqeqOp, final Object e2, final Object core_location) {
    super(core_location);
    
    
    
    
    
    this.e1 = e1;
    this.eqeqOp = eqeqOp;
    this.e2 = e2;
  }
  
  // rtConstruct
  public static Peqeq rtConstruct(final core.NOriginInfo origin, final Object e1, final Object eqeqOp, final Object e2, final Object core_location) {
    return new Peqeq(e1, eqeqOp, e2, core_location);
  }
  
  // getChild / evalForward
  public final NExpr getChild_e1() {
    // demand yields the evaluated child, and assigning it back to the field means later calls skip
    // evaluation; a value that is not an NExpr fails here with ClassCastException.
    return (NExpr)(e1 = common.Util.demand(e1));
  }
  public final TEQEQ_t getChild__G_1() {
    return (TEQEQ_t)(eqeqOp = common.Util.demand(eqeqOp));
  }
  public final NExpr getChild_e2() {
    return (NExpr)(e2 = common.Util.demand(e2));
  }
  /**
   * Indexes other than 0, 1 and 2 return null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_e1: return getChild_e1();
      case i__G_1: return getChild__G_1();
      case i_e2: return getChild_e2();
      default: return null;
    }
  }
  /**
   * Returns the field without forcing it, so the result is the original argument, or the demanded
   * value if a getChild_ call has already run.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_e1: return e1;
      case i__G_1: return eqeqOp;
      case i_e2: return e2;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }
  public common.Lazy getSynthesized(final int index) {
    // The index is an NExpr synthesized-attribute id; only the unparse and typerep slots are
    // filled by initProductionAttributeDefinitions, and all others stay null.
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public boolean hasForward() {
    return false;
  }
  /**
   * Reaching this method contradicts hasForward returning false, so it throws instead of building
   * a node.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:eqeq erroneously claimed to forward");
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  
  // getLocal / getNumberOfLocalAttrs / getNameOfLocalAttr
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  // getName / getType
  public String getName() {
    return "silver:definition:core:eqeq";
  }
  /**
   * Forces each child and unifies its runtime type with the declared one; a failure is rethrown as
   * a TraceException naming the child. On success the result is always the base Expr type.
   */
  public final common.TypeRep getType() {
    try {if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e1()))) throw new common.exceptions.SilverInternalError("Unification failed.");} catch (common.exceptions.SilverException __pe) {throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:eqeq'", __pe);}
    try {if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:EQEQ_t"), common.Reflection.getType(getChild__G_1()))) throw new common.exceptions.SilverInternalError("Unification failed.");} catch (common.exceptions.SilverException __pe) {throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:eqeq'", __pe);}
    try {if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e2()))) throw new common.exceptions.SilverInternalError("Unification failed.");} catch (common.exceptions.SilverException __pe) {throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:eqeq'", __pe);}
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }
  
  // Attribute definitions
  static void initProductionAttributeDefinitions() {
    
    // Initialize attribute definitions for attr: silver:langutil:unparse, for prod: silver:definition:core:eqeq
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // Joins the operands' unparse strings around a literal " == ", so operands unparsing to
        // "x" and "y" give "x == y"; the operator token's own text is not consulted.
        return new common.StringCatter((common.StringCatter)context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" == "), (common.StringCatter)context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
      }
    };
    
    // Initialize attribute definitions for attr: silver:definition:type:typerep, for prod: silver:definition:core:eqeq
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // The expression's type is boolean whatever the operand types are.
        return new silver.definition.type.PboolType();
      }
    };
    
    // Initialize attribute definitions for attr: isRoot, for prod: silver:definition:core:eqeq
    childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
      // Both operands are told they are not the root, since they sit beneath this node.
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return false;
      }
    };
    
    // Initialize attribute definitions for attr: isRoot, for prod: silver:definition:core:eqeq
    childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return false;
      }
    };
    
  }
  
  // AST
  public static Peqeq reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
    // Rejects the AST unless the requested type unifies with Expr, there are exactly three
    // children and the annotations are exactly core:location. Each child is then reified at its
    // declared type, and failures are wrapped with the production name, child name, child count
    // and position.
    assert(annotationNames.length == annotationASTs.length);
    
    int iaCoreLocation = 0;
    
    
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:eqeq AST.");
    
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:definition:core:eqeq expected 3 child(ren), but got " + childASTs.length + ".");
    
    String[] expectedAnnotationNames = { "core:location" };
    // Arrays.equals compares length and order, so both a missing annotation and any extra
    // annotation fail here.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:eqeq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object e1 = null;
    try { e1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:eqeq", "e1", 3, 0, __pe); }
    Object eqeqOp = null;
    try { eqeqOp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:EQEQ_t"), childASTs[1]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:eqeq", "_G_1", 3, 1, __pe); }
    Object e2 = null;
    try { e2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:eqeq", "e2", 3, 2, __pe); }
    Object core_location = null;
    // Index 0 exists because the names check accepted exactly one name, and the assert ties
    // annotationASTs to that length when assertions are enabled.
    try { core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]); } catch (common.exceptions.SilverException __pe) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:eqeq", "core:location", __pe); }
    return new Peqeq(e1, eqeqOp, e2, core_location);
  }
  
  // NodeFactory instance
  public static final NodeFactory<NExpr> factory = new Factory();
  public static final class Factory extends NodeFactory<NExpr> {
    public Factory() {}
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken positionally as e1, operator token, e2, and annotations[0] is the
      // location.
      return new Peqeq(children[0], children[1], children[2], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Describes the production as a function from (Expr, EQEQ_t, Expr) to Expr, with one
      // core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:EQEQ_t"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:definition:core:eqeq";
    }
  }
  
}
