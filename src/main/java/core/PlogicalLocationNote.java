/*
 * Defines a tree-node kind with exactly one child, a core:Location, whose overall type is
 * core:OriginNote and which never forwards. The static attribute tables are shared by every
 * instance, so each node holds only its child, stored possibly unevaluated and forced on first
 * access. Nodes come from the constructor, from rtConstruct, from the nested Factory (given a
 * children array), or from reify, which rebuilds one from an AST after checking its type, child
 * count and annotations.
 */
package core;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

public final class PlogicalLocationNote extends NOriginNote {
  public static final int i_loc = 0;
  /**
   * Indexed by child position, so entry 0 lines up with i_loc.
   */
  public static final Class<?>[] childTypes = new Class<?>[]{NLocation.class};
  public static final int num_local_attrs = Init.count_local__ON__core_logicalLocationNote;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginNote.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NOriginNote.num_syn_attrs];
  /**
   * One row per child; the static block below sizes the loc row to NLocation's inherited-attribute
   * count.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PlogicalLocationNote.num_local_attrs][];

  static {
    // Initialize to sizes for non-forwarding productions
    
    PlogicalLocationNote.childInheritedAttributes[i_loc] = new Lazy[NLocation.num_inh_attrs];
  }
  public static final NodeFactory<NOriginNote> factory = new Factory();

  static void initProductionAttributeDefinitions() {}

  /**
   * Holds either an unevaluated value or the evaluated NLocation; getChild_loc writes the demanded
   * result back so later reads skip evaluation.
   */
  private Object child_loc;

  public PlogicalLocationNote(final Object c_loc) {
    super();
    this.child_loc = c_loc;
  }

  /**
   * Builds the same node as the constructor; the origin argument is not stored.
   */
  public static PlogicalLocationNote rtConstruct(final NOriginInfo origin, final Object c_loc) {
    return new PlogicalLocationNote(c_loc);
  }

  public final NLocation getChild_loc() {
    return (NLocation)(this.child_loc = Util.demand(this.child_loc));
  }

  /**
   * Forces the child; any index other than 0 yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_loc: return getChild_loc();
      default: return null;
    }
  }

  /**
   * Returns the child as stored, without forcing it, so a pending value stays pending.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_loc: return this.child_loc;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {return 1;}

  /**
   * Reads the static table, so all instances share one set of definitions; an index beyond the
   * array throws.
   */
  public Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return this.childInheritedAttributes[key];
  }

  /**
   * Callers must check hasForward first, since evalForward only throws for this production.
   */
  public boolean hasForward() {return false;}
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production core:logicalLocationNote erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return this.forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {return num_local_attrs;}

  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }

  public String getName() {return "core:logicalLocationNote";}

  /**
   * Forces the child and checks that its runtime type unifies with core:Location; any failure is
   * rethrown as a TraceException naming child 'loc'.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_loc())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'loc' of production 'core:logicalLocationNote'", e);
    }
    return new BaseTypeRep("core:OriginNote");
  }

  /**
   * Runs the checks in order (result type, child count, annotations) before touching any child
   * AST; for example, two child ASTs fail with "expected 1 child(ren), but got 2."
   */
  public static PlogicalLocationNote reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // Error check: overall type is appropriate?
    final TypeRep givenType = new BaseTypeRep("core:OriginNote");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:logicalLocationNote AST.");
    }

    // Error check: correct number of children?
    if (childASTs.length != 1) {
      throw new SilverError("Production core:logicalLocationNote expected 1 child(ren), but got " + childASTs.length + ".");
    }

    // Error check: correct number of annotations?
    final String[] reifiedExpected = new String[0];
    // The expected list is empty, so any annotation name at all fails this check.
    if (!Arrays.equals(annotationNames, reifiedExpected)) {
      throw new SilverError("Production core:logicalLocationNote expected " + Util.namesToString(reifiedExpected, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    // Reify nodes
    Object reified_loc = null;
    try {
      // A failure here is wrapped with the production name, child name, child count 1 and position
      // 0 so the trace points at this child.
      reified_loc = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("core:logicalLocationNote", "loc", 1, 0, e);
    }

    // Children and annotations separated into their Values
    return new PlogicalLocationNote(reified_loc);
  }

  public static final class Factory extends NodeFactory<NOriginNote> {

    /**
     * Takes only children[0]; the origin context and annotations are not used.
     */
    public final NOriginNote invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlogicalLocationNote(children[0]);
    }

    public final FunctionTypeRep getType() {
      // Describes a function from one core:Location to core:OriginNote with no annotations,
      // matching what reify checks.
      return new FunctionTypeRep(new BaseTypeRep("core:OriginNote"), new TypeRep[]{new BaseTypeRep("core:Location")}, new String[]{}, new TypeRep[]{});
    }

    public final String toString() {return "core:logicalLocationNote";}
  }

}
