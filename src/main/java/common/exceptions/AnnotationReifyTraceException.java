/*
 * Wraps a failure raised while reifying one annotation of a production, keeping the production and
 * annotation names and adding a trace line.
 */
package common.exceptions;

/**
 * Raised while reifying an annotation of a production.
 */
public class AnnotationReifyTraceException extends TraceException {

	public final String prodName;
	public final String annotationName;

	public AnnotationReifyTraceException(final String prodName, final String annotationName, final Throwable cause) {
		// The message reads, for example, While reifying annotation location of production foo.
		super("While reifying annotation " + annotationName + " of production " + prodName, cause);
		this.prodName = prodName;
		this.annotationName = annotationName;
	}
}
