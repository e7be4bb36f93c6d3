package common.exceptions;

/**
 * Base of every exception the runtime and the generated code raise.
 */
public class SilverException extends RuntimeException {

	public SilverException(final String message) {
		super(message);
	}

	public SilverException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Without a stack trace of its own: for wrappers, whose cause holds the trace. Filling in a
	 * trace at every level of a deep failure would cost time quadratic in the depth.
	 */
	protected SilverException(final String message, final Throwable cause, final boolean withStackTrace) {
		super(message, cause, true, withStackTrace);
	}

	/**
	 * Follows the causes down to the innermost one.
	 */
	public static Throwable getRootCause(Throwable t) {
		while (t != null && t.getCause() != null && t.getCause() != t) {
			t = t.getCause();
		}
		return t;
	}
}
