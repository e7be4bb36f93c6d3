package silver.composed.Default;

import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

/**
 * The extension syntax of the composed grammar, asked by Parser_silver_composed_Default_svParse (p)
 * where no core form matches. Each method reads its form with p's API and answers its tree, or answers
 * null without consuming a token when no extension form starts at p.tok().
 */
final class SvExtensionParser {
	final Parser_silver_composed_Default_svParse p;

	SvExtensionParser(final Parser_silver_composed_Default_svParse p) {
		this.p = p;
	}

	silver.definition.core.NAGDcl parseAGDcl() throws CopperParserException {
		return null;
	}

	silver.definition.core.NProductionStmt parseProductionStmt() throws CopperParserException {
		return null;
	}

	silver.definition.core.NExpr parsePrimaryExpr() throws CopperParserException {
		return null;
	}

	/** An infix or postfix extension at the given level of p.parseExpr, whose left operand (starting at first) is left. */
	silver.definition.core.NExpr parseInfixExpr(final silver.definition.core.NExpr left, final SvToken first, final int level) throws CopperParserException {
		return null;
	}

	silver.definition.core.NExprInh parseExprInh() throws CopperParserException {
		return null;
	}

	silver.definition.type.syntax.NTypeExpr parseTypeExpr() throws CopperParserException {
		return null;
	}

	silver.definition.core.NName parseName() throws CopperParserException {
		return null;
	}

	silver.definition.core.NQName parseQName() throws CopperParserException {
		return null;
	}
}
