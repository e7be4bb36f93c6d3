/*
 * Represents an IO action that appends one string to a file and yields unit, as a tree node with
 * two lazily held String children, file and contents. Its attribute equations live in static
 * arrays shared by every instance, which initProductionAttributeDefinitions fills; decoration then
 * reads them through getSynthesized and getLocal. The output state is computed by handing both
 * unforced children and the inherited input state to core.PappendFile, so the append happens only
 * when that attribute is demanded. Instances come from the constructor, rtConstruct, the Factory
 * used by generic callers, or reify, which rebuilds one from a reflected AST after checking its
 * shape.
 */
package core.monad;

import common.Lazy;
import common.StringCatter;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PappendFileM extends NIOMonad {

  /**
   * Child indices used by getChild, getChildLazy, the Factory's children array and reify's
   * childASTs positions.
   */
  public static final int i_file = 0;
  public static final int i_contents = 1;
  public static final Class<?>[] childTypes = { StringCatter.class, StringCatter.class };

  public static final int num_local_attrs = Init.count_local__ON__core_monad_appendFileM;

  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Indexed by attribute numbers from Init; slots stay null until
   * initProductionAttributeDefinitions assigns them.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
  /**
   * One row per child, both left null here, so neither child is given inherited-attribute
   * equations by this node.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each holds either a forced StringCatter or a value still to be evaluated; the getters
   * overwrite it with the forced result.
   */
  private Object child_file;
  private Object child_contents;

  public PappendFileM(final Object c_file, final Object c_contents) {
    super();
    child_file = c_file;
    child_contents = c_contents;
  }

  /**
   * The origin argument is ignored, so the node is built exactly as the constructor would build
   * it.
   */
  public static PappendFileM rtConstruct(final NOriginInfo origin, final Object c_file, final Object c_contents) {
    return new PappendFileM(c_file, c_contents);
  }

  public final StringCatter getChild_file() {
    // Demanding and writing the result back caches it, so later calls through this getter skip
    // evaluation.
    return (StringCatter)(child_file = common.Util.demand(child_file));
  }

  public final StringCatter getChild_contents() {
    return (StringCatter)(child_contents = common.Util.demand(child_contents));
  }

  public java.lang.Object getChild(final int index) {
    switch (index) {
    case i_file: return this.getChild_file();
    case i_contents: return this.getChild_contents();
    default: return null;
    }
  }

  /**
   * Returns the stored child without forcing it, so the result may still be unevaluated; any index
   * other than 0 or 1 yields null.
   */
  public java.lang.Object getChildLazy(final int index) {
    java.lang.Object result;
    switch (index) {
    case i_file: result = child_file; break;
    case i_contents: result = child_contents; break;
    default: result = null;
    }
    return result;
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  public boolean hasForward() {
    return false;
  }

  /**
   * Can only be reached if a caller ignores hasForward returning false, so the call is reported as
   * an internal error.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new SilverInternalError("Production core:monad:appendFileM erroneously claimed to forward");
  }

  public common.Lazy getForwardInheritedAttributes(final int index) {
    return this.forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "core:monad:appendFileM";
  }

  /**
   * Forces both children and checks that each unifies with String, wrapping a failure in a
   * TraceException that names the offending child, then reports IOMonad applied to Unit.
   */
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_file())))
        throw new SilverInternalError("Unification failed.");
    }
    catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'file' of production 'core:monad:appendFileM'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_contents())))
        throw new SilverInternalError("Unification failed.");
    }
    catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'contents' of production 'core:monad:appendFileM'", e);
    }
    return new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit"));
  }

  static void initProductionAttributeDefinitions() {
    // Output state: the children are passed as-is and lazily, so neither file nor contents is
    // forced until core.PappendFile needs it, and the inherited stateIn supplies the IO state the
    // append runs after.
    synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] = new common.Lazy() {
      public final java.lang.Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return core.PappendFile.invoke(new common.OriginContext(context.undecorate(), null)
          , context.childAsIsLazy(i_file)
          , context.childAsIsLazy(i_contents)
          , context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_IOMonad)
        );
      }
    };
    // The value produced by this action is a new unit node.
    synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] = new common.Lazy() {
      public final java.lang.Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new core.Punit()
        ;
      }
    };
  }

  /**
   * Checks run in order: the requested type must unify with IOMonad Unit, then there must be
   * exactly two child ASTs, then no annotations; for example three child ASTs fail with "expected
   * 2 child(ren), but got 3.".
   */
  public static PappendFileM reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit"));
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:appendFileM AST.");
    }
    if (childASTs.length != 2) {
      throw new SilverError("Production core:monad:appendFileM expected " + 2 + " child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[] { };
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production core:monad:appendFileM expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_file = null;
    Object c_contents;
    // Each child is reified as a String in its own try, so the exception records which child
    // failed by name and by index out of 2.
    try {
      c_file = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
      c_contents = null;
    } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("core:monad:appendFileM", "file", 2, 0, e);
    }
    try {
      c_contents = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
    } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("core:monad:appendFileM", "contents", 2, 1, e);
    }
    return new PappendFileM(c_file, c_contents);
  }

  public static final common.NodeFactory<NIOMonad> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NIOMonad> {
    public Factory() {
      super();
    }

    /**
     * Children are taken by position, file first; the origin context and annotations are not used.
     */
    public final NIOMonad invoke(final common.OriginContext originCtx, final java.lang.Object[] children, final java.lang.Object[] annotations) {
      return new PappendFileM(children[0], children[1]);
    }

    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[] { }, new common.TypeRep[] { });
    }

    public final String toString() {
      return "core:monad:appendFileM";
    }
  }

}

/* vim: set tabstop=2 shiftwidth=2 expandtab : */
