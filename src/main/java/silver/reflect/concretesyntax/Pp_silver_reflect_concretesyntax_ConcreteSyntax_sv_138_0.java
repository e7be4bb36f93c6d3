/*
 * Builds a tree node of kind NamedASTs_c holding exactly one child of kind NamedAST_c, and passes
 * that child's unparse, ast and errors results up to the parent. The child is stored unevaluated
 * and only demanded on first use through getChild_h. The attribute tables are static and shared by
 * every instance; until initProductionAttributeDefinitions runs, getSynthesized returns null for
 * these slots. Nodes come from three entry points that all reach the same constructor:
 * rtConstruct, Factory.invoke from an argument array, and reify from a reflected AST after
 * checking its shape.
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;

public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 extends NNamedASTs_c {
  /**
   * Position of the single child; used by the getChild switches and by childDecorated(i_h) in
   * every attribute body below.
   */
  public static final int i_h = 0;
  public static final Class<?>[] childTypes = {NNamedAST_c.class};
  /**
   * Count comes from Init; occurs_local has the same length and its entries start as null.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * These tables are shared by all instances; only synthesizedAttributes gets entries in this
   * class, and only in initProductionAttributeDefinitions.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedASTs_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NNamedASTs_c.num_syn_attrs];
  /**
   * One row per child; the static block sizes row i_h by NamedAST_c's inherited-attribute count,
   * and its entries start null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  static { childInheritedAttributes[i_h] = new Lazy[NNamedAST_c.num_inh_attrs]; }

  public static final Lazy[] localAttributes = new Lazy[Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0.num_local_attrs][];
  /**
   * Holds the object passed in at construction, and after getChild_h, the value Util.demand
   * returned for it.
   */
  private Object child_h;
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(final Object c_h) {
    super();
    this.child_h = c_h;
    
  }

  
  
  /**
   * The origin argument is ignored; the node is built the same way the public constructor builds
   * it.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 rtConstruct(final NOriginInfo origin, final Object c_h) {
    
    
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(c_h);
    
  }
  
  /**
   * Writes the demanded value back into child_h, so later calls reuse it; the cast fails with
   * ClassCastException if that value is not an NNamedAST_c.
   */
  public final NNamedAST_c getChild_h() { return (NNamedAST_c) (child_h = Util.demand(child_h)); }
  @Override
  public Object getChild(final int i) {
    // Index 0 is the only valid child; any other index yields null rather than an exception.
    switch(i) {
      case i_h: return getChild_h();
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    // Returns the stored field without calling Util.demand, so the caller may receive the
    // unevaluated form.
    switch(i) {
      case i_h: return child_h;
      default: return null;
    }
    
  }
  
  public final int getNumberOfChildren() { return 1; }
  @Override
  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Reached only if a caller ignores hasForward() returning false.
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }
  
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  
  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0"; }
  
  @Override
  public final TypeRep getType() {
    
    // Computing the type demands the child; a failed unification throws SilverInternalError, and
    // any SilverException from the check is rethrown inside a TraceException that names child 'h'.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c"), Reflection.getType(getChild_h())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'h' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0'", e);
    }
    
    
    // The result type is fixed once the child passes the check.
    return new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c");
    
  }
  
  /**
   * Overwrites the unparse and ast slots on each call. The errors slot is created only when empty,
   * so a CAerrors another definition already placed there is kept, and only its base is set here.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedASTs_c] = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedASTs_c_0();
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedASTs_c] = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedASTs_c_0();
    // errors is a collection attribute; create it if no other definition has yet
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c] = new CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c);
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c]).setBase(new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // The base contribution is the child's own errors list, unchanged.
        return (ConsCell)context.childDecorated(i_h).synthesized(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c);
      }
    });
  }
  
  // implementation of silver:langutil:unparse on silver:reflect:concretesyntax:NamedASTs_c
  private static final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedASTs_c_0 implements Lazy {
    public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_unparse_silver_reflect_concretesyntax_NamedASTs_c_0() { super(); }
    @Override public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // The child's unparse text is returned as is, with nothing added before or after it.
      return (StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedAST_c);
    }
  }
  
  // implementation of silver:langutil:ast on silver:reflect:concretesyntax:NamedASTs_c
  private static final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedASTs_c_0 implements Lazy {
    public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0_synthesized_silver_langutil_ast_silver_reflect_concretesyntax_NamedASTs_c_0() { super(); }
    @Override public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // Builds a one-element list: Pcons with the child's ast value (fetched lazily) as head and
      // ConsCell.nil as tail.
      return Pcons.invoke(new OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(i_h,Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedAST_c), ConsCell.nil);
    }
  }
  
  
  /**
   * Checks in this order: the requested type unifies with NamedASTs_c, there is exactly one child
   * AST, and no annotations are present. Only then is the child reified as NamedAST_c.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
      final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Active only when assertions are enabled; otherwise mismatched arrays go unchecked here.
    assert annotationNames.length == annotationASTs.length;
    Object c_h = null;
    
    TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 AST.");
    
    // For example, two child ASTs give "expected 1 child(ren), but got 2."
    if(childASTs.length != 1)
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 expected 1 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[]{};
    // The expected list is empty, so any annotation name at all makes Arrays.equals false.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    try {
      c_h = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c"), childASTs[0]);
    } catch(SilverException e) {
      // The wrapper records child name "h", child count 1 and index 0 with the original exception.
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0", "h", 1, 0, e);
    }
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(c_h);
    
  }
  
  public static final NodeFactory<NNamedASTs_c> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NNamedASTs_c> {
    
    public Factory() { super(); }
    @Override
    public final NNamedASTs_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Uses children[0] only; originCtx and annotations are ignored.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(children[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes one NamedAST_c parameter, no annotation names and no annotation types, and a
      // NamedASTs_c result.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c"), new TypeRep[] {new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c")}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0"; }
    
  }
  
}
