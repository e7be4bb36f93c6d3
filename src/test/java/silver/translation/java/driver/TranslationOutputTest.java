/*
 * Calls the translation's naming functions directly and checks the Java names they make from
 * grammar names, types and type variables, then drives the driver's parts: writing files, the
 * build-script action, and a Compilation decorated under different command lines. compilation
 * builds that Compilation from parsed flags with no grammars found, and buildXml and postOps read
 * its build script and its list of post-operations. All tests need the grammars initialized first
 * by initGrammars.
 */
package silver.translation.java.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.IOToken;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.translation.java.core.PmakeAnnoName;
import silver.translation.java.core.PmakeIdName;
import silver.translation.java.core.PmakeInstanceName;
import silver.translation.java.core.PmakeNTName;
import silver.translation.java.core.PmakeName;
import silver.translation.java.core.PmakeParserName;
import silver.translation.java.core.PmakeProdName;

/** The Java names the translation gives grammar names, and the files it writes. */
public class TranslationOutputTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		// Same three phases, in the same order, as in the other tests.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static StringCatter s(final String text) {
		return new StringCatter(text);
	}

	@Test
	public void grammarNamesBecomeJavaClassNames() {
		assertEquals("silver.definition.core.Expr", PmakeName.invoke(ctx, s("silver:definition:core:Expr")).toString());
		assertEquals("silver.definition.core.NExpr", PmakeNTName.invoke(ctx, s("silver:definition:core:Expr")).toString());
		assertEquals("silver.definition.core.PerrorExpr", PmakeProdName.invoke(ctx, s("silver:definition:core:errorExpr")).toString());
		assertEquals("silver.definition.core.Alocation", PmakeAnnoName.invoke(ctx, s("silver:definition:core:location")).toString());
		assertEquals("silver_reflect_astParser", PmakeIdName.invoke(ctx, s("silver:reflect:astParser")).toString());
		assertEquals("Parser_silver_composed_Default_svParse", PmakeParserName.invoke(ctx, s("silver:composed:Default:svParse")).toString());
	}

	@Test
	public void instanceAndDictionaryNamesCarryTheType() {
		final Object maybeInt = new silver.definition.type.PappType(new silver.definition.type.PnonterminalType(s("core:Maybe"), 1, false), new silver.definition.type.PintType());
		assertEquals("a.b.Icore_Eq_core_Maybe_Integer", PmakeInstanceName.invoke(ctx, s("a:b"), s("core:Eq"), maybeInt).toString());
		assertEquals("d_core_Eq_core_Maybe_Integer", silver.translation.java.type.PmakeConstraintDictName.invoke(ctx, s("core:Eq"), maybeInt).toString());
		assertEquals("getSuper_core_Ord", silver.translation.java.type.PmakeInstanceSuperAccessorName.invoke(ctx, s("core:Ord")).toString());
	}

	@Test
	public void typeVariablesAreDeclaredOnePerLine() {
		// The second number of each type variable is the one that names it: freshTypeVar_5 and
		// freshTypeVar_9.
		final ConsCell vars = ConsCell.fromArray(new Object[] {new silver.definition.type.PtyVar(0, 5), new silver.definition.type.PtyVar(0, 9)});
		assertEquals("\t\tcommon.VarTypeRep freshTypeVar_5 = new common.VarTypeRep();\n\t\tcommon.VarTypeRep freshTypeVar_9 = new common.VarTypeRep();",
				silver.translation.java.core.PmakeTyVarDecls.invoke(ctx, 2, vars).toString());
	}

	@Test
	public void javaSourcesOfAGrammarAreIncludedByItsDirectory() {
		// a:b becomes the folder a/b; the include line has six spaces of indent and ends with a
		// newline.
		assertEquals("      <include name='a/b/*.java' />\n", PincludeJavaFiles.invoke(ctx, s("a:b")).toString());
	}

	@Test
	public void writeFilesWritesEachFileUnderThePath() throws Exception {
		final Path dir = Files.createTempDirectory("write-files");
		final ConsCell files = ConsCell.fromArray(new Object[] {new core.Ppair(s("A.java"), s("class A {}")), new core.Ppair(s("B.java"), s("class B {}"))});
		// The path is given with a trailing slash, and each file lands directly under that folder
		// by its own name.
		PwriteFiles.invoke(ctx, s(dir + "/"), files, IOToken.singleton);
		assertEquals("class A {}", Files.readString(dir.resolve("A.java")));
		assertEquals("class B {}", Files.readString(dir.resolve("B.java")));
	}

	@Test
	public void genBuildWritesTheBuildScriptWhenRun() throws Exception {
		final Path file = Files.createTempDirectory("gen-build").resolve("build.xml");
		// Only ioIn is supplied among the action's inherited attributes.
		final Lazy[] inhs = new Lazy[silver.driver.util.NDriverAction.num_inh_attrs];
		inhs[silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				return IOToken.singleton;
			}
		};
		final DecoratedNode action = new PgenBuild(s(file.toString()), s("<project/>\n")).decorate(TopNode.singleton, inhs);
		// code is 0 and can be read before io is demanded; the file is checked only after io has
		// been demanded.
		assertEquals(Integer.valueOf(0), action.synthesized(silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction));
		action.synthesized(silver.driver.util.Init.silver_driver_util_io__ON__silver_driver_util_DriverAction);
		assertEquals("<project/>\n", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	/** The compilation of grammar foo, with no grammars found, under the command-line flags given. */
	private static DecoratedNode compilation(final String... flags) {
		final Object[] args = new Object[flags.length + 1];
		for (int i = 0; i < flags.length; i++) args[i] = s(flags[i]);
		args[flags.length] = s("foo");
		// Read like a command line ending in the grammar name, e.g. --one-jar foo; child 0 of the
		// parse result is the config.
		final Object config = common.Util.demand(silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(args)).getChild(0));
		final Lazy[] inhs = new Lazy[silver.driver.util.NCompilation.num_inh_attrs];
		inhs[silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				return config;
			}
		};
		// Both grammar lists are empty; the build environment's first two strings appear in the
		// script as the sh and jg properties, and its list holds one grammar path.
		return new silver.driver.util.Pcompilation(new silver.driver.util.PnilGrammars(), new silver.driver.util.PnilGrammars(), s("foo"),
				new silver.driver.util.PbuildEnv(s("/sh"), s("/gen/"), ConsCell.fromArray(new Object[] {s("/g/")}), ConsCell.nil)).decorate(TopNode.singleton, inhs);
	}

	private static String buildXml(final DecoratedNode compilation) {
		// buildXml is a local of the compilation production, read as is.
		return compilation.localAsIs(Init.buildXml__ON__silver_driver_util_compilation).toString();
	}

	private static String postOps(final DecoratedNode compilation) {
		final StringBuilder ops = new StringBuilder();
		for (final Object op : (ConsCell) compilation.synthesized(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation)) {
			// Each post-operation is named by its class, e.g. "PprintMessages PgenBuild PgenJava";
			// an empty list gives "".
			ops.append(op.getClass().getSimpleName()).append(' ');
		}
		return ops.toString().trim();
	}

	@Test
	public void compilationWritesABuildScriptThatJarsTheGrammarWithItsRuntimeOnTheClassPath() {
		// With no flags the runtime jar is referenced through the manifest's Class-Path rather
		// than packed into foo.jar.
		final DecoratedNode c = compilation();
		final String xml = buildXml(c);
		assertTrue(xml, xml.startsWith("<project name='foo' default='dist' basedir='.'>\n"));
		assertTrue(xml, xml.contains("  <property name='jg' location='/gen/'/>\n  <property name='sh' location='/sh'/>\n"));
		assertTrue(xml, xml.contains("    <pathelement location='${sh}/jars/SilverRuntime.jar' />\n"));
		assertTrue(xml, xml.contains("<jar destfile='foo.jar' zip64Mode='as-needed'>"));
		assertTrue(xml, xml.contains("<attribute name='Main-Class' value='foo.Main' />\n        <attribute name='Class-Path' value='${man.classpath}' />\n"));
		assertFalse(xml, xml.contains("<zipfileset"));
		assertTrue(xml, xml.endsWith("</project>\n"));
		assertEquals("build.xml", c.localAsIs(Init.buildXmlLocation__ON__silver_driver_util_compilation).toString());
		assertEquals("PprintMessages PgenBuild PgenJava", postOps(c));
	}

	@Test
	public void oneJarPacksTheRuntimeIntoTheJar() {
		final String xml = buildXml(compilation("--one-jar"));
		// With --one-jar the runtime jar is unpacked into the output jar without its META-INF, and
		// no Class-Path attribute is written.
		assertTrue(xml, xml.contains("      <zipfileset src='${sh}/jars/SilverRuntime.jar' excludes='META-INF/*' />\n"));
		assertFalse(xml, xml.contains("Class-Path"));
	}

	@Test
	public void flagsChooseTheJarsTheOutputAndTheScriptLocation() {
		// Together these flags add lib/x.jar to the path with a flattenmapper, name the jar
		// out.jar, move the script to b.xml, and leave dist with no dependencies and PgenJava out
		// of the post-operations.
		final DecoratedNode c = compilation("--relative-jar", "--include-jar", "lib/x.jar", "-o", "out.jar", "--build-xml-location", "b.xml", "--dont-translate");
		final String xml = buildXml(c);
		assertTrue(xml, xml.contains("    <pathelement location='lib/x.jar' />\n"));
		assertTrue(xml, xml.contains("      <flattenmapper />\n"));
		assertTrue(xml, xml.contains("<jar destfile='out.jar'"));
		assertEquals("b.xml", c.localAsIs(Init.buildXmlLocation__ON__silver_driver_util_compilation).toString());
		assertTrue(xml, xml.contains("<target name='dist' depends=''>"));
		assertEquals("PprintMessages PgenBuild", postOps(c));
	}
}
