/*
 * Reads the whole input into a string and then lexes on demand, keeping one token of lookahead in
 * tok and the last consumed token in prev. Recursive descent starts at parseAST and builds
 * concrete-syntax nodes whose terminals and locations come from token positions. text, pos, line,
 * column, tok and prev form mutable state that parse resets, so an instance handles one input at a
 * time. Every lexical or syntax error raises a CopperParserException that names the file, line and
 * column.
 */
package silver.reflect;

import java.io.IOException;
import java.io.Reader;

import edu.umn.cs.melt.copper.runtime.engines.CopperParser;
import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.reflect.concretesyntax.*;

/**
 * Parser of the text form of ASTs written by silver:reflect:serialize, e.g.
 * name(c1, c2, k=v), terminal(name, "lexeme", location), [a, b], "str", 1, 1.5, true, false.
 * It builds the concrete productions of silver:reflect:concretesyntax.
 */
public class Parser_silver_reflect_astParser extends CopperParser<NAST_c, CopperParserException> {

	/**
	 * Each kind indexes KIND_NAMES, so the two must stay in the same order.
	 */
	private static final int QNAME = 0, STRING = 1, INT = 2, FLOAT = 3, TRUE = 4, FALSE = 5, TERMINAL = 6,
			LPAREN = 7, RPAREN = 8, LSQR = 9, RSQR = 10, COMMA = 11, EQUAL = 12, EOF = 13;
	private static final String[] KIND_NAMES = {"name", "string", "integer", "float", "'true'", "'false'", "'terminal'",
			"'('", "')'", "'['", "']'", "','", "'='", "end of input"};

	private static final class Token {
		final int kind;
		final String lexeme;
		/**
		 * line and column are where the token starts, while endLine and endColumn are the position
		 * just after its last character. index and endIndex are character offsets, with endIndex
		 * exclusive.
		 */
		final int line, column, index, endLine, endColumn, endIndex;
		Token(int kind, String lexeme, int line, int column, int index, int endLine, int endColumn, int endIndex) {
			this.kind = kind; this.lexeme = lexeme; this.line = line; this.column = column; this.index = index;
			this.endLine = endLine; this.endColumn = endColumn; this.endIndex = endIndex;
		}
	}

	private String fileName;
	private String text;
	private int pos, line, column;
	private Token tok;
	/**
	 * prev is the last token consumed, which parseNamedAST uses as the end of an annotation's
	 * location.
	 */
	private Token prev;

	public Parser_silver_reflect_astParser() {
		super();
	}

	@Override
	public NAST_c parse(final Reader input, final String inputName) throws IOException, CopperParserException {
		final StringBuilder sb = new StringBuilder();
		final char[] buf = new char[8192];
		int n;
		while ((n = input.read(buf)) > 0) sb.append(buf, 0, n);
		fileName = inputName;
		text = sb.toString();
		// Lines count from 1 and columns from 0.
		pos = 0; line = 1; column = 0;
		prev = null;
		// Loads the first token, because parseAST and expect always inspect the current tok.
		advance();
		final NAST_c result = parseAST();
		// Text left after one complete AST is an error that lists no expected kinds.
		if (tok.kind != EOF) syntaxError();
		return result;
	}

	// --- lexer ---

	private char ch(int i) { return i < text.length() ? text.charAt(i) : '\0'; }

	private void step() {
		// Every move through the text goes through here, so that a newline bumps the line and
		// resets the column.
		if (text.charAt(pos) == '\n') { line++; column = 0; } else { column++; }
		pos++;
	}

	private static boolean nameStart(char c) { return Character.isLetter(c) || c == '_'; }
	private static boolean namePart(char c) { return Character.isLetterOrDigit(c) || c == '_'; }

	private void advance() throws CopperParserException {
		// The first call leaves prev null.
		if (tok != null) prev = tok;
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) step();
		final int sl = line, sc = column, si = pos;
		// At the end of the text, each call yields an EOF token with an empty lexeme at the final
		// position.
		if (pos >= text.length()) { tok = new Token(EOF, "", sl, sc, si, sl, sc, si); return; }
		final char c = text.charAt(pos);
		int kind;
		switch (c) {
		case '(': kind = LPAREN; step(); break;
		case ')': kind = RPAREN; step(); break;
		case '[': kind = LSQR; step(); break;
		case ']': kind = RSQR; step(); break;
		case ',': kind = COMMA; step(); break;
		case '=': kind = EQUAL; step(); break;
		case '"':
			kind = STRING;
			step();
			while (true) {
				// A string may not span a newline, and the error points at the opening quote.
				if (pos >= text.length() || text.charAt(pos) == '\n') lexError(sl, sc, "unterminated string literal");
				final char d = text.charAt(pos);
				if (d == '"') { step(); break; }
				// A backslash skips the next character, so an escaped quote does not end the
				// string. Escapes stay raw in the lexeme.
				if (d == '\\') { step(); if (pos >= text.length()) lexError(sl, sc, "unterminated string literal"); }
				step();
			}
			break;
		default:
			// A sign starts a number only before a digit, a '.', or Infinity. For example, -5 is a
			// number, while -x is an unexpected character.
			if (Character.isDigit(c) || ((c == '-' || c == '+') && (Character.isDigit(ch(pos + 1)) || ch(pos + 1) == '.' || text.startsWith("Infinity", pos + 1)))) {
				kind = lexNumber();
			} else if (nameStart(c)) {
				while (true) {
					while (pos < text.length() && namePart(text.charAt(pos))) step();
					// A colon followed by a name start continues the name, so core:Location is one
					// token, while a:1 stops after a.
					if (ch(pos) == ':' && nameStart(ch(pos + 1))) { step(); continue; }
					break;
				}
				final String s = text.substring(si, pos);
				// Keywords are matched against the whole lexeme, so true:x stays a QNAME. NaN and
				// Infinity lex as FLOAT.
				kind = s.equals("true") ? TRUE : s.equals("false") ? FALSE : s.equals("terminal") ? TERMINAL
						: (s.equals("NaN") || s.equals("Infinity")) ? FLOAT : QNAME;
			} else {
				// lexError always throws; the return only satisfies definite assignment of kind.
				lexError(sl, sc, "unexpected character '" + c + "'");
				return;
			}
		}
		// For strings, the lexeme keeps the surrounding quotes.
		tok = new Token(kind, text.substring(si, pos), sl, sc, si, line, column, pos);
	}

	private int lexNumber() {
		boolean isFloat = false;
		if (ch(pos) == '-' || ch(pos) == '+') step();
		if (text.startsWith("Infinity", pos)) {
			// Skips the eight characters of Infinity.
			for (int i = 0; i < 8; i++) step();
			return FLOAT;
		}
		while (Character.isDigit(ch(pos))) step();
		// A fraction needs a digit after the '.'. For example, 2.5e-3 is FLOAT, but 1.e5 lexes INT
		// 1 and then fails on '.'.
		if (ch(pos) == '.' && Character.isDigit(ch(pos + 1))) {
			isFloat = true;
			step();
			while (Character.isDigit(ch(pos))) step();
		}
		// An exponent needs a digit, optionally after a sign, so 3e gives INT 3 followed by the
		// name e.
		if ((ch(pos) == 'E' || ch(pos) == 'e') && (Character.isDigit(ch(pos + 1)) || ((ch(pos + 1) == '-' || ch(pos + 1) == '+') && Character.isDigit(ch(pos + 2))))) {
			isFloat = true;
			step();
			if (ch(pos) == '-' || ch(pos) == '+') step();
			while (Character.isDigit(ch(pos))) step();
		}
		return isFloat ? FLOAT : INT;
	}

	private void lexError(int l, int c, String what) throws CopperParserException {
		throw new CopperParserException("Syntax error at " + fileName + ", line " + l + ", column " + c + ": " + what);
	}

	/**
	 * Expected kinds are named from KIND_NAMES and joined with " or ".
	 */
	private void syntaxError(int... expected) throws CopperParserException {
		final StringBuilder sb = new StringBuilder();
		sb.append("Syntax error at ").append(fileName).append(", line ").append(tok.line).append(", column ").append(tok.column)
		  .append(": unexpected ").append(tok.kind == EOF ? "end of input" : "'" + tok.lexeme + "'");
		if (expected.length > 0) {
			sb.append("; expected ");
			for (int i = 0; i < expected.length; i++) sb.append(i == 0 ? "" : " or ").append(KIND_NAMES[expected[i]]);
		}
		throw new CopperParserException(sb.toString());
	}

	// --- building terminals and locations ---

	private VirtualLocation vl(Token t) { return new VirtualLocation(fileName, t.line, t.column); }

	/**
	 * Consumes the token only when it matches; otherwise it throws with that kind as the expected
	 * one.
	 */
	private Token expect(int kind) throws CopperParserException {
		if (tok.kind != kind) syntaxError(kind);
		final Token t = tok;
		advance();
		return t;
	}

	/**
	 * The span runs from the start of first to the end of last, using both line/column and
	 * character offsets.
	 */
	private core.NLocation loc(Token first, Token last) {
		return new core.Ploc(new common.StringCatter(fileName), first.line, first.column, last.endLine, last.endColumn, first.index, last.endIndex);
	}

	private TQName_t qname(Token t) { return new TQName_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TLParen_t lparen(Token t) { return new TLParen_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TRParen_t rparen(Token t) { return new TRParen_t(t.lexeme, vl(t), t.index, t.endIndex); }
	private TComma_t comma(Token t) { return new TComma_t(t.lexeme, vl(t), t.index, t.endIndex); }

	// --- recursive descent ---

	private NAST_c parseAST() throws CopperParserException {
		final Token first = tok;
		switch (tok.kind) {
		case STRING: {
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(new TString_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		}
		case INT: {
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_88_0(new TInt_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		}
		case FLOAT: {
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_94_0(new TFloat_t(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		}
		case TRUE: {
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_100_0(new TTrue_kwd(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		}
		case FALSE: {
			advance();
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(new TFalse_kwd(first.lexeme, vl(first), first.index, first.endIndex), loc(first, first));
		}
		case LSQR: {
			advance();
			// This handles the empty list [].
			if (tok.kind == RSQR) {
				final Token r = expect(RSQR);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(new TLSqr_t(first.lexeme, vl(first), first.index, first.endIndex), new TRSqr_t(r.lexeme, vl(r), r.index, r.endIndex), loc(first, r));
			}
			// The first element is parsed here, and parseASTs then adds each comma-separated
			// element that follows.
			final NASTs_c vals = parseASTs(parseAST());
			final Token r = expect(RSQR);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_70_0(new TLSqr_t(first.lexeme, vl(first), first.index, first.endIndex), vals, new TRSqr_t(r.lexeme, vl(r), r.index, r.endIndex), loc(first, r));
		}
		case TERMINAL: {
			advance();
			final Token lp = expect(LPAREN);
			final Token name = expect(QNAME);
			final Token c1 = expect(COMMA);
			final Token lexeme = expect(STRING);
			final Token c2 = expect(COMMA);
			// The location is any AST, parsed recursively, while the name must be a QNAME and the
			// lexeme a STRING.
			final NAST_c location = parseAST();
			final Token rp = expect(RPAREN);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(new TTerminal_kwd(first.lexeme, vl(first), first.index, first.endIndex), lparen(lp), qname(name), comma(c1),
					new TString_t(lexeme.lexeme, vl(lexeme), lexeme.index, lexeme.endIndex), comma(c2), location, rparen(rp), loc(first, rp));
		}
		case QNAME: {
			advance();
			final Token lp = expect(LPAREN);
			// This handles f() with no children.
			if (tok.kind == RPAREN) {
				final Token rp = expect(RPAREN);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_58_0(qname(first), lparen(lp), rparen(rp), loc(first, rp));
			}
			// This handles f(k=v, ...), which has annotations only.
			if (startsNamed()) {
				final NNamedASTs_c annos = parseNamedASTs(parseNamedAST());
				final Token rp = expect(RPAREN);
				return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_52_0(qname(first), lparen(lp), annos, rparen(rp), loc(first, rp));
			}
			// Positional children, then (after a comma) possibly annotations.
			NASTs_c children = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0(parseAST());
			// Once a named element follows a comma, all later elements must be named. For f(a,
			// k=1, b), parseNamedAST reads b and then fails, expecting '='.
			while (tok.kind == COMMA) {
				final Token c = tok;
				advance();
				if (startsNamed()) {
					final NNamedASTs_c annos = parseNamedASTs(parseNamedAST());
					final Token rp = expect(RPAREN);
					return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_40_0(qname(first), lparen(lp), children, comma(c), annos, rparen(rp), loc(first, rp));
				}
				children = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(children, comma(c), parseAST());
			}
			final Token rp = expect(RPAREN);
			return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_46_0(qname(first), lparen(lp), children, rparen(rp), loc(first, rp));
		}
		default:
			syntaxError(QNAME, STRING, INT, FLOAT, TRUE, FALSE, TERMINAL, LSQR);
			// syntaxError always throws, so this return is never reached.
			return null;
		}
	}

	// A QName followed by '=' starts an annotation.
	private boolean startsNamed() throws CopperParserException {
		// Scans the raw text just after the current token for '=', skipping whitespace without
		// lexing, so the lookahead state stays unchanged.
		if (tok.kind != QNAME) return false;
		int p = pos;
		while (p < text.length() && Character.isWhitespace(text.charAt(p))) p++;
		return p < text.length() && text.charAt(p) == '=';
	}

	// t , h , h ... (left-recursive list, built left to right)
	private NASTs_c parseASTs(final NAST_c firstElem) throws CopperParserException {
		NASTs_c result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_110_0(firstElem);
		while (tok.kind == COMMA) {
			final Token c = tok;
			advance();
			result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(result, comma(c), parseAST());
		}
		return result;
	}

	private NNamedASTs_c parseNamedASTs(final NNamedAST_c firstElem) throws CopperParserException {
		NNamedASTs_c result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_138_0(firstElem);
		while (tok.kind == COMMA) {
			final Token c = tok;
			advance();
			result = new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_132_0(result, comma(c), parseNamedAST());
		}
		return result;
	}

	private NNamedAST_c parseNamedAST() throws CopperParserException {
		final Token name = expect(QNAME);
		final Token eq = expect(EQUAL);
		final NAST_c v = parseAST();
		// After parseAST, prev is the value's last token, so the location spans from the name to
		// the end of the value.
		return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_148_0(qname(name), new TEqual_t(eq.lexeme, vl(eq), eq.index, eq.endIndex), v, loc(name, prev));
	}
}
