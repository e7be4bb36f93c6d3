/*
 * Reads the composed grammar's extension syntax by recursive descent over SvLexer tokens and
 * builds concrete-syntax nodes from terminals made out of those tokens. The core parser enters
 * through the package-visible methods, chiefly primaryExpr, primaryType, agDcl, productionStmt,
 * name and qName. Most of these return null without consuming anything when no extension form
 * starts at the current token, so the core can try its own. Nested core syntax is read back
 * through the Core interface, and every token is consumed through core.take so that core.prev
 * names the last token, which loc uses to end each node's span. Regular expressions and templates
 * are read in raw lexer modes, after which core.prev is set to the last raw token.
 */
package silver.composed.Default;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.definition.core.*;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NSignature;
import silver.definition.type.syntax.NTypeExpr;

/**
 * The extension syntax of the composed grammar: the concrete productions outside the core grammar
 * (pattern matching, lists, let, lambda, do-notation, templates, strategies and rewriting, the quotes
 * and antiquotes, testing, tree generation, the automatic, convenience, collection, implicit-monad,
 * autocopy, foreign, parser and documentation declarations). The core parser calls it where such
 * syntax may start; it reads the core nonterminals back through the core parser.
 */
final class SvExtensions {

	/** What the extension syntax needs of the core parser. */
	interface Core {
		/**
		 * Read once by the constructor and kept in the lexer field. All lookahead in this class
		 * goes to that lexer, while ordinary consumption goes through take, so the core parser's
		 * record of the last token stays current.
		 */
		SvLexer lexer();
		/** Takes the current token and returns it. */
		SvToken take() throws CopperParserException;
		/** The last token taken. */
		SvToken prev();
		/** Takes t, read in a raw mode, as the last token. */
		void prev(SvToken t);
		/** Fails with what was found and what was expected. */
		void syntaxError(String expected) throws CopperParserException;
		/** Fails at a construct whose production the code does not have. */
		void missing(String what) throws CopperParserException;
		/**
		 * The entry points into the core grammar's nonterminals. Each is expected to read one
		 * whole construct starting at the current token. The extension productions use them for
		 * every piece of core syntax nested inside an extension form, such as the scrutinees of a
		 * case or the body of a let.
		 */
		NExpr expr() throws CopperParserException;
		NExprs exprs() throws CopperParserException;
		NName name() throws CopperParserException;
		NQName qName() throws CopperParserException;
		NTypeExpr typeExpr() throws CopperParserException;
		/**
		 * Called right after a name wherever a bracketed type list may follow, as in `a<T>`. The
		 * declaration readers call it without first testing for `<`.
		 */
		NBracketedOptTypeExprs botl() throws CopperParserException;
		NSignature signature() throws CopperParserException;
		NProductionRHS productionRHS() throws CopperParserException;
		NProductionSignature productionSignature() throws CopperParserException;
		NFunctionSignature functionSignature() throws CopperParserException;
		NAspectProductionSignature aspectProductionSignature() throws CopperParserException;
		NProductionBody productionBody() throws CopperParserException;
		NProductionStmt productionStmt() throws CopperParserException;
		NProductionStmts productionStmts() throws CopperParserException;
		NDefLHS defLHS() throws CopperParserException;
		NQNameAttrOccur qNameAttrOccur() throws CopperParserException;
		NExprInh exprInh() throws CopperParserException;
		NAGDcl agDcl() throws CopperParserException;
		NNameList nameList() throws CopperParserException;
		NModuleName moduleName() throws CopperParserException;
		NAppExpr appExpr() throws CopperParserException;
		NAppExprs appExprs() throws CopperParserException;
		NAnnoAppExprs annoAppExprs() throws CopperParserException;
	}

	/** A terminal class's constructor from a lexeme and its place. */
	interface TerminalMaker<T> {
		/**
		 * Receives the lexeme, a Copper location holding file, line and column, and the start and
		 * end character offsets in the source text. The term helpers pass either one token's own
		 * span or a span running from one token's start to another token's end.
		 */
		T make(String lexeme, VirtualLocation location, int index, int endIndex);
	}

	/**
	 * The core parser, used both to consume tokens and to read nested core nonterminals. Apart
	 * from the raw-mode calls in the regular-expression reader and the template reader, this class
	 * never moves the lexer forward except through core.take.
	 */
	private final Core core;
	/**
	 * Package-visible. Here it serves lookahead, supplies the file name for locations, and holds
	 * the source text from which the multi-token terminals and the regular expressions are cut.
	 */
	final SvLexer lexer;
	/**
	 * Reads template tokens. It is given core::expr so that expressions embedded in a template are
	 * parsed by the core parser, not by this class.
	 */
	private final SvTemplates templates;

	SvExtensions(Core core) {
		this.core = core;
		this.lexer = core.lexer();
		// Uses the lexer field assigned on the line above, so these two assignments must stay in
		// this order.
		this.templates = new SvTemplates(lexer, core::expr);
	}

	// --- tokens, terminals and locations ---

	private SvToken cur() throws CopperParserException { return lexer.peek(0); }
	/**
	 * k counts from the current token: peek(0) is cur() and peek(1) the token after it. Nothing is
	 * consumed, so the lookahead tests can run before a production is chosen and leave the stream
	 * untouched when the method returns null.
	 */
	private SvToken peek(int k) throws CopperParserException { return lexer.peek(k); }
	/**
	 * Both test only the current token. Several callers add a kind test on top of isWord, as with
	 * `true` needing RESERVED or `match` needing LOWER, so isWord alone is not used here to tell a
	 * reserved word from an identifier with the same spelling.
	 */
	private boolean isWord(String w) throws CopperParserException { return cur().isWord(w); }
	private boolean isSym(String s) throws CopperParserException { return cur().isSymbol(s); }

	/**
	 * Consumes the current token only if it is the word w, and otherwise reports it through
	 * expected. The quotes become part of the message, so word("in") reports 'in' as what was
	 * expected.
	 */
	private SvToken word(String w) throws CopperParserException {
		if (!isWord(w)) expected("'" + w + "'");
		return core.take();
	}

	private SvToken sym(String s) throws CopperParserException {
		if (!isSym(s)) expected("'" + s + "'");
		return core.take();
	}

	/**
	 * kind indexes KIND_NAMES for the message, so it must be one of SvToken's kind constants. It
	 * is used where any token of a class is accepted, such as any lower-case identifier, integer
	 * or string literal.
	 */
	private SvToken kind(int kind) throws CopperParserException {
		if (cur().kind != kind) expected(SvToken.KIND_NAMES[kind]);
		return core.take();
	}

	/**
	 * Reports through the core parser's syntaxError, which the Core interface documents as
	 * failing. Callers such as terminalModifier and lexerClassModifiers follow it with return null
	 * because Java cannot see that the call does not return normally.
	 */
	void expected(String what) throws CopperParserException {
		core.syntaxError(what);
	}

	/**
	 * Copper's VirtualLocation carries only the file, line and column. The character offsets
	 * travel separately to the terminal constructors.
	 */
	private VirtualLocation vl(SvToken t) { return new VirtualLocation(lexer.fileName, t.line, t.column); }

	/**
	 * Builds the terminal for one token from its exact lexeme and span. Nothing here checks the
	 * token's kind, so callers pass tokens already checked by word, sym, kind or an earlier
	 * lookahead test.
	 */
	private <T> T term(TerminalMaker<T> maker, SvToken t) { return maker.make(t.lexeme, vl(t), t.index, t.endIndex); }

	/** A terminal spelled by two adjacent tokens, such as `$Expr`. */
	private <T> T term(TerminalMaker<T> maker, SvToken first, SvToken last) {
		// The lexeme is cut from the source text, not built by joining the lexemes. For `$Expr`
		// with the dollar at offset 10 and Expr ending at offset 15, it is text[10..15). The
		// location is that of the first token.
		return maker.make(lexer.text.substring(first.index, last.endIndex), vl(first), first.index, last.endIndex);
	}

	/** From the start of first to the end of the last token taken. */
	private core.NLocation loc(SvToken first) {
		// prev is the last consumed token, so loc must be called only after the node's final token
		// is taken. Java evaluates constructor arguments left to right, which is why calls like
		// rparen() or semi() appear before loc(first) in the argument lists throughout this class.
		final SvToken last = core.prev();
		return new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, last.endLine, last.endColumn, first.index, last.endIndex);
	}

	/**
	 * Each helper here consumes one required token and wraps it as its terminal class. Each fails
	 * through expected when the token differs, so these calls double as the checks that a
	 * construct is complete.
	 */
	private TComma_t comma() throws CopperParserException { return term(TComma_t::new, sym(",")); }
	private TSemi_t semi() throws CopperParserException { return term(TSemi_t::new, sym(";")); }
	private TLParen_t lparen() throws CopperParserException { return term(TLParen_t::new, sym("(")); }
	private TRParen_t rparen() throws CopperParserException { return term(TRParen_t::new, sym(")")); }
	private TLCurly_t lcurly() throws CopperParserException { return term(TLCurly_t::new, sym("{")); }
	private TRCurly_t rcurly() throws CopperParserException { return term(TRCurly_t::new, sym("}")); }
	private TColonColon_t colonColon() throws CopperParserException { return term(TColonColon_t::new, sym("::")); }
	private TEqual_t equal() throws CopperParserException { return term(TEqual_t::new, sym("=")); }
	private TAttribute_kwd attributeKwd() throws CopperParserException { return term(TAttribute_kwd::new, word("attribute")); }
	private TOccurs_kwd occurs() throws CopperParserException { return term(TOccurs_kwd::new, word("occurs")); }
	private TOn_kwd on() throws CopperParserException { return term(TOn_kwd::new, word("on")); }
	private TEnd_kwd end() throws CopperParserException { return term(TEnd_kwd::new, word("end")); }
	/**
	 * The pattern-matching arrow class. The lambda and rec forms use the lambda_fn arrow class
	 * instead, though both are spelled `->`.
	 */
	private silver.extension.patternmatching.TArrow_kwd arrowKwd() throws CopperParserException { return term(silver.extension.patternmatching.TArrow_kwd::new, sym("->")); }

	/** The optional bar before the first rule; absent, it is an empty terminal where the rules start. */
	private silver.extension.patternmatching.TOpt_Vbar_t optVbar() throws CopperParserException {
		final SvToken t = cur();
		if (t.isSymbol("|")) return term(silver.extension.patternmatching.TOpt_Vbar_t::new, core.take());
		// An absent bar becomes a zero-width terminal at the start of the current token. Its
		// lexeme is empty and its index and end index both equal t.index, so it has a place in the
		// source but covers no text.
		return new silver.extension.patternmatching.TOpt_Vbar_t("", vl(t), t.index, t.index);
	}

	/** `$Word{` with the two tokens adjacent. */
	private boolean isAntiquote(String w) throws CopperParserException {
		// Three tokens must line up: `$`, a word touching it with no space between, so that the
		// word's index equals the dollar's end index, and then `{`. `$ Expr{` with a space is not
		// an antiquote, and neither is `$Expr` without a brace.
		return isSym("$") && peek(1).isWord(w) && peek(1).index == cur().endIndex && peek(2).isSymbol("{");
	}

	private interface AntiquoteMaker<T> {
		/**
		 * Every parameter is typed Object, so any production constructor taking five values in the
		 * order keyword, `{`, expression, `}`, location fits this one interface.
		 */
		T make(Object kwd, Object lc, Object e, Object rc, Object location);
	}

	/** `$Word{ e }` as the production made by maker, with the terminal made by kwd. */
	private <K, T> T antiquote(TerminalMaker<K> kwd, AntiquoteMaker<T> maker) throws CopperParserException {
		// Precondition: isAntiquote has just held. The two takes therefore consume `$` and the
		// word without checking them again.
		final SvToken dollar = core.take();
		final SvToken w = core.take();
		// The keyword terminal spans both tokens, so `$Expr` becomes one terminal whose lexeme is
		// `$Expr`.
		final K k = term(kwd, dollar, w);
		final TLCurly_t lc = lcurly();
		// The body is always read as a core expression, whatever kind of node the antiquote
		// yields. The kind comes only from maker.
		final NExpr e = core.expr();
		final TRCurly_t rc = rcurly();
		return maker.make(k, lc, e, rc, loc(dollar));
	}

	// --- expressions ---

	/** An extension expression starting at the current token, or null if none starts there. */
	NExpr primaryExpr() throws CopperParserException {
		final SvToken t = cur();
		// A template is read by SvTemplates in a raw mode. Afterwards prev is set to the
		// template's last token, so loc calls in enclosing productions end after the whole
		// template rather than at its opening token.
		if (t.kind == SvToken.TEMPLATE_OPEN) {
			final NExpr e = templates.template(core.take());
			core.prev(templates.last);
			return e;
		}
		// Most word tests below also require a following `(` or `{`. A word such as traverse or
		// deserialize used as an ordinary identifier therefore matches none of them and falls
		// through to null, leaving it to the core parser.
		if (t.isSymbol("[")) return list();
		if (t.isSymbol("\\")) return lambda();
		if (t.isWord("case")) return caseExpr();
		if (t.isWord("case_any")) return mcaseExpr();
		if (t.isWord("let")) return let();
		// match is taken only as a LOWER token. A token spelled match but lexed as another kind is
		// not read here.
		if (t.isWord("match") && t.kind == SvToken.LOWER) return matchPrimitive();
		if (t.isWord("do") && peek(1).isSymbol("(")) return doNotation();
		if (t.isWord("deserialize") && peek(1).isSymbol("(")) return deserialize();
		if (t.isWord("reifyUnchecked") && peek(1).isSymbol("(")) return reifyUnchecked();
		if (t.isWord("rewriteWith") && peek(1).isSymbol("(")) return rewriteWith();
		// traverse is taken when followed by `(`, `[` or an identifier of either case, which
		// covers its cons, list and production forms. Any other following token leaves it to the
		// core parser as a name.
		if (t.isWord("traverse") && (peek(1).isSymbol("(") || peek(1).isSymbol("[") || peek(1).kind == SvToken.LOWER || peek(1).kind == SvToken.UPPER)) return traverse();
		if (t.isWord("AST") && peek(1).isSymbol("{")) return quoteAST();
		// The integer passed to quote picks the core nonterminal read inside the braces: 0 an
		// expression, 1 a declaration, 2 an inherited-attribute expression, 3 a pattern, 4 a
		// production statement.
		if (t.isWord("Silver_Expr") && peek(1).isSymbol("{")) return quote(silver.extension.silverconstruction.TSilverExpr_t::new, 0);
		if (t.isWord("Silver_AGDcl") && peek(1).isSymbol("{")) return quote(silver.extension.silverconstruction.TSilverAGDcl_t::new, 1);
		if (t.isWord("Silver_ExprInh") && peek(1).isSymbol("{")) return quote(silver.extension.silverconstruction.TSilverExprInh_t::new, 2);
		if (t.isWord("Silver_Pattern") && peek(1).isSymbol("{")) return quote(silver.extension.silverconstruction.TSilverPattern_t::new, 3);
		if (t.isWord("Silver_ProductionStmt") && peek(1).isSymbol("{")) return quote(silver.extension.silverconstruction.TSilverProductionStmt_t::new, 4);
		// The strategy quote needs `(` rather than `{` after its word, because a parenthesised
		// name expression comes before the braces.
		if (t.isWord("Silver_StrategyExpr") && peek(1).isSymbol("(")) return quoteStrategy();
		if (isAntiquote("Expr")) return antiquote(silver.extension.silverconstruction.TAntiquoteExpr_t::new, silver.extension.silverconstruction.PantiquoteExpr::new);
		// `$QName{...}` or `$qName{...}` in expression position is read by this class's qName,
		// which consumes the whole antiquote. The result is wrapped as a base expression spanning
		// from t.
		if (isAntiquote("QName") || isAntiquote("qName")) return new PbaseExpr(qName(), loc(t));
		// Nothing has been consumed on this path, so the core parser can read the expression
		// itself.
		return null;
	}

	/** `if e1 then e2 end`: the core parser has read up to then e2 and finds end instead of else. */
	NExpr ifThen(SvToken ifTok, NExpr e1, SvToken thenTok, NExpr e2) throws CopperParserException {
		// Precondition: the current token is end. The if and then tokens were consumed by the core
		// parser, so their terminals are built here from the tokens passed in, and loc runs after
		// end() so the span runs from if to end.
		final TEnd_kwd endKwd = end();
		return new silver.extension.implicit_monads.PifThen(term(TIf_kwd::new, ifTok), e1, term(TThen_kwd::new, thenTok), e2, endKwd, loc(ifTok));
	}

	/** The infix strategy operators on expressions, `<+` and `<*`: the core parser has read the left operand and the operator. */
	NExpr strategyOperator(NExpr left, SvToken op, NExpr right, SvToken first) {
		// Any operator other than `<+` is built as the sequence operator, so callers must pass
		// only `<+` or `<*`. loc(first) reads prev, so the caller must already have consumed the
		// right operand, and first must be the left operand's first token.
		if (op.isSymbol("<+")) return new silver.extension.rewriting.PchoiceOperator(left, term(silver.extension.rewriting.TChoice_t::new, op), right, loc(first));
		return new silver.extension.rewriting.PsequenceOperator(left, term(silver.extension.rewriting.TSequence_t::new, op), right, loc(first));
	}

	private NExpr list() throws CopperParserException {
		final SvToken first = core.take();
		final silver.extension.list.TLSqr_t lsqr = term(silver.extension.list.TLSqr_t::new, first);
		// `[]` goes straight to the empty-list production. Otherwise core.exprs reads the elements
		// and `]` must follow, so `[1, 2]` becomes a full list of two expressions.
		if (isSym("]")) {
			return new silver.extension.list.PemptyList(lsqr, term(silver.extension.list.TRSqr_t::new, core.take()), loc(first));
		}
		final NExprs es = core.exprs();
		final silver.extension.list.TRSqr_t rsqr = term(silver.extension.list.TRSqr_t::new, sym("]"));
		return new silver.extension.list.PfullList(lsqr, es, rsqr, loc(first));
	}

	private NExpr lambda() throws CopperParserException {
		final SvToken first = core.take();
		// The parameters are read by the core parser's production right-hand-side reader, and the
		// lambda_fn arrow must follow them.
		final NProductionRHS params = core.productionRHS();
		final silver.modification.lambda_fn.TArrow_t arrow = term(silver.modification.lambda_fn.TArrow_t::new, sym("->"));
		final NExpr e = core.expr();
		// The lambda keyword terminal is made from the backslash token, which was consumed first
		// but is wrapped only here.
		return new silver.modification.lambda_fn.Plambda_c(term(silver.modification.lambda_fn.TLambda_kwd::new, first), params, arrow, e, loc(first));
	}

	private NExpr caseExpr() throws CopperParserException {
		final SvToken first = core.take();
		// Several scrutinees are allowed, since core.exprs reads a list, as in `case a, b of x, y
		// -> e end`. Each rule then gives one pattern per scrutinee.
		final NExprs es = core.exprs();
		final silver.extension.patternmatching.TOf_kwd of = term(silver.extension.patternmatching.TOf_kwd::new, word("of"));
		final silver.extension.patternmatching.TOpt_Vbar_t vbar = optVbar();
		final silver.extension.patternmatching.NMRuleList ml = mRuleList();
		final TEnd_kwd endKwd = end();
		return new silver.extension.patternmatching.PcaseExpr_c(term(silver.extension.patternmatching.TCase_kwd::new, first), es, of, vbar, ml, endKwd, loc(first));
	}

	/**
	 * Same shape as caseExpr, differing only in the case_any keyword and the implicit-monad node
	 * it builds.
	 */
	private NExpr mcaseExpr() throws CopperParserException {
		final SvToken first = core.take();
		final NExprs es = core.exprs();
		final silver.extension.patternmatching.TOf_kwd of = term(silver.extension.patternmatching.TOf_kwd::new, word("of"));
		final silver.extension.patternmatching.TOpt_Vbar_t vbar = optVbar();
		final silver.extension.patternmatching.NMRuleList ml = mRuleList();
		final TEnd_kwd endKwd = end();
		return new silver.extension.implicit_monads.PmcaseExpr_c(term(silver.extension.implicit_monads.TMCase_kwd::new, first), es, of, vbar, ml, endKwd, loc(first));
	}

	// rules separated by |
	silver.extension.patternmatching.NMRuleList mRuleList() throws CopperParserException {
		// Rules nest to the right: `p1 -> a | p2 -> b | p3 -> c` becomes cons(rule1, cons(rule2,
		// one(rule3))), and each node spans from its own first rule to the end of the last.
		// Recursion depth grows with the number of rules.
		final SvToken first = cur();
		final silver.extension.patternmatching.NMatchRule m = matchRule();
		if (!isSym("|")) return new silver.extension.patternmatching.PmRuleList_one(m, loc(first));
		final silver.extension.patternmatching.TVbar_kwd vbar = term(silver.extension.patternmatching.TVbar_kwd::new, core.take());
		final silver.extension.patternmatching.NMRuleList t = mRuleList();
		return new silver.extension.patternmatching.PmRuleList_cons(m, vbar, t, loc(first));
	}

	private silver.extension.patternmatching.NMatchRule matchRule() throws CopperParserException {
		final SvToken first = cur();
		final silver.extension.patternmatching.NPatternList pt = patternList();
		// `p when cond -> e` gives the guarded rule. Without when, the arrow must follow the
		// patterns directly.
		if (isWord("when")) {
			final silver.extension.patternmatching.TWhen_kwd when = term(silver.extension.patternmatching.TWhen_kwd::new, core.take());
			final NExpr cond = core.expr();
			final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
			final NExpr e = core.expr();
			return new silver.extension.patternmatching.PmatchRuleWhen_c(pt, when, cond, arrow, e, loc(first));
		}
		final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
		final NExpr e = core.expr();
		return new silver.extension.patternmatching.PmatchRule_c(pt, arrow, e, loc(first));
	}

	// patterns separated by commas (at least one)
	private silver.extension.patternmatching.NPatternList patternList() throws CopperParserException {
		final SvToken first = cur();
		final silver.extension.patternmatching.NPattern p = pattern();
		// A comma ends the list instead of continuing it when the token after it starts `name =`.
		// That comma then belongs to the named part of a production pattern: in `prod(x, y, f =
		// z)` the list stops after y.
		if (!isSym(",") || startsNamedPattern(1)) return new silver.extension.patternmatching.PpatternList_one(p, loc(first));
		final TComma_t c = comma();
		final silver.extension.patternmatching.NPatternList ps = patternList();
		return new silver.extension.patternmatching.PpatternList_more(p, c, ps, loc(first));
	}

	/** Whether the k-th token ahead starts a named pattern `name = p`. */
	private boolean startsNamedPattern(int k) throws CopperParserException {
		final SvToken t = peek(k);
		// Two tokens of lookahead: an identifier of either case, then `=`. It holds for `foo = _`
		// starting at k, but not for `foo(x)` or `foo, bar`.
		return (t.kind == SvToken.LOWER || t.kind == SvToken.UPPER) && peek(k + 1).isSymbol("=");
	}

	silver.extension.patternmatching.NPattern pattern() throws CopperParserException {
		final SvToken first = cur();
		// `_` is the wildcard. true and false count as literal patterns only when lexed as
		// RESERVED.
		if (first.isSymbol("_")) return new silver.extension.patternmatching.PwildcPattern(term(TUnderScore_t::new, core.take()), loc(first));
		if (first.isWord("true") && first.kind == SvToken.RESERVED) return new silver.extension.patternmatching.PtruePattern(term(TTrue_kwd::new, core.take()), loc(first));
		if (first.isWord("false") && first.kind == SvToken.RESERVED) return new silver.extension.patternmatching.PfalsePattern(term(TFalse_kwd::new, core.take()), loc(first));
		if (first.kind == SvToken.FLOAT) return new silver.extension.patternmatching.PfltPattern(term(TFloat_t::new, core.take()), loc(first));
		// The AST between the braces is read by a fresh SvAstQuote sharing this core and lexer,
		// and rcurly then requires the closing `}`.
		if (first.isWord("AST") && peek(1).isSymbol("{")) {
			final silver.extension.astconstruction.TAST_t kwd = term(silver.extension.astconstruction.TAST_t::new, core.take());
			final TLCurly_t lc = lcurly();
			final silver.reflect.concretesyntax.NAST_c ast = new SvAstQuote(core, lexer).ast();
			final TRCurly_t rc = rcurly();
			return new silver.extension.astconstruction.PquoteASTPattern(kwd, lc, ast, rc, loc(first));
		}
		if (isAntiquote("Pattern")) return antiquote(silver.extension.silverconstruction.TAntiquotePattern_t::new, silver.extension.silverconstruction.PantiquotePattern::new);
		// Anything else must start with an identifier or a name antiquote, and is otherwise
		// reported as a missing pattern.
		if (first.kind != SvToken.LOWER && first.kind != SvToken.UPPER && !isAntiquote("QName") && !isAntiquote("qName")) {
			expected("a pattern");
		}
		// a lower-case name alone is a variable; a name with arguments is a production
		if (first.kind == SvToken.LOWER && !peek(1).isSymbol("(") && !peek(1).isSymbol(":")) {
			return new silver.extension.patternmatching.PvarPattern(core.name(), loc(first));
		}
		final NQName prod = core.qName();
		final TLParen_t lp = lparen();
		// `prod()` gets an explicit empty pattern list whose zero-width location sits at `)`,
		// taken before rparen() consumes it.
		if (isSym(")")) {
			final SvToken rp = cur();
			final silver.extension.patternmatching.NPatternList nil = new silver.extension.patternmatching.PpatternList_nil(
					new core.Ploc(new common.StringCatter(lexer.fileName), rp.line, rp.column, rp.line, rp.column, rp.index, rp.index));
			return new silver.extension.patternmatching.PprodAppPattern(prod, lp, nil, rparen(), loc(first));
		}
		// Only named patterns, as in `prod(f = p, g = q)`.
		if (startsNamedPattern(0)) {
			final silver.extension.patternmatching.NNamedPatternList nps = namedPatternList();
			return new silver.extension.patternmatching.PpropAppPattern_onlyNamed(prod, lp, nps, rparen(), loc(first));
		}
		final silver.extension.patternmatching.NPatternList ps = patternList();
		// A comma still waiting after patternList means named patterns follow. patternList stops
		// at a comma only when startsNamedPattern saw `name =` after it.
		if (isSym(",")) {
			final TComma_t c = comma();
			final silver.extension.patternmatching.NNamedPatternList nps = namedPatternList();
			return new silver.extension.patternmatching.PprodAppPattern_named(prod, lp, ps, c, nps, rparen(), loc(first));
		}
		return new silver.extension.patternmatching.PprodAppPattern(prod, lp, ps, rparen(), loc(first));
	}

	private silver.extension.patternmatching.NNamedPatternList namedPatternList() throws CopperParserException {
		final SvToken first = cur();
		// The field name of a named pattern is read as a qualified name, so it may be written `a:f
		// = p`.
		final NQName qn = core.qName();
		final TEqual_t eq = equal();
		final silver.extension.patternmatching.NPattern p = pattern();
		final silver.extension.patternmatching.NNamedPattern np = new silver.extension.patternmatching.PnamedPattern(qn, eq, p, loc(first));
		if (!isSym(",")) return new silver.extension.patternmatching.PnamedPatternList_one(np, loc(first));
		final TComma_t c = comma();
		final SvToken rp = cur();
		// A trailing comma before `)` is accepted: `prod(f = x,)` ends with an empty named-pattern
		// list placed at `)`.
		final silver.extension.patternmatching.NNamedPatternList ps = isSym(")") ? new silver.extension.patternmatching.PnamedPatternList_nil(
				new core.Ploc(new common.StringCatter(lexer.fileName), rp.line, rp.column, rp.line, rp.column, rp.index, rp.index)) : namedPatternList();
		return new silver.extension.patternmatching.PnamedPatternList_more(np, c, ps, loc(first));
	}

	private NExpr let() throws CopperParserException {
		final SvToken first = core.take();
		final silver.modification.let_fix.NLetAssigns la = letAssigns();
		// `let x::T = e, y::U = f in body end`. end is always required, so the let body never runs
		// on into whatever follows.
		final silver.modification.let_fix.TIn_kwd in = term(silver.modification.let_fix.TIn_kwd::new, word("in"));
		final NExpr e = core.expr();
		final TEnd_kwd endKwd = end();
		return new silver.modification.let_fix.Pletp_c(term(silver.modification.let_fix.TLet_kwd::new, first), la, in, e, endKwd, loc(first));
	}

	private silver.modification.let_fix.NLetAssigns letAssigns() throws CopperParserException {
		final SvToken first = cur();
		final NName id = core.name();
		// Each binding must give its type with `::`, and bindings nest to the right the same way
		// as case rules.
		final TColonColon_t ht = colonColon();
		final NTypeExpr t = core.typeExpr();
		final TEqual_t eq = equal();
		final NExpr e = core.expr();
		final silver.modification.let_fix.NAssignExpr a = new silver.modification.let_fix.PassignExpr(id, ht, t, eq, e, loc(first));
		if (!isSym(",")) return new silver.modification.let_fix.PassignListSingle(a, loc(first));
		final TComma_t c = comma();
		final silver.modification.let_fix.NLetAssigns la = letAssigns();
		return new silver.modification.let_fix.PassignListCons(a, c, la, loc(first));
	}

	private NExpr matchPrimitive() throws CopperParserException {
		final SvToken first = core.take();
		final NExpr e = core.expr();
		// `match e return T with p1 | p2 else -> f end`. The else branch is mandatory, since
		// word("else") runs unconditionally after the patterns.
		final TReturn_kwd ret = term(TReturn_kwd::new, word("return"));
		final NTypeExpr t = core.typeExpr();
		final TWith_kwd with = term(TWith_kwd::new, word("with"));
		final silver.modification.primitivepattern.NPrimPatterns pr = primPatterns();
		final TElse_kwd el = term(TElse_kwd::new, word("else"));
		final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
		final NExpr f = core.expr();
		final TEnd_kwd endKwd = end();
		return new silver.modification.primitivepattern.PmatchPrimitiveConcrete(term(silver.modification.primitivepattern.TMatch_kwd::new, first), e, ret, t, with, pr, el, arrow, f, endKwd, loc(first));
	}

	private silver.modification.primitivepattern.NPrimPatterns primPatterns() throws CopperParserException {
		final SvToken first = cur();
		final silver.modification.primitivepattern.NPrimPattern p = primPattern();
		// Primitive patterns nest to the right the same way the rules of a case do, separated by
		// `|`.
		if (!isSym("|")) return new silver.modification.primitivepattern.PonePattern(p, loc(first));
		final silver.extension.patternmatching.TVbar_kwd vbar = term(silver.extension.patternmatching.TVbar_kwd::new, core.take());
		final silver.modification.primitivepattern.NPrimPatterns ps = primPatterns();
		return new silver.modification.primitivepattern.PconsPattern(p, vbar, ps, loc(first));
	}

	private silver.modification.primitivepattern.NPrimPattern primPattern() throws CopperParserException {
		final SvToken first = cur();
		// Integer, float and string literal patterns each take `-> e` directly after the literal.
		// Anything else must be `qname(binders) -> e`.
		if (first.kind == SvToken.INT) {
			final TInt_t i = term(TInt_t::new, core.take());
			final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
			return new silver.modification.primitivepattern.PintegerPattern(i, arrow, core.expr(), loc(first));
		}
		if (first.kind == SvToken.FLOAT) {
			final TFloat_t f = term(TFloat_t::new, core.take());
			final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
			return new silver.modification.primitivepattern.PfloatPattern(f, arrow, core.expr(), loc(first));
		}
		if (first.kind == SvToken.STRING) {
			final TString_t s = term(TString_t::new, core.take());
			final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
			return new silver.modification.primitivepattern.PstringPattern(s, arrow, core.expr(), loc(first));
		}
		final NQName qn = core.qName();
		final TLParen_t lp = lparen();
		final silver.modification.primitivepattern.NVarBinders ns = varBinders();
		final TRParen_t rp = rparen();
		final silver.extension.patternmatching.TArrow_kwd arrow = arrowKwd();
		return new silver.modification.primitivepattern.PprodPattern(qn, lp, ns, rp, arrow, core.expr(), loc(first));
	}

	private silver.modification.primitivepattern.NVarBinders varBinders() throws CopperParserException {
		final SvToken first = cur();
		// `()` gives an empty binder list placed at `)`. Because every recursive call checks for
		// `)` first, a trailing comma as in `(a,)` is accepted and ends with that empty list.
		if (isSym(")")) {
			return new silver.modification.primitivepattern.PnilVarBinder(new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, first.line, first.column, first.index, first.index));
		}
		final NName n = core.name();
		final silver.modification.primitivepattern.NVarBinder v = new silver.modification.primitivepattern.PvarVarBinder(n, loc(first));
		if (!isSym(",")) return new silver.modification.primitivepattern.PoneVarBinder(v, loc(first));
		final TComma_t c = comma();
		final silver.modification.primitivepattern.NVarBinders vs = varBinders();
		return new silver.modification.primitivepattern.PconsVarBinder(v, c, vs, loc(first));
	}

	private NExpr doNotation() throws CopperParserException {
		final SvToken first = core.take();
		// `do (bind) { stmts }`. The name between the parentheses is read as a qualified name and
		// passed on as the bind function.
		final TLParen_t lp = lparen();
		final NQName bindFn = core.qName();
		final TRParen_t rp = rparen();
		final TLCurly_t lc = lcurly();
		final silver.extension.monad.NDoBodyStmts body = doBody();
		final TRCurly_t rc = rcurly();
		return new silver.extension.monad.Pdo_c(term(silver.extension.monad.TDo_kwd::new, first), lp, bindFn, rp, lc, body, rc, loc(first));
	}

	// n::T <- e; ... e;
	private silver.extension.monad.NDoBodyStmts doBody() throws CopperParserException {
		final SvToken first = cur();
		// A statement is a binding when an identifier is directly followed by `::`. Otherwise it
		// is a plain expression, which ends the body after its `;`, so `x::T <- a; b;` becomes
		// bind(x, a, expr(b)).
		if ((first.kind == SvToken.LOWER || first.kind == SvToken.UPPER) && peek(1).isSymbol("::")) {
			final SvToken id = core.take();
			// Upper-case and lower-case identifiers become different name productions, so the name
			// keeps its case in the tree.
			final silver.extension.monad.NMName n = id.kind == SvToken.UPPER
					? new silver.extension.monad.PmNameIdUpper(term(TIdUpper_t::new, id), loc(first))
					: new silver.extension.monad.PmNameIdLower(term(TIdLower_t::new, id), loc(first));
			final TColonColon_t cc = colonColon();
			final NTypeExpr t = core.typeExpr();
			final silver.extension.monad.TLArrow_t larrow = term(silver.extension.monad.TLArrow_t::new, sym("<-"));
			final NExpr e = core.expr();
			final TSemi_t sm = semi();
			final silver.extension.monad.NDoBodyStmts rest = doBody();
			return new silver.extension.monad.PbindExprDoBodyStmts(n, cc, t, larrow, e, sm, rest, loc(first));
		}
		final NExpr e = core.expr();
		return new silver.extension.monad.PexprDoBodyStmts(e, semi(), loc(first));
	}

	private NExpr deserialize() throws CopperParserException {
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		final NExpr fileName = core.expr();
		final TComma_t c = comma();
		final NExpr text = core.expr();
		// rparen() is an argument evaluated before loc(first), so the span ends at `)` and not at
		// the second argument.
		return new silver.extension.reflection.PdeserializeFunction(term(silver.extension.reflection.TDeserialize_kwd::new, first), lp, fileName, c, text, rparen(), loc(first));
	}

	private NExpr reifyUnchecked() throws CopperParserException {
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		final NExpr e = core.expr();
		// The single argument is a full core expression, and rparen() again comes before
		// loc(first) in the argument list.
		return new silver.extension.reflection.PreifyUncheckedFunction(term(silver.extension.reflection.TReifyUnchecked_kwd::new, first), lp, e, rparen(), loc(first));
	}

	private NExpr rewriteWith() throws CopperParserException {
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		final NExpr s = core.expr();
		final TComma_t c = comma();
		final NExpr e = core.expr();
		// The strategy comes first and the term second, both read as core expressions and
		// separated by a comma.
		return new silver.extension.rewriting.PrewriteExpr(term(silver.extension.rewriting.TRewriteWith_t::new, first), lp, s, c, e, rparen(), loc(first));
	}

	private NExpr traverse() throws CopperParserException {
		final SvToken first = core.take();
		final silver.extension.rewriting.TTraverse_t kwd = term(silver.extension.rewriting.TTraverse_t::new, first);
		// `traverse []` and `traverse [a, b]`. The elements are read as application arguments, not
		// as a list of full expressions.
		if (isSym("[")) {
			final silver.extension.list.TLSqr_t lsqr = term(silver.extension.list.TLSqr_t::new, core.take());
			if (isSym("]")) return new silver.extension.rewriting.PtraverseNilList(kwd, lsqr, term(silver.extension.list.TRSqr_t::new, core.take()), loc(first));
			final NAppExprs es = core.appExprs();
			return new silver.extension.rewriting.PtraverseList(kwd, lsqr, es, term(silver.extension.list.TRSqr_t::new, sym("]")), loc(first));
		}
		// `traverse (h :: t)`, where `_` may stand for the head. The tail is read as one
		// application argument.
		if (isSym("(")) {
			final TLParen_t lp = lparen();
			if (isSym("_")) {
				final TUnderScore_t h = term(TUnderScore_t::new, core.take());
				final TColonColon_t cc = colonColon();
				final NAppExpr t = core.appExpr();
				return new silver.extension.rewriting.PtraverseConsListFirstMissing(kwd, lp, h, cc, t, rparen(), loc(first));
			}
			final NExpr h = core.expr();
			final TColonColon_t cc = colonColon();
			final NAppExpr t = core.appExpr();
			return new silver.extension.rewriting.PtraverseConsListFirstPresent(kwd, lp, h, cc, t, rparen(), loc(first));
		}
		// Otherwise a production name with arguments, read the same way as a production pattern:
		// positional arguments, named ones detected by `name =`, or positional ones then named
		// ones joined by a comma.
		final NQName n = core.qName();
		final TLParen_t lp = lparen();
		if (isSym(")")) return new silver.extension.rewriting.PtraverseProdEmpty(kwd, n, lp, rparen(), loc(first));
		if (startsNamedPattern(0)) {
			final NAnnoAppExprs anns = core.annoAppExprs();
			return new silver.extension.rewriting.PtraverseProdAnno(kwd, n, lp, anns, rparen(), loc(first));
		}
		final NAppExprs es = core.appExprs();
		if (isSym(",")) {
			final TComma_t c = comma();
			final NAnnoAppExprs anns = core.annoAppExprs();
			return new silver.extension.rewriting.PtraverseProdExprAnno(kwd, n, lp, es, c, anns, rparen(), loc(first));
		}
		return new silver.extension.rewriting.PtraverseProdExpr(kwd, n, lp, es, rparen(), loc(first));
	}

	private NExpr quoteAST() throws CopperParserException {
		final SvToken first = core.take();
		final TLCurly_t lc = lcurly();
		// The AST is read by a fresh SvAstQuote over the shared core and lexer, the same reader
		// the AST pattern uses.
		final silver.reflect.concretesyntax.NAST_c ast = new SvAstQuote(core, lexer).ast();
		final TRCurly_t rc = rcurly();
		return new silver.extension.astconstruction.PquoteAST(term(silver.extension.astconstruction.TAST_t::new, first), lc, ast, rc, loc(first));
	}

	/** `Silver_Expr { e }` and the other quotes of the language's own syntax. */
	private <K> NExpr quote(TerminalMaker<K> kwdMaker, int what) throws CopperParserException {
		final SvToken first = core.take();
		final K kwd = term(kwdMaker, first);
		final TLCurly_t lc = lcurly();
		// Values 0 to 3 pick the forms named in primaryExpr's calls. Any other value, 4 included,
		// reads a production statement.
		switch (what) {
		case 0: { final NExpr ast = core.expr(); return new silver.extension.silverconstruction.PquoteExpr(kwd, lc, ast, rcurly(), loc(first)); }
		case 1: { final NAGDcl ast = core.agDcl(); return new silver.extension.silverconstruction.PquoteAGDcl(kwd, lc, ast, rcurly(), loc(first)); }
		case 2: { final NExprInh ast = core.exprInh(); return new silver.extension.silverconstruction.PquoteExprInh(kwd, lc, ast, rcurly(), loc(first)); }
		// A quoted pattern is read by this class's own pattern method rather than through the core
		// parser.
		case 3: { final silver.extension.patternmatching.NPattern ast = pattern(); return new silver.extension.silverconstruction.PquotePattern(kwd, lc, ast, rcurly(), loc(first)); }
		default: { final NProductionStmt ast = core.productionStmt(); return new silver.extension.silverconstruction.PquoteProductionStmt(kwd, lc, ast, rcurly(), loc(first)); }
		}
	}

	private NExpr quoteStrategy() throws CopperParserException {
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		// The parenthesised expression gives the generated name. The braced body is read by this
		// class's strategy grammar, not as a core expression.
		final NExpr genName = core.expr();
		final TRParen_t rp = rparen();
		final TLCurly_t lc = lcurly();
		final silver.extension.strategyattr.NStrategyExpr_c cst = strategyExpr();
		final TRCurly_t rc = rcurly();
		return new silver.extension.strategyattr.construction.PquoteStrategyExpr(term(silver.extension.strategyattr.construction.TSilverStrategyExpr_t::new, first), lp, genName, rp, lc, cst, rc, loc(first));
	}

	// --- types, names and the other antiquotes ---

	/** An extension type starting at the current token, or null. */
	NTypeExpr primaryType() throws CopperParserException {
		final SvToken first = cur();
		// `[]` alone is the list type constructor, and `[T]` the list of T.
		if (first.isSymbol("[")) {
			final silver.extension.list.TLSqr_t lsqr = term(silver.extension.list.TLSqr_t::new, core.take());
			if (isSym("]")) return new silver.extension.list.PlistCtrTypeExpr(lsqr, term(silver.extension.list.TRSqr_t::new, core.take()), loc(first));
			final NTypeExpr te = core.typeExpr();
			return new silver.extension.list.PlistTypeExpr(lsqr, te, term(silver.extension.list.TRSqr_t::new, sym("]")), loc(first));
		}
		// `Function(sig)`, the legacy function type. The word without a following `(` is left to
		// the core parser.
		if (first.isWord("Function") && peek(1).isSymbol("(")) {
			final silver.extension.deprecation.TFunction_tkwd kwd = term(silver.extension.deprecation.TFunction_tkwd::new, core.take());
			final TLParen_t lp = lparen();
			final NSignature sig = core.signature();
			return new silver.extension.deprecation.PfunTypeLegacy(kwd, lp, sig, rparen(), loc(first));
		}
		if (isAntiquote("TypeExpr")) return antiquote(silver.extension.silverconstruction.TAntiquoteTypeExpr_t::new, silver.extension.silverconstruction.PantiquoteTypeExpr::new);
		return null;
	}

	/** An antiquoted Name (`$Name{e}`, `$name{e}`) or `print` as a name, or null. */
	NName name() throws CopperParserException {
		if (isAntiquote("Name")) return antiquote(silver.extension.silverconstruction.TAntiquoteName_t::new, silver.extension.silverconstruction.PantiquoteName::new);
		if (isAntiquote("name")) return antiquote(silver.extension.silverconstruction.TAntiquote_name_t::new, silver.extension.silverconstruction.Pantiquote_name::new);
		// print is accepted as a name through its own production. The antiquote tests run first,
		// and otherwise null leaves the name to the core parser.
		if (isWord("print")) {
			final SvToken first = cur();
			return new silver.modification.copper.PnamePrint(term(silver.modification.copper.TPrint_kwd::new, core.take()), loc(first));
		}
		return null;
	}

	/** An antiquoted QName (`$QName{e}`, `$qName{e}`), or null. */
	NQName qName() throws CopperParserException {
		// Both spellings give different terminal and node classes, so the word's case is kept in
		// the tree.
		if (isAntiquote("QName")) return antiquote(silver.extension.silverconstruction.TAntiquoteQName_t::new, silver.extension.silverconstruction.PantiquoteQName::new);
		if (isAntiquote("qName")) return antiquote(silver.extension.silverconstruction.TAntiquote_qName_t::new, silver.extension.silverconstruction.Pantiquote_qName::new);
		return null;
	}

	/** `$QNameAttrOccur{e}`, or null. */
	NQNameAttrOccur qNameAttrOccur() throws CopperParserException {
		if (isAntiquote("QNameAttrOccur")) return antiquote(silver.extension.silverconstruction.TAntiquoteQNameAttrOccur_t::new, silver.extension.silverconstruction.PantiquoteQNameAttrOccur::new);
		return null;
	}

	/** `$ExprInhs{e}`, or null. */
	NExprInhs exprInhs() throws CopperParserException {
		if (isAntiquote("ExprInhs")) return antiquote(silver.extension.silverconstruction.TAntiquoteExprInhs_t::new, silver.extension.silverconstruction.PantiquoteExprInhs::new);
		return null;
	}

	// --- strategy expressions ---

	private static final java.util.Set<String> STRATEGY_ONE = new java.util.HashSet<>(java.util.Arrays.asList("try", "repeat", "reduce", "bottomUp", "topDown", "allBottomUp", "allTopDown", "someBottomUp", "someTopDown", "onceBottomUp", "onceTopDown", "innermost", "outermost", "all", "some", "one"));
	/**
	 * The combinators that take two strategy arguments. strategyPrimary treats a word from either
	 * set followed by `(` as a combinator, and strategyCombinator reads a second argument only for
	 * this set. The node itself comes from the switches there, so a new name needs both a set
	 * entry and a case.
	 */
	private static final java.util.Set<String> STRATEGY_TWO = new java.util.HashSet<>(java.util.Arrays.asList("downUp", "allDownUp", "someDownUp", "onceDownUp"));

	// s <+ s, looser than s <* s; both to the left
	silver.extension.strategyattr.NStrategyExpr_c strategyExpr() throws CopperParserException {
		// Left-associative loop: `a <+ b <+ c` builds choice(choice(a, b), c), each node spanning
		// from a's first token. `<*` binds tighter because each operand comes from
		// strategySequence, so `a <+ b <* c` is choice(a, seq(b, c)).
		final SvToken first = cur();
		silver.extension.strategyattr.NStrategyExpr_c s = strategySequence();
		while (isSym("<+")) {
			final silver.extension.strategyattr.TChoice_t op = term(silver.extension.strategyattr.TChoice_t::new, core.take());
			s = new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_41_0(s, op, strategySequence(), loc(first));
		}
		return s;
	}

	private silver.extension.strategyattr.NStrategyExpr_c strategySequence() throws CopperParserException {
		final SvToken first = cur();
		// The same left-associative loop one level down: `a <* b <* c` becomes seq(seq(a, b), c).
		silver.extension.strategyattr.NStrategyExpr_c s = strategyPrimary();
		while (isSym("<*")) {
			final silver.extension.strategyattr.TSequence_t op = term(silver.extension.strategyattr.TSequence_t::new, core.take());
			s = new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_34_0(s, op, strategyPrimary(), loc(first));
		}
		return s;
	}

	private silver.extension.strategyattr.NStrategyExpr_c strategyPrimary() throws CopperParserException {
		final SvToken first = cur();
		if (isAntiquote("StrategyExpr")) return antiquote(silver.extension.strategyattr.construction.TAntiquoteStrategyExpr_t::new, silver.extension.strategyattr.construction.PantiquoteStrategyExpr_c::new);
		if (first.isSymbol("(")) {
			final TLParen_t lp = lparen();
			final silver.extension.strategyattr.NStrategyExpr_c s = strategyExpr();
			return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0(lp, s, rparen(), loc(first));
		}
		// Words are tested only on a LOWER token not followed by `:`. `id:x` is therefore a
		// qualified strategy name, not the identity strategy.
		if (first.kind == SvToken.LOWER && !peek(1).isSymbol(":")) {
			final String w = first.lexeme;
			if (w.equals("id")) return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_24_0(term(silver.extension.strategyattr.TId_t::new, core.take()), loc(first));
			if (w.equals("fail")) return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_29_0(term(silver.extension.strategyattr.TFail_t::new, core.take()), loc(first));
			if (w.equals("printTerm")) return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_100_0(term(silver.extension.strategyattr.TPrintTerm_t::new, core.take()), loc(first));
			if (w.equals("rec")) {
				final silver.extension.strategyattr.TRec_t kw = term(silver.extension.strategyattr.TRec_t::new, core.take());
				final NName n = core.name();
				final silver.modification.lambda_fn.TArrow_t arrow = term(silver.modification.lambda_fn.TArrow_t::new, sym("->"));
				return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0(kw, n, arrow, strategyExpr(), loc(first));
			}
			// rule counts as the rule form only when on follows, so a strategy named rule can
			// still be written as a name.
			if (w.equals("rule") && peek(1).isWord("on")) {
				final silver.extension.strategyattr.TRule_t kw = term(silver.extension.strategyattr.TRule_t::new, core.take());
				final TOn_kwd onKwd = on();
				// `rule on x::T of ...` names the matched term. Without `name ::` the type follows
				// on directly.
				if (cur().kind == SvToken.LOWER && peek(1).isSymbol("::")) {
					final NName id = core.name();
					final TColonColon_t cc = colonColon();
					final NTypeExpr ty = core.typeExpr();
					final silver.extension.patternmatching.TOf_kwd of = term(silver.extension.patternmatching.TOf_kwd::new, word("of"));
					final silver.extension.patternmatching.TOpt_Vbar_t vbar = optVbar();
					final silver.extension.patternmatching.NMRuleList ml = mRuleList();
					return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_79_0(kw, onKwd, id, cc, ty, of, vbar, ml, end(), loc(first));
				}
				final NTypeExpr ty = core.typeExpr();
				final silver.extension.patternmatching.TOf_kwd of = term(silver.extension.patternmatching.TOf_kwd::new, word("of"));
				final silver.extension.patternmatching.TOpt_Vbar_t vbar = optVbar();
				final silver.extension.patternmatching.NMRuleList ml = mRuleList();
				return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_84_0(kw, onKwd, ty, of, vbar, ml, end(), loc(first));
			}
			// A combinator word without `(` falls through and is read as a strategy name.
			if ((STRATEGY_ONE.contains(w) || STRATEGY_TWO.contains(w)) && peek(1).isSymbol("(")) return strategyCombinator();
		}
		// Otherwise a strategy name, possibly qualified, and applied to arguments if `(` follows.
		final silver.extension.strategyattr.NStrategyQName id = strategyQName();
		if (!isSym("(")) return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0(id, loc(first));
		final TLParen_t lp = lparen();
		final silver.extension.strategyattr.NStrategyExprs_c args = strategyExprs();
		return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0(id, lp, args, rparen(), loc(first));
	}

	private silver.extension.strategyattr.NStrategyExpr_c strategyCombinator() throws CopperParserException {
		// Precondition: the current token is a member of STRATEGY_ONE or STRATEGY_TWO followed by
		// `(`.
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		final silver.extension.strategyattr.NStrategyExpr_c s = strategyExpr();
		// The two-argument forms read `, s2` before the closing parenthesis.
		if (STRATEGY_TWO.contains(first.lexeme)) {
			final TComma_t c = comma();
			final silver.extension.strategyattr.NStrategyExpr_c s2 = strategyExpr();
			final TRParen_t rp = rparen();
			switch (first.lexeme) {
			case "downUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_135_0(term(silver.extension.strategyattr.TDownUp_t::new, first), lp, s, c, s2, rp, loc(first));
			case "allDownUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0(term(silver.extension.strategyattr.TAllDownUp_t::new, first), lp, s, c, s2, rp, loc(first));
			case "someDownUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0(term(silver.extension.strategyattr.TSomeDownUp_t::new, first), lp, s, c, s2, rp, loc(first));
			case "onceDownUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_192_0(term(silver.extension.strategyattr.TOnceDownUp_t::new, first), lp, s, c, s2, rp, loc(first));
			}
		}
		final TRParen_t rp = rparen();
		switch (first.lexeme) {
		case "try": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_105_0(term(silver.extension.strategyattr.TTry_t::new, first), lp, s, rp, loc(first));
		case "repeat": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0(term(silver.extension.strategyattr.TRepeat_t::new, first), lp, s, rp, loc(first));
		case "reduce": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0(term(silver.extension.strategyattr.TReduce_t::new, first), lp, s, rp, loc(first));
		case "bottomUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0(term(silver.extension.strategyattr.TBottomUp_t::new, first), lp, s, rp, loc(first));
		case "topDown": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0(term(silver.extension.strategyattr.TTopDown_t::new, first), lp, s, rp, loc(first));
		case "allBottomUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_142_0(term(silver.extension.strategyattr.TAllBottomUp_t::new, first), lp, s, rp, loc(first));
		case "allTopDown": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_148_0(term(silver.extension.strategyattr.TAllTopDown_t::new, first), lp, s, rp, loc(first));
		case "someBottomUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0(term(silver.extension.strategyattr.TSomeBottomUp_t::new, first), lp, s, rp, loc(first));
		case "someTopDown": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0(term(silver.extension.strategyattr.TSomeTopDown_t::new, first), lp, s, rp, loc(first));
		case "onceBottomUp": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_180_0(term(silver.extension.strategyattr.TOnceBottomUp_t::new, first), lp, s, rp, loc(first));
		case "onceTopDown": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0(term(silver.extension.strategyattr.TOnceTopDown_t::new, first), lp, s, rp, loc(first));
		case "innermost": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0(term(silver.extension.strategyattr.TInnermost_t::new, first), lp, s, rp, loc(first));
		case "outermost": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_205_0(term(silver.extension.strategyattr.TOutermost_t::new, first), lp, s, rp, loc(first));
		case "all": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0(term(silver.extension.strategyattr.TAll_t::new, first), lp, s, rp, loc(first));
		case "some": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0(term(silver.extension.strategyattr.TSome_t::new, first), lp, s, rp, loc(first));
		case "one": return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_60_0(term(silver.extension.strategyattr.TOne_t::new, first), lp, s, rp, loc(first));
		// Not reached from strategyPrimary, whose set test admits only words that have a case in
		// one of the two switches.
		default: return null;
		}
	}

	private silver.extension.strategyattr.NStrategyExprs_c strategyExprs() throws CopperParserException {
		final SvToken first = cur();
		// `()` gives an empty argument list placed at `)`. Since each recursive call checks for
		// `)` first, a trailing comma is accepted as well.
		if (isSym(")")) {
			return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_230_0(new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, first.line, first.column, first.index, first.index));
		}
		final silver.extension.strategyattr.NStrategyExpr_c h = strategyExpr();
		if (!isSym(",")) return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_224_0(h, loc(first));
		final TComma_t c = comma();
		final silver.extension.strategyattr.NStrategyExprs_c t = strategyExprs();
		return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_216_0(h, c, t, loc(first));
	}

	private silver.extension.strategyattr.NStrategyQName strategyQName() throws CopperParserException {
		final SvToken first = cur();
		// `$qName{` is accepted here too and builds the same strategy-name antiquote as
		// `$StrategyQName{`.
		if (isAntiquote("qName") || isAntiquote("StrategyQName")) return antiquote(silver.extension.strategyattr.construction.TAntiquoteStrategyQName_t::new, silver.extension.strategyattr.construction.Pantiquote_strategyQName::new);
		if (first.kind != SvToken.LOWER && first.kind != SvToken.UPPER) expected("a strategy name");
		final silver.extension.strategyattr.TStrategyName_t id = term(silver.extension.strategyattr.TStrategyName_t::new, core.take());
		// `a:b:c` nests to the right as cons(a, cons(b, one(c))). Each part may be upper or lower
		// case.
		if (!isSym(":")) return new silver.extension.strategyattr.PstrategyQNameOne(id, loc(first));
		final TColon_t colon = term(TColon_t::new, core.take());
		final silver.extension.strategyattr.NStrategyQName qn = strategyQName();
		return new silver.extension.strategyattr.PstrategyQNameCons(id, colon, qn, loc(first));
	}

	// --- declarations ---

	/** Whether a word w comes before the end of the declaration (the next ; outside brackets), from the k-th token on. */
	private boolean aheadBeforeSemi(int k, String w) throws CopperParserException {
		// Bracket depth, so that words inside nested brackets do not count. A closing bracket at
		// depth zero ends the scan, because the enclosing construct has ended. For `local x :: [T]
		// = f(y);` with w `=`, the scan finds `=` at depth zero and returns true; for `local x ::
		// T;` it reaches `;` first and returns false.
		int depth = 0;
		for (;; k++) {
			final SvToken t = peek(k);
			// a template's text is not read ahead in the normal mode
			if (t.kind == SvToken.EOF || t.kind == SvToken.TEMPLATE_OPEN) return false;
			if (t.isSymbol("(") || t.isSymbol("[") || t.isSymbol("{")) depth++;
			else if (t.isSymbol(")") || t.isSymbol("]") || t.isSymbol("}")) { if (depth == 0) return false; depth--; }
			else if (depth == 0 && t.isSymbol(";")) return false;
			else if (depth == 0 && (t.isWord(w) || t.isSymbol(w))) return true;
		}
	}

	/** An extension declaration starting at the current token, or null if the core parser reads it. */
	NAGDcl agDcl() throws CopperParserException {
		final SvToken first = cur();
		// A doc comment attached to the first token may select a documented production. When
		// documented returns null, nothing has been consumed and the declaration is examined as if
		// it had no comment.
		if (first.docComment != null) {
			final NAGDcl d = documented(first);
			if (d != null) return d;
		}
		// Reserved words come first. Each branch checks enough lookahead to leave to the core
		// parser the forms it reads itself, such as `production attribute`, which falls through
		// every test here and returns null.
		if (first.kind == SvToken.RESERVED) {
			// `synthesized attribute` or `inherited attribute` is taken here only when with or
			// occurs comes before the `;`. Plain attribute declarations stay with the core.
			if ((first.isWord("synthesized") || first.isWord("inherited")) && peek(1).isWord("attribute")
					&& (aheadBeforeSemi(2, "with") || aheadBeforeSemi(2, "occurs"))) return attributeDclMore();
			if (first.isWord("attribute") && isMultipleAttribution()) return multipleAttribution();
			// production without attribute after it is the production declared without the
			// abstract keyword.
			if (first.isWord("production") && !peek(1).isWord("attribute")) {
				final TProduction_kwd kwd = term(TProduction_kwd::new, core.take());
				final NName id = core.name();
				final NProductionSignature ns = core.productionSignature();
				final NProductionBody body = core.productionBody();
				return new silver.extension.convenience.PproductionDclImplicitAbs(kwd, id, ns, body, loc(first));
			}
			if (first.isWord("aspect") && peek(1).isWord("parser")) {
				final TAspect_kwd aspect = term(TAspect_kwd::new, core.take());
				final silver.modification.copper.TParser_kwd parser = term(silver.modification.copper.TParser_kwd::new, core.take());
				final TAttribute_kwd attr = attributeKwd();
				final NQName a = core.qName();
				final silver.modification.copper.TAction_kwd action = term(silver.modification.copper.TAction_kwd::new, word("action"));
				final silver.modification.copper.NActionCode_c acode = actionCode();
				return new silver.modification.copper.PattributeAspectParser(aspect, parser, attr, a, action, acode, semi(), loc(first));
			}
			if (first.isWord("terminal")) return terminalDcl();
			if (first.isWord("concrete") && peek(1).isWord("production")) return concreteProductionDcl();
			return null;
		}
		// The remaining forms start with contextual words lexed as LOWER identifiers. Most cases
		// therefore check what follows before consuming, so an ordinary name is not taken.
		if (first.kind != SvToken.LOWER) return null;
		switch (first.lexeme) {
		// These six need attribute next, so a name like monoid used on its own is left alone.
		case "equality": case "functor": case "monoid": case "threaded": case "unification": case "autocopy":
			return peek(1).isWord("attribute") ? autoAttributeDcl() : null;
		case "implicit": case "restricted": case "unrestricted":
			// implicit, restricted and unrestricted need inherited or synthesized and then
			// attribute.
			return (peek(1).isWord("inherited") || peek(1).isWord("synthesized")) && peek(2).isWord("attribute") ? implicitAttributeDcl() : null;
		case "strategy": case "partial":
			// strategyAttributeDcl does its own lookahead and may return null without consuming
			// anything.
			return strategyAttributeDcl();
		case "propagate":
			return propagateDcl();
		case "equalityTest":
			return peek(1).isSymbol("(") ? equalityTest() : null;
		case "mainTestSuite": {
			final silver.extension.testing.TMainTestSuite_t kwd = term(silver.extension.testing.TMainTestSuite_t::new, core.take());
			// The suite name must be a LOWER identifier, and the terminal is made straight from
			// that token without the core name reader.
			final TIdLower_t nme = term(TIdLower_t::new, kind(SvToken.LOWER));
			return new silver.extension.testing.PmainTestSuite_p(kwd, nme, semi(), loc(first));
		}
		case "makeTestSuite": {
			final silver.extension.testing.TMakeTestSuite_t kwd = term(silver.extension.testing.TMakeTestSuite_t::new, core.take());
			final TIdLower_t nme = term(TIdLower_t::new, kind(SvToken.LOWER));
			return new silver.extension.testing.PmakeTestSuite_p(kwd, nme, semi(), loc(first));
		}
		case "derive": {
			final silver.extension.treegen.TDerive_t derive = term(silver.extension.treegen.TDerive_t::new, core.take());
			// `derive Eq on ...` or `derive Arbitrary on ...`. Any other word after derive fails
			// at word("Arbitrary").
			if (isWord("Eq")) {
				final silver.extension.treegen.TEq_t eq = term(silver.extension.treegen.TEq_t::new, core.take());
				final TOn_kwd onKwd = on();
				final silver.extension.convenience.NQNames names = qNames();
				return new silver.extension.treegen.PderiveEqagdcl(derive, eq, onKwd, names, semi(), loc(first));
			}
			final silver.extension.treegen.TArbitrary_t arbitrary = term(silver.extension.treegen.TArbitrary_t::new, word("Arbitrary"));
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames names = qNames();
			return new silver.extension.treegen.Pderiveagdcl(derive, arbitrary, onKwd, names, semi(), loc(first));
		}
		case "testFor": {
			final silver.extension.treegen.TTestFor_t kwd = term(silver.extension.treegen.TTestFor_t::new, core.take());
			final NQName nt = core.qName();
			final TComma_t c = comma();
			final NQName fn = core.qName();
			return new silver.extension.treegen.Ptestforagdcl(kwd, nt, c, fn, semi(), loc(first));
		}
		case "type":
			// type is taken only when foreign comes before the `;`, so ordinary type declarations
			// stay with the core.
			return aheadBeforeSemi(1, "foreign") ? foreignType() : null;
		case "parser":
			// `parser attribute` is a parser attribute. `parser name ::`, with `::` two tokens
			// ahead, is a parser declaration.
			if (peek(1).isWord("attribute")) return parserAttributeDcl();
			return peek(2).isSymbol("::") ? parserDcl() : null;
		case "terminal": case "ignore": case "marking":
			// terminal reaches this case when it is lexed as LOWER. ignore and marking need
			// terminal right after them.
			return first.isWord("terminal") || peek(1).isWord("terminal") ? terminalDcl() : null;
		case "concrete":
			return peek(1).isWord("production") ? concreteProductionDcl() : null;
		case "lexer":
			return peek(1).isWord("class") ? lexerClassDcl() : null;
		case "disambiguate":
			return disambiguationGroupDcl();
		default:
			return null;
		}
	}

	/** A declaration after a doc comment that has a documented form, or null. */
	private NAGDcl documented(SvToken first) throws CopperParserException {
		final SvToken doc = first.docComment;
		final String body = doc.lexeme.substring(3, doc.lexeme.length() - 2).trim();
		if (body.equals("@nodoc")) {
			// @nodoc has a form only for abstract and aspect productions. Before any other
			// declaration the method returns null without consuming, and the declaration is read
			// without its comment.
			if (!(first.isWord("abstract") && peek(1).isWord("production")) && !(first.isWord("aspect") && peek(1).isWord("production"))) return null;
			final silver.extension.doc.core.TNoDclComment_t noDoc = term(silver.extension.doc.core.TNoDclComment_t::new, doc);
			if (first.isWord("abstract")) {
				final TAbstract_kwd abs = term(TAbstract_kwd::new, core.take());
				final TProduction_kwd prod = term(TProduction_kwd::new, core.take());
				final NName id = core.name();
				final NProductionSignature ns = core.productionSignature();
				final NProductionBody b = core.productionBody();
				// The span starts at the doc comment, so the declaration's location covers its
				// comment as well.
				return new silver.extension.doc.core.PnoDocProductionDecl(noDoc, abs, prod, id, ns, b, loc(doc));
			}
			final TAspect_kwd aspect = term(TAspect_kwd::new, core.take());
			final TProduction_kwd prod = term(TProduction_kwd::new, core.take());
			final NQName id = core.qName();
			final NAspectProductionSignature ns = core.aspectProductionSignature();
			final NProductionBody b = core.productionBody();
			return new silver.extension.doc.core.PnoDocAspectProductionDcl(noDoc, aspect, prod, id, ns, b, loc(doc));
		}
		// A documented attribution is a single `attribute a occurs on X;` with a RESERVED
		// attribute keyword. Multiple attributions go the undocumented way through agDcl.
		final boolean attribution = first.isWord("attribute") && !isMultipleAttribution() && first.kind == SvToken.RESERVED;
		// Only attributions, globals, functions and aspect productions have a documented form
		// here. Anything else returns null before any token is consumed.
		if (!attribution && !first.isWord("global") && !first.isWord("function") && !(first.isWord("aspect") && peek(1).isWord("production"))) return null;
		final silver.extension.doc.core.NDclComment comment = new silver.extension.doc.core.PdclComment(
				term(silver.extension.doc.core.TDclComment_t::new, doc), locOf(doc));
		if (attribution) {
			final TAttribute_kwd attr = attributeKwd();
			final NQName at = core.qName();
			final NBracketedOptTypeExprs attl = core.botl();
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final NQName nt = core.qName();
			final NBracketedOptTypeExprs nttl = core.botl();
			return new silver.extension.doc.core.PdocAttributionDcl(comment, attr, at, attl, occ, onKwd, nt, nttl, semi(), loc(doc));
		}
		if (first.isWord("function")) {
			final TFunction_kwd kwd = term(TFunction_kwd::new, core.take());
			final NName id = core.name();
			final NFunctionSignature ns = core.functionSignature();
			return new silver.extension.doc.core.PdocFunctionDcl(comment, kwd, id, ns, core.productionBody(), loc(doc));
		}
		if (first.isWord("global")) {
			final TGlobal_kwd global = term(TGlobal_kwd::new, core.take());
			final NName id = core.name();
			final TColonColon_t cc = colonColon();
			final NTypeExpr t = core.typeExpr();
			final TEqual_t eq = equal();
			final NExpr e = core.expr();
			return new silver.extension.doc.core.PdocGlobalValueDclConcrete(comment, global, id, cc, t, eq, e, semi(), loc(doc));
		}
		final TAspect_kwd aspect = term(TAspect_kwd::new, core.take());
		final TProduction_kwd prod = term(TProduction_kwd::new, core.take());
		final NQName id = core.qName();
		final NAspectProductionSignature ns = core.aspectProductionSignature();
		final NProductionBody b = core.productionBody();
		return new silver.extension.doc.core.PdocAspectProductionDcl(comment, aspect, prod, id, ns, b, loc(doc));
	}

	private core.NLocation locOf(SvToken t) {
		// Covers exactly one token, unlike loc, which runs to the last token taken.
		return new core.Ploc(new common.StringCatter(lexer.fileName), t.line, t.column, t.endLine, t.endColumn, t.index, t.endIndex);
	}

	/** `attribute a, b occurs on X, Y;` and its mixed forms (with more than one name on a side). */
	private boolean isMultipleAttribution() throws CopperParserException {
		// Scans from the token after attribute to the first `;`, `{`, `}` or end of input. A comma
		// outside angle brackets means more than one name: `attribute a<T, U> occurs on X;` has
		// its comma at depth 1 and is single, while `attribute a, b occurs on X;` is multiple.
		int depth = 0;
		for (int k = 1;; k++) {
			final SvToken t = peek(k);
			if (t.kind == SvToken.EOF || t.isSymbol(";") || t.isSymbol("{") || t.isSymbol("}")) return false;
			if (t.isSymbol("<")) depth++;
			else if (t.isSymbol(">")) depth--;
			else if (depth == 0 && t.isSymbol(",")) return true;
		}
	}

	private NAGDcl multipleAttribution() throws CopperParserException {
		final SvToken first = cur();
		final TAttribute_kwd attr = attributeKwd();
		final NQName a1 = core.qName();
		final NBracketedOptTypeExprs tl1 = core.botl();
		// Three shapes: several attributes on several nonterminals, several on one, or one on
		// several. The case of one on one never reaches this method, since isMultipleAttribution
		// requires a comma.
		if (isSym(",")) {
			final silver.extension.convenience.NQNames2 a = qNames2(new silver.extension.convenience.PqNameWithTL(a1, tl1));
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final NQName n1 = core.qName();
			final NBracketedOptTypeExprs ntl1 = core.botl();
			final silver.extension.convenience.NQNameWithTL nt1 = new silver.extension.convenience.PqNameWithTL(n1, ntl1);
			if (isSym(",")) {
				final silver.extension.convenience.NQNames2 nts = qNames2(nt1);
				return new silver.extension.convenience.PmultipleAttributionDclsManyMany(attr, a, occ, onKwd, nts, semi(), loc(first));
			}
			return new silver.extension.convenience.PmultipleAttributionDclsManySingle(attr, a, occ, onKwd, nt1, semi(), loc(first));
		}
		final TOccurs_kwd occ = occurs();
		final TOn_kwd onKwd = on();
		final NQName n1 = core.qName();
		final NBracketedOptTypeExprs ntl1 = core.botl();
		final silver.extension.convenience.NQNames2 nts = qNames2(new silver.extension.convenience.PqNameWithTL(n1, ntl1));
		return new silver.extension.convenience.PmultipleAttributionDclsSingleMany(attr, a1, tl1, occ, onKwd, nts, semi(), loc(first));
	}

	/** h , n<tl> (, n<tl>)* : two or more names. */
	private silver.extension.convenience.NQNames2 qNames2(silver.extension.convenience.NQNameWithTL h) throws CopperParserException {
		// h is the first name, already read, and this call reads the comma and at least one more
		// name. `a, b, c` becomes cons(a, two(b, c)): the last pair uses the two-name form, and
		// none of these nodes carries a location.
		final TComma_t c = comma();
		final NQName n = core.qName();
		final silver.extension.convenience.NQNameWithTL second = new silver.extension.convenience.PqNameWithTL(n, core.botl());
		if (!isSym(",")) return new silver.extension.convenience.PqNames2Two(h, c, second);
		return new silver.extension.convenience.PqNames2Cons(h, c, qNames2(second));
	}

	/** n<tl> (, n<tl>)* */
	silver.extension.convenience.NQNames qNames() throws CopperParserException {
		final SvToken first = cur();
		final NQName n = core.qName();
		final silver.extension.convenience.NQNameWithTL h = new silver.extension.convenience.PqNameWithTL(n, core.botl());
		// Nests to the right like the other lists, so `X, Y<T>` becomes cons(X, single(Y<T>)),
		// each name with its optional type list.
		if (!isSym(",")) return new silver.extension.convenience.PqNamesSingle(h, loc(first));
		final TComma_t c = comma();
		final silver.extension.convenience.NQNames t = qNames();
		return new silver.extension.convenience.PqNamesCons(h, c, t, loc(first));
	}

	// synthesized/inherited attribute a<tl> :: te (with q)? (occurs on qs)? ;
	private NAGDcl attributeDclMore() throws CopperParserException {
		final SvToken first = cur();
		final boolean syn = first.isWord("synthesized");
		final SvToken kw = core.take();
		final TAttribute_kwd attr = attributeKwd();
		final NName a = core.name();
		final NBracketedOptTypeExprs tl = core.botl();
		final TColonColon_t cc = colonColon();
		final NTypeExpr te = core.typeExpr();
		// with gives a collection attribute. If occurs follows the operator, the convenience form
		// adds the occurrence declarations in one statement.
		if (isWord("with")) {
			final TWith_kwd with = term(TWith_kwd::new, core.take());
			final silver.modification.collection.NNameOrBOperator q = nameOrBOperator();
			if (isWord("occurs")) {
				final TOccurs_kwd occ = occurs();
				final TOn_kwd onKwd = on();
				final silver.extension.convenience.NQNames qs = qNames();
				return syn
						? new silver.extension.convenience.PcollectionAttributeDclSynMultiple(term(TSynthesized_kwd::new, kw), attr, a, tl, cc, te, with, q, occ, onKwd, qs, semi(), loc(first))
						: new silver.extension.convenience.PcollectionAttributeDclInhMultiple(term(TInherited_kwd::new, kw), attr, a, tl, cc, te, with, q, occ, onKwd, qs, semi(), loc(first));
			}
			return syn
					? new silver.modification.collection.PcollectionAttributeDclSyn(term(TSynthesized_kwd::new, kw), attr, a, tl, cc, te, with, q, semi(), loc(first))
					: new silver.modification.collection.PcollectionAttributeDclInh(term(TInherited_kwd::new, kw), attr, a, tl, cc, te, with, q, semi(), loc(first));
		}
		// Without with, only the synthesized form with occurs exists here. An inherited attribute
		// on this path is reported through core.missing.
		if (!syn) core.missing("an inherited attribute declared with 'occurs on'");
		final TOccurs_kwd occ = occurs();
		final TOn_kwd onKwd = on();
		final silver.extension.convenience.NQNames qs = qNames();
		return new silver.extension.convenience.PattributeDclSynMultiple(term(TSynthesized_kwd::new, kw), attr, a, tl, cc, te, occ, onKwd, qs, semi(), loc(first));
	}

	// `*`, `++` or an expression naming the operation
	private silver.modification.collection.NNameOrBOperator nameOrBOperator() throws CopperParserException {
		final SvToken first = cur();
		// `*` and `++` count as operators only when followed by `;`, `,` or occurs. `with ++;` is
		// the concatenation operator, while `with f;` and any other spelling are read as an
		// expression.
		if (first.isSymbol("*") && (peek(1).isSymbol(";") || peek(1).isSymbol(",") || peek(1).isWord("occurs"))) {
			return new silver.modification.collection.PmulOperator(term(TMultiply_t::new, core.take()), loc(first));
		}
		if (first.isSymbol("++") && (peek(1).isSymbol(";") || peek(1).isSymbol(",") || peek(1).isWord("occurs"))) {
			return new silver.modification.collection.PplusPlusOperator(term(TPlusPlus_t::new, core.take()), loc(first));
		}
		return new silver.modification.collection.PexprOperator(core.expr(), loc(first));
	}

	// equality, functor, monoid, threaded, unification and autocopy attributes, with or without `occurs on`
	private NAGDcl autoAttributeDcl() throws CopperParserException {
		final SvToken first = core.take();
		final TAttribute_kwd attr = attributeKwd();
		switch (first.lexeme) {
		// equality takes an inherited and a synthesized name, and unification adds a second
		// synthesized one, as in `unification attribute u, s1, s2;`. Each form gets an occurs-on
		// variant when occurs follows.
		case "equality": case "unification": {
			final NName inh = core.name();
			final TComma_t c1 = comma();
			final NName syn = core.name();
			if (first.lexeme.equals("equality")) {
				final silver.extension.autoattr.TEquality_kwd kw = term(silver.extension.autoattr.TEquality_kwd::new, first);
				if (!isWord("occurs")) return new silver.extension.autoattr.PequalityAttributeDcl(kw, attr, inh, c1, syn, semi(), loc(first));
				final TOccurs_kwd occ = occurs();
				final TOn_kwd onKwd = on();
				final silver.extension.convenience.NQNames qs = qNames();
				return new silver.extension.autoattr.convenience.PequalityAttributeDclMultiple(kw, attr, inh, c1, syn, occ, onKwd, qs, semi(), loc(first));
			}
			final silver.extension.autoattr.TUnification_kwd kw = term(silver.extension.autoattr.TUnification_kwd::new, first);
			final TComma_t c2 = comma();
			final NName syn2 = core.name();
			if (!isWord("occurs")) return new silver.extension.autoattr.PunificationAttributeDcl(kw, attr, inh, c1, syn, c2, syn2, semi(), loc(first));
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames qs = qNames();
			return new silver.extension.autoattr.convenience.PunificationAttributeDclMultiple(kw, attr, inh, c1, syn, c2, syn2, occ, onKwd, qs, semi(), loc(first));
		}
		case "functor": {
			final silver.extension.autoattr.TFunctor_kwd kw = term(silver.extension.autoattr.TFunctor_kwd::new, first);
			final NName a = core.name();
			if (!isWord("occurs")) return new silver.extension.autoattr.PfunctorAttributeDcl(kw, attr, a, semi(), loc(first));
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames qs = qNames();
			return new silver.extension.autoattr.convenience.PfunctorAttributeDclMultiple(kw, attr, a, occ, onKwd, qs, semi(), loc(first));
		}
		case "threaded": {
			final silver.extension.autoattr.TThreaded_kwd kw = term(silver.extension.autoattr.TThreaded_kwd::new, first);
			// `threaded attribute i, s<tl> :: T`: the type list and type come after the second
			// name.
			final NName inh = core.name();
			final TComma_t c = comma();
			final NName syn = core.name();
			final NBracketedOptTypeExprs tl = core.botl();
			final TColonColon_t cc = colonColon();
			final NTypeExpr te = core.typeExpr();
			if (!isWord("occurs")) return new silver.extension.autoattr.PthreadedAttributeDcl(kw, attr, inh, c, syn, tl, cc, te, semi(), loc(first));
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames qs = qNames();
			return new silver.extension.autoattr.convenience.PthreadedAttributeDclMultiple(kw, attr, inh, c, syn, tl, cc, te, occ, onKwd, qs, semi(), loc(first));
		}
		default: {
			// monoid attribute a<tl> :: te with e, q  and  autocopy attribute a<tl> :: te
			final NName a = core.name();
			final NBracketedOptTypeExprs tl = core.botl();
			final TColonColon_t cc = colonColon();
			final NTypeExpr te = core.typeExpr();
			if (first.lexeme.equals("autocopy")) {
				final silver.modification.autocopyattr.TAutoCopy_kwd kw = term(silver.modification.autocopyattr.TAutoCopy_kwd::new, first);
				if (!isWord("occurs")) return new silver.modification.autocopyattr.PattributeDclAuto(kw, attr, a, tl, cc, te, semi(), loc(first));
				final TOccurs_kwd occ = occurs();
				final TOn_kwd onKwd = on();
				final silver.extension.convenience.NQNames qs = qNames();
				return new silver.modification.autocopyattr.convenience.PattributeDclAutoMultiple(kw, attr, a, tl, cc, te, occ, onKwd, qs, semi(), loc(first));
			}
			final silver.extension.autoattr.TMonoid_kwd kw = term(silver.extension.autoattr.TMonoid_kwd::new, first);
			final TWith_kwd with = term(TWith_kwd::new, word("with"));
			final NExpr e = core.expr();
			final TComma_t c = comma();
			final silver.modification.collection.NNameOrBOperator q = nameOrBOperator();
			if (!isWord("occurs")) return new silver.extension.autoattr.PmonoidAttributeDcl(kw, attr, a, tl, cc, te, with, e, c, q, semi(), loc(first));
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames qs = qNames();
			return new silver.extension.autoattr.convenience.PmonoidAttributeDclMultiple(kw, attr, a, tl, cc, te, with, e, c, q, occ, onKwd, qs, semi(), loc(first));
		}
		}
	}

	// implicit/restricted/unrestricted inherited/synthesized attribute a<tl> :: te ;
	private NAGDcl implicitAttributeDcl() throws CopperParserException {
		final SvToken first = core.take();
		final SvToken kind = core.take();
		final TAttribute_kwd attr = attributeKwd();
		final NName a = core.name();
		final NBracketedOptTypeExprs tl = core.botl();
		final TColonColon_t cc = colonColon();
		final NTypeExpr te = core.typeExpr();
		// The whole declaration is read before the node is chosen, since the keyword pair only
		// decides which constructor runs.
		final TSemi_t sm = semi();
		final boolean inh = kind.isWord("inherited");
		switch (first.lexeme) {
		case "implicit":
			return inh
					? new silver.extension.implicit_monads.PattributeDclInh_Implicit(term(silver.extension.implicit_monads.TImplicit_kwd::new, first), term(TInherited_kwd::new, kind), attr, a, tl, cc, te, sm, loc(first))
					: new silver.extension.implicit_monads.PattributeDclSyn_Implicit(term(silver.extension.implicit_monads.TImplicit_kwd::new, first), term(TSynthesized_kwd::new, kind), attr, a, tl, cc, te, sm, loc(first));
		case "restricted":
			if (!inh) lexer.error(kind.line, kind.column, "a restricted synthesized attribute cannot be read: the syntax has no production for it");
			return new silver.extension.implicit_monads.PattributeDclInh_Restricted(term(silver.extension.implicit_monads.TRestricted_kwd::new, first), term(TInherited_kwd::new, kind), attr, a, tl, cc, te, sm, loc(first));
		default:
			return inh
					? new silver.extension.implicit_monads.PattributeDclInh_Unrestricted(term(silver.extension.implicit_monads.TUnrestricted_kwd::new, first), term(TInherited_kwd::new, kind), attr, a, tl, cc, te, sm, loc(first))
					: new silver.extension.implicit_monads.PattributeDclSyn_Unrestricted(term(silver.extension.implicit_monads.TUnrestricted_kwd::new, first), term(TSynthesized_kwd::new, kind), attr, a, tl, cc, te, sm, loc(first));
		}
	}

	// (partial)? strategy attribute a = s (occurs on qs)? ;
	private NAGDcl strategyAttributeDcl() throws CopperParserException {
		final SvToken first = cur();
		final boolean partial = first.isWord("partial");
		// Returns null without consuming when the words do not line up: partial needs `strategy
		// attribute` after it, and strategy needs attribute.
		if (partial ? !(peek(1).isWord("strategy") && peek(2).isWord("attribute")) : !peek(1).isWord("attribute")) return null;
		// Stays null for a total strategy attribute, whose nodes take no partial keyword.
		final silver.extension.strategyattr.TPartial_kwd p = partial ? term(silver.extension.strategyattr.TPartial_kwd::new, core.take()) : null;
		final silver.extension.strategyattr.TStrategy_kwd st = term(silver.extension.strategyattr.TStrategy_kwd::new, core.take());
		final TAttribute_kwd attr = attributeKwd();
		final NName a = core.name();
		final TEqual_t eq = equal();
		final silver.extension.strategyattr.NStrategyExpr_c e = strategyExpr();
		if (isWord("occurs")) {
			final TOccurs_kwd occ = occurs();
			final TOn_kwd onKwd = on();
			final silver.extension.convenience.NQNames qs = qNames();
			return partial
					? new silver.extension.strategyattr.convenience.PpartialStrategyAttributeDclMultiple(p, st, attr, a, eq, e, occ, onKwd, qs, semi(), loc(first))
					: new silver.extension.strategyattr.convenience.PtotalStrategyAttributeDclMultiple(st, attr, a, eq, e, occ, onKwd, qs, semi(), loc(first));
		}
		return partial
				? new silver.extension.strategyattr.PpartialStrategyAttributeDcl(p, st, attr, a, eq, e, semi(), loc(first))
				: new silver.extension.strategyattr.PtotalStrategyAttributeDcl(st, attr, a, eq, e, semi(), loc(first));
	}

	// propagate attrs on nts (excluding ps)? ;
	private NAGDcl propagateDcl() throws CopperParserException {
		final SvToken first = cur();
		// At top level propagate needs on before the `;`. Without it, null leaves the declaration
		// to the core parser.
		if (!aheadBeforeSemi(1, "on")) return null;
		final silver.extension.autoattr.TPropagate_kwd kw = term(silver.extension.autoattr.TPropagate_kwd::new, core.take());
		final NNameList attrs = core.nameList();
		final TOn_kwd onKwd = on();
		final NNameList nts = core.nameList();
		if (isWord("excluding")) {
			final silver.extension.autoattr.TExcluding_kwd ex = term(silver.extension.autoattr.TExcluding_kwd::new, core.take());
			final silver.extension.autoattr.NProdNameList ps = prodNameList();
			return new silver.extension.autoattr.PpropagateOnNTListExcludingDcl_c(kw, attrs, onKwd, nts, ex, ps, semi(), loc(first));
		}
		return new silver.extension.autoattr.PpropagateOnNTListDcl_c(kw, attrs, onKwd, nts, semi(), loc(first));
	}

	private silver.extension.autoattr.NProdNameList prodNameList() throws CopperParserException {
		final SvToken first = cur();
		// An empty list at `;` is allowed, so `excluding ;` parses, and a trailing comma is
		// accepted for the same reason.
		if (isSym(";")) {
			return new silver.extension.autoattr.PprodNameListNil(new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, first.line, first.column, first.index, first.index));
		}
		final NQName h = core.qName();
		if (!isSym(",")) return new silver.extension.autoattr.PprodNameListOne(h, loc(first));
		final TComma_t c = comma();
		final silver.extension.autoattr.NProdNameList t = prodNameList();
		return new silver.extension.autoattr.PprodNameListCons(h, c, t, loc(first));
	}

	private NAGDcl equalityTest() throws CopperParserException {
		final SvToken first = core.take();
		final TLParen_t lp = lparen();
		final NExpr value = core.expr();
		final TComma_t c1 = comma();
		final NExpr expectedValue = core.expr();
		final TComma_t c2 = comma();
		final NTypeExpr valueType = core.typeExpr();
		final TComma_t c3 = comma();
		final NName testSuite = core.name();
		final TRParen_t rp = rparen();
		// Four comma-separated arguments: the value, the expected value, the type of both, and the
		// name of the test suite.
		return new silver.extension.testing.PequalityTest2_p(term(silver.extension.testing.TEqualityTest_t::new, first), lp, value, c1, expectedValue, c2, valueType, c3, testSuite, rp, semi(), loc(first));
	}

	// type id<tl> foreign (= "translation")? ;
	private NAGDcl foreignType() throws CopperParserException {
		final SvToken first = core.take();
		final TType_t type = term(TType_t::new, first);
		final NName id = core.name();
		final NBracketedOptTypeExprs tl = core.botl();
		final silver.modification.ffi.TFFI_kwd ffi = term(silver.modification.ffi.TFFI_kwd::new, word("foreign"));
		// `type id<tl> foreign = "text";` carries a translation string, and `type id<tl> foreign;`
		// does not.
		if (isSym("=")) {
			final TEqual_t eq = equal();
			final TString_t trans = term(TString_t::new, kind(SvToken.STRING));
			return new silver.modification.ffi.PffiTypeDclUgly(type, id, tl, ffi, eq, trans, semi(), loc(first));
		}
		return new silver.modification.ffi.PffiTypeDclLegacy(type, id, tl, ffi, semi(), loc(first));
	}

	// parser n :: t { components }
	private NAGDcl parserDcl() throws CopperParserException {
		final SvToken first = core.take();
		final silver.modification.copper.TParser_kwd kwd = term(silver.modification.copper.TParser_kwd::new, first);
		final NName n = core.name();
		final TColonColon_t cc = colonColon();
		final NTypeExpr t = core.typeExpr();
		final TLCurly_t lb = lcurly();
		final silver.modification.copper.NParserComponents m = parserComponents();
		final TRCurly_t rb = rcurly();
		// The components between the braces are read by parserComponents, which stops at `}`.
		return new silver.modification.copper.PparserDcl(kwd, n, cc, t, lb, m, rb, loc(first));
	}

	silver.modification.copper.NParserComponents parserComponents() throws CopperParserException {
		final SvToken first = cur();
		// Stops at `}` or at end of input. The end-of-input stop lets construct use this reader
		// for the rest of the file, which has no closing brace. The list nests to the right, with
		// one recursive call per component.
		if (isSym("}") || first.kind == SvToken.EOF) {
			return new silver.modification.copper.PnilParserComponent(new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, first.line, first.column, first.index, first.index));
		}
		final silver.modification.copper.NParserComponent c1 = parserComponent();
		final silver.modification.copper.NParserComponents c2 = parserComponents();
		return new silver.modification.copper.PconsParserComponent(c1, c2, loc(first));
	}

	private silver.modification.copper.NParserComponent parserComponent() throws CopperParserException {
		final SvToken first = cur();
		// `layout { }` and `layout { A, B }` override the layout. Both end with `;`.
		if (first.isWord("layout") && peek(1).isSymbol("{")) {
			final silver.modification.copper.TLayout_kwd layout = term(silver.modification.copper.TLayout_kwd::new, core.take());
			final TLCurly_t lc = lcurly();
			if (isSym("}")) {
				final TRCurly_t rc = rcurly();
				return new silver.modification.copper.PparserComponentLayoutNone(layout, lc, rc, semi(), loc(first));
			}
			final silver.modification.copper.NTermList terms = termList();
			final TRCurly_t rc = rcurly();
			return new silver.modification.copper.PparserComponentLayout(layout, lc, terms, rc, semi(), loc(first));
		}
		final NModuleName m = core.moduleName();
		final silver.modification.copper.NParserComponentModifiers mods = new silver.modification.copper.PnilParserComponentModifier(
				new core.Ploc(new common.StringCatter(lexer.fileName), cur().line, cur().column, cur().line, cur().column, cur().index, cur().index));
		return new silver.modification.copper.PparserComponent(m, mods, semi(), loc(first));
	}

	/** t (, t)* */
	silver.modification.copper.NTermList termList() throws CopperParserException {
		final SvToken first = cur();
		final NQName t = core.qName();
		// Nests to the right with no empty form, so at least one name is required.
		if (!isSym(",")) return new silver.modification.copper.PtermListOne(t, loc(first));
		final TComma_t c = comma();
		final silver.modification.copper.NTermList rest = termList();
		return new silver.modification.copper.PtermListCons(t, c, rest, loc(first));
	}

	/** { stmts } of action code. */
	silver.modification.copper.NActionCode_c actionCode() throws CopperParserException {
		final SvToken first = cur();
		final TLCurly_t lb = lcurly();
		// The statements are read by the core parser, so action code has the same statement syntax
		// as production bodies.
		final NProductionStmts stmts = core.productionStmts();
		final TRCurly_t rb = rcurly();
		return new silver.modification.copper.PactionCode_c(lb, stmts, rb, loc(first));
	}

	/** `construct parserName as m translator using ms` after a file's header, module statements and imports. */
	NRoot construct(SvToken first, NGrammarDcl gdcl, NModuleStmts mStmts, NImportStmts is) throws CopperParserException {
		// The file's header parts were read by the core parser and passed in, and first is where
		// the root's span starts.
		final silver.extension.constructparser.TConstruct_t kw = term(silver.extension.constructparser.TConstruct_t::new, word("construct"));
		final NName parserName = core.name();
		final TAs_kwd as = term(TAs_kwd::new, word("as"));
		final NQName m = core.qName();
		final silver.extension.constructparser.TTranslator_t translator = term(silver.extension.constructparser.TTranslator_t::new, word("translator"));
		final silver.extension.constructparser.TUsing_t using = term(silver.extension.constructparser.TUsing_t::new, word("using"));
		final silver.modification.copper.NParserComponents ms = parserComponents();
		return new silver.extension.constructparser.Pconstruct_c(gdcl, mStmts, is, kw, parserName, as, m, translator, using, ms, loc(first));
	}

	// --- statements ---

	/** An extension statement starting at the current token, or null if the core parser reads it. */
	NProductionStmt productionStmt() throws CopperParserException {
		final SvToken first = cur();
		// A braced block of statements, read by the core parser's statement-list reader.
		if (first.isSymbol("{")) {
			final TLCurly_t lc = lcurly();
			final NProductionStmts stmts = core.productionStmts();
			return new silver.modification.copper.PblockStmt(lc, stmts, rcurly(), loc(first));
		}
		// A statement-level if. Its else attaches to the nearest if, because the inner
		// productionStmt call takes an else before this one can.
		if (first.isWord("if") && peek(1).isSymbol("(")) {
			final TIf_kwd ifKwd = term(TIf_kwd::new, core.take());
			final TLParen_t lp = lparen();
			final NExpr condition = core.expr();
			final TRParen_t rp = rparen();
			final NProductionStmt th = core.productionStmt();
			if (!isWord("else")) return new silver.modification.copper.PifStmt(ifKwd, lp, condition, rp, th, loc(first));
			final TElse_kwd el = term(TElse_kwd::new, core.take());
			return new silver.modification.copper.PifElseStmt(ifKwd, lp, condition, rp, th, el, core.productionStmt(), loc(first));
		}
		// abstract lexed as LOWER is the statement `abstract v;`.
		if (first.isWord("abstract") && first.kind == SvToken.LOWER) {
			final TAbstract_kwd kw = term(TAbstract_kwd::new, core.take());
			final NQName v = core.qName();
			return new silver.extension.auto_ast.PautoAstDcl(kw, v, semi(), loc(first));
		}
		if (first.isWord("propagate") && first.kind == SvToken.LOWER) {
			final silver.extension.autoattr.TPropagate_kwd kw = term(silver.extension.autoattr.TPropagate_kwd::new, core.take());
			final NNameList ns = core.nameList();
			return new silver.extension.autoattr.PpropagateAttrList(kw, ns, semi(), loc(first));
		}
		if (first.isWord("thread") && first.kind == SvToken.LOWER) {
			final silver.extension.autoattr.TThread_kwd kw = term(silver.extension.autoattr.TThread_kwd::new, core.take());
			final NQName inh = core.qName();
			final TComma_t c = comma();
			final NQName syn = core.qName();
			final TOn_kwd onKwd = on();
			final silver.extension.autoattr.NChildNameList children = childNameList();
			return new silver.extension.autoattr.PthreadDcl_c(kw, inh, c, syn, onKwd, children, semi(), loc(first));
		}
		// local is taken only when `=` comes before the `;`. `local x :: T = e;` is read here,
		// while `local x :: T;` goes to the core.
		if (first.isWord("local") && aheadBeforeSemi(1, "=")) {
			final TLocal_kwd lk = term(TLocal_kwd::new, core.take());
			if (isWord("attribute")) {
				final TAttribute_kwd ak = attributeKwd();
				final NName a = core.name();
				final TColonColon_t ht = colonColon();
				final NTypeExpr te = core.typeExpr();
				final TEqual_t eq = equal();
				final NExpr v = core.expr();
				return new silver.extension.convenience.PshortLocalDeclwKwds(lk, ak, a, ht, te, eq, v, semi(), loc(first));
			}
			final NName a = core.name();
			final TColonColon_t ht = colonColon();
			final NTypeExpr te = core.typeExpr();
			final TEqual_t eq = equal();
			final NExpr v = core.expr();
			return new silver.extension.convenience.PshortLocalDecl(lk, a, ht, te, eq, v, semi(), loc(first));
		}
		// production is taken with `=` (a short local production) or with with (a production
		// collection attribute) before the `;`. Anything else goes to the core.
		if (first.isWord("production") && (aheadBeforeSemi(1, "=") || aheadBeforeSemi(1, "with"))) {
			final TProduction_kwd pk = term(TProduction_kwd::new, core.take());
			if (isWord("attribute")) {
				final TAttribute_kwd ak = attributeKwd();
				final NName a = core.name();
				final TColonColon_t ht = colonColon();
				final NTypeExpr te = core.typeExpr();
				final TWith_kwd with = term(TWith_kwd::new, word("with"));
				final silver.modification.collection.NNameOrBOperator q = nameOrBOperator();
				return new silver.modification.collection.PcollectionAttributeDclProd(pk, ak, a, ht, te, with, q, semi(), loc(first));
			}
			final NName a = core.name();
			final TColonColon_t ht = colonColon();
			final NTypeExpr te = core.typeExpr();
			final TEqual_t eq = equal();
			final NExpr v = core.expr();
			return new silver.extension.convenience.PshortProductionDecl(pk, a, ht, te, eq, v, semi(), loc(first));
		}
		if ((first.isWord("implicit") || first.isWord("restricted") || first.isWord("unrestricted")) && first.kind == SvToken.LOWER) {
			final SvToken kw = core.take();
			final NDefLHS dl = core.defLHS();
			final TDot_t dot = term(TDot_t::new, sym("."));
			final NQNameAttrOccur attr = core.qNameAttrOccur();
			final TEqual_t eq = equal();
			// `implicit x.a = ;` with nothing after `=` has its own node. The other two words
			// always need an expression.
			if (kw.lexeme.equals("implicit") && isSym(";")) {
				return new silver.extension.implicit_monads.PemptyAttributeDef(term(silver.extension.implicit_monads.TImplicit_kwd::new, kw), dl, dot, attr, eq, semi(), loc(first));
			}
			final NExpr e = core.expr();
			final TSemi_t sm = semi();
			switch (kw.lexeme) {
			case "implicit": return new silver.extension.implicit_monads.PimplicitAttributeDef(term(silver.extension.implicit_monads.TImplicit_kwd::new, kw), dl, dot, attr, eq, e, sm, loc(first));
			case "restricted": return new silver.extension.implicit_monads.PrestrictedAttributeDef(term(silver.extension.implicit_monads.TRestricted_kwd::new, kw), dl, dot, attr, eq, e, sm, loc(first));
			default: return new silver.extension.implicit_monads.PunrestrictedAttributeDef(term(silver.extension.implicit_monads.TUnrestricted_kwd::new, kw), dl, dot, attr, eq, e, sm, loc(first));
			}
		}
		final int contribution = contribution();
		if (contribution == 1) {
			final NQName val = core.qName();
			// The operator token is taken without a check, since contribution has already seen
			// `<-` or `:=` there. `:=` gives the base form and `<-` the append form.
			final boolean base = isSym(":=");
			final SvToken op = core.take();
			final NExpr e = core.expr();
			return base
					? new silver.modification.collection.PvalContainsBase(val, term(silver.modification.collection.TBaseContains_t::new, op), e, semi(), loc(first))
					: new silver.modification.collection.PvalContainsAppend(val, term(silver.modification.collection.TContains_t::new, op), e, semi(), loc(first));
		}
		if (contribution == 2) {
			final NDefLHS dl = core.defLHS();
			final TDot_t dot = term(TDot_t::new, sym("."));
			final NQNameAttrOccur attr = core.qNameAttrOccur();
			final boolean base = isSym(":=");
			final SvToken op = core.take();
			final NExpr e = core.expr();
			return base
					? new silver.modification.collection.PattrContainsBase(dl, dot, attr, term(silver.modification.collection.TBaseContains_t::new, op), e, semi(), loc(first))
					: new silver.modification.collection.PattrContainsAppend(dl, dot, attr, term(silver.modification.collection.TContains_t::new, op), e, semi(), loc(first));
		}
		return null;
	}

	/** 1 for `val <- e;` or `val := e;`, 2 for `dl.attr <- e;` or `dl.attr := e;`, 0 otherwise. */
	private int contribution() throws CopperParserException {
		// Lookahead only. `xs <- e;` gives 1 because the name ends at token 1 and `<-` sits there.
		// `a:b.c := e;` gives 2: the first name ends at token 3, which is `.`, and the second name
		// starting at token 4 ends at token 5, which is `:=`.
		int k = qualifiedNameEnd(0);
		if (k < 0) return 0;
		if (peek(k).isSymbol("<-") || peek(k).isSymbol(":=")) return 1;
		if (!peek(k).isSymbol(".")) return 0;
		k = qualifiedNameEnd(k + 1);
		if (k < 0) return 0;
		return peek(k).isSymbol("<-") || peek(k).isSymbol(":=") ? 2 : 0;
	}

	/** The index of the token after a name a:b:c starting at the k-th token, or -1 if none starts there. */
	private int qualifiedNameEnd(int k) throws CopperParserException {
		final SvToken t = peek(k);
		// forward is accepted only as the first part. Each `:` must be followed by an identifier
		// for the name to continue, so `a:` stops before the colon.
		if (t.kind != SvToken.LOWER && t.kind != SvToken.UPPER && !t.isWord("forward")) return -1;
		while (peek(k + 1).isSymbol(":") && (peek(k + 2).kind == SvToken.LOWER || peek(k + 2).kind == SvToken.UPPER)) k += 2;
		return k + 1;
	}

	private silver.extension.autoattr.NChildNameList childNameList() throws CopperParserException {
		final SvToken first = cur();
		// forward gets its own child-name node, and any other token must begin a name.
		final silver.extension.autoattr.NChildName id = first.isWord("forward")
				? new silver.extension.autoattr.PidForward(term(TForward_kwd::new, core.take()), loc(first))
				: new silver.extension.autoattr.PidName(core.name(), loc(first));
		if (!isSym(",")) return new silver.extension.autoattr.PidSingle(id, loc(first));
		final TComma_t c = comma();
		final silver.extension.autoattr.NChildNameList rest = childNameList();
		return new silver.extension.autoattr.PidCons(id, c, rest, loc(first));
	}

	// --- concrete syntax ---

	// (ignore | marking)? terminal Id /regex/ modifiers ;
	private NAGDcl terminalDcl() throws CopperParserException {
		final SvToken first = cur();
		final silver.definition.concrete_syntax.NTerminalKeywordModifier kwdMod;
		if (first.isWord("ignore")) {
			kwdMod = new silver.definition.concrete_syntax.PterminalKeywordModifierIgnore(term(silver.definition.concrete_syntax.TIgnore_kwd::new, core.take()), loc(first));
		} else if (first.isWord("marking")) {
			kwdMod = new silver.definition.concrete_syntax.PterminalKeywordModifierMarking(term(silver.definition.concrete_syntax.TMarking_kwd::new, core.take()), loc(first));
		} else {
			// No keyword modifier gives a zero-width modifier node placed at terminal.
			kwdMod = new silver.definition.concrete_syntax.PterminalKeywordModifierNone(emptyLoc(first));
		}
		final silver.definition.concrete_syntax.TTerminal_kwd kw = term(silver.definition.concrete_syntax.TTerminal_kwd::new, word("terminal"));
		final NName id = core.name();
		final silver.definition.concrete_syntax.NRegExpr r = regExpr();
		final silver.definition.concrete_syntax.NTerminalModifiers tm = terminalModifiers();
		return new silver.definition.concrete_syntax.PterminalDcl(kwdMod, kw, id, r, tm, semi(), loc(first));
	}

	private core.NLocation emptyLoc(SvToken t) {
		return new core.Ploc(new common.StringCatter(lexer.fileName), t.line, t.column, t.line, t.column, t.index, t.index);
	}

	/** /regex/, read in raw mode. */
	private silver.definition.concrete_syntax.NRegExpr regExpr() throws CopperParserException {
		final SvToken first = cur();
		if (!first.isSymbol("/")) expected("a regular expression");
		// The lexer has already read `/` in normal mode. rewind goes back to that token so the
		// pattern can be read character by character in raw mode.
		lexer.rewind(first);
		// Each rawTo call here takes the characters up to the given end offset as one raw token,
		// and the following reads then look at lexer.pos, which sits past them.
		final SvToken open = lexer.rawTo(SvToken.RAW, first.index + 1);
		final silver.definition.regex.NRegex r = regex();
		// The pattern must stop on `/`. regexSeq also stops at a newline or end of input, and that
		// case is reported here.
		if (lexer.pos >= lexer.text.length() || lexer.text.charAt(lexer.pos) != '/') {
			lexer.error(first.line, first.column, "unterminated regular expression");
		}
		final SvToken close = lexer.rawTo(SvToken.RAW, lexer.pos + 1);
		// prev is set to the closing slash, so loc(first) ends there and enclosing nodes end at
		// the right place.
		core.prev(close);
		return new silver.definition.concrete_syntax.PregExpr(term(silver.definition.concrete_syntax.TRegexSlash_t::new, open), r,
				term(silver.definition.concrete_syntax.TRegexSlash_t::new, close), loc(first));
	}

	/**
	 * Returns '\0' past the end, so the readers can look one character ahead without checking
	 * bounds themselves.
	 */
	private char rc(int i) { return i < lexer.text.length() ? lexer.text.charAt(i) : '\0'; }

	// seq (| regex)?
	private silver.definition.regex.NRegex regex() throws CopperParserException {
		// Choice has the lowest precedence and nests to the right. `a|b` becomes
		// choice(seq(once(a), epsilon), seq(once(b), epsilon)).
		final silver.definition.regex.NRegex h = regexSeq();
		if (rc(lexer.pos) != '|') return h;
		final SvToken bar = lexer.rawTo(SvToken.RAW, lexer.pos + 1);
		return new silver.definition.regex.PregexChoice(h, term(silver.definition.regex.TChoice_t::new, bar), regex());
	}

	private silver.definition.regex.NRegex regexSeq() throws CopperParserException {
		final char c = rc(lexer.pos);
		// A sequence stops at `/`, `|`, `)`, a newline or end of input, and ends with an epsilon.
		// Every sequence is therefore item by item down to one epsilon.
		if (lexer.pos >= lexer.text.length() || c == '/' || c == '|' || c == ')' || c == '\n') return new silver.definition.regex.PregexEpsilon();
		final silver.definition.regex.NRegexItem item = regexItem();
		final silver.definition.regex.NRegexRepetition rep;
		// At most one postfix operator per item. In `a**` the second `*` reaches regexItem and is
		// reported there.
		switch (rc(lexer.pos)) {
		case '*': rep = new silver.definition.regex.PregexKleene(item, term(silver.definition.regex.TKleene_t::new, lexer.rawTo(SvToken.RAW, lexer.pos + 1))); break;
		case '+': rep = new silver.definition.regex.PregexPlus(item, term(silver.definition.regex.TPlus_t::new, lexer.rawTo(SvToken.RAW, lexer.pos + 1))); break;
		case '?': rep = new silver.definition.regex.PregexOptional(item, term(silver.definition.regex.TOptional_t::new, lexer.rawTo(SvToken.RAW, lexer.pos + 1))); break;
		default: rep = new silver.definition.regex.PregexOnce(item);
		}
		return new silver.definition.regex.PregexSeq(rep, regexSeq());
	}

	private silver.definition.regex.NRegexItem regexItem() throws CopperParserException {
		final int p = lexer.pos;
		final char c = rc(p);
		// A group reads a full regex and must close with `)`. The parentheses become raw terminals
		// of their own.
		if (c == '(') {
			final SvToken lp = lexer.rawTo(SvToken.RAW, p + 1);
			final silver.definition.regex.NRegex r = regex();
			if (rc(lexer.pos) != ')') lexer.error(lp.line, lp.column, "unclosed group in a regular expression");
			final SvToken rp = lexer.rawTo(SvToken.RAW, lexer.pos + 1);
			return new silver.definition.regex.PregexGroup(term(silver.definition.regex.TRegexLParen_t::new, lp), r, term(silver.definition.regex.TRegexRParen_t::new, rp));
		}
		if (c == '.') return new silver.definition.regex.PregexWildcard(term(silver.definition.regex.TRegexWildcard_t::new, lexer.rawTo(SvToken.RAW, p + 1)));
		if (c == '[') {
			// Scans to the closing `]`, skipping the character after each backslash so an escaped
			// bracket does not end the set. For `[a-z]` at p, end stops at p+4, and the raw token
			// covers p to p+5 with both brackets.
			int end = p + 1;
			while (end < lexer.text.length() && lexer.text.charAt(end) != ']' && lexer.text.charAt(end) != '\n') {
				if (lexer.text.charAt(end) == '\\') end++;
				end++;
			}
			if (rc(end) != ']') lexer.error(lexer.line, lexer.column, "unclosed character set in a regular expression");
			return new silver.definition.regex.PregexSet(term(silver.definition.regex.TRegexSet_t::new, lexer.rawTo(SvToken.RAW, end + 1)));
		}
		if (c == '*' || c == '+' || c == '?' || c == ']') {
			lexer.error(lexer.line, lexer.column, "unexpected '" + c + "' in a regular expression");
		}
		// An escape takes two characters, so `\/` does not end the pattern. A backslash as the
		// last character of the text takes just one.
		final int end = c == '\\' && p + 1 < lexer.text.length() ? p + 2 : p + 1;
		return new silver.definition.regex.PregexChar(term(silver.definition.regex.TRegexChar_t::new, lexer.rawTo(SvToken.RAW, end)));
	}

	// modifiers separated by commas, up to ;
	private silver.definition.concrete_syntax.NTerminalModifiers terminalModifiers() throws CopperParserException {
		final SvToken first = cur();
		// An empty modifier list at `;`. Otherwise modifiers are comma separated, and a comma must
		// be followed by another modifier.
		if (isSym(";")) return new silver.definition.concrete_syntax.PterminalModifiersNone(emptyLoc(first));
		final silver.definition.concrete_syntax.NTerminalModifier tm = terminalModifier();
		if (!isSym(",")) return new silver.definition.concrete_syntax.PterminalModifierSingle(tm, loc(first));
		final TComma_t c = comma();
		final silver.definition.concrete_syntax.NTerminalModifiers rest = terminalModifiers();
		return new silver.definition.concrete_syntax.PterminalModifiersCons(tm, c, rest, loc(first));
	}

	private silver.definition.concrete_syntax.NTerminalModifier terminalModifier() throws CopperParserException {
		final SvToken first = cur();
		if (first.isWord("association")) {
			final silver.definition.concrete_syntax.TAssociation_kwd kw = term(silver.definition.concrete_syntax.TAssociation_kwd::new, core.take());
			final TEqual_t eq = equal();
			// After `association =`, any word other than left must be right.
			if (isWord("left")) return new silver.definition.concrete_syntax.PterminalModifierLeft(kw, eq, term(silver.definition.concrete_syntax.TLeft_kwd::new, core.take()), loc(first));
			return new silver.definition.concrete_syntax.PterminalModifierRight(kw, eq, term(silver.definition.concrete_syntax.TRight_kwd::new, word("right")), loc(first));
		}
		if (first.isWord("precedence")) {
			final silver.definition.concrete_syntax.TPrecedence_kwd kw = term(silver.definition.concrete_syntax.TPrecedence_kwd::new, core.take());
			final TEqual_t eq = equal();
			return new silver.definition.concrete_syntax.PterminalModifierPrecedence(kw, eq, term(TInt_t::new, kind(SvToken.INT)), loc(first));
		}
		if (first.isWord("named")) {
			final silver.definition.concrete_syntax.TNamed_kwd kw = term(silver.definition.concrete_syntax.TNamed_kwd::new, core.take());
			return new silver.definition.concrete_syntax.PterminalModifierNamed(kw, term(TString_t::new, kind(SvToken.STRING)), loc(first));
		}
		if (first.isWord("lexer")) {
			final silver.modification.copper.TLexer_kwd kw = term(silver.modification.copper.TLexer_kwd::new, core.take());
			final silver.modification.copper.TClasses_kwd classes = term(silver.modification.copper.TClasses_kwd::new, word("classes"));
			return new silver.modification.copper.PterminalModifierClassSpec(kw, classes, lexerClasses(), loc(first));
		}
		if (first.isWord("dominates")) {
			final silver.modification.copper.TDominates_t kw = term(silver.modification.copper.TDominates_t::new, core.take());
			// dominates and submits take one terminal name or a braced list of them.
			return new silver.modification.copper.PterminalModifierDominates(kw, termPrecs(), loc(first));
		}
		if (first.isWord("submits")) {
			final silver.modification.copper.TSubmits_t kw = term(silver.modification.copper.TSubmits_t::new, core.take());
			final TTo_kwd to = term(TTo_kwd::new, word("to"));
			return new silver.modification.copper.PterminalModifierSubmitsTo(kw, to, termPrecs(), loc(first));
		}
		if (first.isWord("action")) {
			final silver.modification.copper.TAction_kwd kw = term(silver.modification.copper.TAction_kwd::new, core.take());
			return new silver.modification.copper.PterminalModifierActionCode(kw, actionCode(), loc(first));
		}
		// Fails with this message for any word not handled above.
		expected("a terminal modifier");
		return null;
	}

	// { A, B } or A
	private silver.modification.copper.NTermPrecs termPrecs() throws CopperParserException {
		final SvToken first = cur();
		if (!first.isSymbol("{")) return new silver.modification.copper.PtermPrecsOne(core.qName(), loc(first));
		final TLCurly_t lc = lcurly();
		final silver.modification.copper.NTermPrecList terms = termPrecList();
		return new silver.modification.copper.PtermPrecsList(lc, terms, rcurly(), loc(first));
	}

	private silver.modification.copper.NTermPrecList termPrecList() throws CopperParserException {
		final SvToken first = cur();
		// Commas are optional here: `{A, B}` and `{A B}` give the same list, because a comma is
		// taken when present but not kept in the tree.
		if (isSym("}")) return new silver.modification.copper.PtermPrecListNull(emptyLoc(first));
		final NQName h = core.qName();
		if (isSym(",")) core.take();
		return new silver.modification.copper.PtermPrecList(h, termPrecList(), loc(first));
	}

	// { A, B } or A
	private silver.modification.copper.NLexerClasses lexerClasses() throws CopperParserException {
		final SvToken first = cur();
		if (!first.isSymbol("{")) {
			// A single unbraced name is still wrapped as a one-element list inside the plain form.
			// The braced form allows an empty `{}`.
			final silver.modification.copper.NLexerClassList one = new silver.modification.copper.PlexerClassListOne(core.qName(), loc(first));
			return new silver.modification.copper.PlexerClasses(one, loc(first));
		}
		final TLCurly_t lc = lcurly();
		final silver.modification.copper.NLexerClassList cls = lexerClassList();
		return new silver.modification.copper.PlexerClassesList(lc, cls, rcurly(), loc(first));
	}

	private silver.modification.copper.NLexerClassList lexerClassList() throws CopperParserException {
		final SvToken first = cur();
		if (isSym("}")) return new silver.modification.copper.PlexerClassListNull(emptyLoc(first));
		final NQName n = core.qName();
		// Nests to the right, and since each call checks for `}` first, a trailing comma before
		// `}` is accepted.
		if (!isSym(",")) return new silver.modification.copper.PlexerClassListOne(n, loc(first));
		final TComma_t c = comma();
		return new silver.modification.copper.PlexerClassListCons(n, c, lexerClassList(), loc(first));
	}

	// concrete production n sig (precedence = i)? body
	private NAGDcl concreteProductionDcl() throws CopperParserException {
		final SvToken first = cur();
		final silver.definition.concrete_syntax.TConcrete_kwd kw = term(silver.definition.concrete_syntax.TConcrete_kwd::new, core.take());
		final TProduction_kwd prod = term(TProduction_kwd::new, word("production"));
		final NName id = core.name();
		final NProductionSignature ns = core.productionSignature();
		final SvToken mFirst = cur();
		// Modifiers are present unless the body's `{` follows the signature immediately. When
		// present they must start with precedence, the only production modifier read here.
		final silver.definition.concrete_syntax.NProductionModifiers pm = isSym("{")
				? new silver.definition.concrete_syntax.PproductionModifiersNone(emptyLoc(mFirst))
				: new silver.definition.concrete_syntax.PproductionModifierSome(productionModifierList(), loc(mFirst));
		final NProductionBody body = core.productionBody();
		return new silver.definition.concrete_syntax.PconcreteProductionDcl(kw, prod, id, ns, pm, body, loc(first));
	}

	private silver.definition.concrete_syntax.NProductionModifierList productionModifierList() throws CopperParserException {
		final SvToken first = cur();
		final silver.definition.concrete_syntax.TPrecedence_kwd kw = term(silver.definition.concrete_syntax.TPrecedence_kwd::new, word("precedence"));
		final TEqual_t eq = equal();
		final silver.definition.concrete_syntax.NProductionModifier pm = new silver.definition.concrete_syntax.PproductionModifierPrecedence(kw, eq, term(TInt_t::new, kind(SvToken.INT)), loc(first));
		if (!isSym(",")) return new silver.definition.concrete_syntax.PproductionModifierSingle(pm, loc(first));
		final TComma_t c = comma();
		return new silver.definition.concrete_syntax.PproductionModifiersCons(pm, c, productionModifierList(), loc(first));
	}

	// lexer class Id modifiers ;
	private NAGDcl lexerClassDcl() throws CopperParserException {
		final SvToken first = cur();
		final silver.modification.copper.TLexer_kwd lx = term(silver.modification.copper.TLexer_kwd::new, core.take());
		final silver.modification.copper.TClass_kwd cl = term(silver.modification.copper.TClass_kwd::new, word("class"));
		final NName id = core.name();
		final silver.modification.copper.NLexerClassModifiers mods = lexerClassModifiers();
		return new silver.modification.copper.PlexerClassDecl(lx, cl, id, mods, semi(), loc(first));
	}

	private silver.modification.copper.NLexerClassModifiers lexerClassModifiers() throws CopperParserException {
		final SvToken first = cur();
		// An empty modifier list at `;`. Otherwise each modifier is extends with classes,
		// disambiguate with action code, or prefix separator with a string, separated by commas.
		if (isSym(";")) return new silver.modification.copper.PlexerClassModifiersNone(emptyLoc(first));
		final silver.modification.copper.NLexerClassModifier m;
		if (first.isWord("extends")) {
			final silver.modification.copper.TExtends_kwd kw = term(silver.modification.copper.TExtends_kwd::new, core.take());
			m = new silver.modification.copper.PlexerClassModifierExtends(kw, lexerClasses(), loc(first));
		} else if (first.isWord("disambiguate")) {
			final silver.modification.copper.TDisambiguation_kwd kw = term(silver.modification.copper.TDisambiguation_kwd::new, core.take());
			m = new silver.modification.copper.PlexerClassModifierDisambiguate(kw, actionCode(), loc(first));
		} else if (first.isWord("prefix")) {
			final silver.modification.copper.TPrefix_t kw = term(silver.modification.copper.TPrefix_t::new, core.take());
			final silver.modification.copper.TSeparator_kwd sep = term(silver.modification.copper.TSeparator_kwd::new, word("separator"));
			m = new silver.modification.copper.PlexerClassModifierPrefixSeperator(kw, sep, term(TString_t::new, kind(SvToken.STRING)), loc(first));
		} else {
			expected("a lexer class modifier");
			return null;
		}
		if (!isSym(",")) return new silver.modification.copper.PlexerClassModifierSingle(m, loc(first));
		final TComma_t c = comma();
		return new silver.modification.copper.PlexerClassModifiersCons(m, c, lexerClassModifiers(), loc(first));
	}

	// disambiguate A, B { code }
	private NAGDcl disambiguationGroupDcl() throws CopperParserException {
		final SvToken first = cur();
		// Reached from agDcl for any LOWER disambiguate at top level, with no further lookahead.
		final silver.modification.copper.TDisambiguation_kwd kw = term(silver.modification.copper.TDisambiguation_kwd::new, core.take());
		final silver.modification.copper.NTermList terms = termList();
		return new silver.modification.copper.PdisambiguationGroupDcl(kw, terms, actionCode(), loc(first));
	}

	// parser attribute a :: T action { code } ;
	private NAGDcl parserAttributeDcl() throws CopperParserException {
		final SvToken first = cur();
		final silver.modification.copper.TParser_kwd kw = term(silver.modification.copper.TParser_kwd::new, core.take());
		final TAttribute_kwd attr = attributeKwd();
		final NName a = core.name();
		final TColonColon_t cc = colonColon();
		final NTypeExpr te = core.typeExpr();
		// The action keyword is required before the code block, and semi() closes the declaration.
		final silver.modification.copper.TAction_kwd action = term(silver.modification.copper.TAction_kwd::new, word("action"));
		final silver.modification.copper.NActionCode_c acode = actionCode();
		return new silver.modification.copper.PparserAttributeDcl(kw, attr, a, cc, te, action, acode, semi(), loc(first));
	}

	/** A `layout {terms}` modifier of a nonterminal declaration, or null. */
	NNonterminalModifier nonterminalModifier() throws CopperParserException {
		final SvToken first = cur();
		// Returns null without consuming unless the current token is layout followed by `{`.
		// `layout {}` gets its own node with no term list.
		if (!first.isWord("layout") || !peek(1).isSymbol("{")) return null;
		final silver.modification.copper.TLayout_kwd layout = term(silver.modification.copper.TLayout_kwd::new, core.take());
		final TLCurly_t lc = lcurly();
		if (isSym("}")) return new silver.modification.copper.PnonterminalModifierLayoutNone(layout, lc, rcurly(), loc(first));
		final silver.modification.copper.NTermList terms = termList();
		return new silver.modification.copper.PnonterminalModifierLayout(layout, lc, terms, rcurly(), loc(first));
	}
}
