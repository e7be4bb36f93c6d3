package silver.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Test;

import common.OriginContext;

/** Grammars that use the testing, convenience and deprecation extensions, compiled by the program as a user runs it. */
public class TestingConvenienceDeprecationCompileTest {
	/** The program's output on grammar t from the lines; it exits with 0. */
	private static String run(final String... lines) throws Exception {
		final File dir = Files.createTempDirectory("deprecation").toFile();
		new File(dir, "t").mkdirs();
		Files.write(new File(dir, "t/T.sv").toPath(), ("grammar t;\nimports core;\n" + String.join("\n", lines) + "\n").getBytes());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "t").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		return output;
	}

	@Test
	public void convenienceDeclarationsAndShortLocals() throws Exception {
		try (URLClassLoader t = ExtensionsCompileTest.compile(
				"nonterminal A;",
				"nonterminal B;",
				"synthesized attribute size :: Integer occurs on A, B;",
				"synthesized attribute names :: [String] with ++ occurs on A, B;",
				"inherited attribute depth :: [Integer] with ++ occurs on A, B;",
				"synthesized attribute x :: Integer;",
				"synthesized attribute y :: Integer;",
				"attribute x, y occurs on A, B;",
				"synthesized attribute z :: Integer;",
				"synthesized attribute w :: Integer;",
				"attribute z, w occurs on A;",
				"attribute z occurs on B;",
				"production leaf",
				"top::B ::=",
				"{ local n :: Integer = 2; local attribute m :: Integer = n + 1; production k :: Integer = m * 2;",
				"  top.size = k; top.names := [\"leaf\"]; top.x = 1; top.y = 2; }",
				"abstract production node",
				"top::A ::= b::B",
				"{ top.size = b.size + 1; top.names := [\"node\"] ++ b.names; b.depth <- [1]; top.x = b.x; top.y = b.y; }",
				"function sizeOf",
				"Integer ::= a::A",
				"{ return a.size + length(a.names); }")) {
			final Object a = ((common.NodeFactory<?>) t.loadClass("t.Pnode").getField("factory").get(null)).invoke(OriginContext.ENTRY_CONTEXT,
					new Object[] {((common.NodeFactory<?>) t.loadClass("t.Pleaf").getField("factory").get(null)).invoke(OriginContext.ENTRY_CONTEXT, new Object[0], null)}, null);
			assertEquals(9, t.loadClass("t.PsizeOf").getMethod("invoke", OriginContext.class, Object.class).invoke(null, OriginContext.ENTRY_CONTEXT, a));
		}
	}

	@Test
	public void legacyFunctionTypeWarnsAtItsKeyword() throws Exception {
		final String output = run(
				"function apply",
				"Integer ::= f::Function(Integer ::= Integer) x::Integer",
				"{ return f(x); }");
		assertTrue(output, output.contains("T.sv:4:15: warning: 'Function' keyword in types is no longer necessary. Remove it."));
	}
}
