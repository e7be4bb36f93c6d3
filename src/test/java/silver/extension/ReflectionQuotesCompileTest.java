/*
 * Compiles small grammars named t through ExtensionsCompileTest.compile and checks what they
 * produce. Most tests start the generated t.Main in a child JVM. Its class path lists the compiled
 * classes first and then this JVM's class path, so the runtime and the compiler's grammars are
 * found too. The test first checks for exit code 0 and then compares the merged output. The run
 * helper puts a fixed Expr grammar in front of each test's lines. The last test loads a generated
 * function class and invokes it in this JVM, so it needs the grammars initialised in initGrammars.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Grammars that reflect and reify trees and quote ASTs, compiled as in ExtensionsCompileTest and run as a program
 * (reification finds the grammar's productions by name, so they share the runtime's class path); grammars that quote
 * the language's own syntax, run here beside the compiler's grammars.
 */
public class ReflectionQuotesCompileTest {
	/** A language quote builds the language's own syntax: its grammars are initialised first, as the program's Main orders them. */
	@BeforeClass
	public static void initGrammars() {
		// The runtime is initialised before any grammar. The three grammar phases then run in this
		// order, the same order StrategyAttributesCompileTest uses for grammar t.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/** What grammar t prints: its Expr with a value, and the lines given. */
	private static String run(final String... lines) throws Exception {
		// An Expr's value is the sum of its num leaves, so add(num(3), add(num(4), num(5))) has
		// value 12. valueOf turns a reify or deserialize result into text: the message on left,
		// the value on right.
		final String[] start = {
			"imports silver:reflect;",
			"imports core:reflect;",
			"nonterminal Expr;",
			"synthesized attribute value :: Integer occurs on Expr;",
			"abstract production num",
			"e::Expr ::= i::Integer",
			"{ e.value = i; }",
			"abstract production add",
			"e::Expr ::= l::Expr r::Expr",
			"{ e.value = l.value + r.value; }",
			"function valueOf",
			"String ::= r::Either<String Expr>",
			"{ return case r of left(m) -> m | right(x) -> toString(x.value) end; }"};
		// copyOf pads the array with nulls up to the combined length, and arraycopy fills that
		// tail with the caller's lines so they follow the prefix. With no lines the grammar is the
		// prefix alone.
		final String[] all = Arrays.copyOf(start, start.length + lines.length);
		System.arraycopy(lines, 0, all, start.length, lines.length);
		try (URLClassLoader t = ExtensionsCompileTest.compile(all)) {
			// The loader's first URL is the directory of compiled classes. Going through its URI
			// decodes escaped characters, so the path can be used as a class path entry.
			final String classes = new File(t.getURLs()[0].toURI()).getPath();
			final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes + File.pathSeparator + System.getProperty("java.class.path"), "t.Main")
					.redirectErrorStream(true).start();
			// All output is read before waitFor, with stderr merged in by redirectErrorStream.
			final String output = new String(p.getInputStream().readAllBytes());
			// The output is the failure message, so a failed run shows what the program printed.
			assertEquals(output, 0, p.waitFor());
			// Removes the newline that main's print adds.
			return output.trim();
		}
	}

	@Test
	public void reflectReifySerializeAndDeserializeATree() throws Exception {
		// Every value shown is 3 + 4 + 5 = 12: reify and reifyUnchecked both rebuild the term.
		// serialize gives its text with grammar-qualified production names, and deserialize of
		// that text yields a term of value 12 again.
		assertEquals("12 12 t:add(t:num(3), t:add(t:num(4), t:num(5))) 12", run(
				"function roundTrip",
				"String ::= e::Expr",
				"{ local s :: String = case serialize(e) of right(x) -> x | left(m) -> m end;",
				"  local u :: Expr = reifyUnchecked(reflect(e));",
				"  return valueOf(reify(reflect(e))) ++ \" \" ++ toString(u.value) ++ \" \" ++ s ++ \" \" ++ valueOf(deserialize(\"in\", s)); }",
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ return ioval(print(roundTrip(add(num(3), add(num(4), num(5)))) ++ \"\\n\", io), 0); }"));
	}

	@Test
	public void astQuoteBuildsTheASTItShows() throws Exception {
		// The antiquote splices the reflected num(6) in as the second child, so the quoted tree is
		// add(num(1), num(6)), whose value is 1 + 6 = 7.
		assertEquals("7", run(
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ local a :: AST = AST { t:add(t:num(1), ${reflect(num(6))}) };",
				"  return ioval(print(valueOf(reify(a)) ++ \"\\n\", io), 0); }"));
	}

	@Test
	public void expressionQuoteWithAnAntiquoteBuildsTheSyntaxItQuotes() throws Exception {
		// Run as a program of its own: its Main initialises only the grammars that it uses.
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:reflect;",
				"imports silver:definition:core;",
				"imports silver:langutil;",
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ local x :: Expr = Silver_Expr { 1 + 2 };",
				"  return ioval(print(Silver_Expr { f($Expr{x}, y.a) }.unparse, io), 0); }")) {
			// The child gets a 64 MB thread stack. The output is compared untrimmed, because this
			// main prints no newline.
			final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", new File(t.getURLs()[0].toURI()).getPath() + File.pathSeparator + System.getProperty("java.class.path"), "t.Main")
					.redirectErrorStream(true).start();
			final String output = new String(p.getInputStream().readAllBytes());
			assertEquals(output, 0, p.waitFor());
			// The antiquoted x stands in as the first argument, so the unparsed call shows the
			// quoted 1 + 2 in its place.
			assertEquals("f(1 + 2, y.a)", output);
		}
	}

	@Test
	public void reflectedProductionsOfTheLanguageReifyAtTheirOwnTypes() throws Exception {
		// A production's type names its annotation in full (core:location), as its factory's type must.
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:reflect;",
				"imports silver:reflect;",
				"imports silver:definition:core;",
				"function same",
				"Boolean ::= x::a y::a",
				"{ return true; }",
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ local n :: Either<String Boolean> = case reify(reflect(nameIdLower)) of left(m) -> left(m) | right(f) -> right(same(f, nameIdLower)) end;",
				"  local a :: Either<String Boolean> = case reify(reflect(applicationExpr)) of left(m) -> left(m) | right(f) -> right(same(f, applicationExpr)) end;",
				"  return ioval(print(case n of left(m) -> m | right(_) -> \"reified\" end ++ \" \" ++ case a of left(m) -> m | right(_) -> \"reified\" end, io), 0); }")) {
			// same compiles only if both arguments have one type a, so f must be reified at the
			// production's own type. Each right prints "reified" and each left prints reify's
			// message.
			final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", new File(t.getURLs()[0].toURI()).getPath() + File.pathSeparator + System.getProperty("java.class.path"), "t.Main")
					.redirectErrorStream(true).start();
			final String output = new String(p.getInputStream().readAllBytes());
			assertEquals(output, 0, p.waitFor());
			assertEquals("reified reified", output);
		}
	}

	@Test
	public void declarationPatternAndNameQuotes() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:reflect;",
				"imports silver:definition:core;",
				"imports silver:langutil;",
				"imports silver:metatranslation;",
				"imports silver:definition:type:syntax;",
				"imports silver:extension:patternmatching;",
				"function quoted",
				"String ::=",
				"{ local n :: String = \"foo\";",
				"  local x :: Pattern = Silver_Pattern { foo(_, a) };",
				"  return Silver_AGDcl { global $Name{name(n, bogusLoc())} :: Integer = $qName{n}(1); }.unparse ++ \" \" ++ Silver_Pattern { bar($Pattern{x}, _) }.unparse; }")) {
			// Runs in this JVM, without a child process. $Name and $qName splice the same string
			// "foo" in as a declared name and as the called name, and $Pattern splices x in as
			// bar's first argument.
			assertEquals("global foo :: Integer = foo(1); bar(foo(_, a), _)", t.loadClass("t.Pquoted").getMethod("invoke", common.OriginContext.class).invoke(null, common.OriginContext.ENTRY_CONTEXT).toString());
		}
	}
}
