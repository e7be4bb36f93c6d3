/*
 * Checks what the driver derives from a list of interface items, and how it maps a grammar name to
 * a path. Each test builds a cons list of item nodes, decorates it with no inherited attributes,
 * and reads back its synthesized Maybe attributes or its error list. The runtime and the composed
 * grammar are initialised once before any node is built, in the order init-all-statics, init,
 * post-init.
 */
package silver.driver.util;

import static org.junit.Assert.assertEquals;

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

/** What the driver reads back from a grammar's interface items, and where it looks for a grammar. */
public class InterfaceItemsTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Builds the list from the last argument back, so it keeps argument order: items(a, b) gives
	 * cons(a, cons(b, nil)), and no arguments give nil alone.
	 */
	private static Object items(final Object... is) {
		Object l = new PnilInterfaceItem();
		for (int i = is.length - 1; i >= 0; i--) l = new PconsInterfaceItem(is[i], l);
		return l;
	}

	/** The value in the Maybe, or null for nothing. */
	private static Object just(final DecoratedNode items, final int attr) {
		// The attribute holds an undecorated Maybe, so it is decorated on its own before isJust
		// and fromJust can be read.
		final DecoratedNode m = ((Node) items.synthesized(attr)).decorate(TopNode.singleton, (Lazy[]) null);
		return (Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe) ? m.synthesized(core.Init.core_fromJust__ON__core_Maybe) : null;
	}

	private static List<String> errors(final DecoratedNode items) {
		final List<String> es = new ArrayList<String>();
		for (final Object e : (ConsCell) items.synthesized(Init.silver_driver_util_interfaceErrors__ON__silver_driver_util_InterfaceItems)) es.add(e.toString());
		return es;
	}

	@Test
	public void eachItemIsFoundByItsKindAndTheFirstWins() {
		final DecoratedNode d = ((Node) items(new PdeclaredNameInterfaceItem(new StringCatter("a:b")), new PgrammarTimeInterfaceItem(7),
				new PdeclaredNameInterfaceItem(new StringCatter("other")))).decorate(TopNode.singleton, (Lazy[]) null);
		// Two declaredName items are given; the value read back is "a:b" from the first, not
		// "other".
		assertEquals("a:b", just(d, Init.silver_driver_util_maybeDeclaredName__ON__silver_driver_util_InterfaceItems).toString());
		assertEquals(Integer.valueOf(7), just(d, Init.silver_driver_util_maybeGrammarTime__ON__silver_driver_util_InterfaceItems));
		// There is no grammarSource item, so the attribute is nothing and the helper gives null.
		assertEquals(null, just(d, Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItems));
	}

	@Test
	public void missingItemsAreNamedInTheErrors() {
		final List<String> es = errors(((Node) items(new PdeclaredNameInterfaceItem(new StringCatter("a:b")), new PgrammarTimeInterfaceItem(7)))
				.decorate(TopNode.singleton, (Lazy[]) null));
		// Only the kinds absent from the list are reported, here grammarSource and defs; the two
		// kinds that are present are not.
		assertEquals(es.toString(), true, es.contains("Missing item grammarSource") && es.contains("Missing item defs"));
		assertEquals(es.toString(), false, es.contains("Missing item declaredName") || es.contains("Missing item grammarTime"));
		// An empty list gives the single error "Missing all items" instead of one per kind.
		assertEquals("[Missing all items]", errors(((Node) items()).decorate(TopNode.singleton, (Lazy[]) null)).toString());
	}

	@Test
	public void grammarNameBecomesItsDirectory() {
		// Colons become slashes and a trailing slash is added: "silver:driver:util" becomes
		// "silver/driver/util/".
		assertEquals("silver/driver/util/", PgrammarToPath.invoke(ctx, new StringCatter("silver:driver:util")).toString());
	}
}
