/*
 * Checks expression syntax that extensions add, namely lists, let, lambdas, do notation,
 * if-then-end, reflection calls and note attachment. Each expression is wrapped in a global
 * declaration, parsed, and compared by its unparse. Several tests also decorate the concrete node
 * under TopNode.singleton with no inherited attributes, then follow its forward to see which
 * abstract production it becomes.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;

public class SvExpressionSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	/**
	 * Wraps the expression as the value of global g so that it parses as a whole file, then takes
	 * that value back out through globalExpr.
	 */
	private static Node expr(final String e) throws Exception {
		return SvExtensionTesting.globalExpr("global g :: Integer = " + e + ";");
	}

	private static String unparse(final String e) throws Exception {
		return SvExtensionTesting.unparseExpr(expr(e));
	}

	@Test
	public void listsAndListTypes() throws Exception {
		assertEquals("[1, 2 + 3, []]", unparse("[1, 2 + 3, []]"));
		final Node dcl = SvExtensionTesting.dcls("global g :: [[Integer]] = [];").get(0);
		// Child 3 of a global declaration is its type, unparsed here through the TypeExpr
		// attribute so that the nested list type can be compared.
		assertEquals("[[Integer]]", SvExtensionTesting.unparse(dcl.getChild(3), silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr));
	}

	@Test
	public void letWithSeveralBindingsNestsOneLetPerBinding() throws Exception {
		final Node e = expr("let a :: Integer = 1, b :: Integer = a in a + b end");
		assertEquals("let a :: Integer = 1, b :: Integer = a in a + b end", SvExtensionTesting.unparseExpr(e));
		// A let with two bindings forwards to a letp whose child 1 is again a letp, one letp for
		// each binding.
		final Node outer = e.decorate(common.TopNode.singleton, (common.Lazy[]) null).forward().undecorate();
		assertEquals("silver:modification:let_fix:letp", outer.getName());
		assertEquals("silver:modification:let_fix:letp", ((Node) outer.getChild(1)).getName());
	}

	@Test
	public void lambdaForwardsToTheAbstractLambda() throws Exception {
		final Node e = expr("\\ x::Integer y::String -> x");
		assertEquals("silver:modification:lambda_fn:lambda_c", e.getName());
		final Node abs = e.decorate(common.TopNode.singleton, (common.Lazy[]) null).forward().undecorate();
		assertEquals("silver:modification:lambda_fn:lambdap", abs.getName());
		// Child 0 of the abstract lambda is its parameter list, which for the two parameters is a
		// productionRHSCons.
		assertEquals("silver:definition:core:productionRHSCons", ((Node) abs.getChild(0)).getName());
	}

	@Test
	public void doNotationIsAChainOfBinds() throws Exception {
		final Node e = expr("do (bindMaybe) { x::Integer <- a; Y::Integer <- b(x); c(x, Y); }");
		assertEquals("do (bindMaybe) {x::Integer <- a; Y::Integer <- b(x); c(x, Y);}", SvExtensionTesting.unparseExpr(e));
		final Node bind = e.decorate(common.TopNode.singleton, (common.Lazy[]) null).forward().undecorate();
		assertEquals("silver:extension:monad:bindExpr", bind.getName());
		// Do notation forwards first to a bindExpr, whose child 4 is the bind function named in
		// parentheses.
		assertEquals("bindMaybe", SvExtensionTesting.unparse(bind.getChild(4), silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName));
	}

	@Test
	public void ifThenEndAndReflection() throws Exception {
		assertEquals("if a then b end", unparse("if a then b end"));
		assertEquals("if a then b else c", unparse("if a then b else c"));
		assertEquals("deserialize(\"f\", t)", unparse("deserialize(\"f\", t)"));
		assertEquals("reifyUnchecked(x)", unparse("reifyUnchecked(x)"));
	}

	@Test
	public void noteAttachment() throws Exception {
		assertEquals("attachNote n on x end", unparse("attachNote n on x end"));
	}
}
