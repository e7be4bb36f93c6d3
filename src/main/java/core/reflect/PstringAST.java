/*
 * Represents a reflected string value as an AST node with a single string child, stored possibly
 * unforced and cached once a typed getter forces it. Like its sibling productions, it uses static
 * tables shared by all instances for attribute lookup and declares that it never forwards. New
 * nodes come from duplicate or copy, which attach origin records, or from reify and Factory, which
 * check or take positional children.
 */
package core.reflect;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.OriginsUtil;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

public final class PstringAST extends NAST {
public static final int i_s = 0;
public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class};
public static final int num_local_attrs = Init.count_local__ON__core_reflect_stringAST;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAST.num_syn_attrs];
/**
 * There is no static block, so the single slot stays null and getChildInheritedAttributes(i_s)
 * returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

public PstringAST(final NOriginInfo __origin, final Object c_s) {
super(__origin);
this.child_s = c_s;
}
public static PstringAST rtConstruct(final NOriginInfo __origin, final Object c_s) {
return new PstringAST(__origin, c_s);
}
private Object child_s;
public final StringCatter getChild_s() {
// Forcing writes the result back into child_s, so the thunk, if any, is evaluated at most once
// through this getter.
return (StringCatter) (child_s = (common.Util.<StringCatter>demand(this.child_s)));
}

/**
 * Only index 0 is valid; every other index returns null.
 */
public Object getChild(final int index) {
switch(index) {
case i_s:
return this.getChild_s();
default:
return null;
}
}

/**
 * May return an unevaluated child, since nothing here calls demand.
 */
public Object getChildLazy(final int index) {
switch(index) {
case i_s:
return this.child_s;
default:
return null;
}
}

public final int getNumberOfChildren() {
return 1;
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

public boolean hasForward() {
return false;
}

public Node evalForward(final DecoratedNode context) {
// Only reachable if hasForward() returning false is ignored.
throw new SilverInternalError("Production core:reflect:stringAST erroneously claimed to forward");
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
return "core:reflect:stringAST";
}

/**
 * The forced string is reused directly; a non-null redex switches to the record type that also
 * stores the redex.
 */
public NAST duplicate(final Object redex, final Object rule) {
final PstringAST result;
if(redex == null) {
result = new PstringAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true), this.getChild_s());
} else {
result = new PstringAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), this.getChild_s());
}
return result;
}

public NAST duplicate(final OriginContext oc) {
return duplicate(oc.lhs, oc.rulesAsSilverList());
}

@SuppressWarnings("unchecked")
public NAST copy(final Object redex, final Object rule) {
final Object origin;
final Object originNotes;
final Object newlyConstructed;
Object roi = this.origin;
if(roi instanceof PoriginOriginInfo) {
PoriginOriginInfo oi = (PoriginOriginInfo) roi;
origin = oi.getChild_origin();
originNotes = oi.getChild_originNotes();
newlyConstructed = oi.getChild_newlyConstructed();
} else if(roi instanceof PoriginAndRedexOriginInfo) {
PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo) roi;
origin = oi.getChild_origin();
originNotes = oi.getChild_originNotes();
newlyConstructed = oi.getChild_newlyConstructed();
} else {
return this;
}
Object newRedex = redex;
// A decorated redex is stored as its undecorated Node; a non-Node value fails the cast.
if(newRedex instanceof DecoratedNode) newRedex = ((DecoratedNode) newRedex).undecorate();
newRedex = (Node) newRedex;
return new PstringAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, rule, newlyConstructed), child_s);
}

public NAST duplicateForForwarding(final Object redex, final String prodName) {
// The debug note names the production being forwarded to, wrapped as a one-element list.
return new PstringAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true), child_s);
}

/**
 * Unifies the forced child's type with String, wrapping any failure in a TraceException that names
 * child s.
 */
public final common.TypeRep getType() {
try {
if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_s()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 's' of production 'core:reflect:stringAST'", e);
}
return new common.BaseTypeRep("core:reflect:AST");
}

static void initProductionAttributeDefinitions() {
}

/**
 * After checking that the target type unifies with AST, it requires exactly one child and no
 * annotations; an empty childASTs fails with "expected 1 child(ren), but got 0."
 */
public static PstringAST reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
{
assert (annotationNames.length == annotationASTs.length);
final common.TypeRep givenType = new common.BaseTypeRep("core:reflect:AST");
if(!common.TypeRep.unify(resultType, givenType)) {
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:stringAST AST.");
}
}
{
if(childASTs.length != 1) {
throw new common.exceptions.SilverError("Production core:reflect:stringAST expected 1 child(ren), but got " + childASTs.length + ".");
}
final String[] expectedAnnotationNames = new String[0];
if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new common.exceptions.SilverError("Production core:reflect:stringAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}
}
Object c_s = null;
{
try {
// Reify failures are rethrown with the production name, child name, count 1 and index 0.
c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("core:reflect:stringAST", "s", 1, 0, e);
}
}
return new PstringAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_s);
}

public static final NodeFactory<NAST> factory = new Factory();

public static final class Factory extends NodeFactory<NAST> {
public Factory() {}
@Override
public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Takes only children[0]; annotations are ignored.
return new PstringAST(originCtx.makeNewConstructionOrigin(true), children[0]);
}
@Override
public final FunctionTypeRep getType() {
  return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"), new TypeRep[] {new BaseTypeRep("String")},new String[] {},new TypeRep[] {});
}
@Override
public final String toString() {
  return "core:reflect:stringAST";
}
}
}
