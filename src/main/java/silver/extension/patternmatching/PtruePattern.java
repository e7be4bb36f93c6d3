/*
 * Defines the pattern-tree node for the `true` keyword pattern. It holds one child, a True_kwd
 * token, plus a location annotation handed to the NPattern superclass. Attribute equations live in
 * static Lazy tables shared by every instance. initProductionAttributeDefinitions fills those
 * tables, and the getters read them by index. Nodes are built by the constructor, rtConstruct, the
 * Factory, or reify, which rebuilds a node from a reflected AST after checking its type, child
 * count and annotation names. The production never forwards.
 */
package silver.extension.patternmatching;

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
import common.StringCatter;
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

import silver.definition.core.TTrue_kwd;
import silver.langutil.CAerrors;

public final class PtruePattern extends NPattern {

public static final int i__G_0 = 0;

public static final Class<?>[] childTypes = {
TTrue_kwd.class
};

/**
 * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
 * localInheritedAttributes alike.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_truePattern;

public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NPattern.num_inh_attrs];

/**
 * This table is indexed by the Init attribute constants for Pattern. Because it is static, an
 * equation set here applies to every truePattern node.
 */
public static final Lazy[] synthesizedAttributes = new Lazy[NPattern.num_syn_attrs];

/**
 * There is one slot per child, and i__G_0 (0) is the only valid index.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
 /**
  * This holds either the token itself or an unevaluated thunk until getChild__G_0 forces it.
  */
 private Object child; 

public PtruePattern(final Object c__G_0, final Object a_core_location) {
super(a_core_location);
this.child = c__G_0;
}

public static PtruePattern rtConstruct(NOriginInfo origin, final Object c__G_0, final Object a_core_location) {
return new PtruePattern(c__G_0, a_core_location);}

public final TTrue_kwd getChild__G_0() {
// The demanded value is written back into child, so the thunk is evaluated at most once and later
// calls reuse the token.
return ((TTrue_kwd)(child = Util.demand(child)));
}

@Override
public Object getChild(final int index) {
switch (index) {
case i__G_0: return this.getChild__G_0();
// Any index other than 0 yields null rather than throwing.
default: return null;
}
}

@Override
public Object getChildLazy(final int index) {
switch (index) {
// Unlike getChild, this returns the stored object without forcing it, so a thunk stays
// unevaluated.
case i__G_0: return child;
default: return null;
}
}

@Override
public final int getNumberOfChildren() {
return 1;
}

@Override
public Lazy getSynthesized(final int index) {
return synthesizedAttributes[index];
}

@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
return localInheritedAttributes[key];
}

@Override
public Lazy[] getChildInheritedAttributes(final int key) {
return childInheritedAttributes[key];
}

@Override
public boolean hasForward() {
return false;
}

@Override
public Node evalForward(final DecoratedNode context) {
// hasForward returns false, so reaching this method means a caller ignored that answer.
throw new SilverInternalError("Production silver:extension:patternmatching:truePattern erroneously claimed to forward");
}

@Override
public Lazy getForwardInheritedAttributes(final int index) {
return forwardInheritedAttributes[index];
}

@Override
public Lazy getLocal(final int key) {
return localAttributes[key];
}

@Override
public final int getNumberOfLocalAttrs() {
return num_local_attrs;
}

@Override
public final String getNameOfLocalAttr(final int index) {
return occurs_local[index];
}

@Override
public String getName() {
return "silver:extension:patternmatching:truePattern";
}

@Override
public final TypeRep getType() {
try {
// This forces the child and checks that its runtime type unifies with True_kwd. Any failure is
// rethrown wrapped in a TraceException that names child _G_0.
if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:True_kwd"), Reflection.getType(this.getChild__G_0()))) {
throw new SilverInternalError("Unification failed.");
}
} catch(SilverException e) {
throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:patternmatching:truePattern'", e);
}
return new BaseTypeRep("silver:extension:patternmatching:Pattern");
}

static void initProductionAttributeDefinitions() {
// The unparse equation is the literal text "true".
synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() {public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return new StringCatter("true");
}};
// errors is a collection attribute, so a CAerrors object is created only if the slot is still
// empty. setBase below needs an object to call on.
if (null == synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]) {
((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);}
((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(new common.Lazy() {public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
}});
// A constant pattern binds no variables, so patternVars is the empty list.
synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() {public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
}};
// It also has no sub-patterns, so patternSubPatternList is empty.
synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() {public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
}};
// The sort key is the same text as the unparse, "true".
synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() {public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return new StringCatter("true");
}};
}

/**Reify constructor.
 */
public static PtruePattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
// This check runs only when JVM assertions are enabled.
assert (annotationNames.length == annotationASTs.length);
// locationIndex walks childASTs. After the single child is read it equals 1, so
// annotationASTs[locationIndex-1] is annotationASTs[0], the core:location annotation.
int locationIndex = 0;

// Unify with the result we have to be, and generate any substitutions required.
TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:Pattern");
// Unifying the requested resultType with Pattern may bind type variables in resultType; a mismatch
// aborts reification.
if(!TypeRep.unify(resultType, givenType)) {
throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:truePattern AST.");
}

if(childASTs.length != 1) {
throw new SilverError("Production silver:extension:patternmatching:truePattern expected 1 child(ren), but got " + childASTs.length + ".");
}

final String[] expectedAnnotationNames = {"core:location"};
// Arrays.equals needs exactly ["core:location"] in that order. For example, an AST with no
// annotations or with an extra one is rejected here.
if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new SilverError("Production silver:extension:patternmatching:truePattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); 
}

// Reify the child and the location annotation
Object c__G_0 = null;
Object a_core_location = null;

try {
c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:True_kwd"), childASTs[locationIndex++]);
}
catch(SilverException e) {
// The trace reports child _G_0, a child count of 1, and its index, locationIndex-1 = 0.
throw new ChildReifyTraceException("silver:extension:patternmatching:truePattern", "_G_0", 1, locationIndex-1, e);
}

try {
a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[locationIndex-1]);
}
catch(SilverException e) {
throw new AnnotationReifyTraceException("silver:extension:patternmatching:truePattern", "core:location", e);
}

return new PtruePattern(c__G_0, a_core_location);
}

/**
 * A single shared factory creates truePattern nodes from positional child and annotation arrays.
 */
public static final NodeFactory<NPattern> factory = new Factory();

public static final class Factory extends NodeFactory<NPattern> {
public Factory() {}

@Override
public final NPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// This assumes children[0] is the True_kwd child and annotations[0] is the location, in the order
// getType declares. originCtx is not used.
return new PtruePattern(children[0], annotations[0]);
}

@Override
public final FunctionTypeRep getType() {
// The node's constructor type is a Pattern result with one True_kwd parameter and one named
// annotation, core:location, of type core:Location.
return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:Pattern"), new TypeRep[] { new BaseTypeRep("silver:definition:core:True_kwd"), }, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
}

@Override
public final String toString() {
return "silver:extension:patternmatching:truePattern";
}
}}
