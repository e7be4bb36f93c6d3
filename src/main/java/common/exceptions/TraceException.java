package common.exceptions;

/**
 * Wraps an exception with a line of context (which function, attribute or child was being
 * evaluated), so the printed causes read as a trace.
 */
public class TraceException extends SilverException {

	public TraceException(final String message, final Throwable cause) {
		super(message, cause, cause == null);
	}

	public TraceException(final String message) {
		super(message);
	}
}
