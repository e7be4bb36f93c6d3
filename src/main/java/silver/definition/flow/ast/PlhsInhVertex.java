/*
 * Defines one kind of flow-vertex node: a vertex holding a single string child, the attribute
 * name. The child is kept as an untyped Object and is only forced on typed access. Static
 * per-production tables hold attribute thunks, which the runtime looks up by index through the
 * getters. initProductionAttributeDefinitions fills the comparison-key slot, which stays null
 * until that method runs. Nodes are built by the constructor, by rtConstruct, by the shared
 * factory, or by reify, which rebuilds one from a reflected AST after checking its type, child
 * count and annotations.
 */
package silver.definition.flow.ast;

import common.NodeFactory;
import common.StringCatter;

public final class PlhsInhVertex extends NFlowVertex {
  public static final int i_attrName = 0;
  public static final Class<?>[] childTypes = {StringCatter.class};

  /**
   * The local-attribute count from Init sizes occurs_local, localAttributes and
   * localInheritedAttributes alike, so all three index the same way.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_lhsInhVertex;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * There is one row per child, and row 0 is attrName; the row itself is left null here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
/**
 * This may hold an unevaluated value; getChild_attrName writes the result of common.Util.demand
 * back here, so later reads see the demanded value.
 */
private Object attrName;
public PlhsInhVertex(final Object c_attrName) {
super();
this.attrName = c_attrName;}

/**
 * The origin argument is ignored, and the node is built exactly as the constructor builds it.
 */
public static PlhsInhVertex rtConstruct(
      final core.NOriginInfo origin, final Object c_attrName) {
    return new PlhsInhVertex(c_attrName);

  }

public final StringCatter getChild_attrName() {
  return (StringCatter) (attrName = common.Util.demand(attrName));
}

@Override
  public Object getChild(final int index) {
    switch(index) {
      case i_attrName:
        return this.getChild_attrName();
      default:
        return null;
    }
  }

@Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_attrName:
        // The field is returned as stored, without demanding it, unlike getChild.
        return attrName;
      default:
        return null;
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
    // Because this returns false, evalForward is not expected to be reached, and it throws if it
    // is.
    return false;
  }

@Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:lhsInhVertex erroneously claimed to forward");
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
    return "silver:definition:flow:ast:lhsInhVertex";
  }

@Override
  public final common.TypeRep getType() {
    try {
      // The forced child must unify with String; any failure is rethrown as a TraceException
      // naming the child attrName.
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"),(common.Reflection.getType(this.getChild_attrName()))))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'attrName' of production 'silver:definition:flow:ast:lhsInhVertex'", e);
    }
    return new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");}

  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // For example, an attrName of "env" yields the key "lhsInhV(env)".
        return new StringCatter(new StringCatter("lhsInhV("),new StringCatter(((StringCatter)context.childAsIs(i_attrName)),new StringCatter(")")));
      }

};}

public static PlhsInhVertex reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
  // The annotation names and their ASTs must be parallel arrays.
  assert annotationNames.length == annotationASTs.length;
  
  final common.TypeRep givenType;
  givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");
  if (!common.TypeRep.unify(resultType, givenType))
    throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:lhsInhVertex AST.");
  
  // Exactly one child AST is accepted; two children give "expected 1 child(ren), but got 2."
  if(childASTs.length != 1)
    throw new common.exceptions.SilverError("Production silver:definition:flow:ast:lhsInhVertex expected 1 child(ren), but got "+childASTs.length+".");
  
  {
    
    // This production declares no annotations, so any non-empty annotationNames array fails the
    // equality check.
    final String[] expectedAnnotationNames = new String[0];
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:lhsInhVertex expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    
    
  }

    Object attrName = null;
    
    try {
      attrName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // A failure while reifying child index 0 is wrapped with the production name and the child
      // name so the error can be traced.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:lhsInhVertex", "attrName", 1, 0, e);
    }
    
    return new PlhsInhVertex(attrName);
  
  }

public static final NodeFactory<NFlowVertex> factory = new Factory();

public static final class Factory extends NodeFactory<NFlowVertex> {
  public Factory() {}

  @Override
  public final NFlowVertex invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Only children[0] is used; originCtx and annotations are ignored.
    return new PlhsInhVertex(children[0]);
  }

  @Override
  public final common.FunctionTypeRep getType() {
    // The function type maps one String parameter to FlowVertex and has no annotation names or
    // types.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
  }

  @Override
  public final String toString() {
    return "silver:definition:flow:ast:lhsInhVertex";
  }
}
}
