/*
 * Models one syntax-tree node of the ffiTypeDclLegacy production. The node is an AGDcl with five
 * children (a type keyword token, a name, a bracketed type list, an FFI keyword token and a
 * semicolon) and a location annotation. Children are stored as possibly-lazy values, and each
 * typed getter forces its child and caches the result. hasForward always answers true, and
 * evalForward builds a PffiTypeDclUgly node from fresh "type", "foreign", "=" and ";" tokens, this
 * node's id and tl, and a local string token. Nodes come from the constructor, rtConstruct, the
 * Factory, or reify, which first checks the result type, the child count and the annotation names.
 */
package silver.modification.ffi;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TString_t;
import silver.definition.core.TType_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;

public final class PffiTypeDclLegacy extends NAGDcl {
/**
 * Child positions used by getChild, getChildLazy and the inherited-attribute tables; they match
 * the constructor and Factory argument order 0 to 4.
 */
public static final int i__G_4 = 0;
public static final int i_id = 1;
public static final int i_tl = 2;
public static final int i__G_1 = 3;
public static final int i__G_0 = 4;
/**
 * Expected Java class of each child, indexed by the i_ constants above.
 */
public static final Class<?>[] childTypes = {TType_t.class, NName.class, NBracketedOptTypeExprs.class, TFFI_kwd.class, TSemi_t.class};
/**
 * The local attribute count is fixed by Init; occurs_local, localAttributes and
 * localInheritedAttributes are all sized by it.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_modification_ffi_ffiTypeDclLegacy;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
/**
 * Only the id and tl slots get arrays below; the three token slots stay null, so
 * getChildInheritedAttributes returns null for indices 0, 3 and 4.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
static {
childInheritedAttributes[i_id] = new common.Lazy[NName.num_inh_attrs];
childInheritedAttributes[i_tl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
}
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
/**
 * Each child field starts as whatever was passed in, possibly a thunk, and its getter overwrites
 * it with the forced value.
 */
private Object childType;
private Object child_id;
private Object child_tl;
private Object childFfiKwd;
private Object childSemi;
public PffiTypeDclLegacy(final Object cType, final Object c_id, final Object c_tl, final Object cFfiKwd, final Object cSemi, final Object a_core_location) {
super(a_core_location);
this.childType = cType;
this.child_id = c_id;
this.child_tl = c_tl;
this.childFfiKwd = cFfiKwd;
this.childSemi = cSemi;
}
public static PffiTypeDclLegacy rtConstruct(final NOriginInfo origin, final Object cType, final Object c_id, final Object c_tl, final Object cFfiKwd, final Object cSemi, final Object a_core_location) {
return new PffiTypeDclLegacy(cType, c_id, c_tl, cFfiKwd, cSemi, a_core_location);
}
public final TType_t getChild__G_4() {
// Util.demand forces a lazy value; storing the result back means later calls and getChildLazy see
// the forced value rather than the thunk.
return (TType_t) (childType = Util.demand(this.childType));
}
public final NName getChild_id() {
return (NName) (child_id = Util.demand(this.child_id));
}
public final NBracketedOptTypeExprs getChild_tl() {
return (NBracketedOptTypeExprs) (child_tl = Util.demand(this.child_tl));
}
public final TFFI_kwd getChild__G_1() {
return (TFFI_kwd) (childFfiKwd = Util.demand(this.childFfiKwd));
}
public final TSemi_t getChild__G_0() {
return (TSemi_t) (childSemi = Util.demand(this.childSemi));
}
/**
 * Forces and returns the child at index; any index outside 0 to 4 yields null rather than an
 * exception.
 */
public final Object getChild(final int index) {
switch (index) {
case  i__G_4:
return this.getChild__G_4();
case  i_id:
return this.getChild_id();
case  i_tl:
return this.getChild_tl();
case  i__G_1:
return this.getChild__G_1();
case  i__G_0:
return this.getChild__G_0();
default:
return null;
}
}
/**
 * Returns the stored child without forcing it, so the value stays a thunk until the matching
 * getter has run.
 */
public final Object getChildLazy(final int index) {
switch (index) {
case  i__G_4:
return this.childType;
case  i_id:
return this.child_id;
case  i_tl:
return this.child_tl;
case  i__G_1:
return this.childFfiKwd;
case  i__G_0:
return this.childSemi;
default:
return null;
}
}
public final int getNumberOfChildren() {
return 5;
}
/**
 * The attribute tables are static, so every instance of this production shares the same equations;
 * an out-of-range index fails only through the array bounds check.
 */
public final common.Lazy getSynthesized(final int index) {
return synthesizedAttributes[index];
}
public final common.Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}
public final common.Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}
public final boolean hasForward() {
return true;
}
/**
 * Each new token is wrapped in a Thunk so it is built only when the forward tree asks for it. id
 * and tl are taken from the decorated children and undecorated, so the forward reuses this node's
 * children. The eight arguments, in order, are the type token, id, tl, the foreign keyword, the
 * equals token, the local string token, the semicolon and this node's location.
 */
public final Node evalForward(final DecoratedNode context) {
return new PffiTypeDclUgly(
new common.Thunk<Object>(
new common.Thunk.Evaluable<Object>() {
public final Object eval() {
// Built tokens get a placeholder location from PbogusLoc rather than a source position, with this
// undecorated node as their origin.
return new TType_t(new common.StringCatter("type"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
}
}
),
common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)),
common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)),
new common.Thunk<Object>(
new common.Thunk.Evaluable<Object>() {
public final Object eval() {
return new TFFI_kwd(new common.StringCatter("foreign"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
}
}
),
new common.Thunk<Object>(
new common.Thunk.Evaluable<Object>() {
public final Object eval() {
return new TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
}
}
),
context.localAsIsLazy(Init.obj__ON__silver_modification_ffi_ffiTypeDclLegacy),
new common.Thunk<Object>(
new common.Thunk.Evaluable<Object>() {
public final Object eval() {
return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
}
}
),
new common.Thunk<Object>(
new common.Thunk.Evaluable<Object>() {
// Reads the location from the undecorated node at evaluation time, so the forward carries the same
// location annotation as this node.
public final Object eval() {
return ((NAGDcl)context.undecorate()).getAnno_core_location();
}
}
));
}
public final common.Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}
public final common.Lazy getLocal(final int key) {
return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}
public final String getName() {
return "silver:modification:ffi:ffiTypeDclLegacy";
}
/**
 * Checks, child by child in index order, that each forced child's runtime type unifies with its
 * declared base type. Any failure, including one raised while forcing a child, is rethrown as a
 * TraceException that names the child. Calling this forces all five children.
 */
public final TypeRep getType() {
try {
if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Type_t"), common.Reflection.getType(getChild__G_4()))) {
throw new SilverInternalError("Unification failed.");
}
} catch (SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:modification:ffi:ffiTypeDclLegacy'", e);
}
try {
if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
throw new SilverInternalError("Unification failed.");
}
} catch (SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:modification:ffi:ffiTypeDclLegacy'", e);
}
try {
if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
throw new SilverInternalError("Unification failed.");
}
} catch (SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:modification:ffi:ffiTypeDclLegacy'", e);
}
try {
if (!TypeRep.unify(new BaseTypeRep("silver:modification:ffi:FFI_kwd"), common.Reflection.getType(getChild__G_1()))) {
throw new SilverInternalError("Unification failed.");
}
} catch (SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:ffi:ffiTypeDclLegacy'", e);
}
try {
if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
throw new SilverInternalError("Unification failed.");
}
} catch (SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:ffi:ffiTypeDclLegacy'", e);
}
// The production's result type, reached only once all five checks pass.
return new BaseTypeRep("silver:definition:core:AGDcl");
}
/**
 * Installs the local equation this file defines: a string token whose text is the quoted word
 * Object. evalForward reads this slot through localAsIsLazy and passes the token as the forward's
 * sixth argument.
 */
final static void initProductionAttributeDefinitions() {
localAttributes[Init.obj__ON__silver_modification_ffi_ffiTypeDclLegacy] = 
new common.Lazy() { public Object eval(final DecoratedNode context) {
final common.OriginContext originCtx = context.originCtx;
return new TString_t(new common.StringCatter("\"Object\""), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
}
};
}
/**
 * Builds the production from argument arrays; children must be in the i_ order and annotations[0]
 * must be the location.
 */
public static final class Factory extends NodeFactory<NAGDcl> {
public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Indexes the arrays by position with no length check, so fewer than five children or no
// annotation throws ArrayIndexOutOfBoundsException.
return new PffiTypeDclLegacy(children[0], children[1], children[2], children[3], children[4], annotations[0]);
}
public final FunctionTypeRep getType() {
// A function type listing the five child types in index order, with an AGDcl result and one named
// annotation, core:location, of type Location.
return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Type_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:modification:ffi:FFI_kwd"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
}
public final String toString() {
return "silver:modification:ffi:ffiTypeDclLegacy";
}
}
public static final NodeFactory<NAGDcl> factory = new Factory();

/**
 * Rebuilds a node from reflected ASTs. It validates the result type, the child count and the
 * annotation names before reifying anything. It then reifies children 0 to 4 and the location in
 * that order, stopping at the first failure.
 */
public static PffiTypeDclLegacy reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
assert annotationNames.length == annotationASTs.length;
Object cType = null;
Object c_id = null;
Object c_tl = null;
Object cFfiKwd = null;
Object cSemi = null;
Object a_core_location = null;
TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
// Unification accepts AGDcl or any type that unifies with it; for example, a resultType of AGDcl
// passes, while a resultType of Name throws.
if (!TypeRep.unify(resultType, givenType)) {
throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:ffi:ffiTypeDclLegacy AST.");
}
if (childASTs.length != 5) {
throw new SilverError("Production silver:modification:ffi:ffiTypeDclLegacy expected 5 child(ren), but got " + childASTs.length + ".");
}
String[] expectedAnnotationNames = new String[] {"core:location"};
// Arrays.equals compares order and length exactly, so passing no annotations, or core:location
// twice, is rejected.
if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new SilverError("Production silver:modification:ffi:ffiTypeDclLegacy expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
}
try {
cType = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Type_t"), childASTs[0]);
} catch (SilverException e) {
// Wraps the cause with the production name, the child name, the child count 5 and position 0, so
// the trace shows which child failed.
throw new ChildReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "_G_4", 5, 0, e);
}
try {
c_id = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
} catch (SilverException e) {
throw new ChildReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "id", 5, 1, e);
}
try {
c_tl = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
} catch (SilverException e) {
throw new ChildReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "tl", 5, 2, e);
}
try {
cFfiKwd = common.Reflection.reify(rules, new BaseTypeRep("silver:modification:ffi:FFI_kwd"), childASTs[3]);
} catch (SilverException e) {
throw new ChildReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "_G_1", 5, 3, e);
}
try {
cSemi = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
} catch (SilverException e) {
throw new ChildReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "_G_0", 5, 4, e);
}
try {
// Index 0 exists because the name check above required exactly one annotation.
a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
} catch (SilverException e) {
throw new AnnotationReifyTraceException("silver:modification:ffi:ffiTypeDclLegacy", "core:location", e);
}
// Uses the plain constructor, so the fields hold the reified values directly.
return new PffiTypeDclLegacy(cType, c_id, c_tl, cFfiKwd, cSemi, a_core_location);
}
}
