/*
 * Turns a source grammar `sg`, a Location `sl`, a name `fn` and a Type `ty` into an environment
 * Def. invoke decorates a fresh node of this function and returns a PvalueDef around a thunk. That
 * thunk calls PdefaultEnvItem with a second thunk that builds a PtermAttrValueDcl from the
 * decorated children. The Dcl is therefore built only when those thunks are forced, and `sg` and
 * `sl` become its `sourceGrammar` and `sourceLocation` annotations. Factory adapts a positional
 * children array to invoke.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PvalueDef;
import silver.definition.type.NType;

public final class PtermAttrValueDef extends FunctionNode {

public static final int i_sg = 0;
public static final int i_sl = 1;
public static final int i_fn = 2;
public static final int i_ty = 3;
/**
 * Child order here is sg, sl, fn, ty. PtermAttrValueDcl takes fn, ty, sg, sl, so invoke reorders
 * them.
 */
public static final Class<?> [] childTypes = {StringCatter.class, NLocation.class, StringCatter.class, NType.class};

public static final int num_local_attrs = silver.modification.copper.Init.count_local__ON__silver_modification_copper_termAttrValueDef;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * Four slots, one per child. Only `sl` and `ty` get inherited-attribute arrays; the `sg` and `fn`
 * slots stay null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][] ;
static {
childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Forces the requested child, and returns null for any index outside 0 to 3.
 */
public Object getChild(final int index) {
  switch(index) {
  case i_sg: return getChild_sg();
  case i_sl: return getChild_sl();
  case i_fn: return getChild_fn();
  case i_ty: return getChild_ty();
  default: return null;
  }
}
public Object getChildLazy(final int index) {
  switch(index) {
  case i_sg: return this.child_sg;
  case i_sl: return this.child_sl;
  case i_fn: return this.child_fn;
  case i_ty: return this.child_ty;
  default: return null;
  }
}
public final int getNumberOfChildren() {
  return 4;
}

private Object child_sg;
public final StringCatter getChild_sg() {
  return (StringCatter)(child_sg = Util.demand(child_sg));
}
private Object child_sl;
public final NLocation getChild_sl() {
  return (NLocation)(child_sl = Util.demand(child_sl));
}
private Object child_fn;
public final StringCatter getChild_fn() {
  return (StringCatter)(child_fn = Util.demand(child_fn));
}
private Object child_ty;
public final NType getChild_ty() {
  return (NType)(child_ty = Util.demand(child_ty));
}

public PtermAttrValueDef(final Object param_sg, final Object param_sl, final Object param_fn, final Object param_ty) {
  this.child_sg = param_sg;
  this.child_sl = param_sl;
  this.child_fn = param_fn;
  this.child_ty = param_ty;
}

public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}
public Lazy getLocal(final int key) {
  return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
public String getName() {
  return "silver:modification:copper:termAttrValueDef";
}
/**
 * The try only covers decorating the node and creating the outer objects. An error raised later,
 * when the thunks are forced, is not wrapped with this function's name.
 */
public static NDef invoke(final OriginContext originCtx, final Object param_sg, final Object param_sl, final Object param_fn, final Object param_ty) {
  try {
    final DecoratedNode context = new PtermAttrValueDef(param_sg, param_sl, param_fn, param_ty).decorate(originCtx);
    return new PvalueDef(new Thunk(new Thunk.Evaluable() { public Object eval() {
    return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public Object eval() {
    // `fn` and `sg` are passed lazily as-is. `ty` and `sl` are decorated and then undecorated in
    // thunks, so no child is forced when this Dcl is created.
    return new PtermAttrValueDcl(context.childAsIsLazy(i_fn), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
  }}));
  }}));
  } catch(Throwable t) {
    throw new common.exceptions.TraceException("Error while evaluating function " + "silver:modification:copper:termAttrValueDef", t);
  }
}

public final static class Factory extends NodeFactory<NDef> {
  public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    // Positions 0 to 3 map to `sg`, `sl`, `fn` and `ty`, the same order as the getType parameter
    // list below.
    return PtermAttrValueDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
  }
  public final FunctionTypeRep getType() {
   // This function has no named parameters, so both the name and type arrays are empty.
   return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[]{
      new BaseTypeRep("String"),
      new BaseTypeRep("core:Location"),
      new BaseTypeRep("String"),
      new BaseTypeRep("silver:definition:type:Type"),
      }, new String[0], new TypeRep[0]);
    }
  public final String toString() { return "silver:modification:copper:termAttrValueDef"; }
}
public final static NodeFactory<? extends NDef> factory = new Factory();

}
