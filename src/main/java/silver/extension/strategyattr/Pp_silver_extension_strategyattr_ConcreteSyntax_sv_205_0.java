/*
 * Models the concrete-syntax form `outermost ( s )` of a strategy expression, with four children:
 * an Outermost_t token, a left parenthesis, a nested StrategyExpr_c and a right parenthesis.
 * Children are kept as possibly-unevaluated objects and forced on first access through
 * Util.demand, and the forced value replaces the stored one. Attribute equations live in static
 * Lazy tables shared by every instance. Those tables hold nulls until
 * initProductionAttributeDefinitions fills them. Instances come from the constructor, from reify
 * (built from an AST) or from Factory (built from raw arrays), and all three use the same child
 * order.
 */
package silver.extension.strategyattr;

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

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 extends NStrategyExpr_c
{
	/**
	 * Child indexes 0 to 3 fix the positions used by childTypes, getChild, reify's childASTs and
	 * Factory's children array, so they must stay in step.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?> [] childTypes = {TOutermost_t.class,TLParen_t.class,NStrategyExpr_c.class,TRParen_t.class};
	/**
	 * The local-attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized from it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * The outer array has one slot per child, but only child s (index 2) gets an inner table, so
	 * getChildInheritedAttributes returns null for the three token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
	// The table is sized by NStrategyExpr_c's inherited-attribute count, so Init's StrategyExpr_c
	// inherited-attribute constants can index it directly.
	childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a finished value or something Util.demand can force; the
	 * getters overwrite it with the forced result.
	 */
	private java.lang.Object childOutermost;
	private java.lang.Object childLParen;
	private java.lang.Object child_s;
	private java.lang.Object childRParen;
	public static final NodeFactory<NStrategyExpr_c> factory;
	static {
	factory = new Factory();
	}
	/**
	 * Children are stored unevaluated, and coreLocation goes to the superclass as the
	 * core:location annotation.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0(java.lang.Object childOutermost, java.lang.Object childLParen, java.lang.Object child_s, java.lang.Object childRParen, final Object coreLocation) {
	super(coreLocation);
	this.childOutermost = childOutermost;
	this.childLParen = childLParen;
	this.child_s = child_s;
	this.childRParen = childRParen;
}
/**
 * Builds the same node as the constructor, passing the children and location through unchanged.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 rtConstruct(NOriginInfo origin, java.lang.Object childOutermost, java.lang.Object childLParen, java.lang.Object child_s, java.lang.Object childRParen, final Object coreLocation) {
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0(childOutermost, childLParen, child_s, childRParen, coreLocation);
}
/**
 * The cast follows demand, so a child that forces to the wrong type fails here with
 * ClassCastException on first access.
 */
public final TOutermost_t getChild__G_3() {
	return (TOutermost_t)(this.childOutermost = Util.demand(this.childOutermost));
}
public final TLParen_t getChild__G_2() {
	return (TLParen_t)(this.childLParen = Util.demand(this.childLParen));
}
public final NStrategyExpr_c getChild_s() {
	return (NStrategyExpr_c)(this.child_s = Util.demand(this.child_s));
}
public final TRParen_t getChild__G_0() {
	return (TRParen_t)(this.childRParen = Util.demand(this.childRParen));
}
/**
 * Forces the requested child; any index outside 0..3 yields null rather than an exception.
 */
public java.lang.Object getChild(final int i) {
					switch(i) {
					case i__G_3: return getChild__G_3();
					case i__G_2: return getChild__G_2();
					case i_s: return getChild_s();
					case i__G_0: return getChild__G_0();
					default: return null;
					}}
/**
 * Returns the stored object without forcing it, which may be a pending value or the cached result
 * of an earlier getter call.
 */
public java.lang.Object getChildLazy(final int i) {
					switch(i) {
					case i__G_3: return childOutermost;
					case i__G_2: return childLParen;
					case i_s: return child_s;
					case i__G_0: return childRParen;
					default: return null;
					}}
public final int getNumberOfChildren() { return 4; }
public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
public Lazy[] getLocalInheritedAttributes(final int iLocal) { return localInheritedAttributes[iLocal]; }
public Lazy[] getChildInheritedAttributes(final int iChild) { return childInheritedAttributes[iChild]; }
/**
 * This production defines its attributes directly, so evalForward is never a valid path and throws
 * if reached.
 */
@Override
public boolean hasForward() { return false; }
public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward"); }
public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
public Lazy getLocal(final int i) { return localAttributes[i]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int iLocal) { return occurs_local[iLocal]; }
public String getName() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0"; }
/**
 * Checks in child order that each forced child's runtime type unifies with its declared type,
 * which forces all four children. For example, if child s is not a StrategyExpr_c, the
 * TraceException names child 's'. The result type is always StrategyExpr_c.
 */
public final TypeRep getType() {
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Outermost_t"), Reflection.getType(this.getChild__G_3()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_3' of production '" + getName() + "'", e);
	}
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_2' of production '" + getName() + "'", e);
	}
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 's' of production '" + getName() + "'", e);
	}
	try {
		if(! TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_0' of production '" + getName() + "'", e);
	}
	return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
}
static void initProductionAttributeDefinitions() {
	// unparse wraps the nested expression's unparse in literal text, so a child unparse of "id"
	// gives "outermost(id)". The parenthesis token children are not consulted.
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				@Override
				public final java.lang.Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
		 return new StringCatter(new StringCatter("outermost("),new StringCatter(((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)),new StringCatter(")")));
				}
			};
	// ast builds a Poutermost from three parts: the child's ast, read lazily; a thunk that reads
	// core:location from the undecorated node only when demanded; and this node's givenGenName,
	// passed on unevaluated.
	synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				@Override
				public final java.lang.Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
		 return new Poutermost(context.childDecoratedSynthesizedLazy(i_s,Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c),new Thunk(new Thunk.Evaluable() {
@Override
public final java.lang.Object eval() {
return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
}
}),context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
				}
			};
	// Child s inherits this node's givenGenName with a suffix, so a parent name "g" becomes
	// "g_outermost_arg". Nested outermost forms add the suffix again at each level.
	childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
					  @Override
					  public final java.lang.Object eval(final DecoratedNode context) {
					  final OriginContext originCtx = context.originCtx;
		 return new StringCatter(((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)),new StringCatter("_outermost_arg"));
				}
			};
}
/**
 * Rejects, in this order, a resultType that does not unify with StrategyExpr_c, a child count
 * other than 4, and annotation names other than exactly ["core:location"]. It then reifies each
 * child at its fixed position against its declared type.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 reify(final NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	// Index into annotationASTs for core:location. It is 0 because the names check below allows
	// exactly one annotation.
	int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	if(! TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 AST.");
	if(childASTs.length != 4) throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 expected " + "4 child(ren), but got " + childASTs.length + ".");
	final String[] expectedAnnotationNames = {
	"core:location"};
	// Arrays.equals compares length and order, so a missing annotation or any extra annotation is
	// rejected with a SilverError.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	java.lang.Object childOutermost = null;
	java.lang.Object childLParen = null;
	java.lang.Object child_s = null;
	java.lang.Object childRParen = null;
	// Each child has its own try block, so the ChildReifyTraceException records the failing
	// child's name, the total of 4 and its index.
	try {
	childOutermost = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Outermost_t"), childASTs[0]);
	} catch(SilverException e) {
				throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0", "_G_3", 4, 0, e);
	}
	try {
	childLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
	} catch(SilverException e) {
				throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0", "_G_2", 4, 1, e);
	}
	try {
	child_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
	} catch(SilverException e) {
				throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0", "s", 4, 2, e);
	}
	try {
	childRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
	} catch(SilverException e) {
				throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0", "_G_0", 4, 3, e);
	}
	Object coreLocation = null;
	try {
	// The location annotation is reified as core:Location only after all four children have
	// succeeded.
	coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaCoreLocation]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0", "core:location", e);
	}
	// The children passed here are already reified values, so the getters' demand calls have
	// nothing further to evaluate.
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0(childOutermost, childLParen, child_s, childRParen, coreLocation);}
/**
 * Maps children[0..3] to the constructor in index order and takes annotations[0] as the location.
 * Neither array's length is checked here, so a short array raises ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends NodeFactory<NStrategyExpr_c> {
	@Override
	public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0(children[0], children[1], children[2], children[3], annotations[0]);
	}
	/**
	 * The function type mirrors reify's checks: the four child types in index order produce
	 * StrategyExpr_c, with one core:location annotation of type core:Location.
	 */
	@Override
	public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c")
			, new TypeRep[] {
				new BaseTypeRep("silver:extension:strategyattr:Outermost_t"),
				new BaseTypeRep("silver:definition:core:LParen_t"),
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new BaseTypeRep("silver:definition:core:RParen_t")
			}, new String[] {
				"core:location"}, new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
	}
	/**
	 * The production's full name, the same string that getName returns.
	 */
	@Override
	public final String toString() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_205_0";
	}
}
}
