/*
 * Represents one tree node for a parser component made of four tokens: a layout keyword, a left
 * curly, a right curly and a semicolon. The node carries a core:location annotation. Nodes are
 * built by the constructor, by rtConstruct, by the Factory from positional arrays, or by reify
 * from a reflected AST. Children are stored as they arrive and forced only when a getter reads
 * them. Attribute definitions sit in static arrays shared by every instance, and their slots hold
 * null until initProductionAttributeDefinitions fills them. The node defines a fixed unparse
 * string, contributes core.Pjust of an empty list to the customLayout collection, and never
 * forwards.
 */
package silver.modification.copper;

import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TSemi_t;

public final class PparserComponentLayoutNone extends silver.modification.copper.NParserComponent {

  /**
   * The index constants count down while the child positions count up, so i__G_3 is 0 and pairs with
   * child__G_3. getChild, getChildLazy, childTypes and the reify order must all keep this same
   * mapping.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i__G_1 = 2;
  public static final int i__G_0 = 3;
  /**
   * Lists the child classes in the same position order as the i__G constants, so entry 0 is the
   * layout keyword, which belongs to child__G_3.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {TLayout_kwd.class, TLCurly_t.class, TRCurly_t.class, TSemi_t.class};
  /**
   * The local attribute count comes from Init, and it sizes occurs_local, localAttributes and
   * localInheritedAttributes, so every local key must lie in 0..num_local_attrs-1.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserComponentLayoutNone;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.modification.copper.NParserComponent.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.modification.copper.NParserComponent.num_syn_attrs];
  /**
   * Has one row per child, indexed by the i__G constants. No row is filled in this class, so every
   * row stays null here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  // Constructor
  public PparserComponentLayoutNone(final Object c__G_3, final Object c__G_2, final Object c__G_1, final Object c__G_0, Object a_core_location) {
    super(a_core_location);
    child__G_3 = c__G_3;
    child__G_2 = c__G_2;
    child__G_1 = c__G_1;
    child__G_0 = c__G_0;
  }
  // Runtype Constructor
  public static PparserComponentLayoutNone rtConstruct(final core.NOriginInfo __originInfo, final Object c__G_3, final Object c__G_2, final Object c__G_1, final Object c__G_0, Object a_core_location) {
    // Builds the node with the same argument order as the constructor, so callers of either form
    // pass children from _G_3 down to _G_0.
    return new PparserComponentLayoutNone(c__G_3, c__G_2, c__G_1, c__G_0, a_core_location);
  }
  // Children
  private Object child__G_3;
  public final TLayout_kwd getChild__G_3() {
    // Util.demand forces a possibly lazy value, and the result is written back to the field, so
    // later reads skip the forcing and getChildLazy returns the forced value. A value of the wrong
    // class fails here with a ClassCastException.
    return (TLayout_kwd) (child__G_3 = common.Util.demand(child__G_3));
  }
  private Object child__G_2;
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t) (child__G_2 = common.Util.demand(child__G_2));
  }
  private Object child__G_1;
  public final TRCurly_t getChild__G_1() {
    return (TRCurly_t) (child__G_1 = common.Util.demand(child__G_1));
  }
  private Object child__G_0;
  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (child__G_0 = common.Util.demand(child__G_0));
  }
  /**
   * Forces the child at the given position. For example, getChild(1) matches i__G_2 and returns
   * the left-curly token. Any index outside 0..3 returns null rather than throwing.
   */
  public Object getChild(final int i) {
    
    switch(i) {
    
      case i__G_3: return getChild__G_3();
      case i__G_2: return getChild__G_2();
      case i__G_1: return getChild__G_1();
      case i__G_0: return getChild__G_0();
      default: return null;
    
    }
  }
  /**
   * Returns whatever is stored for the child without forcing it: a pending thunk, or the value
   * already forced by a getter.
   */
  public Object getChildLazy(final int i) {
    
    switch(i) {
    
      case i__G_3: return child__G_3;
      case i__G_2: return child__G_2;
      case i__G_1: return child__G_1;
      case i__G_0: return child__G_0;
      default: return null;
    
    }
  }
  /**
   * This fixed count must match the length of childTypes and the child-count check in reify.
   */
  public final int getNumberOfChildren() { return 4; }
  
  
  // Attributes
  public common.Lazy getSynthesized(final int index) {
    
    // Reads a slot of the shared static array, which is null when no definition was installed. An
    // index past num_syn_attrs throws ArrayIndexOutOfBoundsException.
    return synthesizedAttributes[index];
    
  }
  public common.Lazy[] getLocalInheritedAttributes (final int key) {
    
    return localInheritedAttributes[key];
    
  }
  public common.Lazy[] getChildInheritedAttributes (final int key) {
    
    return childInheritedAttributes[key];
    
  }
  @Override
  public boolean hasForward() {
    
    // Because this returns false, evalForward is never expected to run; if it is called anyway, it
    // throws.
    return false;
    
  }
  public common.Node evalForward(final common.DecoratedNode context) {
    
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserComponentLayoutNone erroneously claimed to forward");
    
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    
    return forwardInheritedAttributes[index];
    
  }
  public common.Lazy getLocal(final int key) {
    
    // Like the other accessors, this indexes a static array, so every instance of this production
    // sees the same local attribute definitions.
    return localAttributes[key];
    
  }
  public final int getNumberOfLocalAttrs() {
    
    return num_local_attrs;
    
  }
  public final String getNameOfLocalAttr(final int i) {
    
    return occurs_local[i];
    
  }
  
  
  // Accessors
  public String getName() { return "silver:modification:copper:parserComponentLayoutNone"; }
  /**
   * Forces each child in order from _G_3 to _G_0 and unifies its runtime type with its declared
   * token type. The first mismatch stops the method with a TraceException that names that child.
   * When all four pass, the result is the plain ParserComponent type, because no type variables
   * are involved.
   */
  public final common.TypeRep getType() {
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), common.Reflection.getType(getChild__G_3())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:copper:parserComponentLayoutNone'", e); }
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:parserComponentLayoutNone'", e); }
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_1())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:parserComponentLayoutNone'", e); }
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:parserComponentLayoutNone'", e); }
    
    return new common.BaseTypeRep("silver:modification:copper:ParserComponent");
    
  }
  
  
  // Production Attributes
  static void initProductionAttributeDefinitions() {
    // The unparse text is a constant, so it does not depend on the token children or on the
    // location.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_ParserComponent]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          return new common.StringCatter("layout {};");
        }
      };
    // The collection attribute is created on first contribution
    if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] == null)
      synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent] = new silver.definition.concrete_syntax.ast.CAcustomLayout(Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent);
    ((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_customLayout__ON__silver_modification_copper_ParserComponent])
      .addPiece(new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          return new core.Pjust(common.ConsCell.nil);
        }
      });
  }
  
  
  /**
   * Checks run in a fixed order: the expected type must unify with ParserComponent, then there
   * must be exactly four children, then the annotation keys must match, and only then are the
   * children reified. For example, an AST with three children fails with "expected 4 child(ren),
   * but got 3." Errors from a child reify are rethrown with that child's name and position.
   */
  public static PparserComponentLayoutNone reify(final core.reflect.NAST astNode, final common.ConsCell rules, final common.TypeRep expectedType, final core.reflect.NAST[] children, final String[] annKeys, final core.reflect.NAST[] annVals) {
    assert annKeys.length == annVals.length;
    int iaCoreLocation = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:ParserComponent");
    if (!common.TypeRep.unify(expectedType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + expectedType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserComponentLayoutNone AST.");
    
    if (children.length != 4)
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponentLayoutNone expected 4 child(ren), but got " + children.length + ".");
    
    final String[] expectedAnnKeys = new String[]{"core:location"};
    // Arrays.equals compares both length and order, so a missing, extra or renamed key fails.
    // After this check, annVals[0] is known to be the core:location value.
    if (!java.util.Arrays.equals(annKeys, expectedAnnKeys))
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserComponentLayoutNone expected " + common.Util.namesToString(expectedAnnKeys, "no") + " annotation(s), but got " + common.Util.namesToString(annKeys, "none") + ".");
    
    Object c__G_3;
    try {
      // AST position 0 fills _G_3, following the reversed naming, and positions 1 to 3 fill _G_2,
      // _G_1 and _G_0 in turn.
      c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), children[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayoutNone", "_G_3", children.length, 0, e);
    }
    Object c__G_2;
    try {
      c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), children[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayoutNone", "_G_2", children.length, 1, e);
    }
    Object c__G_1;
    try {
      c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), children[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayoutNone", "_G_1", children.length, 2, e);
    }
    Object c__G_0;
    try {
      c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), children[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserComponentLayoutNone", "_G_0", children.length, 3, e);
    }
    Object a_core_location;
    try {
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annVals[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserComponentLayoutNone", "core:location", e);
    }
    return new PparserComponentLayoutNone(c__G_3, c__G_2, c__G_1, c__G_0, a_core_location);
  }
  
  // Use of Factory
  public static final common.NodeFactory<silver.modification.copper.NParserComponent> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<silver.modification.copper.NParserComponent> {
    @Override
    public final silver.modification.copper.NParserComponent invoke(common.OriginContext originCtx, java.lang.Object[] children, java.lang.Object[] annotations) {
      // Maps array positions 0 to 3 onto _G_3 through _G_0 and annotations[0] onto the location.
      // The values are passed unforced, exactly as in the constructor.
      return new PparserComponentLayoutNone(children[0], children[1], children[2], children[3], annotations[0]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // This signature must agree with childTypes and with reify: four positional children and one
      // named annotation, "core:location", of type core:Location.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:modification:copper:ParserComponent"),
        new common.TypeRep[] {
          new common.BaseTypeRep("silver:modification:copper:Layout_kwd"),new common.BaseTypeRep("silver:definition:core:LCurly_t"),new common.BaseTypeRep("silver:definition:core:RCurly_t"),new common.BaseTypeRep("silver:definition:core:Semi_t")
        },
        new String[] { "core:location" },
        new common.TypeRep[] { new common.BaseTypeRep("core:Location") }
      );
    }
    /**
     * Returns the full production name, the same string that getName reports.
     */
    @Override
    public final String toString() { return "silver:modification:copper:parserComponentLayoutNone"; }
  }

}
