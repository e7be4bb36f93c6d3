/*
 * Turns a list of TyVar values into a new list of the same length, in the same order. invoke
 * decorates a node holding the list, maps the kindArity attribute over the list child to get one
 * arity per variable, then maps PfreshTyVar's factory over those arities. The inner map is wrapped
 * in a Thunk, so the arity list is built only when the outer map demands it. Any Throwable raised
 * within invoke is rethrown as a TraceException naming this function.
 */
package silver.definition.type;

import common.AppTypeRep;
import common.AttributeSection;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.Pmap;

public final class PfreshTyVars extends FunctionNode {

  public static final int i_tvs = 0;

  public static final Class<?>[] childTypes = {NList.class};

  // Class representing production silver:definition:type:freshTyVars
  private Object child_tvs;
  public final ConsCell getChild_tvs() {
    // The field may hold an unevaluated thunk; Util.demand forces it and the result is stored
    // back, so later calls skip the evaluation.
    return (ConsCell) (child_tvs = Util.demand(child_tvs));
  }

  public PfreshTyVars(final Object c_tvs) {
    super();
    this.child_tvs = c_tvs;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_tvs: return this.getChild_tvs();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the field as stored, which is still an unforced thunk until getChild_tvs has run.
      case i_tvs: return this.child_tvs;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() { return 1; }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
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
    return "silver:definition:type:freshTyVars";
  }

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_freshTyVars;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One row for the single list child, left null because no inherited attributes are supplied to
   * it.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  public static ConsCell invoke(final OriginContext originCtx, final Object c_tvs) {
    try {
      // The decorated node is captured by the thunk below, which reads the list child and binds
      // the attribute section through it.
      final DecoratedNode context = new PfreshTyVars(c_tvs).decorate(originCtx);
      // Data flows inside out: for variables with arities 0 and 1 the inner map yields [0, 1], and
      // the outer map then builds two results, the first from 0 and the second from 1.
      return Pmap.invoke(originCtx, PfreshTyVar.factory, new Thunk(new Thunk.Evaluable() { public final Object eval() { return
        Pmap.invoke(originCtx, new AttributeSection.Undecorated(Init.silver_definition_type_kindArity__ON__silver_definition_type_TyVar, context), context.childAsIsLazy(i_tvs)); }}));
    } catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:type:freshTyVars", t);
    }
  }

  public final static NodeFactory<? extends ConsCell> factory = new Factory();
  public final static class Factory extends NodeFactory<ConsCell> {
    @Override
    public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // children[0] is passed without forcing; getChild_tvs demands it when the value is needed.
      return PfreshTyVars.invoke(originCtx, children[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")),
        new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")) },
        new String[] { },
        new TypeRep[] { }
      );
    }
    @Override
    public final String toString() {
      return "silver:definition:type:freshTyVars";
    }
  }

}
