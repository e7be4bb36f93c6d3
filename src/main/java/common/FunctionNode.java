package common;

import common.exceptions.SilverInternalError;

/**
 * The node of a function call: its arguments are its children and it has locals but no
 * attributes, forward or annotations.
 */
public abstract class FunctionNode extends Node {

	protected FunctionNode() {
		super();
	}

	/**
	 * Decorates the call so its locals and children can be evaluated; originCtx is the context
	 * the function was called in.
	 */
	public DecoratedNode decorate(final OriginContext originCtx) {
		return new DecoratedNode(this, TopNode.singleton, null, null, originCtx == null ? new OriginContext(this, null) : originCtx);
	}

	@Override
	public int getNumberOfInhAttrs() {
		return 0;
	}

	@Override
	public int getNumberOfSynAttrs() {
		return 0;
	}

	@Override
	public String getNameOfInhAttr(final int index) {
		throw new SilverInternalError("Functions have no inherited attributes (" + getName() + ")");
	}

	@Override
	public String getNameOfSynAttr(final int index) {
		throw new SilverInternalError("Functions have no synthesized attributes (" + getName() + ")");
	}

	@Override
	public Lazy getSynthesized(final int index) {
		throw new SilverInternalError("Functions have no synthesized attributes (" + getName() + ")");
	}

	@Override
	public Lazy getDefaultSynthesized(final int index) {
		throw new SilverInternalError("Functions have no synthesized attributes (" + getName() + ")");
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Functions do not forward (" + getName() + ")");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		throw new SilverInternalError("Functions do not forward (" + getName() + ")");
	}

	@Override
	public String[] getAnnoNames() {
		return new String[0];
	}

	@Override
	public Object getAnno(final String name) {
		throw new SilverInternalError("Functions have no annotations (" + getName() + ")");
	}

	@Override
	public TypeRep getType() {
		throw new SilverInternalError("A function call is not a value (" + getName() + ")");
	}
}
