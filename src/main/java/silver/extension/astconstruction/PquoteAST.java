/*
 * Builds the expression for the AST { ... } quote syntax: four children (keyword, left curly,
 * concrete AST_c, right curly) plus a location annotation. Its meaning comes from forwarding:
 * evalForward takes the ast attribute of the AST_c child, passes it through Preflect, and hands
 * the result with this node's location to Ptranslate, which gives the forwarded expression. The
 * only synthesized attribute defined here is unparse, which wraps the child's unparse in "AST {"
 * and "}". Instances come from the constructor, rtConstruct, the Factory (children by position,
 * location as annotations[0]) or reify, which checks the result type, the four children and the
 * single core:location annotation.
 */
package silver.extension.astconstruction;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.metatranslation.Ptranslate;
import silver.reflect.Preflect;
import silver.reflect.concretesyntax.NAST_c;

public final class PquoteAST extends NExpr {
  /**
   * Positions follow the concrete syntax order: _G_3 (keyword) 0, _G_2 (left curly) 1, ast 2, _G_0
   * (right curly) 3; the _G names pair with the fields child_keyword, child_lcurly and
   * child_rcurly.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_ast = 2;
  public static final int i__G_0 = 3;
  public static final Class<?>[] childTypes = { TAST_t.class, TLCurly_t.class, NAST_c.class, TRCurly_t.class };

  public static final int num_local_attrs = Init.count_local__ON__silver_extension_astconstruction_quoteAST;
  public static final String[] occurs_local = new String[PquoteAST.num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * Four slots, but only i_ast gets an array in the static block; the other three stay null, so
   * getChildInheritedAttributes returns null for them.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PquoteAST.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PquoteAST.num_local_attrs][];
  static {
    childInheritedAttributes[i_ast] = new common.Lazy[NAST_c.num_inh_attrs];
  }

  private Object child_keyword;
  private Object child_lcurly;
  private Object child_ast;
  private Object child_rcurly;

  /**
   * The location goes to the NExpr superclass; children are stored as given, possibly unevaluated.
   */
  public PquoteAST(Object c_keyword, Object c_lcurly, Object c_ast, Object c_rcurly, final Object location) {
    super(location);

    this.child_keyword = c_keyword;
    this.child_lcurly = c_lcurly;
    this.child_ast = c_ast;
    this.child_rcurly = c_rcurly;
  }

  public static PquoteAST rtConstruct(final core.NOriginInfo origin, Object c_keyword, Object c_lcurly, Object c_ast, Object c_rcurly, final Object location) {
    return new PquoteAST(c_keyword, c_lcurly, c_ast, c_rcurly, location);
  }

  /**
   * Each getter demands its stored child and writes the result back, so every child is evaluated
   * at most once through these getters.
   */
  public final silver.extension.astconstruction.TAST_t getChild__G_3() {
    this.child_keyword = common.Util.demand(this.child_keyword);
    return (silver.extension.astconstruction.TAST_t) this.child_keyword;
  }

  public final silver.definition.core.TLCurly_t getChild__G_2() {
    this.child_lcurly = common.Util.demand(this.child_lcurly);
    return (silver.definition.core.TLCurly_t) this.child_lcurly;
  }

  public final silver.reflect.concretesyntax.NAST_c getChild_ast() {
    this.child_ast = common.Util.demand(this.child_ast);
    return (silver.reflect.concretesyntax.NAST_c) this.child_ast;
  }

  public final silver.definition.core.TRCurly_t getChild__G_0() {
    this.child_rcurly = common.Util.demand(this.child_rcurly);
    return (silver.definition.core.TRCurly_t) this.child_rcurly;
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_ast: return this.getChild_ast();
      case i__G_0: return this.getChild__G_0();
      // Indices outside 0 to 3 yield null.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_3: return this.child_keyword;
      case i__G_2: return this.child_lcurly;
      // Returns stored values without demanding them, unlike getChild.
      case i_ast: return this.child_ast;
      case i__G_0: return this.child_rcurly;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 4;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return true;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // Both arguments are thunks, so neither the location nor the reflected AST is computed until
    // Ptranslate demands them.
    return Ptranslate.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        return ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
      }
    }), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // Takes the ast attribute of child 2 (the AST_c) lazily and passes it through Preflect to
        // obtain the value Ptranslate works on.
        return Preflect.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ast, silver.reflect.concretesyntax.Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c));
      }
    }));
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PquoteAST.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return PquoteAST.occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:extension:astconstruction:quoteAST";
  }

  @Override
  public final TypeRep getType() {
    // Children are checked in order 0 to 3, each against its expected type; the first failure is
    // rewrapped as a TraceException naming that child, and all four children are demanded along
    // the way.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:astconstruction:AST_t"), common.Reflection.getType(getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:astconstruction:quoteAST'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:astconstruction:quoteAST'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c"), common.Reflection.getType(getChild_ast()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ast' of production 'silver:extension:astconstruction:quoteAST'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:astconstruction:quoteAST'", e);
    }
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {
    // Concatenates without added spaces: if the child's unparse is "foo(x)", the result is "AST
    // {foo(x)}". The cast requires the child's unparse to be a StringCatter.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("AST {"), new common.StringCatter((common.StringCatter)context.childDecorated(i_ast).synthesized(silver.reflect.concretesyntax.Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c), new common.StringCatter("}")));
      }
    };
  }

  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    /**
     * Children are taken positionally, and annotations[0] is the location. This matches the single
     * "core:location" annotation declared in getType below.
     */
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PquoteAST(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Declares four child types in position order and one named annotation, core:location of
      // type Location, which is what invoke reads from annotations[0].
      return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new common.BaseTypeRep("silver:extension:astconstruction:AST_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new common.BaseTypeRep("silver:definition:core:RCurly_t"), }, new String[] { "core:location", }, new TypeRep[] { new common.BaseTypeRep("core:Location"), });
    }

    @Override
    public final String toString() { return "silver:extension:astconstruction:quoteAST"; }
  }

  /**
   * Checks run in order: the result type must unify with Expr, there must be exactly four
   * children, and the annotation names must equal exactly {"core:location"}; an empty array or one
   * with an extra name fails. Children are then reified in position order, then the location.
   */
  public static PquoteAST reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // The location is the only annotation, so it sits at index 0 of annotationASTs.
    int index_location = 0;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:astconstruction:quoteAST AST.");
    }
    if (childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:extension:astconstruction:quoteAST expected 4 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[]{"core:location", };
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:astconstruction:quoteAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_keyword = null;
    try {
      // Each child is reified with its own expected type; the first failure is reported with the
      // child's name, count 4 and its index.
      c_keyword = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:astconstruction:AST_t"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:astconstruction:quoteAST", "_G_3", 4, 0, e);
    }
    Object c_lcurly = null;
    try {
      c_lcurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:astconstruction:quoteAST", "_G_2", 4, 1, e);
    }
    Object c_ast = null;
    try {
      c_ast = common.Reflection.reify(rules, new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:astconstruction:quoteAST", "ast", 4, 2, e);
    }
    Object c_rcurly = null;
    try {
      c_rcurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:astconstruction:quoteAST", "_G_0", 4, 3, e);
    }

    Object location = null;
    try {
      // A failure here is rewrapped as an AnnotationReifyTraceException naming core:location.
      location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[index_location]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:astconstruction:quoteAST", "core:location", e);
    }
    // No origin info is attached; the node gets only its children and the reified location.
    return new PquoteAST(c_keyword, c_lcurly, c_ast, c_rcurly, location);
  }

}
