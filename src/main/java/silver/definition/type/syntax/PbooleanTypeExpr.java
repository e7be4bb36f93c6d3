/*
 * Implements the type expression form written with the Boolean keyword, a production with one
 * keyword token child and a location annotation. Its unparse is the fixed text "Boolean" and its
 * typerep is a new boolType, and neither depends on the child's value. As in the other
 * productions, the shared static tables hold the equations, reify rebuilds a node from an AST
 * after checking its shape, and the Factory builds it from positional arrays.
 */
package silver.definition.type.syntax;

import common.DecoratedNode;

import core.NOriginInfo;

/**
 * The tables below are sized from NTypeExpr's attribute counts, so any TypeExpr attribute can be
 * looked up by its global index even though only two are set here.
 */
public final class PbooleanTypeExpr extends NTypeExpr {
  public static final int i__G_0 = 0;
  public static final Class<?>[] childTypes = {silver.definition.type.syntax.TBoolean_tkwd.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_booleanTypeExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes =
        new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes =
        new common.Lazy[num_local_attrs][];

  /**
   * Holds the keyword child, possibly unevaluated, until getChild__G_0 demands it and stores the
   * result back.
   */
  private Object child_keyword;

  public PbooleanTypeExpr(final Object c_keyword, final Object coreLocation) {
    super(coreLocation);
    child_keyword = c_keyword;
  }

  public static PbooleanTypeExpr rtConstruct(final NOriginInfo origin, final Object c_keyword, final Object coreLocation) {
    return new PbooleanTypeExpr(c_keyword, coreLocation);
  }

  public final silver.definition.type.syntax.TBoolean_tkwd getChild__G_0() {
    
    return (silver.definition.type.syntax.TBoolean_tkwd)(child_keyword = common.Util.demand(child_keyword));
  }

  /**
   * Index 0 is the only valid child; any other index returns null.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_0: return child_keyword;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public common.Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production " + "silver:definition:type:syntax:booleanTypeExpr" + " erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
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
    return "silver:definition:type:syntax:booleanTypeExpr";
  }

  @Override
  public final common.TypeRep getType() {
    // The only check is that the keyword child's runtime type unifies with Boolean_tkwd; on
    // success the node type is TypeExpr.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:Boolean_tkwd"), common.Reflection.getType(getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:type:syntax:booleanTypeExpr'", e);
    }
    return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
  }

  /**
   * Both equations ignore the children: every booleanTypeExpr node unparses the same way and
   * yields a fresh boolType value.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  new common.StringCatter("Boolean");
            }
          };
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return new silver.definition.type.PboolType();
            }
          };
  
  }

  /**
   * Checks that resultType unifies with TypeExpr, that there is exactly 1 child AST and that the
   * only annotation is core:location. It then reifies the keyword and the location. A failure in
   * either step is rethrown as a trace exception naming this production.
   */
  public static  PbooleanTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int iaCoreLocation = 0;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:booleanTypeExpr AST.");
    }

    // Otherwise, check against actual AST cild count and annotation count
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:definition:type:syntax:booleanTypeExpr expected 1 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"core:location"};
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:type:syntax:booleanTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_keyword = null;
    Object coreLocation = null;

    // -- Child 0 = c_keyword
    try {
      c_keyword = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:Boolean_tkwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The trace records child name _G_0, a child count of 1 and index 0.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:booleanTypeExpr", "_G_0", 1, 0, e);
    }

    // Annotation -- core:location
    try {
      coreLocation = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:booleanTypeExpr", "core:location", e);
    }
    return new PbooleanTypeExpr(c_keyword, coreLocation);
  }

  

  public static final common.NodeFactory<NTypeExpr> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NTypeExpr> {
    @Override
    public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] is the keyword token and annotations[0] is the location; the origin context is
      // not used when building the node.
      return new PbooleanTypeExpr(children[i__G_0], annotations[0]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"),
            new common.TypeRep[]{new common.BaseTypeRep("silver:definition:type:syntax:Boolean_tkwd")},
            new String[]{"core:location"},
            new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:type:syntax:booleanTypeExpr";
    }
  }

}
