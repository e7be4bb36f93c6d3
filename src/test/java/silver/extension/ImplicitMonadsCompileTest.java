/*
 * Checks the monads in core:monad and the implicit-monad extension by compiling grammars through
 * ExtensionsCompileTest.compile and running the generated code by reflection. call and make reach
 * functions and productions of grammar t. run executes an IOMonad or State value by decorating it
 * with stateIn and demanding stateOut and stateVal. Tests that append to a temporary file delete
 * it in finally. The last test runs the compiler itself, because it expects compilation to report
 * exactly one error.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/** The monads that implicit-monad equations name (core:monad's return and bind), in grammars compiled by the program as a user runs it. */
public class ImplicitMonadsCompileTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/**
	 * The same reflective call as in ExtensionsCompileTest: t.P<function>.invoke with the
	 * OriginContext first and one Object per argument.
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
	 * Builds an undecorated node from t.P<production>'s factory, with no annotations.
	 */
	private static Object make(final URLClassLoader loader, final String production, final Object... children) throws Exception {
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, null);
	}

	/** The IOMonad or State node run from the state s: its stateOut and stateVal. */
	private static Object[] run(final Object m, final Object s) {
		// Anything that is not an IOMonad is treated as a State node, so m must be one of the two.
		final boolean io = m instanceof core.monad.NIOMonad;
		// The inherited array is sized to the nonterminal's full count; only stateIn is filled,
		// and the other slots stay null.
		final Lazy[] inhs = new Lazy[io ? core.monad.NIOMonad.num_inh_attrs : core.monad.NState.num_inh_attrs];
		// A lazy that ignores its context and yields s, such as the IO token or an Integer
		// starting state.
		inhs[io ? core.monad.Init.core_monad_stateIn__ON__core_monad_IOMonad : core.monad.Init.core_monad_stateIn__ON__core_monad_State] = context -> s;
		final DecoratedNode d = ((common.Node) m).decorate(common.TopNode.singleton, inhs);
		// Both synthesized values are demanded at once, stateOut first, and come back as the pair
		// [stateOut, stateVal].
		return new Object[] {common.Util.demand(d.synthesized(io ? core.monad.Init.core_monad_stateOut__ON__core_monad_IOMonad : core.monad.Init.core_monad_stateOut__ON__core_monad_State)),
			common.Util.demand(d.synthesized(io ? core.monad.Init.core_monad_stateVal__ON__core_monad_IOMonad : core.monad.Init.core_monad_stateVal__ON__core_monad_State))};
	}

	@Test
	public void bindAndReturnOfListsIOAndState() throws Exception {
		final File f = File.createTempFile("appended", ".txt");
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:monad;",
				"function prog",
				"IOMonad<Integer> ::= f::String",
				"{ return bindIO(appendFileM(f, \"a\"), \\u::Unit -> bindIO(appendFileM(f, \"b\"), \\v::Unit -> returnIO(3))); }",
				"function count",
				"State<Integer Integer> ::=",
				"{ return bindState(modifyState(\\s::Integer -> s + 10), \\u::Unit -> bindState(returnState(2), \\x::Integer -> returnState(x * 4))); }",
				"function twice",
				"[Integer] ::= l::[Integer]",
				"{ return bindList(l, \\x::Integer -> returnList(x * 2)); }")) {
			// prog appends a and then b to the file and returns 3; the token is the starting IO
			// state.
			final Object[] io = run(call(t, "prog", new common.StringCatter(f.getPath())), common.IOToken.singleton);
			assertEquals(3, io[1]);
			// The file was created empty, so after the two appends in order it holds ab.
			assertEquals("ab", new String(Files.readAllBytes(f.toPath())));
			// count from state 1: modifyState makes it 11, returnState(2) leaves it unchanged, and
			// the last step returns 2 * 4 = 8, giving [11, 8].
			assertEquals(Arrays.asList(11, 8), Arrays.asList(run(call(t, "count"), 1)));
			// bindList maps each element to a one-element list of its double, so [1, 2] gives [2,
			// 4].
			assertEquals(Arrays.asList(2, 4), ((common.ConsCell) call(t, "twice", common.ConsCell.fromArray(new Object[] {1, 2}))).toList());
		} finally {
			// The file is deleted even when compile or an assertion throws.
			f.delete();
		}
	}

	@Test
	public void aGrammarRunsStateAndIOMonadByTheirStateAttributes() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:monad;",
				"function count",
				"Integer ::= n::Integer",
				"{ local s :: State<Integer Integer> = bindState(modifyState(\\s::Integer -> s + 10), \\u::Unit -> returnState(2));",
				"  return decorate s with { stateIn = n; }.stateOut * 100 + decorate s with { stateIn = n; }.stateVal; }",
				"function io",
				"IO ::= i::IO",
				"{ return decorate bindIO(printM(\"\"), \\u::Unit -> returnIO(1)) with { stateIn = i; }.stateOut; }")) {
			// From n = 1 the state becomes 11 and the value is 2, so the result is 11 * 100 + 2 =
			// 1102; the two decorate expressions start from the same stateIn.
			assertEquals(1102, call(t, "count", 1));
			// Running the IO action inside the grammar hands back the token it ends in, here the
			// singleton that was passed in.
			assertEquals(common.IOToken.singleton, call(t, "io", common.IOToken.singleton));
		}
	}

	@Test
	public void implicitEquationsReturnIntoTheAttributesMonadPassMonadicValuesAndFail() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"implicit synthesized attribute val :: Maybe<Integer>;",
				"restricted inherited attribute env :: Maybe<Integer>;",
				"implicit synthesized attribute vals :: [Integer];",
				"implicit synthesized attribute act :: IOMonad<Integer>;",
				"implicit synthesized attribute st :: State<Integer Integer>;",
				"attribute val, env, vals, act, st occurs on Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ implicit e.val = i; implicit e.vals = i; implicit e.act = i; implicit e.st = i; }",
				"abstract production var",
				"e::Expr ::=",
				"{ implicit e.val = e.env; implicit e.vals = [1, 2]; implicit e.act = returnIO(7); implicit e.st = bindState(modifyState(\\s::Integer -> s * 3), \\u::Unit -> returnState(5)); }",
				"abstract production none",
				"e::Expr ::=",
				"{ implicit e.val = ; implicit e.vals = ; implicit e.act = 0; implicit e.st = 0; }",
				"abstract production left",
				"e::Expr ::= l::Expr r::Expr",
				"{ implicit e.val = l.val; restricted l.env = e.env; restricted r.env = nothing(); implicit e.vals = r.vals; implicit e.act = l.act; implicit e.st = r.st; }",
				"function run",
				"Maybe<Integer> ::= e::Expr m::Maybe<Integer>",
				"{ return (decorate e with {env = m;}).val; }",
				"function vals", "[Integer] ::= e::Expr", "{ return e.vals; }",
				"function act", "IOMonad<Integer> ::= e::Expr", "{ return e.act; }",
				"function st", "State<Integer Integer> ::= e::Expr", "{ return e.st; }")) {
			// leftVar = left(var, num) takes val and act from var and vals and st from num;
			// leftNum swaps the children.
			final Object num = make(t, "num", 4), var = make(t, "var"), leftVar = make(t, "left", var, num), leftNum = make(t, "left", num, var);
			// A plain Integer equation on a Maybe attribute is returned into it, so num 4 gives
			// just(4) whatever env is.
			assertEquals(4, ((common.Node) call(t, "run", num, new core.Pnothing())).getChild(0));
			// var's val is its env, which left passes only to its left child: just(5) in gives 5
			// out, and nothing in gives nothing.
			assertEquals(5, ((common.Node) call(t, "run", leftVar, new core.Pjust(5))).getChild(0));
			assertEquals(core.Pnothing.class, call(t, "run", leftVar, new core.Pnothing()).getClass());
			// An empty implicit equation fails in the attribute's monad: nothing for Maybe, and
			// the empty list for a list.
			assertEquals(core.Pnothing.class, call(t, "run", make(t, "none"), new core.Pjust(5)).getClass());
			assertEquals(Arrays.asList(), ((common.ConsCell) call(t, "vals", make(t, "none"))).toList());
			// leftVar's vals come from num 4, returned as [4]; leftNum's come from var, giving [1,
			// 2].
			assertEquals(Arrays.asList(4), ((common.ConsCell) call(t, "vals", leftVar)).toList());
			assertEquals(Arrays.asList(1, 2), ((common.ConsCell) call(t, "vals", leftNum)).toList());
			// num's act returns 4 without a side effect; leftVar's act is var's returnIO(7).
			assertEquals(4, run(call(t, "act", num), common.IOToken.singleton)[1]);
			assertEquals(7, run(call(t, "act", leftVar), common.IOToken.singleton)[1]);
			// From state 6, leftVar runs num's st, which returns 4 and keeps the state at 6.
			// leftNum runs var's st, which makes the state 6 * 3 = 18 and returns 5.
			assertEquals(Arrays.asList(6, 4), Arrays.asList(run(call(t, "st", leftVar), 6)));
			assertEquals(Arrays.asList(18, 5), Arrays.asList(run(call(t, "st", leftNum), 6)));
		}
	}

	@Test
	public void operatorsAndFunctionsOnMonadicValuesBindThemInTheAttributesMonad() throws Exception {
		final File f = File.createTempFile("appended", ".txt");
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"implicit synthesized attribute val :: Maybe<Integer>;",
				"implicit synthesized attribute vals :: [Integer];",
				"implicit synthesized attribute act :: IOMonad<Integer>;",
				"implicit synthesized attribute st :: State<Integer Integer>;",
				"implicit synthesized attribute less :: Maybe<Boolean>;",
				"attribute val, vals, act, st, less occurs on Expr;",
				"function double",
				"Integer ::= x::Integer",
				"{ return x * 2; }",
				"function half",
				"Maybe<Integer> ::= x::Integer",
				"{ return if x % 2 == 0 then just(x / 2) else nothing(); }",
				"abstract production num",
				"e::Expr ::= f::String i::Integer",
				"{ implicit e.val = i; implicit e.vals = [i, i * 10]; implicit e.act = bindIO(appendFileM(f, toString(i)), \\u::Unit -> returnIO(i));",
				"  implicit e.st = bindState(modifyState(\\s::Integer -> s * 10 + i), \\u::Unit -> returnState(i)); }",
				"abstract production none",
				"e::Expr ::=",
				"{ implicit e.val = nothing(); }",
				"abstract production add",
				"e::Expr ::= l::Expr r::Expr",
				"{ implicit e.val = bindMaybe(l.val, \\x::Integer -> returnMaybe(x + 1)) + r.val * 2 - l.val + double(l.val + 1) + half(r.val); implicit e.less = l.val < r.val && !(l.val == 0) || -r.val > 0; implicit e.vals = l.vals + r.vals; implicit e.act = l.act * r.act + 1; implicit e.st = l.st - r.st * 2; }",
				"function val", "Maybe<Integer> ::= e::Expr", "{ return e.val; }",
				"function less", "Maybe<Boolean> ::= e::Expr", "{ return e.less; }",
				"function vals", "[Integer] ::= e::Expr", "{ return e.vals; }",
				"function act", "IOMonad<Integer> ::= e::Expr", "{ return e.act; }",
				"function st", "State<Integer Integer> ::= e::Expr", "{ return e.st; }")) {
			// Both leaves append to the same temporary file, so the order of their IO actions
			// shows in its contents.
			final common.StringCatter path = new common.StringCatter(f.getPath());
			final Object three = make(t, "num", path, 3), four = make(t, "num", path, 4), sum = make(t, "add", three, four);
			// With l = 3 and r = 4, bindMaybe gives 4, and then 4 + 4 * 2 - 3 + double(3 + 1) +
			// half(4) = 4 + 8 - 3 + 8 + 2 = 19, with every Maybe operand bound in turn.
			assertEquals(19, ((common.Node) call(t, "val", sum)).getChild(0));
			// With the children swapped, half(3) is nothing, so the whole sum is nothing.
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "add", four, three)).getClass());
			// 3 < 4 and 3 is not 0, so the result is true. With the children swapped, 4 < 3 is
			// false and -3 > 0 is false.
			assertEquals(true, ((common.Node) call(t, "less", sum)).getChild(0));
			assertEquals(false, ((common.Node) call(t, "less", make(t, "add", four, three))).getChild(0));
			// none's val is nothing, which makes the sum nothing.
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "add", three, make(t, "none"))).getClass());
			// List-monad addition pairs every left value with every right value, left outermost:
			// [3, 30] and [4, 40] give 3 + 4, 3 + 40, 30 + 4 and 30 + 40.
			assertEquals(Arrays.asList(7, 43, 34, 70), ((common.ConsCell) call(t, "vals", sum)).toList());
			// The left action appends 3 and returns 3, and the right appends 4 and returns 4, so
			// the value is 3 * 4 + 1 = 13 and the file reads 34.
			assertEquals(13, run(call(t, "act", sum), common.IOToken.singleton)[1]);
			assertEquals("34", new String(Files.readAllBytes(f.toPath())));
			// From 0, the left step sets the state to 0 * 10 + 3 = 3 and returns 3. The right step
			// sets it to 3 * 10 + 4 = 34 and returns 4, so the value is 3 - 4 * 2 = -5.
			assertEquals(Arrays.asList(34, -5), Arrays.asList(run(call(t, "st", sum), 0)));
		} finally {
			// The file is deleted even when an assertion fails.
			f.delete();
		}
	}

	@Test
	public void ifThenElseAppendAccessOnAMonadicTreeAndCaseAnyInLetOrArgumentAreInTheirMonad() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"imports core:monad;",
				"nonterminal Expr;",
				"implicit synthesized attribute val :: Maybe<Integer>;",
				"implicit synthesized attribute less :: Maybe<Boolean>;",
				"implicit synthesized attribute name :: Maybe<String>;",
				"implicit synthesized attribute names :: [String];",
				"synthesized attribute tree :: Maybe<Expr>;",
				"attribute val, less, name, names, tree occurs on Expr;",
				"abstract production num",
				"e::Expr ::= i::Integer",
				"{ implicit e.val = if i > 8 then nothing() else i; implicit e.less = i < 4; implicit e.name = toString(i); implicit e.names = [toString(i)]; e.tree = nothing(); }",
				"abstract production pick",
				"e::Expr ::= l::Expr r::Expr",
				"{ implicit e.val = if l.less then l.val else r.val + 1; implicit e.less = if r.less then l.less else true; implicit e.name = l.name ++ \",\" ++ r.name; implicit e.names = l.names ++ r.names; }",
				"abstract production sign",
				"e::Expr ::= l::Expr",
				"{ implicit e.val = if l.less then 1 else 0; }",
				"abstract production sub",
				"e::Expr ::= l::Expr",
				"{ implicit e.val = l.tree.val + 1; e.tree = just(l); }",
				"function val", "Maybe<Integer> ::= e::Expr", "{ return e.val; }",
				"function less", "Maybe<Boolean> ::= e::Expr", "{ return e.less; }",
				"function name", "Maybe<String> ::= e::Expr", "{ return e.name; }",
				"function names", "[String] ::= e::Expr", "{ return e.names; }",
				"function first", "Maybe<Integer> ::= e::Expr", "{ return let m :: Maybe<Integer> = case_any e of num(i) -> just(i) end in m end; }",
				"function firstOf", "Integer ::= e::Expr", "{ return head(case_any e of num(i) -> [i] | _ -> [0] end); }")) {
			final Object three = make(t, "num", 3), five = make(t, "num", 5);
			// three's less is just(true), so pick takes its val 3. With five on the left, less is
			// false, so the result is r.val + 1 = 6.
			assertEquals(3, ((common.Node) call(t, "val", make(t, "pick", three, five))).getChild(0));
			assertEquals(6, ((common.Node) call(t, "val", make(t, "pick", five, five))).getChild(0));
			// num 9's val is nothing because 9 > 8, and that makes the whole if nothing.
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "pick", five, make(t, "num", 9))).getClass());
			// For five, three, r.less is true, so l.less is taken, and 5 < 4 is false. For five,
			// five, r.less is false, so the result is true.
			assertEquals(false, ((common.Node) call(t, "less", make(t, "pick", five, three))).getChild(0));
			assertEquals(true, ((common.Node) call(t, "less", make(t, "pick", five, five))).getChild(0));
			// In sign(five), l.less is false, so 0 is returned into Maybe.
			assertEquals(0, ((common.Node) call(t, "val", make(t, "sign", five))).getChild(0));
			// The outer sub reads its child's tree, just(three), and adds 1 to three's val 3,
			// giving 4. sub(three) reads three's tree, which is nothing, so its val is nothing.
			assertEquals(4, ((common.Node) call(t, "val", make(t, "sub", make(t, "sub", three)))).getChild(0));
			assertEquals(core.Pnothing.class, call(t, "val", make(t, "sub", three)).getClass());
			// case_any inside let: num(3) matches and gives just(3); sub has no matching arm, so
			// the result is nothing.
			assertEquals(3, ((common.Node) call(t, "first", three)).getChild(0));
			assertEquals(core.Pnothing.class, call(t, "first", make(t, "sub", three)).getClass());
			// As an argument to head, case_any gives a list whose head is 3 for num(3), and 0 for
			// sub through the wildcard arm.
			assertEquals(3, call(t, "firstOf", three));
			assertEquals(0, call(t, "firstOf", make(t, "sub", three)));
			// Strings are returned into Maybe and joined with a comma; the list version
			// concatenates [3] and [5]. toString turns the StringCatter results into Java strings.
			assertEquals("3,5", ((common.Node) call(t, "name", make(t, "pick", three, five))).getChild(0).toString());
			assertEquals(Arrays.asList("3", "5"), ((common.ConsCell) call(t, "names", make(t, "pick", three, five))).toList().stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
		}
	}

	@Test
	public void restrictedEquationsReportTheAttributesTheyAccessThatAreNotRestricted() throws Exception {
		// Writes and compiles the grammar directly, because compile fails on any reported error.
		final File dir = Files.createTempDirectory("restricted").toFile();
		new File(dir, "t").mkdirs();
		// Production one reads the restricted env in a restricted equation, and production two
		// reads the plain depth there. The trailing empty string ends the file with a newline.
		Files.write(new File(dir, "t/T.sv").toPath(), String.join("\n", "grammar t;", "imports core;",
				"nonterminal Expr;",
				"restricted inherited attribute env :: Maybe<Integer>;",
				"inherited attribute depth :: Integer;",
				"attribute env, depth occurs on Expr;",
				"abstract production one",
				"e::Expr ::= l::Expr",
				"{ restricted l.env = e.env; l.depth = e.depth; }",
				"abstract production two",
				"e::Expr ::= l::Expr",
				"{ restricted l.env = just(e.depth); l.depth = e.depth; }", "").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		// This only waits for the compiler; the exit code is not checked, only the output.
		p.waitFor();
		// Splitting the output on the word error counts its occurrences, and exactly one is
		// expected.
		assertEquals(output, 1, output.split("error").length - 1);
		assertTrue(output, output.contains("T.sv:12:26: error: Attributes accessed in restricted equations must be restricted; depth is not"));
	}
}
