/*
 * Builds a qualified-name syntax node from a string and a location, handing both children on to
 * PqName without forcing them. invoke decorates a new node with the caller's origin context and
 * reads the children lazily from that decorated node. The typed getters are what force a child,
 * and each keeps the forced value in its field. Factory maps a positional child array onto invoke
 * and reports the function's type.
 */
package silver.metatranslation;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:metatranslation:makeQName
 * Type: silver:definition:core:QName ::= String core:Location
 */
public final class PmakeQName extends FunctionNode {
  /** Index number of child "n" */
  public static final int i_n = 0;
  /** Index number of child "l" */
  public static final int i_l = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, core.NLocation.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_metatranslation_makeQName;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_n;
  /**
   * Each field holds whatever the caller passed, which may be an unevaluated thunk, until a typed
   * getter replaces it with the forced value.
   */
  private Object child_l;

  // Constructor with lazy children
  public PmakeQName(final Object c_n, final Object c_l) {
    super();
    child_n = c_n;
    child_l = c_l;
  }

  // Child access by name
  public final StringCatter getChild_n() {
    // The demanded value is written back, so a later call casts the stored value instead of
    // demanding the original object again.
    child_n = Util.demand(child_n);
    return (StringCatter) child_n;
  }
  public final core.NLocation getChild_l() {
    child_l = Util.demand(child_l);
    return (core.NLocation) child_l;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_n: return getChild_n();
    case i_l: return getChild_l();
    // Any index other than 0 or 1 yields null, not an exception, so callers must check the result.
    default: return null;
    }
  }
  /**
   * Nothing is forced here: before the typed getter has run this returns the thunk, and afterwards
   * it returns the forced value.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_n: return child_n;
    case i_l: return child_l;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  /**
   * These arrays are sized by num_local_attrs, so when there are no locals any key throws
   * ArrayIndexOutOfBoundsException.
   */
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:metatranslation:makeQName"; }

  public static final NodeFactory<? extends silver.definition.core.NQName> factory = new Factory();

  // Invocation
  public static silver.definition.core.NQName invoke(final OriginContext originCtx, final Object c_n, final Object c_l) {
    try {
    // The decorated node supplies the children through childAsIsLazy; PqName receives the location
    // before the string, the reverse of this node's child indexes.
    final DecoratedNode context = (new PmakeQName(c_n, c_l)).decorate(originCtx);
    // The qualified name n ("a:b:c") at l.
    return silver.definition.core.PqName.invoke(originCtx, context.childAsIsLazy(i_l), context.childAsIsLazy(i_n));
    } catch (Throwable t) {
      // Any Throwable, Errors included, is rewrapped with the function's name so that a failure
      // inside name construction is traced to makeQName.
      throw new TraceException("Error while evaluating function silver:metatranslation:makeQName", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<silver.definition.core.NQName> {
    public final silver.definition.core.NQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The annotations array is ignored; children[0] is taken as the string and children[1] as
      // the location, and an array with fewer than two entries throws.
      return PmakeQName.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QName"),
      new TypeRep[] {
        new BaseTypeRep("String"),
        new BaseTypeRep("core:Location")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:metatranslation:makeQName"; }
  }
}
