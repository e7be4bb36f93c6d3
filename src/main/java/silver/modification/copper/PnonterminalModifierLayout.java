/*
 * Represents a nonterminal modifier made of a layout keyword, a left brace, a term list and a
 * right brace. Each child is stored as received, which may be unevaluated. Each typed getter
 * forces its child through common.Util.demand and writes the result back into the field.
 * initProductionAttributeDefinitions installs the attribute definitions into static arrays shared
 * by every instance: unparse wraps the term list's unparse in "layout {" and "}"; the
 * nonterminalModifiers base is a one-element list holding a PntLayout built from the term list's
 * termList attribute; and the errors base is the term list's errors. reify checks its input and
 * rebuilds the four children from ASTs, while the Factory takes them positionally.
 */
package silver.modification.copper;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PntLayout;
import silver.definition.core.NNonterminalModifier;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PnonterminalModifierLayout extends NNonterminalModifier {
  
    /**
     * These indices follow child order in childTypes, the constructor, getChild, getChildLazy and
     * reify's childASTs, so reordering one requires reordering all of them.
     */
    public static final int i__G_3 = 0;
    public static final int i__G_2 = 1;
    public static final int i_terms = 2;
    public static final int i__G_0 = 3;
  
    /**
     * Runtime class for each child position, in the same order as the index constants.
     */
    public static final Class<?>[] childTypes = new Class<?>[] {
    TLayout_kwd.class, TLCurly_t.class, NTermList.class, TRCurly_t.class}; 
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes, so all three share one index
   * range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_nonterminalModifierLayout;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NNonterminalModifier.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NNonterminalModifier.num_syn_attrs];
  /**
   * One row per child, but the static block allocates only the i_terms row; rows 0, 1 and 3 stay
   * null, so getChildInheritedAttributes returns null for them.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static { childInheritedAttributes[i_terms] = new common.Lazy[NTermList.num_inh_attrs]; }
  /**
   * Each child field may hold an unevaluated value until its getter stores the demanded result
   * back.
   */
  private Object child_layoutKwd;
  private Object child_lCurly;
  private Object child_terms;
  private Object child_rCurly;
 /**
  * Arguments follow child order (keyword, left brace, term list, right brace); loc goes to the
  * superclass as the location annotation.
  */
 public PnonterminalModifierLayout(final Object l_layoutKwd, final Object l_lCurly, final Object l_terms, final Object l_rCurly, final Object loc) {
    super(loc);
    
    this.child_layoutKwd = l_layoutKwd;
    this.child_lCurly = l_lCurly;
    this.child_terms = l_terms;
    this.child_rCurly = l_rCurly;
  }
  /**
   * Produces the same node as the constructor with the same argument order; origin plays no part
   * in the result.
   */
  public static PnonterminalModifierLayout rtConstruct(
  final core.NOriginInfo origin,
  final Object layoutKwd,
  final Object lCurly,
  final Object terms,
  final Object rCurly,
  final Object loc) {
    
    return new PnonterminalModifierLayout(layoutKwd, lCurly, terms, rCurly, loc);
   }
 
  public final TLayout_kwd getChild__G_3() {
    // Storing the demanded value back means later calls, and getChildLazy, see it without
    // demanding again; the cast then fails with ClassCastException if the value is not a
    // TLayout_kwd.
    child_layoutKwd = common.Util.demand(child_layoutKwd);
    return (TLayout_kwd) child_layoutKwd;
  }
  public final TLCurly_t getChild__G_2() {
    child_lCurly = common.Util.demand(child_lCurly);
    return (TLCurly_t) child_lCurly;
  }
  public final NTermList getChild_terms() {
    child_terms = common.Util.demand(child_terms);
    return (NTermList) child_terms;
  }
  public final TRCurly_t getChild__G_0() {
    child_rCurly = common.Util.demand(child_rCurly);
    return (TRCurly_t) child_rCurly;
  }
  @Override
  public Object getChild(final int index) {
    // Forces the chosen child through its getter; indexes outside 0 to 3 give null.
    switch (index) {
    case i__G_3: return this.getChild__G_3();
    case i__G_2: return this.getChild__G_2();
    case i_terms: return this.getChild_terms();
    case i__G_0: return this.getChild__G_0();
     default: return null;
    }
   }
  @Override
  public Object getChildLazy(final int index) {
    // Returns the stored fields without forcing them, so a child may still be unevaluated if its
    // getter has not yet run.
    switch (index) {
    case i__G_3: return this.child_layoutKwd;
    case i__G_2: return this.child_lCurly;
    case i_terms: return this.child_terms;
    case i__G_0: return this.child_rCurly;
     default: return null;
    }
   }
  @Override public final int getNumberOfChildren() {
    return 4;
   }
  @Override public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
   }
  @Override public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
   }
  @Override public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
   }
  @Override
  public boolean hasForward() {
    // Because this returns false, evalForward is not expected to run; if it is called anyway, it
    // throws.
    return false;
   }
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:nonterminalModifierLayout erroneously claimed to forward");
   }
  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
   }
  @Override
  public common.Lazy getLocal(final int index) {
    return localAttributes[index];
   }
  @Override public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
   }
  @Override public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
   }
  @Override
  public String getName() {
    return "silver:modification:copper:nonterminalModifierLayout";
   }
  @Override
  public final common.TypeRep getType() {
    // Forces all four children and checks, in child order, that each unifies with its declared
    // type. The first failure is wrapped in a TraceException naming that child, so the later
    // checks do not run.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), common.Reflection.getType(this.getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:copper:nonterminalModifierLayout'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(this.getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:nonterminalModifierLayout'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:TermList"), common.Reflection.getType(this.getChild_terms()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:nonterminalModifierLayout'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(this.getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:nonterminalModifierLayout'", e);
    }
    // Reached only after all four checks pass.
    return new common.BaseTypeRep("silver:definition:core:NonterminalModifier");
   }
  
  static void initProductionAttributeDefinitions() {
    
    
    
    
    
    
    // unparse concatenates the fixed text with the term list's unparse; if the terms unparse to
    // "x", the result is "layout {x}".
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        return new common.StringCatter(new common.StringCatter("layout {"),new common.StringCatter((common.StringCatter)context.childDecorated(i_terms).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_TermList),new common.StringCatter("}")));
       }
     };
    
    
    
    
    
    
    
    
    
    
    // The collection attribute object is created only when its slot is empty, so one already
    // installed is reused and only its base is set below.
    if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier] == null) {
       synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier] = new silver.definition.concrete_syntax.CAnonterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier);
     }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_nonterminalModifiers__ON__silver_definition_core_NonterminalModifier]).setBase(new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // The list's head is a thunk, so PntLayout and the term list's termList attribute are
        // evaluated only when that element is demanded; the list always has exactly one element.
        return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable(
          ) { public final Object eval() { return new PntLayout(context.childDecoratedSynthesizedLazy(i_terms, silver.modification.copper.Init.silver_modification_copper_termList__ON__silver_modification_copper_TermList));}}),
            common.ConsCell.nil);
       }
     });
    
    
    
    
    
    
    // The errors slot follows the same pattern: create only if empty, then set the base.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier] == null) {
       synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier);
     }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_NonterminalModifier]).setBase(new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        
        // The base value is the term list's errors, passed through unchanged.
        return (common.ConsCell)context.childDecorated(i_terms).synthesized(silver.modification.copper.Init.silver_langutil_errors__ON__silver_modification_copper_TermList);
       }
     });
   }
  public static PnonterminalModifierLayout reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    int locationIndex;
    assert annotationNames.length == annotationASTs.length;
    locationIndex = 0;

    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:NonterminalModifier");
    // A resultType that cannot unify with NonterminalModifier is rejected, and the error names
    // both types.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:nonterminalModifierLayout AST.");
     }
    // Exactly four child ASTs are required, one per child position; any other count fails before
    // any reification is attempted.
    if (childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:nonterminalModifierLayout expected 4 child(ren), but got " + childASTs.length + ".");
     }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals needs exactly one name, "core:location"; no annotation, or an extra one, fails
    // here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:nonterminalModifierLayout expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
     }

    // Java local identifiers/variables
    Object layoutKwd = null;
    Object lCurly = null;
    Object terms = null;
    Object rCurly = null;
    Object loc_ref = null;
    
    try {
      // Children are reified in order, each against its declared type. A failure at position p is
      // rewrapped with the child's name, the count 4 and p; for example, a bad term list reports
      // "terms" at position 2.
      layoutKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), childASTs[0]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayout", "_G_3", 4, 0, e);  
      }
    try {
      lCurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayout", "_G_2", 4, 1, e);  
      }
    try {
      terms = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:TermList"), childASTs[2]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayout", "terms", 4, 2, e);  
      }
    try {
      rCurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:nonterminalModifierLayout", "_G_0", 4, 3, e);  
      }
    try {
      // annotationASTs[0] is reified as core:Location, and a failure is rewrapped so the trace
      // names this production and the annotation.
      loc_ref = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[locationIndex]);
            
     } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:nonterminalModifierLayout", "core:location", e);  
      }
    // Child values are passed in the same order they were reified.
    return new PnonterminalModifierLayout(layoutKwd, lCurly, terms, rCurly, loc_ref);
   }
  /**
   * Factory for instances of the production silver:modification:copper:nonterminalModifierLayout
   */
  public final static common.NodeFactory<NNonterminalModifier> factory = new Factory();

  /**
   * Factory for instances of the production silver:modification:copper:nonterminalModifierLayout
   */
  public static final class Factory extends common.NodeFactory<NNonterminalModifier> {
    public Factory() {}

    @Override
    public final NNonterminalModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must hold the four values in constructor order and annotations[0] the location;
      // the lengths are not checked here.
      return new PnonterminalModifierLayout(children[0], children[1], children[2], children[3], annotations[0]);
     }

    @Override
    public final common.FunctionTypeRep getType() {
      // Four positional parameter types in child order, plus one named annotation, "core:location", of
      // type core:Location.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:definition:core:NonterminalModifier"),
        new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Layout_kwd"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:modification:copper:TermList"), new common.BaseTypeRep("silver:definition:core:RCurly_t")},
        new String[] {
        "core:location"},
        new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
     }

    @Override
    public final String toString() {
      // Gives the production's full name, matching getName on the node.
      return "silver:modification:copper:nonterminalModifierLayout";
     }
   }
 }
