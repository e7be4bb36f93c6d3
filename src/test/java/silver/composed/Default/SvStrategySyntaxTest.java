/*
 * Checks how strategy attribute declarations and rewriting expressions parse. A test compares the
 * production name that each declaration form produces, the unparse of its strategy expression, and
 * the unparse of the whole declaration. The parentheses in the expected strategy strings show
 * operator grouping. `strategy` finds the expression child by production name.
 * `rewritingExpressions` checks grouping inside `rewriteWith` and which `traverse` production is
 * picked for each argument shape.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;

public class SvStrategySyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	private static String strategy(final Node dcl) {
		// the strategy expression of a strategy attribute declaration, after its `=`
		final int i = dcl.getName().endsWith("partialStrategyAttributeDcl") || dcl.getName().endsWith("partialStrategyAttributeDclMultiple") ? 5 : 4;
		// The child is unparsed with the strategyattr grammar's unparse attribute for
		// `StrategyExpr`, so only that expression's text is returned, not the whole declaration.
		return SvExtensionTesting.unparse(dcl.getChild(i), silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c);
	}

	@Test
	public void strategyAttributesAndTheirExpressions() throws Exception {
		// The three declarations are one per line: a total one with `occurs on` over two
		// nonterminals, a partial one with `rec`, and a total one made of two `rule` expressions.
		final List<Node> dcls = SvExtensionTesting.dcls(
				"strategy attribute s = id <* fail <+ all(s) <* try(one(x)) occurs on E, F;\n"
				+ "partial strategy attribute t = rec r -> downUp(some(r), printTerm) <+ a:b(c, d, e);\n"
				+ "strategy attribute u = rule on E of p() -> q() | r(_) -> s end <+ rule on top::E of | a() -> top end;");
		// With `occurs on E, F`, the total declaration is built by the convenience grammar's
		// `...DclMultiple` production.
		assertEquals("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", dcls.get(0).getName());
		// `<*` binds tighter than `<+`, so `id <* fail <+ all(s) <* try(one(x))` groups as `(id <*
		// fail) <+ (all(s) <* try(one(x)))`.
		assertEquals("((id <* fail) <+ (all(s) <* try(one(x))))", strategy(dcls.get(0)));
		assertEquals("silver:extension:strategyattr:partialStrategyAttributeDcl", dcls.get(1).getName());
		assertEquals("rec r -> ((downUp(some(r), printTerm) <+ a:b(c, d, e)))", strategy(dcls.get(1)));
		// The first rule's alternatives are separated by a newline and `|`. The second rule's
		// leading `|` is dropped.
		assertEquals("(rule on E of p() -> q()\n| r(_) -> s end <+ rule on top::E of a() -> top end)", strategy(dcls.get(2)));
	}

	@Test
	public void strategyAttributeDeclarationsUnparseWhole() throws Exception {
		final List<Node> dcls = SvExtensionTesting.dcls("partial strategy attribute p = id;\n"
				+ "partial strategy attribute q = fail occurs on E;\nstrategy attribute r = id occurs on E, F;");
		// The spacing in the expected text follows the form. The partial declaration without
		// `occurs on` unparses `=` with no spaces, while the other two keep spaces around it.
		assertEquals("partial strategy attribute p=id;", SvExtensionTesting.unparseDcl(dcls.get(0)));
		assertEquals("partial strategy attribute q = fail occurs on E;", SvExtensionTesting.unparseDcl(dcls.get(1)));
		assertEquals("strategy attribute r = id occurs on E, F;", SvExtensionTesting.unparseDcl(dcls.get(2)));
	}

	@Test
	public void rewritingExpressions() throws Exception {
		// The same grouping holds inside `rewriteWith`: `a <+ b <* c` becomes `a <+ (b <* c)`.
		assertEquals("rewriteWith((a <+ (b <* c)), e)", SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: Integer = rewriteWith(a <+ b <* c, e);")));
		assertEquals("traverse [a, _]", SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: Integer = traverse [a, _];")));
		assertEquals("traverse (_ :: b)", SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: Integer = traverse (_ :: b);")));
		// The `traverse` production depends on the argument list. Arguments ending in an
		// annotation (`x = b`) pick `traverseProdExprAnno`, and an empty list picks
		// `traverseProdEmpty`.
		assertEquals("silver:extension:rewriting:traverseProdExprAnno", SvExtensionTesting.globalExpr("global g :: Integer = traverse p(_, a, x = b);").getName());
		assertEquals("silver:extension:rewriting:traverseProdEmpty", SvExtensionTesting.globalExpr("global g :: Integer = traverse p();").getName());
	}
}
