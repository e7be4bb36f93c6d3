/*
 * Runs the compiler's main entry in-process on a grammar written into a temporary folder, then
 * reads the Graphviz dot file it writes and checks the flow edges of each production. Grammar
 * statics are set up once for the class. Each run builds the command line, invokes main, forces
 * its IO and requires exit value 0. The first test also runs once without the flag and checks that
 * no flow directory appears.
 */
package silver.definition.flow.driver;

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

/** --dump-flow-graph as the program runs it: the dot file of a grammar built from source. */
public class FlowGraphDumpTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The runtime and the composed grammars are set up here, once for the class, before any test
	 * calls main.
	 */
	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * gen names the output directory under the temporary root, and the caller's arguments go after
	 * six fixed ones: -I points at the root so grammars written there are found, -G at the output
	 * directory, and build.xml is kept inside the root. For example, run("gen",
	 * "--dump-flow-graph", "f") builds eight arguments.
	 */
	private void run(final String gen, final String... flagsAndGrammar) {
		final Object[] args = new Object[flagsAndGrammar.length + 6];
		args[0] = new StringCatter("-I");
		args[1] = new StringCatter(tmp.getRoot().getPath());
		args[2] = new StringCatter("-G");
		args[3] = new StringCatter(new File(tmp.getRoot(), gen).getPath());
		args[4] = new StringCatter("--build-xml-location");
		args[5] = new StringCatter(new File(tmp.getRoot(), "build.xml").getPath());
		for (int i = 0; i < flagsAndGrammar.length; i++) args[i + 6] = new StringCatter(flagsAndGrammar[i]);
		// main returns an IO value node, and decorating it with TopNode lets its synthesized
		// attributes be read.
		final DecoratedNode r = silver.composed.Default.Pmain.invoke(OriginContext.ENTRY_CONTEXT, ConsCell.fromArray(args), IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
		// Demanding the io attribute forces main's actions to run. The iovalue is main's exit
		// result, which must be 0.
		common.Util.demand(r.synthesized(core.Init.core_io__ON__core_IOVal));
		assertEquals(Integer.valueOf(0), r.synthesized(core.Init.core_iovalue__ON__core_IOVal));
	}

	@Test
	public void theDotFileHoldsEachProductionsEdges() throws Exception {
		final File src = new File(tmp.getRoot(), "f/F.sv");
		src.getParentFile().mkdirs();
		// In lit, value depends on inherited base. In shifted, local v reads l.value, value reads
		// v, and l.base is computed from e.base.
		Files.write(src.toPath(), ("grammar f;\n\nnonterminal Expr;\nsynthesized attribute value :: Integer;\ninherited attribute base :: Integer;\n"
			+ "attribute value occurs on Expr;\nattribute base occurs on Expr;\n\n"
			+ "abstract production lit\ne::Expr ::= i::Integer\n{\n  e.value = i + e.base;\n}\n\n"
			+ "abstract production shifted\ne::Expr ::= l::Expr\n{\n  local attribute v :: Integer;\n  v = l.value;\n  e.value = v;\n  l.base = e.base + 1;\n}\n").getBytes(StandardCharsets.UTF_8));
		run("plain", "f");
		// Without --dump-flow-graph, no flow directory is written under the output.
		assertFalse(new File(tmp.getRoot(), "plain/flow").exists());
		run("gen", "--dump-flow-graph", "f");
		final String dot = new String(Files.readAllBytes(new File(tmp.getRoot(), "gen/flow/f.dot").toPath()), StandardCharsets.UTF_8);
		// Edges point from a vertex to what it depends on. lit's cluster comes first, and its only
		// edge runs from value to base because value = i + e.base.
		assertTrue(dot, dot.startsWith("digraph \"f\" {\n  subgraph \"cluster:f:lit\" {\n    label=\"f:lit :: f:Expr\";\n    \"f:lit/lhsSynV(f:value)\" -> \"f:lit/lhsInhV(f:base)\";\n  }\n"));
		assertTrue(dot, dot.contains("    \"f:shifted/localEqV(v)\" -> \"f:shifted/rhsV(l,f:value)\";\n"));
		assertTrue(dot, dot.contains("    \"f:shifted/lhsSynV(f:value)\" -> \"f:shifted/localEqV(v)\";\n"));
		// value reaches l.value only through v, so this edge shows the dump writes the transitive
		// dependency too.
		assertTrue(dot, dot.contains("    \"f:shifted/lhsSynV(f:value)\" -> \"f:shifted/rhsV(l,f:value)\";\n"));
		// l.base = e.base + 1 makes the child's inherited base depend on the parent's.
		assertTrue(dot, dot.contains("    \"f:shifted/rhsV(l,f:base)\" -> \"f:shifted/lhsInhV(f:base)\";\n"));
	}

	@Test
	public void theDotFileHoldsTheEquationsOfAspects() throws Exception {
		final File src = new File(tmp.getRoot(), "a/A.sv");
		src.getParentFile().mkdirs();
		// Production p has an empty body. Its only equation is in the aspect.
		Files.write(src.toPath(), ("grammar a;\n\nnonterminal E;\nsynthesized attribute value :: Integer;\nattribute value occurs on E;\n\n"
			+ "abstract production p\ntop::E ::= x::E\n{\n}\n\naspect production p\ntop::E ::= x::E\n{\n  top.value = x.value;\n}\n").getBytes(StandardCharsets.UTF_8));
		run("gen", "--dump-flow-graph", "a");
		final String dot = new String(Files.readAllBytes(new File(tmp.getRoot(), "gen/flow/a.dot").toPath()), StandardCharsets.UTF_8);
		// The aspect's equation shows up in p's own graph, under p's name.
		assertTrue(dot, dot.contains("    \"a:p/lhsSynV(a:value)\" -> \"a:p/rhsV(x,a:value)\";\n"));
	}
}
