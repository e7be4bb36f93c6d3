/*
 * Checks how the composed parser reads declarations that extensions add: automatic and convenience
 * attributes, propagate, testing and tree-generation declarations, foreign types, documentation
 * comments and the statements allowed in a production body. Each test parses text with
 * SvExtensionTesting and compares either each declaration's unparse or the name of the production
 * that built it. Where the unparse differs from the source, for example in spacing before a
 * semicolon or a clause left out, the expected strings record the output as it is.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;

public class SvDeclarationSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	/**
	 * Parses the text and unparses each top-level declaration in order through the AGDcl
	 * attribute, so the result holds one string per declaration.
	 */
	private static List<String> unparsed(final String text) throws Exception {
		final List<String> result = new ArrayList<String>();
		for (final Node d : SvExtensionTesting.dcls(text)) result.add(SvExtensionTesting.unparseDcl(d));
		return result;
	}

	@Test
	public void automaticAndConvenienceAttributes() throws Exception {
		// The expected list matches the source line for line, with a few differences. The
		// inherited attribute declared with ++ unparses without its occurs on E clause. The three
		// plain attribute declarations gain a space before their semicolon.
		assertEquals(Arrays.asList(
				"equality attribute a, b;",
				"functor attribute f occurs on E, F;",
				"monoid attribute m<a> :: [a] with [], ++;",
				"threaded attribute i, s :: Integer occurs on E;",
				"unification attribute u, p, q;",
				"propagate a, b on E, F;",
				"propagate a on E excluding p, q;",
				"synthesized attribute t :: String occurs on E, F;",
				"inherited attribute c :: Integer with ++ ;",
				"attribute a, b occurs on E ;",
				"attribute a occurs on E, F<Integer> ;",
				"attribute b<Integer> occurs on E, F ;",
				"autocopy attribute x :: Integer occurs on E;",
				"implicit synthesized attribute y :: Maybe<Integer>;",
				"restricted inherited attribute z :: Integer;"),
			unparsed("equality attribute a, b;\n"
				+ "functor attribute f occurs on E, F;\n"
				+ "monoid attribute m<a> :: [a] with [], ++;\n"
				+ "threaded attribute i, s :: Integer occurs on E;\n"
				+ "unification attribute u, p, q;\n"
				+ "propagate a, b on E, F;\n"
				+ "propagate a on E excluding p, q;\n"
				+ "synthesized attribute t :: String occurs on E, F;\n"
				+ "inherited attribute c :: Integer with ++ occurs on E;\n"
				+ "attribute a, b occurs on E;\n"
				+ "attribute a occurs on E, F<Integer>;\n"
				+ "attribute b<Integer> occurs on E, F;\n"
				+ "autocopy attribute x :: Integer occurs on E;\n"
				+ "implicit synthesized attribute y :: Maybe<Integer>;\n"
				+ "restricted inherited attribute z :: Integer;\n"));
	}

	@Test
	public void testingTreeGenerationAndForeignTypes() throws Exception {
		final List<Node> dcls = SvExtensionTesting.dcls("mainTestSuite t;\nmakeTestSuite u;\nequalityTest(1, 2, Integer, t);\n"
				+ "derive Eq on E, F;\nderive Arbitrary on E;\ntestFor E, f;\ntype Foo<a> foreign = \"Foo\";\ntype Bar foreign;\nproduction p top::E ::= { }\n");
		final List<String> names = new ArrayList<String>();
		// Collects each declaration's full production name, which shows which extension's
		// production matched each line of the source.
		for (final Node d : dcls) names.add(d.getName());
		assertEquals(Arrays.asList("silver:extension:testing:mainTestSuite_p", "silver:extension:testing:makeTestSuite_p", "silver:extension:testing:equalityTest2_p",
				"silver:extension:treegen:deriveEqagdcl", "silver:extension:treegen:deriveagdcl", "silver:extension:treegen:testforagdcl",
				"silver:modification:ffi:ffiTypeDclUgly", "silver:modification:ffi:ffiTypeDclLegacy", "silver:extension:convenience:productionDclImplicitAbs"), names);
		// The equality test unparses over two lines, with the type argument indented on the second
		// line.
		assertEquals("equalityTest (1,2,\n              Integer, t);\n", SvExtensionTesting.unparseDcl(dcls.get(2)));
		// The foreign type with a string unparses with foreign moved ahead of type. The form
		// without a string is checked only by its production name.
		assertEquals("foreign type Foo<a> = \"Foo\";", SvExtensionTesting.unparseDcl(dcls.get(6)));
	}

	@Test
	public void docCommentsGoWithTheirDeclarations() throws Exception {
		final List<Node> dcls = SvExtensionTesting.dcls("{-- The a. -}\nattribute a occurs on E;\n{-- Its value. -}\nglobal g :: Integer = 1;\n"
				+ "{-- @nodoc -}\nabstract production p top::E ::= { }\n{-- x -}\naspect production p top ::= { }\n");
		// Each doc comment is taken into the declaration that follows it, so four
		// comment-and-declaration pairs give four declarations, each built by a doc production.
		assertEquals("silver:extension:doc:core:docAttributionDcl", dcls.get(0).getName());
		assertEquals("{-- The a. -}", ((common.Terminal) ((Node) dcls.get(0).getChild(0)).getChild(0)).getLexeme().toString());
		assertEquals("1:0-2:24", SvExtensionTesting.span(dcls.get(0)));
		assertEquals("silver:extension:doc:core:docGlobalValueDclConcrete", dcls.get(1).getName());
		// The @nodoc marker selects noDocProductionDecl instead of a documented production
		// declaration.
		assertEquals("silver:extension:doc:core:noDocProductionDecl", dcls.get(2).getName());
		assertEquals("silver:extension:doc:core:docAspectProductionDcl", dcls.get(3).getName());
	}

	@Test
	public void extensionStatements() throws Exception {
		// SvExtensionTesting.stmts collapses tabs, line breaks and the spaces around braces, so
		// the multi-part if statement compares as one line. The statement "implicit top.a = ;"
		// keeps its empty right-hand side.
		assertEquals(Arrays.asList(
				"abstract foo;",
				"propagate a, b;",
				"thread i, s on forward, c;",
				"implicit top.a = ;",
				"restricted top.b = 1;",
				"implicit top.f = 3;",
				"unrestricted top.g = 4;",
				"top.c <- [1];",
				"top.d := 1;",
				"x <- 2;",
				"production attribute y :: [Integer] with ++;",
				"if (c){top.e = 1;}else top.e = 2;"),
			SvExtensionTesting.stmts("abstract production p top::E ::= c::Boolean {\n"
				+ "  abstract foo;\n  propagate a, b;\n  thread i, s on forward, c;\n  implicit top.a = ;\n  restricted top.b = 1;\n"
				+ "  implicit top.f = 3;\n  unrestricted top.g = 4;\n"
				+ "  top.c <- [1];\n  top.d := 1;\n  x <- 2;\n  production attribute y :: [Integer] with ++;\n"
				+ "  if (c) { top.e = 1; } else top.e = 2;\n}\n"));
	}
}
