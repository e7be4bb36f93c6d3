/*
 * Checks language extensions end to end. Each test hands grammar lines to compile, which runs the
 * Silver compiler in a separate JVM, compiles the Java it generates with the system javac, and
 * initialises the result in a fresh class loader. Tests reach the generated code only by
 * reflection: call runs functions and make builds productions, and both pass the shared entry
 * OriginContext first. The loader is closed by try-with-resources after the assertions, so every
 * call on it happens inside that block.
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

/** Grammars that use the extensions, compiled by the program as a user runs it; the Java it writes compiles, and runs. */
public class ExtensionsCompileTest {
	/**
	 * Origin context passed as the first argument to every generated function and factory the
	 * helpers reach.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/** Compiles grammar t from the lines, then the written Java; the loader has its classes, initialised. */
	static URLClassLoader compile(final String... lines) throws Exception {
		// Each call gets a fresh temporary directory, so grammars from different tests never share
		// generated files.
		final File dir = Files.createTempDirectory("extensions").toFile();
		new File(dir, "t").mkdirs();
		// The file always starts with the grammar and core import lines, so the given lines only
		// add declarations; they are joined by newlines and the file ends with one.
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\n" + String.join("\n", lines) + "\n").getBytes());
		// Runs the compiler in a child JVM on the test's own classpath with a 64 MB thread stack;
		// -I says where grammar t is found and -G where its Java goes. Error output is merged into
		// standard output, so one read gets all of it.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		// The stream is read to its end before waitFor, so the child cannot block on a full pipe.
		final String output = new String(p.getInputStream().readAllBytes());
		// A nonzero exit fails with the compiler's output as the message; the next check also
		// fails a run that exits 0 but prints the word error.
		assertEquals(output, 0, p.waitFor());
		assertFalse(output, output.contains("error"));
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Only the top level of gen/src/t is listed, so only package t's generated Java is
		// compiled; everything else comes from the classpath.
		for (final File f : new File(dir, "gen/src/t").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		// javac's run returns 0 on success; the null streams leave its messages on the standard
		// streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The parent is the test's own loader, so generated classes link to the same runtime
		// classes (common, core) that the test casts results to.
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, ExtensionsCompileTest.class.getClassLoader());
		// The three static phases of t.Init run in this order, each invoked with no arguments,
		// before the loader is handed back.
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass("t.Init").getMethod(phase).invoke(null);
		return loader;
	}

	/**
	 * Calls the static invoke of the generated class t.P<function>, whose parameters are an
	 * OriginContext followed by one Object per grammar argument; two arguments, for example, look
	 * up invoke(OriginContext, Object, Object). Primitive values go in boxed.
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

	/**
	 * Builds an undecorated node through the static factory field of t.P<production>, passing the
	 * children and null for annotations.
	 */
	private static Object make(final URLClassLoader loader, final String production, final Object... children) throws Exception {
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, null);
	}

	@Test
	public void patternMatchingPrimitiveMatchListsAndLet() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal Expr;",
				"synthesized attribute value :: Integer occurs on Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ e.value = i; }",
				"abstract production add",
				"e::Expr ::= l::Expr r::Expr",
				"{ e.value = l.value + r.value; }",
				"function eval",
				"Integer ::= e::Expr",
				"{ return case e of | num(i) -> i | add(l, r) when l.value > 0 -> l.value + r.value | _ -> 0 end; }",
				"function isNum",
				"Boolean ::= e::Expr b::Boolean",
				"{ return case e, b of | num(_), true -> true | _, _ -> false end; }",
				"function firstOr",
				"Integer ::= l::[Integer] d::Integer",
				"{ return let n :: Integer = length(l) in if n == 0 then d else head(l) end; }",
				"function isOne",
				"Boolean ::= i::Integer",
				"{ return match i return Boolean with 1 -> true else -> false end; }",
				"function three",
				"[Integer] ::= x::Integer",
				"{ return [x, 2] ++ [] ++ [3]; }")) {
			// The same node serves as a child in both trees and as an argument to isNum.
			final Object two = make(t, "num", 2);
			// eval(add(num 3, num 2)): the left value 3 is greater than 0, so the guard passes and
			// gives 3 + 2 = 5. With num 0 on the left the guard fails and the wildcard arm gives
			// 0.
			assertEquals(5, call(t, "eval", make(t, "add", make(t, "num", 3), two)));
			assertEquals(0, call(t, "eval", make(t, "add", make(t, "num", 0), two)));
			assertEquals(true, call(t, "isNum", two, true));
			assertEquals(false, call(t, "isNum", two, false));
			assertEquals(true, call(t, "isOne", 1));
			assertEquals(false, call(t, "isOne", 2));
			// three(7) is [7, 2] ++ [] ++ [3] = [7, 2, 3], of length 3. firstOr takes its head 7
			// because n = 3; on nil n = 0, so the default 1 comes back.
			assertEquals(3, ((common.ConsCell) call(t, "three", 7)).length());
			assertEquals(7, call(t, "firstOr", call(t, "three", 7), 1));
			assertEquals(1, call(t, "firstOr", common.ConsCell.nil, 1));
		}
	}

	@Test
	public void lambdaTemplatesMonadsAndLegacyFunctionTypes() throws Exception {
		try (URLClassLoader t = compile(
				"function apply",
				"Integer ::= f::Function(Integer ::= Integer) x::Integer",
				"{ return f(x); }",
				"function times",
				"Integer ::= n::Integer",
				"{ return apply(\\x::Integer -> x * n, 3); }",
				"function greet",
				"String ::= n::String i::Integer",
				"{ return s\"Hello ${n}, ${toString(i)}!\"; }",
				"function bindMaybe",
				"Maybe<b> ::= m::Maybe<a> f::(Maybe<b> ::= a)",
				"{ return case m of just(x) -> f(x) | nothing() -> nothing() end; }",
				"function add",
				"Maybe<Integer> ::= a::Maybe<Integer> b::Maybe<Integer>",
				"{ return do (bindMaybe) { x::Integer <- a; y::Integer <- b; just(x + y); }; }")) {
			// times(4) applies the lambda x * 4 to 3, giving 12.
			assertEquals(12, call(t, "times", 4));
			// Grammar strings are passed as StringCatter values, and the result is compared
			// through toString.
			assertEquals("Hello you, 3!", call(t, "greet", new common.StringCatter("you"), 3).toString());
			// The do block binds 2 and 3 through bindMaybe and ends in just(5); child 0 of that
			// just node is 5. With nothing as the second argument, bindMaybe's nothing case gives
			// nothing.
			assertEquals(5, ((common.Node) call(t, "add", new core.Pjust(2), new core.Pjust(3))).getChild(0));
			assertEquals(core.Pnothing.class, call(t, "add", new core.Pjust(2), new core.Pnothing()).getClass());
		}
	}

	@Test
	public void occursOnSeveralAutocopyCollectionsAndForeignTypes() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal A;",
				"nonterminal B;",
				"synthesized attribute size :: Integer occurs on A, B;",
				"autocopy attribute env :: Integer occurs on A, B;",
				"synthesized attribute names :: [String] with ++;",
				"attribute names occurs on A;",
				"type Buf foreign = \"java.lang.StringBuilder\";",
				"abstract production a",
				"top::A ::= b::B x::String",
				"{ top.size = b.size + 1; top.names := [x]; }",
				"aspect production a",
				"top ::= b x",
				"{ top.names <- [\"more\"]; }",
				"abstract production leaf",
				"top::B ::=",
				"{ top.size = top.env; }",
				"function sizeIn",
				"Integer ::= e::Integer",
				"{ return decorate a(leaf(), \"x\") with { env = e; }.size; }",
				"function namesOf",
				"[String] ::= e::Integer",
				"{ return decorate a(leaf(), \"x\") with { env = e; }.names; }",
				"function same",
				"Buf ::= b::Buf",
				"{ return b; }")) {
			// env = 7 is autocopied from a to leaf, whose size is its env, so leaf gives 7 and a
			// gives 7 + 1 = 8.
			assertEquals(8, call(t, "sizeIn", 7));
			// names collects [x] from the base equation and [more] from the aspect with ++, so its
			// length is 2.
			assertEquals(2, ((common.ConsCell) call(t, "namesOf", 7)).length());
			final StringBuilder b = new StringBuilder();
			// The foreign Buf type carries a StringBuilder through unchanged. StringBuilder keeps
			// Object's equals, so this checks that the same instance comes back.
			assertEquals(b, call(t, "same", b));
		}
	}

	@Test
	public void propagatedMonoidFunctorAndThreadedAttributes() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal E;",
				"monoid attribute count :: [Integer] with [], ++;",
				"attribute count occurs on E;",
				"functor attribute copy occurs on E;",
				"threaded attribute i, s :: Integer occurs on E;",
				"abstract production pair",
				"top::E ::= l::E r::E",
				"{ propagate count, copy, i, s; }",
				"abstract production one",
				"top::E ::=",
				"{ top.count := [1]; top.s = top.i + 1; propagate copy; }",
				"function counted",
				"Integer ::= e::E",
				"{ return length(decorate e with { i = 5; }.count) + decorate e with { i = 5; }.s; }")) {
			// count propagates [1] ++ [1], of length 2. With i = 5 at the pair, the first one gets
			// i 5 and s 6, the second gets i 6 and s 7, and the pair's s is 7, so the result is 2
			// + 7 = 9.
			assertEquals(9, call(t, "counted", make(t, "pair", make(t, "one"), make(t, "one"))));
		}
	}

	@Test
	public void equalityAttributesAndChildrenMatchedUndecorated() throws Exception {
		try (URLClassLoader t = compile(
				"nonterminal E;",
				"equality attribute isEqualTo, isEqual;",
				"attribute isEqualTo, isEqual occurs on E;",
				"abstract production num",
				"top::E ::= i::Integer",
				"{ propagate isEqualTo, isEqual; }",
				"abstract production add",
				"top::E ::= l::E r::E",
				"{ propagate isEqualTo, isEqual; }",
				"function same",
				"Boolean ::= a::E b::E",
				"{ return decorate a with { isEqualTo = b; }.isEqual; }",
				"function left",
				"E ::= e::E",
				"{ return case e of add(l, _) -> l | _ -> e end; }")) {
			final Object one = make(t, "num", 1);
			// Trees of equal shape and leaves give true; changing the left leaf to 2 gives false.
			assertEquals(true, call(t, "same", make(t, "add", one, make(t, "num", 2)), make(t, "add", make(t, "num", 1), make(t, "num", 2))));
			assertEquals(false, call(t, "same", make(t, "add", one, make(t, "num", 2)), make(t, "add", make(t, "num", 2), make(t, "num", 2))));
			// The case on the undecorated e returns its left child as given, which compares equal
			// to the node put in.
			assertEquals(one, call(t, "left", make(t, "add", one, one)));
		}
	}

	@Test
	public void strategyAttributesWithTheShippedMonadInterface() throws Exception {
		try (URLClassLoader t = compile(
				"imports core:monad;",
				"nonterminal E;",
				"partial strategy attribute elim = topDown(try(id));",
				"attribute elim occurs on E;",
				"abstract production num",
				"top::E ::= i::Integer",
				"{ propagate elim; }",
				"function quarter",
				"Maybe<Integer> ::= n::Integer",
				"{ return bindMaybe(just(n), \\m::Integer -> just(m / 4)); }")) {
			// quarter(8) binds just(8) into m / 4, giving just(2). The elim declaration is only
			// compiled; nothing here demands it.
			assertEquals(2, ((common.Node) call(t, "quarter", 8)).getChild(0));
		}
	}
}
