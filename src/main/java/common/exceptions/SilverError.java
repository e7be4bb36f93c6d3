package common.exceptions;

/**
 * An error in the program being run (e.g. a failed reify, an explicit error call).
 */
public class SilverError extends SilverException {

	public SilverError(final String message) {
		super(message);
	}

	public SilverError(final String message, final Throwable cause) {
		super(message, cause);
	}
}
