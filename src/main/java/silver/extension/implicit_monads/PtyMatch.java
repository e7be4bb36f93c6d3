/*
 * Wraps a call of the tyMatch function as a tree node whose children are two types and a
 * substitution. invoke builds and decorates a fresh node, then returns a pair of thunks that read
 * synthesized attributes of the tycheck local only when forced. Children may be stored
 * unevaluated; the typed getters force them on first access and store the result back. The
 * attribute slot tables are static, so every instance shares them, and they are indexed by the
 * child and local constants.
 */
package silver.extension.implicit_monads;

import silver.definition.type.NSubstitution;
import silver.definition.type.NType;

public final class PtyMatch extends common.FunctionNode {
  /**
   * Child positions, used by getChild, getChildLazy and as the row index of
   * childInheritedAttributes.
   */
  public static final int i_t1 = 0;
  public static final int i_t2 = 1;
  public static final int i_subst = 2;
  public static final Class<?>[] childTypes = {NType.class, NType.class, NSubstitution.class};
  /**
   * Number of local attributes from Init; occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_tyMatch;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One row per child, each filled in the static block with an array sized by that child type's
   * count of inherited attributes.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    childInheritedAttributes[i_t1] = new common.Lazy[NType.num_inh_attrs];
    childInheritedAttributes[i_t2] = new common.Lazy[NType.num_inh_attrs];
    childInheritedAttributes[i_subst] = new common.Lazy[NSubstitution.num_inh_attrs];
  }
  private Object child_t1;
  private Object child_t2;
  private Object child_subst;

  public PtyMatch(Object c_t1, Object c_t2, Object c_subst) {
    
    child_t1 = c_t1;
    child_t2 = c_t2;
    child_subst = c_subst;
  }

  public final NType getChild_t1() {
    // Storing the demanded value back means later calls, and getChildLazy, see the forced value
    // instead of the original argument.
    child_t1 = common.Util.demand(child_t1);
    return (NType) child_t1;
  }

  public final NType getChild_t2() {
    child_t2 = common.Util.demand(child_t2);
    return (NType) child_t2;
  }

  public final NSubstitution getChild_subst() {
    child_subst = common.Util.demand(child_subst);
    return (NSubstitution) child_subst;
  }

  public Object getChild(int index) {
    switch (index) {
      case i_t1: return getChild_t1();
      case i_t2: return getChild_t2();
      case i_subst: return getChild_subst();
      // An index outside 0 to 2 returns null rather than throwing.
      default: return null;
    }
  }

  /**
   * Returns the stored child as it is, without forcing it, so it may still be unevaluated.
   */
  public Object getChildLazy(int index) {
    switch (index) {
      case i_t1: return this.child_t1;
      case i_t2: return this.child_t2;
      case i_subst: return this.child_subst;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 3;
  }

  public common.Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }

  public common.Lazy getLocal(int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:implicit_monads:tyMatch";
  }

  // Lazily yields (no type error, resulting substitution) from the tycheck local
  public static core.NPair invoke(common.OriginContext originCtx, Object c_t1, Object c_t2, Object c_subst) {
    try {
      // Both thunks below read the same decorated node, so they see the same tycheck local.
      final common.DecoratedNode context = new PtyMatch(c_t1, c_t2, c_subst).decorate(originCtx);
      return new core.Ppair(new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // typeerror is negated, so the first component is true when the types match and false
          // when checking reports an error.
          return !(Boolean) context.localDecorated(Init.tycheck__ON__silver_extension_implicit_monads_tyMatch).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck);
        }
      }), new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          return (NSubstitution) context.localDecorated(Init.tycheck__ON__silver_extension_implicit_monads_tyMatch).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
        }
      }));
    } catch (Throwable t) {
      // Only failures while building or decorating the node are wrapped here; an error raised
      // later when a thunk is forced escapes this try.
      throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:tyMatch", t);
    }
  }

  public static final class Factory extends common.NodeFactory<core.NPair> {
    public final core.NPair invoke(common.OriginContext origin, Object[] children, Object[] annotations) {
      // Children are taken positionally in t1, t2, subst order; annotations are ignored.
      return PtyMatch.invoke(origin, children[0], children[1], children[2]);
    }

    public final common.FunctionTypeRep getType() {
      // Describes the signature (Type, Type, Substitution) returning Pair of Boolean and
      // Substitution, with no named parameters.
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("Boolean")), new common.BaseTypeRep("silver:definition:type:Substitution")), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[]{}, new common.TypeRep[]{});
    }

    public final String toString() {
      return "silver:extension:implicit_monads:tyMatch";
    }
  }

  /**
   * A single factory instance, shared through this static field.
   */
  public static final common.NodeFactory<? extends core.NPair> factory = new Factory();
}
