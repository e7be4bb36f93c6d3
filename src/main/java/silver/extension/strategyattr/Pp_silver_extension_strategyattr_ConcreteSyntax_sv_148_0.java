/*
 * Represents the strategy expression written as `allTopDown( s )`: a node with four children
 * (keyword token, left paren, inner StrategyExpr_c, right paren) plus a location annotation. Each
 * child field may hold a lazy value, which the typed getters force on first access. The node's
 * behaviour lives in static per-production attribute tables that
 * initProductionAttributeDefinitions fills. unparse wraps the inner text, ast builds a PallTopDown
 * from the inner ast, and the inner child inherits an extended givenGenName. reify and the Factory
 * both build instances from positional children in the order keyword, lparen, s, rparen, and the
 * node never forwards.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 extends NStrategyExpr_c {
	/**
	 * Child slot positions; they must match the order of childTypes, getChild and the constructor,
	 * and i_s is the slot used to reach the inner expression when evaluating attributes.
	 */
	public final static int i__G_3 = 0;
	public final static int i__G_2 = 1;
	public final static int i_s = 2;
	public final static int i__G_0 = 3;
	/**
	 * Element types of the four children, in the same slot order as the index constants.
	 */
	public static final Class<?>[] childTypes = {TAllTopDown_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited-attribute count and read through
	 * getForwardInheritedAttributes.
	 */
	public final static Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public final static Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child slot; a row stays null unless a child has inherited-attribute equations.
	 */
	public final static Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		// Only slot 2 (child s, a StrategyExpr_c) gets a row, so getChildInheritedAttributes
		// returns null for the three token slots 0, 1 and 3.
		childInheritedAttributes[2] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a finished value or something Util.demand can force; the
	 * getters below overwrite it with the demanded result.
	 */
	private Object child_kw;
	private Object child_lparen;
	private Object child_s;
	private Object child_rparen;

	/**
	 * Stores the children and location as given without forcing them, so construction costs
	 * nothing until a child is asked for.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0(final Object c_kw, final Object c_lparen, final Object c_s, final Object c_rparen, final Object location) {
		super(location);
		this.child_kw = c_kw;
		this.child_lparen = c_lparen;
		this.child_s = c_s;
		this.child_rparen = c_rparen;
	}

	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 rtConstruct(final NOriginInfo origin, Object c_kw, Object c_lparen, Object c_s, Object c_rparen, final Object location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0(c_kw, c_lparen, c_s, c_rparen, location);
	}

	/**
	 * Assigning the demanded value back into the field means any later call reads the stored
	 * result instead of demanding again.
	 */
	public final TAllTopDown_t getChild__G_3() {
		return (TAllTopDown_t) (this.child_kw = Util.demand(this.child_kw));
	}

	public final TLParen_t getChild__G_2() {
		return (TLParen_t) (this.child_lparen = Util.demand(this.child_lparen));
	}

	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c) (this.child_s = Util.demand(this.child_s));
	}

	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (this.child_rparen = Util.demand(this.child_rparen));
	}

	/**
	 * Maps slot numbers 0–3 to the forcing getters; any other index yields null rather than an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case 0: return getChild__G_3();
		case 1: return getChild__G_2();
		case 2: return getChild_s();
		case 3: return getChild__G_0();
		default: return null;
		}
	}

	/**
	 * Returns the raw field without forcing, so a caller can pass a child on lazily.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case 0: return this.child_kw;
		case 1: return this.child_lparen;
		case 2: return this.child_s;
		case 3: return this.child_rparen;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 4;
	}

	/**
	 * The table is static, so every instance shares the same equations; the DecoratedNode handed
	 * to each Lazy supplies the instance.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Because this is false, evalForward is never expected to run; it throws if it is called.
	 */
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0";
	}

	/**
	 * Forces all four children and unifies each one's runtime type with its declared type. A
	 * failed unification, or any SilverException on the way, is rethrown as a TraceException
	 * naming the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:AllTopDown_t"), Reflection.getType(getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

	/**
	 * Until this runs, the unparse and ast slots and the givenGenName slot for child s are null,
	 * so it must complete before any of those attributes is demanded.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Concatenates lazily through nested StringCatters; for example, an inner unparse
				// of "fail" gives "allTopDown(fail)".
				return new StringCatter(new StringCatter("allTopDown("), new StringCatter(((StringCatter)context.childDecorated(Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0.i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter(")")));
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The inner ast, the location and the inherited givenGenName are all passed
				// unevaluated, so none of them is computed unless PallTopDown uses it.
				return new PallTopDown(context.childDecoratedSynthesizedLazy(Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0.i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
				// Reads the location annotation from the undecorated node only when the thunk is
				// forced.
				public final Object eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); }
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Extends this node's own givenGenName for the inner expression; for a parent
				// value of "top", child s receives "top_allTopDown_arg".
				return new StringCatter(((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_allTopDown_arg"));
			}
		};
	}

	// Parameterized reification - reify for one specific rules ConsCell and resultType
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are parallel arrays, so the annotation index below picks matching entries
		// from both.
		assert annotationNames.length == annotationASTs.length;
		// Index 0 because core:location is the only annotation this production accepts.
		final int iaLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// Rejects the call when the requested result type cannot unify with StrategyExpr_c, before
		// any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 AST.");
		}
		// All four child ASTs are required, tokens included, since each is reified into its own
		// slot.
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires exactly the one name core:location; a missing, extra or
		// differently named annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kw = null;
		try {
			// Each child is reified against its declared type, and a failure is wrapped with the
			// production name, the child name, the child count 4 and its slot index.
			c_kw = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:AllTopDown_t"), childASTs[i__G_3]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0", "_G_3", 4, i__G_3, e);
		}
		Object c_lparen = null;
		try {
			c_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[i__G_2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0", "_G_2", 4, i__G_2, e);
		}
		Object c_s = null;
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[i_s]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0", "s", 4, i_s, e);
		}
		Object c_rparen = null;
		try {
			c_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[i__G_0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0", "_G_0", 4, i__G_0, e);
		}

		Object location = null;
		try {
			// The location AST is reified as a core:Location; failures are reported by annotation
			// name instead of by child slot.
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaLocation]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0", "core:location", e);
		}
		// Children are already reified values here, so the getters' demand step has nothing lazy
		// to force for them.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0(c_kw, c_lparen, c_s, c_rparen, location);
	}

	// Singleton node factory
	public final static NodeFactory<NStrategyExpr_c> factory = new Factory();

	/**
	 * Builds instances from positional arrays without checking their lengths: children must have
	 * at least four entries and annotations at least one, in the slot order above.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the four child types to StrategyExpr_c,
			// with a single core:location annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:AllTopDown_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location",}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_148_0";
		}
	}
}
