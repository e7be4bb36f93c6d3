/*
 * Defines the Silver production node for an `InterfaceItem` whose only child is a list of
 * `DclInfo` values, and it never forwards. All instances share the static attribute tables. Until
 * `initProductionAttributeDefinitions` runs, the `maybeOccursDefs` slot in `synthesizedAttributes`
 * is null. Once it runs, that slot's base value wraps the child, unforced, in `just`. Nodes come
 * from the constructor, `rtConstruct`, the `factory`, or `reify`, which first checks the AST's
 * type, child count and annotations. The child stays lazy until `getChild_val` forces it and
 * caches the result back into the field.
 */
package silver.driver.util;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pjust;
import core.reflect.NAST;

import java.util.Arrays;

public final class PoccursDefsInterfaceItem extends NInterfaceItem {
public static final int i_val = 0;
public static final Class<?>[] childTypes = {
NList.class
};
/**
 * The count comes from `Init`, and it sizes both `occurs_local` and the two local-attribute
 * tables, so an index below it is valid for `getLocal`, `getNameOfLocalAttr` and
 * `getLocalInheritedAttributes`.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_occursDefsInterfaceItem;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * The outer length is 1, matching the single child at index `i_val`; the inner array for that
 * child is not allocated here and stays null until assigned.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
public PoccursDefsInterfaceItem(final Object c_val) {
 val = c_val;
 
}

/**
 * This holds either a thunk or an already evaluated list, and `getChild_val` overwrites it with
 * the evaluated value.
 */
private Object val;
public static PoccursDefsInterfaceItem rtConstruct(final NOriginInfo origin, final Object c_val) {
return new PoccursDefsInterfaceItem(c_val);
}
public final ConsCell getChild_val() {
// `Util.demand` evaluates a pending thunk, and assigning the result back into `val` means later
// calls skip evaluation; the cast throws if the value is not a `ConsCell`.
return (ConsCell)(val = Util.demand(val));
}
@Override public Object getChild(final int index) {
 switch(index) {
case i_val: return getChild_val();
// Any index other than 0 yields null rather than an exception.
default: return null;
} 
}
@Override public Object getChildLazy(final int index) {
 switch(index) {
// This returns the stored object without forcing it, so a caller may receive a thunk.
case i_val: return val;
default: return null;
} 
}
@Override public final int getNumberOfChildren() {
return 1;
}
@Override public Lazy getSynthesized(final int index) {
return synthesizedAttributes[index];
}
@Override public Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}
@Override public Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}
@Override public boolean hasForward() {
return false;
}
@Override public Node evalForward(final DecoratedNode context) {
// This is reachable only if the runtime ignores `hasForward` returning false.
throw new SilverInternalError("Production silver:driver:util:occursDefsInterfaceItem erroneously claimed to forward");
}
@Override public Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}
@Override public Lazy getLocal(final int key) {
return localAttributes[key];
}
@Override public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}
@Override public final String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}
@Override public String getName() { return "silver:driver:util:occursDefsInterfaceItem"; }
/**
 * This forces the child, since `Reflection.getType` needs the actual value, so it can trigger the
 * child's evaluation.
 */
@Override public final TypeRep getType() {
// Check that the child's type unifies with its declared type.
try { if (!TypeRep.unify(
new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")),
Reflection.getType(getChild_val()))) { throw new SilverInternalError("Unification failed."); } } 
catch(SilverException ex) { throw new TraceException("While constructing type of child 'val' of production 'silver:driver:util:occursDefsInterfaceItem'", ex); }
return new BaseTypeRep("silver:driver:util:InterfaceItem");
}
static void initProductionAttributeDefinitions() {
// The null check keeps an existing `CollectionAttribute` in place, so a second call only replaces
// its base instead of discarding contributions already attached to it.
if (synthesizedAttributes[Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem] == null) {
synthesizedAttributes[Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem] = new CAmaybeOccursDefs(Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem);
}
((CollectionAttribute)synthesizedAttributes[Init.silver_driver_util_maybeOccursDefs__ON__silver_driver_util_InterfaceItem]).setBase(new Lazy() {
 @Override
 public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// `childAsIsLazy` hands the child to `Pjust` without demanding it, so reading `maybeOccursDefs`
// does not force the list.
return (new Pjust(context.childAsIsLazy(i_val)));
}
});
}
public static PoccursDefsInterfaceItem reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
// This is checked only when assertions are enabled; otherwise a length mismatch passes silently
// here.
assert(annotationNames.length == annotationASTs.length);
TypeRep givenType = new BaseTypeRep("silver:driver:util:InterfaceItem");
// For example, requesting any nonterminal other than `InterfaceItem` fails unification and reports
// both types.
if (!TypeRep.unify(resultType, givenType)) {
	throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:occursDefsInterfaceItem AST.");
}
if (childASTs.length != 1)
	throw new SilverError("Production silver:driver:util:occursDefsInterfaceItem expected 1 child(ren), but got " + childASTs.length + ".");
String[] expectedAnnotationNames = new String[] {};
// The expected array is empty, so any annotation at all fails; for example, `{"x"}` compared with
// `{}` is unequal.
if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
	throw new SilverError("Production silver:driver:util:occursDefsInterfaceItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
}
Object c_val = null;
try { 
// The single child AST is rebuilt as a `[DclInfo]` value, and a failure is rethrown naming this
// production and the child `val`.
c_val = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), childASTs[0]);
}
catch (SilverException sx) { throw new ChildReifyTraceException("silver:driver:util:occursDefsInterfaceItem", "val", 1, 0, sx); }
return new PoccursDefsInterfaceItem(c_val);
}
public static final NodeFactory<NInterfaceItem> factory = new Factory();
public static final class Factory extends NodeFactory<NInterfaceItem> {
public Factory() {}
@Override
public final NInterfaceItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Only `children[0]` is used and it is stored unforced; `originCtx` and `annotations` are not
// consulted.
return new PoccursDefsInterfaceItem(children[0]);
}
@Override
public final FunctionTypeRep getType() {
// The function type takes one positional argument, a list of `DclInfo`, and has no annotations.
return new FunctionTypeRep(new BaseTypeRep("silver:driver:util:InterfaceItem"), new TypeRep[] {
new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo"))
}, new String[] {}, new TypeRep[] {});

}
@Override
public final String toString() { return "silver:driver:util:occursDefsInterfaceItem"; }
}

}
