/*
 * Coordinates three one-shot start-up phases for this package and hands out slot indices for the
 * regString attribute. Static initializers raise the synthesized counters, so Regex, RegexItem and
 * RegexRepetition each get regString at index 0. Each of initAllStatics, init and postInit runs at
 * most once, guarded by its flag, and drives the same phase in core and core.reflect. init records
 * attribute names and then installs every production's equations; postInit registers each
 * production with its nonterminal's decorator list.
 */
package silver.definition.regex;

public class Init {
	/**
	 * Each flag is set before the phase calls out, so a nested call to the same phase returns at
	 * once instead of repeating it.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	/**
	 * Counters start at 0 and the declarations below raise only the three synthesized ones, so
	 * inherited and local counts stay 0 and the matching arrays in the node classes have length 0.
	 */
	public static int count_inh__ON__Regex = 0;
	public static int count_syn__ON__Regex = 0;
	public static int count_inh__ON__RegexItem = 0;
	public static int count_syn__ON__RegexItem = 0;
	public static int count_inh__ON__RegexRepetition = 0;
	public static int count_syn__ON__RegexRepetition = 0;

	public static int count_local__ON__silver_definition_regex_regexEpsilon = 0;
	public static int count_local__ON__silver_definition_regex_regexKleene = 0;
	public static int count_local__ON__silver_definition_regex_regexOptional = 0;
	public static int count_local__ON__silver_definition_regex_regexSeq = 0;
	public static int count_local__ON__silver_definition_regex_regexChoice = 0;
	public static int count_local__ON__silver_definition_regex_regexOnce = 0;
	public static int count_local__ON__silver_definition_regex_regexPlus = 0;
	public static int count_local__ON__silver_definition_regex_regexChar = 0;
	public static int count_local__ON__silver_definition_regex_regexWildcard = 0;
	public static int count_local__ON__silver_definition_regex_regexSet = 0;
	public static int count_local__ON__silver_definition_regex_regexGroup = 0;

	/**
	 * The post-increment yields the old value 0 and leaves the counter at 1; these lines must stay
	 * below the counters because Java runs static initializers in text order.
	 */
	public static final int silver_definition_regex_regString__ON__silver_definition_regex_Regex = silver.definition.regex.Init.count_syn__ON__Regex++;
	public static final int silver_definition_regex_regString__ON__silver_definition_regex_RegexItem = silver.definition.regex.Init.count_syn__ON__RegexItem++;
	public static final int silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition = silver.definition.regex.Init.count_syn__ON__RegexRepetition++;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();

		// Each production is paired with its own nonterminal's list: Regex for epsilon, seq and
		// choice, RegexRepetition for kleene, optional, once and plus, and RegexItem for char,
		// wildcard, set and group.
		common.Decorator.applyDecorators(NRegex.decorators, PregexEpsilon.class);
		common.Decorator.applyDecorators(NRegexRepetition.decorators, PregexKleene.class);
		common.Decorator.applyDecorators(NRegexRepetition.decorators, PregexOptional.class);
		common.Decorator.applyDecorators(NRegex.decorators, PregexSeq.class);
		common.Decorator.applyDecorators(NRegex.decorators, PregexChoice.class);
		common.Decorator.applyDecorators(NRegexRepetition.decorators, PregexOnce.class);
		common.Decorator.applyDecorators(NRegexRepetition.decorators, PregexPlus.class);
		common.Decorator.applyDecorators(NRegexItem.decorators, PregexChar.class);
		common.Decorator.applyDecorators(NRegexItem.decorators, PregexWildcard.class);
		common.Decorator.applyDecorators(NRegexItem.decorators, PregexSet.class);
		common.Decorator.applyDecorators(NRegexItem.decorators, PregexGroup.class);
	}

	private static void setupInheritedAttributes() {
		// Touching NRegex.occurs_syn initializes NRegex, which sizes the array from
		// count_syn__ON__Regex, now 1, so index 0 is in range.
		silver.definition.regex.NRegex.occurs_syn[silver_definition_regex_regString__ON__silver_definition_regex_Regex] = "silver:definition:regex:regString";
		silver.definition.regex.NRegexItem.occurs_syn[silver_definition_regex_regString__ON__silver_definition_regex_RegexItem] = "silver:definition:regex:regString";
		silver.definition.regex.NRegexRepetition.occurs_syn[silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition] = "silver:definition:regex:regString";
	}

	private static void initProductionAttributeDefinitions() {
		PregexEpsilon.initProductionAttributeDefinitions();
		PregexKleene.initProductionAttributeDefinitions();
		PregexOptional.initProductionAttributeDefinitions();
		PregexSeq.initProductionAttributeDefinitions();
		PregexChoice.initProductionAttributeDefinitions();
		PregexOnce.initProductionAttributeDefinitions();
		PregexPlus.initProductionAttributeDefinitions();
		PregexChar.initProductionAttributeDefinitions();
		PregexWildcard.initProductionAttributeDefinitions();
		PregexSet.initProductionAttributeDefinitions();
		PregexGroup.initProductionAttributeDefinitions();
	}
}
