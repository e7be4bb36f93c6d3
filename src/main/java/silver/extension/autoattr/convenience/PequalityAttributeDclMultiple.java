/*
 * Represents one parsed declaration made of nine children: a keyword token, another keyword token,
 * an inherited-attribute name, a comma, a synthesized-attribute name, two more keyword tokens, a
 * list of qualified names and a semicolon. It defines no translation of its own beyond an unparse
 * string and instead forwards to a generated tree. That tree is one equality attribute declaration
 * over the two names, appended to two occurs-declaration groups, one built for each name against
 * the same qualified-name list. Children are kept unevaluated until an accessor demands them. All
 * attribute tables are static and shared by every instance. They are indexed by attribute numbers
 * defined elsewhere, and initProductionAttributeDefinitions must run before the unparse equation
 * can be found. Instances come from the constructor, rtConstruct, the Factory, or reify from an
 * AST.
 */
package silver.extension.autoattr.convenience;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TComma_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.extension.autoattr.TEquality_kwd;
import silver.extension.convenience.NQNames;

/**
 * A production node whose children sit at fixed positions 0 to 8 in source order; the index
 * constants, childTypes, the constructor parameters, the Factory's array slots and reify's
 * childASTs all use that same order.
 */
public final class PequalityAttributeDclMultiple extends NAGDcl {

  /**
   * Child position constants: getChild, getChildLazy and the forward builder switch on these, so
   * renumbering one means changing childTypes and the constructor order together.
   */
  public static final int i__G_8 = 0;
  public static final int i__G_7 = 1;
  public static final int i_inh = 2;
  public static final int i__G_5 = 3;
  public static final int i_syn = 4;
  public static final int i__G_3 = 5;
  public static final int i__G_2 = 6;
  public static final int i_qs = 7;
  public static final int i__G_0 = 8;
  /**
   * Runtime class of each child, listed in the same order as the index constants above.
   */
  public static final Class<?> [] childTypes = {TEquality_kwd.class,TAttribute_kwd.class,NName.class,TComma_t.class,NName.class,TOccurs_kwd.class,TOn_kwd.class,NQNames.class,TSemi_t.class};
  /**
   * The local-attribute count is read from Init, so localAttributes, localInheritedAttributes and
   * occurs_local all have that many slots.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_convenience_equalityAttributeDclMultiple;
  public static final String[] occurs_local = new String [num_local_attrs];
  /**
   * Static and shared by all instances: it holds one lazy equation per inherited attribute
   * supplied to the forward tree, indexed by attribute number.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy [num_syn_attrs];
  /**
   * One slot for each of the nine children; after the static block runs, only the three
   * nonterminal children (inh, syn, qs) have arrays, and the six token slots stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy [9][];
  static  {
    // Each array is sized by the inherited-attribute count of that child's own nonterminal type,
    // not by this node's count.
    childInheritedAttributes[i_inh] = new common.Lazy[NName.num_inh_attrs];
    childInheritedAttributes[i_syn] = new common.Lazy[NName.num_inh_attrs];
    childInheritedAttributes[i_qs] = new common.Lazy[NQNames.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy [num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy [num_local_attrs][];

  /**
   * Children are typed Object so each can hold either a pending thunk or an already computed
   * value; the typed accessors below overwrite the field with the demanded result.
   */
  private Object child_equality;
  private Object child_attribute;
  private Object child_inh;
  private Object child_comma;
  private Object child_syn;
  private Object child_occurs;
  private Object child_on;
  private Object child_qs;
  private Object child_semi;

  /**
   * Stores every child and the location annotation exactly as given, with no evaluation or type
   * check; a wrong type only shows up later as a ClassCastException in an accessor or as a failure
   * in getType.
   */
  public PequalityAttributeDclMultiple(final Object c_equality, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object a_core_location) {
    super(a_core_location);

    this.child_equality = c_equality;
    this.child_attribute = c_attribute;
    this.child_inh = c_inh;
    this.child_comma = c_comma;
    this.child_syn = c_syn;
    this.child_occurs = c_occurs;
    this.child_on = c_on;
    this.child_qs = c_qs;
    this.child_semi = c_semi;
  }
  /**
   * The origin argument is accepted but not used; the node is built exactly as the plain
   * constructor builds it.
   */
  public static PequalityAttributeDclMultiple rtConstruct(final NOriginInfo origin, final Object c_equality, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object a_core_location) {
    return new PequalityAttributeDclMultiple(c_equality, c_attribute, c_inh, c_comma, c_syn, c_occurs, c_on, c_qs, c_semi, a_core_location);
  }

  // Accessors for children
  public final TEquality_kwd getChild__G_8() {
    // Writes the result of demand back into the field, so a later call passes the stored result
    // instead of the original thunk; the cast then fixes the expected child type.
    return (TEquality_kwd) (this.child_equality = common.Util.demand(this.child_equality));
  }
  public final TAttribute_kwd getChild__G_7() {
    return (TAttribute_kwd) (this.child_attribute = common.Util.demand(this.child_attribute));
  }
  public final NName getChild_inh() {
    return (NName) (this.child_inh = common.Util.demand(this.child_inh));
  }
  public final TComma_t getChild__G_5() {
    return (TComma_t) (this.child_comma = common.Util.demand(this.child_comma));
  }
  public final NName getChild_syn() {
    return (NName) (this.child_syn = common.Util.demand(this.child_syn));
  }
  public final TOccurs_kwd getChild__G_3() {
    return (TOccurs_kwd) (this.child_occurs = common.Util.demand(this.child_occurs));
  }
  public final TOn_kwd getChild__G_2() {
    return (TOn_kwd) (this.child_on = common.Util.demand(this.child_on));
  }
  public final NQNames getChild_qs() {
    return (NQNames) (this.child_qs = common.Util.demand(this.child_qs));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (this.child_semi = common.Util.demand(this.child_semi));
  }
  @Override
  public Object getChild(final int i) {
    // Any index outside 0 to 8 returns null rather than throwing.
    switch (i) {
      case i__G_8: return this.getChild__G_8();
      case i__G_7: return this.getChild__G_7();
      case i_inh: return this.getChild_inh();
      case i__G_5: return this.getChild__G_5();
      case i_syn: return this.getChild_syn();
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_qs: return this.getChild_qs();
      case i__G_0: return this.getChild__G_0();
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    // Returns the field as it is stored right now, so the result is a thunk or an evaluated value
    // depending on whether a typed accessor has already run for that child.
    switch (i) {
      case i__G_8: return this.child_equality;
      case i__G_7: return this.child_attribute;
      case i_inh: return this.child_inh;
      case i__G_5: return this.child_comma;
      case i_syn: return this.child_syn;
      case i__G_3: return this.child_occurs;
      case i__G_2: return this.child_on;
      case i_qs: return this.child_qs;
      case i__G_0: return this.child_semi;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    // Must agree with the length of childTypes and with the count of 9 that reify checks.
    return 9;
  }

  // Synthesized accessors
  @Override
  public common.Lazy getSynthesized(final int i) {
    // Reads the shared table; a slot with no equation on this production returns null.
    return synthesizedAttributes[i];
  }

  // Inherited accessors
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public boolean hasForward() {
    // Returning true makes evalForward the source of any attribute that has no equation in this
    // production's own tables.
    return true;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // Builds the forward as an append of two parts. The first part is an equality attribute
    // declaration made from the two keyword tokens, the inh name, the comma, the syn name and the
    // semicolon; the occurs and on tokens and qs are not passed to it. The second part is an inner
    // append of two calls to the occurs helper. Every part is wrapped in a thunk, so nothing is
    // built until the forward tree demands it.
    return (common.Node)new silver.definition.core.PappendAGDcl(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    // Name children are passed decorated and then undecorated inside a thunk, while token children
    // are passed as-is; any inherited context on the names therefore stays out of the new tree.
    return (common.Node)new silver.extension.autoattr.PequalityAttributeDcl(context.childAsIsLazy(i__G_8), context.childAsIsLazy(i__G_7), common.Thunk.<silver.definition.core.NName>transformUndecorate(context.childDecoratedLazy(i_inh)), context.childAsIsLazy(i__G_5), common.Thunk.<silver.definition.core.NName>transformUndecorate(context.childDecoratedLazy(i_syn)), context.childAsIsLazy(i__G_0), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    // Generated nodes take the location of the whole declaration, so errors reported on them point
    // at the source span of the full declaration.
    return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
  }})); }}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    return (common.Node)new silver.definition.core.PappendAGDcl(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    // First occurs group: the helper gets the equality keyword token's location, a qualified name
    // built only from inh with a PbotlNone type list, and the qnames synthesized by qs.
    return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(),null),((TEquality_kwd)context.childAsIs(i__G_8)).location,new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    return new silver.extension.convenience.PqNameWithTL(new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
    return new silver.definition.core.PqNameId(common.Thunk.<silver.definition.core.NName>transformUndecorate(context.childDecoratedLazy(i_inh)), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    // The qualified name takes the inh name's own location, not the declaration's, so diagnostics
    // about that name point at the identifier itself.
    return ((silver.definition.core.NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
  }}));
  }}), new common.Thunk<silver.definition.type.syntax.NBracketedOptTypeExprs>(new common.Thunk.Evaluable<silver.definition.type.syntax.NBracketedOptTypeExprs>() { public final silver.definition.type.syntax.NBracketedOptTypeExprs eval() {
    return new silver.definition.type.syntax.PbotlNone(new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
  }}));
  }}));
  }}),context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
  }}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    // Second occurs group, built the same way as the first but from the syn name, the syn name's
    // location and the same qnames list from qs.
    return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(),null),((TEquality_kwd)context.childAsIs(i__G_8)).location,new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
    return new silver.extension.convenience.PqNameWithTL(new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
    return new silver.definition.core.PqNameId(common.Thunk.<silver.definition.core.NName>transformUndecorate(context.childDecoratedLazy(i_syn)), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    return ((silver.definition.core.NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
  }}));
  }}), new common.Thunk<silver.definition.type.syntax.NBracketedOptTypeExprs>(new common.Thunk.Evaluable<silver.definition.type.syntax.NBracketedOptTypeExprs>() { public final silver.definition.type.syntax.NBracketedOptTypeExprs eval() {
    return new silver.definition.type.syntax.PbotlNone(new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
  }}));
  }}));
  }}),context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
  }}), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    // The inner append, which joins the two occurs groups, also carries the declaration's
    // location.
    return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
  }}));
  }}), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
    // The outer append, which joins the equality declaration with the occurs groups, carries the
    // declaration's location.
    return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
  }}));
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int i) {
    // Reads the shared table of forward inherited equations by attribute number; an unset slot
    // returns null.
    return forwardInheritedAttributes[i];
  }

  @Override
  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    // num_local_attrs is static, so every instance reports the same count.
    return this.num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int i) {
    // Names come from the shared occurs_local array; a slot that was never filled returns null.
    return this.occurs_local[i];
  }

  @Override
  public String getName() {
    // The full production name, which is the same text used in every error and trace message in
    // this class.
    return "silver:extension:autoattr:convenience:equalityAttributeDclMultiple";
  }

  @Override
  public final common.TypeRep getType() {
    // Checks each child in order against its declared type; calling the typed accessors demands
    // every child, so getType forces all nine. A failed unify raises an internal error, and any
    // runtime exception from a child is wrapped in a trace that names which child was being
    // checked.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Equality_kwd"), common.Reflection.getType(getChild__G_8()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_8' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_7()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_inh()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild__G_5()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_syn()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(getChild_qs()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed."); // This should never happen.
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:convenience:equalityAttributeDclMultiple'", e);
    }
    // Reached only after all nine children unify; the production always has the declaration
    // nonterminal type.
    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }

  static void initProductionAttributeDefinitions() {
  // Builds the unparse string from three child results: the unparse of inh, the name attribute of
  // syn, and the unparse of qs. For example, if those give "a", "b" and "X", the string is
  // "equality attribute a, b occurs on X;".
  synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return new common.StringCatter(new common.StringCatter("equality attribute "), new common.StringCatter((common.StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter)context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames), new common.StringCatter(";")))))));
  }};

  }

  /**
   * Rebuilds a node from reflected ASTs. It checks the result type first, then that there are
   * exactly 9 children, then that the annotation list is exactly core:location, and only then
   * reifies each child in order. The first child that fails stops the process with a trace giving
   * the child's name, the count 9 and its index.
   */
  public static PequalityAttributeDclMultiple reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Only checked when Java assertions are enabled; otherwise mismatched lengths go on to the
    // checks below.
    assert annotationNames.length == annotationASTs.length;
    int ia_core_location = 0;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    if (!common.TypeRep.unify(resultType, givenType)) {
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:convenience:equalityAttributeDclMultiple AST.");
    }
    if (childASTs.length != 9) {
        throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:equalityAttributeDclMultiple expected 9 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[] { "core:location" };
    // Arrays.equals compares length and order, so a missing annotation, an extra annotation or a
    // different name all fail here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:equalityAttributeDclMultiple expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_equality = null;
    try {
      // Each child AST is reified against the same base type that getType later unifies it with,
      // using the position that matches its index constant.
      c_equality = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Equality_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_8", 9, 0, e);
    }
    Object c_attribute = null;
    try {
      c_attribute = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_7", 9, 1, e);
    }
    Object c_inh = null;
    try {
      c_inh = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "inh", 9, 2, e);
    }
    Object c_comma = null;
    try {
      c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_5", 9, 3, e);
    }
    Object c_syn = null;
    try {
      c_syn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "syn", 9, 4, e);
    }
    Object c_occurs = null;
    try {
      c_occurs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_3", 9, 5, e);
    }
    Object c_on = null;
    try {
      c_on = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_2", 9, 6, e);
    }
    Object c_qs = null;
    try {
      c_qs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[7]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "qs", 9, 7, e);
    }
    Object c_semi = null;
    try {
      c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[8]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "_G_0", 9, 8, e);
    }
    Object a_core_location = null;
    try {
      // The only accepted annotation is at position 0, which the names check above guarantees.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:convenience:equalityAttributeDclMultiple", "core:location", e);
    }
    // The children are passed as already reified values rather than thunks, so the accessors'
    // demand step finds them evaluated.
    return new PequalityAttributeDclMultiple(c_equality, c_attribute, c_inh, c_comma, c_syn, c_occurs, c_on, c_qs, c_semi, a_core_location);
  }

  /**
   * Builds nodes from positional arrays for generic construction, using the same child order as
   * the index constants.
   */
  public static final class Factory extends common.NodeFactory<NAGDcl> {
    @Override
    public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children needs at least 9 entries and annotations at least 1, or an
      // ArrayIndexOutOfBoundsException is thrown; extra entries are ignored, and the origin
      // context is not used.
      return new PequalityAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // The function type has the declaration nonterminal as its result, the nine child types as
      // parameters in index order, and one named annotation core:location of the location type.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:autoattr:Equality_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t"), }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
    }

    @Override
    public final String toString() {
      return "silver:extension:autoattr:convenience:equalityAttributeDclMultiple";
    }
  }

  /**
   * A single shared factory instance; it holds no state of its own, so one object serves every
   * caller.
   */
  public static final common.NodeFactory<NAGDcl> factory = new Factory();
}
