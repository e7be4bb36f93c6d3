/*
 * Builds and evaluates a strategy-expression node that has seven children and one location
 * annotation, whose unparsed text reads "rule on <ty> of <ml> end". Children are stored as given,
 * which may be unevaluated thunks, and each getter forces and caches its child on first access.
 * All instances share static attribute tables. initProductionAttributeDefinitions fills two
 * synthesized entries: unparse, which joins the text of the ty and ml children, and ast, which
 * builds a PrewriteRule. Nodes come from the constructor, rtConstruct, the Factory, or reify,
 * which first checks the result type, the child count and the annotation names of a reflected AST.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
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
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.NOriginInfo;

import java.util.Arrays;

import silver.definition.core.Pname;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.patternmatching.NMRuleList;
import silver.extension.patternmatching.TOf_kwd;
import silver.extension.patternmatching.TOpt_Vbar_t;

public final  class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 extends NStrategyExpr_c {
	/**
	 * Child positions. The same order is used by childTypes, getChild, getChildLazy, the Factory's
	 * children array and the childASTs indices 0 to 6 that reify reads.
	 */
	public static final int i__G_6 = 0;
	public static final int i__G_5 = 1;
	public static final int i_ty = 2;
	public static final int i__G_3 = 3;
	public static final int i__G_2 = 4;
	public static final int i_ml = 5;
	public static final int i__G_0 = 6;
	/**
	 * Java class expected at each child position, indexed by the constants above.
	 */
	public static final  Class<?>[] childTypes = new Class<?>[]{TRule_t.class, TOn_kwd.class, NTypeExpr.class, TOf_kwd.class, TOpt_Vbar_t.class, NMRuleList.class, TEnd_kwd.class};

	/**
	 * Every array of local-attribute data below is sized by this count from Init and is shared by
	 * all instances.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * num_inh_attrs and num_syn_attrs are not declared here, so they come through NStrategyExpr_c
	 * and size the forward and synthesized tables.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child. The static block fills only the ty and ml slots, so
	 * getChildInheritedAttributes returns null for the five other children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Each child table is sized by that child's own nonterminal inherited-attribute count, not
		// by this node's count.
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];	
		childInheritedAttributes[i_ml] = new Lazy[silver.extension.patternmatching.NMRuleList.num_inh_attrs];	
	}

	/**
	 * Stores each child without evaluating it; the getters resolve it later. The location
	 * annotation is handed to the superclass, where getAnno_core_location later reads it.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0(final Object c_rule, final Object c_on, final Object c_ty, final Object c_of, final Object c_optVbar, final Object c_ml, final Object c_end, final Object anno_core_location) {
		super(anno_core_location);
		this.child_rule = c_rule;
		this.child_on = c_on;
		this.child_ty = c_ty;
		this.child_of = c_of;
		this.child_optVbar = c_optVbar;
		this.child_ml = c_ml;
		this.child_end = c_end;
	}
	/**
	 * Passes the children and the location straight to the constructor.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 rtConstruct(final NOriginInfo originNote, final Object c_rule, final Object c_on, final Object c_ty, final Object c_of, final Object c_optVbar, final Object c_ml, final Object c_end, final Object anno_core_location) {
		
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0(c_rule, c_on, c_ty, c_of, c_optVbar, c_ml, c_end, anno_core_location);
	}
	private Object child_rule;
	/**
	 * Util.demand forces the stored value and the result is written back into the field, so later
	 * calls reuse it. If the value is not a TRule_t, the cast throws ClassCastException.
	 */
	public final TRule_t getChild__G_6() {
		return (TRule_t) (child_rule = Util.demand(child_rule));
	}
	private Object child_on;
	public final TOn_kwd getChild__G_5() {
		return (TOn_kwd) (child_on = Util.demand(child_on));
	}
	private Object child_ty;
	public final NTypeExpr getChild_ty() {
		return (NTypeExpr) (child_ty = Util.demand(child_ty));
	}
	private Object child_of;
	public final TOf_kwd getChild__G_3() {
		return (TOf_kwd) (child_of = Util.demand(child_of));
	}
	private Object child_optVbar;
	public final TOpt_Vbar_t getChild__G_2() {
		return (TOpt_Vbar_t) (child_optVbar = Util.demand(child_optVbar));
	}
	private Object child_ml;
	public final NMRuleList getChild_ml() {
		return (NMRuleList) (child_ml = Util.demand(child_ml));
	}
	private Object child_end;
	public final TEnd_kwd getChild__G_0() {
		return (TEnd_kwd) (child_end = Util.demand(child_end));
	}

	/**
	 * Forces the child at the given index through its getter. Any index outside 0 to 6 returns
	 * null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i__G_6: return this.getChild__G_6();
			case i__G_5: return this.getChild__G_5();
			case i_ty: return this.getChild_ty();
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_ml: return this.getChild_ml();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the raw field without forcing it. Before the first getter call this can be an
	 * unevaluated thunk; after it, it is the demanded value.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_6: return this.child_rule;
			case i__G_5: return this.child_on;
			case i_ty: return this.child_ty;
			case i__G_3: return this.child_of;
			case i__G_2: return this.child_optVbar;
			case i_ml: return this.child_ml;
			case i__G_0: return this.child_end;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Must stay equal to the number of index constants and to the count that reify checks.
		return 7;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int index) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.childInheritedAttributes[index];
	}
	/**
	 * This production never forwards, so evalForward is reached only if a caller ignores this
	 * answer, and it then throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 erroneously claimed to forward"); 
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(int index) {
		return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0";
	}

	/**
	 * Forces every child in index order and unifies its runtime type with the expected base type.
	 * A failed unify throws SilverInternalError. A SilverException raised inside each try is
	 * rethrown as a TraceException naming that child. If all seven checks pass, the result is
	 * StrategyExpr_c.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Rule_t"), Reflection.getType(getChild__G_6()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'ty' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Of_kwd"), Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:MRuleList"), Reflection.getType(getChild_ml()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'ml' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:End_kwd"), Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0'", e); 
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}



	/**
	 * Fills the shared synthesized table for unparse and ast. Until this runs, getSynthesized
	 * returns null at those indices for every instance.
	 */
	@SuppressWarnings("unchecked")
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) { 
												final OriginContext originCtx = context.originCtx;
				// Joins the literal pieces with the children's unparse strings. For example, if ty
				// unparses to "Integer" and ml to "x -> y", the result is "rule on Integer of x ->
				// y end".
				return new StringCatter(new StringCatter("rule on "), new StringCatter((StringCatter)context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(new StringCatter(" of "), new StringCatter((StringCatter)context.childDecorated(i_ml).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList), new StringCatter(" end")))));
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) { 
												final OriginContext originCtx = context.originCtx;
				// All PrewriteRule arguments are lazy: a thunk for a name "top" at this node's
				// location, the undecorated ty and ml children, a location thunk, and this node's
				// inherited givenGenName. None of them is evaluated until PrewriteRule demands it.
				return new PrewriteRule(new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@SuppressWarnings("unchecked")
					public final Object eval() {
							// The name is built with a fresh OriginContext whose first argument is
							// the undecorated node.
							return Pname.invoke(new OriginContext(context.undecorate(), null), new StringCatter("top"), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@SuppressWarnings("unchecked")
					public final Object eval() {
							// Reads the location from the undecorated node, so the name shares the
							// production's own location.
							return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}));
					}
				}), Thunk.<silver.definition.type.syntax.NTypeExpr>transformUndecorate(context.childDecoratedLazy(i_ty)), Thunk.<silver.extension.patternmatching.NMRuleList>transformUndecorate(context.childDecoratedLazy(i_ml)), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					@SuppressWarnings("unchecked")
					public final Object eval() {
							return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
	}

	/**
	 * Rebuilds a node from reflected ASTs. It checks the result type, then requires exactly seven
	 * children and exactly the annotation list {"core:location"}. It then reifies each child with
	 * its expected type in index order, then the location, and finally calls the constructor.
	 */
	@SuppressWarnings("unchecked")
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Runs only when Java assertions are enabled; otherwise mismatched annotation array
		// lengths are not caught here.
		assert annotationNames.length == annotationASTs.length;

		int annoIndex = 0;

		final Object anno_core_location;

		{
			final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
			// Unifying resultType with StrategyExpr_c may bind type variables in resultType. A
			// failure throws SilverError naming both types.
			if (!TypeRep.unify(resultType, givenType)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 AST.");

			}
		}

		// For example, six child ASTs give "expected 7 child(ren), but got 6."
		if (childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 expected " + 7 + " child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals needs the same length and order. Both an empty list and a list with an
		// extra annotation fail here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		final Object child_rule;
		try {
			// Each child is reified against its expected type. A SilverException becomes a
			// ChildReifyTraceException carrying the production name, the child's name, the child
			// count 7 and its index.
			child_rule = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Rule_t"), childASTs[0]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "_G_6", 7, i__G_6, s);
		}
		final Object child_on;
		try {
			child_on = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[1]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "_G_5", 7, i__G_5, s);
		}
		final Object child_ty;
		try {
			child_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "ty", 7, i_ty, s);
		}
		final Object child_of;
		try {
			child_of = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Of_kwd"), childASTs[3]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "_G_3", 7, i__G_3, s);
		}
		final Object child_optVbar;
		try {
			child_optVbar = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), childASTs[4]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "_G_2", 7, i__G_2, s);
		}
		final Object child_ml;
		try {
			child_ml = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[5]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "ml", 7, i_ml, s);
		}
		final Object child_end;
		try {
			child_end = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:End_kwd"), childASTs[6]);
		}
		catch (final SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "_G_0", 7, i__G_0, s);
		}
		try {
			// Position 0 matches the single expected annotation name checked above.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		}
		catch (SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0", "core:location", s);
		}

		// Children are passed in index order, matching the constructor's parameter order.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0(child_rule, child_on, child_ty, child_of, child_optVbar, child_ml, child_end, anno_core_location);
	}

	/**
	 * Shared factory that builds nodes from positional child and annotation arrays.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		public Factory() { super(); }
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children 0 to 6 and annotations[0] without checking lengths, so shorter arrays
			// throw ArrayIndexOutOfBoundsException.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Signature: StrategyExpr_c result, seven child types in the same order as the index
			// constants, and one core:location annotation of type core:Location.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new TypeRep[] {
					new BaseTypeRep("silver:extension:strategyattr:Rule_t"),
					new BaseTypeRep("silver:definition:core:On_kwd"),
					new BaseTypeRep("silver:definition:type:syntax:TypeExpr"),
					new BaseTypeRep("silver:extension:patternmatching:Of_kwd"),
					new BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"),
					new BaseTypeRep("silver:extension:patternmatching:MRuleList"),
					new BaseTypeRep("silver:definition:core:End_kwd")
				},
				new String[] { "core:location" },
				new TypeRep[] {
					new BaseTypeRep("core:Location")
				}
			);
		}
		@Override
		public final String toString() {
			// Returns the same production name as getName.
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_84_0";
		}
	}
}
