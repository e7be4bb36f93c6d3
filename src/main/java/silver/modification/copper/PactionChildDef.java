/*
 * Defines a four-child function node whose invoke turns a string, a location, another string and a
 * type into an environment definition. The children sg, sl, fn and ty are kept as possibly lazy
 * objects and are only forced when a getter asks for them. invoke decorates a fresh node, then
 * returns a value definition whose content is built inside nested thunks. The result is a default
 * environment item around a PactionChildDcl that reads the decorated children.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.FunctionNode;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PvalueDef;
import silver.definition.type.NType;

public final class PactionChildDef extends FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  /**
   * Entries follow the index constants above, so childTypes[i_fn] is the class of child fn.
   */
  public static final Class<?> childTypes[] = {StringCatter.class, NLocation.class, StringCatter.class, NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_actionChildDef;
  public static final String occurs_local[] = new String[num_local_attrs];
  /**
   * Has one slot per child; the static block fills only the sl and ty slots, so the two string
   * children keep null here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  private Object child_sg;
  public final StringCatter getChild_sg() {
    // demand evaluates a lazy value and writes the result back, so later calls return the cached
    // child without evaluating it again.
    child_sg = common.Util.demand(child_sg);
    return (StringCatter) child_sg;
  }
  private Object child_sl;
  public final NLocation getChild_sl() {
    child_sl = common.Util.demand(child_sl);
    return (NLocation) child_sl;
  }
  private Object child_fn;
  public final StringCatter getChild_fn() {
    child_fn = common.Util.demand(child_fn);
    return (StringCatter) child_fn;
  }
  private Object child_ty;
  public final NType getChild_ty() {
    child_ty = common.Util.demand(child_ty);
    return (NType) child_ty;
  }
  /**
   * Unlike getChildLazy, this forces the child; any index outside 0 to 3 gives null.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_ty: return getChild_ty();
      default: return null;
    }
  }
  
  /**
   * Returns the stored field as is, which may still be an unevaluated thunk.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_fn: return child_fn;
      case i_ty: return child_ty;
      default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 4;
  }
  
  static {
    
    // Each array is sized by that child type's count of inherited attributes.
    childInheritedAttributes[i_sl] = new common.Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[NType.num_inh_attrs];
    
  }
  
  public common.Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
  
  public common.Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:modification:copper:actionChildDef";
  }
  /**
   * Arguments are stored untouched; evaluation waits for the getters or the decorated node.
   */
  public PactionChildDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    child_sg = c_sg;
    child_sl = c_sl;
    child_fn = c_fn;
    child_ty = c_ty;
  }
  public static NDef invoke(final OriginContext originCtx, final Object child_sg, final Object child_sl, final Object child_fn, final Object child_ty) {
    try {
      final common.DecoratedNode context = new PactionChildDef(child_sg, child_sl, child_fn, child_ty).decorate(originCtx);
      // Nothing inside the thunks runs until the definition's value is demanded, so child errors
      // surface then rather than here.
      return new PvalueDef(new common.Thunk(new common.Thunk.Evaluable() {
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              // The declaration takes fn, ty, sg, sl, which is a different order from this node's
              // children; ty and sl are passed in undecorated form.
              return new PactionChildDcl(context.childAsIsLazy(PactionChildDef.i_fn), common.Thunk.transformUndecorate(context.childDecoratedLazy(PactionChildDef.i_ty)), context.childAsIsLazy(PactionChildDef.i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(PactionChildDef.i_sl)));
            }
          }));
        }
      }));
    } catch (Throwable t) { throw new common.exceptions.TraceException("Error while evaluating function silver:modification:copper:actionChildDef", t); }
  }
  /**
   * Builds the node from a positional children array for generic callers.
   */
  public static final class Factory extends NodeFactory<NDef> {
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must hold at least four entries in sg, sl, fn, ty order; annotations are not
      // read.
      return PactionChildDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes four parameters returning Def, with no named parameters.
      return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new common.TypeRep[]{});
    }
    public final String toString() {
      return "silver:modification:copper:actionChildDef";
    }
  }
  public static final NodeFactory<? extends NDef> factory = new Factory();
}
