/*
 * A statement node that lets one declaration both declare a local attribute and assign it, by
 * expanding into two simpler statements. Its eight children are held in the order of the index
 * constants and forced only when first read. evalForward builds the replacement tree: a
 * productionStmtAppend of a localAttributeDcl (name, type, semicolon) and a valueEq that assigns
 * the expression to that same name. The static Lazy arrays are shared by every instance, and
 * initProductionAttributeDefinitions adds no equations to them. reify and the Factory are the
 * other two ways to build an instance, and both check the child count and annotations.
 */
package silver.extension.convenience;

import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.NProductionStmt;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TLocal_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NTypeExpr;

public final class PshortLocalDeclwKwds extends NProductionStmt {
  /**
   * Child positions 0 to 7 in constructor order. getChild, getChildLazy, childInheritedAttributes
   * and Factory.invoke all use these constants to find a child, so they must match the
   * constructor's parameter order.
   */
  public static final int i_lk = 0;
  public static final int i_ak = 1;
  public static final int i_a = 2;
  public static final int i_ht = 3;
  public static final int i_te = 4;
  public static final int i_eq = 5;
  public static final int i_v = 6;
  public static final int i_sm = 7;
  /**
   * Java classes of the children in index order; for example, entry i_a = 2 is NName.class.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {TLocal_kwd.class, TAttribute_kwd.class, NName.class, TColonColon_t.class, NTypeExpr.class, TEqual_t.class, NExpr.class, TSemi_t.class};
  /**
   * Count of local attributes taken from Init; occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_shortLocalDeclwKwds;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Indexed by NProductionStmt's inherited-attribute numbering, not by this production's own
   * numbering.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NProductionStmt.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NProductionStmt.num_syn_attrs];
  /**
   * One slot per child, eight in all. Only the nonterminal children (a, te and v) get an array
   * below, so the slots of the terminal children stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[8][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static { childInheritedAttributes[i_a] = new common.Lazy[NName.num_inh_attrs]; }
  static { childInheritedAttributes[i_te] = new common.Lazy[NTypeExpr.num_inh_attrs]; }
  static { childInheritedAttributes[i_v] = new common.Lazy[NExpr.num_inh_attrs]; }

  /**
   * Children are stored as given and may still be unevaluated thunks; the location annotation goes
   * to the superclass.
   */
  public PshortLocalDeclwKwds(final Object c_lk, final Object c_ak, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
    super(a_core_location);

    child_lk = c_lk;
    child_ak = c_ak;
    child_a = c_a;
    child_ht = c_ht;
    child_te = c_te;
    child_eq = c_eq;
    child_v = c_v;
    child_sm = c_sm;
  }

  /**
   * The origin argument is not used; this builds the same node as the constructor.
   */
  public static PshortLocalDeclwKwds rtConstruct(final core.NOriginInfo origin, final Object c_lk, final Object c_ak, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
    return new PshortLocalDeclwKwds(c_lk, c_ak, c_a, c_ht, c_te, c_eq, c_v, c_sm, a_core_location);
  }

  private Object child_lk;
  /**
   * demand forces the stored value and writes the result back into the field, so later calls reuse
   * the evaluated child instead of evaluating it again.
   */
  public final TLocal_kwd getChild_lk() { return (TLocal_kwd) (child_lk = common.Util.demand(child_lk)); }
  private Object child_ak;
  public final TAttribute_kwd getChild_ak() { return (TAttribute_kwd) (child_ak = common.Util.demand(child_ak)); }
  private Object child_a;
  public final NName getChild_a() { return (NName) (child_a = common.Util.demand(child_a)); }
  private Object child_ht;
  public final TColonColon_t getChild_ht() { return (TColonColon_t) (child_ht = common.Util.demand(child_ht)); }
  private Object child_te;
  public final NTypeExpr getChild_te() { return (NTypeExpr) (child_te = common.Util.demand(child_te)); }
  private Object child_eq;
  public final TEqual_t getChild_eq() { return (TEqual_t) (child_eq = common.Util.demand(child_eq)); }
  private Object child_v;
  public final NExpr getChild_v() { return (NExpr) (child_v = common.Util.demand(child_v)); }
  private Object child_sm;
  public final TSemi_t getChild_sm() { return (TSemi_t) (child_sm = common.Util.demand(child_sm)); }

  /**
   * Forces the selected child through its getter; an index outside 0 to 7 yields null rather than
   * an exception.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_lk: return getChild_lk();
    case i_ak: return getChild_ak();
    case i_a: return getChild_a();
    case i_ht: return getChild_ht();
    case i_te: return getChild_te();
    case i_eq: return getChild_eq();
    case i_v: return getChild_v();
    case i_sm: return getChild_sm();
    default: return null;
    }
  }

  /**
   * Unlike getChild, returns the stored value without forcing it, so the caller may get a thunk.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_lk: return child_lk;
    case i_ak: return child_ak;
    case i_a: return child_a;
    case i_ht: return child_ht;
    case i_te: return child_te;
    case i_eq: return child_eq;
    case i_v: return child_v;
    case i_sm: return child_sm;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 8;
  }

  /**
   * No bounds check is done, so an index past NProductionStmt.num_syn_attrs throws
   * ArrayIndexOutOfBoundsException.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    // Returns null for the terminal children lk, ak, ht, eq and sm, since only a, te and v were
    // given arrays.
    return childInheritedAttributes[key];
  }

  /**
   * Always true, so attributes this production defines no equation for come from the tree built by
   * evalForward.
   */
  public boolean hasForward() { return true; }

  /**
   * Every piece is wrapped in a Thunk, so neither statement is built until demanded. The name and
   * type expression are passed undecorated, while terminals are passed as-is. The semicolon child
   * sm is shared by both generated statements, and the equals sign appears only in the valueEq.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    return new silver.definition.core.PproductionStmtAppend(
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        // The declaration takes the local keyword, the attribute keyword, the name, the double
        // colon, the type expression and the semicolon; the value expression is left to the second
        // statement.
        return new silver.definition.core.PlocalAttributeDcl(context.childAsIsLazy(PshortLocalDeclwKwds.i_lk),
        context.childAsIsLazy(PshortLocalDeclwKwds.i_ak),
        common.Thunk.transformUndecorate(context.childDecoratedLazy(PshortLocalDeclwKwds.i_a)),
        context.childAsIsLazy(PshortLocalDeclwKwds.i_ht),
        common.Thunk.transformUndecorate(context.childDecoratedLazy(PshortLocalDeclwKwds.i_te)),
        context.childAsIsLazy(PshortLocalDeclwKwds.i_sm),
        new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
          // The declaration gets the location of this whole statement, the same location the
          // append receives.
          return ((NProductionStmt)context.undecorate()).getAnno_core_location();
        } }));
      } }),
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        return new silver.definition.core.PvalueEq(
          new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
            // The assignment target is a qualified name built from the same name child a, so the
            // declared and the assigned attribute are always the same name.
            return new silver.definition.core.PqNameId(
              common.Thunk.transformUndecorate(context.childDecoratedLazy(PshortLocalDeclwKwds.i_a)),
              new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
                // The target name's location comes from the name child's own annotation, not from
                // the statement.
                return ((NName)context.childDecorated(PshortLocalDeclwKwds.i_a).undecorate()).getAnno_core_location();
              } }));
          } }),
        context.childAsIsLazy(PshortLocalDeclwKwds.i_eq),
        common.Thunk.transformUndecorate(context.childDecoratedLazy(PshortLocalDeclwKwds.i_v)),
        context.childAsIsLazy(PshortLocalDeclwKwds.i_sm),
        new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
          // The assignment takes its location from the value expression v.
          return ((NExpr)context.childDecorated(PshortLocalDeclwKwds.i_v).undecorate()).getAnno_core_location();
        } }));
      } }),
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        // The append node also carries this statement's location.
        return ((NProductionStmt)context.undecorate()).getAnno_core_location();
      } }));
  }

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
    return "silver:extension:convenience:shortLocalDeclwKwds";
  }

  /**
   * Forces every child and unifies its runtime type with the expected base type, in index order. A
   * failed unification, or any SilverException, is rethrown as a TraceException that names the
   * child. When all eight succeed, the result is always ProductionStmt.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Local_kwd"), common.Reflection.getType(getChild_lk()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'lk' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild_ak()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ak' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(getChild_eq()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'eq' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_v()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_sm()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'sm' of production 'silver:extension:convenience:shortLocalDeclwKwds'", e);
    }

    return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
  }

  /**
   * Empty: no attribute equations are registered into the static arrays here.
   */
  static void initProductionAttributeDefinitions() {
  }

  /**
   * Rebuilds a node from reflected ASTs. It checks that the requested result type unifies with
   * ProductionStmt, that there are exactly 8 child ASTs and that the annotation names match. It
   * then reifies each child against its expected type, in index order, and the first failure stops
   * the process.
   */
  public static PshortLocalDeclwKwds reify(final core.reflect.NAST originAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Only checked when assertions are enabled; the later annotation check relies on
    // annotationNames.
    assert annotationNames.length == annotationASTs.length;
    Object ia_core_location = null;

    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
    // A caller asking for any type that does not unify with ProductionStmt gets a SilverError
    // before any child is touched.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:shortLocalDeclwKwds AST.");
    }

    if (childASTs.length != 8) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:shortLocalDeclwKwds expected 8 child(ren), but got " + childASTs.length + ".");
    }

    // Arrays.equals requires the same length and order, so an empty names array or an extra
    // annotation fails. For an empty array the message reads "expected core:location
    // annotation(s), but got none", given how namesToString treats the "none" argument.
    final String [] expectedAnnotationNames = new String []{"core:location"};
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:shortLocalDeclwKwds expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object ia_lk = null;
    try {
      ia_lk = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Local_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The wrapper records the production name, the child name, the expected count 8 and the
      // failing position 0, so the error points at the exact child.
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "lk", 8, 0, e);
    }

    Object ia_ak = null;
    try {
      ia_ak = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "ak", 8, 1, e);
    }

    Object ia_a = null;
    try {
      ia_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "a", 8, 2, e);
    }

    Object ia_ht = null;
    try {
      ia_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "ht", 8, 3, e);
    }

    Object ia_te = null;
    try {
      ia_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "te", 8, 4, e);
    }

    Object ia_eq = null;
    try {
      ia_eq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "eq", 8, 5, e);
    }

    Object ia_v = null;
    try {
      ia_v = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "v", 8, 6, e);
    }

    Object ia_sm = null;
    try {
      ia_sm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "sm", 8, 7, e);
    }

    try {
      // The annotation name check has just ensured there is exactly one name, core:location, so
      // position 0 is the location AST.
      ia_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:shortLocalDeclwKwds", "core:location", e);
    }

    return new PshortLocalDeclwKwds(ia_lk, ia_ak, ia_a, ia_ht, ia_te, ia_eq, ia_v, ia_sm, ia_core_location);
  }

  /**
   * A single shared factory used to build nodes of this production from generic child arrays.
   */
  public static final common.NodeFactory<NProductionStmt> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NProductionStmt> {
    public Factory() {}

    /**
     * originCtx is ignored. children must hold at least 8 entries, laid out by the index
     * constants, and annotations[0] is taken as the location.
     */
    public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PshortLocalDeclwKwds(children[PshortLocalDeclwKwds.i_lk], children[PshortLocalDeclwKwds.i_ak], children[PshortLocalDeclwKwds.i_a], children[PshortLocalDeclwKwds.i_ht], children[PshortLocalDeclwKwds.i_te], children[PshortLocalDeclwKwds.i_eq], children[PshortLocalDeclwKwds.i_v], children[PshortLocalDeclwKwds.i_sm], annotations[0]);
    }

    public final common.FunctionTypeRep getType() {
      // Describes the constructor as a function: eight argument types in child order, one
      // annotation core:location of type core:Location, and a result of type ProductionStmt.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Local_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }

    public final String toString() {
      // Same full production name that getName returns.
      return "silver:extension:convenience:shortLocalDeclwKwds";
    }
  }

}
