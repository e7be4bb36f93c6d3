/*
 * Builds and evaluates an attribute-grammar node for a production statement with three children: a
 * keyword token, a note expression and a semicolon token, plus a location annotation. Children are
 * held as possibly lazy values, and the typed getters force them on first access and cache the
 * result. Attribute equations live in static tables shared by every instance; their Lazy slots
 * stay null until initProductionAttributeDefinitions fills them. Nodes come from the constructor,
 * rtConstruct, the Factory's positional arrays, or reify, which first checks an AST's shape.
 */
package silver.definition.core;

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
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

public final class PattachNoteStmt extends NProductionStmt
{
  /**
   * Child indices 0, 1 and 2 are keyword, note and semicolon; getChild, getChildLazy and the
   * childInheritedAttributes table all use this order.
   */
  public static final int i__G_2 = 0;
  public static final int i_note = i__G_2 + 1;
  public static final int i__G_0 = i_note + 1;
  /**
   * Entries follow the index order above, so childTypes[i_note] is NExpr.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {TAttachNote_kwd.class, NExpr.class, TSemi_t.class};

  /**
   * Each child field starts as whatever the caller passed, which may be an unevaluated thunk, and
   * is overwritten by its demanded value once its getter runs.
   */
  private Object childKeyword;
  private Object childNote;
  private Object childSemi;

  public PattachNoteStmt(Object childKeyword, Object childNote, Object childSemi, Object annoLocation)
  {
    super(annoLocation);

    this.childKeyword = childKeyword;
    this.childNote = childNote;
    this.childSemi = childSemi;
  }
  /**
   * The origin argument is not stored, so the result matches calling the constructor directly.
   */
  public static PattachNoteStmt rtConstruct(final NOriginInfo origin, Object childKeyword, Object childNote, Object childSemi, Object annoLocation)
  {
    return new PattachNoteStmt(childKeyword, childNote, childSemi, annoLocation);
  }

  public final TAttachNote_kwd getChild__G_2() {
    // Writing the demanded value back into the field means later calls return the stored result
    // without evaluating again.
    return (TAttachNote_kwd)(childKeyword = Util.demand(childKeyword));
  }
  public final NExpr getChild_note() {
    return (NExpr)(childNote = Util.demand(childNote));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(childSemi = Util.demand(childSemi));
  }
  /**
   * An index outside 0 to 2 returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i__G_2: return getChild__G_2();
    case i_note: return getChild_note();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }
  /**
   * Returns the raw field without forcing it; after a typed getter has run, this is already the
   * evaluated child.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i__G_2: return childKeyword;
    case i_note: return childNote;
    case i__G_0: return childSemi;
    default: return null;
    }
  }
  public final int getNumberOfChildren()
  {
    return 3;
  }

  /**
   * The local attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it and share its indices.
   */
  public final static int num_local_attrs = Init.count_local__ON__silver_definition_core_attachNoteStmt;
  public final static String [] occurs_local = new String [num_local_attrs];
  public final static Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
  public final static Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
  /**
   * Only the note child gets an inherited-attribute array, so getChildInheritedAttributes returns
   * null for indices 0 and 2.
   */
  public final static Lazy[][] childInheritedAttributes = new Lazy[3][];
  static
  {
    childInheritedAttributes[i_note] = new Lazy[NExpr.num_inh_attrs];
  }
  public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
  public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  public Lazy getSynthesized(final int index)
  {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key)
  {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key)
  {
    return childInheritedAttributes[key];
  }
  /**
   * With no forward, evalForward is not expected to be reached and throws if it is.
   */
  public boolean hasForward()
  {
    return false;
  }
  public Node evalForward(final DecoratedNode context)
  {
    throw new SilverInternalError("Production silver:definition:core:attachNoteStmt erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int index)
  {
    return forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key)
  {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs()
  {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int i)
  {
    return occurs_local[i];
  }
  public String getName()
  {
    return "silver:definition:core:attachNoteStmt";
  }
  /**
   * Checks each child in turn against its expected base type, forcing all three children. A failed
   * unification, or any SilverException raised while getting the type, is rethrown as a
   * TraceException that names the child.
   */
  public final TypeRep getType()
  {
    try {
      if (!TypeRep.unify(new BaseTypeRep ("silver:definition:core:AttachNote_kwd"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:attachNoteStmt'", ex);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep ("silver:definition:core:Expr"), Reflection.getType(getChild_note()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'note' of production 'silver:definition:core:attachNoteStmt'", ex);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep ("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:attachNoteStmt'", ex);
    }
    return new BaseTypeRep ("silver:definition:core:ProductionStmt");
  }

  /**
   * Fills the static equation tables. This works only because the static block has already
   * allocated the note's inherited array that two of these equations write into.
   */
  @SuppressWarnings({"unchecked"})
  static void initProductionAttributeDefinitions()
  {
    // Unparses as "attachNote " followed by the note's unparse; for a note that unparses to "x"
    // the result is "attachNote x;", with the semicolon added.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("attachNote "), new StringCatter((StringCatter)context.childDecorated(i_note).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")));
    }};
    // The note expression is decorated as a non-root, with an empty originRules list.
    childInheritedAttributes[i_note][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (Boolean)(false);
    }};
    childInheritedAttributes[i_note][Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
    }};
    // Yields a one-element list holding the note child, passed lazily and not yet decorated, and
    // built under a fresh OriginContext made from the undecorated node.
    synthesizedAttributes[Init.silver_definition_core_originRuleDefs__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pcons.invoke(new OriginContext(context.undecorate(),null), context.childDecoratedLazy(i_note), ConsCell.nil);
    }};
  }

  /**
   * Validates before building anything: the result type must unify with ProductionStmt, there must
   * be exactly three child ASTs, and the annotation names must be exactly core:location. For
   * example, two child ASTs raise "expected 3 child(ren), but got 2."
   */
  public static PattachNoteStmt reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs)
  {
    assert annotationNames.length == annotationASTs.length;
    int locationIndex = 0;

    {
      final TypeRep expectedResultType = new BaseTypeRep ("silver:definition:core:ProductionStmt");

      if (!TypeRep.unify(resultType, expectedResultType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedResultType.toString() + " production silver:definition:core:attachNoteStmt AST.");
      }
    }

    if (childASTs.length != 3) {
      throw new SilverError("Production silver:definition:core:attachNoteStmt expected 3 child(ren), but got " + childASTs.length + ".");
    }

    {
      final String [] expectedAnnotationNames = new String []{"core:location"};
      // Arrays.equals needs the same length and order, so a missing or extra annotation name fails
      // this check.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:definition:core:attachNoteStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
    }
    // Children are reified in index order, each against its declared type, so an error in the
    // first child is reported before the others are tried.
    Object childKeyword = null;
    try {
      childKeyword = Reflection.reify(rules, new BaseTypeRep ("silver:definition:core:AttachNote_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The trace records the production, the child name, the child count of 3 and the failing
      // index.
      throw new ChildReifyTraceException("silver:definition:core:attachNoteStmt", "_G_2", 3, 0, e);
    }
    Object childNote = null;
    try {
      childNote = Reflection.reify(rules, new BaseTypeRep ("silver:definition:core:Expr"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:attachNoteStmt", "note", 3, 1, e);
    }
    Object childSemi = null;
    try {
      childSemi = Reflection.reify(rules, new BaseTypeRep ("silver:definition:core:Semi_t"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:attachNoteStmt", "_G_0", 3, 2, e);
    }
    Object annoLocation = null;
    try {
      // Once the name check has passed, annotationNames holds only core:location, which is paired
      // with annotationASTs[0].
      annoLocation = Reflection.reify(rules, new BaseTypeRep ("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:attachNoteStmt", "core:location", e);
    }
    return new PattachNoteStmt(childKeyword, childNote, childSemi, annoLocation);
  }

  /**
   * A single shared Factory instance builds these nodes from positional argument arrays.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();
  public static final class Factory extends NodeFactory<NProductionStmt>
  {
    public Factory() {}
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations)
    {
      // Arguments are positional, with children in index order and the location as the only
      // annotation; the origin context is not used.
      return new PattachNoteStmt(children[0], children[1], children[2], annotations[0]);
    }
    /**
     * Describes this production as a function from the three child types to ProductionStmt, taking
     * one core:location annotation of type core:Location.
     */
    public final FunctionTypeRep getType()
    {
      return new FunctionTypeRep(
        new BaseTypeRep ("silver:definition:core:ProductionStmt"),
        new TypeRep[] {
          new BaseTypeRep ("silver:definition:core:AttachNote_kwd"),
          new BaseTypeRep ("silver:definition:core:Expr"),
          new BaseTypeRep ("silver:definition:core:Semi_t")
        }, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep ("core:Location")});
    }
    public final String toString()
    {
      return "silver:definition:core:attachNoteStmt";
    }
  }

}
