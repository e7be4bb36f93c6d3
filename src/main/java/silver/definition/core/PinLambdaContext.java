/*
 * Builds and describes a node with one child, containingContext, and one annotation,
 * sourceGrammar. The node forwards to that child, so attributes it does not define itself are
 * answered through the child. Attribute tables are static arrays shared by every instance and
 * indexed by attribute number. Instances are made by the constructor, by the Factory, or by reify,
 * which first checks an AST's result type, child count and annotation names. getType forces the
 * child and checks it against BlockContext before reporting that type.
 */
package silver.definition.core;

public final class PinLambdaContext extends NBlockContext {

  /**
   * Slot 0 is the only child index; getChild, getChildLazy, evalForward and
   * childInheritedAttributes all use it.
   */
  public static final int i_containingContext = 0;

  public static final Class<?> childTypes[] = {
    NBlockContext.class};

  /**
   * The local count comes from Init, so occurs_local, localAttributes and localInheritedAttributes
   * all have this same length.
   */
  public static final int num_local_attrs =
         Init.count_local__ON__silver_definition_core_inLambdaContext;
  public static final String occurs_local[] =
      new String[num_local_attrs];
  /**
   * Being static, these tables are shared by all instances; index i is an inherited or synthesized
   * attribute number of NBlockContext.
   */
  public static final common.Lazy forwardInheritedAttributes[] =
      new common.Lazy[NBlockContext.num_inh_attrs];
  public static final common.Lazy synthesizedAttributes[] =
      new common.Lazy[NBlockContext.num_syn_attrs];
  public static final common.Lazy childInheritedAttributes[][] =
      new common.Lazy[1][];
  public static final common.Lazy localAttributes[] =
      new common.Lazy[num_local_attrs];
  public static final common.Lazy localInheritedAttributes[][] =
      new common.Lazy[num_local_attrs][];
  static {
    // Only child slot 0 gets an inherited-attribute table, sized to NBlockContext's inherited
    // count; the rows of localInheritedAttributes stay null.
    childInheritedAttributes[i_containingContext] =
        new common.Lazy[NBlockContext.num_inh_attrs];
  }

  public static final common.NodeFactory<NBlockContext> factory = new Factory();

  /**
   * Holds either an unevaluated value or the forced child; getChild_containingContext overwrites
   * it with the forced result so later calls reuse it.
   */
  private Object child_containingContext;

  public PinLambdaContext(final Object c_containingContext, final Object c_sourceGrammar) {
    super(c_sourceGrammar);
    this.child_containingContext = c_containingContext;
  }

  public static PinLambdaContext rtConstruct(
      final core.NOriginInfo origin,
      final Object c_containingContext,
      final Object a_sourceGrammar) {
    // The origin argument is ignored, so this builds the same node as the plain constructor.
    return new PinLambdaContext(c_containingContext, a_sourceGrammar);
  }

  public final silver.definition.core.NBlockContext getChild_containingContext() {
    // Forcing and writing back caches the child; the cast throws if the forced value is not an
    // NBlockContext.
    return (silver.definition.core.NBlockContext)(child_containingContext = common.Util.demand(child_containingContext));
  }

  @Override
  public Object getChild(final int i) {
    switch (i) {
      case i_containingContext:
        return getChild_containingContext();
      default:
        // Any index other than 0 gives null rather than an exception.
        return null;
    }
  }

  
  @Override
  public Object getChildLazy(int i) {
    switch (i) {
      case i_containingContext:
        // Returns the stored value without forcing it, unlike getChild.
        return child_containingContext;
      default:
        return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

    @Override
  public common.Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public boolean hasForward() {
    return true;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // The forward is the child node itself, taken from the decorated child and stripped back to
    // its undecorated form.
    return (silver.definition.core.NBlockContext)context.childDecorated(i_containingContext).undecorate();
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }
  
  @Override
  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:definition:core:inLambdaContext";
  }

  @Override
  public final common.TypeRep getType() {
    // Error checking: we're good if child types unify with declared types:
    try {
      // Calling getChild_containingContext forces a lazily held child here. Any SilverException,
      // from forcing or from unification, is wrapped with the child and production names.
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:BlockContext"),
         common.Reflection.getType(this.getChild_containingContext()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 'containingContext' of production 'silver:definition:core:inLambdaContext'", s);
    }

    // The result is fixed; nothing from the child's type flows into it.
    return new common.BaseTypeRep("silver:definition:core:BlockContext");
  }

  static void initProductionAttributeDefinitions() {}

  public static PinLambdaContext reify(final core.reflect.NAST origAST, final common.ConsCell rules,
        final common.TypeRep resultType /*silver:definition:core:BlockContext*/, final core.reflect.NAST[] childASTs,
        final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // annotation names and annotation ASTs come in pairs
    assert annotationNames.length == annotationASTs.length;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:BlockContext");
    // Rejects a requested resultType that cannot unify with BlockContext.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError(
        "reify is constructing " + resultType.toString() +
        ", but found " + givenType.toString() +
        " production silver:definition:core:inLambdaContext AST.");
    }
    // Exactly one child AST is accepted; for example, two give "expected 1 child(ren), but got 2."
    if(childASTs.length != 1) {
      throw new common.exceptions.SilverError(
        "Production silver:definition:core:inLambdaContext expected 1 child(ren), but got " +
        childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar"};
    // Arrays.equals compares length and order, so the names must be exactly the single
    // sourceGrammar entry; an empty array fails.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError(
        "Production silver:definition:core:inLambdaContext expected " +
        common.Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " +
        common.Util.namesToString(annotationNames,"none") + ".");
    }

    Object C_containingContext = null;
    try {
      C_containingContext = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:BlockContext"), childASTs[0]);
    } catch (common.exceptions.SilverException s) {
      // The arguments 1 and 0 record one expected child and failure at position 0.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:inLambdaContext", "containingContext", 1, 0, s);
    }

    Object C_sourceGrammar = null;
    try {
      // Index 0 lines up with the single annotation name checked above.
      C_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:inLambdaContext", "silver:definition:env:sourceGrammar", s);
    }

    return new PinLambdaContext(C_containingContext, C_sourceGrammar);
  }

  public static final class Factory extends common.NodeFactory<NBlockContext> {

    public Factory() {
      super();
    }

    @Override
    public final NBlockContext invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children and annotations are passed on unforced; originCtx is not used.
      return new PinLambdaContext(children[0], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // The type reads as one BlockContext child plus a String annotation named sourceGrammar,
      // yielding BlockContext.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:definition:core:BlockContext"),
        new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:BlockContext")},
        new String[]{"silver:definition:env:sourceGrammar"},
        new common.TypeRep[]{new common.BaseTypeRep("String")});
    }

    @Override
    public final String toString() {
      return "silver:definition:core:inLambdaContext";
    }

  }
}
