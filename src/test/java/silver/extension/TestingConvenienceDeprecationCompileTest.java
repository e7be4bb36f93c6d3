/*
 * Checks the testing, convenience and deprecation extensions in two ways. run writes grammar t,
 * runs the compiler's Main in a child JVM and returns its output, so tests can look for an error
 * or a warning together with an expected exit code. The other tests compile through
 * ExtensionsCompileTest.compile, then either run t.Main in a child JVM or invoke a generated
 * function reflectively in this JVM.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Test;

import common.OriginContext;

/** Grammars that use the testing, convenience and deprecation extensions, compiled by the program as a user runs it. */
public class TestingConvenienceDeprecationCompileTest {
	/** The program's output on grammar t from the lines; it exits with code. */
	private static String run(final int code, final String... lines) throws Exception {
		final File dir = Files.createTempDirectory("deprecation").toFile();
		new File(dir, "t").mkdirs();
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\n" + String.join("\n", lines) + "\n").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		// The exit code is compared with code, and the whole output is the failure message.
		assertEquals(output, code, p.waitFor());
		return output;
	}

	/** The test suite's main runs the equality tests and exits with the number that failed; Test, TestSuite and what they need are the grammar's own
	 * (an attribute of a function's result, head(ts).pass, is checked with the function's type known). */
	@Test
	public void testSuiteMainRunsItsEqualityTests() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"synthesized attribute msg :: String;",
				"synthesized attribute pass :: Boolean;",
				"synthesized attribute numTests :: Integer;",
				"synthesized attribute numPassed :: Integer;",
				"synthesized attribute numFailed :: Integer;",
				"inherited attribute ioIn :: IO;",
				"synthesized attribute ioOut :: IO;",
				"nonterminal Test;",
				"attribute msg, pass occurs on Test;",
				"nonterminal TestSuite;",
				"attribute msg, numTests, numPassed, numFailed, ioIn, ioOut occurs on TestSuite;",
				"abstract production defTest",
				"t::Test ::=",
				"{ }",
				"abstract production consolidateTestSuite",
				"s::TestSuite ::= ts::[Test]",
				"{ s.numTests = length(ts); s.numPassed = passed(ts); s.numFailed = length(ts) - passed(ts); s.msg = failures(ts); s.ioOut = s.ioIn; }",
				"function passed",
				"Integer ::= ts::[Test]",
				"{ return if null(ts) then 0 else (if head(ts).pass then 1 else 0) + passed(tail(ts)); }",
				"function failures",
				"String ::= ts::[Test]",
				"{ return if null(ts) then \"\" else (if head(ts).pass then \"\" else head(ts).msg) ++ failures(tail(ts)); }",
				"function toStringFromInteger",
				"String ::= i::Integer",
				"{ return toString(i); }",
				"equalityTest(1 + 2, 3, Integer, suite);",
				"equalityTest(\"a\" ++ \"b\", \"ab\", String, suite);",
				"equalityTest(2 * 2, 5, Integer, suite);",
				"mainTestSuite suite;")) {
			// With the failures counted by passed: 1 + 2 = 3 passes, "a" ++ "b" passes, and 2 * 2
			// = 4 is not 5. That gives 2 passed and 1 failed, and the failed count 1 is the
			// expected exit code.
			final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", new File(t.getURLs()[0].toURI()).getPath() + File.pathSeparator + System.getProperty("java.class.path"), "t.Main")
					.redirectErrorStream(true).start();
			final String output = new String(p.getInputStream().readAllBytes());
			assertEquals(output, 1, p.waitFor());
			assertTrue(output, output.contains("T.sv:31:0 failed.\nChecking that expression\n   2 * 2\nshould be same as expression\n   5\nActual value:\n   4\nExpected value: \n   5\n"));
			assertTrue(output, output.contains("Passed 2 tests out of 3\n"));
		}
	}

	@Test
	public void equalityTestOfATypeWithoutEqualityIsAnError() throws Exception {
		// Exit code 1 is expected because the compile fails on this error.
		final String output = run(1, "equalityTest([1], [1], [Integer], suite);");
		assertTrue(output, output.contains("T.sv:3:23: error: Type \"[Integer]\" not suported on equality tests."));
	}

	/** What a test suite is made of: production attributes, one a collection, seen and added to in aspects. */
	@Test
	public void productionAttributesInAspects() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"nonterminal E;",
				"synthesized attribute n :: [Integer] occurs on E;",
				"synthesized attribute m :: Integer occurs on E;",
				"abstract production p",
				"e::E ::=",
				"{ production attribute xs :: [Integer] with ++; xs := [1]; production attribute k :: Integer; k = 5; e.n = xs; }",
				"aspect production p",
				"e::E ::=",
				"{ xs <- [2, 3]; e.m = k; }",
				"aspect production p",
				"e::E ::=",
				"{ xs <- [4]; }",
				"function count",
				"Integer ::=",
				"{ return length(p().n) + p().m; }")) {
			// The collection xs gets [1] from the production, [2, 3] from one aspect and [4] from
			// the other, so its length is 4. The aspect's m reads k = 5, giving 4 + 5 = 9.
			assertEquals(9, t.loadClass("t.Pcount").getMethod("invoke", OriginContext.class).invoke(null, OriginContext.ENTRY_CONTEXT));
		}
	}

	@Test
	public void convenienceDeclarationsAndShortLocals() throws Exception {
		// In leaf, n = 2, m = 3 and k = 6. size is 6 plus the length of depth, and node gives
		// depth [1], so leaf's size is 7. node's size is 8, and its names are ["node", "leaf"], so
		// sizeOf is 8 + 2 = 10.
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"nonterminal A;",
				"nonterminal B;",
				"synthesized attribute size :: Integer occurs on A, B;",
				"synthesized attribute names :: [String] with ++ occurs on A, B;",
				"inherited attribute depth :: [Integer] with ++ occurs on A, B;",
				"synthesized attribute x :: Integer;",
				"synthesized attribute y :: Integer;",
				"attribute x, y occurs on A, B;",
				"synthesized attribute z :: Integer;",
				"synthesized attribute w :: Integer;",
				"attribute z, w occurs on A;",
				"attribute z occurs on B;",
				"production leaf",
				"top::B ::=",
				"{ local n :: Integer = 2; local attribute m :: Integer = n + 1; production k :: Integer = m * 2;",
				"  top.size = k + length(top.depth); top.names := [\"leaf\"]; top.x = 1; top.y = 2; }",
				"abstract production node",
				"top::A ::= b::B",
				"{ top.size = b.size + 1; top.names := [\"node\"] ++ b.names; b.depth := [1]; top.x = b.x; top.y = b.y; }",
				"function sizeOf",
				"Integer ::= a::A",
				"{ return a.size + length(a.names); }")) {
			// Builds node(leaf()) from the two production factories: leaf gets an empty child
			// array and node gets the leaf. Each call passes null as the last argument.
			final Object a = ((common.NodeFactory<?>) t.loadClass("t.Pnode").getField("factory").get(null)).invoke(OriginContext.ENTRY_CONTEXT,
					new Object[] {((common.NodeFactory<?>) t.loadClass("t.Pleaf").getField("factory").get(null)).invoke(OriginContext.ENTRY_CONTEXT, new Object[0], null)}, null);
			assertEquals(10, t.loadClass("t.PsizeOf").getMethod("invoke", OriginContext.class, Object.class).invoke(null, OriginContext.ENTRY_CONTEXT, a));
		}
	}

	@Test
	public void legacyFunctionTypeWarnsAtItsKeyword() throws Exception {
		final String output = run(0,
				"function apply",
				"Integer ::= f::Function(Integer ::= Integer) x::Integer",
				"{ return f(x); }");
		assertTrue(output, output.contains("T.sv:4:15: warning: 'Function' keyword in types is no longer necessary. Remove it."));
	}
}
