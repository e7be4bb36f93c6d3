/*
 * Represents a NamedASTs_c list made by adding one NamedAST_c, h, after an existing list, t, with
 * a Comma_t token between them. Unparse joins the text of t and h with ", ". The ast value appends
 * a one-element list holding h's ast to t's ast list. The errors base appends h's errors after
 * t's. No attribute reads the comma child, but getType and reify still check its type. Nodes come
 * from the constructor, rtConstruct, the Factory or reify, and the children keep the order t,
 * comma, h in every path.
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
 * A NamedASTs_c list extended on the right: t, then a comma, then h.
 */
public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 extends NNamedASTs_c {
  /**
   * The child indices 0, 1 and 2 match the order of childTypes, the constructor parameters and the
   * Factory's children array.
   */
  public static final int i_t = 0;
  public static final int i__G_1 = 1;
  public static final int i_h = 2;
  public static final Class<?>[] childTypes = {NNamedASTs_c.class, TComma_t.class, NNamedAST_c.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0;
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedASTs_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NNamedASTs_c.num_syn_attrs];
  /**
   * Only t and h get inherited-attribute arrays below; index 1, the comma token, is left null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
    childInheritedAttributes[i_t] = new Lazy[NNamedASTs_c.num_inh_attrs];
    childInheritedAttributes[i_h] = new Lazy[NNamedAST_c.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field holds a value or a deferred value until its getter forces it and caches the
   * result back into the field.
   */
  private Object child_t;
  private Object child__G_1;
  private Object child_h;
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(final Object c_t, final Object c__G_1, final Object c_h) {
    super();
    this.child_t = c_t;
    this.child__G_1 = c__G_1;
    this.child_h = c_h;
  }

  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 rtConstruct(final NOriginInfo origin, final Object c_t, final Object c__G_1, final Object c_h) {
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(c_t, c__G_1, c_h);
  }

  /**
   * Each getter forces and caches its child. A value of the wrong class fails the cast with a
   * ClassCastException.
   */
  public final NNamedASTs_c getChild_t() { return (NNamedASTs_c) (child_t = Util.demand(child_t)); }
  public final TComma_t getChild__G_1() { return (TComma_t) (child__G_1 = Util.demand(child__G_1)); }
  public final NNamedAST_c getChild_h() { return (NNamedAST_c) (child_h = Util.demand(child_h)); }
  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i_t: return getChild_t();
      case i__G_1: return getChild__G_1();
      case i_h: return getChild_h();
      // Indices outside 0 to 2 give null rather than an exception.
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_t: return child_t;
      case i__G_1: return child__G_1;
      case i_h: return child_h;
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
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0"; }

  @Override
  public final TypeRep getType() {
    try {
      // The three children are checked in index order, so the first mismatch stops the method and
      // its TraceException names that child.
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c"), Reflection.getType(getChild_t())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 't' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), Reflection.getType(getChild__G_1())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c"), Reflection.getType(getChild_h())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'h' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0'", e);
    }

    return new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c");
  }

  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedASTs_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Builds the text of t, then ", ", then the text of h. For example, t giving "a=1" and h
        // giving "b=2" produce "a=1, b=2". The separator comes only from this production, so the
        // comma token's own lexeme is never read.
        return new StringCatter((StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedASTs_c), new StringCatter(new StringCatter(", "), (StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_NamedAST_c)));
      }
    };
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedASTs_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Appends a singleton list of h's ast to t's ast list, so [x, y] plus z gives [x, y, z].
        // The Thunk delays building the singleton until the append reaches the end of t's list.
        return core.Pappend.invoke(new OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedASTs_c), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_NamedAST_c), ConsCell.nil); }}));
      }
    };
    // Creates the collection object only when no earlier code has put one in this slot, so an
    // existing one keeps its state.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c] = new CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c);
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c]).setBase(new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // t's errors come first, then h's, which keeps errors in source order; the comma adds
        // none.
        return core.Pappend.invoke(new OriginContext(context.undecorate(),null), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedASTs_c), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_NamedAST_c));
      }
    });
  }

  /**
   * Rebuilds a node from a reflective AST after checking the result type, that there are exactly
   * three children and that there are no annotations.
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
      final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    Object c_t = null;
    Object c__G_1 = null;
    Object c_h = null;

    TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c");
    // A mismatch here means the caller asked for a type other than NamedASTs_c, and it is reported
    // before the children are looked at.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 AST.");

    if(childASTs.length != 3)
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 expected 3 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[]{};
    // The expected name list is empty, so an AST carrying any annotation is rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    try {
      // The children are reified in index order. The first failure is rethrown with that child's
      // name, the count 3 and its index, and later children are not attempted.
      c_t = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0", "t", 3, 0, e);
    }
    try {
      c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0", "_G_1", 3, 1, e);
    }
    try {
      c_h = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0", "h", 3, 2, e);
    }
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(c_t, c__G_1, c_h);
  }

  public static final NodeFactory<NNamedASTs_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NNamedASTs_c> {

    public Factory() { super(); }
    @Override
    public final NNamedASTs_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are read by position, so the array must be ordered t, comma, h; annotations are
      // ignored.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The signature takes NamedASTs_c, Comma_t and NamedAST_c and returns NamedASTs_c, with no
      // annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c"), new TypeRep[] {new BaseTypeRep("silver:reflect:concretesyntax:NamedASTs_c"), new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), new BaseTypeRep("silver:reflect:concretesyntax:NamedAST_c")}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0"; }

  }

}
