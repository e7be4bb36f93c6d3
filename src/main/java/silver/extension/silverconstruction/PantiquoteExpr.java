/*
 * Represents an expression node with four children (an antiquote token, a left curly, an inner
 * expression e and a right curly) and a core:location annotation. Nodes are built three ways:
 * through the constructor, through the Factory from positional arrays, or through reify from an
 * AST after its shape is checked. Attribute equations are kept in static tables shared by every
 * instance and filled by initProductionAttributeDefinitions, which defines unparse as e's unparse
 * wrapped in "$Expr{...}". The node always forwards to an error expression that carries one
 * message, saying this form must not occur outside a quoted literal, at the node's own location.
 */
package silver.extension.silverconstruction;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PantiquoteExpr extends silver.definition.core.NExpr {
  /**
   * Child positions used by getChild, getChildLazy and childInheritedAttributes; they follow the
   * same order as childTypes and the constructor arguments.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_e = 2;
  public static final int i__G_0 = 3;
  /**
   * Runtime classes of the four children in index order; only index 2 holds an NExpr.
   */
  public static final Class<?>[] childTypes = {TAntiquoteExpr_t.class,TLCurly_t.class,NExpr.class,TRCurly_t.class};
  public static final int num_local_attrs = silver.extension.silverconstruction.Init.count_local__ON__silver_extension_silverconstruction_antiquoteExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equation tables indexed by attribute number and shared by all instances, so each node stores
   * only its children; slots with no equation stay null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
  /**
   * One row per child, but the static block allocates only e's row, sized by NExpr's
   * inherited-attribute count, so getChildInheritedAttributes returns null for indices 0, 1 and 3.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  static {
    childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
    /**
     * Maps children[0..3] and annotations[0] by position, so both arrays must follow the index
     * order above; an empty annotations array throws ArrayIndexOutOfBoundsException.
     */
    public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PantiquoteExpr(children[0], children[1], children[2], children[3], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the four child types to Expr, with one
      // annotation core:location of type core:Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExpr_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{
          // ANNOTATION_NAMES
          "core:location"
      }, new common.TypeRep[]{
          // ANNOTATION_TYPES
          new common.BaseTypeRep("core:Location")
      });
    }
    public final String toString() {
      return "silver:extension:silverconstruction:antiquoteExpr"; 
    }
  }
  public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

  /**
   * Children may arrive unevaluated; each is forced only when its typed getter is first called.
   */
  public PantiquoteExpr(final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly,final Object a_coreLocation) {
    super(a_coreLocation);
    child_antiquote = c_antiquote;
    child_lCurly = c_lCurly;
    child_e = c_e;
    child_rCurly = c_rCurly;
  }
  public static PantiquoteExpr rtConstruct(final core.NOriginInfo oi, final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly,final Object a_coreLocation) {
    return new PantiquoteExpr(c_antiquote, c_lCurly, c_e, c_rCurly, a_coreLocation);
  }
  private Object child_antiquote;
  public final TAntiquoteExpr_t getChild__G_3() {
    // Forces the stored value with demand and writes the result back into the field, so later
    // calls return the cached value without evaluating again; the other three getters follow the
    // same pattern.
    return (TAntiquoteExpr_t)(child_antiquote = common.Util.demand(child_antiquote));
  }
  private Object child_lCurly;
  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(child_lCurly = common.Util.demand(child_lCurly));
  }
  private Object child_e;
  public final NExpr getChild_e() {
    return (NExpr)(child_e = common.Util.demand(child_e));
  }
  private Object child_rCurly;
  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(child_rCurly = common.Util.demand(child_rCurly));
  }
  /**
   * Forces and returns the child at index; any index outside 0..3 yields null instead of throwing.
   */
  public Object getChild(final int index) { switch (index) {
    case i__G_3: return this.getChild__G_3();
    case i__G_2: return this.getChild__G_2();
    case i_e: return this.getChild_e();
    case i__G_0: return this.getChild__G_0();
    default: return null;
  }}
  /**
   * Returns the stored child as it is, possibly still unevaluated, without forcing or caching it.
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
   * Reads the shared table, so an index with no equation returns null and an index at or past
   * num_syn_attrs throws.
   */
  public common.Lazy getSynthesized(final int index) { switch (index) {
    default: return synthesizedAttributes[index];
  }}
  public common.Lazy[] getLocalInheritedAttributes(final int key) { switch (key) { 
    default: return localInheritedAttributes[key];
  }}
  public common.Lazy[] getChildInheritedAttributes(final int key) { switch(key) { 
    default: return childInheritedAttributes[key];
  }}
  public boolean hasForward() { return true; }

  /**
   * Builds the forward lazily. The first thunk yields a one-element list, made by Pcons from an
   * err and nil. The second thunk yields the location. Both read this node's location through
   * context.undecorate(), so the error is reported where the antiquote sits.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    return new silver.definition.core.PerrorExpr(new common.Thunk(new common.Thunk.Evaluable() {
  
      public final Object eval() { 
        return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
  
          public final Object eval() { 
            // The error gets a fresh construction origin, this node's location and a fixed
            // message.
            return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
  
              public final Object eval() { 
                return (((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location());
               }
            }
            ), new common.StringCatter("$Expr should not occur outside of quoted Silver literal")); }
          }
          ), common.ConsCell.nil); }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() { return (((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location());  }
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
   * Fills the shared unparse slot; until this runs, getSynthesized for that index returns null.
   */
  static void initProductionAttributeDefinitions() {
    // Concatenates "$Expr{", the unparse of decorated child e, and "}". For example, if e unparses
    // to "x + 1", the result is "$Expr{x + 1}". The cast requires e's unparse to be a
    // StringCatter.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("$Expr{"), new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter("}")));
      }};
  }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
  public String getName() { return "silver:extension:silverconstruction:antiquoteExpr"; }
  /**
   * Returns Expr after checking, in index order, that each child's runtime type unifies with its
   * declared type. A mismatch throws, wrapped in a TraceException that names the child. Calling
   * this forces all four children.
   */
  public final common.TypeRep getType() {
    common.TypeRep myType = new common.BaseTypeRep("silver:definition:core:Expr");
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExpr_t")), common.Reflection.getType(getChild__G_3()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquoteExpr'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:LCurly_t")), common.Reflection.getType(getChild__G_2()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquoteExpr'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_e()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquoteExpr'", se);
    }
    try {
      if(common.TypeRep.unify((new common.BaseTypeRep("silver:definition:core:RCurly_t")), common.Reflection.getType(getChild__G_0()))) {

      } else {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquoteExpr'", se);
    }
    return myType;
  }
  /**
   * Rebuilds the node from an AST in a fixed order: result type, child count, annotation names,
   * then children 0 to 3, then the location. The first failure stops construction with an error.
   */
  public static silver.extension.silverconstruction.PantiquoteExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int iaCoreLocation = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    // resultType must unify with Expr; otherwise the error reports both the requested type and the
    // type this production builds.
    if(common.TypeRep.unify(resultType, givenType)) {
    } else {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquoteExpr AST.");
    }
    // Exactly four child ASTs are required; for example, passing three gives "expected 4
    // child(ren), but got 3.".
    if(childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquoteExpr expected 4 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals requires exactly one name, core:location, so an empty array, a different name
    // or an extra name all fail.
    if(!java.util.Arrays.equals(annotationNames,expectedAnnotationNames)){
      throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquoteExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c__G_3 = null, c__G_2 = null, c_e = null, c__G_0 = null, aCoreLocation = null;
    try {
      // Each child is reified against its declared type. A failure is rethrown with the
      // production, the child name, the child count 4 and the child's index, so the trace points
      // at the failing child.
      c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteExpr_t"), childASTs[0]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExpr", "_G_3", 4, 0, e);
    }
    try {
      c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExpr", "_G_2", 4, 1, e);
    }
    try {
      c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExpr", "e", 4, 2, e);
    }
    try {
      c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteExpr", "_G_0", 4, 3, e);
    }
    try {
         // Reads the location from annotationASTs[0], which corresponds to the single name checked
         // above.
         aCoreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:silverconstruction:antiquoteExpr", "core:location", e);
    }
    return new silver.extension.silverconstruction.PantiquoteExpr(c__G_3, c__G_2, c_e, c__G_0, aCoreLocation);
  }
}
