/*
 * Computes the renamed form of a Type by making the Type and a Substitution the two children of a
 * function node, decorating the node, and returning the flatRenamed synthesized attribute from the
 * decorated Type child. The child fields start as the raw arguments and are replaced by their
 * forced values the first time a typed getter runs. Static tables give every instance the same
 * inherited-attribute slot arrays, one per child. invoke is the entry point, and Factory adapts an
 * Object array of children to it.
 */
package silver.definition.type;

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

public final class PperformRenaming extends FunctionNode {

  /**
   * Index of the Type argument; invoke reads its answer from the child at this position.
   */
  public static final int i_te = 0;
  public static final int i_s = 1;
  /**
   * In index order: NType at i_te, NSubstitution at i_s.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {NType.class, NSubstitution.class};


  /**
   * Count from Init; occurs_local, localAttributes and localInheritedAttributes each have this
   * many entries.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_performRenaming;

  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  static {
    // The Type child's slot array has NType.num_inh_attrs entries and the Substitution child's has
    // NSubstitution.num_inh_attrs.
    childInheritedAttributes[i_te] = new Lazy[NType.num_inh_attrs];
    childInheritedAttributes[i_s] = new Lazy[NSubstitution.num_inh_attrs];
  
  }

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Object so it can hold the unforced argument before getChild_te replaces it with the NType.
   */
  private   Object child_te;
  private   Object child_s;

  public PperformRenaming(final Object c_te, final Object c_s) {
    super();
    child_te = c_te;
    child_s = c_s;
  }

  

  public final NType getChild_te() {
    // Writing the demanded value back keeps later reads from forcing the same value again.
    child_te = Util.demand(child_te);
    return (NType) child_te;
  }

  public final NSubstitution getChild_s() {
    child_s = Util.demand(child_s);
    return (NSubstitution) child_s;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_te: return getChild_te();
      case i_s: return getChild_s();
      // Returns null for any index besides 0 and 1.
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored value unforced, whereas getChild forces it first.
      case i_te: return child_te;
      case i_s: return child_s;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    // key must be in 0..num_local_attrs-1, otherwise the array access throws.
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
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
    return "silver:definition:type:performRenaming";
  }

  public static NType invoke(final OriginContext originCtx, final Object c_te, final Object c_s) {
    try {
    final DecoratedNode context = (new PperformRenaming(c_te, c_s)).decorate(originCtx);
    // The returned Type is the flatRenamed attribute of the Type child, matching flatRenamed on
    // Context in the context-renaming function; this method does not read the Substitution child
    // itself.
    return (NType) context.childDecorated(i_te).synthesized(Init.silver_definition_type_flatRenamed__ON__silver_definition_type_Type);
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:type:performRenaming", t);
    }
  
  }

  public static final NodeFactory<? extends NType> factory = new Factory();

  public static final class Factory extends NodeFactory<NType> {
    public Factory() { super(); }
    @Override
    public final NType invoke(final OriginContext originCtx, final Object [] children, final Object [] annotations) {
      // children[0] is taken as the Type and children[1] as the Substitution; annotations go
      // unused, and a child array shorter than two throws.
      return PperformRenaming.invoke(originCtx, children[0], children[1]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Signature (Type, Substitution) -> Type with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"), new TypeRep[] {new BaseTypeRep("silver:definition:type:Type"), new BaseTypeRep("silver:definition:type:Substitution")}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() { return "silver:definition:type:performRenaming"; }
  }
}
