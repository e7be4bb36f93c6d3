/*
 * Runs the driver on grammar files written into a fresh temporary folder, passed to it with -I at
 * that folder and -G at its "gen" subfolder. `compilation` runs cmdLineRunInitial and unwraps the
 * successful result into a Compilation node. `built` reads that node as "[built from source] [read
 * from interfaces]". `writeInterfaces` plays the part of the translation step, writing each
 * source-built grammar's Interface.svi with a chosen modification time, so tests control which
 * files look newer. `run` goes through main instead, capturing standard output and checking the
 * exit code.
 */
package silver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import common.ConsCell;
import common.DecoratedNode;
import common.IOToken;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** The driver as the program runs it: grammars found, built or read from their interfaces, messages and the exit code. */
public class DriverTest {
	/**
	 * Origin context passed to every invoke in this class.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/**
	 * Gives each test its own root folder, deleted afterwards, so no test sees another's gen
	 * output or interfaces.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initGrammars() {
		// The runtime is set up first, then the composed grammar's three init phases in sequence;
		// this runs once for the class, before any test uses the Init attribute indices.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Writes UTF-8 text under the temporary root, creating parent folders, and stamps the file
	 * with the given time, since the tests decide rebuilds by comparing source and interface
	 * times.
	 */
	private File write(final String path, final String text, final long time) throws Exception {
		final File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		f.setLastModified(time);
		return f;
	}

	/**
	 * Prefixes the caller's flags and grammar with four fixed arguments: -I at the root and -G at
	 * root/gen. For example, ("--clean", "a") gives [-I, root, -G, root/gen, --clean, a].
	 */
	private ConsCell args(final String... flagsAndGrammar) {
		final Object[] args = new Object[flagsAndGrammar.length + 4];
		args[0] = new StringCatter("-I");
		args[1] = new StringCatter(tmp.getRoot().getPath());
		args[2] = new StringCatter("-G");
		args[3] = new StringCatter(new File(tmp.getRoot(), "gen").getPath());
		for (int i = 0; i < flagsAndGrammar.length; i++) args[i + 4] = new StringCatter(flagsAndGrammar[i]);
		return ConsCell.fromArray(args);
	}

	/** The compilation that setupBuildRun makes, as cmdLineRunInitial runs it. */
	private DecoratedNode compilation(final String... flagsAndGrammar) {
		// Decorated as a top node with no inherited attributes; the IO token is the single shared
		// one.
		final DecoratedNode r = PcmdLineRunInitial.invoke(ctx, args(flagsAndGrammar), silver.composed.Default.PsvParse.factory, IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
		final Node v = (Node) r.synthesized(core.Init.core_iovalue__ON__core_IOVal);
		// The message shows the result's child, which holds the error text when the value is not a
		// right.
		assertTrue(String.valueOf(v.getChild(0)), v instanceof core.Pright);
		return (DecoratedNode) v.getChild(0);
	}

	/**
	 * Collects the declared name of every RootSpec in the grammar list held by the given child. A
	 * TreeSet sorts and drops duplicates, so the text is the same whatever order the driver used.
	 */
	private static TreeSet<String> names(final DecoratedNode comp, final int child) {
		final TreeSet<String> names = new TreeSet<String>();
		for (final Object spec : (ConsCell) comp.childDecorated(child).synthesized(silver.driver.util.Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars)) {
			names.add(((DecoratedNode) spec).synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString());
		}
		return names;
	}

	private static String built(final DecoratedNode comp) {
		// Child i_g holds grammars built from source and i_r those read from interfaces. "[a] [b]"
		// means a was built and b was read.
		return names(comp, silver.driver.util.Pcompilation.i_g) + " " + names(comp, silver.driver.util.Pcompilation.i_r);
	}

	/** What the first file of the first grammar built from source imports, serialized. */
	private static String importedDefs(final DecoratedNode comp) {
		// Assumes at least one grammar was built from source, since head is taken unchecked.
		final DecoratedNode spec = (DecoratedNode) ((ConsCell) comp.childDecorated(silver.driver.util.Pcompilation.i_g).synthesized(silver.driver.util.Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars)).head();
		final DecoratedNode root = (DecoratedNode) ((ConsCell) spec.localAsIs(silver.driver.util.Init.decRoots__ON__silver_driver_util_grammarRootSpec)).head();
		// Child 0 of serialize's result holds the serialized text.
		return ((Node) silver.reflect.Pserialize.invoke(ctx, root.synthesized(silver.definition.core.Init.silver_definition_core_importedDefs__ON__silver_definition_core_Root))).getChild(0).toString();
	}

	/** Writes the interface file that the translation writes for each grammar built from source. */
	private void writeInterfaces(final DecoratedNode comp, final long time) throws Exception {
		for (final Object spec : (ConsCell) comp.childDecorated(silver.driver.util.Pcompilation.i_g).synthesized(silver.driver.util.Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars)) {
			final DecoratedNode d = (DecoratedNode) spec;
			// The head of genFiles is expected to be the interface file, a pair of name and
			// content, which the next line checks.
			final Node svi = (Node) ((ConsCell) d.synthesized(silver.translation.java.core.Init.silver_translation_java_core_genFiles__ON__silver_driver_util_RootSpec)).head();
			assertEquals("Interface.svi", svi.getChild(0).toString());
			// Colons in a grammar name become folders, so "a:b" is written to
			// gen/src/a/b/Interface.svi.
			write("gen/src/" + d.synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString().replace(':', '/') + "/Interface.svi", svi.getChild(1).toString(), time);
		}
	}

	@Test
	public void aGrammarWhoseInterfaceIsCurrentIsReadFromItNotBuiltAgain() throws Exception {
		// Every later time is an offset from here, so the order of source and interface times is
		// fixed by the test and not by the clock.
		final long past = System.currentTimeMillis() - 100000;
		write("a/A.sv", "grammar a;\n\nimports b;\n", past);
		final File b = write("b/B.sv", "grammar b;\n\nnonterminal Thing;\n\nsynthesized attribute size :: Integer occurs on Thing;\n\nabstract production thing\ntop::Thing ::= n::Integer\n{\n  top.size = n;\n}\n\nfunction greet\nString ::= n::String\n{\n  return n;\n}\n", past);
		final DecoratedNode first = compilation("a");
		// Nothing is in gen yet, so both grammars are built from source.
		assertEquals("[a, b] []", built(first));
		// Interfaces stamped 10 s after the sources count as current.
		writeInterfaces(first, past + 10000);
		assertEquals("[] [a, b]", built(compilation("a")));
		// --clean builds both from source even though current interfaces exist.
		assertEquals("[a, b] []", built(compilation("--clean", "a")));
		// A dependency changed since: it is built again, and so is the grammar read from an interface that depends upon it.
		b.setLastModified(past + 20000);
		// b (+20 s) is now newer than its interface (+10 s).
		assertEquals("[a, b] []", built(compilation("a")));
		// a is newer again and b's interface is gone, so both are built; fresh interfaces at +40 s
		// then make both readable.
		new File(tmp.getRoot(), "a/A.sv").setLastModified(past + 30000);
		Files.delete(new File(tmp.getRoot(), "gen/src/b/Interface.svi").toPath());
		final DecoratedNode again = compilation("a");
		assertEquals("[a, b] []", built(again));
		writeInterfaces(again, past + 40000);
		assertEquals("[] [a, b]", built(compilation("a")));
		// A grammar built again sees the declarations of the one read from its interface.
		new File(tmp.getRoot(), "a/A.sv").setLastModified(past + 50000);
		final DecoratedNode last = compilation("a");
		// Only a (+50 s) is newer than its interface (+40 s).
		assertEquals("[a] [b]", built(last));
		final String imported = importedDefs(last);
		// b's function, production and nonterminal must reach a's imports under their full names.
		assertTrue(imported, imported.contains("\"b:greet\"") && imported.contains("\"b:thing\"") && imported.contains("\"b:Thing\""));
	}

	@Test
	public void aGrammarImportingCoreSeesTheDeclarationsOfCoresShippedInterface() throws Exception {
		write("c/C.sv", "grammar c;\n\nimports core;\n\nfunction hello\nIOVal<Integer> ::= ioin::IO\n{\n  return ioval(print(\"hello\", ioin), 0);\n}\n", System.currentTimeMillis());
		final File shipped = new File(tmp.getRoot(), "gen/src/core/Interface.svi");
		shipped.getParentFile().mkdirs();
		// Copies core's interface from a path relative to the working directory, so the test
		// expects to run from the project folder.
		Files.copy(new File("interfaces/core/Interface.svi").toPath(), shipped.toPath());
		// Even with --clean, core is read from the copied interface and only c is built.
		final DecoratedNode comp = compilation("--clean", "c");
		assertEquals("[c] [core]", built(comp));
		final DecoratedNode c = (DecoratedNode) ((ConsCell) comp.childDecorated(silver.driver.util.Pcompilation.i_g).synthesized(silver.driver.util.Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars)).head();
		// c uses ioval and print from core and must compile without errors.
		assertEquals("[]", c.synthesized(silver.driver.util.Init.silver_langutil_errors__ON__silver_driver_util_RootSpec).toString());
		final String imported = importedDefs(comp);
		assertTrue(imported, imported.contains("\"core:ioval\"") && imported.contains("\"core:print\"") && imported.contains("\"core:iovalue\""));
	}

	/**
	 * Swaps System.out for a buffer and restores it in finally, so a failing assertion still
	 * leaves output working.
	 */
	private String run(final int expectedCode, final String... flagsAndGrammar) {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			final DecoratedNode r = silver.composed.Default.Pmain.invoke(ctx, args(flagsAndGrammar), IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
			// Demanding the io attribute performs the program's effects before the exit code is
			// read.
			common.Util.demand(r.synthesized(core.Init.core_io__ON__core_IOVal));
			assertEquals(Integer.valueOf(expectedCode), r.synthesized(core.Init.core_iovalue__ON__core_IOVal));
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void theProgramBuildsAGrammarAndWhatItImportsThenReusesTheirInterfaces() throws Exception {
		write("b/B.sv", "grammar b;\n\nfunction greet\nString ::= n::String\n{\n  return n;\n}\n", System.currentTimeMillis() - 10000);
		write("a/A.sv", "grammar a;\n\nimports b;\n\nfunction twice\nString ::= n::String\n{\n  return greet(greet(n));\n}\n", System.currentTimeMillis() - 10000);
		final File buildXml = new File(tmp.getRoot(), "build.xml");
		// The first run builds both grammars and prints the generation message with each grammar
		// list.
		assertEquals("Generating Translation.\n\t[a]\n\t[b]\n", run(0, "--build-xml-location", buildXml.getPath(), "a"));
		// Each grammar gets its interface and one Java file per declared function.
		for (final String f : new String[] {"a/Interface.svi", "a/Ptwice.java", "b/Interface.svi", "b/Pgreet.java"}) assertTrue(f, new File(tmp.getRoot(), "gen/src/" + f).isFile());
		assertTrue(new String(Files.readAllBytes(buildXml.toPath()), StandardCharsets.UTF_8).contains("<include name='b/*.java' />"));
		assertTrue(buildXml.delete());
		// With current interfaces nothing is printed, yet build.xml is written again.
		assertEquals("", run(0, "--build-xml-location", buildXml.getPath(), "a"));
		assertTrue(buildXml.isFile());
	}

	@Test
	public void aGrammarWithAnErrorWritesNothingAndFails() throws Exception {
		// Two errors: the declared name does not match folder e, and the imported grammar does not
		// exist.
		write("e/E.sv", "grammar wrong;\n\nimports nowhere;\n", System.currentTimeMillis());
		final File buildXml = new File(tmp.getRoot(), "build.xml");
		final String printed = run(1, "--build-xml-location", buildXml.getPath(), "e");
		assertTrue(printed, printed.contains("e/E.sv:1:8: error: Grammar declaration is incorrect: wrong\n"));
		assertTrue(printed, printed.contains("e/E.sv:3:8: error: Grammar 'nowhere' cannot be found."));
		// A failing build writes neither build.xml nor the gen folder.
		assertFalse(buildXml.exists());
		assertFalse(new File(tmp.getRoot(), "gen").exists());
	}

	@Test
	public void warnErrorTurnsAWarningIntoAFailure() throws Exception {
		final File w = write("w/W.sv", "grammar w;\n", System.currentTimeMillis());
		// Parses the same text the file holds, so locations refer to w's path.
		final Node parsed = (Node) silver.composed.Default.PsvParse.invoke(ctx, new StringCatter("grammar w;\n"), new StringCatter(w.getPath()))
				.decorate(TopNode.singleton, (Lazy[]) null).synthesized(core.Init.core_parseTree__ON__core_ParseResult);
		// Two jar names in one file: a warning.
		final Object loc = parsed.getAnno("core:location");
		// Puts two jar name declarations, x and y, in front of the file's own declarations (child
		// 3), all at the file's location.
		final Object ags = new silver.definition.core.PconsAGDcls(new silver.definition.core.PjarNameDcl(silver.definition.core.Pname.invoke(ctx, new StringCatter("x"), loc), loc),
				new silver.definition.core.PconsAGDcls(new silver.definition.core.PjarNameDcl(silver.definition.core.Pname.invoke(ctx, new StringCatter("y"), loc), loc), parsed.getChild(3), loc), loc);
		// Keeps the parsed file's first three children and swaps in the new declaration list.
		final Object root = new silver.definition.core.Proot(parsed.getChild(0), parsed.getChild(1), parsed.getChild(2), ags, loc);
		// One root for grammar w, its source folder with a trailing slash, generated folder
		// "/gen/" and time 0.
		final Object spec = new silver.driver.util.PgrammarRootSpec(ConsCell.fromArray(new Object[] {root}), new StringCatter("w"), new StringCatter(w.getParent() + "/"), new StringCatter("/gen/"), 0);
		// The same spec is checked without and with --warn-error.
		for (final boolean warnError : new boolean[] {false, true}) {
			final Object config = common.Util.demand(PparseArgs.invoke(ctx, warnError ? args("--warn-error", "w") : args("w")).getChild(0));
			// Only config and compiledGrammars are supplied as inherited attributes;
			// compiledGrammars is an empty map, since w imports nothing.
			final DecoratedNode d = ((Node) spec).decorate(TopNode.singleton, common.Util.populateInh(silver.driver.util.NRootSpec.num_inh_attrs,
					new int[] {silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_RootSpec, silver.driver.util.Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec},
					new Lazy[] {new Lazy() {
						@Override
						public final Object eval(final DecoratedNode context) {
							return config;
						}
					}, new Lazy() {
						@Override
						public final Object eval(final DecoratedNode context) {
							return new java.util.TreeMap<String, ConsCell>();
						}
					}}));
			final DecoratedNode action = new silver.driver.util.PprintMessages(ConsCell.fromArray(new Object[] {d}), ((DecoratedNode) config).synthesized(Init.silver_driver_warnError__ON__silver_util_cmdargs_CmdArgs))
					.decorate(TopNode.singleton, (Lazy[]) null);
			// The warning alone gives exit code 0; --warn-error turns it into 1.
			assertEquals(Integer.valueOf(warnError ? 1 : 0), action.synthesized(silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction));
		}
	}
}
