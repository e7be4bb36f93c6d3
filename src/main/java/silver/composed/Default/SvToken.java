package silver.composed.Default;

/**
 * A token of the composed grammar's lexer (SvLexer): its kind, its text and where it lies (lines from 1,
 * columns from 0, character offsets). A doc comment written just before it is kept in docComment.
 */
public final class SvToken {
	public static final int LOWER = 0, UPPER = 1, RESERVED = 2, INT = 3, FLOAT = 4, STRING = 5, SYMBOL = 6,
			TEMPLATE_OPEN = 7, RAW = 8, EOF = 9;
	public static final String[] KIND_NAMES = {"lower-case identifier", "upper-case identifier", "reserved word",
			"integer", "float", "string", "symbol", "template string", "text", "end of input"};

	public final int kind;
	public final String lexeme;
	public final int line, column, index, endLine, endColumn, endIndex;
	public final SvToken docComment;

	public SvToken(int kind, String lexeme, int line, int column, int index, int endLine, int endColumn, int endIndex, SvToken docComment) {
		this.kind = kind; this.lexeme = lexeme; this.line = line; this.column = column; this.index = index;
		this.endLine = endLine; this.endColumn = endColumn; this.endIndex = endIndex; this.docComment = docComment;
	}

	/** An identifier or a reserved word spelled word. */
	public boolean isWord(String word) {
		return (kind == LOWER || kind == UPPER || kind == RESERVED) && lexeme.equals(word);
	}

	public boolean isSymbol(String symbol) {
		return kind == SYMBOL && lexeme.equals(symbol);
	}

	public String describe() {
		return kind == EOF ? "end of input" : "'" + lexeme + "'";
	}
}
