/*
 * Writes small grammars into a per-test temporary folder and runs the whole compiler in-process
 * with System.out captured. It checks that a missing-inherited warning is the same whether an
 * imported grammar is compiled from source or read back from an earlier build. It also checks the
 * flow-graph edges that a forwarding production's value takes through its forward.
 */
package silver.analysis.warnings.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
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

/** Flow types across grammars and through forwarding productions, as --warn-missing-inh shows them. */
public class FlowTypesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Parent directories are created first, so a path such as "a/A.sv" can be written directly.
	 */
	private void write(final String path, final String text) throws Exception {
		final File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** What the program prints for this grammar, generating into gen. */
	private String run(final String gen, final String... flagsAndGrammar) {
		// The first six arguments are fixed: the include root, the generated-output directory, and
		// the build.xml location. The caller's flags and grammar name follow them.
		final Object[] args = new Object[flagsAndGrammar.length + 6];
		args[0] = new StringCatter("-I");
		args[1] = new StringCatter(tmp.getRoot().getPath());
		args[2] = new StringCatter("-G");
		args[3] = new StringCatter(new File(tmp.getRoot(), gen).getPath());
		args[4] = new StringCatter("--build-xml-location");
		args[5] = new StringCatter(new File(tmp.getRoot(), "build.xml").getPath());
		for (int i = 0; i < flagsAndGrammar.length; i++) args[i + 6] = new StringCatter(flagsAndGrammar[i]);
		// The real stream is saved and restored in finally, so a failed assertion does not leave
		// System.out redirected for later tests.
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			final DecoratedNode r = silver.composed.Default.Pmain.invoke(OriginContext.ENTRY_CONTEXT, ConsCell.fromArray(args), IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
			// The io result is forced before iovalue is read, so the run's printing is complete
			// while output is still captured.
			common.Util.demand(r.synthesized(core.Init.core_io__ON__core_IOVal));
			// A result other than 0 fails the test and shows everything printed.
			assertEquals(printed.toString(), Integer.valueOf(0), r.synthesized(core.Init.core_iovalue__ON__core_IOVal));
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void flowTypesOfAnImportedGrammarAreTheSameReadFromItsInterface() throws Exception {
		write("a/A.sv", "grammar a;\nnonterminal Expr;\nsynthesized attribute value :: Integer;\ninherited attribute base :: Integer;\n"
			+ "attribute value occurs on Expr;\nattribute base occurs on Expr;\n"
			+ "abstract production lit\ne::Expr ::= i::Integer\n{\n  e.value = i + e.base;\n}\n");
		write("b/B.sv", "grammar b;\nimports a;\nabstract production wrap\ne::Expr ::= l::Expr\n{\n  e.value = l.value;\n}\n");
		final String warning = "b/B.sv:6:12: warning: Production 'b:wrap' demands inherited attribute 'a:base' of child 'l' (for 'a:value'), but gives it no equation.";
		final String fromSource = run("gen1", "--warn-missing-inh", "b");
		assertTrue(fromSource, fromSource.contains(warning));
		// Builds a alone into gen2, so the following build of b in the same directory can find a
		// there.
		run("gen2", "a");
		// This build of b must still give the same warning as the build from source, and its
		// output must not contain "[a]".
		final String fromInterface = run("gen2", "--warn-missing-inh", "b");
		assertTrue(fromInterface, fromInterface.contains(warning) && !fromInterface.contains("[a]"));
	}

	@Test
	public void aForwardingProductionsSynthesizedAttributeDependsUponItsForwardEquation() throws Exception {
		// choose forwards to a tree picked by its own flag. So choose's value depends on flag, and
		// use, which reads l.value without giving l a flag, demands it.
		write("h/H.sv", "grammar h;\nnonterminal Expr;\nsynthesized attribute value :: Integer;\ninherited attribute flag :: Boolean;\n"
			+ "attribute value occurs on Expr;\nattribute flag occurs on Expr;\n"
			+ "abstract production lit\ne::Expr ::= i::Integer\n{\n  e.value = i;\n}\n"
			+ "abstract production choose\ne::Expr ::=\n{\n  forwards to if e.flag then lit(1) else lit(2);\n}\n"
			+ "abstract production use\ne::Expr ::= l::Expr\n{\n  e.value = l.value;\n}\n");
		final String warned = run("gen", "--warn-missing-inh", "--dump-flow-graph", "h");
		assertTrue(warned, warned.contains("h/H.sv:20:12: warning: Production 'h:use' demands inherited attribute 'h:flag' of child 'l' (for 'h:value'), but gives it no equation."));
		// --dump-flow-graph writes the graph for grammar h to gen/flow/h.dot.
		final String dot = new String(Files.readAllBytes(new File(tmp.getRoot(), "gen/flow/h.dot").toPath()), StandardCharsets.UTF_8);
		// choose's value depends both on the forward equation and on the forward tree's value.
		assertTrue(dot, dot.contains("    \"h:choose/lhsSynV(h:value)\" -> \"h:choose/localEqV(forward)\";\n    \"h:choose/lhsSynV(h:value)\" -> \"h:choose/localV(forward,h:value)\";\n"));
		// The forward tree's flag comes from choose's own flag.
		assertTrue(dot, dot.contains("    \"h:choose/localV(forward,h:flag)\" -> \"h:choose/lhsInhV(h:flag)\";\n"));
	}
}
