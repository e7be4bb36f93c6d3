/*
 * Represents one parser component made of five children (a layout keyword, a left curly, a term
 * list, a right curly and a semicolon) plus a location annotation, and exposes them to the
 * attribute-evaluation runtime. Children are stored possibly unevaluated; the typed getters force
 * each one and write the forced value back into its field. Attribute behaviour lives in static
 * tables shared by every instance, which initProductionAttributeDefinitions fills: an unparse
 * string and a contribution to the customLayout collection attribute, both drawn from the
 * term-list child. reify rebuilds a node from AST children after checking result type, child count
 * and annotation names, while Factory builds one straight from arrays.
 */
package silver.modification.copper;

import common.CollectionAttribute;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TSemi_t;

public final class PparserComponentLayout extends NParserComponent {
  /**
   * Child index constants; they must agree with the constructor's argument order (keyword 0, left
   * curly 1, terms 2, right curly 3, semicolon 4) because getChild, getChildLazy, childTypes and
   * the attribute tables all index by them.
   */
  public static final int i__G_4 = 0;
  public static final int i__G_3 = 1;
  public static final int i_terms = 2;
  public static final int i__G_1 = 3;
  public static final int i__G_0 = 4;
  /**
   * Declared child classes, in the same order as the index constants above.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {TLayout_kwd.class,TLCurly_t.class,NTermList.class,TRCurly_t.class,TSemi_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserComponentLayout;
  /**
   * Allocated with num_local_attrs slots and read by index in getNameOfLocalAttr; slots hold null
   * until something assigns them.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  /**
   * Static and shared by all instances, sized from the nonterminal's counts; slots stay null until
   * initProductionAttributeDefinitions assigns them, so that method must run before any node's
   * synthesized attributes are requested.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * One slot per child, but only the terms slot gets an inner array below, so
   * getChildInheritedAttributes returns null for the four token children.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
  static {
    childInheritedAttributes[i_terms] = new common.Lazy[NTermList.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Typed as Object so a child can be held either unevaluated or already forced; the getters
   * replace it with the forced value.
   */
  private Object child_layoutKwd;
  private Object child_lCurly;
  private Object child_terms;
  private Object child_rCurly;
  private Object child_semi;
  /**
   * Stores children as given, without forcing them; the location annotation goes to the
   * superclass.
   */
  public PparserComponentLayout(final Object c_layoutKwd, final Object c_lCurly, final Object c_terms, final Object c_rCurly, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    this.child_layoutKwd = c_layoutKwd;
    this.child_lCurly = c_lCurly;
    this.child_terms = c_terms;
    this.child_rCurly = c_rCurly;
    this.child_semi = c_semi;
  }
  /**
   * The origin argument is not used; construction is identical to the plain constructor.
   */
  public static PparserComponentLayout rtConstruct(final NOriginInfo origin, final Object c_layoutKwd, final Object c_lCurly, final Object c_terms, final Object c_rCurly, final Object c_semi, final Object a_core_location) {
    return new PparserComponentLayout(c_layoutKwd, c_lCurly, c_terms, c_rCurly, c_semi, a_core_location);
  }
  public final TLayout_kwd getChild__G_4() {
    // Assigning the demand result back into the field means later calls, and getChildLazy, see the
    // forced value rather than forcing again.
    return (TLayout_kwd)(child_layoutKwd = common.Util.demand(child_layoutKwd));
  }
  public final TLCurly_t getChild__G_3() {
    return (TLCurly_t)(child_lCurly = common.Util.demand(child_lCurly));
  }
  public final NTermList getChild_terms() {
    return (NTermList)(child_terms = common.Util.demand(child_terms));
  }
  public final TRCurly_t getChild__G_1() {
    return (TRCurly_t)(child_rCurly = common.Util.demand(child_rCurly));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(child_semi = common.Util.demand(child_semi));
  }
  /**
   * Forces the selected child; an index outside 0 to 4 yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i__G_4:
        return this.getChild__G_4();
      case i__G_3:
        return this.getChild__G_3();
      case i_terms:
        return this.getChild_terms();
      case i__G_1:
        return this.getChild__G_1();
      case i__G_0:
        return this.getChild__G_0();
      default:
        return null;
    }
  }
  /**
   * Returns the stored child exactly as held, forced or not, so callers can avoid triggering
   * evaluation.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_4:
        return this.child_layoutKwd;
      case i__G_3:
        return this.child_lCurly;
      case i_terms:
        return this.child_terms;
      case i__G_1:
        return this.child_rCurly;
      case i__G_0:
        return this.child_semi;
      default:
        return null;
    }
  }
  public final int getNumberOfChildren() {
    return 5;
  }
  public common.Lazy getSynthesized(final int index) {
    // Reads the shared static table; an index outside the array throws
    // ArrayIndexOutOfBoundsException, and an unfilled slot returns null.
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  /**
   * Declares no forward, and evalForward throws if called anyway, so callers must check hasForward
   * first.
   */
  public boolean hasForward() {
    return false;
  }
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserComponentLayout erroneously claimed to forward");
  }
  /**
   * Reads the shared forward table; as with the other tables, an unfilled slot returns null.
   */
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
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
    return "silver:modification:copper:parserComponentLayout";
  }
  /**
   * Forces each child in order and checks its runtime type unifies with the declared type; the
   * first mismatch is reported as a TraceException naming that child, and on success the result is
   * always ParserComponent.
   */
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), common.Reflection.getType(this.getChild__G_4()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:modification:copper:parserComponentLayout'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(this.getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:copper:parserComponentLayout'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:TermList"), common.Reflection.getType(this.getChild_terms()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:parserComponentLayout'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(this.getChild__G_1()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:parserComponentLayout'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:parserComponentLayout'", e);
    }
    return new common.BaseTypeRep("silver:modification:copper:ParserComponent");
  }
  static void initProductionAttributeDefinitions() {
    // Unparse is the term list's unparse wrapped in fixed text; for a term list unparsing to "a,
    // b" the result is "layout {a, b};". The cast fails if the child's attribute is not a
    // StringCatter.
    PparserComponentLayout.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponent] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("layout {"), new common.StringCatter(((common.StringCatter)context.childDecorated(i_terms).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_TermList)), new common.StringCatter("};")));
      }
    };
    // Creates the collection attribute only when the slot is empty, so pieces added by several
    // definitions accumulate on one CAcustomLayout instead of replacing each other.
    if(PparserComponentLayout.synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] == null) {
      PparserComponentLayout.synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = new silver.definition.concrete_syntax.ast.CAcustomLayout(Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent);
    }
    ((CollectionAttribute)PparserComponentLayout.synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent]).addPiece(new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new core.Pjust(context.childDecoratedSynthesizedLazy(i_terms, Init.silver_modification_copper_termList__ON__silver_modification_copper_TermList));
      }
    });
  }
  /**
   * Checks run before any child is reified: the requested type must unify with ParserComponent,
   * there must be exactly five child ASTs, and the annotation names must match.
   */
  public static PparserComponentLayout reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // core:location is the only annotation, so its AST sits at index 0.
    int ia_core_location = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:ParserComponent");
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserComponentLayout AST.");
    }
    if(childASTs.length != 5) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponentLayout expected 5 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals needs identical length and order, so annotationNames must be exactly
    // {"core:location"}; extra or missing names are rejected.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponentLayout expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    // Children are reified left to right and the first failure stops the process, wrapped with the
    // production name, child name, child count 5 and index; each try sets the next variable to
    // null so it is definitely assigned on every path.
    Object c_layoutKwd = null;
    Object c_lCurly;
    try {
      c_layoutKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), childASTs[0]);
      c_lCurly = null;
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayout", "_G_4", 5, 0, e);
    }
    Object c_terms;
    try {
      c_lCurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
      c_terms = null;
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayout", "_G_3", 5, 1, e);
    }
    Object c_rCurly;
    try {
      c_terms = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:TermList"), childASTs[2]);
      c_rCurly = null;
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayout", "terms", 5, 2, e);
    }
    Object c_semi;
    try {
      c_rCurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
      c_semi = null;
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayout", "_G_1", 5, 3, e);
    }
    Object a_core_location;
    try {
      c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
      a_core_location = null;
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayout", "_G_0", 5, 4, e);
    }
    // The location is reified last, after all five children succeed; a failure is wrapped as an
    // annotation error naming core:location.
    try {
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    }
    catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserComponentLayout", "core:location", e);
    }
    // The reified values go to the constructor in declared child order.
    return new PparserComponentLayout(c_layoutKwd, c_lCurly, c_terms, c_rCurly, c_semi, a_core_location);
  }
  public static final class Factory extends common.NodeFactory<NParserComponent> {
    /**
     * Ignores originCtx and reads children 0 to 4 and annotation 0 positionally, so shorter arrays
     * throw ArrayIndexOutOfBoundsException.
     */
    public final NParserComponent invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PparserComponentLayout(children[0], children[1], children[2], children[3], children[4], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // The function type lists the five child types in index order, with core:location as its one
      // annotation typed Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:ParserComponent"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:modification:copper:TermList"), new common.BaseTypeRep("silver:definition:core:RCurly_t"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:modification:copper:parserComponentLayout";
    }
  }
  /**
   * A single shared factory instance; Factory keeps no state, so every caller can share it.
   */
  public static final common.NodeFactory<NParserComponent> factory = new Factory();
}
