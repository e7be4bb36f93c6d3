/*
 * Checks each flow warning as the compiler prints it. Each run gets its own generated directory,
 * so every call compiles from source and nothing carries over between runs in one test. Warnings
 * must appear only when their flag is given, and aspect equations, including ones in another file
 * or with renamed children, count toward what a production gives.
 */
package silver.analysis.warnings.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The flow warnings as the program prints them, each under its flag. */
public class FlowWarningsTest {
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
	 * Grammar h: lit reads its base; neg gives l a base but never defines value; twice reads
	 * l.value without giving l a base; given both defines value and gives base.
	 */
	private static final String EXPR = "grammar h;\n\nnonterminal Expr;\nsynthesized attribute value :: Integer;\ninherited attribute base :: Integer;\n"
		+ "attribute value occurs on Expr;\nattribute base occurs on Expr;\n\n"
		+ "abstract production lit\ne::Expr ::= i::Integer\n{\n  e.value = i + e.base;\n}\n\n"
		+ "abstract production neg\ne::Expr ::= l::Expr\n{\n  l.base = 0;\n}\n\n"
		+ "abstract production twice\ne::Expr ::= l::Expr\n{\n  e.value = l.value + l.value;\n}\n\n"
		+ "abstract production given\ne::Expr ::= l::Expr\n{\n  e.value = l.value;\n  l.base = 1;\n}\n";

	private void write(final String path, final String text) throws Exception {
		final File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** What the program prints for these flags and grammar, compiled afresh. */
	private String run(final String... flagsAndGrammar) {
		final Object[] args = new Object[flagsAndGrammar.length + 6];
		args[0] = new StringCatter("-I");
		args[1] = new StringCatter(tmp.getRoot().getPath());
		args[2] = new StringCatter("-G");
		// The nanoTime suffix makes each run's generated directory distinct.
		args[3] = new StringCatter(new File(tmp.getRoot(), "gen" + System.nanoTime()).getPath());
		args[4] = new StringCatter("--build-xml-location");
		args[5] = new StringCatter(new File(tmp.getRoot(), "build.xml").getPath());
		for (int i = 0; i < flagsAndGrammar.length; i++) args[i + 6] = new StringCatter(flagsAndGrammar[i]);
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			final DecoratedNode r = silver.composed.Default.Pmain.invoke(OriginContext.ENTRY_CONTEXT, ConsCell.fromArray(args), IOToken.singleton).decorate(TopNode.singleton, (Lazy[]) null);
			common.Util.demand(r.synthesized(core.Init.core_io__ON__core_IOVal));
			assertEquals(printed.toString(), Integer.valueOf(0), r.synthesized(core.Init.core_iovalue__ON__core_IOVal));
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void missingSynthesizedEquationIsWarnedOnlyWithItsFlag() throws Exception {
		write("h/H.sv", EXPR);
		final String warned = run("--warn-missing-syn", "h");
		assertTrue(warned, warned.contains("h/H.sv:15:20: warning: Production 'h:neg' lacks an equation for synthesized attribute 'h:value' of 'h:Expr'."));
		assertFalse(warned, warned.contains("'h:twice' lacks"));
		assertFalse(warned, warned.contains("demands"));
		// Without flags, nothing is warned.
		assertFalse(run("h").contains("warning"));
	}

	@Test
	public void anAspectInAnotherFileOfTheGrammarGivesTheEquation() throws Exception {
		write("h/H.sv", EXPR);
		// The aspect in Neg.sv defines value for neg, so no production lacks it.
		write("h/Neg.sv", "grammar h;\naspect production neg\ntop ::= l\n{\n  top.value = 0 - l.value;\n}\n");
		final String warned = run("--warn-missing-syn", "h");
		assertFalse(warned, warned.contains("lacks"));
	}

	@Test
	public void demandedInheritedAttributeWithoutEquationIsWarned() throws Exception {
		write("h/H.sv", EXPR);
		final String warned = run("--warn-missing-inh", "h");
		assertTrue(warned, warned.contains("h/H.sv:24:12: warning: Production 'h:twice' demands inherited attribute 'h:base' of child 'l' (for 'h:value'), but gives it no equation."));
		assertFalse(warned, warned.contains("'h:given' demands"));
		assertFalse(warned, warned.contains("lacks"));
	}

	@Test
	public void anAspectThatRenamesTheChildrenDemandsAndGivesAsTheProduction() throws Exception {
		write("h/H.sv", EXPR);
		// The aspect on bare names its child x, yet the warning uses the production's own child
		// name l. The aspect on twice gives x.base, which clears twice's warning.
		write("h/A.sv", "grammar h;\nabstract production bare\ne::Expr ::= l::Expr\n{\n}\n"
			+ "aspect production bare\ntop::Expr ::= x::Expr\n{\n  top.value = x.value;\n}\n"
			+ "aspect production twice\ntop ::= x\n{\n  x.base = 2;\n}\n");
		final String warned = run("--warn-missing-inh", "h");
		assertTrue(warned, warned.contains("h/A.sv:9:14: warning: Production 'h:bare' demands inherited attribute 'h:base' of child 'l' (for 'h:value'), but gives it no equation."));
		assertFalse(warned, warned.contains("'h:twice' demands"));
	}

	@Test
	public void aspectEquationOfAThirdGrammarIsOrphaned() throws Exception {
		// a declares Thing and thing; b declares size and its occurrence on Thing; c declares
		// neither, yet gives an equation for size on thing.
		write("a/A.sv", "grammar a;\nnonterminal Thing;\nabstract production thing\nt::Thing ::=\n{\n}\n");
		write("b/B.sv", "grammar b;\nimports a;\nsynthesized attribute size :: Integer;\nattribute size occurs on Thing;\n"
			+ "aspect production thing\ntop ::=\n{\n  top.size = 0;\n}\n");
		write("c/C.sv", "grammar c;\nimports a;\nimports b;\naspect production thing\ntop ::=\n{\n  top.size = 1;\n}\n");
		final String warned = run("--warn-all", "c");
		// Only c's equation is orphaned; b's equation is accepted because b declares size.
		assertTrue(warned, warned.contains("c/C.sv:4:18: warning: Orphaned equation for 'b:size' on production 'a:thing': grammar 'c' declares neither."));
		assertFalse(warned, warned.contains("B.sv"));
		// Without flags, the orphaned equation gives no warning.
		assertFalse(run("c").contains("warning"));
	}
}
