/*
 * Registers the primitive-pattern grammar's attributes with the runtime and joins it to the
 * grammars it depends on, in three phases that each run at most once. Static initialization hands
 * out slot numbers: each id field takes the current value of a per-nonterminal or per-production
 * counter and then bumps it, so the counters end as the array sizes that NPrimPattern and
 * NPrimPatterns read. initAllStatics, init and postInit each call the same phase of every
 * dependency in one fixed order. init records attribute names, local slots, equations and autocopy
 * decorators, and postInit then applies the decorator lists to each production class. init must
 * therefore run before postInit, or the autocopy decorators it adds are not yet in the lists being
 * applied.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	/**
	 * One guard per phase, set before the phase calls into other grammars, so a dependency that
	 * calls back into this class during the same phase returns at once instead of recursing.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * First phase: it does nothing of its own beyond forwarding to each dependency's
	 * initAllStatics.
	 */
	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.translation.java.core.Init.initAllStatics();
		silver.translation.java.type.Init.initAllStatics();
	}

	/**
	 * Second phase. The name tables and decorator lists are set before any dependency's init runs,
	 * and the production equations are installed only after all of them have finished.
	 */
	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.langutil.Init.init();
		silver.translation.java.core.Init.init();
		silver.translation.java.type.Init.init();
		initProductionAttributeDefinitions();
	}

	/**
	 * Third phase: the dependencies finish their postInit first, and only then are this grammar's
	 * decorator lists applied.
	 */
	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.langutil.Init.postInit();
		silver.translation.java.core.Init.postInit();
		silver.translation.java.type.Init.postInit();
		// Each production class is paired with the list of the nonterminal it belongs to:
		// consPattern and onePattern with NPrimPatterns; floatPattern, integerPattern, prodPattern
		// and stringPattern with NPrimPattern; the cons, nil and one binders with NVarBinders;
		// varVarBinder with NVarBinder; the two Dcl productions with NDclInfo; matchPrimitive,
		// matchPrimitiveConcrete and patternVarReference with NExpr. A new production needs its
		// own line here, or this method applies none of those decorators to it.
		common.Decorator.applyDecorators(NPrimPatterns.decorators, PconsPattern.class);
		common.Decorator.applyDecorators(NVarBinders.decorators, PconsVarBinder.class);
		common.Decorator.applyDecorators(NPrimPattern.decorators, PfloatPattern.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PinstPatternConstraintDcl.class);
		common.Decorator.applyDecorators(NPrimPattern.decorators, PintegerPattern.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PmatchPrimitive.class);
		common.Decorator.applyDecorators(NVarBinders.decorators, PnilVarBinder.class);
		common.Decorator.applyDecorators(NPrimPatterns.decorators, PonePattern.class);
		common.Decorator.applyDecorators(NVarBinders.decorators, PoneVarBinder.class);
		common.Decorator.applyDecorators(silver.definition.env.NDclInfo.decorators, PpatternVarDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PpatternVarReference.class);
		common.Decorator.applyDecorators(NPrimPattern.decorators, PprodPattern.class);
		common.Decorator.applyDecorators(NPrimPattern.decorators, PstringPattern.class);
		common.Decorator.applyDecorators(NVarBinder.decorators, PvarVarBinder.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PmatchPrimitiveConcrete.class);
	}

	/**
	 * Fills the name tables that getNameOfInhAttr and getNameOfSynAttr read, indexing each array
	 * by the slot number taken from the id fields below. For example, downSubst goes to slot 0 of
	 * NPrimPattern.occurs_inh and originRules to slot 1, because the PrimPattern downSubst id is
	 * declared first.
	 */
	private static void setupInheritedAttributes() {
		// The id local of varVarBinder takes local slot 0; it is the only local that production
		// has.
		PvarVarBinder.occurs_local[id__ON__silver_modification_primitivepattern_varVarBinder] = "silver:modification:primitivepattern:varVarBinder:local:id";
		// downSubst and finalSubst are inherited on both pattern nonterminals, while the matching
		// upSubst, registered just below, is synthesized and goes into occurs_syn instead.
		NPrimPattern.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern] = "silver:analysis:typechecking:core:downSubst";
		NPrimPatterns.occurs_inh[silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:analysis:typechecking:core:downSubst";
		NPrimPattern.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern] = "silver:analysis:typechecking:core:finalSubst";
		NPrimPatterns.occurs_inh[silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:analysis:typechecking:core:finalSubst";
		NPrimPattern.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern] = "silver:analysis:typechecking:core:upSubst";
		NPrimPatterns.occurs_syn[silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:analysis:typechecking:core:upSubst";
		NPrimPattern.occurs_inh[silver_definition_core_frame__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:core:frame";
		NPrimPatterns.occurs_inh[silver_definition_core_frame__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:core:frame";
		NPrimPattern.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:core:grammarName";
		NPrimPatterns.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:core:grammarName";
		NVarBinder.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:core:grammarName";
		NVarBinders.occurs_inh[silver_definition_core_grammarName__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:core:grammarName";
		NPrimPattern.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:env:compiledGrammars";
		NPrimPatterns.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:env:compiledGrammars";
		NVarBinder.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:env:compiledGrammars";
		NVarBinders.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:env:compiledGrammars";
		NPrimPattern.occurs_inh[silver_definition_env_config__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:env:config";
		NPrimPatterns.occurs_inh[silver_definition_env_config__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:env:config";
		NVarBinder.occurs_inh[silver_definition_env_config__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:env:config";
		NVarBinders.occurs_inh[silver_definition_env_config__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:env:config";
		// defs is synthesized only on the two binder nonterminals; neither pattern nonterminal
		// gets a slot for it.
		NVarBinder.occurs_syn[silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:env:defs";
		NVarBinders.occurs_syn[silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:env:defs";
		NPrimPattern.occurs_inh[silver_definition_env_env__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:env:env";
		NPrimPatterns.occurs_inh[silver_definition_env_env__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:env:env";
		NVarBinder.occurs_inh[silver_definition_env_env__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:env:env";
		NVarBinders.occurs_inh[silver_definition_env_env__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:env:env";
		NPrimPattern.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:flow:env:flowEnv";
		NPrimPatterns.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:flow:env:flowEnv";
		NVarBinder.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_VarBinder] = "silver:definition:flow:env:flowEnv";
		NVarBinders.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_VarBinders] = "silver:definition:flow:env:flowEnv";
		// errors is registered only on the pattern nonterminals, and NPrimPattern's default for it
		// is installed later in initProductionAttributeDefinitions.
		NPrimPattern.occurs_syn[silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = "silver:langutil:errors";
		NPrimPatterns.occurs_syn[silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:langutil:errors";
		NPrimPattern.occurs_syn[silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern] = "silver:langutil:unparse";
		NPrimPatterns.occurs_syn[silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:langutil:unparse";
		NVarBinder.occurs_syn[silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinder] = "silver:langutil:unparse";
		NVarBinders.occurs_syn[silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinders] = "silver:langutil:unparse";
		// Both binder nonterminals take bindingIndex, but the type attribute differs: VarBinder
		// gets bindingType and VarBinders gets bindingTypes, each at inherited slot 6.
		NVarBinder.occurs_inh[silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinder] = "silver:modification:primitivepattern:bindingIndex";
		NVarBinders.occurs_inh[silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders] = "silver:modification:primitivepattern:bindingIndex";
		NVarBinder.occurs_inh[silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder] = "silver:modification:primitivepattern:bindingType";
		NVarBinders.occurs_inh[silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders] = "silver:modification:primitivepattern:bindingTypes";
		// returnType and scrutineeType occur only on PrimPattern and PrimPatterns, not on the
		// binders.
		NPrimPattern.occurs_inh[silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern] = "silver:modification:primitivepattern:returnType";
		NPrimPatterns.occurs_inh[silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:modification:primitivepattern:returnType";
		NPrimPattern.occurs_inh[silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern] = "silver:modification:primitivepattern:scrutineeType";
		NPrimPatterns.occurs_inh[silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:modification:primitivepattern:scrutineeType";
		NPrimPattern.occurs_syn[silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern] = "silver:translation:java:core:translation";
		NPrimPatterns.occurs_syn[silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:translation:java:core:translation";
		NVarBinder.occurs_syn[silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinder] = "silver:translation:java:core:translation";
		NVarBinders.occurs_syn[silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinders] = "silver:translation:java:core:translation";
		// floatPattern, integerPattern and stringPattern each have two locals, errCheck1 at slot 0
		// and errCheck2 at slot 1. Besides its name, each local gets a Lazy array sized by
		// NTypeCheck.num_inh_attrs, so it has one slot per inherited attribute of NTypeCheck.
		PfloatPattern.localInheritedAttributes[errCheck1__ON__silver_modification_primitivepattern_floatPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PfloatPattern.occurs_local[errCheck1__ON__silver_modification_primitivepattern_floatPattern] = "silver:modification:primitivepattern:floatPattern:local:errCheck1";
		PintegerPattern.localInheritedAttributes[errCheck1__ON__silver_modification_primitivepattern_integerPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PintegerPattern.occurs_local[errCheck1__ON__silver_modification_primitivepattern_integerPattern] = "silver:modification:primitivepattern:integerPattern:local:errCheck1";
		PstringPattern.localInheritedAttributes[errCheck1__ON__silver_modification_primitivepattern_stringPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PstringPattern.occurs_local[errCheck1__ON__silver_modification_primitivepattern_stringPattern] = "silver:modification:primitivepattern:stringPattern:local:errCheck1";
		PfloatPattern.localInheritedAttributes[errCheck2__ON__silver_modification_primitivepattern_floatPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PfloatPattern.occurs_local[errCheck2__ON__silver_modification_primitivepattern_floatPattern] = "silver:modification:primitivepattern:floatPattern:local:errCheck2";
		PintegerPattern.localInheritedAttributes[errCheck2__ON__silver_modification_primitivepattern_integerPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PintegerPattern.occurs_local[errCheck2__ON__silver_modification_primitivepattern_integerPattern] = "silver:modification:primitivepattern:integerPattern:local:errCheck2";
		PstringPattern.localInheritedAttributes[errCheck2__ON__silver_modification_primitivepattern_stringPattern] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PstringPattern.occurs_local[errCheck2__ON__silver_modification_primitivepattern_stringPattern] = "silver:modification:primitivepattern:stringPattern:local:errCheck2";
		// originRules is registered on PrimPatterns before PrimPattern, following the order of its
		// id fields. The slot comes from the id and not from the order of these lines, so
		// reordering them changes nothing.
		NPrimPatterns.occurs_inh[silver_definition_core_originRules__ON__silver_modification_primitivepattern_PrimPatterns] = "silver:definition:core:originRules";
		NPrimPattern.occurs_inh[silver_definition_core_originRules__ON__silver_modification_primitivepattern_PrimPattern] = "silver:definition:core:originRules";
		// Autocopy decorators are added for originRules, frame, grammarName, compiledGrammars,
		// config, env and flowEnv on the pattern nonterminals. The binders get the same set
		// without originRules and frame. downSubst, finalSubst, returnType, scrutineeType,
		// bindingIndex and the binding types get none here. None of these decorators has any
		// effect until postInit applies the lists.
		NPrimPatterns.decorators.add(autocopy("silver:definition:core:originRules"));
		NPrimPattern.decorators.add(autocopy("silver:definition:core:originRules"));
		NPrimPattern.decorators.add(autocopy("silver:definition:core:frame"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:core:frame"));
		NPrimPattern.decorators.add(autocopy("silver:definition:core:grammarName"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:core:grammarName"));
		NVarBinder.decorators.add(autocopy("silver:definition:core:grammarName"));
		NVarBinders.decorators.add(autocopy("silver:definition:core:grammarName"));
		NPrimPattern.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NVarBinder.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NVarBinders.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NPrimPattern.decorators.add(autocopy("silver:definition:env:config"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:env:config"));
		NVarBinder.decorators.add(autocopy("silver:definition:env:config"));
		NVarBinders.decorators.add(autocopy("silver:definition:env:config"));
		NPrimPattern.decorators.add(autocopy("silver:definition:env:env"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:env:env"));
		NVarBinder.decorators.add(autocopy("silver:definition:env:env"));
		NVarBinders.decorators.add(autocopy("silver:definition:env:env"));
		NPrimPattern.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NPrimPatterns.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NVarBinder.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
		NVarBinders.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	/**
	 * Lets each production class install its own equations in sequence, then overrides two slots
	 * of patternVarDcl and sets NPrimPattern's default for errors.
	 */
	private static void initProductionAttributeDefinitions() {
		PconsPattern.initProductionAttributeDefinitions();
		PconsVarBinder.initProductionAttributeDefinitions();
		PfloatPattern.initProductionAttributeDefinitions();
		PinstPatternConstraintDcl.initProductionAttributeDefinitions();
		PintegerPattern.initProductionAttributeDefinitions();
		PmatchPrimitive.initProductionAttributeDefinitions();
		PnilVarBinder.initProductionAttributeDefinitions();
		PonePattern.initProductionAttributeDefinitions();
		PoneVarBinder.initProductionAttributeDefinitions();
		PpatternVarDcl.initProductionAttributeDefinitions();
		// A pattern variable is only read: it is neither assigned nor given equations.
		PpatternVarDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = silver.definition.core.Init.located(silver.definition.core.PerrorValueDef.factory);
		PpatternVarDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = silver.definition.core.Init.located(silver.definition.core.PerrorDefLHS.factory);
		PpatternVarReference.initProductionAttributeDefinitions();
		PprodPattern.initProductionAttributeDefinitions();
		PstringPattern.initProductionAttributeDefinitions();
		PvarVarBinder.initProductionAttributeDefinitions();
		PmatchPrimitiveConcrete.initProductionAttributeDefinitions();
		// The literal patterns only add pieces to errors; with no errors of their own the value is empty.
		NPrimPattern.defaultSynthesizedAttributes[silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		};
	}

	/**
	 * The counters start at 0 and are bumped by the id initializers below. Java runs static
	 * initializers in textual order, so these must stay above the ids; placed below, the "= 0"
	 * would reset each counter after the ids had used it, leaving zero-length tables. PrimPattern
	 * ends with 11 inherited and 4 synthesized slots.
	 */
	public static int count_inh__ON__PrimPattern = 0;
	public static int count_syn__ON__PrimPattern = 0;
	/**
	 * PrimPatterns also ends at 11 inherited and 4 synthesized. VarBinder and VarBinders each end
	 * at 7 inherited and 3 synthesized.
	 */
	public static int count_inh__ON__PrimPatterns = 0;
	public static int count_syn__ON__PrimPatterns = 0;
	public static int count_inh__ON__VarBinder = 0;
	public static int count_syn__ON__VarBinder = 0;
	public static int count_inh__ON__VarBinders = 0;
	public static int count_syn__ON__VarBinders = 0;
	/**
	 * Most of these local counters stay 0. varVarBinder ends at 1, and floatPattern,
	 * integerPattern and stringPattern end at 2 each.
	 */
	public static int count_local__ON__silver_modification_primitivepattern_consPattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_consVarBinder = 0;
	public static int count_local__ON__silver_modification_primitivepattern_floatPattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_instPatternConstraintDcl = 0;
	public static int count_local__ON__silver_modification_primitivepattern_integerPattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_matchPrimitive = 0;
	public static int count_local__ON__silver_modification_primitivepattern_nilVarBinder = 0;
	public static int count_local__ON__silver_modification_primitivepattern_onePattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_oneVarBinder = 0;
	public static int count_local__ON__silver_modification_primitivepattern_patternVarDcl = 0;
	public static int count_local__ON__silver_modification_primitivepattern_patternVarReference = 0;
	public static int count_local__ON__silver_modification_primitivepattern_prodPattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_stringPattern = 0;
	public static int count_local__ON__silver_modification_primitivepattern_varVarBinder = 0;
	public static int count_local__ON__silver_modification_primitivepattern_matchPrimitiveConcrete = 0;

	public static final int id__ON__silver_modification_primitivepattern_varVarBinder = count_local__ON__silver_modification_primitivepattern_varVarBinder++;

	/**
	 * Declaration order decides the slot, because each initializer reads its counter and then
	 * increments it. On PrimPatterns, originRules comes before downSubst, so it gets slot 0 and
	 * downSubst gets 1; on PrimPattern the order is reversed, giving downSubst 0 and originRules
	 * 1.
	 */
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_core_originRules__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_core_originRules__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern = count_syn__ON__PrimPattern++;
	public static final int silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPatterns = count_syn__ON__PrimPatterns++;
	public static final int silver_definition_core_frame__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_core_frame__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_definition_core_grammarName__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_definition_env_config__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_env_config__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_env_config__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_definition_env_config__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	/**
	 * defs is the first synthesized attribute on both binder nonterminals, so it takes slot 0
	 * there. unparse follows at 1 and translation at 2.
	 */
	public static final int silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinder = count_syn__ON__VarBinder++;
	public static final int silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinders = count_syn__ON__VarBinders++;
	public static final int silver_definition_env_env__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_env_env__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_env_env__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_definition_env_env__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern = count_syn__ON__PrimPattern++;
	public static final int silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns = count_syn__ON__PrimPatterns++;
	public static final int silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern = count_syn__ON__PrimPattern++;
	public static final int silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns = count_syn__ON__PrimPatterns++;
	public static final int silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinder = count_syn__ON__VarBinder++;
	public static final int silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinders = count_syn__ON__VarBinders++;
	/**
	 * bindingIndex lands at inherited slot 5 on both binder nonterminals, after grammarName,
	 * compiledGrammars, config, env and flowEnv at 0 to 4.
	 */
	public static final int silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder = count_inh__ON__VarBinder++;
	public static final int silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders = count_inh__ON__VarBinders++;
	public static final int silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern = count_inh__ON__PrimPattern++;
	public static final int silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns = count_inh__ON__PrimPatterns++;
	public static final int silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern = count_syn__ON__PrimPattern++;
	public static final int silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPatterns = count_syn__ON__PrimPatterns++;
	public static final int silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinder = count_syn__ON__VarBinder++;
	public static final int silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinders = count_syn__ON__VarBinders++;
	/**
	 * For each literal pattern, errCheck1 is declared before errCheck2, which gives them local
	 * slots 0 and 1.
	 */
	public static final int errCheck1__ON__silver_modification_primitivepattern_floatPattern = count_local__ON__silver_modification_primitivepattern_floatPattern++;
	public static final int errCheck1__ON__silver_modification_primitivepattern_integerPattern = count_local__ON__silver_modification_primitivepattern_integerPattern++;
	public static final int errCheck1__ON__silver_modification_primitivepattern_stringPattern = count_local__ON__silver_modification_primitivepattern_stringPattern++;
	public static final int errCheck2__ON__silver_modification_primitivepattern_floatPattern = count_local__ON__silver_modification_primitivepattern_floatPattern++;
	public static final int errCheck2__ON__silver_modification_primitivepattern_integerPattern = count_local__ON__silver_modification_primitivepattern_integerPattern++;
	public static final int errCheck2__ON__silver_modification_primitivepattern_stringPattern = count_local__ON__silver_modification_primitivepattern_stringPattern++;

	/**
	 * Captures one inherited attribute name in a new Decorator. Nothing runs until decorate is
	 * called with a production class, and then that class and the captured name go to
	 * decorateAutoCopy.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	/**
	 * The TopNode singleton, kept package-private so other classes in this package can use it as a
	 * context.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
