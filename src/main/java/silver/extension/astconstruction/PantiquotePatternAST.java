/*
 * Represents an antiquoted pattern inside a reflected AST: a node of type AST that wraps one
 * Pattern child. Its two synthesized attributes, translation and patternTranslation, each produce
 * an error node carrying the message that variable and wildcard patterns may only occur inside an
 * AST { } pattern, placed at the inherited givenLocation. Instances come from the constructor, the
 * Factory (origin built from an OriginContext), reify (checked against an AST value), or
 * duplicate, copy and duplicateForForwarding, which rebuild the node with new origin info around
 * the same child. The static attribute tables are shared by every instance and stay null until
 * initProductionAttributeDefinitions fills them.
 */
package silver.extension.astconstruction;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.Pcons;
import core.Perror;
import core.reflect.NAST;

import silver.extension.patternmatching.NPattern;
import silver.langutil.Perr;

public final class PantiquotePatternAST extends NAST {
  /**
   * Slot of the single Pattern child; getChild, getChildLazy and the childInheritedAttributes
   * table all index by it.
   */
  public static final int i_p = 0;
  public static final Class<?>[] childTypes = { NPattern.class };

  /**
   * Count taken from Init; it sizes occurs_local, localAttributes and localInheritedAttributes, so
   * all three tables stay the same length.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_astconstruction_antiquotePatternAST;
  public static final String[] occurs_local = new String[PantiquotePatternAST.num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAST.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAST.num_syn_attrs];
  /**
   * One slot per child; the static block below gives slot i_p an array sized to Pattern's
   * inherited attribute count.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PantiquotePatternAST.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PantiquotePatternAST.num_local_attrs][];
  static {
    childInheritedAttributes[i_p] = new common.Lazy[NPattern.num_inh_attrs];
  }

  /**
   * May hold a not-yet-evaluated value; getChild_p replaces it with the result of
   * common.Util.demand, so later reads skip that work.
   */
  private Object child_p;

  public PantiquotePatternAST(final core.NOriginInfo origin, Object c_p) {
    super(origin);

    this.child_p = c_p;
  }

  public static PantiquotePatternAST rtConstruct(final core.NOriginInfo origin, Object c_p) {
    return new PantiquotePatternAST(origin, c_p);
  }

  public final silver.extension.patternmatching.NPattern getChild_p() {
    // Storing the demanded value back means the child is evaluated at most once through this
    // getter.
    this.child_p = common.Util.demand(this.child_p);
    return (silver.extension.patternmatching.NPattern) this.child_p;
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_p: return this.getChild_p();
      // Any index other than 0 yields null rather than an exception.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      // Returns the stored value as is, without demanding it, unlike getChild.
      case i_p: return this.child_p;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // Index follows NAST's synthesized attribute numbering; only translation and
    // patternTranslation are set, and only after initProductionAttributeDefinitions has run.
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
    // The forward is Perror with the message that forwarding should not be needed; whatever it
    // yields is cast to AST and given forwarding origin info carrying the source-location note
    // string.
    return (Node) ((core.reflect.NAST) Perror.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("forward shouldn't be needed here"))).duplicateForForwarding(context.undecorate(), "core:loc(\"Syntax.sv\", 82, 14, 82, 55, 2316, 2357)");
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
    return PantiquotePatternAST.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return PantiquotePatternAST.occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:extension:astconstruction:antiquotePatternAST";
  }

  @Override
  public NAST duplicate(final Object redex, final Object rule) {
    if (redex == null) {
      return new silver.extension.astconstruction.PantiquotePatternAST(new core.PoriginOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, rule, true), this.getChild_p());
    } else {
      return new silver.extension.astconstruction.PantiquotePatternAST(new core.PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), this.getChild_p());
    }
  }

  @Override
  public NAST duplicate(final common.OriginContext oc) {
    // Uses the context's lhs as the redex and its rules, as a Silver list, as the rule.
    return duplicate(oc.lhs, oc.rulesAsSilverList());
  }

  @Override
  public NAST copy(Object  newRedex, final Object  newRule) {
    Object  oldOrigin;
    Object  originNotes;
    Object  redex;
    Object  redexNotes;
    Object  newlyConstructed;

    // Only the two origin-info kinds below expose origin, notes and newlyConstructed; a node with
    // any other origin is returned unchanged.
    Object roi = this.origin;
    if (roi instanceof core.PoriginOriginInfo) {
      final core.PoriginOriginInfo oi = (core.PoriginOriginInfo) roi;

      oldOrigin = oi.getChild_origin();
      originNotes = oi.getChild_originNotes();
      newlyConstructed = oi.getChild_newlyConstructed();
    } else if (roi instanceof core.PoriginAndRedexOriginInfo) {
      final core.PoriginAndRedexOriginInfo oi = (core.PoriginAndRedexOriginInfo) roi;

      oldOrigin = oi.getChild_origin();
      originNotes = oi.getChild_originNotes();
      newlyConstructed = oi.getChild_newlyConstructed();
    } else {
      return this;
    }

    // Precondition: newRedex is a Node, a DecoratedNode (undecorated here) or null, because the
    // next line casts it to Node.
    if (newRedex instanceof DecoratedNode) {
      newRedex = ((DecoratedNode) newRedex).undecorate();
    }
    redex = (Node) newRedex;

    redexNotes = newRule;

    // Keeps the old origin, its notes and newlyConstructed flag, adds the new redex and rule, and
    // marks the info as set at access.
    return new silver.extension.astconstruction.PantiquotePatternAST(new core.PoriginAndRedexOriginInfo(common.OriginsUtil.SET_AT_ACCESS_OIT, oldOrigin, originNotes, redex, redexNotes, newlyConstructed), this.child_p);
  }

  @Override
  public NAST duplicateForForwarding(final Object  redex, final String note) {
    // The note string becomes a one-element list holding a debug note; this node itself is
    // recorded as the origin.
    return new silver.extension.astconstruction.PantiquotePatternAST(new core.PoriginOriginInfo(common.OriginsUtil.SET_AT_FORWARDING_OIT, this, new common.ConsCell(new core.PoriginDbgNote(new common.StringCatter(note)), common.ConsCell.nil), true), this.child_p);
  }

  @Override
  public final TypeRep getType() {
    // Demands the child and checks it unifies with Pattern; any Silver failure is rewrapped as a
    // TraceException naming child 'p'.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), common.Reflection.getType(getChild_p()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:extension:astconstruction:antiquotePatternAST'", e);
    }
    return new common.BaseTypeRep("core:reflect:AST");
  }

  static void initProductionAttributeDefinitions() {
    // The error expression is built lazily: both thunks defer building the one-element list of err
    // messages until it is demanded, and the location comes from the inherited givenLocation.
    synthesizedAttributes[silver.metatranslation.Init.silver_metatranslation_translation__ON__core_reflect_AST] = new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new silver.definition.core.PerrorExpr(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
                   return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST), new common.StringCatter("Variable and wildcard patterns should only occur inside AST { } pattern"));
                    }
                }), common.ConsCell.nil);
              }
        }), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST));
      }
    };
    // Same message and location as translation, but as an error pattern, so the antiquote is
    // rejected in pattern position as well as in expression position.
    synthesizedAttributes[silver.metatranslation.Init.silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new silver.extension.patternmatching.PerrorPattern(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
                   return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST), new common.StringCatter("Variable and wildcard patterns should only occur inside AST { } pattern"));
                    }
                }), common.ConsCell.nil);
              }
        }), context.contextInheritedLazy(silver.metatranslation.Init.silver_metatranslation_givenLocation__ON__core_reflect_AST));
      }
    };
  }

  public static final NodeFactory<NAST> factory = new Factory();

  public static final class Factory extends NodeFactory<NAST> {
    public final NAST invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is used and annotations are ignored, matching the empty annotation list
      // in getType.
      return new PantiquotePatternAST(originCtx.makeNewConstructionOrigin(true), children[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new common.BaseTypeRep("core:reflect:AST"), new TypeRep[] { new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), }, new String[] {  }, new TypeRep[] {  });
    }

    @Override
    public final String toString() { return "silver:extension:astconstruction:antiquotePatternAST"; }
  }

  /**
   * Checks run in order: result type must unify with AST, there must be exactly one child, and the
   * annotation names must equal an empty array, so any annotation fails; for example two child
   * ASTs give "expected 1 child(ren), but got 2.".
   */
  public static PantiquotePatternAST reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    common.TypeRep givenType = new common.BaseTypeRep("core:reflect:AST");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:astconstruction:antiquotePatternAST AST.");
    }
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:extension:astconstruction:antiquotePatternAST expected 1 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[]{};
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:astconstruction:antiquotePatternAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_p = null;
    try {
      // A reify failure is rewrapped with the production name, child name "p", child count 1 and
      // index 0.
      c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:astconstruction:antiquotePatternAST", "p", 1, 0, e);
    }

    // The origin records origAST and rules, marked as set from reification.
    return new PantiquotePatternAST(new core.PoriginOriginInfo(common.OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_p);
  }

}
