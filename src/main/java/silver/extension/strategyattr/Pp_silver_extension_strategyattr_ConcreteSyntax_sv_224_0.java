/*
 * Single-element case of the comma-separated list of strategy expressions: one head expression and
 * no tail. The node stores its only child unevaluated and forces it on first access through
 * getChild_h. Equations are held in static Lazy tables that every instance shares; they stay empty
 * until initProductionAttributeDefinitions fills them. They take the head's text as the list's
 * text, build a one-element abstract list that ends in PnilStrategyExpr, and give the head a
 * generated name made from the inherited name and index.
 */
package silver.extension.strategyattr;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 extends silver.extension.strategyattr.NStrategyExprs_c {
  /**
   * Position of the only child; it indexes childInheritedAttributes, getChild and getChildLazy.
   */
  public static final int i_h = 0;

  public static final Class<?> [] childTypes = new Class<?>[]{silver.extension.strategyattr.NStrategyExpr_c.class};

  /**
   * Local-attribute count from Init; the local tables below are all sized to it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0;
  public static final String [] occurs_local = new String [num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExprs_c.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExprs_c.num_syn_attrs];
  /**
   * A single row, for the head, since the node has no other children.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

  static {
    // Sized by the head's nonterminal, StrategyExpr_c, because its attribute numbering differs
    // from this node's own.
    childInheritedAttributes[i_h] = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Holds the value passed in until getChild_h forces it and stores the forced result back.
   */
  private Object child_h;
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0(final Object c_h, final Object a_core_location) {
    super(a_core_location);

    this.child_h = c_h;
    
  }

  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0(c_h, a_core_location);
  }

  /**
   * Util.demand evaluates the child if it is still a thunk, and the write-back means it is
   * evaluated at most once per node.
   */
  public final silver.extension.strategyattr.NStrategyExpr_c getChild_h() {
    return (silver.extension.strategyattr.NStrategyExpr_c) (child_h = common.Util.demand(child_h));
  }

  /**
   * Any index other than 0 returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_h: return this.getChild_h();
    default: return null;
    }
  }

  /**
   * Returns the child as stored, without forcing it.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_h: return this.child_h;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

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
   * Attributes are defined here directly, with no forward.
   */
  public boolean hasForward() {
    return false;
  }

  /**
   * Only reached if a forward is requested despite hasForward returning false.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 erroneously claimed to forward");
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
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0";
  }

  /**
   * Forces the head and unifies its runtime type with StrategyExpr_c, wrapping a failure in a
   * TraceException that names child 'h'; on success the type is StrategyExprs_c.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(this.getChild_h())))
        throw new common.exceptions.SilverInternalError("Unification failed.");

    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0'", e);
    }

    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
  }

  /**
   * Must run before decoration, so that the static tables hold these equations rather than nulls.
   */
  static void initProductionAttributeDefinitions() {
    // With one element there is no separator: the list's text is exactly the head's text.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c);
      }
    };

    // Builds a one-element abstract list: the head's ast, taken lazily, consed onto an empty list.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new PconsStrategyExpr(
          context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c),
          new common.Thunk(
            new common.Thunk.Evaluable() {
              public final Object eval() {
                return new PnilStrategyExpr();
              }
            }
          ));
      }
    };

    // The head's name is the inherited name, "_arg", then the inherited index, e.g. "s" at index 2
    // gives "s_arg2". No index is passed on, because nothing follows the head.
    Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0.childInheritedAttributes[i_h][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(
          (common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c),
          new common.StringCatter(
            new common.StringCatter("_arg"),
            new common.StringCatter(String.valueOf((Integer)context.inherited(Init.silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c)))));
      }
    };

  }

  /**
   * Builds nodes from positional arrays: the head at children position 0 and the location at
   * annotations position 0.
   */
  public static final class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExprs_c> {
    public final silver.extension.strategyattr.NStrategyExprs_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0(children[0], annotations[0]);
    }
    /**
     * Describes the production as a function from one StrategyExpr_c to StrategyExprs_c, with the
     * core:location annotation of type Location.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0";
    }
  }
  public static final common.NodeFactory<silver.extension.strategyattr.NStrategyExprs_c> factory = new Factory();

  // Translation of reify
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Validates before reifying anything: the requested type must unify with StrategyExprs_c,
    // exactly one child AST is required, and the annotation names must be exactly core:location.
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing "+resultType.toString()+", but found "+givenType.toString()+" production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 AST.");
    }
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals checks both length and order, so any other annotation list is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_h = null;
    Object a_core_location = null;
    // Reifies the head against StrategyExpr_c; a failure is rethrown naming child "h" at position
    // 0 of 1.
    try {
      c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0", "h", 1, 0, e);
    }
    // The location comes from annotation position 0 and is wrapped in an
    // AnnotationReifyTraceException if it fails.
    try {
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_224_0", "core:location", e);
    }
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0(c_h, a_core_location);
  }

}
