/*
 * Builds the list of integers from lower up to, but not including, upper. invoke decorates a node
 * with both bounds. It returns the empty list once lower is not below upper. Otherwise it conses
 * lower onto a thunk that calls invoke again with lower plus one, so the tail is built only as it
 * is demanded. Factory exposes the call over a child array and reports its type, two integers to a
 * list of integers.
 */
package core;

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

public final class Prange extends FunctionNode {
  public static final int i_lower = 0;
  public static final int i_upper = 1;
  /**
   * Both children must hold Integer values, because the getters and invoke cast them.
   */
  public static final Class<?>[] childTypes = {Integer.class, Integer.class};
  public static final int num_local_attrs = Init.count_local__ON__core_range;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object lower;
  private Object upper;
  public Prange(final Object lower, final Object upper) {
    super();
    this.lower = lower;
    this.upper = upper;
  }
  public final Integer getChild_lower() {
    // Writes the demanded value back into the field, so later calls skip re-demanding it.
    return (Integer  )(lower = Util.<Integer >demand(lower));
  }
  public final Integer getChild_upper() {
    return (Integer  )(upper = Util.<Integer >demand(upper));
  }
  public Object getChild(final int index) {
    switch (index) {
    case i_lower:return getChild_lower();
    case i_upper:return getChild_upper();
    default:return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_lower:return lower;
    case i_upper:return upper;
    default:return null;
    }
  }
  public final int getNumberOfChildren() {
    return 2;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return  "core:range";
  }
  public static common.ConsCell  invoke(final OriginContext originCtx, final  Object  c_lower, final  Object  c_upper) {
    try {
    final DecoratedNode context = (new Prange(c_lower, c_upper)).decorate(originCtx);
    // For example, range(2, 5) yields 2, then 3, then 4, and range(5, 5) ends the list. Any lower
    // at or above upper gives the empty list at once. The head reuses the lazy lower child instead
    // of the already forced value.
    return  (((Integer) (context.childAsIs(i_lower))).intValue() >= ((Integer) (context.childAsIs(i_upper))).intValue())?common.ConsCell.nil:( Pcons.invoke(originCtx, context.childAsIsLazy(i_lower), (new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ( Prange.invoke(originCtx, (new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // This runs only in the branch where lower was found below upper, so lower is below
              // Integer.MAX_VALUE and adding one cannot overflow.
              return (((Integer) (context.childAsIs(i_lower))).intValue() + 1);
            }
          })), context.childAsIsLazy(i_upper)));
      }
    }))));
    } catch(Throwable t) {
      // Any failure, such as a bound that is not an Integer, is rethrown wrapped with this
      // function's name.
      throw new TraceException("Error while evaluating function core:range", t);
    }
  }  // Beginning of factory
  public final static NodeFactory<? extends ConsCell > factory =  (new Factory());

  public final static class Factory extends NodeFactory<common.ConsCell> {
    public Factory() { super(); }
    public final  common.ConsCell  invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children map in order to lower and upper, and annotations are ignored.
      return  Prange.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      return new  FunctionTypeRep ( (new  AppTypeRep ((new  BaseTypeRep ("[]")), (new  BaseTypeRep ("Integer")))),
        new TypeRep[] {(new  BaseTypeRep ("Integer")), (new  BaseTypeRep ("Integer"))},
        new String[] {},
        new TypeRep[] {});
    }
    public final String toString() {
      return  "core:range";
    }
  }
}
