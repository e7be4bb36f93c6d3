/*
 * Represents a `traverse n(es, anns)` expression node: it holds seven lazily demanded children
 * plus a location annotation, and its attribute equations live in static tables shared by all
 * instances. initProductionAttributeDefinitions fills those tables, and every instance reads them
 * through getSynthesized, getLocal and the inherited-attribute getters. The equations look up n's
 * type scheme to give each positional argument and each named annotation the Strategy type. They
 * gather errors from both argument lists plus a check that Strategy is declared in the
 * environment, and they build a Ptraversal value from n's full name and the children's
 * traverseTransform results. The forward reflects and translates that value into an expression
 * unless errors exist, and reify and Factory build instances from an AST or from child arrays.
 */
package silver.extension.rewriting;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAnnoAppExprs;
import silver.definition.core.NAppExprs;
import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PerrorExpr;
import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.type.NPolyType;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PnonterminalType;
import silver.rewrite.NStrategy;
import silver.rewrite.Ptraversal;

public final class PtraverseProdExprAnno extends NExpr {
  /**
   * Positions of the seven children, in the order the constructor, getChild, getChildLazy, Factory
   * and reify use. i_n, i_es and i_anns are also the row keys into childInheritedAttributes.
   */
  public static final int i__G_6 = 0;
  public static final int i_n = 1;
  public static final int i__G_4 = 2;
  public static final int i_es = 3;
  public static final int i__G_2 = 4;
  public static final int i_anns = 5;
  public static final int i__G_0 = 6;
  /**
   * Parallel to the index constants: entry k is the Java class of child k, so the token classes
   * sit at 0, 2, 4 and 6.
   */
  public static final Class<?>[] childTypes = {TTraverse_t.class, NQName.class, TLParen_t.class, NAppExprs.class, TComma_t.class, NAnnoAppExprs.class, TRParen_t.class};
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes, so a local attribute key
   * from Init indexes all three.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseProdExprAnno;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Shared by every instance, these tables have one slot per attribute index.
   * initProductionAttributeDefinitions assigns some slots, and any slot it never assigns stays
   * null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * Seven rows, one per child, but only the rows for i_n, i_es and i_anns are allocated below. The
   * token rows stay null, so getChildInheritedAttributes returns null for those keys.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Each row is sized by the child nonterminal's own inherited-attribute count, so equations are
    // stored under that nonterminal's attribute index rather than an index of this production.
    childInheritedAttributes[i_n] = new common.Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_es] = new common.Lazy[NAppExprs.num_inh_attrs];
    childInheritedAttributes[i_anns] = new common.Lazy[NAnnoAppExprs.num_inh_attrs];
  }
  
  /**
   * Each field starts as the raw constructor argument. Its getter stores the result of
   * common.Util.demand back into the field, so after the first call the field holds that result
   * and later reads reuse it.
   */
  private java.lang.Object child_traverse;
  private java.lang.Object child_n;
  private java.lang.Object child_lparen;
  private java.lang.Object child_es;
  private java.lang.Object child_comma;
  private java.lang.Object child_anns;
  private java.lang.Object child_rparen;
  /**
   * Stores the children without demanding any of them; only the location annotation is handed to
   * the NExpr constructor.
   */
  public PtraverseProdExprAnno(final Object c_traverse, final Object c_n, final Object c_lparen, final Object c_es, final Object c_comma, final Object c_anns, final Object c_rparen, final Object a_core_location) {
    super(a_core_location);
    
    this.child_traverse = c_traverse;
    this.child_n = c_n;
    this.child_lparen = c_lparen;
    this.child_es = c_es;
    this.child_comma = c_comma;
    this.child_anns = c_anns;
    this.child_rparen = c_rparen;
  }
  /**
   * The origin argument is not stored, so the result is the same node the constructor would build
   * from the remaining arguments.
   */
  public static PtraverseProdExprAnno rtConstruct(NOriginInfo origin, Object c_traverse, Object c_n, Object c_lparen, Object c_es, Object c_comma, Object c_anns, Object c_rparen, Object a_core_location) {
    return new PtraverseProdExprAnno(c_traverse, c_n, c_lparen, c_es, c_comma, c_anns, c_rparen, a_core_location);
  }
  /**
   * Demands the child, caches the result in child_traverse and casts it; a child of the wrong
   * class fails here with ClassCastException.
   */
  public final TTraverse_t getChild__G_6() {
    return (TTraverse_t) (this.child_traverse = common.Util.demand(this.child_traverse));
  }
  public final NQName getChild_n() {
    return (NQName) (this.child_n = common.Util.demand(this.child_n));
  }
  public final TLParen_t getChild__G_4() {
    return (TLParen_t) (this.child_lparen = common.Util.demand(this.child_lparen));
  }
  public final NAppExprs getChild_es() {
    return (NAppExprs) (this.child_es = common.Util.demand(this.child_es));
  }
  public final TComma_t getChild__G_2() {
    return (TComma_t) (this.child_comma = common.Util.demand(this.child_comma));
  }
  public final NAnnoAppExprs getChild_anns() {
    return (NAnnoAppExprs) (this.child_anns = common.Util.demand(this.child_anns));
  }
  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (this.child_rparen = common.Util.demand(this.child_rparen));
  }
  /**
   * Forces the child through its typed getter. An index outside 0..6 yields null rather than an
   * exception.
   */
  public java.lang.Object getChild(final int index) {
    switch (index) {
      case i__G_6:
        return getChild__G_6();
      case i_n:
        return getChild_n();
      case i__G_4:
        return getChild__G_4();
      case i_es:
        return getChild_es();
      case i__G_2:
        return getChild__G_2();
      case i_anns:
        return getChild_anns();
      case i__G_0:
        return getChild__G_0();
      default:
        return null;
    }
  }
  /**
   * Returns the field as it stands without demanding it: the constructor argument before the typed
   * getter has run, and the cached demanded value afterwards.
   */
  public java.lang.Object getChildLazy(final int index) {
    switch (index) {
      case i__G_6:
        return child_traverse;
      case i_n:
        return child_n;
      case i__G_4:
        return child_lparen;
      case i_es:
        return child_es;
      case i__G_2:
        return child_comma;
      case i_anns:
        return child_anns;
      case i__G_0:
        return child_rparen;
      default:
        return null;
    }
  }
  /**
   * Fixed at 7, matching childTypes, the reify length check and the child slots used by Factory.
   */
  public final int getNumberOfChildren() {
    return 7;
  }
  /**
   * Reads the shared table by attribute index. An unassigned slot gives null, and an index past
   * the array throws ArrayIndexOutOfBoundsException.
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
   * Always true, so this node has a forward, which evalForward computes.
   */
  @Override
  public boolean hasForward() {
    return true;
  }
  // Forwards to an error expression when there are local errors, otherwise to the translated traversal
  public common.Node evalForward(final common.DecoratedNode context) {
    // Pnull tests the lazy localErrors list. A non-empty list is passed, still lazy, to
    // PerrorExpr. The fwrd local is demanded only in the empty branch, so reflection and
    // translation never run when errors exist. Decorating fwrd and then undecorating it yields the
    // plain NExpr used as the forward.
    return (!core.Pnull.invoke(new common.OriginContext(context.undecorate(),
                                                        null),
                               context.localAsIsLazy(Init.localErrors__ON__silver_extension_rewriting_traverseProdExprAnno)).booleanValue() ? new PerrorExpr(context.localAsIsLazy(Init.localErrors__ON__silver_extension_rewriting_traverseProdExprAnno), Init.builtin) : ((NExpr)(context.localDecorated(Init.fwrd__ON__silver_extension_rewriting_traverseProdExprAnno).undecorate())));
  }
  /**
   * Only the downSubst slot of this table is assigned below, taken from anns' upSubst.
   */
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  /**
   * occurs_local shares its indices with localAttributes, so a local key maps to its name here.
   */
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  /**
   * The same full production name appears in getType's trace messages and in reify's errors.
   */
  public String getName() {
    return "silver:extension:rewriting:traverseProdExprAnno";
  }
  /**
   * Demands each child in index order and unifies its runtime type with the declared base type.
   * The first failure throws a TraceException naming that child. On success the result is the Expr
   * type.
   */
  public final common.TypeRep getType() {
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:extension:rewriting:Traverse_t")), Reflection.getType(getChild__G_6())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_6" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:QName")), Reflection.getType(getChild_n())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "n" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:LParen_t")), Reflection.getType(getChild__G_4())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_4" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:AppExprs")), Reflection.getType(getChild_es())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "es" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:Comma_t")), Reflection.getType(getChild__G_2())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_2" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:AnnoAppExprs")), Reflection.getType(getChild_anns())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "anns" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    try {
      if (!(common.TypeRep.unify((new BaseTypeRep( "silver:definition:core:RParen_t")), Reflection.getType(getChild__G_0())))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'" + "_G_0" + "\' of production \'" + "silver:extension:rewriting:traverseProdExprAnno" + "\'", e);
    }
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  /**
   * Until this runs, every slot in the static tables is null, so attribute lookups on any instance
   * return null. It only assigns table slots and creates no nodes.
   */
  static void initProductionAttributeDefinitions() {
    // Concatenates "traverse ", n's name, "(", es' unparse, ", ", anns' unparse and ")". For
    // example, name f, es "a, b" and anns "x=c" give "traverse f(a, b, x=c)".
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return new StringCatter((new StringCatter("traverse ")),(new StringCatter((StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName),(new StringCatter((new StringCatter("(")),(new StringCatter((StringCatter)context.childDecorated(i_es).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AppExprs),(new StringCatter((new StringCatter(", ")),(new StringCatter((StringCatter)context.childDecorated(i_anns).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AnnoAppExprs),(new StringCatter(")")))))))))))));
    }};
    // Arity of the type scheme found by looking n up as a value. appExprTypereps uses this count
    // to decide how many Strategy types to supply.
    localAttributes[Init.numChildren__ON__silver_extension_rewriting_traverseProdExprAnno] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return (java.lang.Integer)((NPolyType)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_arity__ON__silver_definition_type_PolyType);
    }};
    // Maps argName over the namedTypes of the looked-up scheme's typerep, giving the annotation
    // names of n's type. The list is wrapped in a Thunk, so the lookup runs only when map demands
    // it.
    localAttributes[Init.annotations__ON__silver_extension_rewriting_traverseProdExprAnno] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return core.Pmap.invoke(new common.OriginContext(context.undecorate(),
                                                 null),
                        new common.AttributeSection.Undecorated(silver.definition.type.Init.silver_definition_type_argName__ON__silver_definition_type_NamedArgType, context),
                        new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return (ConsCell)((NType)((NPolyType)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type);
      }}));
    }};
    // Repeats the Strategy nonterminal type numChildren times, so each positional argument is
    // typed as a Strategy whatever n's own parameter types are. For example, numChildren 3 gives a
    // list of three Strategy types.
    childInheritedAttributes[i_es][silver.definition.core.Init.silver_definition_core_appExprTypereps__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return core.Prepeat.invoke(new common.OriginContext(context.undecorate(),
                                                    null),
                           new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return new PnonterminalType((new StringCatter("silver:rewrite:Strategy")), 0, false);
      }}),
                           context.localAsIsLazy(Init.numChildren__ON__silver_extension_rewriting_traverseProdExprAnno));
    }};
    // Both argument lists receive n's unparsed text as appExprApplied (see also the i_anns
    // equation below).
    childInheritedAttributes[i_es][silver.definition.core.Init.silver_definition_core_appExprApplied__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName));
    }};
    childInheritedAttributes[i_anns][silver.definition.core.Init.silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName));
    }};
    // Partially applies namedArgType, supplying Strategy for argument index 1, and maps the result
    // over the annotations local, so map fills the remaining argument with each name. For example,
    // names x and y yield namedArgType entries pairing x with Strategy and y with Strategy.
    childInheritedAttributes[i_anns][silver.definition.core.Init.silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return core.Pmap.invoke(new common.OriginContext(context.undecorate(),
                                                 null),
                        new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return silver.definition.type.PnamedArgType.factory.invokePartial(new int[]{1},
                                                                  new Object[]{new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return new PnonterminalType((new StringCatter("silver:rewrite:Strategy")), 0, false);
      }})});
      }}),
                        context.localAsIsLazy(Init.annotations__ON__silver_extension_rewriting_traverseProdExprAnno));
    }};
    // Starts as the whole funcAnnotations list, read back from anns' own inherited value so both
    // attributes refer to one evaluated list.
    childInheritedAttributes[i_anns][silver.definition.core.Init.silver_definition_core_remainingFuncAnnotations__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((ConsCell)context.childDecorated(i_anns).inherited(silver.definition.core.Init.silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs));
    }};
    // Builds es.errors appended to anns.traverseErrors appended to one more list. That last list
    // holds a single error at this node's location if getTypeDcl finds no declaration of
    // silver:rewrite:Strategy in env, and is empty otherwise. Nested thunks keep each part lazy.
    // For example, clean arguments with the Strategy type undeclared give one error, so
    // evalForward builds a PerrorExpr.
    localAttributes[Init.localErrors__ON__silver_extension_rewriting_traverseProdExprAnno] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return core.Pappend.invoke(new common.OriginContext(context.undecorate(),
                                                    null),
                           context.childDecoratedSynthesizedLazy(i_es, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AppExprs),
                           new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return core.Pappend.invoke(new common.OriginContext(context.undecorate(),
                                                    null),
                           context.childDecoratedSynthesizedLazy(i_anns, Init.silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs),
                           new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return core.Pnull.invoke(new common.OriginContext(context.undecorate(),
                                                  null),
                         new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return silver.definition.env.PgetTypeDcl.invoke(new common.OriginContext(context.undecorate(),
                                                                        null),
                                               (new StringCatter("silver:rewrite:Strategy")),
                                               context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr));
      }})).booleanValue() ? core.Pcons.invoke(new common.OriginContext(context.undecorate(),
                                                                       null),
                                              new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return new silver.langutil.Perr(new common.OriginContext(context.undecorate(),
                                                         null).makeNewConstructionOrigin(true),
                                (new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
return ((NExpr)(context.undecorate())).getAnno_core_location();
      }})),
                                (new StringCatter("Term rewriting requires import of silver:rewrite")));
      }}),
                                              ConsCell.nil) : ConsCell.nil;
      }}));
      }}));
    }};
    // The substitution is threaded left to right: this expression's downSubst goes into es, es'
    // upSubst into anns, and anns' upSubst into the forward. Reordering would let anns unify
    // without the constraints es found.
    childInheritedAttributes[i_es][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr));
    }};
    // Takes es' result, so anns is checked after es has been typechecked.
    childInheritedAttributes[i_anns][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((NSubstitution)context.childDecorated(i_es).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AppExprs));
    }};
    // The forward starts from the substitution after both argument lists, so its typing sees every
    // unification made by es and anns.
    forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return ((NSubstitution)context.childDecorated(i_anns).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_AnnoAppExprs));
    }};
    // A Ptraversal value whose arguments are all lazy: n's full name from its value lookup, es'
    // traverseTransform and anns' traverseTransform.
    localAttributes[Init.transform__ON__silver_extension_rewriting_traverseProdExprAnno] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return new Ptraversal(new Thunk(new Thunk.Evaluable() { public final Object eval() {
return (StringCatter)((DecoratedNode)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
      }}),
                            context.childDecoratedSynthesizedLazy(i_es, Init.silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs),
                            context.childDecoratedSynthesizedLazy(i_anns, Init.silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs));
    }};
    // Decorates and then undecorates transform to get the plain NStrategy. reflect turns that
    // value into an AST, and translate, given Init.builtin as its first argument, turns the AST
    // into the expression evalForward forwards to.
    localAttributes[Init.fwrd__ON__silver_extension_rewriting_traverseProdExprAnno] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
      common.OriginContext originCtx = context.originCtx;
return silver.metatranslation.Ptranslate.invoke(new common.OriginContext(context.undecorate(),
                                                                         null),
                                                Init.builtin,
                                                new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return silver.reflect.Preflect.invoke(new common.OriginContext(context.undecorate(),
                                                               null),
                                      new common.Thunk(new Thunk.Evaluable() { public final Object eval() {
return ((NStrategy)context.localDecorated(Init.transform__ON__silver_extension_rewriting_traverseProdExprAnno).undecorate());
      }}));
      }}));
    }};
  }
  /**
   * Rebuilds a node from an AST in a fixed order. It first checks that resultType unifies with
   * Expr, that there are exactly 7 child ASTs and that the annotation names equal core:location,
   * and only then reifies children. For example, six child ASTs fail with "expected 7 child(ren),
   * but got 6."
   */
  public static PtraverseProdExprAnno reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when assertions are enabled; the annotation check below compares names alone.
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    if (!common.TypeRep.unify(resultType, (givenType))) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:extension:rewriting:traverseProdExprAnno" + " AST.");
    }
    if(childASTs.length != 7) {
      throw new common.exceptions.SilverError("Production " + "silver:extension:rewriting:traverseProdExprAnno" + " expected " + 7 + " child(ren), but got " + childASTs.length + ".");
    }
    // Arrays.equals needs the same count and order, so a missing, extra or renamed annotation
    // fails before any child is reified.
    String[] expectedAnnotationNames = {"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production " + "silver:extension:rewriting:traverseProdExprAnno" + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_traverse = null;
    Object c_n = null;
    Object c_lparen = null;
    Object c_es = null;
    Object c_comma = null;
    Object c_anns = null;
    Object c_rparen = null;
    Object a_core_location = null;
    // Each child is reified against its declared type in its own try block, so a failure reports
    // that child's name, the total of 7 and its position.
    try {
      c_traverse = Reflection.reify(rules, (new BaseTypeRep("silver:extension:rewriting:Traverse_t")), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "_G_6", 7, 0, e);
    }
    try {
      c_n = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:QName")), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "n", 7, 1, e);
    }
    try {
      c_lparen = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:LParen_t")), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "_G_4", 7, 2, e);
    }
    try {
      c_es = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:AppExprs")), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "es", 7, 3, e);
    }
    try {
      c_comma = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:Comma_t")), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "_G_2", 7, 4, e);
    }
    try {
      c_anns = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:AnnoAppExprs")), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "anns", 7, 5, e);
    }
    try {
      c_rparen = Reflection.reify(rules, (new BaseTypeRep("silver:definition:core:RParen_t")), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "_G_0", 7, 6, e);
    }
    try {
      // Index 0 pairs with the single name the check above required; a failure is wrapped with the
      // annotation's name.
      a_core_location = Reflection.reify(rules, (new BaseTypeRep("core:Location")), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:traverseProdExprAnno", "core:location", e);
    }
    // The reified values go straight to the constructor, which stores them without demanding them.
    return new PtraverseProdExprAnno(c_traverse, c_n, c_lparen, c_es, c_comma, c_anns, c_rparen, a_core_location);
  }
  /**
   * Builds nodes from positional arrays: children 0 to 6 in index order and annotations[0] as the
   * location. The originCtx argument is not passed to the node.
   */
  public static final class Factory extends common.NodeFactory<NExpr> {
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PtraverseProdExprAnno(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
    }
    /**
     * Describes the constructor as a function type: the seven child types in index order, one
     * named annotation core:location of type Location, and Expr as the result, matching getType
     * and reify.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new BaseTypeRep( "silver:definition:core:Expr"), new common.TypeRep[] {
        new BaseTypeRep( "silver:extension:rewriting:Traverse_t"),
        new BaseTypeRep( "silver:definition:core:QName"),
        new BaseTypeRep( "silver:definition:core:LParen_t"),
        new BaseTypeRep( "silver:definition:core:AppExprs"),
        new BaseTypeRep( "silver:definition:core:Comma_t"),
        new BaseTypeRep( "silver:definition:core:AnnoAppExprs"),
        new BaseTypeRep( "silver:definition:core:RParen_t")
      }, new String[] { 
        "core:location"
      }, new common.TypeRep[] {
        new BaseTypeRep( "core:Location")
      });
    }
    public final String toString() {
      return "silver:extension:rewriting:traverseProdExprAnno";
    }
  }
  /**
   * A single Factory instance, shared wherever this production's factory is referenced.
   */
  public static final common.NodeFactory<NExpr> factory = new Factory();
  
}
