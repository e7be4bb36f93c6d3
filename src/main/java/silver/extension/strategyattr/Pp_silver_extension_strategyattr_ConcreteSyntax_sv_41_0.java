/*
 * A tree node for a binary strategy expression: two StrategyExpr_c children with a Choice_t token
 * between them, plus a required core:location annotation. Children are held as possibly
 * unevaluated objects and are forced on first typed access, with the forced value cached back into
 * the field. The attribute equations live in static tables shared by every instance;
 * initProductionAttributeDefinitions fills them, and the get* accessors only index into them.
 * unparse prints the two sides around " <+ ", ast builds a Pchoice, and each child inherits the
 * parent's givenGenName with a side suffix. reify and Factory are the two other ways to build a
 * node besides the constructor.
 */
package silver.extension.strategyattr;

import core.NOriginInfo;
import core.reflect.NAST;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 extends NStrategyExpr_c {

  /**
   * Child slot indices. getChild, getChildLazy, childInheritedAttributes and reify all index by
   * these, so they must match the constructor's argument order and Factory's children[0..2].
   */
  public static final int i_s1 = 0;
  public static final int i__G_1 = 1;
  public static final int i_s2 = 2;
  /**
   * Java classes of the three children, in slot order.
   */
  public static final Class<?> childTypes[] = new Class<?>[] { NStrategyExpr_c.class, TChoice_t.class, NStrategyExpr_c.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0;
  /**
   * getNameOfLocalAttr reads this array directly, so any index passed in must be below
   * num_local_attrs.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * Only slots s1 and s2 get inherited-attribute arrays below, so the token slot _G_1 stays null
   * and getChildInheritedAttributes(1) returns null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static { childInheritedAttributes[i_s1] = new common.Lazy[num_inh_attrs]; }
  static { childInheritedAttributes[i_s2] = new common.Lazy[num_inh_attrs]; }


  /**
   * Children are stored exactly as given, possibly as unforced thunks, and the location annotation
   * is handed to the superclass.
   */
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0(final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    super(a_core_location);

    child_s1 = c_s1;
    child__G_1 = c__G_1;
    child_s2 = c_s2;
  }

  /**
   * originsInfo is accepted but not used, so this is equivalent to calling the constructor.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 rtConstruct(final NOriginInfo originsInfo, final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0(c_s1, c__G_1, c_s2, a_core_location);
  }

  private Object child_s1;
  /**
   * demand's result is written back into child_s1, so later calls and getChildLazy see the forced
   * value. The cast throws ClassCastException if the forced value is not an NStrategyExpr_c.
   */
  public final NStrategyExpr_c getChild_s1() {
    return (NStrategyExpr_c) (child_s1 = common.Util.demand(child_s1));
  }

  private Object child__G_1;
  public final TChoice_t getChild__G_1() {
    return (TChoice_t) (child__G_1 = common.Util.demand(child__G_1));
  }

  private Object child_s2;
  public final NStrategyExpr_c getChild_s2() {
    return (NStrategyExpr_c) (child_s2 = common.Util.demand(child_s2));
  }

  /**
   * @param i  The number of the child to access, zero-based.
   * @return The ith (0<=i<3) child of this node.
   */
  public Object getChild(final int i) {
    // Forces the requested child. Any index outside 0..2 yields null instead of an exception.
    switch (i) {
      case i_s1: return getChild_s1();
      case i__G_1: return getChild__G_1();
      case i_s2: return getChild_s2();
      default: return null;
    }
  }
  /**
   * @param i  The number of the child to access, zero-based.
   * @return The ith (0<=i<3) child of this node.
   */
  public Object getChildLazy(final int i) {
    // Returns the raw field without forcing it. The result is a thunk or a value depending on
    // whether the typed getter has already run.
    switch (i) {
      case i_s1: return child_s1;
      case i__G_1: return child__G_1;
      case i_s2: return child_s2;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Returns null for an attribute index that has no equation in the static table.
   */
  public common.Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
  public common.Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
  /**
   * This production never forwards, so evalForward only throws.
   */
  public boolean hasForward() {
    return false;
  }
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 erroneously claimed to forward");
  }
  public common.Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }
  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }
  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0";
  }
  /**
   * Forces all three children and checks that each child's runtime type unifies with its declared
   * type. A failure is rethrown as a TraceException naming the offending child; otherwise the
   * result type is always StrategyExpr_c.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s1()))) {
                      throw new common.exceptions.SilverInternalError("Unification failed.");
                  }
      } catch(common.exceptions.SilverException ex) {
                      throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0'", ex);
                  }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:Choice_t"), common.Reflection.getType(getChild__G_1()))) {
                      throw new common.exceptions.SilverInternalError("Unification failed.");
                  }
      } catch(common.exceptions.SilverException ex) {
                      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0'", ex);
                  }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s2()))) {
                      throw new common.exceptions.SilverInternalError("Unification failed.");
                  }
      } catch(common.exceptions.SilverException ex) {
                      throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0'", ex);
                  }
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }


  /**
   * Fills the shared static tables. It has to run before any instance's attributes are demanded,
   * or the lookups return null.
   */
  static void initProductionAttributeDefinitions() {
	 {
      // Builds the string lazily through StringCatter nesting. If s1 unparses to "a" and s2 to
      // "b", the result is "(a <+ b)".
      synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return new common.StringCatter(new common.StringCatter("("), new common.StringCatter(((common.StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter(new common.StringCatter(" <+ "), new common.StringCatter(((common.StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter(")")))));
        }
      };
      // The two children's ast values are taken lazily, so neither subtree's ast is computed until
      // Pchoice needs it. The location is read through a thunk on the undecorated node, and
      // givenGenName is passed lazily from this node's context.
      synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return new Pchoice(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() {public final Object eval() {
															return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location();
														}}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));}
      };

      // The left child inherits the parent's name with "_left" appended. Parent "g" gives
      // "g_left", and nesting on the right of that gives "g_left_right", so sibling subtrees get
      // distinct names.
      childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return new common.StringCatter(((common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter("_left"));
        }
      };
      // The right child gets "_right" appended, so with parent "g" the two children receive
      // "g_left" and "g_right".
      childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return new common.StringCatter(((common.StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter("_right"));
        }
      };
    }
    

  }

  /**
   * Rebuilds a node from a reflective AST. It checks the result type, then the child count, then
   * the exact annotation list, and only then reifies the children and the annotation.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annoNames, NAST[] annoASTs) {
    assert(annoNames.length == annoASTs.length);

    // The only expected annotation is core:location, and the equality check below demands an exact
    // match, so the location AST is always at index 0.
    final int coreLocationIndex = 0;

    common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // Rejects a call whose requested result type does not unify with StrategyExpr_c before any
    // child is touched.
    if(!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 AST.");

    // Exactly three child ASTs are required, matching the slot indices.
    if(childASTs.length != 3) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 expected 3 child(ren), but got " + childASTs.length + ".");

    String[] expectedAnnoNames = new String[] { "core:location" };
    // Arrays.equals needs the same length and order, so extra, missing or renamed annotations all
    // fail here with both name lists in the message.
    if(!java.util.Arrays.equals(annoNames, expectedAnnoNames)) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0 expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
    


    final Object c_s1;
    try {
      // Each child is reified against its declared type. A failure is wrapped with the production
      // name, child name, child count and slot index, so the trace shows which child broke.
      c_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[i_s1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0", "s1", 3, i_s1, e);
    }
    final Object c__G_1;
    try {
      c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:Choice_t"), childASTs[i__G_1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0", "_G_1", 3, i__G_1, e);
    }
    final Object c_s2;
    try {
      c_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[i_s2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0", "s2", 3, i_s2, e);
    }

    final Object a_core_location;
    try {
      // The location is reified as core:Location; a failure names the annotation instead of a
      // child.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annoASTs[coreLocationIndex]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0", "core:location", e);
    }

    // The reified children go straight to the constructor, so they are already values rather than
    // thunks.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0(c_s1, c__G_1, c_s2, a_core_location);
  }

  /**
   * A single shared factory instance; it keeps no state.
   */
  public static final Factory factory = new Factory();

  public static final class Factory extends common.NodeFactory<NStrategyExpr_c> {
    public Factory() {}
    /**
     * originCtx is ignored. children needs at least three entries and annotations at least one, or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0(children[0], children[1], children[2], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Describes the constructor as a function from (StrategyExpr_c, Choice_t, StrategyExpr_c)
      // with a core:location annotation of type core:Location to StrategyExpr_c.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.BaseTypeRep("silver:extension:strategyattr:Choice_t"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
    }
    /**
     * Prints the full production name, the same string getName returns.
     */
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_41_0";
    }
  }

}
