/*
 * Packages the intersection of two sets as a callable two-argument function node. An instance
 * holds its left and right arguments, possibly still unevaluated, and hands them out by index. The
 * static invoke demands both arguments, casts each to java.util.TreeSet and returns what
 * common.rawlib.RawTreeSet.intersect gives back. The nested Factory applies the same call to a
 * positional argument array and reports the type: two sets of one element type, giving a set of
 * that type.
 */
package silver.util.raw.treeset;

public final class Pintersect extends common.FunctionNode {

public static final int i_l = 0;
public static final int i_r = 1;
public static final Class<?>[] childTypes = { Object.class,Object.class };
public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_intersect;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These static arrays are shared by every instance and sized from the counts above. They start
 * with null entries, and the accessors below return whatever is stored at a key; a key out of
 * range throws ArrayIndexOutOfBoundsException.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_l;
private Object child_r;

public Pintersect(final Object c_l, final Object c_r) {
  super();
  this.child_l = c_l;
  this.child_r = c_r;
}

public final Object getChild_l() {
  // The result of common.Util.demand is written back into the field, so later calls and
  // getChildLazy return it rather than the constructor argument.
  return this.child_l = common.Util.demand(this.child_l);
}

public final Object getChild_r() {
  return this.child_r = common.Util.demand(this.child_r);
}

@Override
public Object getChild(final int index) {
  switch(index) {
  case i_l: return this.getChild_l();
  case i_r: return this.getChild_r();
  default:
  // Any index other than i_l or i_r yields null rather than an exception.
  return null;
  }
}

@Override
public Object getChildLazy(final int index) {
  switch(index) {
  case i_l: return this.child_l;
  case i_r: return this.child_r;
  default:
  return null;
  }
}

@Override
public final int getNumberOfChildren() {
  return 2;
}

@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}

@Override
public common.Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}

@Override
public common.Lazy getLocal(final int key) {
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
  return "silver:util:raw:treeset:intersect";
}

public static Object invoke(final common.OriginContext originCtx, final Object c_l, final Object c_r) {
try {
// Java evaluates arguments left to right, so c_r is never demanded if c_l fails. A non-TreeSet
// raises ClassCastException, which the catch wraps like any Throwable in a TraceException naming
// this function; originCtx is unused.
return common.rawlib.RawTreeSet.intersect(((java.util.TreeSet)(common.Util.demand(c_l))), ((java.util.TreeSet)(common.Util.demand(c_r))));
} catch(final Throwable t) {
  throw new common.exceptions.TraceException("Error while evaluating function " + "silver:util:raw:treeset:intersect", t);
}
}

public static final common.NodeFactory<? extends Object> factory = new Factory();
public static final class Factory extends common.NodeFactory<Object> {
  public Factory() {
   super();
  }
  @Override
  public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    // namedNotApplicable is ignored. An array shorter than two throws here, before the static
    // invoke's catch can wrap it.
    return silver.util.raw.treeset.Pintersect.invoke(originCtx, children[0], children[1]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    // Each call makes one fresh type variable and shares it between both parameters and the
    // result. The empty arrays mean the function has no named parameters.
    final common.VarTypeRep elemType = new common.VarTypeRep();
    return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType),new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType)}, new String[] {}, new common.TypeRep[] {}); /* from: silver:util:raw:treeset:intersect */
  }
  @Override
  public final String toString() {
    return "silver:util:raw:treeset:intersect";
  }
}

}
