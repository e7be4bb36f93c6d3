/*
 * A tree node for the one-element case of a named-pattern list, holding a single NamedPattern
 * child and a location annotation. Nodes come from the constructor, the factory or reify, and the
 * child may arrive unevaluated until first demanded. The attribute tables are static, so every
 * instance shares them. initProductionAttributeDefinitions fills the synthesized slots so that
 * unparse, errors, patternVars and namedPatternList are read from the child decorated at index
 * i_p. reify checks the expected type, the child count and the annotation names before it rebuilds
 * the child and the location from their ASTs.
 */
package silver.extension.patternmatching;

import common.StringCatter;

import core.reflect.NAST;

// Production
public final class PnamedPatternList_one extends NNamedPatternList {
  /**
   * Index of the only child, used by getChild, childInheritedAttributes and childDecorated when
   * the attribute equations read the child.
   */
  public static final int i_p = 0;

  public static final Class<?>[] childTypes = {
      NNamedPattern.class
  };

  /**
   * Taken from Init; occurs_local, localAttributes and localInheritedAttributes are all sized by
   * this count.
   */
  public static final int num_local_attrs =
      Init.count_local__ON__silver_extension_patternmatching_namedPatternList_one;

  public static final String[] occurs_local =
      new String[PnamedPatternList_one.num_local_attrs];

  // Attribute values arrays

  public static final common.Lazy       [] forwardInheritedAttributes = new common.Lazy       [NNamedPatternList.num_inh_attrs];
  /**
   * Indexed by the Init attribute constants for NamedPatternList; a slot stays null unless
   * initProductionAttributeDefinitions assigns it.
   */
  public static final common.Lazy       [] synthesizedAttributes      = new common.Lazy       [NNamedPatternList.num_syn_attrs];
  /**
   * One row per child; the row for i_p is allocated in the static block below.
   */
  public static final common.Lazy[]   [] childInheritedAttributes  = new common.Lazy[1][];

  static {
    // The child's row has one slot for each inherited attribute that NNamedPattern declares.
    childInheritedAttributes[i_p] = new common.Lazy[NNamedPattern.num_inh_attrs];
  }

  public static final common.Lazy       [] localAttributes           = new common.Lazy       [PnamedPatternList_one.num_local_attrs];
  /**
   * The inner arrays start null, and this file assigns none of them.
   */
  public static final common.Lazy  [][] localInheritedAttributes      = new common.Lazy  [PnamedPatternList_one.num_local_attrs][];

  /**
   * May hold a not-yet-evaluated value; getChild_p replaces it with the demanded result.
   */
  private Object child_p;

  /**
   * The location annotation is handed to the superclass, and the child is stored as given, without
   * being evaluated.
   */
  public PnamedPatternList_one(final Object c_p, final Object a_core_location) {
    super(a_core_location);

    this.child_p = c_p;

  }
  /**
   * Delegates to the constructor with the child and the location only.
   */
  public static PnamedPatternList_one rtConstruct(final core.NOriginInfo origin, final Object c_p, final Object a_core_location) {
    return new PnamedPatternList_one(c_p, a_core_location);
  }
  // Child access
  public final NNamedPattern getChild_p() {
    // Writing the demanded value back into the field means later calls return it without
    // evaluating it again.
    return (NNamedPattern) (this.child_p = common.Util.demand(this.child_p));
  }

  @Override
  public Object getChild(final int index) {      
    // Only index 0 exists; any other index yields null rather than an exception.
    switch(index) {
      case i_p: return getChild_p();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {      
    switch(index) {
      // Returns the stored child without demanding it, so the result may still be unevaluated.
      case i_p: return this.child_p;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() { return 1; }

  // Attribute access

  @Override
  public common.Lazy getSynthesized(final int index) {
    // Reads the table shared by all instances, so an index with no definition returns null.
    return PnamedPatternList_one.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PnamedPatternList_one.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PnamedPatternList_one.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() { return false; }

  /**
   * Because hasForward returns false, reaching this method is treated as an internal error.
   */
  @Override
  public common.Node evalForward(final common.DecoratedNode context) { throw new common.exceptions.SilverInternalError("Production " + "silver:extension:patternmatching:namedPatternList_one" + " erroneously claimed to forward"); }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) { return PnamedPatternList_one.forwardInheritedAttributes[index]; }

  @Override
  public common.Lazy getLocal(final int key) {
    return PnamedPatternList_one.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() { return PnamedPatternList_one.num_local_attrs; }

  @Override
  public final String getNameOfLocalAttr(final int index) { return PnamedPatternList_one.occurs_local[index]; }

  public static final common.NodeFactory<silver.extension.patternmatching.NNamedPatternList> factory = new Factory();

  public static final class Factory extends common.NodeFactory<silver.extension.patternmatching.NNamedPatternList> {
    public Factory() { super(); }

    @Override
    public final silver.extension.patternmatching.NNamedPatternList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The children and annotation arrays are read positionally: p is children[0] and the
      // location is annotations[0], matching the signature that getType reports.
      return new PnamedPatternList_one(children[0], annotations[0]);

    }

    @Override
    public final common.FunctionTypeRep getType() {
      // The signature has one NamedPattern child and one annotation named core:location of type
      // Location, and it produces a NamedPatternList.
      return new common.FunctionTypeRep(
          new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"),
          new common.TypeRep[]{
              new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern")},
          new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() { return "silver:extension:patternmatching:namedPatternList_one"; }
  }

  @Override
  public String getName() { return "silver:extension:patternmatching:namedPatternList_one"; }

  @Override
  public final common.TypeRep getType() {
    try {
      // Forces the child through getChild_p to get its runtime type; any SilverException raised
      // here is wrapped in a TraceException that names child p.
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern"), common.Reflection.getType(getChild_p())))
        throw new common.exceptions.SilverInternalError("Unification failed.");

    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:extension:patternmatching:namedPatternList_one'", s);

    }
    return new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
  }

  static void initProductionAttributeDefinitions() {
    // Unparse is the child's unparse string passed through unchanged.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;

      return
        (StringCatter)
          /* silver:langutil:unparse(@p) */
          ((StringCatter)
            context
              .childDecorated(i_p)
              .synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPattern));

    } };

    // The errors slot holds a collection attribute object; it is created only when the slot is
    // still null, so an object already stored there is kept, and then its base is set to the
    // child's errors.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] == null) { ((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList); }
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;

      return
        /* silver:langutil:errors(@p) */
        (common.ConsCell)
          context
            .childDecorated(i_p)
            .synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPattern);

    } });

    // patternVars comes straight from the child's patternVars list.
    synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;

      return
        /* silver:extension:patternmatching:patternVars(@p) */
        (common.ConsCell)
          context
            .childDecorated(i_p)
            .synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPattern);

    } };

    // The list value is the child's namedPatternList attribute, taken unchanged.
    synthesizedAttributes[Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;

      return
        /* silver:extension:patternmatching:namedPatternList(@p) */
        (common.ConsCell)
          context
            .childDecorated(i_p)
            .synthesized(Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPattern);

    } };
  }

  public static PnamedPatternList_one reify(final NAST origAST, final common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    // Only checked when Java assertions are enabled; later code indexes annotationASTs using names
    // validated against annotationNames.
    assert (annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
    // The requested type is unified with NamedPatternList first, so a wrong expected type fails
    // before any child AST is read.
    if (!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:namedPatternList_one AST.");
    // Exactly one child AST is accepted; for example, two ASTs give the message "expected 1
    // child(ren), but got 2."
    if (childASTs.length != 1)
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:namedPatternList_one expected 1 child(ren), but got " + childASTs.length + ".");

    String[] expectedAnnotationNames = {"core:location" };
    // Arrays.equals demands the exact names in order, so the list must be exactly
    // {"core:location"}; a missing or extra annotation is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:namedPatternList_one expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

    // Reify children AST nodes.
    Object c_p = null;
    Object a_core_location;
    try {
      // The single child is reified as a NamedPattern; a failure is reported as a
      // ChildReifyTraceException naming child p, a child count of 1 and index 0.
      c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:NamedPattern"), childASTs[0]);

      a_core_location = null;
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:namedPatternList_one", "p", 1, 0, e);
    }
    try {
      // After the name check, annotationASTs[0] is the location; reify failures here are wrapped
      // with the annotation name.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:namedPatternList_one", "core:location", e);
    }

    // The result is built through the same constructor that the factory and rtConstruct use.
    return new PnamedPatternList_one(c_p, a_core_location);

  }

}
