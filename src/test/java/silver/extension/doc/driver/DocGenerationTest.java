/*
 * Runs the compiler's main in this JVM on a grammar written to a temporary folder, once plain and
 * once with --doc. It then checks the Java and Markdown files each run leaves. All grammars are
 * initialised first.
 */
package silver.extension.doc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import common.ConsCell;
import common.DecoratedNode;
import common.IOToken;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** --doc as the program runs it: the documentation of a grammar built from source. */
public class DocGenerationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private void run(final String gen, final String... flagsAndGrammar) {
		// Six fixed arguments come first. They set the search root and the generated-code
		// directory named gen, both in the temporary folder, and put build.xml there as well. The
		// flags and the grammar follow.
		final Object[] args = new Object[flagsAndGrammar.length + 6];
		args[0] = new StringCatter("-I");
		args[1] = new StringCatter(tmp.getRoot().getPath());
		args[2] = new StringCatter("-G");
		args[3] = new StringCatter(new File(tmp.getRoot(), gen).getPath());
		args[4] = new StringCatter("--build-xml-location");
		args[5] = new StringCatter(new File(tmp.getRoot(), "build.xml").getPath());
		for (int i = 0; i < flagsAndGrammar.length; i++) args[i + 6] = new StringCatter(flagsAndGrammar[i]);
		final DecoratedNode r = silver.composed.Default.Pmain.invoke(OriginContext.ENTRY_CONTEXT, ConsCell.fromArray(args), IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
		// Forces the io attribute so the run's effects happen before the exit value and the files
		// are checked.
		common.Util.demand(r.synthesized(core.Init.core_io__ON__core_IOVal));
		assertEquals(Integer.valueOf(0), r.synthesized(core.Init.core_iovalue__ON__core_IOVal));
	}

	@Test
	public void aDocumentedFunctionIsDocumentedWithItsComment() throws Exception {
		final File src = new File(tmp.getRoot(), "m/d/D.sv");
		src.getParentFile().mkdirs();
		// The file sits in m/d to match grammar m:d, and its {-- -} comment documents double.
		Files.write(src.toPath(), "grammar m:d;\n\n{-- Doubles a number. -}\nfunction double\nInteger ::= x::Integer\n{\n  return x + x;\n}\n".getBytes(StandardCharsets.UTF_8));
		run("plain", "m:d");
		// Without --doc the Java is generated but no doc directory is written.
		assertFalse(new File(tmp.getRoot(), "plain/doc").exists());
		assertTrue(new File(tmp.getRoot(), "plain/src/m/d/Pdouble.java").exists());
		final File doc = new File(tmp.getRoot(), "gen/doc/m/d/index.md");
		run("gen", "--doc", "m:d");
		// The page holds the grammar heading, the function's signature, its comment text and the
		// file it is declared in.
		assertEquals("# Grammar `m:d`\n\n## function `double`\n\n```\ndouble :: Integer ::= x::Integer\n```\n\nDoubles a number.\n\nDeclared in `D.sv`.\n",
			new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8));
	}
}
