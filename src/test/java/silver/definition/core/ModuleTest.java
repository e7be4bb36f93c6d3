/*
 * Checks that a module naming a grammar not among those compiled reports exactly one error naming
 * that grammar, after the runtime and composed grammar are set up once for the class.
 */
package silver.definition.core;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class ModuleTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void importOfAGrammarNotCompiledIsReported() {
		final Object loc = core.PbogusLoc.invoke(ctx);
		// Built from the list no:such, the list here, an empty map, an empty string and nil lists;
		// the error must name no:such.
		final Node m = new Pmodule(loc, ConsCell.fromArray(new Object[] {new StringCatter("no:such")}), ConsCell.fromArray(new Object[] {new StringCatter("here")}),
				new java.util.TreeMap<String, ConsCell>(), ConsCell.nil, new StringCatter(""), ConsCell.nil, ConsCell.nil, ConsCell.nil);
		// Decorated with a null inherited array, so no inherited attributes are supplied.
		final ConsCell errors = (ConsCell) m.decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Module);
		assertEquals(1, errors.length());
		assertEquals("Grammar 'no:such' cannot be found.", ((Node) errors.head()).getChild(silver.langutil.Perr.i_m).toString());
	}
}
