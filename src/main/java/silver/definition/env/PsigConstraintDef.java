/*
 * Implements a function that turns a grammar name, a location, a name, a Type and a signature
 * string into a Def. invoke wraps the five arguments in a node of this class and decorates it. It
 * then returns a tcInstDef whose payload is a thunk, which builds a sigConstraintDcl from the
 * decorated children only when it is forced. In that Dcl, fn, ty and fnsig become its children,
 * while sg and sl become its sourceGrammar and sourceLocation annotations.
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

public final class PsigConstraintDef extends FunctionNode {
  /**
   * Child fields hold unevaluated or forced values; the getters force and store them on access.
   */
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;
  private Object child_fnsig;
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  public static final int i_fnsig = 4;
  public static final Class<?>[] childTypes = {
      StringCatter.class, NLocation.class, StringCatter.class, NType.class, StringCatter.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_sigConstraintDef;
  public static final String[] occurs_local = new String[PsigConstraintDef.num_local_attrs];
  /**
   * Only sl and ty, the two nonterminal-typed children, get inherited-attribute arrays; the other
   * three entries stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
  static {
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[PsigConstraintDef.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PsigConstraintDef.num_local_attrs][];
  public static final NodeFactory<? extends NDef> factory = new Factory();

  public PsigConstraintDef(final Object param_sg, final Object param_sl, final Object param_fn, final Object param_ty, final Object param_fnsig) {
    super();
    child_sg = param_sg;
    child_sl = param_sl;
    child_fn = param_fn;
    child_ty = param_ty;
    child_fnsig = param_fnsig;
  }

  public final StringCatter getChild_sg() {
    return (StringCatter)(child_sg = (Util.demand(child_sg)));
  }
  public final NLocation getChild_sl() {
    return (NLocation)(child_sl = (Util.demand(child_sl)));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter)(child_fn = (Util.demand(child_fn)));
  }
  public final NType getChild_ty() {
    return (NType)(child_ty = (Util.demand(child_ty)));
  }
  public final StringCatter getChild_fnsig() {
    return (StringCatter)(child_fnsig = (Util.demand(child_fnsig)));
  }

  public Object getChild(final int index) {
    switch (index) {
    case i_sg: return this.getChild_sg();
    case i_sl: return this.getChild_sl();
    case i_fn: return this.getChild_fn();
    case i_ty: return this.getChild_ty();
    case i_fnsig: return this.getChild_fnsig();
    // Indexes outside 0..4 return null.
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_sg: return child_sg;
    case i_sl: return child_sl;
    case i_fn: return child_fn;
    case i_ty: return child_ty;
    case i_fnsig: return child_fnsig;
    default: return null;
    }
  }
  public final int getNumberOfChildren() { return 5; }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  public String getName() {
    return "silver:definition:env:sigConstraintDef";
  }
  public static NDef invoke(final OriginContext originCtx, final Object param_sg, final Object param_sl, final Object param_fn, final Object param_ty, final Object param_fnsig) {
    // Only errors raised while building and decorating the node or creating the tcInstDef are
    // wrapped here. Errors raised later, when the returned thunk is forced, escape this try block.
    try {
      // The decorated context is captured by the thunk below, so it must stay reachable until the
      // Dcl is built.
      final DecoratedNode context = (new PsigConstraintDef(param_sg, param_sl, param_fn, param_ty, param_fnsig)).decorate(originCtx);
      return new PtcInstDef( new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // fn, fnsig and sg are passed lazily as is. ty and sl are undecorated lazily, so none of
          // the arguments is forced until the Dcl's getters demand it. Argument order follows
          // PsigConstraintDcl's constructor: fntc, ty, fnsig, sourceGrammar, sourceLocation.
          return new PsigConstraintDcl(context.childAsIsLazy(i_fn), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_fnsig), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
        }
      }) );
    } catch (Throwable t) { throw new TraceException("Error while evaluating function silver:definition:env:sigConstraintDef", t); }
  }

  public static final class Factory extends NodeFactory<NDef> {
    @Override
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects at least five children in sg, sl, fn, ty, fnsig order. The annotations array is
      // not read.
      return PsigConstraintDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // The declared type is (String, Location, String, Type, String) -> Def with no annotations,
      // matching the order of invoke's parameters.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"),
              new TypeRep[]{ new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type"), new BaseTypeRep("String") },
              new String[]{},
              new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:definition:env:sigConstraintDef";
    }
  }

}
