/*
 * Packages a function that takes a list and a set and yields a set. An instance holds both
 * arguments, possibly unevaluated, and exposes them by index. The static invoke demands the list
 * argument first, then the set argument, casts them to common.ConsCell and java.util.TreeSet, and
 * passes them to common.rawlib.RawTreeSet.removeAll. The nested Factory maps a positional argument
 * array onto that call and describes the type: a list and a set of one element type, giving a set
 * of that type.
 */
package silver.util.raw.treeset;

public final class PremoveAll extends common.FunctionNode {

public static final int i_lst = 0;
public static final int i_set = 1;
/**
 * Entries follow the i_lst, i_set order; the first is core.NList.class while the second accepts
 * any Object.
 */
public static final Class<?>[] childTypes = { core.NList.class,Object.class };
public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_removeAll;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_lst;
private Object child_set;

public PremoveAll(final Object c_lst, final Object c_set) {
  super();
  this.child_lst = c_lst;
  this.child_set = c_set;
}

public final common.ConsCell getChild_lst() {
  // The assignment inside the parentheses runs before the cast. So even if the demanded value is
  // not a ConsCell and the cast throws, the field already holds the demanded value.
  return (common.ConsCell)(this.child_lst = common.Util.demand(this.child_lst));
}

public final Object getChild_set() {
  return this.child_set = common.Util.demand(this.child_set);
}

@Override
public Object getChild(final int index) {
  switch(index) {
  case i_lst: return this.getChild_lst();
  case i_set: return this.getChild_set();
  default:
  return null;
  }
}

@Override
public Object getChildLazy(final int index) {
  switch(index) {
  // Returns the stored field without demanding it; it holds the constructor argument until
  // getChild_lst has run.
  case i_lst: return this.child_lst;
  case i_set: return this.child_set;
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
  return "silver:util:raw:treeset:removeAll";
}

public static Object invoke(final common.OriginContext originCtx, final Object c_lst, final Object c_set) {
try {
// Because arguments are evaluated left to right, a failure in the list argument stops c_set from
// being demanded. Any Throwable, including a failed cast, becomes a TraceException naming this
// function.
return common.rawlib.RawTreeSet.removeAll(((common.ConsCell)(common.Util.demand(c_lst))), ((java.util.TreeSet)(common.Util.demand(c_set))));
} catch(final Throwable t) {
  throw new common.exceptions.TraceException("Error while evaluating function " + "silver:util:raw:treeset:removeAll", t);
}
}

public static final common.NodeFactory<? extends Object> factory = new Factory();
public static final class Factory extends common.NodeFactory<Object> {
  public Factory() {
   super();
  }
  @Override
  public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    // children[0] must be the list and children[1] the set; swapping them fails on the casts
    // inside invoke.
    return silver.util.raw.treeset.PremoveAll.invoke(originCtx, children[0], children[1]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    // One fresh variable per call ties the list's element type, the set's element type and the
    // result's element type together; the "[]" base type applied to it describes the list
    // parameter.
    final common.VarTypeRep elemType = new common.VarTypeRep();
    return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), elemType),new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType)}, new String[] {}, new common.TypeRep[] {}); /* from: silver:util:raw:treeset:removeAll */
  }
  @Override
  public final String toString() {
    return "silver:util:raw:treeset:removeAll";
  }
}

}
