package silver.composed.Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.taskdefs.Jar;
import org.apache.tools.ant.types.Path;
import org.junit.Test;

/** Runs the program as a user does, in its own process, since Main ends with System.exit. */
public class MainTest {
	private static final class Run {
		int code;
		String output;
	}

	private static Run run(final String... args) throws Exception {
		return run(Files.createTempDirectory("main-test").toFile(), args);
	}

	private static Run run(final File dir, final String... args) throws Exception {
		final List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), Main.class.getName()));
		command.addAll(Arrays.asList(args));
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

	@Test
	public void theExampleCompilesBuildsWithAntAndRuns() throws Exception {
		final File dir = Files.createTempDirectory("main-test").toFile();
		final Run compiled = run(dir, "-I", new File("src/test/resources/grammars").getAbsolutePath(), "-G", "gen", "-o", "arith.jar", "example:arith");
		assertEquals(compiled.output, 0, compiled.code);
		// The build file names the runtime jar under the home directory; Maven writes it only after the tests, so this build gets its own home.
		final Project ant = new Project();
		ant.init();
		ant.setBaseDir(dir);
		ant.setUserProperty("sh", dir.getPath());
		ProjectHelper.configureProject(ant, new File(dir, "build.xml"));
		final Jar runtime = new Jar();
		runtime.setProject(ant);
		runtime.setDestFile(new File(((Path) ant.getReference("lib.classpath")).list()[0]));
		runtime.setBasedir(new File("target/classes"));
		runtime.execute();
		ant.executeTarget(ant.getDefaultTarget());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-jar", "arith.jar").directory(dir).redirectErrorStream(true).start();
		assertEquals("The value is 17\n", new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(0, p.waitFor());
	}

	@Test
	public void aGrammarWithATypeErrorIsReportedWithItsFileAndLine() throws Exception {
		final File dir = Files.createTempDirectory("main-test").toFile();
		final File g = new File(dir, "example/wrong");
		g.mkdirs();
		Files.write(new File(g, "Wrong.sv").toPath(), "grammar example:wrong;\n\nimports core;\n\nfunction main\nIOVal<Integer> ::= args::[String] io::IO\n{\n  return ioval(print(1, io), 0);\n}\n".getBytes(StandardCharsets.UTF_8));
		final Run r = run(dir, "-I", ".", "example:wrong");
		assertTrue(r.output, r.output.contains("example/wrong/Wrong.sv:8:21: error: The argument has type Integer, but the function expects String"));
		assertNotEquals(0, r.code);
		assertFalse(new File(dir, "build.xml").exists());
	}
}
