/*
 * Represents a choice expression with two Expr children separated by a Choice_t token, holding
 * each child as given and forcing it on first access through its getter. evalForward turns the
 * node into a call of the function named "silver:rewrite:choice" on a two-element list of the
 * undecorated children, at the node's own location. initProductionAttributeDefinitions fills in
 * one synthesized attribute here, unparse, which renders "(s1 <+ s2)". Attribute tables are
 * static, so every instance shares them, and they are indexed by numbers from Init. Factory and
 * reify build instances from a child array or from reflected ASTs, and reify first checks the
 * result type, child count and annotation names.
 */
package silver.extension.rewriting;

import common.NodeFactory;

import java.util.Arrays;

import silver.definition.core.NExpr;

public final class PchoiceOperator extends NExpr
{
  /**
   * Child positions used by getChild, getChildLazy, the childInheritedAttributes table and
   * evalForward; childTypes below lists the Java classes in this same order.
   */
  public static final int i_s1 = 0;
  public static final int i__G_1 = 1;
  public static final int i_s2 = 2;
  public static final Class<?> [] childTypes = {NExpr.class,TChoice_t.class,NExpr.class};
  
  /**
   * The local attribute count comes from Init, so occurs_local, localAttributes and
   * localInheritedAttributes are sized to match it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_choiceOperator;
  public static final String[] occurs_local = new String[PchoiceOperator.num_local_attrs];

  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * Three slots, one per child, but the static blocks only allocate arrays for s1 and s2, so slot
   * 1 for the Choice_t token stays null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PchoiceOperator.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PchoiceOperator.num_local_attrs][];

  static { childInheritedAttributes[i_s1] = new common.Lazy[NExpr.num_inh_attrs]; }
  static { childInheritedAttributes[i_s2] = new common.Lazy[NExpr.num_inh_attrs]; }

  /**
   * Children are stored exactly as passed, which may be unevaluated values; nothing is demanded
   * until a getter runs.
   */
  public PchoiceOperator(final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    super(a_core_location);

    this.child_s1 = c_s1;
    this.child__G_1 = c__G_1;
    this.child_s2 = c_s2;
  }

  /**
   * Constructs a new instance with the specified parameters.
   * @param origin The origin location information of the production
   * @return An instance of NExpr.
   */
  public static PchoiceOperator rtConstruct(final core.NOriginInfo origin, final Object c_s1, final Object c__G_1, final Object c_s2, final Object a_core_location) {
    // The origin argument is accepted but not passed on; the result is the same as calling the
    // constructor directly.
    return new PchoiceOperator(c_s1, c__G_1, c_s2, a_core_location);
  }
  private Object child_s1;
  public final NExpr getChild_s1() {
    // The result of common.Util.demand is written back into the field, so later calls and
    // getChildLazy see the demanded value instead of the original argument.
    return (NExpr) (this.child_s1 = common.Util.demand(this.child_s1));
  }

  private Object child__G_1;
  public final TChoice_t getChild__G_1() {
    return (TChoice_t) (this.child__G_1 = common.Util.demand(this.child__G_1));
  }

  private Object child_s2;
  public final NExpr getChild_s2() {
    return (NExpr) (this.child_s2 = common.Util.demand(this.child_s2));
  }

  @Override
  public Object getChild(final int index) {
    // An index outside 0 to 2 yields null rather than an exception.
    switch (index) {
      case i_s1: return this.getChild_s1();
      case i__G_1: return this.getChild__G_1();
      case i_s2: return this.getChild_s2();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    // Returns the raw field without demanding it, so the result is whatever the constructor got
    // unless a getter has already replaced it.
    switch (index) {
      case i_s1: return this.child_s1;
      case i__G_1: return this.child__G_1;
      case i_s2: return this.child_s2;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return PchoiceOperator.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PchoiceOperator.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PchoiceOperator.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return true;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // For source a <+ b the forward is the call silver:rewrite:choice(a, b): the location and the
    // argument list are thunks, and each argument is the decorated child from context,
    // undecorated, lazily, so neither child is forced while the forward is built.
    return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){
      @Override
      public final Object eval() {
        return ((NExpr) context.undecorate()).getAnno_core_location();
      }
    }), new common.StringCatter("silver:rewrite:choice"), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){
      @Override
      public final Object eval() {
        // The two nested Pcons calls build the list [s1, s2], ending in ConsCell.nil.
        return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s1)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){
          @Override
          public final Object eval() {
            return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s2)), common.ConsCell.nil);
          }
        }));
      }
    }));
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PchoiceOperator.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return PchoiceOperator.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PchoiceOperator.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(int index) {
    return PchoiceOperator.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:extension:rewriting:choiceOperator";
  }

  @Override
  public final common.TypeRep getType() {
    // type-checks the children to construct the *instance* type of the production as applied.
    try {
      // Each child is demanded and its runtime type unified with the declared one, in order s1,
      // _G_1, s2; a failed unification is rethrown as a TraceException naming the child.
      if( !common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_s1())) )
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:extension:rewriting:choiceOperator'", s);
    }

    try {
      if( !common.TypeRep.unify(new common.BaseTypeRep("silver:extension:rewriting:Choice_t"), common.Reflection.getType(this.getChild__G_1())) )
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:rewriting:choiceOperator'", s);
    }

    try {
      if( !common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_s2())) )
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:extension:rewriting:choiceOperator'", s);
    }

    // The instance type is always plain Expr, since none of the children carries type variables.
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {
    PchoiceOperator.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Casts each child's unparse to StringCatter and wraps the pair; children that unparse to
        // "x" and "y" give "(x <+ y)".
        return new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter)context.childDecorated(i_s1).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" <+ "), new common.StringCatter((common.StringCatter)context.childDecorated(i_s2).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(")")))));
      }
    };
  }

  public static final class Factory extends NodeFactory<NExpr> {
    @Override
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects children in order s1, token, s2 and the location as annotations[0]; the array
      // lengths are not checked here.
      return new PchoiceOperator(children[0], children[1], children[2], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:Expr"),new common.BaseTypeRep("silver:extension:rewriting:Choice_t"),new common.BaseTypeRep("silver:definition:core:Expr")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:rewriting:choiceOperator";
    }
  }
  /**
   * A single shared Factory instance, which holds no state.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static PchoiceOperator reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);

    int coreLocationIndex = 0;

    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    // Checks the requested result type before anything else, so a caller that expects some other
    // nonterminal gets a SilverError before any child is reified.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:choiceOperator AST.");
    }

    // Check we have the right number of children
    if (childASTs.length != 3) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:choiceOperator expected 3 child(ren), but got " + childASTs.length + ".");
    }

    // Check we have the right annotations
    String[] expectedAnnotationNames = new String[]{"core:location"};
    // Names must equal exactly ["core:location"], so extra, missing or differently spelled
    // annotations are all rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:choiceOperator expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    // reify children and annotations in the order they are specified in the grammar:
    final Object c_s1;
    try {
      // Each child is reified against its declared type; a failure is wrapped with the production
      // name, the child name, the child count 3 and its index.
      c_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:choiceOperator", "s1", 3, 0, e);
    }
    final Object c__G_1;
    try {
      c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:rewriting:Choice_t"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:choiceOperator", "_G_1", 3, 1, e);
    }
    final Object c_s2;
    try {
      c_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:choiceOperator", "s2", 3, 2, e);
    }
    final Object a_core_location;
    try {
      // Reified after the three children, so a child failure is reported first.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:choiceOperator", "core:location", e);
    }

    return new PchoiceOperator(c_s1, c__G_1, c_s2, a_core_location);
  }
}
