/*
 * Represents an ExprInhs node with the same four-child shape (an antiquote token, a left curly, an
 * inner expression e and a right curly) plus a core:location annotation. Construction goes through
 * the constructor, the positional Factory or reify, and children stay lazy until a typed getter
 * forces and caches them. Equations live in static tables shared by all instances;
 * initProductionAttributeDefinitions defines unparse as e's unparse wrapped in "$ExprInhs{...}".
 * The node always forwards to a PexprInhsEmpty built only from its own location, with no error
 * message attached.
 */
package silver.extension.silverconstruction;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PantiquoteExprInhs extends silver.definition.core.NExprInhs {
  /**
   * Child positions in constructor order; childInheritedAttributes rows and getChild cases use the
   * same numbers.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_e = 2;
  public static final int i__G_0 = 3;
  /**
   * Index 2 holds an NExpr even though the node itself is an NExprInhs.
   */
  public static final Class<?>[] childTypes = {TAntiquoteExprInhs_t.class,TLCurly_t.class,NExpr.class,TRCurly_t.class};
  public static final int num_local_attrs = silver.extension.silverconstruction.Init.count_local__ON__silver_extension_silverconstruction_antiquoteExprInhs;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Forward and synthesized tables are sized by NExprInhs counts, because they hold equations for
   * this node's own type.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExprInhs.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExprInhs.num_syn_attrs];
  /**
   * Only e's row is allocated, and it is sized by NExpr's inherited-attribute count because e is
   * an NExpr; the other rows stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  static {
    childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  public static final class Factory extends common.NodeFactory<silver.definition.core.NExprInhs> {
    /**
     * Positional mapping: children[0..3] become the antiquote, lCurly, e and rCurly, and
     * annotations[0] becomes the location.
     */
    public final silver.definition.core.NExprInhs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PantiquoteExprInhs(children[0], children[1], children[2], children[3], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // The function type takes the four child types and returns ExprInhs; its third parameter is
      // Expr, matching child e.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ExprInhs"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExprInhs_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{
          // ANNOTATION_NAMES
          "core:location"
      }, new common.TypeRep[]{
          // ANNOTATION_TYPES
          new common.BaseTypeRep("core:Location")
      });
    }
    public final String toString() {
      return "silver:extension:silverconstruction:antiquoteExprInhs"; 
    }
  }
  public static final common.NodeFactory<silver.definition.core.NExprInhs> factory = new Factory();

  /**
   * Stores the arguments unforced; evaluation is deferred to the getters.
   */
  public PantiquoteExprInhs(final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly,final Object a_coreLocation) {
    super(a_coreLocation);
    child_antiquote = c_antiquote;
    child_lCurly = c_lCurly;
    child_e = c_e;
    child_rCurly = c_rCurly;
  }
  public static PantiquoteExprInhs rtConstruct(final core.NOriginInfo oi, final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly,final Object a_coreLocation) {
    return new PantiquoteExprInhs(c_antiquote, c_lCurly, c_e, c_rCurly, a_coreLocation);
  }
  private Object child_antiquote;
  public final TAntiquoteExprInhs_t getChild__G_3() {
    // Forces the antiquote child once and caches it in the field; a value of another class fails
    // the cast with ClassCastException.
    return (TAntiquoteExprInhs_t)(child_antiquote = common.Util.demand(child_antiquote));
  }
  private Object child_lCurly;
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(child_lCurly = common.Util.demand(child_lCurly));
  }
  private Object child_e;
  public final NExpr getChild_e() {
    // Forces e and caches it; the unparse equation reads e through the decorated context, not
    // through this getter.
    return (NExpr)(child_e = common.Util.demand(child_e));
  }
  private Object child_rCurly;
  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(child_rCurly = common.Util.demand(child_rCurly));
  }
  /**
   * Forced access by index; indices outside 0..3 return null.
   */
  public Object getChild(final int index) { switch (index) {
    case i__G_3: return this.getChild__G_3();
    case i__G_2: return this.getChild__G_2();
    case i_e: return this.getChild_e();
    case i__G_0: return this.getChild__G_0();
    default: return null;
  }}
  /**
   * Raw access that leaves the stored value unforced.
   */
  public Object getChildLazy(final int index) { switch (index) {
    case i__G_3: return child_antiquote;
    case i__G_2: return child_lCurly;
    case i_e: return child_e;
    case i__G_0: return child_rCurly;
    default: return null;
  }}
  public final int getNumberOfChildren() { return 4; }
  /**
   * Reads the shared synthesized table directly; an unset slot returns null.
   */
  public common.Lazy getSynthesized(final int index) { switch (index) {
    default: return synthesizedAttributes[index];
  }}
  public common.Lazy[] getLocalInheritedAttributes(final int key) { switch (key) { 
    default: return localInheritedAttributes[key];
  }}
  /**
   * Returns null for any child other than e, since only e's row exists.
   */
  public common.Lazy[] getChildInheritedAttributes(final int key) { switch(key) { 
    default: return childInheritedAttributes[key];
  }}
  public boolean hasForward() { return true; }

  /**
   * Builds the forward with only a lazy location thunk taken from this node's core:location
   * annotation; none of the children pass into it.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    return new silver.definition.core.PexprInhsEmpty(new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() { return (((silver.definition.core.NExprInhs)context.undecorate()).getAnno_core_location());  }
    }
    )
    );
  }
  public common.Lazy getForwardInheritedAttributes(final int key) { switch (key) { 
    default: return forwardInheritedAttributes[key];
  }}
  public common.Lazy getLocal(final int key) { switch (key) { 
    default: return localAttributes[key];
  }}
  /**
   * Sets the unparse slot in the shared table; before this runs, unparse has no equation on this
   * production.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ExprInhs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Reads the Expr unparse index, not the ExprInhs one, because e is an Expr. For example,
        // if e unparses to "f(y)", the result is "$ExprInhs{f(y)}".
        return new common.StringCatter(new common.StringCatter("$ExprInhs{"), new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter("}")));
      }};
  }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
  public String getName() { return "silver:extension:silverconstruction:antiquoteExprInhs"; }
  /**
   * Returns ExprInhs after unifying each child's runtime type with its declared type in order 0 to
   * 3; the first failure is wrapped with the child's name. This forces every child.
   */
  public final common.TypeRep getType() {
    common.TypeRep myType = new common.BaseTypeRep("silver:definition:core:ExprInhs");
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExprInhs_t")), common.Reflection.getType(getChild__G_3()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquoteExprInhs'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:LCurly_t")), common.Reflection.getType(getChild__G_2()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquoteExprInhs'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_e()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquoteExprInhs'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:RCurly_t")), common.Reflection.getType(getChild__G_0()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquoteExprInhs'", se);
    }
    return myType;
  }
  /**
   * Rebuilds the node from an AST: it checks the result type, the child count and the annotation
   * names, then reifies the four children and the location in order, stopping at the first error.
   */
  public static silver.extension.silverconstruction.PantiquoteExprInhs reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int iaCoreLocation = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ExprInhs");
    // The requested type must unify with ExprInhs, otherwise the error names both types.
    if(common.TypeRep.unify(resultType, givenType)) {
    } else {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquoteExprInhs AST.");
    }
    // Any child count other than four is rejected; for example, five gives "expected 4 child(ren),
    // but got 5.".
    if(childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquoteExprInhs expected 4 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // The annotation names must equal exactly {"core:location"}, so the order, the count and the
    // spelling must all match.
    if(!java.util.Arrays.equals(annotationNames,expectedAnnotationNames)){
      throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquoteExprInhs expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c__G_3 = null, c__G_2 = null, c_e = null, c__G_0 = null, aCoreLocation = null;
    try {
      // Child 0 must reify as AntiquoteExprInhs_t; a failure is reported with the child name _G_3
      // and index 0 of 4.
      c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExprInhs_t"), childASTs[0]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExprInhs", "_G_3", 4, 0, e);
    }
    try {
      c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExprInhs", "_G_2", 4, 1, e);
    }
    try {
      // Child e is reified as an Expr, matching childTypes.
      c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExprInhs", "e", 4, 2, e);
    }
    try {
      c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExprInhs", "_G_0", 4, 3, e);
    }
    try {
         // The location comes from annotationASTs[0]; a reify failure is rethrown naming
         // core:location.
         aCoreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:silverconstruction:antiquoteExprInhs", "core:location", e);
    }
    return new silver.extension.silverconstruction.PantiquoteExprInhs(c__G_3, c__G_2, c_e, c__G_0, aCoreLocation);
  }
}
