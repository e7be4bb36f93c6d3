/*
 * Interface item lists are built directly in code, serialized to text and read back through
 * setupBuildRun.readInterface. Each test then decorates interface RootSpecs from both the written
 * and the read lists and compares their attributes, or checks that bad text yields null.
 * `interfaceOf` is public and static so that other tests can build RootSpecs without any source
 * files.
 */
package silver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** A grammar's interface items written with serialize and read back into a RootSpec. */
public class InterfaceFileTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Conses from the last argument backwards so the list keeps argument order; no arguments give
	 * the empty list.
	 */
	private static Object items(final Object... is) {
		Object l = new silver.driver.util.PnilInterfaceItem();
		for (int i = is.length - 1; i >= 0; i--) l = new silver.driver.util.PconsInterfaceItem(is[i], l);
		return l;
	}

	private static String serialize(final Object x) {
		// Returns child 0 of the serialize result, the text.
		return ((Node) silver.reflect.Pserialize.invoke(ctx, x)).getChild(0).toString();
	}

	private static ConsCell strings(final String... ss) {
		final Object[] os = new Object[ss.length];
		for (int i = 0; i < ss.length; i++) os[i] = new StringCatter(ss[i]);
		return ConsCell.fromArray(os);
	}

	/**
	 * Gives a full item list for one grammar: a single nonterminal grammar:Thing, the imports used
	 * as both module names and all dependencies, the given time, and empty lists for the remaining
	 * items.
	 */
	public static Object interfaceOf(final String grammar, final ConsCell imports, final int time) {
		final Object defs = ConsCell.fromArray(new Object[] {new silver.definition.env.PtypeDef(silver.definition.env.PdefaultEnvItem.invoke(ctx, 
				new silver.definition.env.PntDcl(new StringCatter(grammar + ":Thing"), 0, false, false, new StringCatter(grammar),
						new core.Ploc(new StringCatter("Thing.sv"), 3, 0, 3, 30, 40, 70))))});
		return items(new silver.driver.util.PdeclaredNameInterfaceItem(new StringCatter(grammar)),
				new silver.driver.util.PgrammarSourceInterfaceItem(new StringCatter("/g/" + grammar + "/")),
				new silver.driver.util.PgrammarTimeInterfaceItem(time),
				new silver.driver.util.PmoduleNamesInterfaceItem(imports),
				new silver.driver.util.PallDepsInterfaceItem(imports),
				new silver.driver.util.PdefsInterfaceItem(defs),
				new silver.driver.util.PoccursDefsInterfaceItem(ConsCell.nil),
				new silver.driver.util.PexportedGrammarsInterfaceItem(ConsCell.nil),
				new silver.driver.util.PoptionalGrammarsInterfaceItem(ConsCell.nil),
				new silver.driver.util.PcondBuildInterfaceItem(ConsCell.nil),
				new silver.definition.concrete_syntax.PparserSpecsInterfaceItem(ConsCell.nil));
	}

	@Test
	public void writtenAndReadBackGivesTheSameDefs() {
		// Grammar "a:b" importing core, stamped with time 7.
		final Object written = interfaceOf("a:b", strings("core"), 7);
		final Object read = PsetupBuildRun.readInterface(ctx, new StringCatter("Interface.svi"), new StringCatter(serialize(written)));
		final DecoratedNode spec = new silver.driver.util.PinterfaceRootSpec(read, new StringCatter("/gen/")).decorate(TopNode.singleton, (Lazy[]) null);
		final DecoratedNode before = new silver.driver.util.PinterfaceRootSpec(written, new StringCatter("/gen/")).decorate(TopNode.singleton, (Lazy[]) null);
		// Defs are compared as serialized text, not as objects.
		assertEquals(serialize(before.synthesized(silver.driver.util.Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec)),
				serialize(spec.synthesized(silver.driver.util.Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec)));
		assertEquals("a:b", spec.synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString());
		assertEquals("[\"core\"]", spec.synthesized(silver.driver.util.Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec).toString());
		assertEquals(Integer.valueOf(7), spec.synthesized(silver.driver.util.Init.silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec));
	}

	@Test
	public void anUnreadableOrIncompleteInterfaceIsNotUsed() {
		// Truncated text is rejected, and so is a well-formed list holding only the declared name.
		assertNull(PsetupBuildRun.readInterface(ctx, new StringCatter("Interface.svi"), new StringCatter("silver:driver:util:consInterfaceItem(")));
		assertNull(PsetupBuildRun.readInterface(ctx, new StringCatter("Interface.svi"),
				new StringCatter(serialize(items(new silver.driver.util.PdeclaredNameInterfaceItem(new StringCatter("a:b")))))));
	}
}
