/*
 * Builds type representations in Java after initialising all grammars, then checks which types
 * isMonad accepts and whether tyMatch unifies two types.
 */
package silver.extension.implicit_monads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.OriginContext;
import common.StringCatter;
import silver.definition.type.*;

public class ImplicitMonadsTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static NType maybe(final NType t) {
		// The Maybe nonterminal type applied to t.
		return new PappType(new PnonterminalType(new StringCatter("core:Maybe"), 1, false), t);
	}

	@Test
	public void maybeListsAndTheirDecorationsAreMonads() {
		assertTrue(PisMonad.invoke(ctx, maybe(new PintType())));
		assertTrue(PisMonad.invoke(ctx, new silver.extension.list.PlistType(new PintType())));
		assertTrue(PisMonad.invoke(ctx, new PdecoratedType(maybe(new PintType()))));
		assertFalse(PisMonad.invoke(ctx, new PintType()));
		// Pair applied to one argument is not a monad.
		assertFalse(PisMonad.invoke(ctx, new PappType(new PnonterminalType(new StringCatter("core:Pair"), 2, false), new PintType())));
	}

	@Test
	public void tyMatchReportsWhetherTheTypesUnify() {
		// tyMatch's child 0 is demanded to get the Boolean result. Maybe<Integer> matches itself
		// but not Maybe<String>.
		assertTrue((Boolean) common.Util.demand(PtyMatch.invoke(ctx, maybe(new PintType()), maybe(new PintType()), PemptySubst.invoke(ctx)).getChild(0)));
		assertFalse((Boolean) common.Util.demand(PtyMatch.invoke(ctx, maybe(new PintType()), maybe(new PstringType()), PemptySubst.invoke(ctx)).getChild(0)));
	}
}
