/*
 * Registers Java-translation attributes on the Type nonterminal and defines them for every Type
 * production listed. transType yields the Java class written in generated code, transTypeName a
 * name fragment, and transFreshTypeRep source text that builds a runtime TypeRep. The three
 * attribute indices are taken from the shared Type synthesized counter when the class loads.
 * initAllStatics, init and postInit each run once behind a flag, and each calls the matching
 * method of the core, type-definition and core-translation Init classes. init also fills the
 * attribute names before those calls and installs the definitions after them.
 */
package silver.translation.java.type;

public class Init {
	/**
	 * Each flag lets its method run once; it is set before any other work so a cycle of Init calls
	 * that comes back here stops at once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Loads static state of the dependencies; a second call does nothing.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		// Setting the flag first means a dependency that calls back into this method returns
		// immediately instead of recursing.
		preInit = true;

		// Dependencies are initialised in this fixed order: core, type definitions, core
		// translation.
		core.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();

		initAllStatics();
	}

	/**
	 * Installs attribute names and definitions once; the index fields at the end of this class are
	 * assigned when the class loads, before this body runs.
	 */
	public static void init() {
		if (init) return;
		init = true;

		// The attribute names are registered before the dependencies' init runs.
		setupInheritedAttributes();

		core.Init.init();
		silver.definition.type.Init.init();
		silver.translation.java.core.Init.init();

		init();

		// Definitions are installed last, after every dependency has run init.
		initProductionAttributeDefinitions();
	}

	/**
	 * Runs once and forwards to the dependencies in the same order as init, with no setup of its
	 * own.
	 */
	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.translation.java.core.Init.postInit();

		postInit();
	}

	/**
	 * Only NType's name table is touched; each of the three entries sits at an index allocated at
	 * the end of this class.
	 */
	private static void setupInheritedAttributes() {
		// Stores the qualified name of each new attribute at its index in NType's synthesized-name
		// table, so each of the three slots allocated below has a name.
		silver.definition.type.NType.occurs_syn[silver_translation_java_type_transType__ON__silver_definition_type_Type] = "silver:translation:java:type:transType";
		silver.definition.type.NType.occurs_syn[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = "silver:translation:java:type:transTypeName";
		silver.definition.type.NType.occurs_syn[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = "silver:translation:java:type:transFreshTypeRep";
	}

	// The Java class, a name fragment and the runtime type rep of each type.
	private static void initProductionAttributeDefinitions() {
		// Int maps to boxed Integer in all three attributes; the type rep source is a BaseTypeRep
		// named Integer.
		silver.definition.type.PintType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Integer");
		}};
		silver.definition.type.PintType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Integer");
		}};
		silver.definition.type.PintType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"Integer\")");
		}};
		// Bool follows the Int pattern with Boolean.
		silver.definition.type.PboolType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Boolean");
		}};
		silver.definition.type.PboolType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Boolean");
		}};
		silver.definition.type.PboolType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"Boolean\")");
		}};
		// Float likewise uses Float for the class, the name fragment and the type rep.
		silver.definition.type.PfloatType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Float");
		}};
		silver.definition.type.PfloatType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Float");
		}};
		silver.definition.type.PfloatType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"Float\")");
		}};
		// String values are StringCatter objects in generated code, while the name fragment and
		// the type rep use String.
		silver.definition.type.PstringType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("common.StringCatter");
		}};
		silver.definition.type.PstringType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The name fragment names String, matching the rep rather than the Java class.
			return new common.StringCatter("String");
		}};
		silver.definition.type.PstringType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"String\")");
		}};
		// A terminal id is held as an Integer, but its name fragment and type rep use TerminalId,
		// so it stays distinct from Int.
		silver.definition.type.PterminalIdType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Integer");
		}};
		silver.definition.type.PterminalIdType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("TerminalId");
		}};
		silver.definition.type.PterminalIdType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"TerminalId\")");
		}};
		// A nonterminal is its N class: silver:definition:core:Expr gives silver.definition.core.NExpr.
		silver.definition.type.PnonterminalType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The origin context is built from the undecorated node with null as its second
			// argument, and fn is passed unforced to makeNTName.
			return silver.translation.java.core.PmakeNTName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(silver.definition.type.PnonterminalType.i_fn));
		}};
		silver.definition.type.PnonterminalType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The name fragment comes from makeIdName applied to the unforced fn.
			return silver.translation.java.core.PmakeIdName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(silver.definition.type.PnonterminalType.i_fn));
		}};
		silver.definition.type.PnonterminalType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Wraps fn as written in a BaseTypeRep: for a name N the source is new
			// common.BaseTypeRep("N").
			return new common.StringCatter(new common.StringCatter("new common.BaseTypeRep(\""), new common.StringCatter((common.StringCatter)context.childAsIs(silver.definition.type.PnonterminalType.i_fn), new common.StringCatter("\")")));
		}};
		// A terminal is its T class: silver:definition:core:End_kwd gives silver.definition.core.TEnd_kwd.
		silver.definition.type.PterminalType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The name from makeName is computed lazily inside the thunk and handed to
			// substituteLast together with the strings . and .T.
			return silver.translation.java.core.PsubstituteLast.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("."), new common.StringCatter(".T"), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.translation.java.core.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(silver.definition.type.PterminalType.i_fn)); }}));
		}};
		silver.definition.type.PterminalType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return silver.translation.java.core.PmakeIdName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(silver.definition.type.PterminalType.i_fn));
		}};
		silver.definition.type.PterminalType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Builds the same BaseTypeRep text as a nonterminal from the raw fn, so the rep alone
			// does not tell a terminal from a nonterminal of equal name.
			return new common.StringCatter(new common.StringCatter("new common.BaseTypeRep(\""), new common.StringCatter((common.StringCatter)context.childAsIs(silver.definition.type.PterminalType.i_fn), new common.StringCatter("\")")));
		}};
		// A type variable is any Object; its type rep is the fresh variable declared by makeTyVarDecls.
		silver.definition.type.PvarType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Values of a type variable are held as Object.
			return new common.StringCatter("Object");
		}};
		silver.definition.type.PvarType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The fragment is a followed by the variable's integer rep; a rep of 3 gives a3.
			return new common.StringCatter(new common.StringCatter("a"), new common.StringCatter(String.valueOf((Integer)context.childDecorated(silver.definition.type.PvarType.i_tv).synthesized(silver.definition.type.Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar))));
		}};
		silver.definition.type.PvarType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Names the local variable holding the fresh rep: rep 3 gives freshTypeVar_3, so two
			// occurrences of one variable refer to the same Java variable.
			return new common.StringCatter(new common.StringCatter("freshTypeVar_"), new common.StringCatter(String.valueOf((Integer)context.childDecorated(silver.definition.type.PvarType.i_tv).synthesized(silver.definition.type.Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar))));
		}};
		// A skolem is translated exactly as a type variable, using its own tv child; a skolem and
		// a variable with the same rep number give identical strings.
		silver.definition.type.PskolemType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Object");
		}};
		silver.definition.type.PskolemType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("a"), new common.StringCatter(String.valueOf((Integer)context.childDecorated(silver.definition.type.PskolemType.i_tv).synthesized(silver.definition.type.Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar))));
		}};
		silver.definition.type.PskolemType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("freshTypeVar_"), new common.StringCatter(String.valueOf((Integer)context.childDecorated(silver.definition.type.PskolemType.i_tv).synthesized(silver.definition.type.Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar))));
		}};
		// An applied type is represented by the class of its constructor.
		silver.definition.type.PappType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Only the constructor child c is used; the argument type does not change the Java
			// class.
			return (common.StringCatter)context.childDecorated(silver.definition.type.PappType.i_c).synthesized(silver_translation_java_type_transType__ON__silver_definition_type_Type);
		}};
		silver.definition.type.PappType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Joins the two fragments with an underscore: constructor fragment X and argument Int
			// give X_Integer.
			return new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.type.PappType.i_c).synthesized(silver_translation_java_type_transTypeName__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter("_"), (common.StringCatter)context.childDecorated(silver.definition.type.PappType.i_a).synthesized(silver_translation_java_type_transTypeName__ON__silver_definition_type_Type)));
		}};
		silver.definition.type.PappType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Nests the two reps: constructor rep X and argument Int give new common.AppTypeRep(X,
			// new common.BaseTypeRep("Integer")).
			return new common.StringCatter(new common.StringCatter("new common.AppTypeRep("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.type.PappType.i_c).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.type.PappType.i_a).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type), new common.StringCatter(")")))));
		}};
		silver.definition.type.PdecoratedType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Every decorated type is the single runtime class DecoratedNode, whatever type it
			// wraps.
			return new common.StringCatter("common.DecoratedNode");
		}};
		silver.definition.type.PdecoratedType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Prefixes the inner fragment: Decorated Int gives Decorated_Integer.
			return new common.StringCatter(new common.StringCatter("Decorated_"), (common.StringCatter)context.childDecorated(silver.definition.type.PdecoratedType.i_te).synthesized(silver_translation_java_type_transTypeName__ON__silver_definition_type_Type));
		}};
		silver.definition.type.PdecoratedType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Wraps the inner rep in a DecoratedTypeRep.
			return new common.StringCatter(new common.StringCatter("new common.DecoratedTypeRep("), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.type.PdecoratedType.i_te).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type), new common.StringCatter(")")));
		}};
		// A function value is a NodeFactory of its result.
		silver.definition.type.PfunctionType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The parameter types do not appear; a function returning Int becomes
			// common.NodeFactory<Integer>.
			return new common.StringCatter(new common.StringCatter("common.NodeFactory<"), new common.StringCatter((common.StringCatter)context.childDecorated(silver.definition.type.PfunctionType.i_out).synthesized(silver_translation_java_type_transType__ON__silver_definition_type_Type), new common.StringCatter(">")));
		}};
		silver.definition.type.PfunctionType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Only the result type contributes: a function returning Bool gives Fn_Boolean
			// whatever its parameters.
			return new common.StringCatter(new common.StringCatter("Fn_"), (common.StringCatter)context.childDecorated(silver.definition.type.PfunctionType.i_out).synthesized(silver_translation_java_type_transTypeName__ON__silver_definition_type_Type));
		}};
		silver.definition.type.PfunctionType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Built by a helper because the parameter lists need a loop.
			return functionTypeRep(context);
		}};
		silver.definition.type.PerrorType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// It is written as Object, its name fragment is Error and its rep a BaseTypeRep named
			// error in lower case.
			return new common.StringCatter("Object");
		}};
		silver.definition.type.PerrorType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("Error");
		}};
		silver.definition.type.PerrorType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("new common.BaseTypeRep(\"error\")");
		}};
		// A nonterminal type whose decoration is still open is translated as the undecorated nonterminal.
		silver.definition.type.PntOrDecType.synthesizedAttributes[silver_translation_java_type_transType__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// All three attributes are taken from the nt child, so the result is the same as for
			// nt itself.
			return (common.StringCatter)context.childDecorated(silver.definition.type.PntOrDecType.i_nt).synthesized(silver_translation_java_type_transType__ON__silver_definition_type_Type);
		}};
		silver.definition.type.PntOrDecType.synthesizedAttributes[silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.type.PntOrDecType.i_nt).synthesized(silver_translation_java_type_transTypeName__ON__silver_definition_type_Type);
		}};
		silver.definition.type.PntOrDecType.synthesizedAttributes[silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.StringCatter)context.childDecorated(silver.definition.type.PntOrDecType.i_nt).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type);
		}};
	}

	// The FunctionTypeRep expression of functionType(out, params, namedParams).
	private static common.StringCatter functionTypeRep(final common.DecoratedNode context) {
		// Reads child 0 as the result type, child 1 as a list of positional parameter types and
		// child 2 as a list of named parameters whose child 0 is the name and child 1 the type;
		// list elements are decorated here with this context as parent and no inherited
		// attributes.
		final StringBuilder sb = new StringBuilder("new common.FunctionTypeRep(");
		sb.append(context.childDecorated(0).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type).toString());
		// Parameter reps go inside an array initializer in declaration order.
		sb.append(", new common.TypeRep[] {");
		// sep starts empty and becomes a comma after the first element, so there is no leading
		// comma and an empty list leaves the braces empty.
		String sep = "";
		// Walks the cons list until nil; each head is cast to NType and decorated so its
		// transFreshTypeRep can be read.
		for (common.ConsCell l = (common.ConsCell)context.childAsIs(1); !l.nil(); l = l.tail()) {
			sb.append(sep).append(((silver.definition.type.NType)l.head()).decorate(context, (common.Lazy[])null).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type).toString());
			sep = ", ";
		}
		final StringBuilder names = new StringBuilder();
		// Names and types are collected in separate builders so both arrays keep the same order.
		final StringBuilder types = new StringBuilder();
		sep = "";
		for (common.ConsCell l = (common.ConsCell)context.childAsIs(2); !l.nil(); l = l.tail()) {
			// Named parameters are decorated as general nodes; only their two children are read.
			final common.DecoratedNode n = ((common.Node)l.head()).decorate(context, (common.Lazy[])null);
			// Each name is quoted as read, giving the String array parallel to the types array.
			names.append(sep).append("\"").append(n.childAsIs(0).toString()).append("\"");
			types.append(sep).append(n.childDecorated(1).synthesized(silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type).toString());
			sep = ", ";
		}
		// Example: result Int, parameters Bool and String, and no named parameters give new
		// common.FunctionTypeRep(new common.BaseTypeRep("Integer"), new common.TypeRep[] {new
		// common.BaseTypeRep("Boolean"), new common.BaseTypeRep("String")}, new String[] {}, new
		// common.TypeRep[] {}).
		sb.append("}, new String[] {").append(names).append("}, new common.TypeRep[] {").append(types).append("})");
		return new common.StringCatter(sb.toString());
	}

	/**
	 * Neither function named here declares a local, so both counts are 0.
	 */
	public static int count_local__ON__silver_translation_java_type_makeConstraintDictName = 0;
	public static int count_local__ON__silver_translation_java_type_makeInstanceSuperAccessorName = 0;

	/**
	 * Each index is the current Type synthesized count, which is then incremented; static
	 * initialisation in textual order gives the three attributes consecutive slots, so a count of
	 * 5 yields 5, 6 and 7 and leaves 8.
	 */
	public static final int silver_translation_java_type_transType__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_translation_java_type_transTypeName__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;

	/**
	 * A top-level node for static code here; inside each Lazy the eval parameter of the same name
	 * hides it.
	 */
	static final common.DecoratedNode context = common.TopNode.singleton;
}
