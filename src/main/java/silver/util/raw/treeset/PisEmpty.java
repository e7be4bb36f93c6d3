/*
 * Packages the emptiness test on a set as a one-argument function node. An instance holds its
 * single argument, possibly unevaluated. The static invoke demands that argument, casts it to
 * java.util.TreeSet and returns the Boolean from common.rawlib.RawTreeSet.isEmpty. The Factory
 * applies it to a positional argument array and reports the type Set of some element type to
 * Boolean.
 */
package silver.util.raw.treeset;

public final class PisEmpty extends common.FunctionNode {

public static final int i_s = 0;
public static final Class<?>[] childTypes = { Object.class };
public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_isEmpty;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * Sized 1 to match the single child i_s. Like the other static arrays it is shared by all
 * instances, and out-of-range keys throw.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_s;

public PisEmpty(final Object c_s) {
  super();
  this.child_s = c_s;
}

public final Object getChild_s() {
  // Writing the demanded value back means later reads, including getChildLazy, reuse it instead of
  // demanding again.
  return this.child_s = common.Util.demand(this.child_s);
}

@Override
public Object getChild(final int index) {
  switch(index) {
  case i_s: return this.getChild_s();
  default:
  // Indexes other than i_s give null.
  return null;
  }
}

@Override
public Object getChildLazy(final int index) {
  switch(index) {
  case i_s: return this.child_s;
  default:
  return null;
  }
}

@Override
public final int getNumberOfChildren() {
  return 1;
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
  return "silver:util:raw:treeset:isEmpty";
}

public static Boolean invoke(final common.OriginContext originCtx, final Object c_s) {
try {
// A value that is not a TreeSet causes a ClassCastException. That exception, or any other
// Throwable from demand or isEmpty, is rethrown as a TraceException carrying this function's name.
return common.rawlib.RawTreeSet.isEmpty(((java.util.TreeSet)(common.Util.demand(c_s))));
} catch(final Throwable t) {
  throw new common.exceptions.TraceException("Error while evaluating function " + "silver:util:raw:treeset:isEmpty", t);
}
}

public static final common.NodeFactory<? extends Boolean> factory = new Factory();
public static final class Factory extends common.NodeFactory<Boolean> {
  public Factory() {
   super();
  }
  @Override
  public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    // Only children[0] is read, so extra entries are ignored and an empty array throws outside the
    // static invoke's catch.
    return silver.util.raw.treeset.PisEmpty.invoke(originCtx, children[0]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    // The type variable appears only in the parameter, so the Boolean result does not depend on
    // the element type.
    final common.VarTypeRep elemType = new common.VarTypeRep();
    return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType)}, new String[] {}, new common.TypeRep[] {}); /* from: silver:util:raw:treeset:isEmpty */
  }
  @Override
  public final String toString() {
    return "silver:util:raw:treeset:isEmpty";
  }
}

}
