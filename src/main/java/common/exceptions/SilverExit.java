package common.exceptions;

/**
 * Thrown to end the program with an exit code; the main class looks for it as the root cause.
 */
public class SilverExit extends SilverException {

	private final int exitCode;

	public SilverExit(final int exitCode) {
		super("Exit with code " + exitCode);
		this.exitCode = exitCode;
	}

	public int getExitCode() {
		return exitCode;
	}
}
