package silver.extension.convenience;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

/**
 * Production 'silver:extension:convenience:anOptionalName'
 */
public final class PanOptionalName extends NOptionalName {
  // Child indices
  public static final int i__G_2 = 0;
  /**
   * Child positions must agree with childTypes, the getChild and getChildLazy switches, reify and
   * Factory.invoke: '_G_2' is 0, 'id' is 1 and '_G_0' is 2.
   */
  public static final int i_id = 1;
  public static final int i__G_0 = 2;
  /**
   * An array of what the types of the children are.
   */
  public static final Class<?>[] childTypes = {
    silver.definition.core.TLParen_t.class,
    silver.definition.core.NName.class,
    silver.definition.core.TRParen_t.class
  };
  /**
   * The number of local attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final int num_local_attrs = silver.extension.convenience.Init.count_local__ON__silver_extension_convenience_anOptionalName;
  /**
   * The string occurence of local attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final String occurs_local[] = new String[num_local_attrs];
  /**
   * The passed down inherited attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final common.Lazy forwardInheritedAttributes[] = new common.Lazy[NOptionalName.num_inh_attrs];
  /**
   * The synthesized attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final common.Lazy synthesizedAttributes[] = new common.Lazy[NOptionalName.num_syn_attrs];
  /**
   * The inherited attributes for children of 'silver:extension:convenience:anOptionalName'.
   */
  public static final common.Lazy childInheritedAttributes[][] = new common.Lazy[3][];
  /**
   * The local attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final common.Lazy localAttributes[] = new common.Lazy[num_local_attrs];
  /**
   * The local inherited attributes for 'silver:extension:convenience:anOptionalName'.
   */
  public static final common.Lazy localInheritedAttributes[][] = new common.Lazy[num_local_attrs][];
  /**
   * A container for child '_G_2'.
   */
  private Object lparen;
  /**
   * A container for child 'id'.
   */
  private Object id;
  /**
   * A container for child '_G_0'.
   */
  private Object rparen;
  /**
   * A factory that produces PanOptionalName nodes upon request.
   */
  public static final NodeFactory<NOptionalName> factory = new Factory();

  static {
    // Only child 1, the Name, gets an inherited-attribute array. Slots 0 and 2 for the paren
    // terminals stay null, so getChildInheritedAttributes returns null for them.
    childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
  }


  /**
   * Constructs a new 'silver:extension:convenience:anOptionalName' node from the provided child values.
   * @param newLparen A value for the '_G_2' child.
   * @param newId A value for the 'id' child.
   * @param newRparen A value for the '_G_0' child.
   * @param annCore_location A value for the 'core_location' annotation.
   */
  public PanOptionalName(final Object newLparen, final Object newId, final Object newRparen, Object annCore_location) {
    super(annCore_location);
    // Children are kept unevaluated here and are forced only when a getChild accessor is first
    // called.
    this.lparen = newLparen;
    this.id = newId;
    this.rparen = newRparen;
  }

  /**
   * Constructs a new 'silver:extension:convenience:anOptionalName' node from the provided child values.
   * @param origin - the information about the origin of the node (if any)
   * @param newLparen A value for the '_G_2' child.
   * @param newId A value for the 'id' child.
   * @param newRparen A value for the '_G_0' child.
   * @param annCore_location A value for the 'core_location' annotation.
   */
  public static PanOptionalName rtConstruct(final NOriginInfo origin, final Object newLparen, final Object newId, final Object newRparen, Object annCore_location) {
    // The origin argument is not used, so this builds exactly what the plain constructor builds.
    return new PanOptionalName(newLparen, newId, newRparen, annCore_location);
  }

  /**
   * Demands the '_G_2' child.
   * @return The child.
   */
  public final silver.definition.core.TLParen_t getChild__G_2() {
    // Writing the demanded value back means the child is forced at most once per node.
    return (silver.definition.core.TLParen_t) (this.lparen = common.Util.demand(this.lparen));
  }

  /**
   * Demands the 'id' child.
   * @return The child.
   */
  public final silver.definition.core.NName getChild_id() {
    return (silver.definition.core.NName) (this.id = common.Util.demand(this.id));
  }

  /**
   * Demands the '_G_0' child.
   * @return The child.
   */
  public final silver.definition.core.TRParen_t getChild__G_0() {
    return (silver.definition.core.TRParen_t) (this.rparen = common.Util.demand(this.rparen));
  }

  /**
   * Evaluates and returns the index'th child.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i__G_2: return getChild__G_2();
    case i_id: return getChild_id();
    case i__G_0: return getChild__G_0();
    // An index outside 0 to 2 returns null instead of throwing.
    default: return null;
    }
  }

  /**
   * Returns the lazy form of the index'th child.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_2: return lparen;
    case i_id: return id;
    case i__G_0: return rparen;
    default: return null;
    }
  }

  /**
   * This must stay equal to childTypes.length and to the cases in the child switches.
   */
  public final int getNumberOfChildren() { return 3; }


  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

  public Lazy[] getLocalInheritedAttributes(final int localAttr) {  return localInheritedAttributes[localAttr]; }

  public Lazy[] getChildInheritedAttributes(final int childIndex) { return childInheritedAttributes[childIndex]; }


  @Override
  public boolean hasForward() { return false; }
  /**
   * hasForward returns false, so this throws whenever it is called.
   */
  public Node evalForward(final common.DecoratedNode context) { throw new common.exceptions.SilverInternalError("Production silver:extension:convenience:anOptionalName erroneously claimed to forward"); }

  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

  public Lazy getLocal(final int index) { return localAttributes[index]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final java.lang.String getNameOfLocalAttr(int index) { return occurs_local[index]; }

  public java.lang.String getName() { return "silver:extension:convenience:anOptionalName"; }
  /**
   * Each child is forced and unified against its declared type. A mismatch is wrapped in a
   * TraceException that names the child. When all three pass, the result is always the
   * OptionalName base type.
   */
  public final common.TypeRep getType() {
    try {
      common.TypeRep subType_lparen = new BaseTypeRep("silver:definition:core:LParen_t");
      common.TypeRep actualType_lparen = common.Reflection.getType(this.getChild__G_2());
      if (!common.TypeRep.unify(subType_lparen, actualType_lparen)) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:anOptionalName'", e);
    }
    try {
      common.TypeRep subType_id = new BaseTypeRep("silver:definition:core:Name");
      common.TypeRep actualType_id = common.Reflection.getType(this.getChild_id());
      if (!common.TypeRep.unify(subType_id, actualType_id)) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:convenience:anOptionalName'", e);
    }
    try {
      common.TypeRep subType_rparen = new BaseTypeRep("silver:definition:core:RParen_t");
      common.TypeRep actualType_rparen = common.Reflection.getType(this.getChild__G_0());
      if (!common.TypeRep.unify(subType_rparen, actualType_rparen)) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:anOptionalName'", e);
    }
    return new BaseTypeRep("silver:extension:convenience:OptionalName");
  }

  static void initProductionAttributeDefinitions() {
  }

  public static PanOptionalName reify(final NAST origAST, common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annNames, final NAST[] annASTs) {
    // This check runs only when assertions are enabled.
    assert annNames.length == annASTs.length;
    int childIndex = 0;
    final common.TypeRep givenType = new BaseTypeRep("silver:extension:convenience:OptionalName");
    // The result type is checked first, so a wrong result type is reported before any child count
    // or annotation mismatch.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:anOptionalName AST.");
    }
    // With exactly 3 children required, each childIndex guard below holds, and childIndex ends at
    // 3.
    if (childASTs.length != 3) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:anOptionalName expected 3 child(ren), but got " + childASTs.length + ".");
    }
    // The names must be exactly {"core:location"} in this order. A missing, extra or differently
    // named annotation is rejected before any child is reified.
    if (!java.util.Arrays.equals(annNames, new java.lang.String[]{"core:location"})) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:anOptionalName expected " + common.Util.namesToString(new java.lang.String[]{"core:location"}, "no") + " annotation(s), but got " + common.Util.namesToString(annNames, "none") + ".");
    }
    Object reifiedChild_lparen = null;
    if (childIndex < childASTs.length) {
      try {
        // A reify failure is rethrown with the production, child name and position, so nested
        // errors show which child failed.
        reifiedChild_lparen = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[childIndex]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:anOptionalName", "_G_2", childASTs.length, childIndex, e);
      }
      childIndex++;
    }
    Object reifiedChild_id = null;
    if (childIndex < childASTs.length) {
      try {
        reifiedChild_id = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[childIndex]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:anOptionalName", "id", childASTs.length, childIndex, e);
      }
      childIndex++;
    }
    Object reifiedChild_rparen = null;
    if (childIndex < childASTs.length) {
      try {
        reifiedChild_rparen = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[childIndex]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:anOptionalName", "_G_0", childASTs.length, childIndex, e);
      }
      childIndex++;
    }
    Object anno_core_location = null;
    try {
      // annASTs[0] is taken as the location because annNames was required to be exactly
      // {"core:location"}.
      anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:anOptionalName", "core:location", e);
    }
    return new PanOptionalName(reifiedChild_lparen, reifiedChild_id, reifiedChild_rparen, anno_core_location);
  }

  /**
   * A factory that produces PanOptionalName nodes upon request.
   */
  public static final class Factory extends NodeFactory<NOptionalName> {
    @Override
    public final NOptionalName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken in positional order 0, 1, 2 and annotations[0] is the location.
      // originCtx is not used.
      return new PanOptionalName(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:extension:convenience:OptionalName"), // result type
        new TypeRep[]{ // input types for children
          new BaseTypeRep("silver:definition:core:LParen_t"),
          new BaseTypeRep("silver:definition:core:Name"),
          new BaseTypeRep("silver:definition:core:RParen_t"),
        },
        new String[]{"core:location"},  // anno names
        new TypeRep[] { // anno types
          new BaseTypeRep("core:Location"),
        }
      );
    }
    @Override
    public final String toString() { return "silver:extension:convenience:anOptionalName"; }
  }

}
