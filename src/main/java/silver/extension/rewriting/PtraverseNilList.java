/*
 * Represents the empty form, traverse [], as an Expr node with three terminal children: the
 * keyword, '[' and ']'. There is no expression list to fold, so the transform local is a new
 * nilListCongruence. evalForward passes that strategy through Preflect to Ptranslate with the
 * node's location, and the node forwards to the result. Equation tables are static and shared by
 * all instances, and initProductionAttributeDefinitions fills them. reify and Factory rebuild the
 * node from ASTs or argument arrays in child order.
 */
package silver.extension.rewriting;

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

import silver.definition.core.NExpr;
import silver.extension.list.TLSqr_t;
import silver.extension.list.TRSqr_t;
import silver.metatranslation.Ptranslate;
import silver.reflect.Preflect;
import silver.rewrite.NStrategy;
import silver.rewrite.PnilListCongruence;

@SuppressWarnings("unchecked")
public final class PtraverseNilList extends NExpr {
	/**
	 * These are the child positions for getChild, getChildLazy and childInheritedAttributes. They
	 * follow source order (keyword, '[', ']'), and reify and Factory.invoke use the same order.
	 */
	public static final int i__G_2 = 0;
	public static final int i__G_1 = 1;
	public static final int i__G_0 = 2;
	public static final Class<?> [] childTypes = {TTraverse_t.class,TLSqr_t.class,TRSqr_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseNilList;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	/**
	 * Each table is indexed by attribute number and shared by every node of this production. A
	 * slot left null has no equation here.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * All three children are terminals, so no row is allocated and every entry stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object childTraverse;
	private Object childLsqr;
	private Object childRsqr;
/**
 * Children are kept unforced. coreLocation goes to the NExpr superclass as the location
 * annotation.
 */
public PtraverseNilList(final Object c_traverse, final Object c_lsqr, final Object c_rsqr, final Object coreLocation) { super(coreLocation);
		this.childTraverse = c_traverse;
		this.childLsqr = c_lsqr;
		this.childRsqr = c_rsqr;
}
/**
 * The origin argument is ignored, so this gives the same node as the constructor.
 */
public static PtraverseNilList rtConstruct(final NOriginInfo origin, final Object c_traverse, final Object c_lsqr, final Object c_rsqr, final Object coreLocation)  {
	return new PtraverseNilList(c_traverse, c_lsqr, c_rsqr, coreLocation);
}
/**
 * Util.demand forces the stored child and writes the result back, so later calls work on the
 * forced value rather than the thunk.
 */
public final TTraverse_t getChild__G_2() {
	return (TTraverse_t) ((childTraverse = Util.demand(childTraverse))); }
public final TLSqr_t getChild__G_1() {
	return (TLSqr_t) ((childLsqr = Util.demand(childLsqr))); }
public final TRSqr_t getChild__G_0() {
	return (TRSqr_t) ((childRsqr = Util.demand(childRsqr))); }
/**
 * Forces the child at the given index. An index outside 0..2 falls through the switch and yields
 * null.
 */
public Object getChild(final int index) {
	switch(index) {
		case i__G_2: return getChild__G_2();
		case i__G_1: return getChild__G_1();
		case i__G_0: return getChild__G_0();
	}
	return null;
}
/**
 * Uses the same mapping as getChild but returns the field without forcing it.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i__G_2: return childTraverse;
		case i__G_1: return childLsqr;
		case i__G_0: return childRsqr;
	}
	return null;
}
public final int getNumberOfChildren() { return 3; }
public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
public boolean hasForward() { return true; }
/**
 * The location and the strategy are wrapped in thunks, so neither is computed until Ptranslate
 * demands it. The strategy comes from the decorated transform local, undecorated and cast to
 * NStrategy, and is passed through Preflect.
 */
public Node evalForward(final DecoratedNode context) {
	return Ptranslate.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public Object eval() { return ((NExpr)context.undecorate()).getAnno_core_location(); } }), new Thunk(new Thunk.Evaluable() {
public Object eval() { return Preflect.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public Object eval() { return (NStrategy)context.localDecorated(Init.transform__ON__silver_extension_rewriting_traverseNilList).undecorate(); } })); } }));
}
public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
public Lazy getLocal(final int key) { return localAttributes[key]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
public String getName() { return "silver:extension:rewriting:traverseNilList"; }
/**
 * Unifies each child's runtime type with its declared type, in order. The first failure throws
 * SilverInternalError inside a TraceException that names the child; otherwise the result is Expr.
 */
public final TypeRep getType() {
	try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:rewriting:Traverse_t"), (Reflection.getType(getChild__G_2())))){ throw new SilverInternalError("Unification failed."); } }
	catch (SilverException __se) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseNilList'", __se); }
	try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:list:LSqr_t"), (Reflection.getType(getChild__G_1())))){ throw new SilverInternalError("Unification failed."); } }
	catch (SilverException __se) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:rewriting:traverseNilList'", __se); }
	try { if(!TypeRep.unify(new BaseTypeRep("silver:extension:list:RSqr_t"), (Reflection.getType(getChild__G_0())))){ throw new SilverInternalError("Unification failed."); } }
	catch (SilverException __se) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseNilList'", __se); }
	return new BaseTypeRep("silver:definition:core:Expr");
}
static void initProductionAttributeDefinitions() {
	synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public Object eval(final DecoratedNode context) { OriginContext originCtx = context.originCtx;
// The text is constant because there is no child list to print.
return new StringCatter("traverse []");
} };
	localAttributes[Init.transform__ON__silver_extension_rewriting_traverseNilList] = new Lazy() { public Object eval(final DecoratedNode context) { OriginContext originCtx = context.originCtx;
// Each evaluation builds a new nilListCongruence. This is the same strategy the traverseList fold
// produces when its list is empty.
return new PnilListCongruence();
} };
}
/**
 * Checks happen in order: result type, exactly three child ASTs, annotation names exactly
 * core:location, then each child and the location. Any failure throws before a node is built.
 * origAST is not read.
 */
public static PtraverseNilList reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
		assert( annotationNames.length == annotationASTs.length );
	final int ia_core_location = 0;
	{
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Any type that does not unify with Expr is rejected before any child is reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseNilList AST.");
		}
	}
{ if(childASTs.length != 3) {
 throw new SilverError("Production silver:extension:rewriting:traverseNilList expected 3 child(ren), but got " + childASTs.length + ".");
} }		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares both names and order, so a missing or extra annotation fails
		// here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:extension:rewriting:traverseNilList expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
	Object c_traverse = null;
	Object c_lsqr;
// Children are reified in index order against their declared types. A failure is rethrown with the
// child name, the count 3 and the index.
try { c_traverse = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]); c_lsqr = null; } catch (SilverException __se) {throw new ChildReifyTraceException("silver:extension:rewriting:traverseNilList", "_G_2", 3, 0, __se); }
	Object c_rsqr;
try { c_lsqr = Reflection.reify(rules, new BaseTypeRep("silver:extension:list:LSqr_t"), childASTs[1]); c_rsqr = null; } catch (SilverException __se) {throw new ChildReifyTraceException("silver:extension:rewriting:traverseNilList", "_G_1", 3, 1, __se); }
	Object coreLocation;
try { c_rsqr = Reflection.reify(rules, new BaseTypeRep("silver:extension:list:RSqr_t"), childASTs[2]); coreLocation = null; } catch (SilverException __se) {throw new ChildReifyTraceException("silver:extension:rewriting:traverseNilList", "_G_0", 3, 2, __se); }
// The location is reified last, from annotationASTs[0], which the name check matched to
// core:location.
try { coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]); } catch (SilverException __se) {throw new AnnotationReifyTraceException("silver:extension:rewriting:traverseNilList", "core:location", __se); }
	return new PtraverseNilList(c_traverse, c_lsqr, c_rsqr, coreLocation);
}
public static final common.NodeFactory<NExpr> factory = new Factory();

/**
 * getType reports the signature: three terminal child types, one core:location annotation of type
 * core:Location, and the result type Expr.
 */
public static final class Factory extends common.NodeFactory<NExpr> {
public Factory() {}
/**
 * children[0..2] map to the constructor in index order and annotations[0] becomes the location.
 * originCtx is unused.
 */
@Override
public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) { return new PtraverseNilList(children[0], children[1], children[2], annotations[0]); }
public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:extension:rewriting:Traverse_t"), new BaseTypeRep("silver:extension:list:LSqr_t"), new BaseTypeRep("silver:extension:list:RSqr_t")}, new String [] {"core:location"}, new TypeRep [] {(TypeRep)new BaseTypeRep("core:Location")}); }
@Override
public final String toString() { return "silver:extension:rewriting:traverseNilList"; }
}
}
