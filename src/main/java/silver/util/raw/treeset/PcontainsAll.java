/*
 * Exposes the tree-set primitive `containsAll` as a function node whose two children are a
 * cons-cell list and a set. Each child is held as given, possibly unevaluated, and is forced by
 * `Util.demand` on first typed access; the forced value is written back to the field. The static
 * `invoke` forces both arguments, casts them to `ConsCell` and `TreeSet`, and delegates to
 * `RawTreeSet.containsAll`. The nested `Factory` maps a positional argument array onto `invoke`
 * and reports the function type: a list and a Set over one element type, giving Boolean.
 */
package silver.util.raw.treeset;

import common.FunctionNode;

public final class PcontainsAll extends FunctionNode {

	public static final int i_e = 0;
	public static final int i_set = 1;
	/**
	 * Entry order follows the child indices, so `childTypes[i_e]` describes the list child and
	 * `childTypes[i_set]` the set child.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		core.NList.class,
		Object.class
	};
	/**
	 * Every local-attribute table below is sized from this count in `Init` and is static, so all
	 * nodes of this function share the same tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_containsAll;
	public static final String[] occurs_local = new String[PcontainsAll.num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PcontainsAll.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PcontainsAll.num_local_attrs][];
	private Object child_e;
	private Object child_set;
	 public PcontainsAll(final Object c_e, final Object c_set) { 
		super();
		child_e = c_e;
		child_set = c_set;
	}

  public final common.ConsCell getChild_e() {
    // Storing the demanded value back means later calls skip forcing; the cast throws
    // `ClassCastException` if the forced value is not a `ConsCell`.
    return (common.ConsCell)(child_e = common.Util.demand(child_e));
  }
  
  public final Object getChild_set() {
    return child_set = common.Util.demand(child_set);
  }
  public Object getChild(final int index) {
    switch (index) {
      case i_e: return getChild_e();
      case i_set: return getChild_set();
      // Any index other than 0 or 1 yields null rather than an exception.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the field as it stands, which is the unforced value until a typed getter has run.
      case i_e: return child_e;
      case i_set: return child_set;
      default: return null;
    }
  }
  public final int getNumberOfChildren(){ return 2; }

  public common.Lazy[] getLocalInheritedAttributes(final int key){
    // The key indexes the shared static array directly, so a key outside 0 to `num_local_attrs -
    // 1` throws `ArrayIndexOutOfBoundsException`.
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

  public String getName() { return "silver:util:raw:treeset:containsAll"; }
  public static java.lang.Boolean  invoke(final common.OriginContext originCtx, final Object c_e, final Object c_set) {
    try {
      return common.rawlib.RawTreeSet.containsAll(
          (common.ConsCell)(common.Util.demand(c_e)),
          (java.util.TreeSet)(common.Util.demand(c_set)));
    } catch (final Throwable t) {
      // Any failure, including a bad cast or an error inside `containsAll`, is rethrown wrapped
      // with the qualified function name as context.
      throw new common.exceptions.TraceException("Error while evaluating function silver:util:raw:treeset:containsAll", t);
    }
  }
  

  public static final common.NodeFactory<? extends java.lang.Boolean > factory = new Factory();

  public static final class Factory extends common.NodeFactory<java.lang.Boolean > {
    
    public final java.lang.Boolean  invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Arguments are taken by position, and the named-argument array is not read.
      return PcontainsAll.invoke(originCtx, children[0], children[1]);
    }

    public final common.FunctionTypeRep getType() {
      // One type variable is reused for both parameters, so the list and the set must share an
      // element type.
      final common.VarTypeRep elemType = new common.VarTypeRep();
      return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), elemType), new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType)}, new String[]{}, new common.TypeRep[]{});
    }
    
    public final String toString() {
      return "silver:util:raw:treeset:containsAll";
    }
  
  }

}
