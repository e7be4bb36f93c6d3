/*
 * Builds an environment definition for a class member from six children: two strings, a location,
 * a list of type variables, a context and a type. `invoke` wraps the children in a decorated node,
 * then returns a `PvalueDef` whose item is built lazily. That item is made by `PdefaultEnvItem`
 * from a `PclassMemberDcl` built out of the decorated node's children. Children are kept as
 * possibly unevaluated objects and forced on first access, with the forced value written back.
 * `Factory` lets generic callers run `invoke` with the children given as an array.
 */
package silver.definition.env;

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

import core.NList;
import core.NLocation;

import silver.definition.type.NContext;
import silver.definition.type.NType;

public final class PclassMemberDef extends FunctionNode {
  /**
   * These indices are shared by `getChild`, `getChildLazy` and `invoke`, and they follow the order
   * of `childTypes` and of the Factory's children array.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_bound = 3;
  public static final int i_context = 4;
  public static final int i_ty = 5;

  public static final Class<?> [] childTypes = new Class<?> [] {StringCatter.class, NLocation.class, StringCatter.class, NList.class, NContext.class, NType.class};
  
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_classMemberDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Only the location, context and type slots get arrays, in the static block below. The other
   * three slots stay null, so `getChildInheritedAttributes` returns null for those indices.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  static {
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_context] = new Lazy[NContext.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }
  
  /**
   * Each field holds either an unevaluated thunk or an already forced value; the getters below
   * replace the thunk with its result.
   */
  private Object childSg;
  private Object childSl;
  private Object childFn;
  private Object childBound;
  private Object childContext;
  private Object childTy;
  // Constructor

  public PclassMemberDef(final Object sg, final Object sl, final Object fn, final Object bound, final Object context, final Object ty) {
    super();
    this.childSg = sg;
    this.childSl = sl;
    this.childFn = fn;
    this.childBound = bound;
    this.childContext = context;
    this.childTy = ty;
  }

  // Access to children, forcing any lazy values
  
  public final StringCatter getChild_sg() {
    // The result of `Util.demand` is stored back into the field, so later calls reuse it rather
    // than evaluating again.
    return (StringCatter)(this.childSg = Util.demand(this.childSg));
  }
  public final NLocation getChild_sl() {
    return (NLocation)(this.childSl = Util.demand(this.childSl));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter)(this.childFn = Util.demand(this.childFn));
  }
  public final ConsCell getChild_bound() {
    return (ConsCell)(this.childBound = Util.demand(this.childBound));
  }
  public final NContext getChild_context() {
    return (NContext)(this.childContext = Util.demand(this.childContext));
  }
  public final NType getChild_ty() {
    return (NType)(this.childTy = Util.demand(this.childTy));
  }
  /**
   * An index outside 0 to 5 yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_bound: return getChild_bound();
      case i_context: return getChild_context();
      case i_ty: return getChild_ty();
      default: return null;
    }
  }
  /**
   * Returns the stored object without forcing it, so the result may still be a thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_sg: return this.childSg;
      case i_sl: return this.childSl;
      case i_fn: return this.childFn;
      case i_bound: return this.childBound;
      case i_context: return this.childContext;
      case i_ty: return this.childTy;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 6;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return this.childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return PclassMemberDef.num_local_attrs;
  }
  public final String getNameOfLocalAttr(int index) {
    return this.occurs_local[index];
  }

  

  public String getName() {
    return "silver:definition:env:classMemberDef";
  }
  
  public static NDef invoke(OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object bound, final Object c_context, final Object ty) {
    try {
      // Decoration happens at once, but everything inside the thunks runs only when the
      // definition's item is demanded. Exceptions raised then are thrown outside this try block
      // and are not wrapped by the catch below.
      final DecoratedNode context = new PclassMemberDef(sg, sl, fn, bound, c_context, ty).decorate(originCtx);
      return new PvalueDef(new Thunk(new Thunk.Evaluable()  {
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable()  {
            public final Object eval() {
              // The argument order differs from this method's: fn, bound, context, ty, sg, sl. The
              // location, context and type are taken decorated and then undecorated, while the two
              // strings and the bound list are passed as they are.
              return new PclassMemberDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_context)), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));
    } catch(Throwable t) {
      // Any failure during construction or decoration is rethrown with the function's name
      // attached, keeping the cause.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:classMemberDef", t);
    }
  }

  public static final NodeFactory<? extends NDef> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NDef> {
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // `children[0]` to `children[5]` map to sg, sl, fn, bound, context and ty. Annotations are
      // ignored, and an array shorter than six entries throws an index exception.
      return PclassMemberDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5]);
    }
    public final FunctionTypeRep getType() {
      // Describes a function from a string, a location, a string, a list of type variables, a
      // context and a type to a Def, with no annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Context"), new BaseTypeRep("silver:definition:type:Type")}, new String[0], new TypeRep[0]);
    }
    public final String toString() {
      return "silver:definition:env:classMemberDef";
    }
  }
}
