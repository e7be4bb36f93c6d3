/*
 * Is one constructor alternative of a primitive match: qn names a production, ns binds names to
 * its children, and e gives the result. Typing runs through inherited attributes. The found
 * production's type is instantiated, its output unified with the scrutinee type, and the resulting
 * input types handed to ns as bindingTypes. ns's defs then form a new scope in which e is checked,
 * and upSubst unifies e's type with the match's returnType. Errors come from the lookup of qn, a
 * binder-count check and e itself. The Java translation is an instanceof test on scrutineeNode
 * that binds the children and returns e's value.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The alternative "p(ns) -> e" of a primitive match: when the value (or what it forwards to) is built by production p, e with ns bound to its children.
 */
public final class PprodPattern extends NPrimPattern {
	/**
	 * Child indices are in constructor order. lp, rp and arrow are terminals that take no
	 * inherited attributes here.
	 */
	public static final int i_qn = 0;
	public static final int i_lp = 1;
	public static final int i_ns = 2;
	public static final int i_rp = 3;
	public static final int i_arrow = 4;
	public static final int i_e = 5;
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, silver.definition.core.TLParen_t.class, NVarBinders.class, silver.definition.core.TRParen_t.class, silver.extension.patternmatching.TArrow_kwd.class, silver.definition.core.NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_prodPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NPrimPattern.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NPrimPattern.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the three nonterminal children get inherited-attribute rows; the rows for lp, rp
		// and arrow stay null.
		childInheritedAttributes[i_qn] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_ns] = new Lazy[NVarBinders.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each field holds a child or a deferred value until its getter forces it.
	 */
	private Object child_qn;
	private Object child_lp;
	private Object child_ns;
	private Object child_rp;
	private Object child_arrow;
	private Object child_e;
	public PprodPattern(final Object c_qn, final Object c_lp, final Object c_ns, final Object c_rp, final Object c_arrow, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_qn = c_qn;
		this.child_lp = c_lp;
		this.child_ns = c_ns;
		this.child_rp = c_rp;
		this.child_arrow = c_arrow;
		this.child_e = c_e;
	}

	public static PprodPattern rtConstruct(final core.NOriginInfo origin, final Object c_qn, final Object c_lp, final Object c_ns, final Object c_rp, final Object c_arrow, final Object c_e, final Object a_core_location) {
		return new PprodPattern(c_qn, c_lp, c_ns, c_rp, c_arrow, c_e, a_core_location);
	}

	/**
	 * Each getter forces its child on the first call and caches the result in the field, so later
	 * calls do not re-evaluate.
	 */
	public final silver.definition.core.NQName getChild_qn() {
		return (silver.definition.core.NQName) (child_qn = common.Util.demand(child_qn));
	}
	public final silver.definition.core.TLParen_t getChild_lp() {
		return (silver.definition.core.TLParen_t) (child_lp = common.Util.demand(child_lp));
	}
	public final NVarBinders getChild_ns() {
		return (NVarBinders) (child_ns = common.Util.demand(child_ns));
	}
	public final silver.definition.core.TRParen_t getChild_rp() {
		return (silver.definition.core.TRParen_t) (child_rp = common.Util.demand(child_rp));
	}
	public final silver.extension.patternmatching.TArrow_kwd getChild_arrow() {
		return (silver.extension.patternmatching.TArrow_kwd) (child_arrow = common.Util.demand(child_arrow));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_qn: return getChild_qn();
			case i_lp: return getChild_lp();
			case i_ns: return getChild_ns();
			case i_rp: return getChild_rp();
			case i_arrow: return getChild_arrow();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	/**
	 * Returns children without forcing them; an index outside 0 to 5 gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_qn: return child_qn;
			case i_lp: return child_lp;
			case i_ns: return child_ns;
			case i_rp: return child_rp;
			case i_arrow: return child_arrow;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 6;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:prodPattern erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:prodPattern";
	}

	/**
	 * Forces all six children and checks each against its expected type in order. The first
	 * mismatch throws a TraceException naming that child, and the remaining children are not
	 * checked.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_qn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'qn' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild_lp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), common.Reflection.getType(getChild_ns()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ns' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild_rp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), common.Reflection.getType(getChild_arrow()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'arrow' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:prodPattern'", e);
		}
		return new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
	}

	/**
	 * Fills this production's equations in the shared static arrays. getSynthesized and
	 * getChildInheritedAttributes give null entries for these slots until it has run.
	 */
	static void initProductionAttributeDefinitions() {
		// Rebuilds the source text as the name, then "(", the binders' unparse, ") -> ", then e's
		// unparse. For example, qn f, binders a, b and body x give f( + binders + ) -> x.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter("("), new common.StringCatter((common.StringCatter) context.childDecorated(i_ns).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinders), new common.StringCatter(new common.StringCatter(") -> "), (common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))))); } };
		// Binder numbering starts at 0 here, so the first binder gets index 0.
		childInheritedAttributes[i_ns][Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return 0; } };
		// s is the substitution from unifying the instance's output type with the scrutinee type,
		// after downSubst is applied to the scrutinee type. s is then applied to each input type.
		// For example, if the output type is List<a> and the scrutinee is known to be
		// List<Integer>, s maps a to Integer, and an input typed a reaches its binder as Integer.
		childInheritedAttributes[i_ns][Init.silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// One instance of the production's type: its output type is the scrutinee's type as far as it is known, its inputs the children's types.
			final DecoratedNode ty = ((silver.definition.type.NType) ((silver.definition.type.NPolyType) ((DecoratedNode) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (Lazy[]) null);
			// s is used only inside this equation to type the binders; upSubst below is computed
			// from e's upSubst and returnType.
			final Object s = silver.definition.type.Punify.invoke(new OriginContext(context.undecorate(), null), ty.synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type), silver.definition.type.PperformSubstitution.invoke(originCtx, context.contextInheritedLazy(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern)));
			// Binders past the production's children get the error type (the count is reported in errors).
			final int extra = binderCount((common.Node) context.childAsIs(i_ns)) - ((common.ConsCell) ty.synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)).length();
			// Example: a production with 2 children and 3 binders gives extra = 1, so the list is
			// [in1, in2, errorType]. With 1 binder, extra is -1, Math.max turns it into 0, and the
			// list keeps both input types.
			return core.Pappend.invoke(originCtx, core.Pmap.invoke(new OriginContext(context.undecorate(), null), silver.definition.type.PperformSubstitution.factory.invokePartial(new int[]{1}, new Object[]{s}), ty.synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)), common.ConsCell.fromList(java.util.Collections.nCopies(Math.max(extra, 0), new silver.definition.type.PerrorType()))); } };
		// e is checked in a new scope holding the binders' definitions on top of the pattern's
		// env, so the bound names are visible in e.
		childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return silver.definition.env.PnewScopeEnv.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinders), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_modification_primitivepattern_PrimPattern)); } };
		// Both substitutions reach e unchanged, so e starts from the same typing state as the
		// pattern.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern); } };
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern); } };
		// Composes e's upSubst with the unification of e's type and the match's returnType. up is
		// applied to both types first, so type variables already solved within e are taken into
		// account.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final Object up = context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			// The branch's value has the type the match returns.
			return silver.definition.type.PcomposeSubst.invoke(originCtx, up, silver.definition.type.Punify.invoke(originCtx, silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), up), silver.definition.type.PperformSubstitution.invoke(originCtx, context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern), up))); } };
		// The errors collection may already exist, so it is created only when absent. The base set
		// below lists, in order, the lookup errors of qn, the result of countErrors, and e's
		// errors.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup), core.Pappend.invoke(originCtx, countErrors(context), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr))); } });
		// Emits if(scrutineeNode instanceof P) {, then the binder code, then return (R)(e's
		// code);, then }. Here P is the Java class name built from the found production's full
		// name, and R is the Java type of returnType after finalSubst is applied. Because the
		// branch returns, code emitted after it in the same method runs only when the instanceof
		// test fails.
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("if(scrutineeNode instanceof " + String.valueOf((Object) silver.translation.java.core.PmakeProdName.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))) + ") {\n" + String.valueOf((Object) context.childDecorated(i_ns).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinders)) + "return (" + String.valueOf((Object) silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern)).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type)) + ")(" + String.valueOf((Object) context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr)) + ");\n}\n"); } };
	}

	// The number of variables that the pattern binds.
	private static int binderCount(final common.Node binders) {
		// Walks a cons chain, reading the rest of the list from child 2 of each PconsVarBinder.
		// For example, cons(a, cons(b, one(c))) counts 1 + 1 + 1 = 3. A node that is neither
		// production counts 0, and the recursion is as deep as the binder count.
		return binders instanceof PconsVarBinder ? 1 + binderCount((common.Node) binders.getChild(2)) : binders instanceof PoneVarBinder ? 1 : 0;
	}

	// A found production whose children the binders do not match one for one.
	private static common.ConsCell countErrors(final DecoratedNode context) {
		// If qn was not found there is nothing to count against, so no count error is added; the
		// lookup's own errors are collected separately in the base set.
		final DecoratedNode lookup = (DecoratedNode) context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
		if (!((Boolean) lookup.synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue()) {
			return common.ConsCell.nil;
		}
		// expected is the number of input types of a fresh instance of the production's type,
		// while got counts binders syntactically. A mismatch gives one error at this pattern's
		// location, for example "Number of arguments to constructor pattern f is wrong: expected
		// 2, got 3".
		final int expected = ((common.ConsCell) ((silver.definition.type.NType) ((silver.definition.type.NPolyType) lookup.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)).length();
		final int got = binderCount((common.Node) context.childAsIs(i_ns));
		return expected == got ? common.ConsCell.nil : new common.ConsCell(new silver.langutil.Perr(context.originCtx.makeNewConstructionOrigin(true), ((NPrimPattern) context.undecorate()).getAnno_core_location(), new common.StringCatter("Number of arguments to constructor pattern " + context.childDecorated(i_qn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName) + " is wrong: expected " + expected + ", got " + got)), common.ConsCell.nil);
	}

	/**
	 * The result type must unify with PrimPattern, there must be exactly 6 children, and the
	 * annotations must be exactly core:location. Each child is then reified against its expected
	 * type, and a failure names the child, the count 6 and its index.
	 */
	public static PprodPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:prodPattern AST.");
		}
		if(childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:prodPattern expected 6 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:prodPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_qn = null;
		try {
			c_qn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "qn", 6, 0, e);
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "lp", 6, 1, e);
		}
		Object c_ns = null;
		try {
			c_ns = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "ns", 6, 2, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "rp", 6, 3, e);
		}
		Object c_arrow = null;
		try {
			c_arrow = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "arrow", 6, 4, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:prodPattern", "e", 6, 5, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:prodPattern", "core:location", e);
		}
		return new PprodPattern(c_qn, c_lp, c_ns, c_rp, c_arrow, c_e, a_core_location);
	}

	public static final common.NodeFactory<NPrimPattern> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPrimPattern> {
		@Override
		public final NPrimPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children arrive positionally in the order qn, lp, ns, rp, arrow, e, and
			// annotations[0] is the location. originCtx is not used.
			return new PprodPattern(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared constructor type must agree with the child order and types checked in
			// getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), new common.BaseTypeRep("silver:definition:core:RParen_t"), new common.BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:prodPattern";
		}
	}
}
