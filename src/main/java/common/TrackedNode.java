package common;

import core.NOriginInfo;

/**
 * A node of a nonterminal that tracks origins: it keeps the origin info it was built with and
 * can be copied with a new origin.
 */
public abstract class TrackedNode extends Node {

	public final NOriginInfo origin;

	protected TrackedNode(final NOriginInfo origin) {
		super();
		this.origin = origin;
	}

	public final NOriginInfo getOrigin() {
		return origin;
	}

	/**
	 * A new node like this one, whose origin is this node (with the given redex and rule).
	 */
	public abstract TrackedNode duplicate(Object redex, Object rule);

	public abstract TrackedNode duplicate(OriginContext oc);

	/**
	 * This node with its origin's redex and rule replaced (attribute access).
	 */
	public abstract TrackedNode copy(Object redex, Object rule);

	/**
	 * A new node like this one, made as the forward of production prodName.
	 */
	public abstract TrackedNode duplicateForForwarding(Object redex, String prodName);
}
