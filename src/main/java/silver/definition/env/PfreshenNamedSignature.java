/*
 * Produces a copy of a named signature with its types renamed through a substitution. invoke
 * creates and decorates a PfreshenNamedSignature node so its local attribute can be read, then
 * hands PmapNamedSignature a deferred, partially applied PperformRenaming together with the
 * undecorated signature child. The static tables size the single child's inherited attributes and
 * the node's locals, and Factory adapts array-based calls to invoke.
 */
package silver.definition.env;

public final class PfreshenNamedSignature extends common.FunctionNode {
  public static final int i_ns = 0;
  public static final Class<?> [] childTypes = new Class<?> [] {silver.definition.env.NNamedSignature.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_freshenNamedSignature;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // The single child slot is sized by the number of inherited attributes of a named signature.
    childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];

  }
  /**
   * Holds a value or an unevaluated thunk until getChild_ns demands it, after which the forced
   * value replaces it.
   */
  private Object child_ns;
  public static final common.NodeFactory<? extends NNamedSignature> factory = new Factory();

  public PfreshenNamedSignature(final Object child_ns) {
    super();
    this.child_ns = child_ns;
  }
  public final silver.definition.env.NNamedSignature getChild_ns() {
    return (silver.definition.env.NNamedSignature)(child_ns = common.Util.demand(child_ns));
  }

  /**
   * Any index other than i_ns yields null.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_ns: return getChild_ns();
    }
    return null;
  }

  public Object getChildLazy(final int index) {
    switch(index) {
      case i_ns: return child_ns;
    }
    return null;
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs()  {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(int index)  {
    return occurs_local[index];
  }
  public String getName() { return "silver:definition:env:freshenNamedSignature"; }

  public static NNamedSignature invoke(final common.OriginContext originCtx, final Object child_ns) {
    try {
      // The node must be decorated before the local attribute read below can be computed.
      final common.DecoratedNode context = (new PfreshenNamedSignature(child_ns)).decorate(originCtx);
      return silver.definition.env.PmapNamedSignature.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
        public final Object eval() {
          // Argument position 1 of performRenaming is filled with the undecorated local attribute
          // read under Init.s__ON__silver_definition_env_freshenNamedSignature, leaving the other
          // position open for mapNamedSignature to supply per item.
          return silver.definition.type.PperformRenaming.factory.invokePartial(new int [] {1}, new Object []{common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.s__ON__silver_definition_env_freshenNamedSignature))});
        }
      }), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ns)));
    } catch (final Throwable t) {
      // Failures while building the call are rethrown with this function's name attached for
      // tracing.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:freshenNamedSignature", t);
    }
  }

  public static final class Factory extends common.NodeFactory<NNamedSignature> {

    public final NNamedSignature invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is read, as the signature to freshen; annotations are ignored.
      return PfreshenNamedSignature.invoke(originCtx, children[0]);
    }

    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:NamedSignature")}, new String[] {}, new common.TypeRep[] {});
    }

    public final String toString() { return "silver:definition:env:freshenNamedSignature"; }
  }
}
