/*
 * Represents the OriginInfo variant that holds a kind tag, a source string and a list of origin
 * notes as three lazily evaluated children, and that always reports itself as newly constructed.
 * The typed getters force a child on first use and store the forced value back in its field.
 * Attribute equations sit in static tables shared by every instance, filled by
 * initProductionAttributeDefinitions. The nested Factory builds nodes from positional children,
 * reify rebuilds one from an AST after checking type, child count and annotations, and getType
 * verifies each child's runtime type.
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
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

/**
 * Has no forward, so its three synthesized equations answer for it directly. Its children sit in
 * slots 0 to 2, given by the i_ constants.
 */
public final class PotherOriginInfo extends NOriginInfo {

  /**
   * Slot positions shared by the getters, the child tables and reify; renumbering them would send
   * every lookup to the wrong child.
   */
  public static final int i_typ = 0;
  public static final int i_source = 1;
  public static final int i_notes = 2;
  /**
   * The source child is expected as a StringCatter at run time, while getType and reify check it
   * against the String type.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {core.NOriginInfoType.class, common.StringCatter.class, core.NList.class};
  public static final int num_local_attrs = core.Init.count_local__ON__core_otherOriginInfo;
  public static final String [] occurs_local = new String [PotherOriginInfo.num_local_attrs];
  public static final Lazy [] forwardInheritedAttributes = new Lazy [NOriginInfo.num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [NOriginInfo.num_syn_attrs];
  public static final Lazy [][] childInheritedAttributes = new Lazy [3][];
  public static final Lazy [] localAttributes = new Lazy [PotherOriginInfo.num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [PotherOriginInfo.num_local_attrs][];
  public static final NodeFactory<NOriginInfo> factory;
  static {
    // Only the typ child is given an inherited-attribute array, so getChildInheritedAttributes
    // returns null for source and notes.
    childInheritedAttributes[i_typ] = new Lazy [core.NOriginInfoType.num_inh_attrs];
    factory = new Factory();
  }

  /**
   * Fields start as whatever the constructor received and are replaced by their demanded values
   * once their getter runs.
   */
  private Object child_typ;
  private Object child_source;
  private Object child_notes;

  public PotherOriginInfo(final Object c_typ, final Object c_source, final Object c_notes) {
    super();

    this.child_typ = c_typ;
    this.child_source = c_source;
    this.child_notes = c_notes;

  }

  public static PotherOriginInfo rtConstruct(final NOriginInfo origin, final Object c_typ, final Object c_source, final Object c_notes) {
    return new PotherOriginInfo(c_typ, c_source, c_notes);
  }

  public final NOriginInfoType getChild_typ() {
    return (NOriginInfoType) (this.child_typ = Util.demand(this.child_typ));
  }

  public final StringCatter getChild_source() {
    // The cast throws ClassCastException if the demanded source value is not a StringCatter.
    return (StringCatter) (this.child_source = Util.demand(this.child_source));
  }

  public final ConsCell getChild_notes() {
    return (ConsCell) (this.child_notes = Util.demand(this.child_notes));
  }

  /**
   * Forces the child at the given slot. Indexes other than 0 to 2 return null.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_typ:
      return this.getChild_typ();
    case i_source:
      return this.getChild_source();
    case i_notes:
      return this.getChild_notes();
    default:
      return null;
    }
  }

  /**
   * Returns the stored child without forcing it. Before a getter has run, this is the raw
   * constructor argument.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_typ:
      return this.child_typ;
    case i_source:
      return this.child_source;
    case i_notes:
      return this.child_notes;
    default:
      return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Reads the shared table by attribute index. Entries never assigned come back null.
   */
  @Override
  public Lazy getSynthesized(final int index) {
    return PotherOriginInfo.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PotherOriginInfo.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PotherOriginInfo.childInheritedAttributes[key];
  }

  /**
   * With no forward, evalForward is not expected to be reached, and it throws an internal error if
   * it is.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production core:otherOriginInfo erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return PotherOriginInfo.forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PotherOriginInfo.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PotherOriginInfo.occurs_local[index];
  }

  @Override
  public String getName() {
    return "core:otherOriginInfo";
  }

  /**
   * Unifies each child's runtime type with its declared type, which forces all three children, and
   * wraps any mismatch in a TraceException that names the child. On success it returns OriginInfo.
   * Unlike originOriginInfo, no fresh type variable is involved, because every child type here is
   * fixed.
   */
  @Override
  public final TypeRep getType() {
    try {
      final boolean success = TypeRep.unify(new BaseTypeRep("core:OriginInfoType"), Reflection.getType(this.getChild_typ()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'typ' of production 'core:otherOriginInfo'", e);
    }
    try {
      final boolean success = TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_source()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'source' of production 'core:otherOriginInfo'", e);
    }
    try {
      final boolean success = TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), Reflection.getType(this.getChild_notes()));
      if (!success) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'notes' of production 'core:otherOriginInfo'", e);
    }
    return new BaseTypeRep("core:OriginInfo");
  }

  // Define the synthesized attribute equations of this production
  static void initProductionAttributeDefinitions() {
    // isNewlyConstructed is the constant true for every node of this variant, whatever its
    // children hold.
    PotherOriginInfo.synthesizedAttributes[Init.core_isNewlyConstructed__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return true;
      }
    };
    // originNotes hands back the notes child as given, undecorated.
    PotherOriginInfo.synthesizedAttributes[Init.core_originNotes__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((ConsCell)context.childAsIs(i_notes));
      }
    };
    // originType decorates the typ child, then undecorates it to return the plain kind node.
    PotherOriginInfo.synthesizedAttributes[Init.core_originType__ON__core_OriginInfo] = new Lazy () {
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((NOriginInfoType)context.childDecorated(i_typ).undecorate());
      }
    };
  }

  /**
   * Checks that the requested type unifies with OriginInfo and that exactly three child ASTs and
   * zero annotations are supplied. It then reifies typ, source and notes in that order. For
   * example, annotationNames of length one fails the Arrays.equals test against the empty expected
   * list.
   */
  public static PotherOriginInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    final TypeRep givenType = new BaseTypeRep("core:OriginInfo");
    final boolean success = TypeRep.unify(resultType, givenType);
    if (!success) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:otherOriginInfo AST.");
    }
    if (childASTs.length != 3) {
      throw new SilverError("Production core:otherOriginInfo expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String [] expectedAnnotationNames = new String [] {};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production core:otherOriginInfo expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_typ = null;
    Object c_source;
    try {
      // Each child's failure is wrapped with the production name, child name, count 3 and its
      // zero-based slot, so a bad source AST reports slot 1.
      c_typ = Reflection.reify(rules, new BaseTypeRep("core:OriginInfoType"), childASTs[i_typ]);
      c_source = null;
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:otherOriginInfo", "typ", 3, 0, e);
    }
    Object c_notes;
    try {
      // Source is reified against String, and getChild_source later casts the stored value to
      // StringCatter.
      c_source = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_source]);
      c_notes = null;
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:otherOriginInfo", "source", 3, 1, e);
    }
    try {
      c_notes = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), childASTs[i_notes]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("core:otherOriginInfo", "notes", 3, 2, e);
    }
    return new PotherOriginInfo(c_typ, c_source, c_notes);
  }

  /**
   * Builds nodes from children[0] through children[2] in slot order, so the array needs at least
   * three elements.
   */
  public static final class Factory extends NodeFactory<NOriginInfo> {
    public Factory() {}
    @Override
    public final NOriginInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PotherOriginInfo(children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The signature is OriginInfoType, String, [OriginNote] to OriginInfo, with no annotation
      // names or types.
      return new FunctionTypeRep(new BaseTypeRep("core:OriginInfo"), new TypeRep [] {new BaseTypeRep("core:OriginInfoType"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote"))}, new String [] {}, new TypeRep [] {});
    }
    @Override
    public final String toString() {
      return "core:otherOriginInfo";
    }
  }
}
