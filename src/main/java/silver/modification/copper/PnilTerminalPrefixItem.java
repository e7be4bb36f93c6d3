/*
 * Represents the empty case of a terminal prefix item list: a node with no children that carries
 * only a location annotation and never forwards. Its three synthesized attribute definitions live
 * in static arrays shared by every instance. initProductionAttributeDefinitions fills those
 * arrays, and it must run before getSynthesized can return non-null entries. reify rebuilds an
 * instance from an AST once it has checked the result type, a child count of zero and a single
 * core:location annotation. The Factory builds an instance from annotations[0] alone.
 */
package silver.modification.copper;

import java.util.Arrays;

public final class PnilTerminalPrefixItem extends NTerminalPrefixItems {
  

  /**
   * Empty because this production takes no children; this is also why getNumberOfChildren returns
   * 0 and childInheritedAttributes has zero rows.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {}; 
  /**
   * Taken from Init; it sizes occurs_local, localAttributes and localInheritedAttributes alike, so
   * all three share one index range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_nilTerminalPrefixItem;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Indexed by the attribute indices of NTerminalPrefixItems; slots stay null until something
   * assigns them.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTerminalPrefixItems.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTerminalPrefixItems.num_syn_attrs];
  /**
   * Zero rows, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for every key.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
 /**
  * loc is handed to the superclass, which holds the location annotation value.
  */
 public PnilTerminalPrefixItem(final Object loc) {
    super(loc);
    
  }
  /**
   * Builds the same node the constructor does from loc; origin plays no part in the result.
   */
  public static PnilTerminalPrefixItem rtConstruct(
  final core.NOriginInfo origin,
  final Object loc) {
    
    return new PnilTerminalPrefixItem(loc);
   }
 
  @Override
  public Object getChild(final int index) {
    // No cases, so every index, including negative ones, falls to default and yields null.
    switch (index) {
     default: return null;
    }
   }
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
     default: return null;
    }
   }
  @Override public final int getNumberOfChildren() {
    return 0;
   }
  /**
   * Returns null for any index that initProductionAttributeDefinitions has not filled.
   */
  @Override public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
   }
  @Override public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
   }
  @Override public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
   }
  @Override
  public boolean hasForward() {
    // Because this returns false, evalForward is not expected to run; if it is called anyway, it
    // throws.
    return false;
   }
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:nilTerminalPrefixItem erroneously claimed to forward");
   }
  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
   }
  @Override
  public common.Lazy getLocal(final int index) {
    return localAttributes[index];
   }
  @Override public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
   }
  @Override public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
   }
  @Override
  public String getName() {
    return "silver:modification:copper:nilTerminalPrefixItem";
   }
  @Override
  public final common.TypeRep getType() {
    // A new type rep naming the nonterminal is built on each call rather than cached.
    return new common.BaseTypeRep("silver:modification:copper:TerminalPrefixItems");
   }
  static void initProductionAttributeDefinitions() {
    
    
    
    
    
    
    // unparse of the empty list is the empty string.
    synthesizedAttributes[silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_TerminalPrefixItems] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return new common.StringCatter("");
       }
     };
    
    
    
    
    
    
    
    // prefixItemNames is the empty list, so appending this node's names adds nothing.
    synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_prefixItemNames__ON__silver_modification_copper_TerminalPrefixItems] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return common.ConsCell.nil;
       }
     };
    
    
    
    
    
    
    // isAllMarking is false for the empty list.
    synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_isAllMarking__ON__silver_modification_copper_TerminalPrefixItems] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return false;
       }
     };
   }
  public static PnilTerminalPrefixItem reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    int locationIndex;
    assert annotationNames.length == annotationASTs.length;
    locationIndex = 0;

    final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:TerminalPrefixItems");
    // A resultType that cannot unify with TerminalPrefixItems is rejected, and the error names
    // both types.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:nilTerminalPrefixItem AST.");
     }
    if (childASTs.length != 0) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:nilTerminalPrefixItem expected 0 child(ren), but got " + childASTs.length + ".");
     }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals needs exactly one name, "core:location"; an empty array or one with a second
    // name both fail here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:nilTerminalPrefixItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
     }

    // Java local identifiers/variables
    Object loc_ref = null;
    
    try {
      // annotationASTs[0] is reified as core:Location, and a failure is rewrapped so the trace
      // names this production and annotation.
      loc_ref = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[locationIndex]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:nilTerminalPrefixItem", "core:location", e);  
      }
    return new PnilTerminalPrefixItem(loc_ref);
   }
  /**
   * Factory for instances of the production silver:modification:copper:nilTerminalPrefixItem
   */
  public final static common.NodeFactory<NTerminalPrefixItems> factory = new Factory();

  /**
   * Factory for instances of the production silver:modification:copper:nilTerminalPrefixItem
   */
  public static final class Factory extends common.NodeFactory<NTerminalPrefixItems> {
    public Factory() {}

    @Override
    public final NTerminalPrefixItems invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children is ignored, and annotations[0] must hold the location value.
      return new PnilTerminalPrefixItem(annotations[0]);
     }

    @Override
    public final common.FunctionTypeRep getType() {
      // No positional parameters and one named annotation, "core:location", of type core:Location.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:modification:copper:TerminalPrefixItems"),
        new common.TypeRep[] {},
        new String[] {
        "core:location"},
        new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
     }

    @Override
    public final String toString() {
      return "silver:modification:copper:nilTerminalPrefixItem";
     }
   }
 }
