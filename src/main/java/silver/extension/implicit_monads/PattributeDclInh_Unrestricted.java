/*
 * Represents a parsed declaration of the form "unrestricted inherited attribute Name tl :: Type;"
 * as a tree node with eight children, held lazily and evaluated on first access. Attribute tables
 * are static, so all instances share them; initProductionAttributeDefinitions must fill them
 * before a decorated node asks for unparse. The node forwards to a plain inherited attribute
 * declaration built from its name, type-parameter and type children, with the unrestricted keyword
 * dropped. Instances come from the constructor, rtConstruct, the Factory (positional arrays) or
 * reify (an AST checked child by child against the expected types).
 */
package silver.extension.implicit_monads;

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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PattributeDclInh;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TInherited_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;

public final class PattributeDclInh_Unrestricted extends NAGDcl {
  /**
   * Child positions. The same order is used by childTypes, the constructor arguments, the
   * childASTs slots read in reify, the Factory's children array and the type list in
   * Factory.getType, so reordering one means reordering all of them.
   */
  public static final int i__G_7 = 0;
  public static final int i__G_6 = 1;
  public static final int i__G_5 = 2;
  public static final int i_a = 3;
  public static final int i_tl = 4;
  public static final int i__G_2 = 5;
  public static final int i_te = 6;
  public static final int i__G_0 = 7;
  /**
   * Entry k is the runtime class of the child at position k, e.g. index 3 (i_a) is NName.
   */
  public static final Class<?>[] childTypes = {
    silver.extension.implicit_monads.TUnrestricted_kwd.class,
    silver.definition.core.TInherited_kwd.class,
    silver.definition.core.TAttribute_kwd.class,
    silver.definition.core.NName.class,
    silver.definition.type.syntax.NBracketedOptTypeExprs.class,
    silver.definition.core.TColonColon_t.class,
    silver.definition.type.syntax.NTypeExpr.class,
    silver.definition.core.TSemi_t.class
  };

  /**
   * The local count comes from the generated Init class; occurs_local maps a local index to its
   * attribute name and is read by getNameOfLocalAttr.
   */
  public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_attributeDclInh_Unrestricted;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Shared by every instance: one slot per inherited attribute of NAGDcl, looked up by
   * getForwardInheritedAttributes when supplying inherited values to the forward.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
  /**
   * One slot per child. The static block below only allocates arrays for the nonterminal children
   * a, tl and te, so the terminal slots (0, 1, 2, 5, 7) stay null and getChildInheritedAttributes
   * returns null for them.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_tl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
    childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
  }

  /**
   * Each field holds either a not-yet-evaluated child or its value; the typed getters overwrite it
   * with the demanded value.
   */
  private Object childUnrestrictedKwd;
  private Object childInheritedKwd;
  private Object childAttributeKwd;
  private Object child_a;
  private Object child_tl;
  private Object childColonColon;
  private Object child_te;
  private Object childSemi;

  /**
   * Children are stored as given, without evaluation; the location annotation is handed to NAGDcl.
   */
  public PattributeDclInh_Unrestricted(final Object c_unrestrictedKwd, final Object c_inheritedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    this.childUnrestrictedKwd = c_unrestrictedKwd;
    this.childInheritedKwd = c_inheritedKwd;
    this.childAttributeKwd = c_attributeKwd;
    this.child_a = c_a;
    this.child_tl = c_tl;
    this.childColonColon = c_colonColon;
    this.child_te = c_te;
    this.childSemi = c_semi;
  }

  /**
   * The origin argument is not used; this is the same as calling the constructor.
   */
  public static PattributeDclInh_Unrestricted rtConstruct(final NOriginInfo origin, final Object c_unrestrictedKwd, final Object c_inheritedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object a_core_location) {
    return new PattributeDclInh_Unrestricted(c_unrestrictedKwd, c_inheritedKwd, c_attributeKwd, c_a, c_tl, c_colonColon, c_te, c_semi, a_core_location);
  }

  public final TUnrestricted_kwd getChild__G_7() {
    // Util.demand evaluates a pending child, and the assignment stores the result back so later
    // calls skip evaluation; a child of the wrong class fails here with a ClassCastException.
    return (TUnrestricted_kwd) (childUnrestrictedKwd = Util.demand(childUnrestrictedKwd));
  }

  public final TInherited_kwd getChild__G_6() {
    return (TInherited_kwd) (childInheritedKwd = Util.demand(childInheritedKwd));
  }

  public final TAttribute_kwd getChild__G_5() {
    return (TAttribute_kwd) (childAttributeKwd = Util.demand(childAttributeKwd));
  }

  public final NName getChild_a() {
    return (NName) (child_a = Util.demand(child_a));
  }

  public final NBracketedOptTypeExprs getChild_tl() {
    return (NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl));
  }

  public final TColonColon_t getChild__G_2() {
    return (TColonColon_t) (childColonColon = Util.demand(childColonColon));
  }

  public final NTypeExpr getChild_te() {
    return (NTypeExpr) (child_te = Util.demand(child_te));
  }

  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (childSemi = Util.demand(childSemi));
  }

  @Override
  public Object getChild(final int i) {
    // Any index outside 0..7, such as 8 or -1, yields null rather than an exception.
    switch (i) {
      case i__G_7: return getChild__G_7();
      case i__G_6: return getChild__G_6();
      case i__G_5: return getChild__G_5();
      case i_a: return getChild_a();
      case i_tl: return getChild_tl();
      case i__G_2: return getChild__G_2();
      case i_te: return getChild_te();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int i) {
    // Returns the stored field as is, which may still be unevaluated or may already be the
    // demanded value if a getter ran first.
    switch (i) {
      case i__G_7: return childUnrestrictedKwd;
      case i__G_6: return childInheritedKwd;
      case i__G_5: return childAttributeKwd;
      case i_a: return child_a;
      case i_tl: return child_tl;
      case i__G_2: return childColonColon;
      case i_te: return child_te;
      case i__G_0: return childSemi;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    // Must agree with childTypes.length, the switch cases above and the length check in reify.
    return 8;
  }

  @Override
  public Lazy getSynthesized(final int i) {
    // Reads the shared table; slots not assigned in initProductionAttributeDefinitions are null,
    // and an index past NAGDcl.num_syn_attrs throws ArrayIndexOutOfBoundsException.
    return synthesizedAttributes[i];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int localIndex) {
    // Indexed by local attribute position; the inner arrays are never allocated in this class, so
    // entries stay null unless set elsewhere.
    return localInheritedAttributes[localIndex];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    // Null for terminal children, as set up in the static block.
    return childInheritedAttributes[childIndex];
  }

  
  @Override
  public boolean hasForward() {
    // Always true, so evaluation of attributes without a local definition goes to the node built
    // by evalForward.
    return true;
  }
  // Forwards to the ordinary inherited attribute declaration, reusing the name, type parameters and type.
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Each fresh token is built from its literal text with a PbogusLoc location derived from the
    // undecorated node. The a, tl and te children are reused by undecorating their decorated
    // forms, and the location annotation is read from this node, so the forward shares the source
    // location.
    return new PattributeDclInh(new Thunk(new Thunk.Evaluable() { public final Object eval() {
      return new TInherited_kwd(new StringCatter("inherited"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
    }}),new Thunk(new Thunk.Evaluable() { public final Object eval() {
      return new TAttribute_kwd(new StringCatter("attribute"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
    }}),(Object) Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),(Object) Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)),new Thunk(new Thunk.Evaluable() { public final Object eval() {
      return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
    }}),(Object) Thunk.transformUndecorate(context.childDecoratedLazy(i_te)),new Thunk(new Thunk.Evaluable() { public final Object eval() {
      return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
    }}),(Object) new Thunk(new Thunk.Evaluable() { public final Object eval() {
      return ((NAGDcl)(context.undecorate())).getAnno_core_location();
    }}));
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    // Index is an inherited attribute number of NAGDcl; null means no forward-specific equation.
    return forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int index) {
    // Index runs from 0 to num_local_attrs minus one.
    return localAttributes[index];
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
    // Fully qualified production name, used in the error messages below.
    return "silver:extension:implicit_monads:attributeDclInh_Unrestricted";
  }

  @Override
  public final TypeRep getType() {
    // Demands every child in order 0 to 7 and unifies its runtime type with the expected base
    // type; the first mismatch or type error becomes a TraceException naming that child. On
    // success the production's result type AGDcl is returned. Calling this forces evaluation of
    // all children.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), Reflection.getType(getChild__G_7()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child '_G_7' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Inherited_kwd"), Reflection.getType(getChild__G_6()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_5()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child 'a' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child 'tl' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child 'te' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException ex) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:attributeDclInh_Unrestricted'", ex);
    }
    
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }

  static void initProductionAttributeDefinitions() {
    // Unparse joins the unparse of a, tl and te around fixed text, with no space between name and
    // tl. For example, if a unparses to "x", tl to "" and te to "Integer", the result is
    // "unrestricted inherited attribute x :: Integer;".
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("unrestricted inherited attribute "), new StringCatter((StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(";"))))));
      }};
  }

  /**
   * Rebuilds a node from a reflected AST. The result type is unified with AGDcl first, then the
   * child count must be exactly 8 and the annotation names must equal exactly ["core:location"].
   * Only after these checks are the children reified one by one, in position order. A failure in
   * child k is rethrown with the production name, the child name, the count 8 and k, so callers
   * can locate the bad child.
   */
  public static PattributeDclInh_Unrestricted reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled.
    assert (annotationNames.length == annotationASTs.length);
    // Position of core:location in annotationASTs, valid because the check below requires it to be
    // the only annotation.
    final int coreLocationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:attributeDclInh_Unrestricted AST.");
    }
    if (childASTs.length != 8) {
      throw new SilverError("Production silver:extension:implicit_monads:attributeDclInh_Unrestricted expected " + 8 + " child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals is sensitive to length and order, so no annotations, or an extra annotation,
    // are both rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:implicit_monads:attributeDclInh_Unrestricted expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    final Object c_unrestrictedKwd;
    try {
      // childASTs[0] corresponds to i__G_7, and so on, so each reify call passes the type listed
      // at the same position in childTypes.
      c_unrestrictedKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "_G_7", 8, 0, ex);
    }
    final Object c_inheritedKwd;
    try {
      c_inheritedKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Inherited_kwd"), childASTs[1]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "_G_6", 8, 1, ex);
    }
    final Object c_attributeKwd;
    try {
      c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "_G_5", 8, 2, ex);
    }
    final Object c_a;
    try {
      c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "a", 8, 3, ex);
    }
    final Object c_tl;
    try {
      c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "tl", 8, 4, ex);
    }
    final Object c_colonColon;
    try {
      c_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[5]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "_G_2", 8, 5, ex);
    }
    final Object c_te;
    try {
      c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "te", 8, 6, ex);
    }
    final Object c_semi;
    try {
      c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "_G_0", 8, 7, ex);
    }
    final Object a_core_location;
    try {
      // The location is reified as core:Location, the type Factory.getType gives the annotation.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch (SilverException ex) {
      throw new AnnotationReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Unrestricted", "core:location", ex);
    }
    // Unlike the Factory path, every child here is already an evaluated value, so the getters'
    // demand calls just return it.
    return new PattributeDclInh_Unrestricted(c_unrestrictedKwd, c_inheritedKwd, c_attributeKwd, c_a, c_tl, c_colonColon, c_te, c_semi, a_core_location);
  }
  /**
   * One shared stateless factory, typed as building the AGDcl nonterminal.
   */
  public static final NodeFactory<NAGDcl> factory = new Factory();

  public static final class Factory extends NodeFactory<NAGDcl> {
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] anno) {
      // The originCtx is ignored; children must hold at least 8 entries in position order and anno
      // at least one (the location), otherwise an ArrayIndexOutOfBoundsException is thrown.
      return new PattributeDclInh_Unrestricted(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], anno[0]);
    }
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function from the eight child types, in index order, to
      // AGDcl, with a single core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), new BaseTypeRep("silver:definition:core:Inherited_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      // Same qualified name as getName.
      return "silver:extension:implicit_monads:attributeDclInh_Unrestricted";
    }
  }
}
