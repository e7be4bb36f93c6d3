/*
 * Checks that the composed Silver parser reads concrete-syntax declarations and the
 * construct-parser statement, by parsing small texts through SvExtensionTesting and comparing
 * production names, unparsed text and source spans. The declarations covered are terminals with
 * their modifiers and regular expressions, lexer classes, disambiguation groups, parser
 * attributes, parser declarations, concrete productions and layout on nonterminals. The grammars
 * are initialized once, before any test, because parsing and decorating rely on the statics they
 * set up. A regular expression with an unclosed group is expected to raise a CopperParserException
 * that gives the file, line and column.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;

public class SvConcreteSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	/**
	 * Unparses child 3 of a terminal declaration, which these tests take as its regular
	 * expression, through the RegExpr unparse attribute rather than the AGDcl one.
	 */
	private static String regex(final Node terminalDcl) {
		return SvExtensionTesting.unparse(terminalDcl.getChild(3), silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_RegExpr);
	}

	@Test
	public void terminalsAndTheirRegularExpressions() throws Exception {
		final List<Node> dcls = SvExtensionTesting.dcls(
				"ignore terminal Ws_t /[\\ \\t\\n]+/;\n"
				+ "terminal Id_t /[a-z]([a-z0-9_]|\\-)*/ lexer classes {KEYWORD}, precedence = 3, association = left, dominates {A_t, b:B_t}, submits to C_t;\n"
				+ "marking terminal Op_t /a?b.|(c)*/ named \"op\", association = right, action { x = 1; };\n");
		// The whole ignore declaration unparses with a space before its semicolon, so the expected
		// text differs from the source at that one spot.
		assertEquals("ignore terminal Ws_t /[\\ \\t\\n]+/ ;", SvExtensionTesting.unparseDcl(dcls.get(0)));
		assertEquals("/[a-z]([a-z0-9_]|\\-)*/", regex(dcls.get(1)));
		assertEquals("/a?b.|(c)*/", regex(dcls.get(2)));
		assertEquals("marking ", SvExtensionTesting.unparse(dcls.get(2).getChild(0), silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalKeywordModifier));
		assertEquals("1:0-1:33", SvExtensionTesting.span(dcls.get(0)));
	}

	@Test
	public void lexerClassesDisambiguationParsersAndConcreteProductions() throws Exception {
		final List<Node> dcls = SvExtensionTesting.dcls(
				"lexer class KEYWORD extends {RESERVED}, prefix separator \":\";\n"
				+ "disambiguate A_t, B_t { x = 1; }\n"
				+ "parser attribute n :: Integer action { n = 0; print = 1; };\n"
				+ "aspect parser attribute n action { n = 1; };\n"
				+ "parser parse :: Root { a:b; layout {Ws_t}; }\n"
				+ "concrete production c top::E ::= x::X precedence = 2 { }\n"
				+ "nonterminal E layout {Ws_t};\n");
		// The extends list unparses with a comma and space after its last class inside the braces,
		// and the expected string records that output as it is.
		assertEquals("lexer class KEYWORD extends {RESERVED, }, prefix separator \":\";", SvExtensionTesting.unparseDcl(dcls.get(0)));
		assertEquals("silver:modification:copper:disambiguationGroupDcl", dcls.get(1).getName());
		assertEquals("silver:modification:copper:parserAttributeDcl", dcls.get(2).getName());
		assertEquals("parser attribute n :: Integer action {\n\tn = 0;\n\tprint = 1;};", SvExtensionTesting.unparseDcl(dcls.get(2)));
		assertEquals("silver:modification:copper:attributeAspectParser", dcls.get(3).getName());
		assertEquals("silver:modification:copper:parserDcl", dcls.get(4).getName());
		assertEquals("silver:definition:concrete_syntax:concreteProductionDcl", dcls.get(5).getName());
		// Child 4 of a concrete production declaration holds its modifiers, and a precedence
		// clause makes that child a productionModifierSome.
		assertEquals("silver:definition:concrete_syntax:productionModifierSome", ((Node) dcls.get(5).getChild(4)).getName());
		// Walks three levels down from child 4 of the nonterminal declaration, taking child 0 each
		// time, to reach the node built for its layout clause.
		assertEquals("silver:modification:copper:nonterminalModifierLayout", ((Node) ((Node) ((Node) dcls.get(6).getChild(4)).getChild(0)).getChild(0)).getName());
	}

	@Test
	public void constructParser() throws Exception {
		final Node root = SvExtensionTesting.parse("grammar a:b;\nimports a:c;\nconstruct parse as a:b:main translator using\n  a:b;\n  layout {Ws_t};\n");
		// The top of the parse result is itself the construct_c production, not a Root holding
		// declarations, so the name is read from root directly.
		assertEquals("silver:extension:constructparser:construct_c", root.getName());
	}

	@Test
	public void unterminatedRegularExpression() throws Exception {
		try {
			SvExtensionTesting.parse("terminal A_t /ab(c/;");
			// Reaching fail means the text parsed. Column 16 in the expected message is the
			// opening parenthesis of the unclosed group.
			fail();
		} catch (final CopperParserException e) {
			assertEquals("Syntax error at Test.sv, line 1, column 16: unclosed group in a regular expression", e.getMessage());
		}
	}
}
