/*
 * Wraps a list of types and a substitution as the two children of a function node, and returns a
 * new list in which each type has been passed through performRenaming with that substitution.
 * invoke decorates a fresh node so both children can be read lazily from its context. It then
 * hands Pmap a thunk that builds the partially applied renaming function, together with the
 * unevaluated list. Any failure inside is rethrown as a TraceException naming the function.
 */
package silver.definition.type;

import common.ConsCell;
import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;
import common.Util;

import core.NList;
import core.Pmap;

public final class PmapRenameSubst extends FunctionNode {

  public static final int i_tes = 0;
  public static final int i_s = 1;
  /**
   * Order matches the index constants, so entry 0 is the list and entry 1 is the substitution.
   */
  public static final Class<?> [] childTypes = { NList.class, NSubstitution.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_mapRenameSubst;
  public static final String[] occurs_local = new String [num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  static {
    // Only the substitution child gets an inherited-attribute slot array; the list slot is left
    // null.
    childInheritedAttributes[i_s] = new Lazy[NSubstitution.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Children are held as Object so they may start as unevaluated thunks; the typed getters replace
   * them with the demanded value.
   */
  private Object child_tes;
  private Object child_s;

  public PmapRenameSubst(final Object c_tes, final Object c_s) {
    super();
    this.child_tes = c_tes;
    this.child_s = c_s;
  }

  public final ConsCell getChild_tes() {
    // Assigning the demanded value back caches it, so later calls skip evaluation.
    return (ConsCell) (child_tes = Util.demand(child_tes));
  }

  public final NSubstitution getChild_s() {
    return (NSubstitution) (child_s = Util.demand(child_s));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i_tes: return getChild_tes();
    case i_s: return getChild_s();
    // Indices other than 0 and 1 yield null rather than an exception.
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    // Returns the stored value without forcing it, unlike getChild.
    case i_tes: return child_tes;
    case i_s: return child_s;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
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
    return "silver:definition:type:mapRenameSubst";
  }

  public static ConsCell invoke(final common.OriginContext originCtx, final Object c_tes, final Object c_s) {
    try {
      // Decoration supplies the context whose lazy child accessors are captured by the thunk
      // below.
      final common.DecoratedNode context = new PmapRenameSubst(c_tes, c_s).decorate(originCtx);
      // Maps performRenaming, partially applied to the substitution, over the list of types
      return Pmap.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The array {1} binds the substitution to parameter position 1, leaving position 0 open
          // for Pmap to fill with each list element; the decorated child is turned back into a
          // plain substitution lazily.
          return PperformRenaming.factory.invokePartial(new int[]{1}, new Object[]{common.Thunk.<NSubstitution>transformUndecorate(context.childDecoratedLazy(i_s))});
        }
      }), context.<NList>childAsIsLazy(0));
    }
    catch (final Throwable t) {
      // Catches every Throwable, including Errors, so any failure surfaces with this function's
      // name in the trace.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:mapRenameSubst", t);
    }
  }

  public static final NodeFactory<? extends ConsCell> factory = new Factory();

  public static final class Factory extends NodeFactory<ConsCell> {
    public Factory() { super(); }
    @Override
    public final ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Arguments are read positionally; the named-argument array is ignored.
      return PmapRenameSubst.invoke(originCtx, children[0], children[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the signature as taking a list of Type and a Substitution and returning a list
      // of Type.
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.TypeRep[] { new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.BaseTypeRep("silver:definition:type:Substitution") }, new String[0], new common.TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "silver:definition:type:mapRenameSubst";
    }
  }

}
