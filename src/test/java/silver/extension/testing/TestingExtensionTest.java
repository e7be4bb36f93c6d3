/*
 * Tests the equalityTest declaration, built with true as its value, false as its expected value, a
 * type, and the suite name. For Boolean, it checks the unparse and both children of the forward.
 * The first child is a test production whose pass and msg compare value with expected. The second
 * is an aspect of the suite that adds the generated test to testsToPerform. For a list type, only
 * the local equality expression is checked, and it is nothing.
 */
package silver.extension.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.definition.core.*;

public class TestingExtensionTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static core.NLocation loc() {
		return core.PbogusLoc.invoke(ctx);
	}

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	/** The tree's serialized AST without locations or grammar prefixes, terminals as their lexemes. */
	static String shape(final Object tree) {
		return ((core.NEither) silver.reflect.Pserialize.invoke(ctx, tree)).getChild(0).toString()
				.replaceAll(",? ?core:location=core:loc\\([^)]*\\)", "")
				.replaceAll("terminal\\([^,]*, (\"(?:[^\"\\\\]|\\\\.)*\"), core:loc\\([^)]*\\)\\)", "$1")
				.replaceAll("silver:definition:(core|type:syntax):", "").replace("()", "");
	}

	private static DecoratedNode equalityTest(final Object typeExpr) {
		// The children in order are the keyword, an open paren, the value expression, a comma, the
		// expected expression, a comma, the type, a comma, the suite name, a close paren and a
		// semicolon; the name comes from the Pname function rather than from a constructor.
		final Node t = new PequalityTest2_p(new TEqualityTest_t(s("equalityTest"), loc()), new TLParen_t(s("("), loc()),
				new PtrueConst(new TTrue_kwd(s("true"), loc()), loc()), new TComma_t(s(","), loc()),
				new PfalseConst(new TFalse_kwd(s("false"), loc()), loc()), new TComma_t(s(","), loc()), typeExpr,
				new TComma_t(s(","), loc()), Pname.invoke(ctx, s("suite"), loc()), new TRParen_t(s(")"), loc()),
				new TSemi_t(s(";"), loc()), loc());
		// The declaration is decorated at the top with no inherited attributes, so only values
		// that need none are read.
		return t.decorate(TopNode.singleton, (Lazy[]) null);
	}

	@Test
	public void equalityTestForwardsToATestProductionAndAnAspectOfTheSuite() {
		final DecoratedNode d = equalityTest(new silver.definition.type.syntax.PbooleanTypeExpr(
				new silver.definition.type.syntax.TBoolean_tkwd(s("Boolean"), loc()), loc()));
		// The unparse breaks after "false," and indents the type so that it lines up just after
		// "equalityTest (".
		assertEquals("equalityTest (true,false,\n              Boolean, suite);\n",
				d.synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl).toString());
		// Child 0 of the forward is the generated test production.
		final String test = shape(d.forward().childDecorated(0).undecorate());
		// pass is value == expected; msg shows both expressions and both values through toString.
		assertTrue(test, test.contains("qNameAttrOccur(qNameId(nameIdLower(\"pass\"))), \"=\", eqeq(baseExpr(qNameId(nameIdLower(\"value\"))), \"==\", baseExpr(qNameId(nameIdLower(\"expected\"))))"));
		// The message embeds the bogus location as ??:-1:-1, the source text of both expressions,
		// and then the value converted through toString.
		assertTrue(test, test.contains("msg\"))), \"=\", plusPlus(stringConst(\"\\\"Test at ??:-1:-1 failed.\\\\nChecking that expression\\\\n   true\\\\nshould be same as expression\\\\n   false\\\\nActual value:\\\\n   \\\"\"), \"++\", plusPlus(toStringFunction(\"toString\", \"(\", baseExpr(qNameId(nameIdLower(\"value\")))"));
		// Child 1 of the forward is the aspect of the suite production.
		final String aspect = shape(d.forward().childDecorated(1).undecorate());
		assertTrue(aspect, aspect.startsWith("aspectProductionDcl(\"aspect\", \"production\", qNameId(nameIdLower(\"suite\"))"));
		// The generated test's name is built from the location parts and a counter, giving
		// generatedTest_??_-1_0, and is applied with no arguments inside a one-element list.
		assertTrue(aspect, aspect.contains("valContainsAppend(qNameId(nameIdLower(\"testsToPerform\")), \"<-\", silver:extension:list:fullList(\"[\", exprsSingle(applicationEmpty(baseExpr(qNameId(nameIdLower(\"generatedTest_??_-1_0\"))), \"(\", \")\")), \"]\"), \";\")"));
	}

	@Test
	public void equalityTestOnAListTypeHasNoEqualityExpr() {
		final DecoratedNode d = equalityTest(new silver.extension.list.PlistTypeExpr(new silver.extension.list.TLSqr_t(s("["), loc()),
				new silver.definition.type.syntax.PbooleanTypeExpr(new silver.definition.type.syntax.TBoolean_tkwd(s("Boolean"), loc()), loc()),
				new silver.extension.list.TRSqr_t(s("]"), loc()), loc()));
		// The error "Type ... not suported on equality tests." rests on this; the errors of the forward
		// (appendAGDcl) have no equation in silver:definition:core yet.
		assertTrue(d.localDecorated(Init.equalityTestExpr__ON__silver_extension_testing_equalityTest2_p).undecorate() instanceof core.Pnothing);
	}
}
