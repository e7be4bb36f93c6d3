/*
 * Renames type variables inside a Context by zipping two TyVar lists into a substitution and
 * applying PperformContextRenaming to the context. invoke decorates a three-child node, gives the
 * renaming the context child in undecorated form, and gives it a thunk that builds the
 * substitution from the two list children, which are taken as-is and not forced here. The lists
 * pair by position, so their order and lengths decide which variable maps where. Failures within
 * invoke are rethrown as a TraceException naming this function.
 */
package silver.definition.type;

import common.AppTypeRep;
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

public final class PfreshenContextWith extends FunctionNode {

  public static final int i_c = 0;
  public static final int i_tvs = 1;
  public static final int i_ntvs = 2;

  public static final Class<?>[] childTypes = {NContext.class, NList.class, NList.class};

  // Class representing production silver:definition:type:freshenContextWith
  private Object child_c;
  public final NContext getChild_c() {
    // Forces a possibly lazy child once and stores the result back in the field, so repeated calls
    // do not re-evaluate; the two list getters below work the same way.
    return (NContext) (child_c = Util.demand(child_c));
  }

  private Object child_tvs;
  public final ConsCell getChild_tvs() {
    return (ConsCell) (child_tvs = Util.demand(child_tvs));
  }

  private Object child_ntvs;
  public final ConsCell getChild_ntvs() {
    return (ConsCell) (child_ntvs = Util.demand(child_ntvs));
  }

  public PfreshenContextWith(final Object c_c, final Object c_tvs, final Object c_ntvs) {
    super();
    this.child_c = c_c;
    this.child_tvs = c_tvs;
    this.child_ntvs = c_ntvs;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_c: return this.getChild_c();
      case i_tvs: return this.getChild_tvs();
      case i_ntvs: return this.getChild_ntvs();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_c: return this.child_c;
      case i_tvs: return this.child_tvs;
      case i_ntvs: return this.child_ntvs;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() { return 3; }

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
    return "silver:definition:type:freshenContextWith";
  }

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_freshenContextWith;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
    // Only the Context child gets a slot table, sized to NContext's inherited count, because it is
    // the child read in decorated form; the rows for the two lists stay null.
    childInheritedAttributes[i_c] = new Lazy[NContext.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  public static NContext invoke(final OriginContext originCtx, final Object c_c, final Object c_tvs, final Object c_ntvs) {
    try {
      final DecoratedNode context = new PfreshenContextWith(c_c,c_tvs,c_ntvs).decorate(originCtx);
      // The context child is obtained decorated, then turned back into an undecorated value, which
      // is the form passed to the renaming.
      return PperformContextRenaming.invoke(originCtx, Thunk.transformUndecorate(context.childDecoratedLazy(i_c)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
        // The first list is passed first and the second list second, so with tvs [a, b] and ntvs
        // [c, d] the zip pairs a with c and b with d.
        return PzipVarsIntoSubstitution.invoke(originCtx, context.childAsIsLazy(i_tvs), context.childAsIsLazy(i_ntvs)); }}));
    } catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:type:freshenContextWith", t);
    }
  }

  public final static NodeFactory<? extends NContext> factory = new Factory();
  public final static class Factory extends NodeFactory<NContext> {
    @Override
    public final NContext invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Positions 0, 1 and 2 match i_c, i_tvs and i_ntvs; swapping the two lists would pair the
      // variables the other way round.
      return PfreshenContextWith.invoke(originCtx, children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Signature: a Context and two lists of TyVar, returning a Context.
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:type:Context"),
        new TypeRep[] { new BaseTypeRep("silver:definition:type:Context"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")) },
        new String[] { },
        new TypeRep[] { }
      );
    }
    @Override
    public final String toString() {
      return "silver:definition:type:freshenContextWith";
    }
  }

}
