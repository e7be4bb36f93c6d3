/*
 * Runs the templating syntax module's setup in three guarded phases, initAllStatics, init and
 * postInit, each calling the same phase of the core and silver.definition.core modules before its
 * own work. Its static fields also allocate attribute slots: the counters start at 0, and each
 * index constant takes a counter's current value and increments it, so nonterminal classes that
 * size their tables from these counters see the allocated total. init fills the attribute name
 * tables and runs the production definitions, and postInit attaches each nonterminal's decorators
 * to its productions.
 */
package silver.extension.templating.syntax;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	// Each flag is set before any other work in its phase, so a repeated or re-entrant call
	// returns at once and cycles among module initializers end.
	private static boolean preInit = false, init = false, postInit = false;

	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		// The core and definition.core statics are set up before anything else in this phase.
		core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		initAllStatics();
	}

	public static void init() {
		if (init) return; else init = true;
		// Attribute names are written first, and production definitions run last, after both
		// dependencies have run init.
		setupInheritedAttributes();
		core.Init.init();
		silver.definition.core.Init.init();
		init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return; else postInit = true;
		// The dependencies finish postInit before any decorator here is applied.
		core.Init.postInit();
		silver.definition.core.Init.postInit();
		postInit();
		// Each call passes one nonterminal's shared decorator list together with one of its
		// production classes, so a nonterminal with several productions, such as WaterItem with
		// six, appears once per production.
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateStringBody.decorators, PbodyOne.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateStringBodyItem.decorators, PitemEscape.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NNonWater.decorators, Pnonwater.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateStringBodyItem.decorators, PsingleLineItemWaterEscape.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateString.decorators, PsingleLineTemplateStringEmpty.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineWaterItem.decorators, PsingleLineWaterBackSlash.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineWaterItem.decorators, PsingleLineWaterDollar.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineWater.decorators, PsingleLineWaterOne.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterQuote.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterTab.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateString.decorators, PtemplateString.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateString.decorators, PtemplateStringEmpty.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateStringBody.decorators, PbodyCons.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateStringBody.decorators, PbodyOneWater.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NTemplateStringBodyItem.decorators, PitemWaterEscape.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWater.decorators, PwaterCons.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWater.decorators, PwaterOne.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterText.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterNewline.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterDollar.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NWaterItem.decorators, PwaterBackSlash.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateString.decorators, PsingleLineTemplateString.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateStringBody.decorators, PsingleLineBodyCons.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateStringBody.decorators, PsingleLineBodyOne.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateStringBody.decorators, PsingleLineBodyOneWater.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineTemplateStringBodyItem.decorators, PsingleLineItemEscape.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineWater.decorators, PsingleLineWaterCons.class);
		common.Decorator.applyDecorators(silver.extension.templating.syntax.NSingleLineWaterItem.decorators, PsingleLineWaterText.class);
	}

	// Writes the name of the waterString synthesized attribute into the occurs_syn slot allocated
	// for it on each of the four water nonterminals; the slot exists because the counter
	// increments below give each of those tables length 1.
	private static void setupInheritedAttributes() {
		silver.extension.templating.syntax.NSingleLineWater.occurs_syn[silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWater] = "silver:extension:templating:syntax:waterString";
		silver.extension.templating.syntax.NSingleLineWaterItem.occurs_syn[silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWaterItem] = "silver:extension:templating:syntax:waterString";
		silver.extension.templating.syntax.NWater.occurs_syn[silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water] = "silver:extension:templating:syntax:waterString";
		silver.extension.templating.syntax.NWaterItem.occurs_syn[silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_WaterItem] = "silver:extension:templating:syntax:waterString";
	}

	// Calls the static definition hook of each production whose decorators postInit applies, in
	// the same order.
	private static void initProductionAttributeDefinitions() {
		PbodyOne.initProductionAttributeDefinitions();
		PitemEscape.initProductionAttributeDefinitions();
		Pnonwater.initProductionAttributeDefinitions();
		PsingleLineItemWaterEscape.initProductionAttributeDefinitions();
		PsingleLineTemplateStringEmpty.initProductionAttributeDefinitions();
		PsingleLineWaterBackSlash.initProductionAttributeDefinitions();
		PsingleLineWaterDollar.initProductionAttributeDefinitions();
		PsingleLineWaterOne.initProductionAttributeDefinitions();
		PwaterQuote.initProductionAttributeDefinitions();
		PwaterTab.initProductionAttributeDefinitions();
		PtemplateString.initProductionAttributeDefinitions();
		PtemplateStringEmpty.initProductionAttributeDefinitions();
		PbodyCons.initProductionAttributeDefinitions();
		PbodyOneWater.initProductionAttributeDefinitions();
		PitemWaterEscape.initProductionAttributeDefinitions();
		PwaterCons.initProductionAttributeDefinitions();
		PwaterOne.initProductionAttributeDefinitions();
		PwaterText.initProductionAttributeDefinitions();
		PwaterNewline.initProductionAttributeDefinitions();
		PwaterDollar.initProductionAttributeDefinitions();
		PwaterBackSlash.initProductionAttributeDefinitions();
		PsingleLineTemplateString.initProductionAttributeDefinitions();
		PsingleLineBodyCons.initProductionAttributeDefinitions();
		PsingleLineBodyOne.initProductionAttributeDefinitions();
		PsingleLineBodyOneWater.initProductionAttributeDefinitions();
		PsingleLineItemEscape.initProductionAttributeDefinitions();
		PsingleLineWaterCons.initProductionAttributeDefinitions();
		PsingleLineWaterText.initProductionAttributeDefinitions();
	}

	// Inherited and synthesized attribute counts per nonterminal, left non-final so the index
	// constants can increment them. They must be declared above those constants: static
	// initializers run in text order, and a later "= 0" would reset the counts after allocation.
	public static int count_inh__ON__NonWater = 0;
	public static int count_syn__ON__NonWater = 0;
	public static int count_inh__ON__SingleLineTemplateString = 0;
	public static int count_syn__ON__SingleLineTemplateString = 0;
	public static int count_inh__ON__SingleLineTemplateStringBody = 0;
	public static int count_syn__ON__SingleLineTemplateStringBody = 0;
	public static int count_inh__ON__SingleLineTemplateStringBodyItem = 0;
	public static int count_syn__ON__SingleLineTemplateStringBodyItem = 0;
	public static int count_inh__ON__SingleLineWater = 0;
	public static int count_syn__ON__SingleLineWater = 0;
	public static int count_inh__ON__SingleLineWaterItem = 0;
	public static int count_syn__ON__SingleLineWaterItem = 0;
	public static int count_inh__ON__TemplateString = 0;
	public static int count_syn__ON__TemplateString = 0;
	public static int count_inh__ON__TemplateStringBody = 0;
	public static int count_syn__ON__TemplateStringBody = 0;
	public static int count_inh__ON__TemplateStringBodyItem = 0;
	public static int count_syn__ON__TemplateStringBodyItem = 0;
	public static int count_inh__ON__Water = 0;
	public static int count_syn__ON__Water = 0;
	public static int count_inh__ON__WaterItem = 0;
	public static int count_syn__ON__WaterItem = 0;

	// Local-attribute counts per production; all start at 0, and no constant here increments them.
	public static int count_local__ON__silver_extension_templating_syntax_bodyOne = 0;
	public static int count_local__ON__silver_extension_templating_syntax_itemEscape = 0;
	public static int count_local__ON__silver_extension_templating_syntax_nonwater = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineItemWaterEscape = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineTemplateStringEmpty = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineWaterBackSlash = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineWaterDollar = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineWaterOne = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterQuote = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterTab = 0;
	public static int count_local__ON__silver_extension_templating_syntax_templateString = 0;
	public static int count_local__ON__silver_extension_templating_syntax_templateStringEmpty = 0;
	public static int count_local__ON__silver_extension_templating_syntax_bodyCons = 0;
	public static int count_local__ON__silver_extension_templating_syntax_bodyOneWater = 0;
	public static int count_local__ON__silver_extension_templating_syntax_itemWaterEscape = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterCons = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterOne = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterText = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterNewline = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterDollar = 0;
	public static int count_local__ON__silver_extension_templating_syntax_waterBackSlash = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineTemplateString = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineBodyCons = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineBodyOne = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineBodyOneWater = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineItemEscape = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineWaterCons = 0;
	public static int count_local__ON__silver_extension_templating_syntax_singleLineWaterText = 0;

	// Post-increment returns the old value: count_syn__ON__SingleLineWater goes from 0 to 1 and
	// the index is 0. The four counters are separate, so waterString gets index 0 on each of its
	// nonterminals. A nonterminal class that reads a counter first triggers Init's complete class
	// initialization, so it sees 1.
	public static final int silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWater = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineWater++;
	public static final int silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWaterItem = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineWaterItem++;
	public static final int silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water = silver.extension.templating.syntax.Init.count_syn__ON__Water++;
	public static final int silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_WaterItem = silver.extension.templating.syntax.Init.count_syn__ON__WaterItem++;


	// Package-visible reference to TopNode's shared top-level decorated node.
	static final common.DecoratedNode context = common.TopNode.singleton;
}
