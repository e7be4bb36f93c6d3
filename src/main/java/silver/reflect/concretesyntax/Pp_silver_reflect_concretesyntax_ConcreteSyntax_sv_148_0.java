/*
 * Builds a tree node of kind NamedAST_c from three children (a QName_t token, an Equal_t token and
 * an AST_c value) plus a core:location annotation, which goes to the superclass. Its unparse is
 * the token's lexeme, then " = ", then the value's unparse. Its ast is a PnamedAST that pairs the
 * lexeme with the value's ast, and its errors come only from the value child. Children are stored
 * unevaluated and demanded on first access. The static attribute tables are shared by all
 * instances and are filled by initProductionAttributeDefinitions. Nodes are made through the
 * constructor, rtConstruct, Factory.invoke or a shape-checked reify.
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
import core.reflect.PnamedAST;

import java.util.Arrays;

import silver.langutil.CAerrors;

public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 extends NNamedAST_c {
  /**
   * Child positions follow declaration order; the _G_1 child is stored and type-checked, but no
   * attribute in this class reads it.
   */
  public static final int i_n = 0;
  public static final int i__G_1 = 1;
  public static final int i_v = 2;
  /**
   * Entries are in the same order as the i_ indices: name token, equals token, value.
   */
  public static final Class<?>[] childTypes = {TQName_t.class, TEqual_t.class, NAST_c.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0;
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedAST_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NNamedAST_c.num_syn_attrs];
  /**
   * Three rows, but the static block allocates only row i_v; rows for n and _G_1 stay null, so
   * getChildInheritedAttributes(0) or (1) returns null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {  childInheritedAttributes[i_v] = new Lazy[NAST_c.num_inh_attrs]; }

  public static final Lazy[] localAttributes = new Lazy[Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0.num_local_attrs][];
  private Object child_n;
  private Object child_g1;
  private Object child_v;
  /**
   * The location annotation goes to the superclass constructor; the three children are kept
   * exactly as given.
   */
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(final Object c_n, final Object c_g1, final Object c_v, final Object a_core_location) {
    super(a_core_location);
    this.child_n = c_n;
    this.child_g1 = c_g1;
    this.child_v = c_v;
    
  }

  
  
  /**
   * The origin argument is ignored.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 rtConstruct(final NOriginInfo origin, final Object c_n, final Object c_g1, final Object c_v, final Object a_core_location) {
    
    
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(c_n, c_g1, c_v, a_core_location);
    
  }
  
  /**
   * Each getter demands its child, stores the result back into the field so later calls reuse it,
   * and casts it; a value of the wrong class raises ClassCastException.
   */
  public final TQName_t getChild_n() { return (TQName_t) (child_n = Util.demand(child_n)); }
  public final TEqual_t getChild__G_1() { return (TEqual_t) (child_g1 = Util.demand(child_g1)); }
  public final NAST_c getChild_v() { return (NAST_c) (child_v = Util.demand(child_v)); }
  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i_n: return getChild_n();
      case i__G_1: return getChild__G_1();
      case i_v: return getChild_v();
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    // Unlike getChild, these return the stored fields without demanding them.
    switch(i) {
      case i_n: return child_n;
      case i__G_1: return child_g1;
      case i_v: return child_v;
      default: return null;
    }
    
  }
  
  public final int getNumberOfChildren() { return 3; }
  @Override
  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  /**
   * No forwarding: evalForward below only throws.
   */
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }
  
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  
  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0"; }
  
  @Override
  public final TypeRep getType() {
    
    // The children are checked in the order n, _G_1, v, and each check demands its child. The
    // first failure stops the method, wrapped in a TraceException that names that child.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), Reflection.getType(getChild_n())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'n' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0'", e);
    }
    
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:Equal_t"), Reflection.getType(getChild__G_1())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0'", e);
    }
    
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), Reflection.getType(getChild_v())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'v' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0'", e);
    }
    
    
    // The result type is fixed once all three children pass.
    return new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c");
    
  }
  
  /**
   * Sets unparse and ast outright. The errors collection is created only if the slot is still
   * null, so an existing CAerrors is reused, and its base is then replaced.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedAST_c] = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedAST_c_0();
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedAST_c] = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedAST_c_0();
    // errors is a collection attribute; create it if no other definition has yet
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c] = new CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c);
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c]).setBase(new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Only the value child's errors form the base; the name and equals tokens add nothing.
        return (ConsCell)context.childDecorated(i_v).synthesized(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
      }
    });
  }
  
  // implementation of silver:langutil:unparse on silver:reflect:concretesyntax:NamedAST_c
  private static final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedAST_c_0 implements Lazy {
    public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedAST_c_0() { super(); }
    @Override public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // The token is read with childAsIs because only its lexeme is needed; the value is decorated
      // to get its unparse. For example, lexeme "x" and value unparse "1" give "x = 1".
      return new StringCatter(((TQName_t)context.childAsIs(i_n)).lexeme, new StringCatter(new StringCatter(" = "), (StringCatter)context.childDecorated(i_v).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c)));
    }
  }
  
  // implementation of silver:langutil:ast on silver:reflect:concretesyntax:NamedAST_c
  private static final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedAST_c_0 implements Lazy {
    public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedAST_c_0() { super(); }
    @Override public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // The new PnamedAST gets a fresh construction origin built from the undecorated node, the
      // name's lexeme, and the value's ast fetched lazily.
      return new PnamedAST(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), ((TQName_t)context.childAsIs(i_n)).lexeme, context.childDecoratedSynthesizedLazy(i_v,Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c));
    }
  }
  
  
  /**
   * Checks, in order, that the requested type unifies with NamedAST_c, that there are exactly
   * three child ASTs, and that the annotation names are exactly core:location. Children are then
   * reified in position order, and the annotation last.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
      final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int ia_core_location = 0;
    Object c_n = null;
    Object c_g1 = null;
    Object c_v = null;
    Object a_core_location = null;
    
    TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c");
    // A failed unification stops here, before any child is looked at.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 AST.");
    
    if(childASTs.length != 3)
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 expected 3 child(ren), but got " + childASTs.length + ".");
    // Arrays.equals needs the same length and order, so a missing, extra or differently named
    // annotation is rejected. The message is built with Util.namesToString.
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    try {
      // Each child is reified against its expected type. A failure is wrapped with the child's
      // name, the count 3 and its index (0, 1 or 2), so the first bad child ends the call.
      c_n = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0", "n", 3, 0, e);
    }
    try {
      c_g1 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Equal_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0", "_G_1", 3, 1, e);
    }
    try {
      c_v = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0", "v", 3, 2, e);
    }
    try {
      // Reads annotationASTs[0] as core:Location; this relies on the earlier name check having
      // confirmed a single annotation.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0", "core:location", e);
    }
    // The location goes through the constructor to the superclass, the same way as on the other
    // construction paths.
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(c_n, c_g1, c_v, a_core_location);
    
  }
  
  public static final NodeFactory<NNamedAST_c> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NNamedAST_c> {
    
    public Factory() { super(); }
    @Override
    public final NNamedAST_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Maps children[0..2] and annotations[0] by position; arrays that are too short throw
      // ArrayIndexOutOfBoundsException, and originCtx is ignored.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Parameter types are listed in child order, with one annotation core:location of type
      // core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c"), new TypeRep[] {new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), new BaseTypeRep("silver:reflect:concretesyntax:Equal_t"), new BaseTypeRep("silver:reflect:concretesyntax:AST_c")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0"; }
    
  }
  
}
