package silver.analysis.typechecking.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** A grammar with type errors, compiled as a user compiles it: each error is reported at its file and line. */
public class TypeErrorsTest {
	private static int code;
	private static String output;

	@BeforeClass
	public static void compile() throws Exception {
		final File dir = Files.createTempDirectory("type-errors").toFile();
		final File g = new File(dir, "t");
		g.mkdir();
		Files.write(new File(g, "T.sv").toPath(), String.join("\n",
				"grammar t;",
				"",
				"function f",
				"Integer ::= x::Integer s::String",
				"{",
				"  local y :: Integer = x - 1;",
				"  local b :: Boolean = !(x <= 3) && length(s ++ \"a\") > 2;",
				"  return if b then -y else x * 2;",
				"}",
				"",
				"function g",
				"Integer ::= x::Integer",
				"{",
				"  local w :: String = x;",
				"  local q :: Integer = f(x);",
				"  local p :: (Integer ::= String) = f(x, _);",
				"  local r :: Integer = p(1);",
				"  local u :: Integer = 1 ++ 2;",
				"  return \"a\";",
				"}",
				"").getBytes(StandardCharsets.UTF_8));
		final Process p = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), silver.composed.Default.Main.class.getName(), "-I", ".", "t"))
				.directory(dir).redirectErrorStream(true).start();
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		code = p.waitFor();
	}

	@Test
	public void eachMismatchIsReportedAtItsLineAndTheCompilationFails() {
		assertNotEquals(output, 0, code);
		assertTrue(output, output.contains("T.sv:14:22: error: The value has type String, but the expression assigned to it has type Integer"));
		assertTrue(output, output.contains("T.sv:15:23: error: Wrong number of arguments to f: expected 2, but got 1"));
		assertTrue(output, output.contains("T.sv:17:25: error: The argument has type Integer, but the function expects String"));
		assertTrue(output, output.contains("T.sv:18:23: error: ++ is not defined on type Integer"));
		assertTrue(output, output.contains("T.sv:19:2: error: The function returns Integer, but the expression returned has type String"));
	}

	@Test
	public void wellTypedExpressionsAndPartialApplicationReportNothing() {
		for (final String line : output.split("\n")) {
			assertFalse(output, line.matches(".*T.sv:([3-9]|16):.*"));
		}
	}
}
