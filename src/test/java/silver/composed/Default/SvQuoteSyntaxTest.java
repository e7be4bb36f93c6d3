/*
 * Checks that quoted syntax in a global's right-hand side parses in its own mode and unparses back
 * in a normalized form. The AST quote is checked both as an expression and as a `case` pattern,
 * and the language quotes (`Silver_Expr`, `Silver_Pattern`, `Silver_StrategyExpr`) are checked
 * with their typed antiquotes. Every test goes through `SvExtensionTesting`, whose grammars are
 * initialized once before the class runs. The expected strings fix the unparser's spacing, for
 * example `k=[]` becomes `k = []` and the spaces just inside the braces are dropped.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;

public class SvQuoteSyntaxTest {
	@BeforeClass
	public static void initGrammars() {
		SvExtensionTesting.initGrammars();
	}

	/**
	 * Wraps the expression in a fixed `global g :: AST = ...;` declaration, so each case states
	 * only the expression. The result is the unparse of the node that `globalExpr` returns for
	 * that text.
	 */
	private static String unparse(final String e) throws Exception {
		return SvExtensionTesting.unparseExpr(SvExtensionTesting.globalExpr("global g :: AST = " + e + ";"));
	}

	@Test
	public void astQuoteIsReadInItsOwnMode() throws Exception {
		// One quote covers a qualified name, an antiquote, a string, a negative number, a list, a
		// `terminal(...)` form and an annotation argument. This shows that each of them is read
		// inside the quote.
		final Node e = SvExtensionTesting.globalExpr("global g :: AST = AST { a:b:foo(x, ${f(1)}, \"s\", -2, [1.5, true], terminal(a:T, \"t\", loc), k=[]) };");
		assertEquals("AST {a:b:foo(x, ${f(1)}, \"s\", -2, [1.5, true], terminal(a:T, \"t\", loc), k = [])}", SvExtensionTesting.unparseExpr(e));
		// The prefix `global g :: AST = ` is 18 characters long and the quote is 80, so the span
		// runs from 18 to 98 and covers exactly the quote.
		assertEquals("1:18-1:98", SvExtensionTesting.span(e));
		assertEquals("case x of AST {foo(${y})} -> y end", unparse("case x of AST { foo(${y}) } -> y end"));
	}

	@Test
	public void languageQuotesAndAntiquotes() throws Exception {
		// Each antiquote keeps the name it was written with (`$Expr`, `$QName`, `$qName`) in the
		// unparse, so the lower-case and upper-case forms stay distinct.
		assertEquals("Silver_Expr {f($Expr{e}, $QName{q}, $qName{r})}", unparse("Silver_Expr { f($Expr{e}, $QName{q}, $qName{r}) }"));
		assertEquals("Silver_Pattern {p($Pattern{x}, _)}", unparse("Silver_Pattern { p($Pattern{x}, _) }"));
		assertEquals("Silver_Expr {e.$QNameAttrOccur{a}}", unparse("Silver_Expr { e.$QNameAttrOccur{a} }"));
		assertEquals("Silver_Expr {decorate e with {$ExprInhs{i}}}", unparse("Silver_Expr { decorate e with { $ExprInhs{i} } }"));
		// The strategy quote's binary `<*` comes back wrapped in parentheses, which shows how the
		// unparser groups it.
		assertEquals("Silver_StrategyExpr (n) {($StrategyExpr{s} <* $qName{q})}", unparse("Silver_StrategyExpr (n) { $StrategyExpr{s} <* $qName{q} }"));
	}
}
