package silver.extension;

import static org.junit.Assert.assertEquals;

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

	private static Object call(final URLClassLoader loader, final String function, final Object... args) throws Exception {
		final Class<?>[] types = new Class<?>[args.length + 1];
		Arrays.fill(types, Object.class);
		types[0] = OriginContext.class;
		final Object[] all = new Object[args.length + 1];
		all[0] = ctx;
		System.arraycopy(args, 0, all, 1, args.length);
		return loader.loadClass("t.P" + function).getMethod("invoke", types).invoke(null, all);
	}

	/** The IOMonad or State node run from the state s: its stateOut and stateVal. */
	private static Object[] run(final Object m, final Object s) {
		final boolean io = m instanceof core.monad.NIOMonad;
		final Lazy[] inhs = new Lazy[io ? core.monad.NIOMonad.num_inh_attrs : core.monad.NState.num_inh_attrs];
		inhs[io ? core.monad.Init.core_monad_stateIn__ON__core_monad_IOMonad : core.monad.Init.core_monad_stateIn__ON__core_monad_State] = context -> s;
		final DecoratedNode d = ((common.Node) m).decorate(common.TopNode.singleton, inhs);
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
			final Object[] io = run(call(t, "prog", new common.StringCatter(f.getPath())), common.IOToken.singleton);
			assertEquals(3, io[1]);
			assertEquals("ab", new String(Files.readAllBytes(f.toPath())));
			assertEquals(Arrays.asList(11, 8), Arrays.asList(run(call(t, "count"), 1)));
			assertEquals(Arrays.asList(2, 4), ((common.ConsCell) call(t, "twice", common.ConsCell.fromArray(new Object[] {1, 2}))).toList());
		} finally {
			f.delete();
		}
	}
}
