/*
 * Registers the type package's attributes and production equations with the attribute-grammar
 * runtime and runs its start-up in three guarded phases. Static counters give each synthesized,
 * inherited and local attribute a dense index per nonterminal as the final fields initialize, and
 * those indices key every table filled later. initAllStatics, init and postInit each run once and
 * pass the same phase on to the core, core.reflect, definition.core and definition.env packages.
 * init records attribute names, then installs production equations, defaults, inherited inputs and
 * locals; postInit attaches each production to its nonterminal's decorators. The appTypes function
 * and the helpers lazy and self serve those equations.
 */
package silver.definition.type;

public class Init {
	/**
	 * Each flag is set on entry to its phase, before any dependency is called, so a repeated or
	 * circular call returns at once and each phase body runs at most once.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * One counter per attribute kind and nonterminal, holding the next free index. They must stay
	 * declared above the final fields that increment them: Java runs static initializers in
	 * textual order, so a counter declared below would have its zero initializer run afterwards
	 * and wipe the count.
	 */
	public static int count_inh__ON__Context = 0;
	public static int count_syn__ON__Context = 0;
	public static int count_inh__ON__NamedArgType = 0;
	public static int count_syn__ON__NamedArgType = 0;
	public static int count_inh__ON__PolyType = 0;
	public static int count_syn__ON__PolyType = 0;
	public static int count_inh__ON__Substitution = 0;
	public static int count_syn__ON__Substitution = 0;
	public static int count_inh__ON__TyVar = 0;
	public static int count_syn__ON__TyVar = 0;
	public static int count_inh__ON__Type = 0;
	public static int count_syn__ON__Type = 0;

	/**
	 * One local-attribute counter per production or function; in this class only unifyAll and
	 * unifyAllShortCircuit take an index, each for its local first.
	 */
	public static int count_local__ON__silver_definition_type_appType = 0;
	public static int count_local__ON__silver_definition_type_boolType = 0;
	public static int count_local__ON__silver_definition_type_composeSubst = 0;
	public static int count_local__ON__silver_definition_type_constraintType = 0;
	public static int count_local__ON__silver_definition_type_decoratedType = 0;
	public static int count_local__ON__silver_definition_type_emptySubst = 0;
	public static int count_local__ON__silver_definition_type_errorSubst = 0;
	public static int count_local__ON__silver_definition_type_errorSubstitution = 0;
	public static int count_local__ON__silver_definition_type_errorType = 0;
	public static int count_local__ON__silver_definition_type_floatType = 0;
	public static int count_local__ON__silver_definition_type_freshTyVar = 0;
	public static int count_local__ON__silver_definition_type_freshTyVars = 0;
	public static int count_local__ON__silver_definition_type_freshType = 0;
	public static int count_local__ON__silver_definition_type_freshenContextWith = 0;
	public static int count_local__ON__silver_definition_type_freshenTypeWith = 0;
	public static int count_local__ON__silver_definition_type_functionType = 0;
	public static int count_local__ON__silver_definition_type_ignoreFailure = 0;
	public static int count_local__ON__silver_definition_type_instContext = 0;
	public static int count_local__ON__silver_definition_type_intType = 0;
	public static int count_local__ON__silver_definition_type_mapNamedArgType = 0;
	public static int count_local__ON__silver_definition_type_mapNamedRenameSubst = 0;
	public static int count_local__ON__silver_definition_type_mapRenameSubst = 0;
	public static int count_local__ON__silver_definition_type_mapSubst = 0;
	public static int count_local__ON__silver_definition_type_monoType = 0;
	public static int count_local__ON__silver_definition_type_namedArgType = 0;
	public static int count_local__ON__silver_definition_type_nonterminalType = 0;
	public static int count_local__ON__silver_definition_type_ntOrDecType = 0;
	public static int count_local__ON__silver_definition_type_performContextRenaming = 0;
	public static int count_local__ON__silver_definition_type_performContextSubstitution = 0;
	public static int count_local__ON__silver_definition_type_performRenaming = 0;
	public static int count_local__ON__silver_definition_type_performSubstitution = 0;
	public static int count_local__ON__silver_definition_type_polyType = 0;
	public static int count_local__ON__silver_definition_type_prettyContext = 0;
	public static int count_local__ON__silver_definition_type_prettyContextWith = 0;
	public static int count_local__ON__silver_definition_type_prettyType = 0;
	public static int count_local__ON__silver_definition_type_setUnionTyVars = 0;
	public static int count_local__ON__silver_definition_type_skolemType = 0;
	public static int count_local__ON__silver_definition_type_stringType = 0;
	public static int count_local__ON__silver_definition_type_subst = 0;
	public static int count_local__ON__silver_definition_type_substitution = 0;
	public static int count_local__ON__silver_definition_type_terminalIdType = 0;
	public static int count_local__ON__silver_definition_type_terminalType = 0;
	public static int count_local__ON__silver_definition_type_tyVar = 0;
	public static int count_local__ON__silver_definition_type_tyVarEqual = 0;
	public static int count_local__ON__silver_definition_type_unify = 0;
	public static int count_local__ON__silver_definition_type_unifyAll = 0;
	public static int count_local__ON__silver_definition_type_unifyAllShortCircuit = 0;
	public static int count_local__ON__silver_definition_type_unifyCheck = 0;
	public static int count_local__ON__silver_definition_type_varType = 0;
	public static int count_local__ON__silver_definition_type_zipVarsAndTypesIntoSubstitution = 0;
	public static int count_local__ON__silver_definition_type_zipVarsIntoSubstitution = 0;

	/**
	 * Each index takes the counter's current value and then increments it, so indices follow
	 * declaration order; here each local first gets 0 and leaves its counter at 1.
	 */
	public static final int first__ON__silver_definition_type_unifyAll = silver.definition.type.Init.count_local__ON__silver_definition_type_unifyAll++;
	public static final int first__ON__silver_definition_type_unifyAllShortCircuit = silver.definition.type.Init.count_local__ON__silver_definition_type_unifyAllShortCircuit++;

	/**
	 * Tracing the order below: NamedArgType gets argName 0 and argType 1; PolyType gets arity 0,
	 * asNtOrDecType 1, boundVars 2, contexts 3, isDecorable 4, monoType 5, typerep 6; Context gets
	 * inherited boundVariables 0 and substitution 1, and synthesized flatRenamed 0, freeVariables
	 * 1, substituted 2, typepp 3. Inserting, removing or reordering a line shifts every later
	 * index on the same counter.
	 */
	public static final int silver_definition_type_argName__ON__silver_definition_type_NamedArgType = silver.definition.type.Init.count_syn__ON__NamedArgType++;
	public static final int silver_definition_type_argType__ON__silver_definition_type_NamedArgType = silver.definition.type.Init.count_syn__ON__NamedArgType++;
	public static final int silver_definition_type_arity__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	public static final int silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	/**
	 * Type's synthesized indices run baseType 0, flatRenamed 1, freeVariables 2, inputTypes 3,
	 * isDecorable 4, isDecorated 5, isError 6, kindArity 7, namedTypes 8, outputType 9,
	 * substituted 10, tracked 11, typepp 12, unifyInstanceDecorated 13, leaving
	 * count_syn__ON__Type at 14; substitution is Type's one inherited attribute, at 0.
	 */
	public static final int silver_definition_type_baseType__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_boundVariables__ON__silver_definition_type_Context = silver.definition.type.Init.count_inh__ON__Context++;
	public static final int silver_definition_type_boundVars__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	public static final int silver_definition_type_contexts__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	/**
	 * TyVar's synthesized attributes get extractTyVarRep 0 and kindArity 1; Substitution's failure
	 * gets 0.
	 */
	public static final int silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar = silver.definition.type.Init.count_syn__ON__TyVar++;
	public static final int silver_definition_type_failure__ON__silver_definition_type_Substitution = silver.definition.type.Init.count_syn__ON__Substitution++;
	public static final int silver_definition_type_flatRenamed__ON__silver_definition_type_Context = silver.definition.type.Init.count_syn__ON__Context++;
	public static final int silver_definition_type_flatRenamed__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_Context = silver.definition.type.Init.count_syn__ON__Context++;
	public static final int silver_definition_type_freeVariables__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_inputTypes__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_isDecorable__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	public static final int silver_definition_type_isDecorable__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_isDecorated__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_isError__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_kindArity__ON__silver_definition_type_TyVar = silver.definition.type.Init.count_syn__ON__TyVar++;
	public static final int silver_definition_type_kindArity__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_monoType__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	public static final int silver_definition_type_namedTypes__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_outputType__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_substituted__ON__silver_definition_type_Context = silver.definition.type.Init.count_syn__ON__Context++;
	public static final int silver_definition_type_substituted__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_substitution__ON__silver_definition_type_Context = silver.definition.type.Init.count_inh__ON__Context++;
	public static final int silver_definition_type_substitution__ON__silver_definition_type_Type = silver.definition.type.Init.count_inh__ON__Type++;
	public static final int silver_definition_type_tracked__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_typepp__ON__silver_definition_type_Context = silver.definition.type.Init.count_syn__ON__Context++;
	public static final int silver_definition_type_typepp__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	public static final int silver_definition_type_typerep__ON__silver_definition_type_PolyType = silver.definition.type.Init.count_syn__ON__PolyType++;
	public static final int silver_definition_type_unifyInstanceDecorated__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;
	/**
	 * Indices owned by other packages' Init classes, left non-final and copied in initAllStatics
	 * so this package's equations can address them through its own fields; they read 0 until that
	 * copy runs.
	 */
	public static int silver_definition_type_typerep__ON__silver_definition_core_Expr;
	public static int silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement;

	/** appTypes(t, ts): t applied to each of ts in turn, as a function value. */
	public static final common.Thunk<Object> appTypes = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
		// Builds the function value: invoke folds the list from the left, wrapping the accumulated
		// type in one PappType per element.
		public final Object eval() {
			return new common.NodeFactory<NType>() {
				@Override
				public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedArgs) {
					// Example: t = f and ts = [a, b] give appType(appType(f, a), b); an empty ts
					// returns t unchanged. Each child passes through common.Util.demand before
					// use, and namedArgs and originCtx are not read.
					NType acc = (NType) common.Util.demand(children[0]);
					for (final Object t : (common.ConsCell) common.Util.demand(children[1])) {
						acc = new PappType(acc, t);
					}
					return acc;
				}
				@Override
				public final common.FunctionTypeRep getType() {
					// Reports the signature as Type and a list of Type to Type, with no named
					// parameters; the list type is the base type [] applied to Type.
					return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type"))}, new String[0], new common.TypeRep[0]);
				}
				@Override
				public final String toString() {
					return "silver:definition:type:appTypes";
				}
			};
		}
	});

	/**
	 * Wraps a Java function as a common.Lazy whose eval applies it to the DecoratedNode it is
	 * evaluated on; every default, inherited input and local installed at the end of this class is
	 * built this way.
	 */
	private static common.Lazy lazy(final java.util.function.Function<common.DecoratedNode, Object> f) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return f.apply(context);
			}
		};
	}

	/**
	 * Recovers the undecorated node of the context; the cast holds only when the context decorates
	 * a Type, which is why it appears only in the Type defaults.
	 */
	private static NType self(final common.DecoratedNode context) {
		return (NType) context.undecorate();
	}

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		// The two foreign indices are copied at the start of preInit, so they are set before init
		// and postInit run.
		silver_definition_type_typerep__ON__silver_definition_core_Expr = silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr;
		silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement = silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement;
		// Dependencies follow in the same order in all three phases: core, core.reflect,
		// definition.core, definition.env.
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		// This package's attribute names are written before the dependencies run init; its
		// equations and defaults are installed only after those calls return.
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();

		// After every dependency's postInit, each production is attached to its nonterminal's
		// decorators: constraintType, monoType and polyType to NPolyType, instContext to NContext,
		// namedArgType to NNamedArgType, substitution to NSubstitution, tyVar to NTyVar, and every
		// other one to NType.
		common.Decorator.applyDecorators(NType.decorators, PappType.class);
		common.Decorator.applyDecorators(NType.decorators, PboolType.class);
		common.Decorator.applyDecorators(NPolyType.decorators, PconstraintType.class);
		common.Decorator.applyDecorators(NType.decorators, PdecoratedType.class);
		common.Decorator.applyDecorators(NType.decorators, PerrorType.class);
		common.Decorator.applyDecorators(NType.decorators, PfloatType.class);
		common.Decorator.applyDecorators(NType.decorators, PfunctionType.class);
		common.Decorator.applyDecorators(NContext.decorators, PinstContext.class);
		common.Decorator.applyDecorators(NType.decorators, PintType.class);
		common.Decorator.applyDecorators(NPolyType.decorators, PmonoType.class);
		common.Decorator.applyDecorators(NNamedArgType.decorators, PnamedArgType.class);
		common.Decorator.applyDecorators(NType.decorators, PnonterminalType.class);
		common.Decorator.applyDecorators(NType.decorators, PntOrDecType.class);
		common.Decorator.applyDecorators(NPolyType.decorators, PpolyType.class);
		common.Decorator.applyDecorators(NType.decorators, PskolemType.class);
		common.Decorator.applyDecorators(NType.decorators, PstringType.class);
		common.Decorator.applyDecorators(NSubstitution.decorators, Psubstitution.class);
		common.Decorator.applyDecorators(NType.decorators, PterminalIdType.class);
		common.Decorator.applyDecorators(NType.decorators, PterminalType.class);
		common.Decorator.applyDecorators(NTyVar.decorators, PtyVar.class);
		common.Decorator.applyDecorators(NType.decorators, PvarType.class);
	}

	/**
	 * Writes each attribute's qualified name into its nonterminal's table of synthesized,
	 * inherited or local names at the index allocated above; an index at or past that array's
	 * length throws ArrayIndexOutOfBoundsException. A name shared by two nonterminals, such as
	 * flatRenamed, is stored in each table under that nonterminal's own index.
	 */
	private static void setupInheritedAttributes() {
		silver.definition.type.NNamedArgType.occurs_syn[silver_definition_type_argName__ON__silver_definition_type_NamedArgType] = "silver:definition:type:argName";
		silver.definition.type.NNamedArgType.occurs_syn[silver_definition_type_argType__ON__silver_definition_type_NamedArgType] = "silver:definition:type:argType";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_arity__ON__silver_definition_type_PolyType] = "silver:definition:type:arity";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType] = "silver:definition:type:asNtOrDecType";
		silver.definition.type.NType.occurs_syn[silver_definition_type_baseType__ON__silver_definition_type_Type] = "silver:definition:type:baseType";
		silver.definition.type.NContext.occurs_inh[silver_definition_type_boundVariables__ON__silver_definition_type_Context] = "silver:definition:type:boundVariables";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_boundVars__ON__silver_definition_type_PolyType] = "silver:definition:type:boundVars";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_contexts__ON__silver_definition_type_PolyType] = "silver:definition:type:contexts";
		silver.definition.type.NTyVar.occurs_syn[silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar] = "silver:definition:type:extractTyVarRep";
		silver.definition.type.NSubstitution.occurs_syn[silver_definition_type_failure__ON__silver_definition_type_Substitution] = "silver:definition:type:failure";
		silver.definition.type.NContext.occurs_syn[silver_definition_type_flatRenamed__ON__silver_definition_type_Context] = "silver:definition:type:flatRenamed";
		silver.definition.type.NType.occurs_syn[silver_definition_type_flatRenamed__ON__silver_definition_type_Type] = "silver:definition:type:flatRenamed";
		silver.definition.type.NContext.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_Context] = "silver:definition:type:freeVariables";
		silver.definition.type.NType.occurs_syn[silver_definition_type_freeVariables__ON__silver_definition_type_Type] = "silver:definition:type:freeVariables";
		silver.definition.type.NType.occurs_syn[silver_definition_type_inputTypes__ON__silver_definition_type_Type] = "silver:definition:type:inputTypes";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_isDecorable__ON__silver_definition_type_PolyType] = "silver:definition:type:isDecorable";
		silver.definition.type.NType.occurs_syn[silver_definition_type_isDecorable__ON__silver_definition_type_Type] = "silver:definition:type:isDecorable";
		silver.definition.type.NType.occurs_syn[silver_definition_type_isDecorated__ON__silver_definition_type_Type] = "silver:definition:type:isDecorated";
		silver.definition.type.NType.occurs_syn[silver_definition_type_isError__ON__silver_definition_type_Type] = "silver:definition:type:isError";
		silver.definition.type.NTyVar.occurs_syn[silver_definition_type_kindArity__ON__silver_definition_type_TyVar] = "silver:definition:type:kindArity";
		silver.definition.type.NType.occurs_syn[silver_definition_type_kindArity__ON__silver_definition_type_Type] = "silver:definition:type:kindArity";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_monoType__ON__silver_definition_type_PolyType] = "silver:definition:type:monoType";
		silver.definition.type.NType.occurs_syn[silver_definition_type_namedTypes__ON__silver_definition_type_Type] = "silver:definition:type:namedTypes";
		silver.definition.type.NType.occurs_syn[silver_definition_type_outputType__ON__silver_definition_type_Type] = "silver:definition:type:outputType";
		silver.definition.type.NContext.occurs_syn[silver_definition_type_substituted__ON__silver_definition_type_Context] = "silver:definition:type:substituted";
		silver.definition.type.NType.occurs_syn[silver_definition_type_substituted__ON__silver_definition_type_Type] = "silver:definition:type:substituted";
		silver.definition.type.NContext.occurs_inh[silver_definition_type_substitution__ON__silver_definition_type_Context] = "silver:definition:type:substitution";
		silver.definition.type.NType.occurs_inh[silver_definition_type_substitution__ON__silver_definition_type_Type] = "silver:definition:type:substitution";
		silver.definition.type.NType.occurs_syn[silver_definition_type_tracked__ON__silver_definition_type_Type] = "silver:definition:type:tracked";
		silver.definition.type.NContext.occurs_syn[silver_definition_type_typepp__ON__silver_definition_type_Context] = "silver:definition:type:typepp";
		silver.definition.type.NType.occurs_syn[silver_definition_type_typepp__ON__silver_definition_type_Type] = "silver:definition:type:typepp";
		silver.definition.type.NPolyType.occurs_syn[silver_definition_type_typerep__ON__silver_definition_type_PolyType] = "silver:definition:type:typerep";
		silver.definition.type.NType.occurs_syn[silver_definition_type_unifyInstanceDecorated__ON__silver_definition_type_Type] = "silver:definition:type:unifyInstanceDecorated";
		// Local names go into the owning function's occurs_local table under the local indices.
		silver.definition.type.PunifyAll.occurs_local[first__ON__silver_definition_type_unifyAll] = "silver:definition:type:unifyAll:local:first";
		silver.definition.type.PunifyAllShortCircuit.occurs_local[first__ON__silver_definition_type_unifyAllShortCircuit] = "silver:definition:type:unifyAllShortCircuit:local:first";
	}

	/**
	 * Each production installs its own equations first; the shared defaults, inherited inputs and
	 * locals follow, all keyed by the indices allocated above.
	 */
	private static void initProductionAttributeDefinitions() {
		PappType.initProductionAttributeDefinitions();
		PboolType.initProductionAttributeDefinitions();
		PconstraintType.initProductionAttributeDefinitions();
		PdecoratedType.initProductionAttributeDefinitions();
		PerrorType.initProductionAttributeDefinitions();
		PfloatType.initProductionAttributeDefinitions();
		PfunctionType.initProductionAttributeDefinitions();
		PinstContext.initProductionAttributeDefinitions();
		PintType.initProductionAttributeDefinitions();
		PmonoType.initProductionAttributeDefinitions();
		PnamedArgType.initProductionAttributeDefinitions();
		PnonterminalType.initProductionAttributeDefinitions();
		PntOrDecType.initProductionAttributeDefinitions();
		PpolyType.initProductionAttributeDefinitions();
		PskolemType.initProductionAttributeDefinitions();
		PstringType.initProductionAttributeDefinitions();
		Psubstitution.initProductionAttributeDefinitions();
		PterminalIdType.initProductionAttributeDefinitions();
		PterminalType.initProductionAttributeDefinitions();
		PtyVar.initProductionAttributeDefinitions();
		PvarType.initProductionAttributeDefinitions();
		// Defaults of the Type attributes for the productions that give no equation of their own.
		NType.defaultSynthesizedAttributes[silver_definition_type_typepp__ON__silver_definition_type_Type] = lazy(c -> new common.StringCatter(PprettyType.pretty(self(c))));
		// substituted and flatRenamed differ only in the last argument to performSubstitution,
		// true here and false below; both read the inherited substitution, which the
		// childInheritedAttributes entries at the end supply for the renaming and context
		// functions.
		NType.defaultSynthesizedAttributes[silver_definition_type_substituted__ON__silver_definition_type_Type] = lazy(c -> PperformSubstitution.apply(self(c), Psubstitution.bindingsOf(c.inherited(silver_definition_type_substitution__ON__silver_definition_type_Type)), true));
		NType.defaultSynthesizedAttributes[silver_definition_type_flatRenamed__ON__silver_definition_type_Type] = lazy(c -> PperformSubstitution.apply(self(c), Psubstitution.bindingsOf(c.inherited(silver_definition_type_substitution__ON__silver_definition_type_Type)), false));
		NType.defaultSynthesizedAttributes[silver_definition_type_isError__ON__silver_definition_type_Type] = lazy(c -> false);
		NType.defaultSynthesizedAttributes[silver_definition_type_isDecorated__ON__silver_definition_type_Type] = lazy(c -> false);
		NType.defaultSynthesizedAttributes[silver_definition_type_tracked__ON__silver_definition_type_Type] = lazy(c -> false);
		// isDecorable and baseType recurse through the head of an application: for
		// appType(appType(X, a), b) both ask child 0 twice over and end at X's own value; a
		// non-application without its own equation is not decorable and is its own base type.
		NType.defaultSynthesizedAttributes[silver_definition_type_isDecorable__ON__silver_definition_type_Type] = lazy(c -> self(c) instanceof PappType ? (Boolean) c.childDecorated(0).synthesized(silver_definition_type_isDecorable__ON__silver_definition_type_Type) : (Object) false);
		NType.defaultSynthesizedAttributes[silver_definition_type_baseType__ON__silver_definition_type_Type] = lazy(c -> self(c) instanceof PappType ? c.childDecorated(0).synthesized(silver_definition_type_baseType__ON__silver_definition_type_Type) : self(c));
		// A type without its own equation has no inputs and no named inputs, and its output is an
		// error type.
		NType.defaultSynthesizedAttributes[silver_definition_type_inputTypes__ON__silver_definition_type_Type] = lazy(c -> common.ConsCell.nil);
		NType.defaultSynthesizedAttributes[silver_definition_type_namedTypes__ON__silver_definition_type_Type] = lazy(c -> common.ConsCell.nil);
		NType.defaultSynthesizedAttributes[silver_definition_type_outputType__ON__silver_definition_type_Type] = lazy(c -> new PerrorType());
		NType.defaultSynthesizedAttributes[silver_definition_type_unifyInstanceDecorated__ON__silver_definition_type_Type] = lazy(c -> {
			// The substitution that makes this type a decorated one, if it can be.
			final NType t = self(c);
			// An already decorated type needs no bindings, so the empty substitution is the
			// answer.
			if (t instanceof PdecoratedType) {
				return PemptySubst.invoke(c.originCtx);
			}
			// For ntOrDecType(t, v) the result unifies child 1 with decoratedType(t), so a
			// variable v becomes bound to the decorated form of t; any other type yields an error
			// substitution whose message prints that type.
			if (t instanceof PntOrDecType) {
				return Punify.unifyTypes(c.originCtx, (NType) t.getChild(1), new PdecoratedType(t.getChild(0)));
			}
			return PerrorSubst.invoke(c.originCtx, new common.StringCatter("Expected a decorated type, but found " + PprettyType.pretty(t)));
		});
		// PolyType defaults.
		// A production's or function's number of children (treegen and traverse compare it; a constructor pattern checks it).
		NPolyType.defaultSynthesizedAttributes[silver_definition_type_arity__ON__silver_definition_type_PolyType] = lazy(c -> ((common.ConsCell) ((NType) c.synthesized(silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(c, (common.Lazy[]) null).synthesized(silver_definition_type_inputTypes__ON__silver_definition_type_Type)).length());
		// Both this and arity decorate the typerep with this node as parent and no inherited
		// attributes supplied, then read one Type attribute; arity counts inputTypes, so a typerep
		// with three inputs gives 3.
		NPolyType.defaultSynthesizedAttributes[silver_definition_type_isDecorable__ON__silver_definition_type_PolyType] = lazy(c -> ((NType) c.synthesized(silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(c, (common.Lazy[]) null).synthesized(silver_definition_type_isDecorable__ON__silver_definition_type_Type));
		NPolyType.defaultSynthesizedAttributes[silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType] = lazy(c -> {
			// A decorable type may stand for its decorated form too, decided by a fresh variable.
			final NType t = (NType) c.synthesized(silver_definition_type_typerep__ON__silver_definition_type_PolyType);
			// ntOrDecType keeps the plain type as child 0 and the fresh type as child 1, the pair
			// that unifyInstanceDecorated later unifies; a type that is not decorable is returned
			// as is.
			if ((Boolean) t.decorate(c, (common.Lazy[]) null).synthesized(silver_definition_type_isDecorable__ON__silver_definition_type_Type)) {
				return new PntOrDecType(t, PfreshType.invoke(c.originCtx));
			}
			return t;
		});
		// Context defaults, for instContext(fn, t).
		NContext.defaultSynthesizedAttributes[silver_definition_type_substituted__ON__silver_definition_type_Context] = lazy(c -> new PinstContext(c.childAsIsLazy(0), PperformSubstitution.apply((NType) c.childAsIs(1), Psubstitution.bindingsOf(c.inherited(silver_definition_type_substitution__ON__silver_definition_type_Context)), true)));
		// Like substituted above, this rebuilds the context keeping child 0 lazily as given and
		// rewriting only the type child, with false instead of true as the last
		// performSubstitution argument, mirroring the Type pair.
		NContext.defaultSynthesizedAttributes[silver_definition_type_flatRenamed__ON__silver_definition_type_Context] = lazy(c -> new PinstContext(c.childAsIsLazy(0), PperformSubstitution.apply((NType) c.childAsIs(1), Psubstitution.bindingsOf(c.inherited(silver_definition_type_substitution__ON__silver_definition_type_Context)), false)));
		NContext.defaultSynthesizedAttributes[silver_definition_type_typepp__ON__silver_definition_type_Context] = lazy(c -> {
			// Variables are named in the order of boundVariables, then of appearance.
			final java.util.LinkedHashMap<Integer, String> names = new java.util.LinkedHashMap<Integer, String>();
			// The LinkedHashMap keeps insertion order, so registering each bound variable's id
			// before printing fixes which name it receives; pretty is then handed the same map.
			for (final Object tv : (common.ConsCell) c.inherited(silver_definition_type_boundVariables__ON__silver_definition_type_Context)) {
				PprettyType.nameOf(PtyVar.idOf(tv), names);
			}
			// The result is child 0's string form, one space, then the type printed with those
			// names.
			return new common.StringCatter(c.childAsIs(0).toString() + " " + PprettyType.pretty((NType) c.childAsIs(1), names));
		});
		// The inherited inputs of the functions that read those attributes.
		PperformRenaming.childInheritedAttributes[PperformRenaming.i_te][silver_definition_type_substitution__ON__silver_definition_type_Type] = lazy(c -> c.childAsIs(PperformRenaming.i_s));
		// performRenaming's te child and the c child of both context functions receive their
		// substitution inherited attribute from the function's s argument, unchanged.
		PperformContextRenaming.childInheritedAttributes[PperformContextRenaming.i_c][silver_definition_type_substitution__ON__silver_definition_type_Context] = lazy(c -> c.childAsIs(PperformContextRenaming.i_s));
		PperformContextSubstitution.childInheritedAttributes[PperformContextSubstitution.i_c][silver_definition_type_substitution__ON__silver_definition_type_Context] = lazy(c -> c.childAsIs(PperformContextSubstitution.i_s));
		// prettyContext names the context's variables by the context's own freeVariables, read
		// from the same decorated child, while prettyContextWith takes the list from its tvs
		// argument.
		PprettyContext.childInheritedAttributes[PprettyContext.i_c][silver_definition_type_boundVariables__ON__silver_definition_type_Context] = lazy(c -> c.childDecorated(PprettyContext.i_c).synthesized(silver_definition_type_freeVariables__ON__silver_definition_type_Context));
		PprettyContextWith.childInheritedAttributes[PprettyContextWith.i_c][silver_definition_type_boundVariables__ON__silver_definition_type_Context] = lazy(c -> c.childAsIs(PprettyContextWith.i_tvs));
		// first: the unification of the heads of the two lists.
		PunifyAll.localAttributes[first__ON__silver_definition_type_unifyAll] = lazy(c -> Punify.invoke(c.originCtx, ((common.ConsCell) c.childAsIs(PunifyAll.i_te1)).headLazy(), ((common.ConsCell) c.childAsIs(PunifyAll.i_te2)).headLazy()));
		// Both locals hand unify the two heads as headLazy values rather than forcing them here.
		PunifyAllShortCircuit.localAttributes[first__ON__silver_definition_type_unifyAllShortCircuit] = lazy(c -> Punify.invoke(c.originCtx, ((common.ConsCell) c.childAsIs(PunifyAllShortCircuit.i_te1)).headLazy(), ((common.ConsCell) c.childAsIs(PunifyAllShortCircuit.i_te2)).headLazy()));
	}
}
