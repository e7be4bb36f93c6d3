/*
 * Tests strategy expressions: topDown's forward is compared as text, and isTotal is checked for
 * fail, id, try and choice. shape serializes a tree through reflect, takes the child of the
 * returned Either, and shortens it with regexes so the expected strings stay readable. isTotal
 * decorates a strategy at the top with no inherited attributes and reads the synthesized flag.
 */
package silver.extension.strategyattr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class StrategyAttrTest {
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

	/**
	 * Builds the generated-name string that each strategy production takes as its last argument.
	 */
	private static StringCatter g(final String s) {
		return new StringCatter(s);
	}

	/** The tree's serialized AST without locations or grammar prefixes, terminals as their lexemes. */
	private static String shape(final Object tree) {
		// The first regex drops each location field along with its leading comma. The second
		// replaces terminal(Type, "lexeme", loc(...)) with the quoted lexeme and allows escaped
		// quotes inside it. The third strips the two grammar prefixes, and the final replace mends
		// the "(, " left behind when a leading field was removed.
		return ((core.NEither) silver.reflect.Pserialize.invoke(ctx, tree)).getChild(0).toString()
				.replaceAll(",? ?core:location=core:loc\\([^)]*\\)", "")
				.replaceAll("terminal\\([^,]*, (\"(?:[^\"\\\\]|\\\\.)*\"), core:loc\\([^)]*\\)\\)", "$1")
				.replaceAll("silver:(definition:core|extension:strategyattr):", "").replace("(, ", "(");
	}

	private static boolean isTotal(final Node s) {
		return (Boolean) s.decorate(TopNode.singleton, (Lazy[]) null).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr);
	}

	@Test
	public void topDownForwardsToARecursiveSequenceThroughAllChildren() {
		// topDown(fail) forwards to a recursive combinator named topDown_0 that runs fail and then
		// an all-traversal over a reference to itself; the inner generated names derive from "td"
		// as td_snd and td_snd_all_arg.
		final DecoratedNode d = new PtopDown(new Pfail(loc(), g("f")), loc(), g("td")).decorate(TopNode.singleton, (Lazy[]) null);
		assertEquals("recComb(nameIdLower(\"topDown_0\"), sequence(fail(genName=\"f\"), allTraversal(nameRef(qNameId(nameIdLower(\"topDown_0\")), "
				+ "genName=\"td_snd_all_arg\"), genName=\"td_snd\"), genName=\"td\"), genName=\"td\")", shape(d.forward().undecorate()));
	}

	@Test
	public void tryMakesAStrategyTotal() {
		assertFalse(isTotal(new Pfail(loc(), g("f"))));
		assertTrue(isTotal(new Pid(loc(), g("i"))));
		assertTrue(isTotal(new Ptry(new Pfail(loc(), g("f")), loc(), g("t"))));
		// A choice between two fails is not total because neither branch is, while try over fail
		// is total.
		assertFalse(isTotal(new Pchoice(new Pfail(loc(), g("f1")), new Pfail(loc(), g("f2")), loc(), g("c"))));
	}
}
