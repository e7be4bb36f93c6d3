/*
 * Turns the raw text of a template string into the templating grammar's tree nodes, reading the
 * shared SvLexer's text and position directly rather than its tokens. template picks the node
 * types from the opening token. readBody then cuts the body into pieces, each a run of water items
 * ended by a ${...} escape, plus at most one trailing run of water. templateString or
 * singleLineTemplateString fold those pieces from the back into a right-nested body list. Every
 * water item and delimiter is consumed with rawTo, so the lexer always sits just past what has
 * been read; escape expressions go to the ExprReader.
 */
package silver.composed.Default;

import java.util.ArrayList;

import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.extension.templating.syntax.*;

/**
 * The template strings, read in the lexer's raw mode: `s"""..."""` and `pp"""...."""` (text, newlines, tabs, quotes, `\`,
 * `$$` and `${e}` escapes up to the closing triple quote) and `s"..."` (one line, written as a string
 * literal's contents, up to the closing quote). The expression of an escape is read by the normal parser.
 */
final class SvTemplates {

	/** Reads the expression of an escape `${e}`, leaving the lexer at the token after it. */
	interface ExprReader {
		/**
		 * readBody requires the token this leaves current to be the closing brace; it only peeks
		 * that token and does not take it.
		 */
		silver.definition.core.NExpr read() throws CopperParserException;
	}

	private final SvLexer lexer;
	private final ExprReader exprReader;
	/** The closing quote of the last template read. */
	SvToken last;

	SvTemplates(SvLexer lexer, ExprReader exprReader) {
		this.lexer = lexer;
		this.exprReader = exprReader;
	}

	/** A piece of water (its items) or an escape. */
	private static final class Piece {
		/**
		 * Water items in source order, each an array of a boxed kind constant (TEXT through
		 * DOLLAR) and the raw token it covers.
		 */
		final ArrayList<Object[]> water = new ArrayList<>();
		/**
		 * Null only for a final water-only piece; readBody adds every other piece to the list as
		 * soon as its escape is set.
		 */
		NNonWater escape;
		/**
		 * First and last raw tokens of the piece, spanning its water and the escape's braces, used
		 * for the piece's location.
		 */
		SvToken first, last;
	}

	private VirtualLocation vl(SvToken t) { return new VirtualLocation(lexer.fileName, t.line, t.column); }

	private core.NLocation loc(SvToken first, SvToken last) {
		// Spans from the start of first to the end of last, so the single-token overload gives
		// that token's own extent.
		return new core.Ploc(new common.StringCatter(lexer.fileName), first.line, first.column, last.endLine, last.endColumn, first.index, last.endIndex);
	}

	private core.NLocation loc(SvToken t) { return loc(t, t); }

	/** open is the TEMPLATE_OPEN token `pp"""` or `s"`, already taken from the lexer. */
	silver.definition.core.NExpr template(SvToken open) throws CopperParserException {
		// Tokens read ahead past the opening quote were lexed as ordinary code; this drops them
		// and resumes at the end of open, so the body is read as raw text.
		lexer.rewindAfter(open);
		if (open.lexeme.equals("pp\"\"\"")) {
			final silver.extension.templating.TPPTemplate_kwd kwd = new silver.extension.templating.TPPTemplate_kwd(open.lexeme, vl(open), open.index, open.endIndex);
			final ArrayList<Piece> pieces = new ArrayList<>();
			final SvToken close = readBody(true, pieces);
			final NTemplateString t = templateString(pieces, close);
			return new silver.extension.templating.PpptemplateExpr(kwd, t, loc(open, close));
		}
		if (open.lexeme.equals("s\"\"\"")) {
			final silver.extension.templating.TTemplate_kwd kwd = new silver.extension.templating.TTemplate_kwd(open.lexeme, vl(open), open.index, open.endIndex);
			final ArrayList<Piece> pieces = new ArrayList<>();
			final SvToken close = readBody(true, pieces);
			final NTemplateString t = templateString(pieces, close);
			return new silver.extension.templating.PtemplateExpr(kwd, t, loc(open, close));
		}
		if (open.lexeme.equals("s\"")) {
			final silver.extension.templating.TSLTemplate_kwd kwd = new silver.extension.templating.TSLTemplate_kwd(open.lexeme, vl(open), open.index, open.endIndex);
			final ArrayList<Piece> pieces = new ArrayList<>();
			final SvToken close = readBody(false, pieces);
			final NSingleLineTemplateString t = singleLineTemplateString(pieces, close);
			return new silver.extension.templating.PsingleLineTemplateExpr(kwd, t, loc(open, close));
		}
		// Any other TEMPLATE_OPEN lexeme ends here; error always throws, so the null return is
		// never reached.
		lexer.error(open.line, open.column, "unexpected '" + open.lexeme + "'; expected 's\"\"\"', 'pp\"\"\"' or 's\"'");
		return null;
	}

	/**
	 * Kinds of water item stored in Piece.water; the single-line builders only meet TEXT,
	 * BACKSLASH and DOLLAR, because the other kinds are recognised only in multi-line mode.
	 */
	private static final int TEXT = 0, NEWLINE = 1, TAB = 2, QUOTE = 3, BACKSLASH = 4, DOLLAR = 5;

	/** Reads up to the closing quote(s), which it returns; the lexer goes on after them. */
	private SvToken readBody(boolean multiLine, ArrayList<Piece> pieces) throws CopperParserException {
		final String text = lexer.text;
		// Kept so an unterminated template is reported at where its body starts rather than at the
		// end of input.
		final int startLine = lexer.line, startColumn = lexer.column;
		Piece cur = new Piece();
		while (true) {
			final int p = lexer.pos;
			if (p >= text.length() || (!multiLine && (text.charAt(p) == '\n' || text.charAt(p) == '\r'))) {
				lexer.error(startLine, startColumn, "unterminated template string");
			}
			final char c = text.charAt(p);
			// A lone quote inside a multi-line body does not close it; it falls through to the
			// QUOTE water item.
			if (multiLine ? text.startsWith("\"\"\"", p) : c == '"') {
				final SvToken close = lexer.rawTo(SvToken.RAW, p + (multiLine ? 3 : 1));
				// Water gathered after the last escape becomes the final piece; an empty run adds
				// nothing, so a body ending in an escape has no water-only piece.
				if (!cur.water.isEmpty()) pieces.add(cur);
				last = close;
				return close;
			}
			if (text.startsWith("${", p)) {
				final SvToken openEscape = lexer.rawTo(SvToken.RAW, p + 2);
				final silver.definition.core.NExpr e = exprReader.read();
				// Only peeked: rewindAfter drops it with any further lookahead and resumes raw
				// reading just after the brace.
				final SvToken rc = lexer.peek(0);
				if (!rc.isSymbol("}")) {
					lexer.error(rc.line, rc.column, "unexpected " + rc.describe() + "; expected '}'");
				}
				lexer.rewindAfter(rc);
				cur.escape = new Pnonwater(new TOpenEscape(openEscape.lexeme, vl(openEscape), openEscape.index, openEscape.endIndex), e,
						new silver.definition.core.TRCurly_t(rc.lexeme, vl(rc), rc.index, rc.endIndex), loc(openEscape, rc));
				if (cur.first == null) cur.first = openEscape;
				cur.last = rc;
				pieces.add(cur);
				cur = new Piece();
				continue;
			}
			final int kind;
			int end;
			// $$ is tested before the text run, and the run stops at $$ and ${, so a dollar pair
			// is always its own item.
			if (text.startsWith("$$", p)) {
				kind = DOLLAR; end = p + 2;
			} else if (c == '\\' && (multiLine || text.startsWith("\\\\", p))) {
				kind = BACKSLASH; end = p + (multiLine ? 1 : 2);
			} else if (multiLine && (c == '\n' || c == '\r')) {
				// A CRLF pair is one NEWLINE item of two characters.
				kind = NEWLINE; end = p + (text.startsWith("\r\n", p) ? 2 : 1);
			} else if (multiLine && c == '\t') {
				kind = TAB; end = p + 1;
			} else if (multiLine && c == '"') {
				kind = QUOTE; end = p + 1;
			} else {
				kind = TEXT;
				end = p;
				// For the single-line body a\"b the backslash is followed by a quote, so both are
				// taken together and the run covers all four characters, stopping at the real
				// closing quote.
				while (end < text.length()) {
					final char d = text.charAt(end);
					if (d == '"' || text.startsWith("${", end) || text.startsWith("$$", end)) break;
					if (multiLine ? (d == '\n' || d == '\r' || d == '\t' || d == '\\') : (d == '\n' || d == '\r')) break;
					if (!multiLine && d == '\\') {
						// A doubled backslash is left for the BACKSLASH branch; one at the end of
						// the text or before a newline stops the run.
						if (end + 1 >= text.length() || text.charAt(end + 1) == '\\' || text.charAt(end + 1) == '\n') break;
						end++;
					}
					end++;
				}
				if (end == p) {
					// a lone backslash at the end of a single-line template's text
					lexer.error(lexer.line, lexer.column, "unexpected '\\' in a template string");
				}
			}
			// Consuming through rawTo keeps the lexer's line and column in step, which the next
			// raw token's location relies on.
			final SvToken t = lexer.rawTo(SvToken.RAW, end);
			cur.water.add(new Object[] {kind, t});
			if (cur.first == null) cur.first = t;
			cur.last = t;
		}
	}

	// --- pp"""...""" ---

	private NTemplateString templateString(ArrayList<Piece> pieces, SvToken close) {
		final TTripleQuote q = new TTripleQuote(close.lexeme, vl(close), close.index, close.endIndex);
		// An empty body has only the closing quote's location.
		if (pieces.isEmpty()) return new PtemplateStringEmpty(q, loc(close));
		NTemplateStringBody body = null;
		// Works from the last piece back so each step can cons onto the body built so far; only
		// the last piece can lack an escape, so the water-only case can only happen on the first
		// step.
		for (int i = pieces.size() - 1; i >= 0; i--) {
			final Piece piece = pieces.get(i);
			// A cons node spans from its own piece to the end of the last piece; the innermost
			// node spans just its own piece.
			final SvToken last = body == null ? piece.last : pieces.get(pieces.size() - 1).last;
			if (piece.escape == null) {
				body = new PbodyOneWater(water(piece.water, 0), loc(piece.first, piece.last));
				continue;
			}
			final NTemplateStringBodyItem item = piece.water.isEmpty()
					? new PitemEscape(piece.escape, loc(piece.first, piece.last))
					: new PitemWaterEscape(water(piece.water, 0), piece.escape, loc(piece.first, piece.last));
			// For pieces [water x with ${e}] and [water y] the result is
			// PbodyCons(PitemWaterEscape(x, e), PbodyOneWater(y)).
			body = body == null ? new PbodyOne(item, loc(piece.first, piece.last)) : new PbodyCons(item, body, loc(piece.first, last));
		}
		// The location runs from the first piece through the closing quote, leaving out the
		// opening keyword.
		return new PtemplateString(body, q, loc(pieces.get(0).first, close));
	}

	/**
	 * Builds a right-nested list from index from to the end; it is only called on non-empty water,
	 * and its recursion depth equals the item count.
	 */
	private NWater water(ArrayList<Object[]> items, int from) {
		final SvToken first = (SvToken) items.get(from)[1], last = (SvToken) items.get(items.size() - 1)[1];
		final NWaterItem h = waterItem((Integer) items.get(from)[0], first);
		if (from == items.size() - 1) return new PwaterOne(h, loc(first));
		return new PwaterCons(h, water(items, from + 1), loc(first, last));
	}

	private NWaterItem waterItem(int kind, SvToken t) {
		final VirtualLocation v = vl(t);
		switch (kind) {
		case NEWLINE: return new PwaterNewline(new TLiteralNewline(t.lexeme, v, t.index, t.endIndex), loc(t));
		case TAB: return new PwaterTab(new TLiteralTab(t.lexeme, v, t.index, t.endIndex), loc(t));
		case QUOTE: return new PwaterQuote(new TLiteralQuote(t.lexeme, v, t.index, t.endIndex), loc(t));
		case BACKSLASH: return new PwaterBackSlash(new TLiteralBackslash(t.lexeme, v, t.index, t.endIndex), loc(t));
		case DOLLAR: return new PwaterDollar(new TDoubleDollar(t.lexeme, v, t.index, t.endIndex), loc(t));
		default: return new PwaterText(new TTemplateText(t.lexeme, v, t.index, t.endIndex), loc(t));
		}
	}

	// --- s"..." ---

	private NSingleLineTemplateString singleLineTemplateString(ArrayList<Piece> pieces, SvToken close) {
		final TLiteralQuote q = new TLiteralQuote(close.lexeme, vl(close), close.index, close.endIndex);
		// Mirrors templateString with the single-line node types; the closing terminal is a single
		// quote.
		if (pieces.isEmpty()) return new PsingleLineTemplateStringEmpty(q, loc(close));
		NSingleLineTemplateStringBody body = null;
		for (int i = pieces.size() - 1; i >= 0; i--) {
			final Piece piece = pieces.get(i);
			final SvToken last = body == null ? piece.last : pieces.get(pieces.size() - 1).last;
			if (piece.escape == null) {
				body = new PsingleLineBodyOneWater(singleLineWater(piece.water, 0), loc(piece.first, piece.last));
				continue;
			}
			final NSingleLineTemplateStringBodyItem item = piece.water.isEmpty()
					? new PsingleLineItemEscape(piece.escape, loc(piece.first, piece.last))
					: new PsingleLineItemWaterEscape(singleLineWater(piece.water, 0), piece.escape, loc(piece.first, piece.last));
			body = body == null ? new PsingleLineBodyOne(item, loc(piece.first, piece.last)) : new PsingleLineBodyCons(item, body, loc(piece.first, last));
		}
		return new PsingleLineTemplateString(body, q, loc(pieces.get(0).first, close));
	}

	private NSingleLineWater singleLineWater(ArrayList<Object[]> items, int from) {
		final SvToken first = (SvToken) items.get(from)[1], last = (SvToken) items.get(items.size() - 1)[1];
		final NSingleLineWaterItem h = singleLineWaterItem((Integer) items.get(from)[0], first);
		if (from == items.size() - 1) return new PsingleLineWaterOne(h, loc(first));
		return new PsingleLineWaterCons(h, singleLineWater(items, from + 1), loc(first, last));
	}

	private NSingleLineWaterItem singleLineWaterItem(int kind, SvToken t) {
		final VirtualLocation v = vl(t);
		switch (kind) {
		// NEWLINE, TAB and QUOTE never reach here, so TEXT is the only other kind.
		case BACKSLASH: return new PsingleLineWaterBackSlash(new TLiteralBackslash(t.lexeme, v, t.index, t.endIndex), loc(t));
		case DOLLAR: return new PsingleLineWaterDollar(new TDoubleDollar(t.lexeme, v, t.index, t.endIndex), loc(t));
		default: return new PsingleLineWaterText(new TTemplateText(t.lexeme, v, t.index, t.endIndex), loc(t));
		}
	}
}
