/*
 * Defines the reflection node for concrete syntax of the form name(children), which stands for a
 * nonterminal AST with child ASTs but no named annotations. Its four children are a name token, an
 * open paren, a list of child ASTs and a close paren, and it also carries a core:location
 * annotation. Instances are built by the constructor, by the shared factory, or by reify from a
 * generic AST. Reify checks the result type, the child count and the annotation names before
 * rebuilding each part. The static attribute tables hold this production's unparse, ast and errors
 * equations, and every instance reads them once initProductionAttributeDefinitions has filled
 * them.
 */
package silver.reflect.concretesyntax;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;

/**
 * Production "prodName(children)" of a nonterminal AST without annotations.
 */
public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 extends NAST_c {
  /**
   * Child positions; these indexes match the constructor argument order, getChild, getChildLazy
   * and the childTypes array.
   */
  public static final int i_prodName = 0;
  public static final int i__G_1 = 1;
  public static final int i_children = 2;
  public static final int i__G_3 = 3;
  /**
   * Ordered by the indexes above; only index 2 is a nonterminal type, and the other three are
   * terminals.
   */
  public static final Class<?>[] childTypes = {TQName_t.class, TLParen_t.class, NASTs_c.class, TRParen_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Static tables shared by every instance of this production; they are indexed by the attribute
   * numbers held in Init.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAST_c.num_syn_attrs];
  /**
   * Four rows, one per child, but only row i_children gets an array, since only that child has
   * inherited attributes; rows 0, 1 and 3 stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  static {
    childInheritedAttributes[i_children] = new Lazy[NASTs_c.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object child_prodName;
  private Object child__G_1;
  private Object child_children;
  private Object child__G_3;
  /**
   * Children may arrive unevaluated; each is replaced by its value the first time its getter
   * demands it, and the location annotation is handed to the superclass.
   */
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(final Object c_prodName, final Object c__G_1, final Object c_children, final Object c__G_3, final Object a_core_location) {
    super(a_core_location);
    this.child_prodName = c_prodName;
    this.child__G_1 = c__G_1;
    this.child_children = c_children;
    this.child__G_3 = c__G_3;
  }

  /**
   * Builds the same node as the constructor; the origin argument is not passed on.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 rtConstruct(final NOriginInfo origin, final Object c_prodName, final Object c__G_1, final Object c_children, final Object c__G_3, final Object a_core_location) {
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(c_prodName, c__G_1, c_children, c__G_3, a_core_location);
  }

  /**
   * Util.demand evaluates a possibly deferred child and the result is written back into the field,
   * so later calls reuse the value instead of evaluating it again; the cast fails if the value has
   * another type.
   */
  public final TQName_t getChild_prodName() { return (TQName_t) (child_prodName = Util.demand(child_prodName)); }
  public final TLParen_t getChild__G_1() { return (TLParen_t) (child__G_1 = Util.demand(child__G_1)); }
  public final NASTs_c getChild_children() { return (NASTs_c) (child_children = Util.demand(child_children)); }
  public final TRParen_t getChild__G_3() { return (TRParen_t) (child__G_3 = Util.demand(child__G_3)); }
  /**
   * Forces the child by index; any index outside 0..3 gives null rather than an exception.
   */
  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i_prodName: return getChild_prodName();
      case i__G_1: return getChild__G_1();
      case i_children: return getChild_children();
      case i__G_3: return getChild__G_3();
      default: return null;
    }
  }
  /**
   * Same dispatch as getChild but without forcing, so a caller may receive a value that has not
   * yet been evaluated.
   */
  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_prodName: return child_prodName;
      case i__G_1: return child__G_1;
      case i_children: return child_children;
      case i__G_3: return child__G_3;
      default: return null;
    }
  }

  public final int getNumberOfChildren() { return 4; }
  @Override
  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  /**
   * The production defines its attributes directly, so evalForward is never expected to run and
   * throws if it is reached.
   */
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0"; }

  /**
   * Unifies each child's runtime type with its declared type, in child order, and wraps the first
   * failure in a TraceException that names the child; if every check passes, the result is always
   * AST_c.
   */
  @Override
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), Reflection.getType(getChild_prodName())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'prodName' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), Reflection.getType(getChild__G_1())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), Reflection.getType(getChild_children())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'children' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:RParen_t"), Reflection.getType(getChild__G_3())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0'", e);
    }

    return new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
  }

  /**
   * Fills the shared synthesized table for this production; until it runs, getSynthesized returns
   * null for these slots.
   */
  static void initProductionAttributeDefinitions() {
    // Unparse joins the name token's lexeme, "(", the children's unparse and ")"; a lexeme foo
    // whose children unparse to a, b yields foo(a, b).
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(((TQName_t)context.childAsIs(i_prodName)).lexeme, new StringCatter(new StringCatter("("), new StringCatter((StringCatter)context.childDecorated(i_children).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_ASTs_c), new StringCatter(")"))));
      }
    };
    // Rebuilds the generic AST as a nonterminal node named by the lexeme; both lists are wrapped
    // in thunks, so they are built only when used.
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // The child list is produced by folding consAST over the children's ast list, starting
        // from nilAST, and the annotation list is always nilNamedAST because this syntax has no
        // annotation part.
        return new core.reflect.PnonterminalAST(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), ((TQName_t)context.childAsIs(i_prodName)).lexeme, new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pfoldr.invoke(new OriginContext(context.undecorate(),null), core.reflect.PconsAST.factory, new core.reflect.PnilAST(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true)), context.childDecoratedSynthesizedLazy(i_children, Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_ASTs_c)); }}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new core.reflect.PnilNamedAST(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true)); }}));
      }
    };
    // The errors slot may already hold a collection attribute, and is created only when empty so
    // that existing contributions are kept; setBase below needs the slot to be non-null.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = new CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]).setBase(new Lazy() {
      // The base value of the errors collection is the list of errors synthesized by the children
      // list.
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (ConsCell)context.childDecorated(i_children).synthesized(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c);
      }
    });
  }

  /**
   * Turns a generic AST back into this node after checking its shape; origAST is not read here.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
      final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // annotationASTs[i] must correspond to annotationNames[i], which the later index 0 lookup
    // relies on.
    assert annotationNames.length == annotationASTs.length;
    Object c_prodName = null;
    Object c__G_1 = null;
    Object c_children = null;
    Object c__G_3 = null;
    Object a_core_location = null;

    // Rejects the request when the expected type does not unify with AST_c; the check runs before
    // any child is touched.
    TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 AST.");

    // Exactly four child ASTs are required; three or five throw a SilverError that reports the
    // count received.
    if(childASTs.length != 4)
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 expected 4 child(ren), but got " + childASTs.length + ".");
    // Arrays.equals requires exactly the single name core:location, so an empty array, an extra
    // name or a different name is rejected.
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    // Children are reified in order against their declared types; the first failure is wrapped
    // with the child's name, the count 4 and its index, so later children are not attempted.
    try {
      c_prodName = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0", "prodName", 4, 0, e);
    }
    try {
      c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0", "_G_1", 4, 1, e);
    }
    try {
      c_children = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0", "children", 4, 2, e);
    }
    try {
      c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:RParen_t"), childASTs[3]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0", "_G_3", 4, 3, e);
    }
    // Index 0 exists because the name check above ensured that exactly one annotation is present.
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0", "core:location", e);
    }
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(c_prodName, c__G_1, c_children, c__G_3, a_core_location);
  }

  /**
   * One factory instance is shared by all callers; it holds no state of its own.
   */
  public static final NodeFactory<NAST_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NAST_c> {

    public Factory() { super(); }
    /**
     * Maps the arrays by position; children needs at least four entries, annotations needs at
     * least one, and originCtx is not used.
     */
    @Override
    public final NAST_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(children[0], children[1], children[2], children[3], annotations[0]);
    }
    /**
     * Describes the constructor as a function from four typed children plus the core:location
     * annotation to AST_c.
     */
    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new TypeRep[] {new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), new BaseTypeRep("silver:reflect:concretesyntax:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0"; }

  }

}
