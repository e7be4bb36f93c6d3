/*
 * Builds a Compilation from interface RootSpecs alone, with no source files, and checks which
 * grammars it depends upon and what its build.xml text compiles and puts in the jar. RootSpecs
 * come from InterfaceFileTest.interfaceOf, so each names its dependencies and a generated folder.
 */
package silver.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** The grammars that a compilation's build.xml compiles and puts in the jar. */
public class CompilationTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Builds an interface RootSpec with time 1; gen is its generated folder, which the test varies
	 * to show jarring.
	 */
	private static Object spec(final String grammar, final String gen, final String... deps) {
		final Object[] ds = new Object[deps.length];
		for (int i = 0; i < deps.length; i++) ds[i] = new StringCatter(deps[i]);
		return new PinterfaceRootSpec(silver.driver.InterfaceFileTest.interfaceOf(grammar, ConsCell.fromArray(ds), 1), new StringCatter(gen));
	}

	@Test
	public void theGrammarsDependedUponAreCompiledAndThoseUnderAGeneratedDirectoryJarred() {
		// A config parsed from just the grammar argument "a".
		final Object config = common.Util.demand(silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(new Object[] {new StringCatter("a")})).getChild(0));
		// Only a is built from source; it depends on b and core.
		final Object g = new PconsGrammars(spec("a", "/gen/", "b", "core"), new PnilGrammars());
		// Read from interfaces: b and unused under "/gen/", core under "/home/interfaces/".
		// Nothing depends on unused.
		final Object r = new PconsGrammars(spec("b", "/gen/"), new PconsGrammars(spec("core", "/home/interfaces/"), new PconsGrammars(spec("unused", "/gen/"), new PnilGrammars())));
		final DecoratedNode comp = new Pcompilation(g, r, new StringCatter("a"), new PbuildEnv(new StringCatter("/home/"), new StringCatter("/gen/"), ConsCell.nil, ConsCell.fromArray(new Object[] {new StringCatter("/gen/")})))
				.decorate(TopNode.singleton, common.Util.populateInh(NCompilation.num_inh_attrs, new int[] {Init.silver_definition_env_config__ON__silver_driver_util_Compilation}, new Lazy[] {new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						return config;
					}
				}}));
		// Dependencies follow from a: unused is left out.
		assertEquals("[\"a\", \"b\", \"core\"]", comp.localAsIs(Init.grammarsDependedUpon__ON__silver_driver_util_compilation).toString());
		final String xml = comp.localAsIs(silver.translation.java.driver.Init.buildXml__ON__silver_driver_util_compilation).toString();
		assertTrue(xml, xml.contains("      <include name='a/*.java' />\n      <include name='b/*.java' />\n      <include name='core/*.java' />\n"));
		// Class files of a and b, both under "/gen/", are jarred, but core's are not, though its
		// sources are compiled.
		assertTrue(xml, xml.contains("      <fileset dir='/gen/bin/' includes='a/*.class' />\n      <fileset dir='/gen/bin/' includes='b/*.class' />\n      <manifest>"));
		assertFalse(xml, xml.contains("unused"));
	}
}
