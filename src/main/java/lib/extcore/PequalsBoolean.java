/*
 * Tests whether two Boolean values are equal, as a two-child function node. The static invoke
 * wraps both arguments in a new node, decorates it with the caller's origin context, reads the
 * children back from the decorated node and compares them. The nested Factory offers the same call
 * through the generic NodeFactory interface and reports the function's type. Static tables hold
 * the attribute slots, shared by all instances and sized from a count in Init.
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

public final class PequalsBoolean extends FunctionNode {
  public static final int i_a = 0;
  public static final int i_b = 1;
  public static final Class<?>[] childTypes = {Boolean.class,Boolean.class};
  public static final int num_local_attrs = Init.count_local__ON__lib_extcore_equalsBoolean;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * The outer length 2 gives one inherited-attribute slot per child, and the inner arrays start
   * out null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  private Object child_a;
  private Object child_b;

  public PequalsBoolean(final Object c_a, final Object c_b) {
    super();
    this.child_a = c_a;
    this.child_b = c_b;
  }

  public final Boolean getChild_a() {
    // Writing the demanded value back into the field means later calls, and getChildLazy, see the
    // demanded result instead of the original argument.
    child_a = Util.demand(child_a);
    return (Boolean)child_a;
  }

  public final Boolean getChild_b() {
    child_b = Util.demand(child_b);
    return (Boolean)child_b;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_a: return this.getChild_a();
      case i_b: return this.getChild_b();
      // An index other than i_a or i_b yields null instead of throwing.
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
    // Indexes a shared static table, so a key outside 0..num_local_attrs-1 throws
    // ArrayIndexOutOfBoundsException.
    return PequalsBoolean.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PequalsBoolean.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PequalsBoolean.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PequalsBoolean.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PequalsBoolean.occurs_local[index];
  }

  @Override
  public String getName() {
    return "lib:extcore:equalsBoolean";
  }

  public static Boolean invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
    try {
      final DecoratedNode context = new PequalsBoolean(c_a, c_b).decorate(originCtx);
      // Compares the unboxed values: true and true give true, while true and false give false. A
      // null or non-Boolean child fails in the cast or the unboxing and is caught below.
      return (((Boolean)context.childAsIs(i_a)).booleanValue() == ((Boolean)context.childAsIs(i_b)).booleanValue());
    } catch (final Throwable t) {
      // Wraps any Throwable, including failures from decorate, so the cause stays attached under
      // the function's name.
      throw new TraceException("Error while evaluating function lib:extcore:equalsBoolean", t);
    }
  }

  public static final NodeFactory<? extends Boolean> factory = new Factory();

  public static final class Factory extends NodeFactory<Boolean> {
    public Factory() {
      super();
    }

    @Override
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only the first two positional children are used, and named arguments are ignored. An array
      // shorter than two throws here, before the try in invoke.
      return PequalsBoolean.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] {new BaseTypeRep("Boolean"),new BaseTypeRep("Boolean")}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "lib:extcore:equalsBoolean";
    }
  }
}
