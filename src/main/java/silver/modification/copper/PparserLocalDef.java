/*
 * Builds an environment definition (NDef) from four children: two strings (sg, fn), a location
 * (sl) and a type (ty). invoke wraps the children in a PparserLocalDef node, decorates it, and
 * returns a PvalueDef whose item is a thunk. That thunk calls PdefaultEnvItem.invoke with a second
 * thunk that builds a PparserLocalDcl from the decorated node's children. Children are held as
 * plain Objects until a getChild_ accessor demands them, and the static tables are indexed by the
 * i_ constants. Factory lets callers reach invoke through an array of children.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.FunctionNode;
import common.NodeFactory;
import common.StringCatter;

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PvalueDef;
import silver.definition.type.NType;

public final class PparserLocalDef extends FunctionNode {
  /**
   * Child indices shared by childTypes, childInheritedAttributes, getChild and getChildLazy; the
   * order must match the constructor arguments and Factory's children[0] to children[3].
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, NLocation.class, StringCatter.class, NType.class};
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes, so all three index the same
   * local slots.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserLocalDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One row per child; only the sl and ty rows get arrays below, and the sg and fn rows stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static  {
    childInheritedAttributes[i_sl] = new common.Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs];
  }
  /**
   * Typed Object so a child can arrive either unevaluated or as a value.
   */
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;
  public PparserLocalDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    this.child_sg = c_sg;
    this.child_sl = c_sl;
    this.child_fn = c_fn;
    this.child_ty = c_ty;
  }
  
  public final StringCatter getChild_sg() {
    // The demanded result is written back into the field, so later calls pass the stored result to
    // demand rather than the original argument.
    return (StringCatter) (this.child_sg = common.Util.demand(this.child_sg));
  }
  public final NLocation getChild_sl() {
    return (NLocation) (this.child_sl = common.Util.demand(this.child_sl));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
  }
  public final NType getChild_ty() {
    return (NType) (this.child_ty = common.Util.demand(this.child_ty));
  }
  /**
   * Forces the child, unlike getChildLazy, which returns the stored field as is; an index outside
   * 0 to 3 yields null.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i_sg:
      return getChild_sg();
      case i_sl:
      return getChild_sl();
      case i_fn:
      return getChild_fn();
      case i_ty:
      return getChild_ty();
      default:
      return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_sg:
      return child_sg;
      case i_sl:
      return child_sl;
      case i_fn:
      return child_fn;
      case i_ty:
      return child_ty;
      default:
      return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    // Must stay equal to the number of i_ constants.
    return 4;
  }
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int index) {
    return localInheritedAttributes[index];
  }
  @Override
  public common.Lazy[] getChildInheritedAttributes(final int index) {
    return childInheritedAttributes[index];
  }
  @Override
  public common.Lazy getLocal(final int index) {
    return localAttributes[index];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public final static NDef invoke(final common.OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    try {
      // Construction and decoration happen here, but the PparserLocalDcl is built only when the
      // nested thunks are evaluated.
      final DecoratedNode context = new PparserLocalDef(c_sg, c_sl, c_fn, c_ty).decorate(originCtx);
      return new PvalueDef(new common.Thunk(new common.Thunk.Evaluable() {
        
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
            
            public final Object eval() {
              // Arguments go in the order fn, ty, sg, sl, not this node's child order; ty and sl
              // are read decorated and then undecorated, while fn and sg are passed as is.
              return new PparserLocalDcl(context.childAsIsLazy(silver.modification.copper.PparserLocalDef.i_fn), common.Thunk.<NType>transformUndecorate(context.childDecoratedLazy(silver.modification.copper.PparserLocalDef.i_ty)), context.childAsIsLazy(silver.modification.copper.PparserLocalDef.i_sg), common.Thunk.<NLocation>transformUndecorate(context.childDecoratedLazy(silver.modification.copper.PparserLocalDef.i_sl)));
            }
          }));
        }
      }));
    } catch (final Throwable t) {
      // Only failures raised while building and decorating are wrapped here; errors inside the
      // thunks surface later, when they are evaluated.
      throw new common.exceptions.TraceException("Error while evaluating function silver:modification:copper:parserLocalDef", t);
    }
  }
  public String getName() {
    return "silver:modification:copper:parserLocalDef";
  }
  public final static NodeFactory<? extends NDef> factory = new Factory();
  public final static class Factory extends common.NodeFactory<NDef> {
    
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Reads exactly four children in i_ order and ignores annotations.
      return PparserLocalDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    
    @Override
    public final common.FunctionTypeRep getType() {
      // Return type Def and four positional parameter types, with no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
    }
    
    @Override
    public final String toString() {
      // Same string as getName.
      return "silver:modification:copper:parserLocalDef";
    }
  }
}
