/*
 * Builds a Pattern-typed tree node from an antiquote token, a left curly, an expression and a
 * right curly, plus a location annotation. The typed getters force each child on first access and
 * cache the result in its field. Per-production attribute tables are static and shared by all
 * instances; initProductionAttributeDefinitions installs the unparse equation, which wraps the
 * expression's unparse in "$Pattern{" and "}". When decorated, the node forwards to an error
 * pattern that carries one error message at its own location. reify checks and rebuilds an
 * instance from a reflected AST, and the Factory builds one from positional arrays without checks.
 */
package silver.extension.silverconstruction;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.extension.patternmatching.NPattern;
import silver.langutil.Perr;

public final class PantiquotePattern extends NPattern {
  /**
   * Child positions shared by getChild, getChildLazy, childTypes and the constructor: 0 antiquote
   * token, 1 left curly, 2 expression, 3 right curly.
   */
  static public final int i__G_3 = 0;
  static public final int i__G_2 = 1;
  static public final int i_e = 2;
  static public final int i__G_0 = 3;
  static public final Class<?>[] childTypes = {TAntiquotePattern_t.class, TLCurly_t.class, NExpr.class, TRCurly_t.class}; 
  /**
   * The local attribute count is taken from the package Init class and sizes occurs_local,
   * localAttributes and localInheritedAttributes.
   */
  static public final int num_local_attrs = silver.extension.silverconstruction.Init.count_local__ON__silver_extension_silverconstruction_antiquotePattern;
  static public final String[] occurs_local = new String[num_local_attrs];
  /**
   * These arrays are static, so one set serves every instance; they are indexed by attribute
   * number, and a slot no initializer assigns stays null.
   */
  static public final Lazy[] forwardInheritedAttributes = new Lazy[NPattern.num_inh_attrs];
  static public final Lazy[] synthesizedAttributes = new Lazy[NPattern.num_syn_attrs];
  /**
   * Of the four child slots, only 2 (the Expr child) gets an inherited-attribute array, sized by
   * NExpr.num_inh_attrs; the token slots 0, 1 and 3 remain null.
   */
  static public final Lazy[][] childInheritedAttributes = new Lazy[4][];
  static { childInheritedAttributes[2] = new Lazy[NExpr.num_inh_attrs]; }
  static public final Lazy[] localAttributes = new Lazy[num_local_attrs];
  static public final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field starts as whatever was passed in, possibly a deferred value, and is replaced
   * by its forced value on first typed access.
   */
  private Object childAntiquote;
  private Object childLCurly;
  private Object childE;
  private Object childRCurly;
  /**
   * parentAST is handed to the superclass; both reify and the Factory supply the location
   * annotation in this position.
   */
  public PantiquotePattern(final Object c_Antiquote, final Object c_LCurly, final Object c_E, final Object c_RCurly, final Object parentAST) {
    super(parentAST);
    this.childAntiquote = c_Antiquote;
    this.childLCurly = c_LCurly;
    this.childE = c_E;
    this.childRCurly = c_RCurly;
  }

  /**
   * parentOI plays no part, so the result is the same as calling the constructor.
   */
  public static PantiquotePattern rtConstruct(final NOriginInfo parentOI, final Object c_Antiquote, final Object c_LCurly, final Object c_E, final Object c_RCurly, final Object parentAST) {
    return new PantiquotePattern(c_Antiquote, c_LCurly, c_E, c_RCurly, parentAST);
  }

  @SuppressWarnings("unchecked")
  public final TAntiquotePattern_t getChild__G_3() {
    // Forces the stored value and writes it back, so the evaluation happens at most once through
    // this getter. The cast throws ClassCastException if the forced value is not an
    // antiquote-pattern token.
    return (TAntiquotePattern_t) (this.childAntiquote = Util.demand(this.childAntiquote));
  }

  @SuppressWarnings("unchecked")
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t) (this.childLCurly = Util.demand(this.childLCurly));
  }

  @SuppressWarnings("unchecked")
  public final NExpr getChild_e() {
    return (NExpr) (this.childE = Util.demand(this.childE));
  }

  @SuppressWarnings("unchecked")
  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t) (this.childRCurly = Util.demand(this.childRCurly));
  }

  /**
   * Returns the forced child at index 0..3; any other index yields null rather than an exception.
   */
  public Object getChild(final int i) {
    switch (i) {
    case 0: return this.getChild__G_3();
    case 1: return this.getChild__G_2();
    case 2: return this.getChild_e();
    case 3: return this.getChild__G_0();
    default: return null;
    }
  }
  /**
   * Same positions as getChild, but returns the raw field, which may still be deferred if no typed
   * getter has run yet.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
    case 0: return this.childAntiquote;
    case 1: return this.childLCurly;
    case 2: return this.childE;
    case 3: return this.childRCurly;
    default: return null;
    }
  }

  public final int getNumberOfChildren() { return 4; }
  public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  public Lazy[] getChildInheritedAttributes(int i) { return childInheritedAttributes[i]; }
  @Override
  public boolean hasForward() { return true; }
  /**
   * Builds the forward tree as an error pattern with two thunks. The first builds a one-element
   * list, a cons onto nil, holding an err message at this node's location with the text shown
   * below. The second gives the error pattern that same location. Each location is read from the
   * undecorated node only when its thunk is forced.
   */
  public Node evalForward(final DecoratedNode context) {
    return new silver.extension.patternmatching.PerrorPattern(new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return ((NPattern)context.undecorate()).getAnno_core_location();
              }
            }), new common.StringCatter("$Pattern should not occur outside of quoted Silver literal"));
          }
        }), ConsCell.nil);
      }
    }), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return ((NPattern)context.undecorate()).getAnno_core_location();
      }
    }));
  }
  public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
  public Lazy getLocal(final int i) { return localAttributes[i]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
  public String getName() {
    return "silver:extension:silverconstruction:antiquotePattern";
  }
  /**
   * Unifies each child's runtime type with its declared type, one child at a time, and returns
   * Pattern. A failure becomes SilverInternalError, and the catch wraps it, or any SilverException
   * raised during unification, in a TraceException naming the child. The getters also force and
   * cache every child.
   */
  public final TypeRep getType() {
 try {
    if (!TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:AntiquotePattern_t"),
      Reflection.getType(this.getChild__G_3()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException(
      "While constructing type of child " + "'_G_3' of production 'silver:extension:silverconstruction:antiquotePattern'", e);
  }
 try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"),
      Reflection.getType(this.getChild__G_2()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException(
      "While constructing type of child " + "'_G_2' of production 'silver:extension:silverconstruction:antiquotePattern'", e);
  }
 try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"),
      Reflection.getType(this.getChild_e()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException(
      "While constructing type of child " + "'e' of production 'silver:extension:silverconstruction:antiquotePattern'", e);
  }
 try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"),
      Reflection.getType(this.getChild__G_0()))) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException(
      "While constructing type of child " + "'_G_0' of production 'silver:extension:silverconstruction:antiquotePattern'", e);
  }
    return new BaseTypeRep("silver:extension:patternmatching:Pattern");
  }
  /**
   * Assigns the unparse equation in the shared synthesized table; before this method runs, that
   * slot is null for every instance.
   */
  static void initProductionAttributeDefinitions() {
    

    synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Reads the unparse of decorated child 2, the expression, and surrounds it. For example,
        // an expression that unparses as p gives $Pattern{p}.
        return new common.StringCatter(new common.StringCatter("$Pattern{"), new common.StringCatter(((common.StringCatter)context.childDecorated(2).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter("}")));
      }
    };
  }
  /**
   * Reconstructs the node from a reflected AST. The checks run in this order: the result type must
   * unify with Pattern, childASTs must have exactly four entries, and annotationNames must equal
   * exactly the single name core:location. A failed check throws SilverError before any child is
   * reified.
   */
  public static PantiquotePattern reify(final NAST origAST, final ConsCell rules, 
                                   final TypeRep resultType, final NAST[] childASTs, 
                                   final String [] annotationNames, final NAST[] annotationASTs)
  {
    assert annotationNames.length == annotationASTs.length;
    // Index 0 is valid because the annotation check below admits exactly one name.
    final int coreLocationIndex = 0;
    { // Assure result type is valid.
      TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:Pattern");
      if (!TypeRep.unify(resultType, givenType)) {
        throw new SilverError("reify is constructing " + resultType.toString()
                              + ", but found " + givenType.toString() 
                              + " production silver:extension:silverconstruction:antiquotePattern AST.");
      }
    }
    if (childASTs.length != 4) {
      throw new SilverError(
          "Production silver:extension:silverconstruction:antiquotePattern expected 4 child(ren), but got " 
           + childASTs.length + "."
      );
    }
    { // Assure annotations are for core location.
      String[] expectedAnnotationNames = {"core:location"};
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError(
            "Production silver:extension:silverconstruction:antiquotePattern expected " +
            Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
            Util.namesToString(annotationNames, "none") + "."
        );
      }
    }
    // Children are reified left to right, and the first failure aborts the process. It is reported
    // as a ChildReifyTraceException carrying the production name, the child's name, the child
    // count 4 and the index; a bad right curly, for example, reports child _G_0 at index 3.
    Object c_Antiquote = null;
    Object c_LCurly;
    try {
      c_Antiquote = Reflection.reify(rules, 
        new BaseTypeRep("silver:extension:silverconstruction:AntiquotePattern_t"),
        childASTs[0]);
      c_LCurly = null;
    } catch (SilverException s) {
      throw new ChildReifyTraceException(
          "silver:extension:silverconstruction:antiquotePattern", "_G_3", 4, 0, s);
    }
    Object c_E;
    try {
      c_LCurly = Reflection.reify(rules, 
        new BaseTypeRep("silver:definition:core:LCurly_t"),
        childASTs[1]);
      c_E = null;
    } catch (SilverException s) {
      throw new ChildReifyTraceException(
          "silver:extension:silverconstruction:antiquotePattern", "_G_2", 4, 1, s);
    }
    Object c_RCurly;
    try {
      c_E = Reflection.reify(rules, 
        new BaseTypeRep("silver:definition:core:Expr"),
        childASTs[2]);
      c_RCurly = null;
    } catch (SilverException s) {
      throw new ChildReifyTraceException(
          "silver:extension:silverconstruction:antiquotePattern", "e", 4, 2, s);
    }
    Object coreLocation;
    try {
      c_RCurly = Reflection.reify(rules, 
        new BaseTypeRep("silver:definition:core:RCurly_t"),
        childASTs[3]);
      coreLocation = null;
    } catch (SilverException s) {
      throw new ChildReifyTraceException(
          "silver:extension:silverconstruction:antiquotePattern", "_G_0", 4, 3, s);
    }
    // The location annotation is reified after all children, as core:Location; a failure here is
    // reported by annotation name rather than child index.
    try {
      coreLocation = Reflection.reify(rules, 
        new BaseTypeRep("core:Location"),
        annotationASTs[coreLocationIndex]);
    } catch (SilverException s) {
      throw new AnnotationReifyTraceException(
          "silver:extension:silverconstruction:antiquotePattern", "core:location", s);
    }
    // The reified location fills the constructor's last parameter.
    return new PantiquotePattern(c_Antiquote, c_LCurly, c_E, c_RCurly, coreLocation);
  }
  /**
   * Creates nodes straight from positional arrays with no type or length checks. children needs
   * four entries in declaration order and annotations needs the location at index 0; shorter
   * arrays throw ArrayIndexOutOfBoundsException, and originCtx is ignored.
   */
  public static final class Factory extends NodeFactory<NPattern> {
    public final NPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PantiquotePattern(children[0], children[1], children[2], children[3], annotations[0]);
    }
    /**
     * Reports the production's signature: the four child types map to Pattern, with one named
     * annotation, core:location, of type core:Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:Pattern"), new TypeRep[] {new BaseTypeRep("silver:extension:silverconstruction:AntiquotePattern_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{"core:location"},new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:silverconstruction:antiquotePattern";
    }
  }
  /**
   * Single shared factory used to build this production from positional arguments.
   */
  public static final NodeFactory<NPattern> factory = new Factory();
}
