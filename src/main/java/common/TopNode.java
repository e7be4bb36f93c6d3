/*
 * Serves as the one context node placed above a tree's root and used for globals. It is built once
 * with null parts and the entry origin context. undecorate gives null, and asking it for an
 * attribute, child, local, forward or type throws a SilverError whose message names what was asked
 * for.
 */
package common;

import common.exceptions.SilverError;

/**
 * The context above the root of a tree: decorating with it gives no inherited attributes.
 * Also the context of global values.
 */
public final class TopNode extends DecoratedNode {

	public static final TopNode singleton = new TopNode();

	/**
	 * Private, so singleton is the only instance.
	 */
	private TopNode() {
		super(null, null, null, null, OriginContext.ENTRY_CONTEXT);
	}

	@Override
	public Node undecorate() {
		return null;
	}

	@Override
	public <T> T inherited(final int attribute) {
		throw new SilverError("Inherited attribute demanded of the top context (an attribute was not supplied to a tree's root).");
	}

	@Override
	public <T> T synthesized(final int attribute) {
		throw new SilverError("Synthesized attribute demanded of the top context.");
	}

	@Override
	public DecoratedNode childDecorated(final int child) {
		throw new SilverError("Child demanded of the top context.");
	}

	@Override
	public <T> T localAsIs(final int key) {
		throw new SilverError("Local demanded of the top context.");
	}

	@Override
	public DecoratedNode forward() {
		throw new SilverError("Forward demanded of the top context.");
	}

	@Override
	public TypeRep getType() {
		throw new SilverError("The top context has no type.");
	}

	@Override
	public String toString() {
		return "TopNode";
	}
}
