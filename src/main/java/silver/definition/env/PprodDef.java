/*
 * Builds the environment entry for a production lazily. invoke decorates a node that holds the
 * four children. It then returns a PprodDclDef whose item is a thunk that calls PdefaultEnvItem,
 * which in turn wraps a thunk that builds a PprodDcl from those children. Nothing inside the
 * thunks runs until the returned Def's item is demanded. The children reach PprodDcl through
 * childAsIsLazy, so they also stay unforced at that point. The static arrays give the decorated
 * node its attribute slots, and the Factory lets the function be called reflectively with its
 * children in the same order as the index constants.
 */
package silver.definition.env;

/**
 * The def of a production: a value named by its signature, filed also under the nonterminal it builds.
 */
public final class PprodDef extends common.FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_ns = 2;
  public static final int i_hasForward = 3;
  public static final Class<?> childTypes[] = new Class<?> [] {common.StringCatter.class, core.NLocation.class, silver.definition.env.NNamedSignature.class, Boolean.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_prodDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the Location and NamedSignature children get inherited-attribute slot arrays; the
    // entries at i_sg and i_hasForward stay null.
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];
  }
  private Object child_sg;
  private Object child_sl;
  private Object child_ns;
  private Object child_hasForward;
  public PprodDef(final Object sg, final Object sl, final Object ns, final Object hasForward) {
    super();
    child_sg = sg;
    child_sl = sl;
    child_ns = ns;
    child_hasForward = hasForward;
  }
  public final common.StringCatter getChild_sg() {
    // Each child field holds either a value or an unevaluated thunk. Util.demand forces it, and
    // the assignment writes the result back, so later calls and getChildLazy see the forced value
    // instead of the thunk.
    return (common.StringCatter) (child_sg = common.Util.demand(child_sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (child_sl = common.Util.demand(child_sl));
  }
  public final silver.definition.env.NNamedSignature getChild_ns() {
    return (silver.definition.env.NNamedSignature) (child_ns = common.Util.demand(child_ns));
  }
  public final Boolean getChild_hasForward() {
    return (Boolean) (child_hasForward = common.Util.demand(child_hasForward));
  }
  @Override
  public final Object getChild(final int index) {
    // Forces the child at the given index; an index outside 0 to 3 yields null rather than an
    // error.
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_ns: return getChild_ns();
      case i_hasForward: return getChild_hasForward();
      default: return null;
    }
  }
  @Override
  public final Object getChildLazy(final int index) {
    // Returns the raw field, which may still be an unforced thunk if no getter has run for that
    // child.
    switch(index) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_ns: return child_ns;
      case i_hasForward: return child_hasForward;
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
    return "silver:definition:env:prodDef";
  }
  public static final common.NodeFactory<? extends NDef> factory = new Factory();
  public static final class Factory extends common.NodeFactory<NDef> {
    public Factory() {}
    @Override
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Array positions 0 to 3 line up with i_sg, i_sl, i_ns and i_hasForward; the named-argument
      // array is not used, as the function takes none.
      return PprodDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.BaseTypeRep("Boolean")}, new String[] {}, new common.TypeRep[] {});
    }
    @Override
    public final String toString() {
      return "silver:definition:env:prodDef";
    }
  }
  public static NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object ns, final Object hasForward) {
    try {
      // Decorating gives the thunks below a context to read the children from; that context is
      // captured by the anonymous classes and used whenever they are forced.
      final common.DecoratedNode context = new PprodDef(sg, sl, ns, hasForward).decorate(originCtx);
      return new silver.definition.env.PprodDclDef(new common.Thunk<silver.definition.env.NEnvItem>(new common.Thunk.Evaluable<silver.definition.env.NEnvItem>() { public final silver.definition.env.NEnvItem eval() {
        return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk<silver.definition.env.NDclInfo>(new common.Thunk.Evaluable<silver.definition.env.NDclInfo>() { public final silver.definition.env.NDclInfo eval() {
          // PprodDcl takes the children in a different order from this function: a call with (sg,
          // sl, ns, hasForward) = ("a:b", loc, sig, true) builds PprodDcl(sig, true, "a:b", loc).
          return new silver.definition.env.PprodDcl(context.childAsIsLazy(i_ns), context.childAsIsLazy(i_hasForward), context.childAsIsLazy(i_sg), context.childAsIsLazy(i_sl));
        }}));
      }}));
    } catch(final Throwable t) {
      // This catch sees only failures while building the node and its wrappers; an error raised
      // later, when one of the thunks is forced, happens outside this try block.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:prodDef", t);
    }
  }
}
