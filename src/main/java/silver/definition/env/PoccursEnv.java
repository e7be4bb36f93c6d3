/*
 * Builds a decorated environment from a list of declarations and an already decorated environment.
 * invoke wraps both arguments in a PoccursEnv and decorates it to form a context. It then builds a
 * Pi_occursEnv from the context's unforced children and decorates that under the context,
 * returning the result. Children are kept as possibly lazy values until first typed access.
 * Factory exposes invoke through the generic NodeFactory interface along with its type signature.
 */
package silver.definition.env;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;

import core.NList;

public final class PoccursEnv extends FunctionNode {
public static final int i_d = 0;
public static final int i_e = 1;
  /**
   * Entry order follows the i_d and i_e indices, so index 0 is the list and index 1 is the
   * decorated node.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {NList.class,DecoratedNode.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_occursEnv;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One slot per child, indexed by i_d or i_e.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  private Object child_d;
  private Object child_e;
  public PoccursEnv(final Object child_d, final Object child_e) {
    super();
    this.child_d = child_d;
    this.child_e = child_e;
  }
        public final ConsCell getChild_d() {
        // demand forces a possibly lazy value and the result is written back, so later calls
        // return the forced value directly.
        return (ConsCell)(child_d = common.Util.demand(child_d));
        }
        public final DecoratedNode getChild_e() {
        return (DecoratedNode)(child_e = common.Util.demand(child_e));
        }
@Override
  public Object getChild(final int index) {
    switch(index) {
    case i_d: return getChild_d();
    case i_e: return getChild_e();
    // An index other than 0 or 1 yields null rather than throwing.
    default: return null;
    }
  }
@Override
  public Object getChildLazy(final int index) {
    switch(index) {
    // Returns the stored value without forcing it, so the caller may receive an unevaluated thunk.
    case i_d: return child_d;
    case i_e: return child_e;
    default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 2;
  }
@Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PoccursEnv.localInheritedAttributes[key];
  }
@Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PoccursEnv.childInheritedAttributes[key];
  }
@Override
  public common.Lazy getLocal(final int key) {
    return PoccursEnv.localAttributes[key];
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
    return "silver:definition:env:occursEnv";
  }
  public static DecoratedNode invoke(final common.OriginContext originCtx, final Object child_d, final Object child_e) {
    try {
    final common.DecoratedNode context = new PoccursEnv(child_d, child_e).decorate(originCtx);
    // The children are passed through childAsIsLazy, so neither argument is forced merely by
    // building the result node.
    return ((NEnv)new Pi_occursEnv(context.childAsIsLazy(i_d), context.childAsIsLazy(i_e))).decorate(context , (common.Lazy[])null);
    } catch (final Throwable t) {
      // Any failure during construction or decoration is rethrown with the function name attached,
      // so traces show where evaluation failed.
      throw new common.exceptions.TraceException("Error while evaluating function " + "silver:definition:env:occursEnv", t);
    }
  }

  public static final common.NodeFactory<? extends DecoratedNode> factory = new Factory();

  public final static class Factory extends common.NodeFactory<DecoratedNode> {
    public Factory(){}
  @Override
    public final DecoratedNode invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Positional children map to d then e; annotations are not used.
      return PoccursEnv.invoke(originCtx, children[0], children[1]);
    }
  @Override
    public final common.FunctionTypeRep getType() {
      // Describes the function as taking a list of DclInfo and a decorated Env and returning a
      // decorated Env, with no named parameters.
      return new common.FunctionTypeRep(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo")),new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[0], new common.TypeRep[0]);
    }
	@Override
    public final String toString() {
      return "silver:definition:env:occursEnv";
    }
  }
}
