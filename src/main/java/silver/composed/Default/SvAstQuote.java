/*
 * Reads the body of an AST quote with a small hand-written scanner and a recursive-descent parser,
 * building concrete-syntax nodes of the reflect grammar. ast() restarts the shared lexer just
 * after the token the core parser last took. advance() then scans one token at a time from
 * lexer.text into tok and tokKind, and the parse methods consume those tokens. For an escape, the
 * lexer is handed back to the core parser to read an expression, and scanning resumes after the
 * closing curly. Positions come from the lexer's RAW tokens, so every node carries a source
 * location.
 */
package silver.composed.Default;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.reflect.concretesyntax.*;

/**
 * The inside of an `AST { ... }` quote, read in its own mode: the text form of ASTs (as the astParser
 * reads it: name(c1, c2, k=v), terminal(name, "lexeme", location), [a, b], "str", 1, 1.5, true, false),
 * where a name alone is a variable and `${e}` puts in the value of an expression.
 * It starts after the `{` and leaves the lexer at the closing `}`.
 */
final class SvAstQuote {
	/**
	 * Token kinds. Each value also indexes KIND_NAMES, so the two lists must stay in the same
	 * order.
	 */
	private static final int QNAME = 0, STRING = 1, INT = 2, FLOAT = 3, TRUE = 4, FALSE = 5, TERMINAL = 6,
			LPAREN = 7, RPAREN = 8, LSQR = 9, RSQR = 10, COMMA = 11, EQUAL = 12, ESCAPE = 13, END = 14;
	private static final String[] KIND_NAMES = {"name", "string", "integer", "float", "'true'", "'false'", "'terminal'",
			"'('", "')'", "'['", "']'", "','", "'='", "'${'", "'}'"};

	private final SvExtensions.Core core;
	private final SvLexer lexer;
	/**
	 * tok is the lookahead token and tokKind is its kind; prev is the last token consumed, used as
	 * the end of a named AST's location.
	 */
	private SvToken tok;
	private int tokKind;
	private SvToken prev;

	SvAstQuote(SvExtensions.Core core, SvLexer lexer) {
		this.core = core;
		this.lexer = lexer;
	}

	NAST_c ast() throws CopperParserException {
		lexer.rewindAfter(core.prev());
		advance();
		final NAST_c result = parseAST();
		// A quote holds exactly one AST, so any token left before the closing curly is reported.
		if (tokKind != END) syntaxError(END);
		// the lexer goes on at the closing curly
		lexer.rewind(tok);
		return result;
	}

	// --- lexer of the quote's mode ---

	private void advance() throws CopperParserException {
		// On the first call tok is null, and prev keeps its old value.
		if (tok != null) prev = tok;
		final String text = lexer.text;
		int p = lexer.pos;
		while (p < text.length() && Character.isWhitespace(text.charAt(p))) p++;
		// Leading whitespace is consumed as its own RAW token, so the next token's positions begin
		// at its first character.
		if (p > lexer.pos) lexer.rawTo(SvToken.RAW, p);
		// The input ended inside the quote; an empty RAW token at the end gives the error its
		// position.
		if (p >= text.length()) {
			tok = lexer.rawTo(SvToken.RAW, p);
			lexer.error(tok.line, tok.column, "unexpected end of input; expected '}'");
		}
		final char c = text.charAt(p);
		int end = p + 1;
		switch (c) {
		case '(': tokKind = LPAREN; break;
		case ')': tokKind = RPAREN; break;
		case '[': tokKind = LSQR; break;
		case ']': tokKind = RSQR; break;
		case ',': tokKind = COMMA; break;
		case '=': tokKind = EQUAL; break;
		case '}': tokKind = END; break;
		case '"':
			tokKind = STRING;
			while (true) {
				// A string may not span lines, so reaching a newline or the end of the text before
				// the closing quote is reported.
				if (end >= text.length() || text.charAt(end) == '\n') {
					lexer.error(lexer.line, lexer.column, "unterminated string literal");
				}
				final char d = text.charAt(end);
				if (d == '"') { end++; break; }
				// A backslash skips the next character, so an escaped quote does not end the
				// string.
				if (d == '\\') end++;
				end++;
			}
			break;
		default:
			if (c == '$' && p + 1 < text.length() && text.charAt(p + 1) == '{') {
				tokKind = ESCAPE;
			} else if (Character.isDigit(c) || (c == '-' && p + 1 < text.length() && Character.isDigit(text.charAt(p + 1)))) {
				tokKind = INT;
				while (end < text.length() && Character.isDigit(text.charAt(end))) end++;
				// A dot counts only when a digit follows. 1.5 is a FLOAT, while in "1." the scan
				// stops before the dot, which becomes the next character read.
				if (end + 1 < text.length() && text.charAt(end) == '.' && Character.isDigit(text.charAt(end + 1))) {
					tokKind = FLOAT;
					end++;
					while (end < text.length() && Character.isDigit(text.charAt(end))) end++;
				}
			} else if (SvLexer.nameStart(c)) {
				while (true) {
					while (end < text.length() && SvLexer.namePart(text.charAt(end))) end++;
					// Colon-joined parts form one qualified name when a name start follows the
					// colon, so a:b:C is a single token, while in "a:" the colon is left out.
					if (end + 1 < text.length() && text.charAt(end) == ':' && SvLexer.nameStart(text.charAt(end + 1))) { end++; continue; }
					break;
				}
				final String s = text.substring(p, end);
				// Reserved words are matched against the whole scanned text, so truex stays a
				// name.
				tokKind = s.equals("true") ? TRUE : s.equals("false") ? FALSE : s.equals("terminal") ? TERMINAL : QNAME;
			} else {
				lexer.error(lexer.line, lexer.column, "unexpected character '" + c + "'");
			}
		}
		// END and ESCAPE are not consumed: the lexer stops at p, so that character is read next by
		// the core parser or by the escape code.
		tok = tokKind == END || tokKind == ESCAPE ? lexer.rawTo(SvToken.RAW, p) : lexer.rawTo(SvToken.RAW, end);
		if (tokKind == END || tokKind == ESCAPE) {
			// not taken: a token that starts here, for its place
			tok = new SvToken(SvToken.RAW, text.substring(p, p + 1), tok.endLine, tok.endColumn, p, tok.endLine, tok.endColumn + 1, p + 1, null);
		}
	}

	private void syntaxError(int... expected) throws CopperParserException {
		final StringBuilder sb = new StringBuilder();
		// Builds a message such as: unexpected ')'; expected name or string.
		sb.append("unexpected '").append(tok.lexeme).append("'");
		if (expected.length > 0) {
			sb.append("; expected ");
			for (int i = 0; i < expected.length; i++) sb.append(i == 0 ? "" : " or ").append(KIND_NAMES[expected[i]]);
		}
		lexer.error(tok.line, tok.column, sb.toString());
	}

	private SvToken expect(int kind) throws CopperParserException {
		// On a match the consumed token is returned and the next one is scanned at once.
		if (tokKind != kind) syntaxError(kind);
		final SvToken t = tok;
		advance();
		return t;
	}

	private VirtualLocation vl(SvToken t) { return new VirtualLocation(lexer.fileName, t.line, t.column); }

	private core.NLocation loc(SvToken first, SvToken last) {
		return new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, last.endLine, last.endColumn, first.index, last.endIndex);
	}

	/**
	 * These wrappers carry the token's lexeme, its file position, and its start and end indices.
	 */
	private TQName_t qname(SvToken t) { return new TQName_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TLParen_t lparen(SvToken t) { return new TLParen_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TRParen_t rparen(SvToken t) { return new TRParen_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TComma_t comma(SvToken t) { return new TComma_t(t.lexeme, vl(t), t.index, t.endIndex); }

	// --- recursive descent ---

	private NAST_c parseAST() throws CopperParserException {
		final SvToken first = tok;
		switch (tokKind) {
		case ESCAPE: {
			// ${ e }: the expression is read by the normal parser
			final SvToken dollar = lexer.rawTo(SvToken.RAW, first.index + 1);
			final silver.extension.astconstruction.TEscapeAST_t escape = new silver.extension.astconstruction.TEscapeAST_t(dollar.lexeme, vl(dollar), dollar.index, dollar.endIndex);
			final SvToken lc = core.take();
			final silver.definition.core.NExpr e = core.expr();
			// The core parser must stop at a closing curly; any other token after the expression
			// is reported.
			final SvToken rc = lexer.peek(0);
			if (!rc.isSymbol("}")) lexer.error(rc.line, rc.column, "unexpected " + rc.describe() + "; expected '}'");
			core.take();
			// The shared lexer restarts after the curly the core parser took. tok is cleared so
			// that advance does not make the escape's placeholder token prev.
			lexer.rewindAfter(rc);
			tok = null;
			advance();
			// prev is set to the right curly, so a named AST whose value is this escape ends its
			// location there.
			prev = rc;
			return new silver.extension.astconstruction.PantiquoteAST_c(escape, new silver.definition.core.TLCurly_t(lc.lexeme, vl(lc), lc.index, lc.endIndex), e,
					new silver.definition.core.TRCurly_t(rc.lexeme, vl(rc), rc.index, rc.endIndex), loc(dollar, rc));
		}
		case STRING:
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(new TString_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		case INT:
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_88_0(new TInt_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		case FLOAT:
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_94_0(new TFloat_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		case TRUE:
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_100_0(new TTrue_kwd(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		case FALSE:
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(new TFalse_kwd(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		case LSQR: {
			advance();
			// [] is a separate empty-list node, because the list form needs at least one element.
			if (tokKind == RSQR) {
				final SvToken r = expect(RSQR);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(new TLSqr_t(first.lexeme, vl(first), first.index, first.endIndex), new TRSqr_t(r.lexeme, vl(r), r.index, r.endIndex), loc(first, r));
			}
			final NASTs_c vals = parseASTs();
			final SvToken r = expect(RSQR);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_70_0(new TLSqr_t(first.lexeme, vl(first), first.index, first.endIndex), vals, new TRSqr_t(r.lexeme, vl(r), r.index, r.endIndex), loc(first, r));
		}
		case TERMINAL: {
			advance();
			final SvToken lp = expect(LPAREN);
			final SvToken name = expect(QNAME);
			final SvToken c1 = expect(COMMA);
			final SvToken lexeme = expect(STRING);
			final SvToken c2 = expect(COMMA);
			// The location is itself any AST, so it may be written out in full or spliced in with
			// an escape.
			final NAST_c location = parseAST();
			final SvToken rp = expect(RPAREN);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(new TTerminal_kwd(first.lexeme, vl(first), first.index, first.endIndex), lparen(lp), qname(name), comma(c1),
					new TString_t(lexeme.lexeme, vl(lexeme), lexeme.index, lexeme.endIndex), comma(c2), location, rparen(rp), loc(first, rp));
		}
		case QNAME: {
			advance();
			// A name not followed by ( is a variable, for example x on its own.
			if (tokKind != LPAREN) {
				return new silver.extension.astconstruction.PvarAST_c(qname(first), loc(first, first));
			}
			final SvToken lp = expect(LPAREN);
			if (tokKind == RPAREN) {
				final SvToken rp = expect(RPAREN);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_58_0(qname(first), lparen(lp), rparen(rp), loc(first, rp));
			}
			// f(k=v, ...) holds annotations only.
			if (startsNamed()) {
				final NNamedASTs_c annos = parseNamedASTs();
				final SvToken rp = expect(RPAREN);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_52_0(qname(first), lparen(lp), annos, rparen(rp), loc(first, rp));
			}
			NASTs_c children = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0(parseAST());
			while (tokKind == COMMA) {
				final SvToken c = tok;
				advance();
				// Once an annotation follows a comma, everything after it must be an annotation
				// too; in f(a, b, k=1) the children are a and b.
				if (startsNamed()) {
					final NNamedASTs_c annos = parseNamedASTs();
					final SvToken rp = expect(RPAREN);
					return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_40_0(qname(first), lparen(lp), children, comma(c), annos, rparen(rp), loc(first, rp));
				}
				// Children nest to the left: f(a, b, c) builds snoc(snoc(one(a), b), c).
				children = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(children, comma(c), parseAST());
			}
			final SvToken rp = expect(RPAREN);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(qname(first), lparen(lp), children, rparen(rp), loc(first, rp));
		}
		default:
			syntaxError(QNAME, STRING, INT, FLOAT, TRUE, FALSE, TERMINAL, LSQR, ESCAPE);
			return null;
		}
	}

	// A name followed by '=' starts an annotation.
	private boolean startsNamed() {
		if (tokKind != QNAME) return false;
		// Looks past the name in the raw text for =, because the lookahead holds only one token.
		// Under this check f(x = 1) starts an annotation and f(x) does not.
		int p = tok.endIndex;
		while (p < lexer.text.length() && Character.isWhitespace(lexer.text.charAt(p))) p++;
		return p < lexer.text.length() && lexer.text.charAt(p) == '=';
	}

	private NASTs_c parseASTs() throws CopperParserException {
		NASTs_c result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0(parseAST());
		while (tokKind == COMMA) {
			final SvToken c = tok;
			advance();
			// Same left nesting as the children of a named node.
			result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(result, comma(c), parseAST());
		}
		return result;
	}

	private NNamedASTs_c parseNamedASTs() throws CopperParserException {
		NNamedASTs_c result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(parseNamedAST());
		while (tokKind == COMMA) {
			final SvToken c = tok;
			advance();
			result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(result, comma(c), parseNamedAST());
		}
		return result;
	}

	private NNamedAST_c parseNamedAST() throws CopperParserException {
		final SvToken name = expect(QNAME);
		final SvToken eq = expect(EQUAL);
		final NAST_c v = parseAST();
		// The location runs from the name to the last token the value consumed.
		return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(qname(name), new TEqual_t(eq.lexeme, vl(eq), eq.index, eq.endIndex), v, loc(name, prev));
	}
}
