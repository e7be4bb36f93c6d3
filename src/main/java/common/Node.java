package common;

/**
 * An undecorated tree node: a production (through its nonterminal's N class), a function
 * (FunctionNode) or a terminal. The generated classes answer for their children, attribute
 * equations, forwarding and annotations; decoration pairs a node with its inherited attributes.
 */
public abstract class Node implements Typed {

	protected Node() {
	}

	// Children
	public abstract int getNumberOfChildren();
	public abstract Object getChild(int index);
	public abstract Object getChildLazy(int index);

	// Attribute counts and names of the nonterminal
	public abstract int getNumberOfInhAttrs();
	public abstract int getNumberOfSynAttrs();
	public abstract String getNameOfInhAttr(int index);
	public abstract String getNameOfSynAttr(int index);

	// Equations of the production
	public abstract Lazy getSynthesized(int index);
	public abstract Lazy getDefaultSynthesized(int index);
	public abstract Lazy[] getChildInheritedAttributes(int index);
	public abstract Lazy[] getLocalInheritedAttributes(int key);
	public abstract Lazy getLocal(int key);
	public abstract int getNumberOfLocalAttrs();
	public abstract String getNameOfLocalAttr(int index);

	// Forwarding
	public abstract boolean hasForward();
	public abstract Node evalForward(DecoratedNode context);
	public abstract Lazy getForwardInheritedAttributes(int index);

	// Annotations
	public abstract String[] getAnnoNames();
	public abstract Object getAnno(String name);

	public abstract String getName();

	@Override
	public abstract TypeRep getType();

	/**
	 * Decorates this node as a child (or local) of parent; inhs holds the equations of its
	 * inherited attributes, evaluated in parent. Either may be null.
	 */
	public DecoratedNode decorate(final DecoratedNode parent, final Lazy[] inhs) {
		return new DecoratedNode(this, parent, inhs, null);
	}

	/**
	 * Decorates this node with no inherited attributes.
	 */
	public DecoratedNode decorate() {
		return decorate(TopNode.singleton, (Lazy[]) null);
	}

	@Override
	public String toString() {
		return getName();
	}
}
