/*
 * Exposes the tree-set primitive `difference` as a two-child function node whose children, `l` and
 * `r`, are both sets. Each child is forced on demand through `Util.demand`, and the result is
 * cached back in its field. The static `invoke` forces both operands, casts each to `TreeSet`, and
 * returns whatever `RawTreeSet.difference` gives, typed as `Object`. The `Factory` feeds array
 * positions 0 and 1 to `invoke` as `l` and `r`, and declares that two Sets of one element type map
 * to a Set of that type.
 */
package silver.util.raw.treeset;

import common.FunctionNode;

public final class Pdifference extends FunctionNode {

	public static final int i_l = 0;
	public static final int i_r = 1;
	/**
	 * Both children are declared as plain `Object`, unlike the typed list child of `containsAll`;
	 * the `TreeSet` cast only happens inside `invoke`.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		Object.class,
		Object.class
	};
	/**
	 * The shared static attribute arrays take their length from the per-function count in `Init`.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_util_raw_treeset_difference;
	public static final String[] occurs_local = new String[Pdifference.num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[Pdifference.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Pdifference.num_local_attrs][];
	private Object child_l;
	private Object child_r;
	 public Pdifference(final Object c_l, final Object c_r) { 
		super();
		child_l = c_l;
		child_r = c_r;
	}

  public final Object getChild_l() {
    // Assigning the demanded result back to `child_l` turns the lazy child into its value, so
    // later calls skip forcing.
    return child_l = common.Util.demand(child_l);
  }
  
  public final Object getChild_r() {
    return child_r = common.Util.demand(child_r);
  }
  public Object getChild(final int index) {
    switch (index) {
      case i_l: return getChild_l();
      case i_r: return getChild_r();
      // Unknown indices return null, matching the two-child count reported below.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      // Raw access with no forcing, for callers that want the child without evaluating it.
      case i_l: return child_l;
      case i_r: return child_r;
      default: return null;
    }
  }
  public final int getNumberOfChildren(){ return 2; }

  public common.Lazy[] getLocalInheritedAttributes(final int key){
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key){
    // The shared array is indexed directly by the key, with no bounds check beyond Java's own.
    return childInheritedAttributes[key];
  }
  public common.Lazy getLocal(final int key){
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs(){ return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index){ return occurs_local[index]; }

  public String getName() { return "silver:util:raw:treeset:difference"; }
  public static java.lang.Object  invoke(final common.OriginContext originCtx, final Object c_l, final Object c_r) {
    try {
      // Operand order matters: `l` is passed first and `r` second, as `Factory.invoke` passes
      // `children[0]` then `children[1]`.
      return common.rawlib.RawTreeSet.difference(
          (java.util.TreeSet)(common.Util.demand(c_l)),
          (java.util.TreeSet)(common.Util.demand(c_r)));
    } catch (final Throwable t) {
      // Wrapping every `Throwable` attaches the function name to the failure, whether it is a cast
      // error or an error from the library call.
      throw new common.exceptions.TraceException("Error while evaluating function silver:util:raw:treeset:difference", t);
    }
  }
  

  public static final common.NodeFactory<? extends java.lang.Object > factory = new Factory();

  public static final class Factory extends common.NodeFactory<java.lang.Object > {
    
    public final java.lang.Object  invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return Pdifference.invoke(originCtx, children[0], children[1]);
    }

    public final common.FunctionTypeRep getType() {
      // Sharing `elemType` across both parameters and the result ties all three Set types to one
      // element type.
      final common.VarTypeRep elemType = new common.VarTypeRep();
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType), new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treeset:Set"), elemType)}, new String[]{}, new common.TypeRep[]{});
    }
    
    public final String toString() {
      return "silver:util:raw:treeset:difference";
    }
  
  }

}
