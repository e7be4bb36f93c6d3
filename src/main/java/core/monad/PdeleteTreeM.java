/*
 * Builds an IO-monad node with one String child, whose outgoing IO state is produced by
 * PdeleteTree.invoke and whose result value is always Unit. The child is held unevaluated and
 * written back once getChild_s demands it. Attribute behaviour sits in static arrays shared by all
 * instances, filled by initProductionAttributeDefinitions. There stateOut is set straight from
 * PdeleteTree.invoke on the child and the inherited stateIn token, with no local attribute. Nodes
 * come from the constructor, rtConstruct, the Factory, or reify, which rebuilds one from an AST
 * after checking its type, child count and annotations.
 */
package core.monad;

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

import core.NOriginInfo;
import core.PdeleteTree;
import core.Punit;
import core.reflect.NAST;

import java.util.Arrays;

public final class PdeleteTreeM extends NIOMonad {
  public static final int i_s = 0;

  public static final Class<?>[] childTypes = {
      StringCatter.class
  };

  /**
   * The count comes from Init, but initProductionAttributeDefinitions here assigns no local
   * attribute, so every localAttributes entry stays null from this class.
   */
  public static final int num_local_attrs = Init.count_local__ON__core_monad_deleteTreeM;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Static and shared by every node of this production; each entry is null until
   * initProductionAttributeDefinitions assigns it.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds either the child as passed in or, after getChild_s, the value Util.demand returned for
   * it.
   */
  private Object child_s;
  public PdeleteTreeM(final Object c_s) {
    super();
    child_s = c_s;
  }

  /**
   * The origin argument is dropped; the result is the same as calling the constructor.
   */
  public static PdeleteTreeM rtConstruct(NOriginInfo origin, final Object c_s) {
    return new PdeleteTreeM(c_s);
  }

  public final StringCatter getChild_s() {
    // Writes the demanded value back into child_s, so getChildLazy returns it afterwards; the cast
    // throws ClassCastException for a non-StringCatter value.
    return (StringCatter) (child_s = Util.demand(child_s));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_s:	return getChild_s();
      // Any index other than i_s (0) yields null.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_s:	return child_s;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // hasForward returns false, so this is only reached if a caller skips that check; it always
    // throws.
    throw new SilverInternalError("Production core:monad:deleteTreeM erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "core:monad:deleteTreeM";
  }

  public final TypeRep getType() {
    try {
      // Forces the child to check that it unifies with String; a SilverException during the check
      // is rethrown as a TraceException naming child s.
      if ( !TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_s())) ) { throw new SilverInternalError("Unification failed."); }
    } catch(SilverException ex) {
      throw new TraceException("While constructing type of child 's' of production 'core:monad:deleteTreeM'", ex);
    }
    // Unlike the child check, the result type is constant: IOMonad applied to core:Unit.
    return new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("core:Unit"));
  }

  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // The outgoing state is the return value of PdeleteTree.invoke, called with a fresh origin
        // from the undecorated node, the unevaluated child and the inherited stateIn token.
        return PdeleteTree.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_IOMonad));
      }
    };
    synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // Builds a new Punit on each evaluation without touching the child or stateOut, so
        // demanding only stateVal never calls PdeleteTree.invoke.
        return new Punit();
      }
    };
  }

  public static PdeleteTreeM reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("core:Unit"));
    // For example, reifying this where IOMonad of Boolean is expected fails here, before the
    // children are looked at.
    if ( !TypeRep.unify(resultType, givenType) ) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:deleteTreeM AST.");
    }
    if ( childASTs.length != 1 ) {
      throw new SilverError("Production core:monad:deleteTreeM expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {};
    // An empty expected list means any annotation name at all is rejected.
    if ( !Arrays.equals(annotationNames, expectedAnnotationNames) ) {
      throw new SilverError("Production core:monad:deleteTreeM expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_s = null;
    try {
      // A SilverException while reifying the child is rewrapped with the production name and child
      // name.
      c_s = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("core:monad:deleteTreeM", "s", 1, 0, ex);
    }
    return new PdeleteTreeM(c_s);
  }

  public static final NodeFactory<NIOMonad> factory = new Factory();

  public static final class Factory extends NodeFactory<NIOMonad> {
    public Factory() {}

    @Override
    public final NIOMonad invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Uses children[0] only; originCtx and annotations are ignored.
      return new PdeleteTreeM(children[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function from one String to IOMonad of core:Unit, with no
      // annotations.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("core:Unit")), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
    }

    public final String toString() {
      return "core:monad:deleteTreeM";

    }
  }
}
