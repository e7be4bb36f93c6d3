/*
 * Defines the node for a strategy expression made of four children: a One_t token, a left
 * parenthesis, an inner StrategyExpr_c and a right parenthesis, plus a core:location annotation.
 * Children are stored unevaluated and forced on first access, and the forced value is cached back
 * into its field. Attribute equations live in static tables shared by every instance, which
 * initProductionAttributeDefinitions fills. They give an unparse of "one(...)", an ast built as a
 * PoneTraversal, and a givenGenName passed down to the inner child. Nodes are built by the
 * constructor, by rtConstruct, by the Factory, or by reify from an AST after checking its type,
 * child count and annotation names.
 */
package silver.extension.strategyattr;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 extends NStrategyExpr_c {

/**
 * Child indices as they stand: _G_3 is position 0, the One_t token, and _G_0 is position 3, the
 * right parenthesis. This order must match childTypes, the constructor arguments, the Factory's
 * children array and the childASTs positions used in reify.
 */
public static final int i__G_3 = 0;
public static final int i__G_2 = 1;
public static final int i_s = 2;
public static final int i__G_0 = 3;
/**
 * Lists the child classes in index order, so entry i_s (2) is the nonterminal StrategyExpr_c and
 * the other three are token types.
 */
public static final Class<?> [] childTypes = {TOne_t.class,TLParen_t.class,NStrategyExpr_c.class,TRParen_t.class};
public static final int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0;
/**
 * Sized by the local attribute count from Init; getNameOfLocalAttr reads this array directly by
 * index.
 */
public static final String[] occurs_local = new String [num_local_attrs];
/**
 * These tables are static, so each table belongs to the production and is shared by every node of
 * this class. Entries stay null until initProductionAttributeDefinitions assigns them.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy [NStrategyExpr_c.num_syn_attrs];
/**
 * Only the inner strategy child gets a row, because it is the only nonterminal child. The rows for
 * the three tokens stay null, and getChildInheritedAttributes returns null for them.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
static { childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr_c.num_inh_attrs]; }
public static final common.Lazy[] localAttributes = new common.Lazy [num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy [num_local_attrs][];
/**
 * Each child field holds either an unevaluated value or the forced one; the getChild accessors
 * replace the first with the second.
 */
private Object childOne;
private Object childLParen;
private Object childS;
private Object childRParen;
public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0(final Object cOne, final Object cLParen, final Object cS, final Object cRParen, final Object coreLocation) {
	super(coreLocation);
	this.childOne = cOne;
	this.childLParen = cLParen;
	this.childS = cS;
	this.childRParen = cRParen;
}
@SuppressWarnings("unchecked")
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 rtConstruct(final NOriginInfo origin, final Object cOne, final Object cLParen, final Object cS, final Object cRParen, final Object coreLocation) {
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0(cOne, cLParen, cS, cRParen, coreLocation);
}
public final TOne_t getChild__G_3() {
	// Storing the demand result back into the field means later calls skip evaluation. The cast
	// throws ClassCastException if the forced value is not a TOne_t.
	return (TOne_t) (childOne =
	    common.Util.demand(childOne)
	);
}

public final TLParen_t getChild__G_2() {
	return (TLParen_t) (childLParen =
	    common.Util.demand(childLParen)
	);
}

public final NStrategyExpr_c getChild_s() {
	return (NStrategyExpr_c) (childS =
	    common.Util.demand(childS)
	);
}

public final TRParen_t getChild__G_0() {
	return (TRParen_t) (childRParen =
	    common.Util.demand(childRParen)
	);
}

@SuppressWarnings("unchecked")
@Override
public Object getChild(final int index) {
	// Forces the child at the given position through its typed accessor; any index outside 0..3
	// yields null rather than an exception.
	switch(index) {
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_s: return getChild_s();
		case i__G_0: return getChild__G_0();
		default: return null;
	}
}

@Override
public Object getChildLazy(final int index) {
	// Unlike getChild, this returns the raw field without forcing it, so the caller may receive a
	// value that is still unevaluated.
	switch(index) {
		case i__G_3: return this.childOne;
		case i__G_2: return this.childLParen;
		case i_s: return this.childS;
		case i__G_0: return this.childRParen;
		default: return null;
	}
}

@Override
public final int getNumberOfChildren() {
	return 4;
}

@Override
public common.Lazy getSynthesized(final int index) {
	// The index comes from the Init constants for StrategyExpr_c. The result is null for any
	// synthesized attribute that has no equation in this production.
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
	// This production never forwards, so evalForward is not expected to be reached and throws an
	// internal error if it is.
	return false;
}

@Override
@SuppressWarnings("unchecked")
public common.Node evalForward(final common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 erroneously claimed to forward");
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
@SuppressWarnings("unchecked")
public String getName() {
	return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0";
}

@Override
@SuppressWarnings("unchecked")
public final common.TypeRep getType() {
	// Forces every child and unifies its runtime type with the declared one, in index order. A
	// failure is rethrown as a TraceException naming the child, so the first mismatched child
	// stops the check.
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:One_t"), common.Reflection.getType(getChild__G_3()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0'", e);
	}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0'", e);
	}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0'", e);
	}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0'", e);
	}
	return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
}

static void initProductionAttributeDefinitions() {
	// The unparse decorates child s and wraps its unparse text, so an inner unparse of "id" gives
	// "one(id)". The token children are not consulted.
	synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		@Override
		public Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			return
			new common.StringCatter(new common.StringCatter("one("), new common.StringCatter(((common.StringCatter)(context.childDecorated(i_s).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c))), new common.StringCatter(")")));
			};
	};
	// Builds a PoneTraversal from three lazy parts: the inner child's ast, a thunk that reads this
	// node's location annotation from the undecorated node, and this node's inherited
	// givenGenName. None of these is forced here.
	synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		@Override
		public Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			return
			new silver.extension.strategyattr.PoneTraversal (context.childDecoratedSynthesizedLazy(i_s, silver.extension.strategyattr.Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); } }), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
		};
	};
	// Passes givenGenName down to child s with "_one_arg" appended, so a parent value of "r" gives
	// the child "r_one_arg". This relies on the row for i_s created in the static block above.
	childInheritedAttributes[i_s][silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		@Override
		public Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			return
			new common.StringCatter((common.StringCatter)(context.inherited(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter("_one_arg"));
		};
	};
}

public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The lengths are checked only when Java assertions are enabled; the later read of
	// annotationASTs[0] assumes this holds.
	assert annotationNames.length == annotationASTs.length;
	final int ia_core_location = 0;
	final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	// Unifying the requested result type with StrategyExpr_c may bind type variables inside
	// resultType; a mismatch is reported as a SilverError.
	if (!common.TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 AST.");
	}
	// Exactly four child ASTs are required, one for each position in childTypes.
	if (childASTs.length != 4) {
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 expected 4 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {"core:location"};
	// Arrays.equals needs the same length and order, so the check fails if the annotation is
	// missing or if there is any extra annotation.
	if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	}
	Object cOne = null, cLParen = null, cS = null, cRParen = null, coreLocation = null;
	try {
	            // Each child is reified against its expected type. A failure is wrapped with the
	            // production name, the child name, the child count 4 and the child's position, so
	            // the error points to the child that failed.
	            cOne = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:One_t"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0", "_G_3", 4, 0, e);
		}
	try {
	            cLParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0", "_G_2", 4, 1, e);
		}
	try {
	            cS = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0", "s", 4, 2, e);
		}
	try {
	            cRParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0", "_G_0", 4, 3, e);
		}
	try {
		// Index 0 is the only annotation, because the name check above admitted exactly one,
		// core:location.
		coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0", "core:location", e);
	}
	// Children passed here are already reified values, so the getChild accessors find nothing left
	// to force.
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0(cOne, cLParen, cS, cRParen, coreLocation);
}
public static final class Factory extends common.NodeFactory<NStrategyExpr_c> {
	@Override
	public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Children are taken by position with no length check, and annotations[0] must be the
		// location. The origin context is not used.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0(children[0], children[1], children[2], children[3], annotations[0]);
	}
	@Override
	public final common.FunctionTypeRep getType() {
		return new common.FunctionTypeRep(
		  new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
		  new common.TypeRep[] {
		    new common.BaseTypeRep("silver:extension:strategyattr:One_t"),
		    new common.BaseTypeRep("silver:definition:core:LParen_t"),
		    new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
		    new common.BaseTypeRep("silver:definition:core:RParen_t")
		  },
		  new String[] { "core:location" },
		  new common.TypeRep[] { new common.BaseTypeRep("core:Location") }
		);
	}
	@Override public final String toString() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_60_0"; }
}
/**
 * A single Factory instance, shared and used by callers that build this production generically.
 */
public static final common.NodeFactory<NStrategyExpr_c> factory = new Factory();
}
