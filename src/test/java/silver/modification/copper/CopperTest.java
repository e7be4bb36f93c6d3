package silver.modification.copper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Lazy;
import common.Node;
import common.StringCatter;
import common.TopNode;

public class CopperTest {
	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static boolean permitActions(final Node frame) {
		return (Boolean) frame.decorate(TopNode.singleton, (Lazy[]) null).synthesized(Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext);
	}

	// Block, if and assignment statements are errors unless the frame permits actions. (The errors
	// themselves rest on the errors of silver:definition:core:productionStmtsNil, which has no equation yet.)
	@Test
	public void onlyActionContextsPermitActions() {
		assertTrue(permitActions(new PactionContext(null, new StringCatter("g"))));
		assertTrue(permitActions(new PdisambiguationContext(null, new StringCatter("g"))));
		assertFalse(permitActions(new silver.definition.core.PglobalExprContext(null, new StringCatter("g"))));
		assertFalse(permitActions(new silver.definition.core.PproductionContext(null, null, new StringCatter("g"))));
	}
}
