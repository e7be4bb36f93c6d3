/*
 * Computes a Substitution from two lazily supplied type lists by walking them in step. The static
 * invoke builds a node holding both lists as unforced children, decorates it, and reads the local
 * attribute first from the decorated context. When that local reports failure it is the result;
 * otherwise it is composed with a recursive call on both tails, each tail mapped through it first.
 * Two empty lists give the empty substitution, and one empty with one non-empty gives an error
 * substitution. The nested Factory applies the same function to an array of two children.
 */
package silver.definition.type;

import common.NodeFactory;
import common.OriginContext;

public final class PunifyAllShortCircuit extends common.FunctionNode {

public static final int i_te1 = 0;
public static final int i_te2 = 1;
    private Object child_te1;
    public final common.ConsCell getChild_te1() {
      // The first call forces the stored value through demand and writes the result back into the
      // field, so later calls return the forced list without evaluating it again.
      return (common.ConsCell)(child_te1 = common.Util.demand(child_te1));
      }
    private Object child_te2;
    public final common.ConsCell getChild_te2() {
      return (common.ConsCell)(child_te2 = common.Util.demand(child_te2));
      }
public PunifyAllShortCircuit(final Object c_te1, final Object c_te2) {
    super();
        this.child_te1 = c_te1;
    this.child_te2 = c_te2;
  }
/**
 * Children are forced here through the getters, while getChildLazy below returns the stored value
 * as is, possibly an unforced thunk; any index other than 0 or 1 yields null.
 */
public Object getChild(final int index) {
  switch (index) {
  case i_te1: return getChild_te1();
  case i_te2: return getChild_te2();
  default: return null;
  }
}
public Object getChildLazy(final int index) {
  switch (index) {
  case i_te1: return child_te1;
  case i_te2: return child_te2;
  default: return null;
  }
}
public final int getNumberOfChildren() { return 2; }
public static final Class<?>[] childTypes = {
    core.NList.class,
    core.NList.class
                };
/**
 * The local arrays are sized from the count in Init, so a key at or beyond num_local_attrs throws
 * ArrayIndexOutOfBoundsException.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
public common.Lazy getLocal(final int key) { return localAttributes[key]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_unifyAllShortCircuit;
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
public static final String[] occurs_local = new String[PunifyAllShortCircuit.num_local_attrs];
public static final common.Lazy[] localAttributes = new common.Lazy[PunifyAllShortCircuit.num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PunifyAllShortCircuit.num_local_attrs][];
public String getName() {
  return "silver:definition:type:unifyAllShortCircuit";
}
// Unifies both lists pairwise, stopping at the first failing substitution.
@SuppressWarnings("unused")
public static NSubstitution invoke(final common.OriginContext originCtx, final Object c_te1, final Object c_te2) {
  try {
    final common.DecoratedNode context = new PunifyAllShortCircuit(c_te1, c_te2).decorate(originCtx);
    // Both emptiness tests run on the lazy children. For example, [a] and [] fails both the
    // both-empty and the both-non-empty test and falls through to errorSubst, and a failing first
    // is returned undecorated without touching the tails.
    return (((boolean)core.Pnull.invoke(originCtx, context.childAsIsLazy(i_te1))) && ((boolean)core.Pnull.invoke(originCtx, context.childAsIsLazy(i_te2))))?
      (NSubstitution)silver.definition.type.PemptySubst.invoke(originCtx):((!((boolean)core.Pnull.invoke(originCtx, context.childAsIsLazy(i_te1))) && !((boolean)core.Pnull.invoke(originCtx, context.childAsIsLazy(i_te2))))?
        (((Boolean)context.localDecorated(Init.first__ON__silver_definition_type_unifyAllShortCircuit).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)) ? (NSubstitution)context.localDecorated(Init.first__ON__silver_definition_type_unifyAllShortCircuit).undecorate():
          (NSubstitution)silver.definition.type.PcomposeSubst.invoke(originCtx, common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAllShortCircuit)), new common.Thunk(new common.Thunk.Evaluable() {
            // The recursive call is wrapped in a thunk, so composeSubst receives it unevaluated
            // and the tails are unified only if it forces this argument.
            public final Object eval() {
              return silver.definition.type.PunifyAllShortCircuit.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
                public final Object eval() {
                  // Each tail goes through mapSubst with the same first substitution before the
                  // recursive call, so its bindings apply to the rest of both lists.
                  return silver.definition.type.PmapSubst.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
                    public final Object eval() {
                      return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_te1));
                    }
                  }), common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAllShortCircuit)));
                }
              }), new common.Thunk(new common.Thunk.Evaluable() {
                public final Object eval() {
                  return silver.definition.type.PmapSubst.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
                    public final Object eval() {
                      return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_te2));
                    }
                  }), common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.first__ON__silver_definition_type_unifyAllShortCircuit)));
                }
              }));
            }
          }))):
        silver.definition.type.PerrorSubst.invoke(originCtx, new common.StringCatter("Internal error: unifying mismatching numbers")));
      } catch (final Throwable t) {
      // Any throwable, including ones raised while forcing children, is rethrown wrapped with the
      // function's name.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:unifyAllShortCircuit", t);
    }
  }
public static final NodeFactory<? extends NSubstitution> factory = new Factory();
public static final  class Factory extends NodeFactory<NSubstitution> {
  public Factory() { super(); }
  /**
   * children[0] and children[1] become te1 and te2, and named arguments are ignored.
   */
  public final NSubstitution invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PunifyAllShortCircuit.invoke(originCtx, children[0], children[1]);
  }
  public final common.FunctionTypeRep getType() {
    // The type reads as two lists of Type to Substitution, with no named parameters.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] { new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")) , new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")) }, new String[] {}, new common.TypeRep[] {});
  }
  public final String toString() { return "silver:definition:type:unifyAllShortCircuit"; }
}
}
