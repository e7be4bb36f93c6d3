package silver.translation.java.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;

/** What each jar option of the command line changes in the build.xml written for a grammar. */
public class BuildXmlTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/** The compilation of grammar a:b (read from its interface under /gen/) with the given flags, decorated as the driver decorates it. */
	private static DecoratedNode compilation(final String... flags) {
		final Object[] args = new Object[flags.length + 1];
		for (int i = 0; i < flags.length; i++) args[i] = new StringCatter(flags[i]);
		args[flags.length] = new StringCatter("a:b");
		final Node parsed = silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(args));
		final Object config = common.Util.demand(parsed.getChild(0));
		final Object spec = new silver.driver.util.PinterfaceRootSpec(silver.driver.InterfaceFileTest.interfaceOf("a:b", ConsCell.nil, 1), new StringCatter("/gen/"));
		final Object benv = new silver.driver.util.PbuildEnv(new StringCatter("/home/"), new StringCatter("/gen/"), ConsCell.nil, ConsCell.fromArray(new Object[] {new StringCatter("/gen/")}));
		return new silver.driver.util.Pcompilation(new silver.driver.util.PconsGrammars(spec, new silver.driver.util.PnilGrammars()), new silver.driver.util.PnilGrammars(), new StringCatter("a:b"), benv)
				.decorate(common.TopNode.singleton, common.Util.populateInh(silver.driver.util.NCompilation.num_inh_attrs,
						new int[] {silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation},
						new Lazy[] {new Lazy() {
							@Override
							public final Object eval(final DecoratedNode context) {
								return config;
							}
						}}));
	}

	private static String buildXml(final DecoratedNode comp) {
		return comp.localAsIs(Init.buildXml__ON__silver_driver_util_compilation).toString();
	}

	private static String actions(final DecoratedNode comp) {
		final StringBuilder names = new StringBuilder();
		for (final Object a : (ConsCell) comp.synthesized(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation)) names.append(((Node) a).getName()).append(' ');
		return names.toString();
	}

	@Test
	public void withoutOptionsTheJarIsNamedForTheGrammarAndFindsTheRuntimeThroughItsClassPath() {
		final DecoratedNode comp = compilation();
		final String xml = buildXml(comp);
		assertTrue(xml, xml.contains("<jar destfile='a.b.jar'"));
		assertTrue(xml, xml.contains("<pathelement location='${sh}/jars/SilverRuntime.jar' />"));
		assertTrue(xml, xml.contains("<attribute name='Class-Path' value='${man.classpath}' />"));
		assertTrue(xml, xml.contains("<replacestring from=' ' to='%20' />"));
		assertTrue(xml, xml.contains("<fileset dir='/gen/bin/' includes='a/b/*.class' />"));
		assertTrue(xml, xml.contains("<target name='dist' depends='jars'>"));
		assertFalse(xml, xml.contains("zipfileset"));
		assertEquals("build.xml", comp.localAsIs(Init.buildXmlLocation__ON__silver_driver_util_compilation).toString());
		assertEquals("silver:driver:util:printMessages silver:translation:java:driver:genBuild silver:translation:java:driver:genJava ", actions(comp));
	}

	@Test
	public void eachJarOptionChangesTheBuildXml() {
		assertTrue(buildXml(compilation("-o", "out.jar")).contains("<jar destfile='out.jar'"));
		final String onejar = buildXml(compilation("--onejar", "--include-jar", "lib/x.jar"));
		assertTrue(onejar, onejar.contains("<zipfileset src='${sh}/jars/SilverRuntime.jar' excludes='META-INF/*' />"));
		assertTrue(onejar, onejar.contains("<zipfileset src='lib/x.jar' excludes='META-INF/*' />"));
		assertTrue(onejar, onejar.contains("<pathelement location='lib/x.jar' />"));
		assertFalse(onejar, onejar.contains("Class-Path"));
		assertTrue(buildXml(compilation("--one-jar")).contains("zipfileset"));
		assertTrue(buildXml(compilation("--relative-jar")).contains("<flattenmapper />"));
		final DecoratedNode xj = compilation("--dont-translate");
		assertTrue(buildXml(xj).contains("<target name='dist' depends=''>"));
		assertEquals("silver:driver:util:printMessages silver:translation:java:driver:genBuild ", actions(xj));
		assertEquals("elsewhere.xml", compilation("--build-xml-location", "elsewhere.xml").localAsIs(Init.buildXmlLocation__ON__silver_driver_util_compilation).toString());
	}
}
