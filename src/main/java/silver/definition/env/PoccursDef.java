/*
 * Builds an occurs declaration as a Def from six arguments: source grammar, source location,
 * nonterminal full name, attribute full name, and the nonterminal and attribute types. invoke
 * decorates a PoccursDef node over the arguments, which serves only as the context for reading
 * them. It then passes them on unforced, in a different order, into a PoccursDcl and wraps that in
 * a PoccursDclDef. The Factory routes a generic children array to invoke, and its getType reports
 * the signature String, Location, String, String, Type, Type to Def.
 */
package silver.definition.env;

/**
 * The def of an attribute occurring on a nonterminal, found by the nonterminal's full name.
 */
public final class PoccursDef extends common.FunctionNode {
  /**
   * Child indices follow the argument order of invoke and of the Factory's children array, from sg
   * at 0 through atty at 5.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fnnt = 2;
  public static final int i_fnat = 3;
  public static final int i_ntty = 4;
  public static final int i_atty = 5;
  public static final Class<?> childTypes[] = new Class<?> [] {common.StringCatter.class, core.NLocation.class, common.StringCatter.class, common.StringCatter.class, silver.definition.type.NType.class, silver.definition.type.NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_occursDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * There are six slots, one per child. The static block below gives arrays only to the Location
   * child and the two Type children, so the String children at indices 0, 2 and 3 keep null
   * entries.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ntty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
    childInheritedAttributes[i_atty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
  }
  private Object child_sg;
  private Object child_sl;
  private Object child_fnnt;
  private Object child_fnat;
  private Object child_ntty;
  private Object child_atty;
  public PoccursDef(final Object sg, final Object sl, final Object fnnt, final Object fnat, final Object ntty, final Object atty) {
    super();
    child_sg = sg;
    child_sl = sl;
    child_fnnt = fnnt;
    child_fnat = fnat;
    child_ntty = ntty;
    child_atty = atty;
  }
  /**
   * Each getter forces its child with Util.demand and stores the result back into the field, so
   * later calls skip the demand.
   */
  public final common.StringCatter getChild_sg() {
    return (common.StringCatter) (child_sg = common.Util.demand(child_sg));
  }
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (child_sl = common.Util.demand(child_sl));
  }
  public final common.StringCatter getChild_fnnt() {
    return (common.StringCatter) (child_fnnt = common.Util.demand(child_fnnt));
  }
  public final common.StringCatter getChild_fnat() {
    return (common.StringCatter) (child_fnat = common.Util.demand(child_fnat));
  }
  public final silver.definition.type.NType getChild_ntty() {
    return (silver.definition.type.NType) (child_ntty = common.Util.demand(child_ntty));
  }
  public final silver.definition.type.NType getChild_atty() {
    return (silver.definition.type.NType) (child_atty = common.Util.demand(child_atty));
  }
  /**
   * Forces the child at the given index. An index outside 0 to 5 yields null rather than throwing.
   */
  @Override
  public final Object getChild(final int index) {
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fnnt: return getChild_fnnt();
      case i_fnat: return getChild_fnat();
      case i_ntty: return getChild_ntty();
      case i_atty: return getChild_atty();
      default: return null;
    }
  }
  /**
   * Uses the same index mapping as getChild but returns the stored field, which may still be
   * unevaluated.
   */
  @Override
  public final Object getChildLazy(final int index) {
    switch(index) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_fnnt: return child_fnnt;
      case i_fnat: return child_fnat;
      case i_ntty: return child_ntty;
      case i_atty: return child_atty;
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
    return "silver:definition:env:occursDef";
  }
  public static final common.NodeFactory<? extends NDef> factory = new Factory();
  public static final class Factory extends common.NodeFactory<NDef> {
    public Factory() {}
    @Override
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PoccursDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
    }
    @Override
    public final String toString() {
      return "silver:definition:env:occursDef";
    }
  }
  /**
   * Decorating first lets each argument be read through the DecoratedNode without forcing any of
   * them here. Strings are read as they are, and the nonterminal children are read as lazily
   * undecorated values.
   */
  public static NDef invoke(final common.OriginContext originCtx, final Object sg, final Object sl, final Object fnnt, final Object fnat, final Object ntty, final Object atty) {
    try {
      final common.DecoratedNode context = new PoccursDef(sg, sl, fnnt, fnat, ntty, atty).decorate(originCtx);
      // PoccursDcl takes the children reordered: fnnt, fnat, ntty, atty, then sg and sl last. For
      // example, the grammar passed first to invoke becomes PoccursDcl's fifth argument. Because
      // several arguments share a type, a swapped index here would mix up names or types without
      // any type error.
      return new silver.definition.env.PoccursDclDef(new silver.definition.env.PoccursDcl(context.childAsIsLazy(i_fnnt), context.childAsIsLazy(i_fnat), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ntty)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_atty)), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl))));
    } catch(final Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:occursDef", t);
    }
  }
}
