/*
 * Tests getGenArbName, which names the generator function for a type as "generateArbitrary"
 * followed by a name derived from that type.
 */
package silver.extension.treegen;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.OriginContext;
import common.StringCatter;

public class TreegenTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void generatorNameFollowsTheType() {
		// A decorated nonterminal type gives "Decorated" plus the nonterminal's last name segment,
		// so core Expr becomes generateArbitraryDecoratedExpr.
		assertEquals("generateArbitraryDecoratedExpr", PgetGenArbName.invoke(ctx, new silver.definition.type.PdecoratedType(
				new silver.definition.type.PnonterminalType(new StringCatter("silver:definition:core:Expr"), 0, false))).toString());
		// A list type gives "List" followed by the element type's name, here Integer.
		assertEquals("generateArbitraryListInteger", PgetGenArbName.invoke(ctx,
				new silver.extension.list.PlistType(new silver.definition.type.PintType())).toString());
		// A list written as an application of the list constructor takes the constructor's name.
		assertEquals("generateArbitraryList", PgetGenArbName.invoke(ctx, new silver.definition.type.PappType(
				new silver.extension.list.PlistCtrType(), new silver.definition.type.PstringType())).toString());
	}
}
