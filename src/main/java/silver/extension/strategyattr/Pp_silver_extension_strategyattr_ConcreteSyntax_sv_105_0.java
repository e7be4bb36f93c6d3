/*
 * Defines the tree node for the strategy expression `try ( s )`, with terminal children for the
 * keyword and both parentheses, a nested StrategyExpr_c child `s`, and a core:location annotation.
 * Nodes come from the constructor, the Factory, or reify, which checks a reflected AST and
 * rebuilds each child in positional order. The equations sit in static tables shared by all
 * instances, and initProductionAttributeDefinitions fills them. The unparse and ast equations
 * build on the corresponding attributes of `s`, and `s` receives a givenGenName derived from the
 * parent's. Only `s` has an inherited-attribute table, which the static initializer allocates
 * before any equation is stored into it.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 extends NStrategyExpr_c {
	/**
	 * Child slots follow source order: keyword 0, left paren 1, s 2, right paren 3; the _G_
	 * suffixes do not match these positions, so always go by the constant.
	 */
	public static final int i__G_3 = 0;

	public static final int i__G_2 = 1;

	public static final int i_s = 2;

	public static final int i__G_0 = 3;

	/**
	 * Same order as the index constants and the constructor parameters.
	 */
	public static final Class<?>[] childTypes = { TTry_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0;

	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];

	/**
	 * Four slots, one per child; the three terminal slots remain null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Only the nonterminal child 's' receives inherited attributes
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}

	/**
	 * Each child field holds a thunk or a value until its getter forces and caches it.
	 */
	private Object childTry;

	private Object childLParen;

	private Object child_s;

	private Object childRParen;

	/**
	 * Arguments are stored unforced, so lazy children stay pending until a getter or attribute
	 * demands them.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0(final Object childTry, final Object childLParen, final Object c_s, final Object childRParen, final Object coreLocation) {
		super(coreLocation);
		this.childTry = childTry;
		this.childLParen = childLParen;
		this.child_s = c_s;
		this.childRParen = childRParen;
	}

	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 rtConstruct(final NOriginInfo origin, final Object childTry, final Object childLParen, final Object c_s, final Object childRParen, final Object coreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0(childTry, childLParen, c_s, childRParen, coreLocation);
	}

	public final TTry_t getChild__G_3() { return (TTry_t) (this.childTry = Util.demand(this.childTry)); }

	public final TLParen_t getChild__G_2() { return (TLParen_t) (this.childLParen = Util.demand(this.childLParen)); }

	/**
	 * Forcing s here is what makes its attributes available to the equations that decorate it.
	 */
	public final NStrategyExpr_c getChild_s() { return (NStrategyExpr_c) (this.child_s = Util.demand(this.child_s)); }

	public final TRParen_t getChild__G_0() { return (TRParen_t) (this.childRParen = Util.demand(this.childRParen)); }

	/**
	 * Indexes outside 0..3 yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_s: return this.getChild_s();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored object as is, without demanding a pending child.
		switch(index) {
		case i__G_3: return this.childTry;
		case i__G_2: return this.childLParen;
		case i_s: return this.child_s;
		case i__G_0: return this.childRParen;
		default: return null;
		}
	}

	public final int getNumberOfChildren() { return 4; }

	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

	public Lazy getLocal(final int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0"; }

	/**
	 * Each child is forced and unified in turn against its declared type; the first mismatch stops
	 * the loop and is reported under that child's name.
	 */
	public final TypeRep getType() {
		// Rectify child types with their signatures
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Try_t"), Reflection.getType(this.getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

	static void initProductionAttributeDefinitions() {
		// Wraps the child's unparse text in the keyword and parentheses, so a child that unparses
		// to "id" yields "try(id)"; the cast assumes the child's unparse is a StringCatter.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("try("), new StringCatter((StringCatter) context.childDecorated(Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0.i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The child's ast is passed as a lazy reference, so the nested tree is built only
				// when Ptry demands it; location and givenGenName are deferred likewise.
				return new Ptry(context.childDecoratedSynthesizedLazy(Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0.i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// Stores into the array the static initializer created; storing to this slot before that
		// array exists would throw.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Extends the parent's inherited name so the nested expression gets a distinct
				// one, for example "main" becomes "main_try_arg".
				return new StringCatter((StringCatter) context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_try_arg"));
			}
		};
	}

	/**
	 * Validation precedes reification: result type, then exactly four children, then the exact
	 * annotation list; children are then reified from positions 0 to 3, followed by the location.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		assert (annotationNames.length == annotationASTs.length);
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 AST.");
		if(childASTs.length != 4)
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		// An empty or reordered annotation list is rejected; only the single name "core:location"
		// matches.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		// Reify children
		Object childTry = null;
		// The 4 and 0 report the expected child count and this child's position in the trace.
		try { childTry = (Object)Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Try_t"), childASTs[0]); }
		catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0", "_G_3", 4, 0, e); }
		Object childLParen = null;
		try { childLParen = (Object)Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]); }
		catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0", "_G_2", 4, 1, e); }
		Object c_s = null;
		// The nested expression is reified as StrategyExpr_c, so an AST of any other nonterminal
		// fails here with position 2.
		try { c_s = (Object)Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]); }
		catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0", "s", 4, 2, e); }
		Object childRParen = null;
		try { childRParen = (Object)Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]); }
		catch (final SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0", "_G_0", 4, 3, e); }
		Object coreLocation = null;
		try { coreLocation = (Object)Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]); }
		catch (final SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0", "core:location", e); }
		// Construct initial node
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0(childTry, childLParen, c_s, childRParen, coreLocation);
	}

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object annotations[]) {
			// Children are taken by position to match the constructor order; arrays shorter than
			// four children or one annotation throw.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The declared signature lists child types in the same order as the index constants,
			// followed by the single location annotation.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new TypeRep[] {
					new BaseTypeRep("silver:extension:strategyattr:Try_t"),
					new BaseTypeRep("silver:definition:core:LParen_t"),
					new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
					new BaseTypeRep("silver:definition:core:RParen_t")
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
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_105_0";
		}
	}

	/**
	 * One factory instance is shared for all constructions of this production.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

}
