/*
 * Implements the Silver function implicitInhDef. It turns a grammar name, a location, a full name,
 * bound type variables and a type into an environment Def. invoke decorates a node holding the
 * five arguments and returns a PattrDef. That PattrDef wraps, through two nested thunks, a
 * defaultEnvItem around a PimplicitInhDcl. Nothing beyond the decoration runs until the Def's
 * contents are demanded.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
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

import core.NList;
import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.type.NType;

public final class PimplicitInhDef extends FunctionNode {
  public static final Class<?>[] childTypes = { StringCatter.class, NLocation.class, StringCatter.class, NList.class, NType.class };
  public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_implicitInhDef;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Has five slots, one per child. Only the Location child at index 1 and the Type child at index
   * 4 get arrays; the three others stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];

  static {
    
    childInheritedAttributes[1] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[4] = new Lazy[NType.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each field stores the caller's value, possibly a thunk. Its getChild_ accessor replaces the
   * field with the forced value on first use.
   */
  private Object sg;
  private Object sl;
  private Object fn;
  private Object bound;
  private Object ty;

  public  PimplicitInhDef(final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
    super();

    this.sg = sg;
    this.sl = sl;
    this.fn = fn;
    this.bound = bound;
    this.ty = ty;

    
  }
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_bound = 3;
  public static final int i_ty = 4;
  public static final NodeFactory<? extends NDef> factory = new Factory();

  public static final class Factory extends NodeFactory<NDef> {
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Passes the five children through in order. This function takes no annotations, so
      // annotations is not read.
      return PimplicitInhDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"),
        new BaseTypeRep("core:Location"),
        new BaseTypeRep("String"),
        new AppTypeRep(new BaseTypeRep("[]"),
        new BaseTypeRep("silver:definition:type:TyVar")),
        new BaseTypeRep("silver:definition:type:Type")}, new String[0], new TypeRep[0]);
    }
    public final String toString() {
      return "silver:extension:implicit_monads:implicitInhDef";
    }
  }

  public final StringCatter getChild_sg() {
    return (StringCatter) (sg = Util.demand(sg));
  }

  public final NLocation getChild_sl() {
    return (NLocation) (sl = Util.demand(sl));
  }

  public final StringCatter getChild_fn() {
    return (StringCatter) (fn = Util.demand(fn));
  }

  public final ConsCell getChild_bound() {
    return (ConsCell) (bound = Util.demand(bound));
  }

  public final NType getChild_ty() {
    return (NType) (ty = Util.demand(ty));
  }

  public Object getChild(final int index) {
    switch(index) {
    case i_sg: return getChild_sg();
    case i_sl: return getChild_sl();
    case i_fn: return getChild_fn();
    case i_bound: return getChild_bound();
    case i_ty: return getChild_ty();
    default: return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch(index) {
    case i_sg: return sg;
    case i_sl: return sl;
    case i_fn: return fn;
    case i_bound: return bound;
    case i_ty: return ty;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 5;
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
    return "silver:extension:implicit_monads:implicitInhDef";
  }

  public static NDef invoke(final OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
    try {
      // Decorating gives a context through which the inner thunks read the children lazily.
      // Because the context is a captured local, those thunks can run long after invoke returns.
      final DecoratedNode context = new PimplicitInhDef(sg, sl, fn, bound, ty).decorate(originCtx);

      return new PattrDef(
    new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return PdefaultEnvItem.invoke(originCtx,
    new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
              // Reorders the arguments, turning invoke(sg, sl, fn, bound, ty) into
              // PimplicitInhDcl(fn, bound, ty, sourceGrammar = sg, sourceLocation = sl). sl and ty
              // are read decorated and then undecorated lazily, while the other three are passed
              // as stored.
              return new PimplicitInhDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
      }
    }));
      }
    }));
    
    } catch(final Throwable __t) {
      // Only wraps errors raised during construction and decoration. The thunks run outside this
      // try, so errors from them are not wrapped here.
      throw new TraceException("Error while evaluating function " + "silver:extension:implicit_monads:implicitInhDef", __t);
    }
  }
}
