/*
 * The primitive match expression node: it type-checks its four children in a chain and produces
 * Java source for the whole match. The substitution flows from e to pr to f: the parent's
 * downSubst enters e, e's upSubst enters pr, and pr's upSubst enters f. The node's upSubst is f's
 * upSubst composed with the unification of t's type against f's type. pr gets e's typerep as its
 * scrutineeType and t's typerep as its returnType, and the expression's own typerep is t's.
 * translate chooses between a loop over forwards and a single test; lazyTranslation wraps that
 * same text in a Thunk.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "match e return t with pr else -> f end": the value of the first alternative of pr that matches e (looking through forwards), or f when none does.
 */
public final class PmatchPrimitive extends silver.definition.core.NExpr {
	/**
	 * These are the positions of e, t, pr and f. The accessors, the child tables, reify's
	 * childASTs and the Factory's children array all use this order.
	 */
	public static final int i_e = 0;
	public static final int i_t = 1;
	public static final int i_pr = 2;
	public static final int i_f = 3;
	public static final Class<?>[] childTypes = {silver.definition.core.NExpr.class, silver.definition.type.syntax.NTypeExpr.class, NPrimPatterns.class, silver.definition.core.NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_matchPrimitive;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * All four children get inherited-attribute arrays, t included, each sized by its own
	 * nonterminal's count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_pr] = new Lazy[NPrimPatterns.num_inh_attrs];
		childInheritedAttributes[i_f] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each child field holds the passed object until its getter demands it and stores the result.
	 */
	private Object child_e;
	private Object child_t;
	private Object child_pr;
	private Object child_f;
	public PmatchPrimitive(final Object c_e, final Object c_t, final Object c_pr, final Object c_f, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child_t = c_t;
		this.child_pr = c_pr;
		this.child_f = c_f;
	}

	/**
	 * The origin argument is unused.
	 */
	public static PmatchPrimitive rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object c_t, final Object c_pr, final Object c_f, final Object a_core_location) {
		return new PmatchPrimitive(c_e, c_t, c_pr, c_f, a_core_location);
	}

	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	public final NPrimPatterns getChild_pr() {
		return (NPrimPatterns) (child_pr = common.Util.demand(child_pr));
	}
	public final silver.definition.core.NExpr getChild_f() {
		return (silver.definition.core.NExpr) (child_f = common.Util.demand(child_f));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_t: return getChild_t();
			case i_pr: return getChild_pr();
			case i_f: return getChild_f();
			default: return null;
		}
	}
	/**
	 * Returns the fields without demanding them; any other index gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i_t: return child_t;
			case i_pr: return child_pr;
			case i_f: return child_f;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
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
	/**
	 * This node itself never forwards. The hasForward tests in the generated code refer to the
	 * scrutinee at run time, not to this node.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:matchPrimitive erroneously claimed to forward");
	}

	/**
	 * The Java text of the match: a one-use class whose method tries each alternative on the
	 * scrutinee and, for a nonterminal, on what it forwards to, before falling back to f.
	 */
	// "new common.PatternLazy<common.DecoratedNode, R>() {...}.eval(context, scrutinee)": the patterns tried in order on the
	// scrutinee and then along its forwards; a value of a primitive type is compared once.
	private static common.StringCatter translate(final DecoratedNode context) {
		// originCtx is used only when computing rt; the ety computation builds its own
		// OriginContext from the undecorated node.
		final OriginContext originCtx = context.originCtx;
		// ety is e's typerep with the final substitution applied. It is decorated without
		// inherited attributes so that isDecorable, isDecorated and transType can be read from it.
		final DecoratedNode ety = ((silver.definition.type.NType) silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr))).decorate(context, (Lazy[]) null);
		// The three child translations become plain Strings through String.valueOf, so each is
		// rendered with toString before being spliced into the generated source.
		final String e = String.valueOf((Object) context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr));
		final String pr = String.valueOf((Object) context.childDecorated(i_pr).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPatterns));
		final String f = String.valueOf((Object) context.childDecorated(i_f).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr));
		// rt is the Java type text of t's typerep after the final substitution. It types both the
		// PatternLazy class and its eval method.
		final String rt = String.valueOf((Object) ((silver.definition.type.NType) silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr))).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type));
		// Scrutinees whose type is decorable or already decorated take the looping form; every
		// other type reaches the single-test form at the end.
		if (((Boolean) ety.synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue() || ((Boolean) ety.synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue()) {
			// a scrutinee whose decoration no use settled is translated decorated
			final String scrut = ((Boolean) ety.synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)).booleanValue() || ety.undecorate() instanceof silver.definition.type.PntOrDecType
				? e
				: (e.startsWith("((" + ety.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type) + ")") && e.endsWith(")") ? e : "((" + String.valueOf((Object) ety.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type)) + ")" + e + ")") + ".decorate(context, (common.Lazy[])null)";
			// The scrutinee passed in is e unchanged when ety is decorated or is a PntOrDecType.
			// Otherwise, e is wrapped as "((T)e)" unless it already starts with "((T)" and ends
			// with ")", and then ".decorate(context, (common.Lazy[])null)" is appended. For
			// example, T "NExpr" and e "x" give "((NExpr)x).decorate(context,
			// (common.Lazy[])null)". In the generated loop, pr's code reads scrutinee and
			// scrutineeNode for the current node and may return. If that node has no forward, f is
			// returned; otherwise the loop moves to its forward and tries pr again.
			return new common.StringCatter("new common.PatternLazy<common.DecoratedNode, " + rt + ">() {\n\tpublic final " + rt + " eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {\n\t\twhile (true) {\n\t\t\tfinal common.DecoratedNode scrutinee = scrutineeIter;\n\t\t\tfinal common.Node scrutineeNode = scrutinee.undecorate();\n"
				+ pr + "\t\t\tif (!scrutineeIter.undecorate().hasForward()) {\n\t\t\t\treturn " + f + ";\n\t\t\t}\n\t\t\tscrutineeIter = scrutineeIter.forward();\n\t\t}\n\t}\n}.eval(context, " + scrut + ")");
		}
		// st is the Java type of the scrutinee. It is used both as the eval parameter type and as
		// the cast applied to e.
		final String st = String.valueOf((Object) ety.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type));
		// The generated method has no loop: pr's code runs once against the cast scrutinee and f
		// is returned if none of it returns. For example, st "Integer" and e "x" end the text with
		// ".eval(context, (Integer)x)".
		return new common.StringCatter("new common.PatternLazy<" + st + ", " + rt + ">() {\n\tpublic final " + rt + " eval(final common.DecoratedNode context, final " + st + " scrutinee) {\n" + pr + "\t\treturn " + f + ";\n\t}\n}.eval(context, (" + st + ")" + e + ")");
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
		return "silver:modification:primitivepattern:matchPrimitive";
	}

	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:matchPrimitive'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:primitivepattern:matchPrimitive'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), common.Reflection.getType(getChild_pr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pr' of production 'silver:modification:primitivepattern:matchPrimitive'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_f()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'f' of production 'silver:modification:primitivepattern:matchPrimitive'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Rebuilds the source form from the children's unparses, for example "match x return T
		// with p else -> d end".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("match "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" return "), new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" with "), new common.StringCatter((common.StringCatter) context.childDecorated(i_pr).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns), new common.StringCatter(new common.StringCatter(" else -> "), new common.StringCatter((common.StringCatter) context.childDecorated(i_f).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(" end"))))))))); } };
		// The expression's type is exactly t's typerep, unsubstituted, so a use of the match sees
		// the declared return type rather than f's type.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr); } };
		// e starts from the parent's downSubst. pr then starts from e's upSubst and f from pr's,
		// so each child is checked with what the ones before it learned.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr); } };
		childInheritedAttributes[i_pr][Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr); } };
		childInheritedAttributes[i_f][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_pr).synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPatterns); } };
		// The failure has the match's type.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// f is last in the chain, so its upSubst already holds everything learned from e and
			// pr.
			final Object up = context.childDecorated(i_f).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			// Both t's type and f's type are first rewritten with up, then unified. The unifier is
			// composed with up to form the node's upSubst, which ties f's type to the declared
			// return type.
			return silver.definition.type.PcomposeSubst.invoke(originCtx, up, silver.definition.type.Punify.invoke(originCtx, silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), up), silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_f, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), up)));
		} };
		// e, f and pr each receive the parent's finalSubst unchanged.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		childInheritedAttributes[i_f][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		childInheritedAttributes[i_pr][Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		// pr receives e's raw typerep as scrutineeType, without the final substitution that
		// translate applies before choosing a form.
		childInheritedAttributes[i_pr][Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr); } };
		// The alternatives are told to produce t's declared type.
		childInheritedAttributes[i_pr][Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr); } };
		// A CAerrors slot is created only when none exists. Its base then appends e's errors to
		// pr's errors appended to f's, with the inner append deferred in a Thunk.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_pr, Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns), context.childDecoratedSynthesizedLazy(i_f, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr)); } })); } });
		// The Java text is produced by translate, only when translation is demanded on a decorated
		// node.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return translate(context); } };
		// Wraps the translation in a Thunk expression: a translation "T" becomes "new
		// common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		// return T; } })", so the match runs only when the thunk is evaluated.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return " + String.valueOf((Object) context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr)) + "; } })"); } };
	}

	/**
	 * Reifies the node from an AST. The result type must unify with Expr, there must be exactly 4
	 * child ASTs, and the annotation names must equal {"core:location"}. e and f are reified as
	 * Expr, t as TypeExpr and pr as PrimPatterns, and each failure is wrapped with the child's
	 * name, the count 4 and its position.
	 */
	public static PmatchPrimitive reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:matchPrimitive AST.");
		}
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:matchPrimitive expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:matchPrimitive expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitive", "e", 4, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitive", "t", 4, 1, e);
		}
		Object c_pr = null;
		try {
			c_pr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitive", "pr", 4, 2, e);
		}
		Object c_f = null;
		try {
			c_f = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:matchPrimitive", "f", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			// The single core:location annotation, matched by the name check, is reified from
			// index 0.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:matchPrimitive", "core:location", e);
		}
		return new PmatchPrimitive(c_e, c_t, c_pr, c_f, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] to [3] are taken as e, t, pr and f, and annotations[0] as the location.
			// Lengths are not checked and originCtx is ignored.
			return new PmatchPrimitive(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the production's function type: Expr, TypeExpr, PrimPatterns and Expr
			// children with one core:location annotation of type Location, producing Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:matchPrimitive";
		}
	}
}
