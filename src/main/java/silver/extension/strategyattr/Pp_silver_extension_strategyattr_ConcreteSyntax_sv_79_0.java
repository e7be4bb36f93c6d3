/*
 * Defines a tree node for the concrete form `rule on Name :: Type of rules end`, with nine ordered
 * child slots and one location annotation. Nodes come from the constructor, `rtConstruct`, the
 * `Factory`, or `reify`, which rebuilds one from a reflected AST after checking its shape.
 * Children may arrive unevaluated; the typed getters force them once and keep the result.
 * Attribute equations live in static `Lazy` arrays shared by every instance.
 * `initProductionAttributeDefinitions` fills the unparse and ast entries, and `getSynthesized` and
 * the other lookups read those arrays by index.
 */
package silver.extension.strategyattr;

import core.NOriginInfo;

import silver.definition.core.NName;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.patternmatching.NMRuleList;
import silver.extension.patternmatching.TOf_kwd;
import silver.extension.patternmatching.TOpt_Vbar_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 extends NStrategyExpr_c {
	/**
	 * Slot indices run 0–8 in source order, and every table in the class uses them. The
	 * constructor parameters, `childTypes`, the `getChild`/`getChildLazy` switches and `childASTs`
	 * in `reify` all share this order, so for example slot 4 is `ty`, typed `NTypeExpr`.
	 */
	public static final int i__G_8 = 0;
	public static final int i__G_7 = 1;
	public static final int i_id = 2;
	public static final int i__G_5 = 3;
	public static final int i_ty = 4;
	public static final int i__G_3 = 5;
	public static final int i__G_2 = 6;
	public static final int i_ml = 7;
	public static final int i__G_0 = 8;
	/**
	 * Expected Java class of each child, indexed by the slot constants above. Reordering this
	 * array without reordering the constants would mismatch the children.
	 */
	public static final Class<?>[] childTypes = {TRule_t.class,TOn_kwd.class,NName.class,TColonColon_t.class,NTypeExpr.class,TOf_kwd.class,TOpt_Vbar_t.class,NMRuleList.class,TEnd_kwd.class};
	/**
	 * The size of the local-attribute tables comes from the `Init` count for this production.
	 * `occurs_local`, `localAttributes` and `localInheritedAttributes` all use it as their length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These attribute tables are static, so every node of this production shares one set of
	 * equations. Instances differ only in their children and their location.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * One row per child slot. Only the three nonterminal slots get an inner array (see the static
	 * block), so the terminal slots stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[9][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each inner array is sized by that child type's own inherited-attribute count. Inherited
		// equations for a child are stored in the row for its slot.
		childInheritedAttributes[i_id] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_ty] = new common.Lazy[NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_ml] = new common.Lazy[NMRuleList.num_inh_attrs];
	}
	/**
	 * Each child field holds either a value or an unevaluated thunk. The matching getter replaces
	 * the field with the forced value the first time it runs.
	 */
	private Object child_rule;
	private Object child_on;
	private Object child_id;
	private Object child_colons;
	private Object child_ty;
	private Object child_of;
	private Object child_opt_vbar;
	private Object child_ml;
	private Object child_end;
	/**
	 * Stores the children exactly as given, without forcing them. The location annotation is
	 * handed to the `NStrategyExpr_c` constructor.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0(final Object c_rule, final Object c_on, final Object c_id, final Object c_colons, final Object c_ty, final Object c_of, final Object c_opt_vbar, final Object c_ml, final Object c_end, final Object a_core_location) {
		super(a_core_location);
		child_rule = c_rule;
		child_on = c_on;
		child_id = c_id;
		child_colons = c_colons;
		child_ty = c_ty;
		child_of = c_of;
		child_opt_vbar = c_opt_vbar;
		child_ml = c_ml;
		child_end = c_end;
	}
	/**
	 * Builds the same node as the constructor. The `origin` argument is accepted but not stored.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 rtConstruct(
		NOriginInfo origin, Object c_rule, Object c_on, Object c_id, Object c_colons, Object c_ty,
		Object c_of, Object c_opt_vbar, Object c_ml, Object c_end, Object a_core_location
	) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0(c_rule, c_on, c_id, c_colons, c_ty, c_of, c_opt_vbar, c_ml, c_end, a_core_location);
	}
	/**
	 * Forces the child with `common.Util.demand` and writes the result back into the field, so
	 * later calls skip evaluation. The cast throws `ClassCastException` if the forced value is not
	 * a `TRule_t`. The other typed getters below follow the same pattern.
	 */
	public final TRule_t getChild__G_8() {
		child_rule = common.Util.demand(child_rule);
		return (TRule_t) child_rule;
	}
	public final TOn_kwd getChild__G_7() {
		child_on = common.Util.demand(child_on);
		return (TOn_kwd) child_on;
	}
	public final NName getChild_id() {
		child_id = common.Util.demand(child_id);
		return (NName) child_id;
	}
	public final TColonColon_t getChild__G_5() {
		child_colons = common.Util.demand(child_colons);
		return (TColonColon_t) child_colons;
	}
	public final NTypeExpr getChild_ty() {
		child_ty = common.Util.demand(child_ty);
		return (NTypeExpr) child_ty;
	}
	public final TOf_kwd getChild__G_3() {
		child_of = common.Util.demand(child_of);
		return (TOf_kwd) child_of;
	}
	public final TOpt_Vbar_t getChild__G_2() {
		child_opt_vbar = common.Util.demand(child_opt_vbar);
		return (TOpt_Vbar_t) child_opt_vbar;
	}
	public final NMRuleList getChild_ml() {
		child_ml = common.Util.demand(child_ml);
		return (NMRuleList) child_ml;
	}
	public final TEnd_kwd getChild__G_0() {
		child_end = common.Util.demand(child_end);
		return (TEnd_kwd) child_end;
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i__G_8: return this.getChild__G_8();
			case i__G_7: return this.getChild__G_7();
			case i_id: return this.getChild_id();
			case i__G_5: return this.getChild__G_5();
			case i_ty: return this.getChild_ty();
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_ml: return this.getChild_ml();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_8: return child_rule;
			case i__G_7: return child_on;
			case i_id: return child_id;
			case i__G_5: return child_colons;
			case i_ty: return child_ty;
			case i__G_3: return child_of;
			case i__G_2: return child_opt_vbar;
			case i_ml: return child_ml;
			case i__G_0: return child_end;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 9;
	}
	@Override
	public common.Lazy getSynthesized(final int index) {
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
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 erroneously claimed to forward");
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
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0";
	}
	@Override
	public final common.TypeRep getType() {
		// A `SilverException` raised by this check, including a failed unification, is rethrown as
		// a `TraceException` naming child `_G_8`. Each later block does the same for its own
		// child.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:Rule_t"), common.Reflection.getType(this.getChild__G_8()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_8' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), common.Reflection.getType(this.getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), common.Reflection.getType(this.getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), common.Reflection.getType(this.getChild_ml()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ml' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(this.getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0'", e);
		}
		// Reached only when all nine children type-check. The production's result type is always
		// `StrategyExpr_c`.
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	/**
	 * Installs the equations for this production into the static `synthesizedAttributes` table. It
	 * must run before a node's `getSynthesized` is asked for unparse or ast, or those lookups
	 * return null.
	 */
	static void initProductionAttributeDefinitions() {
		// silver:langutil:unparse
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			// Builds a right-nested concatenation of the fixed keywords and the unparsed `id`,
			// `ty` and `ml` children. The `on`, `::`, `of`, bar and `end` children are never
			// consulted, and no text comes from the bar child. For example, if `id` unparses to
			// `foo`, `ty` to `Expr` and `ml` to `a -> b`, the result is `rule on foo::Expr of a ->
			// b end`.
			return new common.StringCatter(new common.StringCatter("rule on "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter("::"), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), new common.StringCatter(new common.StringCatter(" of "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ml).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList)), new common.StringCatter(" end")))))));
		}};
		// silver:langutil:ast
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
			// Builds a `PrewriteRule` from undecorated thunks of `id`, `ty` and `ml`, plus a thunk
			// that reads the location annotation from the undecorated node. It also takes the
			// inherited `givenGenName` value from the decoration context, fetched lazily. Nothing
			// is evaluated until `PrewriteRule` demands it.
			return new PrewriteRule(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ml)), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location(); }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
		}};
	}
	/**
	 * Rebuilds a node from a reflected AST. It checks the result type, child count and annotation
	 * names, then reifies each child and finally the location. Any mismatch throws a
	 * `SilverError`, or a trace exception that wraps the failing child or annotation.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		// This length check runs only when Java assertions are enabled. The strict name comparison
		// below covers the names array either way.
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// `resultType` is what the caller expects. If it does not unify with `StrategyExpr_c`, the
		// AST cannot be used here.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 AST.");
		}
		// Exactly nine child ASTs are required, one per slot. Any other count, zero included, is
		// rejected before any child is touched.
		if (childASTs.length != 9) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 expected 9 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = {"core:location" };
		// `Arrays.equals` compares length and order. The annotation list must therefore be exactly
		// the single name `core:location`: an empty list, a duplicate or an extra name all fail.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object a_core_location, c_rule, c_on, c_id, c_colons, c_ty, c_of, c_opt_vbar, c_ml, c_end;
		{
			c_rule = null;
			try {
				// Each child AST is reified against its slot's declared type, in slot order. A
				// failure is wrapped with the production name, the child's name, the total of 9
				// and the index, here 0, so the message points at the bad child.
				c_rule = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:Rule_t"), childASTs[0]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_8", 9, 0, e);
			}
			c_on = null;
			try {
				c_on = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[1]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_7", 9, 1, e);
			}
			c_id = null;
			try {
				c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "id", 9, 2, e);
			}
			c_colons = null;
			try {
				c_colons = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_5", 9, 3, e);
			}
			c_ty = null;
			try {
				c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "ty", 9, 4, e);
			}
			c_of = null;
			try {
				c_of = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), childASTs[5]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_3", 9, 5, e);
			}
			c_opt_vbar = null;
			try {
				c_opt_vbar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), childASTs[6]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_2", 9, 6, e);
			}
			c_ml = null;
			try {
				c_ml = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[7]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "ml", 9, 7, e);
			}
			c_end = null;
			try {
				c_end = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[8]);
			} catch (common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "_G_0", 9, 8, e);
			}
		}
		try {
			// The location is reified only after all nine children succeed, and it reads index 0
			// because the name check guaranteed exactly one annotation.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0", "core:location", e);
		}
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0(c_rule, c_on, c_id, c_colons, c_ty, c_of, c_opt_vbar, c_ml, c_end, a_core_location);
	}
	/**
	 * Creates nodes from positional arrays. The array order must match the slot constants.
	 */
	public static final class Factory extends common.NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps `children[0..8]` to the nine slots and `annotations[0]` to the location,
			// without forcing any of them. Shorter arrays throw `ArrayIndexOutOfBoundsException`,
			// and `originCtx` is not used.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: nine child types in slot order, returning StrategyExpr_c, with one
			// annotation named "core:location" of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:strategyattr:Rule_t"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), new common.BaseTypeRep("silver:definition:core:End_kwd")}, new String[] { "core:location" }, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			// Returns the same fully qualified production name that `getName` reports on
			// instances.
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_79_0";
		}
	}
	/**
	 * A single shared factory instance. `Factory` holds no state, so one instance serves every
	 * caller.
	 */
	public static final common.NodeFactory<NStrategyExpr_c> factory = new Factory();
}
