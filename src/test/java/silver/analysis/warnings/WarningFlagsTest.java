/*
 * Parses command lines through the driver's argument parser and reads four warning switches from
 * the resulting CmdArgs node. This checks that each flag sets only its own switch.
 */
package silver.analysis.warnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

public class WarningFlagsTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Each string is wrapped as a StringCatter. A Left result fails the assertion, with its
	 * contents as the message.
	 */
	private static DecoratedNode parse(final String... args) {
		final Object[] a = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			a[i] = new StringCatter(args[i]);
		}
		final core.NEither e = silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(a));
		assertTrue(String.valueOf((Object) common.Util.demand(e.getChild(0))), e instanceof core.Pright);
		return (DecoratedNode) common.Util.demand(e.getChild(0));
	}

	/**
	 * The switches print in a fixed order: warnAll, warnMissingInh, warnMissingSyn, warnOrphaned.
	 */
	private static String switches(final DecoratedNode a) {
		return a.synthesized(Init.silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs) + " "
				+ a.synthesized(silver.analysis.warnings.flow.Init.silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs) + " "
				+ a.synthesized(silver.analysis.warnings.flow.Init.silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs) + " "
				+ a.synthesized(silver.analysis.warnings.flow.Init.silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs);
	}

	@Test
	public void eachWarningFlagTurnsOnItsOwnSwitch() {
		assertEquals("false false false false", switches(parse("g")));
		// --warn-all and --warn-orphaned set the first and last switches only, leaving both
		// missing-equation switches off.
		assertEquals("true false false true", switches(parse("--warn-all", "--warn-orphaned", "g")));
		assertEquals("false true true false", switches(parse("--warn-missing-syn", "--warn-missing-inh", "g")));
	}
}
