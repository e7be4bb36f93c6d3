/*
 * Compiles grammar directories through the composed `Main` in a child JVM, then checks the
 * process's combined output and exit code. `compile` writes each grammar as `G.sv` under
 * `grammars/` in a fresh temporary directory, then runs `Main` there with `-I grammars -G
 * generated` and the first grammar's name. The tests cover several cases: names made visible
 * through imports and exports, duplicate and undeclared names, a wrong grammar header, an
 * attribute occurring twice, filtered and renamed imports, type variables in signatures, and type
 * parameter lists. Most errors are matched with their `G.sv:line:column` prefix.
 */
package silver.definition.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** Grammars compiled as a user compiles them, in their own process (Main ends with System.exit). */
public class DeclarationsTest {
	/**
	 * `code` is the child process's exit status and `output` is its standard output and error
	 * together.
	 */
	private static final class Run {
		int code;
		String output;
	}

	/** Writes each grammar (name, then its file's text) under a grammar directory and compiles the first. */
	private static Run compile(final String... grammars) throws Exception {
		final File dir = Files.createTempDirectory("decls-test").toFile();
		for (int i = 0; i < grammars.length; i += 2) {
			// A name such as `a:b` becomes the path `grammars/a/b`. Each grammar's file is always
			// named `G.sv`.
			final File g = new File(dir, "grammars/" + grammars[i].replace(':', '/'));
			g.mkdirs();
			Files.write(new File(g, "G.sv").toPath(), grammars[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		// The child runs the same `java` binary and class path as the test, with a 64 MB thread
		// stack. Its working directory is the temporary directory, so the relative `grammars` and
		// `generated` paths resolve there.
		final Process p = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), silver.composed.Default.Main.class.getName(), "-I", "grammars", "-G", "generated", grammars[0]))
				.directory(dir).redirectErrorStream(true).start();
		final Run r = new Run();
		// All output is read before `waitFor`. Because stderr is merged into stdout, a single
		// stream carries every message.
		r.output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		r.code = p.waitFor();
		return r;
	}

	private static final String LIB = "grammar lib;\n"
			+ "nonterminal Tree;\n"
			+ "synthesized attribute size :: Integer;\n"
			+ "abstract production leaf\ntop::Tree ::=\n{\n}\n";

	@Test
	public void declarationsImportedAndExportedAreInTheEnvironment() throws Exception {
		// `usr` imports `mid`, which exports `lib`. `Tree`, `size` and `leaf` from `lib` must
		// therefore resolve in `usr` with no error and exit code 0.
		final Run r = compile("usr", "grammar usr;\nimports mid;\n"
				+ "attribute size occurs on Tree;\n"
				+ "function grow\nTree ::= t::Tree\n{\n}\n"
				+ "aspect production leaf\nt ::=\n{\n}\n", "mid", "grammar mid;\nexports lib;\n", "lib", LIB);
		assertFalse(r.output, r.output.contains("error"));
		assertEquals(r.output, 0, r.code);
	}

	@Test
	public void namesDeclaredTwiceAreReportedWithFileAndLine() throws Exception {
		final Run r = compile("dup", "grammar dup;\n"
				+ "nonterminal Expr;\nnonterminal Expr;\n"
				+ "global g :: Integer = 1;\nglobal g :: Integer = 2;\n"
				+ "abstract production p\ntop::Expr ::= top::Expr\n{\n}\n"
				+ "class C a {\n  m :: (Integer ::= a);\n}\nclass C a {\n}\n"
				+ "instance C Integer {\n}\n");
		assertTrue(r.output, r.output.contains("G.sv:2:12: error: Type 'dup:Expr' is already bound."));
		assertTrue(r.output, r.output.contains("G.sv:4:7: error: Value 'dup:g' is already bound."));
		// The production's signature names `top` both on its left-hand side and as its child.
		assertTrue(r.output, r.output.contains("error: Value 'top' is already bound."));
		assertTrue(r.output, r.output.contains("G.sv:13:6: error: Type 'dup:C' is already bound."));
		assertTrue(r.output, r.output.contains("error: Missing instance member dup:m for class dup:C"));
		assertTrue(r.code != 0);
	}

	@Test
	public void undeclaredNamesAreReported() throws Exception {
		final Run r = compile("und", "grammar und;\nimports lib;\n"
				+ "attribute size occurs on Stmt;\n"
				+ "attribute height occurs on Tree;\n"
				+ "aspect production nothere\nt ::=\n{\n}\n"
				+ "aspect production leaf\nt ::= x\n{\n}\n"
				+ "class Nope a => K a {\n}\n", "lib", LIB);
		assertTrue(r.output, r.output.contains("G.sv:3:25: error: Undeclared type 'Stmt'."));
		assertTrue(r.output, r.output.contains("G.sv:13:6: error: Undeclared type 'Nope'."));
		assertTrue(r.output, r.output.contains("G.sv:4:10: error: Undeclared attribute 'height'."));
		assertTrue(r.output, r.output.contains("G.sv:5:18: error: Undeclared value 'nothere'."));
		assertTrue(r.output, r.output.contains("error: The aspect's signature names 1 children, but production 'leaf' has 0."));
	}

	@Test
	public void attributeOccurringTwiceAndAWrongHeaderAreReported() throws Exception {
		final Run r = compile("occ", "grammar other;\nimports lib;\n"
				+ "attribute size occurs on Tree;\nattribute size occurs on Tree;\n", "lib", LIB);
		// The file sits in the `occ` directory but declares `grammar other`.
		assertTrue(r.output, r.output.contains("G.sv:1:8: error: Grammar declaration is incorrect: other"));
		assertTrue(r.output, r.output.contains("G.sv:3:10: error: Attribute 'size' already occurs on 'Tree'."));
	}

	@Test
	public void importsAreFilteredAndRenamed() throws Exception {
		// The first import keeps only `Tree`. The second drops `leaf` and renames `size` to
		// `bigness`, so `leaf` is undeclared while `Tree` and `bigness` resolve.
		final Run r = compile("flt", "grammar flt;\nimports lib only Tree;\nimports lib hiding leaf with size as bigness;\n"
				+ "attribute bigness occurs on Tree;\n"
				+ "aspect production leaf\nt ::=\n{\n}\n", "lib", LIB);
		assertTrue(r.output, r.output.contains("G.sv:5:18: error: Undeclared value 'leaf'."));
		assertFalse(r.output, r.output.contains("Tree"));
		assertFalse(r.output, r.output.contains("bigness"));
	}

	@Test
	public void aSignatureSeesItsTypeVariables() throws Exception {
		// `a` is a type variable in both signatures, so only `Nope` is undeclared.
		final Run r = compile("tv", "grammar tv;\nnonterminal Box<a>;\n"
				+ "abstract production box\ntop::Box<a> ::= x::a y::Nope\n{\n}\n"
				+ "function unbox\na ::= b::Box<a>\n{\n}\n");
		assertTrue(r.output, r.output.contains("G.sv:4:24: error: Undeclared type 'Nope'."));
		// Splitting on `error:` gives one more piece than there are occurrences. Exactly one error
		// gives two pieces, so the count is 1.
		assertEquals(r.output, 1, r.output.split("error:").length - 1);
	}

	@Test
	public void aTypeParameterListTakesTypeVariablesOnly() throws Exception {
		// `Box<Integer>` puts a concrete type in a parameter list and must fail. `Pair<a b>` takes
		// only type variables and gives no error, so only one error is expected.
		final Run r = compile("tp", "grammar tp;\nnonterminal Box<Integer>;\nnonterminal Pair<a b>;\n");
		assertTrue(r.output, r.output.contains("G.sv:2:16: error: Integer is not permitted here, only type variables are permitted"));
		assertEquals(r.output, 1, r.output.split("error:").length - 1);
	}
}
