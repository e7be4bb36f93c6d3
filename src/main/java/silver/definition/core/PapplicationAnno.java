/*
 * A function-application expression node whose parenthesized argument list holds only annotation
 * arguments. It stores four children: the applied expression, the left paren token, the annotation
 * argument list and the right paren token, plus a location annotation. Children are kept lazily
 * and forced on first access. It defines no attribute equations of its own and forwards to a
 * Papplication with an empty positional argument list. Static equation tables are shared by every
 * instance, and reify and Factory give two further ways to build it besides the constructor.
 */
package silver.definition.core;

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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

public final class PapplicationAnno extends NExpr {
/**
 * Child positions 0 to 3; getChild, getChildLazy, childTypes, reify and Factory.invoke all rely on
 * this same order, with _G_2 and _G_0 being the left and right paren tokens.
 */
public static final int i_e = 0;
public static final int i__G_2 = 1;
public static final int i_anns = 2;
public static final int i__G_0 = 3;
public static final Class<?> [] childTypes = {NExpr.class,TLParen_t.class,NAnnoAppExprs.class,TRParen_t.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_applicationAnno;
public static final String[] occurs_local = new String[num_local_attrs];
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
/**
 * Only the e and anns slots get arrays in the static block below, so getChildInheritedAttributes
 * returns null for the two token positions.
 */
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
static {
			childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs];
			childInheritedAttributes[i_anns] = new common.Lazy[NAnnoAppExprs.num_inh_attrs];
}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

/**
 * Each child field holds either an unevaluated thunk or the already-forced value; the typed
 * getters overwrite it with the forced value.
 */
private Object child_e;
private Object child_lParen;
private Object child_anns;
private Object child_rParen;
public static final NodeFactory<NExpr> factory = new Factory();
/**
 * Children are stored unevaluated; the location annotation is handed to the NExpr superclass.
 */
public PapplicationAnno(final Object c_e, final Object c_lParen, final Object c_anns, final Object c_rParen, final Object a_core_location) {
super( a_core_location);
this.child_e = c_e;
this.child_lParen = c_lParen;
this.child_anns = c_anns;
this.child_rParen = c_rParen;

}
	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static PapplicationAnno rtConstruct(final NOriginInfo _origin, final Object c_e, final Object c_lParen, final Object c_anns, final Object c_rParen, final Object a_core_location) {
		return new PapplicationAnno(c_e, c_lParen, c_anns, c_rParen, a_core_location);
	}

/**
 * Util.demand forces a pending thunk, and writing the result back means later calls and
 * getChildLazy see the forced value instead of re-evaluating.
 */
public final NExpr getChild_e() {
	NExpr undecorated = (NExpr)Util.demand(child_e);
	child_e = undecorated;
	return undecorated;
}
public final TLParen_t getChild__G_2() {
	TLParen_t undecorated = (TLParen_t)Util.demand(child_lParen);
	child_lParen = undecorated;
	return undecorated;
}
public final NAnnoAppExprs getChild_anns() {
	NAnnoAppExprs undecorated = (NAnnoAppExprs)Util.demand(child_anns);
	child_anns = undecorated;
	return undecorated;
}
public final TRParen_t getChild__G_0() {
	TRParen_t undecorated = (TRParen_t)Util.demand(child_rParen);
	child_rParen = undecorated;
	return undecorated;
}
@Override
public Object getChild(final int index) {
	switch(index) {
	case i_e: return this.getChild_e();
	case i__G_2: return this.getChild__G_2();
	case i_anns: return this.getChild_anns();
	case i__G_0: return this.getChild__G_0();
	// Any index outside 0 to 3 yields null rather than throwing.
	default: return null;
	}
}
@Override
public Object getChildLazy(final int index) {
	switch(index) {
	// Unlike getChild, nothing is forced here, so the caller may receive either a thunk or a node.
	case i_e: return this.child_e;
	case i__G_2: return this.child_lParen;
	case i_anns: return this.child_anns;
	case i__G_0: return this.child_rParen;
	default: return null;
	}
}

@Override
public final int getNumberOfChildren() {
return 4;
}
@Override
public common.Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
@Override
public common.Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
@Override
public boolean hasForward() {
	return true;
}
@Override
public Node evalForward(final DecoratedNode context) {
	return new Papplication(
Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),
context.childAsIsLazy(i__G_2),
new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() {
		return new PemptyAppExprs(((TLParen_t)context.childAsIs(i__G_2)).location);
	}
}),

new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() {
		// A synthetic comma token; it has no source text of its own, so it gets a bogus location
		// built from this node's undecorated form.
		return new TComma_t(
new StringCatter(","),
PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null))
);
	}
}),


Thunk.transformUndecorate(context.childDecoratedLazy(i_anns)),
context.childAsIsLazy(i__G_0),


new Thunk(new Thunk.Evaluable() {
	@Override
	public final Object eval() {
		// The forward inherits this node's own location annotation.
		return ((NExpr)context.undecorate()).getAnno_core_location();
	}
})
);
}

@Override
public common.Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
@Override
public common.Lazy getLocal(final int key) {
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
	return "silver:definition:core:applicationAnno";
}
@Override
public final TypeRep getType() {
// Each child's runtime type is unified with its declared type in order; a mismatch or error is
// rethrown as a TraceException naming the failing child.
try {
	if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) throw new SilverInternalError("Unification failed.");
}catch(SilverException s) {
	throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:applicationAnno'", s);
}
try {
	if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2()))) throw new SilverInternalError("Unification failed.");
}catch(SilverException s) {
	throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:applicationAnno'", s);
}
try {
	if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:AnnoAppExprs"), Reflection.getType(this.getChild_anns()))) throw new SilverInternalError("Unification failed.");
}catch(SilverException s) {
	throw new TraceException("While constructing type of child 'anns' of production 'silver:definition:core:applicationAnno'", s);
}
try {
	if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0()))) throw new SilverInternalError("Unification failed.");
}catch(SilverException s) {
	throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:applicationAnno'", s);
}

// Reached only when all four unifications succeed.
return new BaseTypeRep("silver:definition:core:Expr");
}
/**
 * Empty: this production adds no equations to the shared tables, so its attributes come through
 * forwarding.
 */
static void initProductionAttributeDefinitions() {
}
/**
 * Rebuilds the node from a reflected AST. It checks the result type, the child count and the
 * annotation names before reifying each child with its expected type.
 */
public static PapplicationAnno reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	// Index of the single location annotation within annotationNames and annotationASTs.
	final int ia_core_location = 0;
	// Unify with the known type that this is meant to construct
	final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:applicationAnno AST.");
	}
	// For example, an AST with 3 children is rejected here with a message reporting 3.
	if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:applicationAnno expected 4 child(ren), but got " + childASTs.length + ".");
	}
	String[] expectedAnnotationNames = new String[1];
	expectedAnnotationNames[ia_core_location] = "core:location";
	// Arrays.equals needs exactly one name, "core:location"; an AST with no annotations fails and
	// the message reports "none".
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:core:applicationAnno expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object c_e = null;
	Object c_lParen;
	try {
		// A failure while reifying a child is wrapped with the production name, child name, child
		// count 4 and that child's index, so the error points at the failing child.
		c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		c_lParen = null;
	} catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:core:applicationAnno", "e", 4, 0, s);
	}
	Object c_anns;
	try {
		c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		c_anns = null;
	} catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:core:applicationAnno", "_G_2", 4, 1, s);
	}
	Object c_rParen;
	try {
		c_anns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AnnoAppExprs"), childASTs[2]);
		c_rParen = null;
	} catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:core:applicationAnno", "anns", 4, 2, s);
	}
	Object a_core_location;
	try {
		c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		a_core_location = null;
	} catch(SilverException s) {
		throw new ChildReifyTraceException("silver:definition:core:applicationAnno", "_G_0", 4, 3, s);
	}
	try {
		// The location annotation is reified last, as a core:Location, after all four children
		// succeed.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch(SilverException s) {
		throw new AnnotationReifyTraceException("silver:definition:core:applicationAnno", expectedAnnotationNames[ia_core_location], s);
	}
	return new PapplicationAnno(c_e, c_lParen, c_anns, c_rParen, a_core_location);
}
public static final class Factory extends NodeFactory<NExpr> {
public Factory() {}
@Override
public final NExpr invoke(final OriginContext originCtx, final Object[] _children, final Object[] _annotations) {
	// The origin context is ignored; the first four children and the first annotation are taken by
	// position in the order of the index constants.
	return new PapplicationAnno(_children[0], _children[1], _children[2], _children[3], _annotations[0]);
}
@Override
public final FunctionTypeRep getType() {
	// Describes the constructor signature: four child types in index order, one named annotation
	// core:location of type core:Location, and result type Expr.
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:AnnoAppExprs"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
}
@Override
public final String toString() {
	// Matches the production name returned by getName.
	return "silver:definition:core:applicationAnno";
	}
	}
}
