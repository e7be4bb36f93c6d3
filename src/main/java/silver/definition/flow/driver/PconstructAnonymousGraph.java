/*
 * Builds a ProductionGraph through a function-call node with four children that are stored as
 * given and demanded only when read. The static invoke constructs and decorates the node, then
 * passes one of its local attributes, together with the production and nonterminal environments,
 * on to PupdateGraph. Each child getter keeps the value returned by common.Util.demand in its
 * field, so later reads reuse it. The Factory maps an array-based call onto invoke and reports the
 * function's type signature.
 */
package silver.definition.flow.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.TypeRep;

import core.NList;

public final class PconstructAnonymousGraph extends FunctionNode {
  public static final int i_defs = 0;
  public static final int i_realEnv = 1;
  public static final int i_prodEnv = 2;
  public static final int i_ntEnv = 3;
  /**
   * Entries follow the i_ index order; prodEnv and ntEnv are typed only as Object.
   */
  public static final Class<?> [] childTypes = {NList.class, DecoratedNode.class, Object.class, Object.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_driver_constructAnonymousGraph;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * One row per child, indexed by the i_ constants; rows are not filled in by the code shown here.
   */
  public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [4][];
  public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
  public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];
  private Object child_defs;
  private Object child_realEnv;
  private Object child_prodEnv;
  private Object child_ntEnv;
  public PconstructAnonymousGraph(final Object c_defs, final Object c_realEnv, final Object c_prodEnv, final Object c_ntEnv) {
    super();
    this.child_defs = c_defs;
    this.child_realEnv = c_realEnv;
    this.child_prodEnv = c_prodEnv;
    this.child_ntEnv = c_ntEnv;
  }
  public final ConsCell getChild_defs() {
    // Writing the demanded value back means the field holds the demanded value from the first call
    // on; a value that is not a ConsCell makes the cast throw ClassCastException.
    ConsCell defs = (ConsCell) common.Util.demand(this.child_defs);
    this.child_defs = defs;
    return defs;
  }
  public final DecoratedNode getChild_realEnv() {
    DecoratedNode realEnv = (DecoratedNode) common.Util.demand(this.child_realEnv);
    this.child_realEnv = realEnv;
    return realEnv;
  }
  public final Object getChild_prodEnv() {
    Object prodEnv = common.Util.demand(this.child_prodEnv);
    this.child_prodEnv = prodEnv;
    return prodEnv;
  }
  public final Object getChild_ntEnv() {
    Object ntEnv = common.Util.demand(this.child_ntEnv);
    this.child_ntEnv = ntEnv;
    return ntEnv;
  }
  /**
   * Any index outside 0 to 3 falls through the switch and yields null, as in getChildLazy.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_defs: 
            return this.getChild_defs();
      case i_realEnv: 
            return this.getChild_realEnv();
      case i_prodEnv: 
            return this.getChild_prodEnv();
      case i_ntEnv: 
            return this.getChild_ntEnv();
    }
    return null;
  }
  /**
   * Returns the raw field without demanding it, so the result is whatever was passed in, or the
   * demanded value once the matching getter has run.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_defs: 
            return this.child_defs;
      case i_realEnv: 
            return this.child_realEnv;
      case i_prodEnv: 
            return this.child_prodEnv;
      case i_ntEnv: 
            return this.child_ntEnv;
    }
    return null;
  }
  public final int getNumberOfChildren() {
    return 4;
  }
  /**
   * The key indexes the static array directly, so a key outside 0 to num_local_attrs minus one
   * throws ArrayIndexOutOfBoundsException.
   */
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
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
    return "silver:definition:flow:driver:constructAnonymousGraph";
  }
  public static silver.definition.flow.driver.NProductionGraph invoke(final common.OriginContext originCtx, final Object c_defs, final Object c_realEnv, final Object c_prodEnv, final Object c_ntEnv) {
    try {
      // The node must be decorated before its local attribute and children can be read as lazy
      // values through the context.
      final common.DecoratedNode context = new PconstructAnonymousGraph(c_defs, c_realEnv, c_prodEnv, c_ntEnv).decorate(originCtx);
      // Only prodEnv and ntEnv are forwarded as children; defs and realEnv are not passed to
      // PupdateGraph directly, and the local attribute is undecorated before it is handed on.
      return silver.definition.flow.driver.PupdateGraph.invoke(originCtx, common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.g__ON__silver_definition_flow_driver_constructAnonymousGraph)), context.childAsIsLazy(i_prodEnv), context.childAsIsLazy(i_ntEnv));
    } catch (final Throwable t) {
      // Any Throwable, errors included, is wrapped so the trace names this function.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:driver:constructAnonymousGraph", t);
    }
  }
  public static final NodeFactory<? extends NProductionGraph> factory = new silver.definition.flow.driver.PconstructAnonymousGraph.Factory();
  public static final class Factory extends NodeFactory<NProductionGraph> {
    public Factory() {
      super();
    }
    public final NProductionGraph invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Positions 0 to 3 map to defs, realEnv, prodEnv and ntEnv; namedNotApplicable is ignored
      // because the signature declares no named parameters.
      return silver.definition.flow.driver.PconstructAnonymousGraph.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    public final FunctionTypeRep getType() {
      // Parameters in order: a list of FlowDef, a decorated Env, a Map from String to
      // ProductionGraph, and a Map from String to Graph of String; the result is ProductionGraph.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowDef")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"), new BaseTypeRep("String")), new BaseTypeRep("silver:definition:flow:driver:ProductionGraph")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("silver:util:raw:graph:Graph"), new BaseTypeRep("String")))}, new String [] {}, new TypeRep[] {});
    }
    public final String toString() {
      return "silver:definition:flow:driver:constructAnonymousGraph";
    }
  }
}
