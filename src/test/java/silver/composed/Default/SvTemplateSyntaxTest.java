/*
 * Checks how template strings parse. `s"..."`, `s"""..."""` and `pp"""..."""` each map to their
 * own templating production. The unparse shows `s` templates as string concatenations joined by
 * `++` and `pp` templates as calls to the pretty-printing library. Spans, empty templates and the
 * syntax error for an unterminated template are checked as well.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

public class SvTemplateSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	@Test
	public void singleLineTemplateIsItsTextAndEscapesJoined() throws Exception {
		// As Silver source this reads `s"a ${x}$$ \"q\" \\ ${y}"`. In the unparse `$$` becomes a
		// single `$`, while `\"` and `\\` stay as written inside the text pieces.
		final Node e = SvExtensionTesting.globalExpr("global g :: String = s\"a ${x}$$ \\\"q\\\" \\\\ ${y}\";");
		assertEquals("silver:extension:templating:singleLineTemplateExpr", e.getName());
		assertEquals("\"a \" ++ x ++ \"$ \\\"q\\\" \\\\ \" ++ y", SvExtensionTesting.unparseExpr(e));
		// The prefix `global g :: String = ` is 21 characters and the template is 25, which gives
		// the span 21 to 46.
		assertEquals("1:21-1:46", SvExtensionTesting.span(e));
	}

	@Test
	public void prettyPrintTemplateKeepsQuotesTabsAndLinesAsEscapes() throws Exception {
		// The `\n` and `\t` here are a real newline and tab inside the template. The expected
		// pieces below show them escaped, with quotes as `\"` and `$$` as `$`.
		final Node e = SvExtensionTesting.globalExpr("global g :: Document = pp\"\"\"<${d}>\n\t\"x\" $$\"\"\";");
		assertEquals("silver:extension:templating:pptemplateExpr", e.getName());
		final String u = SvExtensionTesting.unparseExpr(e);
		assertTrue(u, u.contains("silver:langutil:pp:text(\"<\""));
		assertTrue(u, u.contains("silver:langutil:pp:cat(d, "));
		assertTrue(u, u.contains("silver:langutil:pp:text(\">\\n\\t\\\"x\\\" $\""));
		assertEquals("1:23-2:10", SvExtensionTesting.span(e));
	}

	@Test
	public void stringTemplateOverSeveralLines() throws Exception {
		final Node e = SvExtensionTesting.globalExpr("global g :: String = s\"\"\"class ${n} {\n\t\"${b}\\\"\n}\"\"\";");
		assertEquals("silver:extension:templating:templateExpr", e.getName());
		// In the triple-quoted `s` template a backslash is plain text. The written `\"` therefore
		// unparses as `\\\"`, unlike the single-line template above, where `\\` stayed `\\`.
		assertEquals("\"class \" ++ n ++ \" {\\n\\t\\\"\" ++ b ++ \"\\\\\\\"\\n}\"", SvExtensionTesting.unparseExpr(e));
	}

	@Test
	public void emptyTemplates() throws Exception {
		assertEquals("\"\"", SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: String = s\"\";")));
		// `pp""""""` has no content between its delimiters, and it still yields a `text("")`
		// piece.
		assertTrue(SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: Document = pp\"\"\"\"\"\";")).contains("text(\"\""));
	}

	@Test
	public void unterminatedTemplateIsASyntaxErrorAtItsStart() throws Exception {
		try {
			SvExtensionTesting.parse("global g :: String =\n  s\"abc ${x}\n;");
			fail();
		} catch (final CopperParserException e) {
			assertEquals("Syntax error at Test.sv, line 2, column 4: unterminated template string", e.getMessage());
		}
	}
}
