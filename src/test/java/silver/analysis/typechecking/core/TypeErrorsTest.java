/*
 * Writes three source files for grammar t into a fresh temporary directory, compiles them once in
 * a child JVM and keeps the exit code and the merged output. Each test then looks in that output
 * for messages of the form file:line:col. Lines count from 1 at "grammar t;", and columns count
 * from 0. For example, T.sv:14:22 points at the x in "  local w :: String = x;", which sits after
 * 22 characters. Some tests check that well-typed lines stay silent.
 */
package silver.analysis.typechecking.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** A grammar with type errors, compiled as a user compiles it: each error is reported at its file and line. */
public class TypeErrorsTest {
	/**
	 * Exit status of the compile, set once before any test runs.
	 */
	private static int code;
	/**
	 * Standard output and error of the compile, merged into one string.
	 */
	private static String output;

	@BeforeClass
	public static void compile() throws Exception {
		final File dir = Files.createTempDirectory("type-errors").toFile();
		// The grammar lives in a directory named after it, so "-I ." with the temp directory as
		// working directory finds grammar t in t/.
		final File g = new File(dir, "t");
		g.mkdir();
		Files.write(new File(g, "T.sv").toPath(), String.join("\n",
				"grammar t;",
				"",
				"function f",
				"Integer ::= x::Integer s::String",
				"{",
				"  local y :: Integer = x - 1;",
				"  local b :: Boolean = !(x <= 3) && length(s ++ \"a\") > 2;",
				"  return if b then -y else x * 2;",
				"}",
				"",
				"function g",
				"Integer ::= x::Integer",
				"{",
				"  local w :: String = x;",
				"  local q :: Integer = f(x);",
				"  local p :: (Integer ::= String) = f(x, _);",
				"  local r :: Integer = p(1);",
				"  local u :: Integer = 1 ++ 2;",
				"  return \"a\";",
				"}",
				"",
				"function k",
				"Integer ::= x::Integer",
				"{",
				"  return x(1);",
				"}",
				"",
				"function m",
				"Integer ::= x::Integer",
				"{",
				"  forwards to x;",
				"  return x;",
				"}",
				"",
				"function n",
				"Integer ::= x::Integer",
				"{",
				"  return just(nosuch(x)).fromJust;",
				"}",
				"",
				"nonterminal Two<a b>;",
				"function two",
				"Integer ::= p::Two<a b>",
				"{",
				"  return p;",
				"}",
				"",
				"function bound",
				"Integer ::= x::Integer",
				"{",
				"  return let y :: String = x + 1 in 3 end;",
				"}",
				"").getBytes(StandardCharsets.UTF_8));
		// P.sv holds attribute equations; the production "bad" gives one faulty equation per line
		// from 25 to 35, and "twice" repeats an equation.
		Files.write(new File(g, "P.sv").toPath(), String.join("\n",
				"grammar t;",
				"",
				"nonterminal Expr;",
				"synthesized attribute value :: Integer;",
				"inherited attribute depth :: Integer;",
				"synthesized attribute names :: String with ++;",
				"attribute value occurs on Expr;",
				"attribute depth occurs on Expr;",
				"attribute names occurs on Expr;",
				"",
				"abstract production add",
				"top::Expr ::= l::Expr r::Expr",
				"{",
				"  local attribute sum :: Integer;",
				"  sum = l.value + r.value;",
				"  top.value = sum;",
				"  top.names := l.names ++ r.names;",
				"  l.depth = top.depth + 1;",
				"  r.depth = top.depth + decorate l with { depth = 0; }.value;",
				"}",
				"",
				"abstract production bad",
				"top::Expr ::= e::Expr",
				"{",
				"  forwards to 1;",
				"  top.value = \"s\";",
				"  e.depth = top.value;",
				"  e.value = 1;",
				"  top.depth = 1;",
				"  top.names <- 1;",
				"  top.value := 2;",
				"  top.nosuch = 1;",
				"  local x :: Integer = e.depth + decorate e with { value = 1; }.value;",
				"  local y :: Integer = decorate 1 with { depth = 1; };",
				"  local z :: Integer = e.other + y.value;",
				"}",
				"synthesized attribute other :: Integer;",
				"",
				"abstract production twice",
				"top::Expr ::= e::Expr",
				"{",
				"  top.value = 1;",
				"  top.value = 2;",
				"}",
				"").getBytes(StandardCharsets.UTF_8));
		// C.sv uses terminals, a concrete production that misuses assignment and return, and
		// patterns with the wrong number of children.
		Files.write(new File(g, "C.sv").toPath(), String.join("\n",
				"grammar t;",
				"",
				"terminal Num_t /[0-9]+/;",
				"",
				"concrete production num",
				"top::Expr ::= n::Num_t",
				"{",
				"  top.value = toInteger(n.lexeme) + n.line;",
				"  local u :: Integer = n.nosuch;",
				"  n = 1;",
				"  nosuch = 1;",
				"  return 1;",
				"}",
				"",
				"function v",
				"Integer ::= e::Expr",
				"{",
				"  return case e of num(n) -> 1 | add(l) -> 2 | _ -> 3 end;",
				"}",
				"",
				"function w",
				"Integer ::= e::Expr",
				"{",
				"  return match e return Integer with add(l) -> 1 | twice(a, b) -> 2 else -> 3 end;",
				"}",
				"").getBytes(StandardCharsets.UTF_8));
		// The child JVM uses the same java binary and class path as the test run, with a 64 MB
		// thread stack.
		final Process p = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), silver.composed.Default.Main.class.getName(), "-I", ".", "t"))
				.directory(dir).redirectErrorStream(true).start();
		// The output is read in full before waiting, so the child is never blocked on a full pipe.
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		code = p.waitFor();
	}

	@Test
	public void eachMismatchIsReportedAtItsLineAndTheCompilationFails() {
		// A nonzero exit code shows the compile failed.
		assertNotEquals(output, 0, code);
		assertTrue(output, output.contains("T.sv:14:22: error: The value has type String, but the expression assigned to it has type Integer"));
		assertTrue(output, output.contains("T.sv:19:2: error: The function returns Integer, but the expression returned has type String"));
		assertTrue(output, output.contains("T.sv:51:13: error: Value 'y' is declared with type String, but the expression assigned to it has type Integer"));
	}

	@Test
	public void applicationChecksItsArgumentsAndTheirNumber() {
		assertTrue(output, output.contains("T.sv:15:23: error: Wrong number of arguments to f: expected 2, but got 1"));
		// p has type Integer ::= String, so p(1) passes an Integer where a String is expected.
		assertTrue(output, output.contains("T.sv:17:25: error: The argument has type Integer, but the function expects String"));
		assertTrue(output, output.contains("T.sv:25:9: error: 'x' has type Integer and cannot be applied"));
	}

	@Test
	public void typeVariablesAreLetteredInTheOrderTheyAppear() {
		// The type's parameters print in the order they are declared, as <a b>.
		assertTrue(output, output.contains("T.sv:45:2: error: The function returns Integer, but the expression returned has type t:Two<a b>"));
	}

	@Test
	public void operatorsAreDefinedOnTheirTypesOnly() {
		assertTrue(output, output.contains("T.sv:18:23: error: ++ is not defined on type Integer"));
	}

	@Test
	public void equationsAreCheckedAgainstTheAttributeAndWhereItMayBeDefined() {
		assertTrue(output, output.contains("P.sv:26:2: error: The attribute has type Integer, but the expression assigned to it has type String"));
		// e.value = 1 defines a synthesized attribute on a child, and top.depth = 1 defines an
		// inherited one on the lhs; both are refused.
		assertTrue(output, output.contains("P.sv:28:2: error: Cannot define synthesized attribute 'value' on child 'e'"));
		assertTrue(output, output.contains("P.sv:29:2: error: Cannot define inherited attribute 'depth' on the lhs 'top'"));
		assertTrue(output, output.contains("P.sv:32:6: error: Undeclared attribute 'nosuch'."));
	}

	@Test
	public void collectionsTakeTheirOwnOperators() {
		assertTrue(output, output.contains("P.sv:30:2: error: Attribute names has type String but the expression being assigned to it has type Integer"));
		assertTrue(output, output.contains("P.sv:31:2: error: The ':=' and '<-' operators can only be used for collections. value is not a collection."));
	}

	@Test
	public void forwardAndDecorateCheckTheirTypes() {
		assertTrue(output, output.contains("P.sv:25:2: error: The production's left-hand side has type t:Expr, but it forwards to an expression of type Integer"));
		// decorate accepts only inherited attributes; value is synthesized. Decorating 1 is
		// refused because Integer is not a nonterminal.
		assertTrue(output, output.contains("P.sv:33:51: error: 'value' is not an inherited attribute and so cannot be given to decorate"));
		assertTrue(output, output.contains("P.sv:34:23: error: Operand to decorate must be a nonterminal, but it has type Integer"));
	}

	@Test
	public void aTerminalHasItsLexemeAndPlaceOnly() {
		assertTrue(output, output.contains("C.sv:9:23: error: Terminals have no attribute 'nosuch'"));
		assertFalse(output, output.contains("C.sv:8:"));
	}

	@Test
	public void anAttributeOfAnUndecoratedValueReportsTheValuesErrors() {
		assertTrue(output, output.contains("T.sv:38:14: error: Undeclared value 'nosuch'."));
	}

	@Test
	public void onlyLocalsAreAssigned() {
		assertTrue(output, output.contains("C.sv:10:2: error: Cannot assign a value to 'n'."));
		// Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the
		// number of occurrences: the message must appear exactly once.
		assertEquals(output, 1, output.split("C.sv:11:2: error: Undeclared value 'nosuch'.", -1).length - 1);
	}

	@Test
	public void returnAndForwardBelongToTheirKindOfBlock() {
		assertTrue(output, output.contains("T.sv:31:2: error: Forwarding is valid only in productions"));
		assertTrue(output, output.contains("C.sv:12:2: error: Return is valid only in functions"));
		// A return in a production gives only the block-kind error, with no return-type mismatch
		// on top of it.
		assertFalse(output, output.contains("C.sv:12:2: error: The function returns"));
	}

	@Test
	public void aConstructorPatternTakesOnePatternPerChild() {
		// "(?s)" lets .* span lines; the column of the case pattern is left open.
		assertTrue(output, output.matches("(?s).*C.sv:18:\\d+: error: Number of arguments to constructor pattern add is wrong: expected 2, got 1.*"));
		// num(n) has the right number of children, so it gives no message.
		assertFalse(output, output.contains("constructor pattern num"));
		assertTrue(output, output.contains("C.sv:24:37: error: Number of arguments to constructor pattern add is wrong: expected 2, got 1"));
		assertTrue(output, output.contains("C.sv:24:51: error: Number of arguments to constructor pattern twice is wrong: expected 1, got 2"));
	}

	@Test
	public void anEquationIsGivenOnce() {
		assertTrue(output, output.contains("P.sv:43:2: error: Duplicate equation for top.value"));
		assertFalse(output, output.contains("P.sv:42:"));
	}

	@Test
	public void accessNeedsTheAttributeToOccurOnTheType() {
		// other is declared but does not occur on Expr; y has type Integer, so value cannot be
		// read from it.
		assertTrue(output, output.contains("P.sv:35:25: error: Attribute 'other' does not occur on 't:Expr'."));
		assertTrue(output, output.contains("P.sv:35:35: error: Attribute 'value' does not occur on 'Integer'."));
	}

	@Test
	public void wellTypedExpressionsAndPartialApplicationReportNothing() {
		for (final String line : output.split("\n")) {
			assertFalse(output, line.matches(".*T.sv:([3-9]|16):.*") || line.matches(".*P.sv:(1[0-9]|2[0-4]):.*"));
		}
	}
}
