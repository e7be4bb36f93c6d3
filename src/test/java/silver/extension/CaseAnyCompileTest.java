/*
 * Compiles small grammars that use case_any with the real compiler in a child JVM, then compiles
 * the Java it writes with the system javac. It loads those classes and calls the generated
 * functions and production factories by reflection to check the values that case_any produces.
 * Each test gets a fresh temporary directory and class loader, and its try-with-resources block
 * closes the loader. Call order matters: compile writes, compiles and initialises the classes, and
 * only after that can call and make look them up in package t.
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

/** case_any in a function or an equation whose type is a Maybe or a list, compiled by the program as a user runs it; the Java it writes runs. */
public class CaseAnyCompileTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/** Compiles grammar t from the lines, then the written Java; the loader has its classes, initialised. */
	private static URLClassLoader compile(final String... lines) throws Exception {
		// Writes t/T.sv under a new temporary directory, with the grammar header and core import
		// added first. The child JVM gets a 64 MB thread stack, the test's class path, the
		// directory as include path and gen as output. It must exit 0 with no "error" in its
		// output.
		final File dir = Files.createTempDirectory("caseany").toFile();
		new File(dir, "t").mkdirs();
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\n" + String.join("\n", lines) + "\n").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		assertFalse(output, output.contains("error"));
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Only the Java files directly in gen/src/t are compiled, since t is the only grammar
		// written.
		for (final File f : new File(dir, "gen/src/t").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The test's own class loader is the parent, so runtime classes such as core.Pnothing are
		// shared, and the class comparisons in the tests compare the same classes.
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, CaseAnyCompileTest.class.getClassLoader());
		// The three Init phases run in this order before any generated function is called.
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass("t.Init").getMethod(phase).invoke(null);
		return loader;
	}

	private static Object call(final URLClassLoader loader, final String function, final Object... args) throws Exception {
		// Builds the signature of t.P + name's invoke: the origin context first, then one Object
		// per argument. For example, call(t, "first", e) looks up invoke(OriginContext, Object).
		final Class<?>[] types = new Class<?>[args.length + 1];
		Arrays.fill(types, Object.class);
		types[0] = OriginContext.class;
		final Object[] all = new Object[args.length + 1];
		all[0] = ctx;
		System.arraycopy(args, 0, all, 1, args.length);
		return loader.loadClass("t.P" + function).getMethod("invoke", types).invoke(null, all);
	}

	private static Object make(final URLClassLoader loader, final String production, final Object... children) throws Exception {
		// Creates a node through the static factory field of class t.P + production, passing the
		// children as an array.
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, null);
	}

	@Test
	public void caseAnyCombinesTheMatchingRulesInTheExpectedMonad() throws Exception {
		try (URLClassLoader t = compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"synthesized attribute inc :: Maybe<Integer> occurs on Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ local twice :: [Integer] = case_any e of num(j) -> [j, j] end; e.inc = case_any e of num(j) -> just(j + length(twice)) end; }",
				"abstract production add",
				"e::Expr ::= l::Expr r::Expr",
				"{ }",
				"function first",
				"Maybe<Integer> ::= e::Expr",
				"{ return case_any e of | num(i) -> just(i) | add(num(_), _) -> nothing() | add(_, num(j)) -> just(j) end; }",
				"function all",
				"[Integer] ::= e::Expr",
				"{ return case_any e of num(i) -> [i] | add(num(i), _) -> [i, i] | add(_, _) -> [0] end; }",
				"function inner",
				"Maybe<Integer> ::= m::Maybe<Expr>",
				"{ return case_any m of num(i) -> just(i) end; }",
				"function each",
				"[Integer] ::= l::[Integer]",
				"{ return case_any l of x -> [x, x] | _ -> [0] end; }",
				"function incOf",
				"Maybe<Integer> ::= e::Expr",
				"{ return e.inc; }")) {
			// first(add(num(1), num(2))): num(i) fails, add(num(_), _) gives nothing, and add(_,
			// num(j)) gives just(2). The combined result is just(2), whose child 0 is 2.
			assertEquals(2, ((common.Node) call(t, "first", make(t, "add", make(t, "num", 1), make(t, "num", 2)))).getChild(0));
			// With add(num(1), add(...)) the third rule fails, because the right child is not a
			// num, and only nothing is left.
			assertEquals(core.Pnothing.class, call(t, "first", make(t, "add", make(t, "num", 1), make(t, "add", make(t, "num", 1), make(t, "num", 2)))).getClass());
			// In num(4) the local twice is [4, 4], so inc is just(4 + 2) = 6.
			assertEquals(6, ((common.Node) call(t, "incOf", make(t, "num", 4))).getChild(0));
			// case_any on a Maybe<Expr> matches inside it: just(num(4)) gives just(4), and nothing
			// gives nothing.
			assertEquals(4, ((common.Node) call(t, "inner", new core.Pjust(make(t, "num", 4)))).getChild(0));
			assertEquals(core.Pnothing.class, call(t, "inner", new core.Pnothing()).getClass());
			// The lists of all matching rules are concatenated in rule order: rule two gives [1,
			// 1] and rule three gives [0].
			assertEquals(java.util.Arrays.asList(1, 1, 0), ((common.ConsCell) call(t, "all", make(t, "add", make(t, "num", 1), make(t, "num", 2)))).toList());
			// On a list, each element is matched on its own: 1 gives [1, 1] then [0], and 2 gives
			// [2, 2] then [0].
			assertEquals(java.util.Arrays.asList(1, 1, 0, 2, 2, 0), ((common.ConsCell) call(t, "each", common.ConsCell.fromArray(new Object[] {1, 2}))).toList());
		}
	}

	@Test
	public void caseAnyInAnImplicitEquationIsInTheAttributesMonadAndBindsAsAnOperand() throws Exception {
		try (URLClassLoader t = compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"implicit synthesized attribute val :: Maybe<Integer>;",
				"attribute val occurs on Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ implicit e.val = i; }",
				"abstract production first",
				"e::Expr ::= l::Expr",
				"{ implicit e.val = case_any l of num(i) -> just(i) end; }",
				"abstract production add",
				"e::Expr ::= l::Expr r::Expr",
				"{ implicit e.val = (case_any l of num(i) -> just(i) end) + r.val; }",
				"function val",
				"Maybe<Integer> ::= e::Expr",
				"{ return e.val; }")) {
			// first(num(3)) matches num(i), so val is just(3).
			assertEquals(3, ((common.Node) call(t, "val", make(t, "first", make(t, "num", 3)))).getChild(0));
			// The child of the outer first is a first, not a num, so no rule matches and val is
			// nothing.
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "first", make(t, "first", make(t, "num", 3)))).getClass());
			// The case_any gives just(3) and r.val is just(4) from num's implicit equation; their
			// sum is 7.
			assertEquals(7, ((common.Node) call(t, "val", make(t, "add", make(t, "num", 3), make(t, "num", 4)))).getChild(0));
			// A nothing on the left makes the whole sum nothing.
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "add", make(t, "first", make(t, "num", 3)), make(t, "num", 4))).getClass());
		}
	}

	@Test
	public void caseAnyInLengthIsInTheListMonadWhateverTheStatementsType() throws Exception {
		try (URLClassLoader t = compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ }",
				"function count",
				"Integer ::= e::Expr",
				"{ return length(case_any e of num(i) -> [i, i] end); }",
				"function countE",
				"Either<String Integer> ::= e::Expr",
				"{ return right(length(case_any e of num(i) -> [i] end)); }")) {
			// count(num(4)) is the length of [4, 4], returned directly as the Integer 2.
			assertEquals(2, call(t, "count", make(t, "num", 4)));
			// Inside right(...) the case_any is still in the list monad: the length of [4] is 1,
			// wrapped as the child of right.
			assertEquals(1, ((common.Node) call(t, "countE", make(t, "num", 4))).getChild(0));
		}
	}
}
