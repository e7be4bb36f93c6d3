/*
 * Function that turns the parts of a nonterminal declaration into a Def. invoke decorates a PntDef
 * that holds the six arguments. It then returns a typeDef whose env item comes from defaultEnvItem
 * wrapping an ntDcl, and that ntDcl reads its children lazily from the decorated node. Both inner
 * steps sit inside thunks, so they run only when the Def's item is evaluated.
 */
package silver.definition.env;

/**
 * The def of a nonterminal type: its full name, its number of type parameters and whether it is closed or tracked.
 */
public final class PntDef extends common.FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_arity = 3;
  public static final int i_closed = 4;
  public static final int i_tracked = 5;
  /**
   * Child order puts source grammar and location first; invoke moves them to ntDcl's annotation
   * positions.
   */
  public static final Class<?> childTypes[] = new Class<?> [] {common.StringCatter.class, core.NLocation.class, common.StringCatter.class, Integer.class, Boolean.class, Boolean.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_ntDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the location child gets an inherited-attribute table, sized by NLocation's inherited
    // count; the other five rows stay null.
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
  }
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_arity;
  private Object child_closed;
  private Object child_tracked;
  /**
   * Arguments are stored as given, possibly as unevaluated thunks, and are forced later by the
   * getters.
   */
  public PntDef(final Object sg, final Object sl, final Object fn, final Object arity, final Object closed, final Object tracked) {
    super();
    child_sg = sg;
    child_sl = sl;
    child_fn = fn;
    child_arity = arity;
    child_closed = closed;
    child_tracked = tracked;
  }
  public final common.StringCatter getChild_sg() {
    // Util.demand forces a pending value, and the field keeps the result for later calls.
    return (common.StringCatter) (child_sg = common.Util.demand(child_sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (child_sl = common.Util.demand(child_sl));
  }
  public final common.StringCatter getChild_fn() {
    return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
  }
  public final Integer getChild_arity() {
    return (Integer) (child_arity = common.Util.demand(child_arity));
  }
  public final Boolean getChild_closed() {
    return (Boolean) (child_closed = common.Util.demand(child_closed));
  }
  public final Boolean getChild_tracked() {
    return (Boolean) (child_tracked = common.Util.demand(child_tracked));
  }
  @Override
  public final Object getChild(final int index) {
    // Indices 0 to 5 force and return a child; any other index yields null.
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_arity: return getChild_arity();
      case i_closed: return getChild_closed();
      case i_tracked: return getChild_tracked();
      default: return null;
    }
  }
  @Override
  public final Object getChildLazy(final int index) {
    // Returns the stored field without forcing it, so it may still be a thunk.
    switch(index) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_fn: return child_fn;
      case i_arity: return child_arity;
      case i_closed: return child_closed;
      case i_tracked: return child_tracked;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 6;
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
    return "silver:definition:env:ntDef";
  }
  public static final common.NodeFactory<? extends NDef> factory = new Factory();
  public static final class Factory extends common.NodeFactory<NDef> {
    public Factory() {}
    @Override
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // The array is read in constructor order (sg, sl, fn, arity, closed, tracked), and the
      // named-argument array is ignored.
      return PntDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Signature: String, core:Location, String, Integer, Boolean and Boolean to Def, with no
      // annotations.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("Boolean")}, new String[] {}, new common.TypeRep[] {});
    }
    @Override
    public final String toString() {
      return "silver:definition:env:ntDef";
    }
  }
  public static NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object fn, final Object arity, final Object closed, final Object tracked) {
    try {
      // Decorating first gives the thunks below a context from which each child can be read
      // lazily.
      final common.DecoratedNode context = new PntDef(sg, sl, fn, arity, closed, tracked).decorate(originCtx);
      // Wrapping this in a Thunk defers the call to defaultEnvItem until the thunk is evaluated;
      // the inner Thunk defers building the ntDcl in the same way.
      return new silver.definition.env.PtypeDef(new common.Thunk<silver.definition.env.NEnvItem>(new common.Thunk.Evaluable<silver.definition.env.NEnvItem>() { public final silver.definition.env.NEnvItem eval() {
        return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk<silver.definition.env.NDclInfo>(new common.Thunk.Evaluable<silver.definition.env.NDclInfo>() { public final silver.definition.env.NDclInfo eval() {
          // ntDcl takes fn, arity, closed and tracked as children and sg and sl as its
          // sourceGrammar and sourceLocation annotations, so indices 2 to 5 come first here, then
          // 0 and 1.
          return new silver.definition.env.PntDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_arity), context.childAsIsLazy(i_closed), context.childAsIsLazy(i_tracked), context.childAsIsLazy(i_sg), context.childAsIsLazy(i_sl));
        }}));
      }}));
    } catch(final Throwable t) {
      // Only failures while building and decorating the outer nodes reach this handler; the work
      // deferred in the thunks runs later, outside this try.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:ntDef", t);
    }
  }
}
