/*
 * Tests pattern-matching trees built by hand and decorated at the top with no inherited
 * attributes. A snoc pattern list is checked two ways: through its forward's unparse, and through
 * the flat pattern list it synthesizes, whose order must match the source. Match rules compare
 * equal for grouping only when their head patterns agree. The grammars are initialised once before
 * any test runs.
 */
package silver.extension.patternmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.definition.core.TComma_t;
import silver.definition.core.TFalse_kwd;
import silver.definition.core.TFloat_t;
import silver.definition.core.TTrue_kwd;

public class PatternMatchingTest {
	/**
	 * The entry origin context, passed to every invoked function and to the bogus-location helper.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		// Util comes first, then the composed grammar's three phases in this order; attribute
		// indices such as those on Init are read only after these have run.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static core.NLocation loc() {
		return core.PbogusLoc.invoke(ctx);
	}

	private static Node truePattern() {
		return new PtruePattern(new TTrue_kwd(new StringCatter("true"), loc()), loc());
	}

	private static Node falsePattern() {
		return new PfalsePattern(new TFalse_kwd(new StringCatter("false"), loc()), loc());
	}

	private static DecoratedNode decorate(final Node n) {
		// The null inherited array means the trees get no inherited attributes from a parent, so
		// only attributes that need none are read.
		return n.decorate(TopNode.singleton, (Lazy[]) null);
	}

	@Test
	public void snocAppendsThePatternAtTheEnd() {
		final Node front = new PpatternList_more(truePattern(), new TComma_t(new StringCatter(","), loc()),
				new PpatternList_one(falsePattern(), loc()), loc());
		final DecoratedNode d = decorate(new PpatternList_snoc(front, new TComma_t(new StringCatter(","), loc()),
				new PfltPattern(new TFloat_t(new StringCatter("1.5"), loc()), loc()), loc()));
		// Unparse is read on the forward rather than on the snoc node; the three patterns join
		// with ", " to give "true, false, 1.5".
		assertEquals("true, false, 1.5", d.forward().synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList).toString());
		final List<String> keys = new ArrayList<String>();
		// patternList is read on the snoc node itself; each element is a decorated pattern whose
		// sort key here is its literal text.
		for (final Object p : ((ConsCell) d.synthesized(Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList)).toList()) {
			keys.add(((DecoratedNode) p).synthesized(Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern).toString());
		}
		assertEquals(List.of("true", "false", "1.5"), keys);
	}

	private static Node rule(final Node head) {
		// A match rule with one decorated head pattern, nothing for its condition, and true as its
		// body; only the head varies between calls.
		return new PmatchRule(new ConsCell(decorate(head), ConsCell.nil), new core.Pnothing(),
				new silver.definition.core.PtrueConst(new TTrue_kwd(new StringCatter("true"), loc()), loc()), loc());
	}

	@Test
	public void rulesGroupByTheirHeadPattern() {
		// Two rules with true heads group together; a true head and a false head do not.
		assertTrue(PmruleEqForGrouping.invoke(ctx, rule(truePattern()), rule(truePattern())));
		assertFalse(PmruleEqForGrouping.invoke(ctx, rule(truePattern()), rule(falsePattern())));
	}
}
