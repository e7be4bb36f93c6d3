/*
 * Implements the core:unescapeString function as a tree node with one child, which is passed
 * through common.Util.demand and cast to common.StringCatter. The static invoke does the work: it
 * hands the demanded argument to common.Util.unescapeString and rewraps any Throwable as a
 * TraceException naming the function. Factory.invoke forwards children[0] to it. The attribute
 * tables are static, so all instances share them, and they are sized by a count from core.Init.
 */
package core;

public final class PunescapeString extends common.FunctionNode {

  public static final int i_s = 0;

  public static final Class<?>[] childTypes = new Class<?>[] {
  	common.StringCatter.class
  };

  public final common.StringCatter getChild_s() {
    // The result of demand is written back to child_s, so later calls pass that stored result
    // rather than the object given to the constructor.
    return (common.StringCatter)(this.child_s = common.Util.demand(this.child_s));
  }

  private Object child_s;

  public PunescapeString(final Object c_s) {

    this.child_s = c_s;
  }

  /**
   * Index i_s (0) goes through getChild_s, so the demanded value is stored back in the field; any
   * other index returns null.
   */
  public Object getChild(final int i) {
    switch (i) {
      case i_s : return getChild_s();
      default: return null;
    }
  }

  /**
   * Returns the stored child as it is, without calling demand, so before any getChild call it may
   * still be the constructor argument.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
      case i_s : return this.child_s;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public static final int num_local_attrs = core.Init.count_local__ON__core_unescapeString;

  public static final String[] occurs_local = new String [ num_local_attrs ];

  /**
   * Holds one row per child, and this node has exactly one.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

  public static final common.Lazy[] localAttributes
     = new common.Lazy [ num_local_attrs ];

  public static final common.Lazy[][] localInheritedAttributes
     = new common.Lazy [ num_local_attrs ][];

  public common.Lazy[] getLocalInheritedAttributes(final int attr) {
    return localInheritedAttributes[attr];
  }

  public common.Lazy[] getChildInheritedAttributes(final int child) {
    return childInheritedAttributes[child];
  }

  /**
   * localAttributes is static, so every instance reads the same shared array here.
   */
  public common.Lazy getLocal(final int i) {
    return this.localAttributes[i];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  public String getName() {
    return "core:unescapeString";
  }

  @SuppressWarnings({ "unused" })
  public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_s) {
    try {
      return common.Util.unescapeString((common.StringCatter)common.Util.demand(c_s));
    } catch (final Throwable e) {
      throw new common.exceptions.TraceException("Error while evaluating function core:unescapeString", e);
    }
  }

  public static final common.NodeFactory<? extends common.StringCatter> factory = new Factory();

  public static final class Factory extends common.NodeFactory<common.StringCatter> {

    @SuppressWarnings({ "unused" })
    public final common.StringCatter invoke(final common.OriginContext originCtx, Object[] children, final Object[] annotations) {
      // Only the first child is used; the annotations and any further array entries are ignored.
      return core.PunescapeString.invoke(originCtx, children[0]);
    }

  /**
   * Builds a new type on each call: one String parameter, a String result, and two empty trailing
   * arrays.
   */
  public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("String")
, new common.TypeRep[] {
  new common.BaseTypeRep("String")
}
, new String[] {
}
, new common.TypeRep[] {
});
    }

    public final String toString() {
      return "core:unescapeString";
    }

  }

}
