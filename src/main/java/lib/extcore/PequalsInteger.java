/*
 * Tests whether two Integer values are equal, following the same pattern as the Boolean version.
 * invoke builds a node from both arguments, decorates it with the origin context and compares the
 * children read back from the decorated node. Factory adapts this to NodeFactory, ignores named
 * arguments and reports a type of two Integer parameters returning Boolean. The attribute tables
 * are static, so all instances share them.
 */
package lib.extcore;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PequalsInteger extends FunctionNode {
  public static final int i_a = 0;
  public static final int i_b = 1;
  /**
   * Listed in child-index order, matching i_a and i_b.
   */
  public static final Class<?>[] childTypes = {Integer.class,Integer.class};
  public static final int num_local_attrs = Init.count_local__ON__lib_extcore_equalsInteger;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  private Object child_a;
  private Object child_b;

  public PequalsInteger(final Object c_a, final Object c_b) {
    super();
    this.child_a = c_a;
    this.child_b = c_b;
  }

  public final Integer getChild_a() {
    // The result of Util.demand replaces the stored argument, so a later getChildLazy returns the
    // demanded value.
    child_a = Util.demand(child_a);
    return (Integer)child_a;
  }

  public final Integer getChild_b() {
    child_b = Util.demand(child_b);
    return (Integer)child_b;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_a: return this.getChild_a();
      case i_b: return this.getChild_b();
      // Out-of-range indexes return null, but the attribute getters below throw on bad keys.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_a: return this.child_a;
      case i_b: return this.child_b;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PequalsInteger.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PequalsInteger.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PequalsInteger.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PequalsInteger.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PequalsInteger.occurs_local[index];
  }

  @Override
  public String getName() {
    return "lib:extcore:equalsInteger";
  }

  public static Boolean invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
    try {
      final DecoratedNode context = new PequalsInteger(c_a, c_b).decorate(originCtx);
      // Comparing intValue results tests numeric equality. For example, 1000 and 1000 give true
      // even when boxed as two separate Integer objects, where == on the objects would compare
      // references. A null child throws during unboxing and is wrapped below.
      return (((Integer)context.childAsIs(i_a)).intValue() == ((Integer)context.childAsIs(i_b)).intValue());
    } catch (final Throwable t) {
      // Any failure, such as a ClassCastException from a non-Integer child, is rethrown with the
      // function name attached.
      throw new TraceException("Error while evaluating function lib:extcore:equalsInteger", t);
    }
  }

  public static final NodeFactory<? extends Boolean> factory = new Factory();

  public static final class Factory extends NodeFactory<Boolean> {
    public Factory() {
      super();
    }

    @Override
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Positional arguments are read from indexes 0 and 1 outside invoke's try, so an array that
      // is too short throws without the TraceException wrapper.
      return PequalsInteger.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Declares a Boolean result, two positional Integer parameters, and empty named-parameter
      // name and type arrays.
      return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] {new BaseTypeRep("Integer"),new BaseTypeRep("Integer")}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "lib:extcore:equalsInteger";
    }
  }
}
