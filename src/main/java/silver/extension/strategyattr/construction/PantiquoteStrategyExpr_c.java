/*
 * Represents a strategy-expression node built from four children (an antiquote terminal, a left
 * curly, an Expr `e` and a right curly) plus a `core:location` annotation, and it reports the type
 * `StrategyExpr_c`. Children are stored as given, possibly unevaluated, and each getter forces its
 * child on first use. All instances share static tables of `Lazy` attribute definitions, and
 * `initProductionAttributeDefinitions` fills the unparse and ast slots of those tables. The node
 * never forwards. Instances come from the constructor, `rtConstruct`, the `Factory`, or `reify`,
 * which rebuilds one from reflected ASTs after checking its shape.
 */
package silver.extension.strategyattr.construction;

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

import silver.extension.strategyattr.NStrategyExpr_c;

public final class PantiquoteStrategyExpr_c extends silver.extension.strategyattr.NStrategyExpr_c {

/**
 * The index constants put the antiquote child at 0, the left curly at 1, `e` at 2 and the right
 * curly at 3. This is the same order as `childTypes`, the constructor parameters and the `reify`
 * child array.
 */
public static final int i__G_3 = 0;
public static final int i__G_2 = 1;
public static final int i_e = 2;
public static final int i__G_0 = 3;
public static final Class<?>[] childTypes = {
	silver.extension.strategyattr.construction.TAntiquoteStrategyExpr_t.class,
	silver.definition.core.TLCurly_t.class,
	silver.definition.core.NExpr.class,
	silver.definition.core.TRCurly_t.class};

/**
 * This count is read from `Init` when the class initializes, and it sizes every per-local array
 * below. A count of zero leaves those arrays empty.
 */
public static final int num_local_attrs = silver.extension.strategyattr.construction.Init.count_local__ON__silver_extension_strategyattr_construction_antiquoteStrategyExpr_c;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * Nothing in this class writes to this table. Because `hasForward` is false, the table stays all
 * null here.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_syn_attrs];
/**
 * There is one slot per child, but the static block only allocates an array for index `i_e`.
 * `getChildInheritedAttributes` therefore returns null for the three terminal indices.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

static {
	childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
}

/**
 * The children are kept exactly as passed, which may be thunks. They are forced only when a
 * `getChild_*` accessor is first called.
 */
public PantiquoteStrategyExpr_c(Object c_antiquote, Object c_lcurly, Object c_e, Object c_rcurly, Object a_core_location) {
	super(a_core_location);
	this.child_antiquote = c_antiquote;
	this.child_lcurly = c_lcurly;
	this.child_e = c_e;
	this.child_rcurly = c_rcurly;
}

/**
 * The `origin` argument is not used, so this builds the same node as the constructor.
 */
public static PantiquoteStrategyExpr_c rtConstruct(NOriginInfo origin, Object c_antiquote, Object c_lcurly, Object c_e, Object c_rcurly, Object a_core_location) {
	return new PantiquoteStrategyExpr_c(c_antiquote, c_lcurly, c_e, c_rcurly, a_core_location);
}

private Object child_antiquote;
/**
 * `Util.demand` forces the stored value, and the result is written back into the field. Later
 * calls then reuse the forced value instead of evaluating it again. The cast throws
 * `ClassCastException` if the value has a different type.
 */
public final silver.extension.strategyattr.construction.TAntiquoteStrategyExpr_t getChild__G_3() {
	return (silver.extension.strategyattr.construction.TAntiquoteStrategyExpr_t) (child_antiquote = Util.demand(child_antiquote));
}

private Object child_lcurly;
public final silver.definition.core.TLCurly_t getChild__G_2() {
	return (silver.definition.core.TLCurly_t) (child_lcurly = Util.demand(child_lcurly));
}

private Object child_e;
public final silver.definition.core.NExpr getChild_e() {
	return (silver.definition.core.NExpr) (child_e = Util.demand(child_e));
}

private Object child_rcurly;
public final silver.definition.core.TRCurly_t getChild__G_0() {
	return (silver.definition.core.TRCurly_t) (child_rcurly = Util.demand(child_rcurly));
}

/**
 * This forces the requested child through its getter. Any index outside 0–3 yields null rather
 * than an exception.
 */
public Object getChild(final int i) {
	switch(i) {
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_e: return getChild_e();
		case i__G_0: return getChild__G_0();
		default: return null;
	}
}

/**
 * Unlike `getChild`, this returns the field as it currently stands. That value is either the
 * original unforced object or the forced value cached by an earlier getter call.
 */
public Object getChildLazy(final int i) {
	switch(i) {
		case i__G_3: return child_antiquote;
		case i__G_2: return child_lcurly;
		case i_e: return child_e;
		case i__G_0: return child_rcurly;
		default: return null;
	}
}

public final int getNumberOfChildren() {
	return 4;
}

/**
 * This reads the shared static table. A key that `initProductionAttributeDefinitions` did not set
 * gives null, and a key beyond `num_syn_attrs` throws `ArrayIndexOutOfBoundsException`.
 */
public Lazy getSynthesized(final int key) { return synthesizedAttributes[key]; }

public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

public boolean hasForward() {
	return false;
}

/**
 * This is reachable only if a caller ignores `hasForward()`, which is always false here, so it
 * unconditionally throws.
 */
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:extension:strategyattr:construction:antiquoteStrategyExpr_c erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int key) {
	return forwardInheritedAttributes[key];
}

public Lazy getLocal(final int key) {
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }

public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

public String getName() {
	return "silver:extension:strategyattr:construction:antiquoteStrategyExpr_c";
}

/**
 * Each child is forced and unified, in index order, with its declared base type. The first failure
 * is wrapped in a `TraceException` that names that child, and the remaining children are not
 * checked. When all four pass, the result is always the fixed `StrategyExpr_c` type.
 */
public final TypeRep getType() {
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyExpr_t"), Reflection.getType(getChild__G_3()))) { throw new SilverInternalError("Unification failed."); }
	} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:construction:antiquoteStrategyExpr_c'", e); }
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
	} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:construction:antiquoteStrategyExpr_c'", e); }
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) { throw new SilverInternalError("Unification failed."); }
	} catch (SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:construction:antiquoteStrategyExpr_c'", e); }
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
	} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:construction:antiquoteStrategyExpr_c'", e); }
	return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
}

static void initProductionAttributeDefinitions() {
	// The unparse attribute wraps the child `e`'s own unparse in a fixed prefix and suffix. For
	// example, if `e` unparses to `x`, the result is `$StrategyExpr{x}`. The child's value is cast
	// to `StringCatter`.
	synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = 
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter(
					new StringCatter(
						"$StrategyExpr{"),
					new StringCatter(
						(StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
						new StringCatter(
							"}")));
			}
		};
	
	// The ast attribute builds a `PantiquoteStrategyExpr` from three lazy inputs: the undecorated
	// `e`, a thunk that reads the location annotation off the undecorated node, and the inherited
	// `givenGenName` from the context. None of these is evaluated when the node is built.
	synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = 
		new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new PantiquoteStrategyExpr(Thunk.transformUndecorate(context.childDecoratedLazy(i_e)),
					new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
						}
					}),
					context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
	
}

/**
 * Validation runs in a fixed order: result type, then a child count of exactly 4, then annotation
 * names, then each child in index order, then the location annotation. Every failure throws, so no
 * partially built node is returned.
 */
public static PantiquoteStrategyExpr_c reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
	// Every later index into `annotationASTs` relies on it having the same length as
	// `annotationNames`.
	assert annotationNames.length == annotationASTs.length;
	int ia_core_location = 0;
	TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	if (!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:construction:antiquoteStrategyExpr_c AST.");
	}
	if (childASTs.length != 4) {
		throw new SilverError("Production silver:extension:strategyattr:construction:antiquoteStrategyExpr_c expected 4 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {"core:location" };
	// `Arrays.equals` requires the exact length and order. For example, an empty `annotationNames`
	// array or one with an extra name is rejected here.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:extension:strategyattr:construction:antiquoteStrategyExpr_c expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	Object c_antiquote = null, c_lcurly = null, c_e = null, c_rcurly = null, a_core_location = null;
	try {
		// A reify failure on any child is rethrown with the production name, the child name, the
		// total child count of 4 and that child's position. This lets the error point at the exact
		// child.
		c_antiquote = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyExpr_t"), childASTs[0]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr_c", "_G_3", 4, 0, e);
	}
	try {
		c_lcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr_c", "_G_2", 4, 1, e);
	}
	try {
		c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr_c", "e", 4, 2, e);
	}
	try {
		c_rcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr_c", "_G_0", 4, 3, e);
	}
	try {
		// The annotation check above guarantees that index 0 is the `core:location` AST.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch (SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:strategyattr:construction:antiquoteStrategyExpr_c", "core:location", e);
	}

	return new PantiquoteStrategyExpr_c(c_antiquote, c_lcurly, c_e, c_rcurly, a_core_location);
}

public static final class Factory extends NodeFactory<NStrategyExpr_c> {
	/**
	 * `originCtx` is ignored. The `children` array needs at least 4 entries and `annotations` at
	 * least 1, taken in the constructor's order.
	 */
	public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PantiquoteStrategyExpr_c(children[0], children[1], children[2], children[3], annotations[0]);
	}
	public final FunctionTypeRep getType() {
		// The parameter order here must match the constructor's child order. The single named
		// parameter "core:location" is the core:location annotation.
		return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {
			new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyExpr_t"),
			new BaseTypeRep("silver:definition:core:LCurly_t"),
			new BaseTypeRep("silver:definition:core:Expr"),
			new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] { "core:location" }, new TypeRep[] {
			new BaseTypeRep("core:Location") });
	}
	public final String toString() { return "silver:extension:strategyattr:construction:antiquoteStrategyExpr_c"; }
}

/**
 * This single stateless `Factory` instance can be shared by every caller.
 */
public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
}
