package silver.composed.Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Runs the program as a user does, in its own process, since Main ends with System.exit. */
public class MainTest {
	private static final class Run {
		int code;
		String output;
	}

	private static Run run(final String... args) throws Exception {
		final List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), Main.class.getName()));
		command.addAll(Arrays.asList(args));
		final File dir = Files.createTempDirectory("main-test").toFile();
		final Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		final Run r = new Run();
		r.output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		r.code = p.waitFor();
		return r;
	}

	@Test
	public void versionPrintsTheVersionAndExitsZero() throws Exception {
		final Run r = run("--version");
		assertEquals(r.output, 0, r.code);
		assertTrue(r.output, r.output.contains("Version"));
	}

	@Test
	public void unknownFlagPrintsItAndTheFlagDescriptions() throws Exception {
		final Run r = run("--no-such-flag", "some:grammar");
		assertNotEquals(0, r.code);
		assertTrue(r.output, r.output.contains("--no-such-flag"));
		assertTrue(r.output, r.output.contains("--version"));
	}

	@Test
	public void optionWithoutItsValueIsReported() throws Exception {
		final Run r = run("-I");
		assertNotEquals(0, r.code);
		assertTrue(r.output, r.output.contains("-I"));
		assertTrue(r.output, r.output.contains("--version"));
	}

	@Test
	public void noGrammarNameIsReported() throws Exception {
		final Run r = run();
		assertNotEquals(0, r.code);
		assertTrue(r.output, r.output.contains("--version"));
	}

	@Test
	public void grammarNotOnThePathIsReportedWithThePath() throws Exception {
		final Run r = run("-I", "somewhere", "no:such:grammar");
		assertNotEquals(0, r.code);
		assertTrue(r.output, r.output.contains("no:such:grammar"));
		assertTrue(r.output, r.output.contains("somewhere"));
	}
}
