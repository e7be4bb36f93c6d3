/*
 * Represents a pattern-matching case expression with six children: the case keyword, the scrutinee
 * expressions, the of keyword, an optional leading bar, the rule list and the end keyword.
 * Children are stored as possibly unevaluated values and are forced on first access. Static
 * tables, filled by initProductionAttributeDefinitions, give the rule list the enclosing
 * expression's context and the number of scrutinees, and define the unparse text. When decorated
 * it forwards in one of two ways. If the rule list reports errors, the forward is an error
 * expression carrying them. Otherwise it is a caseExpr node built from the raw scrutinees, the
 * match rules and a core:error call that names the grammar and the source location.
 */
package silver.extension.patternmatching;

import silver.definition.core.NExpr;

/**
 * case es of ml end, as written. The rules are checked, then it forwards to caseExpr with a failure that reports the location.
 */
public final class PcaseExpr_c extends silver.definition.core.NExpr {
	/**
	 * Child positions used by getChild, getChildLazy and the childInheritedAttributes table; they
	 * must match the constructor's argument order and the order in which reify reads childASTs.
	 */
	public static final int i_case_ = 0;
	public static final int i_es = 1;
	public static final int i_of = 2;
	public static final int i_vbar = 3;
	public static final int i_ml = 4;
	public static final int i_end = 5;

	/**
	 * Declared Java classes of the six children, in the same positional order as the indices
	 * above.
	 */
	public static final Class<?>[] childTypes = {TCase_kwd.class, silver.definition.core.NExprs.class, TOf_kwd.class, TOpt_Vbar_t.class, NMRuleList.class, silver.definition.core.TEnd_kwd.class};

	/**
	 * The local attribute count comes from the grammar-wide Init; occurs_local holds their names
	 * and is indexed like localAttributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_caseExpr_c;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every instance of this production shares one set of attribute
	 * definitions; per-node values live in the DecoratedNode passed to each Lazy.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * There is one inner table per child slot, but the static block fills only es and ml; the four
	 * token children keep a null entry, so getChildInheritedAttributes returns null for them.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_es] = new common.Lazy[silver.definition.core.NExprs.num_inh_attrs];
		childInheritedAttributes[i_ml] = new common.Lazy[NMRuleList.num_inh_attrs];
	}

	/**
	 * Each child field starts as whatever the constructor received, which may be a thunk;
	 * common.Util.demand evaluates it and the getter writes the result back, so later calls reuse
	 * the value.
	 */
	private Object child_case_;
	public final TCase_kwd getChild_case_() {
		return (TCase_kwd) (child_case_ = common.Util.demand(child_case_));
	}
	private Object child_es;
	public final silver.definition.core.NExprs getChild_es() {
		return (silver.definition.core.NExprs) (child_es = common.Util.demand(child_es));
	}
	private Object child_of;
	public final TOf_kwd getChild_of() {
		return (TOf_kwd) (child_of = common.Util.demand(child_of));
	}
	private Object child_vbar;
	public final TOpt_Vbar_t getChild_vbar() {
		return (TOpt_Vbar_t) (child_vbar = common.Util.demand(child_vbar));
	}
	private Object child_ml;
	public final NMRuleList getChild_ml() {
		return (NMRuleList) (child_ml = common.Util.demand(child_ml));
	}
	private Object child_end;
	public final silver.definition.core.TEnd_kwd getChild_end() {
		return (silver.definition.core.TEnd_kwd) (child_end = common.Util.demand(child_end));
	}

	/**
	 * Children are stored unforced; only the location annotation goes to the NExpr superclass.
	 */
	public PcaseExpr_c(final Object c_case_, final Object c_es, final Object c_of, final Object c_vbar, final Object c_ml, final Object c_end, final Object a_core_location) {
		super(a_core_location);
		this.child_case_ = c_case_;
		this.child_es = c_es;
		this.child_of = c_of;
		this.child_vbar = c_vbar;
		this.child_ml = c_ml;
		this.child_end = c_end;
	}

	/**
	 * The origin argument is ignored; this builds the same node as the constructor.
	 */
	public static PcaseExpr_c rtConstruct(final core.NOriginInfo origin, final Object c_case_, final Object c_es, final Object c_of, final Object c_vbar, final Object c_ml, final Object c_end, final Object a_core_location) {
		return new PcaseExpr_c(c_case_, c_es, c_of, c_vbar, c_ml, c_end, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		// Forces the child; an index outside 0 to 5 yields null rather than an exception.
		switch (index) {
		case i_case_: return getChild_case_();
		case i_es: return getChild_es();
		case i_of: return getChild_of();
		case i_vbar: return getChild_vbar();
		case i_ml: return getChild_ml();
		case i_end: return getChild_end();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Unlike getChild, this returns the stored field as is, so an unevaluated child is not
		// forced.
		switch (index) {
		case i_case_: return child_case_;
		case i_es: return child_es;
		case i_of: return child_of;
		case i_vbar: return child_vbar;
		case i_ml: return child_ml;
		case i_end: return child_end;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 6;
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
		// Returning true makes decoration obtain this expression's meaning from evalForward.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// The origin context records the undecorated node and is handed to each helper below that
		// builds new tree nodes.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// Rule-list errors are read first. When that list is non-empty the forward is an error
		// expression holding them, and no caseExpr or failure message is built.
		final common.ConsCell errs = (common.ConsCell) context.childDecorated(i_ml).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList);
		if (!errs.nil()) return new silver.definition.core.PerrorExpr(errs, ((NExpr) context.undecorate()).getAnno_core_location());
		final core.NLocation loc = ((NExpr) context.undecorate()).getAnno_core_location();
		// error("Error: pattern match failed at <grammar> <file>:<line>:<column>\n")
		final String where = loc.decorate(context, (common.Lazy[]) null).synthesized(silver.langutil.Init.silver_langutil_unparse__ON__core_Location).toString();
		// The message is escaped and wrapped in double quotes so it forms a string-literal token
		// placed at the case's location. For grammar a:b and location text x.sv:10:2, the raw text
		// before escaping is Error: pattern match failed at a:b x.sv:10:2 followed by a newline.
		final Object msg = new silver.definition.core.PstringConst(new silver.definition.core.TString_t(new common.StringCatter("\"" + core.PescapeString.invoke(originCtx, new common.StringCatter("Error: pattern match failed at " + context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr).toString() + " " + where + "\n")).toString() + "\""), loc), loc);
		// The literal becomes the single argument of a call to core:error, and this call is the
		// failure branch handed to caseExpr.
		final Object failExpr = silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, loc, new common.StringCatter("core:error"), new common.ConsCell(msg, common.ConsCell.nil));
		// The forward takes the scrutinee list from es's rawExprs and the rules from ml's
		// matchRuleList, both as lazy references, and adds a fresh type variable and the same
		// location.
		return new PcaseExpr(context.childDecoratedSynthesizedLazy(i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs), context.childDecoratedSynthesizedLazy(i_ml, Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList), failExpr, silver.definition.type.PfreshType.invoke(originCtx), loc);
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
		return "silver:extension:patternmatching:caseExpr_c";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type is unified with the type the production declares. A
			// mismatch or a unification error becomes a TraceException naming that child. Expr is
			// returned only after all six checks pass.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Case_kwd"), common.Reflection.getType(getChild_case_())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'case_' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Exprs"), common.Reflection.getType(getChild_es())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'es' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), common.Reflection.getType(getChild_of())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'of' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), common.Reflection.getType(getChild_vbar())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'vbar' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), common.Reflection.getType(getChild_ml())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ml' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(getChild_end())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'end' of production 'silver:extension:patternmatching:caseExpr_c'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Fills the shared static tables; any entry it does not set stays null, so decoration finds no
	 * definition for it.
	 */
	static void initProductionAttributeDefinitions() {
		// The rules are checked in the scope of the case expression.
		childInheritedAttributes[i_ml][Init.silver_definition_env_env__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr);
		}};
		// Config, frame, grammarName, compiledGrammars and flowEnv are likewise copied unchanged
		// from what this expression inherits, so the rule list sees the same context as the case
		// expression itself.
		childInheritedAttributes[i_ml][Init.silver_definition_env_config__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr);
		}};
		childInheritedAttributes[i_ml][Init.silver_definition_core_frame__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr);
		}};
		childInheritedAttributes[i_ml][Init.silver_definition_core_grammarName__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr);
		}};
		childInheritedAttributes[i_ml][Init.silver_definition_env_compiledGrammars__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr);
		}};
		childInheritedAttributes[i_ml][Init.silver_definition_flow_env_flowEnv__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.inherited(silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr);
		}};
		// Rebuilds source text from es and ml only: the keywords are fixed strings and the
		// optional bar is left out. For scrutinee text E and rule text R the result is case E of R
		// end.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(new common.StringCatter("case "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_es).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Exprs)), new common.StringCatter(new common.StringCatter(" of "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ml).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList)), new common.StringCatter(" end")))));
		}};
		// Each rule list is given the scrutinee count, computed as the length of es's rawExprs
		// list; for case a, b of ... that count is 2.
		childInheritedAttributes[i_ml][Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return core.PlistLength.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs));
		}};

	}

	/**
	 * Rebuilds this node from a reflected AST. The requested result type must unify with Expr,
	 * there must be exactly six children, and the annotation names must be exactly core:location;
	 * otherwise a SilverError is thrown. Children are then reified in positional order, and each
	 * failure is wrapped with the production name, child name, child count and index.
	 */
	public static PcaseExpr_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:caseExpr_c AST.");
		if (childASTs.length != 6)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:caseExpr_c expected 6 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:caseExpr_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_case_ = null;
		try {
			c_case_ = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Case_kwd"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "case_", 6, 0, e);
		}
		Object c_es = null;
		try {
			c_es = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Exprs"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "es", 6, 1, e);
		}
		Object c_of = null;
		try {
			c_of = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "of", 6, 2, e);
		}
		Object c_vbar = null;
		try {
			c_vbar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "vbar", 6, 3, e);
		}
		Object c_ml = null;
		try {
			c_ml = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[4]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "ml", 6, 4, e);
		}
		Object c_end = null;
		try {
			c_end = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[5]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:caseExpr_c", "end", 6, 5, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 holds the location because the names check above accepts only the single
			// name core:location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:caseExpr_c", "core:location", e);
		}
		return new PcaseExpr_c(c_case_, c_es, c_of, c_vbar, c_ml, c_end, a_core_location);
	}

	/**
	 * Shared factory that builds this production from positional arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read by positions 0 to 5 and annotation 0 is the location; shorter
			// arrays throw ArrayIndexOutOfBoundsException.
			return new PcaseExpr_c(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The signature lists the six child types in order, one core:location annotation of
			// type Location, and result Expr; it must agree with getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:patternmatching:Case_kwd"), new common.BaseTypeRep("silver:definition:core:Exprs"), new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), new common.BaseTypeRep("silver:definition:core:End_kwd")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:caseExpr_c";
		}
	}
}
