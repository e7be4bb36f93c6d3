/*
 * Builds an environment definition from four child values by wrapping them in a node, decorating
 * it, and returning a value definition whose contents are computed only on demand. The static
 * tables describe this node's children and attributes to the shared node machinery. The typed
 * getters force lazily supplied children and cache them, and invoke ties these together. The
 * nested factory lets callers run the same construction from a positional child array and reports
 * its type signature.
 */
package silver.modification.defaultattr;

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

@SuppressWarnings("unused")
public final class PdefaultLhsDef extends FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class,NLocation.class,StringCatter.class,NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_defaultattr_defaultLhsDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  static {
    // Only the two node-typed children get inherited-attribute arrays, sized from their own types;
    // the string children at i_sg and i_fn keep null slots.
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];

    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];

  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field starts out as whatever the caller passed, possibly an unevaluated thunk; the
   * typed getters write the demanded value back so later reads reuse it.
   */
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;
  public PdefaultLhsDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    super();
    this.child_sg = c_sg;
    this.child_sl = c_sl;
    this.child_fn = c_fn;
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
  public final NType getChild_ty() {
    return (NType) (this.child_ty = Util.demand(this.child_ty));
  }
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_sg: return this.getChild_sg();
    case i_sl: return this.getChild_sl();
    case i_fn: return this.getChild_fn();
    case i_ty: return this.getChild_ty();
    // Indexes outside 0 to 3 yield null rather than throwing.
    default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    // Returns the stored child without forcing it, so a pending thunk stays pending, unlike
    // getChild.
    switch (index) {
    case i_sg: return this.child_sg;
    case i_sl: return this.child_sl;
    case i_fn: return this.child_fn;
    case i_ty: return this.child_ty;
    default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 4;
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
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
    return "silver:modification:defaultattr:defaultLhsDef";
  }
  public static NDef invoke(final OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    try {
      // Decoration happens immediately, but no child is read until the outer thunk is forced.
      final DecoratedNode context = (new PdefaultLhsDef(c_sg, c_sl, c_fn, c_ty)).decorate(originCtx);
      return new PvalueDef(new Thunk<>(new Thunk.Evaluable() {
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new Thunk<>(new Thunk.Evaluable() {
            public final Object eval() {
              // The declaration receives the children in the order fn, ty, sg, sl, that is indexes
              // 2, 3, 0, 1. The two node-typed children are fetched decorated and then
              // undecorated, while the strings are passed as is.
              return (new PdefaultLhsDcl(context.childAsIsLazy(i_fn), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))));
            }
          }));
        }
      }));
    }
    catch (Throwable t) {
      // Only failures during construction are rewrapped with the function's name; failures inside
      // the thunks surface later, when they are forced, outside this handler.
      throw new TraceException("Error while evaluating function " + "silver:modification:defaultattr:defaultLhsDef", t);
    }
  }
  public static final class Factory extends NodeFactory<NDef> {
    @Override
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Positions map directly: children[0] is sg, [1] sl, [2] fn and [3] ty. Named arguments are
      // ignored.
      return PdefaultLhsDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The empty named-parameter arrays mean the signature has only the four positional
      // parameters, returning a Def.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"),new BaseTypeRep("core:Location"),new BaseTypeRep("String"),new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{});
    }
    @Override
    public final String toString() {
      return "silver:modification:defaultattr:defaultLhsDef";
    }
  }
  public static final NodeFactory<? extends NDef> factory = new Factory();
}
