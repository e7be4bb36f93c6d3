/*
 * Wraps a value of any type as a reflected tree node whose only child x is that value, and reports
 * the type core:reflect:AST whatever x holds. Nodes come from the constructor, rtConstruct,
 * Factory, or reify from a reflected AST. duplicate, copy and duplicateForForwarding each build a
 * new node with the same child and a new origin record, pointing either at this node or at its own
 * origin. No synthesized attributes are defined, so initProductionAttributeDefinitions is empty.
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

/**
 * An AST standing for a value that has no AST of its own, such as a function: the value itself is
 * the child x, of any type.
 */
public final class PanyAST extends NAST {
public static final int i_x = 0;
public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
public static final int num_local_attrs = Init.count_local__ON__core_reflect_anyAST;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAST.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

public PanyAST(final NOriginInfo __origin, final Object c_x) {
super(__origin);
this.child_x = c_x;
}
/**
 * Passes the origin straight to the constructor.
 */
public static PanyAST rtConstruct(final NOriginInfo __origin, final Object c_x) {
return new PanyAST(__origin, c_x);
}
private Object child_x;
public final Object getChild_x() {
// The demanded result replaces the stored thunk, so later reads, including getChildLazy, see it.
return child_x = common.Util.demand(this.child_x);
}

public Object getChild(final int index) {
switch(index) {
case i_x:
return this.getChild_x();
default:
return null;
}
}

public Object getChildLazy(final int index) {
switch(index) {
case i_x:
return this.child_x;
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

/**
 * This production never forwards; evalForward throws if called anyway.
 */
public boolean hasForward() {
return false;
}

public Node evalForward(final DecoratedNode context) {
throw new SilverInternalError("Production core:reflect:anyAST erroneously claimed to forward");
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
return "core:reflect:anyAST";
}

/**
 * With no redex, the new origin records only this node and rule; with a redex, it records both.
 * The child is demanded first, through getChild_x.
 */
public NAST duplicate(final Object redex, final Object rule) {
final PanyAST result;
if(redex == null) {
result = new PanyAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true), this.getChild_x());
} else {
result = new PanyAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), this.getChild_x());
}
return result;
}

public NAST duplicate(final OriginContext oc) {
// oc.lhs becomes the redex, and the context's rules, as a list, become the rule.
return duplicate(oc.lhs, oc.rulesAsSilverList());
}

/**
 * Unlike duplicate, this keeps the existing origin, notes and newly-constructed flag, and only
 * swaps in the given redex.
 */
@SuppressWarnings("unchecked")
public NAST copy(final Object redex, final Object rule) {
final Object origin;
final Object originNotes;
final Object newlyConstructed;
Object roi = this.origin;
// Both recognised origin kinds expose the same three fields, which are read the same way.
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
// Without a recognised origin kind there is nothing to carry over, so this node is returned
// unchanged.
return this;
}
Object newRedex = redex;
// A decorated redex is undecorated first. The cast then rejects any other non-Node value, though
// null passes.
if(newRedex instanceof DecoratedNode) newRedex = ((DecoratedNode) newRedex).undecorate();
newRedex = (Node) newRedex;
// The stored child_x is reused as is, without forcing it, so an unevaluated child stays
// unevaluated.
return new PanyAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, rule, newlyConstructed), child_x);
}

public NAST duplicateForForwarding(final Object redex, final String prodName) {
// The origin records this node with a one-element note list holding prodName.
return new PanyAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true), child_x);
}

public final common.TypeRep getType() {
// The child may have any type, so there is nothing to check.
return new common.BaseTypeRep("core:reflect:AST");
}

static void initProductionAttributeDefinitions() {
}

/**
 * Example: reifying an anyAST whose one child wraps an integer, with resultType AST, passes the
 * type check. The child is then reified against a fresh type variable, so any type is allowed, and
 * the result is an anyAST whose origin records origAST and rules.
 */
public static PanyAST reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
{
assert (annotationNames.length == annotationASTs.length);
final common.TypeRep givenType = new common.BaseTypeRep("core:reflect:AST");
// Any resultType that doesn't unify with AST is rejected before the children are examined.
if(!common.TypeRep.unify(resultType, givenType)) {
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:anyAST AST.");
}
}
{
// Exactly one child AST is accepted.
if(childASTs.length != 1) {
throw new common.exceptions.SilverError("Production core:reflect:anyAST expected 1 child(ren), but got " + childASTs.length + ".");
}
final String[] expectedAnnotationNames = new String[0];
// No annotations are declared, so any annotation name fails.
if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new common.exceptions.SilverError("Production core:reflect:anyAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}
}
Object c_x = null;
{
try {
c_x = common.Reflection.reify(rules, new common.VarTypeRep(), childASTs[0]);
} catch(common.exceptions.SilverException e) {
// Child failures are rethrown wrapped with the production name and the child name x.
throw new common.exceptions.ChildReifyTraceException("core:reflect:anyAST", "x", 1, 0, e);
}
}
return new PanyAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_x);
}

public static final NodeFactory<NAST> factory = new Factory();

public static final class Factory extends NodeFactory<NAST> {
public Factory() {}
@Override
public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Only children[0] is read; annotations are ignored.
return new PanyAST(originCtx.makeNewConstructionOrigin(true), children[0]);
}
@Override
public final FunctionTypeRep getType() {
  // The parameter is a fresh variable on each call, so the factory accepts an argument of any
  // type.
  return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"), new TypeRep[] {new common.VarTypeRep()},new String[] {},new TypeRep[] {});
}
@Override
public final String toString() {
  return "core:reflect:anyAST";
}
}
}
