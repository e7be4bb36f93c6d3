/*
 * Represents an expression of the form attachNote <note> on <e> end as a tree node with five
 * children: three keyword tokens and the expressions note and e, plus a location annotation.
 * Children are stored as they are passed, possibly as unevaluated thunks, and the typed getters
 * force them and cache the result. Attribute equations live in static tables shared by every
 * instance, which initProductionAttributeDefinitions fills and the lookup methods index into. The
 * node never forwards. reify rebuilds a node from a reflected AST after checking its result type,
 * child count and annotation names.
 */
package silver.definition.core;

public final class PnoteAttachment extends NExpr {

  /**
   * Child positions follow source order, with keyword tokens at 0, 2 and 4 and the expressions
   * note and e at 1 and 3; getChild, getChildLazy and childInheritedAttributes are all indexed by
   * these constants.
   */
  public static final int i__G_4 = 0;
  public static final int i_note = 1;
  public static final int i__G_2 = 2;
  public static final int i_e = 3;
  public static final int i__G_0 = 4;

  /**
   * Declared Java class of each child, listed in the same order as the index constants above.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {TAttachNote_kwd.class, NExpr.class, TOn_kwd.class, NExpr.class, TEnd_kwd.class};

  /**
   * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes are
   * all sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_noteAttachment;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every noteAttachment node shares one set of equations, and a slot
   * with no equation holds null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  /**
   * childInheritedAttributes has one slot per child, but the static block gives arrays only to
   * note and e, so getChildInheritedAttributes returns null for the keyword indices 0, 2 and 4.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
  static {childInheritedAttributes[i_note] = new common.Lazy[NExpr.num_inh_attrs]; childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs]; }  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Each child field first holds whatever the caller passed. The typed getter then overwrites it
   * with the demanded value.
   */
  private Object child_attachNote;
  private Object child_note;
  private Object child_on;
  private Object child_e;
  private Object child_end;

  /**
   * Children are stored without being forced, and the location is handed to the NExpr constructor.
   */
  public PnoteAttachment(final Object c_attachNote, final Object c_note, final Object c_on, final Object c_e, final Object c_end, final Object a_core_location) {
    super(a_core_location);
    this.child_attachNote = c_attachNote;
    this.child_note = c_note;
    this.child_on = c_on;
    this.child_e = c_e;
    this.child_end = c_end;
  }

  /**
   * The origin argument is not used, so this behaves exactly like the constructor.
   */
  public static PnoteAttachment rtConstruct(final core.NOriginInfo origin, final Object c_attachNote, final Object c_note, final Object c_on, final Object c_e, final Object c_end, final Object a_core_location) {
    return new PnoteAttachment(c_attachNote, c_note, c_on, c_e, c_end, a_core_location);
  }

  /**
   * Assigning the demand result back to the field means later calls reuse the forced value. The
   * cast throws ClassCastException if the child has another type.
   */
  public final silver.definition.core.TAttachNote_kwd getChild__G_4() {
    return (silver.definition.core.TAttachNote_kwd) (child_attachNote = common.Util.demand(child_attachNote));
  }

  public final silver.definition.core.NExpr getChild_note() {
    return (silver.definition.core.NExpr) (child_note = common.Util.demand(child_note));
  }

  public final silver.definition.core.TOn_kwd getChild__G_2() {
    return (silver.definition.core.TOn_kwd) (child_on = common.Util.demand(child_on));
  }

  public final silver.definition.core.NExpr getChild_e() {
    return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
  }

  public final silver.definition.core.TEnd_kwd getChild__G_0() {
    return (silver.definition.core.TEnd_kwd) (child_end = common.Util.demand(child_end));
  }

  /**
   * Forces the requested child. An index outside 0..4 returns null rather than throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i__G_4: return this.getChild__G_4();
      case i_note: return this.getChild_note();
      case i__G_2: return this.getChild__G_2();
      case i_e: return this.getChild_e();
      case i__G_0: return this.getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the raw field without forcing it. This is a thunk until the matching typed getter has
   * run, and the forced value afterwards.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_4: return child_attachNote;
      case i_note: return child_note;
      case i__G_2: return child_on;
      case i_e: return child_e;
      case i__G_0: return child_end;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    // Matches the five entries of childTypes and the index constants.
    return 5;
  }  @Override
  public final common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }  @Override
  public final common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }  @Override
  public final common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  /**
   * Because this returns false, callers should not reach evalForward, which only throws.
   */
  @Override
  public final boolean hasForward() {
    return false;
  }

  @Override
  public final common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:noteAttachment erroneously claimed to forward");
  }  @Override
  public final common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }  @Override
  public final common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public final String getName() {
    return "silver:definition:core:noteAttachment";
  }

  /**
   * Forces each child in index order and unifies its runtime type with the expected base type. Any
   * SilverException raised while checking a child is wrapped in a TraceException that names that
   * child, so the first bad child stops the check. On success the result is always Expr.
   */
  @Override
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:AttachNote_kwd"), common.Reflection.getType(this.getChild__G_4())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:noteAttachment'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_note())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'note' of production 'silver:definition:core:noteAttachment'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:noteAttachment'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:noteAttachment'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(this.getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:noteAttachment'", e);
    }    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  /**
   * Builds a node from positional arrays: children[0..4] in index order and annotations[0] as the
   * location. Shorter arrays throw ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends common.NodeFactory<NExpr> {
    public Factory() {}
    @Override
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PnoteAttachment(children[0], children[1], children[2], children[3], children[4], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes a function from the five child types to Expr, with one named annotation,
      // core:location, of type core:Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:AttachNote_kwd"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:End_kwd")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:definition:core:noteAttachment";
    }
  }
  /**
   * Single factory instance, shared by all callers.
   */
  public static final common.NodeFactory<NExpr> factory = new Factory();
  /**
   * Installs the equations into the static tables. Until this runs, the slots it fills hold null.
   */
  static void initProductionAttributeDefinitions() {
    // Each equation is a Lazy evaluated against the decorated node passed as context, which
    // reaches children by index through childDecorated.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Unparse is "attachNote ", then the note's unparse, then " on ", e's unparse and " end".
        // For example, note "n" and e "x" give "attachNote n on x end".
        return new common.StringCatter(new common.StringCatter("attachNote "), new common.StringCatter((common.StringCatter)context.childDecorated(i_note).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" on "), new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(" end")))));
      }};
    // The whole expression's typerep is taken from e alone. The note's type is never consulted
    // here.
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NType)context.childDecorated(i_e).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
      }};
    // Neither expression child is the root, so isRoot is false for both note and e.
    childInheritedAttributes[i_note][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return false;
      }};
    childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return false;
      }};
    // e's originRules are the parent's originRules followed by a one-element list holding the
    // decorated note. For example, parent rules [r1] give [r1, note]. Both arguments are passed
    // lazily, so the note is decorated only when the list is walked. The note child gets no
    // originRules equation here.
    childInheritedAttributes[i_e][Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_originRules__ON__silver_definition_core_Expr), new common.Thunk(new common.Thunk.Evaluable() {public final Object eval() {return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedLazy(i_note), common.ConsCell.nil);}}));
      }};
  }

  /**
   * Checks run in this order: result type, then child count, then annotation names, then each
   * child in index order, then the location. The first failure throws.
   */
  public static PnoteAttachment reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Takes effect only when Java assertions are enabled.
    assert(annotationNames.length == annotationASTs.length);
    final int locationIndex = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    // The requested resultType must unify with Expr, otherwise a SilverError reports both types.
    if (!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:noteAttachment AST.");
    // Exactly five child ASTs are required, one per index constant.
    if (childASTs.length != 5)
      throw new common.exceptions.SilverError("Production silver:definition:core:noteAttachment expected 5 child(ren), but got " + childASTs.length + ".");
    final java.lang.String[] expectedAnnotationNames = new java.lang.String[] {"core:location"};
    // Arrays.equals requires the same names in the same order, so only the single name
    // core:location passes.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:noteAttachment expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object c_attachNote;
    try {
      // Each child is reified with its expected type. A failure is rethrown as
      // ChildReifyTraceException carrying the production name, the child name, the total of 5 and
      // the child's index.
      c_attachNote = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:AttachNote_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:noteAttachment", "_G_4", 5, 0, e);
    }    Object c_note;
    try {
      c_note = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:noteAttachment", "note", 5, 1, e);
    }    Object c_on;
    try {
      c_on = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:noteAttachment", "_G_2", 5, 2, e);
    }    Object c_e;
    try {
      c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:noteAttachment", "e", 5, 3, e);
    }    Object c_end;
    try {
      c_end = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:noteAttachment", "_G_0", 5, 4, e);
    }    Object location;
    try {
      // annotationASTs[0] is the location, since core:location is the only accepted annotation.
      location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:noteAttachment", "core:location", e);
    }    return new PnoteAttachment(c_attachNote, c_note, c_on, c_e, c_end, location);
  }

}
