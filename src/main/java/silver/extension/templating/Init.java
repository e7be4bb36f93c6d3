/*
 * Gives the template syntax two synthesized attributes, ppTemplate and stringTemplate, each
 * computing a list of Expr trees: literal text becomes a string constant (stringTemplate) or a
 * pp:text call on one (ppTemplate), and each escape contributes its embedded expression. The slot
 * numbers for these attributes are taken from the counters in the syntax module's Init when this
 * class initializes. init records the attribute names in each nonterminal's occurs_syn table, runs
 * the dependencies, then stores one Lazy equation per production and attribute in the productions'
 * synthesizedAttributes arrays. postInit, once the dependencies are done, registers the three
 * template-expression productions with the Expr decorators.
 */
package silver.extension.templating;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	private static boolean preInit = false, init = false, postInit = false;

	// Each phase sets its flag before calling into other modules, so a call that comes back here
	// while the phase is still running returns immediately instead of recursing.
	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		core.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.extension.templating.syntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		initAllStatics();
	}

	public static void init() {
		if (init) return; else init = true;
		// Attribute names are recorded before any dependency's init runs and before any equation
		// below is installed.
		setupInheritedAttributes();
		core.Init.init();
		silver.definition.core.Init.init();
		silver.extension.templating.syntax.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		init();
		// Equations are installed only after all five dependencies have finished their init.
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return; else postInit = true;
		core.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.extension.templating.syntax.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		postInit();
		// These registrations run after every dependency's postInit has returned; each passes the
		// Expr decorators list and one production class.
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PpptemplateExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PsingleLineTemplateExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtemplateExpr.class);
	}

	// Fills the occurs_syn tables of the syntax nonterminals: each entry maps a slot number
	// allocated further down to the full attribute name. ppTemplate occurs on four nonterminals;
	// stringTemplate occurs on seven, those same four plus the three single-line ones.
	private static void setupInheritedAttributes() {
		// Index and table must belong to the same nonterminal; on NonWater the ppTemplate and
		// stringTemplate slots are different numbers, so neither name overwrites the other.
		silver.extension.templating.syntax.NNonWater.occurs_syn[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_NonWater] = "silver:extension:templating:ppTemplate";
		silver.extension.templating.syntax.NTemplateString.occurs_syn[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateString] = "silver:extension:templating:ppTemplate";
		silver.extension.templating.syntax.NTemplateStringBody.occurs_syn[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = "silver:extension:templating:ppTemplate";
		silver.extension.templating.syntax.NTemplateStringBodyItem.occurs_syn[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = "silver:extension:templating:ppTemplate";
		silver.extension.templating.syntax.NNonWater.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NTemplateString.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateString] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NTemplateStringBody.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NTemplateStringBodyItem.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NSingleLineTemplateString.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateString] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NSingleLineTemplateStringBody.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody] = "silver:extension:templating:stringTemplate";
		silver.extension.templating.syntax.NSingleLineTemplateStringBodyItem.occurs_syn[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem] = "silver:extension:templating:stringTemplate";
	}

	// The three expression productions install their own definitions first, then one equation per
	// syntax production and attribute. Every equation returns a ConsCell list: cons bodies join
	// their head and tail lists with core.Pappend, one-item bodies and whole templates pass their
	// child's list through, and text-only or empty productions yield a one-element list.
	private static void initProductionAttributeDefinitions() {
		PpptemplateExpr.initProductionAttributeDefinitions();
		PsingleLineTemplateExpr.initProductionAttributeDefinitions();
		PtemplateExpr.initProductionAttributeDefinitions();
		// ${e} stands for e, in either kind of template.
		silver.extension.templating.syntax.Pnonwater.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new common.ConsCell(common.Thunk.transformUndecorate(context.childDecoratedLazy(silver.extension.templating.syntax.Pnonwater.i_e)), common.ConsCell.nil);
		}};
		// Same body as the equation above, stored in the ppTemplate slot of the same production,
		// so pp templates splice e in unchanged too.
		silver.extension.templating.syntax.Pnonwater.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_NonWater] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new common.ConsCell(common.Thunk.transformUndecorate(context.childDecoratedLazy(silver.extension.templating.syntax.Pnonwater.i_e)), common.ConsCell.nil);
		}};
		// In a pp template an escape item contributes exactly the list its NonWater child computes
		// for ppTemplate.
		silver.extension.templating.syntax.PitemEscape.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.childDecorated(silver.extension.templating.syntax.PitemEscape.i_nw).synthesized(silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_NonWater);
		}};
		// A body of a single item yields that item's list unchanged.
		silver.extension.templating.syntax.PbodyOne.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return context.childDecorated(silver.extension.templating.syntax.PbodyOne.i_h).synthesized(silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem);
		}};
		// Literal text becomes a string constant, followed by the escaped expression.
		silver.extension.templating.syntax.PsingleLineItemWaterEscape.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// This node's location annotation is read once and used for the generated constant.
			final core.NLocation l = ((core.Alocation) context.undecorate()).getAnno_core_location();
			// The constant is the head and the escape's list is the tail, keeping source order:
			// text abc followed by ${x} gives [stringConst "abc", x]. The tail is computed eagerly
			// through childDecorated(...).synthesized.
			return new common.ConsCell(stringConst(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PsingleLineItemWaterEscape.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWater), l),
				context.childDecorated(silver.extension.templating.syntax.PsingleLineItemWaterEscape.i_nw).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater));
		}};
		// An empty single-line template still yields one element, a constant whose lexeme is two
		// double quotes, so the list is never empty.
		silver.extension.templating.syntax.PsingleLineTemplateStringEmpty.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new common.ConsCell(stringConst(context, new common.StringCatter(""), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		// A pretty-print template is the concatenation of its text, as pp:text documents, and its escaped documents.
		silver.extension.templating.syntax.PtemplateString.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The whole pp template's list is just its body's list.
			return context.childDecorated(silver.extension.templating.syntax.PtemplateString.i_b).synthesized(silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody);
		}};
		// An empty pp template yields one pp:text call on the empty string constant, at the
		// template's own location.
		silver.extension.templating.syntax.PtemplateStringEmpty.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new common.ConsCell(ppText(context, new common.StringCatter(""), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		silver.extension.templating.syntax.PbodyCons.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Joins the head item's list and the tail body's list with core.Pappend, both fetched
			// lazily with childDecoratedSynthesizedLazy; head first, so order follows the source.
			// For a head of [t1, e1] and a tail of [t2] the result is [t1, e1, t2].
			return core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PbodyCons.i_h, silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem), context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PbodyCons.i_t, silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody));
		}};
		silver.extension.templating.syntax.PbodyOneWater.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A pp body made only of text yields one pp:text call, built by ppText from the Water
			// child's waterString.
			return new common.ConsCell(ppText(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PbodyOneWater.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		silver.extension.templating.syntax.PitemWaterEscape.synthesizedAttributes[silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Head is the pp:text call for the text; the tail, the escape's ppTemplate list, is
			// fetched lazily with childDecoratedSynthesizedLazy rather than computed here.
			return new common.ConsCell(ppText(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PitemWaterEscape.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water), ((core.Alocation) context.undecorate()).getAnno_core_location()), context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PitemWaterEscape.i_nw, silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_NonWater));
		}};
		// A single-line template is the concatenation of its text, as string constants, and its escaped strings.
		silver.extension.templating.syntax.PsingleLineTemplateString.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The single-line template's list is its body's list, unchanged.
			return context.childDecorated(silver.extension.templating.syntax.PsingleLineTemplateString.i_b).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody);
		}};
		silver.extension.templating.syntax.PsingleLineBodyCons.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Same joining as the multi-line body: head item's list, then the rest of the body,
			// through core.Pappend.
			return core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PsingleLineBodyCons.i_h, silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem), context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PsingleLineBodyCons.i_t, silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody));
		}};
		silver.extension.templating.syntax.PsingleLineBodyOne.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A single-line body of one item passes that item's list through.
			return context.childDecorated(silver.extension.templating.syntax.PsingleLineBodyOne.i_h).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem);
		}};
		silver.extension.templating.syntax.PsingleLineBodyOneWater.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A text-only single-line body yields one string constant built from the
			// SingleLineWater child's waterString.
			return new common.ConsCell(stringConst(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PsingleLineBodyOneWater.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWater), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		silver.extension.templating.syntax.PsingleLineItemEscape.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A single-line escape item contributes its NonWater child's stringTemplate list.
			return context.childDecorated(silver.extension.templating.syntax.PsingleLineItemEscape.i_nw).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater);
		}};
		// A string template over several lines is the concatenation of its text, as string constants, and its escaped strings.
		silver.extension.templating.syntax.PtemplateString.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The multi-line template's list is its body's stringTemplate list.
			return context.childDecorated(silver.extension.templating.syntax.PtemplateString.i_b).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody);
		}};
		silver.extension.templating.syntax.PtemplateStringEmpty.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateString] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Like the empty single-line case: one constant whose lexeme is two double quotes,
			// never an empty list.
			return new common.ConsCell(stringConst(context, new common.StringCatter(""), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		silver.extension.templating.syntax.PbodyCons.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Head item's list followed by the tail body's list, both fetched lazily and joined
			// with core.Pappend.
			return core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PbodyCons.i_h, silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem), context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PbodyCons.i_t, silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody));
		}};
		silver.extension.templating.syntax.PbodyOne.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A body of a single item passes that item's stringTemplate list through.
			return context.childDecorated(silver.extension.templating.syntax.PbodyOne.i_h).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem);
		}};
		silver.extension.templating.syntax.PbodyOneWater.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A text-only body yields one string constant built from the Water child's
			// waterString, at this node's location.
			return new common.ConsCell(stringConst(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PbodyOneWater.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water), ((core.Alocation) context.undecorate()).getAnno_core_location()), common.ConsCell.nil);
		}};
		silver.extension.templating.syntax.PitemEscape.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// An escape item contributes its NonWater child's stringTemplate list.
			return context.childDecorated(silver.extension.templating.syntax.PitemEscape.i_nw).synthesized(silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater);
		}};
		silver.extension.templating.syntax.PitemWaterEscape.synthesizedAttributes[silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The text becomes a plain string constant at the head, with the escape's list as the
			// lazily fetched tail: text a then ${x} gives ["a", x].
			return new common.ConsCell(stringConst(context, (common.StringCatter) context.childDecorated(silver.extension.templating.syntax.PitemWaterEscape.i_w).synthesized(silver.extension.templating.syntax.Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_Water), ((core.Alocation) context.undecorate()).getAnno_core_location()), context.childDecoratedSynthesizedLazy(silver.extension.templating.syntax.PitemWaterEscape.i_nw, silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater));
		}};
	}


	// Pcatcall copies its counter into num_local_attrs when that class initializes and sizes its
	// local-attribute arrays from it, so a later change here does not resize them. All counters
	// start at zero.
	public static int count_local__ON__silver_extension_templating_catcall = 0;
	public static int count_local__ON__silver_extension_templating_infold = 0;
	public static int count_local__ON__silver_extension_templating_pptemplateExpr = 0;
	public static int count_local__ON__silver_extension_templating_singleLineTemplateExpr = 0;
	public static int count_local__ON__silver_extension_templating_templateExpr = 0;

	// Each slot is the counter's value before the post-increment, taken when this class
	// initializes, in declaration order. If count_syn__ON__NonWater is 0 then, ppTemplate on
	// NonWater gets 0, stringTemplate on NonWater (declared further down) gets 1, and the counter
	// ends at 2.
	public static final int silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_NonWater = silver.extension.templating.syntax.Init.count_syn__ON__NonWater++;
	public static final int silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateString = silver.extension.templating.syntax.Init.count_syn__ON__TemplateString++;
	public static final int silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBody = silver.extension.templating.syntax.Init.count_syn__ON__TemplateStringBody++;
	public static final int silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem = silver.extension.templating.syntax.Init.count_syn__ON__TemplateStringBodyItem++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_NonWater = silver.extension.templating.syntax.Init.count_syn__ON__NonWater++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateString = silver.extension.templating.syntax.Init.count_syn__ON__TemplateString++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBody = silver.extension.templating.syntax.Init.count_syn__ON__TemplateStringBody++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateStringBodyItem = silver.extension.templating.syntax.Init.count_syn__ON__TemplateStringBodyItem++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateString = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineTemplateString++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBody = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineTemplateStringBody++;
	public static final int silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineTemplateStringBodyItem++;

	// The water strings are already escaped as in a string literal.
	private static Object stringConst(final common.DecoratedNode context, final common.StringCatter s, final core.NLocation l) {
		// Wraps s in double quotes without adding any escaping, then makes a String_t terminal
		// from that lexeme and a stringConst Expr from the terminal, both at l; water abc becomes
		// the lexeme "abc", and an empty s gives two quote characters.
		return new silver.definition.core.PstringConst(new silver.definition.core.TString_t(new common.StringCatter("\"" + s.toString() + "\""), l), l);
	}

	// Builds a call to the function named silver:langutil:pp:text, located at l, whose single
	// argument is the string constant that stringConst makes from s.
	private static Object ppText(final common.DecoratedNode context, final common.StringCatter s, final core.NLocation l) {
		// The origin context is built from the undecorated current node, with null as its second
		// argument, and is passed to the invocation below.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		return silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter("silver:langutil:pp:text"), new common.ConsCell(stringConst(context, s, l), common.ConsCell.nil));
	}

	// Static node holding common.TopNode.singleton; the two helpers above declare their own
	// context parameter, which shadows this field inside them.
	static final common.DecoratedNode context = common.TopNode.singleton;
}
