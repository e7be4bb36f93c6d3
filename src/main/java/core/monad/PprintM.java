/*
 * Defines printM, an IOMonad production that prints a string while threading IO state. It never
 * forwards, so its behaviour lives in two synthesized attributes set up by
 * initProductionAttributeDefinitions. stateOut passes the string child and the inherited stateIn
 * to core print, and stateVal is unit. The other members give the runtime and reflection code
 * access to the single child, report the type String -> IOMonad Unit, and rebuild the node from a
 * reflected AST after checking its shape.
 */
package core.monad;

public final class PprintM extends core.monad.NIOMonad {

  public static final int i_s = 0;
  /**
   * The single child, at index i_s, is a string.
   */
  public static final Class<?>[] childTypes = {common.StringCatter.class};
  public static final int num_local_attrs = core.monad.Init.count_local__ON__core_monad_printM;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[core.monad.NIOMonad.num_inh_attrs];
  /**
   * These slots stay null until initProductionAttributeDefinitions fills stateOut and stateVal,
   * and getSynthesized returns whatever the slot holds.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[core.monad.NIOMonad.num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


  private Object child_s;

  public PprintM(final Object c_s) {
    super();
    this.child_s = c_s;
  }

  public static PprintM rtConstruct(core.NOriginInfo originInfo, Object c_s) {
    // originInfo is not used; the node is built from the child alone.
    return new PprintM(c_s);
  }

  public final common.StringCatter getChild_s() {
    // Forces the child if it is still lazy and caches the forced value in the field.
    return (common.StringCatter) (child_s = common.Util.demand(child_s));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_s:
      return this.getChild_s();
    default:
      return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_s:
      return this.child_s;
    default:
      return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int key) {
    return synthesizedAttributes[key];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this always reports false, evalForward is not expected to run, and it throws if it
    // is ever reached.
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production core:monad:printM erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int key) {
    return forwardInheritedAttributes[key];
  }

  @Override
  public common.Lazy getLocal(final int key) {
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
    return "core:monad:printM";
  }
  @Override
  public final common.TypeRep getType() {
    try {
      // The declared type String is unified with the runtime type of the forced child; a mismatch
      // raises an internal error, which the catch wraps with the child and production names.
      final common.TypeRep invTypeofchild_s = new common.BaseTypeRep("String");
      final common.TypeRep actTypeofchild_s = common.Reflection.getType(this.getChild_s());
      if (!common.TypeRep.unify(invTypeofchild_s, actTypeofchild_s)) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 's' of production 'core:monad:printM'", e);
    }
    // The result type is fixed as IOMonad Unit, whatever the child holds.
    return new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit"));
  }

  /**
   * This must run before any decorated printM demands stateOut or stateVal, because it is what
   * fills those two slots, keyed by the Init indices.
   */
  static final void initProductionAttributeDefinitions() {
    synthesizedAttributes[core.monad.Init.core_monad_stateOut__ON__core_monad_IOMonad] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Both the child and the inherited stateIn are passed lazily, so neither is forced before
        // print needs it. The origin context records this undecorated node, and print's result
        // becomes the outgoing IO state.
        return core.Pprint.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), context.contextInheritedLazy(core.monad.Init.core_monad_stateIn__ON__core_monad_IOMonad));
      }
    };
    synthesizedAttributes[core.monad.Init.core_monad_stateVal__ON__core_monad_IOMonad] = new common.Lazy() {

      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The monadic value is always a fresh unit; the only effect is the one carried in
        // stateOut.
        return new core.Punit();
      }
    };
  }

  public static PprintM reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs,
      final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // This consistency check runs only when Java assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    Object c_s = null;
    final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit"));
    // The requested result type must unify with IOMonad Unit, otherwise the error names both
    // types.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:printM AST.");
    }
    // Exactly one child AST is accepted, for the string child.
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production core:monad:printM expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[]{};
    // printM declares no annotations, so only an empty names array passes the element-wise
    // comparison.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production core:monad:printM expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    try {
      // The child is reified at type String, and a failure is wrapped with the production, the
      // child name s, the child count 1 and the index 0.
      c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
    } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("core:monad:printM", "s", 1, 0, e);
    }
    return new PprintM(c_s);
  }

  public static final common.NodeFactory<core.monad.NIOMonad> factory = new Factory();

  public static final class Factory extends common.NodeFactory<core.monad.NIOMonad> {

    @Override
    public final core.monad.NIOMonad invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // originCtx and annotations are ignored, and children[0] is stored unforced as s.
      return new PprintM(children[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes String -> IOMonad Unit, with no named parameters.
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:monad:IOMonad"), new common.BaseTypeRep("core:Unit")), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
    }

    @Override
    public final String toString() {
      return "core:monad:printM";
    }
  }

}
