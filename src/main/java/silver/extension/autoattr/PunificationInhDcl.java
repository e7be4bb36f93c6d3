/*
 * Represents one declaration record, of type DclInfo, for an inherited attribute, built from a
 * name string and a type variable. It never forwards. Every instance shares static tables of Lazy
 * attribute equations. initProductionAttributeDefinitions fills these tables, keyed by attribute
 * indices from the Init classes. Children may arrive as unevaluated thunks and are forced on first
 * access. Instances come from the constructor, the shared factory, or reify, which checks an AST's
 * type, child count and annotation names before reifying each part.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.Thunk;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;

public final class PunificationInhDcl extends NDclInfo {
/**
 * Child positions, used by getChild, getChildLazy and the attribute equations (for example
 * childAsIs(i_fn)).
 */
public static final int i_fn = 0;
public static final int i_tyVar = 1;
/**
 * Entries follow the index order above: position 0 holds a StringCatter and position 1 an NTyVar.
 */
public static final Class<?> [] childTypes = {common.StringCatter.class,silver.definition.type.NTyVar.class};
public static final int num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_unificationInhDcl;
/**
 * Indexed by local attribute number and read by getNameOfLocalAttr, so its length must equal
 * num_local_attrs.
 */
public static final String occurs_local[] = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes   = new Lazy[NDclInfo.num_inh_attrs];
public static final Lazy[] synthesizedAttributes        = new Lazy[NDclInfo.num_syn_attrs];
/**
 * One slot per child. Only the tyVar slot gets an inner array in the static block, so
 * getChildInheritedAttributes(i_fn) returns null.
 */
public static final Lazy[][] childInheritedAttributes   = new Lazy[2][];
static { childInheritedAttributes[i_tyVar] = new Lazy[silver.definition.type.NTyVar.num_inh_attrs]; }
public static final Lazy[] localAttributes              = new Lazy[num_local_attrs];
/**
 * Only the outer array is allocated here, so getLocalInheritedAttributes returns null for any key
 * whose inner array is never set.
 */
public static final Lazy[][] localInheritedAttributes   = new Lazy[num_local_attrs][];
/**
 * Holds either the evaluated child or a pending thunk until the matching getChild_ accessor
 * demands it.
 */
private Object fn;
private Object tyVar;
/**
 * Children are stored exactly as given, without evaluation. The two annotations are passed up to
 * NDclInfo.
 */
public PunificationInhDcl(final Object c_fn, final Object c_tyVar, final Object sourceGrammar, final Object sourceLocation) {
super(sourceGrammar, sourceLocation);
this.fn = c_fn;
this.tyVar = c_tyVar;
}
/**
 * The origin argument is accepted but not used, so the node is built the same way as with the
 * plain constructor.
 */
public static PunificationInhDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_tyVar, final Object sourceGrammar, final Object sourceLocation) {
return new PunificationInhDcl(c_fn, c_tyVar, sourceGrammar, sourceLocation);
}
@SuppressWarnings("unchecked")
public final common.StringCatter getChild_fn() {
// The demanded value is assigned back to the field, so the thunk is evaluated at most once and
// later calls read the cached value.
return ((common.StringCatter)(fn = common.Util.demand(fn)));
}
@SuppressWarnings("unchecked")
public final silver.definition.type.NTyVar getChild_tyVar() {
return ((silver.definition.type.NTyVar)(tyVar = common.Util.demand(tyVar)));
}
/**
 * Forces the child. Any index other than 0 or 1 yields null rather than an exception.
 */
public Object getChild(final int index) {
switch (index){
case i_fn: return getChild_fn();
case i_tyVar: return getChild_tyVar();
default: return null;
}
}
/**
 * Unlike getChild, this returns the stored object without forcing it, so the result may still be a
 * thunk.
 */
public Object getChildLazy(final int index) {
switch (index){
case i_fn: return fn;
case i_tyVar: return tyVar;
default: return null;
}
}
/**
 * Must agree with the two entries in childTypes and with the two cases in getChild.
 */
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
/**
 * Because this is false, callers should never reach evalForward, and forwardInheritedAttributes is
 * only consulted through getForwardInheritedAttributes.
 */
public boolean hasForward() {
return false;
}
public common.Node evalForward(final common.DecoratedNode context) {
throw new common.exceptions.SilverInternalError("Production silver:extension:autoattr:unificationInhDcl erroneously claimed to forward");
}
public common.Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}
public common.Lazy getLocal(final int key) {
return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}
public final java.lang.String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}
public java.lang.String getName() {
return "silver:extension:autoattr:unificationInhDcl";
}
@SuppressWarnings("unchecked")
public final common.TypeRep getType()  {
// Demands the child and unifies its runtime type with String. A unification failure or any
// SilverException is rethrown as a TraceException that names child fn.
try { if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) { throw new common.exceptions.SilverInternalError("Unification failed."); } } catch(common.exceptions.SilverException ex) {throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:extension:autoattr:unificationInhDcl'", ex); }
// Same check for tyVar against TyVar. It runs after fn, so a failure in fn is reported first.
try { if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:TyVar"), common.Reflection.getType(getChild_tyVar()))) { throw new common.exceptions.SilverInternalError("Unification failed."); } } catch(common.exceptions.SilverException ex) {throw new common.exceptions.TraceException("While constructing type of child 'tyVar' of production 'silver:extension:autoattr:unificationInhDcl'", ex); }
return new common.BaseTypeRep("silver:definition:env:DclInfo");
}
/**
 * Fills the shared synthesized table. It must run before any decorated instance asks for these
 * attributes, or getSynthesized returns null for those slots.
 */
static void initProductionAttributeDefinitions() {
synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// fullName is the fn child taken as-is, without decoration.
return (common.StringCatter)context.childAsIs(i_fn);
}
};
synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// typeScheme is a polyType whose bound-variable list has the single element tyVar, with body
// varType(tyVar). Both pieces are thunks, so tyVar is decorated only when the scheme is inspected.
return new silver.definition.type.PpolyType(new Thunk(new Thunk.Evaluable() { public final Object eval() { return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)), common.ConsCell.nil); } }), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.type.PvarType(Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar))); } }));
}
};
synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
return true;
}
};
synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// Returns a partially applied handler production, not a node. The caller supplies the remaining
// arguments at the access site.
return silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
}
};
synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// The undecorated handler bounces through accessBounceDecorate and then reuses the same inherited
// decorated handler, which is wrapped in a thunk so it is built lazily.
return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() { public final Object eval() { return silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null); } })});
}
};
synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// Attribute definitions on this declaration are dispatched to the inherited-attribute definition
// production.
return silver.definition.core.PinheritedAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
}
};
synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// Occurrence and attribution use the autoattr-specific attribution production rather than a
// generic one.
return silver.extension.autoattr.PunificationInhAttributionDcl.factory.invokeNamedPartial(new int[]{0}, null, null);
}
};
synthesizedAttributes[silver.extension.autoattr.Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
public final Object eval(final common.DecoratedNode context) {
common.OriginContext originCtx = context.originCtx;
// propagate statements on this attribute are handled by the equality-inherited propagation
// production.
return silver.extension.autoattr.PpropagateEqualityInh.factory.invokeNamedPartial(new int[]{0}, null, null);
}
};
}
/**
 * A single shared instance that builds nodes from positional arrays.
 */
public static final NodeFactory<NDclInfo> factory = new Factory();
public static final class Factory extends NodeFactory<NDclInfo> {
@Override
public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Expects exactly two children and two annotations, in the same order that reify checks:
// sourceGrammar, then sourceLocation.
return new PunificationInhDcl(children[0], children[1], annotations[0], annotations[1]);
}
@Override
public final common.FunctionTypeRep getType() {
// The function type takes String and TyVar children plus the named annotations sourceGrammar
// (String) and sourceLocation (Location), and returns DclInfo.
return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:TyVar") }, new java.lang.String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" }, new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location") });
}
@Override
public final java.lang.String toString() {
return "silver:extension:autoattr:unificationInhDcl";
}
}

public static PunificationInhDcl reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
// This check only takes effect when Java assertions are enabled. Otherwise a length mismatch
// surfaces later as an array index error.
assert (annotationNames.length == annotationASTs.length);
int sourceGrammarIndex = 0;
int sourceLocationIndex = 1;
final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
// Unification can bind type variables in resultType. If the requested type is, say, String, it
// cannot unify with DclInfo and an error is raised.
if(!common.TypeRep.unify(resultType, givenType)) {
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:unificationInhDcl AST.");
}
// Checking the length here keeps the fixed indices 0 and 1 below in bounds.
if (childASTs.length != 2) {
throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationInhDcl expected 2 child(ren), but got " + childASTs.length + ".");
}
String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
// Arrays.equals compares position by position, so the names must appear in exactly this order.
// That is what makes the fixed indices 0 and 1 correct.
if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationInhDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}
java.lang.Object c_fn = null;
try {
// Each reify call is wrapped on its own, so an error reports which child (name and position)
// failed.
c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
} catch (common.exceptions.SilverException ex) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhDcl", "fn", childASTs.length, 0, ex);
}
java.lang.Object c_tyVar = null;
try {
c_tyVar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:TyVar"), childASTs[1]);
} catch (common.exceptions.SilverException ex) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhDcl", "tyVar", childASTs.length, 1, ex);
}
java.lang.Object sourceGrammar = null;
try {
// Annotations are reified after the children, so a bad child is reported before a bad annotation.
sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[sourceGrammarIndex]);
} catch (common.exceptions.SilverException ex) {
throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:unificationInhDcl", "silver:definition:env:sourceGrammar", ex);
}
java.lang.Object sourceLocation = null;
try {
sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[sourceLocationIndex]);
} catch (common.exceptions.SilverException ex) {
throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:unificationInhDcl", "silver:definition:env:sourceLocation", ex);
}
// All parts are already reified values, so the getters' later demand calls find nothing left to
// evaluate.
return new PunificationInhDcl(c_fn, c_tyVar, sourceGrammar, sourceLocation);
}

}
