/*
 * Exposes the tree-set primitive `empty` as a one-child function node whose only child is a
 * comparator function. The comparator is kept lazily and forced by `Util.demand` on first typed
 * access, and the forced value replaces the stored one. The static `invoke` forces the comparator,
 * casts it to `NodeFactory<Integer>` and passes it to `RawTreeSet.empty`, so the comparator is
 * supplied when the set is created. The `Factory` reports the type: a function from two elements
 * to Integer, giving a Set of that element type.
 */
package silver.util.raw.treeset;

import common.FunctionNode;

public final class Pempty extends FunctionNode {

	public static final int i_comparator = 0;
	/**
	 * The single entry records that the comparator child is a `NodeFactory`, a callable function
	 * value.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		common.NodeFactory.class
	};
	/**
	 * The local-attribute arrays are static and sized from `Init`, so every `empty` node shares
	 * them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_empty;
	public static final String[] occurs_local = new String[Pempty.num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[Pempty.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Pempty.num_local_attrs][];
	private Object child_comparator;
	 public Pempty(final Object c_comparator) { 
		super();
		child_comparator = c_comparator;
	}

  public final common.NodeFactory<Integer> getChild_comparator() {
    // The cast is unchecked at run time because of generic erasure, so a wrong factory type would
    // only fail when it is later invoked.
    return (common.NodeFactory<Integer>)(child_comparator = common.Util.demand(child_comparator));
  }
  public Object getChild(final int index) {
    switch (index) {
      case i_comparator: return getChild_comparator();
      // Only index 0 is valid; every other index returns null.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_comparator: return child_comparator;
      default: return null;
    }
  }
  public final int getNumberOfChildren(){ return 1; }

  public common.Lazy[] getLocalInheritedAttributes(final int key){
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key){
    return childInheritedAttributes[key];
  }
  public common.Lazy getLocal(final int key){
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs(){ return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index){ return occurs_local[index]; }

  public String getName() { return "silver:util:raw:treeset:empty"; }
  public static java.lang.Object  invoke(final common.OriginContext originCtx, final Object c_comparator) {
    try {
      // Any failure in forcing, the cast or `RawTreeSet.empty` reaches the catch below and is
      // wrapped with the function name.
      return common.rawlib.RawTreeSet.empty(
          (common.NodeFactory<Integer>)(common.Util.demand(c_comparator)));
    } catch (final Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:util:raw:treeset:empty", t);
    }
  }
  

  public static final common.NodeFactory<? extends java.lang.Object > factory = new Factory();

  public static final class Factory extends common.NodeFactory<java.lang.Object > {
    
    public final java.lang.Object  invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only `children[0]` is read, matching the single declared child.
      return Pempty.invoke(originCtx, children[0]);
    }

    public final common.FunctionTypeRep getType() {
      final common.VarTypeRep elemType = new common.VarTypeRep();
      // The comparator parameter is itself a function type whose two arguments share `elemType`
      // with the result Set.
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType), new common.TypeRep[]{new common.FunctionTypeRep(new common.BaseTypeRep("Integer"), new common.TypeRep[]{elemType, elemType}, new String[]{}, new common.TypeRep[]{})}, new String[]{}, new common.TypeRep[]{});
    }
    
    public final String toString() {
      return "silver:util:raw:treeset:empty";
    }
  
  }

}
