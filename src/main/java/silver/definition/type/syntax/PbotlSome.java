/*
 * Represents the botlSome production as a tree node with one child of type BracketedTypeExprs and
 * a core:location annotation, and it never forwards. Its five synthesized attributes (unparse,
 * types, missingCount, freeVariables, envBindingTyVars) each return the attribute of the same name
 * from the decorated child, and the node's own initialEnv is handed down to that child. The
 * attribute tables are static, shared by every instance, and hold null until
 * initProductionAttributeDefinitions fills them; the getters only index into these tables. Nodes
 * come from the constructor, rtConstruct, the Factory or reify, and reify validates an AST before
 * it builds a node.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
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

import java.util.Arrays;

public final class PbotlSome extends NBracketedOptTypeExprs {
  /**
   * Index of the only child, used for the child getters, the childInheritedAttributes row and the
   * reify error position.
   */
  public static final int i_btl = 0;

  public static final Class<?>[] childTypes = new Class<?>[] { NBracketedTypeExprs.class };
  /**
   * The size comes from Init, so occurs_local, localAttributes and localInheritedAttributes all
   * have one slot per local attribute counted there.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_botlSome;
  public static final String[] occurs_local = new String[num_local_attrs];

  // No forward (default forward definition has no forward)
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];

  /**
   * Indexed by the Init constants for attributes on BracketedOptTypeExprs, and filled in
   * initProductionAttributeDefinitions.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NBracketedOptTypeExprs.num_syn_attrs];
  /**
   * One row per child; the row is sized by the child's nonterminal, because the inherited
   * attributes belong to BracketedTypeExprs and not to this node's own type.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  static {
    childInheritedAttributes[i_btl] = new Lazy[NBracketedTypeExprs.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds whatever the caller passed, which may not yet be a node; getChild_btl stores the
   * demanded value back here.
   */
  private Object child_btl;

  public PbotlSome(final Object c_btl, final Object a_core_location) {
    super(a_core_location);
    this.child_btl = c_btl;
  }

  /**
   * Builds the node only from the child and the location.
   */
  public static PbotlSome rtConstruct(final NOriginInfo originInfo, final Object c_btl, final Object a_core_location) {
    return new PbotlSome(c_btl, a_core_location);
  }

  @Override public final int getNumberOfChildren() { return 1; }

  public final NBracketedTypeExprs getChild_btl() {
    // Writing the demanded value back into the field means later calls reuse it; the cast fails if
    // that value is not an NBracketedTypeExprs.
    return (NBracketedTypeExprs) (child_btl = Util.demand(child_btl));
  }
  @Override public Object getChild(final int i) {
    switch (i) {
      case i_btl: return this.getChild_btl();
    }
    // Any index other than i_btl (0) gives null, because there is only one child.
    return null;
  }
  @Override public Object getChildLazy(final int i) {
    switch (i) {
      // Unlike getChild, this returns the stored value without demanding it.
      case i_btl: return child_btl;
    }
    return null;
  }

  @Override
  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int k) {
    return localInheritedAttributes[k];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // Only reachable if a caller ignores hasForward, which always returns false here.
    throw new SilverInternalError("Production silver:definition:type:syntax:botlSome erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int k) {
    return forwardInheritedAttributes[k];
  }

  @Override
  public Lazy getLocal(final int k) {
    return localAttributes[k];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:definition:type:syntax:botlSome";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Checks that the child's runtime type unifies with BracketedTypeExprs before the result
      // type is reported.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), Reflection.getType(getChild_btl()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      // Wraps both a failed unification and errors from Reflection.getType, so the message names
      // the child and the production.
      throw new TraceException("While constructing type of child 'btl' of production 'silver:definition:type:syntax:botlSome'", ex);
    }

    return new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
  }

  /**
   * Each entry reads the same attribute from child i_btl, so evaluating any of them decorates the
   * child first through context.childDecorated.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The child's unparse is returned as it is, so this production adds no text of its own.
        return (StringCatter) context.childDecorated(i_btl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs);
      }
    };

    synthesizedAttributes[Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (ConsCell) context.childDecorated(i_btl).synthesized(Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs);
      }
    };

    synthesizedAttributes[Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // For example, if the child reports a missingCount of 2, this node reports 2 as well.
        return (Integer) context.childDecorated(i_btl).synthesized(Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs);
      }
    };

    synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (ConsCell) context.childDecorated(i_btl).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs);
      }
    };

    synthesizedAttributes[Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (DecoratedNode) context.childDecorated(i_btl).synthesized(Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs);
      }
    };

    // Supplies the child's initialEnv by reading the initialEnv given to this node, so the
    // environment passes down without change.
    childInheritedAttributes[i_btl][Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedTypeExprs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (DecoratedNode) context.inherited(Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
      }
    };

  }
  /**
   * Shared instance that builds nodes from generic child and annotation arrays.
   */
  public static final NodeFactory<NBracketedOptTypeExprs> factory = new Factory();

  public static final class Factory extends NodeFactory<NBracketedOptTypeExprs> {
    public Factory() {}
    @Override
    public final NBracketedOptTypeExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects exactly one child and takes the location from the first annotation slot; extra
      // entries are ignored, and short arrays throw.
      return new PbotlSome(children[0], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as BracketedTypeExprs -> BracketedOptTypeExprs, with a
      // core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new TypeRep[]{new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:type:syntax:botlSome";
    }
  }

  /**
   * Rebuilds a node from AST pieces, checking the result type first, then the child count, then
   * the annotation names, and then reifying the child and the location in that order.
   */
  public static PbotlSome reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
      TypeRep reifyType = new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs");
      // Fails when the requested result type cannot unify with BracketedOptTypeExprs, for example
      // when the caller asked for a different nonterminal.
      if (!TypeRep.unify(resultType, reifyType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + reifyType.toString() + " production silver:definition:type:syntax:botlSome AST.");
      }
      if (childASTs.length != 1) {
        throw new SilverError("Production silver:definition:type:syntax:botlSome expected 1 child(ren), but got " + childASTs.length + ".");
      }
    final String[] expectedAnnotationNames = {"core:location"};
    // The names must match exactly and in order, so an empty array or an extra annotation is
    // rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:type:syntax:botlSome expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_btl = null;
    Object a_location = null;
    try {
      c_btl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), childASTs[i_btl]);
    } catch (SilverException ex) {
      // Reports the child's position as i_btl + 1, which is 1 here, along with its name, so nested
      // reify failures can be traced.
      throw new ChildReifyTraceException("silver:definition:type:syntax:botlSome", "btl", i_btl + 1, 0, ex);
    }
    try {
      a_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException ex) {
      throw new AnnotationReifyTraceException("silver:definition:type:syntax:botlSome", "core:location", ex);
    }
    // Both values have been reified by this point, so the constructor receives a child and a
    // location produced from the AST.
    return new PbotlSome(c_btl, a_location);
  }
}
