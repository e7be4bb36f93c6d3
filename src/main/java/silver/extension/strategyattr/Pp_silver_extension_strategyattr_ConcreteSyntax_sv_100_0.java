/*
 * Defines the tree node for a strategy expression made of the single terminal PrintTerm_t,
 * carrying a core:location annotation. Construction goes through the constructor, the Factory, or
 * reify, which rebuilds the node from a reflected AST after checking its shape. Attribute
 * equations live in static tables shared by every instance, which
 * initProductionAttributeDefinitions fills. The getters read those tables by index. The unparse
 * equation yields fixed text, and the ast equation builds a PprintTerm from the node's location
 * and the inherited givenGenName.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 extends NStrategyExpr_c {
	/**
	 * Slot of the only child; getChild and getChildLazy both switch on it.
	 */
	public static final int i__G_0 = 0;

	public static final Class<?>[] childTypes = { TPrintTerm_t.class };

	/**
	 * Sizes the local tables below, so occurs_local, localAttributes and localInheritedAttributes
	 * all have this many slots.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0;

	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];

	/**
	 * Indexed by the nonterminal's synthesized-attribute numbers; slots that
	 * initProductionAttributeDefinitions never assigns stay null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];

	/**
	 * One slot per child, left null because the terminal child gets no inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either an unevaluated thunk or the demanded value; getChild__G_0 overwrites it with
	 * the value on first access.
	 */
	private Object childPrintTerm;

	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0(final Object childPrintTerm, final Object coreLocation) {
		super(coreLocation);
		this.childPrintTerm = childPrintTerm;
	}

	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 rtConstruct(final NOriginInfo origin, final Object childPrintTerm, final Object coreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0(childPrintTerm, coreLocation);
	}

	/**
	 * Forces the child once and caches the result back into the field, so later calls skip
	 * re-demanding.
	 */
	public final TPrintTerm_t getChild__G_0() { return (TPrintTerm_t) (this.childPrintTerm = Util.demand(this.childPrintTerm)); }

	/**
	 * Any index other than 0 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_0: return this.childPrintTerm;
		default: return null;
		}
	}

	public final int getNumberOfChildren() { return 1; }

	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

	public Lazy getLocal(final int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0"; }

	/**
	 * Forcing the child here is needed to read its runtime type, which is then unified against the
	 * declared PrintTerm_t; a mismatch is wrapped with the child name for tracing.
	 */
	public final TypeRep getType() {
		// Rectify child types with their signatures
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:PrintTerm_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse ignores the child token's text and emits the fixed keyword.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter("printTerm");
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Location is wrapped in a thunk so the annotation is read from the undecorated
				// node only if PprintTerm needs it; givenGenName is passed lazily for the same
				// reason.
				return new PprintTerm(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
	}

	/**
	 * Checks run before any child is built: result type, then child count, then annotation names;
	 * only then are the child and the location reified in that order.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		assert (annotationNames.length == annotationASTs.length);
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 AST.");
		if(childASTs.length != 1)
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		// Names must match exactly and in order, so a list holding only "core:location" passes,
		// while an empty list or an extra annotation fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		// Reify children
		Object childPrintTerm = null;
		// The trailing 1 and 0 give the expected child count and the failing child's position for
		// the trace message.
		try { childPrintTerm = (Object)Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:PrintTerm_t"), childASTs[0]); }
		catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0", "_G_0", 1, 0, e); }
		Object coreLocation = null;
		try { coreLocation = (Object)Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]); }
		catch (final SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0", "core:location", e); }
		// Construct initial node
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0(childPrintTerm, coreLocation);
	}

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object annotations[]) {
			// Takes the first child and first annotation without checking array lengths, so
			// callers must supply at least one of each.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new TypeRep[] {
					new BaseTypeRep("silver:extension:strategyattr:PrintTerm_t")
				},
				new String[] {
					"core:location"
				},
				new TypeRep[] {
					new BaseTypeRep("core:Location")
				});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_100_0";
		}
	}

	/**
	 * One shared factory instance serves every construction request for this production.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

}
