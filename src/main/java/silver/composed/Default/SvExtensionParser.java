package silver.composed.Default;

import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.definition.core.*;
import silver.definition.type.syntax.*;

/**
 * The extension syntax of the composed grammar, asked by Parser_silver_composed_Default_svParse (p)
 * where no core form matches. Each method reads its form with p's API and answers its tree, or answers
 * null without consuming a token when no extension form starts at p.tok(). The forms themselves are read
 * by SvExtensions, which reads the core nonterminals back through p.
 */
final class SvExtensionParser implements SvExtensions.Core {
	final Parser_silver_composed_Default_svParse p;
	private SvExtensions ext;

	SvExtensionParser(final Parser_silver_composed_Default_svParse p) {
		this.p = p;
	}

	/** One reader of the extension syntax per file, made when the file's lexer is there. */
	private SvExtensions ext() {
		if (ext == null || ext.lexer != p.lexer) ext = new SvExtensions(this);
		return ext;
	}

	/** A declaration that an extension reads in place of the core form that starts alike, or null. */
	NAGDcl parseAGDclFirst() throws CopperParserException {
		return ext().agDcl();
	}

	silver.definition.core.NAGDcl parseAGDcl() throws CopperParserException {
		return ext().agDcl();
	}

	/** A statement that an extension reads in place of the core form that starts alike, or null. */
	NProductionStmt parseProductionStmtFirst() throws CopperParserException {
		return ext().productionStmt();
	}

	silver.definition.core.NProductionStmt parseProductionStmt() throws CopperParserException {
		return ext().productionStmt();
	}

	silver.definition.core.NExpr parsePrimaryExpr() throws CopperParserException {
		return ext().primaryExpr();
	}

	/** `if c then e end`: p has read up to e and finds `end`. */
	NExpr parseIfThen(final SvToken ifTok, final NExpr c, final SvToken thenTok, final NExpr e) throws CopperParserException {
		return ext().ifThen(ifTok, c, thenTok, e);
	}

	/** An infix or postfix extension at the given level of p.parseExpr, whose left operand (starting at first) is left. */
	silver.definition.core.NExpr parseInfixExpr(final silver.definition.core.NExpr left, final SvToken first, final int level) throws CopperParserException {
		// s1 <+ s2 is as loose as ||, s1 <* s2 as &&
		if (level == Parser_silver_composed_Default_svParse.LEVEL_OR && p.tok().isSymbol("<+")
				|| level == Parser_silver_composed_Default_svParse.LEVEL_AND && p.tok().isSymbol("<*")) {
			final SvToken op = p.take();
			final NExpr right = p.parseExpr(level + 1);
			return ext().strategyOperator(left, op, right, first);
		}
		return null;
	}

	silver.definition.core.NExprInh parseExprInh() throws CopperParserException {
		return null;
	}

	/** `$ExprInhs{e}`, or null. */
	NExprInhs parseExprInhs() throws CopperParserException {
		return ext().exprInhs();
	}

	/** A modifier of a nonterminal declaration (they stand between its type parameters and its `;`, separated by commas). */
	silver.definition.core.NNonterminalModifier parseNonterminalModifier() throws CopperParserException {
		return ext().nonterminalModifier();
	}

	silver.definition.type.syntax.NTypeExpr parseTypeExpr() throws CopperParserException {
		return ext().primaryType();
	}

	silver.definition.core.NName parseName() throws CopperParserException {
		return ext().name();
	}

	silver.definition.core.NQName parseQName() throws CopperParserException {
		return ext().qName();
	}

	/** `$QNameAttrOccur{e}`, or null. */
	NQNameAttrOccur parseQNameAttrOccur() throws CopperParserException {
		return ext().qNameAttrOccur();
	}

	/** `construct n as m translator using components` after the imports, or null. */
	NRoot parseConstruct(final SvToken first, final NGrammarDcl gdcl, final NModuleStmts mStmts, final NImportStmts is) throws CopperParserException {
		if (!p.tok().isWord("construct")) return null;
		return ext().construct(first, gdcl, mStmts, is);
	}

	// --- what SvExtensions reads through p ---

	public SvLexer lexer() { return p.lexer; }

	public SvToken take() throws CopperParserException { return p.take(); }

	public SvToken prev() { return p.prev; }

	public void prev(final SvToken t) { p.prev = t; }

	public void syntaxError(final String expected) throws CopperParserException {
		p.expecting(expected);
		p.syntaxError();
	}

	public void missing(final String what) throws CopperParserException { p.missing(what); }

	public NExpr expr() throws CopperParserException { return p.parseExpr(); }

	public NExprs exprs() throws CopperParserException { return p.parseExprs(); }

	public NName name() throws CopperParserException { return p.parseName(); }

	public NQName qName() throws CopperParserException { return p.parseQName(); }

	public NTypeExpr typeExpr() throws CopperParserException { return p.parseTypeExpr(); }

	public NBracketedOptTypeExprs botl() throws CopperParserException { return p.parseBracketedOptTypeExprs(); }

	public NSignature signature() throws CopperParserException {
		final SvToken first = p.tok();
		final NTypeExpr result = p.parseTypeExpr();
		final SvToken cceq = p.expect("::=");
		final NTypeExprs list = p.parseTypeExprs(")");
		return new Psignature(result, p.term(TCCEQ_t::new, cceq), list, p.loc(first));
	}

	public NProductionRHS productionRHS() throws CopperParserException { return p.parseProductionRHS(); }

	public NProductionSignature productionSignature() throws CopperParserException { return p.parseProductionSignature(); }
	public NFunctionSignature functionSignature() throws CopperParserException { return p.parseFunctionSignature(); }

	public NAspectProductionSignature aspectProductionSignature() throws CopperParserException { return p.parseAspectProductionSignature(); }

	public NProductionBody productionBody() throws CopperParserException { return p.parseProductionBody(); }

	public NProductionStmt productionStmt() throws CopperParserException { return p.parseProductionStmt(); }

	public NProductionStmts productionStmts() throws CopperParserException {
		NProductionStmts stmts = new PproductionStmtsNil(p.loc(p.tok()));
		final SvToken first = p.tok();
		while (!p.at("}")) {
			if (p.atKind(SvToken.EOF)) p.syntaxError();
			final NProductionStmt s = p.parseProductionStmt();
			stmts = new PproductionStmtsSnoc(stmts, s, p.loc(first));
		}
		return stmts;
	}

	public NDefLHS defLHS() throws CopperParserException {
		final SvToken first = p.tok();
		return new PconcreteDefLHS(p.parseQName(), p.loc(first));
	}

	public NQNameAttrOccur qNameAttrOccur() throws CopperParserException {
		final NQNameAttrOccur x = parseQNameAttrOccur();
		if (x != null) return x;
		final SvToken first = p.tok();
		return new PqNameAttrOccur(p.parseQName(), p.loc(first));
	}

	public NExprInh exprInh() throws CopperParserException { return p.parseExprInh(); }

	public NAGDcl agDcl() throws CopperParserException { return p.parseAGDcl(); }

	public NNameList nameList() throws CopperParserException { return p.parseNameList(); }

	public NModuleName moduleName() throws CopperParserException {
		final SvToken first = p.tok();
		return new PmoduleName(p.parseQName(), p.loc(first));
	}

	public NAppExpr appExpr() throws CopperParserException {
		final SvToken first = p.tok();
		if (first.isSymbol("_") && (p.peek(1).isSymbol(",") || p.peek(1).isSymbol(")") || p.peek(1).isSymbol("]"))) {
			return new PmissingAppExpr(p.term(TUnderScore_t::new, p.take()), p.loc(first));
		}
		return p.parseAppExpr();
	}

	/** Arguments up to the closing bracket or the first annotation argument. */
	public NAppExprs appExprs() throws CopperParserException {
		final SvToken first = p.tok();
		NAppExprs es = new PoneAppExprs(appExpr(), p.loc(first));
		while (p.tok().isSymbol(",") && !startsAnnoAfterComma()) {
			final SvToken c = p.take();
			es = new PsnocAppExprs(es, p.term(TComma_t::new, c), appExpr(), p.loc(first));
		}
		return es;
	}

	private boolean startsAnnoAfterComma() throws CopperParserException {
		final SvToken n = p.peek(1);
		return (n.kind == SvToken.LOWER || n.kind == SvToken.UPPER) && p.peek(2).isSymbol("=");
	}

	public NAnnoAppExprs annoAppExprs() throws CopperParserException { return p.parseAnnoAppExprs(); }
}
