/*
 * Unifies two NamedSignature values through a function node and yields a type Substitution. invoke
 * wraps both arguments, which may still be unevaluated, in a fresh PunifyNamedSignature, decorates
 * it with the caller's origin context and reads its local attribute subst. If subst does not
 * report failure it is returned undecorated; otherwise an errorSubstitution is built from the
 * first signature's typerep. Any throwable raised along the way is rethrown as a TraceException
 * naming this function.
 */
package silver.definition.env;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import silver.definition.type.NSubstitution;
import silver.definition.type.PerrorSubstitution;

public final class PunifyNamedSignature extends FunctionNode {

public static final int i_ns1 = 0;
public static final int i_ns2 = 1;
public static final Class<?> childTypes[] = {NNamedSignature.class, NNamedSignature.class};

/**
 * Both arguments are stored as given and forced only by the getters.
 */
public PunifyNamedSignature(final Object c_ns1, final Object c_ns2) {
  super();
  this.child_ns1 = c_ns1;
  this.child_ns2 = c_ns2;
}
private Object child_ns1;
public final NNamedSignature getChild_ns1() {
  // Forcing writes the evaluated signature back, so later reads reuse it instead of re-evaluating
  // the thunk.
  return (NNamedSignature) (child_ns1 = Util.demand(child_ns1));
}
private Object child_ns2;
public final NNamedSignature getChild_ns2() {
  return (NNamedSignature) (child_ns2 = Util.demand(child_ns2));
}
public Object getChild(final int index) {
  switch (index) {
  case i_ns1: return this.getChild_ns1();
  case i_ns2: return this.getChild_ns2();
  default: return null;
  }
}
public Object getChildLazy(final int index) {
  switch (index) {
  case i_ns1: return this.child_ns1;
  case i_ns2: return this.child_ns2;
  default: return null;
  }
}
public final int getNumberOfChildren() {
  return 2;
}
public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_unifyNamedSignature;
public static final String occurs_local[] = new String[num_local_attrs];
public Lazy[] getLocalInheritedAttributes(final int key) {
  return this.localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
  return this.childInheritedAttributes[key];
}
public Lazy getLocal(final int key) {
  return this.localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
/**
 * Each child's table is sized by NamedSignature's inherited-attribute count; the tables are static
 * and shared across calls.
 */
public static final Lazy childInheritedAttributes[][] =
  new Lazy[2][];
static {
  childInheritedAttributes[i_ns1] =
    new Lazy[NNamedSignature.num_inh_attrs];
  childInheritedAttributes[i_ns2] =
    new Lazy[NNamedSignature.num_inh_attrs];
}
public static final Lazy localAttributes[] =
  new Lazy[PunifyNamedSignature.num_local_attrs];
public static final Lazy localInheritedAttributes[][] =
  new Lazy[PunifyNamedSignature.num_local_attrs][];
public String getName() { return "silver:definition:env:unifyNamedSignature"; }
/**
 * The factory lets the function be passed around as a value, routing children[0] and children[1]
 * to invoke.
 */
public static final NodeFactory<? extends NSubstitution> factory = new Factory();

public static final class Factory extends NodeFactory<NSubstitution> {
public Factory() {}
public final NSubstitution invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
  return PunifyNamedSignature.invoke(originCtx, children[i_ns1], children[i_ns2]);
}
public final FunctionTypeRep getType() {
  return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Substitution"), new TypeRep[]{new BaseTypeRep("silver:definition:env:NamedSignature"), new BaseTypeRep("silver:definition:env:NamedSignature")}, new String[0], new TypeRep []{});
}
public final String toString() { return "silver:definition:env:unifyNamedSignature"; }
}


/**
 * The failure flag of subst is checked first; when it is true, the result is an errorSubstitution
 * whose argument is ns1's typerep, passed lazily, and ns2's typerep is not used.
 */
public static NSubstitution invoke(final common.OriginContext context, final Object ns1, final Object ns2) {
    try {
        final DecoratedNode d = new PunifyNamedSignature(ns1, ns2).decorate(context);
        return (!((Boolean) d.localDecorated(Init.subst__ON__silver_definition_env_unifyNamedSignature).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution))) ? (NSubstitution) d.localDecorated(Init.subst__ON__silver_definition_env_unifyNamedSignature).undecorate() : PerrorSubstitution.invoke(context, d.childDecoratedSynthesizedLazy(i_ns1, Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignature));
    } catch(final Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:env:unifyNamedSignature", t);
    }
  }

}
