/*
 * Builds an environment definition for an autocopy attribute from two strings, a location, a list
 * and a type. The static invoke wraps its five arguments in a PautocopyDef node, decorates it, and
 * returns a PattrDef whose content is a thunk. That thunk calls PdefaultEnvItem over a
 * PautocopyDcl built from the decorated node's children. Children are held as possibly unevaluated
 * objects and forced on first access by the getChild_ accessors. The Factory adapts the same call
 * to a positional child array and reports the function's type signature.
 */
package silver.modification.autocopyattr;

public final class PautocopyDef extends common.FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_bound = 3;
  public static final int i_ty = 4;
  /**
   * Entries follow the i_ index order, so index 3 is the list child even though its accessor casts
   * to ConsCell.
   */
  public static final Class<?> [] childTypes = new Class<?> [] { common.StringCatter.class, core.NLocation.class, common.StringCatter.class, core.NList.class, silver.definition.type.NType.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_autocopyattr_autocopyDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the i_sl and i_ty slots get arrays; the entries for the string and list children stay
    // null, so getChildInheritedAttributes returns null for them.
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
  }
  private Object sg;
  private Object sl;
  private Object fn;
  private Object bound;
  private Object ty;
  public PautocopyDef(final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
    super();
    this.sg = sg;
    this.sl = sl;
    this.fn = fn;
    this.bound = bound;
    this.ty = ty;
  }
  public final common.StringCatter getChild_sg() {
    // Util.demand forces the stored value and writes the result back into the field, so later
    // calls reuse it instead of evaluating again.
    return (common.StringCatter)(sg = common.Util.demand(sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation)(sl = common.Util.demand(sl));
  }
  public final common.StringCatter getChild_fn() {
    return (common.StringCatter)(fn = common.Util.demand(fn));
  }
  public final common.ConsCell getChild_bound() {
    return (common.ConsCell)(bound = common.Util.demand(bound));
  }
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType)(ty = common.Util.demand(ty));
  }
  public Object getChild(final int index) {
    switch (index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_bound: return getChild_bound();
      case i_ty: return getChild_ty();
      // An index outside 0 to 4 yields null rather than an exception.
      default: return null;
    }
  }
  /**
   * Returns the stored object without forcing it. It is still unevaluated unless a getChild_
   * accessor has already replaced it with its demanded value.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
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
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:modification:autocopyattr:autocopyDef";
  }
  public static silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object bound, final Object ty) {
    try {
      // The node is decorated before the thunks are built so they capture this context. Nothing
      // inside the outer thunk runs until PattrDef demands it.
      final common.DecoratedNode context = new PautocopyDef(sg, sl, fn, bound, ty).decorate(originCtx);
      return new silver.definition.env.PattrDef(new common.Thunk(new common.Thunk.Evaluable() {
        public final Object eval() {
          return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              // Argument order differs from this function's: i_fn, i_bound, i_ty, i_sg, then i_sl.
              // The location and type children are fetched decorated and then undecorated, while
              // the others are passed as-is.
              return new PautocopyDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));
    } catch(Throwable t) {
      // Wraps failures raised while constructing and decorating. Errors from the thunks surface
      // later, outside this try.
      throw new common.exceptions.TraceException("Error while evaluating function silver:modification:autocopyattr:autocopyDef", t);
    }
  }
  public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
    public final silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // The children array must hold at least five entries in i_ order; named arguments are
      // ignored.
      return PautocopyDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }

    public final common.FunctionTypeRep getType() {
      // Parameter types follow the same order as childTypes, with no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[]{ new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type") }, new String[0], new common.TypeRep[0]);
    }

    public final String toString() {
      return "silver:modification:autocopyattr:autocopyDef";
    }
  }

  public static final common.NodeFactory<? extends silver.definition.env.NDef> factory = new Factory();
}
