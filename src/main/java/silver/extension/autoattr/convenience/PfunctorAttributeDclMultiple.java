/*
 * Represents one "functor attribute a occurs on ..." declaration node and turns it into simpler
 * declarations by forwarding. Seven children are held as unforced values until a getter demands
 * them. Static tables indexed by attribute number hold equations shared by every instance, and
 * initProductionAttributeDefinitions fills the unparse entry. evalForward builds the
 * single-attribute declaration plus the occurs declarations lazily. reify rebuilds a node from
 * reflected ASTs and Factory builds one from plain arrays, both through the same constructor.
 */
package silver.extension.autoattr.convenience;

// functor attribute a occurs on A, B, C, D;
// forwards to
// functor attribute a;
// together with occurs-on declarations of a on A, B, C, D.

public final class PfunctorAttributeDclMultiple extends silver.definition.core.NAGDcl {

  /**
   * Child positions 0 to 6, in source order. These must agree with childTypes, the constructor's
   * parameter order, both switch statements and the childAST indices in reify; evalForward passes
   * them to the decorated context to reach children.
   */
  public static final int i__G_6 = 0;
  public static final int i__G_5 = 1;
  public static final int i_a = 2;
  public static final int i__G_3 = 3;
  public static final int i__G_2 = 4;
  public static final int i_qs = 5;
  public static final int i__G_0 = 6;

  /**
   * One entry per child, ordered by the index constants above, so childTypes[i_qs] is the class
   * expected at position 5.
   */
  public static final Class<?>[] childTypes = {
    silver.extension.autoattr.TFunctor_kwd.class,  // _G_6
    silver.definition.core.TAttribute_kwd.class,  // _G_5
    silver.definition.core.NName.class,  // a
    silver.definition.core.TOccurs_kwd.class,  // _G_3
    silver.definition.core.TOn_kwd.class,  // _G_2
    silver.extension.convenience.NQNames.class,  // qs
    silver.definition.core.TSemi_t.class,  // _G_0
  };

  /**
   * occurs_local is sized to the same count, so names and local equations share one index space.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_convenience_functorAttributeDclMultiple;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * All these tables are static, so one equation slot serves every instance of this node. Slots
   * start null and stay null unless some initializer stores an equation.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
  /**
   * Seven rows, one per child position; rows are allocated only in the static block below.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  /**
   * Each row starts null, so getLocalInheritedAttributes returns null for any key until a row is
   * assigned.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    
			// Only the rows for a and qs get arrays, sized by the inherited-attribute counts of
			// their types. Every other row stays null, and getChildInheritedAttributes returns
			// null for those positions.
			childInheritedAttributes[i_a] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
			childInheritedAttributes[i_qs] = new common.Lazy[silver.extension.convenience.NQNames.num_inh_attrs];
  }

  /**
   * Each child field holds either the unforced value passed in or, once a getter has run, the
   * demanded result written back over it.
   */
  private Object childFunctor;
  private Object childAttribute;
  private Object childName;
  private Object childOccurs;
  private Object childOn;
  private Object childQs;
  private Object childSemi;

  /**
   * Stores the children without forcing any of them. The location goes to the superclass, where
   * getAnno_core_location reads it back.
   */
  public PfunctorAttributeDclMultiple(final Object c__G_6, final Object c__G_5, final Object c_a, final Object c__G_3, final Object c__G_2, final Object c_qs, final Object c__G_0, final Object a_core_location) {
    super(a_core_location);

    this.childFunctor = c__G_6;
    this.childAttribute = c__G_5;
    this.childName = c_a;
    this.childOccurs = c__G_3;
    this.childOn = c__G_2;
    this.childQs = c_qs;
    this.childSemi = c__G_0;
  }

  /**
   * The origin argument is not used, so the node carries no origin information.
   */
  public static PfunctorAttributeDclMultiple rtConstruct(final core.NOriginInfo origin, final Object c__G_6, final Object c__G_5, final Object c_a, final Object c__G_3, final Object c__G_2, final Object c_qs, final Object c__G_0, final Object a_core_location) {
    return new PfunctorAttributeDclMultiple(c__G_6, c__G_5, c_a, c__G_3, c__G_2, c_qs, c__G_0, a_core_location);
  }

  /**
   * The demanded value is written back into the field before the cast, so later calls reuse it. A
   * value of another type fails at the cast with a ClassCastException.
   */
  public final silver.extension.autoattr.TFunctor_kwd getChild__G_6() {
    return (silver.extension.autoattr.TFunctor_kwd) (this.childFunctor = common.Util.demand(this.childFunctor));
  }

  public final silver.definition.core.TAttribute_kwd getChild__G_5() {
    return (silver.definition.core.TAttribute_kwd) (this.childAttribute = common.Util.demand(this.childAttribute));
  }

  public final silver.definition.core.NName getChild_a() {
    return (silver.definition.core.NName) (this.childName = common.Util.demand(this.childName));
  }

  public final silver.definition.core.TOccurs_kwd getChild__G_3() {
    return (silver.definition.core.TOccurs_kwd) (this.childOccurs = common.Util.demand(this.childOccurs));
  }

  public final silver.definition.core.TOn_kwd getChild__G_2() {
    return (silver.definition.core.TOn_kwd) (this.childOn = common.Util.demand(this.childOn));
  }

  public final silver.extension.convenience.NQNames getChild_qs() {
    return (silver.extension.convenience.NQNames) (this.childQs = common.Util.demand(this.childQs));
  }

  public final silver.definition.core.TSemi_t getChild__G_0() {
    return (silver.definition.core.TSemi_t) (this.childSemi = common.Util.demand(this.childSemi));
  }

  /**
   * Forces the requested child through its typed getter. An index outside 0 to 6 returns null
   * instead of throwing.
   */
  @Override public Object getChild(final int index) {
    switch (index) {
    case i__G_6: return getChild__G_6();
    case i__G_5: return getChild__G_5();
    case i_a: return getChild_a();
    case i__G_3: return getChild__G_3();
    case i__G_2: return getChild__G_2();
    case i_qs: return getChild_qs();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the field as it stands, which is still unforced unless a typed getter already demanded
   * it. Like getChild, an unknown index yields null.
   */
  @Override public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_6: return this.childFunctor;
    case i__G_5: return this.childAttribute;
    case i_a: return this.childName;
    case i__G_3: return this.childOccurs;
    case i__G_2: return this.childOn;
    case i_qs: return this.childQs;
    case i__G_0: return this.childSemi;
    default: return null;
    }
  }

  /**
   * Must equal the length of childTypes and the count that reify checks.
   */
  @Override public final int getNumberOfChildren() {
    return 7;
  }

  /**
   * Looks up the shared static table, so the result is null for any attribute with no stored
   * equation. An index past the table's size throws ArrayIndexOutOfBoundsException.
   */
  @Override public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  @Override public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  /**
   * Always true, so attributes without an equation here are answered by the tree that evalForward
   * returns.
   */
  @Override public boolean hasForward() {
    return true;
  }

  /**
   * Returns PappendAGDcl(first, second, location of this whole declaration), and every part is a
   * thunk, so nothing is built until demanded. The first part is PfunctorAttributeDcl built from
   * the functor keyword, the attribute keyword, undecorated a and the semicolon, located at a's
   * name; the occurs, on and qs children are dropped. The second part comes from
   * PmakeOccursDclsHelp, given the functor keyword's location, a qualified name for a with an
   * empty type list located at the whole declaration, and qs's synthesized qnames.
   */
  @Override public common.Node evalForward(final common.DecoratedNode context) {
    return new silver.definition.core.PappendAGDcl(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.extension.autoattr.PfunctorAttributeDcl(context.childAsIsLazy(i__G_6), context.childAsIsLazy(i__G_5), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), context.childAsIsLazy(i__G_0), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } })); } }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), ((silver.extension.autoattr.TFunctor_kwd)context.childAsIs(i__G_6)).location, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.extension.convenience.PqNameWithTL(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PqNameId(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName)context.childDecorated(i_a).undecorate()).getAnno_core_location(); } })); } }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.type.syntax.PbotlNone(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location(); } })); } })); } }), context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames)); } }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location(); } }));
  }

  /**
   * Same static-table lookup as getSynthesized, indexed by inherited attribute number.
   */
  @Override public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  /**
   * Returns null for any local with no stored equation.
   */
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  /**
   * occurs_local starts as an array of nulls, so a name is returned only if one has been stored at
   * that index.
   */
  @Override public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  /**
   * Matches the name embedded in the error and trace messages of getType and reify.
   */
  public String getName() {
    return "silver:extension:autoattr:convenience:functorAttributeDclMultiple";
  }

  /**
   * Unifies each child's runtime type with its expected base type, in child order, which forces
   * every child. The first failure raises SilverInternalError, which is rethrown as a
   * TraceException naming that child. If all seven unify, the result is always AGDcl.
   */
  public final common.TypeRep getType() {
    
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), common.Reflection.getType(getChild__G_6()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_5()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_3()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(getChild_qs()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:convenience:functorAttributeDclMultiple'", e);
    }

    // Fixed result type; unlike the children, it is not unified with anything.
    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }

  /**
   * Installs the unparse equation into the shared synthesized table. Until this runs,
   * getSynthesized returns null for unparse on every instance.
   */
  static void initProductionAttributeDefinitions() {
    
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
        @Override public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          // Right-nested concatenation. With name "a" and qs unparsing to "A, B", the result is
          // "functor attribute a occurs on A, B;". It reads a's name attribute, not a's unparse.
          return new common.StringCatter(new common.StringCatter("functor attribute "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames)), new common.StringCatter(";")))));
        }
      };
  }

  /**
   * Checks, in this order, that the requested type unifies with AGDcl, that there are exactly 7
   * child ASTs and that the annotations are exactly core:location. It then reifies the children in
   * index order and the location last. The first failing step throws; child failures are wrapped
   * with the child's name, the count 7 and its position.
   */
  public static PfunctorAttributeDclMultiple reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // Zero because core:location is the only annotation accepted, so it must sit first in
    // annotationASTs.
    final int coreLocationIndex = 0;
    // then, make the AST be a type compatible with the production's type.
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    // Unifying with a still-open resultType binds it to AGDcl; a conflicting type stops
    // reification before any child is touched.
    if(!common.TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:convenience:functorAttributeDclMultiple AST."); }

    // A wrong child count is rejected here, before any element of childASTs is indexed.
    if(childASTs.length != 7) { throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:functorAttributeDclMultiple expected 7 child(ren), but got " + childASTs.length + "."); }

    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals needs the same names in the same order and of the same length, so an empty or
    // extra annotation list is rejected.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:functorAttributeDclMultiple expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

    Object childFunctor = null;
    Object childAttribute = null;
    Object childName = null;
    Object childOccurs = null;
    Object childOn = null;
    Object childQs = null;
    Object childSemi = null;
    // All start null and are assigned in order; any exception leaves the method, so the
    // constructor only ever sees fully reified values.
    Object coreLocation = null;
    try {
      childFunctor = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "_G_6", 7, 0, e);
    }

    try {
      childAttribute = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "_G_5", 7, 1, e);
    }

    try {
      childName = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "a", 7, 2, e);
    }

    try {
      childOccurs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "_G_3", 7, 3, e);
    }

    try {
      childOn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "_G_2", 7, 4, e);
    }

    try {
      childQs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "qs", 7, 5, e);
    }

    try {
      childSemi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "_G_0", 7, 6, e);
    }

    try {
      // Reified as core:Location; the failure is wrapped with the annotation name instead of a
      // child position.
      coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch(common.exceptions.SilverException e) {
      //wrap/propagate the exception
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:convenience:functorAttributeDclMultiple", "core:location", e);
    }


    // Unlike the parser path, these children are already computed values rather than thunks, so
    // the getters' demand step only writes them back.
    return new PfunctorAttributeDclMultiple(childFunctor, childAttribute, childName, childOccurs, childOn, childQs, childSemi, coreLocation);
  }

  /**
   * A single shared factory instance; it holds no state of its own.
   */
  public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

  public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
    /**
     * Maps array positions straight onto the index constants, with annotations[0] as the location.
     * The arrays are not length-checked and originCtx is ignored.
     */
    public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PfunctorAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
    }
    /**
     * Describes the node as a function from the seven child types, in index order, to AGDcl, with
     * one core:location annotation of type core:Location. This mirrors the checks in getType and
     * reify.
     */
    public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:autoattr:Functor_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});  }
    public final String toString() { return "silver:extension:autoattr:convenience:functorAttributeDclMultiple"; }
  }

}
