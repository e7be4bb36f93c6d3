/*
 * Defines one let binding node with five children (a name, the "::" token, a type expression, the
 * "=" token and a value expression) plus a location annotation. Children are stored as given and
 * forced on first access by the getters, which write the forced value back into the field.
 * Attribute equations live in static tables shared by every instance and are filled by
 * initProductionAttributeDefinitions. The runtime reads them through getSynthesized, getLocal and
 * getChildInheritedAttributes. The equations unparse the binding, add the name to the environment,
 * generate a Java thunk declaration for the value, extend the type substitution and report a
 * declared-versus-actual type mismatch.
 */
package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * One binding "id :: t = e" of a let expression: id names the value of e in the let's body.
 */
public final class PassignExpr extends NAssignExpr {
	/**
	 * Child positions. They index getChild, getChildLazy, childInheritedAttributes and the
	 * positional arrays read by reify and the Factory, so they must follow the constructor's
	 * parameter order.
	 */
	public static final int i_id = 0;
	public static final int i_ht = 1;
	public static final int i_t = 2;
	public static final int i_eq = 3;
	public static final int i_e = 4;
	/**
	 * Java classes of the children, in the same order as the i_ constants.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NName.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TEqual_t.class, silver.definition.core.NExpr.class};
	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, and is the count that
	 * getNumberOfLocalAttrs reports.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_let_fix_assignExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAssignExpr.num_inh_attrs];
	/**
	 * One equation slot per synthesized attribute of the nonterminal, indexed by Init constants
	 * and shared by all instances. A slot stays null until initProductionAttributeDefinitions
	 * fills it, so getSynthesized returns null before that and for any attribute this production
	 * does not define.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAssignExpr.num_syn_attrs];
	/**
	 * One row per child. The static block allocates rows only for id, t and e, so the rows at i_ht
	 * and i_eq stay null and getChildInheritedAttributes returns null for the two token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_id] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each child field holds either a value or something still to be evaluated, until its getter
	 * replaces it with the demanded result.
	 */
	private Object child_id;
	private Object child_ht;
	private Object child_t;
	private Object child_eq;
	private Object child_e;
	/**
	 * Stores the children exactly as passed, without forcing or checking them; the location goes
	 * to the superclass.
	 */
	public PassignExpr(final Object c_id, final Object c_ht, final Object c_t, final Object c_eq, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child_ht = c_ht;
		this.child_t = c_t;
		this.child_eq = c_eq;
		this.child_e = c_e;
	}

	/**
	 * The origin argument is not used; the result is the same node the constructor builds.
	 */
	public static PassignExpr rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c_ht, final Object c_t, final Object c_eq, final Object c_e, final Object a_core_location) {
		return new PassignExpr(c_id, c_ht, c_t, c_eq, c_e, a_core_location);
	}

	/**
	 * Forces the stored child with common.Util.demand and assigns the result back, so later calls,
	 * and getChildLazy, see the forced value instead of the original argument.
	 */
	public final silver.definition.core.NName getChild_id() {
		return (silver.definition.core.NName) (child_id = common.Util.demand(child_id));
	}
	public final silver.definition.core.TColonColon_t getChild_ht() {
		return (silver.definition.core.TColonColon_t) (child_ht = common.Util.demand(child_ht));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	public final silver.definition.core.TEqual_t getChild_eq() {
		return (silver.definition.core.TEqual_t) (child_eq = common.Util.demand(child_eq));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * Any index outside 0 to 4 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_id: return getChild_id();
			case i_ht: return getChild_ht();
			case i_t: return getChild_t();
			case i_eq: return getChild_eq();
			case i_e: return getChild_e();
			default: return null;
		}
	}
	/**
	 * Returns the field without forcing it; this is the original argument only until the matching
	 * getter has run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_id: return child_id;
			case i_ht: return child_ht;
			case i_t: return child_t;
			case i_eq: return child_eq;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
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
	/**
	 * Reached only if a caller ignores hasForward returning false, so it fails with an internal
	 * error.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:let_fix:assignExpr erroneously claimed to forward");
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
		return "silver:modification:let_fix:assignExpr";
	}

	/**
	 * Checks each child's runtime type against the type the production expects, in child order,
	 * and only then returns AssignExpr. A SilverException while checking a child is rethrown as a
	 * TraceException naming that child, so the first bad child ends the check. Calling this forces
	 * all five children.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:modification:let_fix:assignExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:modification:let_fix:assignExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:let_fix:assignExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(getChild_eq()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'eq' of production 'silver:modification:let_fix:assignExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:let_fix:assignExpr'", e);
		}
		return new common.BaseTypeRep("silver:modification:let_fix:AssignExpr");
	}

	/**
	 * Installs every equation of this production into the shared tables, so it has to run before
	 * any instance's attributes are demanded. Each equation reads the node only through its
	 * DecoratedNode argument, which lets one table serve all instances.
	 */
	static void initProductionAttributeDefinitions() {
		// Joins the name's unparse, " :: ", the type's unparse, " = " and the value's unparse; for
		// x, Integer and 1 this gives "x :: Integer = 1".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" = "), (common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))))); } };
		// A let-bound name is a thunk of the block it is bound in, "__SV_LOCAL_<n>_<name>": the value is computed once, when first needed.
		localAttributes[Init.id__ON__silver_modification_let_fix_assignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.PgenInt.invoke(originCtx); } };
		// Builds a one-element list holding a value definition for the name. Its declaration
		// carries the name, this node's javaName, the declared type from t, the inherited
		// grammarName and the location of the id child. Those come through the Lazy accessors, so
		// building the list does not yet evaluate javaName or the type.
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new silver.definition.env.PvalueDef(silver.definition.env.PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new silver.modification.primitivepattern.PpatternVarDcl(context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.contextSynthesizedLazy(Init.silver_modification_let_fix_javaName__ON__silver_modification_let_fix_AssignExpr), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_modification_let_fix_AssignExpr), ((silver.definition.core.NName) context.childDecorated(i_id).undecorate()).getAnno_core_location()))), common.ConsCell.nil); } };
		// Produces "__SV_LOCAL_" followed by makeIdName applied to "<id>:<name>". For id 7 and
		// name x, makeIdName receives "7:x".
		synthesizedAttributes[Init.silver_modification_let_fix_javaName__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("__SV_LOCAL_"), silver.translation.java.core.PmakeIdName.invoke(originCtx, new common.StringCatter(context.localAsIs(Init.id__ON__silver_modification_let_fix_assignExpr) + ":" + context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)))); } };
		// "final common.Thunk<T> __SV_LOCAL_<n>_<name> = new common.Thunk<T>(new common.Thunk.Evaluable<T>() {...});"
		synthesizedAttributes[Init.silver_modification_let_fix_valueTranslation__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// Takes e's type after the final substitution. This type, not the one written in t,
			// picks the Java type of the thunk.
			final silver.definition.type.NType ft = silver.translation.java.core.PfinalType.invoke(originCtx, context.childDecorated(i_e));
			// a value whose decoration no use settled is translated decorated
			final Object t = ft instanceof silver.definition.type.PntOrDecType ? "common.DecoratedNode" : ft.decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type);
			// With t equal to Integer and javaName J, the result starts "final
			// common.Thunk<Integer> J = new common.Thunk<Integer>(new
			// common.Thunk.Evaluable<Integer>() { @Override public final Integer eval() {". It
			// continues with a newline, a tab, "return ", e's translation and ";", then a newline,
			// "}});" and a newline. The same t fills all four places, so the declared, constructed
			// and returned types agree.
			return new common.StringCatter("final common.Thunk<" + t + "> " + context.synthesized(Init.silver_modification_let_fix_javaName__ON__silver_modification_let_fix_AssignExpr) + " = new common.Thunk<" + t + ">(new common.Thunk.Evaluable<" + t + ">() { @Override public final " + t + " eval() {\n\treturn " + context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr) + ";\n}});\n");
		} };
		// The type expression is resolved in the binding's own environment, passed down unchanged.
		childInheritedAttributes[i_t][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_definition_env_env__ON__silver_modification_let_fix_AssignExpr); } };
		// e receives the incoming substitution, so its inference continues from everything
		// inferred before this binding.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_let_fix_AssignExpr); } };
		// e also receives the enclosing final substitution unchanged.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_let_fix_AssignExpr); } };
		// Applies e's outgoing substitution up to both the declared type and e's type, unifies the
		// two and composes the result with up. For example, if e's type is a variable a that up
		// leaves unbound and the declared type is Integer, unification binds a to Integer for
		// everything after this binding.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_let_fix_AssignExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final Object up = context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			// The name's declared type is the value's type.
			return silver.definition.type.PcomposeSubst.invoke(originCtx, up, silver.definition.type.Punify.invoke(originCtx, silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), up), silver.definition.type.PperformSubstitution.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), up))); } };
		// The slot is created only while it is empty, so an object already installed there is
		// kept; this code then only sets its base and adds one piece.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr)); } });
		// The value's type must be the declared one; a substitution that failed in e was reported there.
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_let_fix_AssignExpr]).addPiece(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
			// up is e's outgoing substitution. It becomes the check's incoming substitution, so
			// the check sees e's inference but not the unification that upSubst adds.
			final Object up = context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			// Only downSubst and finalSubst are set below; the check node's other inherited slots
			// stay null.
			final Lazy[] inhs = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
			// Both are lambdas returning already-known values, so the check node needs no other
			// input from this node to get them.
			inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = c -> up;
			inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = c -> context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_let_fix_AssignExpr);
			// The declared type from t is the check's left side and e's type is its right side;
			// the check is decorated under this node with inhs.
			final DecoratedNode check = new silver.analysis.typechecking.core.Pcheck(context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr)).decorate(context, inhs);
			// An error is produced only when up reports no failure and the check finds a type
			// error; every other case adds nothing.
			if ((Boolean) ((silver.definition.type.NSubstitution) up).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution) || !(Boolean) check.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)) return common.ConsCell.nil;
			// The error sits at the whole binding's location and quotes the name and both sides as
			// the check prints them. For example: "Value 'x' is declared with type Integer, but
			// the expression assigned to it has type String".
			return new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NAssignExpr) context.undecorate()).getAnno_core_location(), new common.StringCatter("Value '" + context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name) + "' is declared with type " + check.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck) + ", but the expression assigned to it has type " + check.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))), common.ConsCell.nil);
		} });
	}

	/**
	 * Rebuilds a node from reflected ASTs. It first requires resultType to unify with AssignExpr,
	 * exactly five child ASTs and annotation names of exactly core:location. It then reifies
	 * children 0 to 4 and the location, in that order. The first failure stops it and is wrapped
	 * with the production name, child name, child count and index; a bad type child reports "t",
	 * 5, 2.
	 */
	public static PassignExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; reading annotationASTs[0] below depends
		// on this and on the name check.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:let_fix:AssignExpr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:let_fix:assignExpr AST.");
		}
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:assignExpr expected 5 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals compares length and order, so an extra or missing annotation fails here,
		// before any child is reified.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:assignExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_id = null;
		try {
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignExpr", "id", 5, 0, e);
		}
		Object c_ht = null;
		try {
			c_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignExpr", "ht", 5, 1, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignExpr", "t", 5, 2, e);
		}
		Object c_eq = null;
		try {
			c_eq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignExpr", "eq", 5, 3, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignExpr", "e", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:let_fix:assignExpr", "core:location", e);
		}
		return new PassignExpr(c_id, c_ht, c_t, c_eq, c_e, a_core_location);
	}

	/**
	 * Shared factory that builds this node from positional arrays.
	 */
	public static final common.NodeFactory<NAssignExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NAssignExpr> {
		@Override
		public final NAssignExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold at least five entries in constructor order, and annotations the
			// location at index 0; shorter arrays throw ArrayIndexOutOfBoundsException. originCtx
			// is not used, and nothing is forced or checked.
			return new PassignExpr(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from the five child types, in order, to
			// AssignExpr, with one core:location annotation of type Location. This is the same
			// shape that reify and getType check.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:let_fix:assignExpr";
		}
	}
}
