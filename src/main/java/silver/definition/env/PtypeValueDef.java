/*
 * Builds the environment definition that wraps a single EnvItem child so the item serves as both a
 * type entry and a value entry. The child is stored unevaluated and forced only on first access.
 * Synthesized attributes are static Lazy tables shared by every instance and filled by
 * initProductionAttributeDefinitions: dcl comes from the child, typeList and valueList each hold
 * the child, and filterDef and mapDef apply the inherited filterFn and mapFn to it. reify rebuilds
 * the node from an AST after checking the result type, the child count and that there are no
 * annotations.
 */
package silver.definition.env;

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

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PtypeValueDef extends NDef {

public static final int i_d = 0;
public static final Class<?> childTypes[] = {NEnvItem.class};

/**
 * The argument may be a thunk or an already computed EnvItem; nothing is evaluated here.
 */
public PtypeValueDef(final Object c_d) {
  super();
  this.child_d = c_d;
}
public static PtypeValueDef rtConstruct(final NOriginInfo origin, final Object c_d) {
  return new PtypeValueDef(c_d);
}
private Object child_d;
public final NEnvItem getChild_d() {
  // Util.demand forces a pending thunk, and the result is written back to the field so later calls
  // skip evaluation.
  return (NEnvItem) (child_d = Util.demand(child_d));
}
public Object getChild(final int index) {
  switch (index) {
  case i_d: return this.getChild_d();
  default: return null;
  }
}
public Object getChildLazy(final int index) {
  switch (index) {
  // Returns the stored object as is, which may still be an unforced thunk, so decoration can stay
  // lazy.
  case i_d: return this.child_d;
  default: return null;
  }
}
public final int getNumberOfChildren() {
  return 1;
}
/**
 * The count comes from the shared Init tables; occurs_local has one name slot per local attribute.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_typeValueDef;
public static final String occurs_local[] = new String[num_local_attrs];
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
 * Always false, so evalForward is not expected to run and throws if it is called.
 */
public boolean hasForward() { return false; }
public Node evalForward(final DecoratedNode context) {
  throw new common.exceptions.SilverInternalError("Production silver:definition:env:typeValueDef erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(final int index) {
  return this.forwardInheritedAttributes[index];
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
 * These tables are static and shared by all instances; getSynthesized and related getters return
 * null entries until initProductionAttributeDefinitions has filled the slots it defines.
 */
public static final Lazy forwardInheritedAttributes[] =
  new Lazy[NDef.num_inh_attrs];
public static final Lazy synthesizedAttributes[] =
  new Lazy[NDef.num_syn_attrs];
public static final Lazy childInheritedAttributes[][] =
  new Lazy[1][];
static {
  // The single child's slot is sized by EnvItem's inherited-attribute count.
  childInheritedAttributes[i_d] =
    new Lazy[NEnvItem.num_inh_attrs];
}
public static final Lazy localAttributes[] =
  new Lazy[PtypeValueDef.num_local_attrs];
public static final Lazy localInheritedAttributes[][] =
  new Lazy[PtypeValueDef.num_local_attrs][];
public String getName() { return "silver:definition:env:typeValueDef"; }
/**
 * Checks that the child's runtime type unifies with EnvItem, reporting a failure as a
 * TraceException that names child 'd', and then reports Def as the node's own type.
 */
public final TypeRep getType() {
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:env:EnvItem"), Reflection.getType(getChild_d()))) throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(final common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:definition:env:typeValueDef'", e);
  }
  return new BaseTypeRep("silver:definition:env:Def");
}
public static final NodeFactory<NDef> factory = new Factory();

public static final class Factory extends NodeFactory<NDef> {
public Factory() {}
public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
  // Only children[0] is read; the origin context and named arguments play no part.
  return new PtypeValueDef(children[i_d]);
}
public final FunctionTypeRep getType() {
  return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[]{new BaseTypeRep("silver:definition:env:EnvItem")}, new String[0], new TypeRep []{});
}
public final String toString() { return "silver:definition:env:typeValueDef"; }
}


/**
 * Each Lazy is evaluated against the DecoratedNode of a particular instance, so one static table
 * serves every typeValueDef.
 */
static void initProductionAttributeDefinitions() {
synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_Def] =
  new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    {
      // dcl is passed straight through from the child's own dcl attribute.
      return (NDclInfo) context.childDecorated(i_d).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem);
    }
  }};
synthesizedAttributes[Init.silver_definition_env_typeList__ON__silver_definition_env_Def] =
  new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    {
      // typeList is a one-element list holding the undecorated child, kept lazy through
      // transformUndecorate; valueList below builds the same list, which is why one definition
      // appears in both.
      return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.<NEnvItem>childDecoratedLazy(i_d)), ConsCell.nil);
    }
  }};
synthesizedAttributes[Init.silver_definition_env_valueList__ON__silver_definition_env_Def] =
  new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    {
      return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.<NEnvItem>childDecoratedLazy(i_d)), ConsCell.nil);
    }
  }};
synthesizedAttributes[Init.silver_definition_env_filterDef__ON__silver_definition_env_Def] =
  new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    {
      // filterDef calls the inherited filterFn on the undecorated child and returns its Boolean,
      // so the filter runs once for each definition it is asked about.
      return (Boolean) ((NodeFactory<Boolean>) context.inherited(Init.silver_definition_env_filterFn__ON__silver_definition_env_Def)).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {
common.Thunk.transformUndecorate(context.<NEnvItem>childDecoratedLazy(i_d))
}, null);
    }
  }};
synthesizedAttributes[Init.silver_definition_env_mapDef__ON__silver_definition_env_Def] =
  new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    {
      // mapDef builds a fresh typeValueDef whose child is a Thunk; the inherited mapFn is not
      // called until that new node's child is demanded.
      return new PtypeValueDef(new common.Thunk(new common.Thunk.Evaluable() { public Object eval() { return (NEnvItem) ((NodeFactory<NEnvItem>) context.inherited(Init.silver_definition_env_mapFn__ON__silver_definition_env_Def)).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {
common.Thunk.transformUndecorate(context.<NEnvItem>childDecoratedLazy(i_d))
}, null); } }));
    }
  }};

}

/**
 * Rebuilds a typeValueDef from reflected ASTs, checking the type first, then the child count, then
 * the annotations, and only then reifying the child.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public static PtypeValueDef reify(
  final NAST origAST, final ConsCell rules,
  final TypeRep resultType,
  final NAST[] childASTs,
  final String[] annotationNames,
  final NAST[] annotationASTs)
{
  assert annotationNames.length == annotationASTs.length;

  final TypeRep givenType =
    new BaseTypeRep("silver:definition:env:Def");
  // Example: asking for any type that does not unify with Def stops here before the children are
  // looked at.
  if (!TypeRep.unify(resultType, givenType)) {
    throw new common.exceptions.SilverError("" +
      "reify is constructing " + resultType.toString() +
      ", but found " + givenType.toString() +
      " production " + "silver:definition:env:typeValueDef"
      + " AST.");
  }

  // Example: two child ASTs give the message "expected 1 child(ren), but got 2."
  if (childASTs.length != 1) {
    throw new common.exceptions.SilverError(
      "Production " + "silver:definition:env:typeValueDef"
      + " expected " + 1 + " child(ren), but got " +
      childASTs.length + ".");
  }

  final String[] expectedAnnotationNames = new String[]{};
  // The production declares no annotations, so any supplied annotation name fails this comparison.
  if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new common.exceptions.SilverError(
      "Production " + "silver:definition:env:typeValueDef"
      + " expected " +
      common.Util.namesToString(expectedAnnotationNames, "no") +
      " annotation(s), but got " +
      common.Util.namesToString(annotationNames, "none") + ".");
  }

  Object c_d = null;
  try {
    // The child is reified against EnvItem with the same rules; a failure is rethrown naming child
    // "d", one child in total and index 0.
    c_d = Reflection.reify(
      rules, new BaseTypeRep("silver:definition:env:EnvItem"),
      childASTs[0]);
  } catch (final common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException(
      "silver:definition:env:typeValueDef", "d", 1, 0, e);
  }

  return new PtypeValueDef(c_d);
}
}
