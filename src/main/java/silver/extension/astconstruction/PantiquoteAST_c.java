/*
 * Represents the concrete-syntax form of an antiquote: an escape token, a left curly, an Expr and
 * a right curly, plus a location annotation. Each child is stored as given and demanded on first
 * access through its getter. initProductionAttributeDefinitions defines three synthesized
 * attributes: an unparse that wraps the Expr's unparse in "${" and "}", an ast that builds a
 * PantiquoteAST around the undecorated Expr, and an errors collection whose base contribution is
 * the empty list. The node never forwards. reify checks the type, the child count and the
 * annotation names, then rebuilds each child and the location from reflected ASTs.
 */
package silver.extension.astconstruction;

import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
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

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.reflect.concretesyntax.NAST_c;

public final class PantiquoteAST_c extends NAST_c {

  /**
   * These indices fix the child order shared by childTypes, getChild, getChildLazy, Factory.invoke
   * and the childASTs array in reify.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_e = 2;
  public static final int i__G_0 = 3;
  public static final Class<?>[] childTypes = {TEscapeAST_t.class, TLCurly_t.class, NExpr.class, TRCurly_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_astconstruction_antiquoteAST_c;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAST_c.num_syn_attrs];
  /**
   * Four slots, but only the Expr slot is given an array below; the token slots stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    
    childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
  }
  public static final NodeFactory<NAST_c> factory = new Factory();
  
  // Constructor
  public PantiquoteAST_c(final Object c_escape, final Object c_lcurly, final Object c_e, final Object c_rcurly, final Object a_core_location) {
    // The location annotation goes to the superclass; no origin info is passed.
    super(a_core_location);
    this.child_escape = c_escape;
    this.child_lcurly = c_lcurly;
    this.child_e = c_e;
    this.child_rcurly = c_rcurly;
  }
  // Constructor (runtime)
  public static PantiquoteAST_c rtConstruct(final NOriginInfo origin, final Object c_escape, final Object c_lcurly, final Object c_e, final Object c_rcurly, final Object a_core_location) {
    
    return new PantiquoteAST_c(c_escape, c_lcurly, c_e, c_rcurly, a_core_location);
  }
  private Object child_escape;
  public final TEscapeAST_t getChild__G_3() {
    // Each getter writes the demanded value back into its field, so later reads reuse it.
    child_escape = Util.demand(child_escape);
    return (TEscapeAST_t)child_escape;
  }
  private Object child_lcurly;
  public final TLCurly_t getChild__G_2() {
    child_lcurly = Util.demand(child_lcurly);
    return (TLCurly_t)child_lcurly;
  }
  private Object child_e;
  public final NExpr getChild_e() {
    child_e = Util.demand(child_e);
    return (NExpr)child_e;
  }
  private Object child_rcurly;
  public final TRCurly_t getChild__G_0() {
    child_rcurly = Util.demand(child_rcurly);
    return (TRCurly_t)child_rcurly;
  }
  public Object getChild(final int index) {
    switch (index) {
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_e: return this.getChild_e();
      case i__G_0: return this.getChild__G_0();
      default: return null;
    }
  }
  /**
   * Returns the fields as stored, without demanding them.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_3: return child_escape;
      case i__G_2: return child_lcurly;
      case i_e: return child_e;
      case i__G_0: return child_rcurly;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 4;
  }
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public boolean hasForward() {
    return false;
  }
  /**
   * hasForward returns false, so reaching this method means the forwarding claim was inconsistent
   * and it throws an internal error.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:astconstruction:antiquoteAST_c erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:extension:astconstruction:antiquoteAST_c";
  }
  public final TypeRep getType() {
    // The four children are demanded and checked in index order; the first that fails to unify
    // stops the method with a TraceException naming that child.
    try {
  if (!TypeRep.unify(new BaseTypeRep("silver:extension:astconstruction:EscapeAST_t"), common.Reflection.getType(this.getChild__G_3())))
    throw new common.exceptions.SilverInternalError("Unification failed.");
  
} catch (SilverException e) {
  throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:astconstruction:antiquoteAST_c'", e);
}

try {
  if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(this.getChild__G_2())))
    throw new common.exceptions.SilverInternalError("Unification failed.");
  
} catch (SilverException e) {
  throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:astconstruction:antiquoteAST_c'", e);
}

try {
  if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e())))
    throw new common.exceptions.SilverInternalError("Unification failed.");
  
} catch (SilverException e) {
  throw new TraceException("While constructing type of child 'e' of production 'silver:extension:astconstruction:antiquoteAST_c'", e);
}

try {
  if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(this.getChild__G_0())))
    throw new common.exceptions.SilverInternalError("Unification failed.");
  
} catch (SilverException e) {
  throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:astconstruction:antiquoteAST_c'", e);
}
    
    return new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
  }
  
  public final static class Factory extends NodeFactory<NAST_c> {
    public final NAST_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must be in the index order above, and annotations[0] must be the location.
      return new PantiquoteAST_c(children[0], children[1], children[2], children[3], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Four parameter types in child order and one annotation, core:location, of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new TypeRep[] {new BaseTypeRep("silver:extension:astconstruction:EscapeAST_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() { return "silver:extension:astconstruction:antiquoteAST_c"; }
  }
  
  static void initProductionAttributeDefinitions() {
    
    synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
  public final Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    // For example, if the Expr unparses to "x + 1", the result is "${" joined with "x + 1}", which
    // reads as "${x + 1}".
    return new common.StringCatter(new common.StringCatter("${"), new common.StringCatter(((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter("}")));
  }
};
    synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
  public final Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    // The Expr child is taken lazily and undecorated on demand, so building the AST does not
    // evaluate it; the new node's origin marks a construction from this node.
    return new PantiquoteAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)));
  }
};
    // The collection object is created only if the slot is still empty, so one already installed
    // there is kept rather than replaced.
    if (synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] == null)
      synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = new silver.langutil.CAerrors(silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
    ((common.CollectionAttribute)synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]).setBase(new Lazy() {
  public final Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    return common.ConsCell.nil;
  }
});
  }
  
  /**
   * Checks run in this order and stop at the first failure: result type, child count, annotation
   * names, the four children in index order, then the location.
   */
  public static PantiquoteAST_c reify(final NAST origAST, final ConsCell rules, final TypeRep _resultType, final NAST [] childASTs, final String[] annotationNames, final NAST [] annotationASTs) {
    
    assert annotationNames.length == annotationASTs.length;
    // Advances through annotationASTs; with a single expected annotation only index 0 is read.
    int _index = 0;		//index for annotations
    
    {
      TypeRep _givenType = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
      if (!TypeRep.unify(_resultType, _givenType))
        throw new SilverError("reify is constructing " + _resultType.toString() +
            ", but found " + _givenType.toString() +
            " production silver:extension:astconstruction:antiquoteAST_c AST.");
    }
    if (childASTs.length != 4)
      throw new SilverError("Production silver:extension:astconstruction:antiquoteAST_c expected 4 child(ren), but got " + childASTs.length + ".");
    {
      String[] expectedAnnotationNames = new String[] {"core:location"};
      // The names must match exactly and in order; for example, ["core:location", "x"] or an empty
      // array both fail.
      if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
        throw new SilverError("Production silver:extension:astconstruction:antiquoteAST_c expected " +
            common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
            common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_escape = null;
    Object c_lcurly = null;
    Object c_e = null;
    Object c_rcurly = null;
    Object a_core_location = null;
    
    try {
      c_escape = common.Reflection.reify(
          rules,
          new BaseTypeRep("silver:extension:astconstruction:EscapeAST_t"),
          childASTs[0]);
    } catch (SilverException e) {
      // Reports production name, child name, a total of four children and the failing index.
      throw new ChildReifyTraceException("silver:extension:astconstruction:antiquoteAST_c", "_G_3", 4, 0, e);
    }
    try {
      c_lcurly = common.Reflection.reify(
          rules,
          new BaseTypeRep("silver:definition:core:LCurly_t"),
          childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:astconstruction:antiquoteAST_c", "_G_2", 4, 1, e);
    }
    try {
      c_e = common.Reflection.reify(
          rules,
          new BaseTypeRep("silver:definition:core:Expr"),
          childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:astconstruction:antiquoteAST_c", "e", 4, 2, e);
    }
    try {
      c_rcurly = common.Reflection.reify(
          rules,
          new BaseTypeRep("silver:definition:core:RCurly_t"),
          childASTs[3]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:astconstruction:antiquoteAST_c", "_G_0", 4, 3, e);
    }
    try {
      // The location annotation is rebuilt as a core:Location from annotationASTs[0].
      a_core_location = common.Reflection.reify(
          rules,
          new BaseTypeRep("core:Location"),
          annotationASTs[_index++]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:astconstruction:antiquoteAST_c", "core:location", e);
    }
    // Built through the plain constructor, so the reified node carries no origin information.
    return new PantiquoteAST_c(c_escape, c_lcurly, c_e, c_rcurly, a_core_location);
  }
    
  
}
