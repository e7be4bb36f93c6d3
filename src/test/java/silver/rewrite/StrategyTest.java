/*
 * Tests rewriting strategies on reflected ASTs. Each test builds a strategy from rule, combinator
 * and traversal productions and turns a Java value into a core:reflect AST with ast. It then hands
 * both to apply, which gives the term to the strategy as its inherited term attribute. apply reads
 * the strategy's Maybe result and pretty-prints a success, so expected values are written as the
 * expressions that would build the resulting term, and null stands for failure. The grammar
 * initialisation in initGrammars runs once, before any node is decorated.
 */
package silver.rewrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** Strategies applied to the ASTs of reflected values, as rewriting does at run time. */
public class StrategyTest {
	/**
	 * Passed to every function invocation the tests make directly.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		// The four calls run once before any test, in this order, ahead of all decoration and
		// invocation done by the helpers and tests.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Object pair(final Object a, final Object b) {
		return new core.Ppair(a, b);
	}

	private static Object ast(final Object value) {
		// Reflects a plain value, such as a core:pair or a ConsCell list, into the AST form that
		// the patterns below match.
		return silver.reflect.Preflect.invoke(ctx, value);
	}

	/** The result of s on the term, shown as the expression that builds it, or null on failure. */
	private static String apply(final NStrategy s, final Object term) {
		// Only the term slot is filled; every other inherited attribute of the strategy is left
		// null.
		final Lazy[] inhs = new Lazy[NStrategy.num_inh_attrs];
		inhs[Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				return term;
			}
		};
		// The result attribute is a Maybe; it is decorated with no inherited attributes, because
		// only isJust and fromJust are read from it.
		final DecoratedNode m = ((core.NMaybe) s.decorate(TopNode.singleton, inhs).synthesized(Init.silver_rewrite_result__ON__silver_rewrite_Strategy)).decorate(TopNode.singleton, (Lazy[]) null);
		if (!(Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe)) {
			return null;
		}
		// The matched AST is decorated only to read its pp document.
		final Object doc = ((Node) m.synthesized(core.Init.core_fromJust__ON__core_Maybe)).decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(silver.langutil.reflect.Init.silver_langutil_pp__ON__core_reflect_AST);
		// The document is rendered at width 80, so every expected string here fits on one line.
		return silver.langutil.pp.Pshow.invoke(ctx, 80, doc).toString();
	}

	private static Object prodPattern(final String prod, final Object... children) {
		Object ps = new PnilASTPattern();
		// Builds the cons list from the last child back so the children keep their order: for (a,
		// b) it makes cons(b, nil) first, then cons(a, cons(b, nil)).
		for (int i = children.length - 1; i >= 0; i--) ps = new PconsASTPattern(children[i], ps);
		// No named (annotation) patterns, so only positional children are matched.
		return new PprodCallASTPattern(new StringCatter(prod), ps, new PnilNamedASTPattern());
	}

	private static Object prodExpr(final String prod, final Object... children) {
		Object es = new PnilASTExpr();
		for (int i = children.length - 1; i >= 0; i--) es = new PconsASTExpr(children[i], es);
		return new PprodCallASTExpr(new StringCatter(prod), es, new PnilNamedASTExpr());
	}

	private static Object var(final String n) {
		return new PvarASTExpr(new StringCatter(n));
	}

	private static Object pvar(final String n) {
		return new PvarASTPattern(new StringCatter(n));
	}

	/** rule(core:pair(a, b) -> core:pair(b, a)) */
	private static NStrategy swap() {
		// Both pattern variables are reused by name in the result, so the children come out in
		// reverse order.
		return new PrewriteRule(prodPattern("core:pair", pvar("a"), pvar("b")), prodExpr("core:pair", var("b"), var("a")));
	}

	/** rule(core:just(x) -> x) */
	private static NStrategy unjust() {
		return new PrewriteRule(prodPattern("core:just", pvar("x")), var("x"));
	}

	@Test
	public void ruleRebuildsWithTheBoundVariablesAndFailsOnAnotherProduction() {
		// pair(1, 2) binds a=1 and b=2 and rebuilds it as pair(2, 1); core:just matches no part of
		// the pattern, so the rule fails.
		assertEquals("core:pair(2, 1)", apply(swap(), ast(pair(1, 2))));
		assertNull(apply(swap(), ast(new core.Pjust(1))));
	}

	@Test
	public void requireKeepsTheTermWhenTheConditionHolds() {
		// Keeps the term unchanged when a == b holds for the bound children.
		final NStrategy same = new Prequire(prodPattern("core:pair", pvar("a"), pvar("b")), new PeqeqASTExpr(var("a"), var("b")));
		assertEquals("core:pair(1, 1)", apply(same, ast(pair(1, 1))));
		assertNull(apply(same, ast(pair(1, 2))));
		// For (3, 2), 3 > 2 is true, so its negation fails the requirement.
		final NStrategy bigger = new Prequire(prodPattern("core:pair", pvar("a"), pvar("b")), new PnotASTExpr(new PgtASTExpr(var("a"), var("b"))));
		assertNull(apply(bigger, ast(pair(3, 2))));
	}

	@Test
	public void ruleResultsComputeWithTheBoundValues() {
		final Object a = var("a"), b = var("b");
		final Object pattern = prodPattern("core:pair", pvar("a"), pvar("b"));
		// Integer division gives 7 / 2 = 3, and 7 % 2 = 1 becomes the string "1".
		assertEquals("core:pair(3, \"1\")", apply(new PrewriteRule(pattern, prodExpr("core:pair", new PdivideASTExpr(a, b), new PtoStringASTExpr(new PmodulusASTExpr(a, b)))), ast(pair(7, 2))));
		// Applies the list-length function to b alone; bound to [5, 6], b gives 2.
		final Object length = new PapplyASTExpr(new PanyASTExpr(core.PlistLength.factory), new PconsASTExpr(b, new PnilASTExpr()), new PnilNamedASTExpr());
		assertEquals("2", apply(new PrewriteRule(pattern, length), ast(pair(1, ConsCell.fromArray(new Object[] {5, 6})))));
	}

	@Test
	public void listPatternSplitsHeadAndTail() {
		// The wildcard drops the head and t takes the tail; the empty list has no head, so the
		// rule fails on it.
		final NStrategy rest = new PrewriteRule(new PconsListASTPattern(new PwildASTPattern(), pvar("t")), var("t"));
		assertEquals("[2, 3]", apply(rest, ast(ConsCell.fromArray(new Object[] {1, 2, 3}))));
		assertNull(apply(rest, ast(ConsCell.nil)));
	}

	@Test
	public void tryKeepsTheTermWhereTheStrategyFails() {
		assertEquals("core:just(1)", apply(new Ptry(swap()), ast(new core.Pjust(1))));
	}

	@Test
	public void choiceTakesTheSecondWhenTheFirstFails() {
		// unjust catches core:just where swap fails, swap wins on a pair, and a plain integer
		// fails both alternatives.
		assertEquals("3", apply(new Pchoice(swap(), unjust()), ast(new core.Pjust(3))));
		assertEquals("core:pair(4, 3)", apply(new Pchoice(swap(), unjust()), ast(pair(3, 4))));
		assertNull(apply(new Pchoice(swap(), unjust()), ast(3)));
	}

	@Test
	public void sequenceNeedsBoth() {
		// unjust unwraps just(pair(1, 2)) and swap then reverses it; on just(1), swap fails on 1,
		// and so does the sequence.
		assertEquals("core:pair(2, 1)", apply(new Psequence(unjust(), swap()), ast(new core.Pjust(pair(1, 2)))));
		assertNull(apply(new Psequence(unjust(), swap()), ast(new core.Pjust(1))));
	}

	@Test
	public void topDownRewritesTheNodeThenItsNewChildren() {
		// The root is swapped to pair(3, pair(1, 2)) first, and the traversal then descends into
		// that new term, where it swaps the inner pair.
		assertEquals("core:pair(3, core:pair(2, 1))", apply(new PtopDown(new Ptry(swap())), ast(pair(pair(1, 2), 3))));
		assertEquals("[core:pair(2, 1), 5]", apply(new PtopDown(new Ptry(swap())), ast(ConsCell.fromArray(new Object[] {pair(1, 2), 5}))));
	}

	@Test
	public void allTopDownStopsDescendingWhereTheStrategyApplies() {
		// The root is swapped and the strategy does not descend further, so the inner pair stays
		// as it is; on core:just the root fails and its child is rewritten.
		assertEquals("core:pair(3, core:pair(1, 2))", apply(new PallTopDown(swap()), ast(pair(pair(1, 2), 3))));
		assertEquals("core:just(core:pair(2, 1))", apply(new PallTopDown(swap()), ast(new core.Pjust(pair(1, 2)))));
	}

	@Test
	public void allFailsWhenOneChildFails() {
		// swap succeeds on the first child but fails on 3, which fails the whole all.
		assertNull(apply(new Pall(swap()), ast(pair(pair(1, 2), 3))));
		assertEquals("core:just(core:pair(2, 1))", apply(new Pall(swap()), ast(new core.Pjust(pair(1, 2)))));
	}

	@Test
	public void traversalAppliesEachStrategyToItsChildOfTheNamedProduction() {
		// One strategy per positional child, id on the first and swap on the second, and no
		// annotation strategies.
		final NStrategy t = new Ptraversal(new StringCatter("core:pair"), ConsCell.fromArray(new Object[] {new Pid(), swap()}), ConsCell.nil);
		assertEquals("core:pair(core:pair(1, 2), core:pair(4, 3))", apply(t, ast(pair(pair(1, 2), pair(3, 4)))));
		assertNull(apply(t, ast(new core.Pjust(pair(1, 2)))));
		// The second child 2 is not a pair, so swap fails and so does the traversal.
		assertNull(apply(t, ast(pair(1, 2))));
	}

	@Test
	public void listCongruenceMatchesTheListElementwise() {
		// Matches only a one-element list: the longer list leaves a second element for nil, and
		// the empty list has no head for cons.
		final NStrategy one = new PconsListCongruence(swap(), new PnilListCongruence());
		assertEquals("[core:pair(2, 1)]", apply(one, ast(ConsCell.fromArray(new Object[] {pair(1, 2)}))));
		assertNull(apply(one, ast(ConsCell.fromArray(new Object[] {pair(1, 2), pair(3, 4)}))));
		assertNull(apply(one, ast(ConsCell.nil)));
	}

	/** intConst(5) at core:loc("f", 1, 1, 1, 2, 0, 1), whose location is an annotation. */
	private static Object intConst() {
		final core.NLocation l = new core.Ploc(new StringCatter("f"), 1, 1, 1, 2, 0, 1);
		return ast(new silver.definition.core.PintConst(new silver.definition.core.TInt_t(new StringCatter("5"), l), l));
	}

	/** rule(core:loc(f, _, _, _, _, _, _) -> core:txtLoc(f)) */
	private static NStrategy toTxtLoc() {
		// The same wildcard object is reused for all six ignored location fields.
		final Object w = new PwildASTPattern();
		return new PrewriteRule(prodPattern("core:loc", pvar("f"), w, w, w, w, w, w), prodExpr("core:txtLoc", var("f")));
	}

	@Test
	public void annotationsAreSubtermsAndCanBeMatchedByName() {
		final String relocated = "silver:definition:core:intConst(terminal(silver:definition:core:Int_t, \"5\"), core:location=core:txtLoc(\"f\"))";
		// all visits the annotation as well as the terminal child; try leaves the terminal
		// unchanged and rewrites the location.
		assertEquals(relocated, apply(new Pall(new Ptry(toTxtLoc())), intConst()));
		// Matches the core:location annotation by name and binds its value to l.
		final Object annotation = new PconsNamedASTPattern(new PnamedASTPattern(new StringCatter("core:location"), pvar("l")), new PnilNamedASTPattern());
		final NStrategy where = new PrewriteRule(new PprodCallASTPattern(new StringCatter("silver:definition:core:intConst"), new PconsASTPattern(new PwildASTPattern(), new PnilASTPattern()), annotation), var("l"));
		assertEquals("core:loc(\"f\", 1, 1, 1, 2, 0, 1)", apply(where, intConst()));
		// The pair list maps the annotation name to the strategy applied to that annotation.
		final NStrategy t = new Ptraversal(new StringCatter("silver:definition:core:intConst"), ConsCell.fromArray(new Object[] {new Pid()}),
				ConsCell.fromArray(new Object[] {new core.Ppair(new StringCatter("core:location"), toTxtLoc())}));
		assertEquals(relocated, apply(t, intConst()));
	}

	@Test
	public void strategyPrintsAsItsSyntax() {
		// The strategy is decorated with no inherited attributes, because only its pretty-printed
		// syntax is read.
		final Object doc = new Psequence(new Pall(unjust()), new Ptry(swap())).decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(Init.silver_langutil_pp__ON__silver_rewrite_Strategy);
		final String shown = silver.langutil.pp.Pshow.invoke(ctx, 80, doc).toString();
		// try is shown expanded as a choice with id; the printed text is also passed as the
		// failure message.
		assertEquals(shown, "(all(rule(core:just(x) -> x)) <* (rule(core:pair(a, b) -> core:pair(b, a)) <+ id))", shown);
	}
}
