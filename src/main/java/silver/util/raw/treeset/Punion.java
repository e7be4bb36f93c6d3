/*
 * Wraps a two-argument set union as a node. The constructor stores both arguments as given.
 * getChild passes one through common.Util.demand by index, while getChildLazy returns it
 * unchanged. The static invoke demands both arguments, casts them to TreeSet and hands them to
 * RawTreeSet.union. The nested Factory feeds a child array into invoke and reports the function's
 * type. The local-attribute tables are static, so every instance shares them.
 */
package silver.util.raw.treeset;

public final class Punion extends common.FunctionNode {

public static final int i_l = 0;
public static final int i_r = 1;
public static final Class<?>[] childTypes = {
  Object.class,
  Object.class
};


/**
 * Index 0 selects the left child and 1 the right; any other index returns null instead of
 * throwing.
 */
public Object getChild(final int i) {
  switch (i) {
    case i_l:
      return getChild_l();
    case i_r:
      return getChild_r();
    default: return null;
  }
}

/**
 * Returns the stored field without calling demand, so the value may still be in its unevaluated
 * form.
 */
public Object getChildLazy(final int i) {
  switch (i) {
    case i_l:
      return child_l;
    case i_r:
      return child_r;
    default: return null;
  }
}

public final int getNumberOfChildren() {
  return 2;
}

public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_union;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
public common.Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
public common.Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
public common.Lazy getLocal(final int index) { return localAttributes[index]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

public String getName() {
  return "silver:util:raw:treeset:union";
}


  private Object child_l;
  public final Object getChild_l() {
    // The demand result is written back to the field, so later calls reuse what was stored instead
    // of starting again from the original argument.
    return child_l = common.Util.<Object>demand(child_l);
  }


  private Object child_r;
  public final Object getChild_r() {
    return child_r = common.Util.<Object>demand(child_r);
  }

  public Punion(final Object c_l, final Object c_r) {
    super();
    this.child_l = c_l;
    this.child_r = c_r;
  }



public static Object invoke(common.OriginContext originCtx, Object c_l, Object c_r) {

    try {
// Any Throwable, including a failed cast of either argument to TreeSet, is rethrown as a
// TraceException naming this function, with the cause kept.
return common.rawlib.RawTreeSet.union(((java.util.TreeSet<Object>)(common.Util.<Object>demand(c_l))), ((java.util.TreeSet<Object>)(common.Util.<Object>demand(c_r)))); }
    catch(Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:util:raw:treeset:union", t);
    }
  }

  public static final common.NodeFactory<? extends Object> factory = new Factory();

  /** Factory for the function silver:util:raw:treeset:union. */
  public static final class Factory extends common.NodeFactory<Object> {
    public Factory() {}
    public final Object invoke(common.OriginContext originCtx, final Object[] c, final Object[] a) {
      // Only c[0] and c[1] are read and the array a is ignored; a child array shorter than two
      // throws ArrayIndexOutOfBoundsException.
      return Punion.invoke(originCtx, c[0], c[1]);
    }
    public final common.FunctionTypeRep getType() {
      // This one VarTypeRep is shared by both parameters and the result, so all three Sets have
      // the same element type.
      common.VarTypeRep typeVar = new common.VarTypeRep();
      return new common.FunctionTypeRep(
        new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), typeVar),
        new common.TypeRep[] {
          new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), typeVar),
          new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), typeVar)
        }, 
        new String[] {
          
        },
        new common.TypeRep[] {
          
        }
      );
    }
    public final String toString() {
      return "silver:util:raw:treeset:union";
    }
  }

}
