/*
 * Builds a Def from a source grammar string, a location, a name string, a base declaration and a
 * type. invoke decorates a fresh node holding the five arguments and returns a PtcInstDef around a
 * Thunk, so the PinstSuperDcl inside is only constructed when that thunk is forced. The argument
 * order differs from the declaration's: sg and sl become its trailing annotations, while fn,
 * baseDcl and ty become its three children. Factory exposes the same function through a positional
 * array.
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

public final class PinstSuperDef  extends FunctionNode {

  /**
   * The five invoke parameters and the Factory array follow these positions: sg, sl, fn, baseDcl,
   * ty.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_baseDcl = 3;
  public static final int i_ty = 4;
  public static final Class<?>[] childTypes = new Class<?>[] {
StringCatter.class,
NLocation.class,
StringCatter.class,
NDclInfo.class,
NType.class
};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_instSuperDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Only sl, baseDcl and ty get inherited-attribute arrays. The string slots i_sg and i_fn stay
   * null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
  static {
  childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
  childInheritedAttributes[i_baseDcl] = new Lazy[NDclInfo.num_inh_attrs];
  childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  	}
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_baseDcl;
  private Object child_ty;

  /**
   * Takes no annotations, unlike PinstSuperDcl. The arguments are kept unevaluated.
   */
  public PinstSuperDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_baseDcl, final Object c_ty) {
    super();

    this.child_sg = c_sg;
    this.child_sl = c_sl;
    this.child_fn = c_fn;
    this.child_baseDcl = c_baseDcl;
    this.child_ty = c_ty;
  }


  public final StringCatter getChild_sg() {
    return (StringCatter) (this.child_sg = Util.demand(this.child_sg));
  }
  public final NLocation getChild_sl() {
    return (NLocation) (this.child_sl = Util.demand(this.child_sl));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
  }
  public final NDclInfo getChild_baseDcl() {
    return (NDclInfo) (this.child_baseDcl = Util.demand(this.child_baseDcl));
  }
  public final NType getChild_ty() {
    return (NType) (this.child_ty = Util.demand(this.child_ty));
  }
  /**
   * An index outside 0 to 4 returns null.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_sg:
      return getChild_sg();
    case i_sl:
      return getChild_sl();
    case i_fn:
      return getChild_fn();
    case i_baseDcl:
      return getChild_baseDcl();
    case i_ty:
      return getChild_ty();
    default:
      return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch(index) {
    case i_sg:
      return this.child_sg;
    case i_sl:
      return this.child_sl;
    case i_fn:
      return this.child_fn;
    case i_baseDcl:
      return this.child_baseDcl;
    case i_ty:
      return this.child_ty;
    default:
      return null;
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
    return "silver:definition:env:instSuperDef";
  }

  /**
   * Constructing and decorating the node happen inside the try, so failures there are wrapped in a
   * TraceException naming this function. The returned Thunk is forced after invoke has returned,
   * so errors raised while building the declaration are not caught by this handler.
   */
  public static NDef invoke(final OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_baseDcl, final Object c_ty) {
    try {
      final DecoratedNode context = new PinstSuperDef(c_sg, c_sl, c_fn, c_baseDcl, c_ty).decorate(originCtx);
      // return expressions
      return new PtcInstDef(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // Arguments pass through lazily. String children go as-is, and decorated children are
          // turned back into undecorated nodes by transformUndecorate. fn becomes fntc, baseDcl
          // and ty keep their roles, and sg and sl become sourceGrammar and sourceLocation.
          return ((Object)
            new PinstSuperDcl(
              context.childAsIsLazy(i_fn),
              Thunk.transformUndecorate(context.childDecoratedLazy(i_baseDcl)),
              Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)),
              context.childAsIsLazy(i_sg),
              Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))
            )
          )
        ;
      }
      }));
    } catch(Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:env:instSuperDef", t);
    }
  }


  public static final class Factory extends NodeFactory<NDef> {
    /**
     * The third array is ignored, since the function has no named parameters. children[0] to [4]
     * must follow the i_sg to i_ty order.
     */
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return ((NDef)
        PinstSuperDef.invoke(
          originCtx, children[0], children[1], children[2], children[3], children[4]
        )
      );
      }
    /**
     * The empty name and type arrays record that this function takes no annotations.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"),
      new TypeRep[] {
        new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:env:DclInfo"), new BaseTypeRep("silver:definition:type:Type")
      },
      new String[] { },
      new TypeRep[] { });
      }
    public final String toString() {
      return "silver:definition:env:instSuperDef";
    }
  }
  public static final NodeFactory<? extends NDef> factory = new Factory();
}
