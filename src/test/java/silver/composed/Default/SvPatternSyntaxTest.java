/*
 * Checks pattern-matching syntax: case and case_any with several scrutinees, named and wildcard
 * patterns and when guards, the primitive match expression, and the error for a rule with no
 * arrow. Each expression is parsed as the value of a global declaration and compared by its
 * unparse or its production name.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;

public class SvPatternSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	private static String expr(final String e) throws Exception {
		return SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: Integer = " + e + ";"));
	}

	@Test
	public void caseWithPatternsAndRules() throws Exception {
		// The unparse drops the leading |, starts each later rule on a new line after |, and
		// writes named patterns with a leading comma and no spaces, as in d(, e=f, g=h).
		assertEquals("case x, y of a:b(c, _), true -> 1\n| d(, e=f, g=h) when z -> 2\n| v, 2.5 -> 3 end",
				expr("case x, y of | a:b(c, _), true -> 1 | d(e = f, g = h) when z -> 2 | v, 2.5 -> 3 end"));
		assertEquals("case x of p(q, r=s, ) -> t() end", expr("case x of p(q, r = s,) -> t() end"));
		// case_any keeps its own keyword in the unparse.
		assertEquals("case_any x of Just(y) -> y end", expr("case_any x of Just(y) -> y end"));
	}

	@Test
	public void primitiveMatch() throws Exception {
		final Node e = SvExtensionTesting.globalExpr("global g :: Integer = match e return Integer with 1 -> a | \"s\" -> b | p(x, y) -> c | q() -> d else -> f end;");
		// The primitive match is read by its own concrete production, not by the case syntax.
		assertEquals("silver:modification:primitivepattern:matchPrimitiveConcrete", e.getName());
		assertEquals("match e return Integer with 1 -> a | \"s\" -> b | p(x, y) -> c | q() -> d else -> f end", SvExtensionTesting.unparseExpr(e));
	}

	@Test
	public void aRuleWithoutArrowIsASyntaxError() throws Exception {
		try {
			SvExtensionTesting.parse("global g :: Integer = case x of\n  a 1 end;");
			org.junit.Assert.fail();
		} catch (final edu.umn.cs.melt.copper.runtime.logging.CopperParserException e) {
			assertEquals("Syntax error at Test.sv, line 2, column 4: unexpected '1'; expected '->'", e.getMessage());
		}
	}
}
