/*
 * Wraps a failure raised while reifying one child of a production, keeping both names, the child
 * count and the child's position.
 */
package common.exceptions;

/**
 * Raised while reifying child number childIndex (of childCount) of a production.
 */
public class ChildReifyTraceException extends TraceException {

	public final String prodName;
	public final String childName;
	public final int childCount;
	public final int childIndex;

	public ChildReifyTraceException(final String prodName, final String childName, final int childCount, final int childIndex, final Throwable cause) {
		// childIndex is zero-based but printed one-based: index 0 with count 3 reads as child 1 of
		// 3.
		super("While reifying child " + (childIndex + 1) + " of " + childCount + " (" + childName + ") of production " + prodName, cause);
		this.prodName = prodName;
		this.childName = childName;
		this.childCount = childCount;
		this.childIndex = childIndex;
	}
}
