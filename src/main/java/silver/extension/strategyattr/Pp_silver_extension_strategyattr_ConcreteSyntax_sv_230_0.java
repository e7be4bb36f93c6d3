/*
 * Builds a childless node of the concrete strategy-expression-list syntax that carries only a
 * location annotation. It can be made by the constructor through rtConstruct, by reify from a
 * reflected AST, or by the shared Factory from an annotation array. Attribute behaviour lives in
 * static tables that every instance shares: initProductionAttributeDefinitions fills the
 * synthesized slots, and the instance getters read the tables by index, so that initializer has to
 * run before any attribute is demanded. Unparsing gives the empty string, and the abstract form is
 * a PnilStrategyExpr built with no arguments.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 extends NStrategyExprs_c {

	/**
	 * Empty because the production has no children, which matches getNumberOfChildren returning 0.
	 */
	public static final Class<?>[] childTypes = {
	};

	/**
	 * Sizes the three local-attribute tables below, one slot per local counted in Init.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0;

	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static, so shared by all instances, and indexed by attribute numbers from Init; each slot
	 * starts as null until something assigns it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExprs_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExprs_c.num_syn_attrs];
	/**
	 * Has no rows, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any
	 * key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[][] {
	};
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * The location goes to the superclass, and no other state is kept.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0(final Object prod_coreLocation) {
		super(prod_coreLocation);
		

	}
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 rtConstruct(final NOriginInfo origin, final Object prod_coreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0(prod_coreLocation);
	}
	@Override
	public Object getChild(final int index) {
		// There are no case labels, so every index, 0 included, yields null.
		switch (index) {
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 erroneously claimed to forward");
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
	public final String getNameOfLocalAttr(final int localAttrIndex) {
		return occurs_local[localAttrIndex];
	}
	@Override
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
	}

	/**
	 * Until this runs, getSynthesized returns null for these two slots, because the arrays start
	 * empty.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				// The empty production adds no text when unparsed.
				return new StringCatter("");
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				// The abstract form takes no arguments, so this node's location is not carried
				// into it.
				return new PnilStrategyExpr(
					);
			}
		};
	}

	/**
	 * Checks run in order: the requested type must unify with StrategyExprs_c, there must be zero
	 * child ASTs, and the annotation names must be exactly the single entry core:location. Each
	 * failure throws SilverError with the expected and actual values, so one child AST gives
	 * "expected 0 child(ren), but got 1.".
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 reify(NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This is checked only when assertions are enabled; the lookup by coreLocationIndex relies
		// on the two arrays lining up.
		assert(annotationNames.length == annotationASTs.length);
		
		int coreLocationIndex = 0;
		Object prod_coreLocation = null;
		
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 AST.");

		if(childASTs.length != 0)
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = {
			"core:location",
		};
		// Arrays.equals compares both length and order, so an extra annotation or a missing one
		// fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		try {
			// A failure here is rewrapped with the production and annotation names so the error
			// shows where it arose.
			prod_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch(final SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0", "core:location", s);
		}

		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0(prod_coreLocation);
	}

	/**
	 * One shared instance, which callers use in place of the constructor.
	 */
	public static final NodeFactory<NStrategyExprs_c> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExprs_c> {
		@Override
		public final NStrategyExprs_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores originCtx and children and takes the location from the first annotation
			// slot.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0(annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor's shape: the result is StrategyExprs_c, there are no
			// positional children, and there is one named annotation, core:location, of type
			// core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), new TypeRep[] {
			}, new String[] {
				"core:location",
			}, new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_230_0";
		}
	}
}
