/*
 * Starts every grammar in the order the program uses (statics, then init, then postInit) once
 * before any test. Each test then calls core library functions directly with the entry origin
 * context and checks the returned values or decorated results.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.IOToken;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class CoreLibraryTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		// Runtime setup has to come before any grammar's statics are built.
		common.Util.init();
		// The grammars join as the program joins them.
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void rangeIsHalfOpen() {
		// The upper bound is excluded, so range(2, 5) gives [2, 3, 4] and range(3, 3) gives the
		// empty list.
		assertEquals(Arrays.asList(2, 3, 4), Prange.invoke(ctx, 2, 5).toList());
		assertTrue(Prange.invoke(ctx, 3, 3).nil());
	}

	@Test
	public void powerSetHasEverySubset() {
		final ConsCell sets = PpowerSet.invoke(ctx, ConsCell.fromList(Arrays.asList(1, 2)));
		// A two-element list has 2^2 = 4 subsets: [], [1], [2] and [1, 2].
		assertEquals(4, sets.length());
	}

	@Test
	public void escapeThenUnescapeGivesTheString() {
		final StringCatter s = new StringCatter("a \"quoted\"\n\tline\\");
		final StringCatter escaped = PescapeString.invoke(ctx, s);
		// The escaped form holds no raw newline, and unescaping it must give back the exact input,
		// including quotes, tab and the trailing backslash.
		assertFalse(escaped.toString().contains("\n"));
		assertEquals(s.toString(), PunescapeString.invoke(ctx, escaped).toString());
	}

	@Test
	public void isDirectoryActsThroughTheIOToken() throws Exception {
		final Path dir = Files.createTempDirectory("core-test");
		// The call returns an IOVal node; decorating it at the top node with no inherited
		// attributes lets the test read its iovalue.
		final DecoratedNode yes = PisDirectory.invoke(ctx, new StringCatter(dir.toString()), IOToken.singleton).decorate(TopNode.singleton, (common.Lazy[]) null);
		assertTrue((Boolean) yes.synthesized(core.Init.core_iovalue__ON__core_IOVal));
		final DecoratedNode no = PisDirectory.invoke(ctx, new StringCatter(dir.resolve("none").toString()), IOToken.singleton).decorate(TopNode.singleton, (common.Lazy[]) null);
		assertFalse((Boolean) no.synthesized(core.Init.core_iovalue__ON__core_IOVal));
	}
}
