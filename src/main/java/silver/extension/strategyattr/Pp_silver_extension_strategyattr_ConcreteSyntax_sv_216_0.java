/*
 * Represents one cons cell of a comma-separated list of strategy expressions in concrete syntax: a
 * head expression, a comma token and a tail list. Children are stored possibly unevaluated and are
 * forced the first time a getChild_* accessor reads them. Every instance shares the static Lazy
 * tables, which stay empty until initProductionAttributeDefinitions fills them; a DecoratedNode
 * then finds each attribute's equation by its Init index. The equations rebuild the source text
 * and build the abstract list with PconsStrategyExpr. They also pass a generated name and a
 * running index down the list, so each element gets a distinct name.
 */
package silver.extension.strategyattr;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 extends silver.extension.strategyattr.NStrategyExprs_c {
  /**
   * Positions of the three children. They index childInheritedAttributes, getChild and
   * getChildLazy, and must match the argument order of the constructor and the Factory.
   */
  public static final int i_h = 0;
  public static final int i__G_1 = 1;
  public static final int i_t = 2;

  /**
   * Declared Java class of each child, in the same order as the index constants.
   */
  public static final Class<?> [] childTypes = new Class<?>[]{silver.extension.strategyattr.NStrategyExpr_c.class,silver.definition.core.TComma_t.class,silver.extension.strategyattr.NStrategyExprs_c.class};

  /**
   * The local-attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are sized to it; a count of zero gives empty arrays.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * Sized by the nonterminal's own inherited and synthesized counts, so any Init attribute index
   * on StrategyExprs_c is a valid slot; a slot with no equation stays null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExprs_c.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExprs_c.num_syn_attrs];
  /**
   * One row per child position; only the head and tail rows are allocated below, so the comma's
   * row remains null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];

  static {
    // Each row is sized by its child's own nonterminal, because the head and the tail use
    // different attribute numbering.
    childInheritedAttributes[i_h] = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
    childInheritedAttributes[i_t] = new common.Lazy[silver.extension.strategyattr.NStrategyExprs_c.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Each field first holds the value passed in, possibly a thunk, and is overwritten with the
   * forced value once a getter demands it.
   */
  private Object child_h;
  private Object child__G_1;
  private Object child_t;
  /**
   * Keeps the children unevaluated; the location annotation is handed to the superclass.
   */
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0(final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
    super(a_core_location);

    this.child_h = c_h;
    this.child__G_1 = c__G_1;
    this.child_t = c_t;
    
  }

  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0(c_h, c__G_1, c_t, a_core_location);
  }

  /**
   * Forces the stored child with Util.demand and writes the result back, so later calls reuse it
   * without evaluating again; the cast fails if the forced value has another class.
   */
  public final silver.extension.strategyattr.NStrategyExpr_c getChild_h() {
    return (silver.extension.strategyattr.NStrategyExpr_c) (child_h = common.Util.demand(child_h));
  }

  public final silver.definition.core.TComma_t getChild__G_1() {
    return (silver.definition.core.TComma_t) (child__G_1 = common.Util.demand(child__G_1));
  }

  public final silver.extension.strategyattr.NStrategyExprs_c getChild_t() {
    return (silver.extension.strategyattr.NStrategyExprs_c) (child_t = common.Util.demand(child_t));
  }

  /**
   * Strict access by position, forcing the child; any index outside 0 to 2 returns null instead of
   * throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_h: return this.getChild_h();
    case i__G_1: return this.getChild__G_1();
    case i_t: return this.getChild_t();
    default: return null;
    }
  }

  /**
   * Same mapping as getChild, but returns the stored value without forcing it, so a caller can
   * pass it on unevaluated.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_h: return this.child_h;
    case i__G_1: return this.child__G_1;
    case i_t: return this.child_t;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Returns the shared equation at that attribute index, or null if this production installed none
   * there.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  /**
   * Attributes are defined directly on this production, so there is no forward to evaluate.
   */
  public boolean hasForward() {
    return false;
  }

  /**
   * Reaching this means a forward was requested although hasForward returns false, so it is
   * reported as an internal error.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 erroneously claimed to forward");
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
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0";
  }

  /**
   * Forces the three children in order and unifies each one's runtime type with its declared type.
   * The first failure is wrapped in a TraceException that names the child. On success the result
   * is always StrategyExprs_c.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(this.getChild_h())))
        throw new common.exceptions.SilverInternalError("Unification failed.");

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_1())))
        throw new common.exceptions.SilverInternalError("Unification failed.");

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), common.Reflection.getType(this.getChild_t())))
        throw new common.exceptions.SilverInternalError("Unification failed.");

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0'", e);
    }

    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
  }

  /**
   * Installs the equations into the static tables. It must run before any node of this production
   * is decorated, or attribute lookups will find null slots.
   */
  static void initProductionAttributeDefinitions() {
    // The text is the head's unparse, then ", ", then the tail's unparse; head "a" with tail "b,
    // c" gives "a, b, c".
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(
          (common.StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c),
          new common.StringCatter(
            new common.StringCatter(", "),
            (common.StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c)));
      }
    };

    // The abstract list takes the ast attributes of the head and the tail lazily, so neither is
    // computed until the cons cell reads it.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new PconsStrategyExpr(
          context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c),
          context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c));
      }
    };

    // The head's name is the inherited name, then "_arg", then the inherited index; name "s" with
    // index 0 gives "s_arg0".
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.childInheritedAttributes[i_h][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(
          (common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c),
          new common.StringCatter(
            new common.StringCatter("_arg"),
            new common.StringCatter(String.valueOf((Integer)context.inherited(Init.silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c)))));
      }
    };

    // The tail receives the same name unchanged, so all elements share one prefix and differ only
    // by index.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.childInheritedAttributes[i_t][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c);
      }
    };

    // The tail's index is one higher than this node's: a list named "s" starting at 0 names its
    // elements s_arg0, s_arg1, s_arg2 and so on.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0.childInheritedAttributes[i_t][Init.silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((Integer)context.inherited(Init.silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c)) + 1;
      }
    };

  }

  /**
   * Builds nodes from positional arrays: children in the order head, comma, tail, and the location
   * alone at position 0 of the annotations.
   */
  public static final class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExprs_c> {
    public final silver.extension.strategyattr.NStrategyExprs_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0(children[0], children[1], children[2], annotations[0]);
    }
    /**
     * Describes the production as a function from the three declared child types to
     * StrategyExprs_c, with one named annotation, core:location, of type Location.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),new common.BaseTypeRep("silver:definition:core:Comma_t"),new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0";
    }
  }
  public static final common.NodeFactory<silver.extension.strategyattr.NStrategyExprs_c> factory = new Factory();

  // Translation of reify
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Before reifying any child, checks in order the requested result type, a child count of
    // exactly 3, and an annotation list of exactly core:location; any mismatch throws SilverError.
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
    // resultType is the type the caller expects; if it cannot unify with StrategyExprs_c, the AST
    // belongs to some other type.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing "+resultType.toString()+", but found "+givenType.toString()+" production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 AST.");
    }
    if (childASTs.length != 3) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals also compares length and order, so extra, missing or reordered annotation
    // names are rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_h = null;
    Object c__G_1 = null;
    Object c_t = null;
    Object a_core_location = null;
    // Each child is reified against its declared type. A failure is rethrown with the production
    // name, the child's name, the child count 3 and the child's position, so the error points at
    // that child.
    try {
      c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0", "h", 3, 0, e);
    }
    try {
      c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0", "_G_1", 3, 1, e);
    }
    try {
      c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0", "t", 3, 2, e);
    }
    // The location is reified last, from its fixed position 0 in the annotation array.
    try {
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_216_0", "core:location", e);
    }
    // Children and location are passed to the constructor in the order it declares.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0(c_h, c__G_1, c_t, a_core_location);
  }

}
