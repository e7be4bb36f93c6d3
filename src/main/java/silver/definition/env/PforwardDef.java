/*
 * Builds an environment definition entry for a forward declaration from a name string, a source
 * location and a type. invoke creates and decorates a PforwardDef node, then returns a PvalueDef
 * whose content is a deferred PdefaultEnvItem holding a PforwardDcl built from the decorated
 * node's children. The static tables give the node's child types, per-child inherited-attribute
 * slots and local attributes. Factory lets generic code call invoke with an argument array, and
 * getType reports the String, Location, Type to Def signature.
 */
package silver.definition.env;

public final class PforwardDef extends common.FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_ty = 2;
  /**
   * Entries follow the index constants, so position i_sg, i_sl or i_ty holds that child's expected
   * class.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {common.StringCatter.class, core.NLocation.class, silver.definition.type.NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_forwardDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the location and type children get inherited-attribute arrays, sized by their node
    // type's counts; the i_sg slot stays null.
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];

  }
  /**
   * Each child may hold either a value or an unevaluated thunk until one of the getChild_
   * accessors demands it.
   */
  private Object child_sg;
  private Object child_sl;
  private Object child_ty;
  public static final common.NodeFactory<? extends NDef> factory = new Factory();

  public PforwardDef(final Object child_sg, final Object child_sl, final Object child_ty) {
    super();
    this.child_sg = child_sg;
    this.child_sl = child_sl;
    this.child_ty = child_ty;
  }
  public final common.StringCatter getChild_sg() {
    // demand forces a thunk and the result is written back to the field, so later calls skip
    // re-evaluation.
    return (common.StringCatter)(child_sg = common.Util.demand(child_sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation)(child_sl = common.Util.demand(child_sl));
  }
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType)(child_ty = common.Util.demand(child_ty));
  }

  /**
   * Forces the child; any index other than 0, 1 or 2 returns null.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_ty: return getChild_ty();
    }
    return null;
  }

  /**
   * Returns the stored child as is, without forcing a thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_ty: return child_ty;
    }
    return null;
  }

  public final int getNumberOfChildren() {
    return 3;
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

  public final int getNumberOfLocalAttrs()  {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(int index)  {
    return occurs_local[index];
  }
  public String getName() { return "silver:definition:env:forwardDef"; }

  public static NDef invoke(final common.OriginContext originCtx, final Object child_sg, final Object child_sl, final Object child_ty) {
    try {
      // Decorating binds the node to originCtx so the thunks below can read its children through
      // context.
      final common.DecoratedNode context = (new PforwardDef(child_sg, child_sl, child_ty)).decorate(originCtx);
      // Both the PvalueDef content and the PdefaultEnvItem argument are thunks, so PforwardDcl is
      // built only when that content is demanded.
      return new silver.definition.env.PvalueDef(new common.Thunk(new common.Thunk.Evaluable() {
        public final Object eval() {
          return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              // PforwardDcl takes the type first, then the name, then the location, unlike this
              // function's parameter order; the location and type are undecorated before being
              // passed on.
              return new silver.definition.env.PforwardDcl(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));
    } catch (final Throwable t) {
      // Any failure during invoke is rethrown with this function's name attached for tracing.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:forwardDef", t);
    }
  }

  public static final class Factory extends common.NodeFactory<NDef> {

    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken by position, so the array must hold name, location and type in that
      // order; annotations are ignored.
      return PforwardDef.invoke(originCtx, children[0], children[1], children[2]);
    }

    public final common.FunctionTypeRep getType() {
      // The empty arrays state that the function takes no named parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
    }

    public final String toString() { return "silver:definition:env:forwardDef"; }
  }
}
