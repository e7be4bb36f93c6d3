/*
 * Builds a FlowVertex with a single string child, fName, whose vertexComparisonKey is the text
 * "localEqV(" followed by fName and ")". For example, fName "x" gives "localEqV(x)", so two such
 * vertices get the same key exactly when their fName strings match. PlocalEq's flowEdges equation
 * builds one of these from its own fName. The child is stored possibly unevaluated and demanded on
 * first read, and the attribute equations sit in static tables shared by all instances, filled by
 * initProductionAttributeDefinitions. reify rebuilds a node from a runtime AST after checking its
 * type, child count and annotations.
 */
package silver.definition.flow.ast;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Util;

import core.reflect.NAST;

public final class PlocalEqVertex extends NFlowVertex {
  /**
   * The only child position; it is used by getChild, getChildLazy and context.childAsIs.
   */
  public static final int i_fName = 0;
  public static final Class<?>[] childTypes = {StringCatter.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_localEqVertex;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * A single row, for the single child, left null here.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  private Object child_fName;

  /**
   * Stores fName without demanding it, so PlocalEq can pass an unevaluated child straight through.
   */
  public PlocalEqVertex(final Object c_fName) {
    super();
    this.child_fName = c_fName;

  }

  public static PlocalEqVertex rtConstruct(final core.NOriginInfo originInfo, final Object c_fName) {
    return new PlocalEqVertex(c_fName);
  }

  /**
   * Writing the result of Util.demand back into the field means later reads reuse the demanded
   * value; a non-StringCatter value fails the cast.
   */
  @SuppressWarnings("unchecked")
  public final StringCatter getChild_fName() {
    return (StringCatter)(this.child_fName = Util.demand(this.child_fName));
  }

  /**
   * Any index other than 0 returns null instead of throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_fName: return this.getChild_fName();

    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fName: return this.child_fName;

    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  /**
   * Reads the shared static table; a slot with no equation yields null.
   */
  @Override
  public Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return this.childInheritedAttributes[childIndex];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:localEqVertex erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return this.forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int dcl) {
    return this.occurs_local[dcl];
  }

  @Override
  public String getName() {
    return "silver:definition:flow:ast:localEqVertex";
  }

  /**
   * Demands fName and unifies it with String; a failure becomes a TraceException naming 'fName',
   * and on success the type is always FlowVertex.
   */
  @Override
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fName())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'fName' of production 'silver:definition:flow:ast:localEqVertex'", ex);
    }
    return new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");
  }

  static void initProductionAttributeDefinitions() {
    // Uses childAsIs rather than the lazy form because the concatenation needs the string value
    // itself, which is cast to StringCatter. An fName of "a:b" gives "localEqV(a:b)".
    PlocalEqVertex.synthesizedAttributes[Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (new common.StringCatter(
          new common.StringCatter("localEqV("),
          new common.StringCatter(
            ((common.StringCatter)context.childAsIs(i_fName)),
            new common.StringCatter(")"))));
      }
    };
  }

  /**
   * Rejects the AST unless the requested type unifies with FlowVertex, there is exactly one child
   * and the annotation list is empty; a failure while reifying fName raises a
   * ChildReifyTraceException with count 1 and index 0.
   */
  public static PlocalEqVertex reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:localEqVertex AST.");
    }if(childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:localEqVertex expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {};
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:localEqVertex expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }Object c_fName = null;    try {
    c_fName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:localEqVertex", "fName", 1, 0, e);
  }

    return new PlocalEqVertex(c_fName);
  }

  public static final NodeFactory<NFlowVertex> factory = new Factory();

  public static final class Factory extends NodeFactory<NFlowVertex> {
    public Factory() {}

    /**
     * Ignores originCtx and annotations and uses only children[0], which must be present.
     */
    @Override
    public final NFlowVertex invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlocalEqVertex(children[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Declares the signature String -> FlowVertex with no annotations, matching getType and
      // reify.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:definition:flow:ast:localEqVertex";
    }
  }
}
