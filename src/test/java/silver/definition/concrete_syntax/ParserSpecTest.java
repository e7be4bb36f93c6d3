/*
 * Compiles grammars written to a temporary folder through the command-line driver, then inspects
 * the parser specifications that come out. The first test follows a `parser` declaration from its
 * `RootSpec` to the Copper XML spec. It then checks the generated Java and XML files, a reread of
 * the grammar's interface file, and the build file's `parsers` target. The second test reads the
 * errors a grammar reports when its declarations or its parser name missing syntax. The third
 * builds a `parserSpec` directly from hand-made syntax entries and checks each error it reports.
 * `compilation` must run after `write`, because the driver reads the grammar from the folder.
 */
package silver.definition.concrete_syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import common.ConsCell;
import common.DecoratedNode;
import common.IOToken;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** Grammars with terminals, concrete productions and parsers, compiled from text as the program compiles them. */
public class ParserSpecTest {
	/**
	 * Every call that takes an origin context passes this same entry context.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so grammars written by
	 * one test are not seen by another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initGrammars() {
		// The runtime is set up first, then the composed grammar's statics, `init` and `postInit`,
		// in that order, once for the whole class.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Parent directories are created first, so a path such as `calc/Calc.sv` lands in its
	 * grammar's directory.
	 */
	private void write(final String path, final String text) throws Exception {
		final File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The compilation that cmdLineRunInitial makes for the grammar. */
	private DecoratedNode compilation(final String grammar) {
		// The arguments are the ones a user would pass. `-I` gives the folder root to search for
		// grammars, `-G` gives a `gen/` output directory inside it, and the last argument names
		// the grammar to build.
		final ConsCell args = ConsCell.fromArray(new Object[] {new StringCatter("-I"), new StringCatter(tmp.getRoot().getPath()), new StringCatter("-G"), new StringCatter(new File(tmp.getRoot(), "gen").getPath() + "/"), new StringCatter(grammar)});
		// The driver is invoked with the composed parser's factory and the IO token. The result is
		// decorated with no inherited attributes so that its `iovalue` can be read.
		final DecoratedNode r = silver.driver.PcmdLineRunInitial.invoke(ctx, args, silver.composed.Default.PsvParse.factory, IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
		final Node v = (Node) r.synthesized(core.Init.core_iovalue__ON__core_IOVal);
		// The result must be a `Pright`. If it is not, the assertion message prints child 0, so
		// the test shows what the driver returned instead.
		assertTrue(String.valueOf(v.getChild(0)), v instanceof core.Pright);
		return (DecoratedNode) v.getChild(0);
	}

	private static DecoratedNode rootSpec(final DecoratedNode compilation, final String grammar) {
		// The compilation's `g` child lists every grammar built. A grammar is matched by its
		// declared name, for example `calc`.
		for (final Object spec : (ConsCell) compilation.childDecorated(silver.driver.util.Pcompilation.i_g).synthesized(silver.driver.util.Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars)) {
			if (((DecoratedNode) spec).synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString().equals(grammar)) return (DecoratedNode) spec;
		}
		// This is reached only when no built grammar has the requested name.
		throw new AssertionError("no grammar " + grammar);
	}

	private static String errors(final DecoratedNode rootSpec) {
		final StringBuilder sb = new StringBuilder();
		for (final Object m : (ConsCell) rootSpec.synthesized(silver.driver.util.Init.silver_langutil_errors__ON__silver_driver_util_RootSpec)) {
			// Only the message child of each error is kept, one per line. Callers search this text
			// for substrings, so order and location do not matter.
			sb.append(((Node) m).getChild(silver.langutil.Perr.i_m)).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Each line exercises one part of the spec. Lexer classes are declared, with `WORD` extending
	 * `KEYWORD`. There is layout, a named operator terminal with precedence and association, and a
	 * terminal that dominates and submits. Then come productions with and without precedence, a
	 * disambiguation group, a parser attribute with an action, and a parser over the grammar
	 * itself.
	 */
	private static final String CALC = "grammar calc;\n\n"
		+ "lexer class KEYWORD;\n"
		+ "lexer class WORD extends {KEYWORD};\n"
		+ "terminal Id_t /[a-z]+/ lexer classes {WORD};\n"
		+ "ignore terminal WhiteSpace_t /[\\ \\t\\n]+/;\n"
		+ "terminal Num_t /[0-9]+/ lexer classes {KEYWORD};\n"
		+ "terminal Plus_t /\\+/ named \"plus\", precedence = 5, association = left;\n"
		+ "terminal Let_t /let/ dominates {KEYWORD}, submits to {WORD};\n"
		+ "nonterminal Expr layout {WhiteSpace_t};\n"
		+ "concrete production plus\ne::Expr ::= l::Expr Plus_t r::Expr precedence = 3\n{\n}\n"
		+ "concrete production num\ne::Expr ::= n::Num_t\n{\n}\n"
		+ "disambiguate Num_t, Let_t {\n}\n"
		+ "parser attribute depth :: Integer action { depth = 0; };\n"
		+ "parser parse :: Expr {\n  calc;\n}\n";

	@Test
	public void aParserDeclarationWritesTheSpecOfItsGrammarsAndTheBuildStepThatRunsTheGenerator() throws Exception {
		write("calc/Calc.sv", CALC);
		final DecoratedNode comp = compilation("calc");
		final DecoratedNode calc = rootSpec(comp, "calc");
		// The grammar declares one parser, so exactly one spec is expected.
		final ConsCell parsers = (ConsCell) calc.synthesized(Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec);
		assertEquals(1, parsers.length());
		final DecoratedNode parser = ((Node) parsers.head()).decorate(TopNode.singleton, (Lazy[]) null);
		// An empty `cstErrors` list shows the parser found every name its syntax refers to.
		assertEquals("[]", parser.synthesized(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec).toString());
		final String spec = parser.synthesized(Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec).toString();
		// Each fragment is looked up by substring rather than comparing the whole XML. Ids replace
		// `:` with `_` and Java classes carry a `T` or `P` prefix. A reference to a class is
		// expanded into its member terminals. For example, `Let_t dominates {KEYWORD}` lists
		// `KEYWORD`, then `Num_t`, then `Id_t`, which belongs to `WORD`, a subclass of `KEYWORD`.
		// The parser attribute's `depth = 0` becomes `calc_depth = Integer.valueOf(0);`.
		for (final String element : new String[] {
				"<ClassName>Parser_calc_parse</ClassName>", "<StartSymbol><ElementRef id=\"calc_Expr\"/></StartSymbol>", "<Layout><ElementRef id=\"calc_WhiteSpace_t\"/></Layout>",
				"<TerminalClass id=\"calc_KEYWORD\"/>", "<Nonterminal id=\"calc_Expr\">\n    <Layout><ElementRef id=\"calc_WhiteSpace_t\"/></Layout>\n  </Nonterminal>",
				"<Terminal id=\"calc_Num_t\">\n    <Class>calc.TNum_t</Class>\n    <Regex>[0-9]+</Regex>\n    <InClasses><ElementRef id=\"calc_KEYWORD\"/></InClasses>",
				"<Terminal id=\"calc_Plus_t\">\n    <PP>plus</PP>\n    <Class>calc.TPlus_t</Class>\n    <Regex>\\+</Regex>\n    <Operator><Precedence>5</Precedence><Associativity>left</Associativity></Operator>",
				"<Dominates><ElementRef id=\"calc_KEYWORD\"/><ElementRef id=\"calc_Num_t\"/><ElementRef id=\"calc_Id_t\"/></Dominates>\n    <Submits><ElementRef id=\"calc_WORD\"/><ElementRef id=\"calc_Id_t\"/></Submits>",
				"<Production id=\"calc_plus\">\n    <Precedence>3</Precedence>\n    <Class>calc.Pplus</Class>\n    <LHS><ElementRef id=\"calc_Expr\"/></LHS>\n    <RHS><ElementRef id=\"calc_Expr\"/><ElementRef id=\"calc_Plus_t\"/><ElementRef id=\"calc_Expr\"/></RHS>",
				"<Production id=\"calc_num\">",
				"<Members><ElementRef id=\"calc_Num_t\"/><ElementRef id=\"calc_Let_t\"/></Members>",
				"<ParserAttribute id=\"calc_depth\">\n    <Type>Integer</Type>\n    <Code>calc_depth = Integer.valueOf(0);"}) {
			assertTrue(element + " in\n" + spec, spec.contains(element));
		}
		String parseFunction = null, specFile = null, terminalClass = null;
		// Each generated file is a node whose child 0 is its name and child 1 its text. Three of
		// them are kept by name for the checks below.
		for (final Object file : (ConsCell) calc.synthesized(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec)) {
			final String name = ((Node) file).getChild(0).toString();
			if (name.equals("Pparse.java")) parseFunction = ((Node) file).getChild(1).toString();
			if (name.equals("Parser_calc_parse.xml")) specFile = ((Node) file).getChild(1).toString();
			if (name.equals("TNum_t.java")) terminalClass = ((Node) file).getChild(1).toString();
		}
		// The XML file written out must be exactly the spec computed above.
		assertEquals(spec, specFile);
		// The generated function `parse` builds the generated parser class and hands both of its
		// arguments to `callCopperParser`.
		assertTrue(parseFunction, parseFunction.contains("final Parser_calc_parse p = new Parser_calc_parse();\n\t\t\treturn common.Util.callCopperParser(p, p0, p1);"));
		assertTrue(terminalClass, terminalClass.contains("public class TNum_t extends common.Terminal") && terminalClass.contains("return \"calc:Num_t\";") && terminalClass.contains("lexerclasses = new String[] {\"calc:KEYWORD\"};"));
		// The grammar's interface file carries its parsers and its syntax.
		final Node svi = (Node) ((ConsCell) calc.synthesized(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec)).head();
		// The interface text is read back through `readInterface` and wrapped in an
		// `interfaceRootSpec`, the same way the driver reads an already compiled grammar.
		final DecoratedNode read = new silver.driver.util.PinterfaceRootSpec(silver.driver.PsetupBuildRun.readInterface(ctx, new StringCatter("Interface.svi"), (StringCatter) svi.getChild(1)), new StringCatter("/gen/")).decorate(TopNode.singleton, (Lazy[]) null);
		// The reread parser spec must produce the same XML as the original, and the reread syntax
		// must hold as many entries.
		assertEquals(spec, ((Node) ((ConsCell) read.synthesized(Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec)).head()).decorate(TopNode.singleton, (Lazy[]) null).synthesized(Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec).toString());
		assertEquals(((ConsCell) calc.synthesized(Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec)).length(), ((ConsCell) read.synthesized(Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec)).length());
		final String buildXml = comp.localAsIs(silver.translation.java.driver.Init.buildXml__ON__silver_driver_util_compilation).toString();
		// The build file has a `parsers` target that runs the parser generator jar on the spec.
		// The `grammars` target depends on it, so the parser's Java source exists before the
		// grammars are compiled.
		assertTrue(buildXml, buildXml.contains("<target name='parsers' depends='init'>\n    <java jar='${parsergen.jar}' fork='true' failonerror='true'>\n      <arg value='-o'/><arg file='${src}/calc/Parser_calc_parse.java'/><arg file='${src}/calc/Parser_calc_parse.xml'/>"));
		assertTrue(buildXml, buildXml.contains("<target name='grammars' depends='init, parsers'>"));
	}

	@Test
	public void theSyntaxErrorsOfADeclarationAndOfAParser() throws Exception {
		// `other` has only a terminal. The parser in `bad` lists `other` alone, so `bad`'s own
		// `Expr`, the parser's start symbol, is outside the parser.
		write("other/Other.sv", "grammar other;\n\nterminal Other_t /o/;\n");
		// `A_t` names a lexer class that does not exist, and `B_t` dominates a terminal that does
		// not exist.
		write("bad/Bad.sv", "grammar bad;\n\n"
			+ "terminal A_t /a/ lexer classes {NOPE};\n"
			+ "terminal B_t /b/ dominates {Missing_t};\n"
			+ "nonterminal Expr;\n"
			+ "parser onlyOther :: Expr {\n  other;\n}\n");
		final String errors = errors(rootSpec(compilation("bad"), "bad"));
		for (final String message : new String[] {
				"Undeclared lexer class 'NOPE'.",
				"Undeclared terminal or lexer class 'Missing_t'.",
				"Nonterminal bad:Expr was referenced but this grammar was not included in this parser. (Referenced as the start nonterminal of parser bad:onlyOther)"}) {
			// The messages are matched as substrings of the joined error text, so their order is
			// not fixed.
			assertTrue(message + " in\n" + errors, errors.contains(message));
		}
	}

	private static StringCatter s(final String text) {
		return new StringCatter(text);
	}

	@Test
	public void theSpecReportsEveryNameItsSyntaxLacks() {
		// The terminal's regex is an epsilon and its modifiers are a submit to `g:Gone_t` and a
		// class `g:GONE`. Neither name is declared anywhere in this syntax.
		final Object regex = new silver.definition.regex.PregexEpsilon();
		final Object mods = new silver.definition.concrete_syntax.ast.PconsTerminalMod(new silver.definition.concrete_syntax.ast.PtermSubmits(ConsCell.fromArray(new Object[] {s("g:Gone_t")})),
			new silver.definition.concrete_syntax.ast.PconsTerminalMod(new silver.definition.concrete_syntax.ast.PtermClasses(ConsCell.fromArray(new Object[] {s("g:GONE")})), new silver.definition.concrete_syntax.ast.PnilTerminalMod()));
		// The syntax has one terminal, one nonterminal `g:E` and one production `g:p`. The
		// production's left-hand side is `g:F` and its right-hand side is `g:T_t` and `h:U_t`. Of
		// these names only `g:T_t` and `g:E` are declared.
		final ConsCell syntax = ConsCell.fromArray(new Object[] {
			new silver.definition.concrete_syntax.ast.PsyntaxTerminal(s("g:T_t"), regex, mods),
			new silver.definition.concrete_syntax.ast.PsyntaxNonterminal(s("g:E"), new silver.definition.concrete_syntax.ast.PnilNonterminalMod()),
			new silver.definition.concrete_syntax.ast.PsyntaxProduction(s("g:p"), s("g:F"), ConsCell.fromArray(new Object[] {s("g:T_t"), s("h:U_t")}), new silver.definition.concrete_syntax.ast.PnilProductionMod(), ConsCell.nil)});
		// The spec is named `g:parse`, starts at `g:E` and includes grammar `g`. It is decorated
		// with no inherited attributes, because its errors depend only on the arguments given
		// here.
		final DecoratedNode spec = new PparserSpec(s("g:parse"), s("g:E"), ConsCell.fromArray(new Object[] {s("g")}), new core.Pnothing(), syntax, core.PbogusLoc.invoke(ctx), s("g")).decorate(TopNode.singleton, (Lazy[]) null);
		// There is one error for each undeclared name: `g:F`, `h:U_t`, `g:Gone_t` and `g:GONE`.
		// Each names where it is referenced, and they are listed in this order. `g:T_t` and `g:E`
		// are declared, so they cause no error.
		assertEquals("[\"Nonterminal g:F was referenced but this grammar was not included in this parser. (Referenced from the left-hand side of concrete production g:p)\", "
			+ "\"Terminal / Nonterminal h:U_t was referenced but this grammar was not included in this parser. (Referenced from concrete production g:p)\", "
			+ "\"Terminal / Lexer Class g:Gone_t was referenced but this grammar was not included in this parser. (Referenced from submits clause on terminal g:T_t)\", "
			+ "\"Lexer class g:GONE was referenced but this grammar was not included in this parser. (Referenced from lexer classes on terminal g:T_t)\"]",
			spec.synthesized(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec).toString());
	}
}
