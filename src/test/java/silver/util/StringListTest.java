/*
 * Checks three list functions on lists of StringCatter names built by names, once initGrammars has
 * initialized the grammars.
 */
package silver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.OriginContext;
import common.StringCatter;

/** The string-list tests the compiler uses on names. */
public class StringListTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static ConsCell names(final String... ns) {
		final Object[] cs = new Object[ns.length];
		for (int i = 0; i < ns.length; i++) cs[i] = new StringCatter(ns[i]);
		return ConsCell.fromArray(cs);
	}

	@Test
	public void containsComparesTheText() {
		// A StringCatter built from "a:" and "b" is found as "a:b", so elements compare by text;
		// nothing is found in the empty list.
		assertTrue(Pcontains.invoke(ctx, new StringCatter(new StringCatter("a:"), new StringCatter("b")), names("x", "a:b")));
		assertFalse(Pcontains.invoke(ctx, new StringCatter("a"), names()));
	}

	@Test
	public void containsAnyLooksForEachOfTheFirstListInTheSecond() {
		// True once any element of the first list is in the second; an empty first list gives
		// false.
		assertTrue(PcontainsAny.invoke(ctx, names("a", "b"), names("c", "b")));
		assertFalse(PcontainsAny.invoke(ctx, names("a", "b"), names("c")));
		assertFalse(PcontainsAny.invoke(ctx, names(), names("c")));
	}

	@Test
	public void containsDuplicatesFindsARepeatAnywhere() {
		assertTrue(PcontainsDuplicates.invoke(ctx, names("a", "b", "c", "b")));
		assertFalse(PcontainsDuplicates.invoke(ctx, names("a", "b", "c")));
		assertFalse(PcontainsDuplicates.invoke(ctx, names()));
	}
}
