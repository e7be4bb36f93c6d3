/*
 * Represents one variant of the OriginInfo node type, holding a kind tag, an origin value of any
 * type, a list of origin notes and a newly-constructed flag as four lazily evaluated children.
 * Children are stored exactly as passed and forced on first access through the typed getters,
 * which write the forced value back into the field. Attribute equations live in static tables
 * shared by every instance, and initProductionAttributeDefinitions fills the three synthesized
 * entries. The nested Factory builds nodes from a positional child array. reify rebuilds a node
 * from an AST after checking its type, child count and annotations, and getType checks each
 * child's runtime type.
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

/**
 * Node variant with no forward, so every attribute must come from its own equations. Its child
 * layout is fixed at four slots, indexed by the i_ constants below.
 */
public final class PoriginOriginInfo extends NOriginInfo {

  /**
   * Child slot positions used by getChild, getChildLazy, the per-child tables and reify. All of
   * them depend on these being 0 through 3 in this order.
   */
  public static final int i_typ = 0;
  public static final int i_origin = 1;
  public static final int i_originNotes = 2;
  public static final int i_newlyConstructed = 3;
  /**
   * Runtime classes expected for each slot, in slot order. The origin slot is Object because its
   * declared type is a free type variable.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {core.NOriginInfoType.class, Object.class, core.NList.class, Boolean.class};
  public static final int num_local_attrs = core.Init.count_local__ON__core_originOriginInfo;
  public static final String [] occurs_local = new String [PoriginOriginInfo.num_local_attrs];
  /**
   * Equation tables are static and shared by every instance. Each slot stays null until a Lazy is
   * stored in it, as initProductionAttributeDefinitions does for three synthesized attributes.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy [NOriginInfo.num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [NOriginInfo.num_syn_attrs];
  public static final Lazy [][] childInheritedAttributes = new Lazy [4][];
  public static final Lazy [] localAttributes = new Lazy [PoriginOriginInfo.num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [PoriginOriginInfo.num_local_attrs][];
  public static final NodeFactory<NOriginInfo> factory;
  static {
    // Only the typ child is given an inherited-attribute array, so getChildInheritedAttributes
    // returns null for the other three slots.
    childInheritedAttributes[i_typ] = new Lazy [core.NOriginInfoType.num_inh_attrs];
    factory = new Factory();
  }

  /**
   * Each field first holds whatever the caller passed, possibly an unevaluated thunk, and is
   * overwritten by its getter with the demanded value.
   */
  private Object child_typ;
  private Object child_origin;
  private Object child_originNotes;
  private Object child_newlyConstructed;

  public PoriginOriginInfo(final Object c_typ, final Object c_origin, final Object c_originNotes, final Object c_newlyConstructed) {
    super();

    this.child_typ = c_typ;
    this.child_origin = c_origin;
    this.child_originNotes = c_originNotes;
    this.child_newlyConstructed = c_newlyConstructed;

  }

  public static PoriginOriginInfo rtConstruct(final NOriginInfo origin, final Object c_typ, final Object c_origin, final Object c_originNotes, final Object c_newlyConstructed) {
    return new PoriginOriginInfo(c_typ, c_origin, c_originNotes, c_newlyConstructed);
  }

  public final NOriginInfoType getChild_typ() {
    // Stores the demanded value back into the field, so later calls and getChildLazy see that
    // result instead of the original argument.
    return (NOriginInfoType) (this.child_typ = Util.demand(this.child_typ));
  }

  public final Object getChild_origin() {
    return (this.child_origin = Util.demand(this.child_origin));
  }

  public final ConsCell getChild_originNotes() {
    return (ConsCell) (this.child_originNotes = Util.demand(this.child_originNotes));
  }

  public final Boolean getChild_newlyConstructed() {
    return (Boolean) (this.child_newlyConstructed = Util.demand(this.child_newlyConstructed));
  }

  /**
   * Forces the requested child. Any index outside 0 to 3 yields null rather than an exception.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_typ:
      return this.getChild_typ();
    case i_origin:
      return this.getChild_origin();
    case i_originNotes:
      return this.getChild_originNotes();
    case i_newlyConstructed:
      return this.getChild_newlyConstructed();
    default:
      return null;
    }
  }

  /**
   * Returns the stored child without forcing it: the raw constructor argument before any getter
   * has run, and the demanded value afterwards.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_typ:
      return this.child_typ;
    case i_origin:
      return this.child_origin;
    case i_originNotes:
      return this.child_originNotes;
    case i_newlyConstructed:
      return this.child_newlyConstructed;
    default:
      return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 4;
  }

  /**
   * Plain lookup in the shared table. An attribute with no equation yields null, and an index at
   * or past NOriginInfo.num_syn_attrs throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public Lazy getSynthesized(final int index) {
    return PoriginOriginInfo.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PoriginOriginInfo.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PoriginOriginInfo.childInheritedAttributes[key];
  }

  /**
   * Returns false for every node, so evalForward is not expected to be called; if it is reached
   * anyway, it throws an internal error.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production core:originOriginInfo erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return PoriginOriginInfo.forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PoriginOriginInfo.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PoriginOriginInfo.occurs_local[index];
  }

  @Override
  public String getName() {
    return "core:originOriginInfo";
  }

  /**
   * Unifies each child's runtime type with its declared type, which forces all four children. typ
   * must be OriginInfoType, originNotes a list of OriginNote and newlyConstructed Boolean. origin
   * is unified with a fresh type variable, so any type passes for it. Each failure is wrapped in a
   * TraceException that names the child, and on success the result is always the plain OriginInfo
   * type.
   */
  @Override
  public final TypeRep getType() {
    final VarTypeRep freshTypeVar_662 = new VarTypeRep();
    try {
      final boolean success = TypeRep.unify(new BaseTypeRep("core:OriginInfoType"), Reflection.getType(this.getChild_typ()));
      // A false result from unify becomes an internal error, so the catch below can attach the
      // child's name to it.
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'typ' of production 'core:originOriginInfo'", e);
    }
    try {
      final boolean success = TypeRep.unify(freshTypeVar_662, Reflection.getType(this.getChild_origin()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'origin' of production 'core:originOriginInfo'", e);
    }
    try {
      final boolean success = TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), Reflection.getType(this.getChild_originNotes()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'originNotes' of production 'core:originOriginInfo'", e);
    }
    try {
      final boolean success = TypeRep.unify(new BaseTypeRep("Boolean"), Reflection.getType(this.getChild_newlyConstructed()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'newlyConstructed' of production 'core:originOriginInfo'", e);
    }
    return new BaseTypeRep("core:OriginInfo");
  }

  // Define the synthesized attribute equations of this production
  static void initProductionAttributeDefinitions() {
    // isNewlyConstructed passes the fourth child through unchanged, so a node built with false
    // reports false.
    PoriginOriginInfo.synthesizedAttributes[Init.core_isNewlyConstructed__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((Boolean)context.childAsIs(i_newlyConstructed));
      }
    };
    // originNotes returns the notes list child as-is, without decorating it.
    PoriginOriginInfo.synthesizedAttributes[Init.core_originNotes__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((ConsCell)context.childAsIs(i_originNotes));
      }
    };
    // originType decorates the typ child in this context, then strips the decoration and returns
    // the bare kind node.
    PoriginOriginInfo.synthesizedAttributes[Init.core_originType__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((NOriginInfoType)context.childDecorated(i_typ).undecorate());
      }
    };
  }

  /**
   * Rebuilds a node from an AST in four steps. It unifies the requested type with OriginInfo,
   * requires exactly four child ASTs, requires no annotations, and then reifies each child in slot
   * order against that child's declared type. For example, a call with three child ASTs fails with
   * "expected 4 child(ren), but got 3." before any child is reified.
   */
  public static PoriginOriginInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    final VarTypeRep freshTypeVar_662 = new VarTypeRep();
    final TypeRep givenType = new BaseTypeRep("core:OriginInfo");
    // A mismatch here stops reification before any child AST is examined.
    final boolean success = TypeRep.unify(resultType, givenType);
    if (!success) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:originOriginInfo AST.");
    }
    if (childASTs.length != 4) {
      throw new SilverError("Production core:originOriginInfo expected 4 child(ren), but got " + childASTs.length + ".");
    }
    final String [] expectedAnnotationNames = new String [] {};
    // The expected list is empty, so a single annotation name is enough to make the arrays differ
    // and raise the error.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production core:originOriginInfo expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_typ = null;
    Object c_origin;
    try {
      // A failure in any child is rethrown as a ChildReifyTraceException carrying the production,
      // child name, child count 4 and the zero-based slot; this one reports slot 0.
      c_typ = Reflection.reify(rules, new BaseTypeRep("core:OriginInfoType"), childASTs[i_typ]);
      c_origin = null;
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:originOriginInfo", "typ", 4, 0, e);
    }
    Object c_originNotes;
    try {
      // The origin child is reified against the fresh type variable, so any value type is accepted
      // here.
      c_origin = Reflection.reify(rules, freshTypeVar_662, childASTs[i_origin]);
      c_originNotes = null;
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:originOriginInfo", "origin", 4, 1, e);
    }
    Object c_newlyConstructed;
    try {
      c_originNotes = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), childASTs[i_originNotes]);
      c_newlyConstructed = null;
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:originOriginInfo", "originNotes", 4, 2, e);
    }
    try {
      c_newlyConstructed = Reflection.reify(rules, new BaseTypeRep("Boolean"), childASTs[i_newlyConstructed]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:originOriginInfo", "newlyConstructed", 4, 3, e);
    }
    return new PoriginOriginInfo(c_typ, c_origin, c_originNotes, c_newlyConstructed);
  }

  /**
   * Builds nodes from children[0] through children[3] in slot order, so the array must hold at
   * least four elements.
   */
  public static final class Factory extends NodeFactory<NOriginInfo> {
    public Factory() {}
    @Override
    public final NOriginInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PoriginOriginInfo(children[0], children[1], children[2], children[3]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // A new variable is made on each call, which gives the origin parameter an unconstrained
      // type. The resulting signature is OriginInfoType, any, [OriginNote], Boolean to OriginInfo,
      // with no annotations.
      final VarTypeRep freshTypeVar_662 = new VarTypeRep();
      return new FunctionTypeRep(new BaseTypeRep("core:OriginInfo"), new TypeRep [] {new BaseTypeRep("core:OriginInfoType"), freshTypeVar_662, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), new BaseTypeRep("Boolean")}, new String [] {}, new TypeRep [] {});
    }
    @Override
    public final String toString() {
      return "core:originOriginInfo";
    }
  }
}
