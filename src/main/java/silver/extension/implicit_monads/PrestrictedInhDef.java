/*
 * Turns a grammar, location, name, bound type-variable list and type into an environment Def for a
 * restricted inherited attribute. invoke decorates a fresh PrestrictedInhDef only to obtain a
 * context over its five arguments. It then returns a PattrDef whose contents are nested thunks.
 * Only when those thunks are forced does it build a PrestrictedInhDcl and pass it to
 * PdefaultEnvItem.invoke. The Factory forwards a five-element children array to invoke in the same
 * order.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NList;
import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.type.NType;

public final class PrestrictedInhDef extends FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_bound = 3;
  public static final int i_ty = 4;
  /**
   * Child positions and types run sg, sl, fn, bound, ty. This differs from PrestrictedInhDcl,
   * where fn comes first and grammar and location are annotations.
   */
  public static final Class<?> [] childTypes = {StringCatter.class, NLocation.class, StringCatter.class, NList.class, NType.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedInhDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Only sl and ty get inner inherited-attribute tables in the static block; the other three slots
   * stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
  public static final Lazy[] localAttributes = new Lazy[PrestrictedInhDef.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PrestrictedInhDef.num_local_attrs][];
  static {
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  
  }

  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_bound;
  private Object child_ty;

  public PrestrictedInhDef(final Object ch_sg, final Object ch_sl, final Object ch_fn, final Object ch_bound, final Object ch_ty){
    super();
    this.child_sg = ch_sg;
    this.child_sl = ch_sl;
    this.child_fn = ch_fn;
    this.child_bound = ch_bound;
    this.child_ty = ch_ty;
  }  

  public final StringCatter getChild_sg() {
    return (StringCatter) (child_sg = Util.demand(child_sg));
  }
  public final NLocation getChild_sl() {
    return (NLocation) (child_sl = Util.demand(child_sl));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter) (child_fn = Util.demand(child_fn));
  }
  public final ConsCell getChild_bound() {
    return (ConsCell) (child_bound = Util.demand(child_bound));
  }
  public final NType getChild_ty() {
    return (NType) (child_ty = Util.demand(child_ty));
  }
  public Object getChild(final int index) {
    switch(index) {
          case i_sg:
        return getChild_sg();
          case i_sl:
        return getChild_sl();
          case i_fn:
        return getChild_fn();
          case i_bound:
        return getChild_bound();
          case i_ty:
        return getChild_ty();
        default:
          return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch(index) {
          case i_sg:
        return child_sg;
          case i_sl:
        return child_sl;
          case i_fn:
        return child_fn;
          case i_bound:
        return child_bound;
          case i_ty:
        return child_ty;
        default:
          return null;
    }
  }
  public final int getNumberOfChildren() {
    return 5;
  }

  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }

  public Lazy getLocal(final int index) {
    return localAttributes[index];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:extension:implicit_monads:restrictedInhDef";
  }

  public static silver.definition.env.NDef invoke(final common.OriginContext originCtx,final Object ch_sg, final Object ch_sl, final Object ch_fn, final Object ch_bound, final Object ch_ty) {
    try {
      // Decoration gives the thunks below a context to read children from, and the thunks capture
      // that context.
      final common.DecoratedNode context = new PrestrictedInhDef(ch_sg, ch_sl, ch_fn, ch_bound, ch_ty).decorate(originCtx);

      return new silver.definition.env.PattrDef(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return silver.definition.env.PdefaultEnvItem.invoke(originCtx,new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // Arguments are reordered for the declaration: fn, bound and ty become its children,
              // and sg and sl become its grammar and location annotations. ty and sl are
              // undecorated before being passed.
              return new silver.extension.implicit_monads.PrestrictedInhDcl(context.childAsIsLazy(i_fn),context.childAsIsLazy(i_bound),Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)),context.childAsIsLazy(i_sg),Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));
    } catch(Throwable t) {
      // Only failures raised while decorating or constructing the outer PattrDef are wrapped here.
      // Errors inside the thunks surface later, when they are forced, outside this try.
      throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:restrictedInhDef", t);
    }
  }

  public static final NodeFactory<? extends NDef> factory = new Factory();

  public static final class Factory extends NodeFactory<NDef> {
    public Factory() {}
    /**
     * Named arguments are ignored because this function declares none, as getType's empty name and
     * type arrays show.
     */
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PrestrictedInhDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }
    /**
     * Signature of five positional parameters, String, Location, String, list of TyVar and Type,
     * returning a Def.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:env:Def"),
        new TypeRep[] {new BaseTypeRep("String"),new BaseTypeRep("core:Location"),new BaseTypeRep("String"),new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")),new BaseTypeRep("silver:definition:type:Type")},
        new String[] {},
        new TypeRep[] {}
      );
    }
    public final String toString() {
      return "silver:extension:implicit_monads:restrictedInhDef";
    }
  }
}
