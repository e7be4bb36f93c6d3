/*
 * Gives every reflected AST two translations, one building an expression and one building a
 * pattern, and passes an inherited source location down the tree so each generated node carries
 * it. List nodes turn their elements' translations into lists, nonterminal nodes assemble them
 * into a call or a production pattern, and primitive nodes become literals. Values with no syntax
 * become error nodes with a message. On a nonterminal node, both translations first check the
 * node's production against a list of antiquote productions that other grammars extend through
 * collection locals. Phases run once each, dependencies first, and install definitions into the
 * shared tables of core.reflect productions.
 */
package silver.metatranslation;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;

import core.NLocation;
import core.reflect.PbooleanAST;
import core.reflect.PconsAST;
import core.reflect.PconsNamedAST;
import core.reflect.PfloatAST;
import core.reflect.PintegerAST;
import core.reflect.PlistAST;
import core.reflect.PnamedAST;
import core.reflect.PnilAST;
import core.reflect.PnilNamedAST;
import core.reflect.PnonterminalAST;
import core.reflect.PstringAST;
import core.reflect.PterminalAST;

import silver.definition.core.NExpr;
import silver.extension.patternmatching.NPattern;

/**
 * Turns reflected ASTs into the syntax that builds them again: translation gives an Expr
 * constructing the value, patternTranslation a Pattern matching it. Antiquotes in the AST put
 * their contents in place of generated syntax.
 */
public class Init {
	/**
	 * Each flag is set before the dependencies are called, so any re-entry during that phase
	 * returns immediately.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;

		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();

		initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;

		// Names and local tables are set up before the dependencies' init runs; the equations are
		// installed after it.
		setupInheritedAttributes();

		core.Init.init();
		core.reflect.Init.init();
		silver.langutil.Init.init();
		silver.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.extension.patternmatching.Init.init();

		init();

		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;

		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.langutil.Init.postInit();
		silver.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.extension.patternmatching.Init.postInit();

		postInit();
	}

	private static void setupInheritedAttributes() {
		// Records the printable name of each attribute in the slot this class claimed, synthesized
		// and inherited separately, for all four reflect nonterminals.
		core.reflect.NAST.occurs_syn[silver_metatranslation_translation__ON__core_reflect_AST] = "silver:metatranslation:translation";
		core.reflect.NAST.occurs_syn[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = "silver:metatranslation:patternTranslation";
		core.reflect.NAST.occurs_inh[silver_metatranslation_givenLocation__ON__core_reflect_AST] = "silver:metatranslation:givenLocation";
		core.reflect.NASTs.occurs_syn[silver_metatranslation_translation__ON__core_reflect_ASTs] = "silver:metatranslation:translation";
		core.reflect.NASTs.occurs_syn[silver_metatranslation_patternTranslation__ON__core_reflect_ASTs] = "silver:metatranslation:patternTranslation";
		core.reflect.NASTs.occurs_inh[silver_metatranslation_givenLocation__ON__core_reflect_ASTs] = "silver:metatranslation:givenLocation";
		core.reflect.NNamedAST.occurs_syn[silver_metatranslation_translation__ON__core_reflect_NamedAST] = "silver:metatranslation:translation";
		core.reflect.NNamedAST.occurs_syn[silver_metatranslation_patternTranslation__ON__core_reflect_NamedAST] = "silver:metatranslation:patternTranslation";
		core.reflect.NNamedAST.occurs_inh[silver_metatranslation_givenLocation__ON__core_reflect_NamedAST] = "silver:metatranslation:givenLocation";
		core.reflect.NNamedASTs.occurs_syn[silver_metatranslation_translation__ON__core_reflect_NamedASTs] = "silver:metatranslation:translation";
		core.reflect.NNamedASTs.occurs_syn[silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs] = "silver:metatranslation:patternTranslation";
		core.reflect.NNamedASTs.occurs_inh[silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs] = "silver:metatranslation:givenLocation";

		// The givenLocation local holds a Location, so its inherited table is sized for Location's
		// inherited attributes.
		PnonterminalAST.localInheritedAttributes[givenLocation__ON__core_reflect_nonterminalAST] = new Lazy[NLocation.num_inh_attrs];
		PnonterminalAST.occurs_local[givenLocation__ON__core_reflect_nonterminalAST] = "core:reflect:nonterminalAST:local:givenLocation";
		// The productions whose antiquoted contents are used as they are; other grammars add theirs.
		PnonterminalAST.occurs_local[directAntiquoteProductions__ON__core_reflect_nonterminalAST] = "core:reflect:nonterminalAST:local:directAntiquoteProductions";
		// The result is the base list followed by each piece's list, in the order the pieces were
		// added; for example, base nil with pieces [a] and [b, c] gives [a, b, c]. The base itself
		// is supplied in initProductionAttributeDefinitions.
		PnonterminalAST.localAttributes[directAntiquoteProductions__ON__core_reflect_nonterminalAST] = new common.CollectionAttribute() {
			public Object eval(final DecoratedNode context) {
				ConsCell result = (ConsCell) getBase().eval(context);
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = common.AppendCell.append(result, (ConsCell) getPieces().get(i).eval(context));
				}
				return result;
			}
		};
		// The translation other grammars give for their antiquotes: the first piece that gives one.
		PnonterminalAST.occurs_local[antiquoteTranslation__ON__core_reflect_nonterminalAST] = "core:reflect:nonterminalAST:local:antiquoteTranslation";
		PnonterminalAST.localAttributes[antiquoteTranslation__ON__core_reflect_nonterminalAST] = new common.CollectionAttribute() {
			public Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base result is demanded first, then each piece is combined with the running
				// result through orElse in piece order; with no pieces the result is the base
				// nothing, so translation falls through to the production call.
				core.NMaybe result = (core.NMaybe) common.Util.demand(getBase().eval(context));
				for (int i = 0; i < this.getPieces().size(); i++) {
					result = core.PorElse.invoke(originCtx, result, getPieces().get(i).eval(context));
				}
				return result;
			}
		};
	}

	private static void initProductionAttributeDefinitions() {
		// --- nonterminalAST ---
		PnonterminalAST.localAttributes[givenLocation__ON__core_reflect_nonterminalAST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Copies the inherited location into a local so the translation can pass it lazily to
			// several calls through localAsIsLazy.
			return (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
		}};
		((common.CollectionAttribute) PnonterminalAST.localAttributes[directAntiquoteProductions__ON__core_reflect_nonterminalAST]).setBase(new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ConsCell.nil;
		}});
		((common.CollectionAttribute) PnonterminalAST.localAttributes[antiquoteTranslation__ON__core_reflect_nonterminalAST]).setBase(new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new core.Pnothing();
		}});
		// Children and annotations receive this node's own location, read from its AST slot.
		PnonterminalAST.childInheritedAttributes[PnonterminalAST.i_children][silver_metatranslation_givenLocation__ON__core_reflect_ASTs] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_AST);
		PnonterminalAST.childInheritedAttributes[PnonterminalAST.i_annotations][silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_AST);
		// An antiquote gives its contents; other productions give a call of the production on the
		// children, with the annotations as named arguments.
		PnonterminalAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Direct antiquotes are checked first, so a production listed there never reaches the
			// antiquoteTranslation pieces or the call below.
			if (isDirectAntiquote(context)) {
				return antiquoted(context, "silver:definition:core:Expr");
			}
			// The Maybe is decorated with a null inherited table before isJust and fromJust are
			// read from it.
			final DecoratedNode antiquote = ((core.NMaybe) context.localAsIs(antiquoteTranslation__ON__core_reflect_nonterminalAST)).decorate(context, (Lazy[]) null);
			if (((Boolean) antiquote.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				return (NExpr) antiquote.synthesized(core.Init.core_fromJust__ON__core_Maybe);
			}
			// The function part is a thunk, built only when demanded, that names the production by
			// its qualified name. The arguments are the children's translations and the
			// annotations' (name, expression) pairs. For example, a production foo with children 1
			// and true becomes foo(1, true).
			return silver.definition.core.PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(givenLocation__ON__core_reflect_nonterminalAST),
				new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
					return new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(givenLocation__ON__core_reflect_nonterminalAST), context.childAsIsLazy(PnonterminalAST.i_prodName)), context.localAsIsLazy(givenLocation__ON__core_reflect_nonterminalAST));
				}}),
				context.childDecoratedSynthesizedLazy(PnonterminalAST.i_children, silver_metatranslation_translation__ON__core_reflect_ASTs),
				context.childDecoratedSynthesizedLazy(PnonterminalAST.i_annotations, silver_metatranslation_translation__ON__core_reflect_NamedASTs));
		}};
		// A production pattern on the children's patterns, with the annotations' patterns if any.
		PnonterminalAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Only direct antiquotes are checked here; the antiquoteTranslation pieces play no
			// part in patterns.
			if (isDirectAntiquote(context)) {
				return antiquotedPattern(context);
			}
			final NLocation l = (NLocation) context.localAsIs(givenLocation__ON__core_reflect_nonterminalAST);
			final Object qn = silver.definition.core.PqName.invoke(new OriginContext(context.undecorate(), null), l, context.childAsIsLazy(PnonterminalAST.i_prodName));
			final Object ps = patternList((ConsCell) context.childDecorated(PnonterminalAST.i_children).synthesized(silver_metatranslation_patternTranslation__ON__core_reflect_ASTs), l);
			final ConsCell named = (ConsCell) context.childDecorated(PnonterminalAST.i_annotations).synthesized(silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs);
			// Without annotations the plain form foo(p1, p2) is used; otherwise the named form
			// adds a comma and the named patterns, as in foo(p1, p2, loc=p3).
			if (named.nil()) {
				return new silver.extension.patternmatching.PprodAppPattern(qn, new silver.definition.core.TLParen_t(new StringCatter("("), l), ps, new silver.definition.core.TRParen_t(new StringCatter(")"), l), l);
			}
			return new silver.extension.patternmatching.PprodAppPattern_named(qn, new silver.definition.core.TLParen_t(new StringCatter("("), l), ps, new silver.definition.core.TComma_t(new StringCatter(","), l), namedPatternList(named, l), new silver.definition.core.TRParen_t(new StringCatter(")"), l), l);
		}};

		// --- terminalAST: reify(terminalAST(name, lexeme, location)).fromRight ---
		PterminalAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// The terminal name and lexeme become string literals, while the location child, an
			// ordinary value rather than an AST, is reflected and translated at the same location.
			final Object ast = silver.definition.core.PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), l, new StringCatter("core:reflect:terminalAST"),
				new ConsCell(stringConst(context.childAsIs(PterminalAST.i_terminalName).toString(), l), new ConsCell(stringConst(context.childAsIs(PterminalAST.i_lexeme).toString(), l), new ConsCell(translateValue(context, context.childAsIs(PterminalAST.i_location), l), ConsCell.nil))));
			final Object reified = silver.definition.core.PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), l,
				new silver.definition.core.PreifyFunctionLiteral(new silver.definition.core.TReify_kwd(new StringCatter("reify"), l), l), new ConsCell(ast, ConsCell.nil), ConsCell.nil);
			return new silver.definition.core.Paccess(reified, new silver.definition.core.TDot_t(new StringCatter("."), l),
				new silver.definition.core.PqNameAttrOccur(silver.definition.core.PqName.invoke(new OriginContext(context.undecorate(), null), l, new StringCatter("core:fromRight")), l), l);
		}};
		// Terminals are not matched on.
		PterminalAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// Every terminal becomes _, so its lexeme is never compared.
			return new silver.extension.patternmatching.PwildcPattern(new silver.definition.core.TUnderScore_t(new StringCatter("_"), l), l);
		}};

		// --- listAST: core:cons and core:nil calls ---
		PlistAST.childInheritedAttributes[PlistAST.i_vals][silver_metatranslation_givenLocation__ON__core_reflect_ASTs] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_AST);
		PlistAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			final java.util.ArrayList<Object> elems = ((ConsCell) context.childDecorated(PlistAST.i_vals).synthesized(silver_metatranslation_translation__ON__core_reflect_ASTs)).toList();
			Object result = silver.definition.core.PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), l, new StringCatter("core:nil"), ConsCell.nil);
			// Building from the last element backwards nests the calls to the right, so [a, b]
			// becomes cons(a, cons(b, nil())) and an empty list is just nil().
			for (int i = elems.size() - 1; i >= 0; i--) {
				result = silver.definition.core.PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), l, new StringCatter("core:cons"), new ConsCell(elems.get(i), new ConsCell(result, ConsCell.nil)));
			}
			return result;
		}};
		// Lists, strings, integers and anyAST have no pattern form here; each gives an error
		// pattern carrying its message at the node's location.
		PlistAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = errorPattern("List patterns are not supported in AST patterns");

		// --- primitive values: their literals ---
		PstringAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// stringConst escapes and quotes the string value.
			return stringConst(context.childAsIs(PstringAST.i_s).toString(), (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST));
		}};
		PstringAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = errorPattern("String patterns are not supported in AST patterns");
		PintegerAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// The literal's token text is the value's String.valueOf form; for example, 42 gives
			// the token 42.
			return new silver.definition.core.PintConst(new silver.definition.core.TInt_t(new StringCatter(String.valueOf((Object) context.childAsIs(PintegerAST.i_i))), l), l);
		}};
		PintegerAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = errorPattern("Integer patterns are not supported in AST patterns");
		PfloatAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// Floats use the same String.valueOf text, both here and in the pattern below.
			return new silver.definition.core.PfloatConst(new silver.definition.core.TFloat_t(new StringCatter(String.valueOf((Object) context.childAsIs(PfloatAST.i_f))), l), l);
		}};
		PfloatAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			return new silver.extension.patternmatching.PfltPattern(new silver.definition.core.TFloat_t(new StringCatter(String.valueOf((Object) context.childAsIs(PfloatAST.i_f))), l), l);
		}};
		PbooleanAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// The value picks between a true and a false literal, each with its keyword token.
			return ((Boolean) context.childAsIs(PbooleanAST.i_b)).booleanValue()
				? new silver.definition.core.PtrueConst(new silver.definition.core.TTrue_kwd(new StringCatter("true"), l), l)
				: new silver.definition.core.PfalseConst(new silver.definition.core.TFalse_kwd(new StringCatter("false"), l), l);
		}};
		PbooleanAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
			// Booleans are among the primitives that do have patterns: the matching true or false
			// pattern.
			return ((Boolean) context.childAsIs(PbooleanAST.i_b)).booleanValue()
				? new silver.extension.patternmatching.PtruePattern(new silver.definition.core.TTrue_kwd(new StringCatter("true"), l), l)
				: new silver.extension.patternmatching.PfalsePattern(new silver.definition.core.TFalse_kwd(new StringCatter("false"), l), l);
		}};

		// --- anyAST: a value that has no syntax ---
		core.reflect.PanyAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The result is an error expression with one message at this node's location.
			return new silver.definition.core.PerrorExpr(errors(context, "Can't translate anyAST"), context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST));
		}};
		core.reflect.PanyAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_AST] = errorPattern("Can't translate anyAST");

		// --- ASTs ---
		PconsAST.childInheritedAttributes[PconsAST.i_h][silver_metatranslation_givenLocation__ON__core_reflect_AST] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_ASTs);
		PconsAST.childInheritedAttributes[PconsAST.i_t][silver_metatranslation_givenLocation__ON__core_reflect_ASTs] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_ASTs);
		// Both list translations keep the elements' results lazy and in order, while nil gives the
		// empty list.
		PconsAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_ASTs] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PconsAST.i_h, silver_metatranslation_translation__ON__core_reflect_AST), context.childDecoratedSynthesizedLazy(PconsAST.i_t, silver_metatranslation_translation__ON__core_reflect_ASTs));
		}};
		PconsAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_ASTs] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PconsAST.i_h, silver_metatranslation_patternTranslation__ON__core_reflect_AST), context.childDecoratedSynthesizedLazy(PconsAST.i_t, silver_metatranslation_patternTranslation__ON__core_reflect_ASTs));
		}};
		PnilAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_ASTs] = nil();
		PnilAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_ASTs] = nil();

		// --- NamedASTs ---
		PconsNamedAST.childInheritedAttributes[PconsNamedAST.i_h][silver_metatranslation_givenLocation__ON__core_reflect_NamedAST] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs);
		PconsNamedAST.childInheritedAttributes[PconsNamedAST.i_t][silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs);
		PconsNamedAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_NamedASTs] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PconsNamedAST.i_h, silver_metatranslation_translation__ON__core_reflect_NamedAST), context.childDecoratedSynthesizedLazy(PconsNamedAST.i_t, silver_metatranslation_translation__ON__core_reflect_NamedASTs));
		}};
		PconsNamedAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PconsNamedAST.i_h, silver_metatranslation_patternTranslation__ON__core_reflect_NamedAST), context.childDecoratedSynthesizedLazy(PconsNamedAST.i_t, silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs));
		}};
		PnilNamedAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_NamedASTs] = nil();
		PnilNamedAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs] = nil();

		// --- namedAST: n=v as a named argument and as a named pattern ---
		PnamedAST.childInheritedAttributes[PnamedAST.i_v][silver_metatranslation_givenLocation__ON__core_reflect_AST] = givenLocation(silver_metatranslation_givenLocation__ON__core_reflect_NamedAST);
		PnamedAST.synthesizedAttributes[silver_metatranslation_translation__ON__core_reflect_NamedAST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// One (name, translation) pair per named argument; the annotations' list of these
			// pairs is what the nonterminal translation passes to mkFullFunctionInvocation.
			return new core.Ppair(context.childAsIsLazy(PnamedAST.i_n), context.childDecoratedSynthesizedLazy(PnamedAST.i_v, silver_metatranslation_translation__ON__core_reflect_AST));
		}};
		PnamedAST.synthesizedAttributes[silver_metatranslation_patternTranslation__ON__core_reflect_NamedAST] = new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_NamedAST);
			// Gives the pattern name = value-pattern, with the name qualified by qName.
			return new silver.extension.patternmatching.PnamedPattern(silver.definition.core.PqName.invoke(new OriginContext(context.undecorate(), null), l, context.childAsIsLazy(PnamedAST.i_n)),
				new silver.definition.core.TEqual_t(new StringCatter("="), l), context.childDecoratedSynthesizedLazy(PnamedAST.i_v, silver_metatranslation_patternTranslation__ON__core_reflect_AST), l);
		}};
	}

	// An equation passing the inherited givenLocation (at index from) on to a child.
	private static Lazy givenLocation(final int from) {
		return new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			return context.inherited(from);
		}};
	}

	/**
	 * A fresh equation on each call, always giving the shared empty list.
	 */
	private static Lazy nil() {
		return new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			return ConsCell.nil;
		}};
	}

	private static ConsCell errors(final DecoratedNode context, final String message) {
		// A one-element list holding an err at this node's givenLocation, read from the AST slot
		// and tied to a new construction origin.
		return new ConsCell(new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST), new StringCatter(message)), ConsCell.nil);
	}

	private static Lazy errorPattern(final String message) {
		// The message is fixed when the equation is made; the location is read each time it is
		// evaluated.
		return new Lazy() { @Override public final Object eval(final DecoratedNode context) {
			return new silver.extension.patternmatching.PerrorPattern(errors(context, message), context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST));
		}};
	}

	private static NExpr stringConst(final String s, final NLocation l) {
		// Escapes the string and surrounds it with double quotes to form the token text, so hi
		// becomes the token "hi".
		return new silver.definition.core.PstringConst(new silver.definition.core.TString_t(new StringCatter("\"" + common.Util.escapeString(s) + "\""), l), l);
	}

	// The translation of a value that is not an AST itself, such as a terminal's location.
	private static Object translateValue(final DecoratedNode context, final Object value, final NLocation l) {
		// Only givenLocation is supplied, set to l; every other inherited slot stays null. The
		// value's reflected AST is decorated under this node and its translation is returned.
		final Lazy[] inhs = new Lazy[core.reflect.NAST.num_inh_attrs];
		inhs[silver_metatranslation_givenLocation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode ctx) {
			return l;
		}};
		return silver.reflect.Preflect.invoke(new OriginContext(context.undecorate(), null), value).decorate(context, inhs).synthesized(silver_metatranslation_translation__ON__core_reflect_AST);
	}

	private static boolean isDirectAntiquote(final DecoratedNode context) {
		// Child 0 is the production name; it is compared by exact string equality against each
		// listed name, and each element is demanded first.
		final String prodName = context.childAsIs(0).toString();
		for (final Object p : (ConsCell) context.localAsIs(directAntiquoteProductions__ON__core_reflect_nonterminalAST)) {
			if (common.Util.demand(p).toString().equals(prodName)) return true;
		}
		return false;
	}

	// The AST of the antiquoted syntax: the one child of the antiquote that is not a terminal.
	private static Node antiquotedAST(final DecoratedNode context) {
		// Child 1 holds the antiquote's children, and the first that is not a terminalAST is
		// taken, so children terminal, X, terminal give X. Null means there were only terminals or
		// no children.
		for (final Node c : common.Reflection.astsToList((Node) context.childAsIs(1))) {
			if (!(c instanceof PterminalAST)) return c;
		}
		return null;
	}

	// The antiquoted syntax itself, of the given type.
	private static Object antiquoted(final DecoratedNode context, final String type) {
		final Node ast = antiquotedAST(context);
		// An antiquote with nothing but terminals gives an error expression naming the production.
		if (ast == null) {
			return new silver.definition.core.PerrorExpr(errors(context, "Antiquote " + context.childAsIs(0) + " has no contents"), context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST));
		}
		try {
			// Reifies with an empty rule list; a failure becomes an error expression carrying the
			// reify message instead of propagating.
			return common.Reflection.reify(ConsCell.nil, new common.BaseTypeRep(type), ast);
		} catch (final common.exceptions.SilverException e) {
			return new silver.definition.core.PerrorExpr(errors(context, "Antiquote " + context.childAsIs(0) + ": " + e.getMessage()), context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST));
		}
	}

	// An antiquote in a pattern: its contents when they are a pattern; a name stands for a
	// variable pattern, "_" for the wildcard.
	private static Object antiquotedPattern(final DecoratedNode context) {
		final NLocation l = (NLocation) context.inherited(silver_metatranslation_givenLocation__ON__core_reflect_AST);
		final Node ast = antiquotedAST(context);
		if (ast != null) {
			try {
				// Contents that reify as a Pattern are used as they are.
				return common.Reflection.reify(ConsCell.nil, new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), ast);
			} catch (final common.exceptions.SilverException e) {
				// Not a pattern; see whether it is a plain name.
			}
			Node n = ast;
			// Descends through nonterminals that have exactly one child; a node with zero or
			// several children stops the descent, and since it is no terminal the result is the
			// error below. For example, a chain of single-child nonterminals ending in a terminal
			// x gives the variable pattern x.
			while (n instanceof PnonterminalAST) {
				final java.util.ArrayList<Node> kids = common.Reflection.astsToList((Node) n.getChild(1));
				if (kids.size() != 1) break;
				n = kids.get(0);
			}
			if (n instanceof PterminalAST) {
				// The terminal's second child is taken as the name, and "_" alone gives the
				// wildcard.
				final String name = n.getChild(1).toString();
				if (name.equals("_")) {
					return new silver.extension.patternmatching.PwildcPattern(new silver.definition.core.TUnderScore_t(new StringCatter("_"), l), l);
				}
				return new silver.extension.patternmatching.PvarPattern(silver.definition.core.Pname.invoke(new OriginContext(context.undecorate(), null), new StringCatter(name), l), l);
			}
		}
		// Reached when there are no contents, or when the contents neither reify as a Pattern nor
		// reduce to one terminal.
		return new silver.extension.patternmatching.PerrorPattern(errors(context, "Antiquote " + context.childAsIs(0) + " is not allowed in a pattern"), l);
	}

	private static Object patternList(final ConsCell ps, final NLocation l) {
		// Zero patterns give the empty list, one gives the single form, and more give a
		// comma-joined chain, so [p1, p2, p3] becomes more(p1, more(p2, one(p3))). Heads are
		// passed lazily.
		if (ps.nil()) return new silver.extension.patternmatching.PpatternList_nil(l);
		if (ps.tail().nil()) return new silver.extension.patternmatching.PpatternList_one(ps.headLazy(), l);
		return new silver.extension.patternmatching.PpatternList_more(ps.headLazy(), new silver.definition.core.TComma_t(new StringCatter(","), l), patternList(ps.tail(), l), l);
	}

	private static Object namedPatternList(final ConsCell ps, final NLocation l) {
		// Same shape as patternList, for the named patterns.
		if (ps.nil()) return new silver.extension.patternmatching.PnamedPatternList_nil(l);
		if (ps.tail().nil()) return new silver.extension.patternmatching.PnamedPatternList_one(ps.headLazy(), l);
		return new silver.extension.patternmatching.PnamedPatternList_more(ps.headLazy(), new silver.definition.core.TComma_t(new StringCatter(","), l), namedPatternList(ps.tail(), l), l);
	}

	public static int count_local__ON__silver_metatranslation_makeName = 0;
	public static int count_local__ON__silver_metatranslation_makeQName = 0;
	public static int count_local__ON__silver_metatranslation_translate = 0;
	public static int count_local__ON__silver_metatranslation_translatePattern = 0;

	/**
	 * Each index is the counter's value before the increment, taken once when this class
	 * initializes. translation and patternTranslation take consecutive synthesized slots, and
	 * givenLocation takes one inherited slot, on each of the four nonterminals.
	 */
	public static final int silver_metatranslation_translation__ON__core_reflect_AST = core.reflect.Init.count_syn__ON__AST++;
	public static final int silver_metatranslation_patternTranslation__ON__core_reflect_AST = core.reflect.Init.count_syn__ON__AST++;
	public static final int silver_metatranslation_givenLocation__ON__core_reflect_AST = core.reflect.Init.count_inh__ON__AST++;
	public static final int silver_metatranslation_translation__ON__core_reflect_ASTs = core.reflect.Init.count_syn__ON__ASTs++;
	public static final int silver_metatranslation_patternTranslation__ON__core_reflect_ASTs = core.reflect.Init.count_syn__ON__ASTs++;
	public static final int silver_metatranslation_givenLocation__ON__core_reflect_ASTs = core.reflect.Init.count_inh__ON__ASTs++;
	public static final int silver_metatranslation_translation__ON__core_reflect_NamedAST = core.reflect.Init.count_syn__ON__NamedAST++;
	public static final int silver_metatranslation_patternTranslation__ON__core_reflect_NamedAST = core.reflect.Init.count_syn__ON__NamedAST++;
	public static final int silver_metatranslation_givenLocation__ON__core_reflect_NamedAST = core.reflect.Init.count_inh__ON__NamedAST++;
	public static final int silver_metatranslation_translation__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;
	public static final int silver_metatranslation_patternTranslation__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;
	public static final int silver_metatranslation_givenLocation__ON__core_reflect_NamedASTs = core.reflect.Init.count_inh__ON__NamedASTs++;

	/**
	 * Three local slots on nonterminalAST, filled in setupInheritedAttributes and in the equations
	 * above.
	 */
	public static final int givenLocation__ON__core_reflect_nonterminalAST = core.reflect.Init.count_local__ON__core_reflect_nonterminalAST++;
	public static final int directAntiquoteProductions__ON__core_reflect_nonterminalAST = core.reflect.Init.count_local__ON__core_reflect_nonterminalAST++;
	public static final int antiquoteTranslation__ON__core_reflect_nonterminalAST = core.reflect.Init.count_local__ON__core_reflect_nonterminalAST++;

	static final common.DecoratedNode context = common.TopNode.singleton;
}
