/*
 * Builds an environment Def for a child declaration from four positional values: a grammar string,
 * a Location, a name string and a Type. invoke decorates a PchildDef node over them and returns a
 * valueDef at once. Only when the valueDef's item is forced does defaultEnvItem run, and only when
 * its argument is forced is the childDcl built from the decorated children. The static arrays are
 * shared by all instances, and Factory maps an argument array onto invoke.
 */
package silver.definition.env;

public final class PchildDef extends common.FunctionNode {
  /**
   * Child indices in constructor order; unlike annoDef there is no list child, so ty sits at index
   * 3.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  /**
   * Runtime class of each child, in index order.
   */
  public static final Class<?> childTypes[] = new Class<?> [] {common.StringCatter.class, core.NLocation.class, common.StringCatter.class, silver.definition.type.NType.class};
  /**
   * Local-attribute count from Init; occurs_local and localAttributes are sized to it and indexed
   * alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_childDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Outer array has one slot per child; the static block fills only the Location and Type slots,
   * so the two string children map to null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];

  }

  /**
   * Each child field may hold an unevaluated thunk until its getter forces it.
   */
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;

  public PchildDef(final Object sg, final Object sl, final Object fn, final Object ty) {
    super();
    child_sg = sg;
    child_sl = sl;
    child_fn = fn;
    child_ty = ty;
  }

  public final common.StringCatter getChild_sg() {
    // Forcing replaces the stored thunk with its value, so later getChild and getChildLazy calls
    // see the cached result.
    return (common.StringCatter) (child_sg = common.Util.demand(child_sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (child_sl = common.Util.demand(child_sl));
  }
  public final common.StringCatter getChild_fn() {
    return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
  }
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
  }

  @Override
  public final Object getChild(final int index) {
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_ty: return getChild_ty();
      default: return null;
    }
  }

  @Override
  public final Object getChildLazy(final int index) {
    switch(index) {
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
  public final common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public final common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public final common.Lazy getLocal(final int key) {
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
  public final String getName() {
    return "silver:definition:env:childDef";
  }

  /**
   * Single shared Factory instance, typed as a factory of some NDef subtype.
   */
  public static final common.NodeFactory<? extends NDef> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NDef> {
    public Factory() {}

    @Override
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // children must have at least four entries, taken in sg, sl, fn, ty order; named arguments
      // are ignored.
      return PchildDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Signature Def(String, Location, String, Type) with no named parameters, matching
      // childTypes.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:definition:env:childDef";
    }
  }

  public static NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object ty) {
    try {
      // The decorated context is captured by the thunks so each child can be read as-is or
      // decorated when the childDcl is finally built.
      final common.DecoratedNode context = new PchildDef(sg, sl, fn, ty).decorate(originCtx);
      // valueDef gets a thunk rather than a built item, so no DclInfo is created until a consumer
      // demands it.
      return new silver.definition.env.PvalueDef(new common.Thunk<silver.definition.env.NEnvItem>(new common.Thunk.Evaluable<silver.definition.env.NEnvItem>() { public final silver.definition.env.NEnvItem eval() {
        return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk<silver.definition.env.NDclInfo>(new common.Thunk.Evaluable<silver.definition.env.NDclInfo>() { public final silver.definition.env.NDclInfo eval() {
          // The children are reordered for PchildDcl. Child 2 (fn) and child 3 (ty) become
          // its children, and child 0 (sg) and child 1 (sl) become its sourceGrammar and
          // sourceLocation annotations. Children 1 and 3 are undecorated from the decorated view,
          // while children 0 and 2 are passed as-is.
          return new silver.definition.env.PchildDcl(context.childAsIsLazy(i_fn), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
        }}));
      }})
);
    } catch(final Throwable t) {
      // Wraps only failures raised while decorating or building the valueDef; thunk bodies run
      // later, outside this try.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:childDef", t);
    }
  }

}
