/*
 * Builds an IO-monad node with one String child, whose effect is PdeleteFile.invoke and whose
 * result is a Boolean. The child is held unevaluated and written back once getChild_s demands it.
 * The node's behaviour lives in static arrays shared by every instance, and
 * initProductionAttributeDefinitions fills them. That method defines a local res as
 * PdeleteFile.invoke applied to the child and the inherited stateIn token. Both synthesized
 * outputs, stateOut and stateVal, then read the io and iovalue attributes of that one local. Nodes
 * come from the constructor, rtConstruct, the Factory, or reify, which rebuilds one from an AST
 * after checking its type, child count and annotations.
 */
package core.monad;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.IOToken;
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
import core.PdeleteFile;
import core.reflect.NAST;

import java.util.Arrays;

public final class PdeleteFileM extends NIOMonad {
  public static final int i_s = 0;

  /**
   * Runtime class expected for each child, indexed by the i_ constants; the single entry matches
   * i_s.
   */
  public static final Class<?>[] childTypes = {
      StringCatter.class
  };

  public static final int num_local_attrs = Init.count_local__ON__core_monad_deleteFileM;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These arrays are static, so all nodes of this production share one set of attribute
   * definitions; every entry is null until initProductionAttributeDefinitions assigns it.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
  /**
   * Sized for the single child; this class assigns no entry, so getChildInheritedAttributes(0)
   * yields null from here.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds either the child as passed in or, after getChild_s, the value Util.demand returned for
   * it.
   */
  private Object child_s;
  public PdeleteFileM(final Object c_s) {
    super();
    child_s = c_s;
  }

  /**
   * The origin argument is not stored; the node is built just as by the constructor.
   */
  public static PdeleteFileM rtConstruct(NOriginInfo origin, final Object c_s) {
    return new PdeleteFileM(c_s);
  }

  public final StringCatter getChild_s() {
    // Stores the demanded value back into child_s so later calls and getChildLazy see it; the cast
    // throws ClassCastException if that value is not a StringCatter.
    return (StringCatter) (child_s = Util.demand(child_s));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_s:	return getChild_s();
      // Any index other than i_s (0) yields null rather than an error.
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
    // Yields null for any index this production leaves undefined, and for all indices before
    // initProductionAttributeDefinitions has run.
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
    // hasForward returns false, so callers must check it before asking for a forward; reaching
    // here always throws.
    throw new SilverInternalError("Production core:monad:deleteFileM erroneously claimed to forward");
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
    return "core:monad:deleteFileM";
  }

  public final TypeRep getType() {
    try {
      // Forces the child to check that it unifies with String; a SilverException raised during the
      // check is rethrown as a TraceException naming child s.
      if ( !TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_s())) ) { throw new SilverInternalError("Unification failed."); }
    } catch(SilverException ex) {
      throw new TraceException("While constructing type of child 's' of production 'core:monad:deleteFileM'", ex);
    }
    // The result type is fixed as IOMonad applied to Boolean, whatever value the child holds.
    return new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean"));
  }

  static void initProductionAttributeDefinitions() {
    // Local res performs the effect: PdeleteFile.invoke gets a fresh origin built from the
    // undecorated node, the child still unevaluated, and the IO token inherited as stateIn.
    localAttributes[Init.res__ON__core_monad_deleteFileM] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        return PdeleteFile.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_IOMonad));
      }
    };
    synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // The outgoing IO token is res's io attribute, so anything sequenced after this node runs
        // on the token PdeleteFile.invoke produced.
        return (IOToken) context.localDecorated(Init.res__ON__core_monad_deleteFileM).synthesized(core.Init.core_io__ON__core_IOVal);
      }
    };
    synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // The Boolean result is read from the same local res, through its iovalue attribute.
        return (Boolean) context.localDecorated(Init.res__ON__core_monad_deleteFileM).synthesized(core.Init.core_iovalue__ON__core_IOVal);
      }
    };
  }

  public static PdeleteFileM reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean"));
    // For example, reifying this production where IOMonad of String is expected fails here, before
    // the child count is checked.
    if ( !TypeRep.unify(resultType, givenType) ) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:deleteFileM AST.");
    }
    if ( childASTs.length != 1 ) {
      throw new SilverError("Production core:monad:deleteFileM expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {};
    // Compared with an empty array, so even a single annotation name is rejected.
    if ( !Arrays.equals(annotationNames, expectedAnnotationNames) ) {
      throw new SilverError("Production core:monad:deleteFileM expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_s = null;
    try {
      // A SilverException while reifying the String child is rewrapped with the production name
      // and child name.
      c_s = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("core:monad:deleteFileM", "s", 1, 0, ex);
    }
    return new PdeleteFileM(c_s);
  }

  public static final NodeFactory<NIOMonad> factory = new Factory();

  public static final class Factory extends NodeFactory<NIOMonad> {
    public Factory() {}

    @Override
    public final NIOMonad invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is used; originCtx and annotations are ignored.
      return new PdeleteFileM(children[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function from one String to IOMonad of Boolean, taking no
      // annotations.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean")), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
    }

    public final String toString() {
      return "core:monad:deleteFileM";

    }
  }
}
