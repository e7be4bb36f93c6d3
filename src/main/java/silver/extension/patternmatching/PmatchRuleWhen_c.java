/*
 * Defines one kind of match-rule tree node: a pattern list, a guard condition and a result
 * expression, separated by two keyword tokens. The five children are stored as given and are
 * forced only when a typed getter first reads them. Attribute equations live in static tables
 * indexed by ids from Init, and those tables stay empty until initProductionAttributeDefinitions
 * fills them. The equations give the rule's text form, collect pattern-list errors plus a
 * pattern-count check, and rewrite the rule into a one-element list holding a plain PmatchRule
 * that carries the guard. The node can be rebuilt from an AST through reify or built from
 * positional arrays through the shared factory.
 */
package silver.extension.patternmatching;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pcons;
import core.Pjust;
import core.PlistLength;
import core.Pnothing;
import core.Ppair;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PmatchRuleWhen_c extends NMatchRule  {

  /**
   * Child positions 0 to 4 follow source order: patterns, the when keyword, the condition, the
   * arrow keyword, the result expression. The constructor, childTypes, getChild, getChildLazy and
   * the getType checks all rely on this same order.
   */
  public static final int i_pt = 0;
  public static final int i__G_3 = 1;
  public static final int i_cond = 2;
  public static final int i__G_1 = 3;
  public static final int i_e = 4;
  /**
   * Entries follow the index constants above, so the keyword tokens sit at positions 1 and 3.
   */
  public static final Class<?> [] childTypes = {NPatternList.class,TWhen_kwd.class,NExpr.class,TArrow_kwd.class,NExpr.class};

  /**
   * The local-attribute arrays below are sized by this count, and occurs_local holds one name per
   * local slot.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_matchRuleWhen_c;
  public static final String [] occurs_local = new String [num_local_attrs];
  public static final Lazy [] forwardInheritedAttributes = new Lazy [num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [num_syn_attrs];
  /**
   * Each of the five children gets a slot, but the static block fills only patterns, condition and
   * result. The keyword children keep a null row, so getChildInheritedAttributes(1) or (3) returns
   * null.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy [5][];
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  static {
  // Each row is sized by the inherited-attribute count of that child's own nonterminal, because
  // the row is indexed by that child's attribute ids.
  childInheritedAttributes[i_pt] = new Lazy [NPatternList.num_inh_attrs];
  childInheritedAttributes[i_cond] = new Lazy [NExpr.num_inh_attrs];
  childInheritedAttributes[i_e] = new Lazy [NExpr.num_inh_attrs];
}

  /**
   * Children are kept exactly as passed and are not evaluated here, so a child may stay
   * unevaluated until a getter reads it.
   */
  public PmatchRuleWhen_c(final Object c_pt, final Object c_when, final Object c_cond, final Object c_arrow, final Object c_e, final Object a_core_location) {
    super(a_core_location);
    this.child_pt = c_pt;
    this.child_when = c_when;
    this.child_cond = c_cond;
    this.child_arrow = c_arrow;
    this.child_e = c_e;
  }

  /**
   * The origin argument is not used, so the node is built exactly as the constructor builds it.
   */
  public static PmatchRuleWhen_c rtConstruct(final NOriginInfo origin, final Object c_pt, final Object c_when, final Object c_cond, final Object c_arrow, final Object c_e, final Object a_core_location) {
    return new PmatchRuleWhen_c(c_pt, c_when, c_cond, c_arrow, c_e, a_core_location);
  }

  private Object child_pt;
  public final NPatternList getChild_pt() {
    // The demanded value is written back into the field, so later getter calls and getChildLazy
    // see that value and not the one first stored.
    return (NPatternList) (child_pt = Util.demand(child_pt));
  }

  private Object child_when;
  public final TWhen_kwd getChild__G_3() {
    return (TWhen_kwd) (child_when = Util.demand(child_when));
  }

  private Object child_cond;
  public final NExpr getChild_cond() {
    return (NExpr) (child_cond = Util.demand(child_cond));
  }

  private Object child_arrow;
  public final TArrow_kwd getChild__G_1() {
    return (TArrow_kwd) (child_arrow = Util.demand(child_arrow));
  }

  private Object child_e;
  public final NExpr getChild_e() {
    return (NExpr) (child_e = Util.demand(child_e));
  }

  @Override
  public Object getChild(final int i) {
    // Each case calls the typed getter, so the child is forced. An index outside 0 to 4 returns
    // null rather than throwing.
    switch(i) {
      case i_pt: return getChild_pt();
      case i__G_3: return getChild__G_3();
      case i_cond: return getChild_cond();
      case i__G_1: return getChild__G_1();
      case i_e: return getChild_e();
    }
    return null;
  }

  @Override
  public Object getChildLazy(final int i) {
    // Returns the stored field as it stands, without demanding it. The result depends on whether a
    // typed getter has already replaced the stored value.
    switch (i) {
      case i_pt: return this.child_pt;
      case i__G_3: return this.child_when;
      case i_cond: return this.child_cond;
      case i__G_1: return this.child_arrow;
      case i_e: return this.child_e;
    }
    return null;
  }

  @Override
  public final int getNumberOfChildren() { return 5; }
  @Override
  public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i){ return childInheritedAttributes[i]; }
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:patternmatching:matchRuleWhen_c erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }
  @Override
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  @Override
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

  @Override
  public String getName() {
    return "silver:extension:patternmatching:matchRuleWhen_c";
  }
  @Override
  public final TypeRep getType() {
    // Each child is checked in index order against its declared nonterminal type. The first
    // failure stops the method, and a SilverException is rethrown wrapped with the child's name.
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(getChild_pt())))
        throw new common.exceptions.SilverInternalError("Unification failed."); // Should be unreachable
    } catch (final SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'pt' of production 'silver:extension:patternmatching:matchRuleWhen_c'", e); // Also should never be reachable.
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:When_kwd"), common.Reflection.getType(getChild__G_3())))
        throw new common.exceptions.SilverInternalError("Unification failed."); // Should be unreachable
    } catch (final SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:patternmatching:matchRuleWhen_c'", e); // Also should never be reachable.
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_cond())))
        throw new common.exceptions.SilverInternalError("Unification failed."); // Should be unreachable
    } catch (final SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'cond' of production 'silver:extension:patternmatching:matchRuleWhen_c'", e); // Also should never be reachable.
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), common.Reflection.getType(getChild__G_1())))
        throw new common.exceptions.SilverInternalError("Unification failed."); // Should be unreachable
    } catch (final SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:patternmatching:matchRuleWhen_c'", e); // Also should never be reachable.
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e())))
        throw new common.exceptions.SilverInternalError("Unification failed."); // Should be unreachable
    } catch (final SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:patternmatching:matchRuleWhen_c'", e); // Also should never be reachable.
    }
    // Reached only after all five children unify, and the result is always the fixed MatchRule
    // type.
    return new BaseTypeRep("silver:extension:patternmatching:MatchRule");
  }

  /**
   * Fills the static equation tables shared by every instance. It must run before any decorated
   * node of this production asks for these attributes, or getSynthesized returns null for those
   * slots.
   */
  static void initProductionAttributeDefinitions() {
    // The text form joins the pattern list's text, " when ", the condition's text, " -> " and the
    // result's text. For example, patterns "a, b", condition "x > 0" and result "1" give "a, b
    // when x > 0 -> 1".
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MatchRule] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
{ return new StringCatter(
                                  ((StringCatter)context.childDecorated(i_pt).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList)),
                                  new StringCatter(
                                    new StringCatter(" when "),
                                    new StringCatter(
                                      ((StringCatter)context.childDecorated(i_cond).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)),
                                      new StringCatter(
                                        new StringCatter(" -> "),
                                        ((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))))));}
      }
    };
    // Creates the errors collection only if the slot is still empty, so the base set next and the
    // piece added below go onto one shared CAerrors object.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule);
    }
    final CollectionAttribute collattr_errors = (CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule];
    // The base contribution holds only the pattern list's own errors. Errors from the condition
    // and the result expression are not added here.
    collattr_errors.setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
{ return ((ConsCell)context.childDecorated(i_pt).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList));}
      }
    });
    // The same null guard repeats, so this piece lands on the collection created above and not on
    // a new one.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule);
    }
    final CollectionAttribute local_collattr_errors = (CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule];
    // This piece compares the length of the pattern list with the inherited matchRulePatternSize.
    // If they are equal it adds nil. If not, it adds one error. For example, a size of 2 against
    // three patterns yields "case expression matching against 2 values, but this rule has 3
    // patterns".
    local_collattr_errors.addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
{ return PlistLength.invoke( new OriginContext( context.undecorate(), null ), context.childDecoratedSynthesizedLazy( i_pt, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList ) ) ==(((Integer)context.inherited(Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MatchRule) )).intValue() ?
                                  ConsCell.nil :
                                  Pcons.invoke( new OriginContext( context.undecorate(), null ), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
                                        // The error and its message are built inside thunks, so
                                        // the strings and the pattern count are computed a second
                                        // time only when someone reads the list's head.
                                        return new Perr(
                                          new OriginContext( context.undecorate(), null ).makeNewConstructionOrigin( true ),
                                          new Thunk<core.NLocation>( new Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                                // The error points at the pattern list's location
                                                // annotation rather than at the whole rule's
                                                // location.
                                                return ((NPatternList )context.childDecorated(i_pt).undecorate()).getAnno_core_location();
                                              }
                                            }
                                          ),
                                          new Thunk<common.StringCatter>( new Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                                                return new StringCatter(
                                                  new StringCatter("case expression matching against "),
                                                  new StringCatter(
                                                    new StringCatter(String.valueOf((Integer)context.inherited(Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MatchRule))),
                                                    new StringCatter(
                                                      new StringCatter( " values, but this rule has " ),
                                                      new StringCatter(
                                                        new StringCatter(String.valueOf(PlistLength.invoke( new OriginContext( context.undecorate(), null ), context.childDecoratedSynthesizedLazy( i_pt, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList ) ))),
                                                        new StringCatter(" patterns")))));}
                                            }
                                          ));}
                                        }
                                      ),
                                      ConsCell.nil
                                    );
                                    }
      }
    });
    // The pattern list receives an empty pattern-variable environment from this rule.
    childInheritedAttributes[i_pt][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
{ return ConsCell.nil;}
      }
    };
    // The rule becomes a one-element list holding a single PmatchRule. That PmatchRule gets the
    // pattern list's patternList value, the guard, the undecorated result expression and this
    // rule's location.
    synthesizedAttributes[Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MatchRule] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
{ return Pcons.invoke( new OriginContext( context.undecorate(), null ), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
                                                return new PmatchRule(
                                                  context.childDecoratedSynthesizedLazy( i_pt, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList ),
                                                  new Thunk<Object>( new Thunk.Evaluable<Object>() { public final Object eval() {
                                                        // The guard is wrapped as just(pair(undecorated
                                                        // condition, nothing)), and the second pair
                                                        // component is always nothing for this production.
                                                        return new Pjust(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
                                                              return new Ppair(Thunk.transformUndecorate(context.childDecoratedLazy(i_cond)),                                                              new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
                                                        return new Pnothing();}
                                                      }
                                                    ));}
                                                  }
                                                ));}
                                            }
                                          ),
                                          Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),
                                          new Thunk<core.NLocation>( new Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                                // Reads the location annotation of this whole rule
                                                // node, unlike the error above, which uses the
                                                // pattern list's location.
                                                return ((NMatchRule )context.undecorate()).getAnno_core_location();
                                              }
                                            }
                                          )
                                        );}
                                      }
                                    ),
                                    ConsCell.nil
                                  );}
                                }
      };
  }

  /**
   * Rebuilds the node from an AST. It first checks that the requested type unifies with MatchRule,
   * then that there are exactly five child ASTs, then that the annotation names are exactly
   * core:location. Only after those checks does it reify the children in index order.
   */
  public static PmatchRuleWhen_c reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String [] annotationNames, final NAST[] annotationASTs) {
    // Active only when Java assertions are enabled; otherwise mismatched name and AST arrays pass
    // this line.
    assert annotationNames.length == annotationASTs.length;
    int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:MatchRule");
    // A mismatch throws before any child is reified, so a wrong type never triggers child
    // reification work.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:matchRuleWhen_c AST.");
    }
    if (childASTs.length != 5) {
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRuleWhen_c expected 5 child(ren), but got " + childASTs.length + ".");
    }
    final String [] expectedAnnotationNames = new String [] {
      "core:location"
    };
    // Arrays.equals needs the same length and order, so a missing annotation or any extra
    // annotation is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRuleWhen_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_pt = null;
    Object c_when = null;
    Object c_cond = null;
    Object c_arrow = null;
    Object c_e = null;
    Object a_core_location = null;
    // Each child is reified with its declared type in index order. The first failure is wrapped
    // with the production name, the child name, the child count 5 and the child's index.
    try {
      c_pt = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[0]);
    } catch(final SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "pt", 5, 0, e);
    }
    try {
      c_when = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:When_kwd"), childASTs[1]);
    } catch(final SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "_G_3", 5, 1, e);
    }
    try {
      c_cond = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch(final SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "cond", 5, 2, e);
    }
    try {
      c_arrow = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[3]);
    } catch(final SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "_G_1", 5, 3, e);
    }
    try {
      c_e = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
    } catch(final SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "e", 5, 4, e);
    }
    try {
      // Index 0 pairs with the single expected annotation name checked above.
      a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(final SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:matchRuleWhen_c", "core:location", e);
    }
    // Unlike the factory, this passes values that have already been reified, so the getters have
    // nothing left to evaluate.
    return new PmatchRuleWhen_c(c_pt, c_when, c_cond, c_arrow, c_e, a_core_location);
  }
  /**
   * Builds nodes from positional arrays. children must follow the index order 0 to 4, and
   * annotations[0] must be the location. The origin context is not used.
   */
  public static final class Factory extends NodeFactory<NMatchRule> {
    @Override
    public final NMatchRule invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PmatchRuleWhen_c(children[0], children[1], children[2], children[3], children[4], annotations[0]);

    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function: five parameter types in child order, a MatchRule
      // result, and one named annotation core:location of type Location.
      return new FunctionTypeRep(
               new BaseTypeRep("silver:extension:patternmatching:MatchRule"),
               new TypeRep[] {
                 new BaseTypeRep("silver:extension:patternmatching:PatternList"),
                 new BaseTypeRep("silver:extension:patternmatching:When_kwd"),
                 new BaseTypeRep("silver:definition:core:Expr"),
                 new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"),
                 new BaseTypeRep("silver:definition:core:Expr")
               },
               new String[] {"core:location"},
               new TypeRep[] {new BaseTypeRep("core:Location")});

    }
    @Override
    public final String toString() {
      return "silver:extension:patternmatching:matchRuleWhen_c";
    }
  }

  /**
   * A single shared Factory instance; it holds no per-node state.
   */
  public static final NodeFactory<NMatchRule> factory = new Factory();
}
