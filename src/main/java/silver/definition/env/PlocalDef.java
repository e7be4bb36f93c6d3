/*
 * Builds an environment definition for a local from four lazily held children: two strings, a
 * location and a type. Each child getter forces its stored value once and caches the result in
 * place. The static invoke decorates a fresh node and returns a PvalueDef. That PvalueDef wraps
 * nested thunks, and those thunks build a PdefaultEnvItem around a PlocalDcl only when demanded.
 * The Factory lets callers build the same result from a positional children array.
 */
package silver.definition.env;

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

import silver.definition.type.NType;

public final class PlocalDef extends FunctionNode {

/**
 * These child indices match the order of childTypes, the constructor parameters and the Factory's
 * children array.
 */
public static final int i_sg = 0;
public static final int i_sl = 1;
public static final int i_fn = 2;
public static final int i_ty = 3;
public static final Class<?>[] childTypes = {StringCatter.class,NLocation.class,StringCatter.class,NType.class};

public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_localDef;
  public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Has one slot per child. Only the two nonterminal children, the location and the type, get
 * arrays, sized by their inherited-attribute counts. The String slots stay null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
static {
childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
}  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
private  Object child_sg;
private  Object child_sl;
private  Object child_fn;
private  Object child_ty;
public PlocalDef(final Object a_sg, final Object a_sl, final Object a_fn, final Object a_ty) {
super();
this.child_sg = a_sg;
this.child_sl = a_sl;
this.child_fn = a_fn;
this.child_ty = a_ty;

}
  public final StringCatter getChild_sg() {
  // Util.demand forces a thunk if one was passed. Storing the forced value back means later calls
  // skip the evaluation.
  StringCatter value = (StringCatter) Util.demand(child_sg);
  child_sg = value; return value;

}
  public final NLocation getChild_sl() {
  NLocation value = (NLocation) Util.demand(child_sl);
  child_sl = value; return value;

}

  public final StringCatter getChild_fn() {
  StringCatter value = (StringCatter) Util.demand(child_fn);
  child_fn = value; return value;

}
  public final NType getChild_ty() {
  NType value = (NType) Util.demand(child_ty);
  child_ty = value; return value;

}
@Override
public Object getChild(final int i) {
  switch(i) {
  case i_sg: return getChild_sg();
  case i_sl: return getChild_sl();
  case i_fn: return getChild_fn();
  case i_ty: return getChild_ty();
    // An index outside 0–3 yields null rather than throwing.
    default: return null;
  }
}
@Override
public Object getChildLazy(final int i) {
  switch(i) {
  // Returns the stored object as it is, which may still be an unevaluated thunk.
  case i_sg: return child_sg;
  case i_sl: return child_sl;
  case i_fn: return child_fn;
  case i_ty: return child_ty;
  default: return null;
  }
}
@Override
public final int getNumberOfChildren() {
  return 4;
}
@Override
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
@Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
@Override
  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }
@Override
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

@Override
public String getName() {
  return "silver:definition:env:localDef";
}
public static NDef invoke(final OriginContext originCtx, final Object a_sg, final Object a_sl, final Object a_fn, final Object a_ty) {
  try {
    // Decorating first gives the inner thunks a DecoratedNode to read children from after invoke
    // has returned.
    final DecoratedNode context = new PlocalDef(a_sg, a_sl, a_fn, a_ty).decorate(originCtx);
  // Both layers are thunks, so no declaration object is built until something demands the value.
  // An exception raised then occurs outside this try and is not wrapped by the catch below.
  return new PvalueDef(new Thunk(new Thunk.Evaluable() {
    @Override
    public final Object eval() {
    return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
      @Override
      public final Object eval() {
      // The children are passed in a different order from the arguments: fn, then ty, then sg,
      // then sl. The type and location are taken decorated, then undecorated through
      // transformUndecorate.
      return new PlocalDcl(context.childAsIsLazy(i_fn), Thunk.<NType>transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.<NLocation>transformUndecorate(context.childDecoratedLazy(i_sl)));
            }}));
          }}));
  } catch (Throwable t) {
    throw new TraceException("Error while evaluating function silver:definition:env:localDef", t);
  }
}

public static final class Factory extends NodeFactory<NDef> {
  @Override
  public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Expects at least four entries, in the order sg, sl, fn, ty. The annotations array is
    // ignored.
    return PlocalDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Describes the signature as taking (String, Location, String, Type) and returning Def, with
    // no annotations.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new TypeRep[] {});
  }
  @Override
  public final String toString() {
    return "silver:definition:env:localDef";
  }
}
public static final NodeFactory<? extends NDef> factory = new Factory();
}
