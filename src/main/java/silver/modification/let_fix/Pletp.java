/*
 * Represents a let expression as an Expr node with two children: one AssignExpr binding (la) and a
 * body Expr (e). Each child is stored as given and forced only when its getter first reads it. The
 * attribute equations are held in static Lazy tables that every instance shares;
 * initProductionAttributeDefinitions fills them and a DecoratedNode context evaluates them. The
 * body's env is the enclosing env plus the binding's defs. Type substitutions run from the let
 * into la, from la into e, and from e back out. The node never forwards.
 */
package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The let expression with the binding la in scope in its body e; the bound value is computed only when used.
 */
public final class Pletp extends silver.definition.core.NExpr {
	/**
	 * Child positions, used as keys for getChild, getChildLazy and the outer index of
	 * childInheritedAttributes.
	 */
	public static final int i_la = 0;
	public static final int i_e = 1;
	/**
	 * Listed in the same order as i_la and i_e.
	 */
	public static final Class<?>[] childTypes = {NAssignExpr.class, silver.definition.core.NExpr.class};
	/**
	 * Local-attribute slots are counted in Init; occurs_local holds the name reported for each
	 * slot by getNameOfLocalAttr.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_let_fix_letp;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * The outer size 2 is one slot per child; each inner array is allocated in the static block
	 * below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each inner array is sized by its child's nonterminal inherited-attribute count. This
		// runs at class initialisation, before any static method, so
		// initProductionAttributeDefinitions can index childInheritedAttributes[i_la][...] without
		// a NullPointerException.
		childInheritedAttributes[i_la] = new Lazy[NAssignExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each field holds either a node or a value still to be forced; the getters overwrite it with
	 * the forced result.
	 */
	private Object child_la;
	private Object child_e;
	public Pletp(final Object c_la, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_la = c_la;
		this.child_e = c_e;
	}

	public static Pletp rtConstruct(final core.NOriginInfo origin, final Object c_la, final Object c_e, final Object a_core_location) {
		return new Pletp(c_la, c_e, a_core_location);
	}

	public final NAssignExpr getChild_la() {
		// The result of Util.demand is written back into the field, so the next call works on the
		// already-forced value.
		return (NAssignExpr) (child_la = common.Util.demand(child_la));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * Forces the requested child; any index other than 0 or 1 yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_la: return getChild_la();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	/**
	 * Same lookup as getChild but without forcing, so it may return a value not yet evaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_la: return child_la;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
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
	 * With false here, attributes not defined by this production are not taken from a forward, and
	 * evalForward should not be called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:let_fix:letp erroneously claimed to forward");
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
		return "silver:modification:let_fix:letp";
	}

	/**
	 * Checks that each forced child's runtime type unifies with its declared type. A failure is
	 * wrapped in a TraceException naming that child, and the check for la runs before the one for
	 * e. On success the result is always Expr.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), common.Reflection.getType(getChild_la()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'la' of production 'silver:modification:let_fix:letp'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:let_fix:letp'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Fills the shared static tables. Until it runs, every entry is null, so lookups through
	 * getSynthesized and getChildInheritedAttributes return null.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse joins the two children's unparse strings. With binding text B and body text E,
		// the result is "let B in E end".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("let "), new common.StringCatter((common.StringCatter) context.childDecorated(i_la).synthesized(Init.silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr), new common.StringCatter(new common.StringCatter(" in "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(" end"))))); } };
		// The let's type is taken straight from the body, so a let has whatever type its body has.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr); } };
		// The binding receives the let's incoming downSubst unchanged.
		childInheritedAttributes[i_la][Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr); } };
		// The binding's finalSubst is the let's own finalSubst.
		childInheritedAttributes[i_la][Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		// The body's env is a new scope holding la's defs on top of the let's env. Both arguments
		// are passed lazily, so neither is computed until the body's env is demanded.
		childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return silver.definition.env.PnewScopeEnv.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_la, Init.silver_definition_env_defs__ON__silver_modification_let_fix_AssignExpr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr)); } };
		// The body's downSubst is la's upSubst, so type information inferred in the binding
		// reaches the body. This fixes the order: the binding is checked before the body.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_la).synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_let_fix_AssignExpr); } };
		// The body sees the same finalSubst as the let.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		// The let's upSubst is the body's, which closes the chain: down into la, la up into e, e
		// up out of the let.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr); } };
		// Errors is a collection attribute. The collector is created only when the slot is still
		// empty, so an existing collector and any contributions it holds are kept. Its base, set
		// just below, is la's errors appended with e's errors.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_la, Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr)); } });
		// "new common.Thunk<R>(new common.Thunk.Evaluable<R>() {...}).eval()": the bound name's thunk, then the body.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// r is the Java type name found by translating finalType for this context. It becomes
			// both the thunk's type argument and the return type of eval.
			final Object r = silver.translation.java.core.PfinalType.invoke(originCtx, context).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type);
			// With r = Integer, binding code V and body code T, the output is "new
			// common.Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { @Override public final
			// Integer eval() {\nVreturn T;\n}}).eval()". V is spliced directly before "return"
			// with no separator, so it must end its own statements.
			return new common.StringCatter("new common.Thunk<" + r + ">(new common.Thunk.Evaluable<" + r + ">() { @Override public final " + r + " eval() {\n" + context.childDecorated(i_la).synthesized(Init.silver_modification_let_fix_valueTranslation__ON__silver_modification_let_fix_AssignExpr) + "return " + context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr) + ";\n}}).eval()");
		} };
		// Wraps this node's own translation attribute in an Object thunk without calling eval, so
		// the generated code runs only when the thunk is demanded.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return " + String.valueOf((Object) context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr)) + "; } })"); } };
	}

	/**
	 * Rebuilds a letp from reflected ASTs. It requires that resultType unifies with Expr, that
	 * there are exactly 2 child ASTs, and that the annotation names are exactly {"core:location"}.
	 * Each child is reified against its declared type in order la, then e, then location. A
	 * failure is rethrown with the production name, the child name, the child count and the index.
	 */
	public static Pletp reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:let_fix:letp AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:letp expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation is
		// rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:letp expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_la = null;
		try {
			c_la = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp", "la", 2, 0, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:letp", "e", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:let_fix:letp", "core:location", e);
		}
		return new Pletp(c_la, c_e, a_core_location);
	}

	/**
	 * One shared factory instance builds letp nodes by position.
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects children in the order la, e and the single location annotation at index 0;
			// originCtx is not used.
			return new Pletp(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes letp as a function from (AssignExpr, Expr) to Expr, with one core:location
			// annotation of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:let_fix:letp";
		}
	}
}
