/*
 * Turns a list of declarations into a list of environment items by mapping PdefaultEnvItem over
 * each element. The single child is stored lazily and cached once forced. invoke decorates a node
 * only so it can hand the child, still unforced, to the core map function.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.Pmap;

public final class PmapDefaultWrapDcls extends FunctionNode {

public static final int i_i = 0;
public static final Class<?>[] childTypes = {NList.class};

public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_mapDefaultWrapDcls;
  public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Has one slot for the list child, which receives no inherited attributes, so the entry stays
 * null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
private  Object child_i;
public PmapDefaultWrapDcls(final Object a_i) {
super();
this.child_i = a_i;

}
  public final ConsCell getChild_i() {
  // The list is forced through Util.demand and cast to ConsCell. The result replaces the stored
  // value so later reads avoid re-evaluating it.
  ConsCell value = (ConsCell) Util.demand(child_i);
  child_i = value; return value;

}
@Override
public Object getChild(final int i) {
  switch(i) {
  case i_i: return getChild_i();
    // Any index other than 0 returns null.
    default: return null;
  }
}
@Override
public Object getChildLazy(final int i) {
  switch(i) {
  case i_i: return child_i;
  default: return null;
  }
}
@Override
public final int getNumberOfChildren() {
  return 1;
}
@Override
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
@Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
@Override
  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }
@Override
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

@Override
public String getName() {
  return "silver:definition:env:mapDefaultWrapDcls";
}
public static ConsCell invoke(final OriginContext originCtx, final Object a_i) {
  try {
    final DecoratedNode context = new PmapDefaultWrapDcls(a_i).decorate(originCtx);
  // childAsIsLazy passes the list without forcing it. Evaluating the list and each element is left
  // to Pmap and PdefaultEnvItem. An empty list maps to an empty list.
  return Pmap.invoke(originCtx, PdefaultEnvItem.factory, context.childAsIsLazy(i_i));
  } catch (Throwable t) {
    // Wraps only failures raised while this call runs. Failures from later lazy evaluation surface
    // elsewhere.
    throw new TraceException("Error while evaluating function silver:definition:env:mapDefaultWrapDcls", t);
  }
}

public static final class Factory extends NodeFactory<ConsCell> {
  @Override
  public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Uses only the first child and ignores annotations.
    return PmapDefaultWrapDcls.invoke(originCtx, children[0]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Declares the signature as [DclInfo] to [EnvItem].
    return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:EnvItem")), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo"))}, new String[] {}, new TypeRep[] {});
  }
  @Override
  public final String toString() {
    return "silver:definition:env:mapDefaultWrapDcls";
  }
}
public static final NodeFactory<? extends ConsCell> factory = new Factory();
}
