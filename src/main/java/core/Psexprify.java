/*
 * Wraps a one-argument function that turns a value of any type into a string by demanding it and
 * handing it to common.OriginsUtil.sexprify. Calls go through the static invoke, directly or via
 * the Factory, which passes on the first child; the node's own accessors serve generic child and
 * local-attribute lookups. Failures surface as a TraceException naming core:sexprify.
 */
package core;

import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.VarTypeRep;

public final class Psexprify extends FunctionNode {
  public static final int i_nt = 0;
  public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
  public static final int num_local_attrs = Init.count_local__ON__core_sexprify;
  public static final String[] occurs_local = new String[Psexprify.num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[Psexprify.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[Psexprify.num_local_attrs][];
  
  /**
   * Holds the argument as given, possibly unevaluated; getChild_nt overwrites it with the demanded
   * value, so later reads return that value.
   */
  private Object child_nt;
  
  public Psexprify(final Object c_nt) {
    super();
    this.child_nt = c_nt;
  }
  public final Object getChild_nt() {
    // Demanding and storing in one step means repeated calls reuse the stored value instead of
    // demanding again.
    this.child_nt = common.Util.demand(this.child_nt);
    return this.child_nt;
  }
  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_nt:
        return getChild_nt();
      default:
        return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_nt:
        // Returns the field as stored, which is still unevaluated if getChild_nt has not run.
        return this.child_nt;
      default:
        return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return Psexprify.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return Psexprify.childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return Psexprify.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return Psexprify.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return Psexprify.occurs_local[index];
  }
  public String getName() {
    return "core:sexprify";
  }
  
  /**
   * No node is built or decorated here; the argument is demanded directly and passed on.
   */
  public static common.StringCatter invoke(final OriginContext originCtx, final Object c_nt) {
    try {
      return common.OriginsUtil.sexprify(common.Util.demand(c_nt));
    } catch (Throwable t) {
      // Any Throwable, including one raised while demanding c_nt, is wrapped with this function's
      // name as context.
      throw new common.exceptions.TraceException("Error while evaluating function core:sexprify", t);
    }
  }
  
  
  public static final NodeFactory<? extends StringCatter> factory =  new Factory();
  public static final class Factory extends NodeFactory<StringCatter>  {
    public Factory() { }
    @Override
    public final common.StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only children[i_nt], index 0, is read; extra entries are ignored.
      return Psexprify.invoke(originCtx, children[i_nt]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // A new type variable on each call keeps the signature polymorphic: an argument of any type
      // maps to String.
      final VarTypeRep freshTypeVar_35375 = new VarTypeRep();
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {freshTypeVar_35375}, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "core:sexprify";
    }
  }
  
}
