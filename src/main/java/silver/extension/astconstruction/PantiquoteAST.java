/*
 * Represents an antiquote node with one Expr child and a result of type AST. The child is stored
 * as given, possibly unevaluated, and is demanded only when first read through getChild_e.
 * Behaviour lives in static per-production tables indexed by attribute numbers.
 * initProductionAttributeDefinitions fills the two translation slots with error constructs that
 * report misuse at the inherited givenLocation. The duplicate, copy and duplicateForForwarding
 * methods rebuild the node with different origin information. reify rebuilds it from a reflected
 * AST after checking the type, the child count and the annotations.
 */
package silver.extension.astconstruction;

import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.OriginsUtil;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.PerrorExpr;
import silver.extension.patternmatching.PerrorPattern;
import silver.langutil.Perr;

public final class PantiquoteAST extends NAST {

  /**
   * Index of the only child, used by getChild, getChildLazy and childInheritedAttributes.
   */
  public static final int i_e = 0;
  public static final Class<?>[] childTypes = {NExpr.class};
  /**
   * The count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_astconstruction_antiquoteAST;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static and shared by every instance, and the accessors below index them
   * directly; a slot with no installed definition reads as null.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAST.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    
    // Only the Expr child gets an inherited-attribute array, sized to the number of inherited
    // attributes on NExpr.
    childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
  }
  public static final NodeFactory<NAST> factory = new Factory();
  
  // Constructor
  public PantiquoteAST(final NOriginInfo origin, final Object c_e) {
    super(origin);
    // The child is kept exactly as passed, so construction never forces a thunk.
    this.child_e = c_e;
  }
  // Constructor (runtime)
  public static PantiquoteAST rtConstruct(final NOriginInfo origin, final Object c_e) {
    
    return new PantiquoteAST(origin, c_e);
  }
  /**
   * Holds either the value as passed or, after getChild_e has run, the demanded NExpr that
   * replaced it.
   */
  private Object child_e;
  public final NExpr getChild_e() {
    // The demanded result is written back into the field, so later calls and getChildLazy see the
    // evaluated value instead of demanding again.
    child_e = Util.demand(child_e);
    return (NExpr)child_e;
  }
  /**
   * Forces the child; any index other than i_e returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_e: return this.getChild_e();
      default: return null;
    }
  }
  /**
   * Returns the field as it currently stands, which may still be unevaluated if getChild_e has not
   * yet run.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_e: return child_e;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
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
    return true;
  }
  public common.Node evalForward(final common.DecoratedNode context) {
    // The forward calls core.Perror with a fixed message, casts the result to NAST and duplicates
    // it for forwarding, passing the context's undecorated node as redex and the location string
    // as the debug note.
    return (common.Node) ((NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("forward shouldn't be needed here"))).duplicateForForwarding(context.undecorate(), "core:loc(\"Syntax.sv\", 68, 14, 68, 55, 1826, 1867)");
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
    return "silver:extension:astconstruction:antiquoteAST";
  }
  /**
   * A null redex gives origin info without a redex; otherwise notes serves as both origin notes
   * and redex notes; in both cases the child is demanded first.
   */
  public NAST duplicate(final Object redex, final Object notes) {
    if (redex == null) {
    return new PantiquoteAST(new core.PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), getChild_e());
}
else {
    return new PantiquoteAST(new core.PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), getChild_e());
}
  }
  @Override
  public NAST duplicate(final common.OriginContext oc) {
    // Uses the context's lhs as redex and its rules, as a Silver list, as notes.
    return duplicate(oc.lhs, oc.rulesAsSilverList());
  }
  /**
   * Keeps the origin, origin notes and newly-constructed flag of the current origin info but swaps
   * in a new redex; a node with any other kind of origin info is returned unchanged.
   */
  @Override
  public NAST copy(Object newRedex, final Object newRule) {
    
    Object origin, originNotes, newlyConstructed;
    Object roi = this.origin;
    
    if (roi instanceof core.PoriginOriginInfo) {
      core.PoriginOriginInfo oi = (core.PoriginOriginInfo)roi;
      origin            = oi.getChild_origin();
      originNotes       = oi.getChild_originNotes();
      newlyConstructed  = oi.getChild_newlyConstructed();
    } else if (roi instanceof core.PoriginAndRedexOriginInfo) {
      core.PoriginAndRedexOriginInfo oi = (core.PoriginAndRedexOriginInfo)roi;
      origin            = oi.getChild_origin();
      originNotes       = oi.getChild_originNotes();
      newlyConstructed  = oi.getChild_newlyConstructed();
    } else {
      return this;
    }
    
    // A decorated redex is unwrapped so that the origin info stores a plain node.
    if (newRedex instanceof common.DecoratedNode) {
      newRedex = ((common.DecoratedNode)newRedex).undecorate();
    }
    // A non-null redex that is not a Node fails this cast with a ClassCastException; null passes
    // through.
    Object redex = (common.Node)newRedex;
    Object redexNotes = newRule;
    
    // Unlike duplicate, the child field is passed without being demanded.
    return new PantiquoteAST(new core.PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_e);
  }
  public NAST duplicateForForwarding(final Object redex, final String note) {
    // The origin points to this node and carries a one-element note list built from note.
    return new PantiquoteAST(new core.PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new common.ConsCell(new core.PoriginDbgNote(new common.StringCatter(note)), common.ConsCell.nil), true), child_e);
  }
  public final TypeRep getType() {
    try {
  // Demands the child; a SilverException raised while checking it against Expr is rethrown as a
  // TraceException naming child e.
  if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e())))
    throw new common.exceptions.SilverInternalError("Unification failed.");
  
} catch (SilverException e) {
  throw new TraceException("While constructing type of child 'e' of production 'silver:extension:astconstruction:antiquoteAST'", e);
}
    
    return new BaseTypeRep("core:reflect:AST");
  }
  
  /**
   * Builds nodes from children[0] only and ignores annotations, with an origin that marks a new
   * construction.
   */
  public final static class Factory extends NodeFactory<NAST> {
    public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PantiquoteAST(originCtx.makeNewConstructionOrigin(true), children[0]);
    }
    public final FunctionTypeRep getType() {
      // One Expr parameter, no annotation names and no annotation types.
      return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] {}, new TypeRep[] {});
    }
    public final String toString() { return "silver:extension:astconstruction:antiquoteAST"; }
  }
  
  static void initProductionAttributeDefinitions() {
    
    // Both slots report the same message at givenLocation, differing only in the wrapper:
    // PerrorExpr here, PerrorPattern below; the nested thunks delay building the one-element error
    // list (a Perr consed onto ConsCell.nil) until it is demanded.
    synthesizedAttributes[silver.metatranslation.Init.silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() {
  public final Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    return new PerrorExpr(new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
    return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
    return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST), new common.StringCatter("${} should only occur inside AST { } expression"));
  }
}), ConsCell.nil);
  }
}), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST));
  }
};
    synthesizedAttributes[silver.metatranslation.Init.silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new Lazy() {
  public final Object eval(final common.DecoratedNode context) {
    OriginContext originCtx = context.originCtx;
    return new PerrorPattern(new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
    return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
    return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST), new common.StringCatter("${} should only occur inside AST { } expression"));
  }
}), ConsCell.nil);
  }
}), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST));
  }
};
  }
  
  /**
   * Checks run in this order and stop at the first failure: result type, child count, annotation
   * names, then the child reification.
   */
  public static PantiquoteAST reify(final NAST origAST, final ConsCell rules, final TypeRep _resultType, final NAST [] childASTs, final String[] annotationNames, final NAST [] annotationASTs) {
    
    // Only checked when assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    
    {
      TypeRep _givenType = new BaseTypeRep("core:reflect:AST");
      // The requested result type must unify with AST; otherwise the error names both types.
      if (!TypeRep.unify(_resultType, _givenType))
        throw new SilverError("reify is constructing " + _resultType.toString() +
            ", but found " + _givenType.toString() +
            " production silver:extension:astconstruction:antiquoteAST AST.");
    }
    // For example, two child ASTs fail with "expected 1 child(ren), but got 2."
    if (childASTs.length != 1)
      throw new SilverError("Production silver:extension:astconstruction:antiquoteAST expected 1 child(ren), but got " + childASTs.length + ".");
    {
      String[] expectedAnnotationNames = new String[] {};
      // Compared against an empty array, so any annotation name, or a null array, fails the check.
      if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
        throw new SilverError("Production silver:extension:astconstruction:antiquoteAST expected " +
            common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
            common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_e = null;
    
    try {
      c_e = common.Reflection.reify(
          rules,
          new BaseTypeRep("silver:definition:core:Expr"),
          childASTs[0]);
    } catch (SilverException e) {
      // Reports production name, child name, a total of one child and index 0.
      throw new ChildReifyTraceException("silver:extension:astconstruction:antiquoteAST", "e", 1, 0, e);
    }
    // The origin records the source AST and the rules, tagged as coming from reification.
    return new PantiquoteAST(
        new core.PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true),
        c_e);
  }
    
  
}
