/*
 * Compiles small grammars that use propagate on a whole nonterminal, derive Eq and derive
 * Arbitrary with the real compiler in a child JVM. It compiles the Java that the compiler writes
 * with javac and loads it under the test's class loader. The tests then call the generated
 * functions and factories by reflection. compile must run before call or make, and each test
 * closes its loader.
 */
package silver.extension;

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

/** Propagation on a whole nonterminal, derived equality and derived generators, compiled by the program as a user runs it; the Java it writes compiles, and runs. */
public class DerivingPropagateCompileTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/** Compiles grammar t from the lines, then the written Java; the loader has its classes, initialised. */
	private static URLClassLoader compile(final String... lines) throws Exception {
		// Writes t/T.sv with the grammar header and core import added first. The compiler must
		// exit 0 with no "error" in its output. The Java under gen/src/t is then compiled and the
		// three Init phases run in order.
		final File dir = Files.createTempDirectory("deriving").toFile();
		new File(dir, "t").mkdirs();
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\n" + String.join("\n", lines) + "\n").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		assertFalse(output, output.contains("error"));
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		for (final File f : new File(dir, "gen/src/t").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, DerivingPropagateCompileTest.class.getClassLoader());
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass("t.Init").getMethod(phase).invoke(null);
		return loader;
	}

	private static Object call(final URLClassLoader loader, final String function, final Object... args) throws Exception {
		// Looks up invoke on class t.P + name with OriginContext first and one Object per
		// argument, and passes the shared origin context first.
		final Class<?>[] types = new Class<?>[args.length + 1];
		Arrays.fill(types, Object.class);
		types[0] = OriginContext.class;
		final Object[] all = new Object[args.length + 1];
		all[0] = ctx;
		System.arraycopy(args, 0, all, 1, args.length);
		return loader.loadClass("t.P" + function).getMethod("invoke", types).invoke(null, all);
	}

	private static Object make(final URLClassLoader loader, final String production, final Object... children) throws Exception {
		// Creates a node with the static factory of class t.P + production, passing the children
		// as an array.
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, null);
	}

	@Test
	public void propagateOnOneNonterminal() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal E;",
				"monoid attribute count :: [Integer] with [], ++;",
				"attribute count occurs on E;",
				"functor attribute copy occurs on E;",
				"threaded attribute i, s :: Integer occurs on E;",
				"propagate count, copy, i, s on E;",
				"abstract production two",
				"top::E ::= l::E r::E",
				"{ }",
				"abstract production one",
				"top::E ::=",
				"{ top.count := [1]; top.s = top.i + 1; }",
				"function counted",
				"Integer ::= e::E",
				"{ return length(decorate e with { i = 5; }.count) + decorate e with { i = 5; }.s; }")) {
			// two(one, one) with i = 5. count concatenates [1] and [1], so its length is 2. i
			// threads 5 into the left one, whose s is 6; that 6 goes into the right one, whose s
			// of 7 becomes top.s. The total is 2 + 7 = 9.
			assertEquals(9, call(t, "counted", make(t, "two", make(t, "one"), make(t, "one"))));
		}
	}

	@Test
	public void deriveEq() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal E;",
				"abstract production num",
				"top::E ::= i::Integer",
				"{ }",
				"abstract production add",
				"top::E ::= l::E r::E",
				"{ }",
				"derive Eq on E;")) {
			// derive Eq writes the function checkEqE; two equal trees built separately compare
			// true.
			assertEquals(true, call(t, "checkEqE", make(t, "add", make(t, "num", 1), make(t, "num", 2)), make(t, "add", make(t, "num", 1), make(t, "num", 2))));
			// A different leaf value deep in the tree gives false.
			assertEquals(false, call(t, "checkEqE", make(t, "add", make(t, "num", 1), make(t, "num", 2)), make(t, "add", make(t, "num", 1), make(t, "num", 3))));
			// Different productions at the root give false.
			assertEquals(false, call(t, "checkEqE", make(t, "num", 1), make(t, "add", make(t, "num", 1), make(t, "num", 2))));
		}
	}

	@Test
	public void deriveArbitrary() throws Exception {
		// genRand always returns 0.6 and the integer generator returns the depth it is given, so
		// the generated tree, and its total, is the same on every run.
		try (URLClassLoader t = compile(
				"nonterminal E;",
				"synthesized attribute value :: Integer occurs on E;",
				"abstract production num",
				"top::E ::= i::Integer",
				"{ top.value = i; }",
				"abstract production add",
				"top::E ::= l::E r::E",
				"{ top.value = l.value + r.value; }",
				"function genRand",
				"Float ::=",
				"{ return 0.6; }",
				"function generateArbitraryInteger",
				"Integer ::= depth::Integer",
				"{ return depth; }",
				"derive Arbitrary on E;",
				"function total",
				"Integer ::= e::E",
				"{ return e.value; }")) {
			// add at depths 11 and 12; past 12 the random value is halved and picks num(14): four leaves
			assertEquals(56, call(t, "total", call(t, "generateArbitraryE", 11)));
		}
	}
}
