/*
 * Writes a small grammar to a temporary directory and runs the compiler on it in a separate JVM to
 * produce Java. That Java is then compiled with the system compiler, loaded in a new class loader,
 * and its values function is called. The grammar uses a function (plusInt) and a production (box)
 * as collection operators, plus a monoid attribute, so the expected result checks how all three
 * combine their contributions.
 */
package silver.modification.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Test;

import common.OriginContext;

/** Collections whose operator is a function or a production, compiled by the program as a user runs it; the Java it writes compiles, and runs. */
public class CollectionOperatorsCompileTest {
	@Test
	public void functionAndProductionOperators() throws Exception {
		final File dir = Files.createTempDirectory("colops").toFile();
		new File(dir, "t").mkdirs();
		// The grammar t lives at dir/t/T.sv so that passing dir to -I lets the compiler find it by
		// its name.
		Files.write(new File(dir, "t/T.sv").toPath(), String.join("\n", "grammar t;", "imports core;",
				"function plusInt Integer ::= a::Integer b::Integer { return a + b; }",
				"nonterminal Box;",
				"synthesized attribute n :: Integer occurs on Box;",
				"abstract production box b::Box ::= l::Box r::Box { b.n = l.n + r.n; }",
				"abstract production one b::Box ::= { b.n = 1; }",
				"nonterminal E;",
				"synthesized attribute total :: Integer with plusInt;",
				"synthesized attribute boxes :: Box with box;",
				"monoid attribute m :: Integer with 0, plusInt;",
				"attribute total, boxes, m occurs on E;",
				"abstract production leaf e::E ::= i::Integer { e.total := i; e.boxes := one(); e.m := i; }",
				"aspect production leaf e::E ::= i::Integer { e.total <- 100; e.boxes <- one(); }",
				"function values String ::= { local x :: E = leaf(5); return toString(x.total) ++ \" \" ++ toString(x.boxes.n) ++ \" \" ++ toString(x.m); }", "").getBytes());
		// The compiler runs as a user would run it, on the test's own class path with a 64 MB
		// thread stack; -I gives the source root and -G the generated output directory, and stderr
		// is merged into stdout.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		// All output is read before waiting, so the child process cannot block on a full pipe.
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		// A zero exit code is not enough on its own: output that mentions "error" also fails the
		// test.
		assertFalse(output, output.contains("error"));
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Every generated Java source for grammar t is under gen/src/t, and each one is added to
		// the compiler arguments.
		for (final File f : new File(dir, "gen/src/t").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		// A zero return from the system compiler means every file compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The parent loader is the test's own class loader, so the runtime classes, and the
		// OriginContext passed below, are the same ones the generated code links to.
		try (URLClassLoader t = new URLClassLoader(new URL[] {classes.toURI().toURL()}, CollectionOperatorsCompileTest.class.getClassLoader())) {
			// The generated grammar's Init phases run in the same order as the composed grammar's
			// do elsewhere.
			for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) t.loadClass("t.Init").getMethod(phase).invoke(null);
			// total is 5 from := plus 100 from <-, joined by plusInt to give 105. boxes joins two
			// one() values with box, so n is 1 + 1 = 2. m is 0 combined with 5, giving 5.
			assertEquals("105 2 5", t.loadClass("t.Pvalues").getMethod("invoke", OriginContext.class).invoke(null, OriginContext.ENTRY_CONTEXT).toString());
		}
	}
}
