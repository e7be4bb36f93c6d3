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
	private static File dir;
	private static String spec;

	private static void write(final File root, final String... files) throws Exception {
		for (int i = 0; i < files.length; i += 2) {
			final File f = new File(root, files[i]);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), files[i + 1].getBytes());
		}
	}

	/** Runs the compiler on grammar g in d: its output, after checking its exit code. */
	private static String run(final File d, final String g, final int exit) throws Exception {
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", d.getPath(), "-G", new File(d, "gen").getPath(), g).directory(d).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, exit, p.waitFor());
		return output;
	}

	@BeforeClass
	public static void compileTheParser() throws Exception {
		dir = Files.createTempDirectory("concrete").toFile();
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
		final String output = run(dir, "comp", 0);
		assertFalse(output, output.contains("error"));
		spec = new String(Files.readAllBytes(new File(dir, "gen/src/comp/Parser_comp_parse.xml").toPath()));
	}

	@Test
	public void terminalsWithClassesDominatesSubmitsAndTheGrammarsOfTheParser() {
		assertTrue(spec, spec.contains("<Sources><Grammar>host</Grammar><Grammar>ext</Grammar><Grammar>ext2</Grammar></Sources>"));
		assertTrue(spec, spec.contains("<Layout><ElementRef id=\"host_Ws_t\"/></Layout>"));
		assertTrue(spec, spec.contains("<TerminalClass id=\"host_KEYWORD\"/>") && spec.contains("<TerminalClass id=\"host_OPER\"/>"));
		assertTrue(spec, spec.contains("<Terminal id=\"host_Let_t\">\n    <Class>host.TLet_t</Class>\n    <Regex>let</Regex>\n    <InClasses><ElementRef id=\"host_KEYWORD\"/></InClasses>\n    <Dominates><ElementRef id=\"host_Id_t\"/></Dominates>"));
		// Submitting to a class submits to its members, those of the extension and of the class that extends it too.
		assertTrue(spec, spec.contains("<Submits><ElementRef id=\"host_KEYWORD\"/><ElementRef id=\"ext_Neg_t\"/><ElementRef id=\"host_Let_t\"/><ElementRef id=\"host_Plus_t\"/></Submits>"));
		assertTrue(spec, spec.contains("<Terminal id=\"ext_Neg_t\">\n    <Class>ext.TNeg_t</Class>\n    <Regex>neg</Regex>\n    <InClasses><ElementRef id=\"host_KEYWORD\"/></InClasses>\n    <Dominates></Dominates>\n    <Submits></Submits>\n    <Marking/>"));
		assertTrue(spec, spec.contains("<Production id=\"ext_neg_c\">\n    <Precedence>3</Precedence>\n    <Class>ext.Pneg_c</Class>\n    <LHS><ElementRef id=\"host_Expr\"/></LHS>"));
		assertTrue(spec, spec.contains("<DisambiguationFunction id=\"host___disam12\">\n    <Members><ElementRef id=\"host_Id_t\"/><ElementRef id=\"host_Let_t\"/></Members>\n    <Code>if("));
	}

	@Test
	public void nonterminalLayoutsTheEmptyOneToo() {
		assertTrue(spec, spec.contains("<Nonterminal id=\"host_Root\">\n    <Layout><ElementRef id=\"host_Ws_t\"/></Layout>\n  </Nonterminal>"));
		assertTrue(spec, spec.contains("<Nonterminal id=\"host_Expr\">\n    <Layout></Layout>\n  </Nonterminal>"));
	}

	@Test
	public void lexerClassDisambiguationCallsFunctionsOnTheShiftableList() {
		assertTrue(spec, spec.contains("<DisambiguationFunction id=\"disambiguate_host_KEYWORD\" applicableToSubsets=\"true\">\n    <Members><ElementRef id=\"ext_Neg_t\"/><ElementRef id=\"host_Let_t\"/><ElementRef id=\"host_Plus_t\"/></Members>"));
		assertTrue(spec, spec.contains("host_count = core.PlistLength.invoke(common.OriginContext.GLOBAL_CONTEXT, shiftableList);"));
	}

	@Test
	public void parserAttributeHasTheCodeOfEachAspect() {
		assertTrue(spec, spec.contains("<ParserAttribute id=\"host_count\">\n    <Type>Integer</Type>\n    <Code>host_count = Integer.valueOf(0);\nhost_count = Integer.valueOf(10);\nhost_count = Integer.valueOf(20);\n</Code>"));
	}

	@Test
	public void terminalActionReadsTheLexemeAndLine() {
		assertTrue(spec, spec.contains("Integer.valueOf(new common.StringCatter(lexeme).length())) + Integer.valueOf(virtualLocation.getLine()));"));
	}

	@Test
	public void buildStepAndJavaThatCompilesAndRunsWithTheGeneratedParser() throws Exception {
		final String build = new String(Files.readAllBytes(new File(dir, "build.xml").toPath()));
		assertTrue(build, build.contains("<target name='grammars' depends='init, parsers'>"));
		assertTrue(build, build.contains("<arg value='-o'/><arg file='${src}/comp/Parser_comp_parse.java'/><arg file='${src}/comp/Parser_comp_parse.xml'/>"));
		// The build step: the parser generator writes the parser from the spec.
		final Process gen = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File("jars/ParserGenerator.jar").getAbsolutePath(), "-o",
				"gen/src/comp/Parser_comp_parse.java", "gen/src/comp/Parser_comp_parse.xml").directory(dir).redirectErrorStream(true).start();
		assertEquals(new String(gen.getInputStream().readAllBytes()), 0, gen.waitFor());
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(new File(dir, "gen/src").toPath())) {
			s.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString()));
		}
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, ConcreteSyntaxCompileTest.class.getClassLoader())) {
			for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass("comp.Init").getMethod(phase).invoke(null);
			// The start layout around the root; none inside an Expr; neg binds tighter than * and +; the terminal action runs on *.
			assertEquals(-2, loader.loadClass("comp.PvalueOf").getMethod("invoke", OriginContext.class, Object.class).invoke(null, OriginContext.ENTRY_CONTEXT, new common.StringCatter(" neg2*3+4\n")));
			assertEquals("Syntax error at <s>, line 1, column 3: unexpected ' '; expected ext_Neg_t or number", loader.loadClass("comp.PparseError").getMethod("invoke", OriginContext.class, Object.class).invoke(null, OriginContext.ENTRY_CONTEXT, new common.StringCatter("neg 12")).toString());
		}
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
}
