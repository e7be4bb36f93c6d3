/*
 * Builds a concrete strategy-expression node with one child, an Id_t token, plus a location
 * annotation. It can be made by the constructor through rtConstruct, by reify from a reflected
 * AST, or by the shared Factory. The child is stored as given: getChildLazy hands it back
 * unevaluated, while getChild__G_0 demands it and writes the result back into the field. The
 * static attribute tables are filled by initProductionAttributeDefinitions, which must run before
 * any attribute is read. Unparsing gives the text "id", and the abstract form is a Pid built from
 * this node's location and the inherited givenGenName, neither of which is evaluated while the Pid
 * is built.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 extends NStrategyExpr_c {

	/**
	 * Index of the only child, used as the case label in getChild and getChildLazy.
	 */
	public static final int i__G_0 = 0;

	/**
	 * One entry per child in child order; the single child is a TId_t.
	 */
	public static final Class<?>[] childTypes = {
		TId_t.class
	};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0;

	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * A single row for child 0 that starts as null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[][] {
		null,
	};
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * May hold an unevaluated value until getChild__G_0 replaces it with the demanded result.
	 */
	private Object child;

	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0(final Object prod_child, final Object prod_coreLocation) {
		super(prod_coreLocation);
		
		this.child = prod_child;

	}
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 rtConstruct(final NOriginInfo origin, final Object prod_child, final Object prod_coreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0(prod_child, prod_coreLocation);
	}
	public final TId_t getChild__G_0() {
		// The demanded value is stored back into child, so getChildLazy returns it afterwards too.
		// The cast throws ClassCastException if that value is not a TId_t.
		return (TId_t) (child = Util.demand(child));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without demanding it, unlike getChild.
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
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 erroneously claimed to forward");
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
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0";
	}
	@Override
	public final TypeRep getType() {
		// Before returning its fixed result, this demands the child and unifies its type with
		// Id_t. A failed unification throws SilverInternalError, and any SilverException raised
		// during the check is wrapped in a TraceException that names child _G_0, so asking for the
		// type can fail.
		try {
			final TypeRep expectedType = new BaseTypeRep("silver:extension:strategyattr:Id_t");
			if(!TypeRep.unify(expectedType, Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException s) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0'", s);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				// Unparsing ignores the child token and always yields the fixed text id.
				return new StringCatter("id");
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				// Neither argument is evaluated here: the location sits behind a Thunk, and
				// givenGenName is passed through contextInheritedLazy. Building the AST therefore
				// does not require either value to be computable yet.
				return new Pid(
					new Thunk(new Thunk.Evaluable() {
						
						@Override
						public final Object eval() {
							// The Thunk strips the decoration and casts back to NStrategyExpr_c so
							// it can read the core:location annotation.
							return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
						}
					}),
					context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
	}

	/**
	 * Checks run in order: the requested type must unify with StrategyExpr_c, there must be
	 * exactly one child AST, and the annotation names must be exactly core:location. The child is
	 * then reified as Id_t before the location; for example, two child ASTs fail with "expected 1
	 * child(ren), but got 2.".
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 reify(NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		int coreLocationIndex = 0;
		Object prod_coreLocation = null;
		int prod_childIndex = 0;
		Object prod_child = null;
		
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 AST.");

		if(childASTs.length != 1)
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = {
			"core:location",
		};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		try {
			prod_child = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Id_t"), childASTs[prod_childIndex]);
		} catch(final SilverException s) {
			// Records the child name _G_0, the expected count of 1 and the failing index 0.
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0", "_G_0", 1, prod_childIndex, s);
		}

		try {
			// Reached only if the child reified without error; a failure here is wrapped with the
			// annotation name core:location.
			prod_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch(final SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0", "core:location", s);
		}

		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0(prod_child, prod_coreLocation);
	}

	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is passed unchanged, so it may still be unevaluated; getChild__G_0
			// demands it later.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor's shape: the result is StrategyExpr_c, there is one
			// positional Id_t child, and there is one named annotation, core:location, of type
			// core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {
				new BaseTypeRep("silver:extension:strategyattr:Id_t")
			}, new String[] {
				"core:location",
			}, new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_24_0";
		}
	}
}
