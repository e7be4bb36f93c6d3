/*
 * Represents a boolean "e1 || e2" expression node whose children are two expressions around an or
 * token. Child values are forced lazily and cached in their fields. The equations for unparse,
 * typerep and the children's isRoot sit in static tables filled by
 * initProductionAttributeDefinitions, which must run before decoration. The node's type is fixed
 * as boolean whatever the operands are.
 */
package silver.definition.core;

import common.Node;
import common.StringCatter;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.PboolType;

@SuppressWarnings({"unused", "unchecked"})
public final class Por extends NExpr {
  // e1 and e2 sit at 0 and 2 with the token between them, the layout that getChild, reify and
  // Factory assume.
  public static final int i_e1 = 0;
  public static final int i__G_1 = 1;
  public static final int i_e2 = 2;
  // childTypes mirrors the index constants: positions 0 and 2 are NExpr and position 1 is TOr_t.
  public static final Class<?>[] childTypes = new Class<?>[] {NExpr.class, TOr_t.class, NExpr.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_or;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  // Shared by every Por node; a slot left null has no equation in this production.
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the two expression slots get inherited-attribute tables; index 1, the token, stays
    // null.
    childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs]; 
  childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs]; 
  }
  // child_or holds the token at index i__G_1; each field is replaced by its forced value on first
  // access through its getter.
  private Object child_e1;
  private Object child_or;
  private Object child_e2;
  public Por(final Object c_e1, final Object c_or, final Object c_e2, final Object a_core_location) {
    super(a_core_location);
    this.child_e1 = c_e1;
    this.child_or = c_or;
    this.child_e2 = c_e2;
    
  }
// __origin is not used; only the children and location reach the node.
public static Por rtConstruct(final NOriginInfo __origin, final Object c_e1, final Object c_or, final Object c_e2, final Object a_core_location) {
    return new Por(c_e1, c_or, c_e2, a_core_location);
  }
  public final NExpr getChild_e1() {
    // The cast happens after demand, so a child of the wrong type fails here rather than in the
    // constructor.
    return (NExpr)(child_e1 = common.Util.demand(child_e1));
  }
  public final TOr_t getChild__G_1() {
    return (TOr_t)(child_or = common.Util.demand(child_or));
  }
  public final NExpr getChild_e2() {
    return (NExpr)(child_e2 = common.Util.demand(child_e2));
  }
  // Indices outside 0 to 2 give null rather than an exception.
  public Object getChild(final int index) {
    switch(index) {
      case i_e1: return getChild_e1();
      case i__G_1: return getChild__G_1();
      case i_e2: return getChild_e2();
    }
    return null;
  }
  // Returns the stored field without forcing it, so the result may be an unevaluated value.
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_e1: return child_e1;
      case i__G_1: return child_or;
      case i_e2: return child_e2;
    }
    return null;
  }
  
  public final int getNumberOfChildren() {
    return 3;
  }
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  // Because this production does not forward, every attribute must come from these tables;
  // evalForward throws if it is called anyway.
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:or erroneously claimed to forward");
  }
  
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:or";
  }
  // Each child is forced and unified with its expected type, in the order Expr, Or_t, Expr; a
  // failure is wrapped with the child's name.
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e1()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:or'", se);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Or_t"), common.Reflection.getType(getChild__G_1()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:or'", se);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:or'", se);
    }
    
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {
    
    // unparse
    // or.unparse = e1.unparse ++ " || " ++ e2.unparse;
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The pieces nest as e1 ++ (" || " ++ e2); operands that unparse as "a" and "b" give "a ||
        // b".
        return 
      new StringCatter
      ((StringCatter)(context.childDecorated(i_e1)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)
      ,
      
      new StringCatter
      (new StringCatter(" || ")
      ,
      
      (StringCatter)(context.childDecorated(i_e2)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)
      )
      );
      }};
    
    // typerep
    // or.typerep = boolType();
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // A fresh boolType is returned on each evaluation, and neither operand's typerep is
        // consulted.
        return new PboolType()
        ;
      }};
    
    // isRoot
    // e1.isRoot = false;
    childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Both operands are told they are not the root expression; e2 receives the same constant
        // below.
        return false
        ;
      }};
    
    // isRoot
    // e2.isRoot = false;
    childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return false
        ;
      }};
    
  }
  
  // Checks that resultType unifies with Expr, that there are exactly 3 child ASTs, and that the
  // annotation names are exactly ["core:location"], before reifying any child.
  public static Por reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    if (!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:or AST.");
    
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:definition:core:or expected 3 child(ren), but got " + childASTs.length + ".");
    String[] expectedAnnotationNames;

    expectedAnnotationNames = new String[] {"core:location"};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:or expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object c_e1, c_or, c_e2, a_core_location;
    c_e1 = c_or = c_e2 = a_core_location = null;
    
    
        // Both operands are reified as Expr and the token as Or_t; a failure names the child and
        // its index out of 3.
        try { c_e1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:or", "e1", 3, 0, se); }
        
        try { c_or = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Or_t"), childASTs[1]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:or", "_G_1", 3, 1, se); }
        
        try { c_e2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:or", "e2", 3, 2, se); }
        
    
    // ia_core_location is 0, matching the single expected annotation.
    try { a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]); }
    catch (common.exceptions.SilverException se) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:or", "core:location", se); }
    
    return new Por(c_e1, c_or, c_e2, a_core_location);
  }
  public static final common.NodeFactory<NExpr> factory = new Factory();
  public static final class Factory extends common.NodeFactory<NExpr> {
    public Factory() {}
    /**
     * children[0] and children[2] become the operands, children[1] the token and annotations[0]
     * the location; originCtx is ignored.
     */
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Por(children[0], children[1], children[2], annotations[0]);
    }
    /**
     * Describes the constructor as (Expr, Or_t, Expr) returning Expr, with one core:Location
     * annotation named "core:location".
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Or_t"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:definition:core:or"; }
  }
}
