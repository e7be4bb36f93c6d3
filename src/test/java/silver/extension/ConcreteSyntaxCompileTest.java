/*
 * Writes a host grammar, two extensions and a composing grammar with a parser, and compiles them
 * once before the tests with the compiler in a child JVM. The tests check the XML parser
 * specification it writes and its build.xml. They also check how the parser behaves after the
 * external parser generator turns that spec into Java. The static dir and spec are set in the
 * @BeforeClass step and are read by the shared tests. The other tests write their own grammars to
 * fresh directories and repeat the same steps in order: run the compiler, generate the parser,
 * compile all generated Java, initialise, then call functions by reflection.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import common.OriginContext;

/** A host grammar, two extensions and a parser of all three, compiled by the program as a user runs it: the parser spec it writes, and its Java compiled and run. */
public class ConcreteSyntaxCompileTest {
	/**
	 * Directory holding the four grammars compiled once for the shared tests; spec holds comp's
	 * parser specification, read from it.
	 */
	private static File dir;
	private static String spec;

	/**
	 * Takes path and content in pairs, so files must have an even length. Parent directories are
	 * created for each path.
	 */
	private static void write(final File root, final String... files) throws Exception {
		for (int i = 0; i < files.length; i += 2) {
			final File f = new File(root, files[i]);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), files[i + 1].getBytes());
		}
	}

	/** Runs the compiler on grammar g in d: its output, after checking its exit code. */
	private static String run(final File d, final String g, final int exit) throws Exception {
		// Runs with the test's class path and a 64 MB thread stack, with d as include path, d/gen
		// as output and d as working directory. Error output is merged in, so the returned text
		// holds both streams.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", d.getPath(), "-G", new File(d, "gen").getPath(), g).directory(d).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, exit, p.waitFor());
		return output;
	}

	/** The parsers step of the build, as build.xml runs it: the generator's output, after checking its exit code. */
	private static String generate(final File d, final String g, final int exit) throws Exception {
		// The jar path is resolved against the test's own working directory, while the -o and spec
		// paths are relative to d, where the process runs. It reads gen/src/g/Parser_g_parse.xml
		// and writes the Java parser next to it.
		final Process gen = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File("jars/ParserGenerator.jar").getAbsolutePath(), "-o",
				"gen/src/" + g + "/Parser_" + g + "_parse.java", "gen/src/" + g + "/Parser_" + g + "_parse.xml").directory(d).redirectErrorStream(true).start();
		final String output = new String(gen.getInputStream().readAllBytes());
		assertEquals(output, exit, gen.waitFor());
		return output;
	}

	/** Generates grammar g's parser, compiles the Java written in d and loads it, initialised. */
	private static URLClassLoader load(final File d, final String g) throws Exception {
		// The parser's Java exists only after this step, so it must come before javac.
		generate(d, g, 0);
		final File classes = new File(d, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Walks all of gen/src, not only g's folder, because the composed parser needs the classes
		// of every grammar it includes.
		try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(new File(d, "gen/src").toPath())) {
			s.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString()));
		}
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, ConcreteSyntaxCompileTest.class.getClassLoader());
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass(g + ".Init").getMethod(phase).invoke(null);
		return loader;
	}

	private static Object call(final URLClassLoader loader, final String function, final String text) throws Exception {
		// Calls the static invoke(OriginContext, Object) of the named class, with the text wrapped
		// as a StringCatter. function is a fully qualified class name such as comp.PvalueOf.
		return loader.loadClass(function).getMethod("invoke", OriginContext.class, Object.class).invoke(null, OriginContext.ENTRY_CONTEXT, new common.StringCatter(text));
	}

	@BeforeClass
	public static void compileTheParser() throws Exception {
		dir = Files.createTempDirectory("concrete").toFile();
		// comp names host, ext and ext2 in its parser block, so compiling comp compiles all four
		// grammars.
		write(dir,
				"host/Host.sv", String.join("\n",
					"grammar host;",
					"imports core;",
					"lexer class KEYWORD disambiguate { count = length(shiftable); };",
					"lexer class OPER extends {KEYWORD}, prefix separator \":\";",
					"ignore terminal Ws_t /[\\ \\t\\n]+/;",
					"terminal Id_t /[a-z]+/ submits to KEYWORD;",
					"terminal Let_t /let/ lexer classes {KEYWORD}, dominates {Id_t};",
					"terminal Num_t /[0-9]+/ named \"number\";",
					"terminal Plus_t /\\+/ precedence = 1, association = left, lexer classes {OPER};",
					"terminal Times_t /\\*/ precedence = 2, association = left, action { count = count + length(lexeme) + line; };",
					"parser attribute count :: Integer action { count = 0; };",
					"disambiguate Id_t, Let_t { if (count > 1) count = 1; else { count = 2; } }",
					"nonterminal Root layout {Ws_t};",
					"nonterminal Expr layout {};",
					"synthesized attribute value :: Integer occurs on Root, Expr;",
					"concrete production root_c",
					"top::Root ::= e::Expr",
					"{ top.value = e.value; }",
					"concrete production add_c",
					"top::Expr ::= l::Expr Plus_t r::Expr",
					"{ top.value = l.value + r.value; }",
					"concrete production num_c",
					"top::Expr ::= n::Num_t",
					"{ top.value = toInteger(n.lexeme); }"),
				"ext/Ext.sv", String.join("\n",
					"grammar ext;",
					"imports core;",
					"imports host;",
					"marking terminal Neg_t /neg/ lexer classes {KEYWORD};",
					"concrete production neg_c",
					"top::Expr ::= Neg_t e::Expr",
					"precedence = 3",
					"{ top.value = 0 - e.value; }",
					"concrete production mul_c",
					"top::Expr ::= l::Expr Times_t r::Expr",
					"{ top.value = l.value * r.value; }",
					"aspect parser attribute count action { count = 10; };"),
				"ext2/Ext2.sv", String.join("\n",
					"grammar ext2;",
					"imports host;",
					"aspect parser attribute count action { count = 20; };"),
				"comp/Comp.sv", String.join("\n",
					"grammar comp;",
					"imports core;",
					"imports host;",
					"parser parse :: Root {",
					"  host;",
					"  ext;",
					"  ext2;",
					"  layout {Ws_t};",
					"}",
					"function valueOf",
					"Integer ::= s::String",
					"{ return parse(s, \"<s>\").parseTree.value; }",
					"function parseError",
					"String ::= s::String",
					"{ return parse(s, \"<s>\").parseErrors; }"));
		// Requires exit code 0 and no "error" in the output, so no test runs against a failed
		// build.
		final String output = run(dir, "comp", 0);
		assertFalse(output, output.contains("error"));
		spec = new String(Files.readAllBytes(new File(dir, "gen/src/comp/Parser_comp_parse.xml").toPath()));
	}

	@Test
	public void terminalsWithClassesDominatesSubmitsAndTheGrammarsOfTheParser() {
		// Sources list the grammars in the order that the parser block names them.
		assertTrue(spec, spec.contains("<Sources><Grammar>host</Grammar><Grammar>ext</Grammar><Grammar>ext2</Grammar></Sources>"));
		assertTrue(spec, spec.contains("<Layout><ElementRef id=\"host_Ws_t\"/></Layout>"));
		assertTrue(spec, spec.contains("<TerminalClass id=\"host_KEYWORD\"/>") && spec.contains("<TerminalClass id=\"host_OPER\"/>"));
		// Let_t keeps its class KEYWORD and its dominates entry for Id_t.
		assertTrue(spec, spec.contains("<Terminal id=\"host_Let_t\">\n    <Class>host.TLet_t</Class>\n    <Regex>let</Regex>\n    <InClasses><ElementRef id=\"host_KEYWORD\"/></InClasses>\n    <Dominates><ElementRef id=\"host_Id_t\"/></Dominates>"));
		// Submitting to a class submits to its members, those of the extension and of the class that extends it too.
		assertTrue(spec, spec.contains("<Submits><ElementRef id=\"host_KEYWORD\"/><ElementRef id=\"ext_Neg_t\"/><ElementRef id=\"host_Let_t\"/><ElementRef id=\"host_Plus_t\"/></Submits>"));
		// Neg_t from the extension keeps the host class KEYWORD, has empty dominates and submits
		// lists, and carries the marking flag.
		assertTrue(spec, spec.contains("<Terminal id=\"ext_Neg_t\">\n    <Class>ext.TNeg_t</Class>\n    <Regex>neg</Regex>\n    <InClasses><ElementRef id=\"host_KEYWORD\"/></InClasses>\n    <Dominates></Dominates>\n    <Submits></Submits>\n    <Marking/>"));
		// The production-level precedence 3 on neg_c goes into its entry, and its left-hand side
		// is the host's Expr.
		assertTrue(spec, spec.contains("<Production id=\"ext_neg_c\">\n    <Precedence>3</Precedence>\n    <Class>ext.Pneg_c</Class>\n    <LHS><ElementRef id=\"host_Expr\"/></LHS>"));
		// The Id_t/Let_t disambiguate group becomes a function whose code first builds the
		// shiftable list and then tests the condition.
		assertTrue(spec, spec.contains("<DisambiguationFunction id=\"host___disam12\">\n    <Members><ElementRef id=\"host_Id_t\"/><ElementRef id=\"host_Let_t\"/></Members>\n    <Code>\ncommon.ConsCell tempShiftableList = common.ConsCell.nil;\n") && spec.contains("final common.ConsCell shiftableList = tempShiftableList;\nif("));
	}

	@Test
	public void nonterminalLayoutsTheEmptyOneToo() {
		// Root keeps its own layout {Ws_t}. Expr's declared empty layout is written as an empty
		// Layout element rather than left out.
		assertTrue(spec, spec.contains("<Nonterminal id=\"host_Root\">\n    <Layout><ElementRef id=\"host_Ws_t\"/></Layout>\n  </Nonterminal>"));
		assertTrue(spec, spec.contains("<Nonterminal id=\"host_Expr\">\n    <Layout></Layout>\n  </Nonterminal>"));
	}

	@Test
	public void lexerClassDisambiguationCallsFunctionsOnTheShiftableList() {
		// A lexer class with a disambiguate block gets a function applicable to subsets. Its
		// members are every member of the class, including the extension's Neg_t and Plus_t, whose
		// class OPER extends KEYWORD.
		assertTrue(spec, spec.contains("<DisambiguationFunction id=\"disambiguate_host_KEYWORD\" applicableToSubsets=\"true\">\n    <Members><ElementRef id=\"ext_Neg_t\"/><ElementRef id=\"host_Let_t\"/><ElementRef id=\"host_Plus_t\"/></Members>"));
		// count = length(shiftable) becomes a call to the list length function on the shiftable
		// list.
		assertTrue(spec, spec.contains("host_count = core.PlistLength.invoke(common.OriginContext.GLOBAL_CONTEXT, shiftableList);"));
	}

	@Test
	public void parserAttributeHasTheCodeOfEachAspect() {
		// The host's initial action comes first, then the aspects of ext and ext2, in the order of
		// the parser's grammars.
		assertTrue(spec, spec.contains("<ParserAttribute id=\"host_count\">\n    <Type>Integer</Type>\n    <Code>host_count = Integer.valueOf(0);\nhost_count = Integer.valueOf(10);\nhost_count = Integer.valueOf(20);\n</Code>"));
	}

	@Test
	public void terminalActionReadsTheLexemeAndLine() {
		// Times_t's action adds the lexeme's length and the line number to count.
		assertTrue(spec, spec.contains("Integer.valueOf(new common.StringCatter(lexeme).length())) + Integer.valueOf(virtualLocation.getLine()));"));
	}

	@Test
	public void buildStepAndJavaThatCompilesAndRunsWithTheGeneratedParser() throws Exception {
		final String build = new String(Files.readAllBytes(new File(dir, "build.xml").toPath()));
		// The grammars target depends on a parsers target, which runs the generator with the same
		// -o and spec arguments as generate.
		assertTrue(build, build.contains("<target name='grammars' depends='init, parsers'>"));
		assertTrue(build, build.contains("<arg value='-o'/><arg file='${src}/comp/Parser_comp_parse.java'/><arg file='${src}/comp/Parser_comp_parse.xml'/>"));
		try (URLClassLoader loader = load(dir, "comp")) {
			// The start layout around the root; none inside an Expr; neg binds tighter than * and +; the terminal action runs on *.
			assertEquals(-2, call(loader, "comp.PvalueOf", " neg2*3+4\n"));
			// Expr has an empty layout, so the space after neg at column 3 (counted from 0) is an
			// error. The expected list names Neg_t by its id and Num_t by its display name
			// "number".
			assertEquals("Syntax error at <s>, line 1, column 3: unexpected ' '; expected ext_Neg_t or number", call(loader, "comp.PparseError", "neg 12").toString());
		}
	}

	/** Precedence and associativity of the operators, context-aware scanning with dominates and submits, an ambiguity that nothing resolves, and the location that a production is given. */
	@Test
	public void theGeneratedParserFollowsTheRulesOfTheSpec() throws Exception {
		// Uses a grammar of its own in a fresh directory, so the shared spec is left as it is.
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "ops/Ops.sv", String.join("\n",
				"grammar ops;",
				"imports core;",
				"ignore terminal Ws_t /[\\ ]+/;",
				"terminal Id_t /[a-z]+/ submits to {In_t};",
				"terminal Let_t /let/ dominates {Id_t};",
				"terminal In_t /in/;",
				"terminal Num_t /[0-9]+/;",
				"terminal X_t /#/;",
				"terminal Y_t /#/;",
				"terminal Minus_t /-/ precedence = 1, association = left;",
				"terminal Pow_t /\\^/ precedence = 2, association = right;",
				"nonterminal E;",
				"attribute location occurs on E;",
				"synthesized attribute v :: Integer occurs on E;",
				"concrete production sub top::E ::= l::E Minus_t r::E { top.v = l.v - r.v; }",
				"concrete production pow top::E ::= l::E Pow_t r::E { top.v = l.v * 10 + r.v; }",
				"concrete production num top::E ::= n::Num_t { top.v = toInteger(n.lexeme); }",
				"concrete production bind top::E ::= Let_t i::Id_t { top.v = length(i.lexeme); }",
				"concrete production name top::E ::= Id_t { top.v = 100; }",
				"concrete production inc top::E ::= In_t n::Num_t { top.v = toInteger(n.lexeme) + 1000; }",
				"concrete production x top::E ::= X_t { top.v = 0; }",
				"concrete production y top::E ::= Y_t { top.v = 0; }",
				"parser parse :: E { ops; }",
				"function value String ::= s::String",
				"{ local r :: ParseResult<E> = parse(s, \"<s>\"); return if r.parseSuccess then toString(r.parseTree.v) ++ \" at \" ++ toString(r.parseTree.location.column) ++ \"-\" ++ toString(r.parseTree.location.endColumn) else r.parseErrors; }"));
		run(d, "ops", 0);
		try (URLClassLoader loader = load(d, "ops")) {
			// Minus_t is left-associative: (8-2)-1 = 5, spanning columns 0 to 5.
			assertEquals("5 at 0-5", call(loader, "ops.Pvalue", "8-2-1").toString());
			// Pow_t is right-associative and pow computes l*10 + r. So 2^3 is 23, then 1^23 is 10
			// + 23 = 33. The span 1-6 leaves out the spaces around it.
			assertEquals("33 at 1-6", call(loader, "ops.Pvalue", " 1^2^3 ").toString());
			// Pow_t binds tighter than Minus_t: 1^2 is 12, so 9-12 = -3.
			assertEquals("-3 at 0-5", call(loader, "ops.Pvalue", "9-1^2").toString());
			// After Let_t only Id_t is valid, so the second "let" is scanned as Id_t even though
			// Let_t dominates Id_t. bind then gives its length, 3.
			assertEquals("3 at 0-7", call(loader, "ops.Pvalue", "let let").toString());
			// Id_t matches all four characters of "letx" and Let_t only three, so the longer Id_t
			// match wins and name gives 100.
			assertEquals("100 at 0-4", call(loader, "ops.Pvalue", "letx").toString());
			// "in" matches both In_t and Id_t; Id_t submits to In_t, so In_t is taken and inc
			// gives 5 + 1000.
			assertEquals("1005 at 0-4", call(loader, "ops.Pvalue", "in 5").toString());
			// The input ends after Let_t, where only Id_t may follow.
			assertEquals("Syntax error at <s>, line 1, column 3: unexpected end of input; expected ops_Id_t", call(loader, "ops.Pvalue", "let").toString());
			// X_t and Y_t share a pattern, with no dominates, submits or disambiguate between
			// them, so the scanner reports both.
			assertEquals("Lexical ambiguity at <s>, line 1, column 0: '#' matches each of ops_X_t, ops_Y_t", call(loader, "ops.Pvalue", "#").toString());
		}
	}

	/** A conflict that no precedence resolves fails the build step, which names it. */
	@Test
	public void unresolvedConflictsFailTheParsersStep() throws Exception {
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "amb/Amb.sv", String.join("\n",
				"grammar amb;",
				"terminal Minus_t /-/;",
				"terminal A_t /a/;",
				"nonterminal E;",
				"nonterminal F;",
				"concrete production sub top::E ::= l::E Minus_t r::E { }",
				"concrete production a top::E ::= A_t { }",
				"concrete production f top::E ::= F { }",
				"concrete production fa top::F ::= A_t { }",
				"parser parse :: E { amb; }"));
		// The compiler accepts the grammar; only the generator finds the conflicts.
		run(d, "amb", 0);
		// sub has no precedence on Minus_t, so E Minus_t E leaves a shift/reduce conflict. A_t
		// reduces either by a or by fa and then f, which is a reduce/reduce conflict. The
		// generator must exit 1.
		final String output = generate(d, "amb", 1);
		assertTrue(output, output.contains("Shift/reduce conflict in state ") && output.contains(" on amb_Minus_t with amb_sub: no precedence resolves it"));
		assertTrue(output, output.contains("Reduce/reduce conflict in state ") && output.contains(" between amb_fa and amb_a"));
		// The failed step writes no parser Java.
		assertFalse(new File(d, "gen/src/amb/Parser_amb_parse.java").exists());
	}

	@Test
	public void undeclaredNameInActionCodeIsAnError() throws Exception {
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "t/T.sv", String.join("\n",
				"grammar t;",
				"parser attribute n :: Integer action { n = 0; };",
				"terminal A_t /a/ action { n = nosuch; };",
				"nonterminal R;",
				"concrete production r",
				"top::R ::= A_t",
				"{ }",
				"parser p :: R {",
				"  t;",
				"}"));
		final String output = run(d, "t", 1);
		assertTrue(output, output.contains("t/T.sv:3:30: error: Undeclared value 'nosuch'."));
	}

	/** A disambiguation group's code reads the lexeme and the shiftable terminals, and its parser's Java compiles. */
	@Test
	public void disambiguationGroupReadsLexemeAndShiftable() throws Exception {
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "dis/Dis.sv", String.join("\n",
				"grammar dis;",
				"imports core;",
				"parser attribute n :: Integer action { n = 0; };",
				"terminal X_t /#/;",
				"terminal Y_t /#/;",
				"disambiguate X_t, Y_t { n = length(lexeme) + length(shiftable); }",
				"nonterminal R;",
				"concrete production x top::R ::= X_t { }",
				"concrete production y top::R ::= Y_t { }",
				"parser parse :: R { dis; }"));
		run(d, "dis", 0);
		// Generating, compiling and initialising must succeed; the loader is closed at once
		// because no function is called.
		load(d, "dis").close();
	}

	/** A name twice in a dominates clause: the error names the terminal that the parser lacks. */
	@Test
	public void dominatesErrorNamesTheTerminalNotInTheParser() throws Exception {
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "x/X.sv", "grammar x;\nterminal B_t /b/;",
				"h/H.sv", String.join("\n",
				"grammar h;",
				"imports x;",
				"terminal Id_t /[a-z]+/;",
				"terminal A_t /a/ dominates {Id_t, Id_t, B_t};",
				"nonterminal R;",
				"concrete production r top::R ::= A_t { }",
				"parser p :: R { h; }"));
		// The compiler must fail on the reference to B_t from grammar x, which the parser does not
		// include.
		final String output = run(d, "h", 1);
		assertTrue(output, output.contains("error: Terminal / Lexer Class x:B_t was referenced but this grammar was not included in this parser. (Referenced from dominates clause on terminal h:A_t)"));
		// The repeated Id_t belongs to a grammar in the parser, so it is not named in the error.
		assertFalse(output, output.contains("Class h:Id_t"));
	}

	@Test
	public void aGrammarOfTheParserThatCannotBeFoundIsAnError() throws Exception {
		final File d = Files.createTempDirectory("concrete").toFile();
		write(d, "u/U.sv", String.join("\n",
				"grammar u;",
				"terminal A_t /a/;",
				"nonterminal R;",
				"concrete production r top::R ::= A_t { }",
				"parser p :: R { u; nosuch; }"));
		final String output = run(d, "u", 1);
		assertTrue(output, output.contains("u/U.sv:5:19: error: Grammar 'nosuch' cannot be found."));
	}
}
