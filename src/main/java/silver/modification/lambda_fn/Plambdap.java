/*
 * Describes the abstract lambda expression, with a parameter list, a body and a location
 * annotation. initProductionAttributeDefinitions installs all of its attributes: a local list of
 * ids, unparse, a function typerep, the body's environment and substitutions, errors, and Java
 * translation. The helper params walks the parameter list once per call, pairing each named
 * element with a full name "<id>:<name>" and its type. paramTypes feeds the typerep, paramDefs
 * feeds the body's new scope, and translate emits a NodeFactory whose argument positions follow
 * the same order.
 */
package silver.modification.lambda_fn;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The anonymous function \\ params -> e, built directly from a parameter list and a body.
 */
public final class Plambdap extends silver.definition.core.NExpr {
	/**
	 * Child positions. params, the attribute definitions and reify all index with them.
	 */
	public static final int i_params = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = {silver.definition.core.NProductionRHS.class, silver.definition.core.NExpr.class};
	/**
	 * The counter is 1 by the time this class loads (see Init), so each local table has one slot:
	 * the ids list.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_lambdap;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_params] = new Lazy[silver.definition.core.NProductionRHS.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	private Object child_params;
	private Object child_e;
	/**
	 * The location goes to the NExpr superclass, and paramDefs and translate read it back.
	 */
	public Plambdap(final Object c_params, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_params = c_params;
		this.child_e = c_e;
	}

	public static Plambdap rtConstruct(final core.NOriginInfo origin, final Object c_params, final Object c_e, final Object a_core_location) {
		return new Plambdap(c_params, c_e, a_core_location);
	}

	public final silver.definition.core.NProductionRHS getChild_params() {
		return (silver.definition.core.NProductionRHS) (child_params = common.Util.demand(child_params));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_params: return getChild_params();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_params: return child_params;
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
	public boolean hasForward() {
		// This production defines its attributes directly, so evalForward must not be reached; it
		// throws.
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:lambda_fn:lambdap erroneously claimed to forward");
	}

	/** The parameters as (name, type) pairs, in order; the types are read in the environment of this expression. */
	static java.util.List<Object[]> params(final DecoratedNode context) {
		final java.util.List<Object[]> out = new java.util.ArrayList<Object[]>();
		// Walks the undecorated list: child 0 of each cons cell is an element and child 1 is the
		// rest. The loop stops at the first node that is not a cons cell.
		common.Node rhs = context.childDecorated(i_params).undecorate();
		while (rhs instanceof silver.definition.core.PproductionRHSCons) {
			final common.Node elem = (common.Node) rhs.getChild(0);
			// Elements of any other production produce no pair. Because ids are counted per cons
			// cell, the ids list can then be longer than the result.
			if (elem instanceof silver.definition.core.PproductionRHSElem) {
				// The name node is decorated with no inherited attributes, since only its
				// synthesized name is read.
				final Object name = ((silver.definition.core.NName) elem.getChild(0)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name);
				// Child 2 is the type expression. It is decorated with env as its only inherited
				// attribute, and its typerep is taken as the parameter's type.
				final Object ty = ((silver.definition.type.syntax.NTypeExpr) elem.getChild(2)).decorate(context, common.Util.populateInh(silver.definition.type.syntax.NTypeExpr.num_inh_attrs,
					new int[] {silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr},
					new Lazy[] {new Lazy() { public final Object eval(final DecoratedNode context) { return context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr); } }}))
					.synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
				// out.size() is this pair's position, so the k-th pair takes the k-th id. For
				// example, ids (12, 13) with parameters a and b give "12:a" and "13:b".
				out.add(new Object[] {new common.StringCatter(((common.ConsCell) context.localAsIs(Init.ids__ON__silver_modification_lambda_fn_lambdap)).toList().get(out.size()) + ":" + name), ty});
			}
			rhs = (common.Node) rhs.getChild(1);
		}
		return out;
	}
	static common.ConsCell paramTypes(final DecoratedNode context) {
		// Collects the types in parameter order, so argument position k in the typerep matches
		// args[k] in translate.
		final java.util.ArrayList<Object> tys = new java.util.ArrayList<Object>();
		for (final Object[] p : params(context)) {
			tys.add(p[1]);
		}
		return common.ConsCell.fromList(tys);
	}
	/** The environment entries of the parameters. */
	static common.ConsCell paramDefs(final DecoratedNode context) {
		final java.util.ArrayList<Object> defs = new java.util.ArrayList<Object>();
		for (final Object[] p : params(context)) {
			defs.add(PlambdaParamDef.invoke(new OriginContext(context.undecorate(), null), context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr), ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location(), p[0], p[1]));
		}
		return common.ConsCell.fromList(defs);
	}
	/** The Java text of the function value: a NodeFactory whose invoke binds the parameters to its arguments. */
	// "new common.NodeFactory<R>() {...}": the parameters are the invocation's arguments, each one a
	// local named after its full name, "lambdaParam_444_a" for the parameter a numbered 444.
	static common.StringCatter translate(final DecoratedNode context) {
		final OriginContext originCtx = new OriginContext(context.undecorate(), null);
		// The Java type of the body's final type. It becomes the NodeFactory type argument and the
		// return type of invoke.
		final String result = String.valueOf((Object) silver.translation.java.core.PfinalType.invoke(originCtx, context.childDecorated(i_e)).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type));
		// The Java text that builds the whole lambda's type at run time, used in getType.
		final String type = String.valueOf((Object) silver.translation.java.core.PfinalType.invoke(originCtx, context).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type));
		// The location is decorated only so that its filename, line and column can be read for
		// toString.
		final DecoratedNode loc = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location().decorate(context, (Lazy[]) null);
		final StringBuilder sb = new StringBuilder("new common.NodeFactory<").append(result).append(">() {\n");
		sb.append("\t@Override\n\tpublic final ").append(result).append(" invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {\n");
		int i = 0;
		for (final Object[] p : params(context)) {
			// Binds parameter k to args[k], in the order params produces. For example, parameters
			// a then b yield two locals, assigned args[0] and args[1] in that order.
			sb.append("\t\tfinal Object ").append(silver.modification.lambda_fn.java.PmakeLambdaParamValueName.invoke(originCtx, p[0])).append(" = args[").append(i++).append("];\n");
		}
		// The body's translation becomes the value that invoke returns.
		sb.append("\t\treturn ").append(String.valueOf((Object) context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr))).append(";\n\t}\n");
		// If the text does not already start with a FunctionTypeRep constructor, a cast is added
		// so that getType still returns common.FunctionTypeRep.
		sb.append("\t@Override\n\tpublic final common.FunctionTypeRep getType() {\n\t\treturn ").append(type.startsWith("new common.FunctionTypeRep(") ? type : "(common.FunctionTypeRep)" + type).append(";\n\t}\n");
		sb.append("\t@Override\n\tpublic final String toString() {\n\t\treturn \"lambda at ").append(context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr).toString()).append(":")
			.append(loc.synthesized(core.Init.core_filename__ON__core_Location).toString()).append(":").append(loc.synthesized(core.Init.core_line__ON__core_Location).toString()).append(":").append(loc.synthesized(core.Init.core_column__ON__core_Location).toString()).append("\";\n\t}\n}");
		return new common.StringCatter(sb.toString());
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
		return "silver:modification:lambda_fn:lambdap";
	}

	/**
	 * Resolves each child and unifies its runtime type with the declared type, params first. The
	 * first mismatch raises a TraceException naming the child.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ProductionRHS"), common.Reflection.getType(getChild_params()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'params' of production 'silver:modification:lambda_fn:lambdap'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:lambda_fn:lambdap'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Installs every attribute definition into the static tables. Init.init calls it once, after
	 * the ids slot has been named.
	 */
	static void initProductionAttributeDefinitions() {
		// A number for each parameter, drawn once for this lambda: its parameters' full names are "<n>:<name>".
		localAttributes[Init.ids__ON__silver_modification_lambda_fn_lambdap] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final java.util.ArrayList<Object> ids = new java.util.ArrayList<Object>();
			// Adds one value per cons cell, including cells that params skips. For example, a list
			// of 3 cells produces 3 ids.
			for (common.Node rhs = context.childDecorated(i_params).undecorate(); rhs instanceof silver.definition.core.PproductionRHSCons; rhs = (common.Node) rhs.getChild(1)) {
				ids.add(core.PgenInt.invoke(context.originCtx));
			}
			return common.ConsCell.fromList(ids);
		} };
		// Builds the text from the Java literal "\\\\ ", which is two backslashes and a space,
		// then the parameters' unparse, " -> ", and the body's unparse.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("\\\\ "), new common.StringCatter((common.StringCatter) context.childDecorated(i_params).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHS), new common.StringCatter(new common.StringCatter(" -> "), (common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)))); } };
		// Builds a function type whose result is the body's typerep and whose argument list is
		// paramTypes. Both parts are lazy, so params runs only when the argument types are
		// demanded. The third argument is the empty list.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new silver.definition.type.PfunctionType(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return paramTypes(context); } }), common.ConsCell.nil); } };
		// The body's env is a new scope, built by PnewScopeEnv from paramDefs and this lambda's
		// own inherited env. Both are passed lazily, so params is walked again only when the scope
		// is used.
		childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return silver.definition.env.PnewScopeEnv.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return paramDefs(context); } }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr)); } };
		// The substitution received from above is passed unchanged to the body. finalSubst on the
		// next line is handled the same way.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr); } };
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr); } };
		// The upward substitution is simply the body's, because the parameters add nothing to it
		// here.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr); } };
		// errors is a collection attribute. It is created only if the slot is still empty, and its
		// base is then set to the body's errors.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr); } });
		// translation is produced by translate. lazyTranslation on the next line reuses that same
		// text as is.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return translate(context); } };
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr); } };
	}

	/**
	 * Validates the shape first: the result type must unify with Expr, there must be exactly 2
	 * children, and the annotation names must be exactly core:location. Then it reifies the
	 * parameter list, the body and the location, in that order. The first failure is wrapped with
	 * the production name, the child name, the count 2 and the index.
	 */
	public static Plambdap reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:lambda_fn:lambdap AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:lambda_fn:lambdap expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:lambda_fn:lambdap expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_params = null;
		try {
			c_params = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ProductionRHS"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambdap", "params", 2, 0, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:lambda_fn:lambdap", "e", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:lambda_fn:lambdap", "core:location", e);
		}
		return new Plambdap(c_params, c_e, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the parameter list, children[1] is the body and annotations[0] is the
			// location, all stored unresolved.
			return new Plambdap(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:ProductionRHS"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:lambda_fn:lambdap";
		}
	}
}
