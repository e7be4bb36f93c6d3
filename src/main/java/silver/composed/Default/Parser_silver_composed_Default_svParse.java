/*
 * Parses a composed-grammar source file by recursive descent into a concrete tree rooted at NRoot,
 * one method per nonterminal. parse buffers the whole input for an SvLexer. Every method then
 * reads through tok, peek, at and take, which share three pieces of state: the lexer position,
 * prev (the last token consumed, where loc ends each span) and expected (alternatives tried since
 * the last consume, used in error messages). At fixed points, some before the core forms and some
 * after, the SvExtensionParser in ext is asked, and null means it declines. Failures surface as
 * CopperParserException with file, line and column.
 */
package silver.composed.Default;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import edu.umn.cs.melt.copper.runtime.engines.CopperParser;
import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

import silver.definition.core.*;
import silver.definition.type.syntax.*;

/**
 * The parser of the composed grammar (svParse), written by hand: SvLexer gives the tokens, one method
 * per nonterminal builds the concrete productions, each with the location of the tokens it read.
 * <p>
 * The API that the extension syntax (SvExtensionParser) uses:
 * tok() / peek(k) the tokens ahead; at(s) tests (and notes as expected) a symbol or word s; atKind(k);
 * take() consumes the current token; expect(s) / expectKind(k) consume it or fail; syntaxError() fails
 * with what was found and what was expected; loc(first) the location from token first to the last one
 * consumed; term(TFoo_t::new, t) a terminal from a token; lexer for the raw mode (templates, regexes).
 * Hooks: where no core form matches, parseAGDcl, parseProductionStmt, parsePrimaryExpr, the infix levels
 * of parseExpr (parseInfixExpr), parseExprInh, parseTypeExpr, parseName, parseQName and a nonterminal
 * modifier call the extension parser's method of the same name, which answers null when no extension
 * form starts there either.
 */
public class Parser_silver_composed_Default_svParse extends CopperParser<NRoot, CopperParserException> {

	/**
	 * The shape of terminal constructors passed as TFoo_t::new. term gives them the token's
	 * lexeme, its start location, and its start and end indices in the input string.
	 */
	public interface TermMaker<T> {
		T make(String lexeme, VirtualLocation location, int index, int endIndex);
	}

	/**
	 * Created fresh by each parse call over the whole input text. peek(k) looks k tokens ahead
	 * without consuming, and next advances.
	 */
	SvLexer lexer;
	/**
	 * The input name given to parse, copied into every location and error message.
	 */
	String fileName;
	/** The last token consumed. */
	SvToken prev;
	/**
	 * Insertion-ordered, so an error message lists the alternatives in the order the parser tried
	 * them. at, atKind and expecting add to it, and take clears it.
	 */
	private final LinkedHashSet<String> expected = new LinkedHashSet<>();
	/**
	 * Built with a reference back to this parser, so extension methods read and consume tokens
	 * through the same lexer, prev and expected state.
	 */
	final SvExtensionParser ext = new SvExtensionParser(this);

	public Parser_silver_composed_Default_svParse() {
		super();
	}

	/**
	 * Buffers the whole Reader in 8192-char chunks first, because the lexer works on one string.
	 * All shared state is reset on each call, so one instance can parse several inputs in turn.
	 */
	@Override
	public NRoot parse(final Reader input, final String inputName) throws IOException, CopperParserException {
		final StringBuilder sb = new StringBuilder();
		final char[] buf = new char[8192];
		int n;
		while ((n = input.read(buf)) > 0) sb.append(buf, 0, n);
		fileName = inputName;
		lexer = new SvLexer(inputName, sb.toString());
		prev = null;
		expected.clear();
		try {
			final NRoot result = parseRoot();
			// parseRoot can return before the end, for instance when ext.parseConstruct has
			// supplied the root, so any leftover tokens are reported here as a syntax error.
			if (tok().kind != SvToken.EOF) syntaxError();
			return result;
		} catch (final RuntimeException | StackOverflowError e) {
			// A runtime failure, or a stack overflow from deeply nested input, is reported at the
			// token the lexer is on, wrapped in the parser's checked exception.
			final SvToken t = lexer.peek(0);
			throw new CopperParserException("Syntax error at " + fileName + ", line " + t.line + ", column " + t.column + ": the parser failed here (" + e + ")");
		}
	}

	// --- tokens, expectations, errors ---

	SvToken tok() throws CopperParserException { return lexer.peek(0); }

	SvToken peek(int k) throws CopperParserException { return lexer.peek(k); }

	/** Whether the current token is the symbol or word s; if not, s is noted as expected here. */
	boolean at(String s) throws CopperParserException {
		// A symbol or a word with the same spelling both match, so at("with") and at("{") use one
		// test.
		final SvToken t = tok();
		if (t.isSymbol(s) || t.isWord(s)) return true;
		// Quoted as it will appear in the message. Calling at for several alternatives in a row
		// therefore builds the full list of what was acceptable at this token.
		expected.add("'" + s + "'");
		return false;
	}

	/**
	 * Like at, but matches on token kind; the kind's display name from KIND_NAMES is what gets
	 * noted.
	 */
	boolean atKind(int kind) throws CopperParserException {
		if (tok().kind == kind) return true;
		expected.add(SvToken.KIND_NAMES[kind]);
		return false;
	}

	/** Notes what would have been accepted here, for the error message, in place of the tokens noted so far. */
	void expecting(String what) { expected.clear(); expected.add(what); }

	/**
	 * Records the token as prev for loc. It also clears expected, because the alternatives noted
	 * so far belonged to a position the parser has now left.
	 */
	SvToken take() throws CopperParserException {
		final SvToken t = tok();
		lexer.next();
		prev = t;
		expected.clear();
		return t;
	}

	/**
	 * at has already noted s by the time syntaxError runs, so the message names s among the
	 * expected tokens.
	 */
	SvToken expect(String s) throws CopperParserException {
		if (!at(s)) syntaxError();
		return take();
	}

	SvToken expectKind(int kind) throws CopperParserException {
		if (!atKind(kind)) syntaxError();
		return take();
	}

	/**
	 * Always throws. Callers that must return a value follow it with return null only so that the
	 * method compiles.
	 */
	void syntaxError() throws CopperParserException {
		final SvToken t = tok();
		final StringBuilder sb = new StringBuilder();
		sb.append("Syntax error at ").append(fileName).append(", line ").append(t.line).append(", column ").append(t.column)
		  .append(": unexpected ").append(t.describe());
		// The noted alternatives are joined with "or" after summarized has collapsed runs of
		// operators.
		if (!expected.isEmpty()) sb.append("; expected ").append(String.join(" or ", summarized(expected)));
		throw new CopperParserException(sb.toString());
	}

	/** The operators that may follow an expression, said once as "an operator" where several of them were expected. */
	private static final java.util.Set<String> OPERATORS = new java.util.HashSet<>(java.util.Arrays.asList(
			"':'", "'.'", "'('", "'*'", "'/'", "'%'", "'+'", "'++'", "'-'", "'=='", "'!='", "'<'", "'>'", "'>='", "'<='", "'&&'", "'||'"));

	/**
	 * With '.', '(', '*' and 'then' expected, three operators are counted. The first operator is
	 * replaced by "an operator", the other two are dropped, and the result is "an operator or
	 * 'then'". With only two operators expected, both are kept as written.
	 */
	private static java.util.List<String> summarized(final LinkedHashSet<String> expected) {
		final java.util.List<String> result = new ArrayList<>();
		int operators = 0;
		for (final String e : expected) if (OPERATORS.contains(e)) operators++;
		for (final String e : expected) {
			if (operators < 3 || !OPERATORS.contains(e)) result.add(e);
			else if (!result.contains("an operator")) result.add("an operator");
		}
		return result;
	}

	/** A construct whose production the code does not have yet. */
	void missing(String what) throws CopperParserException {
		// Used for forms this parser recognises but builds no node for. Like syntaxError, it
		// always throws, at the current token.
		final SvToken t = tok();
		throw new CopperParserException("Syntax error at " + fileName + ", line " + t.line + ", column " + t.column + ": " + what + " cannot be read: the syntax has no production for it");
	}

	// --- locations and terminals ---

	VirtualLocation vl(SvToken t) { return new VirtualLocation(fileName, t.line, t.column); }

	<T> T term(TermMaker<T> maker, SvToken t) { return maker.make(t.lexeme, vl(t), t.index, t.endIndex); }

	/** The location from the start of first to the end of the last token consumed; empty at first if none was. */
	core.NLocation loc(SvToken first) {
		// prev ending before first means nothing was consumed since first, as for an empty list,
		// so the span has zero width at first's start. Otherwise, with first at index 10 and prev
		// ending at index 25, the span covers indices 10 to 25.
		if (prev == null || prev.index < first.index) {
			return new core.Ploc(new common.StringCatter(fileName), first.line, first.column, first.line, first.column, first.index, first.index);
		}
		return new core.Ploc(new common.StringCatter(fileName), first.line, first.column, prev.endLine, prev.endColumn, first.index, prev.endIndex);
	}

	// --- the grammar level ---

	NRoot parseRoot() throws CopperParserException {
		final SvToken first = tok();
		final NGrammarDcl gdcl = parseGrammarDcl();
		final NModuleStmts ms = parseModuleStmts();
		final NImportStmts ims = parseImportStmts();
		// After the header and imports, the extension parser may take over the rest of the file.
		// Ordinary declarations are read only when it declines.
		final NRoot construct = ext.parseConstruct(first, gdcl, ms, ims);
		if (construct != null) return construct;
		final NAGDcls ags = parseAGDcls();
		return new Proot(gdcl, ms, ims, ags, loc(first));
	}

	/**
	 * The grammar line is optional. Without it, the node has an empty span at the first token.
	 */
	NGrammarDcl parseGrammarDcl() throws CopperParserException {
		final SvToken first = tok();
		if (at("grammar")) {
			take();
			final NQName qn = parseQName();
			final SvToken semi = expect(";");
			return new PgrammarDcl_c(term(TGrammar_kwd::new, first), qn, term(TSemi_t::new, semi), loc(first));
		}
		return new PnoGrammarDcl(loc(first));
	}

	/** The module statements: imports, exports, build and option. */
	NModuleStmts parseModuleStmts() throws CopperParserException {
		// Each statement is followed by a recursive call, so the list is right-nested and each
		// cons spans from its own statement to the end of the last one. The nil stops at the first
		// token that is none of the four keywords.
		final SvToken first = tok();
		final NModuleStmt h;
		if (at("imports")) {
			take();
			final NModuleExpr m = parseModuleExpr();
			final SvToken semi = expect(";");
			h = new PimportsStmt(term(TImports_kwd::new, first), m, term(TSemi_t::new, semi), loc(first));
		} else if (at("exports")) {
			take();
			final SvToken mFirst = tok();
			// exports takes a plain name, wrapped as a module name spanning just that name.
			final NModuleName m = new PmoduleName(parseQName(), loc(mFirst));
			final SvToken semi = expect(";");
			h = new PexportsStmt(term(TExports_kwd::new, first), m, term(TSemi_t::new, semi), loc(first));
		} else if (at("build")) {
			take();
			final NQName m = parseQName();
			final SvToken w = expect("with");
			final NQName c = parseQName();
			final SvToken semi = expect(";");
			h = new PbuildsStmt(term(TBuild_kwd::new, first), m, term(TWith_kwd::new, w), c, term(TSemi_t::new, semi), loc(first));
		} else if (at("option")) {
			take();
			final NQName m = parseQName();
			final SvToken semi = expect(";");
			h = new PoptionalStmt(term(TOptional_kwd::new, first), m, term(TSemi_t::new, semi), loc(first));
		} else {
			return new PnilModuleStmts(loc(first));
		}
		// The tail is read before the cons is built, so the cons's span ends where the whole list
		// ends.
		final NModuleStmts t = parseModuleStmts();
		return new PconsModuleStmts(h, t, loc(first));
	}

	/**
	 * Same right-nested shape as the module statements; it stops at the first token that is not
	 * import.
	 */
	NImportStmts parseImportStmts() throws CopperParserException {
		final SvToken first = tok();
		if (at("import")) {
			take();
			final NModuleExpr m = parseModuleExpr();
			final SvToken semi = expect(";");
			final NImportStmt h = new PimportStmt(term(TImport_kwd::new, first), m, term(TSemi_t::new, semi), loc(first));
			final NImportStmts t = parseImportStmts();
			return new PconsImportStmts(h, t, loc(first));
		}
		return new PnilImportStmts(loc(first));
	}

	/**
	 * After the package name, the keywords only, hiding and with select the form. With none of
	 * them, the whole module is brought in.
	 */
	NModuleExpr parseModuleExpr() throws CopperParserException {
		final SvToken first = tok();
		final NQName pkg = parseQName();
		if (at("only")) {
			final SvToken k = take();
			final NNameList ns = parseNameList();
			return new PmoduleOnly(pkg, term(TOnly_kwd::new, k), ns, loc(first));
		}
		if (at("hiding")) {
			final SvToken k = take();
			final NNameList ns = parseNameList();
			if (at("with")) {
				final SvToken w = take();
				final NWithElems wc = parseWithElems();
				return new PmoduleHidingWith(pkg, term(THiding_kwd::new, k), ns, term(TWith_kwd::new, w), wc, loc(first));
			}
			// hiding followed by anything but with is reported as missing, and this call always
			// throws.
			missing("'hiding' without 'with'");
		}
		if (at("with")) {
			final SvToken w = take();
			final NWithElems wc = parseWithElems();
			return new PmoduleAllWith(pkg, term(TWith_kwd::new, w), wc, loc(first));
		}
		return new PmoduleAll(pkg, loc(first));
	}

	/** n as m, ... */
	NWithElems parseWithElems() throws CopperParserException {
		// Recursion continues while a comma follows, so a trailing comma makes the next parseQName
		// fail.
		final SvToken first = tok();
		final NQName n = parseQName();
		final SvToken as = expect("as");
		final NName newname = parseName();
		final NWithElem we = new PwithElement(n, term(TAs_kwd::new, as), newname, loc(first));
		if (at(",")) {
			final SvToken c = take();
			final NWithElems wc = parseWithElems();
			return new PwithElemsCons(we, term(TComma_t::new, c), wc, loc(first));
		}
		return new PwithElemsOne(we, loc(first));
	}

	/**
	 * Same comma-driven, right-nested shape as parseWithElems, without the renaming.
	 */
	NNameList parseNameList() throws CopperParserException {
		final SvToken first = tok();
		final NQName n = parseQName();
		if (at(",")) {
			final SvToken c = take();
			final NNameList ns = parseNameList();
			return new PnameListCons(n, term(TComma_t::new, c), ns, loc(first));
		}
		return new PnameListOne(n, loc(first));
	}

	// --- declarations ---

	NAGDcls parseAGDcls() throws CopperParserException {
		// Declarations are collected first, because each cons must span to the end of the last
		// declaration, which is known only when the loop reaches end of input.
		final ArrayList<NAGDcl> dcls = new ArrayList<>();
		final ArrayList<SvToken> starts = new ArrayList<>();
		while (!atKind(SvToken.EOF)) {
			starts.add(tok());
			dcls.add(parseAGDcl());
		}
		// The nil sits at the end-of-input token with an empty span, because prev ends before that
		// token.
		NAGDcls result = new PnilAGDcls(loc(tok()));
		final SvToken last = prev;
		// The list is built from the back. For declarations starting at indices 0 and 40 and a
		// last token ending at 90, the outer cons spans 0 to 90 and the inner 40 to 90.
		for (int i = dcls.size() - 1; i >= 0; i--) {
			final SvToken first = starts.get(i);
			result = new PconsAGDcls(dcls.get(i), result, new core.Ploc(new common.StringCatter(fileName), first.line, first.column, last.endLine, last.endColumn, first.index, last.endIndex));
		}
		return result;
	}

	/**
	 * ext.parseAGDclFirst is asked before any core keyword, then each core keyword is tried, and
	 * the extension parser is asked again only for text no core keyword starts.
	 */
	NAGDcl parseAGDcl() throws CopperParserException {
		final SvToken first = tok();
		final NAGDcl pre = ext.parseAGDclFirst();
		if (pre != null) return pre;
		if (at("abstract")) {
			take();
			final SvToken pk = expect("production");
			final NName id = parseName();
			final NProductionSignature ns = parseProductionSignature();
			final NProductionBody body = parseProductionBody();
			return new PproductionDcl(term(TAbstract_kwd::new, first), term(TProduction_kwd::new, pk), id, ns, body, loc(first));
		}
		if (at("aspect")) {
			take();
			if (at("production")) {
				final SvToken pk = take();
				final NQName id = parseQName();
				final NAspectProductionSignature ns = parseAspectProductionSignature();
				final NProductionBody body = parseProductionBody();
				return new PaspectProductionDcl(term(TAspect_kwd::new, first), term(TProduction_kwd::new, pk), id, ns, body, loc(first));
			}
			if (at("function")) missing("an aspect function");
			syntaxError();
		}
		if (at("function")) {
			take();
			final NName id = parseName();
			final NFunctionSignature ns = parseFunctionSignature();
			final NProductionBody body = parseProductionBody();
			return new PfunctionDcl(term(TFunction_kwd::new, first), id, ns, body, loc(first));
		}
		// autocopy uses the same reader; parseAttributeDcl tells the three kinds apart by the
		// keyword's lexeme.
		if (at("synthesized") || at("inherited")) {
			return parseAttributeDcl(take());
		}
		if (at("autocopy")) {
			return parseAttributeDcl(take());
		}
		// The first attribute is read inline because the one-attribute, one-nonterminal node needs
		// its name and type list as separate children.
		if (at("attribute")) {
			take();
			final ArrayList<silver.extension.convenience.NQNameWithTL> attrs = new ArrayList<>();
			final ArrayList<SvToken> attrCommas = new ArrayList<>();
			final NQName at = parseQName();
			final NBracketedOptTypeExprs attl = parseBracketedOptTypeExprs();
			attrs.add(new silver.extension.convenience.PqNameWithTL(at, attl));
			while (at(",")) {
				attrCommas.add(take());
				attrs.add(parseQNameWithTL());
			}
			final SvToken ok = expect("occurs");
			final SvToken on = expect("on");
			final ArrayList<silver.extension.convenience.NQNameWithTL> nts = new ArrayList<>();
			final ArrayList<SvToken> ntCommas = new ArrayList<>();
			final SvToken ntFirst = tok();
			final NQName nt = parseQName();
			final NBracketedOptTypeExprs nttl = parseBracketedOptTypeExprs();
			nts.add(new silver.extension.convenience.PqNameWithTL(nt, nttl));
			while (at(",")) {
				ntCommas.add(take());
				nts.add(parseQNameWithTL());
			}
			final SvToken semi = expect(";");
			final TAttribute_kwd ak = term(TAttribute_kwd::new, first);
			final TOccurs_kwd okt = term(TOccurs_kwd::new, ok);
			final TOn_kwd ont = term(TOn_kwd::new, on);
			final TSemi_t semit = term(TSemi_t::new, semi);
			// The node depends on the counts: one attribute on one nonterminal, one on many, many
			// on one, or many on many. Lists of two or more are built by qNames2 from the commas
			// collected alongside them.
			if (attrs.size() == 1 && nts.size() == 1) {
				return new PattributionDcl(ak, at, attl, okt, ont, nt, nttl, semit, loc(first));
			}
			if (attrs.size() == 1) {
				return new silver.extension.convenience.PmultipleAttributionDclsSingleMany(ak, at, attl, okt, ont, qNames2(nts, ntCommas, 0), semit, loc(first));
			}
			if (nts.size() == 1) {
				return new silver.extension.convenience.PmultipleAttributionDclsManySingle(ak, qNames2(attrs, attrCommas, 0), okt, ont, nts.get(0), semit, loc(first));
			}
			return new silver.extension.convenience.PmultipleAttributionDclsManyMany(ak, qNames2(attrs, attrCommas, 0), okt, ont, qNames2(nts, ntCommas, 0), semit, loc(first));
		}
		if (at("closed") || at("tracked") || at("nonterminal")) {
			return parseNonterminalDcl();
		}
		if (at("annotation")) {
			take();
			final NQName at = parseQName();
			final NBracketedOptTypeExprs attl = parseBracketedOptTypeExprs();
			// annotation a :: T; is accepted only when the name is unqualified, because the node
			// takes the bare name. In every other case occurs on is required.
			if (at("::") && at instanceof PqNameId) {
				final SvToken cc = take();
				final NTypeExpr te = parseTypeExpr();
				final SvToken semi = expect(";");
				return new PannotationDcl(term(TAnnotation_kwd::new, first), ((PqNameId) at).getChild_id(), attl, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
			}
			final SvToken ok = expect("occurs");
			final SvToken on = expect("on");
			final NQName nt = parseQName();
			final NBracketedOptTypeExprs nttl = parseBracketedOptTypeExprs();
			final SvToken semi = expect(";");
			return new PannotateDcl(term(TAnnotation_kwd::new, first), at, attl, term(TOccurs_kwd::new, ok), term(TOn_kwd::new, on), nt, nttl, term(TSemi_t::new, semi), loc(first));
		}
		if (at("global")) {
			take();
			final NName id = parseName();
			final SvToken cc = expect("::");
			final NTypeExpr t = parseTypeExpr();
			final SvToken eq = expect("=");
			final NExpr e = parseExpr();
			final SvToken semi = expect(";");
			return new PglobalValueDclConcrete(term(TGlobal_kwd::new, first), id, term(TColonColon_t::new, cc), t, term(TEqual_t::new, eq), e, term(TSemi_t::new, semi), loc(first));
		}
		if (at("class")) {
			take();
			// A context exists only if => appears before the opening brace. So class Eq a => Ord a
			// { reads a constraint list first, while class Eq a { goes straight to the class name.
			final boolean hasContext = scanFor("=>", "{");
			final NConstraintList cl = hasContext ? parseConstraintList() : null;
			final SvToken arrow = hasContext ? expect("=>") : null;
			final NQNameType id = parseQNameType();
			final NTypeExpr var = parseTypeExpr();
			final SvToken lc = expect("{");
			final NClassBody body = parseClassBody();
			final SvToken rc = expect("}");
			if (hasContext) {
				return new PtypeClassDcl(term(TClass_kwd::new, first), cl, term(TCtxArrow_t::new, arrow), id, var, term(TLCurly_t::new, lc), body, term(TRCurly_t::new, rc), loc(first));
			}
			return new PtypeClassDclNoCL(term(TClass_kwd::new, first), id, var, term(TLCurly_t::new, lc), body, term(TRCurly_t::new, rc), loc(first));
		}
		if (at("instance")) {
			take();
			final boolean hasContext = scanFor("=>", "{");
			final NConstraintList cl = hasContext ? parseConstraintList() : null;
			final SvToken arrow = hasContext ? expect("=>") : null;
			final NQNameType id = parseQNameType();
			final NTypeExpr ty = parseTypeExpr();
			final SvToken lc = expect("{");
			final NInstanceBody body = parseInstanceBody();
			final SvToken rc = expect("}");
			if (hasContext) {
				return new PinstanceDcl(term(TInstance_kwd::new, first), cl, term(TCtxArrow_t::new, arrow), id, ty, term(TLCurly_t::new, lc), body, term(TRCurly_t::new, rc), loc(first));
			}
			return new PinstanceDclNoCL(term(TInstance_kwd::new, first), id, ty, term(TLCurly_t::new, lc), body, term(TRCurly_t::new, rc), loc(first));
		}
		if (at("type")) {
			take();
			final NName id = parseName();
			final NBracketedOptTypeExprs tl = parseBracketedOptTypeExprs();
			// Only foreign types are read. After the name, foreign is required, followed by either
			// an equals sign and a string or just a semicolon.
			final SvToken ffi = expect("foreign");
			if (at("=")) {
				final SvToken eq = take();
				final SvToken trans = expectKind(SvToken.STRING);
				final SvToken semi = expect(";");
				return new silver.modification.ffi.PffiTypeDclUgly(term(TType_t::new, first), id, tl, term(silver.modification.ffi.TFFI_kwd::new, ffi), term(TEqual_t::new, eq), term(TString_t::new, trans), term(TSemi_t::new, semi), loc(first));
			}
			final SvToken semi = expect(";");
			return new silver.modification.ffi.PffiTypeDclLegacy(term(TType_t::new, first), id, tl, term(silver.modification.ffi.TFFI_kwd::new, ffi), term(TSemi_t::new, semi), loc(first));
		}
		// Reached only when no core keyword matched. If the extension parser returns null, the
		// error's expected list is replaced by 'a declaration'.
		final NAGDcl e = ext.parseAGDcl();
		if (e != null) return e;
		expecting("a declaration");
		syntaxError();
		return null;
	}

	/** [closed] [tracked] nonterminal N<tl> [modifiers]; */
	NAGDcl parseNonterminalDcl() throws CopperParserException {
		// The qualifiers take any run of closed and tracked before nonterminal.
		final SvToken first = tok();
		final NNTDeclQualifiers quals = parseNTDeclQualifiers();
		final SvToken nk = expect("nonterminal");
		final NName id = parseName();
		final NBracketedOptTypeExprs tl = parseBracketedOptTypeExprs();
		final SvToken nmFirst = tok();
		final NNonterminalModifierList nml = parseNonterminalModifierList();
		// With no modifiers, the empty node has a zero-width span at the token where modifiers
		// would have started.
		final NNonterminalModifiers nm = nml == null ? new PnonterminalModifiersNone(loc(nmFirst)) : new PnonterminalModifierSome(nml, loc(nmFirst));
		final SvToken semi = expect(";");
		return new PnonterminalDcl(quals, term(TNonTerminal_kwd::new, nk), id, tl, nm, term(TSemi_t::new, semi), loc(first));
	}

	/** Modifiers separated by commas (each read by the extension parser), or null when there is none. */
	NNonterminalModifierList parseNonterminalModifierList() throws CopperParserException {
		final SvToken first = tok();
		final NNonterminalModifier h = ext.parseNonterminalModifier();
		if (h == null) return null;
		if (at(",")) {
			final SvToken c = take();
			final NNonterminalModifierList t = parseNonterminalModifierList();
			// A comma commits to another modifier, so a comma with none after it is an error.
			if (t == null) syntaxError();
			return new PnonterminalModifiersCons(h, term(TComma_t::new, c), t, loc(first));
		}
		return new PnonterminalModifierSingle(h, loc(first));
	}

	/**
	 * Qualifiers nest to the right, so closed tracked gives closed(tracked(nil)), keeping the
	 * order and any repeats as written.
	 */
	NNTDeclQualifiers parseNTDeclQualifiers() throws CopperParserException {
		final SvToken first = tok();
		if (at("closed")) {
			take();
			return new PclosedNTQualifier(term(TClosed_kwd::new, first), parseNTDeclQualifiers(), loc(first));
		}
		if (at("tracked")) {
			take();
			return new PtrackedNTQualifier(term(TTracked_kwd::new, first), parseNTDeclQualifiers(), loc(first));
		}
		return new PnilNTQualifier(loc(first));
	}

	silver.extension.convenience.NQNameWithTL parseQNameWithTL() throws CopperParserException {
		final NQName q = parseQName();
		return new silver.extension.convenience.PqNameWithTL(q, parseBracketedOptTypeExprs());
	}

	/** Two or more names, from the i-th on. */
	silver.extension.convenience.NQNames2 qNames2(ArrayList<silver.extension.convenience.NQNameWithTL> items, ArrayList<SvToken> commas, int i) {
		// Needs at least two items from i on, with commas[i] being the comma after items[i]. For
		// a, b, c with commas c0, c1, the result is Cons(a, c0, Two(b, c1, c)).
		if (items.size() - i == 2) {
			return new silver.extension.convenience.PqNames2Two(items.get(i), term(TComma_t::new, commas.get(i)), items.get(i + 1));
		}
		return new silver.extension.convenience.PqNames2Cons(items.get(i), term(TComma_t::new, commas.get(i)), qNames2(items, commas, i + 1));
	}

	/** One or more names with their types, as after `occurs on`. */
	silver.extension.convenience.NQNames parseQNames() throws CopperParserException {
		// Right-nested like the other comma lists, and each item may carry a bracketed type list.
		final SvToken first = tok();
		final silver.extension.convenience.NQNameWithTL h = parseQNameWithTL();
		if (at(",")) {
			final SvToken c = take();
			final silver.extension.convenience.NQNames t = parseQNames();
			return new silver.extension.convenience.PqNamesCons(h, term(TComma_t::new, c), t, loc(first));
		}
		return new silver.extension.convenience.PqNamesSingle(h, loc(first));
	}

	/** synthesized/inherited/autocopy attribute a<tl> :: T [with op | occurs on qs] ; */
	NAGDcl parseAttributeDcl(final SvToken first) throws CopperParserException {
		// The caller has already consumed the kind keyword and passes it in as first.
		final SvToken ak = expect("attribute");
		final NName a = parseName();
		final NBracketedOptTypeExprs tl = parseBracketedOptTypeExprs();
		final SvToken cc = expect("::");
		final NTypeExpr te = parseTypeExpr();
		// When both are false, the keyword was autocopy.
		final boolean syn = first.lexeme.equals("synthesized"), inh = first.lexeme.equals("inherited");
		// Collection attributes: autocopy never takes with, so inside this branch anything that is
		// not synthesized is inherited.
		if (!first.lexeme.equals("autocopy") && at("with")) {
			final SvToken w = take();
			final silver.modification.collection.NNameOrBOperator q = parseNameOrBOperator();
			if (at("occurs")) {
				final SvToken ok = take();
				final SvToken on = expect("on");
				final silver.extension.convenience.NQNames qs = parseQNames();
				final SvToken semi = expect(";");
				if (syn) {
					return new silver.extension.convenience.PcollectionAttributeDclSynMultiple(term(TSynthesized_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TWith_kwd::new, w), q, term(TOccurs_kwd::new, ok), term(TOn_kwd::new, on), qs, term(TSemi_t::new, semi), loc(first));
				}
				return new silver.extension.convenience.PcollectionAttributeDclInhMultiple(term(TInherited_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TWith_kwd::new, w), q, term(TOccurs_kwd::new, ok), term(TOn_kwd::new, on), qs, term(TSemi_t::new, semi), loc(first));
			}
			final SvToken semi = expect(";");
			if (syn) {
				return new silver.modification.collection.PcollectionAttributeDclSyn(term(TSynthesized_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TWith_kwd::new, w), q, term(TSemi_t::new, semi), loc(first));
			}
			return new silver.modification.collection.PcollectionAttributeDclInh(term(TInherited_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TWith_kwd::new, w), q, term(TSemi_t::new, semi), loc(first));
		}
		// occurs on is accepted for synthesized and autocopy. Since inherited is excluded by the
		// test, the non-synthesized case below is autocopy.
		if (at("occurs") && !inh) {
			final SvToken ok = take();
			final SvToken on = expect("on");
			final silver.extension.convenience.NQNames qs = parseQNames();
			final SvToken semi = expect(";");
			if (syn) {
				return new silver.extension.convenience.PattributeDclSynMultiple(term(TSynthesized_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TOccurs_kwd::new, ok), term(TOn_kwd::new, on), qs, term(TSemi_t::new, semi), loc(first));
			}
			return new silver.modification.autocopyattr.convenience.PattributeDclAutoMultiple(term(silver.modification.autocopyattr.TAutoCopy_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TOccurs_kwd::new, ok), term(TOn_kwd::new, on), qs, term(TSemi_t::new, semi), loc(first));
		}
		// An inherited attribute followed by occurs is reported as missing, rather than failing
		// later at the expected semicolon.
		if (at("occurs")) {
			missing("an inherited attribute declared with 'occurs on'");
		}
		final SvToken semi = expect(";");
		if (syn) {
			return new PattributeDclSyn(term(TSynthesized_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
		}
		if (inh) {
			return new PattributeDclInh(term(TInherited_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
		}
		return new silver.modification.autocopyattr.PattributeDclAuto(term(silver.modification.autocopyattr.TAutoCopy_kwd::new, first), term(TAttribute_kwd::new, ak), a, tl, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
	}

	/** The operator of a collection: `*`, `++` or an expression. */
	silver.modification.collection.NNameOrBOperator parseNameOrBOperator() throws CopperParserException {
		final SvToken first = tok();
		// * and ++ count as operators only when ; or occurs comes right after them. Anything else,
		// such as a function name, is read as an expression.
		if (at("*") && (peek(1).isSymbol(";") || peek(1).isWord("occurs"))) {
			return new silver.modification.collection.PmulOperator(term(TMultiply_t::new, take()), loc(first));
		}
		if (at("++") && (peek(1).isSymbol(";") || peek(1).isWord("occurs"))) {
			return new silver.modification.collection.PplusPlusOperator(term(TPlusPlus_t::new, take()), loc(first));
		}
		final NExpr e = parseExpr();
		return new silver.modification.collection.PexprOperator(e, loc(first));
	}

	/** Whether the symbol s comes before the symbol stop (or the end) in the tokens ahead. */
	boolean scanFor(String s, String stop) throws CopperParserException {
		// Looks ahead without consuming, stopping only at the stop symbol, a semicolon or end of
		// input. With s as => and stop as ::=, the text Eq a => top::T finds => as the third
		// token.
		for (int k = 0; ; k++) {
			final SvToken t = peek(k);
			if (t.kind == SvToken.EOF || t.isSymbol(stop) || t.isSymbol(";")) return false;
			if (t.isSymbol(s)) return true;
		}
	}

	NClassBody parseClassBody() throws CopperParserException {
		// Each class member starts with a lower-case identifier. Any other token ends the body,
		// and the caller then expects }.
		if (atKind(SvToken.LOWER)) {
			final SvToken first = tok();
			final NName id = parseName();
			final SvToken cc = expect("::");
			final NTypeExpr ty = parseTypeExpr();
			final SvToken semi = expect(";");
			final NClassBodyItem h = new PclassBodyItem(id, term(TColonColon_t::new, cc), ty, term(TSemi_t::new, semi), loc(first));
			final NClassBody t = parseClassBody();
			return new PconsClassBody(h, t, loc(first));
		}
		// The empty body spans nothing at the token that ended it.
		return new PnilClassBody(loc(tok()));
	}

	/**
	 * Members are read until }, each as a possibly qualified name, =, an expression and ;.
	 */
	NInstanceBody parseInstanceBody() throws CopperParserException {
		final SvToken first = tok();
		if (at("}")) return new PnilInstanceBody(loc(first));
		final NQName id = parseQName();
		final SvToken eq = expect("=");
		final NExpr e = parseExpr();
		final SvToken semi = expect(";");
		final NInstanceBodyItem h = new PinstanceBodyItem(id, term(TEqual_t::new, eq), e, term(TSemi_t::new, semi), loc(first));
		final NInstanceBody t = parseInstanceBody();
		return new PconsInstanceBody(h, t, loc(first));
	}

	// --- signatures and bodies ---

	NProductionSignature parseProductionSignature() throws CopperParserException {
		final SvToken first = tok();
		// Constraints are read only if => comes before ::= (or before a semicolon or end of
		// input).
		final boolean hasContext = scanFor("=>", "::=");
		final NConstraintList cl = hasContext ? parseConstraintList() : null;
		final SvToken arrow = hasContext ? expect("=>") : null;
		final SvToken lhsFirst = tok();
		final NName id = parseName();
		final SvToken cc = expect("::");
		final NTypeExpr t = parseTypeExpr();
		final NProductionLHS lhs = new PproductionLHS(id, term(TColonColon_t::new, cc), t, loc(lhsFirst));
		final SvToken cceq = expect("::=");
		final NProductionRHS rhs = parseProductionRHS();
		if (hasContext) {
			return new PproductionSignature(cl, term(TCtxArrow_t::new, arrow), lhs, term(TCCEQ_t::new, cceq), rhs, loc(first));
		}
		return new PproductionSignatureNoCL(lhs, term(TCCEQ_t::new, cceq), rhs, loc(first));
	}

	/**
	 * A function's left side is only its return type, with no name.
	 */
	NFunctionSignature parseFunctionSignature() throws CopperParserException {
		final SvToken first = tok();
		final boolean hasContext = scanFor("=>", "::=");
		final NConstraintList cl = hasContext ? parseConstraintList() : null;
		final SvToken arrow = hasContext ? expect("=>") : null;
		final SvToken lhsFirst = tok();
		final NTypeExpr t = parseTypeExpr();
		final NFunctionLHS lhs = new PfunctionLHS(t, loc(lhsFirst));
		final SvToken cceq = expect("::=");
		final NProductionRHS rhs = parseProductionRHS();
		if (hasContext) {
			return new PfunctionSignature(cl, term(TCtxArrow_t::new, arrow), lhs, term(TCCEQ_t::new, cceq), rhs, loc(first));
		}
		return new PfunctionSignatureNoCL(lhs, term(TCCEQ_t::new, cceq), rhs, loc(first));
	}

	/** Elements `n::T` or `T` up to the body or the end of the statement. */
	NProductionRHS parseProductionRHS() throws CopperParserException {
		final SvToken first = tok();
		// precedence followed by = ends the right side, so that word is not read as a type
		// element.
		if (first.isWord("precedence") && peek(1).isSymbol("=")) return new PproductionRHSNil(loc(first));
		// The list may be empty: {, ;, -> or end of input right away gives nil.
		if (at("{") || at(";") || at("->") || tok().kind == SvToken.EOF) {
			return new PproductionRHSNil(loc(first));
		}
		final NProductionRHSElem h;
		// A name is an element name only when a lower-case identifier is followed directly by ::.
		// So l::Expr Integer gives a named element and then an unnamed Integer.
		if (atKind(SvToken.LOWER) && peek(1).isSymbol("::")) {
			final NName id = parseName();
			final SvToken cc = take();
			final NTypeExpr t = parseTypeExpr();
			h = new PproductionRHSElem(id, term(TColonColon_t::new, cc), t, loc(first));
		} else {
			final NTypeExpr t = parseTypeExpr();
			h = new PproductionRHSElemType(t, loc(first));
		}
		final NProductionRHS t = parseProductionRHS();
		return new PproductionRHSCons(h, t, loc(first));
	}

	NAspectProductionSignature parseAspectProductionSignature() throws CopperParserException {
		final SvToken first = tok();
		final NName id = parseName();
		// The left side is either a bare name or name::Type, depending on whether :: follows.
		final NAspectProductionLHS lhs = at("::") ? new PaspectProductionLHSTyped(id, term(TColonColon_t::new, take()), parseTypeExpr(), loc(first)) : new PaspectProductionLHSId(id, loc(first));
		final SvToken cceq = expect("::=");
		final NAspectRHS rhs = parseAspectRHS();
		return new PaspectProductionSignature(lhs, term(TCCEQ_t::new, cceq), rhs, loc(first));
	}

	NAspectRHS parseAspectRHS() throws CopperParserException {
		final SvToken first = tok();
		if (at("{") || tok().kind == SvToken.EOF) return new PaspectRHSElemNil(loc(first));
		final NAspectRHSElem h;
		// Each element is _, name::Type or a bare name. The list ends only at { or end of input.
		if (at("_")) h = new PaspectRHSElemNone(term(TUnderScore_t::new, take()), loc(first));
		else if (atKind(SvToken.LOWER) && peek(1).isSymbol("::")) h = new PaspectRHSElemTyped(parseName(), term(TColonColon_t::new, take()), parseTypeExpr(), loc(first));
		else h = new PaspectRHSElemId(parseName(), loc(first));
		final NAspectRHS t = parseAspectRHS();
		return new PaspectRHSElemCons(h, t, loc(first));
	}

	NProductionBody parseProductionBody() throws CopperParserException {
		final SvToken first = expect("{");
		// Statements build up left-nested (snoc), each node spanning from the first statement to
		// the last token consumed. The starting nil has zero width at the token after {.
		NProductionStmts stmts = new PproductionStmtsNil(loc(tok()));
		final SvToken stmtsFirst = tok();
		while (!at("}")) {
			// An end of input inside the body is reported here, with } among the expected tokens.
			if (atKind(SvToken.EOF)) syntaxError();
			final NProductionStmt s = parseProductionStmt();
			stmts = new PproductionStmtsSnoc(stmts, s, loc(stmtsFirst));
		}
		final SvToken rc = take();
		return new PproductionBody(term(TLCurly_t::new, first), stmts, term(TRCurly_t::new, rc), loc(first));
	}

	NProductionStmt parseProductionStmt() throws CopperParserException {
		final SvToken first = tok();
		// Extension statements are tried before any core keyword.
		final NProductionStmt pre = ext.parseProductionStmtFirst();
		if (pre != null) return pre;
		if (at("return")) {
			take();
			final NExpr e = parseExpr();
			final SvToken semi = expect(";");
			return new PreturnDef(term(TReturn_kwd::new, first), e, term(TSemi_t::new, semi), loc(first));
		}
		if (at("forwards")) {
			take();
			final SvToken to = expect("to");
			final NExpr e = parseExpr();
			final SvToken semi = expect(";");
			return new PforwardsTo(term(TForwards_kwd::new, first), term(TTo_kwd::new, to), e, term(TSemi_t::new, semi), loc(first));
		}
		if (at("attachNote")) {
			take();
			final NExpr e = parseExpr();
			final SvToken semi = expect(";");
			return new PattachNoteStmt(term(TAttachNote_kwd::new, first), e, term(TSemi_t::new, semi), loc(first));
		}
		if (at("local")) {
			take();
			if (at("attribute")) {
				final SvToken ak = take();
				final NName a = parseName();
				final SvToken cc = expect("::");
				final NTypeExpr te = parseTypeExpr();
				if (at("=")) {
					final SvToken eq = take();
					final NExpr v = parseExpr();
					final SvToken semi = expect(";");
					return new silver.extension.convenience.PshortLocalDeclwKwds(term(TLocal_kwd::new, first), term(TAttribute_kwd::new, ak), a, term(TColonColon_t::new, cc), te, term(TEqual_t::new, eq), v, term(TSemi_t::new, semi), loc(first));
				}
				final SvToken semi = expect(";");
				return new PlocalAttributeDcl(term(TLocal_kwd::new, first), term(TAttribute_kwd::new, ak), a, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
			}
			final NName a = parseName();
			final SvToken cc = expect("::");
			final NTypeExpr te = parseTypeExpr();
			final SvToken eq = expect("=");
			final NExpr v = parseExpr();
			final SvToken semi = expect(";");
			return new silver.extension.convenience.PshortLocalDecl(term(TLocal_kwd::new, first), a, term(TColonColon_t::new, cc), te, term(TEqual_t::new, eq), v, term(TSemi_t::new, semi), loc(first));
		}
		if (at("production")) {
			take();
			final SvToken ak = expect("attribute");
			final NName a = parseName();
			final SvToken cc = expect("::");
			final NTypeExpr te = parseTypeExpr();
			if (at("with")) {
				final SvToken w = take();
				final silver.modification.collection.NNameOrBOperator q = parseNameOrBOperator();
				final SvToken semi = expect(";");
				return new silver.modification.collection.PcollectionAttributeDclProd(term(TProduction_kwd::new, first), term(TAttribute_kwd::new, ak), a, term(TColonColon_t::new, cc), te, term(TWith_kwd::new, w), q, term(TSemi_t::new, semi), loc(first));
			}
			final SvToken semi = expect(";");
			return new PproductionAttributeDcl(term(TProduction_kwd::new, first), term(TAttribute_kwd::new, ak), a, term(TColonColon_t::new, cc), te, term(TSemi_t::new, semi), loc(first));
		}
		// The extension parser is asked after the keyword forms but before the name-led
		// definitions, so an extension form that starts with a name takes precedence over them.
		final NProductionStmt e = ext.parseProductionStmt();
		if (e != null) return e;
		// Name-led definitions: after a dot, =, <- or := gives a plain, appending or base
		// attribute definition. Without a dot, the same three operators define a value. So top.x
		// <- e; gives PattrContainsAppend.
		if (atKind(SvToken.LOWER) || atKind(SvToken.UPPER)) {
			final NQName q = parseQName();
			if (at(".")) {
				final NDefLHS dl = new PconcreteDefLHS(q, loc(first));
				final SvToken dot = take();
				final SvToken attrFirst = tok();
				// The attribute after the dot may be an extension form; otherwise it is a plain
				// qualified name.
				final NQNameAttrOccur aq = ext.parseQNameAttrOccur();
				final NQNameAttrOccur attr = aq != null ? aq : new PqNameAttrOccur(parseQName(), loc(attrFirst));
				if (at("<-") || at(":=")) {
					final SvToken op = take();
					final NExpr ex = parseExpr();
					final SvToken semi = expect(";");
					if (op.lexeme.equals("<-")) {
						return new silver.modification.collection.PattrContainsAppend(dl, term(TDot_t::new, dot), attr, term(silver.modification.collection.TContains_t::new, op), ex, term(TSemi_t::new, semi), loc(first));
					}
					return new silver.modification.collection.PattrContainsBase(dl, term(TDot_t::new, dot), attr, term(silver.modification.collection.TBaseContains_t::new, op), ex, term(TSemi_t::new, semi), loc(first));
				}
				final SvToken eq = expect("=");
				final NExpr ex = parseExpr();
				final SvToken semi = expect(";");
				return new PattributeDef(dl, term(TDot_t::new, dot), attr, term(TEqual_t::new, eq), ex, term(TSemi_t::new, semi), loc(first));
			}
			if (at("<-") || at(":=")) {
				final SvToken op = take();
				final NExpr ex = parseExpr();
				final SvToken semi = expect(";");
				if (op.lexeme.equals("<-")) {
					return new silver.modification.collection.PvalContainsAppend(q, term(silver.modification.collection.TContains_t::new, op), ex, term(TSemi_t::new, semi), loc(first));
				}
				return new silver.modification.collection.PvalContainsBase(q, term(silver.modification.collection.TBaseContains_t::new, op), ex, term(TSemi_t::new, semi), loc(first));
			}
			final SvToken eq = expect("=");
			final NExpr ex = parseExpr();
			final SvToken semi = expect(";");
			return new PvalueEq(q, term(TEqual_t::new, eq), ex, term(TSemi_t::new, semi), loc(first));
		}
		expecting("a statement");
		syntaxError();
		return null;
	}

	// --- names ---

	NName parseName() throws CopperParserException {
		final SvToken first = tok();
		// The word print always goes to the extension parser, before the identifier checks below
		// see it.
		if (first.isWord("print")) return ext.parseName();
		if (atKind(SvToken.LOWER)) {
			return new PnameIdLower(term(TIdLower_t::new, take()), loc(first));
		}
		if (atKind(SvToken.UPPER)) {
			return new PnameIdUpper(term(TIdUpper_t::new, take()), loc(first));
		}
		final NName e = ext.parseName();
		if (e != null) return e;
		syntaxError();
		return null;
	}

	NQName parseQName() throws CopperParserException {
		final SvToken first = tok();
		// The extension parser is asked only when the token is not an identifier, so plain names
		// never reach it.
		if (!(first.kind == SvToken.LOWER || first.kind == SvToken.UPPER)) {
			final NQName e = ext.parseQName();
			if (e != null) return e;
		}
		final NName id = parseName();
		// A colon joins segments only when an identifier follows it. a:b:c becomes Cons(a, Cons(b,
		// Id(c))), and a colon followed by anything else is left for the caller.
		if (at(":") && (peek(1).kind == SvToken.LOWER || peek(1).kind == SvToken.UPPER)) {
			final SvToken c = take();
			final NQName q = parseQName();
			return new PqNameCons(id, term(TColon_t::new, c), q, loc(first));
		}
		return new PqNameId(id, loc(first));
	}

	NQNameType parseQNameType() throws CopperParserException {
		final SvToken first = tok();
		// The last segment of a qualified type name must be upper-case. core:Maybe gives
		// Cons(core, Id(Maybe)), while a lower-case name with no colon after it is an error.
		if (atKind(SvToken.UPPER) && !peek(1).isSymbol(":")) {
			return new PqNameTypeId(term(TIdUpper_t::new, take()), loc(first));
		}
		if ((atKind(SvToken.LOWER) || atKind(SvToken.UPPER)) && peek(1).isSymbol(":")) {
			final NName id = parseName();
			final SvToken c = take();
			final NQNameType q = parseQNameType();
			return new PqNameTypeCons(id, term(TColon_t::new, c), q, loc(first));
		}
		syntaxError();
		return null;
	}

	// --- types ---

	NTypeExpr parseTypeExpr() throws CopperParserException {
		final SvToken first = tok();
		NTypeExpr t = parsePrimaryTypeExpr();
		// Each bracketed list after a type applies it, nesting to the left, so F<a><b> gives
		// App(App(F, a), b).
		while (at("<") && !tok().isSymbol("<=")) {
			final NBracketedTypeExprs tl = parseBracketedTypeExprs();
			t = new PappTypeExpr(t, tl, loc(first));
		}
		return t;
	}

	NTypeExpr parsePrimaryTypeExpr() throws CopperParserException {
		final SvToken first = tok();
		// Function followed by ( goes to the extension parser before any keyword or name test.
		if (first.isWord("Function") && peek(1).isSymbol("(")) return ext.parseTypeExpr();
		if (at("Boolean")) return new PbooleanTypeExpr(term(TBoolean_tkwd::new, take()), loc(first));
		if (at("Integer")) return new PintegerTypeExpr(term(TInteger_tkwd::new, take()), loc(first));
		if (at("Float")) return new PfloatTypeExpr(term(TFloat_tkwd::new, take()), loc(first));
		if (at("String")) return new PstringTypeExpr(term(TString_tkwd::new, take()), loc(first));
		if (at("TerminalId")) return new PtermnalIdTypeExpr(term(TTerminalId_tkwd::new, take()), loc(first));
		// A lower-case name not followed by a colon is a type variable. With a colon, it begins a
		// qualified nominal type.
		if (atKind(SvToken.LOWER) && !peek(1).isSymbol(":")) {
			return new PtypeVariableTypeExpr(term(TIdLower_t::new, take()), loc(first));
		}
		if (atKind(SvToken.UPPER) || atKind(SvToken.LOWER)) {
			final NQNameType q = parseQNameType();
			return new PnominalTypeExpr(q, loc(first));
		}
		// A parenthesised signature, (R ::= A B), is a function type: the result type, then
		// argument types up to the closing parenthesis.
		if (at("(")) {
			final SvToken lp = take();
			final SvToken sigFirst = tok();
			final NTypeExpr result = parseTypeExpr();
			final SvToken cceq = expect("::=");
			final NTypeExprs list = parseTypeExprs(")");
			final NSignature sig = new Psignature(result, term(TCCEQ_t::new, cceq), list, loc(sigFirst));
			final SvToken rp = expect(")");
			return new PfunTypeExpr(term(TLParen_t::new, lp), sig, term(TRParen_t::new, rp), loc(first));
		}
		final NTypeExpr e = ext.parseTypeExpr();
		if (e != null) return e;
		expecting("a type");
		syntaxError();
		return null;
	}

	/** Types (or `_`) separated by spaces, up to the symbol stop. */
	NTypeExprs parseTypeExprs(String stop) throws CopperParserException {
		final SvToken first = tok();
		if (at(stop)) return new PtypeListNone(loc(first));
		// _ marks a missing type. With stop set to ), the text _ String) gives ConsMissing(_,
		// Single(String)).
		if (at("_")) {
			final SvToken u = take();
			if (at(stop)) return new PtypeListSingleMissing(term(TUnderScore_t::new, u), loc(first));
			final NTypeExprs list = parseTypeExprs(stop);
			return new PtypeListConsMissing(term(TUnderScore_t::new, u), list, loc(first));
		}
		final NTypeExpr t = parseTypeExpr();
		if (at(stop)) return new PtypeListSingle(t, loc(first));
		final NTypeExprs list = parseTypeExprs(stop);
		return new PtypeListCons(t, list, loc(first));
	}

	/**
	 * Both angle brackets are kept as terminals in the node.
	 */
	NBracketedTypeExprs parseBracketedTypeExprs() throws CopperParserException {
		final SvToken first = expect("<");
		final NTypeExprs tl = parseTypeExprs(">");
		final SvToken gt = expect(">");
		return new PbTypeList(term(TLT_t::new, first), tl, term(TGT_t::new, gt), loc(first));
	}

	/**
	 * Only a < starts the optional list; otherwise the empty node has zero width here.
	 */
	NBracketedOptTypeExprs parseBracketedOptTypeExprs() throws CopperParserException {
		final SvToken first = tok();
		if (at("<")) return new PbotlSome(parseBracketedTypeExprs(), loc(first));
		return new PbotlNone(loc(first));
	}

	NConstraintList parseConstraintList() throws CopperParserException {
		final SvToken first = tok();
		// => right away gives the empty constraint list, so a context with no constraints is
		// accepted.
		if (at("=>")) return new PnilConstraint(loc(first));
		final NQNameType c = parseQNameType();
		final NTypeExpr t = parseTypeExpr();
		final NConstraint h = new PclassConstraint(c, t, loc(first));
		if (at(",")) {
			final SvToken comma = take();
			final NConstraintList rest = parseConstraintList();
			return new PconsConstraint(h, term(TComma_t::new, comma), rest, loc(first));
		}
		return new PoneConstraint(h, loc(first));
	}

	// --- expressions ---

	/** Infix levels, loosest first; the extension parser's parseInfixExpr is asked at each of them. */
	static final int LEVEL_OR = 0, LEVEL_AND = 1, LEVEL_COMPARE = 2, LEVEL_ADD = 3, LEVEL_MULTIPLY = 4, LEVEL_UNARY = 5;

	NExpr parseExpr() throws CopperParserException {
		return parseExpr(LEVEL_OR);
	}

	/**
	 * Each level reads its operands at the next tighter level. OR, AND, ADD and MULTIPLY loop, so
	 * a - b - c becomes Minus(Minus(a, b), c), with both spans starting at a. COMPARE takes at
	 * most one operator, so a second comparison is not consumed at that level.
	 */
	NExpr parseExpr(int level) throws CopperParserException {
		final SvToken first = tok();
		switch (level) {
		case LEVEL_OR: {
			NExpr e = parseExpr(LEVEL_AND);
			while (true) {
				if (at("||")) {
					final SvToken op = take();
					e = new Por(e, term(TOr_t::new, op), parseExpr(LEVEL_AND), loc(first));
					continue;
				}
				// Once this level's core operator fails to match, the extension parser may extend
				// e. A non-null result restarts the loop with it as the new left operand.
				final NExpr x = ext.parseInfixExpr(e, first, level);
				if (x == null) return e;
				e = x;
			}
		}
		case LEVEL_AND: {
			NExpr e = parseExpr(LEVEL_COMPARE);
			while (true) {
				if (at("&&")) {
					final SvToken op = take();
					e = new Pand(e, term(TAnd_t::new, op), parseExpr(LEVEL_COMPARE), loc(first));
					continue;
				}
				final NExpr x = ext.parseInfixExpr(e, first, level);
				if (x == null) return e;
				e = x;
			}
		}
		case LEVEL_COMPARE: {
			NExpr e = parseExpr(LEVEL_ADD);
			if (at("==")) return new Peqeq(e, term(TEQEQ_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			if (at("!=")) return new Pneq(e, term(TNEQ_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			if (at("<")) return new Plt(e, term(TLT_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			if (at(">")) return new Pgt(e, term(TGT_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			if (at(">=")) return new Pgteq(e, term(TGTEQ_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			if (at("<=")) return new Plteq(e, term(TLTEQ_t::new, take()), parseExpr(LEVEL_ADD), loc(first));
			// Unlike the looping levels, an extension result here is returned without trying
			// another operator at this level.
			final NExpr x = ext.parseInfixExpr(e, first, level);
			return x == null ? e : x;
		}
		case LEVEL_ADD: {
			NExpr e = parseExpr(LEVEL_MULTIPLY);
			while (true) {
				if (at("+")) {
					final SvToken op = take();
					e = new Pplus(e, term(TPlus_t::new, op), parseExpr(LEVEL_MULTIPLY), loc(first));
				} else if (at("++")) {
					final SvToken op = take();
					e = new PplusPlus(e, term(TPlusPlus_t::new, op), parseExpr(LEVEL_MULTIPLY), loc(first));
				} else if (at("-")) {
					final SvToken op = take();
					e = new Pminus(e, term(TMinus_t::new, op), parseExpr(LEVEL_MULTIPLY), loc(first));
				} else {
					final NExpr x = ext.parseInfixExpr(e, first, level);
					if (x == null) return e;
					e = x;
				}
			}
		}
		case LEVEL_MULTIPLY: {
			NExpr e = parseExpr(LEVEL_UNARY);
			while (true) {
				if (at("*")) {
					final SvToken op = take();
					e = new Pmultiply(e, term(TMultiply_t::new, op), parseExpr(LEVEL_UNARY), loc(first));
				} else if (at("/")) {
					final SvToken op = take();
					e = new Pdivide(e, term(TDivide_t::new, op), parseExpr(LEVEL_UNARY), loc(first));
				} else if (at("%")) {
					final SvToken op = take();
					e = new Pmodulus(e, term(TModulus_t::new, op), parseExpr(LEVEL_UNARY), loc(first));
				} else {
					final NExpr x = ext.parseInfixExpr(e, first, level);
					if (x == null) return e;
					e = x;
				}
			}
		}
		default: {
			// Prefix operators recurse at the same level, so - - x nests two negations. Anything
			// else goes to the postfix level.
			if (at("-")) {
				final SvToken op = take();
				return new Pneg(term(TMinus_t::new, op), parseExpr(LEVEL_UNARY), loc(first));
			}
			if (at("!")) {
				final SvToken op = take();
				return new Pnot(term(TNot_t::new, op), parseExpr(LEVEL_UNARY), loc(first));
			}
			return parsePostfixExpr();
		}
		}
	}

	/** A primary expression followed by applications `(...)` and accesses `.q`. */
	NExpr parsePostfixExpr() throws CopperParserException {
		final SvToken first = tok();
		NExpr e = parsePrimaryExpr();
		while (true) {
			if (at(".")) {
				final SvToken dot = take();
				final SvToken qFirst = tok();
				// An extension attribute form after the dot is tried before a plain qualified
				// name.
				final NQNameAttrOccur aq = ext.parseQNameAttrOccur();
				if (aq != null) { e = new Paccess(e, term(TDot_t::new, dot), aq, loc(first)); continue; }
				final NQName q = parseQName();
				e = new Paccess(e, term(TDot_t::new, dot), new PqNameAttrOccur(q, loc(qFirst)), loc(first));
			} else if (at("(")) {
				e = parseApplication(e, first);
			} else {
				return e;
			}
		}
	}

	/**
	 * first is the callee's first token, passed on by parsePostfixExpr, so each application spans
	 * from the start of the callee.
	 */
	NExpr parseApplication(final NExpr e, final SvToken first) throws CopperParserException {
		final SvToken lp = take();
		if (at(")")) {
			return new PapplicationEmpty(e, term(TLParen_t::new, lp), term(TRParen_t::new, take()), loc(first));
		}
		// There are four shapes: f(), annotations only as in f(a = 1), positional only, and
		// positional then annotations as in f(x, a = 1). Once an annotation appears after a comma,
		// every later argument is read as an annotation.
		if (startsAnnoExpr()) {
			final NAnnoAppExprs anns = parseAnnoAppExprs();
			final SvToken rp = expect(")");
			return new PapplicationAnno(e, term(TLParen_t::new, lp), anns, term(TRParen_t::new, rp), loc(first));
		}
		final SvToken esFirst = tok();
		NAppExprs es = new PoneAppExprs(parseAppExpr(), loc(esFirst));
		while (at(",")) {
			final SvToken c = take();
			if (startsAnnoExpr()) {
				final NAnnoAppExprs anns = parseAnnoAppExprs();
				final SvToken rp = expect(")");
				return new Papplication(e, term(TLParen_t::new, lp), es, term(TComma_t::new, c), anns, term(TRParen_t::new, rp), loc(first));
			}
			es = new PsnocAppExprs(es, term(TComma_t::new, c), parseAppExpr(), loc(esFirst));
		}
		final SvToken rp = expect(")");
		return new PapplicationExpr(e, term(TLParen_t::new, lp), es, term(TRParen_t::new, rp), loc(first));
	}

	/** A QName followed by a single `=` starts an annotation argument. */
	boolean startsAnnoExpr() throws CopperParserException {
		// For core:x = 1 it checks core, sees a colon, moves on to x and finds =, so the answer is
		// true. For x, y it finds a comma after x, so the answer is false.
		int k = 0;
		while (true) {
			final SvToken t = peek(k);
			if (t.kind != SvToken.LOWER && t.kind != SvToken.UPPER) return false;
			final SvToken n = peek(k + 1);
			if (n.isSymbol("=")) return true;
			if (!n.isSymbol(":")) return false;
			k += 2;
		}
	}

	/**
	 * Left-nested, with every node spanning from the first annotation.
	 */
	NAnnoAppExprs parseAnnoAppExprs() throws CopperParserException {
		final SvToken first = tok();
		NAnnoAppExprs anns = new PoneAnnoAppExprs(parseAnnoExpr(), loc(first));
		while (at(",")) {
			final SvToken c = take();
			anns = new PsnocAnnoAppExprs(anns, term(TComma_t::new, c), parseAnnoExpr(), loc(first));
		}
		return anns;
	}

	NAnnoExpr parseAnnoExpr() throws CopperParserException {
		final SvToken first = tok();
		final NQName n = parseQName();
		final SvToken eq = expect("=");
		final NAppExpr e = parseAppExpr();
		return new PannoExpr(n, term(TEqual_t::new, eq), e, loc(first));
	}

	NAppExpr parseAppExpr() throws CopperParserException {
		final SvToken first = tok();
		// _ is a missing argument only when it stands alone before a comma or ). Otherwise it
		// begins an expression.
		if (at("_") && (peek(1).isSymbol(",") || peek(1).isSymbol(")"))) {
			return new PmissingAppExpr(term(TUnderScore_t::new, take()), loc(first));
		}
		final NExpr e = parseExpr();
		return new PpresentAppExpr(e, loc(first));
	}

	NExpr parsePrimaryExpr() throws CopperParserException {
		final SvToken first = tok();
		// Literals are matched on token kind, before any keyword test.
		switch (first.kind) {
		case SvToken.INT:
			return new PintConst(term(TInt_t::new, take()), loc(first));
		case SvToken.FLOAT:
			return new PfloatConst(term(TFloat_t::new, take()), loc(first));
		case SvToken.STRING:
			return new PstringConst(term(TString_t::new, take()), loc(first));
		default:
			break;
		}
		if (at("true")) return new PtrueConst(term(TTrue_kwd::new, take()), loc(first));
		if (at("false")) return new PfalseConst(term(TFalse_kwd::new, take()), loc(first));
		if (at("forward")) return new PconcreteForwardExpr(term(TForward_kwd::new, take()), loc(first));
		if (at("reify")) return new PreifyFunctionLiteral(term(TReify_kwd::new, take()), loc(first));
		// The five built-in conversions share one reader and are told apart by the keyword's
		// lexeme; toString is the case left over.
		if (at("length") || at("toBoolean") || at("toInt") || at("toInteger") || at("toString")) {
			final SvToken k = take();
			final SvToken lp = expect("(");
			final NExpr e = parseExpr();
			final SvToken rp = expect(")");
			final TLParen_t l = term(TLParen_t::new, lp);
			final TRParen_t r = term(TRParen_t::new, rp);
			switch (k.lexeme) {
			case "length": return new PlengthFunction(term(TLength_kwd::new, k), l, e, r, loc(first));
			case "toBoolean": return new PtoBooleanFunction(term(TToBoolean_kwd::new, k), l, e, r, loc(first));
			case "toInt": return new PtoIntFunction(term(TToInt_kwd::new, k), l, e, r, loc(first));
			case "toInteger": return new PtoIntegerFunction(term(TToInteger_kwd::new, k), l, e, r, loc(first));
			default: return new PtoStringFunction(term(TToString_kwd::new, k), l, e, r, loc(first));
			}
		}
		if (at("(")) {
			final SvToken lp = take();
			final NExpr e = parseExpr();
			final SvToken rp = expect(")");
			return new PnestedExpr(term(TLParen_t::new, lp), e, term(TRParen_t::new, rp), loc(first));
		}
		if (at("if")) {
			take();
			final NExpr c = parseExpr();
			final SvToken th = expect("then");
			final NExpr t = parseExpr();
			// if c then t end has no core node and goes to the extension parser. With else, it is
			// the core if-then-else.
			if (at("end")) return ext.parseIfThen(first, c, th, t);
			final SvToken el = expect("else");
			final NExpr e = parseExpr();
			return new PifThenElse(term(TIf_kwd::new, first), c, term(TThen_kwd::new, th), t, term(TElse_kwd::new, el), e, loc(first));
		}
		if (at("attachNote")) {
			take();
			final NExpr note = parseExpr();
			final SvToken on = expect("on");
			final NExpr e = parseExpr();
			final SvToken end = expect("end");
			return new PnoteAttachment(term(TAttachNote_kwd::new, first), note, term(TOn_kwd::new, on), e, term(TEnd_kwd::new, end), loc(first));
		}
		if (at("decorate")) {
			take();
			final NExpr e = parseExpr();
			final SvToken w = expect("with");
			final SvToken lc = expect("{");
			if (at("}")) {
				final SvToken rc = take();
				return new PdecorateExprWithEmpty(term(TDecorate_kwd::new, first), e, term(TWith_kwd::new, w), term(TLCurly_t::new, lc), term(TRCurly_t::new, rc), loc(first));
			}
			final NExprInhs inh = parseExprInhs();
			final SvToken rc = expect("}");
			return new PdecorateExprWith(term(TDecorate_kwd::new, first), e, term(TWith_kwd::new, w), term(TLCurly_t::new, lc), inh, term(TRCurly_t::new, rc), loc(first));
		}
		// The extension parser is asked after every keyword form but before the plain-name
		// fallback, so an extension form beginning with an identifier takes precedence over a name
		// expression.
		final NExpr x = ext.parsePrimaryExpr();
		if (x != null) return x;
		if (atKind(SvToken.LOWER) || atKind(SvToken.UPPER)) {
			final NQName q = parseQName();
			return new PbaseExpr(q, loc(first));
		}
		expecting("an expression");
		syntaxError();
		return null;
	}

	NExprInhs parseExprInhs() throws CopperParserException {
		final SvToken first = tok();
		final NExprInhs x = ext.parseExprInhs();
		if (x != null) return x;
		final NExprInh h = parseExprInh();
		// The list is never empty and ends at }, which the caller consumes. The empty decorate
		// form with {} is handled before this is called.
		if (at("}")) return new PexprInhsOne(h, loc(first));
		final NExprInhs t = parseExprInhs();
		return new PexprInhsCons(h, t, loc(first));
	}

	NExprInh parseExprInh() throws CopperParserException {
		final SvToken first = tok();
		final NExprInh x = ext.parseExprInh();
		if (x != null) return x;
		final NQName q = parseQName();
		// The left side is a plain qualified name unless an extension form matched above.
		final NExprLHSExpr lhs = new PexprLhsExpr(new PqNameAttrOccur(q, loc(first)), loc(first));
		final SvToken eq = expect("=");
		final NExpr e = parseExpr();
		final SvToken semi = expect(";");
		return new PexprInh(lhs, term(TEqual_t::new, eq), e, term(TSemi_t::new, semi), loc(first));
	}

	/**
	 * Comma-separated and right-nested, with at least one expression.
	 */
	NExprs parseExprs() throws CopperParserException {
		final SvToken first = tok();
		final NExpr e = parseExpr();
		if (at(",")) {
			final SvToken c = take();
			final NExprs rest = parseExprs();
			return new PexprsCons(e, term(TComma_t::new, c), rest, loc(first));
		}
		return new PexprsSingle(e, loc(first));
	}
}
