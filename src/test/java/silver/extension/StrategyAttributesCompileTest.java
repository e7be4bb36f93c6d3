/*
 * Writes grammar t to a fresh temporary directory, runs the compiler's Main on it in a child JVM,
 * compiles the generated Java with the system compiler, and loads and initialises the classes in
 * this JVM. Tests then build terms with make and call generated functions with call, both by
 * reflection, and compare the integers that strategy attributes produce. grammar supplies the
 * nonterminal E, the partial strategy zero and the attributes under test. term supplies the common
 * input.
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

/** Grammars with strategy attributes that rewrite a small term, compiled by the program as a user runs it; the Java it writes compiles, and runs. */
public class StrategyAttributesCompileTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/** Compiles grammar t from the lines, then the written Java; the loader has its classes, initialised. */
	private static URLClassLoader compile(final String... lines) throws Exception {
		// The source is written to t/T.sv under its own temporary directory so that grammar t is
		// found under the -I root. The generated code goes to gen.
		final File dir = Files.createTempDirectory("strategies").toFile();
		new File(dir, "t").mkdirs();
		// Each file starts with the grammar header and imports core and core:monad, then the given
		// lines, one per line.
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\nimports core:monad;\n" + String.join("\n", lines) + "\n").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		// Exit code 0 alone is not taken as success: any "error" in the output fails too.
		assertFalse(output, output.contains("error"));
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Only the .java files directly in gen/src/t are compiled.
		for (final File f : new File(dir, "gen/src/t").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		// Passing null for the three streams makes the compiler use the standard streams, and 0
		// means it succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The parent is this class's loader, so runtime classes such as OriginContext and
		// core.Pjust are shared with the generated code and can be passed in as arguments.
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, StrategyAttributesCompileTest.class.getClassLoader());
		// Runs t.Init's three static phases in the order initAllStatics, init, postInit.
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass("t.Init").getMethod(phase).invoke(null);
		return loader;
	}

	/**
	 * A function compiles to class t.P<name> with a static invoke that takes the context and then
	 * one Object per argument. For example, call(t, "onceValue", term) looks up
	 * invoke(OriginContext, Object).
	 */
	private static Object call(final URLClassLoader loader, final String function, final Object... args) throws Exception {
		final Class<?>[] types = new Class<?>[args.length + 1];
		Arrays.fill(types, Object.class);
		types[0] = OriginContext.class;
		final Object[] all = new Object[args.length + 1];
		all[0] = ctx;
		System.arraycopy(args, 0, all, 1, args.length);
		return loader.loadClass("t.P" + function).getMethod("invoke", types).invoke(null, all);
	}

	private static Object make(final URLClassLoader loader, final String production, final Object... children) throws Exception {
		// Reads the production class's static factory and invokes it with the context, the
		// children in order and null as the last argument.
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, null);
	}

	/** Nonterminal E, value z() = 100, num(i) = i, add(l, r) = l + r; the rule zero rewrites add(z(), e) to e; attrs occur on E and are propagated on every production. */
	private static String[] grammar(final String attrs, final String... more) {
		// attrs is a comma-separated list: every name in it is declared to occur on E and is
		// propagated by each of the three productions. The extra lines follow.
		final List<String> r = new ArrayList<String>(Arrays.asList(
			"nonterminal E;",
			"synthesized attribute value :: Integer occurs on E;",
			"partial strategy attribute zero = rule on E of add(z(), e) -> e end;",
			"attribute " + attrs + " occurs on E;",
			"abstract production z",
			"top::E ::=",
			"{ top.value = 100; propagate " + attrs + "; }",
			"abstract production num",
			"top::E ::= i::Integer",
			"{ top.value = i; propagate " + attrs + "; }",
			"abstract production add",
			"top::E ::= l::E r::E",
			"{ top.value = l.value + r.value; propagate " + attrs + "; }"));
		r.addAll(Arrays.asList(more));
		return r.toArray(new String[0]);
	}

	/** add(z(), add(z(), num(3))): 203 as it is. */
	private static Object term(final URLClassLoader t) throws Exception {
		// Its value is 100 + (100 + 3) = 203.
		return make(t, "add", make(t, "z"), make(t, "add", make(t, "z"), make(t, "num", 3)));
	}

	@Test
	public void totalStrategiesRewriteThroughTheirLiftedHelpers() throws Exception {
		try (URLClassLoader t = compile(grammar("zero, once, elim, outer, both",
				"strategy attribute once = topDown(try(zero));",
				"strategy attribute elim = innermost(zero);",
				"strategy attribute outer = topDown(elim);",
				"strategy attribute both = all(elim) <* one(elim);",
				"function outerValue",
				"Integer ::= e::E",
				"{ return e.outer.value; }",
				"function bothValue",
				"Integer ::= e::E",
				"{ return e.both.value; }",
				"function onceValue",
				"Integer ::= e::E",
				"{ return e.once.value; }",
				"function elimValue",
				"Integer ::= e::E",
				"{ return e.elim.value; }"))) {
			// once rewrites only the root, to add(z(), num(3)), which is 103. elim and outer
			// remove both z()s and leave 3. both also leaves 103.
			assertEquals(103, call(t, "onceValue", term(t)));
			assertEquals(3, call(t, "elimValue", term(t)));
			assertEquals(3, call(t, "outerValue", term(t)));
			assertEquals(103, call(t, "bothValue", term(t)));
		}
	}

	@Test
	public void partialStrategySucceedsOrFailsAtRunTime() throws Exception {
		try (URLClassLoader t = compile(grammar("zero, once",
				"partial strategy attribute once = onceTopDown(zero);",
				"function rewritten",
				"Integer ::= e::E",
				"{ return case e.once of just(r) -> r.value | nothing() -> -1 end; }"))) {
			// The first add(z(), …) match is the root, which leaves add(z(), num(3)), that is 103.
			// num(5) has no match, so the result is nothing and the value is -1.
			assertEquals(103, call(t, "rewritten", term(t)));
			assertEquals(-1, call(t, "rewritten", make(t, "num", 5)));
		}
	}

	@Test
	public void polymorphicResultsAndMatchedChildrenHaveTheTypesTheyAreUsedAt() throws Exception {
		try (URLClassLoader t = compile(grammar("zero",
				"function first",
				"Integer ::= l::[E]",
				"{ return head(l).value; }",
				"function inner",
				"Integer ::= m::Maybe<E>",
				"{ return case m of just(x) -> x.value | nothing() -> -1 end; }",
				"synthesized attribute again :: Integer occurs on E;",
				"function same",
				"a ::= x::a",
				"{ return x; }",
				"aspect production num",
				"top::E ::= i::Integer",
				"{ top.again = same(top).value; }",
				"function again",
				"Integer ::= e::E",
				"{ return e.again; }"))) {
			// The list and the just are built in Java from runtime classes, and each holds the 203
			// term. again runs same on a num, which keeps its value 7.
			assertEquals(203, call(t, "first", new common.ConsCell(term(t), common.ConsCell.nil)));
			assertEquals(203, call(t, "inner", new core.Pjust(term(t))));
			assertEquals(7, call(t, "again", make(t, "num", 7)));
		}
	}
}
