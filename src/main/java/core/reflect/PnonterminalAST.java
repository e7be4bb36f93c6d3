/*
 * Represents one reflected nonterminal value as an AST node with three children: a production name
 * string, an ASTs list of child trees and a NamedASTs list of annotation trees. Children may be
 * held unforced and are forced and cached on the first typed getter call. The static attribute
 * tables are shared by all instances and are looked up by attribute index; the production never
 * forwards. The duplicate, copy and forwarding methods build new nodes that carry origin records,
 * reify rebuilds a node from generic child ASTs after checking types and counts, and Factory
 * builds one from positional arrays.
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

public final class PnonterminalAST extends NAST {
public static final int i_prodName = 0;
public static final int i_children = 1;
public static final int i_annotations = 2;
/**
 * Array order follows the index constants, so position i_children holds NASTs.class.
 */
public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, NASTs.class, NNamedASTs.class};
public static final int num_local_attrs = Init.count_local__ON__core_reflect_nonterminalAST;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAST.num_syn_attrs];
/**
 * The static block fills only the children and annotations slots, so
 * getChildInheritedAttributes(i_prodName) returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
childInheritedAttributes[i_children] = new Lazy[NASTs.num_inh_attrs];
childInheritedAttributes[i_annotations] = new Lazy[NNamedASTs.num_inh_attrs];
}

/**
 * Children are stored exactly as given, whether thunks or values; nothing is forced here.
 */
public PnonterminalAST(final NOriginInfo __origin, final Object c_prodName, final Object c_children, final Object c_annotations) {
super(__origin);
this.child_prodName = c_prodName;
this.child_children = c_children;
this.child_annotations = c_annotations;
}
public static PnonterminalAST rtConstruct(final NOriginInfo __origin, final Object c_prodName, final Object c_children, final Object c_annotations) {
return new PnonterminalAST(__origin, c_prodName, c_children, c_annotations);
}
private Object child_prodName;
public final StringCatter getChild_prodName() {
// The demanded value is written back into the field, so later calls and getChildLazy see the
// forced child instead of re-demanding it.
return (StringCatter) (child_prodName = (common.Util.<StringCatter>demand(this.child_prodName)));
}
private Object child_children;
public final NASTs getChild_children() {
return (NASTs) (child_children = (common.Util.<NASTs>demand(this.child_children)));
}
private Object child_annotations;
public final NNamedASTs getChild_annotations() {
return (NNamedASTs) (child_annotations = (common.Util.<NNamedASTs>demand(this.child_annotations)));
}

/**
 * Forces the requested child; an index outside 0 to 2 yields null rather than an exception.
 */
public Object getChild(final int index) {
switch(index) {
case i_prodName:
return this.getChild_prodName();
case i_children:
return this.getChild_children();
case i_annotations:
return this.getChild_annotations();
default:
return null;
}
}

/**
 * Returns the stored object without forcing it, which is the raw input until a typed getter has
 * replaced it.
 */
public Object getChildLazy(final int index) {
switch(index) {
case i_prodName:
return this.child_prodName;
case i_children:
return this.child_children;
case i_annotations:
return this.child_annotations;
default:
return null;
}
}

public final int getNumberOfChildren() {
return 3;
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

/**
 * Reached only if a caller ignores hasForward() returning false, so it just reports an internal
 * error.
 */
public Node evalForward(final DecoratedNode context) {
throw new SilverInternalError("Production core:reflect:nonterminalAST erroneously claimed to forward");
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
return "core:reflect:nonterminalAST";
}

/**
 * With a null redex the new origin records only this node and the rule; otherwise it also records
 * the redex, passing rule as both notes arguments. The prodName string is shared, while children
 * and annotations are duplicated with a null redex, so only the top node records the redex.
 */
public NAST duplicate(final Object redex, final Object rule) {
final PnonterminalAST result;
if(redex == null) {
result = new PnonterminalAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true), this.getChild_prodName(), this.getChild_children().duplicate(null, rule), this.getChild_annotations().duplicate(null, rule));
} else {
result = new PnonterminalAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), this.getChild_prodName(), this.getChild_children().duplicate(null, rule), this.getChild_annotations().duplicate(null, rule));
}
return result;
}

public NAST duplicate(final OriginContext oc) {
// Uses the context's lhs as the redex and its rules converted to a list as the rule argument.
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
// A decorated redex is reduced to its undecorated Node so the origin refers to the plain tree; the
// cast throws ClassCastException for any other non-Node, while null passes through.
if(newRedex instanceof DecoratedNode) newRedex = ((DecoratedNode) newRedex).undecorate();
newRedex = (Node) newRedex;
// Unlike duplicate, the children are passed as stored, possibly still unforced, and are not
// copied.
return new PnonterminalAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, rule, newlyConstructed), child_prodName, child_children, child_annotations);
}

public NAST duplicateForForwarding(final Object redex, final String prodName) {
// The origin notes are a one-element list whose single debug note carries the forwarding
// production's name.
return new PnonterminalAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true), child_prodName, child_children, child_annotations);
}

/**
 * Each child's runtime type is unified with its declared type, in child order; a failed
 * unification is rethrown as a TraceException naming that child. The result is the AST base type,
 * regardless of the children.
 */
public final common.TypeRep getType() {
try {
if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_prodName()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'prodName' of production 'core:reflect:nonterminalAST'", e);
}
try {
if(!common.TypeRep.unify(new common.BaseTypeRep("core:reflect:ASTs"), common.Reflection.getType(this.getChild_children()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'children' of production 'core:reflect:nonterminalAST'", e);
}
try {
if(!common.TypeRep.unify(new common.BaseTypeRep("core:reflect:NamedASTs"), common.Reflection.getType(this.getChild_annotations()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'annotations' of production 'core:reflect:nonterminalAST'", e);
}
return new common.BaseTypeRep("core:reflect:AST");
}

static void initProductionAttributeDefinitions() {
}

public static PnonterminalAST reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
{
// Runs only when JVM assertions are enabled; otherwise mismatched annotation arrays are not caught
// here.
assert (annotationNames.length == annotationASTs.length);
final common.TypeRep givenType = new common.BaseTypeRep("core:reflect:AST");
// Fails unless the requested type can unify with AST, so asking for, say, a String result raises a
// SilverError.
if(!common.TypeRep.unify(resultType, givenType)) {
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:nonterminalAST AST.");
}
}
{
// For example, a childASTs array of length 2 fails with "expected 3 child(ren), but got 2."
if(childASTs.length != 3) {
throw new common.exceptions.SilverError("Production core:reflect:nonterminalAST expected 3 child(ren), but got " + childASTs.length + ".");
}
final String[] expectedAnnotationNames = new String[0];
// The expected list is empty, so any supplied annotation name fails the comparison.
if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new common.exceptions.SilverError("Production core:reflect:nonterminalAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}
}
Object c_prodName = null;
Object c_children = null;
Object c_annotations = null;
{
try {
// Children are reified in index order; the first failure stops the rest and is wrapped with the
// child's name, the child count and its position.
c_prodName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("core:reflect:nonterminalAST", "prodName", 3, 0, e);
}
}
{
try {
c_children = common.Reflection.reify(rules, new common.BaseTypeRep("core:reflect:ASTs"), childASTs[1]);
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("core:reflect:nonterminalAST", "children", 3, 1, e);
}
}
{
try {
c_annotations = common.Reflection.reify(rules, new common.BaseTypeRep("core:reflect:NamedASTs"), childASTs[2]);
} catch(common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("core:reflect:nonterminalAST", "annotations", 3, 2, e);
}
}
// The new node's origin records the source AST and the rules used to reify it.
return new PnonterminalAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_prodName, c_children, c_annotations);
}

public static final NodeFactory<NAST> factory = new Factory();

public static final class Factory extends NodeFactory<NAST> {
public Factory() {}
@Override
public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// The annotations array is ignored, and children are taken positionally as given, unforced.
return new PnonterminalAST(originCtx.makeNewConstructionOrigin(true), children[0],children[1],children[2]);
}
@Override
public final FunctionTypeRep getType() {
  // Describes a function from String, ASTs and NamedASTs, in child order, to AST, with no
  // annotation names or types.
  return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"), new TypeRep[] {new BaseTypeRep("String"),new BaseTypeRep("core:reflect:ASTs"),new BaseTypeRep("core:reflect:NamedASTs")},new String[] {},new TypeRep[] {});
}
@Override
public final String toString() {
  return "core:reflect:nonterminalAST";
}
}
}
