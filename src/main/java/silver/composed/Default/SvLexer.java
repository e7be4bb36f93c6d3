package silver.composed.Default;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

/**
 * The lexer of the composed grammar. It skips whitespace, `-- ...` line comments and nested `{- -}`
 * comments (a doc comment `{-- ... -}` is kept on the next token), takes the longest operator, and
 * gives the words of the RESERVED lexer class as RESERVED tokens, never as identifiers; other keywords
 * are identifier tokens that the parser reads as words where its syntax expects them. A word `s` or `pp`
 * directly followed by a quote is a TEMPLATE_OPEN token (`s"""`, `pp"""`, `s"`); the template's body is
 * read in raw mode: rewind(token) / rawTo(kind, end) / the normal tokens again after it.
 */
public final class SvLexer {
	/** The words of the RESERVED lexer class (the terminal classes whose lexer classes name it). */
	static final Set<String> RESERVED = new HashSet<>(Arrays.asList(
			"annotation", "aspect", "attachNote", "attribute", "Boolean", "case", "concrete", "decorate", "else", "end",
			"exports", "false", "Float", "forward", "forwards", "function", "global", "grammar", "if", "import", "imports",
			"in", "inherited", "Integer", "length", "let", "local", "nonterminal", "occurs", "of", "production", "reify",
			"return", "String", "synthesized", "terminal", "then", "toBoolean", "toInt", "toInteger", "toString", "true",
			"with"));

	/** Operators and punctuation, longest first for each first character. */
	static final String[] SYMBOLS = {
			"::=", "::", ":=", ":", "==", "=>", "=", "<+", "<*", "<-", "<=", "<", ">=", ">", "++", "+", "&&", "||", "|",
			"!=", "!", "->", "-", "*", "/", "%", "(", ")", "{", "}", "[", "]", ",", ";", ".", "\\", "$$", "$", "@", "?", "_"};

	final String fileName;
	final String text;
	/** Position of the next character to lex. */
	int pos, line, column;
	private final ArrayList<SvToken> lookahead = new ArrayList<>();

	public SvLexer(String fileName, String text) {
		this.fileName = fileName;
		this.text = text;
		this.pos = 0; this.line = 1; this.column = 0;
	}

	char ch(int i) { return i < text.length() ? text.charAt(i) : '\0'; }

	private void step() {
		if (text.charAt(pos) == '\n') { line++; column = 0; } else { column++; }
		pos++;
	}

	static boolean nameStart(char c) { return Character.isLetter(c) || c == '_'; }
	static boolean namePart(char c) { return Character.isLetterOrDigit(c) || c == '_'; }

	/** The k-th token ahead (0 is the current one). */
	public SvToken peek(int k) throws CopperParserException {
		while (lookahead.size() <= k) lookahead.add(lex());
		return lookahead.get(k);
	}

	/** Drops the current token. */
	public void next() throws CopperParserException {
		peek(0);
		lookahead.remove(0);
	}

	/** Lexing goes on from the start of t (which must not yet be consumed); tokens read ahead are dropped. */
	public void rewind(SvToken t) {
		lookahead.clear();
		pos = t.index; line = t.line; column = t.column;
	}

	/** Lexing goes on from the end of t; tokens read ahead are dropped. */
	public void rewindAfter(SvToken t) {
		lookahead.clear();
		pos = t.endIndex; line = t.endLine; column = t.endColumn;
	}

	/** Raw mode: the text from the current position up to end (exclusive) as one token of the given kind. */
	public SvToken rawTo(int kind, int end) {
		lookahead.clear();
		final int sl = line, sc = column, si = pos;
		while (pos < end) step();
		return new SvToken(kind, text.substring(si, pos), sl, sc, si, line, column, pos, null);
	}

	public void error(int l, int c, String what) throws CopperParserException {
		throw new CopperParserException("Syntax error at " + fileName + ", line " + l + ", column " + c + ": " + what);
	}

	/** Skips whitespace and comments; returns the last doc comment passed, if any. */
	private SvToken skipLayout() throws CopperParserException {
		SvToken doc = null;
		while (pos < text.length()) {
			final char c = text.charAt(pos);
			if (Character.isWhitespace(c)) {
				step();
			} else if (c == '-' && ch(pos + 1) == '-') {
				while (pos < text.length() && text.charAt(pos) != '\n') step();
			} else if (c == '{' && ch(pos + 1) == '-') {
				final int sl = line, sc = column, si = pos;
				final boolean isDoc = ch(pos + 2) == '-' && ch(pos + 3) != '}';
				int depth = 0;
				do {
					if (pos >= text.length()) error(sl, sc, "unterminated comment");
					if (ch(pos) == '{' && ch(pos + 1) == '-') { step(); step(); depth++; }
					else if (ch(pos) == '-' && ch(pos + 1) == '}') { step(); step(); depth--; }
					else step();
				} while (depth > 0);
				doc = isDoc ? new SvToken(SvToken.RAW, text.substring(si, pos), sl, sc, si, line, column, pos, null) : null;
			} else {
				break;
			}
		}
		return doc;
	}

	private SvToken lex() throws CopperParserException {
		final SvToken doc = skipLayout();
		final int sl = line, sc = column, si = pos;
		if (pos >= text.length()) return new SvToken(SvToken.EOF, "", sl, sc, si, sl, sc, si, doc);
		final char c = text.charAt(pos);
		int kind;
		if (c == '"') {
			kind = SvToken.STRING;
			lexString(sl, sc);
		} else if (Character.isDigit(c)) {
			kind = SvToken.INT;
			while (Character.isDigit(ch(pos))) step();
			if (ch(pos) == '.' && Character.isDigit(ch(pos + 1))) {
				kind = SvToken.FLOAT;
				step();
				while (Character.isDigit(ch(pos))) step();
			}
		} else if (nameStart(c) && !(c == '_' && !namePart(ch(pos + 1)))) {
			while (namePart(ch(pos))) step();
			final String s = text.substring(si, pos);
			if ((s.equals("s") || s.equals("pp")) && ch(pos) == '"') {
				step();
				if (ch(pos) == '"' && ch(pos + 1) == '"') { step(); step(); }
				kind = SvToken.TEMPLATE_OPEN;
			} else {
				kind = RESERVED.contains(s) ? SvToken.RESERVED : Character.isUpperCase(c) ? SvToken.UPPER : SvToken.LOWER;
			}
		} else {
			String sym = null;
			for (final String s : SYMBOLS) {
				if (text.startsWith(s, pos)) { sym = s; break; }
			}
			if (sym == null) error(sl, sc, "unexpected character '" + c + "'");
			for (int i = 0; i < sym.length(); i++) step();
			kind = SvToken.SYMBOL;
		}
		return new SvToken(kind, text.substring(si, pos), sl, sc, si, line, column, pos, doc);
	}

	private void lexString(int sl, int sc) throws CopperParserException {
		step();
		while (true) {
			if (pos >= text.length() || text.charAt(pos) == '\n') error(sl, sc, "unterminated string literal");
			final char d = text.charAt(pos);
			if (d == '"') { step(); return; }
			if (d == '\\') { step(); if (pos >= text.length()) error(sl, sc, "unterminated string literal"); }
			step();
		}
	}
}
