package common.exceptions;

/**
 * An error that should not happen if the generated code and the runtime are consistent.
 */
public class SilverInternalError extends SilverException {

	public SilverInternalError(final String message) {
		super(message);
	}

	public SilverInternalError(final String message, final Throwable cause) {
		super(message, cause);
	}
}
