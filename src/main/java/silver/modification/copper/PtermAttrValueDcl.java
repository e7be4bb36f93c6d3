/*
 * Builds a DclInfo node from two children, a String `fn` and a Type `ty`, plus `sourceGrammar` and
 * `sourceLocation` annotations handed to the NDclInfo superclass. Children are kept as possibly
 * unevaluated objects and forced on first access through Util.demand. The result is written back
 * into the field. Attribute behaviour lives in static tables shared by every instance, and
 * initProductionAttributeDefinitions fills the synthesized ones. It defines `fullName` as `fn`,
 * `typeScheme` as a monoType around the undecorated `ty`, and three dispatchers built from other
 * productions' factories. Nodes come from the constructor, from Factory's positional arrays, or
 * from reify after it checks the AST's type, child count and annotation names.
 */
package silver.modification.copper;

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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PerrorDefLHS;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PtermAttrValueDcl extends NDclInfo {

/**
 * Child positions used by getChild, getChildLazy and the childInheritedAttributes table;
 * childTypes below follows the same order.
 */
public static final int i_fn = 0;
public static final int i_ty = 1;
public static final Class<?> [] childTypes = {StringCatter.class, NType.class};

/**
 * The local count comes from the grammar's Init class, and the occurs_local and localAttributes
 * arrays are sized by it.
 */
public static final int num_local_attrs = silver.modification.copper.Init.count_local__ON__silver_modification_copper_termAttrValueDcl;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These tables are static, so a slot filled for one index applies to every node of this
 * production, not to a single object.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
/**
 * There is one slot per child, but only `ty` gets an inherited-attribute array here. The `fn` slot
 * stays null, so getChildInheritedAttributes(i_fn) returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][] ;
static {
childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Forces the child before returning it; an index other than 0 or 1 yields null instead of
 * throwing.
 */
public Object getChild(final int index) {
  switch(index) {
  case i_fn: return getChild_fn();
  case i_ty: return getChild_ty();
  default: return null;
  }
}
/**
 * Returns the stored field without forcing it, so the caller may get an unevaluated value or an
 * already demanded one.
 */
public Object getChildLazy(final int index) {
  switch(index) {
  case i_fn: return this.child_fn;
  case i_ty: return this.child_ty;
  default: return null;
  }
}
public final int getNumberOfChildren() {
  return 2;
}

private Object child_fn;
public final StringCatter getChild_fn() {
  // Storing the demanded value back means later calls reuse it and do not evaluate the child
  // again.
  return (StringCatter)(child_fn = Util.demand(child_fn));
}
private Object child_ty;
public final NType getChild_ty() {
  return (NType)(child_ty = Util.demand(child_ty));
}

/**
 * Nothing is evaluated here; the children are kept exactly as passed, and the two annotations go
 * to the superclass.
 */
public PtermAttrValueDcl(final Object param_fn, final Object param_ty, final Object param_sourceGrammar, final Object param_sourceLocation) {
  super(param_sourceGrammar, param_sourceLocation);
  this.child_fn = param_fn;
  this.child_ty = param_ty;
}
public static PtermAttrValueDcl rtConstruct(final NOriginInfo origin, final Object param_fn, final Object param_ty, final Object param_sourceGrammar, final Object param_sourceLocation) {
  return new PtermAttrValueDcl(param_fn, param_ty, param_sourceGrammar, param_sourceLocation);
}

public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}
/**
 * Because this reports no forward, callers should not reach evalForward, which only throws.
 */
@Override
public boolean hasForward() {
  return false;
}
public Node evalForward(final DecoratedNode context) {
  throw new SilverInternalError("Production silver:modification:copper:termAttrValueDcl erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
  return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
public String getName() {
  return "silver:modification:copper:termAttrValueDcl";
}
/**
 * Forces both children and unifies each one's runtime type with its declared type, `String` for
 * `fn` and `silver:definition:type:Type` for `ty`. A SilverException raised for either child is
 * wrapped in a TraceException that names that child.
 */
public final TypeRep getType() {
  try {
  if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fn()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'fn' of production 'silver:modification:copper:termAttrValueDcl'", e);
  }
  try {
  if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(this.getChild_ty()))) {
    throw new common.exceptions.SilverInternalError("Unification failed.");
  }
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'ty' of production 'silver:modification:copper:termAttrValueDcl'", e);
  }
  return new BaseTypeRep("silver:definition:env:DclInfo");
}


/**
 * getSynthesized only reads the static table, so these slots stay null until this method has run.
 */
static void initProductionAttributeDefinitions() {
  synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() { public Object eval(final DecoratedNode context) {
    // `fullName` is the `fn` child taken as-is, with no decoration.
    OriginContext originCtx = context.originCtx; return (StringCatter)(context.childAsIs(i_fn));
  }};
  synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() { public Object eval(final DecoratedNode context) {
    // `ty` is decorated lazily and then undecorated inside a thunk, so PmonoType receives the
    // plain Type without forcing it here.
    OriginContext originCtx = context.originCtx; return new PmonoType(Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
  }};
  synthesizedAttributes[silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() { public Object eval(final DecoratedNode context) {
    // Each dispatcher returns the result of invokeNamedPartial with index array {0} on another
    // production's factory. References use PtermAttrValueReference, value definitions use
    // PtermAttrValueValueDef, and left-hand-side definitions use PerrorDefLHS.
    OriginContext originCtx = context.originCtx; return PtermAttrValueReference.factory.invokeNamedPartial(new int[] {0}, null, null);
  }};
  synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() { public Object eval(final DecoratedNode context) {
    OriginContext originCtx = context.originCtx; return PtermAttrValueValueDef.factory.invokeNamedPartial(new int[] {0}, null, null);
  }};
  synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() { public Object eval(final DecoratedNode context) {
    OriginContext originCtx = context.originCtx; return PerrorDefLHS.factory.invokeNamedPartial(new int[] {0}, null, null);
  }};
}

public final static class Factory extends NodeFactory<NDclInfo> {
  public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Children map by position, with 0 as `fn` and 1 as `ty`. Annotations follow the order given
    // in getType, with 0 as `sourceGrammar` and 1 as `sourceLocation`.
    return new PtermAttrValueDcl(children[0], children[1], annotations[0], annotations[1]);
  }
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type"), },
    new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation", },
    new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:Location"), });
  }
  public final String toString() {
    return "silver:modification:copper:termAttrValueDcl";
  }
}
public final static NodeFactory<NDclInfo> factory = new Factory();

/**
 * Checks come first, in this order: result type, child count, annotation names. Only after all
 * pass are the children and then the annotations reified, each against its declared type.
 */
public static PtermAttrValueDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  assert annotationNames.length == annotationASTs.length;
  // These fixed positions are valid only because the check below forces the annotation names
  // into exactly this order.
  int p_sourceGrammarIndex = 0, p_sourceLocationIndex = 1; // positions of the annotations in annotationASTs
  final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
  // The requested result type must unify with DclInfo. Otherwise a SilverError reports both types.
  if (!TypeRep.unify(resultType, givenType)) {
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:termAttrValueDcl AST.");
  }
  // There must be exactly two child ASTs, so for example three children are rejected before any
  // reification starts.
  if (childASTs.length != 2)
    throw new SilverError("Production silver:modification:copper:termAttrValueDcl expected 2 child(ren), but got " + childASTs.length + ".");
  {
    final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation", };
    // Arrays.equals compares length and order, so {sourceLocation, sourceGrammar} is rejected even
    // though it holds the right names.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:modification:copper:termAttrValueDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
  }
  Object child_fn;
  try {
    child_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
  } catch (SilverException e) {
    // The arguments give the production, the child name, the total child count (2) and the failing
    // index (0). The ty child below reports index 1 the same way.
    throw new ChildReifyTraceException("silver:modification:copper:termAttrValueDcl", "fn", 2, 0, e);
  }
  Object child_ty;
  try {
    child_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:modification:copper:termAttrValueDcl", "ty", 2, 1, e);
  }
  Object param_sourceGrammar;
  try {
    param_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[p_sourceGrammarIndex]);
  } catch (SilverException e) {
    // Annotation failures are reported by annotation name rather than by position.
    throw new AnnotationReifyTraceException("silver:modification:copper:termAttrValueDcl", "silver:definition:env:sourceGrammar", e);
  }
  Object param_sourceLocation;
  try {
    param_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[p_sourceLocationIndex]);
  } catch (SilverException e) {
    throw new AnnotationReifyTraceException("silver:modification:copper:termAttrValueDcl", "silver:definition:env:sourceLocation", e);
  }
  // The reified values go straight to the constructor, which stores them unforced like any other
  // children.
  return new PtermAttrValueDcl(child_fn, child_ty, param_sourceGrammar, param_sourceLocation);
}
}
